package com.hs.gw.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * 파일 생성과 스트림 정리(닫기 실패는 무시, null 허용).
 */
public class IOUtils {

	/**
	 * 상위 디렉토리까지 만들고 빈 파일을 만든다. 이미 있으면 그대로 둔다.
	 * 만들지 못해도 File 을 돌려주며, 실패는 파일을 열 때 드러난다.
	 */
	public static File createFile(String szPath) {
		File file = new File(szPath);
		File parent = file.getParentFile();
		if (parent != null) parent.mkdirs();
		try {
			// The false result for an existing file and any IOException are both dropped.
			file.createNewFile();
		} catch (IOException e) {
		}
		return file;
	}

	public static void shutdownReader(BufferedReader reader) {
		if (reader == null) return;
		try {
			reader.close();
		} catch (IOException e) {
		}
	}

	public static void shutdownWriter(PrintWriter writer) {
		// PrintWriter.close throws no IOException, so no try is needed.
		if (writer != null) writer.close();
	}

	public static void shutdownStream(InputStream is) {
		if (is == null) return;
		try {
			is.close();
		} catch (IOException e) {
		}
	}
}
