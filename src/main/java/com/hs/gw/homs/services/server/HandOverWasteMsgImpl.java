/*
 * Handles three remote approval requests, and each follows the same path. It reads a short item
 * count from the transport's input stream and fills the caller's HNetMarshalArrayList with that
 * many HS_ID values. It then gets a transaction manager from TManagerFactory, passes an iterator
 * over the IDs to an AnsiHandOverWasteDAO routine and commits with exeTransaction. Every path
 * through the shared try/finally stores its result in the ReturnCode argument: 0 on success, 4006
 * when no transaction manager is available, a TaskFailException's own code, or 3000 for any other
 * exception. The two methods that need a non-empty list return 3411 directly when the count is 0.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.HandOverWasteMsgIF;
import com.hs.gw.service.handoverwaste.dao.AnsiHandOverWasteDAO;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Server-side HandOverWasteMsgIF implementation; getTransport() from ProxyBase supplies the stream
 * the array items are read from.
 */
public class HandOverWasteMsgImpl extends ProxyBase implements
        HandOverWasteMsgIF {
    static Logger logger = Logger.getLogger(ApprMsgImpl.class);

    public HandOverWasteMsgImpl() {
    }

    /**
     * Approves hand-over items for a department, target folder application and year; an empty ID
     * list is not rejected here and is routed to HandOverApprovalALL instead.
     */
    public void OnHandOverApproval(HS_ID hsDeptID, int nTgtFldrApplID,
            String szYear, HNetMarshalArrayList ArrayApprID,
            ReturnCode retCode) {
        int rc = 0;
        TManagerIF tm = null;
        int nApprCount = 0;
        
        // Server 에 매개변수 수신
        HNetTransport trans = getTransport();
        java.io.InputStream in = trans.getInputStream();
        
        // The count arrives as a short ahead of the items; it must be read first because it
        // decides how many HS_ID placeholders are created before the items are unmarshalled.
        nApprCount = ArrayApprID.unmarshalItemCountAsShort(in);
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnHandOverApproval]" + " hsDeptID = " +
                                   hsDeptID + ", hsTgtFldrApplID = " + 
                                   nTgtFldrApplID + ", szYear = " + 
                                   szYear + ", ApprIDCount = " + nApprCount);

        try {
            // 비지니스 로직 수행
            for(int i =0 ; i < nApprCount; i++ ) {
                // One blank HS_ID per announced item, so a count of 3 gives three empty entries,
                // which unmarshal(in) below then reads the stream into.
                HS_ID sID = new HS_ID();
                ArrayApprID.add(sID);
            }
            ArrayApprID.unmarshal(in);
            
            // The iterator is passed to the DAO together with nApprCount, so the DAO walks the IDs
            // just unmarshalled.
            Iterator lIter = ArrayApprID.iterator();

            tm = TManagerFactory.getInstance();
            if ( tm == null ) {
                rc = 4006;
                EL.DisplayErrorCode(rc, " tm is null",
                                           "[HandOverWasteMsgImpl.OnHandOverApproval]");
                // Returning from inside try still runs the finally block, so the caller receives
                // 4006; only the trailing debug log is skipped.
                return;
            }
            
            // With a count of 0 the iterator is empty and the ALL variant is called; any other
            // count uses the per-ID HandOverApproval.
            if(nApprCount == 0)
                rc = AnsiHandOverWasteDAO.HandOverApprovalALL(tm, hsDeptID, nTgtFldrApplID, szYear, nApprCount, lIter);
            else
                rc = AnsiHandOverWasteDAO.HandOverApproval(tm, hsDeptID, nTgtFldrApplID, szYear, nApprCount, lIter);
                
            // DAO work is committed only when it reports 0; a failed commit is rolled back and its
            // code returned, while a nonzero DAO code is logged and returned without calling
            // exeTransaction.
            if ( rc == 0 ) {
                rc = tm.exeTransaction();
                if ( 0 != rc ) {
                    tm.rollback();
                    EL.DisplayErrorCode( rc, "tm.exeTransaction() is failed",
                                               "[HandOverWasteMsgImpl.OnHandOverApproval]" );
                }
            } else {
                EL.DisplayErrorCode( rc, "WasteApproval() is failed",
                                           "[HandOverWasteMsgImpl.OnHandOverApproval]" );
            }
        } catch (TaskFailException tfe) {
            // tm is still null if the exception came before TManagerFactory.getInstance()
            // returned, for example while unmarshalling, hence the guard before rollback.
            if ( null != tm )
                tm.rollback();

            tfe.printStackTrace(logger);
            // The task's own error code replaces rc, so the caller sees that code rather than the
            // generic 3000.
            rc = tfe.getErrorCode();
        } catch (Exception e) {
            if ( null != tm )
                tm.rollback();

            // The log receives rc as it stood before the exception, while the caller then receives
            // 3000.
            EL.DisplayErrorCode(rc, "exception occured" ,
                                       "[HandOverWasteMsgImpl.OnHandOverApproval]" , e);
            rc = 3000;
        } finally {
            tm = null;
            // Setting retCode in finally gives the caller a code on every exit from the try,
            // including the early 4006 return and both catch paths.
            retCode.setValue(rc);
        }
        
        // size() counts the placeholders added above, which equals nApprCount once the loop has
        // completed.
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnHandOverApproval]" + " hsDeptID =" + hsDeptID
                                   + " cnt=" + ArrayApprID.size() + "rc=" + rc);

    }

    
    /* 자산폐기 결재
     * @see com.hs.gw.homs.services.HandOverWasteMsgIF#OnWasteApproval(com.hs.gw.common.HS_ID, int, java.lang.String, com.hs.frmwk.hnet.HNetMarshalArrayList, com.hs.frmwk.hnet.ReturnCode)
     */
    public void OnWasteApproval(HS_ID hsDeptID, int nTgtFldrApplID,
            String szYear, HNetMarshalArrayList ArrayApprID,
            ReturnCode retCode) {
        int rc = 0;
        TManagerIF tm = null;
        int nApprCount = 0;
        
        // Server 에 매개변수 수신
        HNetTransport trans = getTransport();
        java.io.InputStream in = trans.getInputStream();
        
        nApprCount = ArrayApprID.unmarshalItemCountAsShort(in);
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnWasteApproval]" + " hsDeptID = " +
                                   hsDeptID + ", hsTgtFldrApplID = " + 
                                   nTgtFldrApplID + ", szYear = " + 
                                   szYear + ", ApprIDCount = '" + nApprCount);

        // Unlike OnHandOverApproval, an empty list is refused here: a count of 0 skips reading the
        // items and the transaction entirely and returns 3411.
        if(nApprCount != 0) {
            try {
                // 비지니스 로직 수행
                // ApprID 객체 생성
                for(int i =0 ; i < nApprCount; i++ ) {
                    HS_ID sID = new HS_ID();
                    ArrayApprID.add(sID);
                }
                ArrayApprID.unmarshal(in);
                
                Iterator lIter = ArrayApprID.iterator();

                tm = TManagerFactory.getInstance();
                if ( tm == null ) {
                    rc = 4006;
                    EL.DisplayErrorCode(rc, " tm is null",
                                               "[HandOverWasteMsgImpl.OnWasteApproval]");
                    // As in OnHandOverApproval, the finally block still stores 4006 in retCode
                    // before the method returns.
                    return;
                }
                
                // WasteApproval receives the department, target folder application, year and the
                // unmarshalled IDs; only its 0 result allows the commit below.
                rc = AnsiHandOverWasteDAO.WasteApproval(tm, hsDeptID, nTgtFldrApplID, szYear, nApprCount, lIter);
                    
                if ( rc == 0 ) {
                    rc = tm.exeTransaction();
                    if ( 0 != rc ) {
                        tm.rollback();
                        EL.DisplayErrorCode( rc, "tm.exeTransaction() is failed",
                                                   "[HandOverWasteMsgImpl.OnWasteApproval]" );
                    }
                } else {
                    EL.DisplayErrorCode( rc, "WasteApproval() is failed",
                                               "[HandOverWasteMsgImpl.OnWasteApproval]" );
                }
            } catch (TaskFailException tfe) {
                if ( null != tm )
                    tm.rollback();

                tfe.printStackTrace(logger);
                rc = tfe.getErrorCode();
            } catch (Exception e) {
                if ( null != tm )
                    tm.rollback();

                EL.DisplayErrorCode(rc, "exception occured" ,
                                           "[HandOverWasteMsgImpl.OnWasteApproval]" , e);
                rc = 3000;
            } finally {
                tm = null;
                retCode.setValue(rc);
            }
        } else {
            rc = 3411;
            EL.DisplayErrorCode(rc, "MsgCount is zero",
                                       "[HandOverWasteMsgImpl.OnWasteApproval]");
            // retCode is set directly because this branch lies outside the try/finally that sets
            // it for a non-empty list.
            retCode.setValue(rc);
        }
        
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnWasteApproval]" + " hsDeptID =" + hsDeptID
                                   + " cnt=" + ArrayApprID.size() + "rc=" + rc);
    }

    
    
    /* 자산회수/폐기 결재
     * @see com.hs.gw.homs.services.HandOverWasteMsgIF#OnRecoverClearApproval(com.hs.gw.common.HS_ID, com.hs.gw.common.HS_ID, int, com.hs.frmwk.hnet.HNetMarshalArrayList, com.hs.frmwk.hnet.ReturnCode)
     */
    public void OnRecoverClearApproval(HS_ID hsDeptID, HS_ID hsFldrID, int nWasteAction,
            HNetMarshalArrayList ArrayApprID,
            ReturnCode retCode) {
        int rc = 0;
        TManagerIF tm = null;
        int nApprCount = 0;
        
        // Server 에 매개변수 수신
        HNetTransport trans = getTransport();
        java.io.InputStream in = trans.getInputStream();
        
        nApprCount = ArrayApprID.unmarshalItemCountAsShort(in);
        // hsDeptID and hsFldrID are dereferenced with toString() when debug logging is on, so a
        // null ID throws NullPointerException here before the items are read.
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnRecoverClearApproval]" + " hsDeptID = " +
                                   hsDeptID.toString() + ", hsFldrID = " + 
                                   hsFldrID.toString() + ", nWasteAction = " + 
                                   nWasteAction);

        // Same empty-list rule as OnWasteApproval: a count of 0 yields 3411 without touching the
        // transaction manager.
        if(nApprCount != 0) {
            try {
                // 비지니스 로직 수행
                // ApprID 객체 생성
                for(int i =0 ; i < nApprCount; i++ ) {
                    HS_ID sID = new HS_ID();
                    ArrayApprID.add(sID);
                }
                ArrayApprID.unmarshal(in);
                
                Iterator lIter = ArrayApprID.iterator();

                tm = TManagerFactory.getInstance();
                if ( tm == null ) {
                    rc = 4006;
                    EL.DisplayErrorCode(rc, " tm is null",
                                               "[HandOverWasteMsgImpl.OnRecoverClearApproval]");
                    return;
                }
                
                // 회수 승인인 상태
                if(nWasteAction == 5)
                    rc = AnsiHandOverWasteDAO.RecoverApproval(tm, hsFldrID, nWasteAction, nApprCount, lIter);
                else // 폐기 승인인 상태
                    rc = AnsiHandOverWasteDAO.ClearApproval(tm, hsFldrID, nWasteAction, nApprCount, lIter);
                    
                // Both DAO branches feed this commit step; only nWasteAction equal to 5 took
                // RecoverApproval, and any other value, such as 6, took ClearApproval, with the
                // action passed on in both cases.
                if ( rc == 0 ) {
                    rc = tm.exeTransaction();
                    if ( 0 != rc ) {
                        tm.rollback();
                        EL.DisplayErrorCode( rc, "tm.exeTransaction() is failed",
                                                   "[HandOverWasteMsgImpl.OnRecoverClearApproval]" );
                    }
                } else {
                    EL.DisplayErrorCode( rc, "WasteApproval() is failed",
                                               "[HandOverWasteMsgImpl.OnRecoverClearApproval]" );
                }
            } catch (TaskFailException tfe) {
                if ( null != tm )
                    tm.rollback();

                tfe.printStackTrace(logger);
                rc = tfe.getErrorCode();
            } catch (Exception e) {
                if ( null != tm )
                    tm.rollback();

                EL.DisplayErrorCode(rc, "exception occured" ,
                                           "[HandOverWasteMsgImpl.OnRecoverClearApproval]" , e);
                rc = 3000;
            } finally {
                tm = null;
                retCode.setValue(rc);
            }
        } else {
            rc = 3411;
            EL.DisplayErrorCode(rc, "MsgCount is zero",
                                       "[HandOverWasteMsgImpl.OnRecoverClearApproval]");
            retCode.setValue(rc);
        }
        
        // hsDeptID.toString() is called again, so the same non-null requirement holds for the
        // closing debug log.
        if(logger.isDebugEnabled())
            logger.debug("[HandOverWasteMsgImpl.OnRecoverClearApproval]" + " hsDeptID =" + hsDeptID.toString()
                                   + " cnt=" + ArrayApprID.size() + "rc=" + rc);
    }

}
