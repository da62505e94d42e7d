/*
 * Holds a user's supplementary record: an organization ID, fixed-width text fields, picture and
 * sign names, a flag byte and a sign image count. marshal and unmarshal convert it to and from a
 * fixed-layout stream, walking the same fields in the same order and widths. The static
 * getSignImages uses none of that state. It resolves a sign image directory from settings and
 * appends the numbered sign files found there for one organization ID to a caller's list.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * 사용자 부가 정보
 *
 */
public class UserInfo implements HNetMarshal, LengthConst {

	public HS_ID hsID = new HS_ID();					       // 조직ID
	public String szField0;				          // 고유번호		
	public String szField1;				          // 지사고유번호             
	public String szField2;				          // 그룹웨어이름       
	public String szField3;				          // 인사정보주민번호   
	public String szField4;				          // 그룹웨어주민번호   
	public String szField5;				          // 메모               
	public String szPictureBmp; // 사진
	public String szSignBmp;    // 싸인
	public byte   sbExistCheck;                       // 장애인 여부   
	public int    ulSignCount;                        // 싸인이미지 개수

	static Logger logger = Logger.getLogger(UserInfo.class);

	/**
	 * 사용자의 싸인 이미지 파일들을 images 에 추가한다.
	 */
	public static int getSignImages( HS_ID hsID , List images ) {
		PropUtils putils = new PropUtils();// 설정값의 cache 및 file 에서 loading 처리를 담당 
		// The home path comes from the jhoms.user.home setting, with the JVM's user.home given as
		// the default argument.
		String m_home = putils.getProperty( "jhoms.user.home" , System.getProperty ("user.home") ); // Home path
		// Home path plus hip, data and sign joined by the platform separator, e.g.
		// /home/app/hip/data/sign on Unix when home is /home/app.
		String defaultValue = 
			m_home+new StringBuffer().append( File.separator ).append( "hip" ).append( File.separator ).append( "data" ).append( File.separator ).append( "sign" ).toString();
		// That built path is only the default argument for the sign_image_path setting.
		String szFileDir = putils.getProperty( "jhoms.system.signimage.sign_image_path" , defaultValue );
		if (logger.isDebugEnabled()) {
			logger.debug( new StringBuffer().append("[UserInfo] getSignImages @ szFileDir=").append(szFileDir).toString() );
		}
		/** 파일명: <디렉토리>/<조직ID>_<순번> */
		String pathPrefix = new StringBuffer().append( szFileDir ).append( File.separator ).append( hsID.toOrgString() ).append( "_" ).toString();
		if (logger.isDebugEnabled()) {
			logger.debug( new StringBuffer().append("[UserInfo] getSignImages @ pathPrefix=").append(pathPrefix).toString() );
		}
		File file = null;
		/** 순번 1부터 없는 파일이 나올 때까지, 최대 99개 */
		for(int i = 1;i<100;i++) {
			// Names are prefix plus an unpadded number with no extension, e.g. <dir>/<org>_1, then
			// <dir>/<org>_2.
			file = new File( new StringBuffer().append( pathPrefix ).append( i ).toString() );
			// Stops at the first gap: if _1, _2 and _4 exist, only two files are added and _4 is
			// never checked.
			if( !file.exists() ) break;
			// Each found file is wrapped in a file-backed HNetFile and appended, so the list must
			// be non-null and accept additions; earlier entries stay.
			images.add( new HNetFile( new HNetFileStoreToFile( file ) ) );
		}

		// Returns 0 whether or not any image was found; the caller sees the count only by how much
		// the list grew.
		return 0;
	}

	/**
	 * One field per line in marshal order, the last one included; null strings print as null.
	 */
	public String toString() { 
		StringBuffer buff = new StringBuffer();
		buff.append( hsID.toString() ).append('\n');				           // 조직ID
		buff.append( szField0 ).append('\n');				          // 고유번호		
		buff.append( szField1 ).append('\n');				          // 지사고유번호             
		buff.append( szField2 ).append('\n');				          // 그룹웨어이름       
		buff.append( szField3 ).append('\n');				          // 인사정보주민번호   
		buff.append( szField4 ).append('\n');				          // 그룹웨어주민번호   
		buff.append( szField5 ).append('\n');				          // 메모               
		buff.append( szPictureBmp ).append('\n'); // 사진
		buff.append( szSignBmp ).append('\n');    // 싸인
		buff.append( sbExistCheck ).append('\n');    // 장애인 여부
		buff.append( ulSignCount ).append('\n');                     // 싸인이미지 개수

		return buff.toString();
	}

	/**
	 * Field order and the string widths 32, 32, 32, 64, 64, 100, 14, 14 must match unmarshal and
	 * getByteLength, or every later field is misread.
	 */
	public void marshal(OutputStream out) {
		hsID.marshal(out);
		MarshalUtils.marshal( out, szField0 , 32);
		MarshalUtils.marshal( out, szField1 , 32);
		MarshalUtils.marshal( out, szField2 , 32);   
		MarshalUtils.marshal( out, szField3 , 64);
		MarshalUtils.marshal( out, szField4 , 64);
		MarshalUtils.marshal( out, szField5 , 100);
		MarshalUtils.marshal( out, this.szPictureBmp , 14);
		MarshalUtils.marshal( out, this.szSignBmp , 14);
		MarshalUtils.marshal( out,  sbExistCheck );    
		MarshalUtils.marshal( out,  ulSignCount );    
	}

	public void unmarshal( InputStream in ) {
		hsID.unmarshal(in);
		szField0 = MarshalUtils.unmarshalString( in, 32 );
		szField1 = MarshalUtils.unmarshalString( in, 32 );
		szField2 = MarshalUtils.unmarshalString( in, 32 );
		szField3 = MarshalUtils.unmarshalString( in, 64 );
		szField4 = MarshalUtils.unmarshalString( in, 64 );
		szField5 = MarshalUtils.unmarshalString( in, 100 );
		szPictureBmp = MarshalUtils.unmarshalString( in, 14 );
		szSignBmp = MarshalUtils.unmarshalString( in, 14 );
		// Read as a single byte, matching the one-byte marshal of sbExistCheck, before the closing
		// int count.
		sbExistCheck = MarshalUtils.unmarshalByte( in );
		ulSignCount = MarshalUtils.unmarshalInt( in );
	}

	/**
	 * Capacity is unused here: -1 is reported and setCapacity ignores its argument.
	 */
	public int getCapacity() {
		return -1;}
	
	public void setCapacity(int capacity) { }

	// 마샬링된 데이터의 바이트 길이
	public int getByteLength(){
      // Fixed constant: the string widths used by marshal sum to 352 of the 365 bytes, so any
      // change to a width or field must be mirrored here by hand.
      return 365;
	}

	}
