/*
 * Reads the approval's HOX XML from the path resolved for apprId, merges comment elements into the
 * tree when any are set, and writes it back to that same path.
 */
package com.hs.gw.appr.bizproc.command;

import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.appr.bizproc.HoxDomUtil;
import com.hs.gw.appr.bizproc.MergeCommand;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class DeliberateDeptCompleteCommand extends MergeCommand implements Command {
	private static final long serialVersionUID = 6005002000L;
	
	static Logger logger = Logger.getLogger(DeliberateDeptCompleteCommand.class);
	
	public void execute(TManagerIF tm) {
		if (logger.isDebugEnabled()) logger.debug("[DeliberateDeptCompleteCommand.excuted] START, apprId = " + apprId);
		String hoxPath = HoxDomUtil.getHoxPath(tm, apprId);
		Element root = getDomRoot(hoxPath);
		ApprovalInfo ai = getAi(tm);
		// When commentElements is null, no merge happens and the unchanged tree is still rewritten
		// below.
		if( null != this.commentElements ) this.mergeComment(ai, root);
		HoxDomUtil.writeHox(hoxPath, root);
		if (logger.isDebugEnabled()) logger.debug("[AuditDeptCompleteCommand.excuted] END");
	}
}
