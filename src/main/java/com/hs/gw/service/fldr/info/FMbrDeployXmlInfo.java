package com.hs.gw.service.fldr.info;

import java.text.MessageFormat;
import java.util.ArrayList;

public class FMbrDeployXmlInfo {
    
    /** xml의 인코딩 base format*/
    public static String formatString = "<?xml version=\"1.0\" encoding=\"EUC-KR\"?>";

    /** xml의 요청정보를 입력한다.*/
    public static MessageFormat msgformat = null;
    
    /** xml의 요청정보를 입력한다.*/
    public static MessageFormat msgformatExchange = null;
    
    
    static {
        // Static initializers run in source order, so formatString is already set here, while
        // defaultEncoding is assigned only after this block.
        if (null == msgformat) {
            msgformat = new MessageFormat(formatString);
        }
    }
    
    /** xml의 Default Encoding을 설정한다.*/
    public static String defaultEncoding = "euc-kr";

    public ArrayList aFMEventInfos;
    
    
}
