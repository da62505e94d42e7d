package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.HashMap;

/**
 * 처리 종류별 알림 생성기. 각 add 는 알림(NotifyInfo)을 hNotifyList 에 추가하고 결과 코드를 반환한다.
 * 구현체마다 지원하지 않는 형태는 3000 을 반환한다.
 */
public interface NotifyIF
{
	/**
	 * Form taking both the document and the sender ID.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, int nProcKind, Object obj, HashMap hNotifyList);

	/**
	 * Takes an ApprovalInfo already read, for send notices.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai, int nProcKind, Object obj, HashMap hNotifyList);

	/**
	 * Form without a sender ID, used by Notify for most kinds.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, int nProcKind, Object obj, HashMap hNotifyList);
}
