/*
 * Reads conf/fldrcfg.xml under the adjusted JHOMS_HOME path once, when the class loads, and builds
 * folder defaults and permission data from it. The static block parses the file and fills mAuthMap
 * from default-authtypes before any other method can run. That order matters because getAuthData
 * resolves each authlist entry's authtype through mAuthMap. initAuthMap and initSysFldrMap fill
 * caller-supplied maps keyed by folder applid from the folder-properties section, and
 * getDefaultFldrSet reads integer lists from default-folders. All methods are static and read the
 * shared elmRoot.
 */
package com.hs.gw.service.fldr.bizproc;

import com.hs.frmwk.util.StringUtils;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.SysFldrInfo;
import com.hs.gw.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class FldrConfigMgr implements FldrConst {
	static Logger logger = Logger.getLogger(FldrConfigMgr.class);

	/**
	 * Static field initializers run in order before the static block below, so this path is set
	 * when the block parses it.
	 */
	public static String szPath = FileUtils.adjustPathname(FileUtils.JHOMS_HOME) + "/conf/fldrcfg.xml";
	public static Element elmRoot = null;

	/**
	 * Maps each default auth type name to its value string; read by getAuthData.
	 */
	public static HashMap mAuthMap = null;

	static {
		elmRoot = getDocumentElement(szPath);
		mAuthMap = new HashMap();

		initDefaultAuthSet(mAuthMap);
	}

	/**
	 * Returns the parsed root, or logs and returns null if the file is missing or cannot be parsed
	 * as euc-kr.
	 */
	public static Element getDocumentElement(String szPath) {
		Parser parser = new ParserImpl();

		try {
			parser.parse(new BufferedInputStream(new FileInputStream(szPath)), "euc-kr");
		} catch (FileNotFoundException e) {
			logger.error("Folder Config File Not Found [" + szPath + "]");
			return null;
		} catch (Exception e) {
			logger.error("fldrcfg.xml parse Exception", e);
			return null;
		}

		return parser.getDocumentElement();
	}

	/**
	 * Finds the first default-folders child whose name equals szSetName and passes its value
	 * attribute to StringUtils.splitAsInteger with a comma separator. Returns null when no child
	 * matches.
	 */
	public static int[] getDefaultFldrSet(String szSetName) {
		int rc = 0;
		int[] aFSDeptGlobal = (int[]) null;
		int[] aFSDeptYear = (int[]) null;

		Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, "default-folders");
		for (int i = 0; i < elmFldrSet.getChildCount(); i++) {
			Element child = elmFldrSet.childAt(i);
			String szName = child.getAttribute("name");
			if (szSetName.equals(szName)) {
				return StringUtils.splitAsInteger(child.getAttribute("value"), ",");
			}
		}
		return null;
	}

	/**
	 * Puts each default-authtypes child's name and value into map, so a repeated name keeps the
	 * later value; always returns 0.
	 */
	public static int initDefaultAuthSet(HashMap map) {
		int rc = 0;

		Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, "default-authtypes");

		for (int i = 0; i < elmFldrSet.getChildCount(); i++) {
			Element child = elmFldrSet.childAt(i);
			String szAuthName = child.getAttribute("name");
			String szAuth = child.getAttribute("value");
			map.put(szAuthName, szAuth);
		}

		return rc;
	}

	/**
	 * For each folder-properties child, collects AuthData for every authlist entry and stores the
	 * list under its integer applid, so a repeated applid replaces the earlier list. Entries that
	 * getAuthData rejects are logged and left out, so a folder can map to an empty list.
	 */
	public static int initAuthMap(HashMap map) {
		int rc = 0;

		Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, "folder-properties");

		for (int i = 0; i < elmFldrSet.getChildCount(); i++) {
			Element elmFldr = elmFldrSet.childAt(i);
			ArrayList aAuthSet = new ArrayList();
			int nApplID = elmFldr.getIntAttribute("applid");

			Element elmAuthList = elmFldr.getChild("authlist");
			for (int j = 0; j < elmAuthList.getChildCount(); j++) {
				Element elmAuth = elmAuthList.childAt(j);
				AuthData ad = getAuthData(elmAuth);

				if (ad != null) {
					aAuthSet.add(ad);
				} else {
					logger.error("[FLDR](initAuthMap) getAuthData Fail [" + elmFldr.getAttribute("name") + "]");
				}
			}
			if (logger.isDebugEnabled()) {
				for (int k = 0; k < aAuthSet.size(); k++) {
					AuthData aad = (AuthData) aAuthSet.get(k);
					logger.debug("AUTH[" + aad.fldrAuthInfo.cAuthUnit + "," + aad.fldrAuthInfo.getAuthString(aad.fldrAuthInfo) + "]");
				}
			}
			map.put(new Integer(nApplID), aAuthSet);
		}

		return rc;
	}

	/**
	 * Turns the unit attribute into a byte code, and grouptype into an int code only when unit is
	 * group; every other unit leaves the group code at 0. An unknown unit or group type is logged
	 * and gives null. An authtype missing from mAuthMap gives a null auth string instead of a
	 * failure.
	 */
	public static AuthData getAuthData(Element elmAuth) {
		String szUnit = elmAuth.getAttribute("unit");
		String szGrpType = elmAuth.getAttribute("grouptype");
		String szAuth = (String) mAuthMap.get(elmAuth.getAttribute("authtype"));

		byte cAuthUnit = 0;
		int nGrpType = 0;

		if ("global".equals(szUnit)) {
			cAuthUnit = 49;
		} else if ("dept".equals(szUnit)) {
			cAuthUnit = 50;
		} else if ("user".equals(szUnit)) {
			cAuthUnit = 51;
		} else if ("group".equals(szUnit)) {
			cAuthUnit = 52;

			if ("root".equals(szGrpType)) {
				nGrpType = 29;
			} else if ("admin".equals(szGrpType)) {
				nGrpType = 15;
			} else if ("docadmin".equals(szGrpType)) {
				nGrpType = 14;
			} else if ("subaladmin".equals(szGrpType)) {
				nGrpType = 11;
			} else if ("scheduleadmin".equals(szGrpType)) {
				nGrpType = 12;
			} else if ("namecardadmin".equals(szGrpType)) {
				nGrpType = 13;
			} else {
				logger.error("ERROR : fldrcfg.xml, Unknown GroupType[" + szGrpType + "]");
				return null;
			}
		} else {
			logger.error("ERROR : fldrcfg.xml, Unknown AuthUnit[" + szUnit + "]");
			return null;
		}

		// The first argument is the same constant for every entry.
		return new AuthData((byte) 49, cAuthUnit, nGrpType, szAuth);
	}

	/**
	 * Stores one SysFldrInfo per folder under its integer applid, after setting each property
	 * element's name/value pair on it. A folder whose property lookup returns null is not stored,
	 * and a repeated applid replaces the earlier entry.
	 */
	public static int initSysFldrMap(HashMap map) {
		int rc = 0;

		Element elmFldrSet = XPathUtil.selectSingleElement(elmRoot, "folder-properties");

		for (int i = 0; i < elmFldrSet.getChildCount(); i++) {
			Element elmFldr = elmFldrSet.childAt(i);

			SysFldrInfo sfi = new SysFldrInfo();

			sfi.szFldrName = elmFldr.getAttribute("name");
			sfi.nApplID = elmFldr.getIntAttribute("applid");

			Element[] fldrProps = elmFldr.getElementsByTagName("property");
			if (fldrProps != null) {
				for (int j = 0; j < fldrProps.length; j++) {
					sfi.setAttr(fldrProps[j].getAttribute("name"), fldrProps[j].getAttribute("value"));
				}

				map.put(new Integer(sfi.nApplID), sfi);
			}
		}

		return rc;
	}
}
