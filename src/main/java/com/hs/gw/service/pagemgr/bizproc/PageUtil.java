/*
 * Holds a paging helper whose count method returns the failure code 3000 for any input, without
 * using the transaction manager or the list info.
 */
package com.hs.gw.service.pagemgr.bizproc;

import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class PageUtil implements PageConst,FldrConst {
	static Logger logger = Logger.getLogger( PageUtil.class );

	public PageUtil() {
	}
	public int getTotalNum( TManagerIF tm, ListInfo listInfo ) {
		int rc = 3000;
		
		return rc;
	}

}
