package com.hs.gw.service.pagemgr.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.pagemgr.dao.util.QueryBuilderFactory;
import com.hs.gw.service.pagemgr.dao.util.QueryBuilderIF;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * <PRE>
 * 1.설명
 *   > 리스트를 조회하는데 필요한 쿼리 조건을 담는 클래스
 * </PRE>
 *
 */
public class ListInfo implements Serializable, PageConst
{
	static final long serialVersionUID = 6005002000L;
	
	/** 사용자 및 부서 ID */
	public HS_ID hsUserID;
	public HS_ID hsDeptID;
	public HS_ID hsUserDeptID;

	/** 리스트 관련 변수 */
	public int nCurPage = 0;
	public int nCurPageObjCnt = 0;
	public int nTotalNum = 0;
	public int nNumPerPage = 0;
	public boolean isFirstCall;

	/** 검색 관련 변수 */
	public HS_ID hsFldrID;
	public int nApplCode = 0;
	public int nApplID = 0;
	public int nTgtFldrApplID;
	public int nApplType;
	public String szYear = "";
	public String szBizUnitCD = "";
	public boolean isIndexFlag = false;

	/** 쿼리 조건 구성 및 리턴 result struct 종류 선택을 위한 변수 */
	public byte cListMode = 0;
	public byte cReturnType = 0;

	/** 리스트 아이템 생성 및 출력에 필요한 변수 */
	public ArrayList aParmList = null;
	public String szSQLCond = null;
	public String szSQLTail = null;

	/** 리스트 아이템 배열 */
	public ArrayList aObjList = null;

	/** 출력 파일명 */
	public String szPrintFile;

	/** 쿼리 빌더 */
	public transient QueryBuilderIF builder = null;

	/** 로거 */
	static Logger logger = Logger.getLogger(ListInfo.class);

	/**
	 * 전체 조회 모드인지를 체크한다.
	 * @return boolean 전체 조회 모드인지의 체크값
	 */
	public boolean isAllMode() 
	{
		// Only mode 50 counts as all mode; the constructor's default of 49 does not.
		return cListMode == 50 ? true : false;
	}

	/**
	 * 현재 리스트 정보(aObjList)의 갯수를 리턴한다.
	 * @return int 리스트(aObjList)의 갯수
	 */
	public int getListSize() 
	{
		// aObjList is created in the constructor; if it is replaced with null, this throws.
		return aObjList.size();
	}

	/**
	 * 현재 리스트 총 페이지수를 리턴한다.
	 * @return int 현재 리스트 총 페이지수
	 */
	public int getNumOfPages()
	{
		// Rounds up: 25 items at 10 per page give 3 pages. With nNumPerPage 0 the double division
		// gives 0 for no items, otherwise Integer.MAX_VALUE.
		return (int) Math.ceil((double) nTotalNum / nNumPerPage);
	}

	/**
	 * 현재 페이지의 시작 인덱스를 리턴한다.
	 * @return int 현재 페이지의 시작 인덱스
	 */
	public int getStartIdx() 
	{
		// 1-based and inclusive: page 3 at 10 per page starts at 21. nCurPage must be at least 1.
		return (nNumPerPage * (nCurPage - 1)) + 1;
	}

	/**
	 * 현재 페이지의 마지막 인덱스를 리턴한다.
	 * @return int 현재 페이지의 마지막 인덱스
	 */
	public int getLastIdx() 
	{
		// Page 3 at 10 per page ends at 30, even if fewer items remain.
		return getStartIdx() + nNumPerPage - 1;
	}

	/**
	 * 쿼리 빌더를 결정한다.
	 */
	public void decideQueryBuilder()
	{
		// Built only once, from nApplID, so set nApplID first; later changes are ignored. Since
		// builder is transient, a deserialized object has null here and gets a new one.
		if(null == builder)
		{
			builder = QueryBuilderFactory.getQueryBuilder(nApplID);
			// Hands this object to the builder before its first use.
			builder.setListInfo(this);
		}
	}

	/**
	 * 생성자 메소드
	 */
	public ListInfo()
	{
		hsUserID = new HS_ID();
		hsDeptID = new HS_ID();
		hsUserDeptID = new HS_ID();
		// Pages count from 1, as getStartIdx assumes.
		nCurPage = 1;
		nCurPageObjCnt = 0;
		nTotalNum = 0;
		nNumPerPage = 10;
		isFirstCall = true;
		hsFldrID = new HS_ID();
		nApplCode = 0;
		nApplID = 0;
		nApplType = 0;
		szYear = "";
		szBizUnitCD = "";
		isIndexFlag = false;
		// 49 keeps isAllMode false until a caller sets 50.
		cListMode = 49;
		cReturnType = 49;
		aParmList = new ArrayList();
		szSQLCond = null;
		szSQLTail = null;
		aObjList = new ArrayList();
		szPrintFile = null;
		builder = null;
	}
}
