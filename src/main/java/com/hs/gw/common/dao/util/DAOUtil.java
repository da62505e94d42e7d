package com.hs.gw.common.dao.util;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Logger;

/**
FILENAME : DAOUtil.java
FILE SNAPSHOT
@SUMMARY
	this class provide DAO Utilities that support read/write data from / to Database system 
**/

public class DAOUtil {
	static Logger logger = Logger.getLogger( DAOUtil.class );
	public static byte	DEFAULT_VALUE_BYTE		= '0';	//'0' value to Byte
	public static String	DEFAULT_VALUE_STRING	= "";	//empty String
	public static String	EX_PARAMETER_IS_NULL	= "[DAOUtil.set()] Given parameter must be initialized";
	// -1 : not yet decided
	private static int databaseType = -1;

	//get  database type
	public static int getDatabaseType(){
		// The result is cached in a static field. The system properties are read again only while
		// the type is still -1.
		if( -1 == databaseType ){
			String userDefinedType 	= System.getProperty( "jhoms.system.database.type" );
			if( null != userDefinedType ){ 
				try{
					// An unparsable value, or an explicit -1, falls through to detection from the
					// driver name.
					databaseType	= Integer.parseInt( userDefinedType );
				}catch( Exception ex ){
					logger.error( "[DAOUtil] can not decide database type, check your property : jhoms.system.database.type" );
				}
			}
			if( -1 == databaseType ){ 
				String dbDriverUri	= System.getProperty("jdbc.jhoms.driverName");
				String tmpDriverUri = "";
				if( null == dbDriverUri ){ 
					tmpDriverUri = "";
				}else{
					tmpDriverUri = dbDriverUri.toLowerCase();
				}
				// 1 : oracle, 2 : mssql, 3 : informix
				if( 0 <= tmpDriverUri.indexOf( "oracle" ) ){ 
					databaseType = 1;
				}else if( 0 <= tmpDriverUri.indexOf( "informix" ) ){ 
					databaseType = 3;
				}else if( 0 <= tmpDriverUri.indexOf( "microsoft" ) ){ 
					databaseType = 2;
				}else {
					databaseType = 1;
				}
			}
		}
		return databaseType;
	}
	// ResultSet 으로부터 byte 값을 얻어내는 method 입니다. 
	// ResultSet을 mapping 하는 주요 class 에서는 col_name 값만을 
	// 이용해서 값을 getting 를 하실 수 있으실 거예요 :-
	public static byte getByte(ResultSet rs, String szColName) throws SQLException{
		return 	safeByte( rs.getString( szColName ));
	}
	// same as getByte()
	public static String getString(ResultSet rs, String szColName) throws SQLException{
		String tmp	= safeString( rs.getString( szColName ));
		// safeString maps NULL to "", so the result is always trimmed and never null.
		if( null != tmp	) return tmp.trim();
		return tmp;
	}
	// same as getByte()
	public static short getShort(ResultSet rs, String szColName) throws SQLException{
		return 	rs.getShort( szColName );
	}
	// same as getByte()
	public static short getStringShort(ResultSet rs, String szColName) throws SQLException{
		try{ 
			String szNum	= getString(rs, szColName);
			// getString turns SQL NULL into "" and trims it. NULL, blank or non-numeric text and
			// values outside -32768..32767 all return 0.
			return Short.parseShort( szNum );
		}catch( NumberFormatException ex ){ 
			return 0;
		}
	}

	// same as getByte()
	public static int getInt(ResultSet rs, String szColName) throws SQLException{
		return rs.getInt( szColName );
	}

	// same as getByte()
	public static HDDate getHDDate(ResultSet rs, String szColName) throws SQLException{

		Timestamp time = rs.getTimestamp( szColName );
		// SQL NULL yields a fresh HDDate() rather than null.
		return( time != null ? new HDDate( time.getTime()) : new HDDate() );
	}

	// same as getByte()
	// return the given HDDate obejct
	public static HDDate getHDDate(ResultSet rs, String szColName, HDDate hdDate) throws SQLException{
		if( null == hdDate ) return getHDDate(rs, szColName);

		Timestamp date = rs.getTimestamp( szColName );
		// On SQL NULL the passed object is returned unchanged and keeps its previous value.
		if( null != date ) hdDate.set( date.getTime() );
		return hdDate;
	}

	// same as getByte()
	public static HS_ID getHS_ID(ResultSet rs, String szColName) throws SQLException{
		return new HS_ID( safeString( rs.getString( szColName )) );
	}

	// same as getByte()
	// return the given HS_ID obejct
	public static HS_ID getHS_ID(ResultSet rs, String szColName, HS_ID hsID) throws SQLException{
		if( null == hsID ) return getHS_ID(rs, szColName);

		hsID.set( safeString( rs.getString( szColName )) );
		return hsID;
	}

	// ResultSet 으로부터 byte 값을 얻어내는 method 입니다.
	// ResultSet을 mapping 하는 주요 class 에서는 col_idx 값만을
	// 이용해서 값을 getting 를 하실 수 있으실 거예요 :-
	public static byte getByte(ResultSet rs, int idx) throws SQLException{
		return 	safeByte( rs.getString( idx ));
	}

	// ResultSet 으로부터 byte 값을 얻어내는 method 입니다.
	// ResultSet을 mapping 하는 주요 class 에서는 col_idx 값만을
	// 이용해서 값을 getting 를 하실 수 있으실 거예요 :-
	public static byte getByte(ResultSet rs, int idx, byte aDefault) throws SQLException{
		return 	safeByte( rs.getString( idx ), aDefault );
	}

	// same as getByte()
	public static String getString(ResultSet rs, int idx) throws SQLException{
		String tmp	= safeString( rs.getString( idx ));
		if( null != tmp	) return tmp.trim();
		return tmp;
	}

	// same as getByte()
	public static String getString(ResultSet rs, int idx, String aDefault) throws SQLException{
		// If both the column and aDefault are null, null is returned.
		String tmp	= safeString( rs.getString( idx ), aDefault);
		if( null != tmp	) return tmp.trim();
		return tmp;
	}

	// same as getByte()
	public static short getShort(ResultSet rs, int idx) throws SQLException{
		return rs.getShort( idx );
	}
	// same as getByte()
	public static short getStringShort(ResultSet rs, int idx) throws SQLException{
		try{ 
			String szNum	= getString(rs, idx);
			// Same rule as the by-name version: NULL, blank, non-numeric or out-of-range text
			// returns 0.
			return Short.parseShort( szNum );
		}catch( NumberFormatException ex ){ 
			return 0;
		}
	}

	// same as getByte()
	public static int getInt(ResultSet rs, int idx) throws SQLException{
		return rs.getInt( idx );
	}
	// same as getByte()
	public static long getLong(ResultSet rs, int idx) throws SQLException{
		return rs.getLong(idx);
	}

	// same as getByte()
	public static HDDate getHDDate(ResultSet rs, int idx) throws SQLException{

		Timestamp date = rs.getTimestamp(idx);

		return( null == date ? new HDDate() : new HDDate( date.getTime() ));
	}

	// same as getByte()
	// return the given HDDate obejct
	public static HDDate getHDDate(ResultSet rs, int idx, HDDate hdDate) throws SQLException{
		if( null == hdDate ) return getHDDate(rs, idx);

		Timestamp date = rs.getTimestamp(idx);
		if( null != date ) hdDate.set( date.getTime() );
		return hdDate;
	}

	// time_t 값으로 부터 HDDate 값을 얻어냅니다.
	public static HDDate getHDDateFromTime_T(ResultSet rs, int idx) throws SQLException{
		// A SQL NULL column reads as 0, which yields the epoch.
		int time_t = getInt( rs, idx );
		HDDate hdDate = new HDDate();
		// Widen to long before multiplying. 2,000,000,000 seconds times 1000 overflows int, but as
		// a long it gives 2,000,000,000,000 ms.
		hdDate.setTime( (long)time_t * 1000L );
		return hdDate;
	}
	// time_t 값으로 부터 HDDate 값을 얻어냅니다.
	public static HDDate getHDDateFromTime_T(ResultSet rs, int idx, HDDate hdDate) throws SQLException{
		if( null == hdDate ) return getHDDateFromTime_T(rs, idx);
		int time_t = getInt( rs, idx );
		hdDate.setTime( (long)time_t * 1000L );
		return hdDate;
	}

	// same as getByte()
	public static HS_ID getHS_ID(ResultSet rs, int idx) throws SQLException{
		return new HS_ID( safeString( rs.getString( idx )) );
	}

	// same as getByte()
	// return the given HS_ID obejct
	public static HS_ID getHS_ID(ResultSet rs, int idx, HS_ID hsID) throws SQLException{
		if( null == hsID ) return getHS_ID(rs, idx);

		hsID.set( safeString( rs.getString( idx )) );
		return hsID;
	}

	// set the given byte argument parameter (byte) 
	// to specified index of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, byte aByte) throws SQLException{
		// Pairs with safeByte: the column holds the byte as one character, which getByte reads
		// back from its first char.
		if( null == pstmt ) throw new SQLException( EX_PARAMETER_IS_NULL );
		//the byte is stored as a one-character String
		pstmt.setString(index, (new Character((char)aByte)).toString());
	}
	// set the given short argument parameter (short) 
	// to specified index of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, short aShort) throws SQLException{
		if( null == pstmt ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setShort(index, aShort);
	}

	// set the given int argument parameter (int) 
	// to specified index of PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, int aInt) throws SQLException{
		if( null == pstmt ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setInt(index, aInt);
	}

	// set the given long argument parameter (long) 
	// to specified index of PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, long along) throws SQLException{
		if( null == pstmt ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setLong(index, along);
	}
	// set the given String argument parameter (String) 
	// to specified index of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, String aString) throws SQLException{
		// Unlike the primitive setters, a null value is rejected instead of being bound.
		if( null == pstmt || null == aString  ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setString(index, aString);
	}

	// set the given HS_ID argument parameter (HS_ID) 
	// to specified index of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, HS_ID aHsID) throws SQLException{
		if( null == pstmt || null == aHsID  ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setString(index, aHsID.toString());
	}

	// set the given HDDate argument parameter (HDDate) 
	// to specified index of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, int index, HDDate aHdDate) throws SQLException{
		if( null == pstmt || null == aHdDate  ) throw new SQLException( EX_PARAMETER_IS_NULL );
		pstmt.setTimestamp(index, aHdDate.toSqlDate());
	}

	// set the given parameter list, in order, 
	// to the parameters of given PreparedStatement Object
	public static void set(PreparedStatement pstmt, List params) throws SQLException{
		int nCnt = 0;
		// An empty list is rejected with the same message as a null one.
		if( null == pstmt || null == params || 0 == (nCnt = params.size()) ) throw new SQLException( EX_PARAMETER_IS_NULL );
		for( int idx=0; idx<nCnt; idx++ ){
			Object aParam = params.get(idx);
			// JDBC placeholders are 1-based, hence idx+1. Only these six types are bound; a null
			// element or any other type, Long included, throws.
			if( aParam instanceof String ) set(pstmt, idx+1, (String)aParam);
			else if( aParam instanceof HS_ID ) set(pstmt, idx+1, (HS_ID)aParam);
			else if( aParam instanceof HDDate ) set(pstmt, idx+1, (HDDate)aParam);
			else if( aParam instanceof Byte ) set(pstmt, idx+1, ((Byte)aParam).byteValue());
			else if( aParam instanceof Short ) set(pstmt, idx+1, ((Short)aParam).shortValue());
			else if( aParam instanceof Integer ) set(pstmt, idx+1, ((Integer)aParam).intValue());
			else throw new SQLException( "[DAOUtil.set()] Invalid parameter type" );
		} 
	}

	// check whether the given object reference is null or not
	public static String safeString(String notSafeString){
		return safeString( notSafeString, DEFAULT_VALUE_STRING );
	}

	// check whether the given object reference is null or not
	public static byte safeByte(String aByte){
		return safeByte( aByte, DEFAULT_VALUE_BYTE );
	}

	// check whether the given object reference is null or not
	public static String safeString(String notSafeString, String defaultString){
		return( null == notSafeString ? defaultString : notSafeString );
	}

	// check whether the given object reference is null or not
	public static byte safeByte(String aByte, byte defaultByte){
		// Only the first character is kept, so "AB" reads as 'A'. Null or empty gives the default,
		// which is '0' through safeByte(String).
		return( true == isNull(aByte) ? defaultByte : (byte)aByte.charAt(0) );
	}
	// check whether the given object reference is null or not
	public static boolean isNull(HS_ID hsID){
		// An HS_ID for which equals(0, 0) holds also counts as null.
		return( null == hsID || hsID.equals( 0, 0 ) );
	}
	// check whether the given object reference is null or not
	public static boolean isNull(HDDate hdDate){
		return( null == hdDate );
	}
	// check whether the given object reference is null or not
	public static boolean isNull(String str){
		return( null == str || 0 == str.length() );
	}

	public static String getInParamSQLString( int nCnt ){
		// Keeps an IN (...) clause non-empty when there are no values. Otherwise 3 gives "?, ?,
		// ?".
		if( nCnt <= 0 ) return "'0'";

		int i=0;
		StringBuffer sbInSQL = new StringBuffer( "?" );
		while(++i < nCnt) sbInSQL.append( ", ?" );

		return sbInSQL.toString();
	}
	public static void dumpSQL(Logger logger, String szLabel, String szSql, List parm){
		if( logger == null ) return;
	    // Logs only at debug level and only for SQL under 2000 characters. Parameters are numbered
	    // from 1 to match the placeholders.
	    if( logger.isDebugEnabled() && szSql.length() < 2000){
			logger.debug("[" + szLabel + "] QUERY : [" + szSql + "]");
			if(parm == null) return;
			for(int i=0; i<parm.size(); i++){
				if( parm.get(i) instanceof java.sql.Timestamp )
					logger.debug( " PARM(" + (i+1) + ") : D-[" + ((Timestamp)parm.get(i)).toString() + "]");
				else
					logger.debug( " PARM(" + (i+1) + ") : [" + parm.get(i).toString() + "]");
			}
		}
	}
	public static String getTableName(ResultSet rs, int idx) 
	{
		String szTableName = null;
		// Returns null for a null ResultSet or when the metadata cannot be read, so callers must
		// check.
		if(null == rs) return szTableName;
		try{
			szTableName = rs.getMetaData().getTableName(idx);
		}
		catch(SQLException ex){
			szTableName = null;
		}
		return szTableName;
	}

	public static String getTableName(ResultSet rs) 
	{
		// Uses the table of the first column, index 1.
		return DAOUtil.getTableName(rs, 1);
	}
}
