/*
 * Sets a document's dirty flag from the text of the objectID dirty element, under the approval,
 * content and exam handlers. Each handler picks its own document: the approval's last document,
 * the handler's document, or the exam's last document. It then hands that document to
 * setDirtyFlag, which converts the text with HOXElemTranslater.getAttachDirtyFlag.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcDirty extends DefaultHOXElemProc {
	@Override
	protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
		String content = hox2aiInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/objectIDList/objectID/dirty")) {
			setDirtyFlag(hox2aiInfo.getApprInfo().getLastDocument(), content);
		}
		
		content = null;
	}
	
	protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception {
		String content = hox2ciInfo.getContent();
		if (content.length() <= 0) return;

		if (xPath.equals("/hox/docInfo/objectIDList/objectID/dirty")) {
			setDirtyFlag(hox2ciInfo.getDocumentInfo(), content);
		}
		
		content = null;
	}
	
	protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
		String content = hox2eiInfo.getContent();
		if (content.length() <= 0) return;
		
		if (xPath.equals("/hox/docInfo/objectIDList/objectID/dirty")) {
			setDirtyFlag(hox2eiInfo.getExamInfo().getLastDocument(), content);
		}
		
		content = null;
	}
	
	/**
	 * A null document is skipped, so a dirty element seen before any document exists changes
	 * nothing.
	 */
	protected void setDirtyFlag(DocumentInfo documentInfo, String content) {
		if (null != documentInfo) documentInfo.uwDirtyFlag = HOXElemTranslater.getAttachDirtyFlag(content);
	}
}
