/*
 * Client-side stub that turns folder, authority and approval-folder operations into numbered
 * remote commands over an HNetTransport obtained from StubBase. Each call follows one sequence:
 * create the transport, return early unless isValidTransport accepts it against
 * VALID_SERVER_MARKS, set a command id, add the request parameters in a fixed order and call
 * sendAll(true), then add the caller's ReturnCode and output holders, call receiveAll and
 * getParamList. Most calls read the reply only when the connection source reports TCP;
 * getFldrInfo, getFldrInfoExt and mngFldr read it on any connection, and
 * broadcastToapplyApprFolderList never reads one. Every call hands exceptions to handleException
 * and calls releaseTransport in finally. The tniList field is separate state, reached only through
 * its setter and getter.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;

import java.util.ArrayList;

/**
 * Results come back through mutable holder arguments (ReturnCode, ObjectHolder, IntHolder, HS_ID,
 * ApprFldrInfo, TreeInfo) rather than return values, except in mngFldr. A caller therefore has to
 * allocate these before the call and read them afterwards. No two methods share a command id.
 * Changing the order or type of any add changes what is sent under that id, so a new call needs an
 * id of its own and a fixed parameter order.
 */
public class FldrMsgStub extends StubBase {
	
    /**
     * Raw ArrayList held by reference. It is null until setTniList is called, and none of the
     * remote calls below read or write it.
     */
    ArrayList tniList;

    /**
     * Sends tiIN under command 7101. tiOUT and returnCode are given to the transport for the reply
     * only on a TCP connection. On any other connection source the method returns after the send,
     * and both keep whatever the caller put in them.
     */
    public void getFldrTree(TreeInfo tiIN, ReturnCode returnCode, TreeInfo tiOUT)
    {
        try {
            HNetTransport transport = createTransport();
            // If isValidTransport rejects the transport, the method returns here without sending a
            // request, but the finally block still runs releaseTransport.
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7101 );
            transport.add( tiIN );

            // sendAll is called before the reply holders are added, so the request carries only
            // tiIN. Adding returnCode or tiOUT above this line would put them into the request.
            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(tiOUT);
                // returnCode is added first and the output holder second, here and in every reply
                // in this class. Keep that order when editing any of these blocks.
                transport.receiveAll();
                transport.getParamList();

            }
        } catch (Exception e){
            // Any exception thrown while creating, sending or receiving is handed to
            // handleException instead of leaving this block directly.
            handleException(e);
        } finally{
            // releaseTransport runs on every exit path: after a normal exchange, after a caught
            // exception, and after the early return for an invalid transport.
            releaseTransport();
        }
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through getTniList.
     */
    public void setTniList(ArrayList ret) {
        this.tniList = ret;
    }

    /**
     * Returns the same reference last passed to setTniList, or null if it was never set.
     */
    public ArrayList getTniList()
    {
        return this.tniList;
    }

    /**
     * Requests folder info under command 7103. It sends three IDs followed by nApplCode, nApplID
     * and nApplType, each int wrapped in its own IntHolder. Unlike the TCP-guarded calls, this one
     * goes on to read the reply into returnCode and objFldrHolder on any connection source.
     */
    public void getFldrInfo(HS_ID hsUserID,HS_ID hsDeptID,HS_ID hsFldrID, int nApplCode,int nApplID,int nApplType, ReturnCode returnCode, ObjectHolder objFldrHolder )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7103 );
            transport.add( hsUserID );
            transport.add( hsDeptID );
            transport.add( hsFldrID );
            // All three values are plain ints, so swapping two of these lines would, for example,
            // send nApplID in the slot meant for nApplCode with no compile error.
            transport.add( new IntHolder( nApplCode ) );
            transport.add( new IntHolder( nApplID ) );
            transport.add( new IntHolder( nApplType ) );

            transport.sendAll(true);

            // There is no isViaTcp check here, so receiveAll is reached on every connection source
            // once the send succeeds.
            transport.add(returnCode);
            transport.add(objFldrHolder);
            transport.receiveAll();
            transport.getParamList();
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Same parameter layout and unconditional reply as getFldrInfo, but sent under command 7104
     * instead of 7103. The two methods differ only in that id.
     */
    public void getFldrInfoExt(HS_ID hsUserID,HS_ID hsDeptID,HS_ID hsFldrID, int nApplCode,int nApplID,int nApplType, ReturnCode returnCode, ObjectHolder objFldrHolder )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7104 );
            transport.add( hsUserID );
            transport.add( hsDeptID );
            transport.add( hsFldrID );
            transport.add( new IntHolder( nApplCode ) );
            transport.add( new IntHolder( nApplID ) );
            transport.add( new IntHolder( nApplType ) );

            transport.sendAll(true);

            transport.add(returnCode);
            transport.add(objFldrHolder);
            transport.receiveAll();
            transport.getParamList();
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * The only method here that returns its status. A local ReturnCode built with 3000 is
     * registered for the reply, and its value is returned at the end. If the transport is invalid,
     * or an exception is caught before the reply is read, the method returns getValue of that
     * ReturnCode as constructed with 3000.
     */
    public int mngFldr(ObjectHolder objFldrMngInfo, ObjectHolder objFldrHolder)
    {
        // Created outside the try so it is in scope for both the early return and the final
        // return.
        ReturnCode returnCode = new ReturnCode(3000);
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return returnCode.getValue();

            transport.setCommandId( 7105 );
            // Both holders go into the request. objFldrHolder is an input here, not a reply slot,
            // because only returnCode is added after sendAll.
            transport.add( objFldrMngInfo );
            transport.add( objFldrHolder );

            transport.sendAll(true);

            transport.add(returnCode);
            // As in getFldrInfo, the reply is read without a TCP check.
            transport.receiveAll();
            transport.getParamList();

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
        return returnCode.getValue();
    }

    /**
     * Sends objIN under command 7107. On TCP, the reply goes into returnCode and then objOUT;
     * otherwise both stay as passed.
     */
    public void getAuthList(ObjectHolder objIN,ReturnCode returnCode,ObjectHolder objOUT )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7107 );
            transport.add( objIN );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objOUT);
                transport.receiveAll();
                transport.getParamList();
            }

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Same request and reply shape as getAuthList, but under command 7160.
     */
    public void getAuthMngList(ObjectHolder objIN,ReturnCode returnCode,ObjectHolder objOUT)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7160 );
            transport.add( objIN );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objOUT);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends objAuthMngInfo under command 7109. On TCP, the reply goes into returnCode and the
     * IntHolder ihAuthCnt, so callers on other connection sources see ihAuthCnt unchanged.
     */
    public void mngAuth(ObjectHolder objAuthMngInfo, ReturnCode returnCode,IntHolder ihAuthCnt)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7109 );
            transport.add( objAuthMngInfo );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(ihAuthCnt);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Request under command 7131, sent in this order: the owner type as a ByteHolder, the owner
     * ID, nApplID in an IntHolder, and the year text. hsFldrID is a reply slot, filled only on TCP
     * and read after returnCode.
     */
    public void getSysFldrID(byte cOwnerType, HS_ID hsOwnerID, int nApplID, StringBuffer sbYear, ReturnCode returnCode, HS_ID hsFldrID )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7131 );
            transport.add( new ByteHolder(cOwnerType) );
            transport.add( hsOwnerID );
            transport.add( new IntHolder(nApplID) );
            // sbYear is converted with toString before wrapping, so a null sbYear throws a
            // NullPointerException inside the try before anything is sent, and handleException
            // receives it. Every sbYear in this class is wrapped with 4 as the second StringHolder
            // argument. The szYear String parameters use the one-argument StringHolder instead.
            transport.add( new StringHolder(sbYear.toString(),4) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(hsFldrID);
                transport.receiveAll();
                transport.getParamList();
            }

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends only hsUserID under command 7133. On TCP, ohDeptFldrs takes the reply after
     * returnCode.
     */
    public void getRecvWaitDeptList(HS_ID hsUserID, ReturnCode returnCode, ObjectHolder ohDeptFldrs)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7133 );
            transport.add( hsUserID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(ohDeptFldrs);
                transport.receiveAll();
                transport.getParamList();
            }


        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends, under command 7135: the source and target folder IDs, nApplType then nApplID,
     * bDelOldMbr as a BooleanHolder, and the ohApprIDs holder. Only a ReturnCode comes back, and
     * only on TCP.
     */
    public void refileDocs(HS_ID hsSrcFldrID, HS_ID hsTgtFldrID, int nApplType, int nApplID, boolean bDelOldMbr, ObjectHolder ohApprIDs, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7135 );
            transport.add( hsSrcFldrID );
            transport.add( hsTgtFldrID );
            // Type goes before ID here, the reverse of getFldrInfo, which sends nApplID before
            // nApplType. Each command keeps its own order, so do not normalise them.
            transport.add( new IntHolder(nApplType) );
            transport.add( new IntHolder(nApplID) );
            transport.add( new BooleanHolder(bDelOldMbr) );
            transport.add( ohApprIDs );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends nServerID in an IntHolder under command 7137. On TCP, it reads returnCode and then
     * objOUT.
     */
    public void getDeptIDs(int nServerID, ReturnCode returnCode, ObjectHolder objOUT)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7137 );
            transport.add( new IntHolder(nServerID) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objOUT);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Identical layout to getDeptIDs, under command 7139. Only the id tells the two requests
     * apart.
     */
    public void getUserIDs(int nServerID, ReturnCode returnCode, ObjectHolder objOUT)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7139 );
            transport.add( new IntHolder(nServerID) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objOUT);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends the three IDs in user, department, folder order under command 7141. Only a status
     * comes back, and only on TCP.
     */
    public void enrollBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7141 );
            transport.add( hsUserID );
            transport.add( hsDeptID );
            transport.add( hsFldrID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Under command 7143, sends both holders followed by szYear as a one-argument StringHolder.
     * ohFldrSet is part of the request, not a reply slot. A null szYear goes straight to the
     * StringHolder constructor, so what happens then depends on that class.
     */
    public void makeDeptFldrSet(ObjectHolder ohDeptIDs, ObjectHolder ohFldrSet, String szYear, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7143 );
            transport.add( ohDeptIDs );
            transport.add( ohFldrSet );
            transport.add( new StringHolder(szYear) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Same as makeDeptFldrSet without the year, sent under command 7145.
     */
    public void makeUserFldrSet(ObjectHolder ohDeptIDs, ObjectHolder ohFldrSet, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7145 );
            transport.add( ohDeptIDs );
            transport.add( ohFldrSet );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Under command 7121, sends the user and department IDs, nApplType then nApplID, the folder
     * ID, and the holder of member IDs, in that order. Only a status is read back, and only on
     * TCP.
     */
    public void deleteFldrMbr(HS_ID hsUserID, HS_ID hsDeptID, int nApplType, int nApplID, HS_ID hsFldrID, ObjectHolder ohFldrMbrID, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7121 );
            transport.add( hsUserID );
            transport.add( hsDeptID );
            transport.add( new IntHolder(nApplType) );
            transport.add( new IntHolder(nApplID) );
            transport.add( hsFldrID );
            transport.add( ohFldrMbrID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Five-argument overload, sent under command 7151: the reason byte as a ByteHolder followed by
     * four IDs. The overload that takes sbYear uses command 7154 and appends the year. Choosing an
     * overload therefore chooses the command.
     */
    public void transferApprFldrTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, HS_ID hsSrcSubRootFldrID, HS_ID hsTgtDeptID, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7151 );
            transport.add( new ByteHolder(transferReason) );
            transport.add( hsUserID );
            transport.add( hsSrcDeptID );
            transport.add( hsSrcSubRootFldrID );
            transport.add( hsTgtDeptID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Year-carrying overload, sent under command 7154. Its parameters match the 7151 overload with
     * the year appended last, and a null sbYear fails before sending, as in getSysFldrID.
     */
    public void transferApprFldrTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, HS_ID hsSrcSubRootFldrID, HS_ID hsTgtDeptID, StringBuffer sbYear, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7154 );
            transport.add( new ByteHolder(transferReason) );
            transport.add( hsUserID );
            transport.add( hsSrcDeptID );
            transport.add( hsSrcSubRootFldrID );
            transport.add( hsTgtDeptID );
            transport.add( new StringHolder(sbYear.toString(),4) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends fldrInfo as the only request parameter under command 7153. On TCP, only returnCode is
     * read back. fldrInfo is not added after sendAll, so it is not a target of the reply.
     */
    public void addVolume(FldrInfo fldrInfo, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;

            transport.setCommandId( 7153 );
            transport.add( fldrInfo );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }


    /**
     * Command 7155, with the department ID and then the folder ID. On TCP, objHistoryList takes
     * the reply after returnCode.
     */
    public void getApprFldrHistoryList(HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode, ObjectHolder objHistoryList)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7155 );
            transport.add( hsDeptID );
            transport.add( hsFldrID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objHistoryList);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Like the year-carrying transferApprFldrTree, but sent under command 7156. It puts the
     * ohFldrIDList holder in fourth position, where that method sends a single sub-root folder ID.
     */
    public void transferApprFldrListTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, ObjectHolder ohFldrIDList, HS_ID hsTgtDeptID, StringBuffer sbYear, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7156 );
            transport.add( new ByteHolder(transferReason) );
            transport.add( hsUserID );
            transport.add( hsSrcDeptID );
            transport.add( ohFldrIDList );
            transport.add( hsTgtDeptID );
            transport.add( new StringHolder(sbYear.toString(),4) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7157, with the user ID, the department ID and szYear. On TCP, ohAFldrList receives
     * the reply after returnCode.
     */
    public void closeDeptApprFldrs(HS_ID hsUserID, HS_ID hsDeptID, String szYear, ReturnCode returnCode, ObjectHolder ohAFldrList)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7157 );
            transport.add( hsUserID );
            transport.add( hsDeptID );
            transport.add( new StringHolder(szYear) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(ohAFldrList);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Sends one folder ID under command 7158. Only a status is read back, and only on TCP.
     */
    public void enableApprFldrs(HS_ID hsfldrID, ReturnCode returnCode )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7158 );
            transport.add( hsfldrID);

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7128, with the folder ID and cProcType as a ByteHolder. Only a status is read back,
     * and only on TCP.
     */
    public void setProgressApprFldr(HS_ID hsfldrID, byte cProcType, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7128 );
            transport.add( hsfldrID);
            transport.add( new ByteHolder(cProcType) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }

        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7159, sent in this order: target folder ID, processing department ID, the
     * ohBizUnitCDList holder, and bInsertAll as a BooleanHolder. Only a status is read back, and
     * only on TCP.
     */
    public void buildBizUnitCabinetFolders(HS_ID hsTargetFldrID, HS_ID hsProcDeptID, ObjectHolder ohBizUnitCDList, boolean bInsertAll, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7159 );
            transport.add( hsTargetFldrID );
            transport.add( hsProcDeptID );
            transport.add( ohBizUnitCDList);
            transport.add( new BooleanHolder(bInsertAll) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7152. Here bInsertAll is an int and goes out as an IntHolder, not as the
     * BooleanHolder used by buildBizUnitCabinetFolders, so the two parameter lists are not
     * interchangeable. ohBizUnitCDList is in the request only; just returnCode is read back, and
     * only on TCP.
     */
    public void showBizUnitList( HS_ID hsUserID, ObjectHolder ohBizUnitCDList, int bInsertAll, ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7152 );
            transport.add( hsUserID );
            transport.add( ohBizUnitCDList );
            transport.add( new IntHolder(bInsertAll) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7161, with nCreateOption in an IntHolder followed by the owner ID. Only a status is
     * read back, and only on TCP.
     */
    public void FldrCreate(int nCreateOption,HS_ID hsOwnerID,ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7161 );
            transport.add(new IntHolder(nCreateOption));
            transport.add( hsOwnerID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7123. sbBizUnitCode is sent through toString with 9 as the second StringHolder
     * argument, followed by hsProcDeptID. On TCP, hsFldrID is the reply slot after returnCode. A
     * null sbBizUnitCode throws inside the try before anything is sent.
     */
    public void getBUCabinetFldrID(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID,ReturnCode returnCode,HS_ID hsFldrID)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7123 );
            transport.add( new StringHolder(sbBizUnitCode.toString(),9) );
            transport.add( hsProcDeptID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(hsFldrID);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7111, with the department ID and then the folder ID. On TCP, the caller's
     * ApprFldrInfo object is the reply slot after returnCode, so it must be allocated before the
     * call.
     */
    public void getApprFldrInfo( HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode,ApprFldrInfo fldrinfo)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7111 );
            transport.add( hsDeptID );
            transport.add( hsFldrID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(fldrinfo);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Same shape as getApprFldrInfo, but sent as command 7112 and with hsApprID in the second
     * position. The request layout is identical, so only the id distinguishes the two.
     */
    public void getApprFldrInfoByApprID( HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode,ApprFldrInfo fldrinfo)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7112 );
            transport.add( hsDeptID );
            transport.add( hsApprID );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(fldrinfo);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7125, with the folder ID list holder. On TCP, objFldrIDCntMap takes the reply after
     * returnCode.
     */
    public void getCabinetFldrCnt(ObjectHolder objFldrIDList, ReturnCode returnCode, ObjectHolder objFldrIDCntMap)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7125 );
            transport.add( objFldrIDList );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(objFldrIDCntMap);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7127, sending the folder info holder, the owner ID and szYear as a one-argument
     * StringHolder. Only a status is read back, and only on TCP.
     */
    public void handOverFldrTree(ObjectHolder objFldrInfo,HS_ID hsOwnerID, String szYear,ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7127 );
            transport.add( objFldrInfo );
            transport.add( hsOwnerID );
            transport.add( new StringHolder(szYear) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7129. It sends nApplID before nApplType, the reverse of refileDocs and
     * deleteFldrMbr, followed by the folder ID and the member list holder.
     */
    public void registerFldrMbrList(int nApplID, int nApplType, HS_ID hsFldrID, ObjectHolder  objFldrMbrList,ReturnCode returnCode)
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7129 );
            transport.add( new IntHolder(nApplID) );
            transport.add( new IntHolder(nApplType) );
            transport.add( hsFldrID );
            transport.add(  objFldrMbrList);

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7130, sending objFldrMng, the owner ID, nApplID and szYear. On TCP, nNewApplID is
     * the reply slot after returnCode; on other connection sources it keeps the caller's value.
     */
    public void getSeqLargestApplID( ObjectHolder objFldrMng, HS_ID ownerID, int nApplID, String szYear, ReturnCode returnCode, IntHolder nNewApplID )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7130 );
            transport.add( objFldrMng );
            transport.add( ownerID );
            transport.add( new IntHolder(nApplID) );
            transport.add( new StringHolder(szYear) );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.add(nNewApplID);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    // One-way call: nothing is read back from the server.
    public void broadcastToapplyApprFolderList(StringBuffer sbFilename, HNetFileArrayList aHNetBizUnitFile, String szYear )
    {
        // Nothing is added after sendAll, so no ReturnCode exists to fill, and the caller gets no
        // status from this method on any connection source.
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7134 );
            // sbFilename goes out through toString with 50 as the second StringHolder argument. A
            // null sbFilename throws before sending, and handleException receives it.
            transport.add( new StringHolder( sbFilename.toString(), 50 ) );
            // The dispatcher reads both strings; the server then reads the file list from the stream.
            transport.add( new StringHolder(szYear) );
            transport.add( aHNetBizUnitFile );

            transport.sendAll(true);
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7132, with ohLoadMetaInfo as the only request parameter. Only a status is read back,
     * and only on TCP.
     */
    public void applyApprFolderList(ObjectHolder ohLoadMetaInfo,ReturnCode returnCode )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7132 );
            transport.add( ohLoadMetaInfo);

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }

    /**
     * Command 7147. Unlike deleteFldrMbr under 7121, it sends no user, department, application or
     * folder values, only the ohFldrMbrList holder. Only a status is read back, and only on TCP.
     */
    public void deleteFldrMbrByFldrMbrID( ObjectHolder ohFldrMbrList, ReturnCode returnCode )
    {
        try {
            HNetTransport transport = createTransport();
            if ( !isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) ) return;
            transport.setCommandId( 7147 );
            transport.add( ohFldrMbrList );

            transport.sendAll(true);

            if ( getConnectionSource().isViaTcp() == true )
            {
                transport.add(returnCode);
                transport.receiveAll();
                transport.getParamList();
            }
        } catch (Exception e){
            handleException(e);
        } finally{
            releaseTransport();
        }
    }
}
