/*
 * Two void calls take IDs in an HNetMarshalArrayList and report through a ReturnCode plus an
 * output argument.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;

public interface ReplyAssignMsgIF {
	
	/**
	 * replyIDList is untyped, so its contents are not checked.
	 */
	public void GetForceClosableStatusMap(HNetMarshalArrayList replyIDList, ReturnCode retCode, ObjectHolder statusMap);
	/**
	 * shMessage is returned as a StringHolder next to retCode.
	 */
	public void ForceClose(HS_ID hsDeptID, HNetMarshalArrayList inDocIDs, ReturnCode retCode, StringHolder shMessage);
}
