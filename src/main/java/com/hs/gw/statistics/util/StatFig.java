/*
 * Reads XML settings files into maps of name to value and derives statistics settings from them.
 * getDocumentElement parses a file as euc-kr and returns its root, or null on failure. The two
 * init methods pick one block under that root and copy each child's name and value attributes into
 * a map the caller passes in. createSqlMap, getJspOrganization and getClassScope choose the file
 * and block, then read entries from the filled map. parseDelim and isNull are the string helpers
 * getClassScope relies on.
 */
package com.hs.gw.statistics.util;

import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class StatFig {
    static Logger logger = Logger.getLogger(StatFig.class);
    
	/**
	 * Returns the root element of the file at szPath, decoded as euc-kr, or null after logging
	 * when the file is missing or parsing throws.
	 */
	public static Element getDocumentElement(String szPath) {
		
	    String fileDir = szPath;
		
	    
	    Parser parser = new ParserImpl();

        try {
        	logger.info("szPath : " + szPath);
            parser.parse(new BufferedInputStream(new FileInputStream(szPath)), "euc-kr");
        }
        catch (FileNotFoundException ex) {
            logger.error("Folder Config File Not Found [" + fileDir + "]");
            return null;
        }
        catch (Exception ex)
        {   
            logger.error("fldrcfg.xml parse Exception", ex);
            return null;
        }

        return parser.getDocumentElement();
	}
	
	
	/**
	 * Fills the caller's map in place from the "default-institutes" block; an unreadable file
	 * leaves the map untouched.
	 */
	public static void initDefaultAuthSet(HashMap map, String szPath)
    {
        Element elmRoot = StatFig.getDocumentElement(szPath);

        if ( elmRoot == null ) 
        {
            logger.error("XML file not exist or in wrong format...");
            return;
        }

        Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, "default-institutes");

        for (int i = 0; i < elmFldrSet.getChildCount(); i++) 
        {
            Element elm = elmFldrSet.childAt(i);

            String szAuthName = elm.getAttribute("name");
            String szAuth = elm.getAttribute("value");

            // HashMap.put replaces, so when two children share a name the later child's value
            // wins.
            map.put(szAuthName, szAuth);
        }

    }
	
	
	/**
	 * Same copy as initDefaultAuthSet, but the block is selected by the blockName expression given
	 * by the caller.
	 */
	public static void initAuthSet(HashMap map, String szPath, String blockName)
    {
        Element elmRoot = StatFig.getDocumentElement(szPath);

        if ( elmRoot == null ) 
        {
            logger.error("XML file not exist or in wrong format...");
            return;
        }

        Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, blockName);
        
        logger.debug(blockName + " child count : " + elmFldrSet.getChildCount());

        for (int i = 0; i < elmFldrSet.getChildCount(); i++) 
        {
            Element elm = elmFldrSet.childAt(i);

            String szAuthName = elm.getAttribute("name");
            String szAuth = elm.getAttribute("value");

            map.put(szAuthName, szAuth);

        }

    }
	
	
	/**
	 * Any dbKind other than exactly "informix", including null, selects the Oracle file; the
	 * result is empty if that file cannot be read.
	 */
	public static Map createSqlMap(String dbKind)
    {
		String ORACLE_FILE_PATH = FileUtils.adjustPathname(FileUtils.JHOMS_HOME) + "/conf/oracle_stat_sql.xml"; 
        String INFORMIX_FILE_PATH = FileUtils.adjustPathname(FileUtils.JHOMS_HOME) + "/conf/informix_stat_sql.xml";
        
        String szPath = null; 
        
        HashMap map = new HashMap();

        if ("informix".equals(dbKind)) szPath = INFORMIX_FILE_PATH;
        else szPath = ORACLE_FILE_PATH;


        initAuthSet(map, szPath, "sql");

        return map;
    }
    
    
	/**
	 * Returns the "jsp" entry of the default-institutes block in statcfg.xml under szPath, or null
	 * when that entry or the file is missing.
	 */
	public static String getJspOrganization(String szPath) 
	{
		HashMap map = new HashMap();
        
		szPath = szPath + "/WEB-INF/statcfg.xml";
		
        initDefaultAuthSet(map, szPath);
        
        String jspPath = (String)map.get("jsp");
        
        
        return jspPath;
	}
    
	/**
	 * Returns six bounds in the order low and high of class_1, then class_2, then class_3, read as
	 * "low-high" values; returns an empty array if any of the three is absent.
	 */
	public static String[] getClassScope(String szPath)
    {
		HashMap map = new HashMap();
        
		szPath = szPath + "/WEB-INF/statcfg.xml";
        
        initAuthSet(map, szPath, "class_scope");
        String[] results = new String[6];
        
        String class_1 = (String) map.get("class_1");
        String class_2 = (String) map.get("class_2");
        String class_3 = (String) map.get("class_3");
        
        if (class_1 == null || class_2 == null || class_3 == null) 
        {
        	logger.error("계급의 범위가 없습니다...");
        	return new String[0];
        } 
        else 
        {
        	// E.g. class_1 "1-10" gives "1" and "10"; defaults such as "1" and "10" apply only
        	// when the value is blank, because parseDelim then returns nulls. A value with one
        	// token, like "5", makes parseDelim throw NoSuchElementException.
        	results[0] = isNull(parseDelim(class_1, "-", 2)[0]) ? "1" : parseDelim(class_1, "-", 2)[0]; 
        	results[1] = isNull(parseDelim(class_1, "-", 2)[1]) ? "10" : parseDelim(class_1, "-", 2)[1]; 
        	results[2] = isNull(parseDelim(class_2, "-", 2)[0]) ? "11" : parseDelim(class_2, "-", 2)[0];
        	results[3] = isNull(parseDelim(class_2, "-", 2)[1]) ? "20" : parseDelim(class_2, "-", 2)[1];
        	results[4] = isNull(parseDelim(class_3, "-", 2)[0]) ? "21" : parseDelim(class_3, "-", 2)[0];
        	results[5] = isNull(parseDelim(class_3, "-", 2)[1]) ? "30" : parseDelim(class_3, "-", 2)[1];
        	
        	for (int i = 0; i < results.length; i++) 
        	{
        		logger.debug(results[i]);
        	}

        	return results;
        }
    }
	
	/**
	 * Takes the first cnt tokens of str; StringTokenizer treats each character of delim as a
	 * separator and skips empty tokens, so "3--7" gives "3","7". Extra tokens are ignored.
	 */
	public static String[] parseDelim(String str, String delim, int cnt) 
    {
    	String[] results = new String[cnt]; 
    	
    	// A blank or null input yields an array of cnt nulls rather than throwing.
    	if (isNull(str)) 
    	{
    		logger.error("Param is null...");
    		
    		
    		return results;
    	}
    	
    	StringTokenizer st = new StringTokenizer(str, delim);
    	
    	for (int i = 0; i < cnt; i++) 
    	{
    		// Throws NoSuchElementException when str has fewer than cnt tokens.
    		results[i] = st.nextToken();
    	}
    	

        return results;

    }
	
	/**
	 * True for null, empty, or whitespace-only strings.
	 */
	public static boolean isNull(String str) 
    {
    	if (str == null || str.trim().equals("")) 
        {
            return true;
        }
    	
    	return false;
    }
	
}
