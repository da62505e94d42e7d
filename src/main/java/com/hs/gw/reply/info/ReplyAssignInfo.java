package com.hs.gw.reply.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.send.consts.ReplyAssignCid;
import com.hs.gw.send.info.SendInfo;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * <PRE>
 * table 'replyassign' 테이블 반영용 정보처리 객체.
 *
 * </PRE>
 *
 * @see TableAttr, BizObj
 */
public class ReplyAssignInfo extends BizObj implements Serializable, ReplyAssignCid, TableAttr {
    /** serialVersionUID */
    private static final long serialVersionUID = 6005002000L;

    
    /** declair field name */
    private final static String[] decFNames = { "hsReplyID", "hsParReplyID", "hsOrgApprID",
                                                "hsReturnApprID", "cProcMethod",
                                                "cReceiptType", "hsReceiptID", "szReceiptName",
                                                "tReturnDueDate", "cStatus", "szProcCommand",
                                                "hsReceiptApprID" };

    /** declair fields */
    private static       Field[]  decFields = null;

    static {
        try {
            // Resolved once, when the class loads. Any exception is swallowed and leaves decFields
            // null. The order of decFNames must match the case numbers in getParamValue: hsReplyID
            // is 0 and hsReceiptApprID is 11. uwReplyAssignLevel is not in the list, so it is
            // never passed as a column value.
            decFields = ClassUtils.getFields(ReplyAssignInfo.class, decFNames);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * 선언된 field 순의 Field 배열을 반환한다. (super단 실행용)
     *
     * @return Field[] 선언된 field array
     * @see BizObj
     */
    public Field[] getDeclaredFields() {
        return decFields;
    }

    /** replyassign의 replyid */
    public HS_ID  hsReplyID;
    /** replyassign의 parreplyid */
    public HS_ID  hsParReplyID;
    /** replyassign의 orgapprid */
    public HS_ID  hsOrgApprID;
    /** replyassign의 returnapprid */
    public HS_ID  hsReturnApprID;
    /** replyassign의 procmethod */
    public byte   cProcMethod;
    /** replyassign의 receipttype */
    public byte   cReceiptType;
    /** replyassign의 receiptid */
    public HS_ID  hsReceiptID;
    /** replyassign의 receiptname */
    public String szReceiptName;
    /** replyassign의 returnduedate */
    public HDDate tReturnDueDate;
    /** replyassign의 status */
    public byte   cStatus;
    /** replyassign의 proccommand */
    public String szProcCommand;
    /** replyassign의 receiptapprid */
    public HS_ID  hsReceiptApprID;
    /** 회신대상계층, 기본값 = 0 */
    public short  uwReplyAssignLevel;

    /**
     * declare field initializer 및 default value 선언.
     */
    private void initReplyAssignInfo() {
        hsReplyID        = new HS_ID();
        hsParReplyID     = new HS_ID();
        hsOrgApprID      = new HS_ID();
        hsReturnApprID   = new HS_ID();
        // 48 is the char '0', the default code for each byte column. getParamValue writes it as
        // "0".
        cProcMethod      = 48;
        cReceiptType     = 48;
        hsReceiptID      = new HS_ID();
        szReceiptName    = "";
        tReturnDueDate   = new HDDate(0L);
        cStatus          = 48;
        szProcCommand    = "";
        hsReceiptApprID  = new HS_ID();
        uwReplyAssignLevel = 0;
        this.setTableID(26);
    }

    /**
     * 초기화용 필드값 기본 입력.
     *
     */
    public ReplyAssignInfo() {
        initReplyAssignInfo();
    }

    /**
     * SendInfo의 정보를 가져와서 ReplyAssignInfo 클래스를 초기화 한다.
     *
     * @param returnDueDate HDDate 회신마감일.
     * @param hsParReplyID HS_ID
     * @param sendInfo SendInfo
     */
    public ReplyAssignInfo(HDDate returnDueDate, HS_ID hsParReplyID, SendInfo sendInfo) {
        initReplyAssignInfo();

        this.hsReplyID   .set(sendInfo.hsReplyID);
        this.hsParReplyID.set(hsParReplyID);
        this.hsOrgApprID  .set(sendInfo.hsApprID);
        // Both orgapprid and returnapprid start as the sending document's ApprID. Later updates
        // change returnapprid only through the DAO.
        this.hsReturnApprID.set(sendInfo.hsApprID);
        this.tReturnDueDate     .set(returnDueDate);

        // This assigns the reference instead of using set(), so hsReceiptID is the same object as
        // sendInfo.hsRecID. A change made through either one is visible through the other.
        this.hsReceiptID  = sendInfo.hsRecID;
        this.szReceiptName = sendInfo.szRecName;

        this.setOPType(1);
    }

    /**
     * 각 항목별 값을 String 클래스 형태로 반환한다.
     *
     * @param nCID int 각 항목별(column) 구분자
     * @return Object 항목 값, 날짜의 경우는 java.sql.Date임.
     * @see BizObj
     */
    public Object getParamValue(int nCID) {
        // The case numbers are column ids and must stay in decFNames order. An unknown id returns
        // "".
        switch (nCID) {
            case 0:
                return hsReplyID.toString();

            case 1:
                return hsParReplyID.toString();

            case 2:
                return hsOrgApprID.toString();

            case 3:
                return hsReturnApprID.toString();

            case 4:
                // Byte codes go out as one-character strings, for example 50 becomes "2".
                return (new Character((char) cProcMethod)).toString();

            case 5:
                return (new Character((char) cReceiptType)).toString();

            case 6:
                return hsReceiptID.toString();

            case 7:
                return szReceiptName;

            case 8:
                // The due date is the only value that is not a String, because it is bound as
                // java.sql.Date.
                return tReturnDueDate.toSqlDate();

            case 9:
                return (new Character((char) cStatus)).toString();

            case 10:
                return szProcCommand;

            case 11:

                return hsReceiptApprID.toString();
        }

        return "";
    }

    /**
     * 회신문서작성 중인지를 체크하여 반환한다.
     *
     * @return boolean status가 '5'(53) 값이면 true 그렇지 않으면 false 반환.
     */
    public boolean isReplyDraft() {
        return 53 == cStatus;
    }

    /**
     * 회신대기인지를 체크하여 반환한다.
     *
     * @return boolean status가 '1'(49) 값이면 true 그렇지 않으면 false 반환.
     */
    public boolean isReplyWait() {
        return 49 == cStatus;
    }
}
