/*
 * Wraps a FldrAuthInfo together with the granted person's name and a group type, so that one
 * authority entry can be serialized. Each constructor creates its own FldrAuthInfo, so no instance
 * starts with a null fldrAuthInfo.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.service.fldr.consts.FldrAuthConst;

import java.io.Serializable;

public class AuthData implements Serializable, FldrAuthConst {
    
    // 객체를 Serialize 시키기 위한 변수
    static final long serialVersionUID = 6005002000L; 

    public FldrAuthInfo  fldrAuthInfo      = null;
    public String        szAuthPersonName  = null;  //  사용자 이름
    public int           nGrpType          = 0;      // Grp 일 경우 (AUTH_GRP_)

    public AuthData() {
        super();
        fldrAuthInfo      = new FldrAuthInfo();
        szAuthPersonName  = null;  //  사용자 이름
        nGrpType          = 0;      // Grp 일 경우 (AUTH_GRP_)
    }

    /**
     * Passes null as the first and fourth values of FldrAuthInfo.set and gives the authority as an
     * int type; szAuthPersonName stays null.
     */
    public AuthData(byte cAuthGranter, byte cDefAuthUnit, int nGrpType, int nAuthType) {
        super();
        fldrAuthInfo      = new FldrAuthInfo();
        fldrAuthInfo.set(null, cAuthGranter, cDefAuthUnit, null, nAuthType);
        this.nGrpType     = nGrpType;
    }

    /**
     * Works like the int form, but the authority is given as a String code.
     */
    public AuthData(byte cAuthGranter, byte cDefAuthUnit, int nGrpType, String szAuthCode) {
        super();
        fldrAuthInfo      = new FldrAuthInfo();
        fldrAuthInfo.set(null, cAuthGranter, cDefAuthUnit, null, szAuthCode);
        this.nGrpType     = nGrpType;
    }
    
    

}
