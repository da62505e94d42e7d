package com.hs.gw.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * 파일/디렉토리 공통 처리.
 */
public class FileUtils {
	static Logger logger = Logger.getLogger(FileUtils.class);

	/** 서버 홈 디렉토리 (phoenix.home) */
	public static String JHOMS_HOME = System.getProperty("phoenix.home");

	/**
	 * '\' 를 '/' 로 바꾸고 끝의 '/' 를 뗀다 (뒤에 "/conf/..." 를 붙여 쓴다). null 은 그대로.
	 */
	public static String adjustPathname(String szPath) {
		if (szPath == null) return null;
		String s = szPath.replace('\\', '/');
		// Strips every trailing '/' but keeps a lone "/", so the root stays the root. For example,
		// "C:\\x\\" becomes "C:/x" and "a/b//" becomes "a/b".
		while (s.length() > 1 && s.endsWith("/"))
			s = s.substring(0, s.length() - 1);
		return s;
	}

	/**
	 * 마지막 구분자 앞까지의 디렉토리 부분. 구분자가 없으면 "".
	 */
	public static String getPath(String szPathname, char sep) {
		int idx = szPathname.lastIndexOf(sep);
		// getPath("a/b/c.txt", '/') gives "a/b". A separator at index 0, as in "/c.txt", also
		// gives "".
		return idx < 0 ? "" : szPathname.substring(0, idx);
	}

	/**
	 * 디렉토리를 (상위까지) 만든다.
	 * @return 0 성공(이미 있으면 포함), 1017 실패
	 */
	public static int makeDir(String szDir) {
		// An empty path succeeds without touching the disk.
		if (szDir.length() == 0) return 0;
		File dir = new File(szDir);
		// isDirectory is checked first because mkdirs returns false when the directory already
		// exists.
		return (dir.isDirectory() || dir.mkdirs()) ? 0 : 1017;
	}

	/**
	 * 임시 디렉토리를 내용과 함께 지운다. null 이거나 지우지 못해도 예외 없이 로그만 남긴다.
	 */
	public static void clearTempDirectory(String szDir) {
		if (szDir == null) return;
		try {
			forceDelete(szDir);
		} catch (IOException e) {
			logger.warn("[FileUtils.clearTempDirectory] " + e.getMessage());
		}
	}

	/**
	 * 파일 또는 디렉토리(내용 포함)를 지운다. 없으면 아무것도 하지 않는다.
	 */
	public static void forceDelete(String szPath) throws IOException {
		delete(new File(szPath));
	}

	private static void delete(File file) throws IOException {
		// listFiles is null for a plain or missing file. Children are emptied first because
		// File.delete removes only empty directories.
		File[] children = file.listFiles();
		if (children != null)
			for (int i = 0; i < children.length; i++)
				delete(children[i]);
		// A path that is already gone is not an error. Any other failed delete throws and stops
		// the walk.
		if (file.exists() && !file.delete())
			throw new IOException("Unable to delete " + file);
	}

	public static void copyFile(File src, File dest) throws IOException {
		File parent = dest.getParentFile();
		// Missing parents are created so the copy into a new directory succeeds. An existing dest
		// is overwritten.
		if (parent != null) parent.mkdirs();
		Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * 디렉토리 아래 모든 파일 크기의 합 (파일이면 그 크기).
	 */
	public static long sizeOfDirectory(String szDir) {
		return sizeOf(new File(szDir));
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		// A plain file ends the recursion with its own length. A missing path gives 0.
		if (children == null) return file.length();
		long size = 0;
		for (int i = 0; i < children.length; i++)
			size += sizeOf(children[i]);
		return size;
	}

	/**
	 * 객체를 직렬화하여 파일로 쓴다.
	 * @return 0 성공, 3000 실패
	 */
	public static int writeFile(Serializable obj, String szPath) {
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(szPath));
			oos.writeObject(obj);
			return 0;
		} catch (IOException e) {
			logger.error("[FileUtils.writeFile] " + szPath + " : " + e.getMessage());
			return 3000;
		} finally {
			try {
				// Closing the object stream also closes the file. A close failure leaves the
				// return code as it is.
				if (oos != null) oos.close();
			} catch (IOException e) {
			}
		}
	}

	public static void closeStream(InputStream is) {
		if (is == null) return;
		try {
			is.close();
		} catch (IOException e) {
		}
	}
}
