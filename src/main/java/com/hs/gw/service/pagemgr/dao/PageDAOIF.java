package com.hs.gw.service.pagemgr.dao;

import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.OutputStream;

/**
 * Both methods return 0 on success. AnsiPageDAO returns 20000 plus the SQL error code on database
 * errors.
 */
public interface PageDAOIF {

    /**
     * Get List
     * (PageConst 인터페이스의 Static Variable 참조)
     * 
     * @param listInfo ListInfo 객체
     * @param nSelMode - PG_SELMODE_COUNT, PG_SELMODE_IDLIST, PG_SELMODE_DATALIST, PG_SELMODE_ALL
     * @return int 결과 코드
     */
	 public int getList( ListInfo listInfo, int nSelMode, TManagerIF tm );

	/**
	 * Print the page list to the output stream
	 */
	public int getPrintList( OutputStream out, ListInfo li, TManagerIF tran );

}
