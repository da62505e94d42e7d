/*
 * Reads an NG sanc-line file and turns its signer records into ParticipantInfo objects. The file
 * starts with an int whose high bit must be set and whose low 16 bits are the version, then a
 * header-size int. These are followed by a SancHeader and uwSignerCount+1 SignerHeaders, each
 * unmarshalled with that version. getParticipantInfoFromNGFile drives reading and conversion.
 * checkSignerinOldSancLine uses it to set a view flag telling whether a given user appears among
 * the signers.
 */
package com.hs.gw.importer.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.importer.ctrl.ImportFileUtil;
import com.hs.gw.importer.info.SancHeader;
import com.hs.gw.importer.info.SignerHeader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class NGFileReader {
	
	static Logger logger = Logger.getLogger(NGxmlGenerator.class);
	
	
	public static int getParticipantInfoFromNGFile( HS_ID hsApprID, String szNgFile, SancHeader sancHeader, ArrayList aParticipant ) {
		int rc=0;
		
		
		ArrayList aSignerHeader = new ArrayList();
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] getParticipantINfoFromNGFile Start hsApprID = " + hsApprID);
		
		try
		{
			// Conversion runs only when reading returned 0, so a 3412 version error is passed
			// straight through and aParticipant is left unchanged.
			if(( rc = readInfoFromNGFile( szNgFile, sancHeader, aSignerHeader )) == 0 ) {
				rc = convertParticipantInfo( hsApprID, sancHeader, aSignerHeader, aParticipant );
			}
		}
		catch(IOException e)
		{
			// Any IOException is mapped to 3000 and logged at debug level only. This includes a
			// missing file thrown while readInfoFromNGFile opens its stream.
			rc = 3000;
			logger.debug("NG File Read Error", e);
		}
		finally
		{
			aSignerHeader = null;
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] getParticipantINfoFromNGFile End rc =" +  rc);
		
		return rc;
	}
	
	
	private static int readNGFileVersion(InputStream in, IntHolder ulNgVerHolder, IntHolder ulHdrSizeHolder) throws IOException 
	{
		int rc = 0;
		String szBuffer="";
		
		int ulNgVer = MarshalUtils.unmarshalInt(in);
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] readNGFileVersion Start ulNgVer  = " + ulNgVer);		
			
		// The high bit marks a valid header. For example, 0x80000003 gives version 3, while any
		// value without that bit returns 3412 before the header-size int is read.
		if( (ulNgVer & 0x80000000) == 0x80000000)
		{
			ulNgVerHolder.setValue(ulNgVer & 0x0000ffff);
			ulHdrSizeHolder.setValue(MarshalUtils.unmarshalInt(in));
			if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] NG File Version = " + ulNgVerHolder.getValue());
		}			
		else
		{
			return 3412;
		}
		
		return rc;
	}
	
	private static int readInfoFromNGFile(String szNgFile, SancHeader sancHeader, ArrayList aSignerHeader) 
																										throws IOException {
		int rc =0;
		BufferedInputStream in = null;
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] readInfoFromNGFile Start");
		
		in = new BufferedInputStream(new FileInputStream(szNgFile));
		// The stream is opened before the try, so a failed open throws out of this method without
		// reaching the finally close.
		try
		{
			IntHolder ulNgVerHolder = new IntHolder();
			IntHolder ulHdrSizeHolder = new IntHolder();
			
			
			if(( rc = readNGFileVersion( in, ulNgVerHolder, ulHdrSizeHolder )) == 0 )			
			{
				/* read sanc header */
				if( logger.isDebugEnabled() ) logger.debug("ulNgVer = " + ulNgVerHolder.getValue() + " ulHdrSizr =" +  ulHdrSizeHolder.getValue());
				
				sancHeader.unmarshal(in, ulNgVerHolder.getValue() );
				
				if( logger.isDebugEnabled() ) logger.debug("sancHeader.hsMsgID" + sancHeader.hsMsgID);
				
				// The loop reads one more SignerHeader than uwSignerCount. A count of 2 reads 3
				// headers, all starting from where the sanc header left the stream.
				for( int i=0; i< sancHeader.uwSignerCount+1; i++ )
				{
					SignerHeader	signerHeader = new SignerHeader();
					signerHeader.unmarshal(in, ulNgVerHolder.getValue());
					
					if( logger.isDebugEnabled() ) logger.debug( i + "-th SignerID = " + signerHeader.hsSignerID );
					
					
					aSignerHeader.add(signerHeader);
				}
			}		
		}
		finally
		{
			in.close();
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] readInfoFromNGFile End rc = " + rc);
		
		return rc;
	}
	
	private static int convertParticipantInfo( HS_ID hsApprID, SancHeader sancHeader, ArrayList aSignerHeader, 
										                                        ArrayList aParticipant   ) 
	{
		int rc =0;
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] convertParticiapantInfo Start hsApprID = " + hsApprID);
		
		for( int i =0; i< aSignerHeader.size(); i++ )
		{
			ParticipantInfo participantInfo = new ParticipantInfo();
			SignerHeader signerHeader = (SignerHeader)aSignerHeader.get(i);
			
			participantInfo.hsApprID = hsApprID;
			// The signer sequence and the line sequence are both the zero-based list position.
			participantInfo.uwSignerSeq = (short)i;
			participantInfo.cLineType = 49;
			participantInfo.uwSeq = ( short)i;
			
			
			// The signer type is 2 when the signer ID's ulSupID equals 65537, and 1 otherwise.
			participantInfo.ulSignerType = (signerHeader.hsSignerID.ulSupID == 65537 ) ? 2: 1;
			participantInfo.ulApprovalType = signerHeader.ulSignerType;
			participantInfo.ulApprovalStatus = signerHeader.ulSignerStatus;
			
			participantInfo.szPosition = signerHeader.szSignerPosi;
			participantInfo.hsSignerID = signerHeader.hsSignerID;
			participantInfo.szSignerName = signerHeader.szSignerName;
			participantInfo.uwSignerLevel = signerHeader.uwSignerLevel;
			participantInfo.hsOrgSignerID = signerHeader.hsAlterID;
			participantInfo.szOrgSignerName = signerHeader.szAlterName;
			participantInfo.tSignDate = signerHeader.tSignDate;
			
			aParticipant.add(participantInfo);
			
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[NGFileReader] convertParticiapantInfo End rc = " + rc);
		
		return rc;
	}
	
	
	public static int checkSignerinOldSancLine( HS_ID hsUserID, HS_ID hsMsgID, HS_ID hsApprID, ShortHolder uwViewFlag ) {
		// The NG file path is derived from the message ID with type 1003.
		String szFile = ImportFileUtil.getOldSancFileName( (short) 1003, hsMsgID, (short) 0);
		
		// 결재선 정보 파일을 기반으로 결재선정보 구조 자료를 만들기 위한 초기 작업.
		int rc = 3000;
		
		SancHeader sancHeader = new SancHeader();
		
		ArrayList aParticipantInfo = new ArrayList();
		
		// Any read or version error returns here, leaving uwViewFlag as the caller passed it.
		if( ( rc = getParticipantInfoFromNGFile( hsApprID, szFile, sancHeader, aParticipantInfo )) != 0 )
		{
			logger.error( "NG File Read error hsApprID = " + hsApprID + " " + rc);
			return rc;
		}
		
		int nPartSize = aParticipantInfo.size();
		ParticipantInfo part = new ParticipantInfo();
		
		if (logger.isDebugEnabled() ) logger.debug("OLDDOC_SECURITY_DEBUG : Current User = " + hsUserID.toString());
		
		// The flag is reset to 0 and becomes 1 at the first participant whose signer ID equals
		// hsUserID. The method then returns rc, which is 0 on this path.
		uwViewFlag.setValue((short) 0);
		for( int i=0; i< nPartSize; i++ ) {
			part = (ParticipantInfo) aParticipantInfo.get(i);
			if (logger.isDebugEnabled() ) 
				logger.debug("OLDDOC_SECURITY_DEBUG : ["+(i+1)+"/"+nPartSize+"] " + part.hsSignerID);
			if( hsUserID.equals( part.hsSignerID ) ) {
				uwViewFlag.setValue((short) 1);
				break;
			}
		}
		
		return rc;
				
	}
	
	
}
