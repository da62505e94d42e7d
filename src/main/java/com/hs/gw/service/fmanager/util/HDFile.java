/*
 * Static helpers for file work: existence checks, moving, deleting, opening output files while
 * creating missing parent directories, copying between files, streams and readers, reading whole
 * files, and building dated paths under an extension base directory. Most copy overloads wrap
 * their arguments in buffers and end in one of the 4096-element read/write loops, which flush but
 * never close the target, so the caller keeps ownership of streams it passes in. Failures are
 * reported through EL.DisplayErrorCode with code 3000 and then usually rethrown. The three static
 * directory strings are shared base paths: makeTempFile uses the temp one, getDataFromHandyDocs
 * the document one and getExtensionURL the extension one.
 */
package com.hs.gw.service.fmanager.util;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.etc.HDLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import org.apache.log4j.Logger;

public class HDFile
{
	/**
	 * Base directory for makeTempFile candidates; with "/" a candidate looks like "//t42".
	 */
	private static String szTMP_FULL_DIR = "/";
	/**
	 * Prefix joined directly to paths in getDataFromHandyDocs, with no separator added.
	 */
	private static String szHANDYDOC_DIR = "/";
	/**
	 * Root under which getExtensionURL creates its application and date folders.
	 */
	private static String szEXTENSION_BASE_DIR =  "/";
	static Logger logger = Logger.getLogger(HDFile.class);




	public HDFile()
		throws Exception
		{
			
		}
		
	public static boolean existFile(String szFName)
	{
		File file = new File(szFName);
		return file.exists();
	}
    
    /**
     * True only for a non-null file that exists and has a length above zero, so empty files count
     * as absent.
     */
    public static boolean existFileContent(File file)
    {
        return file != null && file.exists() && file.length() > 0;
    }

	/**
	 * Any exception is logged and reported, and the method then returns false, because bRtn is
	 * never changed.
	 */
	public static boolean existFileContent(String szFilePath)
	{
        File file = null;
        boolean bRtn = false;
		try
		{
            file = new File(szFilePath);
            return existFileContent(file);
		}
		catch(Exception e)
		{
            logger.error( file.getName() + " exeception occured " + e.getMessage());
            EL.DisplayErrorCode(3000,  file.getName() + " exeception occured " + e.getMessage(), "[HDFile] existFileContent(szFilePath)");
		}
		return bRtn;
	}

	
	static public boolean move(String szSrcPath, String szDestPath)
		throws Exception
	{
		return move(new File(szSrcPath), new File(szDestPath));
	}

	/**
	 * Rename is tried first; if it fails, the bytes are copied and the source is deleted. False
	 * means either an exception (reported, not rethrown) or a source that could not be deleted
	 * after copying, in which case both files remain.
	 */
	static public boolean move(File srcFile, File destFile)
		throws Exception
	{
		try {
        	if (!srcFile.renameTo(destFile)) {
            	// copy(String, String) also creates the destination's parent directories, so the
            	// fallback works where rename could not.
            	copy(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
				if (!srcFile.delete()) {
					HDLog.printError("Can't Delete File : " + srcFile.getAbsolutePath());
					return false;
				}
        	}
    	} catch(Exception ex) {
			HDLog.printStackTrace(ex);
            EL.DisplayErrorCode(3000, srcFile + " -> " + destFile  + " exeception occured " + ex.getMessage(), "[HDFile] move");
			return false;
		}
		return true;
	}

	/**
	 * A file is deleted only when the path is non-null and canWrite is true; the result of delete
	 * is ignored, so a failed delete passes silently.
	 */
	static public void delete(String szPath)
		throws Exception
	{
		if (logger.isDebugEnabled()) logger.debug("[HDFile]delete Start(" + szPath + ")");
		File fTmp;
		if (szPath != null)
		{
			if (logger.isDebugEnabled()) logger.debug("[HDFile]delete path is null");
			fTmp = new File(szPath);
			if (fTmp.canWrite())
				fTmp.delete();
		}
		if (logger.isDebugEnabled()) logger.debug("[HDFile]delete End(" + szPath + ")");
	}
  
	public static String getURL(String szAppName, String szFName)
		throws Exception
	{
		new HDDate();
		StringBuffer ret = new StringBuffer(100);
		if (szAppName.equalsIgnoreCase("tmp")) {
			ret.append("/").append(szAppName).append("/").append(szFName);
		}
    
		return ret.toString();
	}

	/**
	 * On the first failure, every prefix of the path that ends before a '/' is made a directory
	 * when it is not writable, and the open is retried once. For "a/b/c.txt" that is "a" and then
	 * "a/b". A second failure is reported and rethrown. The caller must close the returned stream.
	 */
	public static FileOutputStream open(String szFilePath)
		throws Exception
	{
		FileOutputStream fosRval = null;

		try
		{
			fosRval = new FileOutputStream(szFilePath);
		}
		catch(Exception e)
		{
			if (fosRval != null) fosRval.close();

			int iLastPos = 0;
			int iCurPos = -1;
			File fTmp;

			try
			{
				// create the missing parent directories, then retry
				while( (iCurPos = szFilePath.indexOf('/', iLastPos)) >= 0)
				{
					fTmp = new File(szFilePath.substring(0, iCurPos));
					if (!fTmp.canWrite())
						fTmp.mkdir();
					iLastPos = iCurPos + 1;
				}
				fosRval = new FileOutputStream(szFilePath);
			}
			catch(Exception f)
			{
                EL.DisplayErrorCode(3000,  szFilePath + " exeception occured " + f.getMessage(), "[HDFile] FileOutputStream");
				throw f;
			}
		}
		return fosRval;
	}

	/**
	 * Same directory-creating retry as open, but returns a read-write RandomAccessFile, which
	 * creates the file if it is absent.
	 */
	public static RandomAccessFile
		randomAccessFileOpen(String szFilePath)
		throws Exception
	{
		RandomAccessFile rafRval = null;

		try
		{
			rafRval = new RandomAccessFile(szFilePath, "rw");
		}
		catch(Exception e)
		{
			if (rafRval != null) rafRval.close();

			int iLastPos = 0;
			int iCurPos = -1;
			File fTmp;

			try
			{
				// create the missing parent directories, then retry
				while( (iCurPos = szFilePath.indexOf('/', iLastPos)) >= 0)
				{
					fTmp = new File(szFilePath.substring(0, iCurPos));
					if (!fTmp.canWrite())
						fTmp.mkdir();
					iLastPos = iCurPos + 1;
				}
				rafRval = new RandomAccessFile(szFilePath, "rw");
			}
			catch(Exception f)
			{
                EL.DisplayErrorCode(3000,  szFilePath + " exeception occured " + f.getMessage(), "[HDFile] randomAccessFileOpen");
				throw f;
			}
		}
		return rafRval;
	}

	/**
	 * Writes text through HDFileWriter and closes it in finally, even when writing fails; the
	 * error report includes both the path and the data.
	 */
	static public void save(String szPath, String szData)
		throws Exception
	{
		HDFileWriter fw = null;
		try
		{
			fw = new HDFileWriter(szPath);
			fw.write(szData);
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  szPath + File.separator + szData + " exeception occured " + e.getMessage(), "[HDFile] save");
			throw e;
		}
		finally
		{
			if (fw != null)
				fw.close();
		}
	}

	/**
	 * Overwrites the file with the bytes. Unlike open, it does not create parent directories, so a
	 * missing directory makes the constructor throw.
	 */
	static public void save(String szPath, byte[] lpbData)
		throws Exception
	{
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(szPath);
			fos.write(lpbData);
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  szPath + " exeception occured " + e.getMessage(), "[HDFile] save");
			throw e;
		}
		finally
		{
			if (fos != null)
				fos.close();
		}
	}

	/**
	 * Deletes depth-first: each directory's entries are removed before the directory itself. A
	 * null file, or a path that is neither a file nor a directory, does nothing. Results of delete
	 * are not checked.
	 */
	static public void remove(File file) throws Exception
	{
		if (file == null)
		{
			return;
		}
		if (file.isFile())
		{
			file.delete();
		}
		else if (file.isDirectory())
		{
			String[] names = file.list();
			if (names != null)
			{
				for (int i = 0 ; i < names.length ; i++)
				{
					remove(new File(file, names[i]));
				}
			}
			file.delete();
		}
	}

	/**
	 * The GZIPInputStream constructor reads the gzip header, so an IOException there means the
	 * file is not gzip data; the file is then reopened and copied unchanged. A failure during a
	 * raw copy is rethrown, but a failure while decompressing is only reported and logged.
	 */
	static public void copyZippedFile(File sourceFile, PrintStream outputStream)
        throws Exception
	{
		FileInputStream fileInputStream = new FileInputStream(sourceFile);
		GZIPInputStream inputStream = null;
		try
		{
			inputStream = new GZIPInputStream(fileInputStream);
		}
		catch(IOException ioe)
		{
			// not gzip data: copy the file as it is
			if (fileInputStream != null)
				fileInputStream.close();
			fileInputStream = null;
			BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
			try
			{
				copy(bufferedInputStream, outputStream);
			}
			catch(Exception e)
			{
                EL.DisplayErrorCode(3000,  sourceFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copyZippedFile");
				throw e;
			}
			finally
			{
				if (bufferedInputStream != null)
				{
					bufferedInputStream.close();
				}
			}
			return;
		}

		if (inputStream != null)
		{
			try
			{
				// The gzip stream goes through copy(InputStream, PrintStream), which adds a buffer
				// before the byte loop.
				copy(inputStream, outputStream);
			}
			catch(Exception e)
			{
                EL.DisplayErrorCode(3000,  sourceFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copyZippedFile");
				HDLog.printStackTrace(e);
			}
			finally
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
		}
		if (fileInputStream != null)
		{
			fileInputStream.close();
		}
	}
	
	/**
	 * Same gzip-or-raw logic for a plain OutputStream. Both branches resolve to copy(InputStream,
	 * OutputStream), and a failure while decompressing is logged without a report or rethrow.
	 */
	static public void copyZippedFile(File sourceFile, OutputStream outputStream)
        throws Exception
	{
		FileInputStream fileInputStream = new FileInputStream(sourceFile);
		GZIPInputStream inputStream = null;
		try
		{
			inputStream = new GZIPInputStream(fileInputStream);
		}
		catch(IOException ioe)
		{
			// not gzip data: copy the file as it is
			if (fileInputStream != null)
				fileInputStream.close();
			fileInputStream = null;
			BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
			try
			{
				copy(bufferedInputStream, outputStream);
			}
			catch(Exception e)
			{
                EL.DisplayErrorCode(3000,  sourceFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copyZippedFile");
				throw e;
			}
			finally
			{
				if (bufferedInputStream != null)
				{
					bufferedInputStream.close();
				}
			}
			return;
		}

		if (inputStream != null)
		{
			try
			{
				copy(inputStream, outputStream);
			}
			catch(Exception e)
			{
				HDLog.printStackTrace(e);
			}
			finally
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
		}
		if (fileInputStream != null)
		{
			fileInputStream.close();
		}
	}

	
	/**
	 * Tries up to ten names of the form "<tmp>/t<random int>" and returns the first one whose
	 * canWrite is false; nextInt can be negative, giving names like "t-517". The file is not
	 * created, and null is returned after ten tries.
	 */
	public static String makeTempFile()
	{
		String szRet;
		Random r = new Random();
		for (int i = 0; i < 10; i++)
		{
			szRet = szTMP_FULL_DIR + "/" + "t" + r.nextInt();
			File f = new File(szRet);
			if (!f.canWrite())
			{
				return szRet;
			}
		}
		return null;
	}
	
	/**
	 * Returns the text after the last dot only if that dot comes after the last '/' and is not the
	 * final character: "dir/file.txt" gives "txt", "a.b/file" and "file." give "". Backslashes are
	 * not separators, so "a.b\c" gives "b\c".
	 */
	static public String getExtender(String szPath)
		throws Exception
	{
		int i = szPath.lastIndexOf('.');
		int j = szPath.lastIndexOf('/');
		String szRet = "";
		if ( (i >= 0 ) && ((j >= 0 && i > j) || j < 0) && i+1 < szPath.length())
		{
			szRet = szPath.substring(i+1);
		}
		return (szRet);
	}

	/**
	 * Both input wrappers are closed in finally, but the PrintStream is only flushed, by the byte
	 * loop.
	 */
	static public void copy(File inFile, PrintStream printStream)
		throws Exception
	{
		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try
		{
			fis = new FileInputStream(inFile);
			if (fis == null)
				throw new Exception(inFile + "\ub77c\ub294 \ud30c\uc77c\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4");
			bis = new BufferedInputStream(fis);
			copy(bis, printStream);
		}
		catch(Exception e)  {
            EL.DisplayErrorCode(3000,  inFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
		finally
		{
			if (bis != null) bis.close();
			if (fis != null) fis.close();
		}
	}
	
	/**
	 * Character copy: HDFileReader decodes the file, and the BufferedReader feeds the 4096-char
	 * loop that writes to the HDPrintStream.
	 */
	static public void copy(File inFile, HDPrintStream printStream)
		throws Exception
	{
		HDFileReader fileReader = null;
		BufferedReader bufferedReader = null;

		try
		{
			fileReader = new HDFileReader(inFile);
			if (fileReader == null)
				throw new Exception(inFile + "\ub77c\ub294 \ud30c\uc77c\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4");
			bufferedReader = new BufferedReader(fileReader);
			copy(bufferedReader, printStream);
		}
		catch(Exception e)  {
            EL.DisplayErrorCode(3000,  inFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
		finally
		{
			if (bufferedReader != null) bufferedReader.close();
			if (fileReader != null) fileReader.close();
		}
	}

	static public void copy(Reader reader, HDPrintStream printStream)
		throws Exception
	{
		copy(new BufferedReader(reader), printStream);
	}

	/**
	 * Reads until read returns zero or less (-1 at end of input), writes only the nRead chars
	 * actually filled, then flushes once.
	 */
	static public void copy(BufferedReader reader, HDPrintStream printStream)
		throws Exception
	{
		char[] cBuf = new char[4096];
		int nRead = 1;

		try
		{
			while(nRead > 0)
			{
				nRead = reader.read(cBuf);
				if (nRead > 0)
				{
					printStream.write(cBuf, 0, nRead);
				}
			}
			printStream.flush();
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
	}

	static public void copy(InputStream inStream, PrintStream printStream)
		throws Exception
	{
		BufferedInputStream binStream = new BufferedInputStream(inStream);
		copy(binStream, printStream);
	}

	/**
	 * Byte version of the same loop: it stops on a non-positive read, writes nRead bytes per pass
	 * and flushes at the end.
	 */
	static public void copy(BufferedInputStream inStream, PrintStream printStream)
		throws Exception
	{
		byte[] bBuf = new byte[4096];
		int nRead = 1;

		try
		{
			while(nRead > 0)
			{
				nRead = inStream.read(bBuf, 0, 4096);
				if (nRead > 0)
				{
					printStream.write(bBuf, 0, nRead);
				}
			}
			printStream.flush();
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
	}

	/**
	 * The added BufferedOutputStream is never closed; the flush at the end of the copy loop is
	 * what pushes its bytes into outStream.
	 */
	static public void copy(File inFile, OutputStream outStream)
		throws Exception
	{
		copy(inFile, new BufferedOutputStream(outStream));
	}

	/**
	 * Only the input streams it opens are closed; the output stream stays open for the caller.
	 */
	static public void copy(File inFile, BufferedOutputStream boutStream)
		throws Exception
	{
		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try
		{
			fis = new FileInputStream(inFile);
			if (fis == null)
				throw new Exception(inFile + "\ub77c\ub294 \ud30c\uc77c\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4");
			bis = new BufferedInputStream(fis);
			copy(bis, boutStream);
		}
		catch(Exception e)  {
            EL.DisplayErrorCode(3000,  inFile.getName() + " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
		finally
		{
			if (bis != null) bis.close();
			if (fis != null) fis.close();
		}
	}

	/**
	 * Both wrappers stay open, so the caller's streams are not closed; the final flush in the loop
	 * empties the output buffer.
	 */
	static public void copy(InputStream inStream, OutputStream outStream)
		throws Exception
	{
		BufferedInputStream binStream = new BufferedInputStream(inStream);
		BufferedOutputStream boutStream = new BufferedOutputStream(outStream);
		copy(binStream, boutStream);
	}

	/**
	 * The flush after the loop is needed because the buffered output is not closed here, so bytes
	 * still held in it would otherwise never reach the underlying stream.
	 */
	static public void copy(BufferedInputStream binStream, BufferedOutputStream boutStream)
		throws Exception
	{
		byte[] bBuf = new byte[4096];
		int nRead = 1;

		try
		{
			while(nRead > 0)
			{
				nRead = binStream.read(bBuf);
				if (nRead > 0)
				{
					boutStream.write(bBuf, 0, nRead);
				}
			}
			boutStream.flush();
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
	}

	/**
	 * Copies at most len bytes. It asks for a full buffer while at least 4096 bytes remain, then
	 * only the remainder; for len 10000 a typical run reads 4096, 4096 and then 1808. It stops
	 * early at end of input, retries reads that return zero, and copies nothing but still flushes
	 * when len is zero or negative.
	 */
	static public void copy(BufferedInputStream binStream, int len, BufferedOutputStream boutStream)
		throws Exception
	{
		byte[] buff = new byte[4096];
		int count = 0;
		try
		{
			while (len > 0) {
				count = (len >= 4096) ? binStream.read(buff) : binStream.read(buff, 0, len);
				if (count < 0)
					break;
				if (count > 0) {
					boutStream.write(buff, 0, count);
					len -= count;
				}
			}
			boutStream.flush();
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
	}

	static public void copy(String szSrcPath, OutputStream outStream)
		throws Exception
	{
		copy(szSrcPath, new BufferedOutputStream(outStream));
	}

	static public void copy(String szSrcPath, BufferedOutputStream boutStream)
		throws Exception
	{
		copy(new File(szSrcPath), boutStream);
	}

	/**
	 * Creates the target's parent directories, then copies one byte per call; the buffers keep
	 * those calls in memory. An existing target is overwritten.
	 */
	public static void copy(String szSourceFile, String szTargetFile)
		throws Exception
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		makeDirectoryWithoutFileName(szTargetFile);
		in = new BufferedInputStream(new FileInputStream(szSourceFile));
		out = new BufferedOutputStream(new FileOutputStream(szTargetFile));
		int read = 0;
		while( (read = in.read()) >= 0)
		{
			out.write(read);
		}
		out.flush();
		if (in != null)
		{
			in.close();
		}
		if (out != null)
		{
			out.close();
		}
	}

	/**
	 * The input stream is not closed here. Because bos has the static type OutputStream in the
	 * call, copy(InputStream, OutputStream) is chosen and wraps it once more; the loop's flush
	 * empties both buffers before the finally block closes them.
	 */
	static public void copy(InputStream inStream, String szDstPath)
        throws Exception
    {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try
		{
			makeDirectoryWithoutFileName(szDstPath);
			fos = new FileOutputStream(szDstPath);
			if (fos == null)
				throw new Exception(szDstPath + "\ub77c\ub294 \ud30c\uc77c\uc744 \ub9cc\ub4e4\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4");
			bos = new BufferedOutputStream(fos);
			copy(inStream, bos);
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
			throw e;
		}
		finally
		{
			if (bos != null) bos.close();
			if (fos != null) fos.close();
		}
	}
    
    /**
     * Reusing a caller's BufferedInputStream means any bytes it reads ahead past len stay in that
     * stream for the caller, instead of in a new wrapper that is dropped.
     */
    static public void copy(InputStream inStream, int len, String szDstPath)
        throws Exception
    {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try
        {
            makeDirectoryWithoutFileName(szDstPath);
            fos = new FileOutputStream(szDstPath);
            if (fos == null)
                throw new Exception(szDstPath + "\ub77c\ub294 \ud30c\uc77c\uc744 \ub9cc\ub4e4\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4");
            bos = new BufferedOutputStream(fos);
            copy((inStream instanceof BufferedInputStream) ? (BufferedInputStream)inStream : new BufferedInputStream(inStream), len, bos);
        }
        catch(Exception e)
        {
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copy");
            HDLog.printStackTrace(e);
            throw e;
        }
        finally
        {
            if (bos != null) bos.close();
            if (fos != null) fos.close();
        }
    }

	/**
	 * Splits on both '/' and '\' and rebuilds the path from the root with '/', creating each
	 * missing level: "a\b/c" makes "/a", "/a/b" and "/a/b/c". Relative input therefore ends up
	 * under "/", and mkdir results are ignored.
	 */
	static public void makeDirectory(String szDir)
		throws Exception
	{
		String szTmp = new String();
		File fTmp;
		StringTokenizer st = new StringTokenizer(szDir, "/\\");
		while(st.hasMoreTokens())
		{
			szTmp = szTmp + "/" + st.nextToken();
			fTmp = new File(szTmp);
			if (!fTmp.exists())
			{
				fTmp.mkdir();
			}
		}
	}

	/**
	 * Drops the last path component, with either separator, and makes the rest: "out\x\f.txt"
	 * leads to makeDirectory("out\x"). A path with no separator, or with one only at index 0,
	 * creates nothing.
	 */
	static public void makeDirectoryWithoutFileName(String szPath)
		throws Exception
	{
		String szTmp = szPath.replace('\\', '/');
		int iPos = szTmp.lastIndexOf('/');
		if (iPos > 0)
		{
			// The index was found in the normalized copy, but replace swaps single characters, so
			// it is also valid in the original string.
			String szDirPath = szPath.substring(0, iPos);
			if (szDirPath != null)
			{
				makeDirectory(szDirPath);
			}
		}
	}

	/**
	 * Recreates the source tree under the target: files go through copy(String, String), and
	 * subdirectories are created and then copied recursively. Any exception, including one raised
	 * when the source cannot be listed, is reported and logged but not rethrown, and it ends the
	 * copy at that level.
	 */
	static public void copyDirectory(String szSourceDir, String szTargetDir)
	{
		try
		{
			File fileTarget = new File(szTargetDir);
			if (!fileTarget.exists())
				makeDirectory(szTargetDir);

			File fileSource = new File(szSourceDir);
			File[] temp = fileSource.listFiles();
			String szDir = null;
			for (int i = 0; i < temp.length; i++)
			{
				if (temp[i].isFile())
				{
					szDir = temp[i].getAbsolutePath();
					copy(szDir, szTargetDir + File.separator + temp[i].getName());
				}
				else
				{
					szDir = temp[i].getAbsolutePath();
					File mkDir = new File(szTargetDir + File.separator + temp[i].getName());
					if (!mkDir.exists())
						makeDirectory(szTargetDir + File.separator + temp[i].getName());
					copyDirectory(szDir, szTargetDir + File.separator + temp[i].getName());
				}
			}
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] copyDirectory");
			HDLog.printStackTrace(e);
		}
	}

	/**
	 * Returns null when canWrite is false, so read-only files also give null. Otherwise it sizes
	 * the buffer to the file length cast to int and fills it with a single read call.
	 */
	public static byte[] getByteData(String szPath)
		throws Exception
	{
		File tFile = new File(szPath);

		if(!tFile.canWrite())
		{
			return null;
		}

		RandomAccessFile rafFile = null;

		try
		{
			rafFile = new RandomAccessFile(tFile, "r");

			byte[] btBuf = new byte[(int)rafFile.length()];
			rafFile.read(btBuf, 0, (int)rafFile.length());

			rafFile.close();
			return btBuf;
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] getByteData");
			if(rafFile != null)
			{
				rafFile.close();
			}
			throw e;
		}
	}

	/**
	 * The buffer is sized by the file's byte length; reading stops when the buffer is full or read
	 * returns zero or less. Only the nTotal chars read go into the string, so text that decodes to
	 * fewer chars than bytes is trimmed to its real length.
	 */
	public static String getData(File f)
		throws Exception
	{
		String szHtmlFile = null;
		HDFileReader hfr = null;

		try
		{
			int nFileSize = (int)f.length();
			char lpcBody[] = new char[nFileSize];
			hfr = new HDFileReader(f);
			int nTotal = 0, nRead;
			while (nTotal < nFileSize && (nRead = hfr.read(lpcBody, nTotal, nFileSize - nTotal)) > 0)
				nTotal += nRead;
			szHtmlFile = new String(lpcBody, 0, nTotal);
		}
		catch(Exception e)
		{
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] getData");
			throw e;
		}
		finally
		{
			if(hfr != null)
				hfr.close();
		}

		return szHtmlFile;
	}

	public static String getData(String szFilePath)
		throws Exception
	{
		return getData(new File(szFilePath));
	}

	public static String getDataFromHandyDocs(String szFilePath)
		throws Exception
	{
		return getData(szHANDYDOC_DIR + szFilePath);
	}

	/**
	 * Returns a path relative to the extension base directory, or null for a null application
	 * name. Each level is accepted when canWrite is true, or else mkdir must succeed; otherwise an
	 * exception is thrown, reported and rethrown. Names other than the listed codes return just
	 * the application name.
	 */
	public static String getExtensionURL(String szAppName, String szCode, String szFName)
		throws Exception
	{
		try {
			HDDate dCurTime = new HDDate();

			String szRet = null;
			File fTmp = null;

			fTmp = new File(szEXTENSION_BASE_DIR);
			if (!fTmp.canWrite() && !fTmp.mkdir())
				throw new Exception("error in making directory" + szEXTENSION_BASE_DIR);

			if (szAppName != null) {
				szRet = szAppName;

				fTmp = new File(szEXTENSION_BASE_DIR + "/" + szRet);
				if (!fTmp.canWrite() && !fTmp.mkdir())
					throw new Exception("error in making directory" + szEXTENSION_BASE_DIR + "/" + szRet);

				// For XSOH the code replaces the file name, so the document file is named after
				// the code.
				if (szAppName.equalsIgnoreCase("XSOH")) {
					szFName = szCode;
				}

				// For these four codes the file goes into year, month and day folders that are
				// created here: "MRKT" with file name "123" gives
				// "MRKT/<getYear()+1900>/<getMonth()+1>/<getDate()>/MRKT123.html". The month and
				// day are not zero-padded.
				if (szAppName.equalsIgnoreCase("XSOH") || szAppName.equalsIgnoreCase("MRKT") || szAppName.equalsIgnoreCase("NTFC") || szAppName.equalsIgnoreCase("RQST")) {
					szRet += "/" + (dCurTime.getYear() + 1900);
					fTmp = new File(szEXTENSION_BASE_DIR + "/" + szRet);
					if (!fTmp.canWrite() && !fTmp.mkdir())
						throw new Exception("error in making directory" + szEXTENSION_BASE_DIR + "/" + szRet);
                    
					szRet += "/" + (dCurTime.getMonth()+1);
					fTmp = new File(szEXTENSION_BASE_DIR + "/" + szRet);
					if (!fTmp.canWrite() && !fTmp.mkdir())
						throw new Exception("error in making directory" + szEXTENSION_BASE_DIR + "/" + szRet);
                    
					szRet += "/" + (dCurTime.getDate());
					fTmp = new File(szEXTENSION_BASE_DIR + "/" + szRet);
					if (!fTmp.canWrite() && !fTmp.mkdir())
						throw new Exception("error in making directory" + szEXTENSION_BASE_DIR + "/" + szRet);

					szRet += "/" + szAppName + szFName + ".html";
				}

				// The first four characters of the code become a folder that this method does not
				// create: "ABCD99" gives "CTRY/ABCD/CTRYABCD99.html". A code shorter than four
				// characters throws.
				if (szAppName.equalsIgnoreCase("CTRY")) {
					szRet += "/" + szCode.substring(0, 4) + "/" + szAppName + szCode + ".html";
				}

				if (szAppName.equalsIgnoreCase("DEPT")) {
					szRet += "/" + szAppName + szCode + ".html";
				}
                
				// The first character of the code becomes the folder and the rest goes into the
				// name: "K123" gives "XTGERI/K/XTGERI123.html". An empty code throws.
				if (szAppName.equalsIgnoreCase("XTGERI")) {
					szRet += "/" + szCode.substring(0, 1) + "/" + szAppName + szCode.substring(1, szCode.length()) + ".html";
				}
			}
			return szRet;
		} catch (Exception e) {
            EL.DisplayErrorCode(3000,  " exeception occured " + e.getMessage(), "[HDFile] szExtensionBaseURL");
			HDLog.printDebug("Exception occured in szExtensionBaseURL");
			throw e;
		}
	}
}
