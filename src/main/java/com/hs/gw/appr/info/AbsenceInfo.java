/*
 * Holds one user's absence record: the absence flag, the delegation state, a start and end date,
 * and the substitute signer, and writes and reads it as a fixed-layout binary record. set() fills
 * the record from string IDs and dates. isAbsence() checks the flag and the date window, and
 * rewrites cSancAltRecv to '3' or '4' when the window has not started or has ended. marshal and
 * unmarshal must handle the same fields in the same order, and getByteLength reports that record's
 * size. equals and hashCode look only at hsID and cAbsFlag.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class AbsenceInfo implements HNetMarshal, ApprConst, LengthConst,
		Serializable {
	static final long serialVersionUID = 6005002000L;
	public HS_ID hsID; // 사용자 ID
	public byte cAbsFlag; // 부재 플래그 '0' : 정상 '1' : 부재
	public byte cSancAltRecv; // 결재대행이므로 '0' 부재 FALSE '1' 부재
	public byte cSancAltRecv1;
	public byte cSancAltRecv2;
	public int nSvrID; // 현 사원이 속해있는 서버 id
	public HDDate tAbsSDate; // 부재 시작일
	public HDDate tAbsEDate; // 부재 종료일
	public short uwNotSancID; // 비결재권자
	public HS_ID hsAltSancUserID; // 결재대행자 ID
	public String szAltSancUserName;
	public String szPosName;
	public String szReason;
	
	static Logger logger = Logger.getLogger(AbsenceInfo.class);

	/**
	 * Every reference field starts non-null, so set() and unmarshal() can fill the HS_ID and
	 * HDDate objects in place, and the flags start as the character '0' (no absence).
	 */
	public AbsenceInfo() {
		hsID = new HS_ID();
		cAbsFlag = '0';
		cSancAltRecv = '0';
		cSancAltRecv1 = '0';
		cSancAltRecv2 = '0';
		nSvrID = -1;
		tAbsSDate = new HDDate();
		tAbsEDate = new HDDate();
		uwNotSancID = 0;
		hsAltSancUserID = new HS_ID();
		szAltSancUserName = "";
		szPosName = "";
		szReason = "";
	}

	/**
	 * Only the character '2' gives true; any other value gives false, including '3' and '4'
	 * written by isAbsence().
	 */
	public boolean isNotAbsenceWithNoApproval() {
		if (this.cSancAltRecv == '2')
			return true;
		else
			return false;
	}

	/**
	 * Checks run in order: flag '0' or a null user ID give false; a start after a fresh HDDate
	 * marks '3' and an end before one marks '4', both returning false; inside the window the
	 * result is true unless cSancAltRecv is '0'. Example: flag '1', a window around the reference
	 * time and cSancAltRecv '1' give true.
	 */
	public boolean isAbsence() {
		if (this.cAbsFlag == '0')
			return false;

		if (hsID.isNullID())
			return false;

		if (this.tAbsSDate.getTime() > (new HDDate()).getTime()) {
			this.cSancAltRecv = '3';
			return false;
		} else if (this.tAbsEDate.getTime() < (new HDDate()).getTime()) {
			this.cSancAltRecv = '4';
			return false;
		} else if (this.cSancAltRecv == '0')
			return false;
		else
			return true;
	}
	/**
	 * Same as the full set() but clears the reason first and passes that empty reason on.
	 */
	public void set(String szUserId, String szUserName, byte cAbsFlag, byte cSancAltRecv1, int nSvrID,
			HDDate tAbsSDate, HDDate tAbsEDate, String szNotSancID, String szAltSancUserID) {
		szReason = "";
		set(szUserId, szUserName, cAbsFlag, cSancAltRecv1, nSvrID, tAbsSDate, tAbsEDate, szNotSancID, szAltSancUserID, szReason);
	}

	public void set(String szUserID, String szUserName, byte cAbsFlag, byte cSancAltRecv1, int nSvrID,
			HDDate tAbsSDate, HDDate tAbsEDate, String szNotSancID, String szAltSancUserID, String szReason) {
		// The supplied user ID must be a decimal integer string, or Integer.parseInt throws before
		// the remaining fields are set.
		hsID.ulSupID = 1;
		hsID.ulID = Integer.parseInt(szUserID);

		this.cAbsFlag = cAbsFlag;
		this.cSancAltRecv = cSancAltRecv1;
		this.nSvrID = nSvrID;

		this.tAbsSDate.set(tAbsSDate);
		this.tAbsEDate.set(tAbsEDate);
		
		this.szReason = szReason;

		logger.debug("[AbsenceInfo] set nat_sanc_id set before : " + szNotSancID);
		// A null szNotSancID leaves uwNotSancID as it was; a value such as " 12 " is trimmed and
		// stored as 12, and a non-numeric or out-of-short-range value is logged and also leaves it
		// unchanged.
		if( szNotSancID != null ) {
			try {
				this.uwNotSancID = Short.parseShort( szNotSancID.trim() );
			} catch(Exception e) {
				logger.error("[AbsenceInfo] set error : " + e.getMessage());
			}
		}
		
		logger.debug("[AbsenceInfo] set nat_sanc_id set after : " + this.uwNotSancID);
		
		// The substitute is recorded only when both the flag and cSancAltRecv are '1', and only
		// then is szAltSancUserID parsed. The szUserName argument is stored as the substitute's
		// name.
		if (cAbsFlag == '1' && this.cSancAltRecv == '1') {
			this.hsAltSancUserID.ulSupID = 1;
			this.hsAltSancUserID.ulID = Integer.parseInt(szAltSancUserID);
			this.szAltSancUserName = szUserName;
		}
	}

	/**
	 * cSancAltRecv1 and cSancAltRecv2 are not written. The string length arguments 32, 20 and 250
	 * must match those in unmarshal.
	 */
	public void marshal(OutputStream out) {
		hsID.marshal(out);
		MarshalUtils.marshal(out, cAbsFlag);
		MarshalUtils.marshal(out, cSancAltRecv);
		MarshalUtils.marshal(out, nSvrID);
		// dates travel as seconds
		MarshalUtils.marshal(out, (int) (tAbsSDate.getTime() / 1000L));
		// Integer division truncates: a time of 1,500 ms is sent as 1 and reads back as 1,000 ms,
		// so the sub-second part is lost.
		MarshalUtils.marshal(out, (int) (tAbsEDate.getTime() / 1000L));
		MarshalUtils.marshal(out, uwNotSancID);
		hsAltSancUserID.marshal(out);
		MarshalUtils.marshal(out, szAltSancUserName,
				32);
		MarshalUtils.marshal(out, szPosName, 20);
		MarshalUtils.marshal(out, szReason, 250);
	}

	public void unmarshal(InputStream in) {
		hsID.unmarshal(in);
		cAbsFlag = MarshalUtils.unmarshalByte(in);
		cSancAltRecv = MarshalUtils.unmarshalByte(in);
		nSvrID = MarshalUtils.unmarshalInt(in);
		// Multiplying by the long 1000L keeps the product in long; an int product would overflow
		// for present-day second counts.
		tAbsSDate.set(1000L * MarshalUtils.unmarshalInt(in));
		tAbsEDate.set(1000L * MarshalUtils.unmarshalInt(in));
		uwNotSancID = MarshalUtils.unmarshalShort(in);
		hsAltSancUserID.unmarshal(in);
		szAltSancUserName = MarshalUtils.unmarshalString(
				in, 32);
		szPosName = MarshalUtils.unmarshalString(in, 20);
		szReason = MarshalUtils.unmarshalString(in, 250);
	}

	/**
	 * The fixed size must be kept in step with the fields written by marshal.
	 */
	public int getByteLength() {
		return 334;
	}

	public void setCapacity(int capacity) {
		// fixed-length record; capacity is not used
	}

	public int getCapacity() {
		return -1;
	}
	
	/**
	 * Only the user ID and the absence flag decide equality: two records for the same user with
	 * the same flag are equal even when their dates or substitutes differ.
	 */
	public boolean equals(Object o) {
		if( this == o ) return true;
		if( null == o || this.getClass() != o.getClass() ) return false;
		
		final AbsenceInfo obj = (AbsenceInfo) o;
		
		if( this.cAbsFlag != obj.cAbsFlag ) return false;
		if( null == hsID && null == obj.hsID ) return true;
		else if( hsID.equals( obj.hsID ) ) return true;
		else return false;
	}
	
	/**
	 * Uses the same two fields as equals, so equal records get equal hash codes.
	 */
	public int hashCode() {
		int result;
		
		result = ( hsID != null ? hsID.hashCode() : 0 );
		result = 29 * result + this.cAbsFlag;
		
		return result;
	}

}
