/*
 * Carries one user's organization record as public fields: IDs, names, department, position and
 * approval-line data. It converts that record to and from a fixed-layout byte stream. marshal and
 * unmarshal walk the fields in the same order with the same string widths, so a record written by
 * one side is read back field for field by the other. toString dumps the fields in that same
 * order, and getByteLength reports the record size as a hard-coded constant.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * 사용자 정보
 *
 */
public class User implements HNetMarshal, LengthConst  {

    /**
     * Each HS_ID field starts as a fresh instance, so marshal can write it and unmarshal can fill
     * it before any ID has been assigned.
     */
    public HS_ID              hsID = new HS_ID();				   // 사용자 조직ID
    public short              uwNodeType;                         // Node타입
    public String             szNodeName = null;
    public int                ulFlag;                             // 특성( 예비가용 )
    public int                ulServerID;                         // 업무담당서버ID
    public String             szAlias = null;                     // 사용자 Login계정
	public String             szCode = null;                      // 인사정보 사번
	public HS_ID              hsDID = new HS_ID();                // 소속부서 조직ID
    public String             szDeptName = null;                  //소속부서명
	public int                ulPositionID;
	public String             szPositionName = null;				   //직위명
    public String             szDutyName = null;		           //업무명
    public short 			  uwSecurity;						 // 보안등급
	public short 			  uwSancLevel;						
    public HS_ID              hsPID = new HS_ID();               // 결재선 ID
    public short              uwSeq;                              // 결재순번
	public short              uwDirty;                            // 결재구분       
    public String             szRankName = null;                  // 직무등급

    /**
     * Null string fields print as the text null, since StringBuffer.append does that; the last
     * field has no trailing newline.
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append( hsID.toString() ) .append('\n');          // 사용자 조직ID
        buff.append( uwNodeType  ) .append('\n');              // Node타입
        buff.append( szNodeName ) .append('\n'); // 사용자명
		buff.append( ulFlag  ) .append('\n');                  // 특성( 예비가용 )
        buff.append( ulServerID  ) .append('\n');              // 업무담당서버ID
        buff.append( szAlias ) .append('\n');     // 사용자 Login계정
		buff.append( szCode ) .append('\n');      // 인사정보 사번
        buff.append( hsDID.toString() ) .append('\n');         // 소속부서 조직ID
        buff.append( szDeptName ) .append('\n');      // 소속부서명
        buff.append( ulPositionID  ) .append('\n');
        buff.append( szPositionName ) .append('\n');      // 직위명
        buff.append( szDutyName ) .append('\n');           //업무명
        buff.append( uwSecurity  ) .append('\n');              // 보안등급
		buff.append( uwSancLevel  ) .append('\n');             // 전자 결재 레벨
        buff.append( hsPID.toString() ) .append('\n');               // 결재선 ID
        buff.append( uwSeq  ) .append('\n');
        buff.append( uwDirty  ) .append('\n');                // 결재구분
        buff.append( szRankName );            // 직무등급

        return buff.toString();
    }


	/**
	 * Writes the fields in the exact order unmarshal reads them, each string with the fixed width
	 * passed as third argument. Moving a line or changing a width here without the same change in
	 * unmarshal and getByteLength shifts every later field on the reading side.
	 */
	public void marshal(OutputStream out) 
	{
	    hsID.marshal(out);
		MarshalUtils.marshal( out, uwNodeType );
		MarshalUtils.marshal( out, szNodeName , 32);
		MarshalUtils.marshal( out, ulFlag );                            
		MarshalUtils.marshal( out, ulServerID );
		MarshalUtils.marshal( out, szAlias, 32);   
		MarshalUtils.marshal( out, szCode ,20); // 사번
		hsDID.marshal(out);
        MarshalUtils.marshal( out, szDeptName ,100 );      // 부서명
		MarshalUtils.marshal( out, ulPositionID );
		MarshalUtils.marshal( out, szPositionName ,32 );   // 직위명
		MarshalUtils.marshal( out, szDutyName ,40 );      // 업무명
		MarshalUtils.marshal( out, uwSecurity ); 
		MarshalUtils.marshal( out, uwSancLevel );
		hsPID.marshal(out);
		MarshalUtils.marshal( out, uwSeq );
		MarshalUtils.marshal( out, uwDirty );
		MarshalUtils.marshal( out, szRankName,40);          // 직무등급
	}

	/**
	 * Mirrors marshal step for step; the string widths must stay 32, 32, 20, 100, 32, 40, 40 in
	 * this order.
	 */
	public void unmarshal( InputStream in ) 
	{
		hsID.unmarshal(in);
		uwNodeType = MarshalUtils.unmarshalShort( in );
		szNodeName = MarshalUtils.unmarshalString( in , 32);
		ulFlag = MarshalUtils.unmarshalInt( in );
		ulServerID = MarshalUtils.unmarshalInt( in );
		
		szAlias = MarshalUtils.unmarshalString( in , 32);
	    szCode = MarshalUtils.unmarshalString( in , 20);
		hsDID.unmarshal(in);
		szDeptName = MarshalUtils.unmarshalString( in , 100);
		ulPositionID = MarshalUtils.unmarshalInt( in );
		szPositionName = MarshalUtils.unmarshalString( in , 32);
		szDutyName = MarshalUtils.unmarshalString( in , 40);
		uwSecurity = MarshalUtils.unmarshalShort( in );
		uwSancLevel = MarshalUtils.unmarshalShort( in );
		
		hsPID.unmarshal(in);
		uwSeq = MarshalUtils.unmarshalShort( in );
		uwDirty = MarshalUtils.unmarshalShort( in );
		
		szRankName = MarshalUtils.unmarshalString( in , 40);
	}

	/**
	 * Capacity is not used by this type: it reports -1 and setCapacity ignores its argument.
	 */
	public int getCapacity() {
		return -1;}
	
	public void setCapacity(int capacity) { }

	/**
	 * Tests only bit 0x10000 of ulFlag, e.g. 0x10003 gives true and 0x0FFFF gives false.
	 */
	public boolean isAbs()                  {  return ( ( ulFlag & 0x10000 ) != 0 ); }
	
	// 마샬링된 데이터의 바이트 길이
	public int getByteLength(){
      // Hard-coded rather than computed; the string widths in marshal alone sum to 296 of these
      // 342 bytes, so a new field or width needs this value updated by hand.
      return 342;
	}
}
