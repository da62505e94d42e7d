/*
 * Keeps a holiday set keyed by "YYYYMMDD", loaded from the organisation DAO into a static map that
 * every instance shares. The constructor reloads only when its process date's day differs from the
 * day of the last load, and a reload adds entries without clearing the old ones. Each anniversary
 * becomes its next solar date, converting from lunar when needed. Type "A" entries also mark days
 * before and after the base date. Weekends and dates more than two months after construction are
 * not stored. isHoliday and isWeekend are the queries Duedate uses.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.AnniversInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.calendar.LunarDate;
import com.hs.gw.common.calendar.LuniSolar;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

// 휴일 객체

public class Holiday
{
	final static Logger logger = Logger.getLogger(com.hs.gw.appr.bizproc.Holiday.class);
	/**
	 * Static and only ever added to, so holidays from earlier loads stay in the set.
	 */
	private static HashMap holidays;
	private HDDate processDate;
	/**
	 * Day stamp of the last load, shared by all instances.
	 */
	private static String processedDate;
	private HDDate validDate = new HDDate();
	
	public Holiday(HDDate processDate) throws Exception
	{
		// The construction time plus two months; isValidTerm accepts only dates before it.
		validDate.add(Calendar.MONTH, 2);
		this.processDate = processDate;
		if (null == this.holidays)
		{
			this.holidays = new HashMap();
		}
		// Example: two instances built for the same day trigger only one load.
		if (!this.processDate.toString("YYYYMMDD").equals(processedDate))
		{
			getHolidays();
		}
	}
	
	public boolean isHoliday(HDDate date)
	{
		return holidays.containsKey(date.toString("YYYYMMDD"));
	}
	
	private void getHolidays() throws Exception
	{
		if (logger.isDebugEnabled()) logger.debug("Holiday.getHoliday start");
		if (null == this.holidays)
		{
			this.holidays = new HashMap();
		}
		OrgFindDAOIF orgFinder = DAOFactory.getDAOFactory().getOrgFindDAO();
		ArrayList aiis = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		// Uses the factory's transaction manager and a new HS_ID as the owner, not anything the
		// caller passed.
		orgFinder.getHolidays(tm,new HS_ID(),aiis);
		int cnt = aiis.size();
		AnniversInfo ais = null;
		for (int i=0;i<cnt;i++)
		{
			ais = (AnniversInfo)aiis.get(i);
			HDDate baseHoliday = getDateFromAIS(ais);
			pushHoliday(baseHoliday);
			if ( ais.holidayType.equals("A") )
			{
				getSubsequentHoliday(ais, baseHoliday);
			}
		}
		this.processedDate = this.processDate.toString("YYYYMMDD");
		if (logger.isDebugEnabled()) logger.debug("Holiday.getHoliday End");
	}

	private void getSubsequentHoliday(AnniversInfo ais, HDDate date) throws Exception
	{
		if(logger.isDebugEnabled()) logger.debug("Holiday.getSubsequentHoliday start");
		HDDate tmpDate = new HDDate();
		tmpDate.set(date);
		// Example: beforeDays 3 offers the three days before the base date to pushHoliday, which
		// drops any that fall on a weekend.
		for (int j=0; j<ais.beforeDays; j++)
		{
			tmpDate.add(Calendar.DATE, -1);
			pushHoliday(tmpDate);
		}
		tmpDate.set(date);
		for (int k=0;k<ais.afterDays;k++)
		{
			tmpDate.add(Calendar.DATE, 1);
			tmpDate.set(tmpDate);
			pushHoliday(tmpDate);
		}
		if(logger.isDebugEnabled()) logger.debug("Holiday.getSubsequentHoliday start");
	}
	
	private HDDate getDateFromAIS(AnniversInfo ais) throws Exception
	{
		HDDate tmpDate = new HDDate();
		if (ais.solarFlag.equals("Y"))
		{
			tmpDate = transToSolar(ais);
		}
		else
		{
			tmpDate = transLunarToSolar(ais);
		}
		return tmpDate;
	}
	
	private HDDate transToSolar(AnniversInfo ais) throws Exception
	{
		HDDate tmpDate = new HDDate();
		// annMonth is shifted down by one for set, and the date is placed in the current year, or
		// in the next year once processDate is past it.
		tmpDate.set(tmpDate.getYear(), ais.annMonth-1, ais.annDate);
		if (processDate.after(tmpDate)) tmpDate.add(Calendar.YEAR, 1);
		return tmpDate;
	}
	
	private HDDate transLunarToSolar(AnniversInfo ais) throws Exception
	{
		HDDate tmpDate = new HDDate();
		LunarDate lunarBaseDate = LuniSolar.getLunarDate(this.processDate);
		// The lunar month and day are taken in the current year's number, moved one lunar year
		// ahead if processDate's lunar date is already past them, and then converted to solar.
		LunarDate lunarDate = new LunarDate(tmpDate.getYear(), ais.annMonth-1, ais.annDate);
		if (lunarBaseDate.after(lunarDate))
		{
			LunarDate lunarTmpDate = new LunarDate(lunarDate.getYear()+1, lunarDate.getMonth(), lunarDate.getDate());
			return LuniSolar.getSolarDate(lunarTmpDate);
		}
		else
		{
			return LuniSolar.getSolarDate(lunarDate);
		}
	}
	
	public boolean isWeekend(HDDate date)
	{
		// Day values 0 and 6 count as the weekend.
		return (date.getDay() == 0 || date.getDay() == 6 ? true:false);
	}
	
	private void pushHoliday(HDDate date) throws Exception
	{
		// Weekend dates are never stored, so the set holds only weekday holidays inside the
		// two-month window.
		if ( !isWeekend(date) && isValidTerm(date))
		{
			holidays.put(date.toString("YYYYMMDD"), "");
		}
	}
	
	private boolean isValidTerm (HDDate date)
	{
		return (validDate.after(date));
	}
	
	private void fetchHolidaySet(ArrayList aiis)
	{
		AnniversInfo aii = new AnniversInfo();
		aii.ownerId = "1";
		aii.ownerType = "S";
		aii.annMonth = 10;
		aii.annDate = 14;
		aii.beforeDays = 3;
		aii.afterDays = 3;
		aii.solarFlag = "N";
		aii.holidayType = "A";
		aiis.add(aii);
		
		aii.ownerId = "1";
		aii.ownerType = "S";
		aii.annMonth = 11;
		aii.annDate = 19;
		aii.beforeDays = 5;
		aii.afterDays = 5;
		aii.solarFlag = "Y";
		aii.holidayType = "A";
		aiis.add(aii);
	}
}
