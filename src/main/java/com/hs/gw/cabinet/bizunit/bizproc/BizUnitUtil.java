package com.hs.gw.cabinet.bizunit.bizproc;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 업무단위 파일 로딩 유틸리티.
 * Files to load are uploaded to ${phoenix.home}/bizunit/; before a load is sent to the other servers a copy
 * is kept in ${phoenix.home}/bizunit/backup/.
 */
public class BizUnitUtil {
	static Logger logger = Logger.getLogger(BizUnitUtil.class);

	/** 전역(GLOBAL) 업무단위의 처리과ID */
	public static final String GLOBAL_DEPT_ID = "00000655370000000101";

	/** 로딩 파일 한 줄의 필드 구분자 (분류체계 로딩 파일과 같다) */
	public static final char FIELD_DELIM = ',';

	/**
	 * The directory is resolved from the phoenix.home system property on every call. With the
	 * property unset, this is the relative path "bizunit" under the working directory.
	 */
	public static File getLoadDir() {
		return new File(System.getProperty("phoenix.home"), "bizunit");
	}

	/** Path of a file to load in the load directory; null for an empty name or one that leaves the directory. */
	public static String getFilePathToLoad(String szFileName) {
		// Refusing both separators and the exact name ".." keeps the path inside the load
		// directory. A name such as "a..b" is still accepted.
		if (null == szFileName || szFileName.trim().length() == 0 || szFileName.indexOf('/') >= 0
				|| szFileName.indexOf('\\') >= 0 || szFileName.equals("..")) {
			logger.error("[BizUnitUtil.getFilePathToLoad] Invalid file name : " + szFileName);
			return null;
		}
		File dir = getLoadDir();
		// The directory is created here, so a caller that writes to the returned path finds it in
		// place.
		dir.mkdirs();
		return new File(dir, szFileName.trim()).getPath();
	}

	/** The file if it exists, else null. */
	public static File getLoadBizUnitFile(String szPath) {
		if (null == szPath)
			return null;
		File file = new File(szPath);
		return file.isFile() ? file : null;
	}

	public static File getLoadBizUnitFile(BizUnitLoadMetaInfo mi) {
		return getLoadBizUnitFile(getFilePathToLoad(mi.szFileName));
	}

	/** Copies the file into the backup directory and returns the copy's path ("" when it cannot). */
	public static String getBackupFilepath(File file) {
		if (null == file)
			return "";
		File bkDir = new File(getLoadDir(), "backup");
		bkDir.mkdirs();
		// The copy keeps the source's file name, so a later backup of a file with the same name
		// replaces the earlier one.
		File bk = new File(bkDir, file.getName());
		try {
			Files.copy(file.toPath(), bk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.error("[BizUnitUtil.getBackupFilepath] Cannot copy " + file, e);
			return "";
		}
		return bk.getPath();
	}

	/** Moves an existing file at the path aside (name.yyyyMMddHHmmssSSS) so that a received file does not overwrite it. */
	public static void makeAvoidOverlapping(String szPath) {
		File file = new File(szPath);
		if (file.exists()) {
			// The stamp has 17 digits, down to the millisecond, so successive moves of one path
			// get different names.
			String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
			file.renameTo(new File(szPath + "." + stamp));
		}
	}

	/** True when the code is one of the GLOBAL business units (kept under GLOBAL_DEPT_ID). */
	public static boolean isGlobalBizUnit(String szBizUnitCD) {
		// A unit counts as GLOBAL only when the lookup returns 0, that is, when a row exists under
		// GLOBAL_DEPT_ID. Any other code, including 7225, gives false. The connection is closed
		// even if the lookup throws.
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return 0 == DAOFactory.getDAOFactory().getBizUnitFindDAO()
					.getBizUnitInfo(tm, szBizUnitCD, new HS_ID(GLOBAL_DEPT_ID), new BizUnitInfo());
		} finally {
			tm.closeConnection();
		}
	}

	/**
	 * Fills a business unit from one line of a load file:
	 * BIZUNITCD,BIZUNITNAME,BIZUNITDESC,KEEPPERIOD,KEEPPERIODCAUSE,KEEPMETHOD,KEEPPLACE,PROVISIONFLAG,KEYWORD1,KEYWORD2,KEYWORD3
	 * and for BizUnitInfo2 further CHRG_NM,BIZ_CL,OPEN_FL,WAR_MNG_CL,PRSRV_FL,RLTN_LAW.
	 * Flags are one character. Returns 3000 for a line with another field count or an empty code.
	 */
	public static int parseRecord(String szRecord, BizUnitInfo info) {
		// Limit -1 keeps trailing empty fields. "A" followed by ten commas therefore still counts
		// 11 fields; the default limit would drop them and fail the count check.
		String[] f = szRecord.split(String.valueOf(FIELD_DELIM), -1);
		boolean v2 = info instanceof BizUnitInfo2;
		// A value that contains the delimiter shifts the count, which is why formatRecord writes
		// such commas as spaces.
		if (f.length != (v2 ? 17 : 11) || f[0].trim().length() == 0)
			return 3000;
		info.szBizUnitCD = f[0].trim();
		info.szBizUnitName = f[1].trim();
		info.szBizUnitDesc = f[2].trim();
		info.szKeepingPeriod = f[3].trim();
		info.szKeepingPeriodCause = f[4].trim();
		// An empty flag keeps the value already in info, which is the constructor default for a
		// fresh info. Only the first character of a longer flag is kept, so " 2x" gives '2'.
		info.fKeepingMethod = flag(f[5], info.fKeepingMethod);
		info.fKeepingPlace = flag(f[6], info.fKeepingPlace);
		info.fProvisionFlag = flag(f[7], info.fProvisionFlag);
		info.szKeyword1 = f[8].trim();
		info.szKeyword2 = f[9].trim();
		info.szKeyword3 = f[10].trim();
		if (v2) {
			BizUnitInfo2 info2 = (BizUnitInfo2) info;
			info2.szChrgNm = f[11].trim();
			info2.fBizCl = flag(f[12], info2.fBizCl);
			info2.fOpenFl = flag(f[13], info2.fOpenFl);
			info2.fWarMngCl = flag(f[14], info2.fWarMngCl);
			info2.fPrsrvFl = flag(f[15], info2.fPrsrvFl);
			info2.szRltnLaw = f[16].trim();
		}
		return 0;
	}

	/** The load-file line of a business unit (inverse of parseRecord). */
	public static String formatRecord(BizUnitInfo info) {
		// The field order must match parseRecord's indexes 0 to 10 and 11 to 16, or an exported
		// file will not load back.
		StringBuilder sb = new StringBuilder(info.szBizUnitCD);
		Object[] f = { info.szBizUnitName, info.szBizUnitDesc, info.szKeepingPeriod, info.szKeepingPeriodCause,
				(char) info.fKeepingMethod, (char) info.fKeepingPlace, (char) info.fProvisionFlag,
				info.szKeyword1, info.szKeyword2, info.szKeyword3 };
		for (Object o : f)
			sb.append(FIELD_DELIM).append(field(o));
		if (info instanceof BizUnitInfo2) {
			BizUnitInfo2 i2 = (BizUnitInfo2) info;
			Object[] f2 = { i2.szChrgNm, (char) i2.fBizCl, (char) i2.fOpenFl, (char) i2.fWarMngCl, (char) i2.fPrsrvFl, i2.szRltnLaw };
			for (Object o : f2)
				sb.append(FIELD_DELIM).append(field(o));
		}
		return sb.toString();
	}

	private static String field(Object o) {
		// A null value is written empty. A comma inside a value becomes a space to keep the field
		// count, so "a,b" loads back as "a b".
		return null == o ? "" : String.valueOf(o).replace(FIELD_DELIM, ' ');
	}

	private static byte flag(String s, byte dflt) {
		s = s.trim();
		// The char is narrowed to a byte, so only single-byte characters keep their value.
		return s.length() == 0 ? dflt : (byte) s.charAt(0);
	}
}
