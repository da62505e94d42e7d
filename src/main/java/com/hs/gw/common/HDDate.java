package com.hs.gw.common;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;

/**
 * 서버의 일시 값. java.util.Date 의 규약(년 - 1900, 0 부터 시작하는 월)을 그대로 따른다.
 * "날짜 없음" 은 new HDDate(0L) (또는 1970-01-01) 이다.
 * 전문(wire)에서는 time_t 초를 4 byte int 로 보낸다 (AbsenceInfo 의 날짜와 같은 형식).
 */
public class HDDate extends Date implements HNetMarshal {

	private static final long serialVersionUID = 6005002000L;

	/** 최종 결재자의 기한으로 쓰는 최대 일시 (32bit time_t 범위 안). */
	private static final long MAX_DATE = new Date(137, 11, 31, 23, 59, 59).getTime();

	public HDDate() {
		super();
	}

	public HDDate(long millis) {
		super(millis);
	}

	public HDDate(int year, int month, int day) {
		super(year, month, day);
	}

	/**
	 * Unlike the constructors, this takes a four-digit year and a 1-based month. For example, day
	 * 29 of month 2 is valid only in leap years.
	 */
	public static boolean validate(int year4, int month1, int day) {
		if (month1 < 1 || month1 > 12 || day < 1) {
			return false;
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year4, month1 - 1, 1);
		return day <= cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void set(HDDate date) {
		setTime(date.getTime());
	}

	public void set(long millis) {
		setTime(millis);
	}

	public void set(int year, int month, int day) {
		set(year, month, day, 0, 0, 0);
	}

	public void set(int year, int month, int day, int hour, int min) {
		set(year, month, day, hour, min, 0);
	}

	public void set(int year, int month, int day, int hour, int min, int sec) {
		// The Date constructor is lenient: month 12 or day 32 rolls over into the next year or
		// month instead of failing.
		setTime(new Date(year, month, day, hour, min, sec).getTime());
	}

	/** Calendar 필드(Calendar.DATE, MONTH ...) 단위로 더한다. */
	public void add(int field, int amount) {
		// The default time zone and Calendar are used, so adding a day across a daylight saving
		// change keeps the wall-clock time.
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(field, amount);
		setTime(cal.getTimeInMillis());
	}

	public int getFullYear() {
		return getYear() + 1900;
	}

	/** 1 월 1 일이 1 인 연중 일수. */
	public int getDays() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		return cal.get(Calendar.DAY_OF_YEAR);
	}

	public HDDate getMaxDate() {
		return new HDDate(MAX_DATE);
	}

	public boolean isNull() {
		return getTime() == 0L;
	}

	/** 1970-01-01 (또는 그 이전) 의 "날짜 없음" 값인지. */
	public boolean isDefaultDate() {
		// This uses local time and also treats any time before 1970 as "no date". isNull, by
		// contrast, matches only millisecond 0.
		return getYear() < 70 || (getYear() == 70 && getMonth() == 0 && getDate() == 1);
	}

	/** 날짜 부분(년월일)만 비교한다. */
	public boolean equalDate(HDDate date) {
		return getYear() == date.getYear() && getMonth() == date.getMonth() && getDate() == date.getDate();
	}

	public Timestamp toSqlDate() {
		return new Timestamp(getTime());
	}

	public Timestamp toSqlTimestamp() {
		return new Timestamp(getTime());
	}

	/** ISO 형식 YYYY-MM-DDTHH:MM:SS (HOXUtil.setHDDateValue 가 읽는 형식). 날짜 없음은 "". */
	public String toString() {
		// toString(pattern) does not apply the "no date" rule, so REPORT timestamps are always
		// formatted.
		return isDefaultDate() ? "" : getString(2);
	}

	/** 2: YYYY-MM-DDTHH:MM:SS (유일하게 쓰이는 형식). */
	public String getString(int nFormat) {
		// nFormat is ignored: every value gives the same ISO form.
		return toString("YYYY-MM-DDTHH24:MI:SS");
	}

	/** 1: YYYY.MM.DD, 3: YYYY.MM.DD HH:MM (구분자 형식은 1 = '.' 만 쓰인다). */
	public String toString(int nFormat, int nDelim) {
		// nDelim is ignored. Any nFormat of 3 or more includes hours and minutes.
		return toString(nFormat >= 3 ? "YYYY.MM.DD HH24:MI" : "YYYY.MM.DD");
	}

	/** toString(3, 1) 에 초를 더한 YYYY.MM.DD HH:MM:SS. */
	public String toSecString(int nFormat, int nDelim) {
		return toString("YYYY.MM.DD HH24:MI:SS");
	}

	/** Oracle 식 형식 YYYY MM DD HH24 MI SS, 그 밖의 문자는 그대로. */
	public String toString(String pattern) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pattern.length();) {
			// Tokens are matched in upper case only. "HH" without 24 and a lone "Y" are copied as
			// is. Example: "YYYY.MM.DD" gives a 4-digit year and a 1-based, zero-padded month.
			if (pattern.startsWith("YYYY", i)) {
				sb.append(String.format("%04d", getFullYear()));
				i += 4;
			} else if (pattern.startsWith("HH24", i)) {
				sb.append(String.format("%02d", getHours()));
				i += 4;
			} else if (pattern.startsWith("MM", i)) {
				sb.append(String.format("%02d", getMonth() + 1));
				i += 2;
			} else if (pattern.startsWith("DD", i)) {
				sb.append(String.format("%02d", getDate()));
				i += 2;
			} else if (pattern.startsWith("MI", i)) {
				sb.append(String.format("%02d", getMinutes()));
				i += 2;
			} else if (pattern.startsWith("SS", i)) {
				sb.append(String.format("%02d", getSeconds()));
				i += 2;
			} else {
				sb.append(pattern.charAt(i++));
			}
		}
		return sb.toString();
	}

	public void marshal(OutputStream out) {
		// Milliseconds are dropped. The int cast keeps the seconds exact only within 32-bit range,
		// which MAX_DATE respects.
		MarshalUtils.marshal(out, (int) (getTime() / 1000L));
	}

	public void unmarshal(InputStream in) {
		// Multiplying by a long first keeps the seconds-to-milliseconds conversion from
		// overflowing int.
		setTime(1000L * MarshalUtils.unmarshalInt(in));
	}

	public int getByteLength() {
		return 4;
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}
}
