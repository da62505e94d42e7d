package com.hs.gw.service.fldr.consts;

/**
 * <pre>
 * 통합 Folder 권한 관련 상수 정의
 * </pre>
 *
 */
public interface FldrAuthConst {

	//other definition
	/**
	 * 권한 관련정보(모든 정보)를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_FULLAUTH	        = 1;
	/**
	 * 폴더 관리자 권한정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_FLDRADMIN	        = 2;
	/**
	 * 폴더 보기 권한 정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_FLDRVIEW	        = 3;
	/**
	 * 목록 보기 권한 정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_LISTVIEW	        = 4;
	/**
	 * 문서 모두 권한 정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_USERFULL	        = 5;
	/**
	 * 문서 읽기 권한 정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_USERREAD	        = 6;
	/**
	 * 문서 쓰기 권한 정보를 읽어 올 것을 지정한다.
	 */
	public static final int FA_AUTHTYPE_USERWRITE	        = 7;
	
	//GrantList Cid
	
	/**
	 * grant 유자 조직 계층(global, dept, group, user)
	 */
	public static final byte FA_GRANTER_SYSTEM              = '1';
	/**
	 * Like FA_GRANTER_SYSTEM, these are ASCII digit characters stored as bytes, so '2' has the
	 * value 50, not 2.
	 */
	public static final byte FA_GRANTER_USER			= '2';
	public static final byte FA_GRANTER_LOWERFLDR		= '3';
	public static final byte FA_GRANTER_FLDRVIEW		= '4';
	
	//정보 읽기 대상의 사용자 그룹
	public static final int FA_GLOBAL_GROUP                 = 2;
	public static final int FA_USER_GROUP                   = 3;
	/**
	 * Values do not follow declaration order: dept is 1, global 2, user 3.
	 */
	public static final int FA_DEPT_GROUP                   = 1;	
	
	//Group type (LocalGroup)
	public static final int FA_GRPTYPE_NONE                 = 0;                 //no membership info
	/**
	 * Group types are separate IDs with gaps (0, 11 to 15, 29), not a ranked range.
	 */
	public static final int FA_GRPTYPE_ROOT                 = 29;              //Root groupID(application level)
	public static final int FA_GRPTYPE_ADMIN                = 15;                 //Online groupID
	public static final int FA_GRPTYPE_DOCADMIN             = 14;                //전자문서책임자
	
	public static final int FA_GRPTYPE_SUBALADMIN           = 11;                 //담당자검수 관리자
	public static final int FA_GRPTYPE_SCHEDULEADMIN           = 12;                 //일정 관리자
	public static final int FA_GRPTYPE_NAMECARDADMIN           = 13;                     //명함 관리자
	
	// List get type ('List of Authorization Subject' or 'List of ownerName with Auth')
	public static final int FA_LISTTYPE_AUTHONLY            = 1;  //List of Authorization Subject
	public static final int FA_LISTTYPE_AUTHWITHNAME        = 2;  //List of ownerName
	
	
	/*Authorization CID*/
	
	//get할 때 pre/next, lowerNode filter지정
	public static final byte FA_NO_FILTER                 	= '1';      // user, lowernode, fldrview, group(global/dept/user) 포함시킴
	public static final byte FA_FILTER_SYSTEMAUTH           = '2';    // user only 세팅
	
	//get할때 지정된 노드만/itself이게 아니라 child까지 들어가게
	public static final byte FA_LISTSCOPE_SINGLEFLDR        ='1';   //Single folder only
	/**
	 * Filter and scope codes reuse the bytes '1' and '2', so a value alone does not tell which
	 * family it belongs to.
	 */
	public static final byte FA_LISTSCOPE_SUBTREE           ='2';   //folder + subtree 

}
