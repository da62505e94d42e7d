package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.ApplFldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.fldr.info.TreeNodeInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class FldrTree implements FldrConst, FldrAuthConst {
	static Logger logger = Logger.getLogger(FldrTree.class);
	static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
	static ApplFldrFindDAOIF applfldrFindDAO = DAOFactory.getDAOFactory().getApplFldrFindDAO();
	static ApprFldrFindDAOIF apprfldrFindDAO = DAOFactory.getDAOFactory().getApprFldrFindDAO();
	static { // 스텍틱 이니셜라이징
	    // The field is declared below without an initializer, so the value set here stays. Giving
	    // it one would overwrite this.
	    user_tree = false;
	    PropUtils putils = new PropUtils();
	    user_tree = putils.getBooleanProperty("jhoms.approval.user_tree", false);
	}
	public static boolean user_tree; // 일반사용자 문서별 접근권한 관리 사용여부
	
	/**
	 * Get Folder Tree of TreeInfo.
	 *  " 전체문서 " 를 제외한 폴더 트리를  load..
	 *  FLDR_TREE, APPL_TREE, APPR_TREE 구분..
	 *	전체문서의 경우 FLDR_TREE 의 경우만 고유한 부분이 존재함.
	 *  
	 * @param ti  TreeInfo.
	 * @param tm TManagerIF Transaction Manager Interface
	 * @return rc int. 
	 */
	public static int getSingleFldrTree(TreeInfo ti, TManagerIF tm) 
	{
		logger.info("->(getSingleFldrTree)");
		int rc = 0;

		//결재관련 폴더 Tree에는 전체문서 Node가 없어야함..
		if(ti.hsSubRootID.equals(0,2)){
			if(ti.aExcludeAppl == null) ti.aExcludeAppl = new ArrayList();
			ti.aExcludeAppl.add(new Integer(1010));
		}
		
		logger.debug("!![getSingleFldrTree] START");
		
		rc = fldrFindDAO.getFldrTree(ti, tm);
		
		// This failure is only logged. Later calls overwrite rc, so the method can still return 0.
		if( rc != 0) {
			logger.error("[FLDR] (getSingleFldrTree) getFldrTree Fail");
		}
		
		//Confirm 사업단위 폴더 확인
		if(ti.aTreeNode.size() > 0){
			
			// The nodes are the same objects. If a lookup fails partway, ti keeps its old list,
			// but the earlier nodes already carry their szBizUnitCD.
			ArrayList aNewTreeNode = new ArrayList();
			Iterator itTreeNode = ti.aTreeNode.iterator();
			
			while(itTreeNode.hasNext()) {	
				TreeNodeInfo treeNodeInfo = (TreeNodeInfo)itTreeNode.next();
				FldrInfo fldrInfo = treeNodeInfo.fldrInfo;
			
				ApprFldrInfo apprfldri = new ApprFldrInfo();
				rc = apprfldrFindDAO.getBizUnitApprFldr(tm, fldrInfo.hsFldrID, apprfldri);
				if( rc != 0) {
					logger.error("[FLDR] (getSingleFldrTree) getBizUnitApprFldr Fail ");
					return rc;
				}
				
				treeNodeInfo.szBizUnitCD = apprfldri.szBizUnitCD ;
				
				aNewTreeNode.add(treeNodeInfo);
			}
			
			//기존 트리정보 초기화 후  대체
			ti.aTreeNode.clear();
			// The old list object is emptied as well, so anything still holding it sees no nodes.
			ti.aTreeNode = aNewTreeNode;			
		}
		
			
		//전체 문서 정보 추가
		if(ti.nTreeType == 5){
			FldrInfo fi = new FldrInfo();
			rc = fldrFindDAO.getSysFldrInfo(null,null,7000, "9999", fi, tm);
			if( rc != 0) {
				logger.error("[FLDR] (getSingleFldrTree) getSysFldrInfo Fail ");
				return rc;
			}
			TreeNodeInfo tni = new TreeNodeInfo();
			tni.fldrInfo = fi;		
			tni.fldrAuthInfo.set(fi.hsFldrID, (byte)'1', (byte)'1', new HS_ID(), 3 ); 
			tni.hsViewParID.set(fi.hsParFldrID);
			
			tni.ulViewSibSeq = fi.ulSibSeq;
			tni.uwViewDepth = fi.uwFldrDepth;
			// Matches the application value excluded above for sub root (0,2).
			tni.szRemark="1010";
			//전체문서 node를 list의 첫번쨰 Node에 addHead() 함.
			ti.aTreeNode.add(0,tni);
			
			logger.debug("[FLDR] !!!  ");
		}

		return rc;
	}


	/**
	 * Get Folder Tree of TreeInfo.
	 *  " 전체문서 " 를 제외한 폴더 트리를  load..
	 *  FLDR_TREE, APPL_TREE, APPR_TREE 구분..
	 *	전체문서의 경우 FLDR_TREE 의 경우만 고유한 부분이 존재함.
	 *  
	 * @param ti  TreeInfo.
	 * @param tm TManagerIF Transaction Manager Interface
	 * @return rc int. 
	 */
	public static int getUserSingleFldrTree(TreeInfo ti, TManagerIF tm) 
	{
		logger.info("getUserSingleFldrTree() START");
		int rc = 0;

		//결재관련 폴더 Tree에는 전체문서 Node가 없어야함..
		if(ti.hsSubRootID.equals(0,2)){

			if(ti.aExcludeAppl == null) ti.aExcludeAppl = new ArrayList();
			ti.aExcludeAppl.add(new Integer(1010));
		}
		rc = applfldrFindDAO.getFldrTree(ti, tm);

		// As in getSingleFldrTree, this failure is only logged; unlike it, there is no
		// business-unit pass.
		if( rc != 0) {
			logger.error("[FLDR] (getUserSingleFldrTree) getFldrTree Fail");
		}
		
		if(ti.nTreeType == 5){

			FldrInfo fi = new FldrInfo();
			rc = applfldrFindDAO.getSysFldrInfo(null,null,7000, "9999", fi, tm);
			if( rc != 0) {
				logger.error("[FLDR] (getUserSingleFldrTree) getSysFldrInfo Fail ");
				return rc;
			}
			TreeNodeInfo tni = new TreeNodeInfo();
			tni.fldrInfo = fi;		
			tni.fldrAuthInfo.set(fi.hsFldrID, (byte)'1', (byte)'1', new HS_ID(), 3 ); 
			tni.hsViewParID.set(fi.hsParFldrID);
			tni.ulViewSibSeq = fi.ulSibSeq;
			tni.uwViewDepth = fi.uwFldrDepth;
			tni.szRemark="1010";
			//전체문서 node를 list의 첫번쨰 Node에 addHead() 함.
			ti.aTreeNode.add(0,tni);
			logger.debug("[getUserSingleFldrTree]END");

	
		}
		return rc;
	}
	

	/**
	 * Get Shared Folder Owner Tree.
	 *  
	 * @param ti  TreeInfo.
	 * @param tm TManagerIF Transaction Manager Interface
	 * @return rc int. 
	 */
	public static int getSharedFldrTree(TreeInfo ti, TManagerIF tm) 
	{
		int rc = 0;
		ArrayList auni = null;
		
		// query the shared folder owner by type....
		int[] aOwnerType = {51, 50};
		
		// Owners of type 51 are appended before type 50, and the loop stops at the first failure.
		for(int i=0; i< aOwnerType.length; i++) {
			auni = new ArrayList();
			rc = fldrFindDAO.getShareFldrOwnerByType(ti.hsUserID, ti.hsDeptID, ti.nApplType, aOwnerType[i], auni, tm);
		
			if( rc != 0) {
				logger.error("[FLDR] (getSharedFldrTree) getShareFldrOwnerByType Fail");
				return rc;
			}
	
			for(int j=0; j<auni.size(); j++) {
				rc = appendSubShareTree(ti, (UserNameInfo)auni.get(j), tm);
				if( rc != 0) {
					logger.error("[FLDR] (getSharedFldrTree) appendSubTree ");
					return rc;
				}
			}
		}
		
		return rc;
	}

	public static int appendSubShareTree(TreeInfo ti, UserNameInfo uni, TManagerIF tm) 
	{
		int rc = 0;
		TreeInfo tiSub = new TreeInfo();
		tiSub.setQuery(ti);
		
		tiSub.hsOwnUserID.set(uni.hsUserID);
		tiSub.hsOwnDeptID.set(uni.hsDeptID);
	
		rc = getSingleFldrTree(tiSub, tm);
		if( rc != 0) {
			logger.error("[FLDR] (getSharedFldrTree) getSingleFldrTree Fail");
			return rc;
		}

		// Fills in the owner's department and changes uni itself. A getUser failure is only
		// logged, and the department is still copied from the empty User.
		if(uni.hsDeptID.isNullID()) {
			User usr = new User();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			rc = orgDao.getUser(tm, uni.hsUserID, usr);
			if( rc != 0) {
				logger.error("[FLDR] (getSharedFldrTree) getUser Fail ");
			}
			uni.hsDeptID.set(usr.hsDID);
		} 

		TreeNodeInfo tni = new TreeNodeInfo();

		rc = getSubShareTreeRoot(uni, tni);
		if( rc != 0) {
			logger.error("[FLDR] (appendSubTree) getSubShareTreeRoot Fail ");
			return rc;
		}
		// The user ID followed by the department ID tags the synthetic root and the owner's nodes
		// as one group.
		tni.szRemark = new StringBuffer().append(uni.hsUserID.toString()).append(uni.hsDeptID.toString()).toString();
		ti.aTreeNode.add(tni);
	
		for(int j=0; j<tiSub.aTreeNode.size(); j++) {
			tni = (TreeNodeInfo)tiSub.aTreeNode.get(j);
			// Depth-2 folders judged childless are left out of the merged tree.
			if(!FldrTree.isEmptyD2Fldr(tiSub, j)) {
				tni.szRemark = new StringBuffer().append(uni.hsUserID.toString()).append(uni.hsDeptID.toString()).toString();
				ti.aTreeNode.add(tni);
			}
		}
		
		return rc;
	
	}
	
	
	
	private static int getSubShareTreeRoot(UserNameInfo uni, TreeNodeInfo tni) 
	{
		
		int rc = 0;

		tni.fldrInfo.uwFldrDepth = 1;
		tni.fldrInfo.hsParFldrID.set(0, 1);
		// A user ID of (0,0) marks a department owner, so the department name is shown.
		if(uni.hsUserID.equals(0, 0)) {
			tni.fldrInfo.szFldrName = uni.szDeptName;
		} else {
			tni.fldrInfo.szFldrName = uni.szUserName;
		}
		tni.uwViewDepth = 1;
		tni.hsViewParID.set(0, 1);
		
		return rc;
	}
	

	/**
	 * A depth-2 node counts as empty when it is the last node or the next node is also at depth 2.
	 * This relies on children following their parent in the list.
	 */
	private static boolean isEmptyD2Fldr(TreeInfo ti, int nIdx) {
		TreeNodeInfo tni = (TreeNodeInfo)ti.aTreeNode.get(nIdx);
		TreeNodeInfo tniNext = null;

		// 폴더경로가 2 인 것만...
		if(tni.fldrInfo.uwFldrDepth == 2) {
			// last object....
			if(nIdx == (ti.aTreeNode.size()-1)) {
				return true;
			} else {
				tniNext = (TreeNodeInfo)ti.aTreeNode.get(nIdx+1);
				// 경로가 2인것이 두개이상....
				if(tniNext.fldrInfo.uwFldrDepth==2) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}	
}
