/*
 * Reuses QueryBuilder8010 and replaces only its printed title with a fixed heading.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;

public class QueryBuilder8510 extends QueryBuilder8010 {

	protected int printTitle(PrinterIF printer){
		int rc = 0;
		final char CH_NEW_LINE = '\n';
		Dept di = new Dept();
		StringBuffer sb = new  StringBuffer();
		
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		//품의함
		sb.append("품의함").append(CH_NEW_LINE);
		// The department line is added only when getDeptInfo returns 0. The method returns 0
		// either way.
		if(rc == 0){
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		}
		
		sb.append(CH_NEW_LINE);	
		printer.print(sb.toString());
		
		di = null;
		sb = null;		
		
		return 0;
	}
	
}
