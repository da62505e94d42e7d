package com.hs.gw.service.fldr.info;

import com.hs.gw.service.fldr.consts.FldrConst;

import org.apache.log4j.Logger;

/**
 * Holds one application's ID, type, name and owner type; the fields are public and are read and
 * written directly.
 */
public class ApplInfo implements FldrConst {
	/** Logger for this Class */
	static Logger logger = Logger.getLogger(ApplInfo.applInfoClass == null ? (applInfoClass = loadClass("com.hs.gw.service.fldr.info.ApplInfo")): ApplInfo.applInfoClass);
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
     * The name stays null and the owner type stays 0, from the field defaults.
     */
    public ApplInfo(int nApplID, int nApplType) {
        super();
        this.nApplID	= nApplID  ;
        this.nApplType	= nApplType;
    }
        
    public ApplInfo(int nApplID, int nApplType, String szApplName, byte cOwnerType) {
        super();
        this.nApplID    = nApplID;
        this.nApplType  = nApplType;
        this.szApplName = szApplName;
        this.cOwnerType = cOwnerType;
    }

	/**<p>
	 * Description : 주어진 이름의 Class 객체를 반환한다.
	 * </p>
	 * 
	 * @param pClassName	Loading 할 클래스명
	 * @return	Class	클래스 객체
	 * @exception	NoClassDefFoundError	Class file 이 없을 경우
	 */
	static Class loadClass(String pClassName){
		// Wraps the checked ClassNotFoundException in an Error so the static logger initializer
		// can call this without a try block.
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Logger 생성에 사용하는 Class 객체
	static	Class	applInfoClass;
}
