/*
 * Holds one application's ID, type, name and owner type as public fields, filled by one of three
 * constructors.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.service.fldr.consts.FldrConst;

import org.apache.log4j.Logger;

public class ApplInfo implements FldrConst {
	/** Logger for this Class */
	static Logger logger = Logger.getLogger(ApplInfo.class);
    public int     nApplID    = 0;
    public int     nApplType  = 0;
    public String  szApplName = null;
    public byte    cOwnerType = 0;
    
    public ApplInfo() {
        super();
        nApplID    = 0;
        nApplType  = 0;
        szApplName = null;
        cOwnerType = 0;
    }

    /**
     * Sets only the ID and type, so szApplName stays null and cOwnerType stays 0 from the field
     * initialisers.
     */
    public ApplInfo(int nApplID, int nApplType) {
        super();
        this.nApplID	= nApplID  ;
        this.nApplType	= nApplType;
    }
        
    /**
     * Assigns all four fields straight from the arguments, and szApplName may be null.
     */
    public ApplInfo(int nApplID, int nApplType, String szApplName, byte cOwnerType) {
        super();
        this.nApplID    = nApplID;
        this.nApplType  = nApplType;
        this.szApplName = szApplName;
        this.cOwnerType = cOwnerType;
    }
}
