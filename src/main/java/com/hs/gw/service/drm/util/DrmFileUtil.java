package com.hs.gw.service.drm.util;

/**
 * 문서 관련 유틸(File Extention 값을 판별할때 필요함)
 *
 */
public class DrmFileUtil {
    public DrmFileUtil() {
	}
	
    /**
     * File Extention 값을 반환
     * @param szFileName
     * @return String
     */
    public static String szGetExtention(String szFileName) {
		String szExt = null;
		int i = 0;

		// Returns null for a null name or one without a dot. The text after the last dot is
		// returned, so "a.tar.gz" gives "gz" and "a." gives "".
		if (szFileName != null && (szFileName.indexOf(".") > -1)) {

			i = szFileName.lastIndexOf(".");
			szExt = szFileName.substring(i + 1);
		}
		
		return szExt;
	}       
}
