/*
 * Runs one SQL statement, stored by setQuery, on a connection taken from the task manager, so
 * setQuery must be called before execute.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.TaskFailException;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class ApprInfoUpdateCommand implements Command{
    static final long serialVersionUID = 6005002000L;
    static Logger logger = Logger.getLogger(ApprInfoUpdateCommand.class);
    private String sql = "";
    
    public void execute(TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprInfoUpdateCommand] execute sql : " + sql);
        }
        
        Connection cn = null;
        Statement statement = null;
        
        try {
            cn = tm.getConnection(true);
            statement = cn.createStatement();
            statement.execute(sql);
        } catch (SQLException e) {
            // An SQL failure becomes a task failure whose code is the driver error code plus
            // 20000; for example, error 942 becomes 20942.
            throw new TaskFailException(e.getErrorCode() + 20000, e);
        } finally {
            // The statement is closed before the connection is handed back, and a failure while
            // closing is only printed, not rethrown.
            try {
                if (statement != null) {
                    statement.close();
                }
                tm.closeConnection();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    public void setQuery(String query) {
        sql = query;
    }
}
