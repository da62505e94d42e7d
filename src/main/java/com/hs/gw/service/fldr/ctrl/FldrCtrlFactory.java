package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.cabinet.fldr.ctrl.ApprFldrCtrl;
import com.hs.gw.service.fldr.info.ApplInfo;

/**
 * Chooses the folder control class from the application id. Both id-based overloads must keep the
 * same case list.
 */
public class FldrCtrlFactory {

    /**
     * 팩토리 객체의 getFldrCtrl메소드는 ApplID에 따라 다른 문서함컨트롤객체를 생성, 리턴한다.
     * @param nApplID 시스템내부 어플리케이션 ID
     * @return 최하위 문서함 제어 객체
     */
    public static BaseAppFldrCtrl getFldrCtrl(int nApplID, int nApplType) {
    	
    	BaseAppFldrCtrl fldrCtrl = null;
        
        switch(nApplID) {
        	
	        case 7010: // 문서를 기안한 경우
	        case 7020: // 직접등록
	        case 7040: // 사내결재함
	        case 7050: // 접수처리
	            fldrCtrl = new ApprFldrCtrl();
	            break;
	        	
	        default:
	        	fldrCtrl = new BaseAppFldrCtrl();
	            break;

        }
        
        return fldrCtrl;
        
	}

    /**
     * 팩토리 객체의 getFldrCtrl메소드는 ApplID에 따라 다른 문서함컨트롤객체를 생성, 리턴한다.
     * @param applInfo 어플리케이션 정보 객체
     * @return 최하위 문서함 제어 객체
     */
    public static BaseAppFldrCtrl getFldrCtrl(ApplInfo applInfo) {
    	
    	BaseAppFldrCtrl fldrCtrl = null;
        
        // applInfo must not be null.
        switch(applInfo.nApplID) {
        	
	        case 7010: // 문서를 기안한 경우
	        case 7020: // 직접등록
	        case 7040: // 사내결재함
	        case 7050: // 접수처리
	            fldrCtrl = new ApprFldrCtrl();
	            break;
	        default:
	        	fldrCtrl = new BaseAppFldrCtrl();
	            break;

        }
        
        return fldrCtrl;
        
	}
    
    /**
     * 팩토리 객체의 getFldrCtrl메소드는 기본 문서함컨트롤객체를 생성, 리턴한다.
     * @return 최하위 문서함 제어 객체
     */
    public static BaseAppFldrCtrl getFldrCtrl() {
    	
    	BaseAppFldrCtrl fldrCtrl = null;
    	fldrCtrl = new BaseAppFldrCtrl();
        return fldrCtrl;
        
	}
}
