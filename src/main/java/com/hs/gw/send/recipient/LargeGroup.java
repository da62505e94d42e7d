package com.hs.gw.send.recipient;

import com.hs.gw.common.HS_ID;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Member;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A named large group with an optional small-group subset and '-' or '*' modifiers. It is resolved
 * against the local server's groups into a member list.
 */
public class LargeGroup 
{
    static Logger logger = Logger.getLogger(LargeGroup.class);

    boolean minusMode; // '-' 모드
    boolean allMode; // '*' 모드

    HS_ID hsGrpID; //로컬 서버의 해당 대그룹 ID
    String name; //large group name
    
    /**
     * Values stay null from add() until setSmallGroupMembers puts in the looked-up Member. Names
     * that are not found are dropped at that point.
     */
    HashMap smallGroups; //subset : small group 이름 리스트. HashMap< String name, Member grp>
    
    public LargeGroup(String name) 
    {
        this.name = name;
        hsGrpID = new HS_ID();
        smallGroups = new HashMap();
    }
    
    /**
     * Example: name "G" with both modes gives "G - * ", and with neither it gives "G  ".
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(name).append(' ');   //large group name
        buf.append(minusMode?"- ":" ");
        buf.append(allMode?"* ":"");
        return buf.toString();
    }
    
    /**
     * 소그룹의 멤버를 검색하고 소그룹 정보를 설정한다.
     * 
     * @param tm
     * @param orgDao
     */
    private void setSmallGroupMembers(TManagerIF tm, OrgFindDAOIF orgDao) 
    {
        if(logger.isDebugEnabled()) logger.debug("START setSmallGroupMembers()");
        
        HashMap temp = new HashMap();
        
        Iterator it = smallGroups.keySet().iterator();
        while(it.hasNext()) 
        {
            String name = (String)it.next();
            Member m = new Member();
            // The lookup is scoped to hsGrpID, so it only gives meaningful results after
            // setGroupID has set it.
            if(orgDao.getMemberByDocRecSymbol(tm, this.hsGrpID, name, m) == 0) 
            { //found small group members
                temp.put(name, m);
            } 
            else 
            {
                logger.error("Cannot find small group " + name);
            }
        }
        // The map is replaced rather than updated in place, which avoids modifying it while its
        // key set is being iterated.
        smallGroups.clear();
        smallGroups = temp;
        
        if(logger.isDebugEnabled()) logger.debug("END setSmallGroupMembers()");
    }
    
    /** 
     * Large Group 이 '-' 가 붙어있는 경우는 소그룹을 멤버리스트에서 제외시킴 
     * 
     * @param minusMode
     */
    public void setMinusMode(boolean minusMode) 
    {
        this.minusMode = minusMode;
    }

    /**
     * Large Group 이 '*' 가 붙어있는 경우는 소그룹의 하위부서 멤버도 포함시킴
     * @param allMode
     */
    public void setAllMode(boolean allMode) 
    {
        this.allMode = allMode;
    }
    
     /**
      * setSmallGroup  
      */
    public void add(String name) 
    {
        smallGroups.put(name, null);
    }

    /**
     * 이름이 같은 그룹을 찾아 그룹 ID를 설정하고 소그룹 정보를 가져온다.
     */
    public boolean setGroupID(List myDBGroupList, TManagerIF tm, OrgFindDAOIF orgDao) 
    {
        // The first group whose name matches exactly (case-sensitive) wins. On no match, hsGrpID
        // stays empty and the small-group values stay null.
        Iterator it = myDBGroupList.iterator();
        while(it.hasNext()) 
        {
            Group g = (Group)it.next();
            if(g.szNodeName.equals(this.name)) 
            {
                // The ID must be set before the small groups are resolved, since that lookup
                // depends on it.
                this.hsGrpID.set(g.hsID);
                setSmallGroupMembers(tm, orgDao);
                return true;
            }
        }
        return false;
    }

    /**
     * excludeMembers
     * 
     * @param members
     */
    private void excludeMembers(List members)
    {
        if(logger.isDebugEnabled()) logger.debug("excludeMembers()");
        
        members.removeAll(this.smallGroups.values()); // 사용자 정의 Object에 대한 remove - Criteria가 필요함..
    }

    /**
     * appendMembers
     * 
     * @param members
     */
    private void appendMembers(List members)
    {
        if(logger.isDebugEnabled()) logger.debug("appendMembers()");
        
        Member m;
        // This expects resolved Member values, so setGroupID must have succeeded first.
        for(Iterator it = this.smallGroups.values().iterator(); it.hasNext();)
        {
            m = (Member)it.next();
            members.add(m);
            if(logger.isDebugEnabled()) logger.debug("append " + m.hsMemberID + ":" + m.szMemberName);
        }
    }

    /**
     * 하위 부서들을 부서 유형의 멤버로 만들어 반환한다.
     */
    private List appendSubTree(TManagerIF tm, OrgFindDAOIF orgDao, HS_ID hsDeptID)
    {
        ArrayList members = new ArrayList();
        if(logger.isDebugEnabled()) logger.debug("appendSubTree()");

        int retCode = 0;
        
        List depts = new ArrayList();
        // A failed department lookup gives an empty list, and that member is simply not expanded.
        retCode = orgDao.getDeptList(tm, (short)2, 8, hsDeptID, depts);
        
        if(0 == retCode)
        {
            Member m;
            for(Iterator it = depts.iterator(); it.hasNext();)
            {
                Dept dept = (Dept)it.next();
                m = new Member();
                // Each subordinate department becomes a department-type member (2048) carrying its
                // own server ID.
                m.uwMemberType = 2048;
                
                m.hsMemberID.set(dept.hsID);
                m.szMemberName = dept.szNodeName;
                m.ulServerID = dept.ulServerID; //서버 정보이기때문에 넣어줘야함.
                
                members.add(m);
                if(logger.isDebugEnabled()) logger.debug("append " + m.hsMemberID + ":" + m.szMemberName);
            }
        }
        else
            return members;
                
        return members;
    }
    
    /**
     * 로컬서버 그룹의 하위인원도 확장한다.
     * @param members
     */
    private void expandMembers(TManagerIF tm, OrgFindDAOIF orgDao, List members)
    {
        List tempMembers = new ArrayList();
        if(logger.isDebugEnabled()) logger.debug("expandMembers()");
        
        Member m;
        // Results are collected separately and added after the loop, because adding to members
        // while iterating it would throw ConcurrentModificationException. Only members present
        // before the call are expanded.
        for(Iterator it = members.iterator(); it.hasNext();)
        {
            m = (Member)it.next();
            tempMembers.addAll(appendSubTree(tm,orgDao,m.hsMemberID));
        }
        
        members.addAll(tempMembers);
    }
    
    /**
     * large group 멤버들 가져오기
     * 
     * @param tm
     * @return
     */
    public List resolve(TManagerIF tm, OrgFindDAOIF orgDao)
    {
        if(logger.isDebugEnabled()) logger.debug("START resolve()");
        
        ArrayList members = new ArrayList(); //멤버ID, 서버ID 등 최소한의 정보만 넣음.
        int ret = 0;
        // Without '-' and with small groups, only the small groups are returned. Otherwise the
        // whole group is fetched, and '-' removes the small groups from it. With '-' and no small
        // groups, the whole group is returned.
        if(!this.minusMode && this.smallGroups.size()!=0)
        {     
            //small group 멤버를 넣어준다.
            appendMembers(members); //
        }
        else
        {
            ret = orgDao.getMemberList(tm, 
                                        (short)5,
                                        this.hsGrpID, 
                                        members);
                                        
            // On a nonzero return the error is not reported and exclusion is skipped.
            if(0 == ret)
            {
                if(this.minusMode && this.smallGroups.size()>0) //이경우는 소그룹을 제외한 나머지를 반환
                {
                    this.excludeMembers(members); //members 변수를 변경한다.
                }
            }
        }
        
        // Clearing makes resolve single-use: a second call sees no small groups and fetches the
        // whole group.
        this.smallGroups.clear();
        // Expansion runs after selection, so in '*' mode the subtrees of the selected or remaining
        // members are added too.
        if(this.allMode) //모두 ‘*’ 모드 하위부서까지 멤버 확장
        {
            expandMembers(tm,orgDao,members);
        }
    
        if(logger.isDebugEnabled()) logger.debug("END resolve()");
        return members;
    }
}
