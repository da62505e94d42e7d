/*
 * Reuses QueryBuilder8010 but prints the folder's own name as the title. The name is read through
 * ApprFldrMgr using the shared tm and listInfo.hsFldrID.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrHolder;

public class QueryBuilder8540 extends QueryBuilder8010 {
	
	protected int printTitle(PrinterIF printer){
		int rc = 0;
		final char CH_NEW_LINE = '\n';
		Dept di = new Dept();
		StringBuffer sb = new  StringBuffer();
		
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		// 제목으로 쓸 폴더 이름 조회
		FldrHolder fldrHolder = new FldrHolder();
		ApprFldrMgr afm = new ApprFldrMgr(tm);
		// The return code of getApprFldrInfo is not checked. The title line takes whatever
		// fldrHolder.fldrInfo holds afterwards.
		afm.getApprFldrInfo(listInfo.hsFldrID, fldrHolder);
		
		sb.append(fldrHolder.fldrInfo.szFldrName).append(CH_NEW_LINE);
		// The department line appears only when getDeptInfo returns 0.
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
