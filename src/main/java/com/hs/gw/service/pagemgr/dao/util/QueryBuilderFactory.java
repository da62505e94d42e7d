/*
 * Creates the query builder for a list by application ID, loading a class whose name is
 * g_CLS_PATH_QUERYBUILDER followed by the ID. A static block preloads the classes for a fixed set
 * of IDs into g_APPLID_TO_BUILDERCLASS. getQueryBuilder looks there first, then falls back to
 * loading the class and caching it. Each call returns a new builder instance, or null when the
 * class cannot be loaded or created.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class QueryBuilderFactory 
{
	static Logger logger = Logger.getLogger(QueryBuilderFactory.class);
	
	/**
	 * For example, ID 1010 loads com.hs.gw.service.pagemgr.dao.util.custom.ExQueryBuilder1010.
	 */
	static String g_CLS_PATH_QUERYBUILDER = "com.hs.gw.service.pagemgr.dao.util.custom.ExQueryBuilder";
	static HashMap g_APPLID_TO_BUILDERCLASS = null;
	static boolean g_Initialized = false;
	
	static 
	{
		// 미리 로드해 둘 목록 응용ID
		int[] setOfListAPPLID = { 
			1010, 1020, 1030, 1040,
			2010, 2020,
			3010, 3020,
			4010, 4020, 4030,
			5010, 5020,
			6010, 6020, 6030,
			7010, 7040,
			8010, 8020, 8030, 8040, 8050, 8060,
			8100, 8101, 8102, 8103, 8104, 8105, 8106, 8107, 8108, 8109, 8110,
			8200, 8201, 8202, 8203, 8204, 8205, 8206, 8207, 8208, 8209, 8210,
			9000, 9001, 9004,
			10010,
			11010, 11020, 11030, 11040, 11050, 11060, 11070, 11080, 11090, 11100, 11210
		}; 
		
		ClassLoader g_cl = Thread.currentThread().getContextClassLoader();
		if(null != g_cl) 
		{
			if(null == g_APPLID_TO_BUILDERCLASS) {
				g_APPLID_TO_BUILDERCLASS = new HashMap();	
			}
			
			try {
				for(int i = 0; i < setOfListAPPLID.length; i++) {
					// One failed load ends the loop in the catch, so g_Initialized stays false
					// while the classes already put remain in the map.
					g_APPLID_TO_BUILDERCLASS.put(new Integer(setOfListAPPLID[i]), g_cl.loadClass(g_CLS_PATH_QUERYBUILDER + String.valueOf(setOfListAPPLID[i]) ) );
				}
				g_Initialized = true;
			} catch(Exception ex) {
				logger.error("[QueryBuilderFactory.STATIC] ERROR : " + ex.getMessage());
			}
		}
		
		setOfListAPPLID = null;
	}
	
	
	
	public static QueryBuilderIF getQueryBuilder(int nApplID)
	{
		QueryBuilderIF builder = null;
		Class aClass = null;
		
		// 초기화된 경우, 미리 로드된 클래스로 빌더를 생성한다.
		if(g_Initialized == true) 
		{
			// Even when initialized, an ID missing from the map or a failed newInstance falls
			// through to loading the class below. When the preload failed, every call goes
			// straight there.
			synchronized(QueryBuilderFactory.class) {
				aClass = (Class)g_APPLID_TO_BUILDERCLASS.get(new Integer(nApplID));
			}
			if(null != aClass) 
			{
				try {
					builder = (QueryBuilderIF)aClass.newInstance();
				} catch(Exception ex) {
					logger.error("[QueryBuilder.getQueryBuilder] g_init == true ; Error : " + ex.getMessage());
					builder = null;
				}
				
				if(null != builder)
					return builder;
			}
		} 
		
		synchronized(QueryBuilderFactory.class) {
			if(null == g_APPLID_TO_BUILDERCLASS) 
				g_APPLID_TO_BUILDERCLASS = new HashMap();	
		}
		
		// 그 외에는 ClassLoader로 클래스를 로드해서 생성하고 맵에 등록한다.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if(null != cl) 
		{
			try {
				// A loaded class is cached for later lookups. On any exception, or with no context
				// class loader, null is returned.
				aClass = cl.loadClass(g_CLS_PATH_QUERYBUILDER + String.valueOf(nApplID));
				builder = (QueryBuilderIF)aClass.newInstance();
				synchronized(QueryBuilderFactory.class) {
					g_APPLID_TO_BUILDERCLASS.put(new Integer(nApplID), aClass);
				}
			} catch(Exception ex) {
				logger.error("[QueryBuilder.getQueryBuilder()] g_init == false ; Error : " + ex.getMessage());
				builder = null;
			}
		}
		
		return builder;
	}
	
}
