/*
 * Resolves HS_ID file IDs into OpenFileIF objects through OpenFileFactory and delegates opening
 * and transport work to them, returning 0 on success and a nonzero code otherwise. Every public
 * entry point goes through _getOpenFile. It takes the save mode from configuration, or, when that
 * mode is 3, looks it up per file with OpenFileUtil. getFiles is a two-stage path: getFileList
 * reads IDs from the transport's input stream into the instance list aOpenFiles, then
 * sendFilesToClient writes a ReturnCode and each file into the transport and sends it all.
 * getFiles resets aOpenFiles in its finally block.
 */
package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class FManagerImpl implements FManagerIF, CommonConst {

	static Logger logger = Logger.getLogger(FManagerImpl.class);

	/**
	 * Handed to every OpenFileIF call and to OpenFileUtil.getFileMode; this class never calls it
	 * directly.
	 */
	TManagerIF tm = null;
	/**
	 * Filled by getFileList and read by sendFilesToClient; getFiles replaces it with an empty list
	 * when it finishes, whether it succeeded or failed.
	 */
	ArrayList aOpenFiles = null;
	int nSaveMode = 0;

	public FManagerImpl(TManagerIF tm) {
		this.tm = tm;

		PropUtils putils = new PropUtils();
		// Falls back to 1 when the property is absent; the value 3 makes _getOpenFile look the
		// mode up per file.
		nSaveMode = putils.getIntProperty("jhoms.system.file_get_mode", 1);

		aOpenFiles = new ArrayList();
	}

	/*
	 getFiles PROC : 
	 getFileList => OpenfileInfo 리스트 구성 
	 sendFilesToClient => OpenFileInfo별로 File을 Transport에 추가한 후 전송 
	 */
	public int getFiles(HNetTransport transport, short uwFileCnt) {
		int rc = 3000;

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]getFiles Start");
		}

		IntHolder inrc = null;
		try {
			// If getFileList returns nonzero, that code is returned without sending anything, so
			// the client gets no ReturnCode in that case.
			if ((rc = getFileList(transport, uwFileCnt, 1, 1)) == 0) {
				// rc is always 0 here, so sendFilesToClient always takes its success branch when
				// called from this method.
				inrc = new IntHolder(rc);
				rc = sendFilesToClient(transport, inrc);
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("getFiles error : " + e.getMessage());
		} finally {
			inrc = null;
			// Clearing the list here keeps files from this request out of the next getFiles call.
			aOpenFiles = new ArrayList();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]getFiles End : " + rc);
		}
		return rc;
	}

	public int addFilesToTransport(HNetTransport transport, ArrayList aFileList) {
		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl] addFileToTransport Start(" + aFileList + ')');
		}

		// With an empty list, the initial 3000 is returned, because rc is only set inside the
		// loop.
		int rc = 3000;
		Iterator iter = null;
		HS_ID hsFileID = null;

		try {
			iter = aFileList.iterator();
			while (iter.hasNext()) {
				hsFileID = (HS_ID)iter.next();
				// A null result from _getOpenFile surfaces as an exception in the next call, and
				// the catch turns it into 2000.
				OpenFileIF of = _getOpenFile(hsFileID, 1, 1);
				rc = of.addFileToTransport(tm, transport);
				// Stops at the first nonzero code; files already added stay in the transport.
				if (rc != 0) {
					break;
				}
				of = null;
			}
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl]addFilesToTransport error : " + e.getMessage());
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl] addFileToTransport End : " + rc);
		}
		return rc;
	}
    
    public int getFile(HS_ID hsFileID, HNetFile hnetfile) {
        int rc = 3000;
        if (logger.isDebugEnabled())
            logger.debug("[FManagerImpl]getFile Start");
        StringHolder shFilePath = null;
        OpenFileIF of = null;

        try {
			shFilePath = new StringHolder();
			of = _getOpenFile(hsFileID, 1, 1);
			if (of != null) {
			    // The file is first opened into shFilePath and is added to hnetfile only if that
			    // open returns 0; the path itself is then discarded.
			    if ((rc = of.openFile(tm, shFilePath)) == 0) {
			    	rc = of.addFileToTransport(tm, hnetfile);
				}
			} else {
				rc = 2000;
				logger.error("[FManagerImpl]getFile OpenFileInfo Object create error");
			}
        } catch (Exception e) {
        	rc = 2000;
        	logger.error("[FManagerImpl]getFile OpenFileInfo Object create error");
        } finally {
        	shFilePath = null;
			of = null;
        }

        if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]getFiles End : " + rc);
		}
		return rc;
	}
	
	public int openFile(int nOpenType, int nOpenSrc, int nDocumentType, int nOrder, HS_ID hsFileID, StringHolder shFilePath) {
		if (logger.isDebugEnabled())
			logger.debug("[FManagerImpl]openFile Start");

		int rc = 3000;
		HS_ID hsRealFileID = null;

		try {
			// FName.getFileID derives the real ID from the document type and the given ID, with 0
			// as the third argument; the four-argument overload then does the work.
			hsRealFileID = new HS_ID(FName.getFileID(nDocumentType, hsFileID, 0));

			rc = openFile(nOpenType, nOpenSrc, hsRealFileID, shFilePath);

			hsRealFileID = null;
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl]openFile_1 Object create error with " + e.getMessage());
		} finally {
			hsRealFileID = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile End : " + rc);
		}

		return rc;
	}

	public int openFile(int nOpenType, int nOpenSrc, HS_ID hsFileID, StringHolder shFilePath) {
		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile Start");
		}

		int rc = 3000;
		OpenFileIF of = null;
		try {
			// The caller's open type and source pass through unchanged, whereas the other
			// overloads fix both to 1.
			of = _getOpenFile(hsFileID, nOpenType, nOpenSrc);
			if (of != null) {
				rc = of.openFile(tm, shFilePath);
			} else {
				rc = 2000;
				logger.error("[FManagerImpl]openFile_2 Object create error");
			}
			of = null;
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl]openFile_2 Object create error with " + e.getMessage());
		} finally {
			of = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile_2 End : " + rc);
		}

		return rc;
	}

	public int openFile(HS_ID hsFileID, String szFilePath) {

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile_3 Start");
		}

		int rc = 3000;
		OpenFileIF of = null;
		try {
			of = _getOpenFile(hsFileID, 1, 1);
			if (of != null) {
				// Uses the String-path variant of OpenFileIF.openFile.
				rc = of.openFile(tm, szFilePath);
			} else {
				rc = 2000;
				logger.error("[FManagerImpl]openFile_3 Object create error");
			}
			of = null;
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl]openFile Object_3 create error with " + e.getMessage());
		} finally {
			of = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile_3 End : " + rc);
		}

		return rc;
	}

	public int openFile(ArrayList aFileID, HNetFileArrayList aHNetFile) {
		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile_4 Start");
		}

		// An empty ID list returns 3000.
		int rc = 3000;
		OpenFileIF of = null;
		HS_ID hsFileID = null;
		HNetFile hnetfile = null;

		try {
			Iterator iter = aFileID.iterator();
			while (iter.hasNext()) {
				hsFileID = (HS_ID)iter.next();
				
				of = _getOpenFile(hsFileID, 1, 1);
				if (of != null) {
					hnetfile = new HNetFile();
					// Each HNetFile is appended even when its open returns nonzero, and rc keeps
					// only the last file's code.
					rc = of.openFile(tm, hnetfile);
					aHNetFile.add(hnetfile);
				} else {
					rc = 2000;
					logger.error("[FManagerImpl]openFile_4 Object create error");
				}

			}
			of = null;
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl]openFile Object_4 create error with " + e.getMessage());
		} finally {
			of = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl]openFile_4 End : " + rc);
		}

		return rc;
	}
	
	public int openFilesOneSession(ArrayList aFileID, HNetFileArrayList aHNetFile, ArrayList resultSets) {
		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl.openFilesOneSession] START");
		}

		int rc = 3000;
		OpenFileIF of = null;
		HS_ID hsFileID = null;
		HNetFile hnetfile = null;
		ResultSet rs = null;

		try {
			Iterator iter = aFileID.iterator();
			while (iter.hasNext()) {
				hsFileID = (HS_ID)iter.next();
				
				of = _getOpenFile(hsFileID, 1, 1);
				if (of != null) {
					hnetfile = new HNetFile();
					// As in the list form of openFile, rc holds only the last file's code, and
					// aHNetFile gets one entry per resolved ID.
					rc = of.openFile(tm, hnetfile, rs);
					
					if (rs != null)
						resultSets.add(rs);
					
					aHNetFile.add(hnetfile);
				} else {
					rc = 2000;
					logger.error("[FManagerImpl.openFilesOneSession] Object create error");
				}

			}
			of = null;
		} catch (Exception e) {
			rc = 2000;
			logger.error("[FManagerImpl.openFilesOneSession] openFile Object_4 create error with " + e.getMessage());
		} finally {
			of = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl.openFilesOneSession] END : " + rc);
		}

		return rc;
	}

	/*
	 * OpenFileInfo Array-List를 생성한다. => 이 때 nOpenType과 nOpenSrc 값을 가진 object를
	 * 생성하도록 한다. 
	 */
	private int getFileList(HNetTransport transport, short uwFileCnt, int nOpenType, int nOpenSrc) {
		if (logger.isDebugEnabled())
			logger.debug("[FManagerImpl] getFileList Start");

		// Because rc starts at 0, a uwFileCnt of 0 or less returns success with nothing added.
		int rc = 0;
		HS_ID hsID = null;
		try {
			InputStream in = transport.getInputStream();
			
			// IDs are unmarshalled one after another from the same input stream, in order. Any
			// exception while reading or resolving them gives 3000.
			for (int i = 0; i < uwFileCnt; i++) {
				hsID = new HS_ID();
				hsID.unmarshal(in);

				OpenFileIF of = _getOpenFile(hsID, nOpenType, nOpenSrc);
				if (of != null) {
					aOpenFiles.add(of);
				} else {
					rc = 2000;
					logger.error("[FManagerImpl] getFileList Object create error");
				}
				// Stops at the first ID that cannot be resolved; objects already added remain in
				// aOpenFiles until getFiles clears it.
				if (rc != 0) {
					break;
				}
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[FManagerImpl] getFileList error : " + e.getMessage());
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[FManagerImpl] getFileList File cnt :" + aOpenFiles.size() + ":"
					+ aOpenFiles);
			logger.debug("[FManagerImpl] getFileList End : " + rc);
		}
		return rc;
	}

	/*
	 * 파일 ID에 맞는 OpenFileInfo 객체를 생성 
	 */
	OpenFileIF _getOpenFile(HS_ID hsFileID, int nOpenType, int nOpenSrc) {
		if (logger.isDebugEnabled())
			logger.debug("[FManagerImpl] _getOpenFile Start");

		int rc = 0;

		/* Factory에 의해 생성된 OpenFileIF 객체(각 Document 및 Open소스별 최종 객체 */
		OpenFileIF of = null;

		// A local copy is used so that a mode-3 lookup for one file does not change the configured
		// default for later calls.
		int nSaveMode = this.nSaveMode;

		// save mode 3: the actual mode is looked up per file
		if (nSaveMode == 3) {
			IntHolder ihSaveMode = null;
			try {
				ihSaveMode = new IntHolder();
				// If the lookup returns nonzero, rc stays nonzero, no object is created, and null
				// is returned.
				if ((rc = OpenFileUtil.getFileMode(tm, hsFileID, ihSaveMode)) == 0) {
					nSaveMode = ihSaveMode.getValue();
				}
			} catch (Exception e) {
				rc = 3000;
				logger.error("[FManagerImpl] _getOpenFile Exceprion error : " + e.getMessage());
			} finally {
				ihSaveMode = null;
			}
		}

		if (rc == 0) {
			try {
				// The factory chooses the concrete class from the save mode and the document type
				// derived from the ID. set then stores the ID, mode, open type, source and
				// document type on the object.
				of = OpenFileFactory.getInstance(nSaveMode, FName.getDocumentType(hsFileID));
				of.set(hsFileID, nSaveMode, nOpenType, nOpenSrc, FName.getDocumentType(hsFileID));
			} catch (Exception e) {
				rc = 3000;
				logger.error("[FManagerImpl] _getOpenFile Exceprion error : " + e.getMessage());
				of = null;
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("[FManagerImpl] _getOpenFile End : " + rc);
		// Callers see only null on failure; rc itself is only logged.
		return of;

	}

	/** 
	 loop add Files to the transport and send them to user
	 */
	private int sendFilesToClient(HNetTransport transport, IntHolder inrc) {

		if (logger.isDebugEnabled()) {
			logger.debug("[FMabagerImpl] sendFilesToClient Start");
		}

		int rc = 0;

		// The ReturnCode is added before any file, so it precedes the files in the transport.
		transport.add(new ReturnCode(inrc.getValue()));

		OpenFileIF of = null;
		if (inrc.getValue() == 0) {
			Iterator iter = aOpenFiles.iterator();
			while (iter.hasNext()) {
				of = (OpenFileIF)iter.next();
				rc = of.addFileToTransport(tm, transport);
				if (rc != 0) {
					break;
				}
			}
			// sendAll runs only if every file was added; after a failed add, nothing is sent here.
			if (rc == 0) {
				try {
					transport.sendAll();
				} catch (HNetException e) {
					logger.error("[FMANAGER] sendFile Error : " + e.getMessage());
					rc = 3000;
				}
			}
		} else {
			// Unreachable from getFiles, which always passes 0.
			rc = inrc.getValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FMANAGER] sendFile End : " + rc);
		}

		return rc;
	}

    /*
     * OPEN FILE 필요시 
     */
    public int openFile(HS_ID hsFileID, HNetFile hnetfile) {

    	int rc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug("[FManagerImpl]getFile Start");
        }
        OpenFileIF of = null;

        try {
	        // Unlike getFile, opens straight into hnetfile, with no path step and no
	        // addFileToTransport call.
	        of = _getOpenFile(hsFileID, 1, 1);
	        if (of != null) {
	        	/*
	        	 * 파일을 OPEN하여 hnetfile에 저장됨. 
	        	 */
	        	rc = of.openFile(tm, hnetfile);
	        } else {
	        	rc = 2000;
	        	logger.error("[FManagerImpl]getFile OpenFileInfo Object create error");
	        }
        } catch (Exception e) {
        	rc = 2000;
        	logger.error("[FManagerImpl]getFile OpenFileInfo Object create error");
        } finally {
			of = null;
        }

        if (logger.isDebugEnabled())
            logger.debug("[FManagerImpl]getFiles End : " + rc);
    	return rc;
    }

}
