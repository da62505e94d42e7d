package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 각 목록 항목에 맞는 조회 Query 를 생성
 */
public interface QueryBuilderIF 
{ 

	/**
	 * 목록 정보 세팅
	 */
	void setListInfo(ListInfo listInfo);
	
	
	/**
	 * 목록 조회 쿼리 생성
	 * @param selectMode
	 * @param sbSql
	 * @param aParam
	 * @return
	 */
	int getListSQL(int selectMode, StringBuffer sbSql, List aParam);

	/**
	 * 쿼리 헤더 부분 생성                                  
	 * @param selectMode
	 * @param sbSql
	 * @return
	 */
	int setHeader(int selectMode, StringBuffer sbSql);
	
	
	/**
	 * 쿼리 본문(FROM/WHERE) 부분 생성
	 * @param selectMode
	 * @param sbSql
	 * @param aParam
	 * @return
	 */
	int setBody(int selectMode, StringBuffer sbSql, List aParam);
	
	
	/**
	 * 쿼리 후미 부분 생성
	 * @param selectMode
	 * @param sbSql
	 * @return
	 */
	int setTail(int selectMode, StringBuffer sbSql);

	
	/**
	 * 조회결과를 가져오는 부분
	 * @param selMode
	 * @param rs - ResultSet
	 * @return
	 */
	int fetch(int selMode, ResultSet rs);
	
	
	/**
	 * 조회결과 출력하기 
	 * @param printer
	 * @param selMode
	 * @param rs
	 * @return
	 */
	int print(PrinterIF printer, int selMode, ResultSet rs);

	
	/**
	 * 조회결과 출력하기 ( 옵션 1개 추가)
	 * @param printer
	 * @param selMode
	 * @param rs
	 * @param nOption
	 * @return
	 */
	int print(PrinterIF printer, int selMode, ResultSet rs, int nOption);
}
