package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.sql.XmlRowSet;
import com.hs.gw.TaskFailException;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * 현재 DB에서 Export할 Content 획득 위한 클래스.
 */
public class DbContentExporter {
    /** 책임 저장 용도 Logger. */
    static Logger logger = Logger.getLogger(DbContentExporter.class);
    /**
     * 생성자.
     */
    public DbContentExporter() {
        super();

    }

    /**
     * 현재 DB의 Approval Row Content를 XML형식으로 얻는다.
     *
     * @param tm - TManagerIF
     * @param apprId - 전송 결재ID
     * @return String - Row Content를 XML형식으로 표현한 문자열
     * @throws SQLException - DB작업시 발생한 예외
     */
    public String getApprovalTableContent(TManagerIF tm, String apprId) throws SQLException {
        String tableName = "approval";
        // The ID goes into the SQL text as a quoted literal. escapeQuote doubles single quotes so
        // a quote stays part of the value.
        String sql = "select * from approval where apprid=\'" + escapeQuote(apprId) + "\'";
        return getRowSetContent(tm, tableName, sql);
    }
    /**
     * Approval 테이블의 Key Column index를 얻는다.
     *
     * @return int[] - Key Column index들
     */
    public int[] getApprovalTableKeys() {
        // Index 1 is the first column of the select * result.
        return new int[] {1};
    }

    /**
     * 현재 DB의 Participation Row Content를 XML형식으로 얻는다.
     *
     * @param tm - TManagerIF
     * @param apprId - 전송 결재ID
     * @return String - Row Content를 XML형식으로 표현한 문자열
     * @throws SQLException - DB작업시 발생한 예외
     */
    public String getParticipantTableContent(TManagerIF tm, String apprId) throws SQLException {
        String tableName = "participant";
        String sql = "select * from participant where apprid=\'" + escapeQuote(apprId) + "\'";
        return getRowSetContent(tm, tableName, sql);
    }
    /**
     * Participant 테이블의 Key Column index를 얻는다.
     *
     * @return int[] - Key Column index들
     */
    public int[] getParticipantTableKeys() {
        return new int[0];
    }

    /**
     * 현재 DB의 Send Row Content를 XML형식으로 얻는다.
     *
     * @param tm - TManagerIF
     * @param apprId - 전송 결재ID
     * @return String - Row Content를 XML형식으로 표현한 문자열
     * @throws SQLException - DB작업시 발생한 예외
     */
    public String getSendTableContent(TManagerIF tm, String apprId) throws SQLException {
        String tableName = "send";
        String sql = "select * from send where apprid=\'" + escapeQuote(apprId) + "\'";
        return getRowSetContent(tm, tableName, sql);
    }
    /**
     * Send 테이블의 Key Column index를 얻는다.
     *
     * @return int[] - Key Column index들
     */
    public int[] getSendTableKeys() {
        // An empty array is not the same as null. ImportContentCommand falls back to column 1 only
        // for a null array.
        return new int[0];
    }

    /**
     * SQL 문자열 리터럴에 넣을 값의 작은따옴표를 이스케이프한다.
     *
     * @param value - 값
     * @return String - 이스케이프된 값
     */
    private static String escapeQuote(String value) {
        // A null value becomes the text "null" instead of throwing. For example, a'b becomes a''b.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Row Content String을 생성한다.
     *
     * @param tm - TManagerIF
     * @param tableName - 테이블 이름
     * @param sql - SQL문장
     * @return String - Row Content 문자열
     * @throws SQLException - DB작업시 발생한 예외
     */
    public String getRowSetContent(TManagerIF tm, String tableName, String sql) throws SQLException {
        ResultSet resultSet = null;
        Statement statement = null;
        Connection cn = null;
        try {
            // The connection comes from tm and is not closed here. Only the result set and
            // statement are closed.
            cn = tm.getConnection();
            statement = cn.createStatement();
            resultSet = statement.executeQuery(sql);
            XmlRowSet xrs = new XmlRowSet();
            // With zero rows no XML is written and the method returns null.
            int countrow = xrs.populate(resultSet);
            if (countrow > 0) {
                xrs.setTableName(tableName);
                StringWriter writer = new StringWriter();
                xrs.writeXml(writer);
                writer.close();
                return writer.toString();
            }
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            // SQL failures map to 20000 plus the vendor code; any other failure maps to 3000.
            throw new TaskFailException(20000 + e.getErrorCode(), e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new TaskFailException(3000, e);
        } finally {
            if (resultSet != null) {
                // close() can itself throw SQLException, which propagates unwrapped and replaces
                // any exception already thrown.
                resultSet.close();
            }
            if (statement != null) {
                statement.close();
            }
        }
        return null;
    }

    /**
     * @param args - 사용자 명령창
     */
    public static void main(String[] args) {
    }
}
