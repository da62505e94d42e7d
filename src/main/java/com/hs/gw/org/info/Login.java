/*
 * Holds one login session record: user id, server id, password, a check value, login and logout
 * times, and an IPv4 address kept as four separate bytes. inetAddr fills those bytes from a text
 * address. marshal and unmarshal move every field through MarshalUtils in one fixed order, and
 * getByteLength gives the resulting record size.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

public class Login implements HNetMarshal ,LengthConst {

    public HS_ID    hsID = new HS_ID();
    public int    ulServerID;
    public String   szPasswd = "";
    public short    uwLogCheck;
    public int    tLoginTime;
    public int    tLogoutTime;
    public byte     ubNET;
    public byte     ubHOST;
    public byte     ubLH;
    public byte     ubIMPNO;

    /**
     * Resolves ip with InetAddress.getByName, which accepts either a literal address or a host
     * name. It copies the first four bytes of the result into the four byte fields in order. Any
     * exception, such as an unknown host, is swallowed and leaves the fields as they were.
     */
    public void inetAddr(String ip) {
        try {
         InetAddress inet   = InetAddress.getByName(ip);
         byte[]    bytes  = inet.getAddress();
         ubNET    = bytes[0];
         ubHOST   = bytes[1];
         ubLH     = bytes[2];
         ubIMPNO  = bytes[3];
        }
        catch(Exception e) {}
    }
    public String toString() {
         StringBuffer sb = new StringBuffer();
         sb.append(hsID.toString()).append('\n');
         sb.append(ulServerID).append('\n');
         sb.append(szPasswd).append('\n');
         sb.append(uwLogCheck).append('\n');
         sb.append(tLoginTime).append('\n');
         sb.append(tLogoutTime).append('\n');
         sb.append(ubNET).append('.').
         append(ubHOST).append('.').
         append(ubLH).append('.').
         append(ubIMPNO);
         return sb.toString();
    }

    /**
     * The password gets 32 bytes. The four address bytes go last, one byte each, in the same order
     * that inetAddr fills them.
     */
    public void marshal(OutputStream out) {
        hsID.marshal(out);
        MarshalUtils.marshal(out, ulServerID);
        MarshalUtils.marshal(out, szPasswd, 32);
        MarshalUtils.marshal(out, uwLogCheck);
        MarshalUtils.marshal(out, tLoginTime);
        MarshalUtils.marshal(out, tLogoutTime);
        MarshalUtils.marshal(out, ubNET);
        MarshalUtils.marshal(out, ubHOST);
        MarshalUtils.marshal(out, ubLH);
        MarshalUtils.marshal(out, ubIMPNO);
    }

    public void unmarshal(InputStream in) {
        hsID.unmarshal(in);
        ulServerID = MarshalUtils.unmarshalInt(in);
        szPasswd = MarshalUtils.unmarshalString(in, 32);
        uwLogCheck = MarshalUtils.unmarshalShort(in);
        tLoginTime = MarshalUtils.unmarshalInt(in);
        tLogoutTime = MarshalUtils.unmarshalInt(in);
        ubNET = MarshalUtils.unmarshalByte(in);
        ubHOST = MarshalUtils.unmarshalByte(in);
        ubLH = MarshalUtils.unmarshalByte(in);
        ubIMPNO = MarshalUtils.unmarshalByte(in);
    }

    /**
     * The fields after hsID take 50 bytes: 4 for ulServerID, 32 for the password, 2 for
     * uwLogCheck, 8 for the two times and 4 for the address. That leaves 8 bytes for hsID.
     */
    public int getByteLength() {
        return 58;
    }
    public void setCapacity(int s) { }
    public int getCapacity() { return -1; }
}
