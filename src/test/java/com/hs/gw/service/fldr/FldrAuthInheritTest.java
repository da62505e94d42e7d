package com.hs.gw.service.fldr;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.service.fldr.info.AuthMngInfo;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A right granted on a folder of the drafter's cabinet and inherited by its subfolders (7105, 7109). */
class FldrAuthInheritTest {
	/**
	 * One stub serves every call of the class.
	 */
	static final FldrMsgStub s = new FldrMsgStub();

	/** A folder of the drafter's, under the given one (7105). */
	static HS_ID folder(HS_ID parent, String name) throws Exception {
		FldrMngInfo m = new FldrMngInfo(ApprFixture.DRAFTER, ApprFixture.DEPT);
		// 49 is the char '1'.
		m.cMngMode = 49;
		m.cPos = '3';
		m.hsTgtFldrID.set(parent);
		FldrInfo fi = new FldrInfo();
		fi.szFldrName = name;
		fi.cFldrType = '1';
		fi.cOwnerType = '3';
		fi.hsOwnerID.set(ApprFixture.DRAFTER);
		fi.ulApplType = 1;
		fi.ulApplID = 6030;
		fi.tCreDate = new HDDate();
		fi.szYear = "0000";
		FldrHolder h = new FldrHolder();
		h.fldrInfo = fi;
		assertEquals(0, s.mngFldr(new ObjectHolder(m), new ObjectHolder(h)));
		// The new folder is found by name, so names must be unique; see the tag below.
		return new HS_ID((String) sql("SELECT FLDRID FROM FOLDER WHERE FLDRNAME = ?", name).get(0).get("FLDRID"));
	}

	/** Grants S1 a right (6 read, 7 write) on the folder (7109), inherited by its subfolders when inherit is '2'. */
	static void grant(HS_ID fldr, int auth, char inherit) {
		// The inherit char is sent as a byte; '0' keeps the right on this folder only.
		AuthMngInfo m = new AuthMngInfo(ApprFixture.DRAFTER, ApprFixture.DEPT, 1, (byte) 49, (byte) inherit);
		m.aAuth = new ArrayList<>(List.of(new FldrAuthInfo(fldr, (byte) '2', (byte) '3', ApprFixture.S1, auth)));
		ReturnCode rc = new ReturnCode(3000);
		// The count handed back in the IntHolder is not checked.
		s.mngAuth(new ObjectHolder(m), rc, new IntHolder(-1));
		assertEquals(0, rc.getValue());
	}

	/**
	 * Fails with an index error when S1 has no right on the folder.
	 */
	static Object mbrCreate(HS_ID fldr) throws Exception {
		return sql("SELECT MBRCREATE FROM FLDRAUTH WHERE FLDRID = ? AND AUTHPERSON = ?", fldr.toString(), ApprFixture.S1.toString())
				.get(0).get("MBRCREATE");
	}

	@Test
	void inheritedReadKeepsEachSubfolderItsOwnRight() throws Exception {
		ApprFixture.start();
		HS_ID cab = new HS_ID();
		ReturnCode rc = new ReturnCode(3000);
		// The drafter's cabinet, parent of the folders made below.
		s.getSysFldrID((byte) '3', ApprFixture.DRAFTER, 6030, new StringBuffer("9999"), rc, cab);
		assertEquals(0, rc.getValue());
		// nanoTime suffix keeps folder names unique across runs, since folders are found by name.
		String tag = " " + System.nanoTime();
		HS_ID top = folder(cab, "Shared" + tag), writable = folder(top, "Drafts" + tag), readable = folder(top, "Minutes" + tag);
		// Subfolder rights first, then the inherited read on the top folder, which must not
		// overwrite them.
		grant(writable, 7, '0');
		grant(readable, 6, '0');
		grant(top, 6, '2');
		// 1 means write kept on Drafts; Minutes must stay at 0.
		assertEquals("1", String.valueOf(mbrCreate(writable)));
		assertEquals("0", String.valueOf(mbrCreate(readable)), "write of the other subfolder carried over");
	}
}
