package com.hs.gw.importer.info;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;

/**
 * Signer record read from a stream. The read order matches the stream layout.
 */
public class SignerHeader	{

	// 메시지 ID
	public HS_ID	hsMsgID	=	new	HS_ID();
	// StatusOfNews
	public int	ulSancStatus;
	// Signer ID
	public HS_ID	hsSignerID	=	new	HS_ID();
	// 결재자 이름
	public String	szSignerName	=	"";
	// 결재자 종류
	public int	ulSignerType;
	// 결재자 상태
	public int	ulSignerStatus;
	// 부재코드
	public short	uwAbsenceCode;
	// 일자
	public HDDate 	tSignDate	=	new	HDDate(0);
	// 대결자 Eagle ID
	public HS_ID	hsAlterID	=	new	HS_ID();
	// 대결자명
	public String	szAlterName	=	"";
	// 원 결재자 MsgID
	public HS_ID	hsOrgMsgID	=	new	HS_ID();

	// 사인자직위명(미설정: 길이 0)
	public String	szSignerPosi	=	"";
	// 사인자직무대행자 순위 (ulNgVer >= 36 일 때만 읽음, 그 외 0)
	public short	uwSignerDegree;
	// 사인자직책 LEVEL (ulNgVer >= 36 일 때만 읽음, 그 외 0)
	public short	uwSignerLevel;

	// 문구
	public String	szReserved;

	/**
	 *
	 * @param	ois	입력 스트림
	 * @param	ulNgVer	데이터 버전
	 *
	 */
	public	void unmarshal( InputStream ois , int	ulNgVer )	{

		hsMsgID.unmarshal(ois);
		ulSancStatus	=	MarshalUtils.unmarshalInt(ois);
		hsSignerID.unmarshal(ois);
		szSignerName	=	MarshalUtils.unmarshalString(ois , 32 ) ;
		ulSignerType	=	MarshalUtils.unmarshalInt(ois);
		ulSignerStatus	=	MarshalUtils.unmarshalInt(ois);
		uwAbsenceCode	=	MarshalUtils.unmarshalShort(ois);
		tSignDate.unmarshal(ois);
		hsAlterID.unmarshal(ois);
		szAlterName	=	MarshalUtils.unmarshalString(ois , 32 ) ;
		hsOrgMsgID.unmarshal(ois);

		// The position name is read at 32 in both branches. Only Degree and Level (2 bytes each)
		// depend on version 36. Below 36, those 4 bytes are consumed and discarded before szReserved.
		if( ulNgVer >= 36) {
			szSignerPosi = MarshalUtils.unmarshalString(ois , 32) ;
			uwSignerDegree = MarshalUtils.unmarshalShort(ois);
			uwSignerLevel = MarshalUtils.unmarshalShort(ois);
		} else {
			szSignerPosi    =   MarshalUtils.unmarshalString(ois, 32) ;
			MarshalUtils.unmarshalShort(ois);
			MarshalUtils.unmarshalShort(ois);
			// These are reset explicitly so values from an earlier call on a reused instance do
			// not remain.
			uwSignerDegree = 0;
			uwSignerLevel = 0;
		}

		// szReserved 길이 = 128 - 36 = 92
		// 길이 = 128 - 사인자직위명(PosiName)길이 32 - 사인자직무대행자순위(Degree)길이 2 - 사인자직책 레벨길이 2 = 92
		szReserved	=	MarshalUtils.unmarshalString(ois , 92 ) ;

	}
}
