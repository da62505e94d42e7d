/*
 * Holds one position record: a numeric id, a name, two short levels and a security-level text. It
 * converts to and from a fixed binary form through MarshalUtils, with marshal and unmarshal using
 * the same field order and string widths.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class Position implements Serializable , HNetMarshal ,LengthConst {
    public int     ulPosiID;
    public String    szPosiName;
    public short     uwSecurity;
    public short     uwSancLevel;
    public String    szSecLevelStr;

    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append(ulPosiID).append('\n');
	sb.append(szPosiName).append('\n');
	sb.append(uwSecurity).append('\n');
	sb.append(uwSancLevel).append('\n');
	sb.append(szSecLevelStr);
	return sb.toString();
    }
    /**
     * Writes the id, the 32-byte name, the two shorts, then a 64-byte string. unmarshal reads them
     * back in this same order.
     */
    public void marshal(OutputStream out) {
	MarshalUtils.marshal(out, ulPosiID);
	MarshalUtils.marshal(out, szPosiName, 32);
	MarshalUtils.marshal(out, uwSecurity);
	MarshalUtils.marshal(out, uwSancLevel);
	MarshalUtils.marshal(out, szSecLevelStr, 64);
    }
    public void unmarshal(InputStream in) {
	ulPosiID    = MarshalUtils.unmarshalInt(in);
	szPosiName  = MarshalUtils.unmarshalString(in, 32);
	uwSecurity      = MarshalUtils.unmarshalShort(in);
	uwSancLevel     = MarshalUtils.unmarshalShort(in);
	szSecLevelStr   = MarshalUtils.unmarshalString(in, 64);
    }
    /**
     * 4 + 32 + 2 + 2 + 64 = 104, counting the int as 4 bytes and each short as 2.
     */
    public int getByteLength() {
	return 104;
    }
    public void setCapacity(int s) { }
    public int getCapacity() { return -1; }
}
