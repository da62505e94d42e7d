/*
 * Builds the per-user view-structure rows of folders: view parent, depth, sibling sequence and
 * level sequences 1 to 20 that place a folder in the tree. Inserts copy the parent's levels and
 * add their own. Moves rewrite every row of a subtree by shifting its levels with reposStr and
 * overlaying the new parent's levels with copyParFldrStr. Each row is queued through
 * DMLMaker.setSql on the caller's transaction manager.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrStrDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.FldrStrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class  FldrStr implements CommonConst, FldrConst, FldrCid {
	static Logger logger = Logger.getLogger(FldrStr.class);
	static FldrStrDAOIF fldrStrDAO =  DAOFactory.getDAOFactory().getFldrStrDAO();

	/**
	 * Insert Fldr information to DB
	 * 
	 * @param fmi FldrMngInfo.
	 * @param hsFldrID HS_ID.
	 * @param fsi FldrStrInfo.
	 * @param tm TManagerIF.
	 *
	 * @return rc int.
	 */	
	public static int procFldrInsert(FldrMngInfo fmi, HS_ID hsFldrID, FldrStrInfo fsi, TManagerIF tm)
	{
		
		if(fsi  == null) fsi  = new FldrStrInfo();
		
		fsi.hsFldrID.set(hsFldrID);
		fsi.hsUserID.set(fmi.getViewUserID());
		
		fsi.hsViewParID.set(fmi.viewParFldrInfo.hsFldrID);
		fsi.uwViewDepth    = fmi.uwViewDepth;
		fsi.ulViewSibSeq = fmi.ulViewSibSeq;

		// copy the parent's level sequences
		for(short i = 1; i <= 20; i++)
		{
			// Example: parent levels 3,7 then zeros, with uwViewDepth 3 and ulViewSibSeq 5, yield
			// 3,7,5 once the next line overwrites this folder's own level.
			fsi.setLevelSeq(i, 
					fmi.viewParFldrInfo.fldrStrInfo.getLevelSeq(i));
		}
		fsi.setLevelSeq(fmi.uwViewDepth, fmi.ulViewSibSeq);
		fsi.setOPType(1);

		return DMLMaker.setSql(fsi, tm);
	}
	
	
	public static int procFldrDelete(HS_ID hsViewUserID, HS_ID hsFldrID, TManagerIF tm)
	{
		int rc = 0;
		rc = fldrStrDAO.deleteForFldrDelete(hsViewUserID, hsFldrID, tm);
		return rc;
	} 
	
	//권한 없는 폴더 삭제
	public static int procAuthDelete(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tm)
	{
		int rc = 0;
		rc = fldrStrDAO.deleteNoAuthBookmark(hsUserID, hsDeptID, hsFldrID, tm);
		return rc;
	} 

	public static int procFldrMove(FldrMngInfo fmi, ArrayList afi, TManagerIF tm)
	{
		int rc = 0;
		// Element 0 must be the moved root: only it gets the new view parent and sibling sequence,
		// and its depth fixes the shift for all entries.
		FldrStrInfo fsi = ((FldrInfo)afi.get(0)).fldrStrInfo;
				
		short nMoveRootCurDepth = fsi.uwViewDepth;		
		short nMoveRootTgtDepth = fmi.uwViewDepth;

		// Example: a root moving from depth 4 to depth 2 gives 2, so every level and depth in the
		// subtree rises by two.
		short nDepthDiff = (short)(nMoveRootCurDepth - nMoveRootTgtDepth);
		
		fsi.hsViewParID.set(fmi.viewParFldrInfo.hsFldrID);
		fsi.ulViewSibSeq = fmi.ulViewSibSeq;

		for(int i = 0; i < afi.size(); i++)
		{
			fsi = ((FldrInfo)afi.get(i)).fldrStrInfo;
			
			reposStr(fsi, nDepthDiff, nMoveRootCurDepth);
			// Shifting first keeps the subtree's own levels; the parent's levels then fill slots 1
			// to its depth, and the next line sets the root's slot.
			copyParFldrStr(fmi.viewParFldrInfo, fsi);
			
			fsi.setLevelSeq(nMoveRootTgtDepth, fmi.ulViewSibSeq);
			fsi.uwViewDepth -= nDepthDiff;
			
			// Set Columns
			for(int j=0; j<25; j++) fsi.BITSET(j);
			fsi.setOPType(2);

			rc = DMLMaker.setSql(fsi, tm);
			
			if(rc != 0 ){
				logger.error("[FLDR] (FldrStr.procFldrMove) DMLMaker.setSql Fail ");
				return rc; 
			}
		}
		
		return rc;
	} 
	
	
	/**
	 * Upward, level 5 with difference 2 moves to level 3 and its old slot is zeroed. Downward runs
	 * from 20 so no slot is overwritten before it is read, drops levels that would pass 20, and
	 * leaves vacated slots unchanged.
	 */
	public static void reposStr(FldrStrInfo fldrStrInfo, int nDepthDiff, int nMoveRootCurDepth) 
	{		
		if( nDepthDiff == 0) return;

		if( nDepthDiff > 0 ){
			// Shift-up Information
			for(short i=(short)(nMoveRootCurDepth+1); i<=20; i++) {
				fldrStrInfo.setLevelSeq((short)(i-nDepthDiff), fldrStrInfo.getLevelSeq(i));
				fldrStrInfo.setLevelSeq(i, 0);
			}
		} else {
			// Shift-down Information
			for(short i=20; i>=(nMoveRootCurDepth+1); i--) {
				if( (i-nDepthDiff)<=20 )
					fldrStrInfo.setLevelSeq((short)(i-nDepthDiff), fldrStrInfo.getLevelSeq(i));
			}
		}
	}	

	public static void copyParFldrStr(FldrInfo parFldrInfo, FldrStrInfo fldrStrInfo) 
	{
		for(short i=1; i<=parFldrInfo.uwFldrDepth; i++) 
			fldrStrInfo.setLevelSeq(i, parFldrInfo.fldrStrInfo.getLevelSeq(i));
	}
}
