/*
 * Declares a file manager's operations for turning HS_ID file IDs into opened files, then placing
 * them on an HNetTransport or into HNetFile holders. Each operation returns an int status code.
 * The openFile overloads differ in how the ID, open options and destination are given.
 */
package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;

import java.util.ArrayList;

public interface FManagerIF {

	public int getFiles(HNetTransport transport, short uwFileCnt);

	public int addFilesToTransport(HNetTransport transport, ArrayList aFileList);

    public int getFile(HS_ID hsFileID, HNetFile hnetfile);
    
	public int openFile(int nOpenType, int nOpenSrc, int nDocumentType, int nOrder, HS_ID hsFileID, StringHolder shFilePath);
    public int openFile(int nOpenType, int nOpenSrc, HS_ID hsFileID, StringHolder shFilePath);
    public int openFile(HS_ID hsFileID, String szFilePath);
	public int openFile(ArrayList aHS_ID, HNetFileArrayList aHNetFile);
    public int openFile(HS_ID hsFileID, HNetFile hnetfile);
    
	/**
	 * Runs the same per-file loop as the list form of openFile, with a ResultSet list passed
	 * alongside.
	 */
	public int openFilesOneSession(ArrayList aHS_ID, HNetFileArrayList aHNetFile, ArrayList resultSets);
}
