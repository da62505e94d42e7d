package com.hs.gw.tool.util;

import com.hs.frmwk.hrmi.ConnectionSource;
import com.hs.frmwk.hrmi.TcpConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 서버에 접속하기 위해서는 ServerInfo 를 가져와야 한다.
 */
public class JhomsRequestInfo {
    static Logger logger = Logger.getLogger(JhomsRequestInfo.class);
    private ConnectionSource cs;

    /**
     * 이 생성자는 com.hs.gw.tool.ex.serverinfo.properties 파일을 이용하여 초기화한다.
     */
    public JhomsRequestInfo() throws SQLException, IOException, ClassNotFoundException {
        ConnectionInfo cInfo = ConnectionInfo.createConnectionInfo();
        cInfo.loadProperties("D:\\handyworks\\jhoms.next\\jhoms-phoenix\\src\\java\\com\\hs\\gw\\tool\\ex\\serverinfo.properties");

        /* 서버에 접속하기 위한 정보가 들어있는 이 객체를 가져와야 한다. 이 객체가 없으면
         * 아무것도 할 수 없다.*/
        cs = new TcpConnectionSource(cInfo.getIp(), cInfo.getPort());
    }

    /**
     * Only ip and port are taken from cInfo, so loadProperties must already have run; otherwise ip
     * is null and port is 0.
     */
    public JhomsRequestInfo(ConnectionInfo cInfo) throws SQLException, IOException, ClassNotFoundException {
        cs = new TcpConnectionSource(cInfo.getIp(), cInfo.getPort());
    }

    public ConnectionSource getConnectionSource() {
        return cs;
    }
}
