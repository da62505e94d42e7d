/*
 * Holds the shared parameters of a folder-management request: the caller's user and department
 * IDs, a management mode, a target folder, a position and a tree type. The constructor fills every
 * field with defaults, so the ID objects are never null. marshal and unmarshal handle only
 * hsUserID, hsDeptID, cMngMode, hsTgtFldrID, cPos and nTreeType, in that order. cAuthMode and the
 * three view fields exist only in the local object and never go on the wire.
 */
package com.hs.gw.service.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * 문서철관리 서비스에서 공통적으로 사용되는 파라메터 정보 캡쉘을 위한 클래스.
 */
public class FldrMngInfo
    implements LengthConst, FldrConst, Serializable, HNetMarshal
{

	static final long serialVersionUID = 6005002000L;

	/** logger */
	static Logger logger = Logger.getLogger(FldrInfo.class);

    public HS_ID               hsUserID;
    public HS_ID               hsDeptID;
    public byte                cMngMode;
    public byte                cAuthMode;
    public HS_ID               hsTgtFldrID;
    public byte                cPos;
    public int                 nTreeType;

    /**
     * Not marshaled, so the receiving side sees this default FldrInfo and zero depth and sequence.
     */
    public FldrInfo        viewParFldrInfo;
    public short            uwViewDepth;
    public int                ulViewSibSeq;

    public FldrMngInfo() {
        hsUserID = new HS_ID(    );

        hsDeptID = new HS_ID(    );

        cMngMode = 0;

        cAuthMode = 51;

        hsTgtFldrID = new HS_ID(    );

        cPos = 0;

        nTreeType = 1;

        viewParFldrInfo = new FldrInfo(    );

        uwViewDepth = 0;

        ulViewSibSeq = 0;
    }

    /**
     * Null arguments keep the empty HS_IDs made by this(); non-null ones are set into those
     * existing objects.
     */
    public FldrMngInfo(HS_ID hsUserID, HS_ID hsDeptID) {
        this(    );
        if (hsUserID != null)
            this.hsUserID.set(hsUserID);
        if (hsDeptID != null)
            this.hsDeptID.set(hsDeptID);
    }

    public boolean isBookmark(    ) {
    	// 트리 유형 4 는 북마크
    	return nTreeType == 4;
    }

	/**
	 * Bookmark인경우 조회 사용자 ID를 돌려준다.
	 */
    public HS_ID getViewUserID(    ) {
    	// With nTreeType 4 this returns the hsUserID field object itself; with the default 1 it
    	// returns a fresh HS_ID(0, 0) on each call.
    	if (isBookmark(    )) {
    		return hsUserID;
    	}
    	else {
    		return new HS_ID(0, 0);	//BOOKMARK가 아닌 경우 빈 USER ID를 돌려준다.
    	}
    }
    
    /**
     * 마샬링을 수행한다.
     */
    public void marshal(OutputStream out) {
        // The write order must match the read order in unmarshal, or every later field is decoded
        // from the wrong bytes.
        MarshalUtils.marshal(out, hsUserID);

        MarshalUtils.marshal(out, hsDeptID);

        MarshalUtils.marshal(out, cMngMode);

        MarshalUtils.marshal(out, hsTgtFldrID);

        MarshalUtils.marshal(out, cPos);
        
        MarshalUtils.marshal(out, nTreeType);
    }

    /**
     * 언마샬링을 수행한다.
     */
    public void unmarshal(InputStream in) {
        // Reads into the HS_ID objects made by the constructor, so those must exist before
        // unmarshal is called.
        hsUserID.unmarshal(in);

        hsDeptID.unmarshal(in);

        cMngMode = MarshalUtils.unmarshalByte(in);

        hsTgtFldrID.unmarshal(in);

        cPos = MarshalUtils.unmarshalByte(in);

        nTreeType = MarshalUtils.unmarshalInt(in);
    }
    /**
     * 바이트 길이.
     */
    public int    getByteLength(    ) {
        // This is a constant that does not follow changes to the fields written by marshal.
        return 30;
    }

    public void setCapacity(int capacity) {
    }

    public int getCapacity() {
        return -1;
    }

    /**
     * 멤버변수를 문자열로 기술한다.(debug용)
     * @return formatted data 문자열
     */
    public String toString(    ) {
         return DumpPublisher.dumpToStringBuffer(this).toString(    );
    }
    /**
     * 멤버변수를 문자열로 기술한다.(debug용)
     * @param szLabel 출력 레이블
     * @return formatted data 문자열
     */
    public String toString(String szLabel) {
        return "___" + szLabel + "_________________________________________\n" +
               toString(    ) +
               "___eof " + szLabel + "_____________________________________\n";
    }
}
