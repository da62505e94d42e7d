package com.hs.gw;

/**
 * 처리 결과 코드(rc) 판정. 0 이 성공, 그 밖의 값은 실패이다.
 */
public class GWConstants {

	/**
	 * Zero is the only success code; every other value, negative ones included, counts as a
	 * failure.
	 */
	public static boolean isSuccess(int rc) {
		return rc == 0;
	}

	public static boolean isFail(int rc) {
		return rc != 0;
	}
}
