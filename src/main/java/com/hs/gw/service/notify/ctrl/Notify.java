package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.notify.bizproc.NotifyFile;
import com.hs.gw.service.notify.bizproc.NotifyUtil;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 알림 모음. add 는 처리 종류(NotifyConst 1~14)별로 해당 NotifyIF 구현체에 넘겨 hNotifyList 에 알림을 모으고,
 * send 는 트랜잭션 처리 후 모인 알림을 알림 파일로 쓴다.
 */
public class Notify
{
	/** 수신자 ID 문자열 -> NotifyInfo */
	public HashMap hNotifyList = new HashMap();
	/** 마지막 add 의 처리자(발송자) ID */
	HS_ID hsSenderID;

	public Notify()
	{
	}

	/**
	 * @param nProcKind 처리 종류(NotifyConst)
	 * @param obj 결재 1,2,3,4,12: ApprovalInfo / 심의 5,6,7,11: ExamInfo / 발송 8,13,14: SendInfo 또는 그 목록
	 *            / 접수지정 9: SendInfo 목록(hsSenderID 는 지정자) / 회람 10: ParticipantInfo 목록
	 * @return 0 성공, 모르는 처리 종류는 3000
	 */
	public int add(TManagerIF tm, int nProcKind, HS_ID hsApprID, HS_ID hsSenderID, Object obj)
	{
		// This is set before the kind is checked, so even a call that returns 3000 changes the
		// sender that send uses.
		this.hsSenderID = hsSenderID;
		switch (nProcKind) {
			case 1: case 2: case 3: case 4: case 12:
				return new ApprovalNotify().add(tm, hsApprID, nProcKind, obj, hNotifyList);
			case 5: case 6: case 7: case 11:
				return new ExamNotify().add(tm, hsApprID, nProcKind, obj, hNotifyList);
			case 8: case 13: case 14:
				return new SendNotify().add(tm, hsApprID, nProcKind, asList(obj), hNotifyList);
			case 9:
				return new AssignNotify().add(tm, hsSenderID, nProcKind, obj, hNotifyList);
			case 10:
				return new PublicListNotify().add(tm, hsApprID, hsSenderID, nProcKind, obj, hNotifyList);
			default:
				return 3000;
		}
	}

	/**
	 * 결재 정보(ai)를 다시 읽지 않고 발송 알림을 추가한다(발송 8,13,14 만).
	 */
	public int add(TManagerIF tm, int nProcKind, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai, ArrayList list)
	{
		this.hsSenderID = hsSenderID;
		switch (nProcKind) {
			case 8: case 13: case 14:
				return new SendNotify().add(tm, hsApprID, hsSenderID, ai, nProcKind, list, hNotifyList);
			default:
				return 3000;
		}
	}

	// SendNotify 는 SendInfo 목록을 받는다. 한 건만 넘어오면 목록으로 감싼다.
	private static Object asList(Object obj)
	{
		// An ArrayList passes through as is. Anything else, including other List types, becomes a
		// one-element list.
		if (obj instanceof ArrayList) return obj;
		ArrayList list = new ArrayList(1);
		list.add(obj);
		return list;
	}

	/**
	 * 모인 알림을 보낸다: 겸직(돌려쓰기) 중복 수신자를 정리하고, 수신자별 접속 주소/알림 설정/URL 을 채운 뒤
	 * 이 서버 사용자의 알림 파일을 만든다.
	 * @return 0 성공(보낼 알림이 없을 때 포함), 그 외 오류 코드
	 */
	public int send()
	{
		// With nothing collected, no file is written and 0 is returned.
		if (hNotifyList.isEmpty()) return 0;
		HashMap list = new HashMap(NotifyUtil.removeAdditionOfficer(hNotifyList));
		// Each receiver's address, settings and URL are filled in before the file is written.
		for (Iterator it = list.values().iterator(); it.hasNext();)
			((NotifyInfo) it.next()).getAdditionalInfo();
		return new NotifyFile().generateNotifyFile(hsSenderID, list);
	}

	/**
	 * @param nSvrID 수신 서버 ID, 0 이면 모두
	 * @return 모인 NotifyInfo 목록 (다른 서버로 넘길 때 사용)
	 */
	public ArrayList getNotifyInfo(int nSvrID)
	{
		ArrayList list = new ArrayList();
		for (Iterator it = hNotifyList.values().iterator(); it.hasNext();) {
			NotifyInfo ni = (NotifyInfo) it.next();
			// nSvrID 0 matches every entry.
			if (nSvrID == 0 || ni.nSvrID == nSvrID) list.add(ni);
		}
		return list;
	}

	/**
	 * 다른 서버에서 받은 NotifyInfo 목록을 수신자 ID 별로 담는다.
	 */
	public void setNotifyInfo(ArrayList list)
	{
		for (int i = 0; i < list.size(); i++) {
			NotifyInfo ni = (NotifyInfo) list.get(i);
			// Keyed by receiver ID string, as in add. A receiver already present is replaced, so
			// two entries for one user leave the later one.
			hNotifyList.put(ni.hsReceiverUserID.toString(), ni);
		}
	}
}
