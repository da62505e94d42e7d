// Stand-in for the absent framework's com.hs.frmwk.ResourcesUtil: framework error texts (numbers up
// to 999) read as "frmwk.err.<n>" from the bundle com/hs/frmwk/FrmwkResources; null when the bundle
// or key is missing, as JhomsResourcesUtil does for its own numbers.
package com.hs.frmwk;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourcesUtil {

	private static final String BUNDLE = "com/hs/frmwk/FrmwkResources";

	public static String getErrorString(int errNum) {
		return getErrorString(Locale.getDefault(), errNum);
	}

	public static String getErrorString(Locale locale, int errNum) {
		try {
			return ResourceBundle.getBundle(BUNDLE, locale).getString("frmwk.err." + errNum);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
