/*
 * Holds one assignment-history record as a table-backed BizObj: the document, when it was
 * assigned, who assigned it to whom with both parties' departments, and a comment. Callers fill it
 * through setDocumentID, setAssignorInfo, setAssigneeInfo and setAssignComment. The persistence
 * side then reads column values by index from getParamValue and field handles from
 * getDeclaredFields. Both use the same eleven-column order, fixed by decFNames and resolved once
 * into decFields by the static initializer.
 */
package com.hs.gw.send.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.org.info.User;
import com.hs.gw.send.consts.AssignHistoryCid;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

public class AssignHistoryInfo extends BizObj
        implements Serializable,
                   AssignHistoryCid,
                   com.hs.gw.common.TableAttr
{
    static final long serialVersionUID = 6005002000L;

    public AssignHistoryInfo()
    {
        // The bit set is sized to the eleven columns listed in decFNames.
        bs = new BitSet(11);
        hsDocumentID = new HS_ID();
        tAssignDate = new HDDate();
        hsAssignorID = new HS_ID();
        szAssignorName = "";
        hsAssignorDeptID = new HS_ID();
        szAssignorDeptName = "";
        hsAssigneeID = new HS_ID();
        szAssigneeName = "";
        hsAssigneeDeptID = new HS_ID();
        szAssigneeDeptName = "";
        szAssignComment = "";
        setTableID(25);
    }

    /**
     * Copies the user's id, name, department id, department name and server id into the assignor
     * fields. The HS_ID fields are assigned by reference, so they point at the same objects the
     * User holds.
     */
    public void setAssignorInfo(User user)
    {
        this.hsAssignorID = user.hsID;
        this.szAssignorName = user.szNodeName;
        this.hsAssignorDeptID = user.hsDID;
        this.szAssignorDeptName = user.szDeptName;
        this.ulAssignorServerID = user.ulServerID;
    }

    /**
     * Mirrors setAssignorInfo but fills the assignee fields from the given user.
     */
    public void setAssigneeInfo(User user)
    {
        this.hsAssigneeID = user.hsID;
        this.szAssigneeName = user.szNodeName;
        this.hsAssigneeDeptID = user.hsDID;
        this.szAssigneeDeptName = user.szDeptName;
        this.ulAssigneeServerID = user.ulServerID;
    }

    public void setAssignComment(String comment)
    {
        this.szAssignComment = comment;
    }

    public void setDocumentID(HS_ID hsSendID)
    {
        this.hsDocumentID = hsSendID;
    }

    /**
     * Maps a column index from 0 to 10 to its value, in decFNames order. Ids are turned into
     * strings, the assign date into an SQL date, and text fields are returned as they are. Any
     * other index, such as 11 or -1, yields an empty string rather than an error.
     */
    public Object getParamValue(int nCID)
    {
        switch (nCID) {
            case 0  :  return hsDocumentID.toString();
            case 1  :  return tAssignDate.toSqlDate();
            case 2  :  return hsAssignorID.toString();
            case 3  :  return szAssignorName;
            case 4  :  return hsAssignorDeptID.toString();
            case 5  :  return szAssignorDeptName;
            case 6  :  return hsAssigneeID.toString();
            case 7  :  return szAssigneeName;
            case 8  :  return hsAssigneeDeptID.toString();
            case 9  :  return szAssigneeDeptName;
            case 10 :  return szAssignComment;
        }

        return "";
    }

    /**
     * Returns the shared static array itself, so every instance hands out the same Field objects.
     */
    public Field[] getDeclaredFields()
    {
        return decFields;
    }

    public HS_ID hsDocumentID;
    public HDDate tAssignDate;
    public HS_ID hsAssignorID;
    public String szAssignorName;
    public HS_ID hsAssignorDeptID;
    public String szAssignorDeptName;
    public HS_ID hsAssigneeID;
    public String szAssigneeName;
    public HS_ID hsAssigneeDeptID;
    public String szAssigneeDeptName;
    public String szAssignComment;

    /**
     * Both user setters set these server ids, but they are neither named in decFNames nor returned
     * by getParamValue, so they are not part of the column data.
     */
    private int ulAssignorServerID;
    private int ulAssigneeServerID;

    /**
     * The order here must match the case numbers in getParamValue; for example, index 3 names
     * szAssignorName and case 3 returns it.
     */
    private static final String decFNames[] = {
            "hsDocumentID",
            "tAssignDate",
            "hsAssignorID",
            "szAssignorName",
            "hsAssignorDeptID",
            "szAssignorDeptName",
            "hsAssigneeID",
            "szAssigneeName",
            "hsAssigneeDeptID",
            "szAssigneeDeptName",
            "szAssignComment"
                                         };

    private static Field decFields[];

    // Resolves the column fields by name once; left null if the lookup fails
    static {
        decFields = null;
        try {
            // A failure from getFields is caught and decFields stays null.
            decFields = ClassUtils.getFields(AssignHistoryInfo.class, decFNames);
        } catch (Exception e) {}
    }
}
