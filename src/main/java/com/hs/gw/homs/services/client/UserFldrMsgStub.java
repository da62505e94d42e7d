/*
 * Client stub that turns each folder-message call into a numbered remote command (7200 to 7204) on
 * an HNetTransport supplied by StubBase. Every method follows the same path: create the transport,
 * check it against the valid server marks, set the command id, add the request values in the order
 * the server reads them, and send. Over TCP only, it then adds the reply holders, receives, and
 * calls getParamList. Exceptions go to handleException and are not rethrown, and the transport is
 * released in finally on every path.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.UserFldrMsgIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UserFldrMsgStub extends StubBase implements UserFldrMsgIF
{
    /**
     * Per-instance logger, used only by the two methods that log the call under a debug guard.
     */
    Logger logger = Logger.getLogger(com.hs.gw.homs.services.client.UserFldrMsgStub.class);

    /**
     * Without file IDs and files: only nCount 0 works through this form.
     */
    public void OnTemporarySaveApprDoc(HS_ID hsDocInfoID, HS_ID hsOwnerID, StringBuffer szTitle, int nApplType, int nCount, short uwWordType, ReturnCode returnCode)
    {
        // Both lists are empty, so nothing follows the six fixed values on the wire, whatever
        // nCount is.
        OnTemporarySaveApprDoc(hsDocInfoID, hsOwnerID, szTitle, nApplType, nCount, uwWordType, new ArrayList(), new ArrayList(), returnCode);
    }

    /**
     * Sends the six values the dispatcher reads, then the nCount file IDs (String) and the files
     * (paths, String) the server reads after them, as ExamMsgStub.OnOtherServerProcessExam does.
     */
    public void OnTemporarySaveApprDoc(HS_ID hsDocInfoID, HS_ID hsOwnerID, StringBuffer szTitle, int nApplType, int nCount, short uwWordType, ArrayList ids, ArrayList files, ReturnCode returnCode)
    {
        if (logger.isDebugEnabled()) logger.debug("call UserFldrMsgStub");
        HNetTransport hNetTransport = null;
        try
        {
            hNetTransport = createTransport();
            // When the transport fails this check, nothing is sent and returnCode is left
            // untouched, with no exception raised.
            if (isValidTransport(hNetTransport, ServerConstants.VALID_SERVER_MARKS))
            {
                hNetTransport.setCommandId(7200);
                hNetTransport.add(hsDocInfoID);
                hNetTransport.add(hsOwnerID);
                // The title is sent as a StringHolder with 200 passed alongside it; a null szTitle
                // throws NullPointerException here, which the catch below handles.
                hNetTransport.add(new StringHolder(szTitle.toString(), 200));
                hNetTransport.add(new IntHolder(nApplType));
                // nCount goes out as given and is not checked against ids.size() or files.size().
                hNetTransport.add(new IntHolder(nCount));
                hNetTransport.add(new ShortHolder(uwWordType));
                Iterator iter = ids.iterator();
                while (iter.hasNext())
                    hNetTransport.add(new HS_ID((String) iter.next()));
                iter = files.iterator();
                while (iter.hasNext())
                    hNetTransport.add(new HNetFile(new HNetFileStoreToFile(new File((String) iter.next()))));
                hNetTransport.sendAll(true);
                // the reply is only read back over a TCP connection
                if (getConnectionSource().isViaTcp())
                {
                    // returnCode is added only after sendAll, so it is a slot for the reply rather
                    // than a request argument.
                    hNetTransport.add(returnCode);
                    hNetTransport.receiveAll();
                    // The returned list is ignored; the call is made only for its effect after
                    // receiveAll.
                    hNetTransport.getParamList();
                }
            }
        }
        catch (Exception e)
        {
            // Failures are only passed to handleException, so the caller must judge success from
            // returnCode.
            handleException(e);
        }
        finally
        {
            // Runs even when validation failed or an exception was thrown, so every
            // createTransport is paired with a release.
            releaseTransport();
        }
    }

    /**
     * Command 7201, with the same validation, TCP-only reply and release as the other methods.
     */
    public void deleteTemporarySavedDoc(HS_ID hsUserID, int nApplType, int nApplID, HS_ID hsFldrID, ObjectHolder ohDocInfoID, ReturnCode returnCode)
    {
        if (logger.isDebugEnabled()) logger.debug("call UserFldrMsgStub");
        HNetTransport hNetTransport = null;
        try
        {
            hNetTransport = createTransport();
            if (isValidTransport(hNetTransport, ServerConstants.VALID_SERVER_MARKS))
            {
                hNetTransport.setCommandId(7201);
                hNetTransport.add(hsUserID);
                hNetTransport.add(new IntHolder(nApplType));
                hNetTransport.add(new IntHolder(nApplID));
                hNetTransport.add(hsFldrID);
                // ohDocInfoID is added before sendAll, so it travels in the request, while only
                // returnCode is read back.
                hNetTransport.add(ohDocInfoID);
                
                hNetTransport.sendAll(true);
                if (getConnectionSource().isViaTcp())
                {
                    hNetTransport.add(returnCode);
                    hNetTransport.receiveAll();
                    hNetTransport.getParamList();
                }
            }
        }
        catch (Exception e)
        {
            handleException(e);
        }
        finally
        {
            releaseTransport();
        }
    }

    /**
     * Command 7202 sends the whole ID list as one marshalled value; the reply is read into
     * returnCode and then objUserDocumentList, in that order.
     */
    public void getUserDocumentList(HNetMarshalArrayList ahsDocInfoIDList, ReturnCode returnCode, ObjectHolder objUserDocumentList)
    {
        HNetTransport hNetTransport = null;
        try
        {
            hNetTransport = createTransport();
            if (isValidTransport(hNetTransport, ServerConstants.VALID_SERVER_MARKS))
            {
                hNetTransport.setCommandId(7202);
                hNetTransport.add(ahsDocInfoIDList);
                hNetTransport.sendAll(true);
                if (getConnectionSource().isViaTcp())
                {
                    hNetTransport.add(returnCode);
                    hNetTransport.add(objUserDocumentList);
                    hNetTransport.receiveAll();
                    hNetTransport.getParamList();
                }
            }
        }
        catch (Exception e)
        {
            handleException(e);
        }
        finally
        {
            releaseTransport();
        }
    }

    /**
     * Command 7203 has no ReturnCode: the reply fills originalSize first and savedSize second.
     */
    public void getUserDiskSize(HS_ID hsOwnerID, IntHolder originalSize, IntHolder savedSize)
    {
        HNetTransport hNetTransport = null;
        try
        {
            hNetTransport = createTransport();
            if (isValidTransport(hNetTransport, ServerConstants.VALID_SERVER_MARKS))
            {
                hNetTransport.setCommandId(7203);
                hNetTransport.add(hsOwnerID);
                hNetTransport.sendAll(true);
                if (getConnectionSource().isViaTcp())
                {
                    hNetTransport.add(originalSize);
                    hNetTransport.add(savedSize);
                    hNetTransport.receiveAll();
                    hNetTransport.getParamList();
                }
            }
        }
        catch (Exception e)
        {
            handleException(e);
        }
        finally
        {
            releaseTransport();
        }
    }

    /**
     * Command 7204 sends the owner ID and title, with 200 passed for the title as in the save
     * call, and reads back only returnCode.
     */
    public void checkSameTitle(HS_ID hsOwnerID, StringBuffer szTitle, ReturnCode returnCode)
    {
        HNetTransport hNetTransport = null;
        try
        {
            hNetTransport = createTransport();
            if (isValidTransport(hNetTransport, ServerConstants.VALID_SERVER_MARKS))
            {
                hNetTransport.setCommandId(7204);
                hNetTransport.add(hsOwnerID);
                hNetTransport.add(new StringHolder(szTitle.toString(), 200));
                hNetTransport.sendAll(true);
                if (getConnectionSource().isViaTcp())
                {
                    hNetTransport.add(returnCode);
                    hNetTransport.receiveAll();
                    hNetTransport.getParamList();
                }
            }
        }
        catch (Exception e)
        {
            handleException(e);
        }
        finally
        {
            releaseTransport();
        }
    }

}
