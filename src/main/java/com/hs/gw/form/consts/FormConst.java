/*
 * Integer codes for form templates, numbered 0 to 5, and for form file formats, numbered 1 to 4,
 * so zero is a valid template code but matches no file format.
 */
package com.hs.gw.form.consts;

public interface FormConst
{
    public static final int TEMPLATE_NORMAL   = 0 ;   // Normal Approval
    public static final int TEMPLATE_GIAN     = 1 ;   // Gian Approval
    public static final int TEMPLATE_SIHAENG  = 2 ;   // Sihaeng
    public static final int TEMPLATE_REPORT   = 3 ;   // Report
    public static final int TEMPLATE_DUPLINE  = 4 ;   // Dupline
    public static final int TEMPLATE_UNIFORM  = 5 ;   // Uniform

    public static final int FORMTYPE_HWN       = 1 ;	// von
    public static final int FORMTYPE_AWP       = 2 ;	// awp
    public static final int FORMTYPE_BFF       = 3 ;  // BFF
    public static final int FORMTYPE_HWP2002   = 4 ;  // hwp(2002)
}
