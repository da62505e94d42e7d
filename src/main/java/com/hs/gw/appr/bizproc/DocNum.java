/*
 * Issues approval numbers (department document numbers, audit and deliberation numbers, broadcast
 * batches, policy, notice and examination numbers) by building a pattern string and drawing the
 * next value for it from IDManager under an ID kind. Most patterns include a numbering year from
 * getDocNumYear, which moves to the previous year before the configured start month and day. That
 * year is kept in uwCurYear and must be set before getDocPattern reads it. Where a number is
 * already recorded on the approval, participant or stored variable, its last six digits are parsed
 * back and reused instead of drawing a new one. Department numbers for a department on another
 * server can be fetched from that server through ApprMsgStub. Methods that create their own
 * TManagerIF commit or roll back and close it, while methods handed a tm leave closing, and in
 * some cases committing, to the caller.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.idmgr.IDConst;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 사 용  법 : 전자결재 문서번호 생성 클래스
 * 분    류 : 결재관리
 * @see      ApprConst, IDConst
 */
public class DocNum implements ApprConst, IDConst {

    /**
     * Configured start of the numbering year, read from Sanction/DocNumStartMonth and
     * DocNumStartDay, both defaulting to 1. The constructor resets either one to 1 when it is out
     * of range or does not form a real date.
     */
    short nStartMonth;
    short nStartDay;
    /**
     * Offset added to every issued ID before it is returned in ulNumber. Only the constructor
     * assigns it, to 0, so returned numbers equal the raw IDs.
     */
    int ulDocNumBase;

    /**
     * Numbering year kept between calls. The numbering methods set it, from getDocNumYear or from
     * a year the caller supplies, before getDocPattern appends it to the pattern. The
     * four-argument getDocNumber recomputes it only while it is still 0.
     */
    short uwCurYear = 0;

    static Logger logger = Logger.getLogger(DocNum.class);

    /**
     * Reads the start date from the Sanction profile section, normalises it, and sets uwCurYear
     * from the time of construction.
     */
    public DocNum() {
        nStartMonth = (short)InitProperty.getProfileInt("Sanction",
                                      "DocNumStartMonth", 1);

        nStartDay = (short)InitProperty.getProfileInt("Sanction",
                "DocNumStartDay", 1);

        if (nStartMonth < 1 || nStartMonth > 12) {
            logger.debug("[DocNum] nStartMonth[" + nStartMonth +"] is converted to [1]");
            nStartMonth = 1;
        }

        // Validates the day by building a date in that month and reading it back. If the month or
        // day read back differs from the configured one, as with a day the month does not have,
        // the day falls back to 1.
        HDDate hdDocNumStartDate = new HDDate(0, nStartMonth - 1, nStartDay);
        int nTmpMonth = hdDocNumStartDate.getMonth() + 1;
        int nTmpDay = hdDocNumStartDate.getDate();


        if (nTmpMonth != nStartMonth || nTmpDay != nStartDay) {
            logger.debug("[DocNum] nStartDay[" + nStartDay +"] is converted to [1]");
            nStartDay = 1;
        }

        ulDocNumBase = 0;
        uwCurYear = getDocNumYear();
    }

    /**
     * Convenience form. szSerial must parse as an int, since Integer.parseInt throws on other
     * text. The year is the current calendar year from HDDate, not the shifted numbering year from
     * getDocNumYear.
     */
    public static String getDocRegNoUseSerial(String szSerial, String szDeptName, String szAlias, String szDocRegNo) {
    	return getDocRegNoUseSerial(Integer.parseInt(szSerial), szDeptName, szAlias, szDocRegNo, (short)new HDDate().getFullYear());
    }

    public static String getDocRegNoUseSerial(int nSerial, String szDeptName, String szAlias, String szDocRegNo, short uwYear) {
    	String result = null;

    	if(logger.isDebugEnabled()){
    		logger.debug("[DocNum.getDocRegNoUseSerial] START, nSerial = " + nSerial + ", szDeptName = " + szDeptName + ", szAlias = " + szAlias);
    	}

    	String szDefaultDocNum = InitProperty.getProfileString("Sanction", "DefaultDocNum", "@D-@N");

    	if(logger.isDebugEnabled()){
    		logger.debug("[DocNum.getDocRegNoUseSerial] szDefaultDocNum = " + szDefaultDocNum);
    	}

    	// A null alias becomes empty text, so an @d replacement inserts nothing rather than being
    	// skipped.
    	if(null == szAlias) {
    		szAlias = "";
    	}

    	if(-1 == szDocRegNo.indexOf("@N")) {
    		// Only one department token is filled. @D takes the department name when the template
    		// has it and the name is non-null; @d takes the alias only otherwise, so a template
    		// containing both keeps the @d text.
    		if(0 <= szDefaultDocNum.indexOf("@D") &&  null != szDeptName) {
    			szDefaultDocNum = StringUtils.replace(szDefaultDocNum, "@D", szDeptName);
    		}
    		else if(0 <= szDefaultDocNum.indexOf("@d") && null != szAlias) {
    			szDefaultDocNum = StringUtils.replace(szDefaultDocNum, "@d", szAlias);
    		}

    		// @Y takes the year argument as plain digits, for example 2024.
    		if(0 <= szDefaultDocNum.indexOf("@Y") && null != String.valueOf(uwYear)) {
    			szDefaultDocNum = StringUtils.replace(szDefaultDocNum, "@Y", String.valueOf(uwYear));
    		}

    		if(0 <= szDefaultDocNum.indexOf("@N")) {
    			szDefaultDocNum = StringUtils.replace(szDefaultDocNum, "@N", String.valueOf(nSerial));
    		}
    		result = szDefaultDocNum;
    	}
    	else {
    		// The caller's own template wins: @N in szDocRegNo is replaced and any other tokens
    		// are left as they are.
    		result = StringUtils.replace(szDocRegNo, "@N", String.valueOf(nSerial));
    	}

    	if(logger.isDebugEnabled()){
    		logger.debug("[DocNum.getDocRegNoUseSerial] END, result = " + result);
    	}

    	return result;
    }


    /**
     * 부서문서번호 채번.
     * @return Error Code.
     */
	public int getDocNumber(HS_ID hsDeptID, HS_ID hsApprID,
				IntHolder ulNumber, boolean bServerCalled) {

		// Returns 0 on success. A non-zero code comes from the remote call, getDocPattern,
		// IDManager or the transaction, or is 1225 set below. ulNumber receives the issued or
		// reused number.
		int	rc  = 0;

	    StringBuffer    docPattern  =   new StringBuffer();
	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum.getDocNumber] START. hsDeptID:" + hsDeptID + ", hsApprID:" + hsApprID + ", ulNumber:" + ulNumber.getValue());
	    }

	    int			svrID;

	    // One transaction manager serves the department and approval lookups and the whole local
	    // numbering sequence. Every return path below closes it.
	    TManagerIF tm =	TManagerFactory.getInstance();

        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        svrID = orgDao.getDeptSvID(tm, hsDeptID);

        // LocalDocNumbering defaults to true here, so unless it is turned off, a department on
        // another server gets its number from that server.
        boolean localDocNumbering = InitProperty.getProfileBool("Sanction", "LocalDocNumbering", true);

  	    if(logger.isDebugEnabled()){
  	        logger.debug("[DocNum.getDocNumber] svrID:" + svrID
  	                + ", LocalServerId:" + ConnectionSourceRepository.getLocalServerId()
  	                + ", localDocNumbering:" + localDocNumbering
  	                );
  	    }

        ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
        ApprovalInfo approvalInfo = new ApprovalInfo();
        // The approval row is read only for a real approval ID. The bits set on bs choose what is
        // loaded, and index 3 is the same attribute that is later rewritten with the new
        // registration number.
        if(!hsApprID.isNullID()) {
            approvalInfo.bs.set(13);
            approvalInfo.bs.set(3);
            apprFindDao.getApprovalInfoByApprID(tm, hsApprID, approvalInfo);
        }


		//*-------------------------------------------------------*
		//	svrID가 로컬 서버가 아닌 경우는 SERVER호출. - 외부 라즈처리
		//*-------------------------------------------------------*
		if (svrID != ConnectionSourceRepository.getLocalServerId() && localDocNumbering == true) {
			// A request already marked as server-called, or a department with a negative server
			// ID, is not forwarded and fails with 1225.
			if (bServerCalled == true || svrID < 0) {
				rc = 1225;
				EL.DisplayErrorCode(rc, "Invalid Server ID. hsDeptID:" + hsDeptID, "[DocNum.getDocNumber]");
			} else {
				rc = getDocNumberOtherServer(hsDeptID, hsApprID, svrID, ulNumber);
				if(0 != rc) {
                    EL.DisplayErrorCode(rc, "getDocNumberOtherServer() is faild.", "[DocNum.getDocNumber]");
                }
			}
		} else {
	        // The numbering year follows the approval's draft date when one was loaded, subject to
	        // the getdocnumdraftyear property in getDocNumYear; otherwise today decides.
	        if(!hsApprID.isNullID() && approvalInfo.tDraftDate != null)
	            uwCurYear = getDocNumYear(approvalInfo.tDraftDate);
	        else
                uwCurYear = getDocNumYear();

			// getDocPattern reads uwCurYear, so the year has to be set first. For kind 6 the
			// pattern is the year followed by the department code: 2024 and A100 give 2024A100.
			rc = getDocPattern(6, hsDeptID, docPattern, null);
			if (rc == 0) {
				IDInfo idinfo = new IDInfo(6, docPattern.toString(), 1);
	            String	    szRegNoPrefix	=	null;


	            if (!hsApprID.isNullID()) {
	                if(logger.isDebugEnabled()){
	                    logger.debug("[DocNum.getDocNumber] approvalInfo.szRegNo = " + approvalInfo.szRegNo);
	                }
	                if (approvalInfo.szRegNo != null && approvalInfo.szRegNo.length() > 0) {
	                    // getRegNumberFromRegNo only parses 13-character values, taking the last
	                    // six digits. For example, ABCDEFG000042 gives 42, and any other length
	                    // gives 0.
	                    int		nID = getRegNumberFromRegNo(approvalInfo.szRegNo);

	                    // When no number can be recovered, the whole stored registration number
	                    // becomes the prefix for the new one.
	                    szRegNoPrefix   =   approvalInfo.szRegNo;

	                    // Reuse path: the stored number is returned without touching IDManager,
	                    // and the transaction is committed and closed before returning.
	                    if(nID != 0) {
	                        ulNumber.setValue(nID);
	                        idinfo = null;
	                        if(logger.isDebugEnabled()){
	                            logger.debug("[DocNum.getDocNumber] reused doc number = " + ulNumber.getValue() + ", rc = " + rc);
	                        }
	                        tm.commit();
	                        tm.closeConnection();
	                        return rc;
	                    }
	                }
	            }

	            // getIDFromTempTable is asked first. A non-zero idinfo.nID means a number was
	            // found there, and it is used instead of advancing the counter.
	            rc = IDManager.getIDFromTempTable(tm, idinfo);

	            if(rc == 0) {
	                if(idinfo.nID != 0) {
	                    // 재사용
	                    if(logger.isDebugEnabled()){
	                        logger.debug("[DocNum.getDocNumber] reused doc number from temptable = " + idinfo.nID + ", rc = " + rc);
	                    }
	                } else {
	                    if(logger.isDebugEnabled()){
	                        logger.debug("[DocNum.getDocNumber] no reusable doc number from temptable " + ", rc = " + rc);
	                    }


		    			// Nothing reusable was found, so the counter is advanced with getID and
		    			// the new number is recorded in the temp table. A failure in either step
		    			// rolls back, closes and returns its code.
		    			rc = IDManager.getID(tm, idinfo);

		                if(rc == 0) {
		                    rc = IDManager.insertIDToTempTable(tm, idinfo);
		                    if(rc != 0) {
		                        EL.DisplayErrorCode(rc, "insert error to temp table.", "[DocNum.getDocNumber]");
		                        tm.rollback();
		                        tm.closeConnection();
		                        return rc;
		                    }
		                } else {
		                    EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getDocNumber]");
		                    tm.rollback();
		                    tm.closeConnection();
		                    return rc;
		                }
	                }
	            } else {
                    // When the temp-table lookup itself fails, the same advance-and-record steps
                    // run. Their errors go only to the logger, not through EL.
                    rc = IDManager.getID(tm, idinfo);
                    if(rc == 0) {
                        rc = IDManager.insertIDToTempTable(tm, idinfo);
                        if(rc != 0) {
                            logger.error("[DocNum.getDocNumber] insert error to temp table");
                            tm.rollback();
                            tm.closeConnection();
                            return rc;
                        }
                    } else {
                        logger.error("[DocNum.getDocNumber] getID error");
                        tm.rollback();
                        tm.closeConnection();
                        return rc;
                    }
	            }

                // Every issued or reused number has its temp-table date set, whether or not it is
                // later bound to an approval.
                rc = IDManager.setTempTableDate(tm, idinfo);

                if(rc != 0) {
                    logger.error("[DocNum.getDocNumber] update error to temp table");
                    tm.rollback();
                    tm.closeConnection();
                    return rc;
                }

	            // The number is bound here only when the approval had a stored registration number
	            // that gave no reusable digits. Attribute 3 is rewritten as prefix plus six digits
	            // and the temp-table entry is deleted, all queued on tm until exeTransaction.
	            if(!hsApprID.isNullID() && szRegNoPrefix != null) {
	                ApprovalInfo ai = new ApprovalInfo();
	                SetField.setAttr(ai, 0, hsApprID);
	                // With a 7-character prefix such as ABCDEFG and ID 42 this gives
	                // ABCDEFG000042, a 13-character value that getRegNumberFromRegNo later parses
	                // back to 42.
	                SetField.setAttr(ai, 3, getRegNo(szRegNoPrefix, idinfo.nID));
	                ai.setOPType(2);
	                DMLMaker.setSql(ai, tm);

	                rc = IDManager.deleteIDFromTempTable(tm, idinfo);

	                if(rc != 0) {
	                    logger.error("[DocNum.getDocNumber] delete error from temp table");
	                    tm.rollback();
	                    tm.closeConnection();
	                    return rc;
	                }
	            }

	            // Runs the queued DML. ulNumber is filled from idinfo.nID after either the commit
	            // or the rollback, and rc tells the caller which happened.
	            rc = tm.exeTransaction();
	            if (rc == 0)
	                tm.commit();
	            else {
                    EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getDocNumber]");
                    tm.rollback();
	            }
	            ulNumber.setValue(ulDocNumBase + idinfo.nID);
	            idinfo = null;
			}
		}

		tm.closeConnection();

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getDocNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
	    }

        return  rc;
	}

	/**
	 * Appends the ID zero-padded to at least six digits: 42 becomes 000042, and 1234567 keeps all
	 * seven digits.
	 */
	private String getRegNo(String szRegNoPrefix, int nID) {
        DecimalFormat   df  =   new DecimalFormat("000000");

	    return  new StringBuffer().append(szRegNoPrefix).append(df.format((long)nID).toString()).toString();
	}

    /**
     * Returns the counter value embedded in a stored registration number. Only a 13-character
     * value is parsed, from its last six characters; null, empty or any other length gives 0,
     * which callers treat as nothing to reuse. Integer.parseInt throws if those six characters are
     * not digits.
     */
    private int getRegNumberFromRegNo(String szRegNo) {
        String  result;
        int szRegNoLength;
        int nLength;
        if (szRegNo == null || szRegNo.length() == 0)
            return 0;

        if ((szRegNoLength = szRegNo.length()) == 13) {
            nLength = 6;
            result = szRegNo.substring(szRegNoLength - nLength);
            return Integer.parseInt(result);
        }

        return 0;
    }

    /**
     * Issues the audit number for an approval. A non-zero audit number already on the approval is
     * returned as it is. Otherwise a kind 9 ID is drawn for year plus department code and written
     * back to the approval, which commits. The method's own tm is closed on every path.
     */
    public int getAuditDocNumber(HS_ID hsDeptID, HS_ID hsApprID,
                IntHolder ulNumber, boolean bServerCalled) {

        int rc = 0;
        StringBuffer    docPattern  =   new StringBuffer();
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum] getAuditDocNumber Start hsDeptID =" + hsDeptID);
        }
        int         svrID;

        TManagerIF tm =    TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        // Remote forwarding here depends on isLocalDocNumbering, whose default is false, unlike
        // the true default read in the first getDocNumber.
        svrID = orgDao.getDeptSvID(tm, hsDeptID);

        //*-------------------------------------------------------*
        //svrID가 로컬 서버가 아닌 경우는 SERVER호출. - 외부 라즈처리
        //*-------------------------------------------------------*
        if (svrID != ConnectionSourceRepository.getLocalServerId() && isLocalDocNumbering(svrID)) {
            if (bServerCalled == true || svrID < 0) {
                logger.error("Invalid Server ID hsDeptID = " + hsDeptID);
                rc = 1225;
            }else {
                rc = getDocNumberOtherServer(hsDeptID, hsApprID, svrID, ulNumber);
            }
        } else {
            // The audit year always comes from today, not from the draft date.
            uwCurYear = getDocNumYear();

            rc = getDocPattern(9, hsDeptID, docPattern, null);

            if (rc == 0) {
                IDInfo idinfo = new IDInfo(9, docPattern.toString(), 1);
                ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
                ApprovalInfo approvalInfo = new ApprovalInfo();
                // Bit 21 matches the attribute index that updateAuditNoApproval writes, so the
                // stored audit number is what gets checked for reuse.
                approvalInfo.bs.set(21);
                apprFindDao.getApprovalInfoByApprID(tm, hsApprID, approvalInfo);

                if(logger.isDebugEnabled()){
                    logger.debug("[DocNum.getAuditDocNumber] approvalInfo.ulAuditNo = " + approvalInfo.ulAuditNo);
                }
                if(approvalInfo.ulAuditNo != 0) {
                    ulNumber.setValue(approvalInfo.ulAuditNo);
                    if(logger.isDebugEnabled()){
                        logger.debug("[DocNum.getAuditDocNumber] reused audit number = " + ulNumber.getValue() + ", rc = " + rc);
                    }
                } else {
                    rc = IDManager.getID(tm, idinfo);
                    if(rc == 0) {
                        ulNumber.setValue(ulDocNumBase + idinfo.nID);
                    } else {
                        EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getAuditDocNumber]");
                        tm.rollback();
                        tm.closeConnection();
                        return rc;
                    }
                    // Writes the new number to the approval and commits or rolls back inside
                    // updateAuditNoApproval. ulNumber already holds the number when that write
                    // runs.
                    rc = updateAuditNoApproval(hsApprID, ulNumber, tm, approvalInfo);
                    if(rc != 0) {
                        EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getAuditDocNumber]");
                    }
                }
                idinfo = null;
            } else {
                EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getAuditDocNumber.getDocPattern]");
            }
        }

        tm.closeConnection();

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum] getAuditDocNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
        }
        return  rc;
    }

    /**
     * Issues the deliberation number, kept in the same audit-number field of the approval. A
     * non-zero stored value is reused. Otherwise the stored ID format for kind 15 must match the
     * department ID, or 3445 is returned, and a new kind 15 ID keyed by the department ID string
     * is drawn and written back.
     */
    public int getDeliberationNumber(HS_ID hsDeptID, HS_ID hsApprID,
                IntHolder ulNumber, boolean bServerCalled) {

        int rc = 0;

        StringBuffer    docPattern  =   new StringBuffer();
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum] getDeliberationNumber Start hsDeptID =" + hsDeptID);
        }

        int         svrID;

        TManagerIF tm =    TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

        svrID = orgDao.getDeptSvID(tm, hsDeptID);

        //*-------------------------------------------------------*
        //    svrID가 로컬 서버가 아닌 경우는 SERVER호출. - 외부 라즈처리
        //*-------------------------------------------------------*

        if (svrID != ConnectionSourceRepository.getLocalServerId() && isLocalDocNumbering(svrID)) {
            if (bServerCalled == true || svrID < 0) {
                logger.error("Invalid Server ID hsDeptID = " + hsDeptID);
                rc = 1225;
            } else {
                rc = getDocNumberOtherServer(hsDeptID, hsApprID, svrID, ulNumber);
            }
        } else {
            StringBuffer sbIDFormat = new StringBuffer();
            IDMgrDAOIF dao = DAOFactory.getDAOFactory().getIDMgrDAO();
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
            ApprovalInfo approvalInfo = new ApprovalInfo();
            approvalInfo.bs.set(21);
            apprFindDao.getApprovalInfoByApprID(tm, hsApprID, approvalInfo);

            if(approvalInfo.ulAuditNo != 0) {
                ulNumber.setValue(approvalInfo.ulAuditNo);
                if(logger.isDebugEnabled()){
                    logger.debug("[DocNum.getDeliberationNumber] reused Deliberation number = " + ulNumber.getValue() + ", rc = " + rc);
                }
            } else if ((rc = dao.selectIDFormat(tm, 15, sbIDFormat)) == 0) {
                // The comparison relies on HS_ID.equals accepting the stored format string; a
                // department that does not match gets 3445.
                if(hsDeptID.equals(sbIDFormat.toString())){
                    // No year is involved here, because kind 15 patterns are only the department
                    // ID string.
                    rc = getDocPattern(15, hsDeptID, docPattern, null);

                    if (rc == 0) {
                        IDInfo idinfo = new IDInfo(15, docPattern.toString(), 1);
                        rc = IDManager.getID(tm, idinfo);
                        if(rc == 0) {
                            ulNumber.setValue(ulDocNumBase + idinfo.nID);
                        } else {
                            EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getDeliberationNumber]");
                            tm.rollback();
                            tm.closeConnection();
                            return rc;
                        }
                        idinfo = null;
                        rc = updateAuditNoApproval(hsApprID, ulNumber, tm, approvalInfo);
                        if(rc != 0) {
                            EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getDeliberationNumber]");
                        }
                    } else {
                        EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getDeliberationNumber.getDocPattern]");
                    }
                } else {
                    rc = 3445;
                    EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getDeliberationNumber.checkDept]");
                }
            } else {
                EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.getDeliberationNumber.selectIDFormat]");
            }
        }

        tm.closeConnection();

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum] getDeliberationNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
        }
        return  rc;
    }

    /**
     * Reads Sanction/LocalDocNumbering with a default of false; svrID appears only in the debug
     * line.
     */
    private boolean isLocalDocNumbering(int svrID) {
        boolean localDocNumbering = InitProperty.getProfileBool("Sanction", "LocalDocNumbering", false);

        logger.debug(new StringBuffer().append(
                "[DocNum.getDeliberationNumber] svrID:").append(svrID)
                .append(", LocalServerId:").append(
                        ConnectionSourceRepository.getLocalServerId()).append(
                        ", localDocNumbering:").append(localDocNumbering)
                .toString());
        return localDocNumbering;
    }

    /**
     * Queues an update of attribute 21 on the approval identified by attribute 0, then runs it at
     * once. It commits on 0 and rolls back otherwise; the caller still closes tm.
     */
    private int updateAuditNoApproval(HS_ID hsApprID, IntHolder ulNumber,
            TManagerIF tm, ApprovalInfo approvalInfo) {
        SetField.setAttr(approvalInfo, 0, hsApprID);
        SetField.setAttr(approvalInfo, 21, ulNumber.getValue());
        approvalInfo.setOPType(2);
        DMLMaker.setSql(approvalInfo, tm);

        int rc = tm.exeTransaction();
        if (rc == 0)
            tm.commit();
        else {
            EL.DisplayErrorCode(rc, "Transaction failed.", "[DocNum.updateAuditNoApproval]");
            tm.rollback();
        }
        return rc;
    }

	/**
	 * Forwards the request to server svrID through an ApprMsgStub bound to that server's
	 * connection source. The number type, message type and folder ID sent are zero or empty. The
	 * remote side fills ulNumber, and its status comes back through the ReturnCode holder.
	 */
	private int getDocNumberOtherServer(HS_ID hsDeptID, HS_ID hsApprID,
	            int svrID, IntHolder ulNumber) {
	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getDocNumberOtherServer Start hsDeptID=" + hsDeptID + ", svrID=" + svrID);
	    }

		short		uwNumType = 0;
		short		uwMsgType = 0;
		HS_ID		hsFldrID = new HS_ID();

		ReturnCode  rc = new ReturnCode();
		StringBuffer szClassNo = new StringBuffer();
	    ApprMsgStub  ams = new ApprMsgStub();

	    ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));

	    ams.OnGetOtherServerDocNumber(uwNumType, uwMsgType, hsDeptID, hsApprID,
										hsFldrID, rc, ulNumber, szClassNo);
	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getDocNumberOtherServer End ulNumber=" + ulNumber.getValue());
	    }
	    return rc.getValue();
	}

    /**
     * Variant for callers that fix the numbering year themselves. uwYear overrides uwCurYear and
     * stays in the field for later calls on this instance.
     */
    public int getDocNumber(TManagerIF tm, HS_ID hsDeptID, IntHolder ulNumber,
    		StringBuffer sbDeptCode, short uwYear) {

    	int rc = 0;

    	uwCurYear = uwYear;
    	rc = getDocNumber(tm, hsDeptID, ulNumber,
    			sbDeptCode);

    	return rc;
    }

    /**
     * Draws a kind 6 department number on the caller's tm. It rolls back on a getID failure but
     * leaves commit and close to the caller. sbDeptCode, when given, receives the department code
     * used in the pattern.
     */
    public int getDocNumber(TManagerIF tm, HS_ID hsDeptID, IntHolder ulNumber,
            	StringBuffer sbDeptCode) {
	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum.getDocNumber] START. hsDeptID:" + hsDeptID);
	    }
        int rc = 0;

        StringBuffer    docPattern  =   new StringBuffer();

        // Only a year that is still zero is recomputed, so a year set by an earlier call or by the
        // overload above is kept.
        if(uwCurYear == 0)
            uwCurYear = getDocNumYear();

        // The public getDocPattern used here takes its own transaction manager from
        // TManagerFactory for the department lookup rather than using tm.
        rc = getDocPattern(6, hsDeptID, docPattern, sbDeptCode);

        if (rc == 0) {
            if (rc == 0) {
                IDInfo idinfo = new IDInfo(6, docPattern.toString(), 1);

                rc = IDManager.getID(tm, idinfo);

                if(rc == 0) {
                    ulNumber.setValue(ulDocNumBase + idinfo.nID);
                }

                if (rc != 0) {
                    tm.rollback();
                }

                idinfo = null;
            }
        }

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum.getDocNumber] END. ulNumber:" + ulNumber.getValue() + ", rc:" + rc);
	    }
        return  rc;
	}

    /*----------------------------------------------------------*/
    /*    함수명    getBroadDocNumber                               */
    /*                                                            */
    /*    함수설명    방송문서번호 채번.                                */
    /*    매개변수    hsDeptID 문서번호가 발생한 부서ID,                 */
    /*    nIDCnt 채번된 개수, aBroadNum 채번된 번호를 받을 배열법      */
    /*    return값    0 이면 성공, 이외의 값은 오류                     */
    /*----------------------------------------------------------*/
    public int getBroadDocNumber(HS_ID hsDeptID, int nIDCnt, ArrayList aBroadNumber) {
        // Draws nIDCnt consecutive broadcast numbers in one getID call and adds them to
        // aBroadNumber as StringBuffers; earlier list contents stay. It commits or rolls back and
        // closes its own transaction manager.
        int    rc                 = 0;
        StringBuffer    docPattern  =   new StringBuffer();

        if(logger.isDebugEnabled()){
            logger.debug("getBroadDocNumber Start hsDeptID =" + hsDeptID + " nIDCnt =" + nIDCnt);
        }

        // Kind 7 patterns put the department code first and add the year after it, except that for
        // year 2003 the code is used alone.
        uwCurYear = getDocNumYear();

        rc = getDocPattern(7, hsDeptID, docPattern, null);

        if (rc == 0) {
            if (rc == 0) {
                TManagerIF tm = TManagerFactory.getInstance();
                // The count passed to IDInfo is nIDCnt, and the loop below treats idinfo.nID as
                // the first of that many numbers.
                IDInfo idinfo = new IDInfo(7, docPattern.toString(), nIDCnt);
                int nID = 0;

                rc = IDManager.getID(tm, idinfo);

                if(rc == 0) {
                        nID = idinfo.nID;
                        DecimalFormat df = new DecimalFormat("000000");
                    // Example: nID 41 and nIDCnt 3 give 000041, 000042 and 000043. Values over six
                    // digits keep their full length.
                    for(int i=0; i < nIDCnt; i++) {
                        // 자리수 6자리 맞추기
                        StringBuffer    sbBroad = new StringBuffer();
                        sbBroad.append(df.format((long)nID).toString());

                        aBroadNumber.add(sbBroad);
                        nID++;
                    }
                }

                if(rc == 0)
                    tm.commit();
                else
                    tm.rollback();
                tm.closeConnection();
                tm = null;
                idinfo = null;
            }
        }

        if(logger.isDebugEnabled()){
            logger.debug("getBroadDocNumber End  rc ="+rc);
        }
        return  rc;
    } // getBroadDocNumber

    /**
     * 증권번호 채번.
     * @return Error Code.
     */
	public int getPolicyNumber(HS_ID hsFldrID, HS_ID hsApprID, IntHolder ulNumber) {

		// Issues the policy number for an approval. A value already stored as a process variable
		// is parsed and reused. On lookup code 3202 a new kind 10 ID for year plus folder ID is
		// drawn and stored as POLICY_NO. Any other code is rolled back and returned.
		int	rc = 0;
	    StringBuffer    docPattern  =   new StringBuffer();

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getPolicyNumber Start hsFldrID =" + hsFldrID);
	    }

		uwCurYear = getDocNumYear();

		// The pattern is the numbering year followed by the folder ID string.
		docPattern.append(uwCurYear).append(hsFldrID.toString());

		TManagerIF  tm = TManagerFactory.getInstance();
		ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
		ApprProcVariableInfo apvi = new ApprProcVariableInfo();
		rc = apprFindDao.getApprProcVariable(tm, hsApprID, apvi);

		if (rc == 0) {
			// getNumFromValue reads six digits after a 20-character prefix, the layout written
			// below.
			int	nID = getNumFromValue(apvi.getValue());
			ulNumber.setValue(ulDocNumBase + nID);
		}
		else if (rc == 3202) {
			IDInfo idinfo = new IDInfo(10, docPattern.toString(), 1);
			rc = IDManager.getID(tm, idinfo);

			if(rc == 0) {
				ulNumber.setValue(ulDocNumBase + idinfo.nID);
			} else {
				EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getPolicyNumber]");
				tm.rollback();
				tm.closeConnection();
				return rc;
			}

			String	szVarName = "POLICY_NO";
			StringBuffer szVarValue = new StringBuffer();
	        DecimalFormat fmt = new DecimalFormat("000000");
            // The stored value is the folder ID followed by the six-digit ID, such as the folder
            // string plus 000042. Reading it back relies on the folder part being 20 characters.
            szVarValue.append(hsFldrID.toString()).append(fmt.format((long)idinfo.nID));

			ApprDAOIF appr = DAOFactory.getDAOFactory().getApprDAO();
			// The insert runs in a transaction begun here, and the code from exeTransaction
			// decides the commit or rollback below.
			tm.beginTransaction();
			appr.insertApprprocvariable(tm, hsApprID, szVarName, szVarValue.toString());
			rc = tm.exeTransaction();
			idinfo = null;
		}

		if (rc == 0)
			tm.commit();
		else
			tm.rollback();
		tm.closeConnection();

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getPolicyNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
	    }
        return  rc;
	}

    /**
     * 공적출판물 채번.
     * @return Error Code.
     */
	public int getNoticePublicNumber(TManagerIF tm, int nApplID, int nYear, HS_ID hsFldrID, String szTitle,
                    HS_ID hsApprID, IntHolder ulNumber) {

		// Same flow as getPolicyNumber, but on the caller's tm, which is committed or rolled back
		// here and not closed. An existing notice record is parsed and reused. On code 3202 a new
		// kind 10 ID for nYear plus folder ID is drawn and a notice record is inserted.
		int	rc = 0;
	    StringBuffer    docPattern  =   new StringBuffer();

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getNoticePublicNumber Start : nYear + hsFldrID =" + nYear +
        														hsFldrID.toString());
	    }
		// Same year-plus-folder layout and ID kind 10 as getPolicyNumber, but the year comes from
		// nYear instead of getDocNumYear.
		docPattern.append(nYear).append(hsFldrID.toString());

		ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
		ApprNoticePublicInfo anpi = new ApprNoticePublicInfo();
		rc = apprFindDao.getApprNoticePublicInfo(tm, hsApprID, anpi);

		if (rc == 0) {
			int	nID = getNumFromValue(anpi.getSzNpNo());
			ulNumber.setValue(ulDocNumBase + nID);
		}
		else if (rc == 3202) {
			IDInfo idinfo = new IDInfo(10, docPattern.toString(), 1);
			rc = IDManager.getID(tm, idinfo);

			if(rc == 0) {
				ulNumber.setValue(ulDocNumBase + idinfo.nID);
			} else {
				EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getNoticePublicNumber]");
				tm.rollback();
				// A getID failure triggers only a rollback; the caller's tm stays open.
				return rc;
			}

			StringBuffer szNpNo = new StringBuffer();
	        DecimalFormat fmt = new DecimalFormat("000000");
            szNpNo.append(hsFldrID.toString()).append(fmt.format((long)idinfo.nID));

            // The record flag is N for application 14100, P for 14200 and X for any other
            // application ID.
            String szNpFlag = "X";
            String szNpEtc = "";
            if (nApplID == 14100) szNpFlag = "N";	//공고
            else if (nApplID == 14200) szNpFlag = "P";

			ApprDAOIF appr = DAOFactory.getDAOFactory().getApprDAO();
			tm.beginTransaction();
			appr.insertApprNoticePublicInfo(tm, hsApprID, szNpFlag, szNpNo.toString(), szTitle, szNpEtc);
			rc = tm.exeTransaction();
			idinfo = null;
		}

		if (rc == 0)
			tm.commit();
		else
			tm.rollback();

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getNoticePublicNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
	    }
        return  rc;
	}


	/**
	 * The stored value is the folder id string (20 characters) followed by six digits. Example:
	 * 20 characters + "000042" gives 42. A value shorter than 26 gives 0, and anything past
	 * position 26 is ignored.
	 */
	private int	getNumFromValue(String szPolicyNum){
		int	nID = 0;
		if(szPolicyNum == null || szPolicyNum.length() < 26) {
			//선언 부분에서 0으로 초기화 되었음.
		}
		else {
			// Integer.parseInt throws if those six characters are not digits.
			nID = Integer.parseInt(szPolicyNum.substring(20, 26));
		}

		return nID;
	}

    /**
     * Public form that takes its transaction manager from TManagerFactory and passes it to the
     * private overload.
     */
    public int getDocPattern(int ulIDType, HS_ID hsDeptID, StringBuffer docPattern, StringBuffer sbDeptCode) {
        TManagerIF tm = TManagerFactory.getInstance();
        return  getDocPattern(tm, ulIDType, hsDeptID, docPattern, sbDeptCode);
    }

    /**
     * Appends to docPattern the key that IDManager counts under for ulIDType, using the department
     * loaded through tm and the current uwCurYear. Unknown types return 1225, and sbDeptCode
     * receives the department code only on success.
     */
    private int getDocPattern(TManagerIF tm, int ulIDType, HS_ID hsDeptID,
                                StringBuffer docPattern, StringBuffer sbDeptCode) {
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocPattern] START. ulIDType:" + ulIDType + ", hsDeptID:" + hsDeptID);
        }
        int rc = 0;

        Dept hsDept = new Dept();

        rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, hsDept);

        if (rc == 0) {
            // Examples with year 2024 and code A100: kinds 6 and 9 give 2024A100, kind 7 gives
            // A1002024 (A100 alone in 2003), and kind 15 gives the department's HS_ID string.
            switch (ulIDType){
                case 6:
                    docPattern.append(uwCurYear).append(hsDept.szCode);
                    break;
                case 7:
                    if(uwCurYear == 2003)
                        docPattern.append(hsDept.szCode);
                    else
                        docPattern.append(hsDept.szCode).append(uwCurYear);
                    break;
                case 9:
                    docPattern.append(uwCurYear).append(hsDept.szCode);
                    break;
                case 15:
                    docPattern.append(hsDept.hsID.toString());
                    break;
                default:
                    rc = 1225;
                    break;
            }
        }

        if(rc == 0 && sbDeptCode != null) {
            sbDeptCode.append(hsDept.szCode);
        }
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocPattern] END. docPattern:" + docPattern.toString() + ", rc:" + rc);
        }
        return  rc;
    }

    /**
     * Today's numbering year: the current calendar year, or one less when today falls before this
     * year's configured start date. With start 4/1, today 2024-02-10 gives 2023 and today
     * 2024-04-01 gives 2024.
     */
    public short getDocNumYear(){
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocNumYear] START, nStartMonth = " + nStartMonth + ", nStartDay = " + nStartDay);
        }
        HDDate hdNow = new HDDate(System.currentTimeMillis());
        // HDDate takes a year counted from 1900 and a zero-based month, as the +1900 and -1 here
        // show.
        HDDate hdStartDate = new HDDate(hdNow.getYear(), nStartMonth - 1, nStartDay);
        int nCurYear = hdNow.getYear() + 1900;

        if(hdNow.before(hdStartDate))
            nCurYear--;

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocNumYear] END, nCurYear = " + nCurYear);
        }
        return (short)nCurYear;
    }

    // 상신일을 기준으로 채번 연도를 구함
    public short getDocNumYear(HDDate tDraftDate){
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocNumYear(1)] START, nStartMonth = " + nStartMonth + ", nStartDay = " + nStartDay + ", tDraftDate = " + tDraftDate.toString());
        }
        HDDate hdNow = new HDDate(System.currentTimeMillis());
        HDDate hdStartDate = new HDDate(hdNow.getYear(), nStartMonth - 1, nStartDay);
        int nCurYear = hdNow.getYear() + 1900;

        PropUtils putils = new PropUtils();
        // hdNow.set changes only the date being compared; nCurYear was already taken from today.
        if(putils.getBooleanProperty("jhoms.approval.getdocnumdraftyear", true))
            hdNow.set(tDraftDate);

        if(hdNow.before(hdStartDate))
            nCurYear--;

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.getDocNumYear(1)] END, nCurYear = " + nCurYear);
        }
        return (short)nCurYear;
    }

	/**
     * 1. 조사번호 채번.
     * @return Error Code.
     */

	public int getExamNumber(HS_ID hsDeptID, HS_ID hsApprID, short uwExamType, short uwExamSubType, IntHolder ulNumber) {

		// Self-contained form: it opens a transaction manager, commits on 0 and rolls back
		// otherwise, then closes it.
		TManagerIF	tm = TManagerFactory.getInstance();
		int	rc = getExamNumber(tm, hsDeptID, hsApprID, uwExamType, uwExamSubType, ulNumber);
		if (rc == 0)
			tm.commit();
		else
			tm.rollback();

		tm.closeConnection();
		if (tm != null) tm = null;

		return rc;
	}

	/**
	 * Issues the examination number of a participant department on the caller's tm, without
	 * committing. The approval must have cExternalDocFlag '0' and hsDeptID must be one of its
	 * participants, or 3000 is returned. A stored signer registration number is reused; when it is
	 * empty, a kind 4 ID for the exam pattern is drawn and stored on the participant.
	 */
	public int getExamNumber(TManagerIF tm, HS_ID hsDeptID, HS_ID hsApprID, short uwExamType, short uwExamSubType, IntHolder ulNumber) {

	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getExamNumber start");
	    }

		int	rc = 0;
	    // Computing the pattern also resets uwCurYear to today's numbering year.
	    String  examPattern  =   getExamPattern(hsDeptID, uwExamType, uwExamSubType);

		ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
	    ApprovalInfo    approvalInfo       =   new ApprovalInfo();
	    approvalInfo.bs.set(26);

		rc = apprFindDao.getApprovalInfoByApprID(tm, hsApprID, approvalInfo);
	    if (rc == 0) {
		    if (approvalInfo.cExternalDocFlag == '0'){
		        // Flow and participants are loaded into the same approvalInfo, so
		        // getParticipantInfo can find the department's entry.
		        rc = apprFindDao.getFlowByApprID(tm, hsApprID, approvalInfo);
		        if (rc == 0) {
		        	rc = apprFindDao.getParticipantInfoByApprID(tm, hsApprID, approvalInfo);
			        if(rc == 0) {
			            ParticipantInfo pi = approvalInfo.getParticipantInfo(hsDeptID);

			            if(pi != null) {
			                String  szExamNumber    =   pi.getSignerRegNo();
			                if(logger.isDebugEnabled()){
			                    logger.debug("[DocNum.getExamNumber] pi.getSzSignerRegNo() = " + szExamNumber);
			                }
			                if(szExamNumber != null && szExamNumber.length() > 0) {
			                    // Only a 40-character value is parsed. With a four-digit year, two
			                    // five-digit types and the six-digit ID, that length needs a
			                    // 20-character department ID string in the pattern.
			                    int     nID = getExamNumberFromSignerRegNo(szExamNumber);
			                    // A non-empty value that does not parse to a non-zero number falls
			                    // through with ulNumber unchanged and rc 0.
			                    if(nID != 0) {
			                        ulNumber.setValue(ulDocNumBase + nID);
			                        if(logger.isDebugEnabled()){
			                            logger.debug("[DocNum.getExamNumber] reused doc number = " + ulNumber.getValue() + ", rc = " + rc);
			                        }
			                        return rc;
			                    }
			                } else {
					            IDInfo idinfo = new IDInfo(4, examPattern, 1);
					            rc = IDManager.getID(tm, idinfo);
					            if(rc == 0) {
					            	ulNumber.setValue(ulDocNumBase + idinfo.nID);
					            } else {
					            	EL.DisplayErrorCode(rc, "getID error.", "[DocNum.getExamNumber]");
					            	return rc;
					            }
					            DecimalFormat   df  =   new DecimalFormat("000000");
					            // The stored value is the exam pattern plus the six-digit ID. It
					            // is written to participant attribute 20 and run at once with
					            // tm.execute.
					            String	sznumber = new StringBuffer().append(examPattern).append(df.format((long)idinfo.nID).toString()).toString();
					            SetField.setAttr(pi, 20, sznumber);
					            pi.setOPType(2);
			                    DMLMaker.setSql(pi, tm);
			                    rc = tm.execute();
			                }
			            } else {
			            	rc = 3000;
			                if(logger.isDebugEnabled()){
			                    logger.debug("[DocNum] getExamNumber : ParticipantInfo is not exist : deptid = " + hsDeptID.toString() + " : rc =" + rc);
			                }
			            }
			        }
		        }
		    }
		    else{
		    	rc = 3000;
		        if(logger.isDebugEnabled()){
		            logger.debug("[DocNum] getExamNumber : approvalInfo.cExternalDocFlag is not zero : rc =" + rc);
		        }
		    }
	    }
	    if(logger.isDebugEnabled()){
	        logger.debug("[DocNum] getExamNumber End ulNumber = " + ulNumber.getValue() + " rc =" + rc);
	    }
        return  rc;
	}

    /**
     * Same last-six-digits rule as getRegNumberFromRegNo, but for 40-character signer registration
     * numbers; any other length gives 0.
     */
    private int getExamNumberFromSignerRegNo(String szSignerRegNo) {
        String  result;
        int nLength;
        int szSignerRegNoLength;
        if (szSignerRegNo == null || szSignerRegNo.length() == 0)
            return 0;

        if ((szSignerRegNoLength = szSignerRegNo.length()) == 40) {
            nLength = 6;
            result = szSignerRegNo.substring(szSignerRegNoLength - nLength);
            return Integer.parseInt(result);
        }

        return 0;
    }

    /**
     * Builds the numbering year, the department ID string, then the exam type and subtype, each
     * zero-padded to five digits. For 2024, type 3 and subtype 1 this gives 2024 + department ID +
     * 00003 + 00001. It writes uwCurYear as a side effect.
     */
    String getExamPattern(HS_ID hsDeptID, short uwExamType, short uwExamSubType){
        StringBuffer    docPattern  =   new StringBuffer();
        uwCurYear = getDocNumYear();
        DecimalFormat   df  =   new DecimalFormat("00000");

        // 년+부서코드
        docPattern.append(uwCurYear).append(hsDeptID.toString());
        //  Type
        docPattern.append(df.format((long)uwExamType).toString());
        //  SubType
        docPattern.append(df.format((long)uwExamSubType).toString());

        return  docPattern.toString();
    }

    /**
     * Removes a department number's temp-table entry for approvals of types 1, 2, 3 and 7; other
     * types return 0 without touching the table. The key is rebuilt from the stored registration
     * number: the first seven characters form the format and the last six the ID.
     */
    public int deleteIDFromTempTable(ApprovalInfo info, TManagerIF tm) {
        int    rc                 = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.deleteIDFromTempTable] START. info.ulApprovalType:" + info.ulApprovalType);
        }

        if (info.ulApprovalType == 1 ||
                info.ulApprovalType == 2 ||
                info.ulApprovalType == 3 ||
                info.ulApprovalType == 7) {

	        //  doc number
            int nID_KIND                = 6;
            StringHolder  shIDFormat    =   new StringHolder();
            int nCurID = getRegNumberFromRegNo(info.szRegNo, shIDFormat);
            // This uses the calendar year of the approval date, not the shifted numbering year.
            // Approval year 2024 and ABCDEFG000042 give format 2024ABCDEFG and ID 42, the
            // year-first shape that getDocPattern builds for kind 6.
            String szIDFormat           = new StringBuffer().append(1900+info.tApprovalDate.getYear()).append(shIDFormat.getValue()).toString();
            if(logger.isDebugEnabled()){
                logger.debug("[DocNum.deleteIDFromTempTable] nID_KIND=" + nID_KIND);
                logger.debug("[DocNum.deleteIDFromTempTable] szIDFormat=" + szIDFormat);
                logger.debug("[DocNum.deleteIDFromTempTable] nCurID=" + nCurID);
            }

            IDInfo idinfo = new IDInfo(nID_KIND, szIDFormat, 1);
            idinfo.hsID.ulID = nCurID;
            idinfo.nID = nCurID;

            rc = IDManager.deleteIDFromTempTable(tm, idinfo);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.deleteIDFromTempTable] END. rc:" + rc);
        }
        return  rc;
    }

    /**
     * Splits a 13-character registration number into its first seven characters, put in
     * shIDFormat, and the trailing six-digit number. Other lengths return 0 and leave shIDFormat
     * unset.
     */
    private int getRegNumberFromRegNo(String szRegNo, StringHolder shIDFormat) {
        String  result;
        int szRegNoLength;
        int nLength;
        if (szRegNo == null || szRegNo.length() == 0)
            return 0;

        if ((szRegNoLength = szRegNo.length()) == 13) {
            nLength = 6;
            shIDFormat.setValue(szRegNo.substring(0, szRegNoLength - nLength));
            result = szRegNo.substring(szRegNoLength - nLength);
            return Integer.parseInt(result);
        }

        return 0;
    }

    /**
     * 간편결재 채번 관련 작업을 처리함.
     * @param tm
     * @param ulActionType      채번작업 형태(1: 현재채번값 확인, 2:채번, 3: 사용자지정채번)
     * @param hsDeptID          부서 HS_ID
     * @param hsApprID          문서 HS_ID
     * @param ulDocNumber       ulActionType이 3일때만 사용 (지정채번번호)
     * @param ulNumber          채번번호가 돌아오는 변수
     * @param sbReceiptNumber   기안부서코드 (접수번호생성시 필요)
     * @return                  함수처리후 리턴값
     */
    public int procSimpleApprDocNumber(TManagerIF tm, int ulActionType, HS_ID hsDeptID, HS_ID hsApprID, int ulDocNumber, IntHolder ulNumber, StringBuffer sbReceiptNumber) {
        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.procSimpleApprDocNumber] START. ulActionType:" + ulActionType + ", hsDeptID:" + hsDeptID + ", hsApprID:" + hsApprID + ", ulDocNumber:" + ulDocNumber);
        }

        int rc = 0;

        uwCurYear = getDocNumYear();

        int IDType = 6;

        StringBuffer    docPattern  =   new StringBuffer();

        // Builds the kind 6 key on the caller's tm and fills sbReceiptNumber with the department
        // code. A failure here is only reported, and rc is then replaced by the result of the
        // chosen action.
        rc = getDocPattern(tm, IDType, hsDeptID, docPattern, sbReceiptNumber);
        if(0 != rc) {
            EL.DisplayErrorCode(rc, "getDocPattern is faild. hsDeptID:" + hsDeptID, "[DocNum.procSimpleApprDocNumber]");
        }

        IDInfo idinfo = new IDInfo(IDType, docPattern.toString(), 1);

        switch(ulActionType){
        case 1:
            // Action 1 reads the counter's current value for the key into ulNumber.
            rc = getCurrentDocNumber(tm, idinfo, ulNumber);
            break;
        case 2:
            // Action 2 runs the full department numbering, which uses its own transaction manager
            // and commits; tm and idinfo are not used for it.
            rc = getDocNumber(hsDeptID, hsApprID, ulNumber, false);
            break;
        case 3:
            // Action 3 first reads the current value. Only if that succeeds is ulDocNumber passed
            // to initializeID for the same kind and format, and ulDocNumber is returned in
            // ulNumber: 120 in gives 120 out.
            rc = getCurrentDocNumber(tm, idinfo, ulNumber);
            if(0 == rc) {
                rc = updateDocNumber(tm, idinfo, ulDocNumber);
                if(0 == rc){
                    ulNumber.setValue(ulDocNumber);
                }
            }
            break;
        default:
            // Any other action type returns 3414.
            rc = 3414;
            EL.DisplayErrorCode(rc, "actionType is invaild type. ulActionType:" + ulActionType, "[DocNum.procSimpleApprDocNumber]");
            break;
        }

        if(logger.isDebugEnabled()){
            logger.debug("[DocNum.ProcSimpleApprDocNumber] END. rc:" + rc);
        }
        return rc;
    }

    /**
     * Calls initializeID with the kind and format held in idinfo and returns its code unchanged.
     */
    private int updateDocNumber(TManagerIF tm, IDInfo idinfo, int ulDocNumber) {
        return DAOFactory.getDAOFactory().getIDMgrDAO().initializeID(tm, idinfo.nIDKind, idinfo.szIDFormat, ulDocNumber);
    }

    /**
     * Calls selectID for idinfo's kind and format, which fills inhUlID, and returns its code.
     */
    private int getCurrentDocNumber(TManagerIF tm, IDInfo idinfo, IntHolder inhUlID) {
        return DAOFactory.getDAOFactory().getIDMgrDAO().selectID(tm, idinfo.nIDKind, idinfo.szIDFormat, inhUlID);
    }
}
