package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;

/**
 * Folder Service Message Interface
 *
 */
public interface FldrMsgIF {
	
	/**
	 * Adding a method here forces every implementing class to add it as well.
	 */
	public void getFldrTree(TreeInfo fldrInfo, ReturnCode retCode, TreeInfo retVal);
	/**
	 * nApplCode, nApplID and nApplType are adjacent ints; a call with them in the wrong order still compiles.
	 */
	public void getFldrInfo(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, int nApplCode, int nApplID, int nApplType, ReturnCode retCode, ObjectHolder fldrInfo);
	public void mngFldr(ObjectHolder params, ObjectHolder objFldrHolder, ReturnCode retCode);
	public void getAuthList(ObjectHolder fldrAuthInfo, ReturnCode retCode, ObjectHolder authList);
	public void mngAuth(ObjectHolder params, ReturnCode retCode, IntHolder ihAuthCnt);
	/**
	 * nApplType and nApplID are both int, and both hsFldrID and the mbrIDs holder are passed
	 * together.
	 */
	public void deleteFldrMbr(HS_ID hsUserID, HS_ID hsDeptID, int nApplType, int nApplID, HS_ID hsFldrID, ObjectHolder mbrIDs, ReturnCode retCode);
	/**
	 * cOwnerType is a byte and nApplID an int, so a literal for one can land in the other without a
	 * compile error.
	 */
	public void getSysFldrID(byte cOwnerType, HS_ID hsOwnerID, int nApplID, StringBuffer sbYear, ReturnCode retCode, HS_ID hsFldrID);
	public void getRecvWaitDeptList(HS_ID hsUserID, ReturnCode retCode, ObjectHolder list);
	/**
	 * nApplType and nApplID are adjacent ints; keep callers in this order.
	 */
	public void refileDocs(HS_ID hsSrcFldrID, HS_ID hsTgtFldrID, int nApplType, int nApplID, boolean bDelOldMbr, ObjectHolder ohApprIDs, ReturnCode retCode);

	public void getDeptIDs(int nServerID, ReturnCode retCode, ObjectHolder deptIDs);
	public void getUserIDs(int nServerID, ReturnCode retCode, ObjectHolder userIDs);
	
	public void enrollBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode retCode);
	
	// 添加部门文件夹
	public void makeDeptFldrSet(ObjectHolder deptIDs, ObjectHolder ohFldrSet, String szYear, ReturnCode retCode);

	// 添加用户文件夹
	public void makeUserFldrSet(ObjectHolder userIDs, ObjectHolder fldrInfo, ReturnCode retCode);
	
	public void FldrCreate(int nCreateOption, HS_ID hsOwnerID, ReturnCode retCode);
	
	// 移转内部决裁 
	public void transferApprFldrTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, HS_ID hsSrcSubRootFldrID, HS_ID hsTgtDeptID, ReturnCode retCode); 
	// 跨局移转决裁 
	public void transferApprFldrTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, HS_ID hsSrcSubRootFldrID, HS_ID hsTgtDeptID, StringBuffer sbYear,ReturnCode retCode); 
	
	public void addVolume(FldrInfo fldrInfo, ReturnCode retCode);
	
	public void getApprFldrHistoryList(HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode retCode, ObjectHolder historyList);
	
	public void transferApprFldrListTree(byte transferReason, HS_ID hsUserID, HS_ID hsSrcDeptID, ObjectHolder holder, HS_ID dstDeptID,StringBuffer sbYear,ReturnCode retCode);
	
	/**
	 * szYear is a plain String, so its format is not enforced by the type.
	 */
	public void closeDeptApprFldrs(HS_ID hsUserID, HS_ID hsDeptID, String szYear, ReturnCode retCode, ObjectHolder childHolder);
	
	public void enableApprFldrs(HS_ID hsfldrID, ReturnCode retCode);
	
	public void setProgressApprFldr(HS_ID hsfldrID, byte cProcType, ReturnCode retCode);
	
	public void buildBizUnitCabinetFolders(HS_ID hsTgtFldrID, HS_ID hsProcDeptID, ObjectHolder holder, boolean bInsertAll, ReturnCode retCode);
	
	
	public void showBizUnitList(HS_ID hsUserID, ObjectHolder ohBizUnitCDList, int bInsertAll, ReturnCode retCode);
	public void getBUCabinetFldrID(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID, ReturnCode retCode, HS_ID fldrID);
	
	public void getApprFldrInfo(HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode retCode, ApprFldrInfo apprFldrInfo);
	
	/**
	 * Same parameter types as getApprFldrInfo; only the method name tells the two lookups apart.
	 */
	public void getApprFldrInfoByApprID(HS_ID hsDeptID, HS_ID apprID, ReturnCode retCode, ApprFldrInfo out);
	
	public void getCabinetFldrCnt(ObjectHolder holder, ReturnCode retCode, ObjectHolder holderRet);
	
	public void handOverFldrTree(ObjectHolder holder, HS_ID hsOwnerID, String szYear, ReturnCode retCode);
	
	/**
	 * nApplID and nApplType are adjacent ints; their order is not checked.
	 */
	public void registerFldrMbrList(int nApplID, int nApplType, HS_ID fldrID, ObjectHolder holder, ReturnCode retCode);
	
	/**
	 * nApplID is a plain int, with no range enforced by the signature.
	 */
	public void getSeqLargestApplID(ObjectHolder holder, HS_ID ownerID, int nApplID, String szYear, ReturnCode retCode, IntHolder holderRet);
	
	public void applyApprFolderList(ObjectHolder holder, ReturnCode retCode);
	
	/**
	 * No ReturnCode here, so the caller gets no status back through this call.
	 */
	public void broadcastToapplyApprFolderList(StringBuffer sbFilename,HNetFileArrayList holder,String szYear);
	
	public void deleteFldrMbrByFldrMbrID(ObjectHolder holder, ReturnCode retCode);

}
