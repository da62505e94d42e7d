/*
 * Each public static method converts one stored code (a digit byte, an int, a short or a short
 * code string) into a Korean display label, and returns an empty string whenever the code has no
 * mapping. Most methods are self-contained switches over character literals. The approval,
 * publication and special-document methods pass their input to HOXElemTranslater, and
 * decodeSpecialList joins its inputs through StringUtils. The three ApprovalInfo methods choose
 * between the info's own department or receiver fields and a caller-supplied department name. The
 * class holds no state beyond its constant tables, so calls can be made in any order.
 */
package com.hs.gw.common.publish.decipher;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;
import com.hs.gw.util.StringUtils;

/**
 * 기호 코드를 표시용 문자열로 해석
 * 
 */
public class SymbolDecipher {
    /**
     * The ASCII digit bytes '1' and '0'. Because they are compile-time constants, decodeByteFlag
     * can use them directly as case labels.
     */
    protected final static byte BYTE_FLAG_ON = '1';
    protected final static byte BYTE_FLAG_OFF = '0';
    
    /**
     * Rows must stay in ascending code order with no gaps. decodeAVType ignores the code column
     * and reads the label at row (parsed code - 1), so for example "03" resolves to the third row.
     * Inserting or reordering rows would silently shift every label after the change.
     */
    protected static String[][] saAVTypes = {
        {"01", "슬라이드(영상)"},
        {"02", "슬라이드(비영상)"},
        {"03", "사진필름"},
        {"04", "인화된 사진"},
        {"05", "마이크로필름"},
        {"06", "녹음테이프(카세트)"},
        {"07", "녹음테이프(릴)"},
        {"08", "녹음테이프(카트리지)"},
        {"09", "녹음테이프(오디오마그네틱테이프)"},
        {"10", "녹음테이프(DAT)"},
        {"11", "음반(SP)"},
        {"12", "음반(LP)"},
        {"13", "음반(CD)"},
        {"14", "음반(LD)"},
        {"15", "DVD"},
        {"16", "비디오 CD"},
        {"17", "비디오 LD"},
        {"18", "바이오마그네틱테이프"}
    };

    /**
     * Only the four listed folder application ids have labels. Any other int, including 0, falls
     * through the switch to the empty string.
     */
    public static String decodeFldrApplID(int ulApplID) {
        switch (ulApplID) {
            case 7000:          return "최상위기록물철(ROOT)";
            case 7010:          return "일반기록물철";
            case 7020:          return "단위업무코드기록물철";
            case 7040:          return "인수된 기록물철";
        }
        return "";
    }
    
    /**
     * The byte parameters here and in the other byte decoders are compared against character
     * literals, so callers must pass ASCII digit bytes such as (byte)'0', not the numeric values 0
     * or 1.
     */
    public static String decodeFilingFlag(byte cFilingFlag) {
        switch (cFilingFlag) {
            case '0':       return "편철가능";
            
            case '1':         return "편철불가";
        }
        return "";
    }

    public static String decodeRecordingType(byte cRecordingType) {
        switch (cRecordingType) {
            case '1':                   return "일반문서";
            case '2':                  return "도면류";
            case '3':      return "사진 필름류 시청각기록물";
            case '4':     return "녹음 동영상류 시청각기록물";
            case '5':                return "카드류";
        }
        return "";
    }

    /**
     * A '0' code and an unknown code both produce the empty string, so callers cannot tell the two
     * apart from the result.
     */
    public static String decodeBizTransType(byte cBizTransType) {
        switch (cBizTransType) {
            case '0':
                return "";
            case '1':
                return "인수(조직변동)";
            case '2':
                return "인계(조직변동)";
            case '3':
                return "인수(업무이관)";
            case '4':
                return "인계(업무이관)";
        }

        return "";
    }

    public static String decodeTransferFlag(byte cTransferFlag) {
        switch (cTransferFlag) {
            case '0':
                return "해당없음";
            case '1':
                return "인수";
            case '2':
                return "인계";
        }
        return "";
    }

    /**
     * The digits '0' to '7' map to successive filing and transfer stages; any other byte yields
     * "".
     */
    public static String decodeProcStatus(byte cProcStatus) {
        switch (cProcStatus) {
            case '0':             return "편철진행";
            case '1':     return "편철확인";
            case '2':          return "편철확정";

            case '3':       return "생산목록보고";
            case '4':       return "이관연기";
            case '5':  return "목록이관";
            case '6':  return "파일이관";
            case '7':       return "이관파일 삭제";
        }

        return "";
    }

    public static String decodeProvisionFlag(byte cProvFlag) {
        switch (cProvFlag) {
            case '1':               return "필요";
            case '2':               return "불필요";
        }
        return "";
    }

    /**
     * A null or empty input is treated as period 0 and so becomes "". A non-numeric string makes
     * Integer.parseInt throw NumberFormatException, which this method does not catch and which
     * propagates to the caller.
     */
    public static String decodeKeepingPeriod(String szSymKeepPeriod) {
        int nKeepingPeriod = 0;

        if (szSymKeepPeriod != null && szSymKeepPeriod.length() > 0) {
            nKeepingPeriod = Integer.parseInt(szSymKeepPeriod);
        }

        return decodeKeepingPeriod(nKeepingPeriod);
    }

    /**
     * Only 30 and 40 get named labels, and 0 yields "". Every other value, negatives included, is
     * printed as a number followed by the year suffix: for example 5 becomes "5년" and 10 becomes
     * "10년".
     */
    public static String decodeKeepingPeriod(int nKeepingPeriod) {
        switch (nKeepingPeriod) {
            case 0:
                return "";
            case 30:
                return "준영구";
            case 40:
                return "영구";
            default:
                return new StringBuffer().append(nKeepingPeriod).append("년").toString();
        }
    }

    public static String decodeKeepingMethod(byte cKeepingMethod) {
        switch (cKeepingMethod) {
            case '1':                   return "병행보존";
            case '2':                             return "대체보존";
            case '3':                            return "원본보존";
        }
        return "";
    }

    public static String decodeKeepingPlace(byte cKeepingPlace) {
        switch (cKeepingPlace) {
            case '1':                    return "자료관";
            case '2':                      return "전문관리기관";
        }
        return "";
    }

    public static String decodePublicationFlag(byte cPublicationFlag) {
        switch (cPublicationFlag) {
            case '1':                       return "공개";
            case '2':                      return "부분공개";
            case '3':                      return "비공개";
        }
        return "";
    }

    /**
     * '0' and '1' are the only recognised secrecy codes; any other byte returns "".
     */
    public static String decodeSecretFlag(byte cSecretFlag) {
        switch (cSecretFlag) {
            case '0':
                return "일반";
            case '1':
                return "비밀";
        }
        return "";
    }

    public static String decodeModifyFlag(byte cModifyFlag) {
        switch (cModifyFlag) {
            case '0':
                return "해당없음";
            case '1':
                return "수정함";
        }
        return "";
    }

    /**
     * Packs the three values into an array so the joining, including how null entries are handled
     * and the comma separator, is left entirely to StringUtils.concatenateNonNulls.
     */
    public static String decodeSpecialList(String szSP1, String szSP2, String szSP3) {
        String[]    arrSpecialList = new String[3]; 
                
        arrSpecialList[0] = szSP1;
        arrSpecialList[1] = szSP2;
        arrSpecialList[2] = szSP3;

        return StringUtils.concatenateNonNulls(arrSpecialList, ",");
    }
    
    public static String decodeAbolitionFlag(byte fAbolitionFlag) {
        switch (fAbolitionFlag) {
            case '1':            return "신설";
            case '2':           return "폐지";
            case '3':            return "변경";
        }
        return "";
    }
    
    public static String decodeReadPropose(byte fReadPropose) {
        switch (fReadPropose) {
            case '1':           return "학술연구";
            case '2':        return "행정참조";
            case '3':         return "민원증빙";
            case '4':     return "사업정보";
            case '5':                   return "기타";
        }
        return "";
    }
    
    public static String decodeExpectedReadFreq(byte fExpectedReadFreq) {
        switch (fExpectedReadFreq) {
            case '1':               return "높음";
            case '2':             return "중간";
            case '3':                return "낮음";
        }
        return "";
    }
    
    public static String decodeSpecialLoc(byte fSpecialLoc) {
        switch (fSpecialLoc) {
            case '1':                   return "기록물철";
            case '2':               return "기록물건";
        }
        return "";
    }
    
    /**
     * Separates new records ('1') from old records ('2'); '0' is not a valid code here and yields
     * "".
     */
    public static String decodeDocumentFlag(byte cDocumentFlag) {
        switch (cDocumentFlag) {
            case '1':        return "신기록물";
            case '2': return "구기록물";
        }
        return "";
    }

    /**
     * Digits '1' to '8' cover the registration states for general documents, drawings, photo and
     * film, audio and video, and cards. The separate important-document variant below reuses '1'
     * and '2' with different meanings.
     */
    public static String decodeDocRegStatus(byte cDocRegStatus) {
        switch (cDocRegStatus) {
            case '1':             return "일반문서 생산/발송";
            case '2':               return "일반문서 접수";
            case '3':              return "도면류 생산/발송";
            case '4':                return "도면류 접수";
            case '5':            return "사진/필름류";
            case '6':             return "녹음/동영상류";
            case '7':       return "카드류 생산/접수";
            case '8':    return "카드류 이첩발송";
        }
        return "";
    }
    
    public static String decodeImportantDocRegStatus(byte cDocRegStatus) {
        switch (cDocRegStatus) {
            case '1': return "중요문서 생산/발송";
            case '2': return "중요문서 접수";
        }
        return "";
    }
    
    /**
     * szPublicFlagStr must be non-null, because its length is read before any check. Only a string
     * of exactly 9 characters is decoded, and every other length produces "".
     */
    public static String decodeComposedPublicFlag(String szPublicFlagStr) {
        StringBuffer    sbPublicFlag = new StringBuffer();
        
        if (9 == szPublicFlagStr.length()) {            
            // The first character is a publication code in the '1'/'2'/'3' scheme of
            // decodePublicationFlag. The remaining 8 characters are passed together to the
            // translator.
            sbPublicFlag.append(decodePublicationFlag((byte)szPublicFlagStr.charAt(0)));
            
            String  szSymbolicPublicFlag;
            szSymbolicPublicFlag = HOXElemTranslater.getSymbolicPublicFlagStr(szPublicFlagStr.substring(1));
            // The parenthesised suffix is added only when the translator returns text. For
            // example, if the first character is '3' and the translator returns T, the result is
            // "비공개 (T)"; if it returns "", the result is just "비공개".
            if (0 < szSymbolicPublicFlag.length()) {
                sbPublicFlag.append(" (").append(szSymbolicPublicFlag).append(")");
            }
        }
                
        return sbPublicFlag.toString();        
    }
    
    public static String decodePublication(byte cPublication) {
        return  HOXElemTranslater.getPublicationStr(cPublication);
    }
    
    public static String decodeSpecialDoc(String szSpecialDoc) {
        return  HOXElemTranslater.getSpecialDocStr(szSpecialDoc);
    }
    
    /**
     * The "문서" suffix is always appended, so an approval type the translator cannot name still
     * produces a non-empty string.
     */
    public static String decodeApprovalTypeDocument(int ulApprovalType) {
        return new StringBuffer().append(HOXElemTranslater.getApprovalTypeStr(ulApprovalType)).append("문서").toString();
    }
    
    public static String decodeApprovalStatus(int ulApprovalStatus) {
        return HOXElemTranslater.getApprovalStatusStr(ulApprovalStatus);
    }
    
    /**
     * Decides what goes in the sender/receiver column. On the receiving branch, the receiver list
     * is shown unless the draft-type character marks the document as internal approval. Otherwise
     * the original drafting department name is shown. ai.szDocAttr must be non-null.
     */
    public static String decodeSenderReceiverStr(ApprovalInfo ai) {
        String szSenderReceiver = "";
        // The receiving branch is taken unless the approval type is 3, or the registration class
        // is '2' with detached document number 0. A class '2' record with a non-zero detached
        // number therefore still shows its receivers.
        if ( (3 != ai.ulApprovalType ) &&
             ( !('2' == ai.cRegClass && 0 == ai.uwDetachedDocNo ))) {      // 접수 문서

            // 수신측일 경우에는 내부결재 문서 처리 (문서 속성의 6번째 문자가 기안 유형)
            if (  ai.szDocAttr.length()     > 5 &&
                  ai.szDocAttr.charAt(5) == '0') {
                      szSenderReceiver = "내부결재";
            } else {
                szSenderReceiver = ai.szReceivers;
            }
        } else {    // 발신, 발송 문서
            szSenderReceiver = ai.szOrgDraftDeptName;
        }

        return szSenderReceiver;
    }
    
    /**
     * Unlike decodeSenderReceiverStr, any registration class of '2' takes the sending branch here,
     * whatever the detached document number. szDeptName is used only as the last fallback on the
     * receiving side. ai.szDocAttr and ai.szOrgDraftDeptName must be non-null, because they are
     * read with length() and equals().
     */
    public static String decodeIdxRecordSenderStr(ApprovalInfo ai, String szDeptName) {
        String szSender = "";
        if (  (3 != ai.ulApprovalType) &&
              ('2' != ai.cRegClass) ) {      // 접수 문서

            // 수신측일 경우에는 내부결재 문서 처리 (문서 속성의 6번째 문자가 기안 유형)
            if (  ai.szDocAttr.length()     > 5 &&
                  ai.szDocAttr.charAt(5) == '0') {
                      szSender = "내부결재";
            } else if (!ai.szOrgDraftDeptName.equals("")) {   //원기안부서명이 있으면 우선 표시
                szSender = ai.szOrgDraftDeptName;
            } else {
                szSender = szDeptName;
            }
        } else {    // 발신, 발송 문서
            szSender = ai.szOrgDraftDeptName;
        }

        return szSender;
    }

    /**
     * This mirrors decodeIdxRecordSenderStr's branch condition. On the sending branch the fields
     * swap roles: the receiver column shows the drafting department, not the original drafting
     * department. szDeptName serves as the fallback there.
     */
    public static String decodeIdxRecordReceiverStr(ApprovalInfo ai, String szDeptName) {
        String szReceiver = "";
        if (  (3 != ai.ulApprovalType) &&
              ('2' != ai.cRegClass) ) {      // 접수 문서

            // 수신측일 경우에는 내부결재 문서 처리 (문서 속성의 6번째 문자가 기안 유형)
            if (  ai.szDocAttr.length()     > 5 &&
                  ai.szDocAttr.charAt(5) == '0') {
                szReceiver = "";    //내부결재는 수신자를 비워 둠
            } else {
                szReceiver = ai.szReceivers;
            }
        } else {    // 발신, 발송 문서
            // ai.szDraftDeptName must be non-null. When it is empty, the caller's szDeptName is
            // shown.
            if (!ai.szDraftDeptName.equals("")) {   //기안부서명이 있으면 우선 표시
                szReceiver = ai.szDraftDeptName;
            } else {
                szReceiver = szDeptName;
            }
        }

        return szReceiver;
    }
    
    /**
     * This encoding uses '0' for non-electronic and '1' for electronic. decodeElecDocFlag below
     * uses '1' for electronic and '2' for non-electronic, so the decoder must match the field's
     * own encoding, or a '1' may be shown with the wrong meaning.
     */
    public static String decodeElectronicDocFlag(byte cElectronicDocFlag) {
        switch(cElectronicDocFlag) {
            case '0':            return  "비전자기록물";
            case '1':               return  "전자기록물";
        }
        
        return    ""; 
    }

    public static String decodeElecDocFlag(byte cElecDocFlag) {
        switch(cElecDocFlag) {
            case    '1':          return  "전자기록물";
            case    '2':     return  "비전자기록물";
        }
        
        return    ""; 
        
    }
    
    /**
     * Turns the shared '0'/'1' flag bytes into "N"/"Y". Any other byte, including the numeric
     * values 0 and 1, yields "".
     */
    public static String decodeByteFlag(byte cFlag) {
        switch (cFlag) {
            case BYTE_FLAG_OFF:
                return "N";
            case BYTE_FLAG_ON:
                return "Y";
        }
        
        return "";
    }

    public static String decodeRejectFlag(byte cRejectFlag) {
        switch (cRejectFlag) {
            case '0':
                return "해당없음";
            case '1':
                return "반려";
        }
        return "";
    }
    
    /**
     * Splits the input into two-digit codes and joins their labels with commas. For example,
     * "0115" gives "슬라이드(영상),DVD". Null, empty or odd-length input returns "" without parsing.
     */
    public static String decodeAVType(String szAVType) {
        StringBuffer    sbAVTypes = new StringBuffer();
        boolean         isFirst = true;
        
        try {
            if (null != szAVType) {
                int nLength = szAVType.length();
                if (0 < nLength && 0 == nLength % 2) {
                    String szEachAVType = null;
                    int    index = 0;
                    int    i = 0;                
                    // The loop advances i by two each pass, so each substring(i, i + 2) reads
                    // exactly one code. The even-length check above guarantees the last pair is
                    // complete.
                    for (i = 0; i < nLength;i++, i++) {
                        szEachAVType = szAVType.substring(i, i + 2);
                        index = Integer.parseInt(szEachAVType);
                        
                        // Codes outside 1..saAVTypes.length (currently 18) are skipped silently.
                        // For example, "0019" yields "", while "0319" yields only the label for
                        // 03.
                        if ( (1 <= index) && (index <= saAVTypes.length) ) {
                            // isFirst stops a comma from being written before the first label. A
                            // skipped code neither clears it nor adds a separator.
                            if (isFirst) {
                                isFirst = false;
                            } else {
                                sbAVTypes.append(",");
                            }
                            sbAVTypes.append(saAVTypes[index-1][1]);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A pair that is not a number, such as "0A", makes parseInt throw. The buffer is then
            // cleared, so the whole result becomes "" even if earlier pairs were already decoded.
            sbAVTypes.delete(0, sbAVTypes.length());
        }
        
        return sbAVTypes.toString();        
    }

    /**
     * Takes the draft-type char directly, for example the sixth character of a document attribute
     * string, so it expects a char rather than a byte.
     */
    public static String decodeDraftType(char cDocAttr) {
        switch (cDocAttr) {
            case '0':   return "내부결재";
            case '1':  return "협조문";
            case '2':     return "일반기안";
        }
        return "";
    }
    
    /**
     * Exam status values are labelled through the same translator method as approval status, so
     * both share one code space.
     */
    public static String decodeExamStatus(int ulExamStatus) {
        return HOXElemTranslater.getApprovalStatusStr(ulExamStatus);
    }
    
    public static String decodeEnforceType(byte cEnforceType) {
        switch(cEnforceType) {
            case '0':     return "내부결재";
            case '1':        return "대내시행";
            case '2':        return "대외시행";
        }
        
        return "";
    }
    
    /**
     * Each recognised status is a single power of two from 1 to 128. A combined value such as 6
     * (2|4) matches no case and returns "".
     */
    public static String decodeRecDocStatus(int ulRecDocStatus) {
        switch (ulRecDocStatus) {
            case 1: return "미도착";
            case 2: return "수신";
            case 4: return "접수";
            case 8: return "완료";
            case 16: return "반송";
            case 32: return "발송";
            case 64: return "실패";
            case 128: return "지연";
        }
        return "";
    }
    
    public static String decodeRaiType(byte cRaiStatus) {
        switch (cRaiStatus) {
            case '0':           return "미회신";
            case '1':     return "회신대기";
            case '2':   return "회신발송";
            case '3':    return "회신반송";
            case '4':  return "회신회수";
            case '5':      return "회신기안";
            case '6':   return "회신완료";
        }
        return "";
    }
    
    /**
     * The outer switch picks a label family from the send type: 1/3 for receipt, 2/4 for external,
     * 5 for cooperation, 6 for audit and 12 for review. The inner switch then picks the state from
     * the received-document status.
     */
    public static String decodeDocType(short uwSendType, int ulRecDocStatus) {
        switch (uwSendType) {
        // In the receipt and external families, status 1024 and 4096 both mean a resend request,
        // and 8 is not handled. In families 5, 6 and 12, both 8 and 16 map to the "외부" label.
        case 1:
        case 3:
            switch (ulRecDocStatus) {
            case 2:
                return "수신도착";
            case 4:
                return "수신접수";
            case 16:
                return "회송도착";
            case 1024:
            case 4096:
                return "재전송요청";
            case 8192:
                return "수신내부반송";
            }
            // Each inner switch breaks out on an unmatched status, so, for example, send type 1
            // with status 8 ends at the final return of "".
            break;
        case 2:
        case 4:
            switch (ulRecDocStatus) {
            case 2:
                return "대외도착";
            case 4:
                return "대외접수";
            case 16:
                return "대외회송";
            case 1024:
            case 4096:
                return "재전송요청";
            case 8192:
                return "대외내부반송";
            }
            break;
        case 5:
            switch (ulRecDocStatus) {
            case 2:
                return "협조도착";
            case 4:
                return "협조내부";
            case 8:                
            case 16:        
                return "협조외부";            
            case 8192:
                return "협조내부반송";
            }
            break;
        case 6:
            switch (ulRecDocStatus) {
            case 2:
                return "감사도착";
            case 4:
                return "감사내부";
            case 8:
            case 16:
                return "감사외부";
            case 8192:
                return "감사내부반송";
            }
            break;
        case 12:
            switch (ulRecDocStatus) {
            case 2:
                return "심의도착";
            case 4:
                return "심의내부";
            case 8:
            case 16:
                return "심의외부";
            case 8192:
                return "심의내부반송";
            }
            break;
        default:
            break;
        }
        return "";        
    }
    
    /**
     * The box type is checked first, and the same message code can get a different label depending
     * on the box. For example, 5021 gives "수신도착" in box 5030 but "수신문서" in any other box.
     */
    public static String decodeMsgType(short uwMsgType, short uwBoxType) {
        switch(uwBoxType)
        {
            // Every path inside this case returns, including the inner default, so control never
            // falls through into the 5080 table.
            case 5030:
                switch (uwMsgType) {
                    case 5021:  return "수신도착";
                    case 5022:  return "협조도착";
                    case 5023:  return "수신접수";
                    case 5024:  return "협조내부";
                    case 5025:  return "협조외부";
                    case 5026:  return "참조도착";
                    case 5027:  return "대외도착";
                    case 5028:  return "감사도착";
                    case 5029:  return "감사접수";
                    case 5121:  return "수신내부반송";
                    case 5122:  return "협조내부반송";
                    case 5123:  return "회송도착";
                    case 5126:  return "참조내부반송";
                    case 5127:  return "대외내부반송";
                    case 5128:  return "감사내부반송";
                    case 5129:  return "감사외부";
                    case 5226:  return "참조접수";
                    case 5227:  return "대외접수";
                    case 5321:  return "수신내부회수";
                    case 5426:  return "공람도착";
                    case 5526:  return "공람접수";
                    case 5626:  return "공람내부반송";
                    case 5726:  return "경유도착";
                    case 5826:  return "대외회송";
                    default:
                        return "";        
                }
            
            // These labels cover only audit messages. An audit code outside this table, such as
            // 5381, is recognised here but returns "" in the general table below.
            case 5080:
                switch (uwMsgType) {
                    case 5081:  return "사전감사";
                    case 5082:  return "사후감사";
                    case 5083:  return "사전/후감사";
                    case 5181:  return "사전내부반송";
                    case 5182:  return "사후내부반송";
                    case 5183:  return "사전/후내부반송";
                    case 5281:  return "사전반송";
                    case 5282:  return "사후반송";
                    case 5283:  return "사전/후반송";
                    case 5381:  return "사전원안반송";
                    case 5382:  return "사후원안반송";
                    case 5383:  return "사전/후원안반송";
                    default:
                        return "";
                }
            // Any box type other than 5030 and 5080, including 0, uses this general table. Codes
            // 5043 and 5046 both label as distribution documents, and 5045 and 5047 both as
            // external distribution.
            default:
                switch (uwMsgType) {
                    case 5011:  return "기안문서";
                    case 5012:  return "시행대기";
                    case 5013:  return "전자보고";
                    case 5014:  return "시행완료";
                    case 5021:  return "수신문서";
                    case 5022:  return "참조문서";
                    case 5023:  return "수신접수";
                    case 5024:  return "대외문서";
                    case 5025:  return "공람문서";
                    case 5027:  return "대외도착";
                    case 5031:  return "수신도착";
                    case 5041:  return "발신문서";
                    case 5043:  return "배포문서";
                    case 5044:  return "대외발신";
                    case 5045:  return "대외배포";
                    case 5046:  return "배포문서";
                    case 5047:  return "대외배포";
                    case 5051:  return "병렬협조";
                    case 5052:  return "순차협조";
                    case 5053:  return "경유문서";
                    case 5081:  return "사전감사";
                    case 5082:  return "사후감사";
                    case 5083:  return "사전/후감사";
                    case 5111:  return "기안내부반송";
                    case 5112:  return "시행내부반송";
                    case 5113:  return "보고내부반송";
                    case 5121:  return "수신내부반송";
                    case 5124:  return "대외내부반송";
                    case 5125:  return "공람내부반송";
                    case 5141:  return "발신내부반송";
                    case 5142:  return "시행문서";
                    case 5151:  return "병렬내부반송";
                    case 5152:  return "순차내부반송";
                    case 5181:  return "사전내부반송";
                    case 5182:  return "사후내부반송";
                    case 5183:  return "전후내부반송";
                    case 5211:  return "발송진행";
                    case 5212:  return "발송반송";
                    case 5213:  return "발송완료";
                    case 5221:  return "수신반송";
                    case 5222:  return "참조내부반송";
                    case 5224:  return "대외반송";
                    case 5227:  return "대외접수";
                    case 5251:  return "병렬반송";
                    case 5252:  return "순차반송";
                    case 5281:  return "사전반송";
                    case 5282:  return "사후반송";
                    case 5283:  return "사전/후반송";
                    case 5321:  return "수신내부회수";
                    case 5352:  return "경유반송";
                    default:
                        return "";
                }
        }
    }
    
    /**
     * Only send methods 1 to 7 are labelled; 0 and values above 7 return "".
     */
    public static String decodeSendMethod(short uwSendMethod) {
        switch (uwSendMethod) {
            case 1:        return "인편";    
            case 2:      return "우편";      
            case 3:           return "모사전송";
            case 4:             return "전신";          
            case 5:        return "전신타자";    
            case 6:        return "전화";          
            case 7:          return "정보통신망";   
        }
        
        return "";
    }
    
    public static String decodeBizClFlag(byte fBizCl) {
        switch (fBizCl) {
            case '1':              return "고유";
            case '2':                 return "공통";
        }
        return "";
    }
    
    /**
     * Shares the '1' to '3' codes of decodePublicationFlag and adds '4' for a fourth disclosure
     * level. For a field that may hold '4', this decoder is the one to use.
     */
    public static String decodeOpenFlag(byte fOpenFl) {
        switch (fOpenFl) {
            case '1':                  return "공개";
            case '2':                 return "부분공개";
            case '3':                 return "비공개";
            case '4':               return "군내공개";
        }
        return "";
    }
    
    public static String decodeWarMngClFlag(byte fWarMngCl) {
        switch (fWarMngCl) {
            case '1':               return "휴대";
            case '2':            return "이관";
            case '3':              return "파기";
            case '4':              return "방치";
        }
        return "";
    }
    
    public static String decodePrsrvFlag(byte fPrsrv) {
        switch (fPrsrv) {
            case '1':               return "필요";
            case '2':             return "불필요";
        }
        return "";
    }
    
    /**
     * Report types come in groups: 100 for production status, 200 for handover, and 301 to 305
     * plus 320 for unit-work and processing-code changes. Unlisted values, such as 310, return "".
     */
    public static String decodeReportTypeOfLog(int reportType) {
        String  szReportType = "";
        
        switch (reportType) {
            case  100:
                szReportType = "생산현황";                
                break;
            case  200:
                szReportType = "인수목록/파일";
                break;
            case  301:
                szReportType = "처리과코드변경";
                break;
            case  302:
                szReportType = "단위업무소관부서변경";
                break;
            case  303:
                szReportType = "단위업무폐지";
                break;
            case  304:
                szReportType = "단위업무신설";
                break;
            case  305:
                szReportType = "단위업무변경";
                break;
            case  320:
                szReportType = "단위업무신설(배포)";
                break;
        }
        
        return  szReportType;        
    }
    
    /**
     * Maps the process code alone, without regard to report type, then appends a status suffix
     * from returncode. For example, (110, 9999) gives "생산현황보고 반려 (진행)" and (101, 5) gives
     * "인수목록..." only for 201/204, so (101, 5) gives "생산현황보고 접수완료 (오류)".
     */
    public static String decodeProcTypeOfLog(int proctype, int returncode) {
        String  szProcType = "";
        
        switch (proctype) {
            case  101:
                szProcType = "생산현황보고 접수완료";
                break;
            case  102:
                szProcType = "생산현황재보고 접수완료";
                break;
            case  110:
                szProcType = "생산현황보고 반려";
                break;
            case  120:
                szProcType = "생산현황 인수완료";
                break;
            case  201:
            case  204:
                szProcType = "인수목록 접수완료";
                break;
            case  202:
            case  205:
                szProcType = "인수전자파일 접수중";
                break;
            case  203:
                szProcType = "인수보고 접수완료";
                break;
            case  210:
                szProcType = "인수보고 반려";
                break;
            case  220:
                szProcType = "인수보고 완료";
                break;
            case 410:
                szProcType = "신청"; 
                break;
            case 420:
                szProcType = "적용";
                break;
        }
        
        // 9999는 진행 중, 그 밖의 0이 아닌 값은 오류
        if (0 != returncode) {
            // The suffix is added even when proctype matched no case, so an unknown code with
            // returncode 5 returns " (오류)" with its leading space.
            if (9999 == returncode)
                szProcType += " (진행)";
            else
                szProcType += " (오류)";
        }
                
        return  szProcType;        
    }
    
    /**
     * Combines report type and process code into one label. An unlisted reportType returns ""
     * whatever proctype and returncode are, because no suffix logic runs outside the cases.
     */
    public static String decodeDetailedProcTypeOfLog(int reportType, int proctype, int returncode) {
        String  szDetailedProcType = "";

        switch (reportType) {
            case  100:
                switch (proctype) {
                    case  101:
                        szDetailedProcType = "생산현황보고 접수완료";
                        break;
                    case  102:
                        szDetailedProcType = "생산현황재보고 접수완료";
                        break;
                    case  110:
                        szDetailedProcType = "생산현황보고 반려";
                        break;
                    case  120:
                        szDetailedProcType = "생산현황 인수완료";
                        break;
                }

                // Only report types 100 and 200 treat 9999 as in progress. Both use the suffix
                // forms "(진행중)" and "(오류)" with no leading space, unlike decodeProcTypeOfLog.
                if (9999 == returncode) {
                    szDetailedProcType += "(진행중)";
                } else if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  200:
                switch (proctype) {
                    case  201:
                    case  204:
                        szDetailedProcType = "인수목록 접수완료";
                        break;
                    case  202:
                    case  205:
                        szDetailedProcType = "인수전자파일 접수중";
                        break;
                    case  203:
                        szDetailedProcType = "인수보고 접수완료";
                        break;
                    case  220:
                        szDetailedProcType = "인수보고 완료";
                        break;
                    case  210:
                        szDetailedProcType = "인수보고 반려";
                        break;
                }

                if (9999 == returncode) {
                    szDetailedProcType += "(진행중)";
                } else if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            // For report types 301 to 320, the base label is always set first. Only proctype 410
            // or 420 adds a space and an action word, so (301, 410, 0) gives "처리과코드변경 신청" and
            // (301, 999, 0) gives just "처리과코드변경".
            case  301:
                szDetailedProcType = "처리과코드변경";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                // Here any non-zero returncode, 9999 included, is marked as an error. For example,
                // (301, 420, 9999) gives "처리과코드변경 적용(오류)".
                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  302:
                szDetailedProcType = "단위업무소관부서변경";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  303:
                szDetailedProcType = "단위업무폐지";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  304:
                szDetailedProcType = "단위업무신설";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  305:
                szDetailedProcType = "단위업무변경";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
            case  320:
                szDetailedProcType = "단위업무신설(배포)";

                switch (proctype) {
                    case  410:
                        szDetailedProcType += " 신청";
                        break;
                    case 420:
                        szDetailedProcType += " 적용";
                        break;
                }

                if (0 != returncode) {
                    szDetailedProcType += "(오류)";
                }
                break;
        }

        return  szDetailedProcType;        
    }


}
