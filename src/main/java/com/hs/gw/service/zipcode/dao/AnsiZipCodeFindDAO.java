/*
 * Looks up rows of the ZIP_CODE table for a drill-down address search. getZipCodeList opens a
 * connection through the TManagerIF. setZipCodeSql then picks one of five statements from which of
 * szAddr1 to szAddr3 are empty, and setParam binds that statement's placeholders.
 * fetchZipCodeInfoList turns each row into an AddressInfo and appends it to the caller's list. All
 * three helpers repeat the same branch test, so a change to one must be made in all three.
 */
package com.hs.gw.service.zipcode.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.zipcode.AddressInfo;
import com.hs.gw.service.zipcode.ZipCodeInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiZipCodeFindDAO implements ZipCodeFindDAOIF
{
	/**
	 * Top-level values, used when szAddr1 and szAddr3 are both empty; GROUP BY yields one row per
	 * distinct ADDR1.
	 */
	public static StringBuffer sbSQL_GET_ADDR1_LIST = new StringBuffer()
		.append("SELECT ADDR1 ")
		.append("FROM ZIP_CODE ")
		.append("GROUP BY ADDR1 ");

	/**
	 * Second-level values under one ADDR1, used when szAddr1 is set and szAddr2 and szAddr3 are
	 * empty.
	 */
	public static StringBuffer sbSQL_GET_ADDR2_LIST = new StringBuffer()
		.append("SELECT ADDR2 ")
		.append("FROM ZIP_CODE ")
		.append("WHERE ADDR1 = ? ")
		.append("GROUP BY ADDR2");

	/**
	 * Third-level values under an ADDR1 and ADDR2 pair, used when both are set and szAddr3 is
	 * empty.
	 */
	public static StringBuffer sbSQL_GET_ADDR3_LIST = new StringBuffer()
		.append("SELECT ADDR3 ")
		.append("FROM ZIP_CODE ")
		.append("WHERE ADDR1 = ? AND ADDR2 = ? ")
		.append("GROUP BY ADDR3");

	/**
	 * Full rows matching all three levels exactly, used when szAddr3 and szAddr1 are set; szAddr2
	 * is bound as it stands.
	 */
	public static StringBuffer sbSQL_GET_ADDR_List = new StringBuffer()
		.append("SELECT CODE, ADDR1, ADDR2, ADDR3, ADDR4 ")
		.append("FROM ZIP_CODE")
		.append(" WHERE ADDR1 = ? AND ADDR2 = ? AND ADDR3 = ?");

	/**
	 * Full rows whose ADDR3 starts with the bound prefix, used when szAddr3 is set but szAddr1 is
	 * empty.
	 */
	public static StringBuffer sbSQL_GET_ADDR_LIST_BY_ADDR3 = new StringBuffer()
		.append("SELECT CODE, ADDR1, ADDR2, ADDR3, ADDR4 ")
		.append("FROM ZIP_CODE")
		.append(" WHERE ADDR3 LIKE ?");

	static Logger logger = Logger.getLogger(AnsiZipCodeFindDAO.class);

	/**
	 * 우편번호 리스트 조회
	 * @param tm TManagerIF
	 * @param zipCodeInfo ZipCodeInfo
	 * @param aAddressList ArrayList
	 * @return rc int
	 */
	public int getZipCodeList(TManagerIF tm, ZipCodeInfo zipCodeInfo, ArrayList aAddressList)
	{
		int	rc = 0;
		StringBuffer sbSelect = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled())
		{
			logger.debug("[" + AnsiZipCodeFindDAO.class.getSimpleName() + "] getZipCodeList Start");
		}

		try
		{


			// A nonzero result from openConnection becomes rc unchanged and nothing is queried,
			// yet finally still calls closeConnection.
			if ((rc = tm.openConnection()) == 0)	// DB Connection
			{

				// PreparedStatement
				if((pstmt = setZipCodeSql(tm, zipCodeInfo)) != null)
				{
					// set SQL Parameter
					setParam(pstmt, zipCodeInfo);

					// SQL Exec
					rs = pstmt.executeQuery();

					// The first next() happens here because fetchZipCodeInfoList reads the current
					// row before advancing. With no rows the list is left as passed in and rc
					// stays 0.
					if (rs.next())
					{
						// ResultSet
						fetchZipCodeInfoList(rs, zipCodeInfo, aAddressList);

					}
				}
				else
				{
					logger.error("pstmt is null");
				}
			}
			else
			{
				logger.error("Zip_Code Table Process Error");
			}
		}
		catch(SQLException e)
		{
			logger.error("Zip_Code Process error", e);
			// Maps a driver error into the 20000 range, e.g. vendor code 942 gives rc 20942.
			rc = 20000+e.getErrorCode();
		}
		finally
		{
			// Reached on every path, including when rs or pstmt were never assigned and are still
			// null.
			tm.closeConnection(rs, pstmt);
		}


		if (logger.isDebugEnabled())
		{
			logger.debug("[" + AnsiZipCodeFindDAO.class.getSimpleName() + "] getZipCodeList End rc =" +rc);
		}

		return rc;

	}

	/**
	 * 검색 condition별 SQL 지정
	 * @param tm TManagerIF
	 * @param zipCodeInfo ZipCodeInfo
	 * @return PreparedStatement
	 */
	private PreparedStatement setZipCodeSql(TManagerIF tm, ZipCodeInfo zipCodeInfo)
	{
		// szAddr3 is tested first, so a given third level overrides the drill-down: with szAddr1
		// it is an exact match, without it a prefix search.
		if(zipCodeInfo.szAddr3.length() > 0)
		{
			if(zipCodeInfo.szAddr1.length() > 0)
			{
				return tm.prepareStatement(sbSQL_GET_ADDR_List.toString());
			}
			else
			{
				return tm.prepareStatement(sbSQL_GET_ADDR_LIST_BY_ADDR3.toString());
			}
		}
		else
		{
			// Without a third level the query walks down one level: no szAddr1 lists ADDR1,
			// szAddr1 alone lists ADDR2, and both list ADDR3.
			if(zipCodeInfo.szAddr1.length() == 0)
			{
				return tm.prepareStatement(sbSQL_GET_ADDR1_LIST.toString());
			}
			else
			{
				if(zipCodeInfo.szAddr2.length() == 0)
				{
					return tm.prepareStatement(sbSQL_GET_ADDR2_LIST.toString());
				}
				else
				{
					return tm.prepareStatement(sbSQL_GET_ADDR3_LIST.toString());
				}
			}
		}
	}

	/**
	 * 검색 Parameter SQL 지정
	 * @param pstmt PreparedStatement
	 * @param zipCodeInfo ZipCodeInfo
	 * @throws SQLException
	 */
	private void setParam(PreparedStatement pstmt, ZipCodeInfo zipCodeInfo) throws SQLException
	{
		if(zipCodeInfo.szAddr3.length() > 0)
		{
			if(zipCodeInfo.szAddr1.length() > 0)
			{
				pstmt.setString(1, zipCodeInfo.szAddr1);
				pstmt.setString(2, zipCodeInfo.szAddr2);
				pstmt.setString(3, zipCodeInfo.szAddr3);

			}
			else
			{
				// Appends the LIKE wildcard, e.g. "Gang" becomes "Gang%" and matches any ADDR3
				// starting with it.
				pstmt.setString(1, zipCodeInfo.szAddr3+'%');
			}
		}
		else
		{
			// When szAddr1 is also empty, the ADDR1 query has no placeholders, so nothing is
			// bound.
			if(zipCodeInfo.szAddr1.length() != 0)
			{
				if(zipCodeInfo.szAddr2.length() == 0)
				{
					pstmt.setString(1, zipCodeInfo.szAddr1);
				}
				else
				{
					pstmt.setString(1, zipCodeInfo.szAddr1);
					pstmt.setString(2, zipCodeInfo.szAddr2);				
				}
			}
		}

	}

	/**
	 * 검색 결과 fetch
	 * @param rs ResultSet
	 * @param zipCode ZipCodeInfo
	 * @param aAddressList ArrayList
	 * @throws SQLException
	 */
	private void fetchZipCodeInfoList(ResultSet rs, ZipCodeInfo zipCode, ArrayList aAddressList) throws SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("fetchZipCodeInfoList Start");
		}
		AddressInfo address;

		try
		{

			do
			{
				address = new AddressInfo();
				// Only the two full-row queries return five columns. szCode comes from column 1,
				// and the address joins columns 2 to 5 with single spaces, e.g. A, B, C, D gives
				// "A B C D".
				if(zipCode.szAddr3.length() > 0)
				{
					address.szCode = DAOUtil.getString(rs, 1);
					address.szAddress = new StringBuffer()
													.append(DAOUtil.getString(rs, 2))
													.append(' ')
													.append(DAOUtil.getString(rs, 3))
													.append(' ')
													.append(DAOUtil.getString(rs, 4))
													.append(' ')
													.append(DAOUtil.getString(rs, 5)).toString();						
				}
				else
				{
					// The level-list queries return one column, so each branch reads column 1 into
					// szAddress and szCode keeps the empty string from AddressInfo.
					if(zipCode.szAddr1.length() == 0)
					{
						address.szAddress = DAOUtil.getString(rs, 1);
					}
					else
					{
						if(zipCode.szAddr2.length() == 0)
						{
							address.szAddress = DAOUtil.getString(rs, 1);
						}
						else
						{
							address.szAddress = DAOUtil.getString(rs, 1);							
						}
					}
				}

				// Rows are appended, so entries already in the caller's list stay ahead of the
				// results.
				aAddressList.add(address);
			} while(rs.next());
		}
		catch (SQLException e)
		{
			// An error mid-fetch is logged and passed on, so getZipCodeList returns an SQL error rc.
			logger.error(new StringBuffer().append("fetchZipCodeInfo error").append(e.getMessage()).toString());
			throw e;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("fetchZipCodeInfoList"
							+" End List size =" + aAddressList.size()
							);
		}
	}
}
