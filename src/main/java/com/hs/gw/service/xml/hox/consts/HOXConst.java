/*
 * Groups integer codes for element events, parse kinds and stop conditions; the STOP_COND_ELEM
 * values are distinct powers of two, so they can be OR-ed into one mask.
 */
package com.hs.gw.service.xml.hox.consts;

public class HOXConst{
    public static final int EVENT_START_ELEMENT = 1;
    public static final int EVENT_END_ELEMENT = 2;

    /**
     * This group and the one below both use 1 to 4, so an int alone cannot show which group it
     * came from.
     */
    public static final int HOXPARSE_AI = 1;
    public static final int HOXPARSE_CI = 2;
    public static final int HOXPARSE_EI = 3;
    public static final int HOXPARSE_EXD= 4;
    
    public static final int HOXPARSE_APPRINFO = 1;
    public static final int HOXPARSE_CONTENTINFO = 2;
    public static final int HOXPARSE_EXAMINFO = 3;
    public static final int HOXPARSE_EXAMINERDETAILINFO = 4;
    
    public static final int STOP_COND_ELEM_DOCINFO=1;
    public static final int STOP_COND_ELEM_APPROVALFLOW=2;
    public static final int STOP_COND_ELEM_EXAMREQUEST=4;
    public static final int STOP_COND_ELEM_PREVIEWINFO=8;
    public static final int STOP_COND_ELEM_SHAREDINFO=16;
    
    /**
     * 27 is 1+2+8+16, every element bit except EXAMREQUEST; the 5 below is DOCINFO 1 plus
     * EXAMREQUEST 4, and STOP_COND_CI sets only the DOCINFO bit.
     */
    public static final int STOP_COND_AI_APPR =27;
    public static final int STOP_COND_AI_EXAM =5;
    
    public static final int STOP_COND_CI=1;
    
    /**
     * 31 is 1+2+4+8+16, all five element bits set.
     */
    public static final int STOP_COND_ALL =31;
}
