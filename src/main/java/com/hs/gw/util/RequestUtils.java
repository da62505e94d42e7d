/*
 * Finds the client address of a request. It prefers a header named at class load by a system
 * property or later through setClientIpHeader. It falls back to the socket's remote address when
 * no header is configured or the request lacks it.
 */
package com.hs.gw.util;

import javax.servlet.http.HttpServletRequest;

public class RequestUtils {
    private static String clientIpHeader=null;

    static {
        try {
            // The property name is this class's fully qualified name followed by
            // ".clientIpHeader". Any exception while reading it is ignored, so the header stays
            // unset.
            String param=System.getProperty(RequestUtils.class.getName()+".clientIpHeader");
            if(null != param) clientIpHeader=param;
        }
        catch(Exception sysException) {
            // NOP
        }
    }

    private RequestUtils() {}

    public static void setClientIpHeader(String hname) {
        clientIpHeader=hname;
    }

    public static String getRemoteAddr(HttpServletRequest req) {
        String addr=null;
        if(null == clientIpHeader) {
            addr=req.getRemoteAddr();
        }
        else {
            addr=req.getHeader(clientIpHeader);
            if(null == addr) addr=req.getRemoteAddr();
        }
        return addr;
    }
}
