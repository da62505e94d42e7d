/*
 * Holds where one transferred document lives and what its backups are called, and builds
 * file-system paths from these values. A constructor or the setters fill in the base directory, an
 * optional sub-directory and the file ID. getFilePath joins these into the document's own path.
 * The backup getters place files in a dated tree under the base directory, with separate "upbak"
 * and "srcbak" branches. The Dir getters create their folder on disk before returning, while the
 * Path getters only build strings, and because the date is read at each call, the same object can
 * give different backup paths on different days.
 */
package com.hs.gw.service.tmanager.info;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.idmgr.FName;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 무선GW 서비스 - 파일전송 서비스를 위한 문서정보
 *
 */
public class TMgrFileInfo
    implements CommonConst
{
    private int nTransType;
    private int nFileType;
    private int nStatus = 1;
    private String szBaseDir = null;
    private String szFileDir = null;
    private String szFileID = null;
    private String szUpBackupFileID = null;
    private String szSrcBackupFileID = null;

    private boolean bUnzip;

    static Logger logger = Logger.getLogger(TMgrFileInfo.class);

    public TMgrFileInfo()
    {
        // The default object takes its base directory from FName.getSancBaseDir and uses empty
        // strings for the rest. An empty sub-directory is not null, so getFilePath still adds a
        // separator for it and returns the base followed by two separators.
        this.szBaseDir = FName.getSancBaseDir();
        this.szFileDir = "";
        this.szFileID = "";
        this.szUpBackupFileID = "";
        this.szSrcBackupFileID = "";
        bUnzip = false;
    }

    public TMgrFileInfo(int nTransType,
                       int nFileType,
                       String szFileDir,
                       String szFileID,
                       String szUpBackupFileID,
                       String szSrcBackupFileID)
    {
        this.nTransType         = nTransType;
        this.nFileType          = nFileType;
        this.szFileDir          = szFileDir;

        this.szFileID           = szFileID;
        this.szUpBackupFileID   = szUpBackupFileID;
        this.szSrcBackupFileID  = szSrcBackupFileID;
        this.bUnzip 			= false;
    }

   public TMgrFileInfo( HS_ID hsFileID )
   {
       this.bUnzip = false;
       int nFileType = FName.getDocumentType(hsFileID);
       // A non-zero document type from FName selects the base directory from getSancBaseDir plus a
       // sub-directory for this ID. Type 0 uses getFormBaseDir and leaves szFileDir null, so
       // getFilePath and the backup paths leave out the sub-directory segment.
       if( 0 != nFileType ){
           this.szBaseDir = FName.getSancBaseDir();
           this.szFileDir = FName.getSubDir(hsFileID);
           this.szFileID = hsFileID.toString();

       }else{
           this.szBaseDir = FName.getFormBaseDir();
           this.szFileID = hsFileID.toString();

       }

   }

   public void setUnzip(boolean isUnzip)
   {
       this.bUnzip = isUnzip;
   }

   public boolean getUnzip()
   {
       return this.bUnzip;
   }

   public void set(int nTransType,
                   int nFileType,
                   String szUpBackupFileID,
                   String szSrcBackupFileID)
   {
       this.nTransType = nTransType;
       this.nFileType = nFileType;
       this.szUpBackupFileID = szUpBackupFileID;
       this.szSrcBackupFileID = szSrcBackupFileID;
   }

   public void setTransFileType(int nTransType, int nFileType)
   {
       this.nTransType = nTransType;
       this.nFileType = nFileType;
   }

   public void setStatus(int nStatus)
   {
       this.nStatus = nStatus;
   }

   public int getStatus()
   {
       return this.nStatus;
   }

   public void setSrcBackupFileID(String szSrcBackupFileID)
   {
       this.szSrcBackupFileID = szSrcBackupFileID;
   }

   public void setUpBackupFileID(String szUpBackupFileID)
   {
       this.szUpBackupFileID = szUpBackupFileID;
   }

   public void setUpBackupFileID()
   {
       StringHolder shUpBackupFileID = new StringHolder();

       // Asks FName for a backup name inside the upload-backup folder for this file ID;
       // getUpBackupFileDir creates that folder first. A return of 0 means the name came back
       // through the StringHolder, and any other code leaves szUpBackupFileID null, so check for
       // null before using getUpBackupFilePath.
       if(FName.getBackupFileID( getUpBackupFileDir(), new HS_ID(this.szFileID), shUpBackupFileID ) == 0){
           this.szUpBackupFileID = shUpBackupFileID.getValue();

       }else{
           this.szUpBackupFileID = null;
       }
   }

   public int getTransType()
   {
       return this.nTransType;
   }

   public int getFileType()
   {
       return this.nFileType;
   }

   public String getFileDir()
   {
       return this.szFileDir;
   }

   public String getFileID()
   {
       return this.szFileID;
   }

   public String getUpBackupFileID()
   {
       return this.szUpBackupFileID;
   }

   public String getSrcBackupFileID()
   {
       return this.szSrcBackupFileID;
   }

   public String getFilePath()
   {
       // Example with "/" as separator: base "/data", sub-directory "ab" and ID "X" give
       // "/data/ab/X"; with a null sub-directory the result is "/data/X".
       StringBuffer sbPath = new StringBuffer();
       sbPath.append(this.szBaseDir).append(File.separator);
       sbPath.append(this.szFileDir == null ? "" : new StringBuffer().append(this.szFileDir).append(File.separator).toString());
       sbPath.append(this.szFileID);

       return sbPath.toString();
   }

   public String getUpBackupFilePath()
   {
       StringBuffer sbPath = new StringBuffer();

       // Uses the same dated folder as getUpBackupFileDir but does not create it.
       sbPath.append( getDirectory("upbak") ).append( File.separator);
       sbPath.append( this.szUpBackupFileID );

       return sbPath.toString();
   }

   public String getUpBackupFileDir()
   {
       StringBuffer sbDir = null;
       sbDir = new StringBuffer(getDirectory("upbak"));

       // The folder is created here so that setUpBackupFileID, and other callers, can write into
       // it directly.
       makeifNotExist(sbDir.toString());

       return sbDir.toString();
   }

   public String getSrcBackupFilePath()
   {
       StringBuffer sbPath = new StringBuffer();
       sbPath.append(getDirectory("srcbak")).append(File.separator);
       sbPath.append(this.szSrcBackupFileID);

       return sbPath.toString();    }

   public String getSrcBackupFileDir()
   {
       StringBuffer sbDir = null;
       sbDir = new StringBuffer(getDirectory("srcbak"));

       // Creates the source-backup folder before returning, in the same way as the upload branch.
       makeifNotExist(sbDir.toString());

       return sbDir.toString();
   }

   private void makeifNotExist(String sbDir)
   {
       try
       {
           File dir = new File(sbDir);
           // Errors are logged and not rethrown, and the mkdirs result is not checked, so the
           // caller gets the path whether or not the folder exists.
           if(!dir.exists())
               dir.mkdirs();
       }
       catch(Exception e)
       {
           logger.error(new StringBuffer().append("getSrcBackupFileDir error : ").append(e.getMessage()).toString());
       }
   }

   private String getDirectory(String backupType)
   {
       StringBuffer sbDir = new StringBuffer();
       // Example: base "/data", type "upbak" and sub-directory "ab" give
       // "/data/back/<yyyyMMdd>/upbak/ab" with no trailing separator; getDateDir already supplies
       // the separator before the date.
       sbDir.append(this.szBaseDir).append(File.separator).append("back").append(getDateDir()).append(File.separator);
       sbDir.append(backupType).append(this.szFileDir == null ? "" : new StringBuffer().append(File.separator).append(this.szFileDir).toString());

       return sbDir.toString();
   }

   private String getDateDir()
   {
       String strDate = null;

       // A new formatter is made on each call and formats the current time in the default time
       // zone, so the folder reflects the day the call runs.
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
       strDate =new StringBuffer().append( File.separator).append( dateFormat.format(new Date())).toString();

       return strDate;
   }

    /**
     * 디버깅을 위하여 전송하는 파일정보를 문자열로 반환
     */
    public String toString()
    {
        // Writes one line per field, leaving out the unzip flag.
        StringBuffer sb = new StringBuffer();

        sb.append("[TMgrFileInfo]\n");
        sb.append("nFileType = ").append(nFileType).append("\n");
        sb.append("nStatus = ").append(nStatus).append("\n");
        sb.append("nTransType = ").append(nTransType).append("\n");
        sb.append("szBaseDir = ").append(szBaseDir).append("\n");
        sb.append("szFileDir = ").append(szFileDir).append("\n");
        sb.append("szFileID = ").append(szFileID).append("\n");
        sb.append("szSrcBackupFileID = ").append(szSrcBackupFileID).append("\n");
        sb.append("szUpBackupFileID = ").append(szUpBackupFileID).append("\n");

        return sb.toString();
    }
}
