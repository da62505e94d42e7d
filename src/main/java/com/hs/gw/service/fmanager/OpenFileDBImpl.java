package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fmanager.info.OpenFileInfo;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * OpenFileDBImpl
 * 
 * The OpenFileDBImpl object implements the OpenFileIF interface and extends the
 * OpenFileInfo to equip with the getting a TMgrFile.
 */

public class OpenFileDBImpl extends OpenFileInfo implements OpenFileIF,
		CommonConst {

	private static TManagerDAOIF dao;

	static Logger logger = Logger.getLogger(OpenFileDBImpl.class);

	/**
	 * The constructor of OpenFileDBImpl
	 */
	public OpenFileDBImpl() {
		super();
	}

	/**
	 * add a file to the transport.
	 * 
	 * @param tm
	 *            tManager.
	 * @param transport
	 *            Transport.
	 * @return the integer value of the result.
	 */
	public int addFileToTransport(TManagerIF tm, HNetTransport transport) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]addFileToTransport Start("
					+ hsFileID.toString() + ")");

		// 3000 is the result for any failure here, including an exception while creating the DAO.
		int rc = 3000;

		try {

			// dao is static, so the first call in any instance creates it and every later instance
			// reuses it.
			if (dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			rc = dao.getObjectFile(tm, this.getFileID(), transport);
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]addFileToTransport error : "
					+ e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]addFileToTransport End : " + rc);

		return rc;
	}

	/**
	 * add a file to the transport.
	 * 
	 * @param tm
	 *            tManager.
	 * @param hnetfile
	 *            HNetFile.
	 * @return the integer value of the result.
	 */
	public int addFileToTransport(TManagerIF tm, HNetFile hnetfile) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]addFileToTransport Start("
					+ hsFileID.toString() + ")");

		int rc = 3000;

		try {

			if (dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			rc = dao.getObjectFile(tm, this.getFileID(), hnetfile);
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]addFileToTransport error : "
					+ e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]addFileToTransport End : " + rc);

		return rc;

	}

	/**
	 * opening the file which be specified FileInfo
	 * 
	 * @param TManagerIF
	 *            tm
	 * @param StringHolder
	 *            shFilePath
	 * @return integer the result of opening file
	 */
	public int openFile(TManagerIF tm, StringHolder shFilePath) {
		int rc = 3000;

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openFile Start(" + hsFileID.toString()
					+ ")");

		// nOpenSrc selects the source (1 'src', 2 'backup', 3 dummy) and nOpenType the mode. Any
		// value not matched here leaves rc at 3000 and opens nothing.
		switch (nOpenSrc) {
		// 'src'
		case 1:
			switch (nOpenType) {
			case 1:
				rc = openSRC_SRC(tm);
				break;

			case 2:
				rc = openSRC_TNS(tm);
				break;

			case 3:
				rc = openSRC_TMP(tm);
				break;
			}
			break;

		// 'backup'
		case 2:
			switch (nOpenType) {
			case 1:
				rc = openTMF_SRC(tm);
				break;

			case 2:
				rc = openTMF_TNS(tm);
				break;

			case 3:
				rc = openTMF_TMP(tm);
				break;
			}
			break;
		// dummy
		case 3:
			rc = openDMY_ALL(tm);
			break;
		}

		// The caller's holder is filled only on success, so on any failure it keeps whatever value
		// it held before.
		if (rc == 0)
			shFilePath.setValue(this.getFilePath());

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openFile End : " + rc);

		return rc;
	}

	/**
	 * opening the file which be specified FileInfo
	 * 
	 * @param TManagerIF
	 *            tm
	 * @param String
	 *            szFilePath
	 * @return integer the result of opening file
	 */
	public int openFile(TManagerIF tm, String szFilePath) {
		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile Start("
					+ hsFileID.toString());

		int rc = 3000;

		try {

			if (dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			// Unlike addFileToTransport, these overloads pass the hsFileID field itself rather
			// than getFileID().
			rc = dao.getObjectFile(tm, this.hsFileID, szFilePath);

		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openDBFile error : " + e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile End : " + rc);
		return rc;
	}

	/**
	 * opening the file which be specified FileInfo
	 * 
	 * @param TManagerIF
	 *            tm
	 * @param HNetFile
	 *            hnetfile
	 * @return integer the result of opening file
	 */
	public int openFile(TManagerIF tm, HNetFile hnetfile) {
		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile Start("+hsFileID.toString());

		int rc = 3000;

		try {

			if (dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			rc = dao.getObjectFile(tm, this.hsFileID, hnetfile);

		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openDBFile error : " + e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile End : " + rc);

		return rc;

	}

	/**
	 * opening the file which be specified FileInfo
	 * 
	 * @param TManagerIF
	 *            tm
	 * @param HNetFile
	 *            hnetfile
	 * @return integer the result of opening file
	 */
	public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs) {
		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile Start("+hsFileID.toString());

		int rc = 3000;

		try {

			if (dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			// The result set is handed to the DAO as given; this method neither reads nor closes
			// it.
			rc = dao.getObjectFile(tm, this.hsFileID, hnetfile, rs);

		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openDBFile error : " + e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile End : " + rc);

		return rc;
		
	}

	
	
	
	/**
	 * opening the file which be specified FileInfo (on 'src')
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openSRC_SRC(TManagerIF tm) {
		return openDBFile(tm, 8, 1);
	}

	/**
	 * openning the file which be specified FileInfo (on 'src' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openSRC_TNS(TManagerIF tm) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openSRC_TNS Start("
					+ this.hsFileID.toString() + ")");

		int rc = 3000;

		// Only one kind 2 transaction per file ID may be open. A second open is refused with 4005
		// and nothing is fetched.
		if (tm.getTMgrFileInfo(this.hsFileID.toString(), 2) == null) {

			rc = openDBFile(tm, 6, 2);

		} else {
			rc = 4005;
			logger.error("Already in Processing Transaction Mode");

		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openSRC_TNS End : " + rc);

		return rc;
	}

	/**
	 * opening the file which be specified FileInfo (on 'src' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openSRC_TMP(TManagerIF tm) {
		return openDBFile(tm, 8, 3);
	}

	/**
	 * opening the file which be specified FileInfo (on 'backup' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openTMF_SRC(TManagerIF tm) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openTMF_SRC Start("
					+ this.hsFileID.toString() + ")");

		int rc = 0;
		TMgrFileInfo tmi = null;

		try {
			// An existing kind 1 transaction is checked first, then kind 2. The first one found
			// supplies the backup dir and ID, so the file is not copied from the database again.
			if ((tmi = tm.getTMgrFileInfo(this.hsFileID.toString(), 1)) != null) {
				this.szFileDir = tmi.getUpBackupFileDir();
				this.szBackupFileID = tmi.getUpBackupFileID();

				rc = OpenFileUtil.checkUnzip(tmi);

			} else if ((tmi = tm.getTMgrFileInfo(this.hsFileID.toString(), 2)) != null) {
				if((tmi.getTransType() == 3)
						|| (tmi.getTransType() == 7)) {
					rc = 4005;
					logger.error("Invalid Transaction Mode");
				} else {
					this.szFileDir = tmi.getUpBackupFileDir();
					this.szBackupFileID = tmi.getUpBackupFileID();

					rc = OpenFileUtil.checkUnzip(tmi);
				}
			} else {
				// Only when neither kind of transaction exists is a new 'src' open started, with
				// the same arguments as openSRC_SRC.
				rc = openDBFile(tm, 8, 1);
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openTMF_SRC error : " + e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openTMF_SRC End : " + rc);

		return rc;
	}

	/**
	 * opening the file which be specified FileInfo (on 'backup' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openTMF_TNS(TManagerIF tm) {
		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openTMF_TNS Start("
					+ this.hsFileID.toString() + ")");

		int rc = 3000;
		TMgrFileInfo tmi = null;

		try {
			// An existing kind 2 transaction's backup copy is reused. Without one, a new one is
			// started as in openSRC_TNS, but with no 4005 check.
			if ((tmi = tm.getTMgrFileInfo(this.hsFileID.toString(), 2)) != null) {
				if((tmi.getTransType() == 3)
						|| (tmi.getTransType() == 7)) {
					rc = 4005;
					logger.error("Invalid Transaction Mode");
				} else {
					this.szFileDir = tmi.getUpBackupFileDir();
					this.szBackupFileID = tmi.getUpBackupFileID();

					rc = OpenFileUtil.checkUnzip(tmi);
				}

			} else {
				rc = openDBFile(tm, 6, 2);
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openTMF_SRC error : " + e.getMessage());
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openTMF_TNS End : " + rc);

		return rc;
	}

	/**
	 * opening the file which be specified FileInfo (on 'backup' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openTMF_TMP(TManagerIF tm) {
		// This is identical to openSRC_TMP, so the 'backup' source makes no difference in this
		// mode.
		return openDBFile(tm, 8, 3);
	}

	/**
	 * opening the file which be specified FileInfo (on 'backup' directory)
	 * 
	 * @param TManagerIF
	 *            tm
	 * @return integer the result of opening file
	 */
	private int openDMY_ALL(TManagerIF tm) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDMY_ALL Start("
					+ this.hsFileID.toString() + ")");

		int rc = 3000;
		String szBackupFileDir = "";
		StringHolder shUpBackupFileID = null;
		TMgrFileInfo tmi = null;

		try {
			shUpBackupFileID = new StringHolder();

			// This follows the same steps as openDBFile with fixed type 4 and mode 3, but no file
			// is copied from the database. Only the backup ID and the transaction are set up.
			tmi = new TMgrFileInfo(this.hsFileID);
			szBackupFileDir = tmi.getUpBackupFileDir();
			this.setFileDir(szBackupFileDir);

		
			// BackupFileID
			if ((rc = FName.getBackupFileID(szBackupFileDir, this.hsFileID,
					shUpBackupFileID)) == 0) {

				tmi.set(4, 3, shUpBackupFileID
								.getValue(), null);

				// The backup ID is stored only when the transaction is accepted.
				if ((rc = tm.addFileTransaction(tmi)) == 0)
					
					this.setBackupFileID(shUpBackupFileID.getValue());
				
	
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openDMY_ALL error : " + e.getMessage());

		} finally {
			shUpBackupFileID = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDMY_ALL End : " + rc);

		return rc;
	}

	/**
	 * openning the file which be specified FileInfo (on 'backup' directory )
	 * 
	 * @param TManagerIF
	 *            tm
	 * @param int
	 *            nTransType
	 * @param int
	 *            nOpenType
	 * @return integer the result of opening file
	 */
	private int openDBFile(TManagerIF tm, int nTransType, int nOpenType) {

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile Start("
					+ this.hsFileID.toString());

		int rc = 3000;
		TMgrFileInfo tmi = null;
		String szBackupFileDir = "";
		StringHolder shUpBackupFileID = null;

		try {
			shUpBackupFileID = new StringHolder();

			tmi = new TMgrFileInfo(this.hsFileID);
			szBackupFileDir = tmi.getUpBackupFileDir();
			// The file directory is set before the backup ID is obtained, and it stays set even if
			// a later step fails.
			this.setFileDir(szBackupFileDir);

		
			// BackupFileID
			if ((rc = FName.getBackupFileID(szBackupFileDir, this.hsFileID,
					shUpBackupFileID)) == 0) {

				tmi.set(nTransType, nOpenType, shUpBackupFileID.getValue(),null);

				// The transaction is registered before the file is fetched, and this method does
				// not remove it if the fetch or unzip check fails.
				if ((rc = tm.addFileTransaction(tmi)) == 0) {
					if ((rc = OpenFileUtil.getFileFromDB(tm, this.hsFileID,
							szBackupFileDir, shUpBackupFileID.getValue())) == 0) {
						// The backup ID is stored only after the fetch succeeds, so a failed fetch
						// leaves the previous backup ID in place.
						this.setBackupFileID(shUpBackupFileID.getValue());

						// Even after a successful fetch, the unzip check's code becomes the
						// result.
						rc = OpenFileUtil.checkUnzip(tmi);
					}
				} 
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[OpenFileDBImpl]openDBFile error : " + e.getMessage());
		} finally {
			shUpBackupFileID = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("[OpenFileDBImpl]openDBFile End : " + rc);

		return rc;
	}

	
	
}
