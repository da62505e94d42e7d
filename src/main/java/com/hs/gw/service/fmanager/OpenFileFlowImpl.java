/*
 * Opens a flow file as a backup copy and hands it to the network layer, keeping the file ID,
 * directory and backup ID in fields inherited from OpenFileInfo. openFlowFile does the core work:
 * it builds a TMgrFileInfo from hsFileID, gets and stores the upload backup directory and a backup
 * file ID, registers a file transaction with the TManagerIF, and asks OpenFileUtil.getGFNFLOW to
 * produce the file at the backup path. The addFileToTransport overloads run openFlowFile with
 * fixed codes and then attach the resulting file, either to a transport or to a caller's HNetFile.
 * hsFileID must be set before any call, and results come back as codes: 0 for success, 1001 for a
 * file without content, 3000 for an exception.
 */
package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.CommonConst;
import com.hs.gw.service.fmanager.info.OpenFileInfo;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.File;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class OpenFileFlowImpl extends OpenFileInfo implements OpenFileIF, CommonConst {
    static Logger logger = Logger.getLogger(OpenFileFlowImpl.class);

    //////////////////////////////////////////////////////////////////////////////////////
    // public
    //////////////////////////////////////////////////////////////////////////////////////
    /*
     #FUNC
     # public int addFileToTransport(TManagerIF tm, HNetTransport transport) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #		HNetTransport transport : 
     #					
     #	OUTPUT : 
     #		int : 0         	==> normal 
     #			   others 	==> abnormal 
     #INTN
     #
    */
    public int addFileToTransport(TManagerIF tm, HNetTransport transport){

        // rc stays 0 unless openFlowFile returns nonzero, the file check fails (1001), or an
        // exception occurs (3000).
        int rc = 0;
        StringHolder shBackupFilePath = null;
        File file = null;
        HNetFile hnetfile =  null;
        if(logger.isDebugEnabled()){
            logger.debug("[OpenFileFlowImpl] addFileToTransport Start");
        }
        try{

            shBackupFilePath = new StringHolder();

            // Transaction type 8 and open type 1 are fixed here rather than read from the fields;
            // getTransactionMode would give 8 only for a non-2 open type with save mode 2.
            rc = openFlowFile(tm, 8, 1, shBackupFilePath);
            if(rc == 0){
                // The holder holds a path only because openFlowFile returned 0; on any other
                // result it is never read.
                file = new File(shBackupFilePath.getValue());
    
                // Only a file that HDFile.existFileContent accepts is attached; otherwise rc
                // becomes 1001 and the transport is left unchanged.
                if(HDFile.existFileContent(file)) {
                    hnetfile =  new HNetFile(new HNetFileStoreToFile(file));
                    // The HNetFile reads from the backup file on disk through HNetFileStoreToFile,
                    // so that file must stay in place while the transport uses it.
                    transport.add(hnetfile);
                }else{
                    rc = 1001;
                    logger.error(new StringBuffer().append("[OpenFileFlowImpl]")
                                        .append("addFileToTransport file open error : ")
                                        .append(shBackupFilePath.getValue())
                                        .toString());

                }
            }

        }catch(Exception e){
            // Any exception, including one from transport.add, becomes 3000, so the method never
            // throws to its caller.
            rc = 3000;
            logger.error(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("addFileToTransport error : ")
                                           .append(e.getMessage())
                                           .toString());
        }finally{
            // Clearing the locals does not affect an HNetFile already added, since the transport
            // still holds it.
            shBackupFilePath = null;
            file = null;
            hnetfile = null;
        }

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("addFileToTransport End : ")
                                           .append(rc)
                                           .toString());
        }

        return rc;
    }



    /*
     #FUNC
     # public int addFileToTransport(TManagerIF tm, HNetFile hnetfile) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #		HNetFile hnetfile : 
     #					
     #	OUTPUT : 
     #		int : 0         	==> normal 
     #			   others 	==> abnormal 
     #INTN
     #
    */
    public int addFileToTransport(TManagerIF tm, HNetFile hnetfile){

        int rc = 0;
        File file = null;
        StringHolder shBackupFilePath = null;

        if(logger.isDebugEnabled()){
            logger.debug("[OpenFileFlowImpl]addFileToTransport Start");
        }

        try{

            shBackupFilePath = new StringHolder();
            rc = openFlowFile(tm, 8, 1, shBackupFilePath);
            if(rc == 0){
                // The path here comes from the fields, not the holder: openFlowFile set szFileDir,
                // and setBackupFileID set szBackupFileID, so a directory "/data/up" and ID "A1"
                // give "/data/up/A1".
                file = new File(getFilePath());
                if(HDFile.existFileContent(file)) {
                    // The caller's HNetFile gets its store replaced in place; nothing is added to
                    // a transport in this overload.
                    hnetfile.setFileStore(new HNetFileStoreToFile(file));
                }else{
                    rc = 1001;
                    logger.error(new StringBuffer().append("[OpenFileFlowImpl]")
                                        .append("addFileToTransport file open error : ")
                                        .append(shBackupFilePath.getValue())
                                        .toString());

                }
            }

        }catch(Exception e){
            rc = 3000;
            logger.error(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("addFileToTransport error : ")
                                           .append(e.getMessage())
                                           .toString());
        }finally{
            shBackupFilePath = null;
        }

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("addFileToTransport End : ")
                                           .append(rc)
                                           .toString());
        }

        return rc;
        
    }


    /*
     #FUNC
     # public int openFile(TManagerIF tm, String szFilePath) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              return : return code
     #INTN
     #
    */
    public int openFile(TManagerIF tm, String szFilePath){

        return 3000;
    }

    /*
     #FUNC
     # public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              return : return code
     #INTN
     #
    */
    public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs){

        return 3000;
    }

    /*
     #FUNC
     # public int openFile(TManagerIF tm, StringHolder shFilePath) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              shFilePath : path of flow file
     #              return : return code
     #INTN
     #
    */
    public int openFile(TManagerIF tm, StringHolder shFilePath){

        // The transaction code comes from the current fields, for example open type 2 with save
        // mode 1 gives 2.
        return openFlowFile(tm, getTransactionMode(), getOpenType(),shFilePath);
    }

    /*
     #FUNC
     # public int openFile(TManagerIF tm, HNetFile hnetfile) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              return : return code
     #INTN
     #
    */
    public int openFile(TManagerIF tm, HNetFile	hnetfile){

        return 3000;
    }

    /*
     #FUNC
     # public int openFlowFile(TManagerIF tm, int nTransType, int nOpenType, StringHolder shFilePath) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              shFilePath : path of flow file
     #              return : return code
     #INTN
     #
    */
    public int openFlowFile(TManagerIF tm, int nTransType, int nOpenType, StringHolder shFilePath){

        int rc = 3000;
        TMgrFileInfo tmi = null;
        String szBackupFileDir = "";
        StringHolder shUpBackupFileID = null;
 
        if(logger.isDebugEnabled()){
            logger.debug("[OpenFileFlowImpl]openFlowFile Start");
        }

        try{

            shUpBackupFileID = new StringHolder();
            // The TMgrFileInfo is built from the inherited hsFileID, so set or setFileID must have
            // run first.
            tmi = new TMgrFileInfo(hsFileID);
            szBackupFileDir = tmi.getUpBackupFileDir();
            // szFileDir is changed before the ID lookup, so it keeps the new directory even when a
            // later step fails.
            setFileDir(szBackupFileDir);
            // A nonzero result from FName stops the chain and is returned unchanged.
            rc = FName.getBackupFileID(szBackupFileDir, hsFileID, shUpBackupFileID);
            if(rc == 0){
                // backup file ID setting
                setBackupFileID(shUpBackupFileID.getValue());
                // The transaction code, open type and backup ID are stored on tmi before it is
                // registered, so the transaction manager sees them.
                tmi.set(nTransType, nOpenType, shUpBackupFileID.getValue(), null);
                rc = tm.addFileTransaction(tmi);
                if(rc == 0){

                    // FLOW FILE Name -> File Name
                    rc =  OpenFileUtil.getGFNFLOW(tm, hsFileID, tmi.getUpBackupFilePath());
                    if(rc == 0){
                        // shFilePath is written only when every step returned 0; on failure the
                        // holder keeps its old value, so callers must check rc first.
                        shFilePath.setValue(tmi.getUpBackupFilePath());
                    }
                }
            }

        }catch(Exception e){
            // An exception at any step becomes 3000, whatever earlier steps returned.
            rc = 3000;
            logger.error(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("addFileToTransport error : ")
                                           .append(e.getMessage())
                                           .toString());
        }finally{
            shUpBackupFileID = null;
        }

        if(logger.isDebugEnabled()){
            logger.debug(new StringBuffer().append("[OpenFileFlowImpl]")
                                           .append("openFlowFile End : ")
                                           .append(rc)
                                           .toString());
        }

        return rc;
    }

}
