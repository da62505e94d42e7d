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
	 * count, index and tot are adjacent ints; a call with them in the wrong order still compiles.
	 */
	public void getFldrInfo(HS_ID fldrID, HS_ID mbrID, HS_ID userID, int count, int index, int tot, ReturnCode retCode, ObjectHolder fldrInfo);
	public void mngFldr(ObjectHolder params, ObjectHolder doc, ReturnCode retCode);
	public void getAuthList(ObjectHolder fldrAuthInfo, ReturnCode retCode, ObjectHolder authList);
	public void mngAuth(ObjectHolder params, ReturnCode retCode, IntHolder code);
	/**
	 * flag and count are both int, and both the single mbrID and the mbrIDs holder are passed
	 * together.
	 */
	public void deleteFldrMbr(HS_ID fldrId, HS_ID userId, int flag, int count, HS_ID mbrID, ObjectHolder mbrIDs, ReturnCode retCode);
	/**
	 * flag is a byte and fldrCode an int, so a literal for one can land in the other without a
	 * compile error.
	 */
	public void getSysFldrID(byte flag, HS_ID userID, int fldrCode, StringBuffer retName, ReturnCode retCode, HS_ID fldrID);
	public void getRecvWaitDeptList(HS_ID fldrID, ReturnCode retCode, ObjectHolder list);
	/**
	 * inx and count are adjacent ints; keep callers in this order.
	 */
	public void refileDocs(HS_ID deptID, HS_ID userID, int inx, int count, boolean isAppr, ObjectHolder docInfos, ReturnCode retCode);

	public void getDeptIDs(int index, ReturnCode retCode, ObjectHolder deptIDs);
	public void getUserIDs(int index, ReturnCode retCode, ObjectHolder userIDs);
	
	public void enrollBookmark(HS_ID fldrID, HS_ID userID, HS_ID docID, ReturnCode retCode);
	
	// 添加部门文件夹
	public void makeDeptFldrSet(ObjectHolder deptIDs, ObjectHolder srvIDs, String enecAttr, ReturnCode retCode);

	// 添加用户文件夹
	public void makeUserFldrSet(ObjectHolder userIDs, ObjectHolder fldrInfo, ReturnCode retCode);
	
	public void FldrCreate(int fldrType, HS_ID fldrID, ReturnCode retCode);
	
	// 移转内部决裁 
	public void transferApprFldrTree(byte extSrvFlag, HS_ID fldrID, HS_ID deptID, HS_ID userID, HS_ID dstFldrID, ReturnCode retCode); 
	// 跨局移转决裁 
	public void transferApprFldrTree(byte extSrvFlag, HS_ID fldrID, HS_ID deptID, HS_ID userID, HS_ID dstFldrID, StringBuffer srcSvrID,ReturnCode retCode); 
	
	public void addVolume(FldrInfo fldrInfo, ReturnCode retCode);
	
	public void getApprFldrHistoryList(HS_ID fldrID, HS_ID userID, ReturnCode retCode, ObjectHolder historyList);
	
	public void transferApprFldrListTree(byte mode, HS_ID deptID, HS_ID userID, ObjectHolder holder, HS_ID dstDeptID,StringBuffer srvID,ReturnCode retCode);
	
	/**
	 * date is a plain String, so its format is not enforced by the type.
	 */
	public void closeDeptApprFldrs(HS_ID deptID, HS_ID userID, String date, ReturnCode retCode, ObjectHolder childHolder);
	
	public void enableApprFldrs(HS_ID deptID, ReturnCode retCode);
	
	public void setProgressApprFldr(HS_ID deptID, byte extSrvFlag, ReturnCode retCode);
	
	public void buildBizUnitCabinetFolders(HS_ID deptID, HS_ID fldrID, ObjectHolder holder, boolean queryOldData, ReturnCode retCode);
	
	
	public void showBizUnitList(HS_ID fldrID, ObjectHolder fldrInfo, int result, ReturnCode retCode);
	public void getBUCabinetFldrID(StringBuffer fldrType, HS_ID userID, ReturnCode retCode, HS_ID fldrID);
	
	public void getApprFldrInfo(HS_ID fldrID, HS_ID userID, ReturnCode retCode, ApprFldrInfo apprFldrInfo);
	
	/**
	 * Same parameter types as getApprFldrInfo; only the method name tells the two lookups apart.
	 */
	public void getApprFldrInfoByApprID(HS_ID fldrID, HS_ID userID, ReturnCode retCode, ApprFldrInfo out);
	
	public void getCabinetFldrCnt(ObjectHolder holder, ReturnCode retCode, ObjectHolder holderRet);
	
	public void handOverFldrTree(ObjectHolder holder, HS_ID fldrID, String userID, ReturnCode retCode);
	
	/**
	 * index and result are adjacent ints; their order is not checked.
	 */
	public void registerFldrMbrList(int index, int result, HS_ID fldrID, ObjectHolder holder, ReturnCode retCode);
	
	/**
	 * year is a plain int, with no range enforced by the signature.
	 */
	public void getSeqLargestApplID(ObjectHolder holder, HS_ID fldrID, int year, String prefix, ReturnCode retCode, IntHolder holderRet);
	
	public void applyApprFolderList(ObjectHolder holder, ReturnCode retCode);
	
	/**
	 * No ReturnCode here, so the caller gets no status back through this call.
	 */
	public void broadcastToapplyApprFolderList(StringBuffer srcServID,HNetFileArrayList holder,String dstServID);
	
	public void deleteFldrMbrByFldrMbrID(ObjectHolder holder, ReturnCode retCode);

}
