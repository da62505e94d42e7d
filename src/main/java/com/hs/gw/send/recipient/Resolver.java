/*
 * Turns a list of Recipient entries into a list of RecipientList buckets, each tied to one
 * recipient type and one server ID. Department, group, LDAP and office entries are expanded into
 * individual members through the org DAO. resolve walks the input and dispatches on uwRecType to
 * the append, expand and parse helpers. All helpers share the output list and one HashMap used as
 * a set of keys already added, so a member reached twice is bucketed once. A nonzero return code
 * from any helper stops resolve with TaskFailException.
 */
package com.hs.gw.send.recipient;

import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Member;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class Resolver
{

	/**
	 * Returns false only when the member ID equals the sending department ID, which makes
	 * appendDeptMembers skip that entry; every other member passes.
	 */
	private static boolean checkSendDocSelf(HS_ID hsSendDeptID, HS_ID hsMemberID){
	
		if( logger.isDebugEnabled() ){
			logger.debug("[Resolver] CheckSendDocSelf Start.");
		}
		
		if( hsSendDeptID.equals(hsMemberID) == true ) return false;
		else return true;
	}
	
	
	/**
	 * Scans the buckets in order using RecipientList.equals(type, serverID) and returns the first
	 * match. If none matches, it creates a bucket and appends it, so this method never adds a
	 * second bucket for the same pair. Example: two members on server 3 and one on server 4 yield
	 * two type-1 buckets.
	 */
	static RecipientList getRecipientList( short uwRecType, int ulServerID, List resolved )
	{
		if( logger.isDebugEnabled() ) logger.debug("[Resolver] getRecipientList start uwRecType:" +uwRecType+", ulServerID:"+ulServerID );

		RecipientList recList = null;
		Iterator iter = resolved.iterator();
		while( iter.hasNext() ) {
			recList = (RecipientList)iter.next();
			if( recList.equals(uwRecType, ulServerID) ) {
				return recList;
			}
		}
		recList = new RecipientList( uwRecType, ulServerID );
		resolved.add(recList);

		if( logger.isDebugEnabled() ) logger.debug("[Resolver] getRecipientList end resolved.size:"+resolved.size() );
		return recList;
	}


	/**
	 * Adds each member as a type-1 recipient in the bucket of that member's own server, keyed in
	 * tempRecipients by the member ID string. Map values are null; only the keys matter. Members
	 * already keyed, including those added for earlier recipients in the same resolve call, are
	 * dropped.
	 */
	static void appendDeptMembers(HS_ID hsSendDeptID, List resolved, HashMap tempRecipients, List members)
	{
		Iterator iter = members.iterator();
		while( iter.hasNext() ) {
			Member m = (Member)iter.next();
			
			if( checkSendDocSelf(hsSendDeptID, m.hsMemberID) == false ) {
				continue;
			} // End of if( checkSendDocSelf(hsSendDeptID, m.hsMemberID) == false )
			
			if( !tempRecipients.containsKey(m.hsMemberID.toString()) ) {
				tempRecipients.put(m.hsMemberID.toString(), null);

				RecipientList recList = getRecipientList((short)1, m.ulServerID, resolved);
				recList.add(new RecProcInfo(new Recipient(m, (short)1)));
			}
		} // End of while( iter.hasNext() )
	}


	/**
	 * Fetches the members of the recipient ID through getMemberList and appends them only when the
	 * return code is 0. The code is passed back so that a failure reaches resolve, which then
	 * throws.
	 */
	static int expandDept(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		ArrayList members = new ArrayList();
		int rc = orgDao.getMemberList(tm, (short)5, r.recipient.hsRecID, members);
		if( 0 == rc ) {
			appendDeptMembers(hsSendDeptID, resolved, tempRecipients, members);
		}
		return rc;
	}


	/**
	 * Type 1 adds the recipient itself, once per ID, to the bucket of the server reported by
	 * getDeptSvID. Any other type (resolve sends type 4 here) is expanded into its members. The
	 * type-1 path always returns 0.
	 */
	static int appendDept(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		int rc = 0;
		int svID = 0;

		// 조직
		if (r.recipient.uwRecType == 1) {
			
			// The key is recorded before the server lookup. When getDeptSvID returns -1, nothing
			// is added, yet later entries with the same ID are still treated as seen.
			if (!tempRecipients.containsKey(r.recipient.hsRecID.toString())) {
				tempRecipients.put(r.recipient.hsRecID.toString(), null);
	
				svID = orgDao.getDeptSvID(tm, r.recipient.hsRecID);
				if (svID != -1) {
					RecipientList recList = getRecipientList((short)1, svID, resolved);
					recList.add(r);
				} // End of if (svID != -1)
			} // End fo if (!tempRecipients.containsKey(r.recipient.hsRecID.toString()))
		// 그룹
		} else {
			rc = expandDept(hsSendDeptID, r, resolved, tempRecipients, tm, orgDao);
		} // End of if (r.recipient.uwRecType == 1)
		
		return rc;
	}


	/**
	 * Follows the same pattern as appendDeptMembers, but keys members by member code, puts all of
	 * them in the type-5 bucket with server ID 0, and applies no self-send check.
	 */
	static void appendLdapMembers(HS_ID hsSendDeptID, List resolved, HashMap tempRecipients, List members)
	{
		Iterator iter = members.iterator();
		while( iter.hasNext() ) {
			Member m = (Member)iter.next();
			
			if( !tempRecipients.containsKey(m.szMemberCode) ) {
				tempRecipients.put(m.szMemberCode, null);

				RecipientList recList = getRecipientList( (short)5, 0, resolved );
				recList.add( new RecProcInfo(new Recipient(m, (short)5)) );
			}
		}
	}


	static int expandLdap(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		ArrayList members = new ArrayList();
		int rc = orgDao.getMemberList(tm, (short)6, r.recipient.hsRecID, members);
		if( 0 == rc ) {
			appendLdapMembers(hsSendDeptID, resolved, tempRecipients, members);
		}
		return rc;
	}


	/**
	 * Type 5 adds the recipient itself, keyed by its URI, to the type-5 bucket with server 0.
	 * Other types (resolve sends type 6) are expanded into members.
	 */
	static int appendLdap(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		int rc = 0;
		if( r.recipient.uwRecType == 5 ) {
			if( !tempRecipients.containsKey(r.recipient.szURI) ) {
				tempRecipients.put(r.recipient.szURI, null);

				RecipientList recList = getRecipientList( r.recipient.uwRecType, 0, resolved );
				recList.add(r);
			}
		}
		else {
			rc = expandLdap(hsSendDeptID, r, resolved, tempRecipients, tm, orgDao);
		}
		return rc;
	}


	/**
	 * Office counterpart of appendLdapMembers: keyed by member code and collected in the type-7
	 * bucket with server 0.
	 */
	static void appendOfficeMembers(HS_ID hsSendDeptID, List resolved, HashMap tempRecipients, List members)
	{
		Iterator iter = members.iterator();
		while( iter.hasNext() ){
			Member m = (Member)iter.next();
			
			if( !tempRecipients.containsKey(m.szMemberCode) ) {
				tempRecipients.put(m.szMemberCode, null);

				RecipientList recList = getRecipientList( (short)7, 0, resolved );
				recList.add( new RecProcInfo(new Recipient(m, (short)7)) );
			}
		}
	}


	static int expandOffice(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		ArrayList members = new ArrayList();
		int rc = orgDao.getMemberList(tm, (short)8, r.recipient.hsRecID, members);
		if( 0 == rc ) {
			appendOfficeMembers(hsSendDeptID, resolved, tempRecipients, members);
		}
		return rc;
	}


	/**
	 * Type 7 adds the recipient itself, keyed by URI; other types (resolve sends type 10) are
	 * expanded into members.
	 */
	static int appendOffice(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		int rc = 0;
		if( r.recipient.uwRecType == 7 ) {
			if( !tempRecipients.containsKey(r.recipient.szURI) ) {
				tempRecipients.put(r.recipient.szURI, null);

				RecipientList recList = getRecipientList( r.recipient.uwRecType, 0, resolved );
				recList.add( r );
			}
		}
		else {
			rc = expandOffice(hsSendDeptID, r, resolved, tempRecipients, tm, orgDao);
		}
		return rc;
	}


	/**
	 * Spaces come back from the tokenizer as tokens and trim to "", so they land here together
	 * with commas and plus signs, none of which affect parseExpression.
	 */
	private static boolean isSkipChar(String s) {
		if ("".equals(s)) return true;
		if (",".equals(s)) return true;
		if ("+".equals(s)) return true;

		return false;
	}

	
	/**
	 * Loads the group list of the sending department once, then lets each parsed LargeGroup match
	 * itself against it through setGroupID. Matched groups are resolved to members and appended
	 * like department members; unmatched ones are only logged. Only a failed getGroupList gives a
	 * nonzero result. Groups come from HashMap values, so their processing order is not fixed.
	 */
	static int resolveGroups(HS_ID hsSendDeptID, HashMap groups, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("START resolveGroups()");
		}

        int rc = 0;
        ArrayList myGroups = new ArrayList();
        rc = orgDao.getGroupList(tm, (short)5, hsSendDeptID, myGroups);
        if (rc != 0) {
            logger.error("orgDao.getGroupList() =>"+rc);
            return rc;
        }
                

        Iterator iter = groups.values().iterator();
        while (iter.hasNext()) {
            LargeGroup g = (LargeGroup)iter.next();
            if (g.setGroupID(myGroups, tm, orgDao)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Processing LargeGroup "+g);
                }
                List members = g.resolve(tm, orgDao);
                appendDeptMembers(hsSendDeptID, resolved, tempRecipients, members);
            }
            else {
                logger.error("Cannot find group "+g.name);
            }
        }
                
		if (logger.isDebugEnabled()) {
			logger.debug("END resolveGroups() => "+rc);
		}
		return rc;
	}


	/**
	 * Reads the recipient name as a group expression. A bare word starts a new current group,
	 * words inside parentheses are added to it, and "-" or "*" switch on minus mode or all mode
	 * for it. Operators and bracketed words seen before any group are dropped. Example: "A(x y)-"
	 * creates group A, adds x and y, then sets minus mode on A.
	 */
	static int parseExpression(HS_ID hsSendDeptID, RecProcInfo r, List resolved, HashMap tempRecipients, TManagerIF tm, OrgFindDAOIF orgDao)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("START parseExpression("+hsSendDeptID+","+r.recipient.szRecName+")");
		}
		LargeGroup curr = null;
		int rc = 0;
		HashMap groups = new HashMap();
		boolean isInBrace = false;


		// The true flag returns delimiters as tokens, so the loop can see parentheses and
		// operators.
		StringTokenizer st = new StringTokenizer(r.recipient.szRecName, " ,()-+*", true);
		while(st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			if (logger.isDebugEnabled()) {
				logger.debug("Processing "+token);
			}

			if (isSkipChar(token)) {
				if (logger.isDebugEnabled()) {
					logger.debug("skip...");
				}
				continue;
			}
			if ("(".equals(token)) {
				isInBrace = true;
				continue;
			}
			if (")".equals(token)) {
				isInBrace = false;
				continue;
			}
			if ("-".equals(token)) {
				if (curr != null) {
				    curr.setMinusMode(true);
                }
				continue;
			}
            if ("*".equals(token)) {
                if (curr != null) {
                    curr.setAllMode(true);
                }
                continue;
            }
			// Parentheses do not nest; the first ")" ends bracket mode whatever came before it.
			if (isInBrace) {
				if (curr != null) {
                    curr.add(token);
				}
				continue;
			}
			curr = addLargeGroup(token, groups);
		}
		rc = resolveGroups(hsSendDeptID, groups, resolved, tempRecipients, tm, orgDao);
		
		if (logger.isDebugEnabled()) {
			logger.debug("END parseExpression() => "+rc);
		}
		return rc;
	}


	/**
	 * Example: "A전" is reduced to "A", while a token of three or more characters is left
	 * unchanged. Groups are keyed by the resulting name, so a repeated name replaces the earlier
	 * LargeGroup together with its settings.
	 */
	private static LargeGroup addLargeGroup(String token, HashMap groups)
	{
		// 뒤에 '전'이 붙은 경우 첫 글자만 그룹명으로 사용
		if ((token.length() > 1) && (token.substring(1).equalsIgnoreCase("전"))) {
			token = token.substring(0, 1);
		}
		LargeGroup curr = new LargeGroup(token);
		groups.put(token, curr);
		return curr;
	}
	

	/**
	 * Sums getCount over every bucket; an empty list gives 0.
	 */
	public static int getCount( List resolved )
	{
		int cnt = 0;
		Iterator iter = resolved.iterator();
		while( iter.hasNext() ) {
			RecipientList recList = (RecipientList)iter.next();
			cnt += recList.getCount();
		}
		return cnt;
	}


	/**
	 * Each input entry gets a fresh RecProcInfo. Types 1 and 4 go to appendDept, 2 to
	 * parseExpression, and 3 straight into the type-3 bucket with server 0, without a duplicate
	 * check. Types 5 and 6 go to appendLdap, 7 and 10 to appendOffice, 8, 9, 11 and 12 to
	 * parseSymbol, and any other type is ignored. Empty input throws TaskFailException(3423)
	 * before any lookup.
	 */
	public static List resolve(HS_ID hsSendDeptID, List recipients)
	{
		List resolved = new ArrayList();
		RecProcInfo recProc = null;
		RecipientList recList = null;
		int rc = 0;
		if( logger.isDebugEnabled() ) {
			logger.debug("[Resolver] resolve start");
		}

		if( recipients.size() == 0 ) {
			EL.DisplayErrorCode(3423, "resolve recipients.size() is 0", "[Resolver]resolve");
			throw new TaskFailException(3423);
		}

		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// One map serves every entry of this call and mixes member IDs, member codes and URIs as
		// keys, so duplicates are dropped across entries of different types.
		HashMap tempRecipients = new HashMap();
		Iterator iter = recipients.iterator();
		while( iter.hasNext() ) {
			recProc = new RecProcInfo();
			recProc.recipient = (Recipient)iter.next();
			if (logger.isDebugEnabled()) {
				logger.debug("[Resolver] resolve recProc.recipient.uwRecType="+recProc.recipient.uwRecType);
			}
			
			switch (recProc.recipient.uwRecType) {
			
				case 1 :
	
				case 4 :
					rc = appendDept(hsSendDeptID, recProc, resolved, tempRecipients, tm, orgDao);
					break;
	
				case 2:
					rc = parseExpression(hsSendDeptID, recProc, resolved, tempRecipients, tm, orgDao);
					break;
	
				case 3:
					recList = getRecipientList( recProc.recipient.uwRecType, 0, resolved );
					recList.add(recProc);
					break;
	
				case 5:
	
				case 6:
					rc = appendLdap(hsSendDeptID, recProc, resolved, tempRecipients, tm, orgDao);
					break;
	
				case 7:
	
				case 10:
					rc = appendOffice(hsSendDeptID, recProc, resolved, tempRecipients, tm, orgDao);
					break;
	
				case 8:
                    
                case 9:
    
                case 11:
                    
                case 12:
					
                    rc = parseSymbol(recProc.recipient, resolved, recProc.recipient.uwRecType);
									
					break;
	
				default:
					break;
			}
	
			// Any nonzero code aborts the whole call with that code, discarding the buckets built
			// so far.
			if( rc != 0 ) {
				throw new TaskFailException(rc);
			}
		}
		tempRecipients.clear();
		if( logger.isDebugEnabled() ) {
			logger.debug("[Resolver] resolve end rc="+rc);
		}
		return resolved;
	}

    /**
     * Splits name and URI on ":" and pairs the tokens by position, stopping at the shorter list;
     * for example, name "a:b" with URI "u1" yields one recipient. Each pair gets its own new
     * bucket with the original type and server 0, appended directly without a duplicate check.
     * Type 11 produces type-7 recipients; the others produce type 5. Always returns 0.
     */
    private static int parseSymbol(Recipient rec, List resolved, short recType)
    {
        String tokenName = "";
        String tokenURI  = "";
        int rc = 0;

        StringTokenizer stName = new StringTokenizer(rec.szRecName, ":");
        StringTokenizer stURI = new StringTokenizer(rec.szURI, ":");

        while(stName.hasMoreTokens() && stURI.hasMoreTokens()) {
            tokenName = stName.nextToken().trim();
            tokenURI = stURI.nextToken().trim();

            if (logger.isDebugEnabled()) {
                logger.debug("Processing "+tokenName+"||"+tokenURI);
            }
        
            RecipientList recipientList = new RecipientList(rec.uwRecType, 0);
            Recipient recipient = new Recipient();
            recipient.szRecName = tokenName;
            recipient.szURI = tokenURI;
            if(recType == 11) {
                recipient.uwRecType = 7;
            } else {
                recipient.uwRecType = 5;
            }
            recipientList.add(new RecProcInfo(recipient));
            resolved.add(recipientList);

        } // End of while() ~

        return rc;
    } // End of parseSymbol method

	static Logger logger = Logger.getLogger(
		Resolver.class
	); // Logger instance

}
