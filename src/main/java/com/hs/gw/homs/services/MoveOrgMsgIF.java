package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;

public interface MoveOrgMsgIF {
	
	/**
	 * files and aRecordFiles have the same type; passing them the wrong way round still compiles.
	 */
	public void loadMoveOrgFiles ( ObjectHolder props, HNetFileArrayList files, HNetFileArrayList aRecordFiles, ReturnCode retCode );
	public void getApprovalCount ( StringBuffer srcUID, ReturnCode retCode, ObjectHolder holder );
	
}
