package com.hs.gw.common.calendar;

import java.time.LocalDate;

import com.hs.gw.common.HDDate;

/**
 * 양력과 (한국) 음력 사이의 변환. 음력 1971 ~ 2040 년을 다룬다.
 * LunarDate 는 HDDate 와 같이 년 - 1900, 0 부터 시작하는 월이며 윤달 표시는 없다:
 * 윤달의 날짜는 같은 번호의 달로 돌려주고, 음력에서 양력으로는 평달로 바꾼다.
 */
public class LuniSolar {

	private static final int FIRST_YEAR = 1971;

	/** 음력 1971 년 1 월 1 일 (1971-01-27) 의 1970-01-01 부터의 일수. */
	private static final long FIRST_NEW_YEAR = 391;

	/**
	 * 음력 한 해에 하나: bit 0..12 는 그 해 i 번째 달(윤달 포함 순서)이 30 일이면 1, 29 일이면 0,
	 * bit 13.. 은 윤달이 뒤따르는 달의 번호(1..12, 없으면 0).
	 * 합삭과 중기의 시각(KST, UTC+9)을 천문 계산으로 구해 만든 표이다: 동지가 든 달이 11 월,
	 * 두 동지 달 사이가 13 달이면 중기가 없는 첫 달이 윤달.
	 */
	private static final int[] YEAR_INFO = {
		0x0b752, 0x00752, 0x00725, 0x0964b, 0x00a4b, 0x112ab, 0x002ad, 0x0056b, 0x0cb69,
		0x00da9, 0x00d92, 0x09b25, 0x00d25, 0x15a4d, 0x00a56, 0x002b6, 0x0d5ad, 0x006d4,
		0x00da9, 0x0bd92, 0x00e92, 0x00d26, 0x06a56, 0x00a57, 0x112b6, 0x00b5a, 0x006d4,
		0x0aec9, 0x00749, 0x00693, 0x09527, 0x0052b, 0x00a5b, 0x0555a, 0x0036a, 0x0fb55,
		0x00ba4, 0x00b49, 0x0ba93, 0x00a95, 0x0052d, 0x06a5d, 0x00aad, 0x135aa, 0x005d2,
		0x00da5, 0x0bd4a, 0x00d4a, 0x00a95, 0x0952d, 0x00556, 0x00ab5, 0x055aa, 0x006d2,
		0x0cea5, 0x00ea5, 0x00e4a, 0x0ac96, 0x00c9b, 0x0055a, 0x06ad5, 0x00b69, 0x17752,
		0x00752, 0x00b25, 0x0d64b, 0x00a4b, 0x004ab, 0x0a55b, 0x0056d
	};

	public static LunarDate getLunarDate(HDDate solar) {
		// Day offset from lunar new year 1971. A date before it is negative, skips the loop and
		// reaches the exception.
		long day = LocalDate.of(solar.getFullYear(), solar.getMonth() + 1, solar.getDate()).toEpochDay() - FIRST_NEW_YEAR;
		for (int y = 0; day >= 0 && y < YEAR_INFO.length; y++) {
			int leap = YEAR_INFO[y] >> 13;
			// A leap year has 13 months, indexed in calendar order with the leap month counted.
			for (int i = 0; i < (leap == 0 ? 12 : 13); i++) {
				int len = monthLength(YEAR_INFO[y], i);
				if (day < len) {
					// Indices after the leap month shift back by one. With leap 4, index 4 (the
					// leap month) and index 3 both give month 3, the 0-based 4th month.
					return new LunarDate(FIRST_YEAR - 1900 + y, (leap != 0 && i >= leap) ? i - 1 : i, (int) day + 1,
							solar.getHours(), solar.getMinutes(), solar.getSeconds());
				}
				day -= len;
			}
		}
		throw new IllegalArgumentException("out of range: " + solar.toString("YYYY-MM-DD"));
	}

	public static HDDate getSolarDate(LunarDate lunar) {
		int y = lunar.getYear() + 1900 - FIRST_YEAR;
		if (y < 0 || y >= YEAR_INFO.length) {
			throw new IllegalArgumentException("out of range: " + lunar);
		}
		// Start on the requested day of the month. Whole years, then whole months, are added
		// below.
		long day = FIRST_NEW_YEAR + lunar.getDate() - 1;
		for (int j = 0; j < y; j++) {
			for (int i = 0; i < ((YEAR_INFO[j] >> 13) == 0 ? 12 : 13); i++) {
				day += monthLength(YEAR_INFO[j], i);
			}
		}
		int leap = YEAR_INFO[y] >> 13;
		// With leap 4, months 4 and up sit one index later. The leap month itself can't be chosen,
		// so a date always maps through the regular month.
		int index = (leap != 0 && lunar.getMonth() >= leap) ? lunar.getMonth() + 1 : lunar.getMonth();
		for (int i = 0; i < index; i++) {
			day += monthLength(YEAR_INFO[y], i);
		}
		LocalDate d = LocalDate.ofEpochDay(day);
		HDDate solar = new HDDate();
		solar.set(d.getYear() - 1900, d.getMonthValue() - 1, d.getDayOfMonth(), lunar.getHours(), lunar.getMinutes(), lunar.getSeconds());
		return solar;
	}

	private static int monthLength(int info, int i) {
		// Bit i of the year entry picks 30 or 29 days for the i-th month.
		return (info >> i & 1) == 1 ? 30 : 29;
	}
}
