// Stand-in for the absent framework's system service com.hs.frmwk.server.services.impl.SystemServiceImpl
// (commands 0001-0033), doing each job within this one server: ping, BeanShell eval, log4j reset,
// a document store and the multicast cache as folders named by the system properties
// "docstore.dir" / "multicast.dir" (default under this server's account home, jhoms.user.home, else
// user.home; this server is the only multicast member), row sets over the JNDI DataSource "jdbc.jhoms",
// and naming on new InitialContext().
package com.hs.frmwk.server.services.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import bsh.Interpreter;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.sql.CachedRowSet;
import com.hs.frmwk.sql.XmlRowSet;

public class SystemServiceImpl extends ProxyBase {
	static Logger logger = Logger.getLogger(SystemServiceImpl.class);

	// "<hlrSystemId>/<name>" -> total size announced for a multicast attachment
	static final Map<String, Long> attachmentSizes = new ConcurrentHashMap<>();

	static File dir(String property, String name) {
		File dir = new File(System.getProperty(property, System.getProperty("jhoms.user.home", System.getProperty("user.home")) + File.separator + name));
		dir.mkdirs();
		return dir;
	}

	static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup("jdbc.jhoms")).getConnection();
	}

	/** 0001: evaluates the BeanShell source value; out1 = its result, out2 = the variable name afterwards. */
	public void eval(String name, String value, ReturnCode rc, StringHolder out1, StringHolder out2) {
		try {
			Interpreter interpreter = new Interpreter();
			out1.setValue(String.valueOf(interpreter.eval(value)));
			out2.setValue(String.valueOf(interpreter.get(name)));
			rc.setValue(0);
		} catch (Exception e) {
			logger.error("eval failed: " + value, e);
			rc.setValue(3000);
		}
	}

	/** 0002 */
	public void ping(ReturnCode rc) {
		rc.setValue(0);
	}

	/** 0006: reloads log4j from the file named by log4j.configuration, else ${phoenix.home}/conf/log4j.properties. */
	public void resetLoggerConfiguration(ReturnCode rc) {
		File conf = new File(System.getProperty("log4j.configuration", System.getProperty("phoenix.home") + "/conf/log4j.properties"));
		if (!conf.isFile()) {
			rc.setValue(3000);
			return;
		}
		LogManager.resetConfiguration();
		PropertyConfigurator.configure(conf.getPath());
		rc.setValue(0);
	}

	/** 0003: keeps a multicast message file from the given system in the multicast folder. */
	public void sendMulticastMsg(int hlrSystemId, String name, HNetFile file, ReturnCode rc) {
		File target = new File(dir("multicast.dir", "multicast"), hlrSystemId + File.separator + name);
		target.getParentFile().mkdirs();
		file.setFileStore(new HNetFileStoreToFile(target));
		file.receive();
		rc.setValue(0);
	}

	/** 0004: appends chunk chunkIndex of an attachment to its cached file (chunk 0 starts it over). */
	public void sendMulticastAttachment(int hlrSystemId, String name, int chunkIndex, long totalSize, HNetFile file, ReturnCode rc) {
		File target = new File(dir("multicast.dir", "multicast"), hlrSystemId + File.separator + name);
		target.getParentFile().mkdirs();
		try {
			File chunk = File.createTempFile("chunk", ".part");
			file.setFileStore(new HNetFileStoreToFile(chunk));
			file.receive();
			Files.write(target.toPath(), Files.readAllBytes(chunk.toPath()), StandardOpenOption.CREATE,
					chunkIndex == 0 ? StandardOpenOption.TRUNCATE_EXISTING : StandardOpenOption.APPEND);
			chunk.delete();
			attachmentSizes.put(hlrSystemId + "/" + name, totalSize);
			rc.setValue(0);
		} catch (IOException e) {
			logger.error("cannot cache attachment " + name, e);
			rc.setValue(3000);
		}
	}

	/** 0005: out1 = bytes cached so far, out2 = announced total size of the attachment. */
	public void getCachedAttachmentInfo(int hlrSystemId, String name, int chunkIndex, ReturnCode rc, LongHolder cached, LongHolder total) {
		Long size = attachmentSizes.get(hlrSystemId + "/" + name);
		if (size == null) {
			rc.setValue(3000);
			return;
		}
		cached.setValue(new File(dir("multicast.dir", "multicast"), hlrSystemId + File.separator + name).length());
		total.setValue(size);
		rc.setValue(0);
	}

	/** 0023: this server is the only member, so the message is delivered here: appended to the messages file. */
	public void dispatchMulticastMessage(String message, ReturnCode rc) {
		try {
			Files.write(new File(dir("multicast.dir", "multicast"), "messages.txt").toPath(),
					(message + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			rc.setValue(0);
		} catch (IOException e) {
			logger.error("cannot deliver multicast message", e);
			rc.setValue(3000);
		}
	}

	/** 0011: lists path (a folder, recursively when asked) as "relative path|size|last modified", names matching the glob. */
	public void getDocumentProperties(String path, boolean recursive, String glob, ReturnCode rc, HNetMarshalArrayList props) {
		File root = new File(dir("docstore.dir", "docstore"), path);
		java.nio.file.PathMatcher matcher = root.toPath().getFileSystem().getPathMatcher("glob:" + (glob == null || glob.isEmpty() ? "*" : glob));
		try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(root.toPath(), recursive ? Integer.MAX_VALUE : 1)) {
			files.filter(p -> p.toFile().isFile() && matcher.matches(p.getFileName())).sorted().forEach(p -> props.add(
					new StringHolder(root.toPath().relativize(p) + "|" + p.toFile().length() + "|" + p.toFile().lastModified())));
			rc.setValue(0);
		} catch (IOException e) {
			rc.setValue(3000);
		}
	}

	/** 0015: the same with the recursive flag as a string. */
	public void getDocumentProperties(String path, String recursive, String glob, ReturnCode rc, HNetMarshalArrayList props) {
		getDocumentProperties(path, Boolean.parseBoolean(recursive), glob, rc, props);
	}

	/** 0012: stores the uploaded file at path; it must have size bytes. */
	public void uploadDocument(String path, long size, HNetFile file, ReturnCode rc) {
		File target = new File(dir("docstore.dir", "docstore"), path);
		target.getParentFile().mkdirs();
		file.setFileStore(new HNetFileStoreToFile(target));
		file.receive();
		rc.setValue(target.length() == size ? 0 : 3000);
		if (rc.getValue() != 0)
			target.delete();
	}

	/** 0013: sends the stored file at path from offset on. */
	public void downloadDocument(String path, long offset, ReturnCode rc, HNetFile file) {
		File source = new File(dir("docstore.dir", "docstore"), path);
		if (!source.isFile()) {
			rc.setValue(3000);
			return;
		}
		if (offset > 0) {
			try (InputStream in = Files.newInputStream(source.toPath())) {
				File tail = File.createTempFile("doc", ".tail");
				in.skip(offset);
				Files.copy(in, tail.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				source = tail;
				file.setDeleteAfterMarshal(true);
			} catch (IOException e) {
				rc.setValue(3000);
				return;
			}
		}
		file.setFileStore(new HNetFileStoreToFile(source));
		rc.setValue(0);
	}

	/** 0014: removes the document name in folder path. */
	public void removeDocument(String path, String name, ReturnCode rc) {
		rc.setValue(new File(new File(dir("docstore.dir", "docstore"), path), name).delete() ? 0 : 3000);
	}

	/** 0024: runs the select name with the parameter values of the List in params; type "xml" gives an XmlRowSet. */
	public void getRowSet(String name, String type, ObjectHolder params, ReturnCode rc, ObjectHolder result) {
		try {
			result.setValue(query(name, type, params));
			rc.setValue(0);
		} catch (Exception e) {
			logger.error("getRowSet failed: " + name, e);
			rc.setValue(3000);
		}
	}

	/** 0021: the same as an XmlRowSet, sent as its XML file. */
	public void getXmlRowSetFile(String name, String type, ObjectHolder params, ReturnCode rc, HNetFile file) {
		try {
			File xml = File.createTempFile("xrs", ".xml");
			try (OutputStream out = new FileOutputStream(xml)) {
				((XmlRowSet) query(name, "xml", params)).writeXml(out);
			}
			file.setFileStore(new HNetFileStoreToFile(xml));
			file.setDeleteAfterMarshal(true);
			rc.setValue(0);
		} catch (Exception e) {
			logger.error("getXmlRowSetFile failed: " + name, e);
			rc.setValue(3000);
		}
	}

	static CachedRowSet query(String sql, String type, ObjectHolder params) throws Exception {
		CachedRowSet rs = "xml".equalsIgnoreCase(type) ? new XmlRowSet() : new CachedRowSet();
		try (Connection conn = connection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			List values = params == null || params.getValue() == null ? List.of() : (List) params.getValue();
			for (int i = 0; i < values.size(); i++) {
				ps.setObject(i + 1, values.get(i));
			}
			try (ResultSet r = ps.executeQuery()) {
				rs.populate(r);
			}
		}
		return rs;
	}

	/** 0025: writes the changes of the row set to table name. */
	public void updateRowSet(String name, ObjectHolder rowSet, ReturnCode rc) {
		update(name, (CachedRowSet) rowSet.getValue(), rc);
	}

	/** 0022: the same with the row set as an uploaded XmlRowSet file. */
	public void updateXmlRowSetFile(String name, HNetFile file, ReturnCode rc) {
		try {
			File xml = File.createTempFile("xrs", ".xml");
			file.setFileStore(new HNetFileStoreToFile(xml));
			file.receive();
			XmlRowSet rs = new XmlRowSet();
			try (InputStream in = Files.newInputStream(xml.toPath())) {
				rs.readXml(in);
			}
			xml.delete();
			update(name, rs, rc);
		} catch (Exception e) {
			logger.error("updateXmlRowSetFile failed: " + name, e);
			rc.setValue(3000);
		}
	}

	static void update(String table, CachedRowSet rs, ReturnCode rc) {
		try (Connection conn = connection()) {
			rs.setTableName(table);
			try {
				rs.acceptChanges(conn);
				conn.commit();
			} catch (Exception e) {
				conn.rollback();
				throw e;
			}
			rc.setValue(0);
		} catch (Exception e) {
			logger.error("row set update of " + table + " failed", e);
			rc.setValue(3000);
		}
	}

	/** 0031 */
	public void bindNamingObject(String name, ObjectHolder object, ReturnCode rc) {
		try {
			new InitialContext().rebind(name, object.getValue());
			rc.setValue(0);
		} catch (Exception e) {
			logger.error("cannot bind " + name, e);
			rc.setValue(3000);
		}
	}

	/** 0032 */
	public void lookupNamingObject(String name, ReturnCode rc, ObjectHolder object) {
		try {
			Object value = new InitialContext().lookup(name);
			// only a serializable object can go back in the ObjectHolder
			object.setValue(value instanceof java.io.Serializable ? value : null);
			rc.setValue(value instanceof java.io.Serializable ? 0 : 3000);
		} catch (Exception e) {
			rc.setValue(3000);
		}
	}

	/** 0033 */
	public void removeNamingObject(String name, ReturnCode rc) {
		try {
			new InitialContext().unbind(name);
			rc.setValue(0);
		} catch (Exception e) {
			rc.setValue(3000);
		}
	}
}
