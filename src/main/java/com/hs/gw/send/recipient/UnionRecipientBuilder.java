/*
 * Builder for the union recipient type. Its group step fetches the members of the recipient ID
 * from the org DAO and files each new member under a recipient type derived from its member type;
 * the basic and symbol steps do nothing. Duplicate detection, the self-send check and the bucket
 * lookup come from inherited RecipientListBuilder helpers, which work on the shared resolved list
 * and key map passed to the constructor.
 */
package com.hs.gw.send.recipient;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Member;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 통합 수신자를 처리하기 위한 빌더
 */

public class UnionRecipientBuilder extends RecipientListBuilder {
	/*
	 * PUBLIC
	 */
	/**
	 * Constructor
	 */
	public UnionRecipientBuilder(
			TManagerIF tm,
			Recipient recipient, 
			HS_ID hsSendDeptID, 
			List resolvedRecipientList, 
			Map tempRecipientMap) {
		
		super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
	} // End of Constructor

	public void appendBasicRecipient() {
		// N/A
	} // End of appendBasicRecipient method

	public void appendGroupRecipient() {
		if (logger.isDebugEnabled()) {
			logger.debug("[UnionRecipientBuilder.appendGroupRecipient] START.");
		}
		this.appendMemberList();
		
		if (logger.isDebugEnabled()) {
			logger.debug("[UnionRecipientBuilder.appendGroupRecipient] END.");
		}
	}private void appendMemberList() {
		if (logger.isDebugEnabled()) {
			logger.debug("[UnionRecipientBuilder.appendMemberList] START.");
		}
		
		// On return code 0, each member is keyed by getKeyByMemberType and added only if the key
		// is not yet recorded and the self-send check passes. The key is recorded before the add.
		// On a failing code, the error is reported and nothing is added; no exception is thrown
		// here, so the caller continues.
		ArrayList members = new ArrayList();
		int rc = orgDao.getMemberList(tm, (short)10, getRecID(), members);
		if (0 == rc) {
			String key = null;
			RecipientList list = null;
			
			Iterator iter = members.iterator();
			Member member = null;
			
			while (iter.hasNext()) {
				member = (Member)iter.next();

				key = getKeyByMemberType(member);

				if (!isDuplicateRecipient(key) && checkSendDocSelf(getSendDeptID(), member.hsMemberID)) {
					list = getRecipientList(getRecTypeByMemberType(member.uwMemberType), 0);
					putRecipient(key);
					list.add(new RecProcInfo(new Recipient(member, getRecTypeByMemberType(member.uwMemberType))));

					appendRecipientList(list);
					
				} // End of if (!isDuplicateRecipient(key) && checkSendDocSelf(getSendDeptID(), member.hsMemberID))
			} // End of while (iter.hasNext())
		} else {
			EL.DisplayErrorCode(rc, "LDAP & Office & External getMemberList is faild.", "[UnionRecipientBuilder.appendGroupRecipient]");
		} // End of if (0 == rc)

		if (logger.isDebugEnabled()) {
			logger.debug("[UnionRecipientBuilder.appendMemberList] END.");
		}
	} // End of appendMemberList method
	/**
	 * Member type 1 is keyed by member ID, 4 and 5 by member code, and 7 by member name. Every
	 * other type gets the same literal key "ERROR".
	 */
	private String getKeyByMemberType(Member member) {
		String key = null;
		
		switch (member.uwMemberType) {
			
			case 1:
				key = member.hsMemberID.toString();
				break;
			
			case 4:
				key = member.szMemberCode;
				break;
				
			case 5:
				key = member.szMemberCode;
				break;
				
			case 7:
				key = member.szMemberName;
				break;
				
			default:
				key = "ERROR";
				break;
		} // End of switch (member.uwMemberType)
		
		return key;
	}
	
	/**
	 * Maps member type to recipient type: 1→1, 4→5, 5→7, 7→3, anything else→0. The caller invokes
	 * it twice per member with the same input and gets the same result both times.
	 */
	private short getRecTypeByMemberType(short uwMemberType) {
		short type;
		
		switch(uwMemberType) {
			case 1:
				type = 1;
				break;
				
			case 4:
				type = 5;
				break;
			
			case 5:
				type = 7;
				break;
			
			case 7:
				type = 3;
				break;
				
			default:
				type = 0;
				break;
		} // End of switch(uwMemberType)
		
		return type;
	} // End of getRecTypeByMemberType method
	
	public void appendSymbolRecipient() {
		// N/A
	} // End of appendSymbolRecipient method	
	
	
	/*
	 * Logger & Class Loader
	 */
	static Logger logger = Logger.getLogger(
			UnionRecipientBuilder.class
	); // Logger instance
}
