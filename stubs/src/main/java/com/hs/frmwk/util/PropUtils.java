// Stand-in for the absent framework's com.hs.frmwk.util.PropUtils: a properties file read by path
// (${...} in the path expanded from system properties); the no-arg form reads the server's own
// settings, ${phoenix.home}/conf/jhoms.properties. A missing file leaves every key at its default.
package com.hs.frmwk.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropUtils {

	private final Properties props = new Properties();

	public PropUtils() {
		this("${phoenix.home}/conf/jhoms.properties");
	}

	public PropUtils(String path) {
		try (InputStream in = new FileInputStream(StringUtils.replaceByProperties(path))) {
			props.load(in);
		} catch (IOException e) {
			// no file: defaults apply
		}
	}

	public String getProperty(String key) {
		return props.getProperty(key);
	}

	public String getProperty(String key, String def) {
		return props.getProperty(key, def);
	}

	public int getIntProperty(String key, int def) {
		String v = props.getProperty(key);
		try {
			return v == null ? def : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getBooleanProperty(String key, boolean def) {
		String v = props.getProperty(key);
		return v == null ? def : Boolean.parseBoolean(v.trim());
	}
}
