/*
 * Declares the folder lookup operations: folder tree and folder reads, member counts, ancestor and
 * offspring listings, authority lists, system folder IDs, and export of folder tables to files.
 * Almost every method takes a TManagerIF and returns an int status, with its results written into
 * holders, HS_ID objects or lists that the caller supplies. InformixFldrAuthDAO returns at once
 * any non-zero status it gets from getParFldrsWithAuth or getAncestors. The TManagerIF argument
 * comes first in some methods and last in others, so an overload is chosen by its full signature.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface FldrFindDAOIF {
	int getFldrTree(TreeInfo treeInfo, TManagerIF tm);
	int getFldrInfo(FldrInfo fldrInfo, TManagerIF tm);
	/**
	 * The count goes into the IntHolder, which leaves the int return free for the status code;
	 * getFldrMbrPageCount uses the same shape.
	 */
	int getFldrMbrCount(FldrInfo fldrInfo, IntHolder count, TManagerIF tm);
	int getFldrMbrPageCount(FldrInfo fldrInfo, IntHolder count, TManagerIF tm);
	int isEmptyFldrSet(HS_ID viewUserID, HS_ID targetFldrID, IntHolder isEmpty, TManagerIF tm);
	int getViewParFldrInfo(FldrMngInfo fldrMngInfo, TManagerIF tm);
	/**
	 * The caller passes one HS_ID and one IntHolder for the previous side and another pair for the
	 * next side, all of them as output arguments.
	 */
	int getPrevAndNextInfo(FldrMngInfo fldrMngInfo, HS_ID prevFldrID, IntHolder prevMbrLength, HS_ID nextFldrID, IntHolder nextMbrLength, TManagerIF tm);
	int getMoveFldrList(HS_ID viewUserID, HS_ID tgtFldrID, ArrayList list, TManagerIF tm);
	int getFolderIDByOwnerApplIDYear(TManagerIF tManager, HS_ID ownerID, int eventID, String name, HS_ID folderID);
	int getFldrIDForBasicDeployment(TManagerIF tManager, int applID, byte name, HS_ID ownerID, HS_ID rootFldrID, String year);
	int getFldrIDForPolicyDeployment(TManagerIF tManager, int applID, byte type, HS_ID ownerID, HS_ID parFldrID, String name);
	int checkExistFldrMbr(TManagerIF tManager, int applID, int year, HS_ID mbrID, HS_ID fldrID, BooleanHolder isExist);
	/**
	 * The first overload takes one member and one IntHolder; the second takes a list and a
	 * HashMap.
	 */
	int getFldrMbrCnt(TManagerIF tManager, int applID, int year, HS_ID mbrID, IntHolder cnt);
	int getFldrMbrCnt(TManagerIF tManager, int applID, int year, ArrayList list, HashMap map);
	/**
	 * Like isEmptyFldr and isDoingApproval, this returns an int rather than a boolean, while
	 * isBookmarkedFldr reports its answer through a BooleanHolder.
	 */
	int isTerminalFldr(HS_ID viewUserID,HS_ID targetFldrID,TManagerIF tm);
	int isEmptyFldr(FldrInfo fldrInfo,TManagerIF tm);
	int isBookmarkedFldr(HS_ID viewUserID, HS_ID fldrID, BooleanHolder hasBookmark, TManagerIF aTM);
	int isDoingApproval(FldrInfo fldrInfo, TManagerIF tm);
	int getBookmarkUsers(HS_ID fldrID, ArrayList list, TManagerIF aTM);
	/**
	 * There are three forms: one for an owner and a viewing user, one without either, and a batch
	 * form that maps a folders list to a result list; getSysFldrInfo has the same single and batch
	 * shapes.
	 */
	int getSysFldrID(HS_ID ownerID,HS_ID viewUserID,int applID,String folder,HS_ID fldrID,TManagerIF tm);
	int getSysFldrID(int applID,String folder,HS_ID fldrID, TManagerIF tm);
	int getSysFldrID(TManagerIF tManager, ArrayList folders, ArrayList list);
	int getSysFldrInfo(HS_ID ownerID,HS_ID viewUserID,int applID,String folder,FldrInfo fldrInfo,TManagerIF tm);
	int getSysFldrInfo(TManagerIF tManager, ArrayList folders, ArrayList list);
	/**
	 * grantParFldrView calls this with a fixed ID as fldrId, the granted folder as orgFldrID,
	 * rootDepth 2, includeRoot true and includeOrg false. It then casts each list entry to HS_ID.
	 */
	int getAncestors(HS_ID fldrId, HS_ID orgFldrID, int rootDepth, boolean includeRoot, boolean includeOrg, ArrayList fldrs, TManagerIF tManager);
	int getOffsprsToInsert(HS_ID userID, HS_ID tgtFldrID, HS_ID movedFldrID, ArrayList list, TManagerIF tManager);
	int getOffsprs(HS_ID fldrID, HS_ID userID, boolean includeMovingTgt, ArrayList list, TManagerIF tManager);
	/**
	 * grantParFldrView compares the entries of this list with the getAncestors result using
	 * HS_ID.equals, so the entries are read as HS_ID.
	 */
	int getParFldrsWithAuth(FldrAuthInfo fldrAuth, ArrayList list, TManagerIF tManager);
	int getAuth(HS_ID authExchangeID,byte authType,HS_ID fldrID,FldrAuthInfo fldrAuth,TManagerIF tManager);
	int getAuthList(HS_ID authExchangeID, byte authType, int applID, ArrayList list, TManagerIF tManager);
	int getAuthMngList(HS_ID authExchangeID, byte authType, int applID, ArrayList list, TManagerIF tManager);
	int getMaxParDepthWithSameAuth(HS_ID fldrID,FldrAuthInfo fldrAuth,IntHolder fldrDepth,TManagerIF tManager);
	int isTerminalAuth(HS_ID fldrID,FldrAuthInfo fldrAuth,TManagerIF tManager);
	int getShareFldrOwnerByType(HS_ID fldrID, HS_ID userID, int type, int notExist, ArrayList list, TManagerIF tManager);
	int getDeptIDs(List deptIDs, int kindCode, TManagerIF tm);
	int getUserIDs(List deptIDs, int kindCode, TManagerIF tm);
	/**
	 * Each export comes in a List form and a query String form, and both take a dir and an
	 * HRSFileInfo; exportFLDRMBR3 has only the query form.
	 */
	int exportFOLDER(TManagerIF tManager, List fldrOffsPrses, String dir, HRSFileInfo file);
	int exportFOLDER(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportFLDRSTRUCTURE(TManagerIF tManager, List fldrOffsPrses, String dir, HRSFileInfo file);
	int exportFLDRSTRUCTURE(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportFLDRAUTH(TManagerIF tManager, List fldrAuths, String dir, HRSFileInfo file);
	int exportFLDRAUTH(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportFLDROFFSPRS(TManagerIF tManager, List fldrOffsPrses, String dir, HRSFileInfo file);
	int exportFLDROFFSPRS(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportFLDRMBR(TManagerIF tManager, List fldrMbrs, String dir, HRSFileInfo file);
	int exportFLDRMBR(TManagerIF tManager, String query, String dir, HRSFileInfo file);	
	int exportFLDRMBR2(TManagerIF tManager, List fldrMbrs, String dir, HRSFileInfo file);
	int exportFLDRMBR2(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportFLDRMBR3(TManagerIF tManager, String query, String dir, HRSFileInfo file);
	int exportResultSet(TManagerIF tManager, String targetID, List fields, String dir, HRSFileInfo file);
	int getOwnedFldrList(TManagerIF tManager, HS_ID ownerID, List fldrApps);
	/**
	 * Here authExchangeID is a byte and authKindcode is an HS_ID. In getAuth and getAuthList,
	 * authExchangeID is an HS_ID and authType is a byte.
	 */
	int getBookmarkFldrAuths(TManagerIF tManager, byte authExchangeID, HS_ID authKindcode, ArrayList fldrNames);
	int getAuthSharedByOwner(TManagerIF tManager, byte authExchangeID, HS_ID authKindcode, ArrayList fldrNames);
	int getAuthSharedTo(TManagerIF tManager, byte authExchangeID, HS_ID authKindcode, ArrayList fldrNames);
	int getFldrMbrIDList(TManagerIF tManager, List fldrIDs, int applID, int year, List mbrIDs);
	int checkExistFldrMbr(TManagerIF tManager, int applID, int year, List fldrIDs, BooleanHolder isExist);
	/**
	 * The folder ID comes back directly as a String, with no status code.
	 */
	String getFolderID(TManagerIF tManager, HS_ID ownerID, int basicSetID);
	int getAllFldrsOfSubTree(TManagerIF tManager, HS_ID rootFldrID, HS_ID userID, boolean included, ArrayList eventIDs);
	int checkExistFldrMbr(TManagerIF tManager, int applID, int year, byte eventKind, HS_ID fldrID, HS_ID eventID, BooleanHolder isExist);
	int pickOutExistingFldrMbrList(TManagerIF tManager, int applID, int year, HS_ID mbrID, List fldrIDs, List removedIDs);
	int getSeqLargestApplID(TManagerIF tManager, HS_ID shareFolderID, int applSeq, int year, IntHolder seqNo, String applID);
	int getOwnerIDbyFldrIDfrFOLDER(TManagerIF tManager, HS_ID basicAppl, HS_ID ownerID);
	int getFldrMbrParticipantInfo(TManagerIF tManager, HS_ID userID, HS_ID fldrID, HS_ID mbrAppl, ArrayList participant);
	int getFldrIDList(TManagerIF tManager, int parentAppl, HS_ID ownerID, String childAppl, List fldrIDs);
	int getFldrIDList(TManagerIF tManager, int parentAppl, HS_ID ownerID, List childAppl, List fldrIDs);
	/**
	 * Returns a plain boolean instead of a status.
	 */
	boolean isExistFolder(TManagerIF tManager, HS_ID fldrApplID);
	/**
	 * Has no TManagerIF parameter, unlike getFolderIDByOwnerApplIDYear, which takes the manager
	 * first.
	 */
	int getFolderIDByOwnerApplIDFldrYear(HS_ID ownerID, int eventID, HS_ID fldrApplID, String name, HS_ID folderID);
}
