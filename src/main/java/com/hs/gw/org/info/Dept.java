/*
 * Holds one department record and converts it to and from a fixed-width binary form through
 * MarshalUtils, giving each string a set byte width. marshal and unmarshal visit the fields in the
 * same order, so a record written by one can be read back by the other. A field added to one
 * method must go into the other at the same position and be counted in getByteLength. toString
 * lists the fields one per line, and three helpers each test one bit of ulFlag.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;

public class Dept implements HNetMarshal ,LengthConst {
    public  HS_ID    hsID =    new HS_ID();
    public  short    uwNodeType; //自己的节点类型
    public  String   szNodeName;
    public  int    ulFlag;
    public  int    ulServerID;
    public  String   szAlias;
    public  String   szCode;
    public  String   szDocRecSymbol;
    public  String   szChiefTitle;
    public  short    uwLevel;
    public  HS_ID    hsPID =   new HS_ID();
    public  short    uwSeq;
    public  short    uwDirty;
    public  String   szChiefTitle2;
    public  String    szNodeName2;

    public String toString() {
        return new StringBuffer().
               append(hsID.toString()).append('\n').
               append(uwNodeType).append('\n').
               append(szNodeName).append('\n').
               append(ulFlag).append('\n').
               append(ulServerID).append('\n').
               append(szAlias).append('\n').
               append(szCode).append('\n').
               append(szDocRecSymbol).append('\n').
               append(szChiefTitle).append('\n').
               append(uwLevel).append('\n').
               append(hsPID.toString()).append('\n').
               append(uwSeq).append('\n').
               append(uwDirty).append('\n').
               append(szChiefTitle2).append('\n').
               append(szNodeName2).append('\n').
               toString();
    }
    /**
     * The order here defines the byte layout that unmarshal reads back. hsPID sits between uwLevel
     * and uwSeq, not next to hsID.
     */
    public void marshal(OutputStream out) {
        hsID.marshal(out);
        MarshalUtils.marshal(out, uwNodeType);
        MarshalUtils.marshal(out, szNodeName, 100);
        MarshalUtils.marshal(out, ulFlag);
        MarshalUtils.marshal(out, ulServerID);
        MarshalUtils.marshal(out, szAlias,    32);
        MarshalUtils.marshal(out, szCode,     20);
        MarshalUtils.marshal(out, szDocRecSymbol, 20);
        MarshalUtils.marshal(out, szChiefTitle,  100);
        MarshalUtils.marshal(out, uwLevel);
        hsPID.marshal(out);
        MarshalUtils.marshal(out, uwSeq);
        MarshalUtils.marshal(out, uwDirty);
        MarshalUtils.marshal(out, szChiefTitle2, 100);
        MarshalUtils.marshal(out, szNodeName2, 100);
    }


    /**
     * Fills this object in place and reuses the HS_ID instances created when the fields were
     * initialised. The stream must hold the fields in exactly the order marshal writes them.
     */
    public void unmarshal(InputStream in) {
        hsID.unmarshal(in);
        uwNodeType = MarshalUtils.unmarshalShort(in);
        szNodeName = MarshalUtils.unmarshalString(in, 100);
        ulFlag = MarshalUtils.unmarshalInt(in);
        ulServerID = MarshalUtils.unmarshalInt(in);
        szAlias    = MarshalUtils.unmarshalString(in, 32);
        szCode     = MarshalUtils.unmarshalString(in, 20);
        szDocRecSymbol = MarshalUtils.unmarshalString(in, 20);
        szChiefTitle   = MarshalUtils.unmarshalString(in, 100);
        uwLevel    = MarshalUtils.unmarshalShort(in);
        hsPID.unmarshal(in);
        uwSeq      = MarshalUtils.unmarshalShort(in);
        uwDirty    = MarshalUtils.unmarshalShort(in);
        szChiefTitle2 = MarshalUtils.unmarshalString(in, 100);
        szNodeName2   = MarshalUtils.unmarshalString(in, 100);
    }
    /**
     * Must equal the bytes marshal writes. The seven string widths add to 472
     * (100+32+20+20+100+100+100). Counting the four shorts as 2 bytes and the two ints as 4 leaves
     * 16 bytes for hsID and hsPID.
     */
    public int getByteLength() {
        return 504;
    }
    /**
     * setCapacity ignores its argument, so getCapacity returns -1 whatever was passed before.
     */
    public void setCapacity(int s) { }
    public int getCapacity() { return -1; }

    // ulFlag 标志位
    public boolean hasRBox() { //是否有收件箱
        // Tests bit 0x08 of ulFlag. ulFlag 0x19 sets it along with 0x01 and 0x10, so all three
        // helpers return true. ulFlag 0x11 leaves this bit clear.
        if ((ulFlag&8)!=0) return true;
        return false;
    }
    public boolean hasCabinet() { //是否支持归档
        // Tests bit 0x01 of ulFlag. ulFlag 0x18 leaves it clear, so this returns false while the
        // other two helpers return true.
        if ((ulFlag&1)!=0) return true;
        return false;
    }
    public boolean isAuditDept() { //是否为审计部门
	if ((ulFlag&0x10)!=0) return true;
	return false;
    }
}
