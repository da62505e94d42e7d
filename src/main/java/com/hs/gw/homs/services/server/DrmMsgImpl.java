/*
 * Serves DRM requests over the HNet transport obtained from ProxyBase. Each handler fetches a
 * TManagerIF from TManagerFactory, hands the work to a TMgrDrmUtil call, and then flushes the
 * transport with sendAll whether or not that work succeeded. Failures are reported as the value
 * 3000 or by rc.init(false) rather than thrown to the caller. OnGetSancDrmFile writes its own
 * ReturnCode onto the transport, then closes the manager's files and removes the temporary files
 * whose paths getFiles collected. The three link-info handlers pass message and department IDs as
 * strings to insert, select or delete DRM settings.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.DrmMsgIF;
import com.hs.gw.service.tmanager.TManagerDBImpl;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrDrmUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DrmMsgImpl extends ProxyBase implements DrmMsgIF {
  /**
   * The log category is the TManagerDBImpl class. Debug level on
   * that category therefore also decides whether OnGetSancDrmFile keeps its temporary files.
   */
  static Logger logger = Logger.getLogger(TManagerDBImpl.class);

/**
 * Adds a ReturnCode for rc and flushes the transport; a send failure is logged and not rethrown,
 * so the caller cannot tell whether the code arrived.
 */
private void sendReturnCode(HNetTransport trans, int rc){
	trans.add(new ReturnCode(rc));
	try{
		trans.sendAll();
	}catch(HNetException hse){		
                logger.error("[DrmMsgImpl] exception occured @ sendReturnCode with "+hse.getMessage());
	}
}

/**
 * Fetches the files for uwMsgCount messages through TMgrDrmUtil.getFiles, which receives the
 * transport and returnCode. The code is appended afterwards and everything goes out in one
 * sendAll. getFiles takes the department ID before the user ID, and uwApplicationType is not
 * passed on.
 */
public void OnGetSancDrmFile(HS_ID hsUserID,
							 HS_ID hsDeptID,
							 short uwApplicationType,
							 short uwMsgCount) {

    // rc is only read by the closing debug message; the outcome sent to the client is returnCode.
    int 				rc			= 0;
    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] OnGetSancFile Start");
	}

    ArrayList		lEncFiles		= null;
    ArrayList		lEncSrcFiles	= null;
    HNetTransport 	transport    	= null;
    TManagerIF     	tm = null;
    // Starts at its default value and is set to 3000 here only on failure; otherwise it holds
    // whatever getFiles leaves in it.
    ReturnCode        returnCode = new ReturnCode();

	try {

        transport = getTransport();

        tm = TManagerFactory.getInstance();

		//
		// tm null check
		//
		if (tm != null) {

			//
			// get transport, user, folder, file info 
			//
			lEncSrcFiles	= new ArrayList();
			// lEncSrcFiles is created empty for getFiles to fill, and lEncFiles is the list it
			// returns. Both hold path strings, since deleteFiles casts each entry to String.
			lEncFiles = TMgrDrmUtil.getFiles(tm, hsDeptID, hsUserID, lEncSrcFiles, uwMsgCount, transport, returnCode);

        } else {

        	logger.error("[DrmMsgImpl] OnGetSancFile tm get error : tm is null");

			// 3000 is the failure value every handler in this class uses.
			returnCode.setValue(3000);

        }

	} catch( Exception exp ) {

        logger.error("[DrmMsgImpl] OnGetSancFile error : "+exp.getMessage());

		returnCode.setValue(3000);

	}

    // The code is added after anything getFiles placed on the transport, so it is the last item in
    // the reply.
    transport.add(returnCode);

	try {

        transport.sendAll();

    } catch( Exception e ){
        logger.error("[DrmMsgImpl] OnGetSancFile transport error : "+e.getMessage());
    }

    if (tm != null) {
        // closeFiles runs only after sendAll and before the temporary files are deleted below.
        tm.closeFiles();
    }

	// temporary files are deleted unless debug logging is on
	if (logger.isDebugEnabled()==false) {
		// A list stays null when the exception path is taken before getFiles returns; both null
		// and empty lists are skipped.
		if (lEncFiles!=null && lEncFiles.size()>0)		deleteFiles(lEncFiles);
		if (lEncSrcFiles!=null && lEncSrcFiles.size()>0)	deleteFiles(lEncSrcFiles);
	} else {
		if (lEncFiles!=null) {
			int nCnt = lEncFiles.size();
	        if(logger.isDebugEnabled()){
		        logger.debug("[ DrmMsgImpl ] - [ OnGetSancDrmFile ] - [ lEncFiles size = " +nCnt+ " ] ");
			}
		} else {
	        if(logger.isDebugEnabled()){
		        logger.debug("[ DrmMsgImpl ] - [ OnGetSancDrmFile ] :: lEncFiles is null - lEncFiles is null ] ");
			}
		}
	}

    tm = null;

    if(logger.isDebugEnabled()){
        logger.debug(" [ DrmMsgImpl ] End OnGetSancFile hsUserID ="+hsUserID+" hsDeptID="+hsDeptID+" rc="+rc);
    }

}
/**
 *  DRM  Info Insert Method
 */

public void OnSetSancLinkInfo(HS_ID hsMsgID, 
                          HS_ID hsSaveDeptID,
                          int hsReadFlag,
                          int hsCopyFlag,
                          int hsScreenCaptureFlag,
                          int hsSaveFlag,
                          int hsPrintFlag,
                          int maxPrint,
                          int nextPrint,
                          int time,
                          ReturnCode rc)
{
    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnSetSancLinkInfo ] - [  Start ] ");
    }

    // rc starts as success and any failing step below flips it to false. Nothing is added to the
    // transport here, so the caller's ReturnCode object carries the result.
    rc.init(true);
    int      result     = 3000;
    HNetTransport transport = null;
    TManagerIF tm  = null;
    // Ten parameters in the fixed order nInsertDrmInfo reads: message ID, save-department ID, the
    // five flags as strings, maxPrint and nextPrint as Integer objects, then time as a string.
    // Reordering them or changing an element's type changes what the insert receives.
    ArrayList alParam = new ArrayList();
    alParam.add(hsMsgID.toString());
    alParam.add(hsSaveDeptID.toString());
    alParam.add(Integer.toString(hsReadFlag));
    alParam.add(Integer.toString(hsCopyFlag));
    alParam.add(Integer.toString(hsScreenCaptureFlag));
    alParam.add(Integer.toString(hsSaveFlag));
    alParam.add(Integer.toString(hsPrintFlag));
    alParam.add(new Integer(maxPrint));
    alParam.add(new Integer(nextPrint));
    alParam.add(Integer.toString(time));

    try{
        transport    = getTransport();

        tm = TManagerFactory.getInstance();
        tm = TManagerFactory.getInstance();
        if (tm != null) {
         
            // rc is also handed to nInsertDrmInfo. A return of 3000 marks failure, and any other
            // value leaves rc as that call left it.
            result = TMgrDrmUtil.nInsertDrmInfo(tm, alParam, rc);

            if( result == 3000 ) {
                rc.init(false);
            }
        }
        else
        {
        rc.init(false);
        logger.error("[DrmMsgImpl] OnSetSancLinkInfo tm get error : tm is null");
        }
    }
    catch(Exception exp)
    {
        rc.init(false);
        logger.error("[DrmMsgImpl] OnSetSancLinkInfo transport error : "+exp.getMessage());
    }

    // sendAll runs after failures too, so the reply goes out with rc already set to false; a send
    // failure also marks rc false.
    try{
        transport.sendAll();
    }
    catch( Exception e ){
        rc.init(false);
        logger.error("[DrmMsgImpl] OnGetSancFile transport error : "+e.getMessage());
    }

    tm = null;

    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnSetSancLinkInfo ] - [  End ] ");
    }
}
/**
 *  DRM  Info Select Method
 */

public void OnGetSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, 
    ReturnCode rc,  HS_ID hsRetMsgID, HS_ID hsRetSaveDeptID, StringHolder drmfl) 
{
    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnGetSancLinkInfo ] - [  OnGetSancLinkInfo Start ] ");
    }
    HNetTransport  transport  = null;
    TManagerIF     tm         = null;

    rc.init(true);
	
    // Stays empty unless a row of at least eight fields is found, so every failure path sends an
    // empty drmfl.
    String 			szTransInfo = "";

    try{
        transport    = getTransport();
        tm = TManagerFactory.getInstance();

        ArrayList   alParam   = new ArrayList(2);
        alParam.add(hsMsgID.toString());
        alParam.add(hsSaveDeptID.toString());

        if(logger.isDebugEnabled()){
            logger.debug("[ DrmMsgImpl ] - [ OnGetSancLinkInfo ] - [alParam] ["+alParam+"] ");
        }
        if (tm != null) { 


            String[]    sArDrmInfo  = TMgrDrmUtil.sArSelectDrmInfo(tm, alParam, rc);

            // Fewer than eight fields is treated like no row, because index 7 is read next.
            if (sArDrmInfo == null || (sArDrmInfo != null && sArDrmInfo.length < 8)) {
                rc.init(false);
            } else {
				int		nStart		= 0;
				// Field 7 decides the format. When doEncrypt returns false, the string starts with
				// "0" and field 0 is skipped; otherwise all fields are concatenated as they are.
				// Example: fields a through h with doEncrypt(h) false give "0bcdefgh".
				if (TMgrDrmUtil.doEncrypt(sArDrmInfo[7]) == false) {
            		szTransInfo = "0";
            		nStart++;
				} 

                for(int i=nStart; i<sArDrmInfo.length; i++)
                    szTransInfo = szTransInfo + sArDrmInfo[i];	
            
                if(logger.isDebugEnabled()){
                    logger.debug("[ DrmMsgImpl ] - [ OnGetSancLinkInfo ] - [szTransInfo] ["+szTransInfo+"] ");
                }

            } 
        } else {
    	    logger.error("[DrmMsgImpl] OnGetSancLinkInfo tm get error : tm is null");
            rc.init(false);
        }

    }catch(Exception exp){
        logger.error("[DrmMsgImpl] OnGetSancLinkInfo error : "+exp.getMessage());
        rc.init(false);
    }

    // The output holders are filled whatever the outcome, and the returned IDs are the request's
    // own IDs.
    hsRetMsgID.set(hsMsgID);
    hsRetSaveDeptID.set(hsSaveDeptID);
    drmfl.setValue(szTransInfo);
    
    try
        {
            transport.sendAll();
        }
        catch( Exception e )
        {
            logger.error("[DrmMsgImpl] OnGetSancLinkInfo transport error : "+e.getMessage());
        }

    tm = null;
    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnGetSancLinkInfo ] - [  End ] ");
    }
}

/*
	Description		Delete DrmInfo
*/
public void OnDelSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, ReturnCode rc) 
{
    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnDelSancLinkInfo ] - [  Start ] ");
    }

    rc.init(true);
    int      result     = 3000;
    HNetTransport transport = null;
    TManagerIF tm  = null;
    ArrayList alParam = new ArrayList();
    alParam.add(hsMsgID.toString());
    alParam.add(hsSaveDeptID.toString());

    try{
        transport    = getTransport();
        tm = TManagerFactory.getInstance();
        tm = TManagerFactory.getInstance();
        if (tm != null) {
        	// Unlike the insert, nDeleteDrmInfo is not given rc, so only a 3000 return or an
        	// exception changes it.
        	result = TMgrDrmUtil.nDeleteDrmInfo(tm, alParam);
            if( result == 3000 ) {
                rc.init(false);
            }
        }
        else
        {
        	rc.init(false);
        	logger.error("[DrmMsgImpl] OnDelSancLinkInfo tm get error : tm is null");
        }
        
    }catch(Exception exp)
    {
        rc.init(false);
        logger.error("[DrmMsgImpl] OnDelSancLinkInfo transport error : "+exp.getMessage());
    }

    try{
        transport.sendAll();
    }
    catch( Exception e )
    {
		rc.init(false);
        logger.error("[DrmMsgImpl] OnDelSancLinkInfo transport error : "+e.getMessage());
    }

    tm = null;

    if(logger.isDebugEnabled()){
        logger.debug("[ DrmMsgImpl ] - [ OnDelSancLinkInfo ] - [  End ] ");
    }

}

/**
 * Each entry is cast to String and used as a path. File.delete returns false instead of throwing
 * when the file is missing or locked, and that result is ignored.
 */
private void deleteFiles(ArrayList lDelFiles) {

	File	fTemp		= null;
	int		nCnt		= lDelFiles.size();

	for (int i=0; i<nCnt; i++) {

		fTemp	= new File(((String)lDelFiles.get(i)));
		fTemp.delete();

	}

}
}
