/*
 * Turns a department-type recipient into per-server recipient lists for the shared
 * RecipientListBuilder state. It can add the department itself, the members of the department's
 * group, or the members of the groups named in a symbol expression held in the recipient name.
 * Every path first asks isDuplicateRecipient and then records the ID string with putRecipient, so
 * a department or member already seen in the shared map is skipped. Each accepted entry goes into
 * the list for its server, and that list is passed to appendRecipientList.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class DeptRecipientBuilder extends RecipientListBuilder {
    static Logger logger = Logger.getLogger(DeptRecipientBuilder.class);

    /**
     * @param tm
     * @param recipient
     * @param hsSendDeptID
     * @param resolvedRecipientList
     * @param tempRecipientMap
     */
    public DeptRecipientBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap) {
        super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
    }

    public void appendBasicRecipient() {
        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendBasicRecipient] START.");

        // The ID is recorded before the server lookup, so a department whose server ID is -1 is
        // still marked as seen and later attempts skip it silently.
        if (!isDuplicateRecipient(getRecID().toString())) {
            putRecipient(getRecID().toString());
            int svID = orgDao.getDeptSvID(tm, getRecID());
            if (svID != -1) {
                RecipientList list = getRecipientList((short) 1, svID);
                Recipient recipient = new Recipient();
                recipient.hsRecID = getRecID();
                recipient.szRecName = getRecName();
                recipient.uwRecType = 1;
                recipient.szURI = getURI();
                list.add(new RecProcInfo(recipient));

                appendRecipientList(list);

            } else {
                if (logger.isInfoEnabled())
                    logger.info(new StringBuffer().append("[DeptRecipientBuilder.appendBasicRecipient] invaild server id. ").append(getRecipientInfoString()).toString());
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendBasicRecipient] END.");
    }

    public void appendGroupRecipient() {
        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendGroupRecipient] START.");

        List members = new ArrayList();

        // Fetches member list kind 5 for the recipient ID; a nonzero rc is logged and nothing is
        // appended.
        int rc = orgDao.getMemberList(tm, (short) 5, getRecID(), members);
        if (0 == rc) {
            appendMemberList(members);
        } else {
            EL.DisplayErrorCode(rc, new StringBuffer().append("getMemberList is faild. ").append(getRecipientInfoString()).toString(), "[DeptRecipientBuilder.appendGroupRecipient]");
        }

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendBasicRecipient] END.");
    }

    /**
     * @param members
     */
    private void appendMemberList(List members) {
        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendMemberList] START.");

        Member member = null;
        RecipientList list = null;
        for (Iterator iter = members.iterator(); iter.hasNext();) {
            member = (Member) iter.next();

            // A member is skipped if it is already seen or if checkSendDocSelf rejects it for the
            // sending department; both cases reach the same "duplicate recipient" log line.
            if (!isDuplicateRecipient(member.hsMemberID.toString()) && RecipientListBuilder.checkSendDocSelf(getSendDeptID(), member.hsMemberID)) {

                // 중복된 사람들은 제거..
                putRecipient(member.hsMemberID.toString());

                // 구성원의 서버별 수신처 목록에 추가
                list = getRecipientList((short) 1, member.ulServerID);
                list.add(new RecProcInfo(new Recipient(member, (short) 1)));
                // The list is fetched for each member's own server, so members on different
                // servers end up in different lists.
                appendRecipientList(list);
            } else {
                if (logger.isInfoEnabled())
                    logger.info(new StringBuffer().append("[DeptRecipientBuilder.appendMemberList] duplicate recipient. ").append(getRecipientInfoString()).toString());
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendMemberList] END.");
    }

    public void appendSymbolRecipient() {
        if (logger.isDebugEnabled())
            logger.debug(new StringBuffer().append("[DeptRecipientBuilder.appendSymbolRecipient] START. hsSendDeptID:").append(getSendDeptID()).toString());

        // The expression is parsed first and then the sending department's groups are read. Each
        // LargeGroup must match against those groups through setGroupID before its members are
        // resolved; an unmatched group logs 3000 and is skipped.
        HashMap groupMap = parseExpression();
        List myDBGroupList = getGroupListFromDB();

        LargeGroup group = null;
        // HashMap iteration gives no fixed group order, so the order of members across groups can
        // vary.
        for (Iterator it = groupMap.values().iterator(); it.hasNext();) {
            group = (LargeGroup) it.next();

            if (group.setGroupID(myDBGroupList, tm, orgDao)) {
                if (logger.isDebugEnabled())
                    logger.debug(new StringBuffer().append("[DeptRecipientBuilder.appendSymbolRecipient] group:").append(group).toString());

                appendMemberList(group.resolve(tm, orgDao));
            } else {
                EL.DisplayErrorCode(3000, "can't find symbol group member.", "[DeptRecipientBuilder.appendSymbolRecipient]");
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.appendSymbolRecipient] END. ");
    }

    /**
     * @return
     */
    private HashMap parseExpression() {
        if (logger.isDebugEnabled())
            logger.debug(new StringBuffer().append("[DeptRecipientBuilder.parseExpression] START. token:").append(getRecName()).toString());

        HashMap groupMap = new HashMap();

        LargeGroup curr = null;
        boolean isInBrace = false;
        // Delimiters are returned as tokens; a space token trims to "" and is then dropped by
        // isSkipChar, like "," and "+".
        StringTokenizer st = new StringTokenizer(getRecName(), " ,()-+*", true); // [ ,()-+*]
        String token = null;
        // A name outside parentheses starts a new group that becomes curr. Names inside
        // parentheses are added to curr. "-" and "*" switch curr to minus or all mode and are
        // ignored before any group exists. Example: "A(x,y) B*" gives group A holding x and y, and
        // group B in all mode.
        while (st.hasMoreTokens()) {
            token = st.nextToken().trim();

            if (logger.isDebugEnabled())
                logger.debug(new StringBuffer().append("[DeptRecipientBuilder.parseExpression] token:").append(token).toString());

            if (isSkipChar(token)) {
                if (logger.isDebugEnabled())
                    logger.debug("[DeptRecipientBuilder.parseExpression] skip...");

                continue;
            }

            // Nesting is not counted: the first ")" ends brace mode even after two "(".
            if ("(".equals(token)) {
                isInBrace = true;
                continue;
            } else if (")".equals(token)) {
                isInBrace = false;
                continue;
            } else if ("-".equals(token)) {
                if (null != curr) {
                    curr.setMinusMode(true);
                }
                continue;
            } else if ("*".equals(token)) {
                if (null != curr) {
                    curr.setAllMode(true);
                }
                continue;
            }

            // Names inside parentheses that come before any group name are dropped because curr is
            // still null.
            if (isInBrace) {
                if (null != curr) {
                    curr.add(token);
                }
            } else {
                curr = addLargeGroup(token, groupMap); // not null;
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.parseExpression] END. ");

        return groupMap;
    }

    /**
     * @param token
     * @return
     */
    private static boolean isSkipChar(String token) {
        if ("".equals(token)) {
            return true;
        }

        if (",".equals(token)) {
            return true;
        }

        if ("+".equals(token)) {
            return true;
        }

        return false;
    }

    /**
     * @param token
     * @param groupMap
     * @return
     */
    private LargeGroup addLargeGroup(String token, HashMap groupMap) {
        if (logger.isDebugEnabled())
            logger.debug(new StringBuffer().append("[DeptRecipientBuilder.addLargeGroup] START. token:").append(token).toString());

        LargeGroup curr;

        // 뒤에 "전"이 붙으면 첫 글자만 그룹명으로 사용
        if (token.length() > 1) {
            if (token.substring(1).equalsIgnoreCase("전")) {
                token = token.substring(0, 1);
            }
        }

        curr = new LargeGroup(token);
        // A repeated group name replaces the earlier LargeGroup in the map, so only the last
        // occurrence and its bracketed names are kept.
        groupMap.put(token, curr);

        if (logger.isDebugEnabled())
            logger.debug("[DeptRecipientBuilder.addLargeGroup] END.");

        return curr;
    }

    /**
     * @return
     */
    private List getGroupListFromDB() {
        List myDBGroupList = new ArrayList();
        // Reads group list kind 5 for the sending department; on a nonzero rc it logs and returns
        // null, not an empty list.
        int rc = orgDao.getGroupList(tm, (short) 5, getSendDeptID(), myDBGroupList);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, new StringBuffer().append("getGroupList is faild. ").append(getRecipientInfoString()).toString(), "[DeptRecipientBuilder.getGroupListFromDB]");
            return null;
        }
        return myDBGroupList;
    }

}
