/*
 * Holds one group record: its own id, owner id, parent id, name, flag and description. It writes
 * and reads them in a fixed binary layout through MarshalUtils. marshal and unmarshal must keep
 * the same field order and widths, and getByteLength must follow any change to them.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;

public class Group implements HNetMarshal ,LengthConst {
    public  HS_ID    hsID = new HS_ID();
    public  short    uwNodeType;
    public  String   szNodeName;
    public  int    ulFlag;
    public  HS_ID    hsOwnerID = new HS_ID();
    public  HS_ID    hsPID = new HS_ID();
    public  String   szGroupDesc;
    /**
     * Unlike the other fields, the description gets no trailing newline.
     */
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append(hsID.toString()).append('\n');
	sb.append(uwNodeType).append('\n');
	sb.append(szNodeName).append('\n');
	sb.append(ulFlag).append('\n');
	sb.append(hsOwnerID.toString()).append('\n');
	sb.append(hsPID.toString()).append('\n');
	sb.append(szGroupDesc);
	return sb.toString();
    }

    /**
     * The name gets 60 bytes and the description 50. Each HS_ID value is written by its own
     * marshal, with hsOwnerID before hsPID.
     */
    public void marshal(OutputStream out) {
	hsID.marshal(out);
	MarshalUtils.marshal(out, uwNodeType);
	MarshalUtils.marshal(out, szNodeName ,60);
	MarshalUtils.marshal(out, ulFlag);
	hsOwnerID.marshal(out);
	hsPID.marshal(out);
	MarshalUtils.marshal(out, szGroupDesc, 50);
    }

    public void unmarshal(InputStream in) {
	hsID.unmarshal(in);
	uwNodeType   = MarshalUtils.unmarshalShort(in);
	szNodeName   = MarshalUtils.unmarshalString(in, 60);
	ulFlag       = MarshalUtils.unmarshalInt(in);
	hsOwnerID.unmarshal(in);
        hsPID.unmarshal(in);
        szGroupDesc  = MarshalUtils.unmarshalString(in, 50);
    }
    /**
     * The two string widths give 110. Counting the short as 2 bytes and the int as 4 leaves 24
     * bytes for the three HS_ID values.
     */
    public int getByteLength() {
	return 140;
    }
    public void setCapacity(int s) { }
    public int getCapacity() { return -1; }
}
