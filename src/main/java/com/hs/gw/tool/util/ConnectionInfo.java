/*
 * Reads JDBC and server settings from a properties file and hands out one lazily opened JDBC
 * connection. loadProperties must run first: it fills the fields, requires the four JDBC settings,
 * and loads the driver class. getConnection then opens a connection through DriverManager and
 * reuses it until it is closed. The server IP, port, server id and home path are only exposed
 * through getters.
 */
package com.hs.gw.tool.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class ConnectionInfo {
    private String url;
    private String pw;
    private String user;
    private String driverClass;

    // Jhoms를 접속하기 위한 서버의 IP 포트
    private String ip;
    private int port;

    private String userHome;
    private int serverId;

    /**
     * Cached connection that getConnection reuses across calls on this instance; it stays null
     * until the first call.
     */
    private Connection con;

    public int getServerId(){
        return serverId;
    }

    public String getIp(){
        return ip;
    }

    public int getPort(){
        return port;
    }

    public String getUserHome() {
        return userHome;
    }

    public void loadProperties(String filePath) throws FileNotFoundException, IOException, ClassNotFoundException,
            SQLException {
        Properties prop = new Properties();
        String szExBeanShell = "";

        prop.load(new FileInputStream(filePath));

        this.driverClass = prop.getProperty("jdbc.jhoms.driverClass");
        this.url = prop.getProperty("jdbc.jhoms.driverName");
        this.user = prop.getProperty("jdbc.jhoms.user");
        this.pw = prop.getProperty("jdbc.jhoms.password");
        this.ip = prop.getProperty("jhoms.ip");
        // parseInt throws NumberFormatException when jhoms.port or jhoms.serverId is missing or
        // not numeric, and this happens before the validity check below.
        this.port = Integer.parseInt(prop.getProperty("jhoms.port"));
        this.serverId = Integer.parseInt(prop.getProperty("jhoms.serverId"));
        this.userHome = prop.getProperty("jhoms.home");

        if(isValidProperties()){
            Class.forName(driverClass);
        }else{
            throw new RuntimeException("Invalid Connection properties..");
        }
    }

    public boolean isValidProperties(){
        // Only the four JDBC settings are checked here; the IP and home path are not.
        if(this.driverClass == null ||
        this.url == null || this.user == null || this.pw == null){
            return false;
        }

        return true;
    }

    public Connection getConnection() throws Exception {
        // 연결이 없거나 닫혀 있을 때만 새로 접속한다.
        if(con == null || con.isClosed()){
            con = DriverManager.getConnection(url, user, pw);
        }

        return con;
    }

    public static ConnectionInfo createConnectionInfo(){
        return new ConnectionInfo();
    }
}
