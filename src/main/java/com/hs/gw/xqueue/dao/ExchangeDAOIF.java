package com.hs.gw.xqueue.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.ExchangeInfo;

import java.util.List;

/**
 * 문서유통(교환) 문서 테이블(EXCHANGE, EXCHANGEFILE) DAO.
 * ...AddToTM 메소드는 SQL 을 TManager 의 트랜잭션에 추가만 한다(실행은 tm.exeTransaction()).
 */
public interface ExchangeDAOIF {

	/** 교환 문서와 그 파일 이름 목록(String, 순서대로)을 등록한다. */
	int insertAddToTM(TManagerIF tm, ExchangeInfo info, List fileNames);

	/** info.hsExchangeID, info.hsSsyscdID 로 찾은 교환 문서 정보와 파일 이름 목록을 채운다. 없으면 3202. */
	int getExchangeInfo(TManagerIF tm, ExchangeInfo info, List fileNames);

	/** 교환 문서의 상태를 갱신한다. */
	int updateAddToTM(TManagerIF tm, HS_ID exchangeId, int status);

	/** 교환 문서의 상태와 마지막 통보 순번을 갱신한다. */
	int updateAddToTM(TManagerIF tm, HS_ID exchangeId, int status, int sqno);
}
