/*
 * Maps the two numeric parts of an HS_ID to approval file names and folders on disk. The upper
 * part is read as ten zero-padded digits. Slices of those digits give a server number, a two-digit
 * year and a day of year, and getSubDir turns them into a year/month/day/bucket folder. The last
 * two digits of the lower part carry a document type: getFileID adds it, getDocumentType reads it
 * back, and getSancFileDir uses it to choose between the form folder and the dated box folder.
 * Folder lookups create the folder when it is absent, and getBackupFileID reserves a free numbered
 * backup name by creating an empty file.
 */
package com.hs.gw.service.idmgr;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class FName implements CommonConst {
	
    static Logger logger = Logger.getLogger(FName.class);

	static final int HANDY_YEAR_BASE_20 = 2000;
	static final int HANDY_YEAR_BASE_19 = 1900;
        
    /**
     * Ten-digit zero-padded pattern that every substring slice below assumes, so 324045 becomes
     * "0000324045". DecimalFormat is not thread-safe, hence the lock in format10.
     */
    static final DecimalFormat m_fmt = new DecimalFormat("0000000000");
    /**
     * Read once at class load: the jhoms.user.home property, or the JVM's user.home if it is not
     * set. It is the base of the default box, form and exchange folders.
     */
    static final String m_home = new PropUtils().getProperty(
        "jhoms.user.home", System.getProperty("user.home"));
	
	public FName() {
	}

	private static String format10(long value) {
		synchronized (m_fmt) {
			return m_fmt.format(value);
		}
	}

	/**
	 * Clears the two-digit document-type suffix and keeps ulSupID, e.g. ulID 1234553 becomes
	 * 1234500.
	 */
	public static HS_ID getSancApprID(HS_ID hsID) {
		return new HS_ID(hsID.ulSupID, hsID.ulID - getSancOID(hsID));
	}

	/**
	 * Digits 1-4 of the padded upper ID: 324045 → "0000324045" → "0003" → 3.
	 */
	public static int getSancSID(HS_ID hsID) {
		return Integer.parseInt(format10(hsID.ulSupID).substring(1, 5));
	}

	public static int getSancOID(HS_ID hsID) {
		return hsID.ulID % 100;
	}

	/**
	 * Returns the property value if it is set, otherwise <home>/hoffice/sancbox.
	 */
	public static String getSancBaseDir() {
		PropUtils putils = new PropUtils();

		String defaultValue = new StringBuffer(m_home).append(new StringBuffer()
			.append(File.separator).append("hoffice")
			.append(File.separator).append("sancbox")
			.toString()).toString();
		return putils.getProperty("jhoms.system.sancbox.sanc_box_path", defaultValue);
	}

	public static String getFormBaseDir() {
		PropUtils putils = new PropUtils();

		String defaultValue = new StringBuffer(m_home).append(new StringBuffer()
			.append(File.separator).append("hoffice")
			.append(File.separator).append("sancform")
			.toString()).toString();
		return putils.getProperty("jhoms.system.sancbox.sanc_form_path", defaultValue);
	}

	/**
	 * Digits 5-6 of the padded upper ID are the year within the base from getYearBase, and digits
	 * 7-9 are the day of year, which Calendar turns into a month and day. Example: "0000324045"
	 * with base 2000 gives 2024, day 45 = 14 Feb. With ulID 1234500 ("0001234500", digits 5-7 =
	 * "345") the result is 2024/2/14/345. Month and day are not zero-padded.
	 */
	public static String getSubDir(HS_ID hsID) {
		Calendar cal = Calendar.getInstance();
	
		String s = format10(hsID.ulSupID);
		cal.set(Calendar.YEAR, Integer.parseInt(s.substring(5, 7)) + getYearBase(hsID));
		cal.set(Calendar.DAY_OF_YEAR, Integer.parseInt(s.substring(7, 10)));
	
		return new StringBuffer().append(cal.get(Calendar.YEAR)).append(File.separator)
			.append(cal.get(Calendar.MONTH) + 1).append(File.separator)
			.append(cal.get(Calendar.DAY_OF_MONTH)).append(File.separator)
			.append(Integer.parseInt(format10(hsID.ulID).substring(5, 8))).toString();
	}

	
		/**
		 * Adds the type to a copy, leaving the argument unchanged. The sum lands in the two-digit
		 * suffix only when that suffix is zero, as for IDs scaled by 100 in IDManager. Type 50
		 * also adds order, so type 50, order 3 on 1234500 gives 1234553.
		 */
		public static HS_ID getFileID(int nDocumentType, HS_ID hsID, int order) {
		HS_ID hsFileID = new HS_ID(hsID);
		
		if(50 == nDocumentType) {
			hsFileID.ulID = hsFileID.ulID + nDocumentType + order;
		}
		else {
			hsFileID.ulID = hsFileID.ulID + nDocumentType;
		}
	
		return hsFileID; 
	}
        
        /**
         * Type 0 maps to the shared form folder; any other type maps to <box base>/<getSubDir>.
         */
        public static String getSancFileDir(HS_ID hsFileID) {
		StringBuffer sbFileDir = new StringBuffer();
		int nDocumentType = getDocumentType(hsFileID);
		
		if (nDocumentType == 0) {
			sbFileDir.append(getFormBaseDir());
		}
		else {
			sbFileDir.append(getSancBaseDir())
			.append(File.separator)
			.append(getSubDir(hsFileID));
		}

		logger.debug(new StringBuffer()
		    .append("[FName] getSancFileDir nDocumentType = ")
		    .append(nDocumentType)
		    .append(", sbFileDir = ")
		    .append(sbFileDir.toString())
		    .toString());
		// Creates the folder chain when absent so callers can write straight into the returned
		// path.
		java.io.File dir = new java.io.File(sbFileDir.toString());
		
		if(!dir.exists()) {
			dir.mkdirs();
		}
		
		return sbFileDir.toString();
	}

	public static String getFilePath(HS_ID hsFileID) {
		StringBuffer dirPath = new StringBuffer()
			.append(getSancFileDir(hsFileID));

		// The file name is the HS_ID's own string form.
		return dirPath.append(File.separator)
			.append(hsFileID.toString()).toString();
	}

	/**
	 * The folder is found by parsing the generated name back into an HS_ID through its String
	 * constructor, so the name format and that constructor have to agree.
	 */
	public static String getSancFilePath(int nDocumentType, HS_ID hsID, int order) {
		String sancFileName = getSancFileName(nDocumentType, hsID, order);
		StringBuffer path = new StringBuffer()
			.append(getSancFileDir(new HS_ID(sancFileName)));

		return path.append(File.separator).append(sancFileName).toString();
	}


	/**
	 * Type 0 gives 's' + ulID + '.' + ulSupID. Other types give two ten-digit fields: padded
	 * ulSupID, then ulID with its last two digits replaced by the type (plus order for type 50).
	 * Example: ulSupID 324045, ulID 1234500, type 50, order 2 → "00003240450001234552".
	 */
	private static String getSancFileName(int nDocumentType, HS_ID hsID, int order) {
		StringBuffer fname = new StringBuffer();

		if (0 == nDocumentType) {
			fname.append('s').append(hsID.ulID).append('.').append(hsID.ulSupID);
		} 
		else
		if (50 == nDocumentType) {
			fname.append(format10(hsID.ulSupID))
				.append(format10((hsID.ulID / 100) * 100 + nDocumentType + order));
		}
		else {
			fname.append(format10(hsID.ulSupID))
				.append(format10((hsID.ulID / 100) * 100 + nDocumentType));
		}
		return fname.toString();
	}

	/**
	 * Appends ulSupID, ulID % 300 and ulID with no separators between them, e.g. 324045 and 1000 →
	 * .../exchange/3240451001000.
	 */
	public static String getExchangeDir(HS_ID hsID) {
		StringBuffer path = new StringBuffer()
			.append(m_home)
			.append(new StringBuffer()
			.append(File.separator).append("hoffice")
			.append(File.separator).append("exchange")
			.append(File.separator).toString())
			.append(hsID.ulSupID)
			.append(hsID.ulID % 300).append(hsID.ulID);

		java.io.File dir = new java.io.File(path.toString());
		if(!dir.exists()) {
			dir.mkdirs();
		}
		
		return path.toString();
	}

	/**
	 * Reads the last two digits: 0-49 are returned as they are, and 50-99 all become 50, so the
	 * order added for type 50 is not returned. Example: 1234553 → 53 → 50.
	 */
	public static int getDocumentType(HS_ID fileID) {

		int nDocumentType = -1;
		int ulID = 0;
	    ulID = fileID.ulID;
		ulID = ulID % 100;
		
		if(ulID >= 50 && ulID < 100) {
			nDocumentType = 50;
		}
		else {
			nDocumentType = ulID;
		}
			
		return nDocumentType;
	}

		/**
		 * Tries <dir>/<id>.0 through <id>.99 in order and stops at the first name createNewFile
		 * creates, which reserves it atomically. An existing name moves the search to the next
		 * index; an IOException (rc 1000) stops it. On success shBackupFileID gets "<id>.<i>", the
		 * file name only, and 0 is returned.
		 */
		public static int getBackupFileID(String szFileDir, HS_ID hsFileID,
				StringHolder shBackupFileID) {

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[FName]getBackupFileID Start(")
						.append(hsFileID.toString()).append(")").toString());
				logger.debug(new StringBuffer().append("szFileDir(").append(szFileDir)
						.append(")").toString());
			}

			int rc = 1000;
			String szFilePath = "";
			BooleanHolder bCreateFile = null;

			try {
				bCreateFile = new BooleanHolder(false);

				for (int i = 0; i < 100; i++) {
					szFilePath = new StringBuffer().append(szFileDir).append(File.separator)
						.append(hsFileID.toString()).append(".").append(i).toString();
					rc = createBackupFile(bCreateFile, szFilePath);
					if (bCreateFile.getValue()) {
						shBackupFileID.setValue(new StringBuffer().append(
								hsFileID.toString()).append(".").append(i).toString());
						break;
					}
					else { 
						  if ( rc != 0 ) 
							break; 
					}		
				}			
			} catch (Exception e) { 
				// Any other exception, such as a null holder, is reported as 1000.
				rc = 1000;
				logger.error(new StringBuffer().append(
						"[FName]getBackupPath error : ").append(e.getMessage())
						.toString()); 
			}

		  	if ( rc != 0 ) {
		  		logger.error(new StringBuffer().append(
		    		"[FName]getBackupPath can not create backup Path(")
		    		.append(hsFileID.toString()).append(")").toString()); 
		  	}

		  	if (logger.isDebugEnabled()) {
		    		logger.debug(new StringBuffer().append("[FName]getBackupPath End rc=").append(
		      			rc).toString());
			}
			return rc;
		}

		/**
		 * Sets the holder to true only when the file did not exist and was created now. On
		 * IOException it returns 1000 without touching the holder.
		 */
		private static int createBackupFile(BooleanHolder bCreateFile, String szFilePath) {

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[FName]createBackupFile Start(")
						.append(szFilePath).append(")").toString());
			} 
		  	int rc = 0;
		    	File file = null;
			
			try {
				file = new File(szFilePath);
				bCreateFile.setValue(file.createNewFile()); 
			} catch (IOException e) {
				rc = 1000;
				logger.error(new StringBuffer().append("[FName]createBackupFile error :").append(
						e.getMessage()).toString()); 
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[FName]createBackupFile End : ").append(
						rc).toString());
			}
			return rc;
		}
	
		/**
		 * Two-digit years 90-99 belong to the 1900s; all others belong to the 2000s.
		 */
		public static int getYearBase(HS_ID hsid) {
	
			int year = hsid.getProdYear();
				if( 90 <= year && year <= 99){
					return HANDY_YEAR_BASE_19;
				}
			return HANDY_YEAR_BASE_20;
		}
}
