/*
 * Adds one recipient to the shared result list as office-style entries, along a path picked by the
 * base class's build() from the recipient's kind. A basic recipient is added under its own type
 * and is deduplicated by URI. A group recipient is expanded into members fetched from the org DAO
 * with code 8, deduplicated by member code and filed under type 7. A symbol recipient is split
 * into colon-separated name and URI pairs under type 7 without any duplicate check. Each path
 * takes the matching list for server 0 out of the result and appends it back after adding entries.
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
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class OfficeRecipientBuilder extends RecipientListBuilder
{
    static Logger logger = Logger.getLogger(OfficeRecipientBuilder.class);
    
    public OfficeRecipientBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap)
    {
        super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
    }

    public void appendBasicRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendBasicRecipient] START.");
        
        // If the URI is already in the shared map, nothing is added and nothing is logged.
        if(!isDuplicateRecipient(getURI())) //중복이 아닌경우
        {
            putRecipient(getURI());         //중복검사에 추가
            // The matching list is removed from the result here, so the append below must run to
            // restore it.
            RecipientList list = getRecipientList(getRecType(), 0);
            
            Recipient recipient = new Recipient();
            recipient.hsRecID   = getRecID();
            recipient.szRecName = getRecName();
            recipient.szURI     = getURI();
            recipient.uwRecType = getRecType();
            recipient.setPackType(getPackType());
            list.add(new RecProcInfo(recipient));

            appendRecipientList(list);      //추가
        }

        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendBasicRecipient] END.");
    }

    public void appendGroupRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendGroupRecipient] START.");
        
        List members = new ArrayList();
        // The DAO fills members in place, and only a return code of 0 counts as success.
        int retCode = this.orgDao.getMemberList(this.tm, (short)8, getRecID(), members);
        
        if(0 == retCode)
        {
            Member member = null;
            // Members are filed under type 7 whatever the group recipient's own type is.
            RecipientList list = getRecipientList((short)7, 0);
            for(Iterator iter = members.iterator(); iter.hasNext();)
            {
                member = (Member)iter.next();
                // The member code shares one key space with the URIs that basic recipients use.
                if(!isDuplicateRecipient(member.szMemberCode)) //중복이 아닌경우
                {
                    putRecipient(member.szMemberCode);  //중복검사에 추가
                    list.add(new RecProcInfo(new Recipient(member, (short)7)));                    
                }
            }
            // This runs even if every member was skipped, which can leave an empty type-7 list in
            // the result.
            appendRecipientList(list);  //추가
        }
        else
            EL.DisplayErrorCode(retCode, "getMemberList is faild. " + getRecipientInfoString(), "[OfficeRecipientBuilder.appendGroupRecipient]");
                
        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendGroupRecipient] END.");
    }

    public void appendSymbolRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendSymbolRecipient] START.");

        // Tokens pair by position: name "X:Y" with URI "p:q" gives (X,p) and (Y,q). Empty fields
        // between colons are skipped.
        StringTokenizer stName = new StringTokenizer(getRecName(), ":");
        StringTokenizer stURI = new StringTokenizer(getURI(), ":");
        RecipientList list = getRecipientList((short)7, 0);
        Recipient recipient = null;
        String tokenName = null;
        String tokenURI = null;
        
        // Pairing ends at the shorter of the two strings, and leftover tokens are dropped.
        while(stName.hasMoreTokens() && stURI.hasMoreTokens())
        {
            tokenName = stName.nextToken().trim();
            tokenURI = stURI.nextToken().trim();
            if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendSymbolRecipient] Processing " + tokenName + "||" + tokenURI);
            recipient = new Recipient();
            // Every split entry keeps the original recipient's ID.
            recipient.hsRecID   = getRecID();
            recipient.szRecName = tokenName;
            recipient.szURI     = tokenURI;
            recipient.uwRecType = 7;
            recipient.setPackType(getPackType());
            list.add(new RecProcInfo(recipient));
        }

        // Appended even if no pairs were produced.
        appendRecipientList(list);

        if(logger.isDebugEnabled()) logger.debug("[OfficeRecipientBuilder.appendSymbolRecipient] END.");
    }
}
