package com.hs.gw.service.notify.bizproc;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.User;
import com.hs.gw.service.notify.consts.ClickAndViewConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Notify가 공통으로 사용할 유틸 함수
 */
public class NotifyUtil {
	static Logger logger = Logger.getLogger(NotifyUtil.class);
	
	/**
	 * <pre>
	 * 수신자가 중복인인을 갖고 있는 경우 중복된 인물을 추가결제 목록에서 삭제한다. 
	 * </pre>
	 * 
	 * @param hNotifyList 기존 노티 리스트
	 * @return 중복인을 갖는 사용자를 삭제한 노티 리스트
	 */
	public static Map removeAdditionOfficer(HashMap hNotifyList) {
		Map hResult = new HashMap(hNotifyList.size());		// 결과 리스트 
		Iterator iter = hNotifyList.keySet().iterator();	// 기존 노티리스트에 의한 반복자
		String removeIDs = "";								// 이미 노티 리스트에 추가된 사용자 저장, 가지고있는 인의 사용자ID가 이 변수에 포함되어있다면 해당리스트는 추가되지 않는다. 
		NotifyInfo notiInfo = null;							
		String szKey = "";
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		ArrayList users = null;
		
		while(iter.hasNext()) {
			szKey = (String)iter.next();
			notiInfo = (NotifyInfo)hNotifyList.get(szKey);
			// A receiver is skipped when its ID text occurs anywhere in removeIDs, which is a
			// ';'-joined list of every ID already handled, including all delegate users of earlier
			// entries.
			if(removeIDs.indexOf(notiInfo.hsReceiverUserID.toString()) >= 0) {		// 이미 리스트에 추가된 사용자인지 확인한다. 
				continue;
			} else {
				users = new ArrayList();
				orgDao.getGyumjikUserByUserID(tm, notiInfo.hsReceiverUserID, users);	// 돌려쓰기로 접속자 위임자 정보를 획득한다. 
				if(users.size() > 0) {							// 돌려쓰기 정보가 존재 할 경우
					Iterator it = users.iterator();
					User user = null;
					Login login = null;
					// Only the first logged-in user in the list replaces the receiver. If none of
					// them is logged in, this entry is left out of the result entirely.
					boolean bFoundLoginUser = false;			// 리스트중 로그인 한 사용자 확인(하나만 추가 되기 때문)
					while(it.hasNext()) {
						user = (User)it.next();
						if(!bFoundLoginUser) {
							login = new Login();
							if(orgDao.getLogin(tm, user.hsID, login) == 0) {
								notiInfo.szIP = getAddrByLogin(login);
								notiInfo.szUrl = "no";	// url은 no로
								// This changes the NotifyInfo object held in the input map as
								// well, because the result map stores the same object.
								notiInfo.hsReceiverUserID = user.hsID;
								notiInfo.hsReceiverDeptID = user.hsDID;
								notiInfo.szReceiveUser = user.szNodeName;
								notiInfo.szDecisionUser = new StringBuffer().append(user.szPositionName).append(" ").append(user.szNodeName).toString();
								hResult.put(szKey, notiInfo);
								bFoundLoginUser = true;
							}
						}
						// 리스트에 위임자 대리의 사용자 ID를 추가한다.(중복 추가 방지를 위해서)
						if(removeIDs.length() > 0) {
							removeIDs = new StringBuffer().append(removeIDs).append(";").toString();
						}
						removeIDs = new StringBuffer().append(removeIDs).append(user.hsID.toString()).toString();	
					}
				} else {			// 위임자정보는 없을 경우 받는이 
					// With no delegate users, the entry is kept unchanged and only its own
					// receiver is recorded.
					if(removeIDs.length() > 0) {
						removeIDs = new StringBuffer().append(removeIDs).append(";").toString();
					}
					removeIDs = new StringBuffer().append(removeIDs).append(notiInfo.hsReceiverUserID.toString()).toString();
					hResult.put(szKey, notiInfo);
				}
			}
		}
		
		return hResult;
	}
	
	private static String getAddrByLogin(Login login) {
		StringBuffer sb = new StringBuffer(20);
		
		// Each field is masked to its low 8 bits, so a signed byte of -64 prints as 192.
		return sb.append(0xFF & login.ubNET).append('.').
			append(0xFF & login.ubHOST).append('.').
			append(0xFF & login.ubLH).append('.').
			append(0xFF & login.ubIMPNO).toString();
	}
	
	/**
	 * 수신자가 접속자 일경우 접속자의 IP를 notify object에 Set한다.
	 * 접속자 는 수신자가 로그인 되어 있거나, 돌려쓰기 정보중 로그인한 다른 사용자가 있을 경우 이다. 
	 * 돌려쓰기 정보가 있을 경우 url은 no로 설정한다. 
	 * 돌려쓰기된 다른 사용자가 여럿 접속 되어 있을경우는 돌려쓰기 목록에서 처음 확인된 로그인 사용자이다.
	 * 
	 * @param notiInfo
	 *            넘어온 notiInfo 
	 * @return 마지막 로그인 조회 결과 코드 (0이면 접속자 확인)
	 */
	public static int getLoginAddr(NotifyInfo notiInfo) {
		int rc = 3000;
		Login login = new Login();
		TManagerIF tm= TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		
		if(logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[NotifyUtil.getLoginAddr] Start hsReceiverUserID = ").append(notiInfo.hsReceiverUserID).toString());
		}
		
		rc = orgDao.getLogin(tm, notiInfo.hsReceiverUserID, login);
		if(rc == 0) {							// 로그인한 사용자의 정보를 획득한다. 
			notiInfo.szIP = getAddrByLogin(login);
		} else {								// 사용자 정보가 접속자가 아닐경우 돌려쓰기를 확인한다. 
			ArrayList users = new ArrayList();
			// 돌려쓰기로 접속자 위임자 정보를 획득한다. 
			orgDao.getGyumjikUserByUserID(tm, notiInfo.hsReceiverUserID, users);
			StringBuffer sbs = new StringBuffer();
			if(users.size() > 0) {
				// The url is set to "no" as soon as delegate users exist, even when none of them
				// is logged in.
				notiInfo.szUrl = "no";				// url은 no로
				for(int i = 0;i < users.size(); i++) {		// 돌려쓰기 한 정보중 로그인한 사용자의 정보를 확인한다. 
					User user = (User)users.get(i);
					if(( rc = orgDao.getLogin(tm, user.hsID, login)) == 0) {
						notiInfo.szIP = 
						sbs.append(0xFF & login.ubNET).append('.').
								append(0xFF & login.ubHOST).append('.').
								append(0xFF & login.ubLH).append('.').
								append(0xFF & login.ubIMPNO).toString();
						if(logger.isDebugEnabled()) {
							logger.debug(new StringBuffer().append("[NotifyUtil] user.szNodeName(online)=")
									.append(user.szNodeName).append(", set=").append(notiInfo.szIP).toString());
						}
						break;
					}
				}
			}
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[NotifyUtil.getLoginAddr] END, notify to online user, ip=").append(notiInfo.szIP).toString());
		}
		
		// Returns 0 when the receiver or one delegate is logged in. Otherwise it returns the last
		// getLogin code, with szIP left as it was.
		return rc;
	}

	//notifyInfo의 수신자 ID로 사용자가 설정한 노티 상태를 체크한다
	//szSancStatus - 비교하고자 하는 결재 상태  (예 : HS_NOTY_READY_N, HS_NOTY_PROCESS_N ......)
	public static int getUserNotifySet(int szSancStatus, NotifyInfo notifyInfo)
	{
		
		int rc  = 3000;
		TManagerIF tm = null;
		OrgFindDAOIF orgDao = null;
		HashMap notifyset = null;
		
		try
		{
			tm = TManagerFactory.getInstance();
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			notifyset = new HashMap();
			rc = orgDao.getUserNotifySet(tm, notifyInfo.hsReceiverUserID, notifyset);
			
			if(rc==0)
			{
				// With NOTY_TYPE "0" the result stays 0, so the notice is sent whatever the status
				// setting is.
				if(!notifyset.get("NOTY_TYPE").equals("0") )
				{
					//NodeNoty테이블에 각 상태 데이터가 존재하지 않을경우 default로 보낸다
					
						if( notifyset.get(szSancStatus + "").equals("1") )
						{
							rc = 0;
						}
						else
						{
							rc = 3000;
						}
					
				}
			}
		}
		catch(Exception e)
		{
			// The exception is only logged. rc keeps its last value, so a missing status key after
			// a successful lookup returns 0.
			logger.error("[NotifyUtil]getUserNotifySet error : " +  e.getMessage());
		}
		
		
		return rc;
	}
	
	public static HS_ID getDeptID(HS_ID hsUserID, TManagerIF tm)
	{
		int rc  = 3000;
		HS_ID hsDeptID = new HS_ID();

		User user = new User();
		
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();		
			
			rc = orgDao.getUser(tm, hsUserID, user);
			if(rc ==0)
			{
				hsDeptID  = user.hsDID;
			}
			
		
		// If getUser fails, a new empty HS_ID is returned, not null.
		return hsDeptID;
	}
	
	public static void packDataWrite(ByteArrayOutputStream baos, String szData, String szEncodingType, boolean bPadding ) throws Exception {
		try {
			// data 길이 / data
			if(szData != null) {
				// A single length byte is written first. Null data writes one 0 byte only when
				// bPadding is set, and nothing otherwise.
				byte[] bzData = szData.getBytes(szEncodingType);
				baos.write(new Integer(bzData.length).byteValue());
				baos.write(bzData,0,bzData.length);
			} else if(bPadding) {
				baos.write(0);
			}
		} catch (Exception e) {
			throw e;
		}	
	}
	
	public static byte paddingDataSize(String szData) throws Exception {
		
		Integer temp = new Integer(szData.getBytes().length);
	
		// Only the low 8 bits are kept, so a 300-byte string gives 44.
		return temp.byteValue();
	}
	
	
	public static byte[] paddingDataSizes(String szData) throws Exception {
		byte[] byteSize = new byte[2];
		
		Integer temp = new Integer(szData.getBytes().length);
		
		// Big-endian high byte, then low byte: 300 bytes give {1, 44}. Lengths above 65535 do not
		// fit.
		byteSize[0] = new Integer(temp.intValue() / 256).byteValue();
		byteSize[1] = new Integer(temp.intValue() % 256).byteValue();
		
		return byteSize;
	}
	
	//데이터 길이를 2바이트(상위, 하위)로 반환한다
	public static byte[] paddingDataSizesCV(byte[] bzData) throws Exception {
		byte[] byteSize = new byte[2];
		
		Integer temp = new Integer(bzData.length);
	
		byteSize[0] = new Integer(temp.intValue() / 256).byteValue();
		byteSize[1] = new Integer(temp.intValue() % 256).byteValue();
		
		return byteSize;
	}
	
	
	public static void packDataWriteCVData(ByteArrayOutputStream baos, byte[] bzData, String szEncodingType, boolean bPadding ) throws Exception {

		try {
			if(bzData != null) {
				baos.write(paddingDataSizesCV(bzData),0, 2);
				baos.write(bzData,0,bzData.length);
			} else if(bPadding) {
				// Null data writes a two-byte zero length so the reader still finds a length
				// field.
				baos.write(0);
				baos.write(0);
			}
		} catch (Exception e) {
			throw e;
		}	
	}
	
	//============================================================================
	// 메시지 및 파라메터 조합
	//============================================================================
	public static byte[] getClicknViewData(String nType, String szUrl) {
		String szIOEncType = "KSC5601";
		ByteArrayOutputStream baos  = null;
		try
		{
				
			if(szUrl == null  || szUrl.length() <= 0)
			{
				// A null or empty URL returns null, not an empty array.
				return null;
			}
			
			String cvFuncName = ClickAndViewConst.szNotifyClicknViewFunctionName;
			
			baos = new ByteArrayOutputStream( );	
			
			// Layout: 3 type bytes, 1 name-length byte, the name, then the URL. The URL has no
			// length and runs to the end of the buffer.
			baos.write(nType.getBytes(szIOEncType),0,3);	
			
			//Method Name 길이
			baos.write(new Integer(cvFuncName.length()).byteValue());
			//Method Name
			baos.write(cvFuncName.getBytes(szIOEncType),0,cvFuncName.length());
			//URL
			baos.write(szUrl.getBytes(szIOEncType),0,szUrl.length());

			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuffer().append("[NotifyUtil] getClicknViewData=").append(baos.toString()).toString());
			}
		}
		catch(Exception e)
		{
			
		}
		// After a write failure the bytes written so far are returned, since the exception is
		// swallowed.
		return baos.toByteArray();
	}
	
}
