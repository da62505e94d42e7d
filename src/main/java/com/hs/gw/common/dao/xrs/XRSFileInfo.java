package com.hs.gw.common.dao.xrs;

import com.hs.frmwk.util.StringUtils;
import com.hs.gw.common.LengthConst;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * XRSFileInfo.java<br/>
 * 파일 동기화 정보.
 */
public class XRSFileInfo implements LengthConst, Serializable {
    /**
     * Fixed value keeps serialized instances readable while the field layout is unchanged.
     */
    static final long serialVersionUID = 6005002000L;

	static Logger logger = Logger.getLogger(XRSFileInfo.class);

    /** table name of XRS */
    public String szTableName;

    /** file increment index */
    public int nFileCnt = 0;

    /** Key columns */
    private String szKeyColumns;

    /** File commit mode */
    private int nCommitMode;

    /** 삭제인 경우에 File Row 삭제 */
    public static final int DELETE_RECORD = 1;

    /** 없음(아무것도 안함) */
    public static final int NO_OPERATION = 2;

    /**
     * Constructor.
     */
    public XRSFileInfo(String szTableName) {
        this.szTableName = szTableName;
        szKeyColumns = null;
        // Defaults to DELETE_RECORD; setCommitMode stores any int without checking it against the
        // constants.
        nCommitMode = DELETE_RECORD;
    }

    /**
     * set table name
     *
     * @param szTableName table name
     */
    public void setTableName(String szTableName) {
        this.szTableName = szTableName;
    }

    /**
     * set commit mode
     *
     * @param nMode commit mode
     */
    public void setCommitMode(int nMode) {
        nCommitMode = nMode;
    }

    /**
     * get commit mode
     *
     * @return commit mode
     */
    public int getCommitMode() {
        return nCommitMode;
    }

    /**
     * set key columns
     *
     * @param szKeys key columns(index) separated by ";"
     */
    public void setKeyCols(String szKeys) {
        szKeyColumns = szKeys;
    }

    /**
     * get key columns as int array
     *
     * @return key columns index
     */
    public int[] getKeyCols() {
        // Splits the ";" string into column indexes, so "0;2" gives {0, 2}; before setKeyCols is
        // called, null is passed.
        return StringUtils.splitAsInteger(szKeyColumns, ";");
    }

    /**
     * get the next file index
     *
     * @return next file index number (current file count plus one)
     */
    public int getNewFileIdx() {
        // Leaves nFileCnt unchanged: with nFileCnt 3 this returns 4 on every call until incFileCnt
        // runs.
        return (nFileCnt + 1);
    }

    /**
     * increase file count.
     */
    public void incFileCnt() {
        nFileCnt++;
    }

}
