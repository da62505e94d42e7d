/*
 * Contract that PageFactory returns: fill a ListInfo, with or without a transaction manager, and
 * look up an original approval, each returning an int code.
 */
package com.hs.gw.service.pagemgr.ctrl;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerIF;

public interface PageIF {
	
	public int getList( ListInfo li, TManagerIF tm );
	public int getList( ListInfo li );
	public int getOrgApprInfo( ApprovalInfo apprvalInfo, TManagerIF tm, ApprovalInfo orgApprovalInfo );
}
