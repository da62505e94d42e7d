package com.hs.gw.org.dao;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.Position;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OrgFindDAO for ANSI
 */
public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {

    public static String SQL_DS_UPDATE_GROUP =
        "UPDATE usr_group SET user_id=?, application=?, name=?, g_desc=? WHERE group_id=? ";
    public static String SQL_DS_DELETE_GROUP = "DELETE FROM usr_group WHERE group_id=?";
    public static String SQL_DS_INSERT_GROUP_MEMBERS =
        "INSERT INTO g_member(group_id,seq,user_id,member_id,type,e_mail) VALUES(?,?,?,?,?,?)";
    public static String SQL_DS_DELETE_GROUP_MEMBERS = "DELETE FROM g_member WHERE group_id=?";
    public static String SQL_DS_GET_MEMBER_LIST =
        "SELECT member_id, type, e_mail FROM g_member WHERE group_id=? ORDER BY seq";
    static String SQL_DEPT_INFO_FOR_GRP_MEMBER =
        "select DEPT_NAME, SV_ID "
            + "from DEPT_GLOBAL where DEPT_ID = ? "
            + "and STATUS <> '4' and STATUS <> '9'";
    /**
     * 그룹 ID가 없으면 새로 할당한 뒤 그룹을 추가한다.
     * @param tm TManagerIF
     * @param hsID HS_ID
     * @param group Group
     */
    public int addGroup(TManagerIF tm, HS_ID hsID, Group group) {
        int rc = 0;
        // 1. Group ID 획득
        if (group.hsID.ulID == 0) {
            rc = this.fetchAndIncGroupID(group);
            if (0 != rc) {
                return rc;
            }
        }
        // 2. Group 추가
        rc = this.add_Group(tm, hsID, group);

        return rc;
    }

    /**
    * 그룹 정보를 갱신한다.
    * @param tm TManagerIF
    * @param hsID HS_ID
    * @param group Group
    */
    public int modifyGroup(TManagerIF tm, HS_ID hsID, Group group) {

        int rc = 0;
        // 1. UPDATE한다.
        ArrayList param = new ArrayList(5);
        // user_id
        param.add(group.hsOwnerID.toOrgString());
        // application
        param.add(getApplication(group.uwNodeType));
        // name
        param.add(group.szNodeName);
        // g_desc
        param.add(group.szGroupDesc);
        // group_id
        param.add(group.hsID.toOrgString());
        // Parameter order follows the placeholders: the four SET columns, then group_id for the
        // WHERE.
        rc = tm.addTransaction(true, SQL_DS_UPDATE_GROUP, param);

        return rc;

    }

    /**
    * 그룹과 그룹멤버를 삭제한다.
    *
    * @param tm TManagerIF
    * @param hsID 그룹 ID
    */
    public int deleteGroup(TManagerIF tm, HS_ID hsID) {
        int rc = 0;

        // 1. Group테이블 삭제 시킨다.
        ArrayList param1 = new ArrayList(1);
        param1.add(hsID.toOrgString());
        // The group row and its member rows are removed with the same group ID. rc is overwritten
        // by the member delete below.
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP, param1);

        // 2. 그룹멤버 삭제
        ArrayList param2 = new ArrayList(1);
        param2.add(hsID.toOrgString());
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP_MEMBERS, param2);

        return rc;

    }

    /**
    * ResultSet의 현재 행으로 Group 정보를 채운다.
    */
    private int getGroup(short type, ResultSet rs, Group group) {
        int rc = 0;
        try {
            // NodeType
            if (rs.getString("application").startsWith("L")) {
                group.uwNodeType = 6;
                group.hsID.ulSupID = 65540;

            } else if (rs.getString("application").startsWith("O")) {
                group.uwNodeType = 8;
                group.hsID.ulSupID = 65542;
            } else if (rs.getString("application").startsWith("G")) {
                group.uwNodeType = 7;
                group.hsID.ulSupID = 65538;
            } else if (rs.getString("application").startsWith("U")) {
                group.uwNodeType = 9;
                group.hsID.ulSupID = 65546;
            } else if (rs.getString("application").startsWith("T")) {
                group.uwNodeType = 10;
                group.hsID.ulSupID = 65545;
            } else {
                group.uwNodeType = 5;
                group.hsID.ulSupID = 65538;
            }
            // Node ID
            group.hsID.ulID = Integer.parseInt(rs.getString("group_id"));

            // Node Flag
            group.ulFlag = 8;
            // Owner Node ID
            group.hsOwnerID.ulSupID = 1;
            // The owner ID uses sup ID 1, and the parent ID below is fixed no matter what the row
            // holds.
            group.hsOwnerID.ulID = Integer.parseInt(rs.getString("user_id"));

            // Parent Node ID
            group.hsPID.ulSupID = 65537;
            group.hsPID.ulID = 101;

            // Node Name
            group.szNodeName = rs.getString("name");
            // Node Description
            group.szGroupDesc = rs.getString("g_desc");
        } catch (SQLException e) {
            // SQL failures are reported as 20000 plus the vendor error code.
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        return rc;
    }

    /**
    * 유저의 그룹리스트 데이타를 GroupList에 넣어준다.
     * @param type Group Type
    * @param rs ResultSet
    * @param groups Group list
    */
    private int getGroups(short type, ResultSet rs, List groups) {
        int rc = 0;
        try {
            while (rs.next()) {
                Group group = new Group();
                // A failing row clears the list, so the caller never receives a partial result.
                if ((rc = getGroup(type, rs, group)) != 0) {
                    groups.clear();
                    return rc;
                }
                groups.add(group);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }
        return rc;
    }

    /**
     * 주어진 ID가 볼 수 있는 그룹 리스트를 얻어온다.
     */
    public int getGroupList(TManagerIF tm, short type, HS_ID hsID, List groups) {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            // Non-admin IDs first receive the groups owned by admin ID (1,1). The statement and
            // result set are closed here because the variables are reused and the finally closes
            // only the last pair.
            if (!hsID.isAdminID()) {
                // 관리자가 소유한 그룹 리스트
                HS_ID hsAdminID = new HS_ID(1, 1);
                pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST(type));
                pstmt.setString(1, hsAdminID.toOrgString());
                rs = pstmt.executeQuery();
                rc = this.getGroups(type, rs, groups);
                rs.close();
                pstmt.close();
            }

            // Only the value "비공개" restricts the list. Any other value, including the default
            // "공개", is treated as public.
            String szDeptAdminGroupType = InitProperty.getProfileString( "Sanction", "DeptAdminGroupType", "공개");

            if (hsID.isUserID()) { // HS_ID가 USER지정 데이터가 오기 때문에 여기서 처리할 수 있다

            	// A user gets only list 4, bound to their own ID. Otherwise list 2 binds their own
            	// ID twice and then the admin ID.
            	if ("비공개".equals(szDeptAdminGroupType)) {
                    pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST4(type));
                    pstmt.setString(1, hsID.toOrgString());
                    if (logger.isDebugEnabled()) {
                        logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 비공개(" + szDeptAdminGroupType + ") : hsID = userid");
                    }
	            }
	            else {
	                pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST2(type));
	                pstmt.setString(1, hsID.toOrgString());
	                pstmt.setString(2, hsID.toOrgString());
	                HS_ID hsAdminID = new HS_ID(1, 1);
	                pstmt.setString(3, hsAdminID.toOrgString());
	                if (logger.isDebugEnabled()) {
	                    logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 공개(" + szDeptAdminGroupType + ") : hsID = userid");
	                }
	            }
	            rs = pstmt.executeQuery();
	            // groups accumulates across both queries, but rc reflects only the last getGroups
	            // call.
	            rc = this.getGroups(type, rs, groups);
            }
            else {
            	// 부서의 경우 비공개일 경우 null을 생성 공개일경우에만 사용되도록 처리
                if ("비공개".equals(szDeptAdminGroupType)) {
    				// A department gets nothing beyond the admin-owned groups from above. The
    				// nulls keep the finally from closing the already closed pair again.
    				rs = null;
    				pstmt = null;
    				if (logger.isDebugEnabled()) {
    					logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 비공개(" + szDeptAdminGroupType + ") : hsID <> userid");
    				}
    			}
                else {
    	            pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_LIST3(type));
    	            pstmt.setString(1, hsID.toOrgString());
    	            HS_ID hsAdminID = new HS_ID(1, 1);
    	            pstmt.setString(2, hsAdminID.toOrgString());
    	            rs = pstmt.executeQuery();
    	            rc = this.getGroups(type, rs, groups);
    	            if (logger.isDebugEnabled()) {
                        logger.debug("[AnsiOrgFindDAO.getGroupList] szDeptAdminGroupType = 공개(" + szDeptAdminGroupType + ") : hsID <> userid");
                    }
    			}
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
    * Group의 멤버를 전부 지우고 새로 등록한다.
    */
    public int addMembers(
        TManagerIF tm,
        HS_ID hsID,
        HS_ID hsGrpID,
        short type,
        List members) {
        int rc = 0;

        // Group에 소속된 멤버의 정보를 전부 삭제한다.
        ArrayList param1 = new ArrayList(1);
        param1.add(hsGrpID.toOrgString());
        rc = tm.addTransaction(true, SQL_DS_DELETE_GROUP_MEMBERS, param1);

        // Inserts run only when the delete succeeded. The returned rc is that of the last insert,
        // or of the delete when members is empty.
        if (0 == rc) {
            Iterator it = members.iterator();
            // seq restarts at 0 on every call and sets the order that SQL_DS_GET_MEMBER_LIST
            // returns through ORDER BY seq.
            int seq = 0;

            while (it.hasNext()) {
                Member m = (Member) it.next();

                // Stored as "code name", with "|flag" appended only when the flag is above 0.
                // Flags of 0 or below leave no '|', so getMemberFlag reads them back as 0.
                StringBuffer s =
                    new StringBuffer(m.szMemberCode).append(' ').append(
                        m.szMemberName);
                if (m.ulFlag > 0) {
                    s.append('|').append(m.ulFlag);
                }

                // Group에 소속된 멤버 정보를 등록한다.
                ArrayList param = new ArrayList();
                // group_id
                param.add(hsGrpID.toOrgString());
                // seq
                param.add(new Integer(seq++));
                // user_id
                param.add(hsID.toOrgString());
                // member_id
                param.add(m.hsMemberID.toOrgString());
                // type
                param.add(new Short(m.uwMemberType).toString());
                // code:name
                param.add(s.toString().trim());

                rc = tm.addTransaction(true, SQL_DS_INSERT_GROUP_MEMBERS, param);
            }
        }

        return rc;
    }

    /**
    * Member의 code문자열로 멤버의 플래그정보를 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return '|' 뒤의 플래그 값, 없으면 0
    */
    private int getMemberFlag(String szCodeStr) {
        // The text after '|' must be an integer; otherwise parseInt throws and getMember reports
        // 2005.
        int codeIndex = szCodeStr.indexOf('|');
        if (codeIndex != -1) {
            return Integer.parseInt(szCodeStr.substring(codeIndex + 1).trim());
        }
        return 0;
    }

    /**
    * Member의 code문자열로 멤버의 이름을 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return 멤버의 이름 (에러시 "ERROR")
    */
    private String getMemberName(String szCodeStr) {
        // The name runs from after the first space up to '|' or the end of the string. Without a
        // space the result is "ERROR".
        int nameIndex = szCodeStr.indexOf(' ');
        int codeIndex = szCodeStr.indexOf('|');
        if (codeIndex == -1)
            codeIndex = szCodeStr.length();
        if (nameIndex != -1) {
            return szCodeStr.substring(nameIndex + 1, codeIndex);
        }
        return "ERROR";
    }

    /**
    * Member의 code문자열로 멤버의 코드를 추출한다.
    *
    * @param szCodeStr Member의 code문자열
    * @return 멤버의 코드 (에러시 null)
    */
    private String getMemberCode(String szCodeStr) {
        // The code is everything before the first space. Without a space the result is null.
        int nameIndex = szCodeStr.indexOf(' ');
        if (nameIndex != -1) {
            return szCodeStr.substring(0, nameIndex);
        }
        return null;
    }
    
	/**
	 * The member type is taken from the row. getUserMember instead always sets type 0.
	 */
	private void getDeptMember(ResultSet rs, Member member) throws SQLException {
		
		member.hsMemberID.ulSupID = 65537;
		member.hsMemberID.ulID = Integer.parseInt(rs.getString("member_id"));
        member.uwMemberType =  Short.parseShort(rs.getString("type"));

		member.szMemberName = rs.getString("dept_name");
		// ServerID
		member.ulServerID = rs.getInt("sv_id");

	}
	
	private void getUserMember(ResultSet rs, Member member) throws SQLException {
		
		member.hsMemberID.ulSupID = 1;
		member.hsMemberID.ulID = Integer.parseInt(rs.getString("member_id"));
		member.uwMemberType = 0;
		
		member.szMemberName = rs.getString("name");
		// ServerID
		member.ulServerID = rs.getInt("sv_id");

	}

    /**
    * 멤버 리스트에 해당 멤버의 정보를 넣어준다.
     * @param type Group Type
    * @param rs ResultSet
    * @param member Member
    */
    private int getMember(short type, ResultSet rs, Member member) {
        int rc = 0;
        String s = "";
        try {
            member.uwMemberType =
                Short.parseShort(rs.getString("type"));

            // A null or empty member_id becomes 0 so parseInt does not throw. Other non-numeric
            // values still throw and come back as 2005.
            String tpMemberID = DAOUtil.getString(rs, "member_id");
			if(tpMemberID == null || "".equals(tpMemberID)){
				tpMemberID = "0";
			}

            member.hsMemberID.ulID =
                Integer.parseInt(tpMemberID);
            switch (member.uwMemberType) {
                case 1 :
                    member.hsMemberID.ulSupID = 65537;
					// Type 1 runs a separate lookup per member to fill the name and server ID.
					rc = this.getDeptInfoForGroupMember(member);
                    break;
                case 4 :
                    member.hsMemberID.ulSupID = 6;
                    // For types 4 and 5 the e_mail column holds the "code name|flag" text written
                    // by addMembers. For example "C1 N1|3" gives code "C1", name "N1" and flag 3.
                    s = rs.getString("e_mail");
                    member.szMemberCode = this.getMemberCode(s);
                    member.szMemberName = this.getMemberName(s);
                    member.ulFlag = this.getMemberFlag(s);
                    break;
                case 5 :
                    member.hsMemberID.ulSupID = 65539;
                    s = rs.getString("e_mail");
                    member.szMemberCode = this.getMemberCode(s);
                    member.szMemberName = this.getMemberName(s);
                    member.ulFlag = this.getMemberFlag(s);
                    break;
				case 7 :
					member.hsMemberID.ulSupID = 9;
					member.szMemberName = rs.getString("e_mail");
					break;
                default :
					member.szMemberName = rs.getString("e_mail");
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a parse failure, maps to 2005.
            rc = 2005;
            logger.error("[AnsiOrgFindDAO]getMember error", e);
        }
        return rc;
    }
    /**
     * 부서 멤버의 정보를 얻어온다.
     *
     */
    private int getDeptInfoForGroupMember(Member member) {
        int rc = 0;
        TManagerIF tm = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The TManager comes from the factory, not from the caller.
            tm = TManagerFactory.getInstance();
            pstmt = tm.getPreparedStatement(SQL_DEPT_INFO_FOR_GRP_MEMBER);
                pstmt.setString(1, member.hsMemberID.toOrgString());
                rs = pstmt.executeQuery();
                // The result of next() is not checked. When no row matches (unknown department, or
                // status 4 or 9), reading column 1 fails and 2005 is returned.
                rs.next();
                member.szMemberName = rs.getString(1);
                member.ulServerID = rs.getInt(2);
            } catch (Exception e) {
            rc = 2005;
            logger.error("[AnsiOrgFindDAO]getDeptInfoForGroupMember error", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        tm = null;
        return rc;
    }

    /**
    * 멤버 리스트를 얻어온다.
    * @param type Group Type
    * @param rs ResultSet
    * @param members Members
    */
    private int getMembers(short type, ResultSet rs, List members) {
        int rc = 0;

        try {
            while (rs.next()) {
                Member member = new Member();
                // 그룹 멤버를 얻어온다.
                rc = getMember(type, rs, member);
                // A 3007 result skips that member and keeps reading. Any other nonzero rc clears
                // the list and stops.
                if (0 == rc) {
                    members.add(member);
                } else if (3007 != rc){
                    // 오류가 발생하면 이전까지 추가된 멤버들을 전부 clear한다.
                    members.clear();
                    return rc;
                }
            }
        } catch (SQLException e) {
            // Here rc is the driver error code alone, without the 20000 offset used by the other
            // methods.
            rc = e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }

    /**
     * 그룹의 멤버 리스트를 얻어온다.
     */
    public int getMemberList(
        TManagerIF tm,
        short type,
        HS_ID hsID,
        List members) {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            if (logger.isDebugEnabled()) {
                logger.debug(
                    new StringBuffer()
                        .append("{AnsiOrgFindDAO]getMemberList parm type-->")
                        .append(type)
                        .append("groupid-->")
                        .append(hsID.toOrgString())
                        .toString());
            }
            pstmt = cn.prepareStatement(SQL_DS_GET_MEMBER_LIST);
            pstmt.setString(1, hsID.toOrgString());
            rs = pstmt.executeQuery();
            rc = this.getMembers(type, rs, members);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Gongram 멤버의 ID를 사용자와 부서로 나누어 얻어온다.
     */
    public int getGongramMemberList(
        TManagerIF tm,
        short type,
        HS_ID hsGID,
        List users,
        List depts) {

        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            pstmt =
                tm.getPreparedStatement(
                    "SELECT type, member_id FROM g_member WHERE group_id = ?");
            // A null statement returns 3000 directly. The finally still runs closeConnection.
            if (pstmt != null) {
                String memberType = null;
                pstmt.setString(1, hsGID.toOrgString());
                rs = pstmt.executeQuery();

                while (rs.next()) {
                    // Only "0" counts as a user. Every other value, including null, goes to depts.
                    memberType = rs.getString("type");
                    // 0:user, 그 외:dept
                    if ("0".equals(memberType)) {
                        users.add(rs.getString("member_id"));
                    } else {
                        depts.add(rs.getString("member_id"));
                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("[AnsiOrgFindDAO.getGongramMemberList] users = ").append(users.toString()).append(", depts = ").append(depts.toString()).toString());
                }
            } else {
                return 3000;
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error(new StringBuffer().append("[AnsiOrgFindDAO]getGongramMemberList error(").append(hsGID.toOrgString()).append(')').toString(), e);
            EL.DisplayErrorCode(rc, "SQLException Occurred.", "[AnsiOrgFindDAO] getGongramMemberList", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[AnsiOrgFindDAO]getGongramMemberList end (").append(hsGID.toOrgString()).append(") rc = ").append(rc).toString());
        }

        return rc;
    }

    /**
     * Gongram에 포함된 유저들의 리스트를 얻어온다.
     * 
     * @return int
     * members에 users의 공그램 회원 정보를 채운다.
     */
    public int getUserMemberList(TManagerIF tm, short type, HS_ID hsGID, List users, List members) {
    	
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

    	// user list 검증
    	int userListSize = users.size();
    	// An empty list returns 0 before any SQL runs, because an IN list with no placeholders is
    	// not valid SQL. members is left untouched.
    	if( userListSize == 0 ){
    		return rc;
    	}
    	
		// The outer try only makes sure the finally closes the statement and result set whether or
		// not the inner catch ran.
		try{
        try {
           	int index = 1;
           	Connection cn = tm.getConnection();
            // SQL 생성
            String sql = new StringBuffer()
            	.append(" SELECT g.member_id, g.type, u.name, u.sv_id ")
            	.append(" FROM g_member g, usr_global u ")
            	.append(" WHERE u.status <> 4 AND g.member_id = u.user_id ")
            	.append(" AND g.group_id = ? ")
            	.append(" AND g.member_id in (").append(makePrepareParamByNumber(userListSize)).append(") ").toString();

            // The IN list gets one placeholder per entry in users, so the statement takes
            // users.size() + 1 parameters. Index 1 is the group ID and member IDs bind from 2 on,
            // in iteration order; three users give "?, ?, ?" at indexes 2, 3 and 4.
            pstmt = cn.prepareStatement(sql);
            pstmt.setString(index++, hsGID.toOrgString());

            Iterator it = users.iterator();
            String memberId = null;
            while (it.hasNext()) {
            	memberId = (String) it.next();
            	pstmt.setString(index++, memberId);
            }
            
            rs = pstmt.executeQuery();
            while(rs.next()) {
        		Member member = new Member();
        		getUserMember(rs, member);
        		members.add(member);
        	}
        } catch (SQLException e) {
        	// On failure the members added so far are removed, so the caller gets all matched
        	// users or none. Users with status 4 are filtered out, so members can be shorter than
        	// users.
        	members.clear();
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc,	"SQLException Occurred.", "[AnsiOrgFindDAO] getUserMemberList", e);
        }
	}finally{
        tm.closeConnection(rs, pstmt);
	}
        return rc;
    }

    /**
     * Gongram에 포함된 부서들의 리스트를 얻어온다.
     * 
     * @return int
     */
    public int getDeptMemberList(TManagerIF tm, short type, HS_ID hsGID, List depts, List members) {
    	
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

    	// dept list 검증
    	int deptsListSize = depts.size();
    	if( deptsListSize == 0 ){
    		return rc;
    	}
    	
	try{
        try {
           	int index = 1;
           	Connection cn = tm.getConnection();
            // SQL 생성
            String sql = new StringBuffer()
            	.append(" SELECT g.member_id, g.type, d.dept_name, d.sv_id ")
            	.append(" FROM g_member g, dept_global d ")
            	.append(" WHERE d.status <> 4 AND d.status <> 9 AND g.member_id = d.dept_id ")
            	.append(" AND g.group_id = ? ")
            	.append(" AND g.member_id in (").append(makePrepareParamByNumber(deptsListSize)).append(") ").toString();

            // Same binding layout as getUserMemberList: group ID at index 1, department IDs from
            // index 2. Departments with status 4 or 9 are filtered out.
            pstmt = cn.prepareStatement(sql);
            pstmt.setString(index++, hsGID.toOrgString());

            Iterator it = depts.iterator();
            String memberId = null;
            while (it.hasNext()) {
            	memberId = (String) it.next();
            	pstmt.setString(index++, memberId);
            }
            
            rs = pstmt.executeQuery();
            while(rs.next()) {
        		Member member = new Member();
        		getDeptMember(rs, member);
        		members.add(member);
        	}
        } catch (SQLException e) {
        	// The list is cleared so a failed call never returns a partial department list.
        	members.clear();
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc,	"SQLException Occurred.", "[AnsiOrgFindDAO] getUserMemberList", e);
        }
	}finally{
        tm.closeConnection(rs, pstmt);
	}
        return rc;
    }

    // number개의 "?"를 ", "로 이어 IN 절의 파라미터 목록을 만든다.
    private String makePrepareParamByNumber(int number){
    	StringBuffer result = new StringBuffer();
    	// For number 3 this gives "?, ?, ?". For 0 it gives an empty string.
    	for(int i = 0; i < number; i++){
    		if(result.length() > 0){
    			result.append(", ");
    		}
    		result.append("?");
    	}
    	return result.toString();
    }
	
    public int getGroupUserList(
        TManagerIF tm,
        HS_ID hsTmpGroupID,
        ArrayList users) {
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();

            pstmt = cn.prepareStatement(SQL_DS_GET_GROUP_USER_LIST);
            if (0 == rc) {
                // The first two parameters are both bound to 0, and the group ID goes third.
                pstmt.setShort(1, (short) 0);
                pstmt.setShort(2, (short) 0);
                pstmt.setString(3, hsTmpGroupID.toOrgString());

                rs = pstmt.executeQuery();
                rc = this.getUsers(rs, users);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(
                rc,
                new StringBuffer()
                    .append("SQLException. hsTmpGroupID:")
                    .append(hsTmpGroupID)
                    .append(", Query:")
                    .append(SQL_DS_GET_GROUP_USER_LIST)
                    .toString(),
                "[AnsiOrgFindDAO.getGroupUserList]",
                e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }
    /**
    * ResultSet의 현재 행으로 Position 정보를 채운다.
    */
    public int getPosition(ResultSet rs, Position position) {
        int rc = 0;
        try {
            // NodeID
            position.ulPosiID = Integer.parseInt(rs.getString("pos_id"));
            // SecurityLevel
            position.uwSecurity = rs.getShort("sec_level");
            // SancLevel
            position.uwSancLevel = rs.getShort("sanc_level");
            // Position Name
            position.szPosiName = rs.getString("pos_name");
            // szSecLevelStr
            position.szSecLevelStr = rs.getString("sec_levelstr");
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : ", e);
        }

        return rc;
    }
}
