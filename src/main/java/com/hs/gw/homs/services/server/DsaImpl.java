/*
 * Answers directory requests on the server side of an RPC proxy by looking up users, departments,
 * groups, stamps, absence and authority data through the org-find DAO, each time with a
 * transaction manager from TManagerFactory. Handlers reply in one of two ways: list and
 * single-object queries write a ReturnCode and then the payload straight onto the transport
 * through sendArray or sendItem, while the others fill holders the caller passes in. Group edits
 * end in commitGroupChange, which rolls back on failure or, when the multiserver.disabled property
 * is "false", sends the recorded transaction to the other servers before committing locally.
 * OnModifyOrg switches on opcodes 1, 2, 4, 8, 32 and 64 and compares the local server id with the
 * source and target ids to decide which side does the work. Stamp and group-member uploads read
 * their own counts and items from the transport's input stream.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.cabinet.bizunit.ctrl.BizUnitCtrl;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.Dsa;
import com.hs.gw.homs.services.client.BizUnitMsgStub;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.ctrl.MoveOrgCtrl;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.ctrl.Ldif2oraCtrl;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.StampInfo;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.fldr.ctrl.FldrControl;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DsaImpl extends ProxyBase implements Dsa, DsConstants {

	static Logger logger = Logger.getLogger(DsaImpl.class);

	/**
	 * Builds the whole reply on the transport. On rc 0 it writes the ReturnCode, then a short item
	 * count, then each item in list order; a null list is sent as count 0. A nonzero rc is sent
	 * alone with no count. It returns rc, or 3000 if any add or send throws. Every element must be
	 * an HNetMarshal: any other element causes a ClassCastException, which is caught and yields
	 * 3000 before sendAll is reached.
	 */
	private int sendArray(int rc, ArrayList items) {
		ReturnCode ret = new ReturnCode(rc);
		HNetTransport trans = getTransport();
		try {
			if (0 == rc) {
				trans.add(ret);
				if (items != null) {
					// The count is narrowed to short, so the list must hold at most 32767 items
					// for the count to match the items that follow.
					trans.add(new ShortHolder((short) items.size()));
					Iterator it = items.iterator();
					while (it.hasNext()) {
						trans.add((HNetMarshal) it.next());
					}
				} else {
					trans.add(new ShortHolder((short) 0));
				}
			} else {
				trans.add(ret);
			}
			trans.sendAll();
		} catch (Exception e) {
			logger.error(e);
			return 3000;
		}
		return ret.getValue();
	}

	/**
	 * Sends one object. A zero rc with a non-null item writes the code and then the item. A zero
	 * rc with a null item is rewritten to 3000, so success is never reported without a payload. A
	 * nonzero rc goes out alone. Example: sendItem(0, null) sends 3000 and returns 3000; any
	 * exception returns 3000.
	 */
	private int sendItem(int rc, HNetMarshal item) {
		ReturnCode ret = new ReturnCode(rc);
		HNetTransport trans = getTransport();
		try {
			if (0 == rc && item != null) {
				trans.add(ret);
				trans.add(item);
			} else {
				if (0 == rc)
					ret.setValue(3000);

				trans.add(ret);
			}
			trans.sendAll();
		} catch (Exception e) {
			logger.error(e);
			return 3000;
		}
		return ret.getValue();
	}

	public void OnModifyOrg(short opcode, HS_ID hsID, StringBuffer szDeptName, int fromDID, int toDID, int fromSID, int toSID, ReturnCode rc) {

		// The local server id is compared with fromSID and toSID below to decide whether this
		// server acts for opcodes 1, 4, 8 and 32.
		int mySID = ConnectionSourceRepository.getLocalServerId();
		if (logger.isDebugEnabled()) {
			logger.debug("START OnModifyOrg(" + opcode + "," + hsID + "," + fromDID + "," + toDID + "," + fromSID + "," + toSID + "," + mySID + ")");
		}

		// rc starts at 0, so any case that skips its work because this server is not involved
		// reports success.
		rc.setValue(0);

		// 부서 이동 타입 조사
		int nMoveMode = MoveOrgUtil.getMoveOrgType(hsID, fromSID, toSID);

		// Opcode 1 builds folder sets, 2 deletes document authorities for the id, 4 sends move
		// data, 8 commits a move, 32 rolls it back, and 64 is accepted with no work. Any other
		// value returns 1225. The move type computed just above is only used by cases 4, 8 and 32.
		switch (opcode) {

		case 1: {
			// PRMT 서버에서 폴더셋을 만든다.
			if (fromSID != mySID)
				break;

			// Case 1 only reaches this point on the server whose id equals fromSID; every other
			// server leaves rc at 0.
			FldrControl fc = new FldrControl();
			BizUnitCtrl bizUnitCtrl = new BizUnitCtrl();
			ArrayList aOrgIDs = new ArrayList();
			ArrayList lstBizUnitInfo = new ArrayList();
			// The folder calls take lists, so hsID is wrapped in a one-element list.
			aOrgIDs.add(hsID);

			if (hsID.isDeptID()) {
				// For a department, the folder set must be built successfully before any global
				// business units are loaded.
				rc.setValue(fc.makeDeptFldrSet(aOrgIDs, null, null));
				if (0 == rc.getValue()) {
					// Auto Load phase 2
					// BIZ의 GLOBAL 담당업무와 Pool 자동 생성
					rc.setValue(bizUnitCtrl.loadGlobalBizUnit(hsID, szDeptName.toString(), lstBizUnitInfo));
					// Returning early leaves the failure code in rc and skips the END debug log at
					// the bottom.
					if (0 != rc.getValue()) {
						EL.DisplayErrorCode(rc.getValue(), "Exception occurred.", "[DsaImpl.loadGlobalBizUnit]");
						return;
					}
					BizUnitMsgStub bizunitMsgStub = new BizUnitMsgStub();
					// The first call uses the stub's default connection source. lstBizUnitInfo was
					// filled by loadGlobalBizUnit just above.
					bizunitMsgStub.autoLoadGlobalBizUnit(hsID, szDeptName, new ObjectHolder(lstBizUnitInfo), rc);
					if (0 != rc.getValue()) {
						EL.DisplayErrorCode(rc.getValue(), "Exception occurred.", "[DsaImpl.autoLoadGlobalBizUnit]");
						return;
					}

					//	전 생조서버에 TMAN 업무를 Broadcasting.
					bizunitMsgStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
					// The same list is sent again, this time through the broadcast connection
					// source set on the line above. A failure here is only logged and does not
					// return, but rc still carries the failure code to the caller.
					bizunitMsgStub.autoLoadGlobalBizUnit(hsID, szDeptName, new ObjectHolder(lstBizUnitInfo), rc);
					if (0 != rc.getValue()) {
						EL.DisplayErrorCode(rc.getValue(), "BroadCasting Exception occurred.", "[DsaImpl.autoLoadGlobalBizUnit]");
					}
				} else {
					EL.DisplayErrorCode(rc.getValue(), "Exception occurred.", "[DsaImpl.makeDeptFldrSet]");
				}
			} else {
				// User ids only get a user folder set; no business units are loaded for them.
				rc.setValue(fc.makeUserFldrSet(aOrgIDs, null));
			}
			break;
		}

		case 2:
			// Case 2 runs on every server whatever the server ids are. rc stays 0 whatever the
			// delete does.
			ApprFindDAOIF find = DAOFactory.getDAOFactory().getApprFindDAO();
			find.deleteDocAuthByDeleteUser(hsID);
			break;

		case 4:
			// 소스서버에서만 처리.
			if (fromSID != mySID || fromSID == toSID)
				break;
			// The from and to department numbers are wrapped as HS_IDs with 65537 as the first
			// component, the same value used for every department id built in this switch.
			MoveOrgMetaInfo mInfo = new MoveOrgMetaInfo(hsID, fromSID, toSID, new HS_ID(65537, fromDID), new HS_ID(65537, toDID), nMoveMode);
			MoveOrgCtrl moCtrl = new MoveOrgCtrl(mInfo);

			rc.setValue(moCtrl.send());

			break;

		case 8:
			// 커밋이면 소스와 타겟서버에서 각각 처리해야 한다.
			if (fromSID != toSID) {
				mInfo = new MoveOrgMetaInfo(hsID, fromSID, toSID, new HS_ID(65537, fromDID), new HS_ID(65537, toDID), nMoveMode);
				moCtrl = new MoveOrgCtrl(mInfo);

				if (fromSID == mySID) {
					rc.setValue(moCtrl.commitFromSvr());
				} else {
					rc.setValue(moCtrl.commitToSvr());
				}
			}
			break;

		case 32:
			// 롤백이면 소스와 타겟서버에서 각각 처리해야 한다.
			if (fromSID != toSID) {
				mInfo = new MoveOrgMetaInfo(hsID, fromSID, toSID, new HS_ID(65537, fromDID), new HS_ID(65537, toDID), nMoveMode);
				moCtrl = new MoveOrgCtrl(mInfo);

				if (fromSID == mySID) {
					rc.setValue(moCtrl.rollbackFromSvr());
				} else {
					rc.setValue(moCtrl.rollbackToSvr());
				}
			}
			break;

		case 64:
			break;

		default:
			rc.setValue(1225);
			break;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("END OnModifyOrg() =>" + rc.getValue());
		}
	}

	public void OnGetUserList(HS_ID hsBaseID, short scope) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetUserList(" + hsBaseID + "," + scope + ")");
		}

		ArrayList users = new ArrayList();

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// The DAO fills users for the given scope under hsBaseID. sendArray then streams the list,
		// or only the code when rc is nonzero. sendArray's own return value is ignored, so a
		// transport failure shows up only in the log.
		int rc = orgDao.getUserList(tm, scope, hsBaseID, users);

		sendArray(rc, users);

		if (logger.isDebugEnabled()) {
			logger.debug("END OnGetUserList() =>" + rc);
		}
	}

	public void OnGetUserList2(HS_ID hsBaseID, short scope, int flag) {
		logger.debug("START OnGetUserList2(" + hsBaseID + "," + scope + "," + flag + ")");

		try {
			int rc = 0;

			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			ArrayList users = new ArrayList();
			if (0 == rc) {
				// Only scope 5 is handled, which lists users by flag. Any other scope sends 3000
				// with no list. If an exception is thrown before sendArray, the catch only prints
				// it and no reply is written.
				switch (scope) {
				case 5:
					rc = orgDao.getUserListByFlag(tm, flag, users);
					break;

				default:
					rc = 3000;
				}
			}

			sendArray(rc, users);
			logger.debug("END OnGetUserList2() => " + rc + " list.size = " + users.size());

		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug("END OnGetUserList2()");
	}

	public void OnGetUserListWithHidden(HS_ID hsBaseID, HS_ID hsUserDeptID, short scope) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetUserListWithHidden(" + hsBaseID + "," + scope + "," + hsUserDeptID + ")");
		}

		ArrayList users = new ArrayList();

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// Works like OnGetUserList, but hsUserDeptID is also passed to the DAO.
		int rc = orgDao.getUserListWithHidden(tm, scope, hsBaseID, hsUserDeptID, users);

		sendArray(rc, users);

		if (logger.isDebugEnabled()) {
			logger.debug("END OnGetUserListWithHidden() =>" + rc);
		}
	}

	public void OnGetDeptList(HS_ID hsBaseID, short scope) {
		logger.debug("START OnGetDeptList(" + hsBaseID + "," + scope + ")");

		try {
			int rc = 0;
			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			// A user id is replaced in place by the user's hsPID before departments are listed,
			// which changes the caller's HS_ID object. If the user lookup fails, its code is sent
			// alone. Example: a lookup returning 3000 sends just 3000.
			if (hsBaseID.isUserID()) {
				User user = new User();
				if ((rc = orgDao.getUser(tm, hsBaseID, user)) == 0) {
					hsBaseID.set(user.hsPID);
				}
			}
			ArrayList depts = new ArrayList();

			if (0 == rc) {
				rc = orgDao.getDeptList(tm, scope, hsBaseID, depts);
			}
			sendArray(rc, depts);

			logger.debug("END OnGetDeptList() => " + rc);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OnGetDeptList2(HS_ID hsBaseID, short scope, int flag) {
		logger.debug("START OnGetDeptList2(" + hsBaseID + "," + scope + "," + flag + ")");
		ArrayList depts = new ArrayList();
		try {
			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

			int rc = 0;

			if (hsBaseID.isUserID()) {
				User user = new User();
				if ((rc = orgDao.getUser(tm, hsBaseID, user)) == 0) {
					hsBaseID.set(user.hsPID);
				}
			}

			// rc from the user lookup is overwritten here. If that lookup failed, the department
			// list is still queried with the original user id, and only this call's result is
			// sent.
			rc = orgDao.getDeptList(tm, scope, flag, hsBaseID, depts);

			sendArray(rc, depts);

			logger.debug("END OnGetDeptList2() => " + rc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OnGetDeptListByAuth(HS_ID hsID, StringBuffer sbAuthCode) {
		logger.debug("START OnGetDeptListByAuth(" + hsID + "," + sbAuthCode.toString() + ")");

		try {
			int rc = 0;

			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			ArrayList depts = new ArrayList();

			if (0 == rc) {
				// The authority code is passed to the DAO as a string. rc is 0 here, so the guard
				// above always lets this call run.
				rc = orgDao.getDeptListByAuth(tm, hsID, sbAuthCode.toString(), depts);
			}

			sendArray(rc, depts);
			logger.debug("END OnGetDeptListByAuth() => " + rc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OnGetDeptByID(HS_ID hsID) {

		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl] OnGetDeptByID(" + hsID.toString() + ") start");

		int rc = 0;
		TManagerIF tm = null;
		OrgFindDAOIF orgDao = null;
		Dept dept = null;
		try {
			tm = TManagerFactory.getInstance();
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			dept = new Dept();

			// One department is fetched and sent through sendItem. If getInstance or getDept
			// throws, the catch sets rc to 3000 only for the END log and nothing is written to the
			// transport. Setting the locals to null has no effect on the reply.
			rc = orgDao.getDept(tm, hsID, dept);

			sendItem(rc, dept);

			tm = null;
			orgDao = null;
			dept = null;

		} catch (Exception e) {
			logger.error("[DsaImpl] OnGetDeptByID error : " + e.getMessage());
			rc = 3000;

			tm = null;
			orgDao = null;
			dept = null;
		} finally {
			tm = null;
			orgDao = null;
			dept = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl] OnGetDeptByID end rc :" + rc);

	}

	/**
	 * LDAP에서 부서코드를 가져와서 해당 부서아래에 존재하는 모든 부서를 리스트로 돌려주는 함수
	 */
	public void OnGetDeptListPlusLDAP(HS_ID hsBaseID, short scope) {
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetDeptListPlusLDAP]Start (" + hsBaseID + "," + scope + ")");

		try {
			int rc = 0;
			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			ArrayList depts = new ArrayList();
			// The holder starts with this placeholder. When getLdapCode leaves it unchanged, the
			// LDAP sub-department call is skipped and only getDeptList runs.
			StringHolder shLdapCode = new StringHolder("0000000/0000000");

			// Both DAO calls below receive the same depts list. For an id that is not a
			// department, rc stays 0 and no department call is made in this block.
			if (hsBaseID.isDeptID()) {
				rc = orgDao.getLdapCode(tm, hsBaseID, shLdapCode);
				if (rc == 0) {
					if (!shLdapCode.getValue().equals("0000000/0000000")) {
						rc = orgDao.getLapDeptList(tm, hsBaseID, shLdapCode.getValue(), depts);
					}
					if (rc == 0) {
						rc = orgDao.getDeptList(tm, scope, hsBaseID, depts);
					}
				}
			}

			// 회원사 CEO 시 모든 회원사 List
			if (hsBaseID.ulSupID == 65539)
				orgDao.getLapDeptList(tm, hsBaseID, shLdapCode.getValue(), depts);

			// When ulSupID is 65539, getLapDeptList was called once more just above with whatever
			// code the holder holds, and its return code was ignored. rc still reflects only the
			// earlier steps.
			sendArray(rc, depts);

			if (logger.isDebugEnabled())
				logger.debug("[DsaImpl.OnGetDeptListPlusLDAP]End " + rc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OnWhoAmI(HS_ID hsID) {

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnWhoAmI] START, hsID = " + hsID);
		}

		User user = new User();

		TManagerIF tm = TManagerFactory.getInstance();

		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// user is never null, so a zero rc always sends the filled User object and a nonzero rc
		// sends the code alone.
		int rc = orgDao.getUser(tm, hsID, user);

		sendItem(rc, user);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnWhoAmI] END, rc = " + rc);
		}
	}

	public void OnWhatIsIt(HS_ID hsID) {
		logger.debug("START OnWhatIsIt(" + hsID + ")");

		Dept dept = new Dept();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The id is always looked up as a department, whatever kind of id it is.
		int rc = orgDao.getDept(tm, hsID, dept);

		sendItem(rc, dept);
		logger.debug("END OnWhatIsIt() => " + rc);
	}

	public void OnSeekUserByCode(StringBuffer code, ReturnCode rc, HS_ID hsID) {
		logger.debug("START OnSeekUserByCode(" + code + ")");

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The DAO writes the user id it finds into the caller's hsID. Nothing is written to the
		// transport; only rc carries the result.
		int ret = orgDao.getUserIDByCode(tm, code.toString(), hsID);
		rc.setValue(ret);
		logger.debug("END OnSeekUserByCode(" + hsID + ") => " + ret);

	}

	public void OnGetUserByCode(StringBuffer code, ReturnCode rc, User user) {
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetUserByCode] START. code:" + code.toString());

		TManagerIF tm = null;
		try {
			tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

			// If the lookup throws, the catch returns without touching rc, so the caller keeps its
			// original code value. The finally block still runs and logs the user fields.
			int ret = orgDao.getUserByCode(tm, code.toString(), user);
			rc.setValue(ret);
		} catch (Exception e) {
			return;
		} finally {
			if (logger.isDebugEnabled())
				logger.debug("[DsaImpl.OnGetUserByCode] END. id:" + user.hsID + ", name:" + user.szNodeName + ", dept:" + user.szDeptName + ", sv_id:"
						+ user.ulServerID);
			tm = null;
		}
	}

	public void OnGetRepDeptName(HS_ID hsBaseID, ReturnCode rc, HS_ID hsRepDeptID, StringBuffer repDeptName) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetRepDeptName(" + hsBaseID + ")");
		}
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// A null name means failure and sets 3000. A found name is appended to the caller's
		// buffer, so any existing text in it is kept in front of the name.
		String name = orgDao.getRepDeptName(tm, hsBaseID, hsRepDeptID);
		if (name != null) {
			rc.setValue(0);
			repDeptName.append(name);
		} else
			rc.setValue(3000);

		if (logger.isDebugEnabled()) {
			logger.debug("END OnGetRepDeptName(" + hsRepDeptID + "," + name + ") => " + rc.getValue());
		}
	}

	public void OnGetDeptByFlag(HS_ID hsID, short level, int flag, ReturnCode rc, HS_ID hsDID) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetDeptByFlag(" + hsID + "," + level + "," + flag + ")");
		}

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The parent id found by flag is written into hsDID, and the DAO's code becomes rc.
		rc.setValue(orgDao.getParentIDByFlag(tm, flag, hsID, hsDID));
		if (logger.isDebugEnabled()) {
			logger.debug("END OnGetDeptByFlag(" + hsDID + ") => " + rc.getValue());
		}
	}

	public void OnGetExaminerID(HS_ID hsDID, int flag, ReturnCode rc, HS_ID hsUID) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetExaminerID(" + hsDID + "," + flag + ")");
		}

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// rc is set to 0 without checking the examiner lookup; the result is seen only through
		// hsUID.
		orgDao.getExaminerID(tm, hsDID, flag, hsUID);
		rc.setValue(0);

		if (logger.isDebugEnabled()) {
			logger.debug("END OnGetExaminerID(" + hsUID + ") => " + rc.getValue());
		}
	}

	public void OnGetDeptList3(short type, StringBuffer ouCode) {
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetDeptList3] START. type:" + type + ", ouCode:" + ouCode.toString());
		int rc = 0;
		TManagerIF tm = null;
		try {
			tm = TManagerFactory.getInstance();
			ArrayList depts = new ArrayList();
			// type is passed as the first DAO argument. An exception thrown before the DAO returns
			// is logged with rc still at 0, and no reply is sent in that case.
			rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptListByOuCode(type, tm, ouCode.toString(), depts);
			sendArray(rc, depts);
		} catch (Exception e) {
			EL.DisplayErrorCode(rc, "Exception occurred.", "[DsaImpl.OnGetDeptList3]", e);
		}
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetDeptList3] END. rc:" + rc);
	}

	public void OnGetSvrID(HS_ID hsID, ReturnCode rc, IntHolder svrID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetSvrID] START, hsID = " + hsID);
		}
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// Department ids are resolved with getDeptSvID and all other ids with getUserSvID. rc is
		// always 0.
		if (hsID.isDeptID()) {
			svrID.setValue(orgDao.getDeptSvID(tm, hsID));
		} else {
			svrID.setValue(orgDao.getUserSvID(tm, hsID));
		}
		rc.setValue(0);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetSvrID] END, svrID = " + svrID.getValue());
		}
	}

	public void OnGetSvIPbySvID(IntHolder svrID, ReturnCode rc, StringHolder svrIP) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetSvIPbySvID(" + svrID + ")");
		}
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The IP string for the given server id goes into svrIP, and rc is always set to 0.
		svrIP.setValue(orgDao.getSvIPbySvID(tm, svrID.getValue()));
		rc.setValue(0);
	}

	public void OnGetDeptListByPath(StringBuffer path, ReturnCode rc, HNetMarshalArrayList idList) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnGetDeptListByPath(" + path + ")");
		}
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The full path string is resolved to ids, which the DAO adds into idList.
		rc.setValue(orgDao.getDeptByFullName(tm, path.toString(), idList));
	}

	public void OnSeekAllUserByName(StringBuffer name) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnSeekAllUserByName(" + name + ")");
		}
		ArrayList users = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// Every user matching the name is returned as one list through sendArray.
		int rc = orgDao.getUserListByName(tm, name.toString(), users);
		sendArray(rc, users);
		if (logger.isDebugEnabled()) {
			logger.debug("END OnSeekAllUserByName() => " + rc);
		}
	}

	public void OnSeekDeptByCode(StringBuffer code, ReturnCode rc, Dept dept) {
		if (logger.isDebugEnabled()) {
			logger.debug("START OnSeekDeptByCode(" + code + ")");
		}

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The caller's Dept is filled in place, and the DAO code becomes rc.
		int ret = orgDao.getDeptByCode(tm, code.toString(), dept);
		rc.setValue(ret);
		if (logger.isDebugEnabled()) {
			logger.debug("END OnSeekDeptByCode() => " + rc);
		}
	}

	public void OnSeekAllDeptByName(StringBuffer name) {
		logger.debug("START OnSeekAllDeptByName(" + name + ")");
		ArrayList depts = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// Every department matching the name is streamed with sendArray.
		int rc = orgDao.getDeptListByName(tm, name.toString(), depts);
		sendArray(rc, depts);
		logger.debug("END OnSeekAllDeptByName() => " + rc);
	}

	public void OnCheckIfDocAdmin(HS_ID hsUID, HS_ID hsDID, ReturnCode rc, ShortHolder ret) {
		logger.debug("START OnCheckIfDocAdmin(" + hsUID + "," + hsDID + ")");

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The DAO takes the department first and then the user, the reverse of this method's
		// parameter order. Its int result is narrowed to short, and rc is always 0.
		ret.setValue((short) orgDao.checkIfDocAdmin(tm, hsDID, hsUID));
		rc.setValue(0);

		logger.debug("END OnCheckIfDocAdmin(" + ret + ") => " + rc.getValue());
	}

	/**
	 * 클라이언트에서 나의 부재정보를 리턴한다. (부재설정 정보를 리턴)
	 */
	public void OnGetAbsence(HS_ID hsID, short last, ReturnCode rc, AbsenceInfo abs) {

		if (logger.isDebugEnabled())
			logger.debug("START OnGetAbsence(" + hsID + ")");

		// The substitute-receive value is chosen after the DAO call: a nonzero last picks
		// cSancAltRecv2, and zero picks cSancAltRecv1. With debug on, tAbsSDate and tAbsEDate are
		// dereferenced, so they must be non-null then.
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		int ret = orgDao.getAbsenceInfo(tm, hsID, abs);
		abs.cSancAltRecv = (last != 0 ? abs.cSancAltRecv2 : abs.cSancAltRecv1);
		rc.setValue(ret);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetAbsence] tAbsSDate = " + abs.tAbsSDate.getTime() + ", " + abs.tAbsSDate.toString());
			logger.debug("[DsaImpl.OnGetAbsence] tAbsEDate = " + abs.tAbsEDate.getTime() + ", " + abs.tAbsEDate.toString());
			logger.debug("END OnGetAbsence() => " + ret);
		}
	}

	public void OnGetAbsence4Web(HS_ID hsID, short last, ReturnCode rc, ObjectHolder objHolder) {
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetAbsence4Web] START OnGetAbsence(" + hsID + ")");

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// This variant builds its own AbsenceInfo and returns it in objHolder. The holder is
		// filled whatever the DAO returns.
		AbsenceInfo abs = new AbsenceInfo();
		int ret = orgDao.getAbsenceInfo(tm, hsID, abs);
		abs.cSancAltRecv = (last != 0 ? abs.cSancAltRecv2 : abs.cSancAltRecv1);

		objHolder.setValue(abs);
		rc.setValue(ret);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetAbsence4Web] tAbsSDate = " + abs.tAbsSDate.getTime() + ", " + abs.tAbsSDate.toString());
			logger.debug("[DsaImpl.OnGetAbsence4Web] tAbsEDate = " + abs.tAbsEDate.getTime() + ", " + abs.tAbsEDate.toString());
			logger.debug("[DsaImpl.OnGetAbsence4Web] END OnGetAbsence() => " + ret);
		}
	}

	public void OnGetPositionList() {
		logger.debug("START OnGetPositionList()");

		ArrayList positions = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// All positions are streamed through sendArray, or the code alone on failure.
		int rc = orgDao.getPositionList(tm, positions);

		sendArray(rc, positions);
		logger.debug("END OnGetPositionList() => " + rc);
	}

	public void OnGetRankList() {

		logger.debug("START OnGetRankList()");

		ArrayList ranks = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// All ranks are streamed the same way as positions.
		int rc = orgDao.getRankList(tm, ranks);

		sendArray(rc, ranks);
		logger.debug("END OnGetRankList() => " + rc);
	}

	public void OnGetPositionList4Web(ReturnCode rc, ObjectHolder objHolder) {

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl] START OnGetPositionList4Web()");
		}

		int returnCode = 0;
		ArrayList positions = new ArrayList();

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		returnCode = orgDao.getPositionList(tm, positions);
		// The list goes into the holder even when returnCode is nonzero, so callers must check rc
		// before using it.
		objHolder.setValue(positions);
		rc.setValue(returnCode);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl] END OnGetPositionList4Web() rc =" + returnCode + " size=" + ((ArrayList) objHolder.getValue()).size());
		}
	}

	public void OnGetPosCode(HS_ID hsUserID, ReturnCode rc, IntHolder ret) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetPosCode] START hsUserID = " + hsUserID);
		}

		int returnCode = 0;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		IntHolder position = new IntHolder(0);
		returnCode = orgDao.getPosition(tm, hsUserID, position);
		// ret is only written on success; on failure the caller's ret keeps its old value and rc
		// carries the code.
		if (0 == returnCode) {
			if (logger.isDebugEnabled()) {
				logger.debug("[DsaImpl.OnGetPosCode] POS_CODE = " + position.getValue());
			}
			ret.setValue(position.getValue());
		}
		rc.setValue(returnCode);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetPosCode] END hsUserID = " + hsUserID + ", poscode = " + position.getValue() + ", rc = " + returnCode);
		}
	}

	public void OnGetSancLevel(HS_ID hsUserID, ReturnCode rc, IntHolder ret) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetSancLevel] START hsUserID = " + hsUserID);
		}

		int returnCode = 0;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		IntHolder level = new IntHolder(0);
		returnCode = orgDao.getSancLevel(tm, hsUserID, level);
		// Same pattern as OnGetPosCode: ret is written only when the DAO returns 0.
		if (0 == returnCode) {
			if (logger.isDebugEnabled()) {
				logger.debug("[DsaImpl.OnGetSancLevel] SANC_LEVEL = " + level.getValue());
			}
			ret.setValue(level.getValue());
		}
		rc.setValue(returnCode);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetSancLevel] END hsUserID = " + hsUserID + ", sanclevel = " + level.getValue() + ", rc = " + returnCode);
		}
	}

	public void OnGetLogin(HS_ID hsID) {
		logger.debug("START OnGetLogin(" + hsID + ")");
		Login login = new Login();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The Login object is always non-null, so the result of getLogin decides between sending
		// the login and sending the code alone.
		int rc = orgDao.getLogin(tm, hsID, login);

		sendItem(rc, login);
		logger.debug("END OnGetLogin() => " + rc);
	}

	public void OnCheckPassword(HS_ID hsID, StringBuffer passwd, short dummy, ReturnCode rc) {
		logger.debug("START OnCheckPassword(" + hsID + ")");

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The DAO's boolean result is mapped to 0 for a match and 3000 otherwise.
		if (orgDao.isCorrectPassword(tm, hsID, passwd.toString())) {
			rc.setValue(0);
		} else {
			rc.setValue(3000);
		}
		logger.debug("END OnCheckPassword() => " + rc.getValue());
	}

	public void OnAddGroup(HS_ID hsID, Group group, ReturnCode code, HS_ID hsGrpID) {
		logger.debug("[DsaImpl.OnAddGroup] START. hsID:" + hsID + ", group.hsID:" + group.hsID + ", group.szNodeName:" + group.szNodeName);

		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();

		// The insert only records work in tm; commitGroupChange then decides between rollback and
		// commit.
		rc = DAOFactory.getDAOFactory().getOrgFindDAO().addGroup(tm, hsID, group);
		rc = commitGroupChange(tm, rc);

		code.setValue(rc);
		// hsGrpID is copied from group.hsID whatever rc is.
		hsGrpID.set(group.hsID);

		logger.debug("[DsaImpl.OnAddGroup] END. rc:" + code.getValue());
	}

	public void OnModifyGroup(HS_ID hsID, Group group, ReturnCode code) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnModifyGroup] START. hsID:" + hsID + ", group.szNodeName:" + group.szNodeName);
		}

		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();

		// The modification is recorded in tm and then committed or rolled back by
		// commitGroupChange.
		rc = DAOFactory.getDAOFactory().getOrgFindDAO().modifyGroup(tm, hsID, group);
		rc = commitGroupChange(tm, rc);

		code.setValue(rc);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnModifyGroup] END. rc:" + code.getValue());
		}
	}

	public void OnDeleteGroup(HS_ID hsID, HS_ID hsGrpID, short type, ReturnCode code) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnDeleteGroup] START. hsID:" + hsID + ", hsGrpID:" + hsGrpID + ", type:" + type);
		}

		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();

		// Only hsGrpID reaches the DAO; hsID and type are used just for logging.
		rc = DAOFactory.getDAOFactory().getOrgFindDAO().deleteGroup(tm, hsGrpID);
		rc = commitGroupChange(tm, rc);

		code.setValue(rc);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnDeleteGroup] END. rc:" + code.getValue());
		}
	}

	public void OnGetGroupList(HS_ID hsID, short type) {
		logger.debug("START OnGetGroupList(" + hsID + "," + type + ")");
		ArrayList groups = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// Groups of the given type for hsID are streamed through sendArray.
		int rc = orgDao.getGroupList(tm, type, hsID, groups);
		sendArray(rc, groups);
		logger.debug("END OnGetGroupList() => " + rc);
	}

	public void OnGetGroupMember(HS_ID hsID, HS_ID hsGID, short type, StringBuffer name) {
		try {
			logger.debug("START OnGetGroupMember(" + hsID + "," + hsGID + "," + type + "," + name.toString() + ")");

			ArrayList members = new ArrayList();
			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

			int rc = 0;

			// 공통그룹이면 하나의 총합으로 묶여서 유저와 부서그룹으로 나뉘어지도록한다.
			if (type == 7) {
				List users = new ArrayList();
				List depts = new ArrayList();

				rc = orgDao.getGongramMemberList(tm, type, hsGID, users, depts);// 공통그룹이면 해당되는 유저와 부서아이디를 가져온다.
				rc = orgDao.getUserMemberList(tm, type, hsGID, users, members);// 공통그룹이면서 유저 ID를 가지고 유저정보를 가져온다.
				rc = orgDao.getDeptMemberList(tm, type, hsGID, depts, members);// 공통그룹이면서 부서 ID를 가지고 부서정보를 가져온다.
			} else
				rc = orgDao.getMemberList(tm, type, hsGID, members);

			sendArray(rc, members);

			logger.debug("END OnGetGroupMember() => " + rc);
		} catch (Exception e) {
			logger.debug(e);
			e.printStackTrace();
		}
	}

	public void OnGetGroupMember4Web(HS_ID hsGID, short type, ReturnCode rc, ObjectHolder objHolder) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetGroupMember4Web] START OnGetGroupMember4Web(" + hsGID + "," + type + ")");
		}

		ArrayList members = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		int returnCode = 0;

		// 공통그룹이면 하나의 총합으로 묶여서 유저와 부서그룹으로 나뉘어지도록한다.
		if (type == 7) {
			List users = new ArrayList();
			List depts = new ArrayList();

			returnCode = orgDao.getGongramMemberList(tm, type, hsGID, users, depts);// 공통그룹이면 해당되는 유저와 부서아이디를 가져온다.
			// Unlike OnGetGroupMember, the two resolve calls only run when the id split succeeds.
			// A getUserMemberList failure is logged, but its code is then overwritten by
			// getDeptMemberList's code.
			if (0 == returnCode) {
				returnCode = orgDao.getUserMemberList(tm, type, hsGID, users, members);// 공통그룹이면서 유저 ID를 가지고 유저정보를 가져온다.

				if (0 != returnCode)
					EL.DisplayErrorCode(returnCode, "OrgFindDAOIF.getUserMemberList failed.", "[DsaImpl.OnGetGroupMember4Web]");

				returnCode = orgDao.getDeptMemberList(tm, type, hsGID, depts, members);// 공통그룹이면서 부서 ID를 가지고 부서정보를 가져온다.

				if (0 != returnCode)
					EL.DisplayErrorCode(returnCode, "OrgFindDAOIF.getDeptMemberList failed.", "[DsaImpl.OnGetGroupMember4Web]");
			} else {
				EL.DisplayErrorCode(returnCode, "OrgFindDAOIF.getGongramMemberList failed.", "[DsaImpl.OnGetGroupMember4Web]");
			}
		} else {
			returnCode = orgDao.getMemberList(tm, type, hsGID, members);

			if (0 != returnCode)
				EL.DisplayErrorCode(returnCode, "OrgFindDAOIF.getMemberList failed.", "[DsaImpl.OnGetGroupMember4Web]");
		}

		// The member list is stored even on failure; rc tells the caller whether it is complete.
		objHolder.setValue(members);
		rc.setValue(returnCode);

		if (0 == returnCode) {
			if (logger.isDebugEnabled()) {
				logger.debug("[DsaImpl.OnGetGroupMember4Web] found member size = " + ((ArrayList) objHolder.getValue()).size());
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnGetGroupMember4Web] END OnGetGroupMember4Web() => " + returnCode);
		}
	}

	public void OnAddGroupMember(HS_ID hsID, HS_ID hsGrpID, short type, HNetMarshalArrayList members, ReturnCode code) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnAddGroupMember] START. hsID:" + hsID + ", hsGrpID:" + hsGrpID + ", type:" + type);
		}
		int rc = 0;

		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		try {
			// The members arrive on the request stream after the call arguments: first a short
			// count, then the items. Empty Member placeholders must be added before unmarshal,
			// which fills them in order. Example: a count of 3 adds three Members, and unmarshal
			// then reads three items into them.
			int count = members.unmarshalItemCountAsShort(in);
			if (logger.isDebugEnabled())
				logger.debug("[DsaImpl.OnAddGroupMember] count:" + count);
			for (int i = 0; i < count; i++) {
				members.add(new Member());
			}

			members.unmarshal(in);

			if (logger.isDebugEnabled()) {
				Member m;
				Iterator it = members.iterator();
				while (it.hasNext()) {
					m = (Member) it.next();
					logger.debug("[DsaImpl.OnAddGroupMember] " + m.toString());
				}
			}

			TManagerIF tm = TManagerFactory.getInstance();

			// The insert is recorded in tm, and commitGroupChange commits or rolls it back. An
			// HNetException while reading sets code to its fault code, and no DAO call is made.
			rc = DAOFactory.getDAOFactory().getOrgFindDAO().addMembers(tm, hsID, hsGrpID, type, members);
			rc = commitGroupChange(tm, rc);

			code.setValue(rc);
		} catch (HNetException e) {
			logger.error("[DsaImpl.OnAddGroupMember] Error: " + e);
			rc = e.getFaultCode();
			code.setValue(rc);
		}
		logger.debug("[DsaImpl.OnAddGroupMember] END. rc:" + code.getValue());
	}

	public void OnGetUserInfo(HS_ID hsID) {

		logger.debug("START OnGetUserInfo(" + hsID + ")");
		UserInfo ui = new UserInfo();
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The filled UserInfo is sent with sendItem; a nonzero rc sends the code alone.
		int rc = orgDao.getUserInfo(tm, hsID, ui);

		sendItem(rc, ui);
		logger.debug("END OnGetUserInfo() => " + rc);
	}

	public void OnGetSignImages(HS_ID hsID) {
		logger.debug("START OnGetSignImages(" + hsID + ")");

		ArrayList images = new ArrayList();
		// Images come from a static UserInfo call rather than the DAO and are streamed with
		// sendArray.
		int rc = UserInfo.getSignImages(hsID, images);
		sendArray(rc, images);

		logger.debug("END OnGetSignImages() => " + rc);
	}

	public void OnGetDeptStamps(HS_ID hsID, short type, short common, ReturnCode returnCode, HNetMarshalArrayList aStamps, HNetFileArrayList aHNetFiles) {
		logger.debug("START OnGetDeptStamps(" + hsID + "," + type + "," + common + ")");

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The DAO fills aStamps, and then one HNetFile is added per stamp from its szStampPath in
		// list order, so file i belongs to stamp i. Files are attached for whatever stamps are in
		// the list, even when rc is nonzero.
		int rc = orgDao.getDeptStamps(tm, type, hsID, (common != 0), aStamps);
		returnCode.setValue(rc);

		// 직인 파일을 응답에 붙인다.
		StampInfo stamp;
		for (int i = 0; i < aStamps.size(); i++) {
			stamp = (StampInfo) aStamps.get(i);
			aHNetFiles.add(new HNetFile(new HNetFileStoreToFile(new File(stamp.szStampPath))));
		}

		logger.debug("END OnGetDeptStamps() => " + rc);
	}

	private void broadcastDeptStamps(HS_ID hsID, short type, HNetMarshalArrayList aStamps, HNetFileArrayList aHNetFiles) {
		// Returns unless multiserver.disabled is exactly "false", the same test as
		// beUseMultiServer.
		if (!"false".equals(System.getProperty("multiserver.disabled")))
			return;

		logger.debug("START broadcastDeptStamps()");

		DsaStub stub = new DsaStub();
		ReturnCode retCode = new ReturnCode(3000);

		stub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
		// The stamps are forwarded with broadcast 0, so receivers save them without broadcasting
		// again. The result in retCode is not checked.
		stub.OnSetDeptStamps(hsID, type, (short) 0, aStamps, aHNetFiles, retCode);
		logger.debug("END broadcastDeptStamps()");
	}

	/**
	 * 부서 직인 정보와 파일을 받아 저장하고, broadcast 가 0 이 아니면 다른 서버에도 전달한다.
	 */
	public void OnSetDeptStamps(HS_ID hsID, short type, short broadcast, HNetMarshalArrayList aStamps, HNetFileArrayList aHNetFiles, ReturnCode returnCode) {

		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();

		int rc = 0;
		int i = 0;
		int count = 0;
		StampInfo stamp = null;

		if (logger.isDebugEnabled())
			logger.debug("START OnSetDeptStamps(" + hsID + "," + type + ")");

		try {
			// The stamp count is read from the request stream, and one StampInfo placeholder is
			// created per index with this hsID and type; unmarshal then fills them.
			count = aStamps.unmarshalItemCount(in);

			for (i = 0; i < count; i++) {
				stamp = new StampInfo(hsID, (short) i, type);
				aStamps.add(stamp);
			}

			aStamps.unmarshal(in);

			// A second count tells how many files follow. File i is bound to the path of stamp i,
			// so each incoming file is stored at that stamp's szStampPath. The file count must not
			// exceed the stamp count, because get(i) would then throw an exception that is not an
			// HNetException.
			count = aHNetFiles.unmarshalItemCount(in);

			HNetFile hf;
			File file;
			for (i = 0; i < count; i++) {
				stamp = (StampInfo) aStamps.get(i);
				file = new File(stamp.szStampPath);
				hf = new HNetFile(new HNetFileStoreToFile(file));
				aHNetFiles.add(hf);
			}

			aHNetFiles.unmarshal(in);

			// A null id is replaced by the id (65537, 101) before the stamps are saved and
			// broadcast.
			if (hsID.isNullID())
				hsID.set(65537, 101);

			TManagerIF tm = TManagerFactory.getInstance();
			OrgFindDAOIF dao = DAOFactory.getDAOFactory().getOrgFindDAO();
			rc = dao.setDeptStamps(tm, hsID, type, aStamps);

			if (logger.isDebugEnabled())
				logger.debug("dao.setDeptStamps() => " + rc);

			// Stamps are broadcast only after a successful save, and only when the caller asked
			// for it with a nonzero broadcast.
			if (0 == rc) {
				if (broadcast != 0)
					broadcastDeptStamps(hsID, type, aStamps, aHNetFiles);
			}
		} catch (HNetException e) {
			logger.error("Error: " + e);
			rc = e.getFaultCode();
		}
		returnCode.setValue(rc);
		if (logger.isDebugEnabled())
			logger.debug("END OnSetDeptStamps() => " + rc);
	}

	public void getAllUserAuthList(HS_ID hsUserID, ReturnCode returnCode, ObjectHolder objHolder) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.getAllUserAuthList] START, hsUserID = " + hsUserID);
		}

		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		Map mUserAuthInfo = new HashMap();
		// The DAO fills the map, which is put in the holder even when rc is nonzero; failures are
		// also logged through EL.
		rc = orgDao.getAllUserAuthList(tm, hsUserID, mUserAuthInfo);

		if (0 == rc) {
			if (logger.isDebugEnabled()) {
				logger.debug("[DsaImpl.getAllUserAuthList] SUCCESS!!!");
			}
		} else {
			EL.DisplayErrorCode(rc, "orgDao.getAllUserAuthList() is failed.", "[DsaImpl.getAllUserAuthList]");
		}

		returnCode.setValue(rc);
		objHolder.setValue(mUserAuthInfo);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.getAllUserAuthList] END, rc = " + rc);
		}
	}

	public void getUserAuthList(HS_ID hsUserID, HS_ID hsDeptID, StringBuffer sbAuthList, ReturnCode returnCode, ObjectHolder objHolder) {
		int rc = 0;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		ArrayList aUserAuthInfo = new ArrayList();
		// The authority list string is trimmed before it is passed to the DAO. The result list is
		// returned in the holder whatever rc is.
		rc = orgDao.getUserAuthList(tm, hsUserID, hsDeptID, sbAuthList.toString().trim(), aUserAuthInfo);
		returnCode.setValue(rc);
		objHolder.setValue(aUserAuthInfo);
	}

	public void getUserMngrType(HS_ID hsUserID, ReturnCode returnCode, StringHolder strHolder) {
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// rc is always set to 0 after this call; only the returned string, which may be null,
		// tells the caller about the outcome.
		String szMngrType = orgDao.getUserMngrType(tm, hsUserID);
		rc = 0;

		returnCode.setValue(rc);
		strHolder.setValue(szMngrType);
	}

	/**
	 * LDAP 파일 분석
	 * 
	 * @param obj
	 * @param returnCode
	 */
	public void getFileAnalysis(ObjectHolder obj, ReturnCode returnCode) {
		int rc = 3000;
		// With debug enabled, every element of the holder's list is cast to String, so obj must
		// hold an ArrayList of Strings in that case.
		if (logger.isDebugEnabled()) {
			logger.debug("[4292 | LDAP File Analysis]--------------------------");
			ArrayList err = (ArrayList) obj.getValue();
			for (int i = 0; i < err.size(); i++) {
				logger.debug("[4292 | LDAP File Analysis]  ArrayList value " + i + "번째 값:" + (String) err.get(i));
			}
			logger.debug("------------------------------------------------------");
		}

		// The controller gets the same holder and analyses its contents; a nonzero result is
		// logged and returned in returnCode.
		Ldif2oraCtrl oraCtrl = new Ldif2oraCtrl(obj);
		rc = oraCtrl.fileAnalysis();

		logger.debug("rc:" + rc);
		if (rc != 0) {
			logger.debug("[4292 | LDAP File Analysis] - Failure : rc(" + rc + ")");
			oraCtrl = null;
		}

		returnCode.setValue(rc);

		// 멀티서버 지원용 다른 서버에게 파일전송
		if (returnCode.getValue() == 0 && ConnectionSourceRepository.getLocalServerId() == 0) {
			// Forwarding happens only after local success, only on the server whose local id is 0,
			// and only when multi-server is on. The same returnCode is passed to the stub, so
			// after the broadcast it holds the broadcast result, while the final log still prints
			// the local rc.
			if ("false".equals(System.getProperty("multiserver.disabled"))) {
				DsaStub dsaStub = new DsaStub();
				dsaStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
				dsaStub.getFileAnalysis(obj, returnCode);
			}
		}

		logger.debug("[END](4292,LDAP File Analysis) rc(" + rc + ")");
	}

	public void OnUpdateAlias(HS_ID hsUserID, StringBuffer alias, ReturnCode rc) {
		if (logger.isDebugEnabled())
			logger.debug("START OnUpdateAlias(" + alias + ")");

		TManagerIF tm = TManagerFactory.getInstance();

		// Parameters are added in placeholder order: the alias first, then the user id string.
		ArrayList params = new ArrayList();
		params.add(alias.toString());
		params.add(hsUserID.toOrgString());

		tm.addTransaction("update usr_global set alias=? where user_id=?", params);

		// The update runs as its own transaction, and exeTransaction's code goes to rc.
		int returnCode = tm.exeTransaction();
		rc.setValue(returnCode);

		if (logger.isDebugEnabled())
			logger.debug("END OnUpdateAlias(" + alias + ")");
	}

	/**
	 * 시스템 담당업무별 user List.
	 */
	public void onGetUserListByAuth(HS_ID hsID, StringBuffer szAuth, ReturnCode rc, ObjectHolder idList) {
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImp.onGetUserListByAuth] is START ");
		}

		int returncode = 0;
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

		// The DAO writes the matching ids straight into the caller's idList holder.
		returncode = orgDao.getUserListByAuth(tm, hsID, szAuth.toString(), idList);
		rc.setValue(returncode);

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImp.onGetUserListByAuth] is END rc =  " + rc);
		}
	}

	/**
	 * Rolls back and closes when the change failed (rc != 0); otherwise broadcasts it to the
	 * other servers when multi-server is on and returns the result of the commit.
	 */
	private int commitGroupChange(TManagerIF tm, int rc) {
		if (0 != rc) {
			tm.rollback();
			tm.closeConnection();
			return rc;
		}
		// broadcastGroupProcess runs before the local exeTransaction, and its result is not
		// checked; the returned code comes from exeTransaction alone.
		if (beUseMultiServer())
			broadcastGroupProcess(tm);
		return tm.exeTransaction();
	}

	/**
	 * Takes the object that tm returns for key 5 and, when it is non-null, sends it through the
	 * broadcast connection to OnReflectGroupProcess. It returns the remote code, or 0 when there
	 * is nothing to send.
	 */
	public int broadcastGroupProcess(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.broadcastGroupProcess] START.");
		}

		DsaStub stub = new DsaStub();
		ObjectHolder transHolder = new ObjectHolder();
		ReturnCode retValue = new ReturnCode(0);
		Object obj = null;

		obj = tm.getTMObject(5);

		if (null != obj) {
			transHolder.setValue(obj);
			stub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
			stub.OnReflectGroupProcess(transHolder, retValue);

			rc = retValue.getValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.broadcastGroupProcess] END. rc:" + rc);
		}
		return rc;
	}

	public void OnReflectGroupProcess(ObjectHolder tranHolder, ReturnCode retCode) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnReflectGroupProcess] START.");
		}

		// The holder's value must be an ArrayList, matching what broadcastGroupProcess sends. It
		// is installed in a fresh tm and executed, and a null tm gives 4004.
		ArrayList aDBTransaction = (ArrayList) tranHolder.getValue();
		TManagerIF tm = TManagerFactory.getInstance();
		if (null != tm) {
			tm.setDBTransaction(aDBTransaction);
			rc = tm.exeTransaction();
		} else {
			rc = 4004;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[DsaImpl.OnReflectGroupProcess] END. rc:" + rc);
		}

		retCode.setValue(rc);
	}

	private boolean beUseMultiServer() {
		// True only when the property is exactly "false"; an unset property gives false, so
		// multi-server work is off by default.
		return "false".equals(System.getProperty("multiserver.disabled"));
	}

	public void OnGetDeptByCode(StringBuffer sbOuCode, short memberType) {
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetDeptByCode] START. shOuCode:" + sbOuCode.toString() + ", memberType:" + memberType);
		int rc = 0;
		TManagerIF tm = null;
		Dept dept = null;
		try {
			tm = TManagerFactory.getInstance();
			dept = new Dept();
			// Works like OnGetDeptByID, but looks the department up by its ou code and member
			// type. An exception sets rc to 3000 for logging only, and no reply is written.
			rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptByOuCode(tm, sbOuCode.toString(), memberType, dept);

			sendItem(rc, dept);
			tm = null;
			dept = null;
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception..", "[DsaImpl.OnGetDeptByCode]", e);
			tm = null;
			dept = null;
		} finally {
			tm = null;
			dept = null;
		}
		if (logger.isDebugEnabled())
			logger.debug("[DsaImpl.OnGetDeptByCode] END. rc:" + rc);
	}
}
