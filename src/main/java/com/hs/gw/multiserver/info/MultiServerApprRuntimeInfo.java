/*
 * Works out, for one approval, which other servers must receive inserts, updates or deletes. It
 * records them in three maps whose key and value are the same server ID. calculateServerID handles
 * a modified approval line: it splits participants into the new line and those already past or
 * deleted, maps both groups to servers, adds the save department's server to the new set, and
 * compares the sets. The calculateSetResultServer overloads fill only the update map. Every
 * addition passes through addServerID, which keeps only IDs that MultiServerApprUtil.isOtherServer
 * accepts, and getServerID returns a map's keys minus the local server.
 */
package com.hs.gw.multiserver.info;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * MultiServerApprRuntimeInfo.java<br>
 *  멀티서버 결재 서버에 전달하기 위한 정보.<br> 
 */
public class MultiServerApprRuntimeInfo implements Serializable, MultiServerApprConst {
    static final long serialVersionUID = 6005002000L;
    /**
     * Starts false; it is set only through setLocalApprovalInfoDeleted and read only through
     * deleteLocalApprovalInfo().
     */
    private boolean deleteLocalApprovalInfo = false;
    public void setLocalApprovalInfoDeleted(boolean deleted) {
        this.deleteLocalApprovalInfo = deleted;
    }
    public boolean deleteLocalApprovalInfo() {
        return this.deleteLocalApprovalInfo;
    }

    public HS_ID hsApprID;
    public int nCurServerID;
    public boolean bUseMultiServer;
    public boolean bModifyLine;
    public boolean bMerge;
    public boolean bSendPreConfigDelete;
    public boolean bSendPreConfigInsert;

    /**
     * Key and value are the same Integer, so each map works as a set and a repeated ID is stored
     * once.
     */
    public HashMap hInsertServerID;
    public HashMap hDeleteServerID;
    public HashMap hUpdateServerID;

    // Logger instance
    static Logger logger = Logger.getLogger(MultiServerApprRuntimeInfo.class);

    public MultiServerApprRuntimeInfo() {
        super();

        this.hsApprID 				= new HS_ID();
        this.hInsertServerID  		= new HashMap();
        this.hDeleteServerID 		= new HashMap();
        this.hUpdateServerID 		= new HashMap();
        
        this.bModifyLine            = false;
        this.bMerge                 = false;

        this.bSendPreConfigDelete   = false;
        this.bSendPreConfigInsert   = false;
        
        // Both values are captured once, when the object is built.
        this.bUseMultiServer        = MultiServerApprUtil.useMultiServer();
        this.nCurServerID           = ConnectionSourceRepository.getLocalServerId();
    }

	// Multi Server Add Logic
    
	// 업데이터 대상 서버 존재 유무 확인.
	public boolean hasUpdateServer() {
		if (!hUpdateServerID.isEmpty())
			return true;
		return false;	
	}

	// 등록 대상 서버 존재 유무 확인.	
	public boolean hasInsertServer() {
		if (!hInsertServerID.isEmpty())
			return true;
		return false;	
	}
	
	// 삭제 대상 서버 존재 유무 확인.	
	public boolean hasDeleteServer() {
		if (!hDeleteServerID.isEmpty())
			return true;
		return false;	
	}

	// 생성된 hashmap 은 return 해야함. 따라서, Local Server는 제외 시킨다.
	// nSvrType: 1 = insert, 2 = update, 3 = delete
	public ArrayList getServerID(int nSvrType) {
		// Any nSvrType other than 1 to 3 leaves hServer null, so the loop below throws, the catch
		// logs it, and the method returns null instead of a list.
		HashMap hServer = null;

		switch(nSvrType) {
			case 1 :
				hServer = hInsertServerID;
				break;
			case 2 :
				hServer = hUpdateServerID;
				break;
			case 3 :
				hServer = hDeleteServerID;
				break;
			default :
				break;
		}
	
		ArrayList aServerID = null;
		Integer nSvrID = null;
		
		try {
			aServerID = new ArrayList();
	
			for (Iterator it = hServer.keySet().iterator(); it.hasNext(); ) {
				nSvrID = (Integer)it.next();
				// The local server is filtered again at read time. For example, keys {1, 2, 3}
				// with local ID 2 give [1, 3], in HashMap iteration order, which is not fixed.
				if (nSvrID.intValue() != ConnectionSourceRepository.getLocalServerId() )
					aServerID.add(nSvrID);
			}
		}
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] getUpdateServerID error", e);
			aServerID = null;
		}

		return aServerID;
	}
		
	/**
	 * Returns 0 even when isOtherServer rejects the ID and nothing is stored; 3000 only when the
	 * check throws.
	 */
	public int addInsertServerID(Integer serverID) { 
		return addServerID( hInsertServerID, serverID );
	}

	public int addDeleteServerID(Integer serverID) { 
		return addServerID( hDeleteServerID, serverID );
	}

	public int addUpdateServerID(Integer serverID) { 
		return addServerID( hUpdateServerID, serverID );
	}

	/**
	 * Boxes the raw ulServerID or nServerID fields that the lookup-based callers pass.
	 */
	private int addServerID(HashMap hServer, int nServerID) { 
		return addServerID( hServer, new Integer(nServerID) );
	}
	
	private int addServerID(HashMap serverMap, Integer serverID) { 
		int rc = 0;
		
		try {
			// An ID is stored only if isOtherServer accepts it; otherwise the map is left
			// unchanged.
			if (MultiServerApprUtil.isOtherServer(serverID)) {
    			serverMap.put(serverID, serverID);
    		}
		}
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] " + "addServerID error : " + e.getMessage());
			rc = 3000;
		}

		return rc;
	}

	/**
	 * 결재라인 정보로부터 모든 결재참여자 목록을 얻는다.
	 * @param ai 결재 정보
	 * @param aNewParticipant 결재자 정보를 저장할 Array
	 * @return
	 */	
	private int getAllParticipantFromAI(ApprInfo ai, ArrayList aNewParticipant) {
	    if (logger.isDebugEnabled()) logger.debug("[MultiServerApprRuntimeInfo] getAllParticipantFromAI Start");
		int rc = 0;
		
		try {
			// Flattens every flow's participants into one list: flow order first, then participant
			// order within each flow.
			int nFlowCount = ai.getApprFlowInfoSize();
		
			for (int i = 0; i < nFlowCount; i++) {
				aNewParticipant.addAll(ai.getApprFlowInfo(i).aParticipantInfo);
			} 
		}
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] " + "getAllParticipantFromAI error : " + e.getMessage());
			rc = 3000;
		}    

		if (logger.isDebugEnabled()) logger.debug("[MultiServerApprRuntimeInfo] getAllParticipantFromAI End : " + rc);
		return rc;	
	}
	
	/**
	 * 수정된 결재라인에서 전 단계 결재도장을 제외한 나머지 결재자들을 얻는다.(modify 는 결재자만 등록되므로, 첫번째 결재선을 선택해도 상관없다.)
	 * @param nModifyApprLineIndex 수정된 결재라인의 현재결재선
	 * @param aDeleteParticipant 삭제된 결재자들
	 * @param aNewParticipant 새로운 결재라인의 결재자들
	 * @param aPreParticipant 전단계 결재자들을 저장할 Array
	 * @return
	 */	
	private int getOldParticipant(int nModifyApprLineIndex, ArrayList aDeleteParticipant, ArrayList aNewParticipant, ArrayList aPreParticipant) {
		int rc = 0;

		try {
			// Copies the first nModifyApprLineIndex entries of the flattened list, then appends
			// every deleted participant. For example, 2 copies entries 0 and 1. A count larger
			// than the list throws, which the catch turns into 3000.
			for (int i = 0; i < nModifyApprLineIndex; i++) {
				aPreParticipant.add(aNewParticipant.get(i));
			}
			
			aPreParticipant.addAll(aDeleteParticipant);
		}
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] " + "getPreParticipant error : " + e.getMessage());
			rc = 3000;
		}
		
		return rc;		
	}
	
	/**
	 * 결재자들로부터 속해있는 서버리스트를 얻어온다.
	 * @param participants 결재자
	 * @param participantServers 결재자가 속해있는 서버리스트
	 */	
	void getParticipantServer(ArrayList participants, HashMap participantServers) {
		Iterator iter = participants.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			// Only the participant's stored server ID is used, with no organization lookup.
			participantServers.put(new Integer(participant.nServerID), new Integer(participant.nServerID));
		}
	}	
	
	/**
	 * 보존부서가 속해있는 서버를 얻어온다.
	 * @param tm 
	 * @param hsSaveDeptID 보존부서 ID
	 * @param hNewServerID 보존부서의 속해있는 서버리스트
	 * @return
	 */	
	int getSaveDeptServerID(TManagerIF tm, HS_ID hsSaveDeptID, HashMap hNewServerID) {
		// Starts at 3000 but is replaced by getDept's result. On a nonzero result the map is
		// untouched and that code is returned.
		int rc = 3000;
		User hsUser = null;
		Dept hsDept = null;
		OrgFindDAOIF orgDao = null;
		
		try {
			hsUser = new User();
			hsDept = new Dept();
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
	
			if ((rc = orgDao.getDept(tm, hsSaveDeptID, hsDept)) == 0) {
				hNewServerID.put(new Integer(hsDept.ulServerID), new Integer(hsDept.ulServerID));
			}
		} 
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] " + "orgDao.getUser, newCount" + e.getMessage());
			rc = 3000;
		}
		finally {
			hsUser = null;
			hsDept = null;
			orgDao = null;
		}
		
		return rc;
	}
	
	/**
	 * 수정된 결재라인의 전단계 결재자가 속해있는 서버와 새로운 결재라인의 보존부서, 결재자가 속해있는 서버를 비교하여
	 * Insert/Update/Delete 서버리스트를 만든다.
	 * 
	 * @param hNewServerID 새로운 결재라인의 보존부서, 결재자가 속해있는 서버
	 * @param hPreServerID 수정된 결재라인의 전단계 결재자가 속해있는 서버
	 * @return
	 */	
	private int compareNewAndOld(HashMap hNewServerID, HashMap hPreServerID) {
		int rc = 0;

		try {

			// Each new server is marked for update, and also for insert if the old set lacks it.
			// Old servers still in the new set are marked for update again, which changes nothing;
			// the rest are marked for delete. For example, new {1, 2} and old {2, 3} give insert
			// {1}, update {1, 2} and delete {3}, before the isOtherServer filter.
			for (Iterator it = hNewServerID.keySet().iterator(); it.hasNext(); ) {
				Integer nSvrID = (Integer)it.next();
				
				if (hPreServerID.containsKey(nSvrID))
					addUpdateServerID(nSvrID);
				else {
					addInsertServerID(nSvrID);
					addUpdateServerID(nSvrID);
				}
			}
			
			for (Iterator it = hPreServerID.keySet().iterator(); it.hasNext(); ) {
				Integer nSvrID = (Integer)it.next();
				
				if (hNewServerID.containsKey(nSvrID))
					addUpdateServerID(nSvrID);
				else 
					addDeleteServerID(nSvrID);
			}
		} 
		catch (Exception e) {
			logger.error("[MultiServerApprRuntimeInfo] " + "calculateSetPreConfigServerID error : " + e.getMessage());
			rc = 3000;
		}

		return rc;
	}	
	
	/**
	 * 수정된 결재라인에 대해 Insert/Update/Delete 서버리스트를 만든다.
	 * 
	 * @param tm 
	 * @param ai 결재 정보
	 * @param aDeleteParticipant 삭제된 결재자들
	 * @return
	 */
	public int calculateServerID(TManagerIF tm, ApprInfo ai, ArrayList aDeleteParticipant) {
		logger.debug("[MultiServerApprRuntimeInfo] calculateSetPreConfigServerID is Start");
		int rc = 0;

		// container for participants
		ArrayList aNewParticipants = new ArrayList();
		ArrayList aOldParticipants = new ArrayList();
		
		// make result-line info //
		// 1. get all participant information
		if (0 != (rc = getAllParticipantFromAI(ai, aNewParticipants))) {
			logger.error("[MultiServerApprRuntimeInfo] " 
						+ "getAllParticipantFromAI error @ calculateServerID, rc = " + rc);
			return rc;
		}
		
		// get old participant
		if (0 != (rc = getOldParticipant(ai.nApprFlowIndex + 1, aDeleteParticipant, aNewParticipants, aOldParticipants))) {
			logger.error("[MultiServerApprRuntimeInfo] " 
						+ "getOldParticipant error @ calculateServerID, rc = " + rc);
			return rc;
		}

		// make serverlist via participant information

		HashMap hOldServerID = new HashMap();
		HashMap hNewServerID = new HashMap();
	    // The old set comes from the past and deleted participants, the new set from every
	    // participant of the modified line.
	    getParticipantServer(aOldParticipants, hOldServerID);
		getParticipantServer(aNewParticipants, hNewServerID);

		// add server ID of saveDept
		if (0 != (rc = getSaveDeptServerID(tm, ((ApprovalInfo)ai).hsSaveDeptID, hNewServerID))) {
			logger.error("[MultiServerApprRuntimeInfo] "
						+ "getSaveDeptServerID error @ calculateServerID, rc = " + rc);
			return rc;
		}

		// compare between old and new participants
		if (0 != (rc 
					= compareNewAndOld(hNewServerID, hOldServerID))) {
			logger.error("[MultiServerApprRuntimeInfo] "
						+ "compareNewAndOld error @ calculateServerID, rc = " + rc);
			return rc;
		}				

		logger.debug("[MultiServerApprRuntimeInfo] calculateServerID is End rc=" + rc);

		return rc;
	}
	
	/**
     * 결재 정보를 포함한 인스턴스에 대해 Update 서버리스트를 만든다.(기안/완료문서 관련 메소드가 변경되면 여기도 확인 바람)
     * 
     * @param tm
     * @param ai 결재 정보
     * @return
     */
	public int calculateSetResultServer(TManagerIF tm, ApprInfo ai) {
		int rc = 0;
		Dept hsDept = null;
		OrgFindDAOIF orgDao = null;
		
		logger.debug("[MultiServerRuntimeInfo] calculateSetResultServer is Start");
		
		int nApprCount = 0;
		int nPartCount = 0;
		
		try {
			// If reading one flow's participant count fails, the method only logs and stops the
			// loop. rc stays 0 in that case, so the save-department step below still runs.
			nApprCount = ai.getApprFlowInfoSize();
			for (int i=0;i<nApprCount;i++) {
			    
			    try {
			        nPartCount = ai.getParticipantInfoSize(i);
			    }
			    catch (Exception e) {
		        	logger.error("[MultiServerRuntimeInfo] "
		                + "calculateSetResultServer participant size get error : " + e.getMessage());
		        	break;
			    }
			    
				// Looks up each participant of flow i. The first nonzero code skips the remaining
				// flows and the save-department step.
				rc = innerfor(tm, i, nPartCount, ai);
				if (rc != 0) break;
			}
		}
		catch (Exception e) {
		    logger.error("[MultiServerRuntimeInfo] "
				            + "calculateSetResultServer participant get error : " + e.getMessage());
		    rc = 3000;
		}
		
		// The save department is added only when every participant lookup succeeded and ai is an
		// ApprovalInfo.
		if (rc == 0 && ai instanceof ApprovalInfo) {
        	try {
            	orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        		hsDept = new Dept();
            	
            	// The code from getDept becomes the method's result.
            	rc = orgDao.getDept(tm, ((ApprovalInfo)ai).hsSaveDeptID, hsDept);
    			addServerID(hUpdateServerID, hsDept.ulServerID);
            	
            	orgDao = null;
            	hsDept = null;
            }
        	catch (Exception e) {
        	    logger.error("[MultiServerRuntimeInfo] "
        	                 + "calculateSetResultServer savedept geterror : " + e.getMessage());
        		rc = 3000;
        	}
        	finally {
        		orgDao = null;
        		hsDept = null;
        	}
		}
		
		if (logger.isDebugEnabled()) logger.debug("[MultiServerRuntimeInfo] calculateSetResultServer is End rc=" + rc);
		return rc;
	}

    private int innerfor(TManagerIF tm, int i, int nPartCount, ApprInfo ai) {
	    int rc = 0;
        User hsUser = null;
        OrgFindDAOIF orgDao = null;
        
	    try {
            // One User instance is passed to every getUser call in the loop.
            hsUser = new User();
            orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
                    
        	for (int j = 0; j < nPartCount; j++) {
        		// The first failing lookup stops the loop and its code is returned. Servers added
        		// before it stay in hUpdateServerID.
        		rc = orgDao.getUser(tm, ai.getParticipantInfo(i, j).hsSignerID, hsUser);
        		if (rc != 0) break;
        		addServerID(hUpdateServerID, hsUser.ulServerID);	
        	}
    	} 
        catch (Exception e) {
        	logger.error("[MultiServerRuntimeInfo] calculateSetResultServer inner-for error : " + e.getMessage());
    		rc = 3000;
        }
    	finally {
    		hsUser = null;
    		orgDao = null;
    	}
    	
    	logger.debug(new StringBuffer().append("[MultiServerApprRuntimeInfo] innerfor end with returncode ").append(rc).toString());
    	return rc;
	}

	/**
     * 기안자의 서버와 완료부서의 서버를 얻어온다.
     * 
     * @return
     */
	public int calculateSetResultServer(TManagerIF tm, HS_ID hsApprID) {
		int rc = 0;
		
		logger.debug(new StringBuffer().append("[MultiServerRuntimeInfo] calculateSetResultServer is Start hsApprID=").append(hsApprID.toString()).toString());
		
		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();

		ArrayList aParticipant = new ArrayList();
		// Fetches stored participants for line sequence 0 of the approval; a nonzero code returns
		// at once with the update map untouched.
		if (0 != (rc = apprFind.getParticipantInfoByLineSeq(tm, hsApprID, (short)0, (byte)49, aParticipant))) {
			logger.debug(new StringBuffer().append("[MultiServerRuntimeInfo] get Participant list is failed rc=").append(rc).toString());
			return rc;
		}

		Iterator iter = aParticipant.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participantInfo = (ParticipantInfo) iter.next();
			// Each participant's stored nServerID is used directly, with no user lookup as in the
			// ApprInfo overload.
			addServerID(hUpdateServerID, participantInfo.nServerID);
		}

		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        ApprovalInfo approvalInfo = new ApprovalInfo();
        // The approval is loaded from the database only to get its save department. A failure
        // returns early, but servers already added from participants remain in hUpdateServerID.
        if (0 != (rc = apprFind.getAIFromDB(tm, hsApprID, approvalInfo))) {
        	logger.error(new StringBuffer().append("[MultiServerRuntimeInfo] get ApprovalInfo is failed rc=").append(rc).toString());
            return rc;
        }
        
        Dept hsDept = new Dept();
        if (0 != (rc = orgDao.getDept(tm, approvalInfo.hsSaveDeptID, hsDept))) {
        	logger.error(new StringBuffer().append("[MultiServerRuntimeInfo] get Dept is failed rc=").append(rc).toString());
            return rc;
        }

		// Reached only when both lookups returned 0, so the method ends with rc 0.
		addServerID(hUpdateServerID, hsDept.ulServerID);
		
		logger.debug(new StringBuffer().append("[MultiServerRuntimeInfo] calculateSetResultServer is End rc=").append(rc).toString());
		
		return rc;
	}
}
