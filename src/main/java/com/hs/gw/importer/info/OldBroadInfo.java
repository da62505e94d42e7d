package com.hs.gw.importer.info;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;

/**
 * One distribution record read from a stream. Fields are read strictly in declaration order, so
 * the read order below must match the stream layout.
 */
public class OldBroadInfo	{
	// 발신부서 Eagle ID
	public HS_ID		hsSendDeptID	=	new	HS_ID();
	// 발신부서명
	public String	szSendDeptName	=	"";
	// 상위부서 Eagle ID
	public HS_ID		hsBroadDeptID	=	new	HS_ID();
	// 상위부서명
	public String	szBroadDeptName	=	"";
	// 수신부서 Eagle ID
	public HS_ID		hsReceiptDeptID	=	new	HS_ID();
	// 수신부서명
	public String	szReceiptDeptName	=	"";
	// 논리적 배포레벨
	public short		uwBroadLevel;
	// BCQ 구현시 자식위치
	public int			ulNextPosition;
	// BCQ 구현시 형제위치
	public int			ulSibringPosition;
	// 발신부서 상태
	public int			ulReceiptDeptStatus;
	// 1차시행일
	public HDDate		tReadyDate	=	new	HDDate(0);
	// 1차시행시 접수일자
	public HDDate		tReceiptDate	=	new	HDDate(0);
	// 완결일자
	public HDDate		tSignDate	=	new	HDDate(0);
	// 배포일자
	public HDDate		tBroadDate	=	new	HDDate(0);
	// 발신부서에서 반려자가 반려한 일자
	public HDDate		tRejectDate	=	new	HDDate(0);
	
	/**
	 * 
	 * @param	ois	InputStream	객체
	 * @param	szBiVer	"B3"이면 부서명 길이 128, 그 외는 32
	 * 
	 */
	public	void unmarshal( InputStream ois , String szBiVer )	{
		int		ulDeptNameLength = 0;
		// szBiVer must not be null, or equals throws. Only the exact string "B3" selects 128. The
		// chosen width applies to all three department names, so they take 384 bytes with "B3" and
		// 96 otherwise.
		if(szBiVer.equals("B3"))
			ulDeptNameLength = 128;
		else ulDeptNameLength = 32;
        	
		// Each read consumes the stream. Reordering or skipping one read shifts every field after
		// it.
		hsSendDeptID.unmarshal(ois);
		szSendDeptName = MarshalUtils.unmarshalString(ois , ulDeptNameLength ) ;
		
		hsBroadDeptID.unmarshal(ois);
		szBroadDeptName = MarshalUtils.unmarshalString(ois , ulDeptNameLength ) ;
		
		hsReceiptDeptID.unmarshal(ois);
		szReceiptDeptName = MarshalUtils.unmarshalString(ois , ulDeptNameLength ) ;
		
		uwBroadLevel	=	MarshalUtils.unmarshalShort(ois);
		ulNextPosition	=	MarshalUtils.unmarshalInt(ois);
		ulSibringPosition	=	MarshalUtils.unmarshalInt(ois);
		ulReceiptDeptStatus	=	MarshalUtils.unmarshalInt(ois);
		
		tReadyDate.unmarshal(ois);
		tReceiptDate.unmarshal(ois);
		tSignDate.unmarshal(ois);
		tBroadDate.unmarshal(ois);
		tRejectDate.unmarshal(ois);
	}
	/**
	 * 여러 상태 비트가 조합된 ulReceiptDeptStatus를 아래 순서로 처음 설정된 비트 하나의 값으로 바꾼다.
	 * 해당 비트가 하나도 없으면 값을 그대로 둔다.
	 */
	public void convert()
	{
		// The checks run in priority order and the first set bit wins. For example, 0x00000140
		// (0x40 and 0x100 both set) becomes 0x00000040. Bits such as 0x200 or 0x800 are never
		// tested, so a value holding only those keeps all its bits.
		if((ulReceiptDeptStatus & 0x00000040) == 0x00000040) // 수신한부서의 발송자의 상태가 결재된경우
		{
			ulReceiptDeptStatus = 0x00000040;
		}
		else if((ulReceiptDeptStatus & 0x00000080) == 0x00000080) // 수신한부서의 발송자의 상태가 반려된경우
		{
			ulReceiptDeptStatus = 0x00000080;
		}
		else if((ulReceiptDeptStatus & 0x00000100) == 0x00000100) // 수신한부서의 발송자의 상태가 발신시행취소된경우
		{
			ulReceiptDeptStatus = 0x00000100;
		}
		else if((ulReceiptDeptStatus & 0x00000400) == 0x00000400) // 수신한부서의 발송자의 상태가 회수된경우
		{
			ulReceiptDeptStatus = 0x00000400;
		}
		else if((ulReceiptDeptStatus & 0x00001000) == 0x00001000) // 수신한부서의 발송자의 상태가 전사반려된경우
		{
			ulReceiptDeptStatus = 0x00001000;
		}
		
	}
}
