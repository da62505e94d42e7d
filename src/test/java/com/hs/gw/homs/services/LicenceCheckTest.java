package com.hs.gw.homs.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The licensed features stay off without an external licence. */
class LicenceCheckTest {
	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void autoProcessIsRefusedWithoutTheExternalLicence() {
		// The code starts at 3000 so the general failure value can't pass.
		ReturnCode rc = new ReturnCode(3000);
		new ApprMsgStub().OnAutoProcessMsg(new HS_ID(0, 33230001), new HS_ID(1, 1000), rc);
		// 3430 is the refusal for the missing licence.
		assertEquals(3430, rc.getValue());
	}
}
