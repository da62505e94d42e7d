/*
 * Base for commands that merge one participant's signature and a set of collected comments into an
 * approval's hox DOM; subclasses supply execute. Callers fill in the approval ID, participant ID,
 * sign element, approval date and comment elements through the setters. The protected helpers load
 * the approval (getAi), parse the hox into a root (getDomRoot) and merge into that root
 * (mergeSign, mergeComment). mergeSign edits the sign element in place, stamping or dropping its
 * addText according to the participant's cell format, before handing it to HoxDomUtil for the
 * participant's cell.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

abstract public class MergeCommand implements Command {
	static Logger logger = Logger.getLogger(MergeCommand.class);
	protected HS_ID apprId;
	protected HS_ID participantId;
	protected Element signElement;
	/**
	 * Written into addText as MM/DD when the participant's sign cell carries a date, and not read
	 * otherwise.
	 */
	protected HDDate tApprovalDate;

	@Override
	public abstract void execute(TManagerIF tm);
	
	
	public void setApprovalDate(HDDate p_tApprovalDate) { this.tApprovalDate = p_tApprovalDate; }
	public HDDate getApprovalDate(){ return this.tApprovalDate; }

	public Element getSignElement() {
		return signElement;
	}

	public void setSignElement(Element signElement) {
		this.signElement = signElement;
	}

	public HS_ID getParticipantId() {
		return participantId;
	}

	public void setParticipantId(HS_ID targetParticipantId) {
		this.participantId = targetParticipantId;
	}

	public HS_ID getApprId() {
		return apprId;
	}

	public void setApprId(HS_ID targetApprId) {
		this.apprId = targetApprId;
	}

	/**
	 * The participant is looked up by participantId, so participantId and signElement must be set
	 * first, and tApprovalDate too when that cell carries a date; hoxPath only appears in the
	 * debug log.
	 */
	protected void mergeSign(ApprovalInfo ai, Element root, String hoxPath){
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.mergeSign] START");
		}
		ParticipantInfo participant = ai.getParticipantInfo(participantId);
		String targetCellName = participant.szCellName;
		
		this.removeAddTextByCellFormat(participant);
		
		HoxDomUtil.mergeSign(root, targetCellName, this.getSignElement());
		
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.mergeSign] END, cellName = " + targetCellName + ", hoxPath = " + hoxPath);
		}
	}
	
	//セルが日付を持つ形式なら addText に承認日付を設定し、そうでなければ addText を削除する
	private void removeAddTextByCellFormat(ParticipantInfo coopDeptPartInfo) {
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.removeAddTextByCellFormat] START");
		}
		
		// A sign element without signCell, or a signCell without addText, is left as it is and
		// only logged.
		Element elSignCell = this.signElement.getChild("signCell");
		if(null != elSignCell){
			Element elAddText = elSignCell.getChild("addText");
			if(null != elAddText){
				if(coopDeptPartInfo.isSignCellHaveDate()){		
					// 承認日付を MM/DD 形式で設定します
					elAddText.setText(this.tApprovalDate.toString("MM/DD"));
					
					if(logger.isDebugEnabled()){
						logger.debug("[MergeCommand.removeAddTextByCellFormat] update addText to = " + elAddText.getText());
					}
				}else{
					// 日付を持たないセルなので addText を削除する
					elSignCell.removeChild(elAddText);
					
					if(logger.isDebugEnabled()){
						logger.debug("[MergeCommand.removeAddTextByCellFormat] remove addText");
					}
				}
			}else{
				if(logger.isDebugEnabled()){
					logger.debug("[MergeCommand.removeAddTextByCellFormat] elAddText == null");
				}
			}
		}else{
			if(logger.isDebugEnabled()){
				logger.debug("[MergeCommand.removeAddTextByCellFormat] elSignCell == null");
			}
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.removeAddTextByCellFormat] END");
		}
	}


	protected Element getDomRoot(String hoxPath) {
		// A null root means the hox could not be read; it is turned into TaskFailException 1013
		// naming the approval, so callers either get a non-null root or an exception.
		Element originalHoxDomRoot = HoxDomUtil.getDomRoot(hoxPath);
		if (originalHoxDomRoot == null) {
			throw new TaskFailException(
					1013,
					"can not parse original hox : " + this.apprId);
		}
		return originalHoxDomRoot;
	}

	protected ApprovalInfo getAi(TManagerIF tm) {
		// A new ApprovalInfo is passed to ApprUtil.getApprovalInfo for apprId on each call, so
		// apprId must be set first.
		ApprovalInfo ai = new ApprovalInfo();
		ApprUtil.getApprovalInfo(tm, this.apprId, ai);
		return ai;
	}
	
	/** コメントが挿入されたElementを保持するHashMap */
	protected HashMap commentElements = null;
		
	
	/**
	 * Accumulates across calls: the first call creates the map sized to its argument, later calls
	 * add to it, and an entry whose key is already present replaces the earlier element; the
	 * argument must be non-null.
	 */
	public void setCommentElements(HashMap p_commentElements) {
		//既存のコメントElementに追加する
		if(null == this.commentElements){
			this.commentElements = new HashMap(p_commentElements.size());
		}
	
		this.commentElements.putAll(p_commentElements);
	}

	/**
	 * hox の clientInfo に コメントを挿入
	 * 
	 * @param ai
	 * @param root
	 */
	protected void mergeComment(ApprovalInfo ai, Element root) {
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.mergeComment] START");
		}
		
		if(logger.isDebugEnabled()){
			if(null != this.commentElements){
				logger.debug("[MergeCommand.mergeComment] commentElements.size() = " + this.commentElements.size());
			}	
		}	
		
		Element clientElement = HoxDomUtil.getClientInfoCell(root);
		
		if(null != this.commentElements){
			//コメントの intoDocument を制御
			boolean bCommentIntoDocument = InitProperty.getProfileBool("Sanction", "CommentIntoDocument", true); // default の挙動 は intoDocument = true (コメントを文書に取り込む) 
			
			if(logger.isDebugEnabled()){
				logger.debug("[MergeCommand.mergeComment] bCommentIntoDocument = " + bCommentIntoDocument);
			}
			
			//すべてのコメントElementをまとめてマージ
			Iterator itComment = this.commentElements.values().iterator();
			
			Element commentElement = null;
			while(itComment.hasNext()){
				commentElement = (Element)itComment.next();
				//コメントのintoDocument制御
				commentElement.setAttribute("intoDocument", bCommentIntoDocument);
				
				if(logger.isDebugEnabled()){
					logger.debug("[MergeCommand.mergeComment] userID from Element = " + commentElement.getChild("userID").getText().trim());
				}
				
				clientElement.addChild(commentElement);
			}
		}else{
			// With no comment elements set, nothing is added and the case is logged at info level.
			logger.info("[MergeCommand.mergeComment] commentElements is null");
		}
	
		if(logger.isDebugEnabled()){
			logger.debug("[MergeCommand.mergeComment] END");
		}
	}
	
	
}
