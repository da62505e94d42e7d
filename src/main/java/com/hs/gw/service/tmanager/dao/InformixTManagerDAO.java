/*
 * Stores and fetches file contents as blobs in the OBJECT table on Informix, keyed by the string
 * form of an HS_ID. Database work goes through the passed TManagerIF, and each DAO operation opens
 * its own connection through it; the class holds no state besides its logger. Stream and HNetFile
 * inserts take two steps, a key row and then a blob update on a fresh connection, while the
 * file-path insert writes a smart large object and its row in one transaction. Results are int
 * codes: 0 on success, 5 for a missing row in most lookups, 20000 plus the driver error code for
 * SQLExceptions, and 2000 or 3000 for other failures.
 */
package com.hs.gw.service.tmanager.dao;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.store.HNetFileStoreToIfxBlob;
import com.hs.frmwk.hnet.store.HNetFileStoreToOracleBlob;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.informix.jdbc.IfxBblob;
import com.informix.jdbc.IfxLobDescriptor;
import com.informix.jdbc.IfxLocator;
import com.informix.jdbc.IfxSmartBlob;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class InformixTManagerDAO extends AnsiTManagerDAO
{
	static Logger logger = Logger.getLogger(InformixTManagerDAO.class);

	/**
	 * insertObject(Trans 방식)
	 */
	public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans)
	{
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObject-trans Start(" + hsFileID.toString() + ")");

		int rc = 3000;

		// The key row is inserted on its own connection, which is closed before updateObject opens
		// a second one and streams the transport's input into the row's blob, so the two steps do
		// not share a transaction. A nonzero code from the key insert is returned without
		// attempting the update.
		if ((rc = insertObjectKey(tm, hsFileID)) == 0)
		{
			rc = updateObject(tm, hsFileID, trans);
		}
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObject End : " + rc);
		return rc;
	}

	/**
	 * insertObject(HNetFile 방식)
	 */
	public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile)
	{
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObject-trans Start(" + hsFileID.toString() + ")");

		int rc = 3000;

		// Same two-step flow as the transport overload, but the caller's HNetFile is passed on to
		// the HNetFile overload of updateObject.
		if ((rc = insertObjectKey(tm, hsFileID)) == 0)
		{
			rc = updateObject(tm, hsFileID, hnetfile);
		}
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObject End : " + rc);
		return rc;
	}

	/**
	 * insertObjectKey
	 */
	private int insertObjectKey(TManagerIF tm, HS_ID hsFileID)
	{
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObjectKey Start(" + hsFileID.toString() + ")");

		int rc = 3000;
		// Binds only the ID string; the insertObject callers write the blob afterwards through
		// updateObject.
		String sql = "insert into OBJECT values(?)";
		ArrayList aParm = null;
		boolean opened = false;

		try
		{
			// 파라미터 세팅
			aParm = new ArrayList(1);

			// 1. OBJECT의 KEY 생성(BLOB)
			aParm.add(hsFileID.toString());

			if ((rc = tm.openConnection()) == 0)
			{
				// opened records whether finally still owes a close. It is cleared just before the
				// normal close, so after a failed execute or an exception the connection is closed
				// in finally, while on success rc becomes closeConnection's own code.
				opened = true;
				if ((rc = tm.execute(sql, aParm)) == 0)
				{
					opened = false;
					rc = tm.closeConnection();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception, including one from openConnection or closeConnection, yields 2000
			// rather than 3000.
			rc = 2000;
			logger.error("insertObjectKey error :" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			aParm = null;
			if (opened)
				tm.closeConnection();
		}

		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] insertObjectKey End : " + rc);
		return rc;
	}

	/**
	 * updateObject(Trans 방식)
	 */
	public int updateObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans)
	{
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] updateObject Start(" + hsFileID.toString() + ")");

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		IfxBblob blob = null;
		HNetFileStoreToIfxBlob store = null;
		HNetFile hnetfile = null;
		// FOR UPDATE locks the row within the transaction begun once the connection opens, for as
		// long as its blob is being written.
		String sql = "select OBJECT from OBJECT where OBJECTID = ? for update";

		if ((rc = tm.openConnection()) == 0)
		{
			tm.beginTransaction();
			pstmt = tm.prepareStatement(sql);

			try
			{

				store = new HNetFileStoreToIfxBlob();

				hnetfile = new HNetFile(store);
				// The HNetFile reads from the transport's input stream and is backed by the store;
				// setBlob runs before receive, so the store holds this row's blob when receive is
				// called.
				hnetfile.setInputStream(trans.getInputStream());

				pstmt.setString(1, hsFileID.toString());
				rs = pstmt.executeQuery();
				if (rs.next())
				{
					blob = (IfxBblob) rs.getBlob(1);
					store.setBlob(blob);
					hnetfile.receive();
					// After a successful receive the blob is closed here and set to null, so
					// finally only passes a blob to closeConnection when an earlier step failed.
					blob.close();
					blob = null;
				}
				else
				{
					// No row exists for this ID, so 5 is returned; the key row has to be inserted
					// first, which insertObject does.
					rc = 5;
					logger.error("TManagerDBMode saeFileToDB() error");
				}
			}
			catch (SQLException e1)
			{
				logger.error("TManagerDBMode saeFileToDB() error : " + e1.getMessage());
				// The driver error code is added to 20000, so a vendor code of -100 gives 19900
				// and any positive code gives a value above 20000.
				rc = 20000 + e1.getErrorCode();
			}
			catch (HNetException e)
			{
				logger.error("TManagerDBMode saeFileToDB() error", e);
				rc = e.getFaultCode();
			}
			finally
			{
				// The close code only replaces a success. An earlier failure such as 5 remains the
				// result even when closing returns 0, and a close failure is reported only when
				// the work itself succeeded.
				int crc = tm.closeConnection(rs, pstmt, blob);
				if (rc == 0)
					rc = crc;
				store = null;
				hnetfile = null;
			}
		}
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] updateObject End : " + rc);
		return rc;
	}

	/**
	 * updateObject(HNetFile 방식)
	 */
	public int updateObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile)
	{
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] updateObject Start(" + hsFileID.toString() + ")");

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		IfxBblob blob = null;
		HNetFileStoreToOracleBlob store = null;
		// Unlike the transport overload, this select has no FOR UPDATE clause.
		String sql = "select OBJECT from OBJECT where OBJECTID = ?";
		if ((rc = tm.openConnection()) == 0)
		{
			tm.beginTransaction();
			pstmt = tm.prepareStatement(sql);

			try
			{

				store = new HNetFileStoreToOracleBlob();
				// The caller's HNetFile gets a new store here, replacing any store it already had;
				// the rest of the flow, including result codes and closing, matches the transport
				// overload.
				hnetfile.setFileStore(store);

				pstmt.setString(1, hsFileID.toString());
				rs = pstmt.executeQuery();
				if (rs.next())
				{
					blob = (IfxBblob) rs.getBlob(1);
					store.setBlob(blob);
					hnetfile.receive();
					blob.close();
					blob = null;
				}
				else
				{
					rc = 5;
					logger.error("TManagerDBMode saeFileToDB() error");
				}
			}
			catch (SQLException e1)
			{
				logger.error("TManagerDBMode saeFileToDB() error : " + e1.getMessage());
				rc = 20000 + e1.getErrorCode();
			}
			catch (HNetException e)
			{
				logger.error("TManagerDBMode saeFileToDB() error", e);
				rc = e.getFaultCode();
			}
			finally
			{
				int crc = tm.closeConnection(rs, pstmt, blob);
				if (rc == 0)
					rc = crc;
				store = null;
			}
		}
		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] updateObject End : " + rc);
		return rc;
	}

	/**
	 * deleteObject
	 */
	public int deleteObject(TManagerIF tm, HS_ID hsFileID)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] deleteObject Start("+hsFileID.toString()+")");
		
		int rc = 3000;
		String sql = "delete from OBJECT where OBJECTID=?";
		ArrayList aParm = null;

		if ((rc = tm.openConnection()) == 0)
		{
			try
			{
				// 파라미터 세팅
				aParm = new ArrayList(1);
				aParm.add(hsFileID.toString());
				// rc is whatever tm.execute returns for the delete. Any exception becomes 3000,
				// and the close code in finally only replaces a 0 result.
				rc = tm.execute(sql, aParm);
			}
			catch (Exception e)
			{
				rc = 3000;
				logger.error("TManager insertBlobKey() Error");
			}
			finally
			{
				int crc = tm.closeConnection();
				if (rc == 0)
					rc = crc;
				aParm = null;
			}
		}
		
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] deleteObject End : "+rc);
		
		return rc;
	}

	public int getObjectFile(TManagerIF tm, HS_ID hsFileID, String szFilePath)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] getObjectFile Start("+hsFileID.toString()+")");
		
		int RC = 3000;

		String sql = "select OBJECT from OBJECT where OBJECTID =?";
		PreparedStatement psmt = null;
		ResultSet rs = null;
		IfxBblob blob = null;
		InputStream in = null;
		OutputStream out = null;

		// open 하고..
		if ((RC = tm.openConnection()) == 0)
		{
			psmt = tm.prepareStatement(sql);
			if (psmt != null)
			{
				try
				{
					psmt.setString(1, hsFileID.toString());
					rs = psmt.executeQuery();

					if (rs.next())
					{
						blob = (IfxBblob) rs.getBlob(1);
						in = blob.getBinaryStream();
						out = new FileOutputStream(szFilePath);

						// The blob is copied to the file at szFilePath through a 10240-byte
						// buffer, and each write covers only the bytes that read returned; a
						// 25000-byte blob read in full buffers goes out as 10240, 10240 and then
						// 4520 bytes.
						int bufferSize = 1024 * 10;
						byte[] buffer = new byte[bufferSize];

						int bytesRead = 0;

						while ((bytesRead = in.read(buffer)) != -1)
						{
							out.write(buffer, 0, bytesRead);
						}
						RC = 0;
					}
					else
					{
						RC = 5;
					}
					// streams are only opened when a row was found
					if (in != null)
						in.close();
					if (out != null)
						out.close();

				}
				catch (IOException e)
				{
					// I/O failures, such as a path that cannot be opened for writing, give 3000,
					// while SQLExceptions give 9 here rather than the 20000-based codes used
					// elsewhere.
					e.printStackTrace();
					RC = 3000;
				}
				catch (SQLException e)
				{
					RC = 9;
					e.printStackTrace();
				}
				finally
				{
					in = null;
					out = null;
					// The result of closeConnection is not used, so the returned code reflects
					// only the copy.
					tm.closeConnection(rs, psmt, blob);
				}
			}
		}
		else
		{
			// A failed openConnection is reported as 3000 instead of its own code.
			RC = 3000;
		}

		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] getObjectFile End : "+RC);

		return RC;
	}

	/** updateObject(filemode) TODO: Blob 업데이트 구현
	 */
	public int updateObject(TManagerIF tm, HS_ID hsFileID, String szFilePath)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] updateObject file mode Start("+szFilePath+")");
		
		int rc = 3000;

		String sql = "select OBJECT from OBJECT where OBJECTID = ?";

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// open..
		if ((rc = tm.openConnection()) == 0)
		{
			tm.beginTransaction();
			pstmt = tm.prepareStatement(sql);

			if (pstmt != null)
			{
				try
				{
					pstmt.setString(1, hsFileID.toString());
					rs = pstmt.executeQuery();
				}
				catch (SQLException e)
				{
					logger.error("TManager insertBlobKey() SQL Exception", e);
					rc = 20000 + e.getErrorCode();
				}
				catch (Exception e)
				{
					logger.error("TManager insertBlobKey() Error", e);
					rc = 3000;
				}
			}
			else
			{
				rc = 3000;
			}

			try
			{
				IfxBblob blob = null;

				// rs is read only when the query step left rc at 0, so a null rs from a failed
				// prepare or query is never touched.
				if (rc == 0)
				{
					if (rs.next())
					{
						blob = (IfxBblob) rs.getBlob(1);
					}
				}
			}
			catch (SQLException e)
			{
				logger.error("TManager insertBlobKey() Error", e);
				rc = 20000 + e.getErrorCode();
				e.printStackTrace();
			}
			catch (Exception e)
			{
				logger.error("TManager insertBlobKey() Error", e);
				rc = 3000;
				e.printStackTrace();
			}
			tm.closeConnection(rs, pstmt);

			if (logger.isDebugEnabled()) 
				logger.debug("[InformixTManagerDAO] updateObject file mode End : "+rc);
		}
		return rc;
	}

	public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetTransport transport)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] getObjectFile Start("+hsFileID.toString()+")");
		
		int rc = 3000;

		PreparedStatement psmt = null;
		ResultSet rs = null;
		Blob blob = null;

		HNetFileStoreToOracleBlob store = null;
		HNetFile hnetfile = null;

		String sql = "select OBJECT from OBJECT where OBJECTID = ?";

		if ((rc = tm.openConnection()) == 0)
		{
			psmt = tm.prepareStatement(sql);

			if (psmt != null)
			{

				// Select Query
				try
				{
					// Select는 receive 방식이다.
					store = new HNetFileStoreToOracleBlob();

					// The HNetFile writes to the transport's output stream and is backed by a
					// store bound to the row's blob. It is handed to the transport with add, and
					// this method copies no bytes itself.
					hnetfile = new HNetFile(store);
					hnetfile.setOutputStream(transport.getOutputStream());

					psmt.setString(1, hsFileID.toString());
					rs = psmt.executeQuery();
					if (rs.next())
					{
						blob = rs.getBlob("OBJECT");
						store.setBlob(blob);
						transport.add(hnetfile);
					}
					else
					{
						// A missing row yields 5, and nothing is added to the transport.
						rc = 5;
						logger.error("[InformixTManagerDAO] getObjectFile error");
					}
				}
				catch (SQLException e1)
				{
					logger.error("[InformixTManagerDAO] getObjectFile error : " + e1.getMessage());
					rc = 20000 + e1.getErrorCode();
				}

				catch (Exception e)
				{
					logger.error("[InformixTManagerDAO] getObjectFile error", e);
					rc = 3000;
				}
				finally
				{
					store = null;
					hnetfile = null;
					tm.closeConnection(rs, psmt, blob);
				}
			}

		}

		if (logger.isDebugEnabled())
			logger.debug("[InformixTManagerDAO] getObjectFile End : " + rc);

		return rc;
	}

	/**
	 * getObjectFile(HNetfile)
	 */
	public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] getObjectFile Start("+hsFileID.toString()+")");
		
		int rc = 3000;

		PreparedStatement psmt = null;
		ResultSet rs = null;
		Blob blob = null;

		HNetFileStoreToOracleBlob store = null;

		String sql = "select OBJECT from OBJECT where OBJECTID = ?";

		if ((rc = tm.openConnection()) == 0)
		{
			psmt = tm.prepareStatement(sql);

			if (psmt != null)
			{

				// Select Query
				try
				{
					// Select는 receive 방식이다.
					store = new HNetFileStoreToOracleBlob();

					// The caller's HNetFile gets this store, so any store it already had is replaced.
					hnetfile.setFileStore(store);
					// The HNetFile's output goes to the store's own output stream, and the blob is
					// bound to the store after the query; this method moves no bytes itself.
					hnetfile.setOutputStream(store.getOutputStream());

					psmt.setString(1, hsFileID.toString());
					rs = psmt.executeQuery();
					if (rs.next())
					{
						blob = rs.getBlob("OBJECT");
						store.setBlob(blob);
					}
					else
					{
						// Unlike the other lookups, a missing row here returns 3000 rather than 5.
						rc = 3000;
						logger.error("[InformixTManagerDAO] getObjectFile error");
					}
				}
				catch (SQLException e1)
				{
					logger.error("[InformixTManagerDAO] getObjectFile error : " + e1.getMessage());
					rc = 20000 + e1.getErrorCode();
				}
				catch (Exception e)
				{
					logger.error("[InformixTManagerDAO] getObjectFile error", e);
					rc = 3000;
				}
				finally
				{
					tm.closeConnection(rs, psmt, blob);
				}
			}
		}
		if (logger.isDebugEnabled()) 
			logger.debug("[InformixTManagerDAO] getObjectFile End : "+rc);
		
		return rc;
	}

	/**
	 * Command-line entry point. It loads the Informix JDBC driver, opens a connection with
	 * DriverManager, hands that connection to a TManagerIF from TManagerFactory, and inserts a
	 * local file under HS_ID(1, 1) through whichever DAO DAOFactory returns. Errors while loading
	 * the driver or connecting are printed, and execution continues.
	 */
	public static void main(String[] args) throws Exception
	{
		// load

		Connection cn = null;

		try
		{
			Class.forName("com.informix.jdbc.IfxDriver");
		}
		catch (Exception e)
		{
			System.out.println("Loading error!!!!");
			e.printStackTrace();
		}

		// get connection
		String dbUrl = "jdbc:informix-sqli://192.168.14.69:3333/intrawaregp:INFORMIXSERVER=ids940;USER=informix;PASSWORD=<password>";

		try
		{
			cn = DriverManager.getConnection(dbUrl);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("open Connection error!!!!");
		}

		TManagerIF tm = TManagerFactory.getInstance();
		TManagerDAOIF dao = DAOFactory.getDAOFactory().getTManagerDAO();
		tm.setConnection(cn);
		String szFilePath = "F:\\PROJECT\\TimeCard\\Server-작업일정(7-8).xls";
		HS_ID hsFileID = new HS_ID(1, 1);
		System.out.println("Step1");
		dao.insertObject(tm, hsFileID, szFilePath);
		System.out.println("Step2");

	}

	/**
	 * Prints the fldrname of every row in the folder table. It then closes the passed connection
	 * in finally whether or not the query failed, so the caller cannot use it afterwards; errors
	 * on close are ignored.
	 */
	static public void selectID(Connection cn)
	{
		String sql = "select fldrname ID from folder";
		int rc = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		try
		{
			stmt = cn.prepareStatement(sql);
			rs = stmt.executeQuery();

			while (rs.next())
			{
				System.out.println("fldrname : " + rs.getString(1));
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				cn.close();
				stmt = null;
				rs = null;
			}
			catch (Exception e)
			{
			}
		}
		return;
	}

	/**
	 * Runs in one transaction. It creates an Informix smart large object, writes data read from
	 * the file into it, and binds its locator as the OBJECT column of a new row. Then it commits
	 * and closes the connection. The return value is 0 on success and 3000 on failure, which is
	 * also printed as a stack trace.
	 */
	public int insertObject(TManagerIF tm, HS_ID hsFileID, String szFilePath)
	{

		String sql = "insert into OBJECT(OBJECTID, OBJECT) " + "values (?,?)";
		Connection cn = null;
		int rc = 0;

		try
		{

			tm.openConnection();
			tm.beginTransaction();

			cn = tm.getConnection();

			if (cn.isClosed() || cn == null)
				System.out.println("invalid connection");

			PreparedStatement psmt = tm.getPreparedStatement(sql);

			File file = new File(szFilePath);
			FileInputStream fin = new FileInputStream(file);

			byte[] buffer = new byte[200];

			IfxLobDescriptor loDesc = new IfxLobDescriptor(cn);
			IfxLocator loPtr = new IfxLocator();
			IfxSmartBlob smb = new IfxSmartBlob(cn);

			// open mode 8: write only
			int loFd = smb.IfxLoCreate(loDesc, 8, loPtr);

			System.out.println("A Smart Blob has been Created");

			// Each read fills at most the 200-byte buffer, and only the bytes that read returned
			// are written, until the file is exhausted.
			int n = 0;
			int r;

			// For a 450-byte file the reads return 200, 200 and 50 bytes. The last read is copied
			// into a 50-byte array because IfxLoWrite takes a whole array, and writing the reused
			// buffer would add the 150 stale bytes left over from the previous read.
			while ((r = fin.read(buffer)) > 0)
			{
				byte[] chunk = buffer;
				if (r < buffer.length)
				{
					chunk = new byte[r];
					System.arraycopy(buffer, 0, chunk, 0, r);
				}
				n += smb.IfxLoWrite(loFd, chunk);
			}
			smb.IfxLoClose(loFd);

			System.out.println("Wrote :" + n + " bytes");

			// Wrapping the locator in an IfxBblob lets the smart large object be bound as the
			// OBJECT value through setBlob.
			Blob blob = new IfxBblob(loPtr);

			psmt.setString(1, hsFileID.toString());
			psmt.setBlob(2, blob);

			psmt.executeUpdate();

			System.out.println("blob and table binding end");

			psmt.close();

			// The smart blob is released only after executeUpdate has bound its locator to the
			// row, and the commit and close then go to the connection directly rather than through
			// tm.
			smb.IfxLoRelease();
			System.out.println("Smart locator released");

			cn.commit();
			cn.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			rc = 3000;
		}

		return rc;
	}
}
