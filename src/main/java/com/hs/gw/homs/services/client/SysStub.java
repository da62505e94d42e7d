package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

import java.util.List;

/**
 * Client-side stub for the server system commands (SysImpl).
 */
public class SysStub extends StubBase {
	/**
	 * Sends command 4660 with the server ID, section, key, default and file name; retVal gets the profile value,
	 * or the default when the server has none (retCode is then non-zero) or no reply arrives (retCode 3000).
	 */
	public void OnGetProfileString(HS_ID srcServerID, StringBuffer section, StringBuffer key, StringBuffer entryDefaultVal,
	                               StringBuffer fileName, ReturnCode retCode, StringBuffer retVal) {
		// Preset to 3000 so that an invalid transport, a non-TCP connection or an exception all
		// fall back to the default.
		retCode.setValue(3000);
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(4660);
				trans.add(srcServerID);
				trans.add(new StringHolder(section.toString(), 128));
				trans.add(new StringHolder(key.toString(), 128));
				trans.add(new StringHolder(entryDefaultVal.toString(), 128));
				trans.add(new StringHolder(fileName.toString(), 128));
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					// This holder receives the value, at index 1 because retCode occupies index 0.
					trans.add(new StringHolder(128));
					trans.receiveAll();
					if (0 == retCode.getValue()) {
						List params = trans.getParamList();
						retVal.append(((StringHolder) params.get(1)).getValue());
					}
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		// retVal is appended to, not replaced, so callers pass an empty buffer. The default is
		// also appended after an exception.
		if (0 != retCode.getValue()) {
			retVal.append(entryDefaultVal);
		}
	}
}
