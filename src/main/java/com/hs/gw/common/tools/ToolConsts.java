/*
 * Resolves configuration file paths and property keys from the working directory. The working
 * directory must contain "bin/tools", because CONF_DIR is built from the text before it.
 */
package com.hs.gw.common.tools;

import com.hs.gw.util.FileUtils;

/**
 * Tool들 공동으로 사용하는 Properties들을 저장하는 인터페이스
 * 
 */
public interface ToolConsts {
	/**
	 * 환경변수
	 */
	String TOOL_HOME = FileUtils.adjustPathname(System.getProperty("user.dir"));
	String _szTools = "bin/tools";
	/**
	 * With TOOL_HOME "/app/bin/tools", indexOf gives 5, so substring(0,4) is "/app" and the result
	 * is "/app/conf/". If "bin/tools" is absent, the call becomes substring(0,-2) and throws when
	 * the interface is initialised.
	 */
	String CONF_DIR = TOOL_HOME.substring(0, (TOOL_HOME.indexOf(_szTools) - 1)) + "/conf/";

	/**
	 * Properties 파일
	 */
	String JHOMS_PROP = CONF_DIR + "jhoms.properties";
	String SRVINFOS_XML = CONF_DIR + "srvinfos.xml";
	String LOCALHOST_CONF = CONF_DIR + "localhost.conf";

	/**
	 * Key 값들
	 */
	String SERVER_PORT = "server.port";
	String DB_DRIVERCLASS = "jdbc.jhoms.driverClasse";
	String DB_DRIVERNAME = "jdbc.jhoms.driverName";
	String DB_USERID = "jdbc.jhoms.user";
	String DB_PASSWORD = "jdbc.jhoms.password";
}
