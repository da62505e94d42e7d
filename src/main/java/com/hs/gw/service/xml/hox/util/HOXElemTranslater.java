/*
 * Translates between the text labels used in HOX approval documents and the numeric codes stored
 * for them, in both directions. Single-valued fields go through if/else chains or switches that
 * fall back to a fixed default when nothing matches. Space-separated label lists are split by
 * HOXUtil.getStringArray and then either OR-ed into bit masks or turned into fixed-width Y/N
 * strings. Two shared lookup maps, for approval flags and signer types, are filled once by the
 * static initializer when the class loads, and the methods here only read them. Many
 * string-to-code methods call equals on their argument, so they need a non-null label.
 */
package com.hs.gw.service.xml.hox.util;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.xml.hox.info.EtcComposite;
import com.hs.gw.util.StringUtils;

import java.util.HashMap;

@SuppressWarnings({ "unused", "unchecked" })
public class HOXElemTranslater {

	// Separator handed to HOXUtil.getStringArray by every multi-label method here. Approval-flag,
	// template-flag, signer-flag, special-document and public-level lists are therefore all split
	// on a space.
	public static final char FIELD_DELIM = ' ';
	// Maps each approval-flag label to a one-bit mask. getApprovalFlag ORs together the masks of
	// every recognised label in a list.
	public static HashMap hApprFlag;
	// Maps signer-type labels to the codes that getSignerTypeStr turns back into labels. For
	// example, "전결" gives 4160, which is 0x1040, and getSignerTypeStr(0x1040) returns "전결" again.
	public static HashMap hSignerType;
	
	// Signer-kind constants. getSignerType(HS_ID) only ever returns the first two of them.
	public static int SIGNERTYPE_INDIVISUAL		= 0x00000001;
	public static int SIGNERTYPE_DEPARTMENT		= 0x00000002;
	public static int SIGNERTYPE_DUTY			= 0x00000003;
	public static int SIGNERTYPE_POSITION		= 0x00000004;
	
	public static int TFALG_USEIMAGEDRAFT			= 0x00000001;
	public static int TFLAG_ELECTRONICDRAFTDOC		= 0x00000002;
	public static int TFLAG_CHECKFORMVER			= 0x00000004;
	public static int TFLAG_EDITDOCEXCHANGEFORM		= 0x00000008;
	public static int TFLAG_ISOFORM					= 0x00000010;
	public static int TFLAG_VERIFY					= 0x00000020;
	public static int TFLAG_MANAGE_HISTORY			= 0x00000040;
	public static int TFLAG_EDIT_RECDOC				= 0x00000100;
	// The three bits that getTemplateFlag actually sets all lie above bit 15, so they never
	// overlap the lower template bits.
	public static int TFLAG_DOCNUM					= 0x00010000;
	public static int TFLAG_RECEIPTNUM				= 0x00020000;
	public static int TFLAG_AUDITNUM				= 0x00040000;
	
	static {
		hApprFlag = new HashMap(30);

		hApprFlag.put("시행문게시",	new Integer(0x00000001));		// 비트 0
		hApprFlag.put("배포",		new Integer(0x00000010));		// 비트 4
		hApprFlag.put("긴급",		new Integer(0x00000020));		// 비트 5
		hApprFlag.put("암호",		new Integer(0x00000040));		// 비트 6
		hApprFlag.put("삭제",		new Integer(0x00000080));		// 비트 7
		hApprFlag.put("이동",		new Integer(0x00000100));					// 비트 8
		hApprFlag.put("기안부서",	new Integer(0x00000100));		// 비트 8
		hApprFlag.put("보고심사",	new Integer(0x00000200));					// 비트 9
		hApprFlag.put("협조",		new Integer(0x00000400));		// 비트 10
		hApprFlag.put("타기관",		new Integer(0x00000800));		// 비트 11
		hApprFlag.put("외부문서",	new Integer(0x00001000));		// 비트 12
		hApprFlag.put("본문없음",	new Integer(0x00002000));		// 비트 13
		hApprFlag.put("첨부",		new Integer(0x00004000));		// 비트 14
		hApprFlag.put("지정",		new Integer(0x00008000));		// 비트 15
		hApprFlag.put("행정연계",	new Integer(0x00010000));	
		hApprFlag.put("이첨하달",	new Integer(0x00020000));	
		hApprFlag.put("감사의견서",	new Integer(0x00040000));	
		hApprFlag.put("EDMS자동이관",new Integer(0x00080000));
		hApprFlag.put("암호화",		new Integer(0x00100000));
		hApprFlag.put("감사공람",	new Integer(0x00200000));	
		hApprFlag.put("요약전",		new Integer(0x00400000));	
		hApprFlag.put("저장불가",	new Integer(0x00800000));	
		hApprFlag.put("인쇄불가",	new Integer(0x01000000));	
		hApprFlag.put("비밀문서",	new Integer(0x02000000));	
		hApprFlag.put("공람",		new Integer(0x04000000));	
		hApprFlag.put("대면결재",	new Integer(0x08000000));	
		hApprFlag.put("열람전",		new Integer(0x10000000));	
		hApprFlag.put("의견",		new Integer(0x20000000));	
		hApprFlag.put("변경",		new Integer(0x40000000));	
		// 0x80000000 is the sign bit of an int, so any combined mask that includes "유통접수문서" comes
		// out as a negative number.
		hApprFlag.put("유통접수문서",new Integer(0x80000000));	

		hSignerType = new HashMap(36);
		
		hSignerType.put("결재", new Integer(4097));				// 4097 - 1001
		hSignerType.put("상신", new Integer(4099));				// 4099 - 1003
		hSignerType.put("결재안함", new Integer(4098));				// 4098 - 1002
		hSignerType.put("대결", new Integer(4100));				// 4100 - 1004
		hSignerType.put("후열", new Integer(4104));				// 4104 - 1008
		hSignerType.put("참조", new Integer(4112));				// 4112 - 1010
		hSignerType.put("부서협조확인", new Integer(4128));			// 4128 - 1020
		hSignerType.put("협조확인", new Integer(4129));				// 4129 - 1021
		hSignerType.put("전결", new Integer(4160));				// 4160 - 1040
		hSignerType.put("인지대", new Integer(4161));				// 4161 - 1041
		hSignerType.put("확인", new Integer(4224));				// 4224 - 1080
		hSignerType.put("개인협조", new Integer(4352));			// 4352 - 1100
		// This label shares 4352 with "개인협조", so getSignerTypeStr(4352) returns "개인협조" whichever
		// of the two labels produced the code.
		hSignerType.put("개인순차협조", new Integer(4352));			// 4352 - 1100
		hSignerType.put("조정통제", new Integer(4353));			// 4353 - 1101
		hSignerType.put("병렬협조", new Integer(4354));			// 4354 - 1102
		hSignerType.put("통과", new Integer(4608));				// 4608 - 1200
		hSignerType.put("대리결제", new Integer(5120));			// 5120 - 1400
		hSignerType.put("감사", new Integer(6144));				// 6144 - 1800
		hSignerType.put("감사일지기록", new Integer(4096));				// 4096 - 1000
		hSignerType.put("전결후열자", 	new Integer(0x1048)); // 0x1048 - 전결후열자
		hSignerType.put("협조통과", new Integer(4864));			// 4864 - 1300
		hSignerType.put("병렬협조통과", new Integer(4866));		// 4866 - 1302
		hSignerType.put("감사통과", new Integer(6656));			// 6656 - 1A00
		hSignerType.put("개인공람", 		new Integer(0x1b00)); // 6912 - 1b00
		hSignerType.put("경유결재자", 	new Integer(0x1c00)); // 7168 - 1c00
		hSignerType.put("검사부", new Integer(8193));			// 8193 - 2001
		hSignerType.put("부서병렬협조", new Integer(8194));		// 8194 - 2002
		hSignerType.put("부서순차협조", new Integer(8196));		// 8196 - 2004
		hSignerType.put("부서참조", new Integer(8200));			// 8200 - 2008
		hSignerType.put("부서통과", new Integer(8208));			// 8208 - 2010
		hSignerType.put("검사부통과",	new Integer(8209));		// 8209 - 2011
		hSignerType.put("부서병렬협조통과", new Integer(8210));	// 8210 - 2012
		hSignerType.put("부서순차협조통과", new Integer(8212));	// 8212 - 2014
		hSignerType.put("검사부감사일지기록", new Integer(8224));		// 8224 - 2020
		hSignerType.put("부서공람", 		new Integer(0x2B00)); // 11008
		hSignerType.put("서명날인",			new Integer(0x1E00));
		hSignerType.put("서명날인통과",		new Integer(0x1303));
		hSignerType.put("부서심의",		new Integer(0x2040));
		hSignerType.put("부서심의통과",	new Integer(0x2050));
	}
	
	public static String getApprovalFlagStr(int nApprFlag) {
		StringBuffer buf;
	
		buf = new StringBuffer(20);
		return buf.toString();
	}
	
	// Result is the OR of the map masks for each token. For example, "긴급 첨부" gives 0x20 | 0x4000 =
	// 0x4020. Tokens missing from hApprFlag add nothing, and repeated tokens change nothing
	// because OR is idempotent. If the split helper returns null, the result is 0.
	public static int getApprovalFlag(String szApprFlag) {
		Object[] lstApprFlag = null;
		Integer iApprFlagItem = null;
		int nApprFlag = 0;
	
		lstApprFlag = HOXUtil.getStringArray(szApprFlag, FIELD_DELIM);
		if(null != lstApprFlag) {
			int nLenList = lstApprFlag.length;
			for(int i=0; i<nLenList; i++) {
				iApprFlagItem = (Integer)hApprFlag.get((String)lstApprFlag[i]);
				if(null != iApprFlagItem)	nApprFlag |= iApprFlagItem.intValue();
			}
		}
		else {
			return nApprFlag;
		}
		lstApprFlag = null;
	
		return nApprFlag;
	}
	
	// Only position 0 of sbPartAttr is ever written, and only set to '1' when the list contains
	// "복임"; other tokens and other positions are left alone. The buffer needs at least one
	// character, or setCharAt throws StringIndexOutOfBoundsException. A null list leaves the
	// buffer unchanged.
	public static void setPartAttrBySignerFlag(String szSignerFlag, StringBuffer sbPartAttr) {
		Object[] lstSignerFlag = null;
		
		lstSignerFlag = HOXUtil.getStringArray(szSignerFlag, FIELD_DELIM);
		if(null != lstSignerFlag) {
			for(int i=0, iEnd=lstSignerFlag.length; i<iEnd; i++) {
				// 복임 is kept at position 0
				if("복임".equals((String)lstSignerFlag[i]))		sbPartAttr.setCharAt(0, '1');
			}
		}
		lstSignerFlag = null;
	}
	
	// Computes the same mask as the one-argument overload, and additionally raises fields of
	// composite to 1 for certain labels. Those fields are only ever set to 1 and never cleared, so
	// values from earlier calls on the same object persist. A null composite skips that part.
	public static int getApprovalFlag(String szApprFlag, EtcComposite composite) {
		Object[] lstApprFlag = null;
		Integer iApprFlagItem = null;
		int nApprFlag = 0;

		lstApprFlag = HOXUtil.getStringArray(szApprFlag, FIELD_DELIM);
		if(null != lstApprFlag) {
			int nLenList = lstApprFlag.length;
			for(int i=0; i<nLenList; i++) {
				// None of the eight labels tested here is a key in hApprFlag. So, for example,
				// "SMS발송" sets nSMSFlag but still adds no bit to the returned mask.
				if(null != composite) {
					if("SMS발송".equals((String)lstApprFlag[i]))			composite.nSMSFlag = 1;
					else if("그룹간연동접수".equals((String)lstApprFlag[i]))			composite.nDraftSrcOffice = 1;
					else if("공람지정".equals((String)lstApprFlag[i]))		composite.nPublicEnrolledFlag = 1;
					else if("행정기관외발송".equals((String)lstApprFlag[i]))	composite.nCivilOrg = 1;
					else if("결재방".equals((String)lstApprFlag[i]))			composite.nDraftSrcApprImg = 1;
					else if("홈페이지이관".equals((String)lstApprFlag[i]))	composite.nBBSHomepage = 1;
					else if("중요문서".equals((String)lstApprFlag[i]))		composite.nImportantDoc = 1;
					else if("심의의견서".equals((String)lstApprFlag[i])) 		composite.nDeliberateComment = 1;
				}
				iApprFlagItem = (Integer)hApprFlag.get((String)lstApprFlag[i]);
				if(null != iApprFlagItem)	nApprFlag |= iApprFlagItem.intValue();
			}
		}
		else {
			return nApprFlag;
		}
		lstApprFlag = null;

		return nApprFlag;
	}
	
	// Matches exactly one code, so a combination such as 0x3 finds no case and returns null, as
	// does any unknown value. The case 0xffffffff is -1 as an int, so passing -1 gives "전체".
	public static String getApprovalStatusStr(int nApprStatus) {
	    String szApprStatus = null;
	    
	    switch(nApprStatus) {
	        case 0xffffffff:	szApprStatus = "전체";		break;
	        case 0x00000001:	szApprStatus = "진행";		break;
	        case 0x00000002:	szApprStatus = "보류";		break;
	        case 0x00000004:	szApprStatus = "대기";		break;
	        case 0x00000008:	szApprStatus = "협조대기";	break;
	        case 0x00000010:	szApprStatus = "개인공람";	break;
	        case 0x00000020:	szApprStatus = "삭제";		break;
	        case 0x00000040:	szApprStatus = "공람";		break;
	        case 0x00000080:	szApprStatus = "공유";		break;
	        case 0x00000100:	szApprStatus = "완료";		break;
	        case 0x00000200:	szApprStatus = "반송";		break;
	        case 0x00000400:	szApprStatus = "참조";		break;
	        case 0x00000800:	szApprStatus = "후열";		break;
	        case 0x00001000:	szApprStatus = "회수";		break;
	        case 0x00002000:	szApprStatus = "의뢰";		break;
	        case 0x00004000:	szApprStatus = "재의뢰";	break;
	        case 0x00008000:	szApprStatus = "최종결재자";	break;
	    }
	    
	    return szApprStatus;
	}
	
	// Inverse lookup for the status labels; an unrecognised label returns 0. "전체" returns
	// 0xffffffff, which is -1, meaning every bit is set. A null argument throws
	// NullPointerException at the first equals.
	public static int getApprovalStatus(String szApprStatus) {
		int nApprStatus = 0;

		if(szApprStatus.equals("진행"))				nApprStatus = 0x00000001;
		else if(szApprStatus.equals("보류"))		nApprStatus = 0x00000002;
		else if(szApprStatus.equals("대기"))		nApprStatus = 0x00000004;
		else if(szApprStatus.equals("협조대기"))	nApprStatus = 0x00000008;
		else if(szApprStatus.equals("완료"))		nApprStatus = 0x00000100;
		else if(szApprStatus.equals("반송"))		nApprStatus = 0x00000200;
		else if(szApprStatus.equals("참조"))		nApprStatus = 0x00000400;
		else if(szApprStatus.equals("후열"))		nApprStatus = 0x00000800;
		else if(szApprStatus.equals("취소"))		nApprStatus = 0x00001000;
		else if(szApprStatus.equals("삭제"))		nApprStatus = 0x00000020;
		else if(szApprStatus.equals("공람"))		nApprStatus = 0x00000040;
		else if(szApprStatus.equals("전체"))		nApprStatus = 0xffffffff;
		else if(szApprStatus.equals("개인공람"))	nApprStatus = 0x00000010;
		else if(szApprStatus.equals("공유"))		nApprStatus = 0x00000080;
		else if(szApprStatus.equals("최종결재자"))	nApprStatus = 0x00008000;
		else if(szApprStatus.equals("의뢰"))		nApprStatus = 0x00002000;
		else if(szApprStatus.equals("재의뢰"))		nApprStatus = 0x00004000;

		return nApprStatus;
	} 
	
	// These are sequential codes rather than bits, apart from "전체" at 0xf and "심의" at 0x8000d. Any
	// other value returns null.
	public static String getApprovalTypeStr(int nApprType) {
	    String szApprType = null;
	    
	    switch(nApprType) {
	    case 0x0000000f:	szApprType = "전체";		break;
	    case 0x00000001:	szApprType = "일반";		break;
	    case 0x00000002:	szApprType = "발신";		break;
	    case 0x00000003:	szApprType = "수신";		break;
	    case 0x00000004:	szApprType = "협조";		break;
	    case 0x00000005:	szApprType = "감사";		break;
	    case 0x00000006:	szApprType = "참조";		break;
	    case 0x00000007:	szApprType = "보고";		break;
	    case 0x00000008:	szApprType = "심사";		break;
	    case 0x00000009:	szApprType = "공람";		break;
	    case 0x0000000a:	szApprType = "이첩";		break;
	    case 0x0000000b:	szApprType = "경유";		break;
	    case 0x0008000d:	szApprType = "심의";		break;
	    }
	    
	    return szApprType;
	}
	
	// A null argument throws NullPointerException at the first equals, so the constant-first
	// comparison on the last branch never actually receives null. Unknown labels give 0.
	public static int getApprovalType(String szApprType) {
		int nApprType = 0;

		if(szApprType.equals("일반"))			nApprType = 0x00000001;
		else if(szApprType.equals("발신"))		nApprType = 0x00000002;
		else if(szApprType.equals("수신"))		nApprType = 0x00000003;
		else if(szApprType.equals("협조"))		nApprType = 0x00000004;
		else if(szApprType.equals("감사"))		nApprType = 0x00000005;
		else if(szApprType.equals("참조"))		nApprType = 0x00000006;
		else if(szApprType.equals("보고"))		nApprType = 0x00000007;
		else if(szApprType.equals("심사"))		nApprType = 0x00000008;
		else if(szApprType.equals("공람"))		nApprType = 0x00000009;
		else if(szApprType.equals("이첩"))		nApprType = 0x0000000a;
		else if(szApprType.equals("경유"))		nApprType = 0x0000000b;
		else if(szApprType.equals("전체"))		nApprType = 0x0000000f;
		else if("심의".equals(szApprType))		nApprType = 0x0008000d;

		return nApprType;
	}
	
	// Unlike the status and approval-type lookups, an unknown code here returns "" rather than
	// null. That includes 0, which getSignerType returns for an unrecognised label.
	public static String getSignerTypeStr(int nSignerType, int index, int size) {
	    String szSignerType = null;
	    
	    switch(nSignerType) {
	        case 0x00001000:	szSignerType = "감사일지기록";	break;
	        case 0x00001001:	szSignerType = "결재";		break;
	        case 0x00001002:	szSignerType = "결재안함";	break;
	        case 0x00001003:	szSignerType = "상신";		break;
	        case 0x00001004:	szSignerType = "대결";		break;
	        case 0x00001008:	szSignerType = "후열";		break;
	        case 0x00001010:	szSignerType = "참조";		break;
	        case 0x00001020:	szSignerType = "부서협조확인";		break;
	        case 0x00001021:	szSignerType = "협조확인";		break;
	        case 0x00001040:	szSignerType = "전결";		break;
	        case 0x00001041:	szSignerType = "인지대";		break;
	        case 0x00001048:	szSignerType = "전결후열자";	break;
	        case 0x00001080:	szSignerType = "확인";		break;
	        case 0x00001100:	szSignerType = "개인협조";		break;
	        case 0x00001101:	szSignerType = "조정통제";		break;
	        case 0x00001102:	szSignerType = "병렬협조";		break;
	        case 0x00001200:	szSignerType = "통과";		break;
	        case 0x00001300:	szSignerType = "협조통과";		break;
	        case 0x00001302:	szSignerType = "병렬협조통과";		break;
	        case 0x00001303:	szSignerType = "서명날인통과";		break;
	        case 0x00001400:	szSignerType = "대리결제";		break;
	        case 0x00001800:	szSignerType = "감사";		break;
	        case 0x00001A00:	szSignerType = "감사통과";		break;
			case 0x00001b00:	szSignerType = "개인공람";		break;
			case 0x00001c00:	szSignerType = "경유결재자";		break;
			case 0x00001E00:	szSignerType = "서명날인";		break;
	        case 0x00002001:szSignerType = "검사부";		break;
			case 0x00002002:szSignerType = "부서병렬협조";		break;
			case 0x00002004:szSignerType = "부서순차협조";		break;
			case 0x00002008:szSignerType = "부서참조";		break;
		    case 0x00002010:szSignerType = "부서통과";		break;
		    case 0x00002011:szSignerType = "검사부통과";	break;
			case 0x00002012:szSignerType = "부서병렬협조통과";		break;
			case 0x00002014:szSignerType = "부서순차협조통과";		break;				
	        case 0x00002020:szSignerType = "검사부감사일지기록";		break;
			case 0x00002040:szSignerType="부서심의";		break;
			case 0x00002050:szSignerType="부서심의통과";		break;
			case 0x00002B00:szSignerType = "부서공람";		break;
			default:szSignerType = "";
		}
		return szSignerType;
	}
	
	// Works by a map lookup rather than equals, so a null or unrecognised label returns 0 instead
	// of throwing.
	public static int getSignerType(String szSignerType) {
		Integer iSignerType = null;
		iSignerType = (Integer)hSignerType.get(szSignerType);

		return (null == iSignerType ?0:iSignerType.intValue());
	}
	
	// Unknown codes, including 0x40 which has no case, return null.
	public static String getSignerStatusStr(int nSignerStatus) {
	    String szSignerStatus = null;
	    
	    switch(nSignerStatus) {
	    case 0x00000001:	szSignerStatus = "상신";		break;
	    case 0x00000002:	szSignerStatus = "완료";		break;
	    case 0x00000004:	szSignerStatus = "진행";		break;
	    case 0x00000008:	szSignerStatus = "대기";		break;
	    case 0x00000010:	szSignerStatus = "반송";break;
	    case 0x00000020:	szSignerStatus = "내부반송";break;
	    case 0x00000080:	szSignerStatus = "통과";	break;
	    case 0x00000100:	szSignerStatus = "전체";	break;
	    case 0x00000200:	szSignerStatus = "보류";	break;
	    case 0x00000400:	szSignerStatus = "회수";	break;
	    case 0x00000800:	szSignerStatus = "삭제";	break;
	    }
	    
	    return szSignerStatus;
	}
	
	
	// Matches labels against fixed codes; an unrecognised label gives 0, and a null argument
	// throws NullPointerException.
	public static int getSignerStatus(String szSignerStatus) {
		int nSignerStatus = 0;
	
		if(szSignerStatus.equals("상신"))				nSignerStatus = 0x00000001;
		else if(szSignerStatus.equals("완료"))		nSignerStatus = 0x00000002;
		else if(szSignerStatus.equals("진행"))		nSignerStatus = 0x00000004;
		else if(szSignerStatus.equals("대기"))		nSignerStatus = 0x00000008;
		else if(szSignerStatus.equals("반송"))		nSignerStatus = 0x00000010;
		else if(szSignerStatus.equals("내부반송"))	nSignerStatus = 0x00000020;
		else if(szSignerStatus.equals("통과"))		nSignerStatus = 0x00000080;
		else if(szSignerStatus.equals("보류"))		nSignerStatus = 0x00000200;
		else if(szSignerStatus.equals("전체"))		nSignerStatus = 0x00000100;
	
		return nSignerStatus;
	}
	
	// ORs one bit per recognised token, and all other tokens are ignored. For example, "문서번호채번
	// 감사번호채번" gives 0x10000 | 0x40000 = 0x50000. A null list gives 0.
	public static int getTemplateFlag(String szTemplateFlag) {
		int nTemplateFlags = 0;
		Object[] lstTemplateFlag = null;
	
		lstTemplateFlag = HOXUtil.getStringArray(szTemplateFlag, FIELD_DELIM);
		if(null != lstTemplateFlag) {
			int nLenList = lstTemplateFlag.length;
			String szAction = null;
			
			for(int i=0; i<nLenList; i++) {
				szAction = (String)lstTemplateFlag[i];
				if("문서번호채번".equals(szAction))			nTemplateFlags |= TFLAG_DOCNUM;
				else if("접수번호채번".equals(szAction))		nTemplateFlags |= TFLAG_RECEIPTNUM;
				else if("감사번호채번".equals(szAction))		nTemplateFlags |= TFLAG_AUDITNUM;
			}
		}
		else {
			return nTemplateFlags;
		}
		lstTemplateFlag = null;
	
		return nTemplateFlags;
	}
	
	// An unrecognised label keeps the initial value, so it yields the same code as "첨부".
	public static short getDocumentType(String szDocumentType) {
		short uwDocumentType = 0x32; // ATTACHMENT				
	
		if(szDocumentType.equals("요약전"))				uwDocumentType = 0x03;
		else if(szDocumentType.equals("이력"))			uwDocumentType = 0x05;
		else if(szDocumentType.equals("첨부"))			uwDocumentType = 0x32;
		else if(szDocumentType.equals("감사의견서"))		uwDocumentType = 0x17;
	
		return uwDocumentType;
	}
	
	// Narrows the approval-status code to a short. "최종결재자" (0x8000) becomes -32768 and "전체" stays
	// -1; every other status code fits unchanged.
	public static short getExamStatus(String szExamStatus) {
		return (short)getApprovalStatus(szExamStatus);
	}
	
	// The default is the same as the "부서" code, and "민원인" shares 0x03 with "외부기관". Each label is
	// an exact match, so the order of the branches does not change any result.
	public static short getRecipientRecType(String szRecipientType) {
		short recType = 0x01;

		if(szRecipientType.equals("부서"))				recType = 0x01;
		else if(szRecipientType.equals("표현식"))		recType = 0x02;
		else if(szRecipientType.equals("외부기관"))	recType = 0x03;
		else if(szRecipientType.equals("그룹"))			recType = 0x04;
		else if(szRecipientType.equals("LDAP"))		recType = 0x05;
		else if(szRecipientType.equals("LDAP그룹"))	recType = 0x06;
		else if(szRecipientType.equals("연동그룹"))	recType = 0x07;
		else if(szRecipientType.equals("그룹간연동그룹"))	recType = 0x0A;
		else if(szRecipientType.equals("Email"))	recType = 0x08;
		else if(szRecipientType.equals("FAX"))		recType = 0x09;
		else if(szRecipientType.equals("그룹간연동기호"))	recType = 0x0B;
		else if(szRecipientType.equals("LDAP기호"))	recType = 0x0C;
		else if(szRecipientType.equals("민원인"))		recType = 0x03;
		else if(szRecipientType.equals("외부그룹"))		recType = 0x0D;
		else if(szRecipientType.equals("통합그룹"))		recType = 0x0E;
		
		return recType;
	}
	
	// An unrecognised label returns 0x30, a value that neither recognised label produces.
	public static byte getReceiptType(String szRecType) {
		byte bRecType = 0x30;
	
		if(szRecType.equals("접수시행"))			bRecType = 0x00;
		else if(szRecType.equals("단순공문서게시"))	bRecType = 0x01;
	
		return bRecType;
	}
	
	// Unknown labels return 0x00, while the three recognised labels map to 0x30 through 0x32.
	public static byte getEnforceType(String szEnforceType) {
		byte enforceType = 0x00;
	
		if(szEnforceType.equals("내부결재"))		enforceType = 0x30;
		else if(szEnforceType.equals("대내시행"))	enforceType = 0x31;
		else if(szEnforceType.equals("대외시행"))	enforceType = 0x32;
	
		return enforceType;
	}
	
	// The default is the same value as "직접시행", so any unrecognised label behaves like it.
	public static byte getEnforceMethod(String szEnforceMethod) {
		byte enforceMethod = 0x30;
	
		if(szEnforceMethod.equals("직접시행"))		enforceMethod = 0x30;
		else if(szEnforceMethod.equals("심사후시행"))	enforceMethod = 0x31;
	
		return enforceMethod;
	}

	public static int getExaminerType(String szExaminerType) {
		int nExaminerType = 0;

		if(szExaminerType.equals("발송"))				nExaminerType = 0x00003001;
		else if(szExaminerType.equals("심사발송"))		nExaminerType = 0x00003002;
		else if(szExaminerType.equals("심사"))			nExaminerType = 0x00003003;
		else if(szExaminerType.equals("보고심사"))			nExaminerType = 0x00003004;
		else if(szExaminerType.equals("법규심사"))		nExaminerType = 0x00003006;
		else if(szExaminerType.equals("기타심사"))		nExaminerType = 0x00003006;

		else if(szExaminerType.equals("보고심사통과"))		nExaminerType = 0x00003005;
		else if(szExaminerType.equals("기타심사통과"))			nExaminerType = 0x00003007;
    
		else if(szExaminerType.equals("보고심사제외"))		nExaminerType = 0x00003009;
		else if(szExaminerType.equals("기타심사제외"))			nExaminerType = 0x00003010;

		return nExaminerType;
	}
	
	// Examiner statuses reuse the signer-status table.
	public static int getExaminerStatus(String szExaminerStatus) {
		return getSignerStatus(szExaminerStatus);
	}
	
	// Exam flags reuse the approval-flag masks, through the overload that takes no composite.
	public static int getExamFlag(String szExamFlag) {
		return getApprovalFlag(szExamFlag);
	}
	
	// Results are the ASCII digits '0' to '4', with '9' (0x39) for anything else. getFileName
	// switches on these same characters.
	public static byte getWordType(String szWordType) {
		byte btWordType = 0x39;

		if(szWordType.equals("hwp97"))				btWordType = 0x30;
		else if(szWordType.equals("awp"))			btWordType = 0x31;
		else if(szWordType.equals("bff"))			btWordType = 0x32;
		else if(szWordType.equals("hwp2002"))		btWordType = 0x33;
		else if(szWordType.equals("hun"))			btWordType = 0x34;

		return btWordType;
	}
	
	// Returns 0x31 through 0x36. Any label not listed falls back to the "draft" code.
	public static byte getHoxType(String szHoxType) {
		byte cHoxType = 0x31;       /*   기안  */

		if(szHoxType.equals("draft"))				cHoxType = 0x31;	/*   기안   */
		else if(szHoxType.equals("exam"))			cHoxType = 0x32;	/*   심사   */
		else if(szHoxType.equals("enforce"))		cHoxType = 0x33;	/*   시행   */
		else if(szHoxType.equals("simple"))		cHoxType = 0x34;	/* 간이기안 */
		else if(szHoxType.equals("multiDraft"))		cHoxType = 0x35;	/* 묶음기안 */
		else if(szHoxType.equals("flow"))			cHoxType = 0x36;	/* 	경로    */

		return cHoxType;
	}

	// The cases 49 to 54 are the decimal values of 0x31 to 0x36, so this inverts getHoxType. For
	// example, getHoxType("exam") is 0x32, which is 50, and comes back as "exam". Any other byte
	// gives "".
	public static String getHoxTypeStr(byte cHoxType) {
		String szHoxType = "";
		
		switch(cHoxType){
			case 49:	/*   기안  */
				szHoxType = "draft";
				break;
			case 50:	/*   심사   */
				szHoxType = "exam";
				break;
			case 51:	/*   시행   */
				szHoxType = "enforce";
				break;
			case 52:	/* 간이기안 */
				szHoxType = "simple";
				break;
			case 53:	/* 묶음기안 */
				szHoxType = "multiDraft";
				break;
			case 54:	/* 	경로    */
				szHoxType = "flow";
				break;
			default:
				szHoxType = "";
				break;
		}
		
		return szHoxType;
	}

	// An unrecognised label gets the same code as "감사안함".
	public static byte getAuditType(String szAuditType) {
		byte btAuditType = 0x31;

		if(szAuditType.equals("감사안함"))			btAuditType = 0x31;
		else if(szAuditType.equals("사전감사"))		btAuditType = 0x32;
		else if(szAuditType.equals("사후감사"))		btAuditType = 0x33;
		else if(szAuditType.equals("사전사후감사"))	btAuditType = 0x34;
		else if(szAuditType.equals("감사공람"))		btAuditType = 0x35;

		return btAuditType;
	}
	
	// An unrecognised label gets the same code as "공개".
	public static byte getPublicationType(String szPubType) {
		byte btPubType = 0x31;
	
		if(szPubType.equals("공개"))				btPubType = 0x31;
		else if(szPubType.equals("부분공개"))		btPubType = 0x32;
		else if(szPubType.equals("비공개"))			btPubType = 0x33;
	
		return btPubType;
	}
	
	// Inverts getPublicationType, since 49, 50 and 51 are 0x31, 0x32 and 0x33. Any other byte
	// gives "".
	public static String getPublicationStr(byte cPublication) {
		switch (cPublication) {
		case 49:
			return "공개";
		case 50:
			return "부분공개";
		case 51:
			return "비공개";
		default:
			return "";
		}
	}
	
	// Returns 1, 2 or 3 for the known states and 0 for anything else.
	public static short getAttachDirtyFlag(String szDirtyFlag) {
		short shDirtyFlag = 0;

		if(szDirtyFlag.equals("new"))				shDirtyFlag = 1;
		else if(szDirtyFlag.equals("modified"))	shDirtyFlag = 2;
		else if(szDirtyFlag.equals("deleted"))		shDirtyFlag = 3;

		return shDirtyFlag;
	}

	// Builds a 5-character Y/N string whose positions follow the fixed label order below. For
	// example, the tokens "비밀기록물" and "특수규격기록물" give "NYNNY". Unknown tokens are ignored, and a
	// null list returns null rather than "NNNNN".
	public static String getSymbolicSpecialDoc(String szSrcSpDoc) {
		char[] caSpDoc = null;
		Object[] lstSpDoc = null;
		String[] szOrgSpDoc;
		
		int SPDOC_CNT = 5;
	
		lstSpDoc = HOXUtil.getStringArray(szSrcSpDoc, FIELD_DELIM);
		if(null != lstSpDoc) {
			szOrgSpDoc = new String[SPDOC_CNT];
	
			szOrgSpDoc[0] = "대통령관련기록물";
			szOrgSpDoc[1] = "비밀기록물";
			szOrgSpDoc[2] = "개별관리기록물";
			szOrgSpDoc[3] = "저작권보호기록물";
			szOrgSpDoc[4] = "특수규격기록물";
	
			caSpDoc = new char[SPDOC_CNT];
			for(int i=0; i<SPDOC_CNT; i++) caSpDoc[i] = 'N';
	
			int nLenList = lstSpDoc.length;
			for(int i=0; i<nLenList; i++) {
				for(int j=0; j<SPDOC_CNT; j++) {
					// The labels are all different, so at most one position can match; the break
					// just stops the scan at that match.
					if(szOrgSpDoc[j].equals((String)lstSpDoc[i])) {
						caSpDoc[j] = 'Y';
						break;
					}
				}
			}
		}
		
		return (null == caSpDoc ?null:new String(caSpDoc));
	}
	
	// Only strings of exactly 5 characters are read. Positions holding 'N' are blanked before the
	// join, and any other character keeps its label, so "NYNNY" keeps the labels at indexes 1 and
	// 4. Null input or any other length gives "".
	public static String getSpecialDocStr(String szSpecialDoc) {
	    if(null != szSpecialDoc && szSpecialDoc.length() == 5) {
	        String[] szSpDocStr = new String[5];
	        szSpDocStr[0] = "대통령관련기록물";
	        szSpDocStr[1] = "비밀기록물";
	        szSpDocStr[2]= "개별관리기록물";
	        szSpDocStr[3] = "저작권보호기록물";
	        szSpDocStr[4] = "특수규격기록물";
	        
	        for(int i=0; i<5; i++) {
	            if(szSpecialDoc.charAt(i) == 'N') szSpDocStr[i] = "";
	        }
	        return StringUtils.concatenateNonNulls(szSpDocStr, ",");
	    }
	    return "";
	}

	// Tokens must be numbers, and levels 1 to 8 set positions 0 to 7, so "1 3" gives "YNYNNNNN".
	// Numbers outside 1..8 are skipped. A non-numeric token makes Integer.parseInt throw
	// NumberFormatException, which aborts the whole call. A null list returns null.
	public static String getSymbolicPublicFlag(String szPublicFlag) {
		char[] caPublicFlag = null;
		Object[] lstPublicFlag = null;
	
		int PUBLICFLAG_CNT = 8;
	
		lstPublicFlag = HOXUtil.getStringArray(szPublicFlag, FIELD_DELIM);
		if(null != lstPublicFlag) {
			caPublicFlag = new char[PUBLICFLAG_CNT];
	
			for(int i=0; i<PUBLICFLAG_CNT; i++) caPublicFlag[i] = 'N';
	
			int nLenList = lstPublicFlag.length;
			int idx = -1;
			for(int i=0; i<nLenList; i++) {
				idx = Integer.parseInt((String)lstPublicFlag[i]);
				// levels are 1-based
				if(0 < idx && idx <= PUBLICFLAG_CNT) caPublicFlag[idx -1] = 'Y';
			}
		}
	
		return (null == caPublicFlag ?null:new String(caPublicFlag));
	}
	
	// Inverse of getSymbolicPublicFlag: "YNYNNNNN" gives "1종,3종". Only 'Y' counts, and isFirst
	// puts commas only between items. Null input or a length other than 8 gives "".
	public static String getSymbolicPublicFlagStr(String szPublicLevelStr) {
	    StringBuffer sbPublicFlagStr = new StringBuffer();
	    boolean isFirst = true;
	    if(null != szPublicLevelStr && szPublicLevelStr.length() == 8) {
	        for(int i=0; i<8; i++) {
	            if('Y' == szPublicLevelStr.charAt(i)) {
	                if(isFirst)         isFirst = false;
	                else                sbPublicFlagStr.append(",");
	                sbPublicFlagStr.append(i+1).append("종");
	            }
	        }
	    }
	    
	    return sbPublicFlagStr.toString();
	}
	
	// Type 1 picks the body file name from the word-type character, type 2 is fixed, and any other
	// type returns null. For example, hwp97 maps to 0x30 ('0') and gives ".hwn". The unknown code
	// 0x39 also reaches the default and gives ".hwn".
	public static String getFileName(int nFileType, byte cWordType, String subject) {
		String fileName = null;
		switch(nFileType){
			case 1:
				switch(cWordType){
					case '0':
						fileName = "결재문서본문.hwn";
						break;
					case '1':
						fileName = "결재문서본문.awp";
						break;
					case '2':
						fileName = "결재문서본문.bfx";
						break;
					case '3':
						fileName = "결재문서본문.hwx";
						break;
					case '4':
						fileName = "결재문서본문.gux";
						break;
					default:
						fileName = "결재문서본문.hwn";
						break;
				}
				break;
			case 2:
				fileName = "결재정보.xml";
				break;
		}
		return fileName;
	}	
	
	// Returns the department constant when isDeptID is true and the individual constant otherwise.
	// A null ID throws NullPointerException.
	public static int getSignerType(HS_ID hsSignerID){
		int signertype = 0;
		signertype = SIGNERTYPE_INDIVISUAL;
		if(hsSignerID.isDeptID()){
			signertype = SIGNERTYPE_DEPARTMENT;
		}
		return signertype;
	}

	// The constant-first equals makes a null or unknown form type return 0.
	public static int getFormType(String formType) {
		if ("통합양식".equals(formType))
			return 5;
		if ("기안양식".equals(formType))
			return 1;
		if ("발수신양식".equals(formType))
			return 4;
		if ("보고양식".equals(formType))
			return 3;
		if ("시행양식".equals(formType))
			return 2;
		else
			return 0;
	}
}
