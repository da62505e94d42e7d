/*
 * Describes one recipient of a send: its id, type code, name, URI and a pack-type byte, which it
 * serializes over HNet through marshal and unmarshal. The type code drives a set of classification
 * predicates and a display label. The pack type is kept as an ASCII digit that separates ordinary,
 * packed public and office documents. Instances built from a Member take its id, name, code and
 * flag.
 */
package com.hs.gw.send.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.org.info.Member;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class Recipient implements HNetMarshal, LengthConst, Serializable
{
    static final long serialVersionUID = 6005002000L;

    public Recipient()
    {
        hsRecID = new HS_ID();
        szRecName = "";
        szURI = "";
        // Starts as '0', which is neither the public ('1') nor the office ('2') pack type;
        // uwRecType stays 0, which has no label.
        setPackType( ( byte ) 0x30 );
    }

    public Recipient( Member m, short recType )
    {
        this.hsRecID = m.hsMemberID;
        this.uwRecType = recType;
        this.szRecName = m.szMemberName;
        this.szURI = m.szMemberCode;
        // Which setPackType overload runs depends on the declared type of ulFlag; with the int
        // overload, a flag of 1 becomes '1' and isPubDocType returns true.
        setPackType( m.ulFlag );
    }

    public Recipient( Member m )
    {
        this.hsRecID = m.hsMemberID;
        this.uwRecType = m.uwMemberType;
        this.szRecName = m.szMemberName;
        this.szURI = m.szMemberCode;
        setPackType( m.ulFlag );
    }

    /**
     * Writes id, type, name, URI and pack type in this fixed order, with names and URIs in
     * 128-sized fields. Unmarshal reads in the same order, so changing one requires changing the
     * other.
     */
    public void marshal( OutputStream out )
    {
        hsRecID.marshal( out );
        MarshalUtils.marshal( out, uwRecType );
        MarshalUtils.marshal( out, szRecName, 128 );
        MarshalUtils.marshal( out, szURI, 128 );

        MarshalUtils.marshal( out, cPackType );
    }

    public void unmarshal( InputStream in )
    {
        hsRecID.unmarshal( in );
        uwRecType = MarshalUtils.unmarshalShort( in );
        szRecName = MarshalUtils.unmarshalString( in, 128 );
        szURI = MarshalUtils.unmarshalString( in, 128 );

        cPackType = MarshalUtils.unmarshalByte( in );
    }

    public void setCapacity( int i )
    {
    }

    public int getCapacity()
    {
        return -1;
    }

    /**
     * Fixed at 266 whatever the content; it has to stay in step with what marshal writes if fields
     * change.
     */
    public int getByteLength()
    {
        return 266;
    }

    /**
     * Labels type codes 1–5 and 7–14; 0, 6 and any other code return null, which toString then
     * prints as "null".
     */
    public String getTypeToString() {
        switch (uwRecType) {
            case 1 :  return  "부서";
            case 2 :  return  "표현식";
            case 3 :  return  "외부기관";
            case 4 :  return  "그룹";
            case 5 :  return  "LDAP";
            case 7 :  return  "연동그룹";
            case 8 :  return  "Email";
            case 9 :  return  "FAX";
            case 10 : return  "그룹간연동그룹";
            case 11 : return  "그룹간연동기호";
            case 12 : return "LDAP기호";
            case 13 : return "외부그룹";
            case 14 : return "통합그룹";
            default : return null;
        }
    }

    public String toString()
    {
        StringBuffer result = new StringBuffer();

        result.append(" [RecID:" + hsRecID);
        result.append(", RecName:" + szRecName);
        result.append(", RecType:" + getTypeToString() + "(" + uwRecType + ")" );
        result.append(", URI:" + szURI);
        result.append(", PacKType:" + getPackType() );
        result.append("]" );

        return result.toString();
    }

    /**
     * Two recipients match when type, id and name agree; the URI and the pack type are ignored.
     */
    public boolean equal( Recipient r )
    {
        if ( uwRecType == r.uwRecType && hsRecID.equals( r.hsRecID )) {
            if ( szRecName.equals( r.szRecName ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * The predicates below overlap: code 2 is both a department and a symbol type, 4 is department
     * and group, 12 is LDAP, symbol and LDAP-symbol, and 6 counts as LDAP and group though it has
     * no label.
     */
    public boolean isDeptRecType() {
        return 1 == uwRecType
            || 4 == uwRecType
            || 2 == uwRecType;
    }

    public boolean isExternalRecType() {
        return 3 == uwRecType
            || 13 == uwRecType;
    }

    public boolean isOfficeRecType() {
        return 7 == uwRecType
            || 10 == uwRecType
            || 11 == uwRecType;
    }

    public boolean isLDAPRecType() {
        return 5 == uwRecType
            || 6 == uwRecType
            || 12 == uwRecType;
    }

    public boolean isDoNotSupportRecType() {
        return 8 == uwRecType || 9 == uwRecType;
    }

    public boolean isSymbolRecType()
    {
        return 2 == uwRecType
            || 12 == uwRecType
            || 11 == uwRecType;
    }

    public boolean isGroupRecType()
    {
        return 4 == uwRecType
            || 13 == uwRecType
            || 6 == uwRecType
            || 10 == uwRecType
            || 14 == uwRecType;
    }

    public boolean isBasicRecType() {
        return 1 == uwRecType
            || 3 == uwRecType
            || 5 == uwRecType
            || 7 == uwRecType;
    }

    public boolean isLDAPSymbolRecType()
    {
        return ( 11 == uwRecType
        || 12 == uwRecType );
    }

    public void setPackType( byte b )
    {
        cPackType = b;
    }

    // Stores the value as an ASCII digit ('0' + b)
    public void setPackType( int b )
    {
        cPackType = ( byte ) ( b + 0x30 );
    }

    public byte getPackType()
    {
        return cPackType;
    }

    /**
     * 문서 타입이 공문서(패킹문서)인지 아닌지 리턴
     */
    public boolean isPubDocType() {
        return 0x31 == cPackType;
    }

    public boolean isOfficeDocType() {
        return 0x32 == cPackType;
    }

    public void setPackTypeByOfficeDoc() {
        setPackType( ( byte ) 0x32 );
    }

    public void setPackTypeByPubDoc() {
        setPackType( ( byte ) 0x31 );
    }

    public HS_ID hsRecID;
    public short uwRecType;
    public String szRecName;
    public String szURI;

    private byte cPackType;


    /**
     * Prints sample byte values and touches no Recipient state.
     */
    public static void main( String args[] ) {
        int t = 0;
        byte bI = ( byte ) t;
        byte b = 0x30;
        byte b2 = 0x30;

        System.out.println( t + ", " + bI + ", " + b + ", " + b2 );
        System.out.println( b == b2 );
    }
}
