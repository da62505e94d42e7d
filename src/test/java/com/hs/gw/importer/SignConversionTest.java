package com.hs.gw.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.ApprFixture;
import com.hs.gw.homs.services.client.ImportMsgStub;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * 8505: the old signature files of ~/hoffice/picture (named by employee code) are copied into the shipped
 * ~/hip/data/sign as <user id>_<order>, with a SEAL_SIGN row each.
 */
class SignConversionTest {

	@Test
	void signFilesConverted() throws Exception {
		ApprFixture.start();
		// Clear both tables first so a rerun starts from one user row and no earlier SEAL_SIGN
		// rows.
		ApprFixture.sql("DELETE FROM USR_GLOBAL WHERE USER_ID = '009100011'");
		ApprFixture.sql("DELETE FROM SEAL_SIGN WHERE USER_ID = '009100011'");
		// EMP_CODE E9100011 is what ties the picture file name E9100011.bmp to user 009100011.
		ApprFixture.sql("INSERT INTO USR_GLOBAL (USER_ID, NAME, EMP_CODE, SV_ID, DEPT_ID, STATUS) VALUES ('009100011', '서명인',"
				+ " 'E9100011', 0, '006000002', 0)");
		// Source is named by employee code; the expected target is <user id>_<order>, here order
		// 1.
		File pic = new File("home/hoffice/picture/E9100011.bmp"), sign = new File("home/hip/data/sign/009100011_1");
		pic.getParentFile().mkdirs();
		Files.writeString(pic.toPath(), "SIGN-9100011");
		// Remove any earlier target so the read below proves this run wrote it.
		sign.delete();
		try {
			// Starts at -1 so the 0 asserted below can only come from the call.
			ReturnCode rc = new ReturnCode(-1);
			new ImportMsgStub().OnSignFileConvert(rc);
			assertEquals(0, rc.getValue());
			assertEquals("[{ORD=1}]", ApprFixture.sql("SELECT ORD FROM SEAL_SIGN WHERE USER_ID = '009100011'").toString());
			assertEquals("SIGN-9100011", Files.readString(sign.toPath()));
		} finally {
			// Both files go even on failure, so the next run and other tests see no leftovers.
			pic.delete();
			sign.delete();
		}
	}

	@Test
	void signFileNamedByUserIdAndOrderConverted() throws Exception {
		ApprFixture.start();
		ApprFixture.sql("DELETE FROM SEAL_SIGN WHERE USER_ID = '009100012'");
		// A source already named s.<user id>.1 is expected to land as order 2, not 1.
		File pic = new File("home/hoffice/picture/s.009100012.1"), sign = new File("home/hip/data/sign/009100012_2");
		pic.getParentFile().mkdirs();
		Files.writeString(pic.toPath(), "SIGN-9100012");
		sign.delete();
		try {
			ReturnCode rc = new ReturnCode(-1);
			new ImportMsgStub().OnSignFileConvert(rc);
			assertEquals("[{ORD=2}]", ApprFixture.sql("SELECT ORD FROM SEAL_SIGN WHERE USER_ID = '009100012'").toString());
			assertEquals("SIGN-9100012", Files.readString(sign.toPath()));
		} finally {
			pic.delete();
			sign.delete();
		}
	}
}
