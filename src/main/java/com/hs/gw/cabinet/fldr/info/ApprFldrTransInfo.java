/*
 * Carries the parameters of a folder transfer from a source department and sub-root folder to a
 * target department, together with the requesting user, a year, a reason flag and a multi-server
 * flag. Only those seven values travel through marshal and unmarshal; the target folder IDs and
 * the transient tree and map are filled and used locally. Java serialization skips the transient
 * fields, so after deserialization initTransientFields must run before they are used.
 */
package com.hs.gw.cabinet.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.TreeInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ApprFldrTransInfo implements HNetMarshal, Serializable {
    static final long serialVersionUID = 6005002000L;
    /**
     * Transient, so it is null after Java deserialization until initTransientFields runs; toString
     * allows for that by reporting a node count of 0.
     */
    public transient TreeInfo srcApprSubTree = new TreeInfo();
    public HS_ID    hsUserID = new HS_ID();
    public String   szYear = "";
    public HS_ID    hsSrcDeptID = new HS_ID(); // 이관대상처리부서 ID
    public HS_ID    hsSrcSubRootFldrID = new HS_ID(); // 이관대상 폴더 ID
    public transient Map      mapSrcApprFldrInfo = new HashMap();
    public HS_ID    hsTargetDeptID = new HS_ID();
    public HS_ID    hsTargetFldrID = new HS_ID();
    public HS_ID    hsTargetSubRootFldrID = new HS_ID();
    public byte     fTransferReason = (byte)'0';
    public int      nMultiServerFlag = 0;

    public ApprFldrTransInfo() {
    }

    /**
     * Passes the IDs to set on this object's own HS_ID fields instead of keeping the caller's
     * references. hsUserID, the year and the two target folder IDs keep their defaults.
     */
    public ApprFldrTransInfo( HS_ID hsSrcDeptID, HS_ID hsSrcRootFldrID, HS_ID hsTgtDeptID, byte fTransferReason ) {
        this();
        this.hsSrcDeptID.set( hsSrcDeptID );
        this.hsSrcSubRootFldrID.set( hsSrcRootFldrID );
        this.hsTargetDeptID.set( hsTgtDeptID );
        this.fTransferReason = fTransferReason;
    }

    /**
     * Works like the four-argument form but also takes the year, which is stored by reference and
     * is the only string marshal writes, with width 5.
     */
    public ApprFldrTransInfo( HS_ID hsSrcDeptID, HS_ID hsSrcRootFldrID, HS_ID hsTgtDeptID, byte fTransferReason, String szYear ) {
        this();
        this.hsSrcDeptID.set( hsSrcDeptID );
        this.hsSrcSubRootFldrID.set( hsSrcRootFldrID );
        this.hsTargetDeptID.set( hsTgtDeptID );
        this.fTransferReason = fTransferReason;
        this.szYear = szYear;
    }

    /**
     * Recreates only the transient fields that are null, so on a fresh object it changes nothing
     * and keeps any existing tree or map contents.
     */
    public void initTransientFields() {
        if ( null == srcApprSubTree ) {
            srcApprSubTree = new TreeInfo();
        }

        if ( null == mapSrcApprFldrInfo ) {
            mapSrcApprFldrInfo = new HashMap();
        }
    }

    /**
     * 문자열을 반환한다.
     * @return 문자열
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append( "====== ApprFldrTransInfo =======\n" )
              .append( "-UserID\t[" ).append( hsUserID.toString( '.' ) ).append( "]\n" )
              .append( "-ProdYear\t[" ).append( szYear ).append( "]\n" )
              .append( "-SrcDeptID\t[" ).append( hsSrcDeptID.toString( '.' ) ).append( "]\n" )
              .append( "-SrcFldrID\t[" ).append( hsSrcSubRootFldrID.toString( '.' ) ).append( "]\n" )
              .append( "-TgtDeptID\t[" ).append( hsTargetDeptID.toString( '.' ) ).append( "]\n" )
              .append( "-TgtFldrID\t[" ).append( hsTargetFldrID.toString( '.' ) ).append( "]\n" )
              .append( "-TgtSubRootFldrID\t[" ).append( hsTargetSubRootFldrID.toString( '.' ) ).append( "]\n" )
              .append( "-TransferReason\t[" ).append( (char) this.fTransferReason ).append( "]\n" )
              .append( "-MultiServerFlag\t[" ).append( nMultiServerFlag ).append( "]\n" )
              .append( "-TreeNodeCnt\t[" ).append( ( null != srcApprSubTree ) ? srcApprSubTree.aTreeNode.size() : 0 ).append( "]\n" )
              .append( "=================================\n" );
        return buffer.toString();
    }

    /**
     * Writes seven values in a fixed order that unmarshal must mirror. hsTargetFldrID and
     * hsTargetSubRootFldrID are not written, so a receiver keeps its own values for them.
     */
    public void marshal( OutputStream out ) {
        hsUserID.marshal( out );
        MarshalUtils.marshal( out, szYear, 5 ); // 생산년도
        hsSrcDeptID.marshal( out );
        hsSrcSubRootFldrID.marshal( out );
        hsTargetDeptID.marshal( out );
        MarshalUtils.marshal( out, this.fTransferReason );
        MarshalUtils.marshal( out, this.nMultiServerFlag );
    }

    /**
     * Reads in marshal's order and fills the HS_ID fields in place; the two target folder IDs and
     * the transient fields are left as they were.
     */
    public void unmarshal( InputStream in ) {
        hsUserID.unmarshal( in );
        szYear = MarshalUtils.unmarshalString( in, 5 ); // 생산년도
        hsSrcDeptID.unmarshal( in );
        hsSrcSubRootFldrID.unmarshal( in );
        hsTargetDeptID.unmarshal( in );
        fTransferReason = MarshalUtils.unmarshalByte( in );
        nMultiServerFlag = MarshalUtils.unmarshalInt( in );
    }

    /**
     * Fixed values: no size or capacity is tracked, and setCapacity keeps nothing.
     */
    public int getCapacity() {
        return 0;
    }

    public void setCapacity( int capacity ) {
    }

    public int getByteLength() {
        return 0;
    }
}
