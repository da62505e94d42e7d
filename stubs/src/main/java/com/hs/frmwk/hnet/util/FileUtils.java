// Stand-in for the absent framework's hnet FileUtils: file helpers. An HC20 file is what HC20OutputStream writes:
// the 4 magic bytes "HC20" followed by a java.util.zip deflate (zlib) stream of the content.
package com.hs.frmwk.hnet.util;

import com.hs.frmwk.util.hcomp.HC20OutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;

public class FileUtils {
	public static void compressToHC20File(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src); OutputStream file = new FileOutputStream(dst);
				HC20OutputStream out = new HC20OutputStream(file)) {
			in.transferTo(out);
		}
	}

	public static void compressToHC20File(File file) throws IOException {
		File tmp = new File(file.getPath() + ".hc20tmp");
		compressToHC20File(file, tmp);
		Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static InputStream openHC20(File src) throws IOException {
		InputStream in = new FileInputStream(src);
		if (!Arrays.equals(in.readNBytes(HC20OutputStream.MAGIC.length), HC20OutputStream.MAGIC)) {
			in.close();
			throw new IOException("not an HC20 file: " + src);
		}
		return new InflaterInputStream(in);
	}

	public static void uncompressFromHC20File(File src, File dst) throws IOException {
		try (InputStream in = openHC20(src); OutputStream out = new FileOutputStream(dst)) {
			in.transferTo(out);
		}
	}

	public static void uncompressFromHC20File(File file) throws IOException {
		File tmp = new File(file.getPath() + ".hc20tmp");
		uncompressFromHC20File(file, tmp);
		Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** The first n uncompressed bytes (fewer if the content is shorter). */
	public static byte[] uncompressFromHC20File(File src, int n) throws IOException {
		try (InputStream in = openHC20(src)) {
			return in.readNBytes(n);
		}
	}

	/** Renames, or copies and deletes when a plain rename fails (e.g. across file systems). */
	public static boolean renameTo(File src, File dst) {
		if (src.renameTo(dst))
			return true;
		try {
			Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean startsWith(File file, byte[] magic) {
		try (InputStream in = new FileInputStream(file)) {
			return Arrays.equals(in.readNBytes(magic.length), magic);
		} catch (IOException e) {
			return false;
		}
	}
}
