package com.hs.gw.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hs.gw.service.taskmanager.bizproc.MethodDef;
import com.hs.gw.service.taskmanager.bizproc.MethodTableFactory;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The shipped settings, read through the code's own readers with the system properties of the
 * start command (the checkout is phoenix.home, its home/ is the account home).
 */
class SettingsTest {

	@BeforeAll
	static void startProperties() {
		// The checkout is the working directory, so these tests have to run from its root.
		String root = new File("").getAbsolutePath();
		System.setProperty("phoenix.home", root);
		System.setProperty("user.home", root + "/home");
		// Set before any test runs, so every reader finds the checkout's files on its first use.
		System.setProperty("com.hs.gw.service.taskmanager.consts.MethodTableMap.taskDefPath", root + "/conf/taskdef.xml");
	}

	@Test
	void handydefValueComesBack() {
		// The code's default is "@D-@N"; a different default proves the value comes from the file.
		assertEquals("@D-@N", InitProperty.getProfileString("Sanction", "DefaultDocNum", "missing"));
		// -1 is returned only when the key is not read from the file.
		assertEquals(300, InitProperty.getProfileInt("Sanction", "MaxLockingSeconds", -1));
	}

	@Test
	void draftTaskDefinitionIsFound() {
		// The key DraftCtrl gives a plain draft, looked up as TaskManager.procTask does.
		MethodDef[] methods = MethodTableFactory.getInstance().getMethodList("procDraftTable", 1001);
		assertNotNull(methods);
		assertEquals("setDraftField", methods[0].getName());
	}
}
