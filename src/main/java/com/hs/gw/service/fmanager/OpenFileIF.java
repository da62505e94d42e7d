package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;

/**
 * Operations for opening a file under a transaction manager and passing it to HNet transport.
 * Every int result is a return code, with 0 meaning success. set stores the file ID and the modes.
 * In OpenFileFlowImpl, openFile with a StringHolder returns the opened path through the holder.
 * One addFileToTransport overload adds a new HNetFile to the transport, and the other attaches the
 * file store to the HNetFile it is given.
 */
public interface OpenFileIF {

    /*
     #FUNC
     # public void set(HS_ID hsFileID, int nSaveMode, int nOpenType, int nOpenSrc, int nDocumentType)
     #		
     #FUNI
     #	INPUT :
     #		HS_ID hsFileID : 
     #		int nSaveMode :
     #		int nOpenType :
     #		int nOpenSrc : 
     #		int nDocumentType : 
     #
     #INTN
     #
    */
    public void set(HS_ID hsFileID, int nSaveMode, int nOpenType, int nOpenSrc, int nDocumentType);

    /*
     #FUNC
     # public int openFile(TManagerIF tm, String szFilePath)
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #		String szFilePath : 				
     #
     #INTN
     #
    */
    public int openFile(TManagerIF tm, String szFilePath);

    /*
     #FUNC
     # public int openFile(TManagerIF tm, StringHolder shFilePath)
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #
     #	OUTPUT :	
     #		StringHolder shFilePath : 				
     #
     #INTN
     #
    */
    public int openFile(TManagerIF tm, StringHolder shFilePath);

    /*
     #FUNC
     # public int addFileToTransport(TManagerIF tm, HNetTransport transport)
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #		HNetTransport transport : 
     #
     #INTN
     #
    */
    public int addFileToTransport(TManagerIF tm, HNetTransport transport);

    /*
     #FUNC
     # public int addFileToTransport(TManagerIF tm, HNetFile hnetfile)
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #		HNetFile hnetfile : 
     #
     #INTN
     #
    */
    public int addFileToTransport(TManagerIF tm, HNetFile hnetfile);


    /*
     #FUNC
     # public int openFile(TManagerIF tm, HNetFile hnetfile) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              HNetFile hnetfile : HNetFile
     #              return : return code
     #INTN 
     #
    */
    public int openFile(TManagerIF tm, HNetFile	hnetfile);


    /*
     #FUNC
     # public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs) 
     #		
     #FUNI
     #	INPUT :
     #		TManagerIF tm : 
     #					
     #	OUTPUT : 
     #              HNetFile hnetfile : HNetFile
     #              return : return code
     #INTN 
     #
    */
    public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs);


}
