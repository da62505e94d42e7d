package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.User;

/**
 * Every method returns void, and several take a ReturnCode among their arguments. The public
 * modifiers are redundant, because interface methods are implicitly public.
 */
public interface Dsa
{
	/**
	 * 조직 변경
	 * @param nOpCode
	 * @param hsID
	 * @param szString
	 * @param fromDID
	 * @param toDID
	 * @param fromSID
	 * @param toSID
	 * @param retCode
	 */
	public void OnModifyOrg(short nOpCode, HS_ID hsID, StringBuffer szString,
			int fromDID, int toDID, int fromSID, int toSID, ReturnCode retCode);
	
	/**
	 * 부서원 전체 명단을 반환한다.
	 * @param hsDeptID
	 * @param scope
	 */
	public void OnGetUserList(HS_ID hsDeptID, short scope);
	
	/**
	 * Same as OnGetUserList plus flag.
	 */
	public void OnGetUserList2(HS_ID hsDeptID, short scope, int flag);

	/**
	 * 부서원 전체 명단을 반환한다. (휴면 계정 포함 여부)
	 * @param hsDeptID	
	 * @param hsUserDeptID
	 * @param scope
	 */
	public void OnGetUserListWithHidden(HS_ID hsDeptID, HS_ID hsUserDeptID, short scope);
	
	/**
	 * 하부 부서의 명단을 반환한다. 
	 * @param hsBaseID
	 * @param scope
	 */
	public void OnGetDeptList(HS_ID hsBaseID, short scope);
	
	/**
	 * Same as OnGetDeptList plus flag.
	 */
	public void OnGetDeptList2(HS_ID hsBaseID, short scope, int flag);
	
	public void OnGetDeptListByAuth(HS_ID hsID, StringBuffer szAuthType);
	
	public void OnWhoAmI(HS_ID hsID);
	
	public void OnWhatIsIt(HS_ID hsID);

	/**
	 * 부재자의 ID를 반환한다.
	 * @param hsBaseID
	 * @param retCode
	 * @param hsRepDeptID
	 * @param repDeptName
	 */
	public void OnGetRepDeptName(HS_ID hsBaseID, ReturnCode retCode,
			HS_ID hsRepDeptID, StringBuffer repDeptName);
	
	/**
	 * level is short here, while OnGetExaminerID takes flag as int.
	 */
	public void OnGetDeptByFlag(HS_ID hsID, short level, int nWkDeptFlag,
			ReturnCode retCode, HS_ID hsDID);
	
	public void OnGetExaminerID(HS_ID hsDID, int flag, ReturnCode retCode,
			HS_ID hsExaminerID);
	
	public void OnGetDeptList3(short type, StringBuffer ouCode);
	
	public void OnGetSvrID(HS_ID hsID, ReturnCode retCode, IntHolder nSvrID);
	
	/**
	 * Takes the server ID as an IntHolder, the same type OnGetSvrID receives, so one holder
	 * instance can be passed to both calls.
	 */
	public void OnGetSvIPbySvID(IntHolder nSvrID, ReturnCode retCode, StringHolder szSvrIP);
	
	public void OnGetDeptListByPath(StringBuffer szPath, ReturnCode retCode, HNetMarshalArrayList idList);
	
	public void OnSeekAllUserByName(StringBuffer szName);
	
	/**
	 * Takes an HS_ID where OnGetUserByCode takes a User.
	 */
	public void OnSeekUserByCode(StringBuffer szCode, ReturnCode retCode, HS_ID hsUserID);
	
	public void OnGetDeptByID(HS_ID hsDeptID);
	
	public void OnSeekAllDeptByName(StringBuffer szName);
	
	public void OnCheckIfDocAdmin(HS_ID hsUID, HS_ID hsDID, ReturnCode retCode, ShortHolder bAdmin);

	/**
	 * 부재자 정보 반환
	 * @param hsUserID
	 * @param last
	 * @param retCode
	 * @param absenceInfo
	 */
	public void OnGetAbsence(HS_ID hsUserID, short last, ReturnCode retCode, AbsenceInfo absenceInfo);
	/**
	 * Web variant of OnGetAbsence, with an ObjectHolder in place of AbsenceInfo.
	 */
	public void OnGetAbsence4Web(HS_ID hsUserID, short last, ReturnCode retCode, ObjectHolder absenceInfo);
	
	public void OnGetPositionList();
	
	public void OnGetRankList();

	public void OnGetPositionList4Web(ReturnCode retCode, ObjectHolder objHolder);

	public void OnGetPosCode(HS_ID hsUserID, ReturnCode retCode, IntHolder nPosCode);

	public void OnGetSancLevel(HS_ID hsUserID, ReturnCode retCode, IntHolder nSancLevel);

	public void OnGetLogin(HS_ID hsUserID);

	public void OnCheckPassword(HS_ID hsUserID, StringBuffer szPass, short bNative, ReturnCode retCode);
	
	public void OnAddGroup(HS_ID hsUserID, Group groupInfo, ReturnCode retCode, HS_ID hsGroupID);
	
	public void OnModifyGroup(HS_ID hsUserID, Group groupInfo, ReturnCode retCode);
	
	public void OnDeleteGroup(HS_ID hsUserID, HS_ID hsGroupID, short bType, ReturnCode retCode);
	
	public void OnGetGroupList(HS_ID hsID, short type);
	
	public void OnGetGroupMember(HS_ID hsID, HS_ID hsGID, short type, StringBuffer name);
	
	/**
	 * Web variant of OnGetGroupMember. It drops hsID and name and adds a ReturnCode
	 * and an ObjectHolder.
	 */
	public void OnGetGroupMember4Web(HS_ID hsGroupID, short type, ReturnCode retCode, ObjectHolder objGroupmemberInfo);
	
	public void OnAddGroupMember(HS_ID hsID, HS_ID hsGrpID, short type, HNetMarshalArrayList listArray, ReturnCode retCode);
	
	public void OnGetUserInfo(HS_ID hsUserID);
	
	public void OnGetSignImages(HS_ID hsUserID);
	
	/**
	 * retCode comes before the two lists here, but OnSetDeptStamps takes it last. The argument
	 * types are the same but their order differs, so check the position when calling either.
	 */
	public void OnGetDeptStamps(HS_ID hsID, short type, short common, ReturnCode retCode, HNetMarshalArrayList aStamps, HNetFileArrayList listFile);

	/**
	 * 부서 관인 설정. 
	 * @param hsDeptID
	 * @param type
	 * @param broadcast
	 * @param aStamps
	 * @param listFile
	 * @param retCode
	 */
	public void OnSetDeptStamps(HS_ID hsDeptID, short type, short broadcast, HNetMarshalArrayList aStamps, HNetFileArrayList listFile, ReturnCode retCode);
	
	/**
	 * 부재자의 결재 권한들을 모두 Return 
	 * @param hsUserID
	 * @param retCode
	 * @param objHolder
	 */
	public void getAllUserAuthList(HS_ID hsUserID, ReturnCode retCode, ObjectHolder objHolder);
	
	/**
	 * 부재자의 결재 권한
	 * @param hsUserID
	 * @param hsDeptID
	 * @param szAuth
	 * @param retCode
	 * @param objHolder
	 */
	public void getUserAuthList(HS_ID hsUserID, HS_ID hsDeptID, StringBuffer szAuth, ReturnCode retCode, ObjectHolder objHolder);

	public void getUserMngrType(HS_ID hsUserID, ReturnCode retCode, StringHolder szMngrType);
	
	public void getFileAnalysis(ObjectHolder obj, ReturnCode retCode);

	public void OnUpdateAlias(HS_ID hsUserID, StringBuffer szAlias, ReturnCode retCode);

	public void OnGetUserByCode(StringBuffer szCode, ReturnCode retCode, User userInfo);

	public void onGetUserListByAuth(HS_ID hsDeptID, StringBuffer szAuth, ReturnCode retCode, ObjectHolder listUser);

	public void OnReflectGroupProcess(ObjectHolder tranHolder, ReturnCode retCode);

	public void OnGetDeptByCode(StringBuffer szCode, short memberType);
}
