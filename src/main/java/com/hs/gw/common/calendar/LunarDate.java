/*
 * Holds a calendar date and a time of day in public int fields and orders two instances field by
 * field. The comparison methods build on two primitives: beforeDate orders by year, month, then
 * day, and beforeTime orders by hour, minute, then second. The after variants swap the receiver
 * and argument, and before/after consult the time only when the dates are equal. toString renders
 * the stored year and month with offsets and drops the seconds.
 */
package com.hs.gw.common.calendar;

public class LunarDate
{
    
    public static int MIN_YEAR = 72;
    public static int MAX_YEAR = 139;
    
    public int year = 0;
    public int month = 0;
    public int date = 0;
    public int hour = 0;
    public int minute = 0;
    public int second = 0;
    
    public LunarDate(int year, int month, int date, int hour, int minute, int second)
    {
        this.year = year;
        this.month = month;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
    
    /**
     * Leaves second at its default of 0, so comparisons treat such an instance as being on the
     * whole minute.
     */
    public LunarDate(int year, int month, int date, int hour, int minute)
    {
        this.year = year;
        this.month = month;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
    }
    
    /**
     * Leaves all three time fields at 0, so beforeTime/afterTime between two such instances always
     * return false.
     */
    public LunarDate(int year, int month, int date)
    {
        this.year = year;
        this.month = month;
        this.date = date;
    }
    
    public int getYear()
    {
        return year;
    }
    public int getMonth()
    {
        return month;
    }
    public int getDate()
    {
        return date;
    }
    public int getHours()
    {
        return hour;
    }
    public int getMinutes()
    {
        return minute;
    }
    public int getSeconds()
    {
        return second;
    }

    /**
     * True when the date is strictly earlier; otherwise true only when both dates are equal and
     * the time is earlier. For example, with equal dates, 09:59 before 10:00 is true, and two
     * identical instances give false.
     */
    public boolean before(LunarDate _pastdate)
    {
        return (beforeDate(_pastdate) ? true: (equalDate(_pastdate) && beforeTime(_pastdate)));
    }

    public boolean after(LunarDate _pastdate)
    {
        return (afterDate(_pastdate) ? true: (equalDate(_pastdate) && afterTime(_pastdate)));
    }
    
    public boolean equalDate(LunarDate _pastdate)
    {
        return (this.year == _pastdate.year && this.month == _pastdate.month && this.date == _pastdate.date);
    }
    
    public boolean beforeDate(LunarDate _pastdate)
    {
        // Lexicographic comparison: a later field is checked only when all earlier fields are
        // equal, so month 11 of year 5 is before month 0 of year 6.
        return (this.year < _pastdate.year ? true :
               ((this.year == _pastdate.year && this.month < _pastdate.month) ? true :
               ((this.year == _pastdate.year && this.month == _pastdate.month && this.date < _pastdate.date) ? true : false)));
    }

    public boolean afterDate(LunarDate _pastdate)
    {
        // Reuses beforeDate with the operands swapped, so equal dates are neither before nor
        // after.
        return _pastdate.beforeDate(this);
    }
    
    public boolean beforeTime(LunarDate _pastdate)
    {
        return (this.hour < _pastdate.hour ? true :
               ((this.hour == _pastdate.hour && this.minute < _pastdate.minute) ? true :
               ((this.hour == _pastdate.hour && this.minute == _pastdate.minute && this.second < _pastdate.second) ? true: false)));
    }

    public boolean afterTime(LunarDate _pastdate)
    {
        return _pastdate.beforeTime(this);
    }

    public boolean equalTime(LunarDate _pastdate)
    {
        return (this.hour == _pastdate.hour && this.minute == _pastdate.minute && this.second == _pastdate.second);
    }
    
    public String toString() {
        StringBuffer ret = new StringBuffer(100);
        // The year is printed with 1900 added and the month with 1 added, so stored year 5 and
        // month 0 print as "1905.1".
        ret.append(Integer.toString(this.year + 1900));
        ret.append(".");
        ret.append(Integer.toString(this.month + 1));
        ret.append(".");
        ret.append(Integer.toString(this.date));
        ret.append(" ");

        // Only hour and minute are padded to two digits; month and day are not. Hour 7 and minute
        // 5 give "07:05", and seconds are never printed.
        if (this.hour < 10) {
            ret.append("0");
        }
        ret.append(Integer.toString(this.hour));
        ret.append(":");
        if (this.minute < 10) {
            ret.append("0");
        }
        ret.append(Integer.toString(this.minute));

        return ret.toString();
    }    

}
