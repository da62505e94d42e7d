package com.hs.gw.form;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.homs.services.client.FormCapiStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A form added and modified with its body through FormCapiStub, read back by id, in the folder list and as its body. */
class FormStubTest {
	/**
	 * A fixed id; each test deletes its rows first so a rerun adds it again from nothing.
	 */
	static final HS_ID FORM = new HS_ID(65544, 9800101);

	static FormInfo form(String description) {
		FormInfo f = new FormInfo();
		f.hsFormID = new HS_ID(FORM);
		f.szGroupName = "H20B";
		f.szFormName = "H20B form";
		f.szDescription = description;
		f.hsDeptID = new HS_ID(ApprFixture.DEPT);
		f.nType1 = 1;
		return f;
	}

	/**
	 * Fetches the form body into the given file and returns its text; the code starts at -1, so a
	 * silent stub fails the check.
	 */
	static String body(HS_ID form, File to) throws Exception {
		ReturnCode rc = new ReturnCode(-1);
		new FormCapiStub().OnGetSancFormBodyFile(form, ApprFixture.DRAFTER, rc, new HNetFile(new HNetFileStoreToFile(to)));
		assertEquals(0, rc.getValue());
		return Files.readString(to.toPath());
	}

	static ArrayList<String> list(String s) {
		// A copy of the one-element list, for the ArrayList arguments of the stub.
		return new ArrayList<>(List.of(s));
	}

	@Test
	void formIsAddedAndModifiedWithItsBody(@TempDir File tmp) throws Exception {
		ApprFixture.start();
		// Membership and the form row are both removed, so the add below never meets a row left by
		// an earlier run.
		sql("DELETE FROM FLDRMBR WHERE FLDRMBRID = ?", FORM.toString());
		sql("DELETE FROM APPRFORM WHERE FORMID = ?", FORM.toString());
		ReturnCode rc = new ReturnCode(-1);
		HS_ID all = new HS_ID();
		// The system folder found here is where the form is added and later listed from.
		new FldrMsgStub().getSysFldrID((byte) 49, new HS_ID(), 1030, new StringBuffer("9999"), rc, all);
		assertEquals(0, rc.getValue());
		File v1 = new File(tmp, "v1.hwp"), v2 = new File(tmp, "v2.hwp");
		Files.writeString(v1.toPath(), "H20B body v1");
		Files.writeString(v2.toPath(), "H20B body v2");
		FormCapiStub st = new FormCapiStub();

		rc = new ReturnCode(-1);
		// The id list and the file list run in parallel: the form id with the path of its body.
		st.OnAddSancForm(all, ApprFixture.DRAFTER, new HS_ID(), 1030, form("first"), 1, list(FORM.toString()), list(v1.getPath()), rc);
		assertEquals(0, rc.getValue());
		assertEquals("H20B body v1", body(FORM, new File(tmp, "back1")));
		FormInfo back = new FormInfo();
		rc = new ReturnCode(-1);
		st.OnGetSancFormHeader(FORM, rc, back);
		assertEquals(0, rc.getValue());
		assertEquals("first", back.szDescription);
		List<FormInfo> forms = new ArrayList<>();
		rc = new ReturnCode(-1);
		st.OnGetSancFormHeaderList(ApprFixture.DRAFTER, ApprFixture.DEPT, all, 1030, (short) 0, rc, forms);
		assertEquals(0, rc.getValue());
		// The folder may hold other forms, so only presence is checked, by ulID; the message shows
		// the list size on failure.
		assertTrue(forms.stream().anyMatch(f -> f.hsFormID.ulID == FORM.ulID), forms.size() + " forms");

		rc = new ReturnCode(-1);
		st.OnModifySancForm(all, ApprFixture.DRAFTER, new HS_ID(), 1030, form("second"), 1, list(FORM.toString()), list(v2.getPath()), rc);
		assertEquals(0, rc.getValue());
		// Modify replaces the stored body; v1 would mean the new file was not carried.
		assertEquals("H20B body v2", body(FORM, new File(tmp, "back2")));
		// The description is read straight from APPRFORM, not through the stub.
		assertEquals("second", sql("SELECT DESCRIPTION FROM APPRFORM WHERE FORMID = ?", FORM.toString()).get(0).get("DESCRIPTION"));
	}

	@Test
	void formByNameIsTakenFromTheGivenGroup(@TempDir File tmp) throws Exception {
		ApprFixture.start();
		// Both forms get the same name in different groups, so a lookup by name alone could return
		// either.
		HS_ID formA = new HS_ID(65544, 9800102), formB = new HS_ID(65544, 9800103);
		for (HS_ID id : new HS_ID[] { formA, formB }) {
			sql("DELETE FROM FLDRMBR WHERE FLDRMBRID = ?", id.toString());
			sql("DELETE FROM APPRFORM WHERE FORMID = ?", id.toString());
		}
		ReturnCode rc = new ReturnCode(-1);
		HS_ID all = new HS_ID();
		new FldrMsgStub().getSysFldrID((byte) 49, new HS_ID(), 1030, new StringBuffer("9999"), rc, all);
		assertEquals(0, rc.getValue());
		File v = new File(tmp, "v.hwp");
		Files.writeString(v.toPath(), "H20C body");
		FormCapiStub st = new FormCapiStub();
		int order = 1;
		for (HS_ID id : new HS_ID[] { formA, formB }) {
			FormInfo f = form("group " + order);
			f.hsFormID = new HS_ID(id);
			f.szGroupName = "H20C-" + order;
			f.szFormName = "H20C form";
			f.nDisplayOrder = order++;
			rc = new ReturnCode(-1);
			st.OnAddSancForm(all, ApprFixture.DRAFTER, new HS_ID(), 1030, f, 1, list(id.toString()), list(v.getPath()), rc);
			assertEquals(0, rc.getValue());
		}
		FormInfo byName = new FormInfo();
		rc = new ReturnCode(-1);
		// The group H20C-2 decides: only formB carries it.
		st.OnGetSancFormHeaderByName(new StringBuffer("H20C form"), new StringBuffer("H20C-2"), rc, byName);
		assertEquals(0, rc.getValue());
		assertEquals(formB.ulID, byName.hsFormID.ulID);
	}
}
