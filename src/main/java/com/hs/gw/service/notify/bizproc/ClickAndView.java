package com.hs.gw.service.notify.bizproc;

import com.hs.gw.service.notify.consts.ClickAndViewConst;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * Builds the click-and-view URL for one notification. It fills the ten-slot template mfURL, then
 * appends optional query parameters. getClentApplicationType picks the CLTAPP value from the
 * sanction status and process kind. isNotyReadyAndSendProcess decides whether the send-list
 * parameters are added.
 */
public class ClickAndView implements NotifyConst, ClickAndViewConst{
	
	static Logger logger = Logger.getLogger( ClickAndView.class); 
	/**
	 * Slot 8 (WEBIP) is always filled with an empty string. Slot 9 (DOCINFOIDX) receives the
	 * password flag.
	 */
	public static final MessageFormat mfURL = new MessageFormat("/handydocs/confhtml/hcltex.jsp?USS={0}&USU={1}&APPRIDLIST={2}&APPRDEPTID={3}&APPRIDXID={4}&CLTAPP={5}&APPRSTATUSLIST={6}&WORDTYPE={7}&WEBIP={8}&DOCINFOIDX={9}");

	/**
	 * @desc : 통지 정보로 Click And View URL 생성
	 * @param NotifyInfo
	 * @return String
	 */
	public String getURL(NotifyInfo ni) {
		
		// fPass is "1" only when nPasswordFlag is 1. Otherwise the DOCINFOIDX value is left empty.
		String fPass = "";
		if(ni.nPasswordFlag == 1)
			fPass = "1";

		// hsApprID fills both APPRIDLIST and APPRIDXID.
		Object[] args		= {
								new Integer(ni.hsReceiverUserID.ulSupID).toString(),
								new Integer(ni.hsReceiverUserID.ulID).toString(),
								ni.hsApprID.toString('.'),
								ni.hsReceiverDeptID.toString('.'),
								ni.hsApprID.toString('.'),
								new Integer(getClentApplicationType(ni)).toString(),
								new Integer(ni.nApprovalStatus).toString(),
								new Character(ni.cWordType),
								"",
								fPass
		};
		String	url	= mfURL.format(args).toString();
		url += "&MENUMASKLIST=" + ni.szMenuMask;
		// A zero value means the parameter is omitted entirely.
		if(ni.nSignerType != 0)
			url += "&SIGNERTYPELIST=" + ni.nSignerType;
		if(ni.nApprovalType != 0)
			url += "&APPRTYPELIST=" + ni.nApprovalType;
		if(ni.nApplID != 0)
			url += "&APPLID=" + ni.nApplID;
		
		// For status "1" with process kind 8, SENDIDLIST and SENDTYPELIST=2 are appended. The same
		// case yields CLTAPP 9.
		if(isNotyReadyAndSendProcess(ni))
		{
			url += "&SENDIDLIST=" + ni.getHsSendID().toString('.');
			url += "&SENDTYPELIST=" + "2";
		}
		
		if( logger.isDebugEnabled() ){
			logger.debug("[ClickAndView.getURL] url = " + url );
		}
		return url;
	}
	/**
	 * @desc : szSancStatus가 "1"이고 nProcKind가 8이면 true
	 * @param NotifyInfo
	 * @return boolean
	 */
	private boolean isNotyReadyAndSendProcess(NotifyInfo ni){
		boolean isReturn = false;
		if( "1".equals( ni.szSancStatus )
			&& 8 == ni.nProcKind)
		{
			isReturn = true;
		}
		return isReturn;
	}
	/* #####################################
	 * # 결재 상태와 처리 종류에 따라 ClientApplication 유형을 정한다.
	 */
	private int getClentApplicationType(NotifyInfo ni)
	{
		int nReturn = 0;
		// A null or non-numeric szSancStatus makes parseInt throw NumberFormatException. Statuses
		// outside 1 to 6 leave the result at 0.
		switch(Integer.parseInt(ni.szSancStatus))
		{
			case 1: 
				// For status 1 and process kind 1, signer type 4112 gives 1 and any other signer
				// type gives 3.
				if(ni.nProcKind == 1)
				{
					if(4112 == ni.nSignerType)
					{
						nReturn = 1 ;
					}
					else
					{
						nReturn = 3 ;
					}
				}
				else if(ni.nProcKind == 10)
				{
					nReturn = 1 ;
				}
				else if(8 == ni.nProcKind)
				{
					nReturn = 9;
				}
				else
				{
					nReturn = 5 ;
				}
			
			break;
			case 2:
				nReturn = 1 ;
			break;
			
			case 3:
				nReturn = 1 ;
			break;

			case 4:
				nReturn = 1 ;
			break;
			
			case 5:
				nReturn = 1 ;
			break;
			
			case 6:
				nReturn = 1;
			break;
		}
		return nReturn;
	}

}
