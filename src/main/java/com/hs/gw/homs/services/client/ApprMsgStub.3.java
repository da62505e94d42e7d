package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import java.util.ArrayList;

/*
 * Remote call methods that build a transport, send arguments to the server, read results back when
 * the connection is over TCP, and release the transport.
 */
public class ApprMsgStub extends StubBase {

    /**
     * Sends the script text, document type, user, department, parameter text and approval ID list,
     * and reads back only the return code. A null sbScript or sbParam throws inside the try block,
     * so nothing is sent and the exception goes to handleException.
     */
    public void OnRunScript(StringBuffer sbScript, short uwDocType, HS_ID hsUserID, HS_ID hsDeptID, StringBuffer sbParam, HNetMarshalArrayList ahsApprIDList, ReturnCode returnCode)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                // When the transport is not valid, nothing is sent or read, and the method returns
                // normally after the release in finally.
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    // Each method in this class uses a different command id, and the id is what
                    // tells the server which call the payload belongs to.
                    trans.setCommandId( 6319 );
                    // Arguments are written in the order the server reads them. Reordering, adding
                    // or dropping one shifts every later field, and this holds for every method
                    // here.
                    trans.add( new StringHolder(sbScript.toString(), 128) );
                    trans.add( new ShortHolder(uwDocType) );
                    trans.add(hsUserID);
                    trans.add(hsDeptID);
                    trans.add( new StringHolder(sbParam.toString(), 128) );
                    trans.add(ahsApprIDList);

                    // Holders added after this call are not part of the request. They are the
                    // slots receiveAll fills, in the order they are added.
                    trans.sendAll(true);
                    // Over any other connection no reply is read, so returnCode and the other out
                    // holders keep whatever the caller put in them.
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                // Also reached for a null StringBuffer argument, because toString is called inside
                // this block.
                handleException(ex);
            }
            finally
            {
                // Runs on every path (invalid transport, failure or success), so the transport is
                // always given back.
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            // Anything escaping the inner block, including from handleException or
            // releaseTransport, is thrown as the value rethrow$ returns, which lets the method
            // stay without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The reply is read into returnCode first and then broadInfoListHolder.
     */
    public void OnGetBroadInfoList(HS_ID hsDeptID, short uwFldrType, HS_ID hsID, int nIDKind, ReturnCode returnCode, ObjectHolder broadInfoListHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6326 );
                    trans.add(hsDeptID);
                    trans.add( new ShortHolder(uwFldrType) );
                    trans.add(hsID);
                    trans.add( new IntHolder(nIDKind) );

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(broadInfoListHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * hsApprID is an out argument. It is added only after sending, so receiveAll fills it together
     * with returnCode and nReceiptNumber.
     */
    public void OnGetReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode returnCode, HS_ID hsApprID, IntHolder nReceiptNumber)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6115 );
                    trans.add(hsSendID);
                    trans.add(hsSaveDeptID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(hsApprID);
                        trans.add(nReceiptNumber);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends the same two IDs as OnGetReceiptNumber under a different command id. The second reply
     * field goes to the ObjectHolder returnValue instead of an HS_ID.
     */
    public void OnGetOtherServerReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode returnCode, ObjectHolder returnValue, IntHolder nReceiptNumber)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6116 );
                    trans.add(hsSendID);
                    trans.add(hsSaveDeptID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(returnValue);
                        trans.add(nReceiptNumber);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * OnOtherServerViewDocInfo sends and reads the same fields in the same order, and only the
     * command id differs.
     */
    public void OnViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6328 );
                    trans.add(hsDeptID);
                    trans.add(hsApprID);
                    trans.add(hsSendID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(objHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    public void OnOtherServerViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6329 );
                    trans.add(hsDeptID);
                    trans.add(hsApprID);
                    trans.add(hsSendID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(objHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The reply fills returnCode and then noteInfoMListHolder.
     */
    public void OnCheckDocViewPermisson( HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList aIDList,  ReturnCode returnCode, ObjectHolder noteInfoMListHolder )
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6147 );
                    trans.add(hsUserID);
                    trans.add(hsDeptID);
                    trans.add( new IntHolder(nApplID) );
                    // The check line type is sent with length 15, much narrower than the 128 used
                    // for text in OnRunScript.
                    trans.add( new StringHolder(sbCheckLineType.toString(), 15) );
                    trans.add(aIDList);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(noteInfoMListHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The payload and reply layout match OnCheckDocViewPermisson exactly, and only the command id
     * differs.
     */
    public void OnCheckDocViewPermissonForBoxAttach( HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList aIDList,  ReturnCode returnCode, ObjectHolder noteInfoMListHolder )
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 6148 );
                    trans.add(hsUserID);
                    trans.add(hsDeptID);
                    trans.add( new IntHolder(nApplID) );
                    trans.add( new StringHolder(sbCheckLineType.toString(), 15) );
                    trans.add(aIDList);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(noteInfoMListHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends the registration fields followed by the approval IDs and the files, and reads back
     * only the return code. approvalHolder goes out with the request and is not filled by the
     * reply.
     */
    public void OnRegisterDocManager( int nApplID, short uwOPType, ObjectHolder approvalHolder, HS_ID hsUserID, StringBuffer szUserName, StringBuffer szCause, int tCurTime, int nFileCnt, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 4836 );
                    trans.add( new IntHolder(nApplID) );
                    trans.add( new ShortHolder(uwOPType) );
                    trans.add( approvalHolder );
                    trans.add(hsUserID);
                    // The user name goes with length 32 and the cause with length 100. Any change
                    // alters the request layout.
                    trans.add( new StringHolder(szUserName.toString(), 32) );
                    trans.add( new StringHolder(szCause.toString(), 100) );
                    trans.add( new IntHolder(tCurTime) );
                    // nFileCnt is sent as given and is never compared with fileList's size, so the
                    // caller must keep the two consistent.
                    trans.add( new IntHolder(nFileCnt) );

                    // A null list adds nothing, and no count for apprIDList is sent. For example,
                    // 2 IDs and 3 files give the eight fixed fields, then 2 HS_IDs, then 3 files.
                    if ( apprIDList != null )
                        for (int i = 0; i < apprIDList.size(); i++)
                            trans.add( (HS_ID)apprIDList.get(i) );

                    // Every element must be an HNetFile, and every apprIDList element an HS_ID.
                    // Any other type throws ClassCastException, which goes to handleException
                    // before anything is sent.
                    if ( fileList != null )
                        for (int i = 0; i < fileList.size(); i++)
                            trans.add( (HNetFile)fileList.get(i) );

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends department and approval ID, and the reply fills returnCode then objHolder.
     */
    public void OnViewApprHistoryInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 3346 );
                    trans.add(hsDeptID);
                    trans.add(hsApprID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(objHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * OnOtherServerViewDocumentInfo sends and reads the same fields, and only the command id
     * differs.
     */
    public void OnViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 3148 );
                    trans.add(hsDeptID);
                    trans.add(hsApprID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(objHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    public void OnOtherServerViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        try
        {
            try
            {
                HNetTransport trans = createTransport();
                if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
                {
                    trans.setCommandId( 3149 );
                    trans.add(hsDeptID);
                    trans.add(hsApprID);

                    trans.sendAll(true);
                    if ( getConnectionSource().isViaTcp() )
                    {
                        trans.add(returnCode);
                        trans.add(objHolder);

                        trans.receiveAll();
                    }
                }
            }
            catch (Exception ex)
            {
                handleException(ex);
            }
            finally
            {
                releaseTransport();
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }
}
