package com.hs.gw.service.zipcode;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.store.EmptyHNetFileStore;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.util.IOUtils;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 우편번호 관련 main class
 */
public class ZipCodeList
{
	static Logger logger = Logger.getLogger(ZipCodeList.class);

	/**
	 * 우편번호 리스트 조회
	 * @param tm TManagerIF
	 * @param transport HNetTransport
	 * @param zipCodeInfo ZipCodeInfo
	 * @param aAddressList ArrayList
	 * @param zipFile HNetFile
	 * @return rc int
	 */
	public static int getZipCodeList(	TManagerIF		tm,
										HNetTransport	transport,
										ZipCodeInfo		zipCodeInfo,
										ArrayList		aAddressList,
										HNetFile		zipFile)
	{
		int rc = 0;
		if (logger.isDebugEnabled())
		{
			logger.debug("getZipCodeList Start");
		}
		
		// A nonzero rc skips building the file, but rows the DAO added before failing stay in
		// aAddressList.
		rc = DAOFactory.getDAOFactory().getZipCodeFindDAOIF().getZipCodeList(tm, zipCodeInfo, aAddressList);
		
		if(rc == 0)
		{
			rc = setZipCodeFile(transport, aAddressList, zipFile);
		}
		
		if (logger.isDebugEnabled())
		{
			logger.debug("getZipCodeList End rc = " + rc);
		}
		return rc;
	}

	/**
	 * 우편번호 HNetFile 처리
	 * @param transport HNetTransport
	 * @param aAddressList ArrayList
	 * @param zipFile HNetFile
	 * @return rc int
	 */
	public static int setZipCodeFile(	HNetTransport	transport,
										ArrayList		aAddressList,
										HNetFile		zipFile)
	{
		// rc stays 0 unless an exception below is caught, in which case it is set nonzero.
		int	rc = 0;
		if (logger.isDebugEnabled())
		{
			logger.debug("setZipCodeFile Start");
		}

		FileOutputStream	fs = null;
		BufferedOutputStream bs = null;
		try
		{
			// With no rows the file gets an empty store instead of a zero-length temp file.
			if (aAddressList.size() > 0)
			{
				File zip = IOUtils.createTempFile("zip", "tmp");
				AddressInfo ai;
				fs = new FileOutputStream(zip);
				bs = new BufferedOutputStream(fs);
				
				for (int i=0; i<aAddressList.size(); i++)
				{
					ai = (AddressInfo) aAddressList.get(i);
					// The record layout is code then address, with lengths 8 and 256 passed to
					// writeCStyleString; the reader relies on this order and these sizes.
					IOUtils.writeCStyleString(bs, ai.szCode.trim(), 8);
					IOUtils.writeCStyleString(bs, ai.szAddress, 256);
				}
				// Closing before handing over the temp file flushes the buffer, and nulling the
				// streams keeps finally from closing them again.
				bs.close();
				bs = null;
				fs.close();
				fs = null;
				
				zipFile.setFileStore(new HNetFileStoreToFile(zip));
			}
			else
			{
				zipFile.setFileStore(new EmptyHNetFileStore());
			}
			// Set on both branches, only after the store is in place.
			zipFile.setDeleteAfterMarshal(true);

		}
		catch (Exception e)
		{
			logger.error(" setZipCodeFile Exception", e);
			rc = 3000;
		}
		finally
		{
			if (null != bs)
			{
				try
				{
					bs.close();
				}
				catch (Exception inner)
				{
					// ignore
				}
			}

			if (null != fs)
			{
				try
				{
					fs.close();
				}
				catch (Exception inner)
				{
					// ignore
				}
			}
		}
		

		if (logger.isDebugEnabled())
		{
			logger.debug("setZipCodeFile End rc = " + rc);
		}
		return rc;
	}
}
