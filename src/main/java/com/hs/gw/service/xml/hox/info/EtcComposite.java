/*
 * Holds eight public int flags, each starting at zero, with no methods; callers read and write the
 * fields directly.
 */
package com.hs.gw.service.xml.hox.info;

public class EtcComposite {
    // 결재문서용 플래그
    public int  nSMSFlag          = 0;
    public int  nDraftSrcOffice   = 0;
    public int  nPublicEnrolledFlag    = 0;
    public int  nCivilOrg        = 0;
    public int  nDraftSrcApprImg = 0;
    public int  nBBSHomepage     = 0;
    
    // 수신문서용 플래그
    public int  nImportantDoc          = 0;
    public int  nDeliberateComment     = 0;
}
