/*
 * Creates HOX parser handlers of the AI, CI, EI and EXD kinds. getFactory lazily builds one shared
 * factory, and its constructor resolves each handler class once into static fields. newParser then
 * instantiates the class that matches a type code or the runtime type of an info object, and binds
 * that object with setInfo. Whenever reflective loading or creation throws, the code falls back to
 * a class literal or to direct construction with new.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.common.BizObj;

import org.apache.log4j.Logger;

public class HOXParserFactory {

	static Logger logger = Logger.getLogger(HOXParserFactory.class);

	public static final String HOXPARSER_FACTORY_PROP_KEY = "com.hs.gw.service.xml.hox.HOXParserFactory";
	public static final String HOX2AI_PARSER_PROP_KEY = "com.hs.gw.service.xml.hox.HOX2AIHandler";
	public static final String HOX2CI_PARSER_PROP_KEY = "com.hs.gw.service.xml.hox.HOX2CIHandler";
	public static final String HOX2EI_PARSER_PROP_KEY = "com.hs.gw.service.xml.hox.HOX2EIHandler";
	public static final String HOX2EXD_PARSER_PROP_KEY = "com.hs.gw.service.xml.hox.HOX2EXDHandler";

	/**
	 * The class getFactory instantiates; it is resolved once through the context class loader.
	 */
	private static Class defaultFactory =  null;
	
	/**
	 * Handler classes shared by every factory instance; the first constructor call fills them in.
	 */
	private static Class Hox2AIClass = null;
	private static Class Hox2CIClass = null;
	private static Class Hox2EIClass = null;
	private static Class Hox2EXDClass = null;
	
	/**
	 * The shared instance that getFactory returns once it has been created.
	 */
	private static HOXParserFactory factory = null;
	
	/**
	 * This static variant skips the cached classes. Code 2 gives a CI handler, 3 gives an EI
	 * handler, and any other code, such as 0 or 7, gives an AI handler. No code yields an EXD
	 * handler, and no info object is bound.
	 */
	public static HOXParser newInstance(int nType) {
		HOXParser parser = null;

		switch (nType) {
		case 2:
			parser = new HOX2CIHandler();
			break;
		case 3:
			parser = new HOX2EIHandler();
			break;
		default:
			parser = new HOX2AIHandler();
			break;
		}
		
		return parser;
	}
	
	public HOXParserFactory() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		
		// Resolved only while the field is still null; if loading throws, the class literal is
		// used instead.
		if ( null == Hox2AIClass ) {
			try {
				Hox2AIClass = cl.loadClass(HOX2AIHandler.class.getName());
			} catch (Exception ex) {
			}
			if ( null == Hox2AIClass ) {
				Hox2AIClass = HOX2AIHandler.class;
			} 
		}
		
		if ( null == Hox2CIClass ) {
			try {
				Hox2CIClass = cl.loadClass(HOX2CIHandler.class.getName());
			} catch (Exception ex) {
			}
			if ( null == Hox2CIClass ) {
				Hox2CIClass = HOX2CIHandler.class;
			} 
		}
		
		if ( null == Hox2EIClass ) {
			try {
				Hox2EIClass = cl.loadClass(HOX2EIHandler.class.getName());
			} catch (Exception ex) {
			}
			if ( null == Hox2EIClass ) {
				Hox2EIClass = HOX2EIHandler.class;
			} 
		}
		
		if ( null == Hox2EXDClass ) {
			try {
				Hox2EXDClass = Class.forName(HOX2EXDHandler.class.getName());
			} catch (Exception ex) {
			}
			if ( null == Hox2EXDClass ) {
				Hox2EIClass = HOX2EXDHandler.class;
			} 
		}
	}
	
	
	public static HOXParserFactory getFactory() {

		ClassLoader cl = Thread.currentThread().getContextClassLoader();

		// Resolved once; if the lookup fails, this class itself is used.
		if (null == defaultFactory) {
			try {
				defaultFactory = cl.loadClass(HOXParserFactory.class.getName());
			} catch (ClassNotFoundException e) {

			}
			if (null == defaultFactory) {
				defaultFactory = HOXParserFactory.class;
			}
		}

		if (null == factory) {
			try {
				// Reflective creation runs the constructor above; if it throws, that constructor
				// is called directly.
				factory = (HOXParserFactory) defaultFactory.newInstance();
			} catch (Exception e) {
				factory = new HOXParserFactory();
			}
		}

		return factory;
	}

	/**
	 * Always yields an AI handler with no info object bound.
	 */
	public HOXParser newParser() {

		HOXParser parser = null;

		try {
			parser = (HOXParser) Hox2AIClass.newInstance();
		} catch (Exception e) {
			parser = new HOX2AIHandler();
		}

		return parser;
	}
	
	public HOXParser newParser(int nType) {
		HOXParser parser = null;

		try {
			switch (nType) {
			case 2:
				parser = (HOXParser) Hox2CIClass.newInstance();
				break;
			case 3:
				parser = (HOXParser) Hox2EIClass.newInstance();
				break;
			default:
				parser = (HOXParser) Hox2AIClass.newInstance();
				break;
			}
		} catch (Exception e) {
			// Reflection failed, so the same type code picks a handler built with new; for
			// example, nType 3 still gives an EI handler.
			switch (nType) {
			case 2:
				parser = new HOX2CIHandler();
				break;
			case 3:
				parser = new HOX2EIHandler();
				break;
			default:
				parser = new HOX2AIHandler();
				break;
			}
		}
		
		return parser;
	}

	/**
	 * Picks the handler from the runtime type of targetInfo and binds it with setInfo. An unknown
	 * type gets an AI handler with nothing bound, and so does null; both cases log an error.
	 */
	public HOXParser newParser(BizObj targetInfo) {
		HOXParser parser = null;

		if ( null != targetInfo ) {
			try {
				if ( targetInfo instanceof ApprovalInfo ) {
					parser = (HOXParser) Hox2AIClass.newInstance();
					parser.setInfo((ApprovalInfo)targetInfo);
				}
				else if ( targetInfo instanceof ContentInfoList ) {
					parser = (HOXParser) Hox2CIClass.newInstance();
					parser.setInfo((ContentInfoList)targetInfo);
				}
				else if ( targetInfo instanceof ExamInfo ) {
					parser = (HOXParser) Hox2EIClass.newInstance();
					parser.setInfo((ExamInfo)targetInfo);
				}
				else if ( targetInfo instanceof ExaminerDetailInfo ) {
					parser = (HOXParser) Hox2EXDClass.newInstance();
					parser.setInfo((ExaminerDetailInfo)targetInfo);
				}
				else {
					parser = (HOXParser) Hox2AIClass.newInstance();
					logger.error("[HOXParserFactory.newParser(BizObj)] Invalid Info. Type");
				}
			} catch (Exception e) {
				// Reached when creation or setInfo throws; the handler is rebuilt with new and
				// setInfo is called again on it.
				if ( targetInfo instanceof ApprovalInfo ) {
					parser = new HOX2AIHandler();
					parser.setInfo((ApprovalInfo)targetInfo);
				}
				else if ( targetInfo instanceof ContentInfoList ) {
					parser = new HOX2CIHandler();
					parser.setInfo((ContentInfoList)targetInfo);
				}
				else if ( targetInfo instanceof ExamInfo ) {
					parser = new HOX2EIHandler();
					parser.setInfo((ExamInfo)targetInfo);
				}
				else if ( targetInfo instanceof ExaminerDetailInfo ) {
					parser = new HOX2EXDHandler();
					parser.setInfo((ExaminerDetailInfo)targetInfo);
				}
				else {
					parser = new HOX2AIHandler();
					logger.error("[HOXParserFactory.newParser(BizObj)] Invalid Info. Type");
				}
			}	
		}
		else {
			parser = new HOX2AIHandler();
			logger.error("[HOXParserFactory.newParser(BizObj)] Null Info.");
		}
		
		return parser;
	}
}
