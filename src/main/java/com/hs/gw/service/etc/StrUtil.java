package com.hs.gw.service.etc;

/**
 * DataFormat 관련 Utility 함수 모음
 *
 */
public class StrUtil {
    /**
     * Integer to StringBuffer 변환
     * @param nIVal 정수 값
     * @param nSize 최소길이.  (지정된 길이보다 작으면 앞에 0을 붙이고 크거나 같으면 문자열 그대로 반환)
     * @return StringBuffer
     */
    public static StringBuffer toStringBuf(int nIVal, int nSize) {
		StringBuffer szTmp2 = new StringBuffer();
	    int nStrLen = 0;

		StringBuffer szTmp1 = new StringBuffer(Integer.toString(nIVal));

			//-- szTmp1 문자열의 길이 반환 ---
		nStrLen = szTmp1.length();
		if (nStrLen < nSize) {
			for (int i = 0; i < (nSize-nStrLen); i++) {
				szTmp2.append("0");
			}
		}
		szTmp2.append(szTmp1.toString());
		
		return szTmp2;
	}    
    
    /**
     * Integer to String 변환
     * @param nIVal 정수값
     * @param nSize 최소 길이  (지정된 길이보다 작으면 앞에 0을 붙이고 크거나 같으면 문자열 그대로 반환)
     * @return String
     */
    public static String toString(int nIVal, int nSize) {
		StringBuffer szTmp2 = new StringBuffer();
	    int nStrLen = 0;

		StringBuffer szTmp1 = new StringBuffer(Integer.toString(nIVal));

			//-- szTmp1 문자열의 길이 반환 ---
		nStrLen = szTmp1.length();
		if (nStrLen < nSize) {
			for (int i = 0; i < (nSize-nStrLen); i++) {
				szTmp2.append("0");
			}
		}
		szTmp2.append(szTmp1.toString());

		return szTmp2.toString();
	} 
}
