/*
 * Carries approval data for another server in a multi-server setup: the mode, the sending server,
 * the approval ID, four lists and two position indexes in the approval flow.
 */
package com.hs.gw.multiserver.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MultiServerApprMetaInfo.java<br>
 *  멀티서버 결재 서버에 전달하기 위한 정보.<br> 
 */
public class MultiServerApprMetaInfo implements Serializable {
	static final long serialVersionUID = 6005002000L;

	public int nMultiServerMode;
	public int nSenderServerID;

	public HS_ID hsApprID; 
	/**
	 * The lists start as null at declaration, but the constructor replaces all four with empty
	 * lists.
	 */
	public ArrayList arrTransaction = null;
	public ArrayList arrFldrDeploy = null;
	public ArrayList arrNotify = null;
	public ArrayList arrFileAction = null;

	/**
	 * Both indexes start at 0 unless a caller sets them.
	 */
	public int nApprFlowIndex = 0;
	public int nParticipantIndex = 0;	
	
	public MultiServerApprMetaInfo() {
		super();
		
		this.nMultiServerMode	= 0;
		this.nSenderServerID	= 0;

		this.hsApprID		= new HS_ID();
		
		//  Array List Set
		arrTransaction = new ArrayList(); 
		arrFldrDeploy  = new ArrayList();
		arrNotify      = new ArrayList();
		arrFileAction  = new ArrayList();
	}
}
