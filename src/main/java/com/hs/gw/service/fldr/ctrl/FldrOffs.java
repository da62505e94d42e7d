/*
 * Thin static entry points for folder insert, delete, move and bookmark cleanup. Each one logs and
 * hands its IDs and transaction manager to a single folder DAO, which is fetched from DAOFactory
 * once when the class loads.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.dao.FldrOffsDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class  FldrOffs implements CommonConst, MessageConst {
	static Logger logger = Logger.getLogger(FldrOffs.class);
	static FldrOffsDAOIF fldrOffsDAO =  DAOFactory.getDAOFactory().getFldrOffsDAO();

	
	/**
	 * Returns 0 no matter what the DAO insert does; the delete and move methods below behave the
	 * same way.
	 */
	public static int procFldrInsert(HS_ID hsFldrID, HS_ID hsParFldrID, HS_ID hsViewUserID, TManagerIF tm)
	{
		logger.info("->(FldrOffs.procFldrInsert)");
		fldrOffsDAO.insertFldrOffs(hsFldrID, hsParFldrID, hsViewUserID, tm);
		return 0;
	} 
	
	//폴더 삭제
	public static int procFldrDelete(HS_ID hsViewUserID, HS_ID hsFldrID, TManagerIF tm)
	{
		logger.info("->(FldrOffs.procFldrDelete)");
		fldrOffsDAO.deleteFldrOffs(hsFldrID, hsViewUserID, tm);
		return 0;
	} 
	
	//폴더 이동
	public static int procFldrMove(HS_ID hsSrcFldrID, HS_ID hsTgtParFldrID, HS_ID hsViewUserID, TManagerIF tm)
	{
		logger.info("->(FldrOffs.procFldrMove)");
		fldrOffsDAO.moveFldrOffs(hsSrcFldrID, hsTgtParFldrID, hsViewUserID, tm);
		return 0;
	}
	
	//권한 없는 폴더 삭제
	public static int procAuthDelete(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tm)
	{
		int rc = 3202;
		// Unlike the other methods, this returns the DAO's own result code, which replaces the
		// starting value.
		rc = fldrOffsDAO.deleteNoAuthBookmark(hsUserID, hsDeptID, hsFldrID, tm);
		return rc;
	} 
}
