/*
 * Builds recipient lists for external recipients and always files them under server 0. The basic
 * path adds the recipient with its own type and pack type. The group path expands org group kind 9
 * into type-3 recipients, skipping names already seen in the shared map. The symbol path adds
 * nothing.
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

public class ExternalRecipientBuilder extends RecipientListBuilder {
    static Logger logger = Logger.getLogger(ExternalRecipientBuilder.class);

    /**
     * @param tm
     * @param recipient
     * @param hsSendDeptID
     * @param resolvedRecipientList
     * @param tempRecipientMap
     */
    public ExternalRecipientBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap) {
        super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
    }

    public void appendBasicRecipient() {

        if (logger.isDebugEnabled())
            logger.debug("[ExternalRecipientBuilder.appendBasicRecipient] START.");

        // Unlike the group path, this adds the recipient without a duplicate check, so repeated
        // calls add it again.
        RecipientList list = getRecipientList(getRecType(), 0);
        Recipient recipient = new Recipient();
        recipient.hsRecID = getRecID();
        recipient.szRecName = getRecName();
        recipient.uwRecType = getRecType();
        recipient.szURI = getURI();
        recipient.setPackType(getPackType());
        list.add(new RecProcInfo(recipient));

        appendRecipientList(list);

        if (logger.isDebugEnabled())
            logger.debug("[ExternalRecipientBuilder.appendBasicRecipient] END.");
    }

    public void appendGroupRecipient() {
        if (logger.isDebugEnabled())
            logger.debug("[ExternalRecipientBuilder.appendGroupRecipient] START.");

        Member member = null;
        RecipientList list = null;
        List members = new ArrayList();
        // Duplicates are keyed by member name, not ID, so two members with the same name produce a
        // single recipient.
        int rc = orgDao.getMemberList(tm, (short) 9, getRecID(), members);
        if (0 == rc) {
            // The single type-3 list is fetched once before the loop and appended once after it;
            // it is appended even when every member was skipped.
            list = getRecipientList((short) 3, 0);

            for (Iterator iter = members.iterator(); iter.hasNext();) {
                member = (Member) iter.next();
                if (!isDuplicateRecipient(member.szMemberName)) {
                    putRecipient(member.szMemberName);
                    list.add(new RecProcInfo(new Recipient(member, (short) 3)));
                }
            }
            appendRecipientList(list);
        } else {
            EL.DisplayErrorCode(rc, "getMemberList is faild.", "[ExternalRecipientBuilder.appendGroupRecipient]");
        }

        if (logger.isDebugEnabled())
            logger.debug("[ExternalRecipientBuilder.appendGroupRecipient] END.");
    }

    /**
     * External recipients have no symbol expressions, so this method adds nothing.
     */
    public void appendSymbolRecipient() {
    // symbol 없다.
    }
}
