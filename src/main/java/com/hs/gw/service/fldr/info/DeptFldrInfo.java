package com.hs.gw.service.fldr.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

/**
 * <p>
 * Description : 부서에 대한 SEC ID를 저장하는 클래스
 */
public class DeptFldrInfo implements Serializable {
    
    // 객체를 Serialize 시키기 위한 변수
    static final long serialVersionUID = 6005002000L; 

    public HS_ID   hsDeptID   = new HS_ID();
    public String  szDeptName = null;
    public HS_ID   hsFldrID   = new HS_ID();
    /**
     * Starts at -1. The ID fields start as empty HS_ID objects, not null.
     */
    public int     nSID       = -1;
    
    /** <p>
     * toString() 함수
     * </p>
     */
    public String toString() {
        // Writes the four values one per line; a null name prints as null.
        return (new StringBuffer()).append(hsDeptID).append('\n')
                                   .append(szDeptName).append('\n')
                                   .append(hsFldrID).append('\n')
                                   .append(nSID).toString();
    }
    

}
