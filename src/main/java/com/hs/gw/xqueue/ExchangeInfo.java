package com.hs.gw.xqueue;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 문서유통(교환) 문서 정보. 4820/6502 의 요청값이고, 10010 목록의 항목이다.
 * 전송 형식(238 byte): 교환ID, 송신시스템ID, 문서유형(short), 상태, 통보순번, 서버ID(int), 폴더ID, 제목(200).
 */
public class ExchangeInfo implements HNetMarshal, Serializable {
	static final long serialVersionUID = 1L;

	public HS_ID hsExchangeID = new HS_ID();	// 교환 문서 ID (결재 처리 변수 "Exchange System")
	public HS_ID hsSsyscdID = new HS_ID();		// 송신 시스템 ID
	public short uwDocTpNo;						// 문서 유형 번호
	public int ulStatus;						// 처리 상태
	public int ulSqNo;							// 마지막 통보 순번
	public int ulServerID;						// 문서를 가진 서버
	public HS_ID hsFldrID = new HS_ID();		// 문서를 담는 문서유통 폴더
	public String szTitle = "";					// 제목

	/**
	 * The order of fields here must match unmarshal and the 238-byte layout. Reordering changes
	 * the wire format.
	 */
	public void marshal(OutputStream out) {
		hsExchangeID.marshal(out);
		hsSsyscdID.marshal(out);
		MarshalUtils.marshal(out, uwDocTpNo);
		MarshalUtils.marshal(out, ulStatus);
		MarshalUtils.marshal(out, ulSqNo);
		MarshalUtils.marshal(out, ulServerID);
		hsFldrID.marshal(out);
		MarshalUtils.marshal(out, szTitle, 200);
	}

	public void unmarshal(InputStream in) {
		hsExchangeID.unmarshal(in);
		hsSsyscdID.unmarshal(in);
		uwDocTpNo = MarshalUtils.unmarshalShort(in);
		ulStatus = MarshalUtils.unmarshalInt(in);
		ulSqNo = MarshalUtils.unmarshalInt(in);
		ulServerID = MarshalUtils.unmarshalInt(in);
		hsFldrID.unmarshal(in);
		szTitle = MarshalUtils.unmarshalString(in, 200);
	}

	public int getByteLength() {
		// The size is fixed: three HS_IDs plus a short, three ints and the 200-byte title. 24 + 2
		// + 12 + 200 = 238, so update this if a field changes.
		return 238;
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}
}
