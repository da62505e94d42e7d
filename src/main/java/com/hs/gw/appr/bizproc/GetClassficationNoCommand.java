/*
 * Command that looks up the classification number and the BUCD value for a folder ID by calling
 * ApprUtil.getClassficationNo inside execute. The current field values are wrapped in
 * StringHolders, and the values the holders contain afterwards are copied back. execute returns
 * the command itself so the caller can read the results through the getters.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerIF;

public class GetClassficationNoCommand implements ReturnableCommand{
	private HS_ID hsFldrID;
	private String shClassNo;	
	private String shBUCD;
	private int code;
	
	public GetClassficationNoCommand(HS_ID hsFldrID)
	{
		this.hsFldrID = hsFldrID;
		// Seed values handed to the holders in execute; the getters return whatever the holders
		// contain after that call.
		this.shClassNo = new String("aaaa");
		this.shBUCD = new String("aaaa");
	}
	
	public Object execute(TManagerIF tm) 
	{
       	StringHolder shClassNoHolder = new StringHolder(shClassNo); 
       	StringHolder shBUCDHolder = new StringHolder(shBUCD); 
	  	
	  	// The result code is stored only in the field, since no getter exposes it and
	  	// evaluateResult is empty.
	  	this.code = ApprUtil.getClassficationNo(tm,hsFldrID,shClassNoHolder,shBUCDHolder);
	  	shClassNo = shClassNoHolder.getValue();
	  	shBUCD = shBUCDHolder.getValue();
		return this;
	}

	public void evaluateResult(TManagerIF tm) {
	}

	public HS_ID getHsFldrID() {
		return hsFldrID;
	}

	public void setHsFldrID(HS_ID hsFldrID) {
		this.hsFldrID = hsFldrID;
	}

	public String getShClassNo() {
		return shClassNo;
	}

	public void setShClassNo(String shClassNo) {
		this.shClassNo = shClassNo;
	}

	public String getShBUCD() {
		return shBUCD;
	}

	public void setShBUCD(String shBUCD) {
		this.shBUCD = shBUCD;
	}

}
