/*
 * Contract for sending from a sender to a recipient list inside the caller's transaction manager
 * with a notifier, returning an int code; one overload also carries approval info.
 */
package com.hs.gw.send.ctrl;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

public interface SendIF {

	public int sendTo(SenderInfo senderInfo, RecipientList recipientList, TManagerIF tm, Notify notify);
	
	public int sendTo(SenderInfo senderInfo, ApprovalInfo apprInfo, RecipientList recipientList, TManagerIF tm, Notify notify);
	
}
