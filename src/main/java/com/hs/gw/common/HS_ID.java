package com.hs.gw.common;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * HiWARE 시스템에서 사용하는 개체를 식별하는 IDential ID
 */
public class HS_ID implements HNetMarshal, LengthConst, Serializable {
    /**
     * Changing this value makes HS_ID objects serialized earlier fail to deserialize.
     */
    final static long serialVersionUID = 6005002000L;

    // 상위 개체 IDential ID
    public int ulSupID;

    // 개체 IDential ID
    public int ulID;

    public HS_ID() {
        // The default is the null ID (0, 0), for which isNullID returns true.
        this(0, 0);
    }

    /**
     * HS_ID 변수들을 복사한다.
     *
     * @param otherID
     *            HS_ID 변수
     */
    public HS_ID(HS_ID otherID) {
        set(otherID);
    }

    /**
     * HS_ID 변수들을 설정한다.
     *
     * @param nSupID
     *            상위 개체 ID
     * @param nID
     *            개체 ID
     */
    public HS_ID(int nSupID, int nID) {
        set(nSupID, nID);
    }

    /**
     * 문자열 IDential ID
     *
     * @param othID
     *            문자열 ID
     */
    public HS_ID(String othID) {
        set(othID);
    }

    /**
     * HS_ID 변수들을 설정한다.
     *
     * @param nSupID
     *            상위 개체 ID
     * @param nID
     *            개체 ID
     */
    public void set(int nSupID, int nID) {
        ulSupID = nSupID;
        ulID = nID;
    }

    /**
     * HS_ID 변수들을 NULL로 설정한다.
     */
    public void setNullID() {
        ulSupID = 0;
        ulID = 0;
    }

    /**
     * HS_ID 변수들을 설정한다.
     *
     * @param otherID
     *            HS_ID 변수
     */
    public void set(HS_ID otherID) {
        // A null argument leaves both fields unchanged, unlike set(String), which resets them to
        // (0, 0).
        if (otherID != null) {
            set(otherID.ulSupID, otherID.ulID);
        }
    }

    /**
     * 문자열을 설정한다.
     *
     * @param othID
     *            String.
     */
    public void set(String othID) {
        // Accepts the 20-character form from toString(), e.g. "00000000010000000005" gives (1, 5),
        // or the dotted form from toString('.'), e.g. "1.5". A 20-character string takes the
        // fixed-width path even if it has a dot. Null or any other form gives (0, 0), and
        // non-numeric parts throw NumberFormatException.
        if (othID != null) {
            int idxDot = -1;
            if (20 == othID.length()) {
                set(Integer.parseInt(othID.substring(0, 10)), Integer.parseInt(othID.substring(10,
                        20)));
            } else if ((idxDot = othID.indexOf('.')) != -1) {
                set(Integer.parseInt(othID.substring(0, idxDot)), Integer.parseInt(othID
                        .substring(idxDot + 1)));
            } else {
                set(0, 0);
            }
        } else {
            set(0, 0);
        }
    }

    /**
     * 두개의 HS_ID를 비교한다.
     *
     * @param otherID
     *            임의의 HS_ID변수
     * @return 두개의 HS_ID 값이 일치하면 true, 그렇지 않으면 false
     */
    public boolean equals(HS_ID otherID) {
        if (otherID != null) {
            return equals(otherID.ulSupID, otherID.ulID);
        } else {
            return false;

        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof HS_ID)) {
            return false;
        } // end if

        final HS_ID otherID = (HS_ID)obj;
        if (ulID != otherID.ulID) {
            return false;
        } // end if

        if (ulSupID != otherID.ulSupID) {
            return false;
        } // end if

        return true;
    }

    /**
     * Uses both fields, like equals(Object), and the two must stay in step; e.g. (1, 5) gives 29 *
     * 1 + 5 = 34.
     */
    public int hashCode() {
        int result;
        result = ulSupID;
        result = 29 * result + ulID;
        return result;
    }

    /**
     * 두개의 HS_ID 값을 비교한다.
     *
     * @param othID
     *            임의의 HS_ID 문자열
     * @return 두개의 HS_ID 값이 일치하면 true, 그렇지 않으면 false
     */
    public boolean equals(String othID) {
        // Parses like set(String), so null or an unrecognized string matches only the null ID. A
        // bare null argument needs a cast, because the HS_ID and String overloads both fit.
        if (othID != null) {
            int idxDot = -1;

            if (20 == othID.length()) {
                return equals(Integer.parseInt(othID.substring(0, 10)), Integer.parseInt(othID
                        .substring(10, 20)));
            }

            if ((idxDot = othID.indexOf('.')) != -1) {
                return equals(Integer.parseInt(othID.substring(0, idxDot)), Integer.parseInt(othID
                        .substring(idxDot + 1)));
            }

            return equals(0, 0);
        } else {
            return equals(0, 0);
        }
    }

    /**
     * 두개의 HS_ID 값을 비교한다.
     *
     * @param nSupID
     *            임의의 상위 개체 ID
     * @param nID
     *            임의의 개체 ID
     * @return 두개의 HS_ID 값이 일치하면 true, 그렇지 않으면 false
     */
    public boolean equals(int nSupID, int nID) {
        return (ulSupID == nSupID) && (ulID == nID);
    }

    /**
     * HS_ID 값이 NULL인지 판정한다.
     *
     * @return NULL이면 true, 아니면 false
     */
    public boolean isNullID() {
        return (ulSupID == 0) && (ulID == 0);
    }

    /**
     * HS_ID 값이 사용자 ID를 나타내는지 판정한다.
     *
     * @return 사용자이면 true, 아니면 false
     */
    public boolean isUserID() {
        // IDs that pass isAdminID also pass this check, and IDs that pass isRootID also pass
        // isDeptID.
        return ulSupID == 1;
    }

    /**
     * HS_ID 값이 부서 ID를 나타내는지 판정한다.
     *
     * @return 부서이면 true, 아니면 false
     */
    public boolean isDeptID() {
        return (ulSupID == 65537);
    }

    /**
     * HS_ID 값이 그룹 ID를 나타내는지 판정한다.
     *
     * @return 그룹이면 true, 아니면 false
     */
    public boolean isGroupID() {
        return (ulSupID == 65538);
    }

    /**
     * HS_ID 값이 최상위 조직 ID를 나타내는지 판정한다.
     *
     * @return 최상위 부서이면 true, 아니면 false
     */
    public boolean isRootID() {
        return (ulSupID == 65537) && (ulID == 101);
    }

    /**
     * HS_ID 값이 시스템 관리자의 ID를 나타내는지 판정한다.
     *
     * @return 관리자이면 true, 아니면 false
     */
    public boolean isAdminID() {
        return (ulSupID == 1) && (ulID == 1);
    }

    public String toString() {
        // Each field is padded to 10 digits, giving 20 characters that set(String) reads back;
        // e.g. (1, 5) gives "0000000001" then "0000000005". Only non-negative values keep the
        // length at 20.
        DecimalFormat fmt = new DecimalFormat("0000000000");
        return new StringBuffer().append(fmt.format(ulSupID)).append(fmt.format(ulID)).toString();
    }

    public String toString(char delim) {
        return new StringBuffer().append(ulSupID).append(delim).append(ulID).toString();
    }

    public String toOrgString() {
        // Uses nine digits of ulID only and drops ulSupID; e.g. ulID 101 gives "000000101".
        DecimalFormat fmt = new DecimalFormat("000000000");
        return fmt.format(ulID);
    }

    /**
     * The field order must match unmarshal and the 8 bytes reported by getByteLength.
     */
    public void marshal(OutputStream out) {
        MarshalUtils.marshal(out, ulSupID);
        MarshalUtils.marshal(out, ulID);
    }

    public void unmarshal(InputStream in) {
        ulSupID = MarshalUtils.unmarshalInt(in);
        ulID = MarshalUtils.unmarshalInt(in);
    }

    public int getByteLength() {
        return 8;
    }

    public void setCapacity(int capacity) {
    }

    public int getCapacity() {
        // The size is fixed, so capacity is reported as -1 and setCapacity ignores its argument.
        return -1;
    }

    /**
     * Integer division; e.g. ulSupID 1234567 gives 12.
     */
    public int getSvrID()
    {
        // hs_id에서 서버id를 추출한다.
        return (ulSupID / 100000);
    }

    public int getDocumentType()
    {
        // hs_id에서 문서유형을 가져온다.
        int nDocumentType = -1;

        // This local hides the field, so the field is read through this.ulID.
        int ulID = 0;
        ulID = this.ulID;

        // 50번대부터 90번대까지는 결재 문서로 동일하게 처리한다.
        ulID = this.ulID % 100;
        // Uses the last two digits of ulID; e.g. 1234 gives 34 and 1275 gives 50. A negative ulID
        // gives a negative remainder, which is returned unchanged.
        if (ulID >= 50 && ulID < 100)
            nDocumentType = 50;
        else
            nDocumentType = ulID;

        return nDocumentType;
    }

    public int getSequence()
    {
        // Drops the last two digits; e.g. 1275 gives 12.
        return (ulID / 100);
    }

    // 연도에 관한 부분을 가져온다.
    public int getProdYear()
    {
        // e.g. ulSupID 1234567 gives 1234, and 1234 % 100 gives 34.
        int tmp = (ulSupID / 1000);
        return (tmp % 100);
    }

    public HS_ID getApprID()
    {
        // Zeroes the last two digits in a new object, e.g. 1275 becomes 1200; this object is not
        // changed.
        int ulID = this.ulID / 100 * 100;
        HS_ID apprID = new HS_ID(ulSupID, ulID);
        return apprID;
    }
}
