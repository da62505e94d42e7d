/*
 * Adds one recipient to the shared result list as directory-style entries, along a path picked by
 * the base class's build() from the recipient's kind. A basic recipient is added under its own
 * type. A group recipient is expanded into members fetched from the org DAO with code 6 and filed
 * under type 5. A symbol recipient is split from colon-separated name and URI strings, also under
 * type 5. Each path takes any existing list for its type and server 0 out of the result, adds to
 * it, and appends it back.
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

public class LDAPRecipientBuilder extends RecipientListBuilder
{
    static Logger logger = Logger.getLogger(LDAPRecipientBuilder.class);
    
    public LDAPRecipientBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap)
    {
        super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
    }

    public void appendBasicRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendBasicRecipient] START.");
        
        // The URI is the key in the duplicate map shared with other builders, so a recipient whose
        // URI was already registered is dropped without any entry or log.
        if(!isDuplicateRecipient(getURI())) //중복이 아닌경우
        {
            // Registering before building means a later recipient with the same URI in this send
            // is skipped.
            putRecipient(getURI());         //중복검사에 추가
            // This removes any existing list for this type and server 0 from the result, so the
            // append at the end of this block is needed or earlier recipients of this type would
            // be lost.
            RecipientList list = getRecipientList(getRecType(), 0);
            
            Recipient recipient = new Recipient();
            recipient.hsRecID   = getRecID();
            recipient.szRecName = getRecName();
            recipient.szURI     = getURI();
            recipient.uwRecType = getRecType();
            recipient.setPackType(getPackType());
            list.add(new RecProcInfo(recipient));

            // The reused list goes back at the end of the result, so list order shifts each time a
            // type is reused.
            appendRecipientList(list);      //추가
        }

        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendBasicRecipient] END.");
    }

    public void appendGroupRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendGroupRecipient] START.");
        
        List members = new ArrayList();
        // A return code of 0 means success, and the DAO fills members in place.
        int retCode = this.orgDao.getMemberList(this.tm, (short)6, getRecID(), members);
        
        if(0 == retCode)
        {
            // Every member is filed under type 5, whatever the group recipient's own type is.
            RecipientList list = getRecipientList((short)5, 0);
            Member member = null;
            for(Iterator iter = members.iterator(); iter.hasNext();)
            {
                member = (Member)iter.next();
                // Members are deduplicated by member code, not by URI, in the same shared map.
                if(!isDuplicateRecipient(member.szMemberCode)) //중복이 아닌경우
                {
                    putRecipient(member.szMemberCode);  //중복검사에 추가
                    list.add(new RecProcInfo(new Recipient(member, (short)5)));                    
                }
            }
            // The list is appended even when every member was a duplicate, so an empty list for
            // type 5 can appear in the result.
            appendRecipientList(list);  //추가
        }
        else
            EL.DisplayErrorCode(retCode, "getMemberList is faild.", "[LDAPRecipientBuilder.appendGroupRecipient]");

        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendGroupRecipient] END.");
    }

    public void appendSymbolRecipient()
    {
        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendSymbolRecipient] START.");

        // Names and URIs are paired by position: name "A:B" with URI "u1:u2" yields the pairs
        // (A,u1) and (B,u2). StringTokenizer skips empty fields between adjacent colons.
        StringTokenizer stName = new StringTokenizer(getRecName(), ":");
        StringTokenizer stURI = new StringTokenizer(getURI(), ":");
        RecipientList list = getRecipientList((short)5, 0);
        Recipient recipient = null;
        String tokenName = null;
        String tokenURI = null;
        
        // The loop stops at the shorter string, so extra names or URIs are ignored.
        while(stName.hasMoreTokens() && stURI.hasMoreTokens())
        {
            tokenName = stName.nextToken().trim();
            tokenURI = stURI.nextToken().trim();
            if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendSymbolRecipient] Processing " + tokenName + "||" + tokenURI);
            recipient = new Recipient();
            // Every split entry keeps the ID of the original symbol recipient.
            recipient.hsRecID   = getRecID();
            recipient.szRecName = tokenName;
            recipient.szURI     = tokenURI;
            // Symbol entries are not checked against or added to the duplicate map.
            recipient.uwRecType = 5;
            recipient.setPackType(getPackType());
            list.add(new RecProcInfo(recipient));
        }

        appendRecipientList(list);

        if(logger.isDebugEnabled()) logger.debug("[LDAPRecipientBuilder.appendSymbolRecipient] END.");
    }
}
