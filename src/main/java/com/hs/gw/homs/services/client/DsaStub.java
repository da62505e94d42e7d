/*
 * Client stub that turns organisation, user, department and group requests into numbered commands
 * sent over an HNetTransport, then writes each reply back into the caller's objects. Except for
 * the single-server shortcuts and the three-argument OnGetDeptList2, every method follows the same
 * steps: createTransport, check it with isValidTransport, set the command id, add the request
 * parameters, call sendAll, read the reply, and call releaseTransport in finally. A reply is read
 * in one of two ways. In the first, reply holders are added after sendAll and filled by
 * receiveAll. In the second, the stream is read directly as a ReturnCode, a short count and that
 * many records appended to a caller list. Int-returning methods start from 3000 and return it
 * unchanged when the transport is rejected, while void methods write into a ReturnCode the caller
 * owns.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method that creates a transport releases it in its finally block, and this includes the
 * early returns inside the try. A method can therefore bail out at any step without leaking the
 * transport.
 */
public class DsaStub extends StubBase {
    /**
     * Command 4110 sends a service mark, a parent id, a name and four ints, and the reply carries
     * only the return code. The result is the server's code, or 3000 when the transport is
     * rejected or the reply never fills rc.
     */
    public int OnModifyOrg(final short svcMark, final HS_ID superID, final StringBuffer sName,
	                       final int nMCode, final int nHomonym, final int nSeINo, final int nDcINo) {
	      // 3000 is returned unless the reply overwrites it. The catch block in this method does
	      // not change rc.
	      ReturnCode rc = new ReturnCode(3000);

	      try {
	          HNetTransport trans = createTransport();
	          // The early return below sits inside the try, so the finally block still releases
	          // the transport.
	          boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
	          if (!bValidTransport) {
	              return rc.getValue();
	          } else {
	              // The command id is set before any parameter is added. The request parameters
	              // are then added one by one in the order shown.
	              trans.setCommandId(4110);

	              trans.add(new ShortHolder (svcMark));
	              trans.add(superID);

	              // sName is converted to a String and sent in a holder sized 64. A null sName
	              // throws a NullPointerException inside the try, which ends in handleException
	              // with the result 3000.
	              trans.add(new StringHolder(sName.toString(), 64));

	              trans.add(new IntHolder (nMCode));
	              trans.add(new IntHolder (nHomonym));
	              trans.add(new IntHolder (nSeINo));
	              trans.add(new IntHolder (nDcINo));

	                 // Reply holders are added only after sendAll, so rc is the first and only
	                 // reply parameter of this command.
	                 trans.sendAll(true);
	                 trans.add(rc);

	                 // receiveAll fills rc in place. The list returned by getParamList is not
	                 // used, because the return value comes from rc itself.
	                 trans.receiveAll();
	                 trans.getParamList();

	          } // else
	      }catch (Exception e) {
	          handleException(e);
	      } finally { releaseTransport(); }

	      return rc.getValue();
	}

	/**
	 * Command 4120 sends UID and flag and appends one User per reply record to UserList, which is
	 * not cleared first. The result is 0 only when the server answered 0 and every record was read
	 * without an exception.
	 */
	public int OnGetUserList(final HS_ID UID, final short flag, List UserList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4120);

                trans.add(UID);
                trans.add(new ShortHolder (flag));
                    trans.sendAll(true);

                    // This method reads the reply stream itself instead of using reply holders.
                    // The stream holds the return code, then a short count, then that many User
                    // records back to back.
                    InputStream is = trans.getInputStream();
                    // unmarshal replaces the initial 3000 with the server's code.
                    rc.unmarshal(is);
                    // Records follow only a 0 code. For any other code the rest of the stream is
                    // not read, and that code is returned as is.
                    if( 0 ==(rc.getValue()) ){
                        // The count is a signed short, so at most 32767 records are read, and a
                        // negative count reads none.
                        short count = MarshalUtils.unmarshalShort(is);
                        User user = null;
                        for(int i=0; i<count; i++){
                            // A new User is created for each record because each one is stored in
                            // the caller's list by reference.
                            user = new User();
                            user.unmarshal(is);
                            UserList.add(user);
                        }
                    }
            }  // else
        }catch (Exception e) {
            // A failure after a 0 code turns the result back into 3000. For example, if the stream
            // ends while record 3 of 5 is being read, the result is 3000 and records 1 and 2 stay
            // in UserList.
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}


	/**
	 * Same reply layout as OnGetUserList, but this uses command 4122, is keyed by NID, and sends
	 * the int mark after the flag.
	 */
	public int OnGetUserList2(final HS_ID NID, final short flag, final int mark, List UserList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            // A rejected transport returns 3000 with UserList untouched.
            if (!bValidTransport) return rc.getValue();
            else {
                trans.setCommandId(4122);

                trans.add(NID);
                trans.add(new ShortHolder (flag));
                trans.add(new IntHolder (mark));

                   trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        User user = null;
                        for(int i=0; i<count; i++){
                            user = new User();
                            user.unmarshal(is);
                            UserList.add(user);
                        }
                    }

            }  // else
        }catch (Exception e) {
            // Users appended before the failure remain in the list, so reusing the same list for a
            // retry would hold duplicates.
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4127 sends UserDeptID between UID and flag. The User records are read and appended
	 * just as in OnGetUserList.
	 */
	public int OnGetUserListWithHidden(final HS_ID UID, final HS_ID UserDeptID, final short flag, List UserList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4127);

                trans.add(UID);
                trans.add(UserDeptID);
                trans.add(new ShortHolder (flag));
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        User user = null;
                        for(int i=0; i<count; i++){
                            user = new User();
                            user.unmarshal(is);
                            UserList.add(user);
                        }
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4154 returns Dept records in the count-prefixed layout, and each one is appended to
	 * DeptList in reply order.
	 */
	public int OnGetDeptList(final HS_ID NID, final short flag, List DeptList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4154);

                trans.add(NID);
                trans.add(new ShortHolder (flag));
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        // With a count of 0 and a 0 code, DeptList is left unchanged and the
                        // method returns 0.
                        short count = MarshalUtils.unmarshalShort(is);
                        Dept dept = null;
                        for(int i=0; i<count; i++){
                            dept = new Dept();
                            dept.unmarshal(is);
                            DeptList.add(dept);
                        }
                    }
            }  // else
        }catch (Exception e) {
            // Departments read before the failure stay in DeptList, while the returned code
            // becomes 3000.
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4124 appends Dept records to DeptList on a 0 reply code and returns the code.
	 * DeptList is not cleared first.
	 */
	public int OnGetDeptList2(final HS_ID NID, final short flag, final int mark, List DeptList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return rc.getValue();
            else {
                // Apart from the extra mark int sent after flag, the request and the reply match
                // OnGetDeptList.
                trans.setCommandId(4124);

                trans.add(NID);
                trans.add(new ShortHolder (flag));
                trans.add(new IntHolder (mark));
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Dept dept = null;
                        for(int i=0; i<count; i++){
                            dept = new Dept();
                            dept.unmarshal(is);
                            DeptList.add(dept);
                        }
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * The three-argument form of 4124 returns the departments of the reply (empty when the server
	 * refused); the four-argument form also hands back the reply code.
	 */
	public List OnGetDeptList2(final HS_ID NID, final short flag, final int mark){
		// A fresh list is created on every call. The reply code is dropped, so a rejected
		// transport and an empty reply look the same, and a failure partway through can leave the
		// records read so far.
		List DeptList = new ArrayList();
		OnGetDeptList2(NID, flag, mark, DeptList);
		return DeptList;
	}

	/**
	 * Command 4129 filters departments by DocType, sent in a holder sized 2. The reply uses the
	 * same count-prefixed Dept layout as OnGetDeptList.
	 */
	public int OnGetDeptListByAuth(final HS_ID NID, final String DocType, List DeptList) {
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4129);

                trans.add(NID);
                // A null DocType throws before anything is sent. The catch then leaves rc at 3000,
                // because it was never 0.
                trans.add(new StringHolder(DocType.toString(), 2));

                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Dept dept = null;
                        for(int i=0; i<count; i++){
                            dept = new Dept();
                            dept.unmarshal(is);
                            DeptList.add(dept);
                        }
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4125 fills the caller's rc and retDept from the reply stream. retDept is
	 * unmarshalled in place only when the code is 0.
	 */
	public void OnGetDeptByID(final HS_ID DeptID, ReturnCode rc, Dept retDept){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            // On a rejected transport, rc keeps whatever value the caller set, and retDept is not
            // touched.
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4125);

                trans.add(DeptID);
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        retDept.unmarshal(is);
                    }
            }  // else
        }catch (Exception e) {
            // Unlike the int methods, the reset from 0 to 3000 here writes into the caller's
            // ReturnCode object.
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4126 unmarshals one User into retUser in place on a 0 code. For any other code,
	 * retUser is left as it was passed.
	 */
	public int OnWhoAmI(final HS_ID UID, User retUser){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4126);

                trans.add(UID);
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        retUser.unmarshal(is);
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4128 is the single-Dept counterpart of OnWhoAmI and fills retDept in place on a 0
	 * code.
	 */
	public int OnWhatIsIt(final HS_ID DID, Dept retDept){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4128);

                trans.add(DID);
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        retDept.unmarshal(is);
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

    /**
     * Command 4147 sends Code in a holder sized 20. ret and UID are caller objects that the reply
     * fills in place, in that order.
     */
    public void OnSeekUserByCode(StringBuffer Code, ReturnCode ret, HS_ID UID) {
        try {
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return;
            } else {
                trans.setCommandId(4147);

                trans.add(new StringHolder(Code.toString(), 20));
                trans.sendAll(true);

                // The reply is only read back over a TCP connection
                boolean isViaTcp = this.getConnectionSource().isViaTcp();

                // When the source is not TCP the request is still sent, but nothing is read back,
                // so ret and UID keep the values the caller gave them.
                if (isViaTcp) {
                    trans.add(ret);
                    trans.add(UID);

                    trans.receiveAll();
                    trans.getParamList();
                }
            } // else
        } catch (Exception e) {
            // The catch does not adjust ret, so after a failure the caller must not treat ret as a
            // server answer.
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    /**
     * Command 4149 sends only UID. RepDeptID is a reply parameter filled in place, and the
     * department name is appended to repDeptName.
     */
    public int OnGetRepDeptName(final HS_ID UID, final HS_ID RepDeptID, StringBuffer repDeptName) {
        ReturnCode rc = new ReturnCode(3000);

        try {
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4149);

                trans.add(UID);
                trans.sendAll(true);

                // The three reply holders are read in the order they are added: rc, then
                // RepDeptID, then a string holder sized 32.
                trans.add(rc);
                trans.add(RepDeptID);
                trans.add(new StringHolder(32));

                trans.receiveAll();
                // The parameter list holds the reply holders in the order they were added, so
                // position 2 is the StringHolder added last.
                List paramList = trans.getParamList();

                // The name is appended rather than replacing the buffer: if repDeptName already
                // holds "X", the result is "X" followed by the name. This runs whatever code rc
                // holds.
                repDeptName.append(((StringHolder) paramList.get(2)).getValue());

            }  // else
        } catch (Exception e) {
            // An exception after a 0 code makes the result 3000, even if RepDeptID was already
            // filled.
            if (0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally {
            releaseTransport();
        }

        return rc.getValue();
    }  

	/**
	 * Command 4150 sends NID, a level short and a flag int. The reply fills rc and then the
	 * caller's DID in place.
	 */
	public int OnGetDeptByFlag(final HS_ID NID, final short depLevel, final int flag, HS_ID DID){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4150);

                trans.add(NID);
                trans.add(new ShortHolder (depLevel));
                trans.add(new IntHolder (flag));
                    trans.sendAll(true);

                    trans.add(rc);
                    trans.add(DID);
                    trans.receiveAll();

                    trans.getParamList();
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4152 sends DID and mDocCode. The reply fills rc and then ExaminerID in place, and
	 * the catch here calls only handleException.
	 */
	public int OnGetExaminerID(final HS_ID DID, final int mDocCode, HS_ID ExaminerID){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4152);

                trans.add(DID);
                trans.add(new IntHolder (mDocCode));
                    trans.sendAll(true);

                    trans.add(rc);
                    trans.add(ExaminerID);
                    trans.receiveAll();

                    trans.getParamList();
            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	public void OnGetSvrID(final HS_ID SurID, final ReturnCode ret, final IntHolder SvrID){

	      // In single-server mode the answer is known locally
	      String singleServer = System.getProperty("singleserver");
              // The property matches "true" in any letter case. When it is set, ret and SvrID both
              // become 0 and no transport is created.
              if (null != singleServer && "TRUE".equalsIgnoreCase(singleServer)) {
                  ret.setValue(0);
                  SvrID.setValue(0);
                  return;
              }

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            // A rejected transport leaves ret and SvrID exactly as the caller passed them.
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4158);

                trans.add(SurID);
                    trans.sendAll(true);

                    // The TCP check comes after sendAll, so on a non-TCP source the request still
                    // goes out but neither holder is filled.
                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add(ret);
                        trans.add(SvrID);

                        trans.receiveAll();
                        trans.getParamList();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4159 looks up the address string for SvrID. In single-server mode the jhomsip system
	 * property answers instead, with no transport.
	 */
	public void OnGetSvIPbySvID(final IntHolder SvrID, final ReturnCode rc, final StringHolder SvrIP){
	      String singleServer = System.getProperty("singleserver");
              if (null != singleServer && "TRUE".equalsIgnoreCase(singleServer)) {
                  rc.setValue(0);
                  // System.getProperty returns null when jhomsip is unset, so SvrIP then holds
                  // null while rc reports 0.
                  SvrIP.setValue(System.getProperty("jhomsip"));
                  return;
              }

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4159);

                trans.add(SvrID);
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add(rc);
                        trans.add(SvrIP);

                        trans.receiveAll();
                        trans.getParamList();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4160 sends szPath in a holder sized 128. Over TCP, the reply fills rc and then the
	 * caller's idList.
	 */
	public void OnGetDeptListByPath(final StringBuffer szPath, final ReturnCode rc, final HNetMarshalArrayList idList){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4160);

                trans.add(new StringHolder(szPath.toString(), 128));
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add(rc);
                        trans.add(idList);

                        trans.receiveAll();
                        trans.getParamList();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4168 searches by Name, sent in a holder sized 32, and appends each matching User to
	 * UserList. The reply uses the count-prefixed layout of OnGetUserList.
	 */
	public int OnSeekAllUserByName(final StringBuffer Name, List UserList) {
		ReturnCode rc = new ReturnCode(3000);

		try {
			HNetTransport trans = createTransport();
			boolean bValidTransport = isValidTransport(trans,
					ServerConstants.VALID_SERVER_MARKS);
			if (!bValidTransport) {
				return rc.getValue();
			} else {
				trans.setCommandId(4168);

				trans.add(new StringHolder(Name.toString(),
						32));
				trans.sendAll(true);

				InputStream is = trans.getInputStream();
				rc.unmarshal(is);
				// When no user matches, a 0 code with a count of 0 returns 0 and leaves UserList
				// unchanged.
				if (0 == (rc.getValue())) {
					short count = MarshalUtils.unmarshalShort(is);
					User user = null;
					for (int i = 0; i < count; i++) {
						user = new User();
						user.unmarshal(is);
						UserList.add(user);
					}
				}

			} // else
		} catch (Exception e) {
			if (0 == (rc.getValue())) rc.setValue(3000);
			handleException(e);
		} finally {
			releaseTransport();
		}

		return rc.getValue();
	}

	/**
	 * Command 4180 is the Dept counterpart of OnSeekUserByCode and fills ret and dept in place,
	 * but only over TCP.
	 */
	public void OnSeekDeptByCode(StringBuffer Code, ReturnCode ret, Dept dept) {
		try {
			HNetTransport trans = createTransport();
			boolean bValidTransport = isValidTransport(trans,
					ServerConstants.VALID_SERVER_MARKS);
			if (!bValidTransport) {
				return;
			} else {
				trans.setCommandId(4180);

				trans.add(new StringHolder(Code.toString(),
						20));
				trans.sendAll(true);
				boolean isViaTcp = this.getConnectionSource().isViaTcp();

				if (isViaTcp) {
					trans.add(ret);
					trans.add(dept);
					trans.receiveAll();
					trans.getParamList();
				}
			} // else
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
	}

	/**
	 * Command 4182 appends Dept records found by Name to DeptList. A 0 code with a count of 0
	 * leaves the list unchanged and returns 0.
	 */
	public int OnSeekAllDeptByName(final StringBuffer Name, List DeptList) {
		ReturnCode rc = new ReturnCode(3000);

		try {
			HNetTransport trans = createTransport();
			boolean bValidTransport = isValidTransport(trans,
					ServerConstants.VALID_SERVER_MARKS);
			if (!bValidTransport) {
				return rc.getValue();
			} else {
				trans.setCommandId(4182);

				trans.add(new StringHolder(Name.toString(),
						32));
				trans.sendAll(true);

				InputStream is = trans.getInputStream();
				rc.unmarshal(is);
				if (0 == (rc.getValue())) {
					short count = MarshalUtils.unmarshalShort(is);
					Dept dept = null;
					for (int i = 0; i < count; i++) {
						dept = new Dept();
						dept.unmarshal(is);
						DeptList.add(dept);
					}
				}

			} // else
		} catch (Exception e) {
			if (0 == (rc.getValue())) rc.setValue(3000);
			handleException(e);
		} finally {
			releaseTransport();
		}

		return rc.getValue();
	}

	/**
	 * Command 4176 sends UID and DID. The reply fills rc, which is returned, and then IfDocAdmin
	 * in place.
	 */
	public int OnCheckIfDocAdmin(final HS_ID UID, final HS_ID DID,
			final ShortHolder IfDocAdmin) {
		ReturnCode rc = new ReturnCode(3000);

		try {
			HNetTransport trans = createTransport();
			boolean bValidTransport = isValidTransport(trans,
					ServerConstants.VALID_SERVER_MARKS);
			if (!bValidTransport) {
				return rc.getValue();
			} else {
				trans.setCommandId(4176);

				trans.add(UID);
				trans.add(DID);
				trans.sendAll(true);

				trans.add(rc);
				trans.add(IfDocAdmin);
				trans.receiveAll();

				trans.getParamList();

			} // else
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}

		return rc.getValue();
	}

	/**
	 * Command 4132 fills the caller's rc and then info from the reply. There is no TCP check, so
	 * the reply is always awaited.
	 */
	public void OnGetAbsence( final HS_ID UID, final short mState, final ReturnCode rc, final AbsenceInfo info){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return;
            } else {
                trans.setCommandId(4132);

                trans.add(UID);
                trans.add(new ShortHolder (mState));
                    trans.sendAll(true);

                    trans.add(rc);
                    trans.add(info);
                    trans.receiveAll();

                    trans.getParamList();
            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }
	}

	/**
	 * Command 4133 takes the same request as OnGetAbsence, but the reply fills an ObjectHolder
	 * instead of an AbsenceInfo.
	 */
	public void OnGetAbsence4Web( final HS_ID UID, final short mState, final ReturnCode rc, final ObjectHolder objAbsenceList){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return;
            } else {
                trans.setCommandId(4133);

                trans.add(UID);
                trans.add(new ShortHolder (mState));
                    trans.sendAll(true);

                    trans.add(rc);
                    trans.add(objAbsenceList);
                    trans.receiveAll();

                    trans.getParamList();
            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }
	}

	/**
	 * Command 4314 has no request parameters. The reply is the usual code, then a short count,
	 * then that many Position records.
	 */
	public int OnGetPositionList(List PositionList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4314);
                    trans.sendAll(true);
                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Position position = null;
                        for(int i=0; i<count; i++){
                            position = new Position();
                            position.unmarshal(is);
                            PositionList.add(position);
                        }
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4315 reads each rank entry with the Position type, in the same layout as
	 * OnGetPositionList.
	 */
	public int OnGetRankList(List RankList){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) {
                return rc.getValue();
            } else {
                trans.setCommandId(4315);
                    trans.sendAll(true);
                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Position rank = null;
                        for(int i=0; i<count; i++){
                            rank = new Position();
                            rank.unmarshal(is);
                            RankList.add(rank);
                        }
                    }
            }  // else
        }catch (Exception e) {
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4316 sends no parameters. Over TCP, the reply fills returnCode and then objOB.
	 */
	public void OnGetPositionList4Web(final ReturnCode returnCode, final ObjectHolder objOB){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4316);
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( objOB );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }
        }catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4317 sends UserID. Over TCP, the reply fills returnCode and then PositionCode in
	 * place.
	 */
	public void OnGetPosCode( final HS_ID UserID, final ReturnCode returnCode, final IntHolder PositionCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4317);

                trans.add( UserID );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( PositionCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }
        }catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4318 has the same shape as OnGetPosCode, with SancLevel as the IntHolder that the
	 * reply fills.
	 */
	public void OnGetSancLevel( final HS_ID UserID, final ReturnCode returnCode, final IntHolder SancLevel){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4318);

                trans.add( UserID );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( SancLevel );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }
        }catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 5821 unmarshals one Login into retLogin in place on a 0 code, as OnWhoAmI does with
	 * a User.
	 */
	public int OnGetLogin( final HS_ID UserID, Login retLogin){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return rc.getValue(); }
            else{
                trans.setCommandId(5821);

                trans.add( UserID );
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        retLogin.unmarshal(is);
                    }

            }  // else
		}catch (Exception e){ if(0 == (rc.getValue())) rc.setValue(3000); handleException(e); }
        finally{ releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 5865 sends UserID, Password in a holder sized 32, and ifEncrypt. returnCode is the
	 * only reply value and is read without a TCP check.
	 */
	public void OnCheckPassword(final HS_ID UserID, final StringBuffer Password, final short ifEncrypt, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(5865);

                trans.add( UserID );
                trans.add( new StringHolder(Password.toString(), 32) );
                trans.add( new ShortHolder (ifEncrypt) );
                    trans.sendAll(true);

                    trans.add( returnCode );
                    trans.receiveAll();
                    trans.getParamList();

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4410 sends the Group object itself. Over TCP, the reply fills returnCode and then
	 * GroupID.
	 */
	public void OnAddGroup( final HS_ID UserID, final Group groupName, final ReturnCode returnCode, final HS_ID GroupID){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4410);

                trans.add( UserID );
                trans.add( groupName );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( GroupID );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4411 sends the same request as OnAddGroup, but only returnCode comes back.
	 */
	public void OnModifyGroup( final HS_ID UserID, final Group groupName, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4411);

                trans.add( UserID );
                trans.add( groupName );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4412 sends UserID, GroupID and groupType. Only returnCode is read, and only over
	 * TCP.
	 */
	public void OnDeleteGroup( final HS_ID UserID, final HS_ID GroupID, final short groupType, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4412);

                trans.add( UserID );
                trans.add( GroupID );
                trans.add( new ShortHolder (groupType) );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4414 appends Group records, read in the count-prefixed layout, to GroupList, which
	 * is not cleared first.
	 */
	public int OnGetGroupList( final HS_ID UserID, final short groupType, List GroupList ){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return rc.getValue(); }
            else{
                trans.setCommandId(4414);

                trans.add( UserID );
                trans.add( new ShortHolder(groupType) );
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Group group = null;
                        for(int i=0; i<count; i++){
                            group = new Group();
                            group.unmarshal(is);
                            GroupList.add(group);
                        }
                    }

            }  // else
		}catch (Exception e){ if(0 == (rc.getValue())) rc.setValue(3000); handleException(e); }
        finally{ releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4534 sends four parameters, the last being userName in a holder sized 128, and
	 * appends Member records to MemberList.
	 */
	public int OnGetGroupMember( final HS_ID UserID, final HS_ID parentID, final short flag, StringBuffer userName, List MemberList ){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return rc.getValue(); }
            else{
                trans.setCommandId(4534);

                trans.add( UserID );
                trans.add( parentID );
                trans.add( new ShortHolder (flag) );
                trans.add( new StringHolder(userName.toString(), 128) );
                    trans.sendAll(true);
                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        short count = MarshalUtils.unmarshalShort(is);
                        Member member = null;
                        for(int i=0; i<count; i++){
                            member = new Member();
                            member.unmarshal(is);
                            MemberList.add(member);
                        }
                    }

            }  // else
		}catch (Exception e){ if(0 == (rc.getValue())) rc.setValue(3000); handleException(e); }
        finally{ releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4537 sends only parentID and flag. Over TCP, the whole member result arrives in
	 * objList.
	 */
	public void OnGetGroupMember4Web( final HS_ID parentID, final short flag, final ReturnCode returnCode, final ObjectHolder objList){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4537);
                trans.add( parentID );
                trans.add( new ShortHolder (flag) );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( objList );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4536 sends the Member list, counted by a short, after the type short. Only returnCode
	 * comes back, and only over TCP.
	 */
	public void OnAddGroupMember( final HS_ID UserID, final HS_ID parentID, final short aType, final HNetMarshalArrayList HS_IDArray, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4536);

                trans.add( UserID );
                trans.add( parentID );
                trans.add( new ShortHolder (aType) );
                // DsaImpl.OnAddGroupMember reads the member count as a short.
                HS_IDArray.setItemCountMarshalAsShort(true);
                // The short-count flag is set on the caller's list before the list is added and
                // sent, and it stays set on that object after this method returns.
                trans.add( HS_IDArray );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4215 unmarshals one UserInfo into retInfo in place on a 0 code. For any other code,
	 * retInfo is left as it was passed.
	 */
	public int OnGetUserInfo( final HS_ID NID, UserInfo retInfo ){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return rc.getValue(); }
            else{
                trans.setCommandId(4215);

                trans.add( NID );
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        retInfo.unmarshal(is);
                    }
            }  // else
		}catch (Exception e){ if(0 == (rc.getValue())) rc.setValue(3000); handleException(e); }
        finally{ releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4251: the user's sign images. The caller gives images an item factory
	 * (setItemFactory) whose HNetFiles store each image where it wants it.
	 */
	public int OnGetSignImages( final HS_ID NID, final HNetFileArrayList images ){
		ReturnCode rc = new ReturnCode(3000);

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return rc.getValue(); }
            else{
                trans.setCommandId(4251);

                trans.add( NID );
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        // A short count, then the files.
                        images.setItemCountMarshalAsShort(true);
                        // The flag has to be set before unmarshal, because it decides how the
                        // count at the front is read, and it stays set on the caller's images
                        // object afterwards.
                        images.unmarshal(is);
                    }

            }  // else
		}catch (Exception e){ if(0 == (rc.getValue())) rc.setValue(3000); handleException(e); }
        finally{ releaseTransport(); }

        return rc.getValue();
	}

	/**
	 * Command 4280 sends DID and two shorts. Over TCP, the reply fills returnCode, aStamps and
	 * HNetFiles in that order.
	 */
	public void OnGetDeptStamps(final HS_ID DID, final short deptType, final short totalNum, final ReturnCode returnCode, final HNetMarshalArrayList aStamps, final HNetFileArrayList HNetFiles){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4280);

                trans.add( DID );
                trans.add( new ShortHolder(deptType) );
                trans.add( new ShortHolder(totalNum) );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    // Without TCP, both lists keep whatever contents the caller passed in.
                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( aStamps );
                        trans.add( HNetFiles );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4282 uploads aStamps and HNetFiles after DID and the two shorts, and only returnCode
	 * comes back over TCP. Both lists go out with whatever count setting the caller gave them.
	 */
	public void OnSetDeptStamps(final HS_ID DID, final short deptType, final short totalNum, final HNetMarshalArrayList aStamps, final HNetFileArrayList HNetFiles, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4282);

                trans.add( DID );
                trans.add( new ShortHolder(deptType) );
                trans.add( new ShortHolder(totalNum) );
                trans.add( aStamps );
                trans.add( HNetFiles );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }
            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4289 sends uid. Over TCP, the reply fills returnCode and then objList.
	 */
	public void getAllUserAuthList(final HS_ID uid, final ReturnCode returnCode, final ObjectHolder objList){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4289);

                trans.add( uid );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( objList );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4290 also sends did and shAuthList, in a holder sized 100, and gets the same
	 * returnCode and objList reply.
	 */
	public void getUserAuthList(final HS_ID uid, final HS_ID did, final StringBuffer shAuthList, final ReturnCode returnCode, final ObjectHolder objList){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4290);

                trans.add( uid );
                trans.add( did );
                trans.add( new StringHolder (shAuthList.toString(), 100) );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( objList );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4291 sends srcID. Over TCP, the reply fills returnCode and then the caller's
	 * MngrType holder in place.
	 */
	public void getUserMngrType(final HS_ID srcID, final ReturnCode returnCode, final StringHolder MngrType){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4291);

                trans.add( srcID );

                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.add( MngrType );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}

	/**
	 * Command 4292 sends the caller's objList as the request. Only returnCode is read back, and
	 * only over TCP.
	 */
	public void getFileAnalysis( final ObjectHolder objList, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if( !bValidTransport ){ return; }
            else{
                trans.setCommandId(4292);

                trans.add( objList );

                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
		}catch (Exception e){ handleException(e); }
        finally{ releaseTransport(); }
	}


	/**
	 * Command 4188 looks up a user by UserCode, in a holder sized 20. Over TCP, it fills ret and
	 * then retUser in place.
	 */
	public void OnGetUserByCode(StringBuffer UserCode, ReturnCode ret, User retUser){

		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4188);

                trans.add(new StringHolder(UserCode.toString(), 20));
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add(ret);
                        trans.add(retUser);

                        trans.receiveAll();
                        trans.getParamList();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }
	}

	/**
	 * Command 4293 sends NID and szAuthCode, in a holder sized 32. Over TCP, the result arrives in
	 * holder after ret.
	 */
	public void onGetUserListByAuth(final HS_ID NID, final StringBuffer szAuthCode, final ReturnCode ret, final ObjectHolder holder){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4293);

                trans.add( NID );
                trans.add( new StringHolder (szAuthCode.toString(), 32) );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add(ret);
                        trans.add(holder);
                        trans.receiveAll();

                        trans.getParamList();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4189 sends objHolder. Over TCP, receiveAll fills returnCode, and getParamList is not
	 * called afterwards.
	 */
	public void OnReflectGroupProcess(final ObjectHolder objHolder, final ReturnCode returnCode){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4189);

                trans.add( objHolder );
                    trans.sendAll(true);

                    boolean isViaTcp = this.getConnectionSource().isViaTcp();

                    if ( isViaTcp ){
                        trans.add( returnCode );
                        trans.receiveAll();
                    }

            }  // else
        }catch (Exception e) {
            handleException(e);
        } finally { releaseTransport(); }

	}

	/**
	 * Command 4294 sends szCode and memberLevel and reads the reply stream directly: first the
	 * caller's rc, then one Dept into dept on a 0 code.
	 */
	public void OnGetDeptByCode(final StringBuffer szCode, final short memberLevel, final ReturnCode rc, final Dept dept){
		try{
            HNetTransport trans = createTransport();
            boolean bValidTransport = isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS);
            if (!bValidTransport) return;
            else {
                trans.setCommandId(4294);

                trans.add( new StringHolder (szCode.toString(), 20) );
                
                trans.add(new ShortHolder(memberLevel));
                    trans.sendAll(true);

                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if( 0 ==(rc.getValue()) ){
                        dept.unmarshal(is);
                    }

            }  // else
        }catch (Exception e) {
            // The reset writes into the caller's rc, so a failure while reading dept after a 0
            // code shows up as 3000.
            if(0 == (rc.getValue())) rc.setValue(3000);
            handleException(e);
        } finally { releaseTransport(); }

	}

}
