/*
 * Declares the error-log persistence operations. Each takes a TManagerIF and an ErrorLogInfo and
 * returns an int status code, which AnsiErrorLogDAO sets to 0 on success.
 */
package com.hs.gw.util.errlog.dao;

import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.errlog.info.ErrorLogInfo;

public interface ErrorLogDAOIF {

	public abstract int insert(TManagerIF tm, ErrorLogInfo eli);
	
	public abstract int delete(TManagerIF tm, ErrorLogInfo eli);	
	public abstract int update(TManagerIF tm, ErrorLogInfo eli);	
	public abstract int addRetryCount(TManagerIF tm, ErrorLogInfo eli);

	public abstract int select(TManagerIF tm, ErrorLogInfo eli);
	


}
