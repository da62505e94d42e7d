package com.hs.gw.send.recipient;

import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 수신자 타입별 Builder를 이용하여 수신자 목록을 resolve 한다.
 */
public class RecipientResolver {
	
	/**
	 * 각 수신자마다 getBuilderInstance로 Builder를 생성하여 수신자 목록을 만든다.
	 * @param hsSendDeptID 상신자 부서ID
	 * @param recipients 수신자 목록
	 * @return resolve된 수신자 목록
	 * @throws TaskFailException 수신자가 없거나 resolve된 수신자가 없을 때
	 */
	public static List resolve(HS_ID hsSendDeptID, List recipients) {
		// The empty-list check must come first: the loop below leaves builder null when there are
		// no recipients, and line 55 would then fail.
		if (logger.isDebugEnabled()) {
			logger.debug("[RecipientResolver.resolve] START. hsSendDeptID:"+hsSendDeptID);
		}
		
		if (recipients.size() == 0) {
			EL.DisplayErrorCode( 3423, "recipients.size() is 0.", "[RecipientResolver.resolve]");
			throw new TaskFailException(3423);
		}

		TManagerIF tm                        = TManagerFactory.getInstance();                    // Task Manager
		List resolvedRecipientList           = new ArrayList(); // resolve된 수신자정보를 모두 가지고 있는 List
		Map tempRecipientMap                 = new HashMap(); // 각 BuilderList에서 내부적으로 사용하는 Map, 중복체크용.
		RecipientListBuilder builder         = null;

		Iterator iter = recipients.iterator();
		while(iter.hasNext()) {
			// Each builder receives the list and map returned by the previous one, so duplicate
			// checks span all recipients of this call, not just one.
			builder = getBuilderInstance(hsSendDeptID, tm, (Recipient) iter.next(), resolvedRecipientList, tempRecipientMap);
			builder.build();

			resolvedRecipientList  = builder.getResolvedRecipientList();
			tempRecipientMap       = builder.getTempRecipientMap();
		}

		// builder is non-null here because recipients was non-empty. Only the last builder's
		// result count is consulted.
		if (builder.getResultCount() == 0) {
			EL.DisplayErrorCode( 3423, "resolved recipient list size is 0.", "[RecipientResolver.resolve]");
			throw new TaskFailException(3423);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RecipientResolver.resolve] END. ");
		}

		return resolvedRecipientList;
	} // End of resolve method.

	
	/**
	 * 해당 수신자 타입별 로 각각 다른 빌더를 생성하도록 한다.
	 */
	private static RecipientListBuilder getBuilderInstance(
		HS_ID hsSendDeptID, 
		TManagerIF tm,
		Recipient recipient, 
		List resolvedRecipientList,
		Map tempRecipientMap
	) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RecipientResolver.getBuilderInstance] "+recipient.toString());
		} // End of if (logger.isDebugEnabled())

		// The first matching type wins. Any recipient matching none of these checks goes to
		// UnionRecipientBuilder.
		if (recipient.isDeptRecType()) {
			return new DeptRecipientBuilder(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
		} else if (recipient.isExternalRecType()) {
			return new ExternalRecipientBuilder(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
		} else if (recipient.isOfficeRecType()) {
			return new OfficeRecipientBuilder(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
		} else if (recipient.isLDAPRecType()) {
			return new LDAPRecipientBuilder(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
		} else {
			return new UnionRecipientBuilder(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
		} // End of if (recipient.isDeptRecType())
	} // End of getBuilderInstance method.

	

	static Logger logger = Logger.getLogger(
		RecipientResolver.class
	); // Logger instance
	

}
