package com.hs.gw.service.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;

import org.apache.log4j.Logger;

/**
 * 폴더 정보 클래스.
 */
public class FldrInfo
    extends    BizObj
    implements FldrCid, LengthConst, TableAttr, FldrConst, HNetMarshal, Serializable
{

	static final long serialVersionUID = 6005002000L;

	/**
     * logger
     */
	static Logger logger = Logger.getLogger(FldrInfo.class);

    /**
     * 필드 이름 배열. 배열의 순서가 CID 번호와 같다.
     */
    private static final String decFNames[] = {
        "hsFldrID",     "szFldrName",   "cFldrType",    "hsParFldrID",
        "uwFldrDepth",  "ulSibSeq",     "cOwnerType",   "hsOwnerID",
        "cOwnerRoleType", "ulApplType",   "ulApplID", "ulApplCode",
        "ulEventType", "ulEventCode",
        "fVerMngFlag",  "szFldrInfoTable",  "szDocInfoTable",   "tCreDate",
        "hsCreUserID",  "tUpdDate",     "hsUpdUserID",  "szYear"
    };
    /**
     * Stays null if the lookup in the static block throws, because the exception is discarded.
     * getDeclaredFields then returns null.
     */
    private static Field[] decFields = null;

    static {
        try {
            decFields =
              ClassUtils.getFields(FldrInfo.class, decFNames);

        } catch (Exception ignored) {}
    }

    /**
     * 해당 클래스에 선언된 Field 들수 리턴한다.
     * @return Field[] : 선언된 Field['s]
     */
    public Field[] getDeclaredFields() {
        // Index i of this array corresponds to CID i, in the same order as decFNames.
        return decFields;
    }

    /**
     * 폴더 ID
     */
    public HS_ID            hsFldrID = null;

    /**
     * 폴더 명
     */
    public String            szFldrName = null;

    /**
     * 폴더 유형
     */
    public byte                cFldrType = '0';

    /**
     * 상위 폴더 ID
     */
    public HS_ID            hsParFldrID = null;

    /**
     * 폴더 깊이
     */
    public short            uwFldrDepth;

    /**
     * 형제 노드 순서
     */
    public int                ulSibSeq;

    /**
     * 소유자 유형
     */
    public byte                cOwnerType = '0';

    /**
     * 소유자 ID
     */
    public HS_ID            hsOwnerID = null;

    /**
     * 소유자 역할 유형
     */
    public byte        cOwnerRoleType = '0';

    /**
     * 애플리케이션 유형
     */
    public int                ulApplType;

    /**
     * Module ID
     */
    public int        ulApplID;

    /**
     * 양식코드
     */
    public int                ulApplCode;

    /**
     * 이벤트 Type
     */
    public int ulEventType;

    /**
     * 이벤트 Code
     */
    public int ulEventCode;

    /**
     * 버전 관리 유형
     */
    public byte                fVerMngFlag = '0';

    /**
     * 폴더 관련 정보를 저장하기 위한 테이블 위치.
     */
    public String            szFldrInfoTable = null;

    /**
     * 문서 관련 정보를 저장하기 위한 테이블 위치.
     */
    public String            szDocInfoTable = null;

    /**
     * 등록 일자
     */
    public HDDate            tCreDate = null;

    /**
     * 등록 사용자 ID
     */
    public HS_ID            hsCreUserID = null;

    /**
     * 갱신 일자
     */
    public HDDate            tUpdDate = null;

    /**
     * 갱신 사용자 ID
     */
    public HS_ID            hsUpdUserID = null;

    /**
     * 년도
     */
    public String            szYear = null;

    /** 폴더 문자열 정보 */
    public FldrStrInfo        fldrStrInfo = null;

    /** 폴더 접근 권한 정보 배열 */
    public ArrayList        aFldrAuthInfo = null;


    /**
     * 폴더 정보 객체생성 및 멤버 초기화.
     */
    public FldrInfo() {
        // One bit per CID, 22 in all, matching the length of decFNames. BITSET in the setters
        // marks which columns were assigned.
        super.bs = new BitSet(22);
        setTableID(7);

        // The HS_ID and HDDate fields are created here because the HS_ID setters and unmarshal
        // write into these existing objects rather than replacing them.
        hsFldrID = new HS_ID();
        szFldrName = new String();
        hsParFldrID = new HS_ID();
        hsOwnerID = new HS_ID();
        szFldrInfoTable = " ";
        szDocInfoTable = " ";
        tCreDate = new HDDate();
        hsCreUserID = new HS_ID();
        tUpdDate = new HDDate();
        hsUpdUserID = new HS_ID();
        // These defaults are what marshal sends for fields never assigned.
        szYear = "9999";

        // fldrStrInfo and aFldrAuthInfo are not in decFNames and are neither marshalled nor
        // unmarshalled, so they never cross the wire with this object.
        fldrStrInfo = new FldrStrInfo();
        aFldrAuthInfo = new ArrayList();
    }

    /**
     * HS_ID 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, HS_ID value)
    {
        // The bit is set before the switch, so it is marked for any CID passed to this overload,
        // including CIDs that fall to default and assign nothing.
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 0:
            // The value is written into the existing field object through set, so the field keeps
            // its own instance.
            hsFldrID.set(value);
            break;
        case 3:
            hsParFldrID.set(value);
            break;
        case 7:
            hsOwnerID.set(value);
            break;
        case 18:
            hsCreUserID.set(value);
            break;
        case 20:
            hsUpdUserID.set(value);
            break;
        default:
            break;
        }
    }
    /**
     * int 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, int value)
    {
        // Only int CIDs 5 and 9 to 13 are assigned. Any other CID still gets its bit set.
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 5:
            ulSibSeq = value;
            break;
        case 9:
            ulApplType = value;
            break;
        case 10:
            ulApplID = value;
            break;
        case 11:
            ulApplCode = value;
            break;
        case 12:
            ulEventType = value;
            break;
        case 13:
            ulEventCode = value;
            break;
        default:
            break;
        }
    }
    /**
     * short 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, short value)
    {
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 4:
            uwFldrDepth = value;
            break;
        default:
            break;
        }
    }
    /**
     * String 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, String value)
    {
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 1:
            // The given reference is stored directly, so a null here replaces the non-null default
            // from the constructor.
            szFldrName = value;
            break;
        case 15:
            szFldrInfoTable = value;
            break;
        case 16:
            szDocInfoTable = value;
            break;
        case 21:
            szYear = value;
            break;
        default:
            break;
        }
    }
    /**
     * byte 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, byte value)
    {
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 2:
            cFldrType = value;
            break;
        case 6:
            cOwnerType = value;
            break;
        case 8:
            cOwnerRoleType = value;
            break;
        case 14:
            fVerMngFlag = value;
            break;
        default:
            break;
        }
    }
    /**
     * HDDate 인수를 셋팅한다.
     * @param CID   구별할 컬럼 ID
     * @param value 셋팅할 값
     */
    public void setAttr(int CID, HDDate value)
    {
        BITSET(CID);        //Set BitSet
        switch (CID) {
        case 17:
            // The caller's HDDate object itself is kept, not written into the existing one, so
            // later changes the caller makes to it show up here.
            tCreDate = value;
            break;
        case 19:
            tUpdDate = value;
            break;
        default:
            break;
        }
    }

    /**
     * 멤버변수명 또는 카람명에 값을 얻는다.
     * @param CID   구별할 컬럼 ID
     * @return 주어진 컬럼ID에 해당하는 멤버변수의 값
     */
    public Object getParamValue(int CID)
    {
        // Returned unchanged for any CID outside 0 to 21.
        Object o = null;

        switch (CID) {
        case 0:
            return hsFldrID.toString();
        case 1:
            return szFldrName;
        case 2:
            // Byte flags come back as one-character strings, for example a cFldrType of '0' gives
            // "0". Numeric fields come back as Integer and IDs as strings.
            return new Character((char)cFldrType).toString();
        case 3:
            return hsParFldrID.toString();
        case 4:
            return new Integer(uwFldrDepth);
        case 5:
            return new Integer(ulSibSeq);
        case 6:
            return new Character((char)cOwnerType).toString();
        case 7:
            return hsOwnerID.toString();
        case 8:
            return new Character((char)cOwnerRoleType).toString();
        case 9:
            return new Integer(ulApplType);
        case 10:
            return new Integer(ulApplID);
        case 11:
            return new Integer(ulApplCode);
        case 12:
            return new Integer(ulEventType);
        case 13:
            return new Integer(ulEventCode);
        case 14:
            return new Character((char)fVerMngFlag).toString();
        case 15:
            return szFldrInfoTable;
        case 16:
            return szDocInfoTable;
        case 17:
            // This dereferences the field, so it relies on tCreDate being non-null.
            return tCreDate.toSqlDate();
        case 18:
            return hsCreUserID.toString();
        case 19:
            return tUpdDate.toSqlDate();
        case 20:
            return hsUpdUserID.toString();
        case 21:
            return szYear;
        default:
            return o;
        }
    }
    /**
     * 마샬링을 수행한다.
     */
    public void marshal(OutputStream out) {
        // Fields are written in CID order, and unmarshal reads them back in exactly this order and
        // at these widths. Any change must be made in both methods and in getByteLength.
        MarshalUtils.marshal(out, hsFldrID);                        // 폴더 ID
        // The width of 120 here must equal the width used in unmarshal.
        MarshalUtils.marshal(out, szFldrName, 120);                 // 폴더 명
        MarshalUtils.marshal(out, cFldrType);                       // 폴더 유형
        MarshalUtils.marshal(out, hsParFldrID);                     // 소속 폴더 ID
        MarshalUtils.marshal(out, uwFldrDepth);        // 폴더 깊이(Level)
        MarshalUtils.marshal(out, ulSibSeq);                        // 형제 폴더간 Order Sequence
        MarshalUtils.marshal(out, cOwnerType);                      // Owner 유형
        MarshalUtils.marshal(out, hsOwnerID);                       // Owner ID
        MarshalUtils.marshal(out, cOwnerRoleType);                  // Owner Role 유형
        MarshalUtils.marshal(out, ulApplType);         // 애플리케이션 유형
        MarshalUtils.marshal(out, ulApplID);           // Module ID
        MarshalUtils.marshal(out, ulApplCode);         // 양식 코드
        MarshalUtils.marshal(out, ulEventType);                     // 이벤트 타입
        MarshalUtils.marshal(out, ulEventCode);                     // 이벤트 코드
        MarshalUtils.marshal(out, fVerMngFlag);           // 버전 관리 유형
        MarshalUtils.marshal(out, szFldrInfoTable, 
                             21);                                   // LINK TABLE ID
        MarshalUtils.marshal(out, szDocInfoTable, 
                             21);                                   // LINK TABLE ID
        MarshalUtils.marshal(out, tCreDate);                     // 등록 일자
        MarshalUtils.marshal(out, hsCreUserID);                       // 등록자
        MarshalUtils.marshal(out, tUpdDate);                     // 갱신 일자
        MarshalUtils.marshal(out, hsUpdUserID);                       // 갱신자
        // The width of 11 must match the read in unmarshal.
        MarshalUtils.marshal(out, szYear, 11);                      // 년도

        if (logger.isDebugEnabled(    )) {
        }
    }

    /**
     * 언마샬링을 수행한다.
     */
    public void unmarshal(InputStream in) {
        // These are read into the existing HS_ID and HDDate objects, so those fields must be
        // non-null before this call.
        hsFldrID.unmarshal(in);
        szFldrName = MarshalUtils.unmarshalString(in, 120);                 // 폴더 명
        cFldrType = MarshalUtils.unmarshalByte(in);                       // 폴더 유형
        hsParFldrID.unmarshal(in);
        uwFldrDepth = MarshalUtils.unmarshalShort(in);    // 폴더 깊이(Level)
        ulSibSeq = MarshalUtils.unmarshalInt(in);                        // 형제 폴더간 Order Sequence
        cOwnerType = MarshalUtils.unmarshalByte(in);                        // Owner 유형
        hsOwnerID.unmarshal(in);
        cOwnerRoleType = MarshalUtils.unmarshalByte(in);                    // CID-cOwnerRoleType
        ulApplType = MarshalUtils.unmarshalInt(in);        // CID-ulApplType
        ulApplID = MarshalUtils.unmarshalInt(in);          // CID-ulApplID
        ulApplCode = MarshalUtils.unmarshalInt(in);        // CID-ulApplCode
        ulEventType = MarshalUtils.unmarshalInt(in);
        ulEventCode = MarshalUtils.unmarshalInt(in);
        fVerMngFlag = MarshalUtils.unmarshalByte(in);              // 버전 관리 유형
        szFldrInfoTable = MarshalUtils.unmarshalString(in,
                                           21);                     // LINK TABLE ID
        szDocInfoTable = MarshalUtils.unmarshalString(in,
                                           21);                     // LINK TABLE ID
        tCreDate.unmarshal(in);
        hsCreUserID.unmarshal(in);
        tUpdDate.unmarshal(in);
        hsUpdUserID.unmarshal(in);
        // szYear is the last field read, which keeps the stream position aligned with marshal's
        // final write.
        szYear = MarshalUtils.unmarshalString(in, 11);                      // 년도

        if (logger.isDebugEnabled(    )) {
        }
    }

    /**
     * 바이트 길이
     */
    public int getByteLength(    ) {
        // 고정된 마샬링 바이트 길이
        return 253;
    }

    /**
     * There is no capacity for this object. setCapacity ignores its argument, and this always
     * reports -1.
     */
    public int getCapacity() {
        return -1;
    }

    public void setCapacity(int cap) {
    }
}
