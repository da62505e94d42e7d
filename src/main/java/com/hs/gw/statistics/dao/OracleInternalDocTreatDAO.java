package com.hs.gw.statistics.dao;

import java.util.List;

/**
 *
 * 내부 시행 문서 처리현황 DAO 
 *
 */
public class  OracleInternalDocTreatDAO extends AnsiInternalDocTreatDAO {

	/**
	 * The department list is passed on unchanged; all other behaviour is inherited.
	 */
	public OracleInternalDocTreatDAO(List _deptList) {
	   super(_deptList);
	}
}
