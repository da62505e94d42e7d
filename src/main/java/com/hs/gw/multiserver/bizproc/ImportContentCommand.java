package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.sql.XmlRowSet;
import com.hs.gw.TaskFailException;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Row Content String으로부터 RowSet내용을 생성하여 등록한다.
 * Row Content String은 동기화 대상 Send Table row를 XML 포멧으로 저장한 String이다.
 */
public class ImportContentCommand {
    /** Row Content String. **/
    String content;
    /** Key Column ID. **/
    int[] keyColumn;
    /**
     * 생성자.
     */
    public ImportContentCommand() {
        super();
    }

    /**
     * Database Row Content를 지정한다.
     *
     * @param content - 문자열
     */
    public void setDbContent(String content) {
        this.content = content;
    }

    /**
     * rowset에 지정한 Key Column index를 지정한다.
     *
     * @param columns - key column index.
     */
    public void setKeyColumns(int[] columns) {
        this.keyColumn = columns;
    }

    /**
     * rowset에 지정할 Key Columns을 얻는다.
     *
     * @return int[] - Key Column index들.
     */
    int[] getKeyColumns() {
        if (keyColumn == null) {
            // Only a null array falls back to column 1. An empty array is passed through
            // unchanged.
            return new int[] {1};
        }
        return keyColumn;
    }

    /**
     * Row Content String으로부터 RowSet내용을 생성하여 등록한다.
     */
    void importContent() {
        if (content == null) {
            throw new MultiServerSynchronizeException("Null Contents");
        }

        TManagerIF tm = TManagerFactory.getInstance();
        Connection cn = tm.getConnection(true);
        XmlRowSet rowSet = new XmlRowSet();
        boolean committed = false;
        try {
            // XML 스트링으로부터 XmlRowSet을 생성한다
            rowSet.readXml(new StringReader(content));

            rowSet.setAllStatus(4);
            rowSet.setKeyColumns(getKeyColumns());
            rowSet.acceptChanges(cn, true);
            tm.commit();
            committed = true;

        } catch (SQLException e) {
            // Only SQLException is wrapped here. Other runtime exceptions still run the finally
            // block and then propagate.
            throw new TaskFailException(e);
        } finally {
            // When readXml or acceptChanges fails, rows already written are rolled back.
            // The connection is closed afterwards.
            if (!committed) {
                tm.rollback();
            }
            tm.closeConnection();
        }
    }

    /**
     * @see com.hs.gw.service.command.Command
     *        #execute(com.hs.gw.service.tmanager.TManagerIF)
     * @param tm - TManagerIF
     * @return Object
     */
    public Object execute(TManagerIF tm) {
        ReturnCode code = new ReturnCode();
        try {
            importContent();
        } catch (TaskFailException e) {
            // Any TaskFailException, including the null-content MultiServerSynchronizeException,
            // becomes the returned code instead of propagating.
            code.setValue(e.getErrorCode());
        }
        return code;
    }

}
