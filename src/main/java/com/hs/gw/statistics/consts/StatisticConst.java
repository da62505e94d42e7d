/*
 * Shared constants for the statistics code: date pattern strings, zero-padding patterns of two,
 * three and six digits, and delimiter characters.
 */
package com.hs.gw.statistics.consts;

/**
 * @file StatisticConst.java
 *
 */
public interface StatisticConst {

    public static final String TIME_YYYY             = "YYYY";
    public static final String TIME_YYYYMMDD         = "YYYYMMDD";
    public static final String TIME_YYYYMMDDHH24MI   = "YYYYMMDDHH24MI";
    public static final String TIME_MMDDHH24MI       = "MMDDHH24MI";
    public static final String FORMAT_LENGTH2        = "00";
    public static final String FORMAT_LENGTH3        = "000";
    public static final String FORMAT_LENGTH6        = "000000";
    
    /**
     * The stored pair separates fields with a NUL character and records with a line feed.
     */
    public static final char   FILED_DELIM           = (char) 0x00;
    public static final char   RECORD_DELIM          = (char) 0x0a;    
    
    /**
     * The printable pair keeps the line feed between records but puts a tab between fields.
     */
    public static final char   FIELD_DELIM_PRINT     = (char) 0x09;
    public static final char   RECORD_DELIM_PRINT    = (char) 0x0a;

}
