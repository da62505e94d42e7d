package com.hs.gw.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.gw.service.xml.hox.util.HOXUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

/**
 * The HDDate conversions the callers rest on (DAO binds, "no date", stored ids, parsed and
 * displayed strings, the wire).
 */
class HDDateTest {

	private final HDDate date = new HDDate();

	HDDateTest() {
		// The year counts from 1900 and the month from 0: 124 and 2 give the March 2024 of the
		// comment.
		date.set(124, 2, 5, 14, 7, 9); // 2024-03-05 14:07:09
	}

	@Test
	void sqlTimestampRoundTrip() {
		Timestamp ts = date.toSqlDate();
		assertEquals(date.getTime(), ts.getTime());
		// Equality survives the trip through milliseconds, so no part of the value is lost in the
		// Timestamp.
		assertEquals(date, new HDDate(ts.getTime()));
	}

	@Test
	void noDate() {
		// Zero milliseconds is the value the callers treat as "no date".
		HDDate none = new HDDate(0L);
		// stored and read back through the DB, it is still "not set" for ApprLine/SendProc
		HDDate readBack = new HDDate(none.toSqlDate().getTime());
		assertTrue(readBack.isNull() && readBack.equalDate(new HDDate(0L)) && readBack.isDefaultDate());
		assertTrue(new HDDate(70, 0, 1).isDefaultDate());
		assertEquals("", none.toString()); // ApprovalInfo: empty sign date
		// Zero milliseconds is 1970.01.01 in UTC and east of it, and 1969.12.31 west of it, so
		// either form passes.
		assertTrue(none.toString(1, 1).matches("1970\\.01\\.01|1969\\.12\\.31")); // DefaultQueryBuilder.formatDate
		assertFalse(date.isNull() || date.isDefaultDate() || date.equalDate(none));
	}

	@Test
	void dayOfYearForIds() {
		assertEquals(1, new HDDate(105, 0, 1).getDays());
		// 2004 is a leap year, so December 31 is day 366; day numbers start at 1.
		assertEquals(366, new HDDate(104, 11, 31).getDays());
		// IDManager.getSupID: (year - 100) * 1000 + day of year
		assertEquals(24065, (date.getYear() - 100) * 1000 + date.getDays());
	}

	@Test
	void stringForms() throws Exception {
		assertEquals("2024-03-05T14:07:09", date.toString());
		HDDate parsed = new HDDate();
		HOXUtil.setHDDateValue(parsed, date.toString());
		assertEquals(date, parsed);
		// The T is replaced so the check holds whichever separator getString(2) uses.
		assertEquals("2024-03-05 14:07:09", date.getString(2).replace('T', ' '));
		assertEquals("2024.03.05", date.toString(1, 1));
		assertEquals("2024.03.05 14:07", date.toString(3, 1));
		assertEquals("2024.03.05 14:07:09", date.toSecString(3, 1));
		assertEquals("20240305140709|20240305|2024-03-05|03/05|.03.05",
				date.toString("YYYYMMDDHH24MISS") + "|" + date.toString("YYYYMMDD") + "|" + date.toString("YYYY-MM-DD")
						+ "|" + date.toString("MM/DD") + "|" + date.toString(".MM.DD"));
	}

	@Test
	void wireRoundTrip() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		date.marshal(out);
		// getByteLength must match the bytes marshal writes, or the reader loses its place in the
		// stream.
		assertEquals(date.getByteLength(), out.size());
		// It starts from zero, so equality proves unmarshal filled in every field.
		HDDate back = new HDDate(0L);
		back.unmarshal(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(date, back);
	}
}
