/*
 * Base for builders that expand one Recipient into typed RecipientList entries inside a result
 * list and duplicate-key map owned by the caller, which several builders can share. build()
 * dispatches on the recipient's kind to one of three abstract append methods. Subclasses call
 * getRecipientList to take out or create the list for a type and server, add entries, then
 * appendRecipientList to put it back. Only the presence of a key in the duplicate map matters, and
 * its values are null. The org DAO comes from DAOFactory when the builder is constructed.
 */
package com.hs.gw.send.recipient;

import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class RecipientListBuilder
{
    static Logger logger = Logger.getLogger(RecipientListBuilder.class);
    
    /**
     * The caller owns this list and it is changed in place, so other holders of it see every
     * change.
     */
    private List    resolvedRecipientList   = null;
    private Map     tempRecipientMap        = null;
    private Recipient recipient             = null;
    protected TManagerIF tm                 = null;

    protected OrgFindDAOIF      orgDao          = null;
    private HS_ID hsSendDeptID            = null;

    /**
     * 기안자 자신에게 발송하는 여부 체크함.
     * @param hsSendDeptID
     * @param hsMemberID
     * @return false = skip..! true = include.. 
     */
    protected static boolean checkSendDocSelf(HS_ID hsSendDeptID, HS_ID hsMemberID) 
    {
        if(logger.isDebugEnabled()) logger.debug("[RecipientListBuilder.CheckSendDocSelf] " + "hsSendDeptID:" + hsSendDeptID + ", hsMemberID:" + hsMemberID);
        
        // A member whose ID equals the sending department's ID is the drafting department itself,
        // so false tells the caller to skip it. Any other ID returns true.
        if(hsSendDeptID.equals(hsMemberID)) 
        { //기안부서
            return false;
        }
        
        return true;
    }

    protected RecipientListBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap)
    {
        this.tm = tm;
        this.recipient = recipient;
        this.hsSendDeptID = hsSendDeptID;
        this.resolvedRecipientList = resolvedRecipientList;
        this.tempRecipientMap = tempRecipientMap;

        // Each builder instance asks the factory for the DAO when it is constructed.
        this.orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
    }

    protected abstract void appendBasicRecipient();
    
    protected abstract void appendGroupRecipient();

    protected abstract void appendSymbolRecipient();
    
    /**
     * 같은 유형과 서버의 목록이 있으면 결과에서 꺼내 반환하고, 없으면 새 목록을 반환한다.
     * @param uwRecType
     * @param ulServerID
     * @return
     */
    protected RecipientList getRecipientList(short uwRecType, int ulServerID)
    {
        if(logger.isDebugEnabled()) logger.debug("[RecipientListBuilder.getRecipientList] START. uwRecType:" + uwRecType + ", ulServerID:" + ulServerID);
        
        RecipientList list = null;
        
        // The probe is found only if RecipientList.equals treats it as equal. For example, an
        // existing (type 5, server 0) list at index 2 is removed and returned, and the caller
        // re-adds it at the end.
        RecipientList compareObj = new RecipientList(uwRecType, ulServerID);
        int index = this.resolvedRecipientList.indexOf(compareObj);
        if (index > -1)
        {
            list = (RecipientList)this.resolvedRecipientList.get(index);
            // Removing the list keeps a single list per type and server once the caller appends it
            // back. A caller that skips the append loses the list's earlier entries.
            this.resolvedRecipientList.remove(index);
        }
        else
            list = compareObj;
        
        if(logger.isDebugEnabled()) logger.debug("[RecipientListBuilder.getRecipientList] END. list.size:" + list.getCount());

        return list;
    }

    protected void appendRecipientList(RecipientList list)
    {
        // Adds to the end without checking whether an equal list is already present.
        this.resolvedRecipientList.add(list);
    }
    
    protected List getResolvedRecipientList()
    {
        return this.resolvedRecipientList;
    }
    
    protected Map getTempRecipientMap()
    {
        return this.tempRecipientMap;
    }
    
    protected String getURI()
    {
        return this.recipient.szURI;
    }
    
    protected String getRecName()
    {
        return this.recipient.szRecName;
    }
    
    protected short getRecType()
    {
        return this.recipient.uwRecType;
    }
    
    protected byte getPackType()
    {
        return this.recipient.getPackType();
    }
    
    protected HS_ID getRecID()
    {
        return this.recipient.hsRecID;
    }
    
    protected boolean isDuplicateRecipient(String key)
    {
        // URIs and member codes are checked in one key space.
        return this.tempRecipientMap.containsKey(key);
    }
    
    protected void putRecipient(String key)
    {
        // The null value is deliberate, since only presence of the key is tested.
        this.tempRecipientMap.put(key, null);
    }

	protected HS_ID getSendDeptID() 
	{
		return this.hsSendDeptID;
	}
    
    protected String getRecipientInfoString()
    {
        return recipient.toString();
    }

    /**
     * 수신자 유형에 따라 수신자 목록을 만든다.
     */
    protected void build()
    {
        // The first kind predicate that matches decides the path.
        if(this.recipient.isBasicRecType())
            appendBasicRecipient();
        else if(this.recipient.isGroupRecType())
            appendGroupRecipient();
        else if(this.recipient.isSymbolRecType())
            appendSymbolRecipient();
        else if(this.recipient.isDoNotSupportRecType())
        {
            // Unsupported kinds return without touching the result. A kind matching none of these
            // checks throws TaskFailException with code 3414.
            return;
        }
        else
            throw new TaskFailException(3414);
    }

    protected int getResultCount()
    {
        // This counts typed lists, not individual recipients.
        return this.resolvedRecipientList.size();
    }
}
