package com.hs.gw;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * SQL text and message patterns come from the JhomsSqlResources bundle, loaded once when the class
 * initializes.
 */
public class JhomsSqlResourcesUtil {
	
	static Logger logger = Logger.getLogger(JhomsSqlResourcesUtil.class);
	
	public static final String resName = "com/hs/gw/JhomsSqlResources"; 

	private static ResourceBundle sqlBundle = null;
	private static Hashtable msgFmtTable = new Hashtable();
	
	static {
		
		// A load failure is only logged and sqlBundle stays null. Every later getString then
		// throws inside its try, logs the error and returns null.
		try {
			sqlBundle = ResourceBundle.getBundle(resName);
			// At debug level the whole bundle is logged key by key, once, at class load.
			if (logger.isDebugEnabled()) {
				logger.debug("[JhomsSqlResources] properties list starts........................");
				Enumeration keys = sqlBundle.getKeys();
				while (keys.hasMoreElements()) {
					String key = (String)keys.nextElement();
					String value = sqlBundle.getString(key);
					logger.debug(new StringBuffer().append("").append(key).append(": ").append(value).toString());
				}				
				logger.debug("[JhomsSqlResources] properties list ends........................");
			}
		}
		catch (Exception e) {
			// The stack trace is attached only when debug is on; otherwise only the message is
			// logged.
			if (logger.isEnabledFor(Priority.ERROR)) {
				if (logger.isDebugEnabled()) {
					logger.error(new StringBuffer().append("Cannot load sql properties: ").append(e.getMessage()).toString(), e);
				}
				else {
					logger.error(new StringBuffer().append("Cannot load sql properties: ").append(e.getMessage()).toString());
				}
			}
		}		
	}
	
	private JhomsSqlResourcesUtil() {
	}
	
	public static String getString(String key) {
		
		String value = null;		
		try {			
			value = sqlBundle.getString(key);
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[JhomsSqlResourcesUtil] key: ").append(key).append(", value: ").append(value).toString());
			}
		}
		catch (Exception e) {
			if (logger.isEnabledFor(Priority.ERROR)) {
				if (logger.isDebugEnabled()) {
					logger.error(new StringBuffer().append("Cannot query property named ").append(key).append(": ").append(e.getMessage()).toString(), e);
				}
				else {
					logger.error(new StringBuffer().append("Cannot query property named ").append(key).append(": ").append(e.getMessage()).toString());
				}
			}
		}					
		return value;	
	}
	
	public static String getString(Class clazz, String constName) {
		
		// The key is the fully qualified class name, '.', then constName, e.g. com.hs.gw.Foo with
		// "SELECT" gives "com.hs.gw.Foo.SELECT".
		String key = new StringBuffer(clazz.getName()).append('.').append(constName).toString();		
		return getString(key);	
	}
	
	public static String formatString(String key, Object[] arg) {
		
		String value = null;
		if (null != key) {
			try {			
				String formatString = getString(key);
				// Compiled formats are cached by pattern text, so keys that share a pattern share
				// one instance. A missing key makes this lookup throw, which is logged and yields
				// null.
				MessageFormat msgFmt = (MessageFormat)msgFmtTable.get(formatString);				
				if (null == msgFmt) {
					msgFmt = new MessageFormat(formatString);
					msgFmtTable.put(formatString, msgFmt);
				}
				// Numeric arguments take locale grouping, e.g. Integer 1234 fills {0} as "1,234",
				// so pass numbers meant for SQL as strings.
				value = msgFmt.format(arg);								
			}
			catch (Exception e) {
				if (logger.isEnabledFor(Priority.ERROR)) {
					if (logger.isDebugEnabled()) {
						logger.error(new StringBuffer().append("Cannot formatString property named ").append(key).append(": ").append(e.getMessage()).toString(), e);
					}
					else {
						logger.error(new StringBuffer().append("Cannot formatString property named ").append(key).append(": ").append(e.getMessage()).toString());
					}
				}
			}
		}
		return value;	
	}

		public static String formatString(Class clazz, String constName, Object[] arg) {
		
		String key = new StringBuffer(clazz.getName()).append('.').append(constName).toString();		
		return formatString(key, arg);	
	}
	
}
