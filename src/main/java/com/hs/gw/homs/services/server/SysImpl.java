package com.hs.gw.homs.services.server;

import bsh.Interpreter;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.homs.services.Sys;
import com.hs.gw.service.idmgr.FName;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 서버 시스템 명령 (4186, 4660-4667, 4693, 4694, 8010-8018).
 * File commands name a server folder by type: sancbox, sancform, stamp, sign, picture.
 */
public class SysImpl extends ProxyBase implements Sys {
	static Logger logger = Logger.getLogger(SysImpl.class);

	/** 8010: keeps the file that follows the request as <folder of type>/<fileName>. */
	public void OnUploadFile(StringBuffer type, StringBuffer fileName, short fileType, HNetFile file, ReturnCode retCode) {
		File target = getFile(type, fileName);
		// with no target the file is still read off the stream, into nothing
		if (null != target) {
			file.setFileStore(new HNetFileStoreToFile(target));
		}
		try {
			file.receive();
			retCode.setValue(null == target ? 3000 : 0);
		} catch (Exception e) {
			logger.error("[SysImpl.OnUploadFile] " + target, e);
			retCode.setValue(3000);
		}
	}

	/** 8018: sends the return code and, on success, the file itself (the dispatcher sends nothing). */
	public void OnDownloadFile(StringBuffer type, StringBuffer fileName) {
		File source = getFile(type, fileName);
		boolean found = null != source && source.isFile();
		HNetTransport transport = getTransport();
		transport.add(new ReturnCode(found ? 0 : 3000));
		if (found) {
			transport.add(new HNetFile(new HNetFileStoreToFile(source)));
		}
		transport.sendAll();
	}

	/** 8014 */
	public void OnRemoveFile(StringBuffer type, StringBuffer fileName, ReturnCode retCode) {
		File target = getFile(type, fileName);
		retCode.setValue(null != target && target.delete() ? 0 : 3000);
	}

	/** 8015: removes every file of the folder whose name matches the glob pattern fileName (e.g. 100.200.*). */
	public void OnMultiRemoveFile(StringBuffer type, StringBuffer fileName, ReturnCode retCode) {
		File folder = getFolder(type.toString());
		if (null == folder || !folder.isDirectory()) {
			retCode.setValue(3000);
			return;
		}
		try (DirectoryStream<Path> files = Files.newDirectoryStream(folder.toPath(), fileName.toString())) {
			for (Path path : files) {
				Files.delete(path);
			}
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.OnMultiRemoveFile] " + folder + " " + fileName, e);
			retCode.setValue(3000);
		}
	}

	/** 4186: runs the command (program and arguments separated by blanks); 0 when it exits with 0. */
	public void OnExecCmd(StringBuffer cmd, ReturnCode retCode) {
		try {
			Process process = new ProcessBuilder(cmd.toString().trim().split("\\s+")).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			retCode.setValue(0 == process.waitFor() ? 0 : 3000);
		} catch (Exception e) {
			logger.error("[SysImpl.OnExecCmd] " + cmd, e);
			retCode.setValue(3000);
		}
	}

	/**
	 * 4660: with no file name the value is jhoms.<section>.<key> of this server's settings (jhoms.properties),
	 * otherwise key of [section] in the named ini file (relative names under ${phoenix.home}/conf).
	 * An absent value gives the default and return code 3000, so that callers can tell it from a set one.
	 */
	public void OnGetProfileString(HS_ID srcServerID, StringBuffer section, StringBuffer key, StringBuffer entryDefaultVal, StringBuffer fileName, ReturnCode retCode, StringBuffer retVal) {
		String value = null;
		try {
			if (0 == fileName.length()) {
				value = new PropUtils().getProperty("jhoms." + section + "." + key);
			} else {
				File ini = new File(fileName.toString());
				if (!ini.isAbsolute()) {
					ini = new File(System.getProperty("phoenix.home") + "/conf", fileName.toString());
				}
				value = getIniString(ini, section.toString(), key.toString());
			}
		} catch (Exception e) {
			logger.error("[SysImpl.OnGetProfileString] " + fileName + " [" + section + "] " + key, e);
		}
		retCode.setValue(null == value ? 3000 : 0);
		retVal.setLength(0);
		retVal.append(null == value ? entryDefaultVal.toString() : value);
	}

	private static String getIniString(File ini, String section, String key) throws Exception {
		try (BufferedReader reader = new BufferedReader(new FileReader(ini))) {
			boolean inSection = false;
			for (String line = reader.readLine(); null != line; line = reader.readLine()) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.startsWith("[") && line.indexOf(']') > 0) {
					inSection = section.equalsIgnoreCase(line.substring(1, line.indexOf(']')).trim());
				} else if (inSection && eq > 0 && key.equalsIgnoreCase(line.substring(0, eq).trim())) {
					return line.substring(eq + 1).trim();
				}
			}
		}
		return null;
	}

	/** 4661: handydef.ini value. */
	public void OnGetHandyDefProfileString(StringBuffer section, StringBuffer key, StringBuffer defValue, ReturnCode retCode, StringBuffer retVal) {
		retVal.setLength(0);
		retVal.append(InitProperty.getProfileString(section.toString(), key.toString(), defValue.toString()));
		retCode.setValue(0);
	}

	/** 4666: hsKeys holds a List of String[] {section, key, default}; retVals gets the ArrayList of their values. */
	public void OnGetHandyDefProfileStringMulti(ObjectHolder hsKeys, ReturnCode retCode, ObjectHolder retVals) {
		try {
			ArrayList values = new ArrayList();
			for (Object entry : (List) hsKeys.getValue()) {
				String[] k = (String[]) entry;
				values.add(InitProperty.getProfileString(k[0], k[1], k.length > 2 ? k[2] : null));
			}
			retVals.setValue(values);
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.OnGetHandyDefProfileStringMulti]", e);
			retCode.setValue(3000);
		}
	}

	/** 4693: seconds since 1970 (time_t). */
	public void OnGetServerTime(ReturnCode retCode, IntHolder retTime) {
		retTime.setValue((int) (System.currentTimeMillis() / 1000));
		retCode.setValue(0);
	}

	/** 4694: one action-log line (user, action, data1..5), as the approval action logs are written. */
	public void hsLogAction(StringBuffer action, HS_ID userID, StringBuffer data1, StringBuffer data2, StringBuffer data3, StringBuffer data4, StringBuffer data5) {
		new ActionLogApprovalUtil().setHsLogAction(action, userID, data1, data2, data3, data4, data5);
	}

	/** 4662: flag 1 checks the database connection, flag 2 this server's settings file; 0 when all asked pass. */
	public void OnCheckSystem(int nCode, ReturnCode retCode) {
		boolean ok = true;
		if (0 != (nCode & 1)) {
			try (Connection conn = getConnection()) {
				ok = conn.isValid(10);
			} catch (Exception e) {
				logger.error("[SysImpl.OnCheckSystem] database", e);
				ok = false;
			}
		}
		if (0 != (nCode & 2)) {
			ok = ok && new File(System.getProperty("phoenix.home") + "/conf/jhoms.properties").canRead();
		}
		retCode.setValue(ok ? 0 : 3000);
	}

	/** 4664: runs the script with appID set; 0 unless it fails. */
	public void execBsh(StringBuffer code, HS_ID appID, ReturnCode retCode) {
		try {
			Interpreter interpreter = new Interpreter();
			interpreter.set("appID", appID);
			interpreter.eval(code.toString());
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.execBsh] " + code, e);
			retCode.setValue(3000);
		}
	}

	/** 4667: runs the script with args = the value of info; result = the script's value. */
	public void execBsh2(StringBuffer code, ObjectHolder info, ReturnCode retCode, ObjectHolder result) {
		try {
			Interpreter interpreter = new Interpreter();
			interpreter.set("args", info.getValue());
			Object value = interpreter.eval(code.toString());
			result.setValue(null == value || value instanceof Serializable ? value : String.valueOf(value));
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.execBsh2] " + code, e);
			retCode.setValue(3000);
		}
	}

	/** 4665: ArrayList of the Integer ids in ${phoenix.home}/conf/srvinfos.xml. */
	public void getServerIDList(ObjectHolder ids, ReturnCode retCode) {
		try {
			NodeList servers = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(System.getProperty("phoenix.home") + "/conf/srvinfos.xml")).getElementsByTagName("server");
			ArrayList list = new ArrayList();
			for (int i = 0; i < servers.getLength(); i++) {
				list.add(Integer.valueOf(((Element) servers.item(i)).getAttribute("id")));
			}
			ids.setValue(list);
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.getServerIDList]", e);
			retCode.setValue(3000);
		}
	}

	/**
	 * 4663: runs sql with the parameters in the List of in (or none); out = ArrayList of rows (column label to
	 * value) for a query, else the Integer update count.
	 */
	public void execSQL(String sql, ObjectHolder in, ReturnCode retCode, ObjectHolder out) {
		try (Connection conn = getConnection(); PreparedStatement pstmt = conn.prepareStatement(sql)) {
			List params = (List) in.getValue();
			for (int i = 0; null != params && i < params.size(); i++) {
				pstmt.setObject(i + 1, params.get(i));
			}
			if (!pstmt.execute()) {
				out.setValue(Integer.valueOf(pstmt.getUpdateCount()));
			} else {
				ArrayList rows = new ArrayList();
				try (ResultSet rs = pstmt.getResultSet()) {
					ResultSetMetaData meta = rs.getMetaData();
					while (rs.next()) {
						LinkedHashMap row = new LinkedHashMap();
						for (int i = 1; i <= meta.getColumnCount(); i++) {
							Object value = rs.getObject(i);
							row.put(meta.getColumnLabel(i), null == value || value instanceof Serializable ? value : rs.getString(i));
						}
						rows.add(row);
					}
				}
				out.setValue(rows);
			}
			if (!conn.getAutoCommit())
				conn.commit();
			retCode.setValue(0);
		} catch (Exception e) {
			logger.error("[SysImpl.execSQL] " + sql, e);
			retCode.setValue(3000);
		}
	}

	private static Connection getConnection() throws Exception {
		return ((DataSource) new InitialContext().lookup("jdbc.jhoms")).getConnection();
	}

	private static File getFolder(String type) {
		PropUtils props = new PropUtils();
		String home = props.getProperty("jhoms.user.home", System.getProperty("user.home"));
		if ("sancbox".equals(type))
			return new File(FName.getSancBaseDir());
		if ("sancform".equals(type))
			return new File(FName.getFormBaseDir());
		if ("stamp".equals(type))
			return new File(props.getProperty("jhoms.system.sancbox.sanc_stamp_path", home + "/hoffice/stamp"));
		if ("sign".equals(type))
			return new File(props.getProperty("jhoms.system.signimage.sign_image_path", home + "/hip/data/sign"));
		if ("picture".equals(type))
			return new File(System.getProperty("user.home") + "/hoffice/picture");
		return null;
	}

	/** The named file inside the folder of type, or null for an unknown type or a name leading out of it. */
	private static File getFile(StringBuffer type, StringBuffer fileName) {
		File folder = getFolder(type.toString());
		if (null == folder) {
			return null;
		}
		Path base = folder.toPath().toAbsolutePath().normalize();
		Path file = base.resolve(fileName.toString()).normalize();
		return file.startsWith(base) && !file.equals(base) ? file.toFile() : null;
	}
}
