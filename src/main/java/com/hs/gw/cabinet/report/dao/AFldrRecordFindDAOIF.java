package com.hs.gw.cabinet.report.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * 보고서용 기록물철 조회. 결과는 한 행에 String[] 하나로 aRows 에 더해진다.
 */
public interface AFldrRecordFindDAOIF {
	/** 처리과의 생산년도 기록물철 목록: 철ID, 철명, 업무단위코드, 생산년도, 연도별순번, 권호, 보존기간, 공개여부 */
	public int getAFldrRecordList(TManagerIF tm, HS_ID hsDeptID, String szYear, List aRows);
}
