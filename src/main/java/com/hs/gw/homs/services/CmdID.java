package com.hs.gw.homs.services;

/**
 * Interface fields are implicitly public static final. Values ascend in declaration order and must
 * stay distinct. CMDID_EXEC_CMD and CMDID_UPDATE_ALIAS are adjacent (0x105A, 0x105B), so no new
 * value fits between them.
 */
public interface CmdID
{
	public static final int CMDID_MODIFY_ORG = 0x100E;			//조직 변경     
	public static final int CMDID_MODIFY_ORG_ISC = 0x1014; 
	
	//조직도 가져오기
	public static final int CMDID_GET_USERLIST = 0x1018;		
	public static final int CMDID_GET_USERLIST2 = 0x101A;		
	public static final int CMDID_GET_DEPTLIST2 = 0x101C;			
	public static final int CMDID_WHO_AM_I = 0x101E;
	public static final int CMDID_WHAT_IS_IT =	0x1020;
	public static final int CMDID_GET_ABSENCE = 0x1024;//부재자 정보를 가져준다
	public static final int CMDID_GET_REP_DEPT_NAME = 0x1035;//대장 or 장애 부서 명		                               
	public static final int CMDID_GET_DEPT_BY_FLAG = 0x1036;//대장 , 장애 , 품의를 가져준다
	public static final int CMDID_GET_EXAMINER_ID = 0x1038;//부서장 ID를 가져온다   	                                     
	public static final int CMDID_GET_DEPTLIST	= 0x103A;			//DEPTLIST를 반환한다.
	public static final int CMDID_GET_DEPTLIST3 = 0x103C;//조직도를 조건에 맞게 가져준다 (icon size, pos level, sanc level)	
	public static final int CMDID_SEEK_ALL_USER_BY_NAME = 0x1048;//사용자 검색
	public static final int CMDID_CHECK_IF_DOCADMIN = 0x1050;//자원관리자인지 알아낸다
	public static final int CMDID_SEEK_ALL_DEPT_BY_NAME = 0x1056;//조직이름 검색
	public static final int CMDID_EXEC_CMD = 0x105A;
	public static final int CMDID_UPDATE_ALIAS = 0x105B;
}
