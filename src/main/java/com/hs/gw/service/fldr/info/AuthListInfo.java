/*
 * Carries the user, department and folder IDs, a scope and a list type for one folder's authority
 * list, with the entries held in aAuthList. The no-argument constructor creates every HS_ID and
 * the list, and both set methods depend on that because they call set on the existing HS_ID
 * fields.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.consts.FldrAuthConst;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthListInfo implements Serializable, FldrAuthConst {

    // 객체를 Serialize 시키기 위한 변수
    static final long serialVersionUID = 6005002000L; 

    public HS_ID    hsUserID       = null;
    public HS_ID    hsDeptID       = null;
    public HS_ID    hsFldrID       = null;
    public byte     cScope         = 0;
    public int      nAuthListType  = 0;
    public ArrayList aAuthList      = null;
 
    public AuthListInfo() {
        super();
        hsUserID       = new HS_ID();
        hsDeptID       = new HS_ID();
        hsFldrID       = new HS_ID();
        // The default scope is 49 and the default list type is 1 until set overrides them.
        cScope         = 49;
        nAuthListType  = 1;
        aAuthList     = new ArrayList();
    }

    public AuthListInfo(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, byte cScope, int nAuthListType) {
        this();
        set(hsUserID,hsDeptID, hsFldrID,cScope,nAuthListType);
    }
    
    public void set(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, byte cScope, int nAuthListType){
        this.hsUserID.set(hsUserID);
        this.hsDeptID.set(hsDeptID);
        this.hsFldrID.set(hsFldrID);
        this.cScope        = cScope;
        this.nAuthListType = nAuthListType;
    }
    
    /**
     * Appends ali's entries to this list without clearing it, so calling it twice duplicates them.
     * The entries are shared references, and ali and its aAuthList must be non-null.
     */
    public void set(AuthListInfo ali){
        this.hsUserID.set(ali.hsUserID);
        this.hsDeptID.set(ali.hsDeptID);
        this.hsFldrID.set(ali.hsFldrID);
        this.cScope        = ali.cScope;
        this.nAuthListType = ali.nAuthListType;
        for(int nCnt =0; nCnt < ali.aAuthList.size(); nCnt++){
            this.aAuthList.add(ali.aAuthList.get(nCnt));
        }
    }
}
