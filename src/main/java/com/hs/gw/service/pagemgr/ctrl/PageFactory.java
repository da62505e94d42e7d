/*
 * Creates the page manager behind PageIF from the PG_MGRTYPE constant. Every case, including the
 * default, builds a new PageIDListImpl, so each call returns a fresh instance.
 */
package com.hs.gw.service.pagemgr.ctrl;

import com.hs.gw.service.pagemgr.consts.PageConst;

public class PageFactory implements PageConst{
	
	public PageFactory() {
		
	}
	
	public static PageIF getPageMgr() {	
		PageIF page = null;
		
		switch( PG_MGRTYPE ){
		case PG_MGRTYPE_IDLIST:
			page = new PageIDListImpl(); 
			break;
		case PG_MGRTYPE_ROWNUM:
			page = new PageIDListImpl(); 
			break;
		case PG_MGRTYPE_SERVERCACHE:	
			page = new PageIDListImpl();
			break;
		default:
			page = new PageIDListImpl(); 
		}
		
		return page;
	}

}
