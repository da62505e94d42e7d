package com.hs.gw.cabinet.report.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * 보고서용 기록물건 조회. 결과는 한 행에 String[] 하나로 aRows 에 더해진다.
 */
public interface ApprovalRecordFindDAOIF {
	/** 처리과의 생산년도 기록물철에 든 문서 목록: 철ID, 문서ID, 등록번호, 제목, 기안자, 결재일, 면수 */
	public int getApprovalRecordList(TManagerIF tm, HS_ID hsDeptID, String szYear, List aRows);
}
