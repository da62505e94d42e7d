/*
 * Holds the fixed pieces of an XML "pack" document and the length rule for its codes. The
 * templates are meant to be joined in declaration order, from the opening `pack` element to the
 * closing tag. Their numbered placeholders ({0}, {1}, …) are filled in by the caller.
 */
package com.hs.gw.xqueue.consts;

import com.hs.gw.util.Base64;

// ************************************
// firstRecvDeptCode, sendDeptCode : 7자리.
// ************************************
public interface PackConst {
    /**
     * Required byte length for sender org, sender dept and first-receiver dept codes, checked by
     * PackInfo.checkInvaildCode.
     */
    static final int CODE_LENGTH = 7;

    public static final int ORG_TYPE_GOVERNMENT = 0; // 행정기관
    public static final int ORG_TYPE_PUBLIC = 1; // 공공기관
    public static final int ORG_TYPE_REFDEPT = 2;

    /**
     * Computed once, when the interface is initialised, by Base64-encoding the literal's bytes in
     * the platform default charset. XMLHEADER embeds this fixed value in `send-gw`.
     */
    public static final String szGroupware = Base64.encode("BizFlow Groupware 6.5".getBytes());

    /**
     * {0} becomes the DOCTYPE system identifier of the `pack` element.
     */
    static final String XMLHEADERSTART = "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n<!DOCTYPE pack SYSTEM " + "\"{0}\">\n<pack>\n";
    static final String XMLHEADER = "<header>\n" + "<send-orgcode>{0}</send-orgcode>\n" + "<send-id>{1}</send-id>\n"
            + "<send-name>{2}</send-name>\n" + "<receive-id>{3}</receive-id>\n" + "<date>{4}</date>\n"
            + "<title>{5}</title>\n" + "<doc-id>{6}</doc-id>\n" + "<doc-type type=\"{7}\" name=\"{8}\" dept=\"{9}\"/>\n"
            + "<send-gw>" + szGroupware + "</send-gw>\n" + "<dtd-version>2.0</dtd-version>\n"
            + "<xsl-version>2.0</xsl-version>\n";

    static final String XMLAPPRINFO = "<apprinfo apprid=\"{0}\" draftsrc=\"{1}\" docregno=\"{2}\" wordtype=\"{3}\"/>\n";

    static final String XMLHEADERTAIL = "</header>\n";

    static final String CONTENTHEAD = "<content charset=\"euc-kr\" content-role=\"return\" content-transfer-encoding=\"base64\" "
            + "filename=\"return.txt\" content-type=\"text/plain\">\n";

    static final String CONTENTTAIL = "\r\n</content>\n";

    static final String XMLTAIL = "</pack>";
}
