/*
 * Carries one distribution entry as public, pre-initialized fields: broadcast level, receiving
 * department, document status, several dates, user and receiver names, send method, return comment
 * and an external code. It has no behavior beyond a toString that prints every field, so callers
 * read and write the fields directly.
 */
package com.hs.gw.send.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;

public class BroadInfo implements Serializable
{
    static final long serialVersionUID = 6005002000L;

    // 0:부서, 1:조직
    public short uwBroadLevel   = 0;

    public HS_ID hsRecID        = new HS_ID();
    public String szDeptName    = "";
    public int  ulRecDocStatus  = 0;

    public HDDate tSendDate     = new HDDate();
    public HDDate tDocReceiveDate  = new HDDate();
    public HDDate tReceiptBaseDate = new HDDate();

    public HDDate tBroadDate    = new HDDate(); // 배포일자
    public HDDate tApprovalDate = new HDDate();
    public HDDate tRejectDate   = new HDDate(); // 반려일자

    public String szUserName     = "";
    public String szReceiverName = "";

    /**
     * Stored as the byte value of the character '0', so toString prints it as the number 48, not
     * as a character.
     */
    public byte cSendMethod = '0';

    public String szReturnComment = "";
    public String szXFromCode = "";

    public BroadInfo()
    {        
    }


    /**
     * Produces a bracketed list of name:value pairs in field declaration order, suited to logging.
     */
    public String toString()
    {
        return "[uwBroadLevel:" + uwBroadLevel 
            + ", hsRecID:" + hsRecID.toString()
            + ", szDeptName:" + szDeptName 
            + ", ulRecDocStatus:" + ulRecDocStatus 
            + ", tSendDate:" + tSendDate 
            + ", tDocReceiveDate:" + tDocReceiveDate.toString()
            + ", tReceiptBaseDate:" + tReceiptBaseDate.toString()
            + ", tBroadDate:" + tBroadDate.toString()
            + ", tApprovalDate:" + tApprovalDate.toString()
            + ", tRejectDate:" + tRejectDate.toString()
            + ", szUserName:" + szUserName
            + ", szReceiverName:" + szReceiverName
            + ", cSendMethod:" + cSendMethod
            + ", szReturnComment:" + szReturnComment
            + ", szXFromCode:" + szXFromCode
            + "]";
    }
}
