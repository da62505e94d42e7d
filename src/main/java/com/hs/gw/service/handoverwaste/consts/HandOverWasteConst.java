package com.hs.gw.service.handoverwaste.consts;

/**
 * Title : 작업이관 그룹 인터페이스 Description : 사규이관 관련 각종 value를 정의하는 인터페이스
 */

public interface HandOverWasteConst {
    // 작업이관 실행 값
    public final static int WASTEACTION_WASTE_BODYLIST = 0; // 작업이관 box, body 리
                                                             // 스트
    public final static int WASTEACTION_WASTE_BODY = 1; // 작업이관 body
    public final static int WASTEACTION_WASTE_LIST = 2; // 작업이관 box 리스트
    /**
     * Values 3 and 4 are not defined here, so action codes are not contiguous; recovery uses 5.
     */
    public final static int WASTEACTION_WASTE_RECOVER = 5; // 작업이관 복구 복구를
                                                            // 위한 key이용
}
