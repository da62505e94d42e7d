// Stand-in for the DRM vendor's packager MarkAny.MadnJava.madn (used by TMgrDrmUtil): no DRM engine
// is here, so strMadn makes the protected copy of the source file in the folder named by the system
// property "drm.encryptdir", with the policy it was given written as a first header line, and answers
// ISUCCESS followed by the copy's name relative to that folder. Any failure answers a non-success code.
package MarkAny.MadnJava;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class madn {
	public static final String ISUCCESS = "00000";
	static final String IFAIL = "00001";

	public String strMadn(String userId, String sourcePath, String version, int save, int blockCopy, int print,
			int exportCount, int usePeriod, int saveLog, int printLog, int expiredLog, int timeSyncLog, String ddsIp,
			int ddsPort, String ddsZipIp, int ddsZipPort, String contentsId, String fileIndexId, String tableId,
			int type, String hostName, String hostIp) {
		String encDir = System.getProperty("drm.encryptdir");
		File source = new File(sourcePath);
		if (encDir == null || !source.isFile()) {
			return IFAIL;
		}
		new File(encDir).mkdirs();
		String name = "drm_" + source.getName();
		String header = "MADN " + version + " user=" + userId + " save=" + save + " blockCopy=" + blockCopy
				+ " print=" + print + " exportCount=" + exportCount + " period=" + usePeriod + "\n";
		try (OutputStream out = new FileOutputStream(encDir + name)) {
			out.write(header.getBytes(StandardCharsets.UTF_8));
			Files.copy(source.toPath(), out);
		} catch (IOException e) {
			return IFAIL;
		}
		return ISUCCESS + name;
	}
}
