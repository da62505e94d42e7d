/*
 * Holds one membership entry: member type, member id, name, code and a flag. It is written in a
 * fixed binary form through MarshalUtils and also supports Java serialization. equals and hashCode
 * let entries be compared and used as keys. The binary form leaves out ulServerID, so that value
 * travels only with Java serialization or direct assignment.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class Member implements Serializable, HNetMarshal, LengthConst {

    static final long serialVersionUID = 6005002000L;

    public short uwMemberType;
    /**
     * Not written by marshal or read by unmarshal. After unmarshal, this object keeps whatever
     * value it already held here, yet equals and hashCode both use it.
     */
    public int ulServerID;
    public HS_ID hsMemberID = new HS_ID();
    public String szMemberName;
    public String szMemberCode;
    public int ulFlag;

    /**
     * Prints type, id, name and code only; ulServerID and ulFlag are left out.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(uwMemberType).append('\n');
        sb.append(hsMemberID.toString()).append('\n');
        sb.append(szMemberName).append('\n');
        sb.append(szMemberCode);
        return sb.toString();
    }

    public void marshal(OutputStream out) {
        MarshalUtils.marshal(out, uwMemberType);
        hsMemberID.marshal(out);
        MarshalUtils.marshal(out, szMemberName, 128);
        MarshalUtils.marshal(out, szMemberCode, 20);
        MarshalUtils.marshal(out, ulFlag);
    }

    public void unmarshal(InputStream in) {
        uwMemberType = MarshalUtils.unmarshalShort(in);
        hsMemberID.unmarshal(in);
        szMemberName = MarshalUtils.unmarshalString(in, 128);
        szMemberCode = MarshalUtils.unmarshalString(in, 20);
        ulFlag = MarshalUtils.unmarshalInt(in);
    }

    /**
     * 2 bytes for the type, 128 for the name, 20 for the code and 4 for the flag add to 154, which
     * leaves 8 for hsMemberID.
     */
    public int getByteLength() {
        return 162;
    }

    public void setCapacity(int s) {
    }

    public int getCapacity() {
        return -1;
    }

    /**
     * Compares all six fields and counts two nulls as equal. Because the check uses instanceof, a
     * subclass instance can also match.
     */
    public boolean equals(Object o) {

        if (! (o instanceof Member)) {
            return false;
        }

        Member member = (Member) o;

        if (ulServerID != member.ulServerID) {
            return false;
        }

        if (uwMemberType != member.uwMemberType) {
            return false;
        }

        if ((hsMemberID == null ? member.hsMemberID != null :
             !hsMemberID.equals(member.hsMemberID))) {
            return false;
        }

        if ((szMemberCode == null ? member.szMemberCode != null :
             !szMemberCode.equals(member.szMemberCode))) {
            return false;
        }

        if ((szMemberName == null ? member.szMemberName != null :
             !szMemberName.equals(member.szMemberName))) {
            return false;
        }

        if (ulFlag != member.ulFlag) {
            return false;
        }

        return true;
    }

    /**
     * Combines four fields with multiplier 29 and leaves ulFlag out. Members that are equal share
     * those four fields, so they still get equal hashes.
     */
    public int hashCode() {
        int result = uwMemberType;

        result = 29 * result + ulServerID;
        result = 29 * result + (hsMemberID != null ? hsMemberID.hashCode() : 0);
        result = 29 * result + (szMemberName != null ? szMemberName.hashCode() : 0);
        result = 29 * result + (szMemberCode != null ? szMemberCode.hashCode() : 0);
        return result;
    }

}
