/*
 * Holds the parameters of one file open request and where its file lives: file ID, save mode, open
 * type, source, document type, directory and backup ID. set copies a new ID into the held HS_ID
 * and, for save modes 1 and 2, picks the directory from FName. getFilePath joins the directory and
 * backup ID, and getTransactionMode turns open type and save mode into a transaction code.
 * OpenFileFlowImpl extends this class and fills the directory and backup ID while opening.
 */
package com.hs.gw.service.fmanager.info;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fmanager.OpenFileIF;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;

import org.apache.log4j.Logger;

public class OpenFileInfo  implements CommonConst{
	public int nSaveMode;
	public int nOpenType;
	public int nOpenSrc;
	public int nDocumentType;

	public HS_ID hsFileID;
	public String szFileDir;
	public String szBackupFileID;

    public OpenFileIF openfile;


    static Logger logger = Logger.getLogger(OpenFileUtil.class);

	public OpenFileInfo(){
		// The default constructor creates an HS_ID so that set has an object to copy into; set
		// fails with a NullPointerException when hsFileID is null.
		hsFileID = new HS_ID();
        openfile = null;
	}
	public OpenFileInfo(HS_ID hsFileID){
		// The caller's HS_ID object is kept, so a later set writes into that same object, which
		// the caller also sees.
		this.hsFileID = hsFileID;
	}

    public void set(HS_ID hsFileID, int nSaveMode, int nOpenType, int nOpenSrc, int nDocumentType){
        this.hsFileID.set(hsFileID);
        this.nSaveMode = nSaveMode;
        this.nOpenType = nOpenType;
        this.nOpenSrc = nOpenSrc;
        this.nDocumentType = nDocumentType;

        // Save modes 1 and 2 both take the directory from FName.getSancFileDir; any other mode
        // leaves szFileDir as it was.
        if (nSaveMode==1)
            szFileDir = FName.getSancFileDir(hsFileID);

        if (nSaveMode==2)
            szFileDir = FName.getSancFileDir(hsFileID);
    }
    public void setFileID(HS_ID hsFileID){this.hsFileID = hsFileID;}
    public void setBackupFileID (String szBackupFileID) {this.szBackupFileID = szBackupFileID;}
    public void setOpenType(int nOpenType){this.nOpenType = nOpenType;}
    public void setOpenSrc(int nOpenSrc){this.nOpenSrc = nOpenSrc;}
    public void setDocumentType(int nDocumentType){this.nDocumentType = nDocumentType;}
    public void setSaveMode(int nSaveMode){this.nSaveMode = nSaveMode;}
    public void setFileDir(String szFileDir){this.szFileDir = szFileDir;}
    public void setOpenFile(OpenFileIF openfile){this.openfile = openfile;}

    public int    getSaveMode(){return nSaveMode;}
    public HS_ID  getFileID(){return hsFileID;}
    public int    getOpenType(){return nOpenType;}
    public int    getOpenSrc(){return nOpenSrc;}
    public String getFileDir() {return szFileDir;}
    /**
     * Null fields are not checked; StringBuffer appends them as the text "null", for example
     * "null/A1".
     */
    public String getFilePath() {return new StringBuffer().append(szFileDir).append('/').append(szBackupFileID).toString();}
    public int    getDocumentType(){return nDocumentType;}
    // transaction mode chosen from open type and save mode
    public int    getTransactionMode(){
        // Codes: open type 2 gives 6 with save mode 2, else 2; any other open type gives 8 with
        // save mode 2, else 4, so open type 1 with save mode 1 gives 4.
        if (nOpenType == 2){
           if (getSaveMode() == 2)
           {
             return 6;
           }
           else
           {
               return 2;
           }
        }
        else
        {
              if (getSaveMode() == 2)
              {
                return 8;
              }
              else
              {
                  return 4;
              }
           }
    }
}
