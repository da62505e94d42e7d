/*
 * Declares organization lookups and edits over departments, groups and members, positions and
 * ranks, stamps, users, logins, authorities, servers, holidays and absences. Many calls take the
 * caller's TManagerIF first, return an int status and deliver data by filling a passed-in object,
 * List, Map or holder. Overloads that take a ResultSet map rows that have already been fetched.
 * OracleOrgFindDAO's getUser methods, for example, delegate to getUser(rs, hsUser) and treat 0
 * from it as success.
 */
package com.hs.gw.org.dao;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Member;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.StampInfo;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface OrgFindDAOIF {
    /**
     * Takes the group type as a byte, while getGroupList, addMembers and the member-list methods
     * take a short.
     */
    int  getGroupID     (  TManagerIF      tm, 
    byte            groupType, 
    int             netViewID, 
    HS_ID           userID,
    HS_ID           deptID ) ;
/**
 * In OracleOrgFindDAO this returns 0 with hsAbsenceInfo untouched when the user has no row, 3000
 * when no statement is obtained, and 20000 plus the vendor code on SQL failure.
 */
public int  getAbsenceInfo( TManagerIF      tm, 
HS_ID           userID,
AbsenceInfo     hsAbsenceInfo ) ;
/**
 * Reads only the current ResultSet row and runs no query of its own.
 */
public int  getDeptFlag    ( ResultSet    rs ) ;
public int  getDept        ( ResultSet    rs, 
Dept         hsDept ) ;
/**
 * Maps the rows of an already executed ResultSet into hsDepts instead of querying.
 */
public int  getDepts       ( ResultSet    rs, 
List         hsDepts ) ;

    /**
     * deptID로 해당부서를 얻는다. 
     * @param tm TManagerIF
     * @param deptID HS_ID
     * @param hsDept Dept
     * @return int
     */
public int  getDept        ( TManagerIF      tm, 
    HS_ID deptID, 
    Dept         hsDept ) ;
/**
 * Looks up by a code String instead of an HS_ID; getDeptByOuCode adds a short type argument.
 */
public int  getDeptByCode  ( TManagerIF      tm, 
    String deptCode,
    Dept         hsDept ) ;
public int  getDeptListByName(TManagerIF     tm, 
    String deptName,
    List         hsDepts ) ;

    /**
     * @param tm TManagerIF
     * @param flag short
     * @param deptID HS_ID
     * @param hsDepts List
     * @return int
     */
public int  getDeptList      ( TManagerIF      tm, 
    short           flag, 
    HS_ID           deptID,
    List             hsDepts ) ;
public int  getDeptListByAuth  ( TManagerIF      tm,
			       HS_ID           userID,
				   String          authNo,
				   List            hsDepts );
/**
 * Takes no TManagerIF, so it turns the flag into a String without a connection of its own.
 */
public String   getCondition              ( int flag ) ;
public int  getParentIDByFlag( TManagerIF      tm, 
    int             flag, 
    HS_ID           deptID,
    HS_ID           parentDeptID ) ;
/**
 * Fills an HNetMarshalArrayList rather than a plain List.
 */
public int  getDeptByFullName( TManagerIF            tm,
    String               fullName,
    HNetMarshalArrayList listDept );
    /**
     * Overload of getDeptList that adds an int department type; the argument count decides which
     * one a caller reaches.
     */
    int getDeptList(TManagerIF tm, short flag, int nDeptType,
    HS_ID parentDept, List listDeptIF);
/**
 * Unlike its neighbours, the flag comes before the TManagerIF.
 */
public   int  getDeptListByOuCode( short flag, TManagerIF tm, String   ouCode,  List hsDepts ) ;
    int getDocAdminDeptList( TManagerIF tm,
    HS_ID userID, List hsDepts );
public int  getDeptSvID    ( TManagerIF      tm, 
HS_ID deptID );
public String getSvIPbySvID( TManagerIF      tm, 
int svID );
    /**
     * The two overloads take the user either as a code String or as an HS_ID; the StringHolder
     * digest is their only holder argument.
     */
    public int  getSignlessCode(TManagerIF tm, String userCode,StringHolder digest);
    public int  getSignlessCode(TManagerIF tm, HS_ID           userID,StringHolder digest);
    public int  getLdapCode    ( TManagerIF      tm,HS_ID           userID,StringHolder digest ) ;
public int getLapDeptList(TManagerIF tm, HS_ID deptID , String lsUserItem, List listDept);

/**
 * The group edits take a Group or a group ID, plus a userID for add and modify.
 */
public int  addGroup    ( TManagerIF     tm, 
HS_ID             userID, 
Group         hsGroup) ;
public int  modifyGroup ( TManagerIF      tm, 
HS_ID           userID,
Group         hsGroup ) ;
public int  deleteGroup ( TManagerIF      tm, 
HS_ID           groupID ) ;
public int  getGroupList( TManagerIF      tm, 
short           groupType, 
HS_ID           userID, 
List         listGroups);

public int  addMembers   ( TManagerIF      tm, 
HS_ID           groupID, 
HS_ID           userID, 
short           groupType, 
List         listMembers) ;
public int  getMemberList( TManagerIF      tm, 
    short           groupType, 
    HS_ID           groupID, 
    List         listMembers ) ;
    /**
     * Matches szDocRecSymbol within deptID and fills a single Member.
     */
    int  getMemberByDocRecSymbol( TManagerIF tm,
                                     HS_ID deptID,
                                     String szDocRecSymbol,
                                     Member member);
/**
 * 공람, 열람의 경우 Member와 OtherMember로 구분하여 읽어 들여야 한다.
 * 즉, 부서/사용자의 경우는 Member로... 외부기관/지정공람의 경우는 otherMember로
 * 각각 분류하여 읽어들여야 한다.
 * @param tm TManagerIF
 * @param groupType short
 * @param groupID HS_ID
 * @param listMembers List
 * @param listOtherMembers List
 * @return int
 */
public int  getGongramMemberList(TManagerIF tm,short groupType, HS_ID groupID,
                                 List listMembers,List listOtherMembers );
/**
 * Like getGongramMemberList, these two split a group's members across two caller lists; the second
 * list is named for users or for departments.
 */
public int  getUserMemberList(TManagerIF tm,short groupType, HS_ID groupID,
                                 List listMembers,List listUsers );
public int  getDeptMemberList(TManagerIF tm,short groupType, HS_ID groupID,
                                 List listMembers,List listDepts );
/**
 * Positions and ranks share the Position type: getRank and getRanks fill Position objects just as
 * getPosition and getPositions do.
 */
public int  getPosition ( ResultSet    rs, 
    Position     hsPosition ) ;
public int  getRank     ( ResultSet    rs, 
    Position     hsPosition ) ;
public int getPositions(ResultSet rs, List hsPositions);
public int  getRanks    ( ResultSet    rs, 
    List         hsPositions ) ;
/**
 * Overloaded by getPosition(tm, userID, IntHolder), which takes a user and an IntHolder instead of
 * a position ID and a Position.
 */
public int  getPosition ( TManagerIF      tm, 
    int             positionID, 
    Position     hsPosition ) ;

/**
 * 직위 전체를 얻는다. 
 * @param tm TManagerIF
 * @param hsPositions List
 * @return int
 */
public int  getPositionList( TManagerIF      tm, 
    List         hsPositions);

public int  getRankList    ( TManagerIF    tm, 
List         hsPositions);
public int  getStampInfo    ( ResultSet    rs, 
StampInfo    hsStampInfo ) ;
public int  getStampInfos   ( ResultSet    rs, 
List         hsStampInfos ) ;
public int  getDeptStamps   ( TManagerIF      tm, 
short           type, 
HS_ID           deptID, 
boolean         atAll, 
List         hsStampInfos ) ;
/**
 * Returns void, so unlike setDeptStamps it gives no status code.
 */
public void setDeptStamp    ( TManagerIF      tm, 
HS_ID           deptID, 
int             stampID, 
short           type, 
StampInfo    hsStampInfo ) ;
    public int  setDeptStamps   ( TManagerIF      tm, 
    HS_ID           deptID, 
    short           type, 
    ArrayList    hsStampInfos ) ;

    /**
     * Reads the current row's flag without running its own query.
     */
    public int  getUserFlag        ( ResultSet    rs ) ;
/**
 * OracleOrgFindDAO calls this after rs.next(), and its User-returning getUser treats any non-zero
 * result as failure.
 */
public int  getUser            ( ResultSet    rs, 
User         hsUser ) ;
    /** 사용자의 목록을 가져온다.
     *
     * @param rs ResultSet
     * @param listHsUser List
     * @return int
     */
public int getUsers(ResultSet rs, List listHsUser) ;
/**
 * In OracleOrgFindDAO this returns 1204 when no user with a status other than 4 matches; the query
 * is chosen by the Sanction/nTypeofDuty profile value.
 */
public int  getUser            ( TManagerIF      tm, 
HS_ID           userID, 
User         hsUser ) ;
public int  getUserIDByCode    ( TManagerIF      tm, 
    String          userCode, 
HS_ID           userID ) ;
    /** 사용자의 List를 읽는다.
     * @param tm TManagerIF
     * @param userName_udf_usage String
     * @param listUser List
     * @return int
     */
public int     getUserListByName  ( TManagerIF      tm,
    String          userName_udf_usage,
List         listUser);


/**
 * @param tm TManagerIF
 * @param flag short
 * @param deptID HS_ID
 * @param userID HS_ID
 * @param listUsers List
 * @return int
 */
    public int  getUserListWithHidden         ( TManagerIF      tm, 
short           flag, 
HS_ID           deptID,
HS_ID           userID, 
List            listUsers );

/* Flag별 User리스트 */
public int  getUserListByFlag         ( TManagerIF      tm, 
    int             flag, 
    List            listUsers );
/**
 * Takes a short nFlag, whereas getUserListByFlag takes an int flag.
 */
public int  getUserList         ( TManagerIF      tm, 
short           nFlag, 
HS_ID           deptID, 
List            listUsers );
    public String getRepDeptName( TManagerIF tm,HS_ID         deptId,HS_ID         userId ) ;
    public String getExamColumnName( int nexamColumn ) ;
    public void   getExaminerID( TManagerIF      tm,
       HS_ID           userID,
       int             examColumn,
       HS_ID           hsBudgetID );
/**
 * Answers with a boolean only; no status code is returned.
 */
public   boolean isCorrectPassword( TManagerIF      tm,
HS_ID           userID,
String          szPassword );

/** 사용자의 Login 정보를 얻는다.
 *
 * @param rs ResultSet
 * @param hsLogin Login
 * @return int
 */
public int getLogin( ResultSet    rs, Login hsLogin );
/**
 * The login overloads pair a ResultSet mapper with a TManagerIF lookup, the same split used by
 * getUser and getUserInfo.
 */
public int getLogin( TManagerIF      tm,
    HS_ID           userID,
    Login hsLogin );
    public int  getUserInfo    ( ResultSet    rs,
    UserInfo hsUserInfo );
//사용자 Info를 가져오는 method
public int  getUserInfo    ( TManagerIF      tm, 
HS_ID           userID, 
UserInfo hsUserInfo );
//DocAdmin인지 여부를 Check한다.
    int checkIfDocAdmin(  TManagerIF tm, HS_ID userID,
                                 HS_ID deptID );
    //DocAdmin 리스트
    int getDocAdminList(  TManagerIF tm, HS_ID deptID,
                          List         hsUsers );
public int getUserSvID( TManagerIF      tm, 
HS_ID           userID);

public String getUserName( TManagerIF      tm, HS_ID userID);
public String getUserStatus( TManagerIF      tm, HS_ID userID);

//모든 사용자의 Auth 정보 
public int getAllUserAuthList(TManagerIF tm, HS_ID deptID, Map map);

//User's Auth 정보 
public int getUserAuthList(TManagerIF tm,HS_ID deptID, HS_ID userID, String authNo, List authList);


public String getUserMngrType(TManagerIF tm,HS_ID userID);


public int getGroupUserList(TManagerIF tm, HS_ID groupID, ArrayList userSet);

public int getGyumjikUserByUserID(TManagerIF      tm,
		HS_ID           userID,
		List            listUser);

/**
 * Takes a HashMap, where getAllUserAuthList takes a Map.
 */
public int getUserNotifySet(TManagerIF      tm,
		HS_ID           userID,
		HashMap           userNotifySet);
//대리처리자가 결재비밀번호를사용했는지 유무 
public boolean checkSancPasswd(TManagerIF tm, HS_ID userID,boolean realUser) ;
/**
 * Has the same argument shape as getUserInfo(tm, userID, hsUserInfo).
 */
public int getDaeriSubalUserInfo(TManagerIF      tm, HS_ID           userID,
            UserInfo hsUserInfo );
    public int  getUserSancMethod( TManagerIF      tm, 
    HS_ID           userID) ;

    /**
     * Takes no TManagerIF and derives an HS_ID from deptID, nFlag and nDeptType.
     */
    public HS_ID GetFlagDeptID(HS_ID deptID,short nFlag,int nDeptType);


    /**
     * OracleOrgFindDAO returns the User or throws TaskFailException. It throws 3101 when no row
     * matches or mapping fails, and 20000 plus the vendor code on SQL failure.
     */
    public User getUser( TManagerIF   tm,
HS_ID        userID );

    //수신부서: 지분과 총무과  리스트
    public int getSubalUsersByDeptID(TManagerIF tm,HS_ID deptID,List listUsers);
    //발신부서 : 지분과 총무과 외 리스트
    public int getBalsongUsersByDeptID(TManagerIF tm,HS_ID deptID,List listUsers);
    public int getUserApprINI(TManagerIF tm, HS_ID user_id, StringHolder szApprINI);
    public int getUserByDutyID(TManagerIF tm, HS_ID dutyID, List userSet);
    /**
     * Returns the HS_ID directly instead of a status.
     */
    public HS_ID getUserDeptID(TManagerIF tm, HS_ID userID);
    public int getUserByCode   ( TManagerIF tm, String userCode, User hsUser);
    public int getPosition( TManagerIF     tm, HS_ID userID, IntHolder iPosID);
    public int getSancLevel( TManagerIF tm, HS_ID userID, IntHolder iSancLevel);
    /**
     * Takes an ArrayList, as getHolidays and getAbs also do.
     */
    public int getServerList( TManagerIF tm, ArrayList listSvIP);

    public int getHolidays(TManagerIF tm, HS_ID deptID, ArrayList listHolid);
    /**
     * Unlike its neighbours it takes no HS_ID, only the two collections.
     */
    public int getAbs(TManagerIF tm, ArrayList listAbs, HashMap VecAbs);
    /**
     * Fills listUser through an ObjectHolder rather than a List argument.
     */
    public int getUserListByAuth(TManagerIF tm, HS_ID userID, String authNo, ObjectHolder listUser);	
	public int getRepDeptInfo( TManagerIF tm, HS_ID deptID,  Dept         hsDept );

    /**
     * Adds a short type to the ouCode lookup, whereas getDeptListByOuCode takes its flag first.
     */
    public int getDeptByOuCode(TManagerIF tm, String ouCode,short type, Dept hsDept) ;
}
