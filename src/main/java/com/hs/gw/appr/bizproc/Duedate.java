/*
 * Computes a due date by adding a number of hours to a start time while skipping holidays and
 * weekends that a Holiday instance reports. getDuedate first moves a start at or after 18:00 to
 * 09:00 on the next day. It then builds Holiday from that adjusted date, adds whole working days,
 * and finally adds the remaining hours.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.util.Calendar;

import org.apache.log4j.Logger;

// duedate를 구하기 위한 class

public class Duedate
{
	final static Logger logger = Logger.getLogger(com.hs.gw.appr.bizproc.Duedate.class);
	/**
	 * A copy of the constructor's date, so changing it in setStartDate does not alter the caller's
	 * object.
	 */
	private HDDate startDate = null;
	private Holiday holiday = null;
	private HS_ID deptID = null;
	private HS_ID userID = null;
	private int dueHours;
	
	public Duedate(HDDate date, HS_ID userID, HS_ID deptID, int dueHours)
	{
		this.startDate = new HDDate();
		startDate.set(date);
		this.deptID = deptID;
		this.userID = userID;
		this.dueHours = dueHours;
	}
	public HDDate getDuedate() throws Exception
	{
		// Must run before Holiday is built, because Holiday uses this date to decide whether to
		// reload and which year a holiday falls in.
		setStartDate();
		this.holiday = new Holiday(this.startDate);
		return computeDuedate(startDate);
	}

	private void setStartDate()
	{
		// Example: a start at 19:30 on a Friday becomes Saturday at 09:00; the day loop then skips
		// the weekend.
		if (startDate.getHours()>=18)
		{
			startDate.add(Calendar.DATE, 1);
			startDate.set(startDate.getYear(), startDate.getMonth(), startDate.getDate(), 9, 00);
		}
	}
	
	private HDDate computeDuedate(HDDate date) throws Exception
	{
		if (logger.isDebugEnabled()) logger.debug("Duedate.computeDuedate Start : "+ date.toString());
		HDDate tmpDate = new HDDate();
		tmpDate.set(date);
		// Example: 50 due hours gives 2 working days and 2 extra hours.
		int days = dueHours/24;
		int hours = dueHours%24;
		tmpDate = computeDay(tmpDate, days);
		tmpDate = computeHours(tmpDate, hours);
		return tmpDate;
	}
	
	private HDDate computeDay(HDDate date, int days) throws Exception
	{
		int i=0;
		HDDate tmpDate = new HDDate();
		tmpDate.set(date);
		// Each step adds one calendar day, but only days that are neither holiday nor weekend are
		// counted. Starting on a Friday with days = 1, Saturday and Sunday are passed over and the
		// result is Monday. With days = 0 the date is returned unchanged.
		while (i<days)
		{
			tmpDate.add(Calendar.DATE, 1);
			if ( !holiday.isHoliday(tmpDate) && !holiday.isWeekend(tmpDate))
			{
				i++;
			}
		}
		return tmpDate;
	}

	private HDDate computeHours(HDDate date, int hours) throws Exception
	{
		int i=0;
		HDDate tmpDate = new HDDate();
		tmpDate.set(date);
		// Hours are added on the clock with no working-hour limit; if the result falls on a
		// holiday or weekend, it moves forward one whole day at a time and keeps the time of day.
		tmpDate.add(Calendar.HOUR, hours);
		while (holiday.isHoliday(tmpDate)  || holiday.isWeekend(tmpDate))
		{
			tmpDate.add(Calendar.DATE, 1);
		}
		return tmpDate;
	}

	public static void main(String[] arg)
	{
		try
		{
			System.out.println("Start");
			Duedate dt = new Duedate(new HDDate(), new HS_ID(), new HS_ID(), 10);

			System.out.println("main duedate -->" + dt.toString());
			HDDate duedate = dt.getDuedate();
			System.out.println(duedate.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
