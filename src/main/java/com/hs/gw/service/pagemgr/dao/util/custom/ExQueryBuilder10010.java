package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.dao.util.DefaultQueryBuilder;
import com.hs.gw.xqueue.ExchangeInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 문서유통함(10010): 폴더(listInfo.hsFldrID)가 담고 있는 교환 문서(EXCHANGE) 목록. 항목은 ExchangeInfo.
 */
public class ExQueryBuilder10010 extends DefaultQueryBuilder
{
	static Logger logger = Logger.getLogger(ExQueryBuilder10010.class);

	/**
	 * The COUNT and ID headers run over setIDDefaultBody, which defines the fm and ex aliases.
	 */
	public int setCountHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ").append(HINT()).append(" COUNT(ex.EXCHANGEID) ");
		return 0;
	}

	public int setIDHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ").append(HINT()).append(" ex.EXCHANGEID ");
		return 0;
	}

	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ").append(HINT())
			.append(" ex.EXCHANGEID, ex.SSYSCDID, ex.DOCTPNO, ex.TITLE, ex.STATUS, ex.SQNO, ex.SERVERID ");
		return 0;
	}

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		sbSql.append(" FROM ").append(szTblName).append(" fm, EXCHANGE ex ")
			.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ex.EXCHANGEID ");
		// This binds the single placeholder above, the folder ID as a string.
		aParam.add(listInfo.hsFldrID.toString());
		return 0;
	}

	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// One placeholder per key, bound in aKeyList order; for example, three keys give three
		// placeholders.
		sbSql.append(" FROM EXCHANGE ex WHERE ex.EXCHANGEID IN (")
			.append(DAOUtil.getInParamSQLString(aKeyList.size())).append(") ");
		aParam.addAll(aKeyList);
		return 0;
	}

	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
		// 최근 등록 문서부터
		sbSql.append(" ORDER BY ex.REGDATE desc, ex.EXCHANGEID desc ");
		return 0;
	}

	public Object fetchObject(ResultSet rs) {
		ExchangeInfo info = new ExchangeInfo();
		try {
			// Column numbers follow setObjectHeader's select list.
			info.hsExchangeID.set(DAOUtil.getString(rs, 1));
			info.hsSsyscdID.set(DAOUtil.getString(rs, 2));
			info.uwDocTpNo = DAOUtil.getShort(rs, 3);
			info.szTitle = DAOUtil.getString(rs, 4);
			info.ulStatus = DAOUtil.getInt(rs, 5);
			info.ulSqNo = DAOUtil.getInt(rs, 6);
			info.ulServerID = DAOUtil.getInt(rs, 7);
		} catch (SQLException e) {
			logger.error("[ExQueryBuilder10010.fetchObject] SQLException(" + e.getErrorCode() + ")", e);
			// A row that fails to read yields null instead of an ExchangeInfo.
			return null;
		}
		return info;
	}
}
