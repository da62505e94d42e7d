package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * <pre> com.hs.gw.appr.info
 *  |_ ApprInfo.java
 * </pre>
 * 
 * ClassName : ApprInfo.java<br>
 * Note : 결재 정보<br>
 */
public abstract class ApprInfo extends BizObj implements Serializable, ApprConst {
	static final long	serialVersionUID = 6005002000L;
	static Logger		logger			 = Logger.getLogger(ApprInfo.class);

	/** HOX 종류  */
	public char cHoxType;
	
	/** 결재선변경여부 */
	public boolean bModifiedApprLine;
	/** 공동정보변경여부 */
	public boolean bModifiedSharedInfo;
	/** 본문첨부정보변경여부 */
	public boolean bModifiedDocInfo;	
	/** 공람공개정보변경여부 */
	public boolean bModifiedNoticePublicInfo;
	
	/** 현재결재진행중인결재선 */
	public int nApprFlowIndex;
	/** 현재결재진행중인결재선의결재자 */
	public int nParticipantIndex;

	/** 선행결재문 문서 ID */
	public HS_ID hsPreApprID;

	// 결재선,
	public ArrayList aApprFlowInfo = null;
	// 본문, 첨부,
	public ArrayList aDocumentInfo = null;
	// 열람,
	public ArrayList aDocAuthInfo = new ArrayList();
	// 시행,
	public ApprNoticePublicInfo apprnoticepublicinfo = null;			
	// 문서KEY, 
	public SupplementaryInfo supplementInfo = null;

	// 보완심의
	public ArrayList aExaminerDetailInfo = null;

	// 문서 검색정보
	public ArrayList aApprProcVarInfo = null;
	   
	// Field for Declared
	private static final String[] decFNames = {"cHoxType", "bModifiedApprLine", "nApprFlowIndex", "nParticipantIndex", "hsPreApprID"};
	private static Field[] decFields = null;

	static {
    	try {
    		// If the field lookup throws, the exception is dropped and decFields stays null, so
    		// getDeclaredFields and getDecFields then return null.
    		decFields = ClassUtils.getFields(ApprInfo.class, decFNames);
    		
    	} catch (Exception ignored) {}				
	}

	/** 
	 * MultiServer ServerID
	 * @uml.property  name="msApprRuntimeInfo"
	 */
	public MultiServerApprRuntimeInfo msApprRuntimeInfo;

	/**
	 * 지정한 결재자 이전까지의 결재 참여자 ID 목록
	 * @param hsSignerID 기준 결재자 ID
	 * @return
	 */
	public Set getParticipantIDtoOrgStringExcept(HS_ID hsSignerID) {
		// Collects approval-type user participants in flow order and stops at the first one whose
		// ID equals hsSignerID, which is itself left out. If no participant matches, the result
		// equals getAllParticipantIDtoOrgString. Example: flows [A,B],[C,D] with hsSignerID C give
		// {A,B}.
		if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getParticipantIDtoOrgStringExcept] START, hsSignerID = " + hsSignerID);
		
		HashMap receivers = new HashMap();
		boolean loop = true;
		ApprFlowInfo flow = null;
		ParticipantInfo participant = null;
		// aApprFlowInfo must be initialised before this call; a null list throws here.
		Iterator iter = this.aApprFlowInfo.iterator();
		
		while (iter.hasNext() && loop) {
			flow = (ApprFlowInfo)iter.next();
			Iterator iter2 = flow.aParticipantInfo.iterator();
	
			while (iter2.hasNext()) {
				participant = (ParticipantInfo)iter2.next();					
				
				if (participant.hsSignerID.equals(hsSignerID)) {
					// 기준 결재자에 해당되면 그 이후로는 포함하지 않는다.
					loop = false;
					// The break leaves the inner loop, and loop=false stops the outer one, so no
					// later flow is read.
					break;
				}
					
				if (participant.hsSignerID.isUserID() && participant.isApprovalType()) {
					if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getParticipantIDtoOrgStringExcept] " + participant.szSignerName + "(" + participant.hsSignerID.toOrgString() + ") 를 추가합니다.");
					
					// Keying by the org string drops duplicates when the same user signs in
					// several flows.
					receivers.put(participant.hsSignerID.toOrgString(), participant.hsSignerID.toOrgString());
				}
			}		
		}
		
		if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getParticipantIDtoOrgStringExcept] END, receivers.size() = " + receivers.size());		
		
		// The returned key set is backed by the local map and has no defined order.
		return receivers.keySet();
	}
	
	/**
	 * 모든 결재선의 참여자 ID 목록
	 * @return
	 */
	public Set getAllParticipantIDtoOrgString() {
		if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getAllParticipantIDtoOrgString] START");	
		
		HashMap receivers = new HashMap();
		ApprFlowInfo flow = null;
		ParticipantInfo participant = null;
		Iterator iter = this.aApprFlowInfo.iterator();
		
		while (iter.hasNext()) {
			flow = (ApprFlowInfo)iter.next();
			Iterator iter2 = flow.aParticipantInfo.iterator();
	
			while (iter2.hasNext()) {
				participant = (ParticipantInfo)iter2.next();					
				
				if (participant.hsSignerID.isUserID() && participant.isApprovalType()) {
					if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getAllParticipantIDtoOrgString] " + participant.szSignerName + "(" + participant.hsSignerID.toOrgString() + ") 를 추가합니다.");
					
					receivers.put(participant.hsSignerID.toOrgString(), participant.hsSignerID.toOrgString());
				}
			}		
		}		
		
		if (logger.isDebugEnabled()) logger.debug("[ApprInfo.getAllParticipantIDtoOrgString] END, receivers.size() = " + receivers.size());		
		
		return receivers.keySet();
	}
	
	/**
	 * 최종결재선 여부를 반환한다.
	 * @return
	 */
	public boolean isLastFlow() {
		// True when no later flow is of approval type, including when the current flow is the last
		// one. Example: index 1 of 4 flows, with flows 2 and 3 not of approval type, gives true.
		for (int i=this.nApprFlowIndex+1; i<getApprFlowInfoSize(); i++) {
			ApprFlowInfo flow = (ApprFlowInfo)aApprFlowInfo.get(i);
			
			if (flow.isApprovalType())
				return false;
		}
		return true;
	}
	
	/** 
	 * 결재선 ApprFlowInfo  조회(현재차순) 
	 * @return ApprFlowInfo  결재선 정보 ( Null 일 가능성 있음)<br>
	 *
	 */
	public ApprFlowInfo getApprFlowInfo(){
		return getApprFlowInfo(this.nApprFlowIndex);
	}

	/** 
	 * 결재선 ApprFlowInfo  조회, 
	 * @param nApprFlowIndex 조회할 결재선 index 번호<br>
	 * @return ApprFlowInfo  결재선 정보 ( Null 일 가능성 있음)<br>
	 *
	 */
	public ApprFlowInfo getApprFlowInfo(int nApprFlowIndex){
		ApprFlowInfo apprFlowInfo = null;
		
		// Only the upper bound is checked; a negative index reaches ArrayList.get.
		if(nApprFlowIndex < getApprFlowInfoSize()){
			apprFlowInfo = (ApprFlowInfo)this.aApprFlowInfo.get(nApprFlowIndex);
		}
		
		return apprFlowInfo;
	}
	
	/** 
	 * 참여자 정보 ParticipantInfo 조회(현재차순) 
	 * @return ParticipantInfo  참여자 정보 ( Null 일 가능성 있음)<br>
	 *
	 */	
	public ParticipantInfo getParticipantInfo(){
		return getParticipantInfo(this.nApprFlowIndex, this.nParticipantIndex);
	}
	
	/**
	 * 이전 결재선의 참여자
	 * @return
	 */
	public ParticipantInfo getdecApprFlowParticipantInfo() {
		// Keeps the current participant index, which getParticipantInfo clamps to the previous
		// flow's size. The current flow index must be at least 1.
		return getParticipantInfo(this.nApprFlowIndex-1, this.nParticipantIndex);
	}
	
	/**
	 * 기안자
	 * @return
	 */
	public ParticipantInfo getDrafterInfo() {
		// The drafter is the first participant of the first flow.
		return getParticipantInfo(0, 0);
	}	
	
	/**
	 * 선언된 Fields
	 * @return 선언된 Fields
	 * @see com.hs.gw.common.BizObj#getDeclaredFields()
	 */
	public Field[] getDeclaredFields() {
		return decFields;
	}		

	/**
	 * 
	 *  Constructor.<br>
	 *
	 */
	public ApprInfo(){
		super();		

		this.bModifiedApprLine = false;
		this.bModifiedSharedInfo = false;
		this.bModifiedDocInfo = false;
		this.bModifiedNoticePublicInfo = false;

	    // msApprRuntimeInfo stays null unless multi-server mode is on.
	    if (MultiServerApprUtil.useMultiServer()) {
	      	this.msApprRuntimeInfo = new MultiServerApprRuntimeInfo();                                                
	    }          
	}
	
	/** 
	 * 참여자 정보 ParticipantInfo 조회(해당 index)  
	 * @param nApprFlowIndex 조회할 ApprFlowInfo index<br>
	 * @param nParticipantIndex 조회할 ParticipantInfo index<br>
	 * @return ParticipantInfo  참여자 정보 ( Null 일 가능성 있음)<br>
	 *
	 */	
	public ParticipantInfo getParticipantInfo(int nApprFlowIndex, int nParticipantIndex){
		ParticipantInfo participantInfo = null;
		
		ApprFlowInfo apprFlowInfo = getApprFlowInfo(nApprFlowIndex);
		
		if(apprFlowInfo == null) return null;
		
		int nParticipantInfoSize = getParticipantInfoSize(nApprFlowIndex); 
		
		// An index past the end is clamped to the last participant. Example: size 3 with index 5
		// gives index 2. The flow must have at least one participant, or the clamp yields -1; a
		// negative index is not clamped.
		if(nParticipantInfoSize <= nParticipantIndex){
			nParticipantIndex = nParticipantInfoSize - 1;
		}
		
		participantInfo = (ParticipantInfo)apprFlowInfo.aParticipantInfo.get(nParticipantIndex);
		
		return participantInfo;
	}
	
	/** 
	 * 결재선 리스트의 크기 
	 * @return int 결재선 리스트의 크기<br>
	 *
	 */
	public int getApprFlowInfoSize(){
		return this.aApprFlowInfo.size();
	}
	
	/** 
	 * 결재선에 참여자 리스트의 크기(현재차순) 
	 * @return int 참여자 리스트의 크기<br>
	 *
	 */	
	public int getParticipantInfoSize(){
		return getParticipantInfoSize(this.nApprFlowIndex);
	}
	
	/** 
	 * 결재선에 참여자 리스트의 크기  
	 * @param nApprFlowIndex ApprFlowInfo 조회할 INDEX<br>
	 * @return int 참여자 리스트의 크기 (범위를 넘으면 -1)<br>
	 *
	 */	
	public int getParticipantInfoSize(int nApprFlowIndex){
		
		// Returns -1 past the end; a negative index is not checked.
		if(getApprFlowInfoSize() <= nApprFlowIndex) return -1;
		
		return getApprFlowInfo(nApprFlowIndex).aParticipantInfo.size();
	}
	
	/** 
	 * 결재선의 index  1증가 
	 *
	 */
	public boolean incApprFlowIndex(){
		boolean bSuccessIndex = true;
		
		// At the last flow nothing changes and false is returned. Otherwise the participant index
		// restarts at 0 in the next flow.
		if(this.nApprFlowIndex + 1 >= aApprFlowInfo.size()) {
			bSuccessIndex = false;
			return bSuccessIndex;
		}
		
		this.nApprFlowIndex++;
		this.nParticipantIndex = 0;
		return bSuccessIndex;
	}


	/** 
	 * 결재선의 index 1 감소
	 *
	 */	
	public boolean decApprFlowIndex(){
		
		boolean bSuccessIndex = true;
		
		// At the first flow nothing changes and false is returned. Otherwise the participant index
		// restarts at 0.
		if(this.nApprFlowIndex - 1 < 0) {
			bSuccessIndex = false;
			return bSuccessIndex;
		}

		this.nApprFlowIndex--;
		this.nParticipantIndex = 0;

		return bSuccessIndex;
			
	}
	
	/** 
	 * 결재선에 참여자 index  1증가 
	 * @param nApprFlowIndex 참여자의 결재선 index<br>
	 * @return boolean index증가를 하면 true, index 범위를 넘어갔을 시 false<br>
	 *
	 */	
	public boolean incParticipantIndex(int nApprFlowIndex){
		boolean bSuccessIndex = true;
		
		// The bound comes from the given flow's size, but the shared nParticipantIndex is the
		// value moved. The flow index must be in range, since a null flow throws here.
		if(this.nParticipantIndex + 1 >= getApprFlowInfo(nApprFlowIndex).aParticipantInfo.size()) {
			bSuccessIndex = false;
			return bSuccessIndex;
		}
		
		this.nParticipantIndex++;
		
		return bSuccessIndex;
	}

	/** 
	 * 결재선에 참여자 index  1감소 
	 * @param nAppFlowIndex 참여자의 결재선 index<br>
	 * @return boolean index감소를 하면 true, index 범위를 넘어갔을 시 false<br>
	 *
	 */	
	public boolean decParticipantIndex( int nAppFlowIndex ){
		boolean bSuccessIndex = true;
		
		// Only the lower bound 0 is checked.
		if(this.nParticipantIndex - 1 < 0) {
			bSuccessIndex = false;
			return bSuccessIndex;
		}
		
		this.nParticipantIndex--;
		
		return bSuccessIndex;
	}	
	
	/** 
	 * 문서정보 DocumentInfo 조회 
	 * @param nDocumentIndex 문서정보 Index
	 * @return DocumentInfo 문서정보( Null 일 가능성 있음)<br>
	 *
	 */
	public DocumentInfo getDocumentInfo(int nDocumentIndex){
		
		// Only the upper bound is checked; a negative index reaches ArrayList.get.
		if(getDocumentInfoSize() <= nDocumentIndex) return null;
		
		return ((DocumentInfo)this.aDocumentInfo.get(nDocumentIndex));
	}
	
	/**
	 * 전체첨부개수
	 * @return
	 */
	public int getAttachSize() {
		int nDocumentCount = getDocumentInfoSize();
		int nAttachCount = 0;
		
		for (int i=0; i<nDocumentCount; i++) {
			// Only documents of type 50 are counted as attachments.
			if ( 50 == getDocumentInfo(i).uwDocumentType) nAttachCount++;
		}
		
		return nAttachCount;
	
	}
	
	/**
	 * 첨부 수정 여부
	 * 
	 * @return
	 */
	public boolean isModifyAttach() {
		boolean bRet = false;
		
		int nDocumentCount = getDocumentInfoSize();
		
		for (int i=0; i<nDocumentCount; i++) {
			// Stops at the first type-50 document whose dirty flag is non-zero; 0 counts as
			// unmodified.
			if ( 50 == getDocumentInfo(i).uwDocumentType && 0 != getDocumentInfo(i).uwDirtyFlag) {
				bRet = true;
				break;
			}
		}
		
		return bRet;
	}	
	
	 
	/**
	 * 문서정보 LIST 크기
	 * @return int 문서정보 LIST 크기 
	 *
	 */
	public int getDocumentInfoSize(){
		// aDocumentInfo is null until initDocumentInfoList runs, so this throws before then.
		return this.aDocumentInfo.size();
	}
	
	/**
	 * 공통정보, 본문정보, 첨부파일정보 등 List 초기화
	 *
	 */
	public void initDocumentInfoList(){
		if(null == this.aDocumentInfo){
			this.aDocumentInfo = new ArrayList();
		}
	}
	
 	/**
 	 * 공통정보, 본문정보, 첨부파일정보 등을 List에 add.
 	 * @param docinfo 문서정보 (공통,본문,첨부등)
 	 *
 	 */
	public void addDocumentInfo(DocumentInfo docinfo){
		// A null docinfo is ignored, but the list itself must already be initialised.
		if(null == docinfo) return;
		
		this.aDocumentInfo.add(docinfo);
	}
	
	
	/** 마지막 문서 정보 조회.
	 * @return DocumentInfo 문서정보( Null 일 가능성 있음)<br>
	 */
	public DocumentInfo getLastDocument(){
		int nLength = 0;
		
		if(null == this.aDocumentInfo) return null;
		
		nLength = this.aDocumentInfo.size();
		
		if(nLength <= 0) return null;
		
		return (DocumentInfo)this.aDocumentInfo.get(nLength - 1);
	}
	
	/**
	 * 결재선 List 초기화 
	 *
	 */
	public void initApprFlowInfoList(){
		
		if(null == this.aApprFlowInfo){
			this.aApprFlowInfo = new ArrayList();
		}
		
	}
	
	/** 
	 * 결재선 List 에 ApprFlowInfo을  추가
	 * @param flowinfo 결재선 정보<br>
	 */
	public void addApprFlowInfo(ApprFlowInfo flowinfo){
		
		// The entry is silently dropped if initApprFlowInfoList has not run.
		if(null == flowinfo || null == this.aApprFlowInfo) return;
		
		this.aApprFlowInfo.add(flowinfo);
	}
	
  	/**
  	 * 문서 열람/권한설정 List 초기화 
  	 *
  	 */
	public void initDocAuthList(){

		if(null == this.aDocAuthInfo){
			this.aDocAuthInfo = new ArrayList();
		}

	}
	
 	/**
 	 * @param  docauth 열람정보 
 	 *
 	 */	
	public void addDocAuth(DocAuthInfo docauth){
		
		if(null == docauth || null == this.aDocAuthInfo) return;
		
		this.aDocAuthInfo.add(docauth);
	}
	
	  
 	/** 
 	 * 시행문정보 초기화 
 	 *
 	 */
	public void initApprNoticePublicInfo(){

		if(null == this.apprnoticepublicinfo){
			this.apprnoticepublicinfo = new ApprNoticePublicInfo();
		}

	}
	
	/**
	 * 시행문 정보 반환
	 * @return ApprNoticePublicInfo
	 */
	public ApprNoticePublicInfo getApprNoticePublicInfo() {
		return this.apprnoticepublicinfo;
	}
	
	/**
	 * 시행문 정보 설정
	 * @param anpi 시행문 정보
	 */
	public void setApprNoticePublicInfo(ApprNoticePublicInfo anpi) {
		this.apprnoticepublicinfo = anpi;
	}
	
	/** 
	 * 마지막 결재선 정보 조회 
	 * @return ApprFlowInfo 결재선 정보 ( Null 일 가능성 있음)<br>
	 */
	public ApprFlowInfo getLastApprFlowInfo(){
		
		int nLength = 0;
		
		if(null == this.aApprFlowInfo) return null;
		
		nLength = this.aApprFlowInfo.size();
		
		if(nLength <= 0) return null;
		
		return (ApprFlowInfo)this.aApprFlowInfo.get(nLength - 1);
	}
	
	/** 
	 * 마지막 결재선 정보 조회 
	 * @return ApprFlowInfo 결재선 정보 ( Null 일 가능성 있음)<br>
	 */
	public ApprFlowInfo getLastApprFlowInfoBySanc() {
		ApprFlowInfo afi;
		int nLength = 0;
		
		if(null == this.aApprFlowInfo) return null;
		
		nLength = this.aApprFlowInfo.size();
		
		if(nLength <= 0) return null;
		
		// This placeholder is always replaced, because the list is known to be non-empty here.
		afi = new ApprFlowInfo();
		// Scans from the end past flows whose approval type is 4098. If every flow is 4098, the
		// flow at index 0 is returned. Example: types [x, y, 4098] return the flow with y.
		for (int i = nLength - 1; 0 <= i; i--) {
			afi = (ApprFlowInfo)this.aApprFlowInfo.get(i);
			if (4098 != afi.getUlApprovalType()) break;
		}
		
		return afi;
	}
	
	/** 
	 * 결재선 현재차수 설정 
	 *
	 */
	public void setCurApprFlowIndex(int idx) {
		// The value is stored without a range check; later lookups apply their own bounds.
		this.nApprFlowIndex = idx;
	}
	
	/** 
	 * 결재자 현재 차순 설정 
	 *
	 */
	public void setCurParticipantIndex(int idx) {
		this.nParticipantIndex = idx;
	}	
	
  	/**
  	 * 결재문서 key정보 반환 
  	 *
  	 */
	public SupplementaryInfo getSupplementaryInfo() {
		return this.supplementInfo;
	}
	
	/**
	 *  문서KEY 정보 SupplementaryInfo
	 * @param si 문서 key정보
	 */
	public void setSupplementaryInfo(SupplementaryInfo si) {
		this.supplementInfo = si;
	}
	
  	/**
  	 * ExaminerDetailInfoList List 초기화 
  	 */
	public void initExaminerDetailInfoList(){

		if(null == this.aExaminerDetailInfo){
			this.aExaminerDetailInfo = new ArrayList();
		}

	}
	
 	/**
 	 * 보완 심의
 	 * @param edi 보완심의정보
 	 *
 	 */		
	public void addExaminerDetailInfo(ExaminerDetailInfo edi) {

		// The entry is silently dropped if initExaminerDetailInfoList has not run.
		if(null == this.aExaminerDetailInfo || null == edi) return;
		
		this.aExaminerDetailInfo.add(edi);	
	}
	
  	/**
  	 * 검색 정보(locale / dept / 의뢰부서) List 초기화 
  	 *
  	 */
	public void initApprProcVariableInfoList() {
		if (null == this.aApprProcVarInfo) this.aApprProcVarInfo = new ArrayList();
	}	

	/**
	 * 문서검색정보 VariableInfo
	 * @param apvi 문서검색정보
	 *
	 */	
	public void addApprProcVariableInfo(ApprProcVariableInfo  apvi) {
		if (null == this.aApprProcVarInfo || null == apvi) return;
		this.aApprProcVarInfo.add(apvi);
	}

	public ApprProcVariableInfo getLastApprProcVariableInfo() {
		int length = 0;
		
		if (null == this.aApprProcVarInfo) return null;
		length = aApprProcVarInfo.size();
		if (0 >= length) return null;
		
		return (ApprProcVariableInfo)aApprProcVarInfo.get(length-1);
	}
	
	public String getApprProcVariable(String name) {
		if (logger.isDebugEnabled())
			logger.debug("[ApprInfo.getApprProcVariable] START. name:" + name);
		
		ApprProcVariableInfo var;
		String value = null;
		
		if (null != this.aApprProcVarInfo) {
			var = null;
			
			// Every entry is scanned, so the last one with a matching name wins. Returns null when
			// the list is null or no name matches. Each szName must be non-null.
			for (int i=0; i<this.aApprProcVarInfo.size(); i++) {
				var = (ApprProcVariableInfo)this.aApprProcVarInfo.get(i);
				
				if (var.szName.equals(name)) {
					value = var.szValue;
				}
			}
			
			var = null;
		}
		
		if (logger.isDebugEnabled())
			logger.debug("[ApprInfo.getApprProcVariable] END. value:" + value);
		
		return value;
	}	

	/**
	 * @return  Returns the bModifiedApprLine.
	 * @uml.property  name="bModifiedApprLine"
	 */
	public boolean isbModifiedApprLine() {
		return bModifiedApprLine;
	}

	/**
	 * @return  Returns the bModifiedDocInfo.
	 * @uml.property  name="bModifiedDocInfo"
	 */
	public boolean isbModifiedDocInfo() {
		return bModifiedDocInfo;
	}

	/**
	 * @return  Returns the bModifiedNoticePublicInfo.
	 * @uml.property  name="bModifiedNoticePublicInfo"
	 */
	public boolean isbModifiedNoticePublicInfo() {
		return bModifiedNoticePublicInfo;
	}

	/**
	 * @return  Returns the bModifiedSharedInfo.
	 * @uml.property  name="bModifiedSharedInfo"
	 */
	public boolean isbModifiedSharedInfo() {
		return bModifiedSharedInfo;
	}

	/**
	 * @return  Returns the nParticipantIndex.
	 * @uml.property  name="nParticipantIndex"
	 */
	public int getnParticipantIndex() {
		return nParticipantIndex;
	}

	/**
	 * @return  Returns the cHoxType.
	 * @uml.property  name="cHoxType"
	 */
	public char getcHoxType() {
		return cHoxType;
	}

	/**
	 * @return  Returns the nApprFlowIndex.
	 * @uml.property  name="nApprFlowIndex"
	 */
	public int getnApprFlowIndex() {
		return nApprFlowIndex;
	}

	/**
	 * @return  Returns the hsPreApprID.
	 * @uml.property  name="hsPreApprID"
	 */
	public HS_ID getHsPreApprID() {
		return hsPreApprID;
	}

	/**
	 * @return  Returns the decfnames.
	 * @uml.property  name="decfnames"
	 */
	public static String[] getDecfnames() {
		return decFNames;
	}

	/**
	 * @return  Returns the decFields.
	 * @uml.property  name="decFields"
	 */
	public static Field[] getDecFields() {
		return decFields;
	}

	/**
	 * @return  Returns the msApprRuntimeInfo.
	 * @uml.property  name="msApprRuntimeInfo"
	 */
	public MultiServerApprRuntimeInfo getMsApprRuntimeInfo() {
		return msApprRuntimeInfo;
	}

	/**
	 * @return  Returns the aApprFlowInfo.
	 * @uml.property  name="aApprFlowInfo"
	 */
	public ArrayList getaApprFlowInfo() {
		return aApprFlowInfo;
	}

	/**
	 * @return  Returns the aDocumentInfo.
	 * @uml.property  name="aDocumentInfo"
	 */
	public ArrayList getaDocumentInfo() {
		return aDocumentInfo;
	}

	/**
	 * @return  Returns the supplementInfo.
	 * @uml.property  name="supplementInfo"
	 */
	public SupplementaryInfo getSupplementInfo() {
		return supplementInfo;
	}

	/**
	 * @return  Returns the aExaminerDetailInfo.
	 * @uml.property  name="aExaminerDetailInfo"
	 */
	public ArrayList getaExaminerDetailInfo() {
		return aExaminerDetailInfo;
	}

	/**
	 * @return  Returns the aApprProcVarInfo.
	 * @uml.property  name="aApprProcVarInfo"
	 */
	public ArrayList getaApprProcVarInfo() {
		return aApprProcVarInfo;
	}

	public DocumentInfo getBodyDocumentInfo() {
		DocumentInfo di = null;
		// aDocumentInfo must be initialised. Returns the first body document, or null if none
		// exists.
		int iEnd = aDocumentInfo.size();
		
		for (int i=0; i<iEnd; i++) {
			di = (DocumentInfo)aDocumentInfo.get(i);
			if (di.isBody()) {
				return di;
			}
		}
		return null;
	}
	
	/**
	 * 현재 문서에 속한 모든 binary 및 body 데이터의 dirty flag 를 설정한다.
	 * 
	 * @param uwValue
	 *            Dirty flag 값
	 */
	public void setAllDocumentDirtyFlag(short uwValue) {
		DocumentInfo di = null;
		int iEnd = aDocumentInfo.size();
		
		for (int i=0; i<iEnd; i++) {
			di = (DocumentInfo)aDocumentInfo.get(i);
			// Every document entry gets the value, whatever its type.
			di.uwDirtyFlag = uwValue;
		}
	}
	
	/**
	 * {@link #setAllDocumentDirtyFlag(short)} 를 참고한다.
	 * 
	 * @see #setAllDocumentDirtyFlag(short)
	 */
	public void setAllDocumentDirtyFlagDefault() {
		// 0 is the value that isModifyAttach reads as unmodified.
		setAllDocumentDirtyFlag((short) 0);
	}
}
