package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Decides how an absent signer's step is handled: by a delegate agent, by a signless code, or
 * normally. Results are written into the ParticipantInfo through SetField.
 */
public class Absence implements ApprConst, ApprCid {

	private TManagerIF tm = null;

	private ApprovalInfo ai = null;

	private AbsenceInfo orgAbsinfo = null;

	private AbsenceInfo agtAbsinfo = null;

	private HS_ID hsAgtSignerID;

	private ParticipantInfo pi = null;

	private static OrgFindDAOIF dao = null;

	private boolean bExistAgent = false;

	static Logger logger = Logger.getLogger(Absence.class);

	public Absence(TManagerIF tm, ApprovalInfo ai) {
		this.tm = tm;
		this.ai = ai;
		pi = ai.getParticipantInfo();

		hsAgtSignerID = new HS_ID();
		orgAbsinfo = new AbsenceInfo();
	}

	public ParticipantInfo getParticipantInfo() {
		return pi;
	}

	public HS_ID getAgentSignerID() {
		return hsAgtSignerID;
	}

	public static int getHandlingType(int handlingType, boolean finalStep, boolean isAgentNoapproval,
			boolean isReference) {

		if (isReference)
			return 0;

		if (handlingType == 50) {
			if (finalStep)
				return 0;
			return 2;
		}

		if (finalStep && isAgentNoapproval)
			return 0;

		return 1;
	}

	public static boolean isLastApproval(int approvalType) {

		boolean lastApproval = false;

		switch (approvalType) {
		case 4100:
		case 4160:
		case 4161:
			lastApproval = true;
			break;
		default:
			lastApproval = false;
		}

		return lastApproval;
	}

	/**
	 * Returns 0 for normal handling, 1 for an agent, 2 once the signless code is set, and 3000 on
	 * failure. Case 49 returns 1 without searching for an agent.
	 */
	public int getAbsenceHandlingType() {

		byte absenceHandlingType = 0;
		int rc;

		if (logger.isDebugEnabled())
			logger.debug("[Absence] calculateAbsenceType");

		rc = getAbsenceInfo(pi.hsSignerID, orgAbsinfo);
		if (0 != rc) {
			logger.error("[Absence] Error while get absenceInfo @ calculateAbsenceType with rc" + rc);
			return 3000;
		}

		if (!orgAbsinfo.isAbsence()) {
			return 0;
		}

		if (orgAbsinfo.cSancAltRecv == 50) {
		}

		if (!meetAbsentProcConditionWithAI())
			return 0;

		// cSancAltRecv holds a character code: '1' = agent signs, '2' = signless code
		absenceHandlingType = orgAbsinfo.cSancAltRecv;
		switch (absenceHandlingType) {

		case 49:
			absenceHandlingType = 1;
			break;
		case 50:
			rc = setAbsenceInfoWithSignlessCode();
			if (rc == 0) {
				absenceHandlingType = 2;
			} else {
				logger.error("[Absence] Error.. @ calculateAbsenceType");
				return 3000;
			}
			break;
		default:
			absenceHandlingType = 0;
			break;
		}

		return absenceHandlingType;
	}

	public int procAbsence(IntHolder intAbsentType) {

		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("START Absence.procAbsence()");
		}

		// Reset first so every early return reports normal handling.
		intAbsentType.setValue(0);

		rc = getAbsenceInfo(pi.hsSignerID, orgAbsinfo);
		if (rc != 0) {
			logger.error("[Absence] can not get absence info");
			return rc;
		}

		if (!orgAbsinfo.isAbsence()) {
			intAbsentType.setValue(0);
			return rc;
		}

		// The same approval types that meetAbsentProcConditionWithAI excludes.
		switch (pi.ulApprovalType) {
		case 4104:
		case 4112:
		case 4168:
			intAbsentType.setValue(0);
			return rc;
		default:
			break;
		}

		// Only code 49 starts the agent search. procAgent sets cSancAltRecv to 48 when the chain
		// yields no agent, so the signless branch below is not taken.
		if (orgAbsinfo.cSancAltRecv == 49) {
			rc = procAgent();
		}
		if (bExistAgent) {
			rc = setAbsenceInfoWithAgent();
			if (rc == 0) {
				intAbsentType.setValue(1);
			}
		} else {
			// The signless code is skipped on the last flow, for the listed approval types, and
			// when the next flow is type 8193, 8194 or 8196.
			if (orgAbsinfo.cSancAltRecv == 50) {
				if (ai.isLastFlow()) {
					intAbsentType.setValue(0);
					return rc;
				}

				switch (pi.ulApprovalType) {

				case 4096:
				case 4100:
				case 4160:
				case 4161:
				case 4352:
				case 4354:
				case 6144:
					intAbsentType.setValue(0);
					return rc;

				default: {

					// Reads the flow after the current index; isLastFlow was false above, so one
					// is expected.
					ApprFlowInfo fi = ai.getApprFlowInfo(ai.nApprFlowIndex + 1);
					switch (fi.ulApprovalType) {

					case 8193:
					case 8194:
					case 8196:
						intAbsentType.setValue(0);
						return rc;
					default:
						break;

					}
					rc = setAbsenceInfoWithSignlessCode();
					if (rc == 0) {
						intAbsentType.setValue(2);
					}
				}
				}
			} else {
				intAbsentType.setValue(0);
			}
		}

		return rc;
	}

	public boolean existAgent() {
		return bExistAgent;
	}

	public int procAgent() {

		int rc = 3000;

		if (logger.isDebugEnabled()) {
			logger.debug("START Absence.procAgent()");
		}

		rc = getAgentSigner();
		if (rc == 0 && !bExistAgent) {
			orgAbsinfo.cSancAltRecv = 48;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("END Absence.procAgent() => ").append(rc).toString());
		}
		return rc;

	}

	/**
	 * Always returns 0. A DAO error or exception is recorded only by setting absinfo.cAbsFlag to
	 * 48.
	 */
	private int getAbsenceInfo(HS_ID hsUserID, AbsenceInfo absinfo) {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer("START Absence.getAbsenceInfo Start(").append(hsUserID).append(')')
					.toString());

		int rc = 0;

		try {
			if (dao == null)
				dao = DAOFactory.getDAOFactory().getOrgFindDAO();
			rc = dao.getAbsenceInfo(tm, hsUserID, absinfo);
			if (rc != 0)
				absinfo.cAbsFlag = 48;

			// cSancAltRecv is copied from cSancAltRecv2 on the last flow and from cSancAltRecv1
			// otherwise; callers read only the copied field.
			if (ai.isLastFlow()) {
				absinfo.cSancAltRecv = absinfo.cSancAltRecv2;
			} else {
				absinfo.cSancAltRecv = absinfo.cSancAltRecv1;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer("[Absence]getAbsenceInfo cSancAltRecv value : ")
						.append((char) absinfo.cSancAltRecv).append(":").append((char) absinfo.cSancAltRecv1)
						.append(":").append((char) absinfo.cSancAltRecv).toString());
			}
		}
		catch (Exception e) {
			absinfo.cAbsFlag = 48;
			logger.error("[Absence] getAbsenceInfo", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("END Absence.getAbsenceInfo(")
					.append(absinfo.cAbsFlag == 48 ? "0" : "1").append(") => ").append(rc).toString());
		}

		return 0;
	}

	private boolean meetAbsentProcConditionWithAI() {

		switch (pi.ulApprovalType) {
		case 4104:
		case 4112:
		case 4168:
			return false;
		default:
			return true;
		}

	}

	/**
	 * Walks the delegate chain from the absent signer's delegate, and the first present delegate
	 * becomes the agent. It stops with no agent on another server (nSvrID -1 matches any), on a
	 * return to the original signer, or at an absent delegate whose code is not 49. Example: A
	 * away, delegate B away with code 49 and delegate C, C present: C signs.
	 */
	private int getAgentSigner() {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("START Absence.getAgentSigner()");
		}

		HS_ID hsUserID = new HS_ID(orgAbsinfo.hsAltSancUserID);
		AbsenceInfo agtAbsinfo = null;
		List visited = new ArrayList();

		// follow the chain of delegates until one is present or the chain breaks
		while (true) {
			agtAbsinfo = new AbsenceInfo();
			visited.add(new HS_ID(hsUserID));
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer("checking user ").append(hsUserID).toString());

			rc = getAbsenceInfo(hsUserID, agtAbsinfo);
			if (rc != 0) {
				bExistAgent = false;
				break;
			}

			if (agtAbsinfo.nSvrID != orgAbsinfo.nSvrID && agtAbsinfo.nSvrID != -1) {
				if (logger.isDebugEnabled())
					logger.debug(new StringBuffer("Different server: ").append(agtAbsinfo.nSvrID).append(",")
							.append(orgAbsinfo.nSvrID).toString());
				bExistAgent = false;
				break;
			}

			if (!agtAbsinfo.isAbsence()) {
				if (orgAbsinfo.hsID.equals(hsUserID)) {
					if (logger.isDebugEnabled()) {
						logger.debug("recursion....");
					}
					bExistAgent = false;
				} else {
					bExistAgent = true;
					hsAgtSignerID.set(hsUserID);
					// The local shadows the field, so only a found agent is stored in
					// this.agtAbsinfo.
					this.agtAbsinfo = agtAbsinfo;
					this.agtAbsinfo.cAbsFlag = 49;
				}
				break;
			}
			else {
				if (agtAbsinfo.cSancAltRecv != 49) {
					bExistAgent = false;
					break;
				}

				if (orgAbsinfo.hsID.equals(agtAbsinfo.hsAltSancUserID)
						|| visited.contains(agtAbsinfo.hsAltSancUserID)) {
					if (logger.isDebugEnabled()) {
						logger.debug("recursion....");
					}
					bExistAgent = false;
					break;
				}

				hsUserID.set(agtAbsinfo.hsAltSancUserID);
				continue;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("END Absence.getAgentSigner(): ").append(bExistAgent).append(",")
					.append(hsAgtSignerID).toString());
		}

		return 0;
	}

	/**
	 * pi's current signer ID and name are passed through 12 and 13 before 8 and 9 receive the
	 * agent's. The position stays the original signer's. A null name from the DAO leaves pi
	 * untouched and returns 3000.
	 */
	public int setAbsenceInfoWithAgent() {
		int rc = 0;

		String szSignerName = "";
		String szSignerPosName = "";

		if (dao == null)
			dao = DAOFactory.getDAOFactory().getOrgFindDAO();
		szSignerName = dao.getUserName(tm, hsAgtSignerID);
		szSignerPosName = pi.szPosition;

		if (szSignerName != null) {
			SetField.setAttr(pi, 12, pi.hsSignerID);
			SetField.setAttr(pi, 13, pi.szSignerName);
			SetField.setAttr(pi, 8, hsAgtSignerID);
			SetField.setAttr(pi, 9, szSignerName);
			SetField.setAttr(pi, 11, (byte) 49);
			SetField.setAttr(pi, 7, szSignerPosName);
		} else {
			rc = 3000;
		}
		return rc;
	}

	int setAbsenceInfoWithSignlessCode() {
		// Starts at 3000 so an exception reports failure.
		int rc = 3000;
		StringHolder shSignlessCode = null;
		OrgFindDAOIF dao = null;

		try {
			shSignlessCode = new StringHolder();
			dao = DAOFactory.getDAOFactory().getOrgFindDAO();

			// Zero-padded to at least two digits, e.g. 7 becomes "07" and 123 stays "123".
			DecimalFormat dfNotSancID = new DecimalFormat("00");
			rc = dao.getSignlessCode(tm, dfNotSancID.format(orgAbsinfo.uwNotSancID), shSignlessCode);
			if (rc == 0) {
				SetField.setAttr(pi, 14, shSignlessCode.getValue());
				SetField.setAttr(pi, 11, (byte) 49);
			}
		} catch (Exception e) {
			logger.error("[Absence] setAbsenceInfoWithSignlessCode error", e);
		}
		return rc;
	}
}
