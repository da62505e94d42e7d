/*
 * Reads a BI file into BroadInfo objects. It checks a two-character version tag, reads a
 * department count, skips a 100-byte block, unmarshals that many OldBroadInfo records, and then
 * maps each one into a new BroadInfo appended to the caller's list. getBroadInfoFromBiFile returns
 * 0 on success, 3412 for an unknown version, and 3000 when any exception is thrown while reading.
 */
package com.hs.gw.importer.bizproc;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.importer.info.OldBroadInfo;
import com.hs.gw.send.info.BroadInfo;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BIFileReader {
	
	static Logger logger = Logger.getLogger(BIFileReader.class);
	
	public static int getBroadInfoFromBiFile( String szBiFile, ArrayList aBroadInfo ) {
		
		int rc=0;
		ArrayList aOldBroadInfo = new ArrayList();
		BufferedInputStream in = null;
		
		if( logger.isDebugEnabled() ) logger.debug("[BIFileReader] BIFileReader Start " + "szBiFile = " + szBiFile);
		
		try
		{
			in = new BufferedInputStream(new FileInputStream(szBiFile));
			String szBiVer = MarshalUtils.unmarshalString(in, 2);
			
			if( logger.isDebugEnabled() ) logger.debug("szBiVer = " + szBiVer);
			
			// Only B2 and B3 are accepted, and the same tag is passed to each record's unmarshal.
			if( !szBiVer.equals("B3")  && !szBiVer.equals("B2") )
			{
				rc = 3412;
			}
			else
			{
				short uwDeptCount = MarshalUtils.unmarshalShort(in);
				
				if( logger.isDebugEnabled() ) logger.debug("uwDeptCount = " + uwDeptCount);
				
				// The count is a signed short, so zero or a negative value reads nothing further
				// and leaves rc at 0 with no entries added.
				if( uwDeptCount >= 1 )
				{ 
					in.skip(100);
					for( int i=0; i<uwDeptCount; i++)
					{
						OldBroadInfo oldBroadInfo = new OldBroadInfo();
						oldBroadInfo.unmarshal(in, szBiVer);
						oldBroadInfo.convert();
						aOldBroadInfo.add( oldBroadInfo );
					}					
					
					// Conversion runs only after every record has been read, so an exception
					// inside the loop adds nothing to aBroadInfo.
					convertOldBroadInfoToBroadInfo( aOldBroadInfo, aBroadInfo );
				}
			}
		}
		catch(Exception e)
		{
			rc = 3000;
			logger.error( "BI File Read Error ", e );
		}
		finally
		{
			if( in != null ) 
			{
				try {
					 in.close();
				}
				catch (IOException e)
				{
					logger.error( "BI File cose Error ", e );
				}
			}
		}
				
		if( logger.isDebugEnabled() ) logger.debug("[BIFileReader] BIFileReader End rc = " + rc);
		
		return rc;
	}

	private static void convertOldBroadInfoToBroadInfo(ArrayList aOldBroadInfo,	ArrayList aBroadInfo) 
	{
		OldBroadInfo oldBroadInfo =null;
		
		for( int i=0; i< aOldBroadInfo.size(); i++)
		{
			BroadInfo broadInfo = new BroadInfo();
			oldBroadInfo = (OldBroadInfo)aOldBroadInfo.get(i);
			
			// Every BroadInfo gets the same fixed record ID. Fields map across under new names:
			// the receipt department name becomes szDeptName, the ready date becomes the document
			// receive date, and the sign date becomes the approval date.
			broadInfo.hsRecID.set( 65537, 0);
			broadInfo.uwBroadLevel      = oldBroadInfo.uwBroadLevel;
			broadInfo.szDeptName        = oldBroadInfo.szReceiptDeptName;
			broadInfo.ulRecDocStatus    = oldBroadInfo.ulReceiptDeptStatus;
			broadInfo.tDocReceiveDate.set(oldBroadInfo.tReadyDate);
			broadInfo.tReceiptBaseDate.set(oldBroadInfo.tReceiptDate);
			broadInfo.tBroadDate.set(oldBroadInfo.tBroadDate);
			broadInfo.tApprovalDate.set(oldBroadInfo.tSignDate);
			broadInfo.tRejectDate.set(oldBroadInfo.tRejectDate);
			
			aBroadInfo.add( broadInfo );	
		}
	}

	
}
