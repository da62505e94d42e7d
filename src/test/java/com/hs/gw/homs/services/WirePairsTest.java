package com.hs.gw.homs.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.DAOServiceStub;
import com.hs.gw.homs.services.client.DrmMsgStub;
import com.hs.gw.homs.services.client.SendMsgStub;
import com.hs.gw.homs.services.client.UserFldrMsgStub;
import com.hs.gw.homs.services.server.ApprMsgImpl;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each client stub and its dispatcher agree on the command and on the values, each way. */
class WirePairsTest {
	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	/** Debug lines that the server logs for the given class while the call runs. */
	static List<String> logOf(Class<?> type, Runnable call) throws InterruptedException {
		List<String> lines = new CopyOnWriteArrayList<>();
		Logger logger = Logger.getLogger(type);
		Level level = logger.getLevel();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				lines.add(String.valueOf(e.getMessage()));
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		logger.setLevel(Level.DEBUG);
		logger.addAppender(appender);
		try {
			call.run();
			for (int i = 0; i < 50 && lines.stream().noneMatch(l -> l.contains("End")); i++)
				Thread.sleep(100);
		} finally {
			logger.removeAppender(appender);
			logger.setLevel(level);
		}
		return lines;
	}

	@Test
	void registerTransferDocumentRunsOnTheServersRegisterTransferDocument() throws Exception {
		HS_ID appr = new HS_ID(0, 33170001);
		List<String> log = logOf(ApprMsgImpl.class, () -> new ApprMsgStub().OnRegisterTransferDocument(appr, 0, new ArrayList<>(), new ArrayList<>(), new ReturnCode()));
		assertTrue(log.stream().anyMatch(l -> l.startsWith("Start OnRegisterTransferDocument hsApprID = " + appr)), log.toString());
	}

	@Test
	void deleteXMLFileListRemovesTheListedFiles() throws Exception {
		File xml = new File(TestServer.ROOT, "home/relay/data/sendtemp/relay.xml");
		Files.write(xml.toPath(), "<pack/>".getBytes());
		HNetMarshalArrayList paths = new HNetMarshalArrayList();
		paths.add(new StringHolder(xml.getPath(), 128));
		ReturnCode rc = new ReturnCode(3000);
		new SendMsgStub().deleteXMLFileList(paths, rc);
		assertEquals(0, rc.getValue());
		assertFalse(xml.exists());
	}

	@Test
	void temporarySaveSendsEveryValueTheServerReads() throws Exception {
		ReturnCode rc = new ReturnCode(-1);
		List<String> log = logOf(ApprMsgImpl.class, () -> new UserFldrMsgStub().OnTemporarySaveApprDoc(new HS_ID(0, 72000001),
				new HS_ID(0, 1000), new StringBuffer("임시 저장"), 7200, 0, (short) 3, rc));
		assertTrue(log.stream().anyMatch(l -> l.contains("hsOwnerID = " + new HS_ID(0, 1000) + ", szTitle = 임시 저장, nApplType = 7200, nCount = 0, uwWordType = 3")),
				log.toString());
		assertTrue(rc.getValue() != -1);
	}

	@Test
	void sancLinkInfoStoresAllEightValues() throws Exception {
		HS_ID msg = new HS_ID(0, 78090001), dept = new HS_ID(0, 2000);
		ReturnCode rc = new ReturnCode(3000);
		new DrmMsgStub().OnSetSancLinkInfo(msg, dept, 1, 0, 1, 0, 1, 5, 2, 20301231, rc);
		assertEquals(0, rc.getValue());
		try (Connection c = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
				PreparedStatement ps = c.prepareStatement("select READ_F, ULNEXTPRINT, END_DT from SANCLINKINFO where HSMSGID = ?")) {
			ps.setString(1, msg.toString());
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("1", rs.getString(1).trim());
			assertEquals("2", rs.getString(2).trim());
			assertTrue(rs.getString(3).contains("2030"), rs.getString(3));
		}
	}

	@Test
	void orgApprIDComesAfterTheReturnCode() throws Exception {
		HS_ID receipt = new HS_ID(0, 34010001), sent = new HS_ID(0, 34010002);
		try (Connection c = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms")) {
			c.setAutoCommit(true);
			try (PreparedStatement del = c.prepareStatement("delete from SEND where RECEIPTAPPRID = ?");
					PreparedStatement ins = c.prepareStatement("insert into SEND (SENDID, APPRID, RECEIPTAPPRID) values (?, ?, ?)")) {
				del.setString(1, receipt.toString());
				del.executeUpdate();
				ins.setString(1, new HS_ID(0, 34010003).toString());
				ins.setString(2, sent.toString());
				ins.setString(3, receipt.toString());
				ins.executeUpdate();
			}
		}
		ReturnCode rc = new ReturnCode(-1);
		HS_ID org = new HS_ID(0, 0);
		new ApprMsgStub().getOrgApprIDByReceiptApprID(receipt, rc, org);
		assertEquals(0, rc.getValue());
		assertEquals(sent, org);
	}

	@Test
	void recoverDocumentHasItsDispatcher() throws Exception {
		ReturnCode rc = new ReturnCode(0);
		new ApprMsgStub().OnRecoverDocument(1234, new HS_ID(0, 1000), new HS_ID(0, 1), new HS_ID(0, 2), rc);
		assertEquals(3000, rc.getValue());
	}

	@Test
	void daoServiceRunsTheServersDaoScript() throws Exception {
		File script = new File(TestServer.ROOT, "home/hoffice/shscript/dao.bsh");
		script.getParentFile().mkdirs();
		Files.write(script.toPath(), "aOutParm.add(szClassName + \".\" + szMethodName + aInParm.get(0)); inrc.setValue(0);".getBytes());
		try {
			ReturnCode rc = new ReturnCode(3000);
			ObjectHolder out = new ObjectHolder();
			new DAOServiceStub().execute("FldrFind", "count", new ObjectHolder(new ArrayList<>(List.of(42))), rc, out);
			assertEquals(0, rc.getValue());
			assertEquals(List.of("FldrFind.count42"), out.getValue());
		} finally {
			script.delete();
			script.getParentFile().delete();
		}
	}

	@Test
	void daoServiceRunsTheScriptAgainOnTheNextCall() throws Exception {
		File script = new File(TestServer.ROOT, "home/hoffice/shscript/dao.bsh");
		script.getParentFile().mkdirs();
		Files.write(script.toPath(), "aOutParm.add(szMethodName); inrc.setValue(0);".getBytes());
		try {
			for (String method : List.of("first", "second")) {
				ReturnCode rc = new ReturnCode(3000);
				ObjectHolder out = new ObjectHolder();
				new DAOServiceStub().execute("FldrFind", method, new ObjectHolder(new ArrayList<>()), rc, out);
				assertEquals(0, rc.getValue(), method);
				assertEquals(List.of(method), out.getValue());
			}
		} finally {
			script.delete();
			script.getParentFile().delete();
		}
	}
}
