/*
 * Copies signature images from the hoffice picture directory into the hip sign directory and
 * queues a seal_sign row for each copied file. signConvert drives the scan. For each file,
 * parseFile turns the name into a user ID and order number through the holders, calling getUserID
 * for employee-code names. Then copyFile and insertSeal_sign run in that order. Rows only reach
 * the database when the loop calls exeTransaction on the shared TManagerIF.
 */
package com.hs.gw.importer.ctrl;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SignConversion {

	static Logger logger = Logger.getLogger(SignConversion.class);
	
	/**
	 * Returns null when no row matches, when the statement cannot be created, or when the query
	 * throws; tm.closeConnection releases the statement whenever one was created.
	 */
	static String getUserID(TManagerIF tm,String empCode) {
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String ret=null;
		String sql = "select user_id from usr_global where emp_code=?";
		
		if (logger.isDebugEnabled()) logger.debug("getUserID Start empCode = " + empCode);
		
		if((pstmt = tm.getPreparedStatement(sql))!=null) { //PreparedStatement 생성
			try {
				pstmt.setString(1, empCode);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					ret=rs.getString(1);
					
					// more than one match is treated as not found
					if (rs.next()) {
						ret=null;
					}
					if (logger.isDebugEnabled()) logger.debug("ret = " + ret);					
				} else {
					logger.error("empCode =" + empCode + " Data not Found");
				}
			} catch(SQLException e) {
				e.printStackTrace();
			} finally {
				tm.closeConnection(rs, pstmt);
			}
		} else {
			logger.error(" getPreparedStatement Error");
		}
		if (logger.isDebugEnabled()) logger.debug("getUserID End ret = " + ret);		
		return ret;
	}
	/**
	 * Only queues the insert on tm; the insert runs at the caller's next exeTransaction.
	 */
	int insertSeal_sign(TManagerIF tm,String szUserID,int nOID) {
		int rc = 0;
		ArrayList aParam=new ArrayList();
		String sql =
			"insert into seal_sign(user_id,ord,type,sign_desc,width,height,data) "+
			"values(?,?,'1',NULL,'0','0',NULL)";
		aParam.add(szUserID);
		aParam.add(new Integer(nOID));
		tm.addTransaction(sql,aParam);

		return rc;
	}
	/**
	 * Examples: "E7.bmp" gives order 1 and "E7.bmp.2" gives 2+1=3, with 3412 returned if the code
	 * has no single matching user. "s.u01.4" gives user u01 with order 5, and an "s" name with no
	 * dot sets no user but still returns 0. Any other name returns 3413, and a non-numeric suffix
	 * throws NumberFormatException.
	 */
	int parseFile(TManagerIF tm,File file,StringHolder shUserID,IntHolder nhOID) {
		int rc = 0;
		String name = file.getName();
		int offset = name.indexOf(".bmp");
		String szUserID;
		String sub;
		
		if (logger.isDebugEnabled()) logger.debug("parseFile name =" + name + "offset = " + offset);
		nhOID.setValue(1);
		
		if (offset != -1) {
			String empCode = name.substring(0,offset);
			if ((szUserID= getUserID(tm,empCode)) == null) {    // 사용자 코드를 찾는다
			 	rc = 3412;
			} else {
				shUserID.setValue(szUserID);
				// offset+5 skips ".bmp" plus one separator character before the numeric suffix.
				if (name.length() > (offset+5))
					nhOID.setValue(Integer.parseInt(name.substring(offset+5)) + 1);
			}
		} else if (name.startsWith("s")) {
			int idxDot;
			if ((idxDot = name.indexOf('.')) != -1) {
				sub = name.substring(idxDot+1);
				int idxDot2;
				if ((idxDot2 = sub.indexOf('.')) != -1) {
					szUserID = sub.substring(0,idxDot2);
					shUserID.setValue(szUserID);
					if (sub.length() > idxDot2+1)
						nhOID.setValue(Integer.parseInt(sub.substring(idxDot2+1)) + 1);
				} else
					shUserID.setValue(sub);
			}
		} else 
			rc= 3413;		
		
		return rc;
	}
	
	void copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[4094];
		int n=0;
		// read returns -1 only at end of stream, and only the n bytes actually read are written.
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
		}
	}

	void copyFile(File source, File destination) throws IOException {
		FileInputStream input = new FileInputStream(source);
		FileOutputStream output = new FileOutputStream(destination);
		copy (input, output);
		input.close();
		output.close();
	}	
				
	public int signConvert(TManagerIF tm) {
		int rc=0;
		StringHolder shUserID = new StringHolder();
		IntHolder nhOID = new IntHolder();
		
		if (logger.isDebugEnabled()) logger.debug("SignConversion Start");

		try {
			String szOldSignDir = System.getProperty("user.home")+"/hoffice/picture";
		    File dir = new File(szOldSignDir);
			// If the directory is missing, listFiles returns null; the resulting
			// NullPointerException lands in the outer catch, so 0 is returned.
			File[] files = dir.listFiles();
			
			if (logger.isDebugEnabled()) logger.debug(szOldSignDir+" FileCount = "+dir.listFiles().length);
			
			for (int i = 0; i < files.length; i++) {
			    if (files[i].isFile()) {
				if (logger.isDebugEnabled()) logger.debug("Processing file: " + files[i].getName());
				// Reset per file so that an "s" name which sets no user is not copied under the
				// previous file's user.
				nhOID.setValue(0);
				shUserID.setValue(null);
				try {
					rc = parseFile(tm,files[i],shUserID,nhOID);
				} catch (NumberFormatException e) {
					rc = 3413;
				}
				if (rc == 0) {
					if (logger.isDebugEnabled()) logger.debug(shUserID.getValue()+'.'+nhOID.getValue());
		
					if (shUserID.getValue() != null) {
						String dest = System.getProperty("user.home")+"/hip/data/sign/" + 
										  shUserID.getValue() + "_" + nhOID.getValue();
						if (logger.isDebugEnabled()) logger.debug("dest=" + dest);
						File destination = new File(dest);
						// A copy or insert failure is logged and the scan continues with the next
						// file.
						try {
							copyFile(files[i],destination);
							// The returned rc is the last handled file's result. The 100-file
							// check uses the directory index i, which also counts skipped entries.
							// So exeTransaction runs only when the entry at 0, 100, 200 and so on
							// is itself copied.
							if ((rc = insertSeal_sign(tm,shUserID.getValue(),nhOID.getValue())) != 0) break;
							// commit queued inserts every 100 files
							if ((i%100)==0)
								tm.exeTransaction();
						} catch (Exception e) {
							logger.error("insertSeal_sign error =",e);
						}
					}
				} else {
					if (logger.isDebugEnabled()) logger.debug(files[i].getName() + " is not sign file rc =" + rc);
				}
			    }
			}

			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}
}
