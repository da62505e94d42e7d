package com.hs.gw.homs.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.UserFldrMsgStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A document saved in the user's box (7200) through UserFldrMsgStub with its files: HOX at id+2, body at id+1. */
class UserBoxFilesTest {
	@Test
	void temporarySaveSendsTheDocumentsFiles(@TempDir File tmp) throws Exception {
		ApprFixture.start();
		HS_ID doc = ApprFixture.newId(ApprFixture.DRAFTER);
		HS_ID hoxId = new HS_ID(doc), bodyId = new HS_ID(doc);
		hoxId.ulID += 2;
		bodyId.ulID += 1;
		File hox = new File(tmp, "hox.xml"), body = new File(tmp, "body.hwp");
		// The HOX file is written in MS949.
		Files.write(hox.toPath(), ApprFixture.hox(doc, "H20B box", new String[] { "상신", "대기" }, 0).getBytes("MS949"));
		Files.writeString(body.toPath(), "H20B body");
		ReturnCode rc = new ReturnCode(-1);
		// Ids and paths run in parallel: HOX at id+2 first, then the body at id+1.
		new UserFldrMsgStub().OnTemporarySaveApprDoc(doc, ApprFixture.DRAFTER, new StringBuffer("H20B box (saved)"), 1, 2, (short) 1,
				new ArrayList<>(List.of(hoxId.toString(), bodyId.toString())), new ArrayList<>(List.of(hox.getPath(), body.getPath())), rc);
		assertEquals(0, rc.getValue());
		// The title given to the call is the one stored in USERDOCUMENT.
		assertEquals("H20B box (saved)", ApprFixture.sql("SELECT TITLE FROM USERDOCUMENT WHERE DOCINFOID = ?", doc.toString()).get(0).get("TITLE"));
	}
}
