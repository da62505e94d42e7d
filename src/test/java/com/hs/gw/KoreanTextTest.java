package com.hs.gw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.DsaStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Korean text of the files the server reads in the platform charset (FileReader): an LDIF in the Korean charset
 * (4292) and the HOX of a registered document (6323). Under the test JVM's file.encoding of pom.xml, as the start.
 */
class KoreanTextTest {

	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	@Test
	void ldifLoadKeepsKoreanNames() throws Exception {
		ApprFixture.sql("DELETE FROM UCORG2 WHERE OUCODE = '9100001'");
		File ldif = new File("home/hoffice/ldif/h14-org.ldif");
		ldif.getParentFile().mkdirs();
		Files.write(ldif.toPath(), "dn: ou=기획과,o=서울시\nOUCODE=9100001\nOU=기획과\nUCORGFULLNAME=서울특별시 기획과\nOULEVEL=2\n\n"
				.getBytes("EUC-KR"));
		try {
			ReturnCode rc = new ReturnCode(-1);
			new DsaStub().getFileAnalysis(new ObjectHolder(new ArrayList<>(List.of("-a", ldif.getName()))), rc);
			assertEquals(0, rc.getValue());
			assertEquals("[{OUNAME=기획과, OUFULLNAME=서울특별시 기획과}]",
					ApprFixture.sql("SELECT OUNAME, OUFULLNAME FROM UCORG2 WHERE OUCODE = '9100001'").toString());
		} finally {
			ldif.delete();
		}
	}

	@Test
	void ldifLoadKeepsTheLastRecordWithoutATrailingBlankLine() throws Exception {
		ApprFixture.sql("DELETE FROM UCORG2 WHERE OUCODE IN ('9100002','9100003')");
		File ldif = new File("home/hoffice/ldif/h8-org.ldif");
		ldif.getParentFile().mkdirs();
		Files.write(ldif.toPath(), "dn: ou=a,o=x\nOUCODE=9100002\nOU=a\n\ndn: ou=b,o=x\nOUCODE=9100003\nOU=b\n".getBytes("EUC-KR"));
		try {
			ReturnCode rc = new ReturnCode(-1);
			new DsaStub().getFileAnalysis(new ObjectHolder(new ArrayList<>(List.of("-a", ldif.getName()))), rc);
			assertEquals(0, rc.getValue());
			assertEquals("[{OUCODE=9100002}, {OUCODE=9100003}]",
					ApprFixture.sql("SELECT OUCODE FROM UCORG2 WHERE OUCODE IN ('9100002','9100003') ORDER BY OUCODE").toString());
		} finally {
			ldif.delete();
		}
	}

	@Test
	void ldifLoadTakesAnEmptyLevelAndOrderAsAbsent() throws Exception {
		ApprFixture.sql("DELETE FROM UCORG2 WHERE OUCODE = '9100004'");
		File ldif = new File("home/hoffice/ldif/h33-org.ldif");
		ldif.getParentFile().mkdirs();
		Files.write(ldif.toPath(), "dn: ou=c,o=x\nOUCODE=9100004\nOU=c\nOULEVEL=\nOUORDER=\n\n".getBytes("EUC-KR"));
		try {
			ReturnCode rc = new ReturnCode(-1);
			new DsaStub().getFileAnalysis(new ObjectHolder(new ArrayList<>(List.of("-a", ldif.getName()))), rc);
			assertEquals(0, rc.getValue());
			assertEquals("[{OULEVEL=0, OUORDER=999}]",
					ApprFixture.sql("SELECT OULEVEL, OUORDER FROM UCORG2 WHERE OUCODE = '9100004'").toString());
		} finally {
			ldif.delete();
		}
	}

	@Test
	void registeredDocumentKeepsTitleAndType() throws Exception {
		HS_ID id = ApprFixture.newId(ApprFixture.DRAFTER);
		HS_ID hoxId = new HS_ID(id.ulSupID, id.ulID + 2), bodyId = new HS_ID(id.ulSupID, id.ulID + 1);
		HNetFile hox = ApprFixture.file(ApprFixture.hox(id, "시행 문서 가", new String[] { "완료" }, 0));
		ReturnCode rc = new ReturnCode(-1);
		new ApprMsgStub().OnRegisterExeApprDoc(id, ApprFixture.DEPT2, 5010, 2, new ArrayList<>(List.of(hoxId, bodyId)),
				new ArrayList<>(List.of(hox, ApprFixture.file("본문"))), rc);
		assertEquals(0, rc.getValue());
		Map<String, Object> row = ApprFixture.approval(id);
		assertEquals("시행 문서 가", row.get("TITLE"));
		assertEquals(1, ((Number) row.get("APPROVALTYPE")).intValue());
	}
}
