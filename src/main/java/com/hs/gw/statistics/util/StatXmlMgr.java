/*
 * Looks up statistics SQL in an XML file chosen by the current database type and prepares it for
 * use. getQueryData runs a SAX parse of that file with a MyContentHandler built from a node name
 * and code number, then returns the query value the handler collected. getQueryXml splices a
 * department condition from StatisticUtil into raw SQL text.
 */
package com.hs.gw.statistics.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.statistics.dao.StatisticUtil;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.util.FileUtils;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.SAXException;

public class StatXmlMgr {
	
	static Logger logger = Logger.getLogger(StatXmlMgr.class);

	/**
	 * The path is rebuilt from JHOMS_HOME on each call; any database type other than 3 uses the
	 * Oracle file.
	 */
	private static String getXmlUri() {
		
		String ORACLE_FILE_PATH = FileUtils.adjustPathname(FileUtils.JHOMS_HOME) + "/conf/oracle_stat_sql.xml"; 
        String INFORMIX_FILE_PATH = FileUtils.adjustPathname(FileUtils.JHOMS_HOME) + "/conf/informix_stat_sql.xml";
        
        
        String filePath = null;
        
        
        int dbKind = DAOUtil.getDatabaseType();
        
        // database type 3 selects the Informix SQL file
        filePath = (dbKind == 3) ? INFORMIX_FILE_PATH : ORACLE_FILE_PATH;
        
		logger.debug("XML URI : " + filePath);
		
		return filePath;
	}
	
	/**
	 * Parses the whole file on every call; returns null, after logging, on a SAX or I/O error.
	 */
	public static String getQueryData(String nodeName, String codeNo) {
		QueryData queryData = null;
		String queryValue = null;
		
		try {
			SAXParser saxParser = new SAXParser();
			MyContentHandler myContentHandler = new MyContentHandler(nodeName, codeNo);
			
			saxParser.setContentHandler(myContentHandler);
			saxParser.parse(getXmlUri());
			
			// The handler's result is read only after parse returns, once every element has been
			// seen.
			queryData = myContentHandler.getQueryData();
						
			queryValue = queryData.getQueryValue();
			
		}
		catch(SAXException se) 
		{
			logger.error("SAXException : " + se.getMessage());
		} 
		catch(IOException ioe) 
		{
			logger.error("IOException : " + ioe.getMessage());
		}
		
		return queryValue;
	}
	
	/**
	 * Returns "" for null or empty rawSql; otherwise rawSql must contain '@', since indexOf
	 * returning -1 would make substring(0, -1) throw.
	 */
	public static String getQueryXml(StatisticQueryInfo qi, List deptList, String rawSql) 
	{
		if (rawSql == null || rawSql.length() < 1) 
		{
			logger.error("XML sql has no value");
			return "";
		} 
		else 
		{
			logger.debug("rawSql : " + rawSql);
			// the part from the first '@' to the last '@' is replaced by the department list condition
			StringBuffer sb = new StringBuffer();
			// E.g. "WHERE @DEPT@ AND y" keeps "WHERE ", inserts the converted department list,
			// then appends " AND y".
			sb.append( rawSql.substring(0, rawSql.indexOf("@")) );
			sb.append( StatisticUtil.convertSQL_DeptList(deptList, qi) );
			sb.append( rawSql.substring(rawSql.lastIndexOf("@") + 1, rawSql.length()) );
			
			
			return sb.toString();
		}
	}
}
