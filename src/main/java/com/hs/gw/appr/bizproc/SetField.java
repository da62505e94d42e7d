/*
 * Writes a value into one field of a BizObj, chosen by its position in the array that the object's
 * getDeclaredFields returns, and then passes the same position to the object's own setAttr through
 * setInnerAttr. The primitive overloads use the typed Field setters. The String, HS_ID and HDDate
 * overloads share setObjectValue. A caught exception is only logged and does not stop the call to
 * setInnerAttr.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public class SetField
{
    static Logger logger = Logger.getLogger(SetField.class);

    /**
     * nCID is an index into the declared-field array, so an out-of-range index or a field of
     * another type throws here and is logged, after which control still reaches setInnerAttr and 0
     * is returned. Only a null field array returns 3000 early, and in that case the attribute is
     * not marked. The int, short and byte overloads below follow the same pattern.
     */
    public static int setAttr(BizObj classObj, int nCID, boolean bValue) {
        try {
            Field[] fieldlist = classObj.getDeclaredFields();
            if (null == fieldlist) return 3000;
            fieldlist[nCID].setBoolean(classObj, bValue);
        }
        catch(Exception e) {
            logger.error("[SetField] boolean setAttr is failed", e);
        }
        return setInnerAttr(classObj, nCID);
    }

    public static int setAttr(BizObj classObj, int nCID, int nValue) {
        try {
            Field[] fieldlist = classObj.getDeclaredFields();
            if (null == fieldlist) return 3000;
            fieldlist[nCID].setInt(classObj, nValue);
        }
        catch(Exception e) {
            logger.error("[SetField] int setAttr is failed", e);
        }
        return setInnerAttr(classObj, nCID);
    }

    public static int setAttr(BizObj classObj, int nCID, short uwValue) {
        try {
            Field[] fieldlist = classObj.getDeclaredFields();
            if (null == fieldlist) return 3000;
            fieldlist[nCID].setShort(classObj, uwValue);
        }
        catch(Exception e) {
            logger.error("[SetField] short setAttr is failed", e);
        }
        return setInnerAttr(classObj, nCID);
    }

    public static int setAttr(BizObj classObj, int nCID, byte nValue) {
        try {
            Field[] fieldlist = classObj.getDeclaredFields();
            if (null == fieldlist) return 3000;
            fieldlist[nCID].setByte(classObj, nValue);
        }
        catch(Exception e) {
            logger.error("[SetField] byte setAttr is failed", e);
        }
        return setInnerAttr(classObj, nCID);
    }

    /**
     * The code returned by setObjectValue is dropped, so the result always comes from
     * setInnerAttr.
     */
    public static int setAttr(BizObj classObj, int nCID, String szValue) {
        setObjectValue(classObj, nCID, szValue);
        return setInnerAttr(classObj, nCID);
    }

    public static int setAttr(BizObj classObj, int nCID, HS_ID hsValue) {
        setObjectValue(classObj, nCID, hsValue);
        return setInnerAttr(classObj, nCID);
    }

    public static int setAttr(BizObj classObj, int nCID, HDDate tValue) {
        setObjectValue(classObj, nCID, tValue);
        return setInnerAttr(classObj, nCID);
    }

    /**
     * Returns 0 after a successful Field.set. Returns 3000 when the field array is null or the set
     * throws, for example on a bad index or a value of the wrong type. Unlike setAttr, it never
     * calls setInnerAttr.
     */
    public static int setObjectValue(BizObj classObj, int nCID, Object valueObj) {
        Field field;
        Field[] fieldlist = null;
        int rc = 0;
        try {
            fieldlist = classObj.getDeclaredFields();
            if (null == fieldlist) return 3000;
            field = fieldlist[nCID];
            field.set(classObj, valueObj);
        }
        catch(Exception e) {
            rc = 3000;
            logger.error("[SetField.setObjectValue] setAttr is failed", e);
        }
        return rc;
    }

    /**
     * There is no catch, so an exception from the object's setAttr reaches the caller; otherwise
     * the result is always 0.
     */
    public static int setInnerAttr(BizObj classObj, int nCID) {
    	classObj.setAttr(nCID);
        return 0;
    }
}
