/*
 * Converts the audit department ID text into an HsID with HOXUtil.getHSIDValue and stores it on
 * ApprovalInfo with setHsAuditDeptID.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcAuditDeptID extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAuditDeptID()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        // Empty text leaves the audit department unset; only the /hox/docInfo/audit/auditDeptID
        // path is handled.
        if(content.length() <= 0)
            return;
        
        if(xPath.equals("/hox/docInfo/audit/auditDeptID")) // 审核单位HsID
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.setHsAuditDeptID(HOXUtil.getHSIDValue(content));
        }
    }
}
