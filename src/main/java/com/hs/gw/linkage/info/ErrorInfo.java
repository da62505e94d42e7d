package com.hs.gw.linkage.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 연계/보고 오류 정보 (7170, 7304, 7312, 7316 의 회신값).
 * errorCode 는 오류 코드(예: 7305 문서수 초과, 7306 면수 초과, 7307 둘 다 초과),
 * errorMsgTitle1/2 는 오류의 세부 내용(예: 건수, 한도).
 * 전송 형식: int errorCode, String(MAX_TITLE) title1, String(MAX_TITLE) title2
 */
public class ErrorInfo implements HNetMarshal {
	final static int MAX_TITLE = 256;

	private int    errorCode;
	/**
	 * Empty defaults let a fresh instance marshal without null titles.
	 */
	private String errorMsgTitle1 = "";
	private String errorMsgTitle2 = "";

	public ErrorInfo() {
	}

	public int getErrorCode() { return errorCode; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	public String getErrorMsgTitle1() { return errorMsgTitle1; }
	public void setErrorMsgTitle1(String s) { errorMsgTitle1 = s; }
	public String getErrorMsgTitle2() { return errorMsgTitle2; }
	public void setErrorMsgTitle2(String s) { errorMsgTitle2 = s; }

	/**
	 * Field order must match unmarshal and getByteLength.
	 */
	public void marshal(OutputStream out) {
		MarshalUtils.marshal(out, errorCode);
		MarshalUtils.marshal(out, errorMsgTitle1, MAX_TITLE);
		MarshalUtils.marshal(out, errorMsgTitle2, MAX_TITLE);
	}

	public void unmarshal(InputStream in) {
		errorCode      = MarshalUtils.unmarshalInt(in);
		errorMsgTitle1 = MarshalUtils.unmarshalString(in, MAX_TITLE);
		errorMsgTitle2 = MarshalUtils.unmarshalString(in, MAX_TITLE);
	}

	public int getByteLength() {
		// Fixed width: 4 bytes for the int plus two 256-byte titles, 516 in all.
		return 4 + MAX_TITLE + MAX_TITLE;
	}

	public void setCapacity(int s) { }
	public int getCapacity() { return -1; }
}
