/*
 * Counts fixed 142-byte attachment records by dividing the AH file's length, opens the file, and
 * has readAttachInfo unmarshal that many AttachInfo entries into the caller's list. A missing file
 * only prints a stack trace. The stream is closed in the finally block whether or not reading
 * succeeds.
 */
package com.hs.gw.importer.bizproc;

import com.hs.gw.importer.info.AttachInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AHFileReader {
	
	static Logger logger = Logger.getLogger(AHFileReader.class);
	
	public static int getAttachInfoAHFile( String szAttachFile, ArrayList aAttachInfo ) 
	{
		int rc =0;
		int  ulAttachCount = 0;
		BufferedInputStream in = null;
		
		if( logger.isDebugEnabled() ) logger.debug("[AHFileReader] getAttachInfoAHFile Start");
		
		//Check Attachment File Size
		File  file = new File( szAttachFile );
		// The record count comes from the file size alone. A 300-byte file gives 2 records, and
		// its trailing 16 bytes are never read.
		ulAttachCount = (int)file.length()/142;
		
		if( logger.isDebugEnabled() ) logger.debug(" ulAttachCount = " + ulAttachCount );
		
		try {
			in = new BufferedInputStream(new FileInputStream(szAttachFile) );
			readAttachInfo( in, ulAttachCount, aAttachInfo );
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}finally {
			if (null != in) {
				try {
					in.close();
				}
				catch (Exception e) {
				}
			}			
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[AHFileReader] getAttachInfoAHFile End rc =" + rc  );
		
		
		return rc;
	}

	private static void readAttachInfo(BufferedInputStream in,	int ulAttachCount, ArrayList aAttachInfo )
	{
		int i=0;
		
		if( logger.isDebugEnabled() ) logger.debug("[AHFileReader] getAttachInfoAHFile Start");
		
		// Records are read back to back from the shared stream's current position, one AttachInfo
		// per pass, and are appended in file order.
		for( i=0; i< ulAttachCount; i++ )
		{
			AttachInfo	attachInfo = new AttachInfo();
			attachInfo.unmarshal(in, 0);
			aAttachInfo.add( attachInfo );
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[AHFileReader] getAttachInfoAHFile End");
		
	}

}
