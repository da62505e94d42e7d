package com.hs.gw;

import com.hs.frmwk.ResourcesUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Static lookups in the JhomsResources bundle. Every getString variant swallows exceptions, so a
 * missing bundle or key returns null.
 */
public class JhomsResourcesUtil {
	
	public static final String JHOMS_ERR = "jhoms.err";
	public static final String JHOMS_ERR_PREFIX = "jhoms.err.";
	
	public static final String resName = "com/hs/gw/JhomsResources"; 

	public static final char DOT = '.';
	
	private static ResourceBundle defBundle = null;
	private static Hashtable locBundles = null;
	
	private JhomsResourcesUtil() {
	}
	
	public static String getString(String key) {
		
		String value = null;		
		try {			
			if (null == defBundle) {
				defBundle = ResourceBundle.getBundle(resName);
			}
			value = defBundle.getString(key);						
		}
		catch (Exception e) {
		}					
		return value;	
	}
	
	public static String getString(Locale locale, String key) {
		
		String value = null;
		ResourceBundle locBundle = null;		
		try {
			// The first call creates the cache and loads the given locale; later calls keep one
			// bundle per Locale. A null locale throws inside the try, so the result is null.
			if (null == locBundles) {
				locBundles = new Hashtable();
				locBundle = ResourceBundle.getBundle(resName, locale);
				if (null != locBundle)
					locBundles.put(locale, locBundle);
			}
			else {
				locBundle = (ResourceBundle)locBundles.get(locale);
				if (null == locBundle) {
					locBundle = ResourceBundle.getBundle(resName, locale);
					if (null != locBundle)
						locBundles.put(locale, locBundle);					
				}
			}
			if (null != locBundle) {
				value = locBundle.getString(key);
			}
			else {
				if (null == defBundle) {
					defBundle = ResourceBundle.getBundle(resName);
				}
				if (null != defBundle) {
					value = defBundle.getString(key);
				}					
			}				
		}
		catch (Exception e) {
		}					
		return value;	
	}

		/**
		 * The key is section + '.' + subKey, e.g. ("mail", "title") reads "mail.title".
		 */
		public static String getString(String section, String subKey) {
		return getString(new StringBuffer(section).append(DOT).append(subKey).toString());
	}
	
	public static String getString(Locale locale, String section, String subKey) {
		return getString(locale, new StringBuffer(section).append(DOT).append(subKey).toString());
	}
	
	/**
	 * Numbers above 999 are read here as "jhoms.err.<n>", e.g. 1005 reads "jhoms.err.1005"; 999
	 * and below go to ResourcesUtil.
	 */
	public static String getErrorString(int errNum) {								 		
		if (errNum > 999) {
			return getString(new StringBuffer(JHOMS_ERR_PREFIX).append(errNum).toString());								
		}
		else {
			return ResourcesUtil.getErrorString(errNum);
		}
	}

	public static String getErrorString(Locale locale, int errNum) {				
		if (errNum > 999) {
			return getString(locale, new StringBuffer(JHOMS_ERR_PREFIX).append(errNum).toString());								
		}
		else {
			return ResourcesUtil.getErrorString(locale, errNum);
		}
	}
	
}
