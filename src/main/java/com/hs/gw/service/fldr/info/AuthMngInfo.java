/*
 * Collects the parameters of an authority-management request: the acting user and department, a
 * tree type, a mode, an inherit flag, a list of authorities, source and target folder IDs, and an
 * existence-check flag. The no-argument constructor builds every HS_ID and the list so that the
 * set methods can call set on them. The other constructor runs it first for that reason.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthMngInfo implements Serializable, FldrConst, FldrAuthConst {

    // 객체를 Serialize 시키기 위한 변수
    static final long serialVersionUID = 6005002000L; 

    public HS_ID    hsUserID       = null;
    public HS_ID    hsDeptID       = null;
    public int      nTreeType      = 0;
    public byte     cMngMode       = 0;
    public byte     cInherit       = 0;
    public ArrayList aAuth          = null;
    public HS_ID    hsSrcFldrID    = null;
    public HS_ID    hsTgtFldrID    = null;
    public boolean  bExistCheck    = true;
 
    public AuthMngInfo() {
        super();
        hsUserID       = new HS_ID();
        hsDeptID       = new HS_ID();
        // The defaults are tree type 1, mode 0, inherit 49 and the existence check turned on.
        nTreeType      = 1;
        cMngMode       = 0;
        cInherit       = 49;
        aAuth          = new ArrayList();
        hsSrcFldrID    = new HS_ID();            //  원본 sec
        hsTgtFldrID    = new HS_ID();            // 대상 sec
        bExistCheck    = true;                   // 존재여부 확인(default:true)
    }

    public AuthMngInfo(HS_ID hsUserID, HS_ID hsDeptID, int nTreeType, byte cMngMode, byte cInherit) {
        this();
        set(hsUserID,hsDeptID,nTreeType,cMngMode,cInherit);
    }
    
    public void set(HS_ID hsUserID, HS_ID hsDeptID, int nTreeType, byte cMngMode, byte cInherit){
        this.hsUserID.set(hsUserID);
        this.hsDeptID.set(hsDeptID);
        this.nTreeType      = nTreeType;
        this.cMngMode       = cMngMode;
        this.cInherit       = cInherit;
    }

    /**
     * Adds the given entries after any already in aAuth rather than replacing them, and the aAuth
     * argument must be non-null.
     */
    public void set(HS_ID hsUserID, HS_ID hsDeptID, int nTreeType, byte cMngMode, byte cInherit, ArrayList aAuth){
        set(hsUserID,hsDeptID,nTreeType,cMngMode,cInherit);
        for(int nCnt = 0; nCnt < aAuth.size(); nCnt++){
            this.aAuth.add(aAuth.get(nCnt));
        }
    }

    /**
     * Resolves the user to show from hsUserID and nTreeType through FldrMngUtil.getViewUser.
     */
    public HS_ID getViewUserID() {
        return FldrMngUtil.getViewUser(hsUserID, nTreeType); 
    }
}
