/*
 * Turns a BizObj into one parameterized INSERT, UPDATE or DELETE statement and a positional list
 * of bound values, then optionally hands that pair to a TManagerIF transaction. makeSqlParam
 * chooses a builder from the object's operation type. The builders read table names, column
 * entries and key column indexes from the tableKey, tableAttr and tableKeyCID arrays inherited
 * from TableAttr. Values are appended in the order their markers appear: attribute values first,
 * then key values. BizObjSetSql, setSql and getSql differ only in where the finished SQL goes.
 */
package com.hs.gw.common.dao;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * <p>Description: DML 문장을 만드는 클래스</p>
 */
public class DMLMaker implements CommonConst, TableAttr {

    /**
     * Shared by every static method; generated SQL text is written at debug level.
     */
    static Logger logger = Logger.getLogger(DMLMaker.class);

    /**
     * BizObj에서 SQL문을 생성한다.
     *
     * @param bizObj
     * @param tm
     * @return
     */
    public static int BizObjSetSql(boolean bBroadcast, BizObj bizObj, TManagerIF tm) {
        // Stays 0 when no SQL was produced, for example an update with no flagged attributes or an
        // operation type other than 1, 2 or 3; otherwise it is whatever addTransaction returns.
        int rc = 0;

        StringBuffer sbSql = new StringBuffer();
        ArrayList aParam = new ArrayList();

        // SQL문 생성
        makeSqlParam(bizObj, sbSql, aParam);

        if (sbSql.length() > 0) {
            rc = tm.addTransaction(bBroadcast, sbSql.toString(), aParam);
        }

        return rc;
    }

    public static int BizObjSetSql(BizObj bizObj, TManagerIF tm) {
        return BizObjSetSql(false, bizObj, tm);
    }

    /**
     * BizObj에서 SQL문을 생성한다.
     *
     * @param bizObj
     * @param tm
     * @return
     */
    public static int setSql(BizObj bizObj, TManagerIF tm) {
        // Always returned as 0: the result of the two-argument addTransaction below is not kept,
        // so a caller needing that status has to use BizObjSetSql.
        int rc = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList aParam = new ArrayList();

        // SQL문 생성
        makeSqlParam(bizObj, sbSql, aParam);

        if (sbSql.length() > 0) {
            tm.addTransaction(sbSql.toString(), aParam);
        }

        return rc;
    }

    /**
     * SQL 생성
     *
     * @param bizObj
     * @param shSql
     * @param aParam
     * @return
     */
    public static int getSql(BizObj bizObj, StringHolder shSql, ArrayList aParam) {
        // Returns 0 on success and 3000 when anything thrown while building is caught. shSql is
        // set only when SQL text was produced, and aParam may already hold some values when an
        // exception hits, because the builders append as they go.
        int rc = 0;
        try {
            StringBuffer sbSql = new StringBuffer();
            makeSqlParam(bizObj, sbSql, aParam);
            if (sbSql.length() > 0) {
                shSql.setValue(sbSql.toString());
            }
        } catch (Exception e) {
            logger.error("[DMLMaker.getSql]error ", e);
            rc = 3000;
        }
        return rc;
    }

    /**
     * 조건에 따라 SQL문과 Paraemter 값을 생성한다.
     *
     * @param bizObj
     * @param sbSql
     * @param aParam
     */
    public static void makeSqlParam(BizObj bizObj, StringBuffer sbSql, ArrayList aParam) {
        StringBuffer sbAttr = new StringBuffer();
        StringBuffer sbValue = new StringBuffer();

        // Types 1, 2 and 3 select insert, update and delete; any other value leaves sbSql and
        // aParam untouched, which the callers treat as nothing to do.
        switch (bizObj.GetOPType()) {
            // insert
            case 1:
                getInsertAttrParam(bizObj, sbAttr, sbValue, aParam);
                getInsertSql(bizObj.getTableID(), sbSql, sbAttr, sbValue);

                break;

            // update
            case 2:
                getUpdateAttrParam(bizObj, sbAttr, aParam);
                // Keys are appended only after the SET values so the list reads left to right like
                // the statement; with attributes 0 and 2 flagged, aParam becomes value0, value2,
                // then each key value.
                if (sbAttr.length() > 0) {
                    getKeyValue(bizObj, aParam);
                    getUpdateSql(bizObj, sbSql, sbAttr);
                }
                break;

            // delete;
            case 3:
                getKeyValue(bizObj, aParam);
                getDeleteSql(bizObj, sbSql);
                break;
        }
    }

    /**
     * Key Value값을 설정한다
     *
     * @param bizObj
     * @param aParam
     */
    private static void getKeyValue(BizObj bizObj, ArrayList aParam) {
        // Each key entry is an attribute index into the BizObj's values: if tableKeyCID[t] is {0,
        // 3}, the values at indexes 0 and 3 are appended in that order.
        int nTableID = bizObj.getTableID();
        for (int i = 0; i < tableKeyCID[nTableID].length; i++) {
            aParam.add(bizObj.getParamValue(tableKeyCID[nTableID][i]));
        }
    }

    /**
     * Insert SQL문 생성
     *
     * @param nTableID
     * @param sbSql
     * @param sbAttr
     * @param sbValue
     */
    private static void getInsertSql(int nTableID, StringBuffer sbSql, StringBuffer sbAttr,
            StringBuffer sbValue) {
        sbSql.append("INSERT INTO ");
        // tableKey[t][0] is pasted in as the table name; the column list and the ? list arrive
        // prebuilt from getInsertAttrParam.
        sbSql.append(tableKey[nTableID][0]);
        sbSql.append(" (").append(sbAttr.toString()).append(") ");
        sbSql.append("VALUES (").append(sbValue.toString()).append(")");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[DMLMaker.getInsertSql] sbSql = ").append(sbSql.
                    toString()).toString());
        }
    }

    /**
     * DB 테이블의 컬럼정보를 이용하여 Insert 문을 생성
     *
     * @param bizObj
     * @param sbAttr
     * @param sbValue
     * @param aParam
     */
    private static void getInsertAttrParam(BizObj bizObj, StringBuffer sbAttr,
            StringBuffer sbValue, ArrayList aParam) {
        int nTableID = bizObj.getTableID();
        int nAttrCnt = tableAttr[nTableID].length;

        // Every attribute of the table is inserted, changed or not, with one ? each, so three
        // attributes give a,b,c and ?,?,?.
        for (int i = 0; i < nAttrCnt; i++) {
            addAttrParam(i, sbAttr, aParam, bizObj);
            sbValue.append("?,");
        }

        // With zero attributes sbAttr is empty and charAt(-1) throws
        // StringIndexOutOfBoundsException, which getSql turns into 3000 and the other entry points
        // pass on.
        if (sbAttr.charAt(sbAttr.length() - 1) == ',') {
            sbAttr.deleteCharAt(sbAttr.length() - 1);
        }

        if (sbValue.charAt(sbValue.length() - 1) == ',') {
            sbValue.deleteCharAt(sbValue.length() - 1);
        }
    }

    /**
     * Attr, Parameter를 추가한다
     *
     * @param i
     * @param sbAttr
     * @param aParam
     * @param bizObj
     */
    public static void addAttrParam(int i, StringBuffer sbAttr, ArrayList aParam, BizObj bizObj) {
        // Inserts use entry 0 of tableAttr[t][i] and every other operation uses entry 1, pasted in
        // as it stands; the value always comes from getParamValue(i) whichever entry was used.
        if (bizObj.GetOPType() == 1) {
            sbAttr.append(tableAttr[bizObj.getTableID()][i][0]);
            sbAttr.append(",");
        } else {
            sbAttr.append(tableAttr[bizObj.getTableID()][i][1]);
            sbAttr.append(",");
        }
        aParam.add(bizObj.getParamValue(i));
    }

    /**
     * UPDATE SQL문 생성
     *
     * @param bizObj
     * @param sbSql
     * @param sbAttr
     */
    private static void getUpdateSql(BizObj bizObj, StringBuffer sbSql, StringBuffer sbAttr) {
        sbSql.append("UPDATE ").append(tableKey[bizObj.getTableID()][0]);
        sbSql.append(" SET ").append(sbAttr.toString());
        // tableKey[t][1] supplies the whole condition text after WHERE; key values are bound to it
        // from aParam after the SET values.
        sbSql.append(" WHERE ").append(tableKey[bizObj.getTableID()][1]);
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[DMLMaker.getUpdateSql] sbSql = ").append(sbSql.
                    toString()).toString());
        }
    }

    /**
     * UPDATE의 값을 설정
     *
     * @param bizObj
     * @param sbAttr
     * @param aParam
     */
    public static void getUpdateAttrParam(BizObj bizObj, StringBuffer sbAttr, ArrayList aParam) {
        for (int i = 0; i < tableAttr[bizObj.getTableID()].length; i++) {
            // Bit i of bs selects attribute i, so only flagged attributes are written and bound.
            if (bizObj.bs.get(i)) {
                addAttrParam(i, sbAttr, aParam, bizObj);
            }
        }
        // The length check matters because no bit may be set, leaving sbAttr empty; makeSqlParam
        // then skips the statement.
        if (sbAttr.length() > 0 && sbAttr.charAt(sbAttr.length() - 1) == ',') {
            sbAttr.deleteCharAt(sbAttr.length() - 1);
        }
    }

    /**
     * Delete문 SQL 생성
     *
     * @param bizObj
     * @param sbSql
     */
    private static void getDeleteSql(BizObj bizObj, StringBuffer sbSql) {
        sbSql.append("DELETE FROM ").append(tableKey[bizObj.getTableID()][0]);
        sbSql.append(" WHERE ").append(tableKey[bizObj.getTableID()][1]);
        // The StringBuffer itself is handed to the logger at debug level.
        logger.debug(sbSql);
    }
} // End of DMLMaker Class
