package com.hs.gw.cabinet.fldr.ctrl;

import java.io.Serializable;

/**
 * 캐비넷 vo
 */
public class FldrVo implements Serializable
{
	/**
	 * Holds one line of the input file, and every field starts null. loadCabinetInfo fills deptCd
	 * through spclList3 and fldrDesc. Only deptCd, unitBizCd, fldrName, prsrvPrd, prsrvMet,
	 * prsrvPlace, prvsnFl and transTime are read when the folder info is built. deptCd is the key
	 * for the department lookup, and a code the lookup rejects stops the whole load.
	 */
	private String deptCd							= null;					// 부서코드
	/**
	 * Copied to the business unit code, and also the key passed to getBUCabinetFldrID to find the
	 * parent cabinet folder ID.
	 */
	private String unitBizCd						= null;					// 단위업무코드
	/**
	 * Becomes the folder name and is printed in the progress output.
	 */
	private String fldrName							= null;					// 철명
	/**
	 * Copied unchanged to the keeping period; no format is checked on the way.
	 */
	private String prsrvPrd							= null;					// 보존기간
	private String prsrvPrdCause					= null;					// 보존기간종료사유
	/**
	 * Only "1" (electronic) and "2" (paper) are told apart; any other value is taken as mixed.
	 * initFldrInfos calls equals on this value, so it must be non-null by then. The same holds for
	 * prsrvPlace and prvsnFl.
	 */
	private String prsrvMet							= null;					// 보존방법(1:전자,2:종이)
	/**
	 * Only "1" is treated as online; anything else is offline.
	 */
	private String prsrvPlace						= null;					// 보존장소(1:온라인,2:오프라인)
	/**
	 * Only "1" marks a provisional folder; any other value is registered as '2'.
	 */
	private String prvsnFl							= null;					// 가등재구분(1:가등재,2:등재)
	/**
	 * Read only when prvsnFl is "1", where it is used as the provision cause.
	 */
	private String transTime						= null;					// 이관시기=가등재사유
	private String readFreq							= null;					// 접근빈도
	private String readPrps							= null;					// 접근목적
	private String spclListType						= null;					// 특별조회구분
	private String spclList1						= null;					// 특별조회대상
	private String spclList2						= null;					// 특별조회대상
	private String spclList3						= null;					// 특별조회대상
	
	private String baseDt							= null;					// 기준일시
	private String deptNm							= null;					// 부서명
	
	/**
	 * Filled from the fourth token of each line, between the folder name and the keeping period.
	 */
	private String fldrDesc							= null;					// 철기술
	
	private String prsrvPrd1						= null;					// 보존기간01
	private String prsrvPrd2						= null;					// 보존기간02
	private String prsrvPrd3						= null;					// 보존기간03
	private String prsrvPrd4						= null;					// 보존기간04
	private String prsrvPrdNm						= null;					// 보존기간
	
	private String prsrvMetNm						= null;					// 보존방법
	private String prsrvPlaceNm						= null;					// 보존장소
	private String prvsnFlNm						= null;					// 가등재구분
	private String readFreqNm						= null;					// 접근빈도
	private String readPrpsNm						= null;					// 접근목적
	private String spclListTypeNm					= null;					// 특별조회구분
	private String unitBizNm						= null;					// 단위업무명
	
	private String prsrvPrdNm1						= null;					// 보존기간01
	private String prsrvPrdNm2						= null;					// 보존기간02
	private String prsrvPrdNm3						= null;					// 보존기간03
	private String prsrvPrdNm4						= null;					// 보존기간04
	

	
	/**
	 * setDeptCd 부서코드를 설정한다.
	 * @param deptCd The deptCd to set.
	 */
	public void setDeptCd(String deptCd) {
		// Setters store the reference unchanged, with no trimming or checks, so spaces from the
		// file stay in the value.
		this.deptCd = deptCd;
	}
	
	
	/**
	 * setFldrName 철이름를 설정한다.
	 * @param fldrName The fldrName to set.
	 */
	public void setFldrName(String fldrName) {
		this.fldrName = fldrName;
	}
	
	/**
	 * setPrsrvPrd 보존기간를 설정한다.
	 * @param prsrvPrd The prsrvPrd to set.
	 */
	public void setPrsrvPrd(String prsrvPrd) {
		this.prsrvPrd = prsrvPrd;
	}
	

	/**
	 * setPrsrvPrdCause 보존기간종료사유를 설정한다.
	 * @param prsrvPrdCause The prsrvPrdCause to set.
	 */
	public void setPrsrvPrdCause(String prsrvPrdCause) {
		this.prsrvPrdCause = prsrvPrdCause;
	}
	
	/**
	 * setPrsrvMet 보존방법(1:전자,2:종이)를 설정한다.
	 * @param prsrvMet The prsrvMet to set.
	 */
	public void setPrsrvMet(String prsrvMet) {
		this.prsrvMet = prsrvMet;
	}

	/**
	 * setPrsrvPlace 보존장소를 설정한다.
	 * @param prsrvPlace The prsrvPlace to set.
	 */
	public void setPrsrvPlace(String prsrvPlace) {
		this.prsrvPlace = prsrvPlace;
	}

	/**
	 * setPrvsnFl 가등재구분을 설정한다.
	 * @param prvsnFl The prvsnFl to set.
	 */
	public void setPrvsnFl(String prvsnFl) {
		this.prvsnFl = prvsnFl;
	}

	/**
	 * setTransTime 이관시기를 설정한다.
	 * @param transTime The transTime to set.
	 */
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	/**
	 * setReadFreq 접근빈도를 설정한다.
	 * @param readFreq The readFreq to set.
	 */
	public void setReadFreq(String readFreq) {
		this.readFreq = readFreq;
	}
	

	/**
	 * setReadPrps 접근목적을 설정한다.
	 * @param readPrps The readPrps to set.
	 */
	public void setReadPrps(String readPrps) {
		this.readPrps = readPrps;
	}

	/**
	 * setSpclListType 특별조회구분을 설정한다.
	 * @param spclListType The spclListType to set.
	 */
	public void setSpclListType(String spclListType) {
		this.spclListType = spclListType;
	}

	/**
	 * setSpclList1 특별조회대상을 설정한다.
	 * @param spclList1 The spclList1 to set.
	 */
	public void setSpclList1(String spclList1) {
		this.spclList1 = spclList1;
	}

	/**
	 * setSpclList2 특별조회대상을 설정한다.
	 * @param spclList2 The spclList2 to set.
	 */
	public void setSpclList2(String spclList2) {
		this.spclList2 = spclList2;
	}

	/**
	 * setSpclList3 특별조회대상을 설정한다.
	 * @param spclList3 The spclList3 to set.
	 */
	public void setSpclList3(String spclList3) {
		this.spclList3 = spclList3;
	}

	/**
	 * setBaseDt 기준일시를 설정한다.
	 * @param baseDt The baseDt to set.
	 */
	public void setBaseDt(String baseDt) {
		this.baseDt = baseDt;
	}


	/**
	 * setDeptNm 부서명을 설정한다.
	 * @param deptNm The deptNm to set.
	 */
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	// 철기술.
	public void setFldrDesc(String fldrDesc) {
		this.fldrDesc = fldrDesc;
	}
	
	public void setPrsrvPrd1(String prsrvPrd1) {
		this.prsrvPrd1 = prsrvPrd1;
	}
	
	public void setPrsrvPrd2(String prsrvPrd2) {
		this.prsrvPrd2 = prsrvPrd2;
	}

	public void setPrsrvPrd3(String prsrvPrd3) {
		this.prsrvPrd3 = prsrvPrd3;
	}
	
	public void setPrsrvPrd4(String prsrvPrd4) {
		this.prsrvPrd4 = prsrvPrd4;
	}
	
	public void setPrsrvPrdNm(String prsrvPrdNm) {
		this.prsrvPrdNm = prsrvPrdNm;
	}
	
	public void setPrsrvMetNm(String prsrvMetNm) {
		this.prsrvMetNm = prsrvMetNm;
	}

	public void setPrsrvPlaceNm(String prsrvPlaceNm) {
		this.prsrvPlaceNm = prsrvPlaceNm;
	}

	public void setPrvsnFlNm(String prvsnFlNm) {
		this.prvsnFlNm = prvsnFlNm;
	}

	public void setReadFreqNm(String readFreqNm) {
		this.readFreqNm = readFreqNm;
	}

	public void setReadPrpsNm(String readPrpsNm) {
		this.readPrpsNm = readPrpsNm;
	}
	/**
	 * The setter is named setSpclListTypeN while the getter is getSpclListTypeNm, so bean
	 * introspection sees two separate properties.
	 */
	public void setSpclListTypeN(String spclListTypeNm) {
		this.spclListTypeNm = spclListTypeNm;
	}
	
	public void setUnitBizNm(String unitBizNm) {
		this.unitBizNm = unitBizNm;
	}
	
	public void setPrsrvPrdNm1(String prsrvPrdNm1) {
		this.prsrvPrdNm1 = prsrvPrdNm1;
	}
	
	public void setPrsrvPrdNm2(String prsrvPrdNm2) {
		this.prsrvPrdNm2 = prsrvPrdNm2;
	}

	public void setPrsrvPrdNm3(String prsrvPrdNm3) {
		this.prsrvPrdNm3 = prsrvPrdNm3;
	}
	
	public void setPrsrvPrdNm4(String prsrvPrdNm4) {
		this.prsrvPrdNm4 = prsrvPrdNm4;
	}

	public void setUnitBizCd(String unitBizCd) {
		this.unitBizCd = unitBizCd;
	}
	
    // *********************** Getting Methods **********************
	
    /**
     * getDeptCd 부서코드를 얻는다.
     * @return Returns the deptCd.
     */
    public String getDeptCd() {
        // Getters return the stored reference as is, which is null for any field never set.
        return deptCd;
    }
    

    /**
     * getFldrName 철이름을 얻는다.
     * @return Returns the fldrName.
     */
    public String getFldrName() {
        return fldrName;
    }
    
    
    /**
     * getPrsrvPrd 보존기간를 얻는다.
     * @return Returns the prsrvPrd.
     */
    public String getPrsrvPrd() {
        return prsrvPrd;
    }
    

    /**
     * getPrsrvPrdCause 보존기간종료사유를 얻는다.
     * @return Returns the prsrvPrdCause.
     */
    public String getPrsrvPrdCause() {
        return prsrvPrdCause;
    }


    /**
     * getPrsrvMet 보존방법(1:전자, 2:종이)를 얻는다.
     * @return Returns the prsrvMet.
     */
    public String getPrsrvMet() {
        return prsrvMet;
    }

    /**
     * getPrsrvPlace 보존장소(1:온라인, 2:오프라인)를 얻는다.
     * @return Returns the prsrvPlace.
     */
    public String getPrsrvPlace() {
        return prsrvPlace;
    }

    /**
     * getPrvsnFl 가등재구분(1:가등재, 2:등재)를 얻는다.
     * @return Returns the prvsnFl.
     */
    public String getPrvsnFl() {
        return prvsnFl;
    }
    

    /**
     * getTransTime 이관시기를 얻는다.
     * @return Returns the transTime.
     */
    public String getTransTime() {
        return transTime;
    }
    

    /**
     * getReadFreq 접근빈도를 얻는다.
     * @return Returns the readFreq.
     */
    public String getReadFreq() {
        return readFreq;
    }
    

    /**
     * getReadPrps 접근 목적을 얻는다.
     * @return Returns the readPrps.
     */
    public String getReadPrps() {
        return readPrps;
    }
    

    /**
     * getSpclListType 특별조회구분을 얻는다.
     * @return Returns the spclListType.
     */
    public String getSpclListType() {
        return spclListType;
    }
    

    /**
     * getSpclList1 특별조회대상을 얻는다.
     * @return Returns the spclList1.
     */
    public String getSpclList1() {
        return spclList1;
    }
    

    /**
     * getSpclList2 특별조회대상를 얻는다.
     * @return Returns the spclList2.
     */
    public String getSpclList2() {
        return spclList2;
    }
    

    /**
     * getSpclList3 특별조회대상을 얻는다.
     * @return Returns the spclList3.
     */
    public String getSpclList3() {
        return spclList3;
    }
    

    /**
     * getBaseDt 기준일시를 얻는다.
     * @return Returns the baseDt.
     */
    public String getBaseDt() {
        return baseDt;
    }


    /**
     * getDeptNm 부서명을 얻는다.
     * @return Returns the deptNm.
     */
    public String getDeptNm() {
        return deptNm;
    }
    

    /**
     * getFldrDesc
     * @return Returns the fldrDesc.
     */
    public String getFldrDesc() {
        return fldrDesc;
    }

    /**
     * getPrsrvPrd1
     * @return Returns the prsrvPrd1.
     */
    public String getPrsrvPrd1() {
        return prsrvPrd1;
    }
    
    /**
     * getPrsrvPrd2
     * @return Returns the prsrvPrd2.
     */
    public String getPrsrvPrd2() {
        return prsrvPrd2;
    }
    /**
     * getPrsrvPrd3
     * @return Returns the prsrvPrd3.
     */
    public String getPrsrvPrd3() {
        return prsrvPrd3;
    }

    /**
     * getPrsrvPrd4
     * @return Returns the prsrvPrd4.
     */
    public String getPrsrvPrd4() {
        return prsrvPrd4;
    }
    /**
     * getPrsrvPrdNm
     * @return Returns the prsrvPrdNm.
     */
    public String getPrsrvPrdNm() {
        return prsrvPrdNm;
    }
    
    /**
     * getPrsrvMetNm
     * @return Returns the prsrvMetNm.
     */
    public String getPrsrvMetNm() {
        return prsrvMetNm;
    }
    
    /**
     * getPrsrvPlaceNm
     * @return Returns the prsrvPlaceNm.
     */
    public String getPrsrvPlaceNm() {
        return prsrvPlaceNm;
    }
    


    /**
     * getPrvsnFlNm
     * @return Returns the prvsnFlNm.
     */
    public String getPrvsnFlNm() {
        return prvsnFlNm;
    }
    

    /**
     * getReadFreqNm
     * @return Returns the readFreqNm.
     */
    public String getReadFreqNm() {
        return readFreqNm;
    }

    /**
     * getReadPrpsNm 접근 목적을 얻는다.
     * @return Returns the readPrpsNm.
     */
    public String getReadPrpsNm() {
        return readPrpsNm;
    }
    
    
    /**
     * getSpclListTypeNm 특별조회구분을 얻는다.
     * @return Returns the spclListTypeNm.
     */
    public String getSpclListTypeNm() {
        return spclListTypeNm;
    }

    /**
     * getUnitBizNm 단위업무명을 얻는다.
     * @return Returns the unitBizNm.
     */
    public String getUnitBizNm() {
        return unitBizNm;
    }
    
    /**
     * getPrsrvPrdNm1
     * @return Returns the prsrvPrdNm1.
     */
    public String getPrsrvPrdNm1() {
        return prsrvPrdNm1;
    }
    
    /**
     * getPrsrvPrdNm2
     * @return Returns the prsrvPrdNm2.
     */
    public String getPrsrvPrdNm2() {
        return prsrvPrdNm2;
    }
    /**
     * getPrsrvPrdNm3
     * @return Returns the prsrvPrdNm3.
     */
    public String getPrsrvPrdNm3() {
        return prsrvPrdNm3;
    }
    
    /**
     * getPrsrvPrdNm4
     * @return Returns the prsrvPrdNm4.
     */
    public String getPrsrvPrdNm4() {
        return prsrvPrdNm4;
    }
    
    /**
     * getUnitBizCd
     * @return Returns the unitBizCd.
     */
    public String getUnitBizCd() {
        return unitBizCd;
    }
    
}
