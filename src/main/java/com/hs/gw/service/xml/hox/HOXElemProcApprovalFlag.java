/*
 * Decodes the document's approvalFlag text into ApprovalInfo settings.
 * HOXElemTranslater.getApprovalFlag returns an int bit mask and receives a fresh EtcComposite. The
 * mask sets the byte flags, the draft source and szDocAttr positions 0 to 4, and the composite
 * adds the SMS and homepage settings and further szDocAttr positions.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.SupplementaryInfo;
import com.hs.gw.service.xml.hox.info.EtcComposite;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcApprovalFlag extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprovalFlag()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
    
        if(xPath.equals("/hox/docInfo/approvalFlag")) // 紧急、密件、附件标识
        {
            EtcComposite composite = new EtcComposite();
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            int  nMsgFlag = HOXElemTranslater.getApprovalFlag(content, composite);
            // Each flag tests one bit of the mask: 32 is bit 5, 64 is bit 6, 16384 is bit 14,
            // 524288 is bit 19, 4096 is bit 12 and 1 is bit 0.
            apprinfo.cUrgentFlag   = HOXUtil.isBitOnToByte(nMsgFlag, 32);            // 紧急标志
            apprinfo.cPasswordFlag = HOXUtil.isBitOnToByte(nMsgFlag, 64);           // 密件标志
            apprinfo.cAttachFlag   = HOXUtil.isBitOnToByte(nMsgFlag, 16384);         // 附件标志
            apprinfo.cEdmsFlag     = HOXUtil.isBitOnToByte(nMsgFlag, 524288);               // 是否有电子档存储标示
            apprinfo.cExternalDocFlag = HOXUtil.isBitOnToByte(nMsgFlag, 4096); // 外部电子文档标示
            apprinfo.setCBbsEnforceFlag(HOXUtil.isBitOnToByte(nMsgFlag, 1));
            // The enforce flag must be stored before isBbsEnforce reads it, and only a set flag
            // enables the doc-attribute counterpart.
            if(apprinfo.isBbsEnforce())
            {
                apprinfo.setBbsEnforceInDocAttrEnable();
            }
            
            // 起草来源
            if(HOXUtil.isBitOn(nMsgFlag, Integer.MIN_VALUE))
            {
                // The draft source follows a priority order: the sign bit (Integer.MIN_VALUE)
                // gives 50, the Office switch gives 53, bit 16 (65536) gives 51 and the
                // signature-image switch gives 52. When none of them holds, cDraftSrc keeps its
                // earlier value. For example, a mask with both the sign bit and 65536 set gives
                // 50.
                apprinfo.cDraftSrc = 50;
            }
            else if(1 == composite.nDraftSrcOffice)
            {
                // MS-Office
                apprinfo.cDraftSrc = 53;
            }
            else if(HOXUtil.isBitOn(nMsgFlag, 65536))
            {
                apprinfo.cDraftSrc = 51;
            }
            else if(1 == composite.nDraftSrcApprImg)
            {
                // 签章图片
                apprinfo.cDraftSrc = 52;
            }
            
            // 是否发送短信
            if(1 == composite.nSMSFlag)
            {
                // A SupplementaryInfo is created only when needed.
                SupplementaryInfo si = apprinfo.getSupplementaryInfo();
                // Reading the info again after the setter makes si the object ApprovalInfo
                // actually holds before cSendSMSMsg is written.
                if(null == si)
                {
                    apprinfo.setSupplementaryInfo(new SupplementaryInfo());
                    si = apprinfo.getSupplementaryInfo();
                }
                si.cSendSMSMsg = 49;
            }
            
            // 是否发布至园地
            if(1 == composite.nBBSHomepage)
            {
                apprinfo.cBBSHomepageFlag = 49;
            }
            
            // 公文属性(DocAttr)
            StringBuffer sbDocAttr = new StringBuffer(apprinfo.szDocAttr);
            // Positions 0 to 4 come from bits 29, 22, 26, 18 and 30. szDocAttr needs at least 19
            // characters, because setCharAt up to index 18 throws otherwise.
            sbDocAttr.setCharAt(0,(char)HOXUtil.isBitOnToByte(nMsgFlag, 536870912));
            sbDocAttr.setCharAt(1,(char)HOXUtil.isBitOnToByte(nMsgFlag, 4194304));
            sbDocAttr.setCharAt(2,(char)HOXUtil.isBitOnToByte(nMsgFlag, 67108864));
            sbDocAttr.setCharAt(3,(char)HOXUtil.isBitOnToByte(nMsgFlag, 262144));
            sbDocAttr.setCharAt(4,(char)HOXUtil.isBitOnToByte(nMsgFlag, 1073741824));
            // for public enrolled
            if(1 == composite.nPublicEnrolledFlag)
            {
                // This runs after position 2 was set from bit 26, so the switch forces '1' there
                // even when that bit is off.
                sbDocAttr.setCharAt(2, '1');
            }
            // for CivilOrg.
            if(1 == composite.nCivilOrg)
            {
                sbDocAttr.setCharAt(9, '1');
            }
            // for Important document.
            if(1 == composite.nImportantDoc)
            {
                sbDocAttr.setCharAt(15, '1');
            }
            // for 意见征求
            if(1 == composite.nDeliberateComment)
            {
                sbDocAttr.setCharAt(18, '1');
            }
            apprinfo.szDocAttr = sbDocAttr.toString();
        }
        
        content = null;
    }
}
