/*
 * Implements EncriptIF by delegating to FileUtils. Encoding calls compressToHC20File and decoding
 * calls uncompressFromHC20File. The String overloads build File objects from the paths and forward
 * to the matching File overload, or call FileUtils directly.
 */
package com.hs.gw.util.encript;

import com.hs.frmwk.hnet.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class SimpleEncriptedImpl implements EncriptIF {
	static Logger logger = Logger.getLogger(SimpleEncriptedImpl.class);

	public void encode(File file) throws IOException {

		FileUtils.compressToHC20File(file);

	}

	public void encode(String file) throws IOException {
		File tmp;
		tmp = new File(file);

		FileUtils.compressToHC20File(tmp);

	}

	/**
	 * Both paths become File objects and go to encode(File, File), so the String and File pair
	 * forms reach the same FileUtils call.
	 */
	public void encode(String oldFile, String newFile) throws IOException {
		File src = new File(oldFile);
		File dest = new File(newFile);
		encode(src, dest);
	}

	public void encode(File oldFile, File newFile) throws IOException {

		FileUtils.compressToHC20File(oldFile, newFile);
	}

	public void decode(File file) throws IOException {
		FileUtils.uncompressFromHC20File(file);
	}

	public void decode(String file) throws IOException {
		File src = new File(file);
		decode(src);
	}

	/**
	 * Mirrors the String pair form of encode: it forwards to decode(File, File), so both path
	 * forms share one FileUtils call.
	 */
	public void decode(String oldFile, String newFile) throws IOException {
		File src = new File(oldFile);
		File dest = new File(newFile);
		decode(src, dest);

	}

	public void decode(File oldFile, File newFile) throws IOException {
		FileUtils.uncompressFromHC20File(oldFile, newFile);
	}

	private boolean isEncripted(File file) {

		return false;
	}

	/**
	 * Runs a round trip on fixed local paths: it encodes one file into a second, then decodes that
	 * second file into a third.
	 */
	public static void main(String args[]) throws Exception {
		EncriptIF et = new SimpleEncriptedImpl();
		et.encode("f:\\psk2.txt", "f:\\psk.txt");
		et.decode("f:\\psk.txt", "f:\\psk3.txt");
	}
}
