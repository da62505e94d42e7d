/*
 * Loads an XML configuration file once, when the class loads, from conf/fmdeploy.xml under the
 * phoenix.home system property, and keeps its root in the shared static elmRoot. getFMRuleInfo is
 * the main entry point: it finds the fmevent elements with a matching name attribute. For each
 * child rule element it calls getFMAggrConditionInfo and getFMAggrActionInfo, which read the
 * rule's fmaggrcondition and fmaggraction children into name/operator/value info objects. The
 * setAttribute overloads write straight onto that shared root, so every instance sees the change.
 */
package com.hs.gw.service.fldr.bizproc;

import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.common.StringMaker;
import com.hs.gw.service.fldr.info.FMActionInfo;
import com.hs.gw.service.fldr.info.FMAggrActionInfo;
import com.hs.gw.service.fldr.info.FMAggrConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrRuleInfo;
import com.hs.gw.service.fldr.info.FMConditionInfo;
import com.hs.gw.service.fldr.info.FMQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMRuleInfo;
import com.hs.gw.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FMDeployXMLMgr {
	static Logger logger = Logger.getLogger(FMDeployXMLMgr.class);
	/**
	 * Shared by all instances and assigned only by the static block, so every instance method
	 * reads or changes this one tree; if loading failed it stays null and every lookup through it
	 * fails.
	 */
	public static Element elmRoot = null;

	static {
		String PHOENIX_HOME = System.getProperty("phoenix.home");
		String FMDEPLOYXML_PATH = StringMaker.concatDirName(PHOENIX_HOME, "/conf/fmdeploy.xml");

		// Runs once per class load, and a null result here is not retried later.
		elmRoot = getDocumentElement(FMDEPLOYXML_PATH);
	}

	public void setAttribute(String attrName, String attrVal) {
		elmRoot.setAttribute(attrName, attrVal);
	}

	public void setAttribute(String attrName, int attrVal) {
		elmRoot.setAttribute(attrName, attrVal);
	}

	public void setAttribute(String attrName, boolean attrVal) {
		elmRoot.setAttribute(attrName, attrVal);
	}

	/**
	 * Parses the file as euc-kr and returns its root element, or logs and returns null if the file
	 * is missing or any parse error occurs. The finally block closes the stream on every path,
	 * including both early returns.
	 */
	public static Element getDocumentElement(String szPath) {
		Parser parser = new ParserImpl();
		BufferedInputStream bis = null;

		try {
			try {
				bis = new BufferedInputStream(new FileInputStream(szPath));
				parser.parse(bis, "euc-kr");
			} catch (FileNotFoundException e) {
				logger.error("FMDeployXMLMgr XML File Not Found [" + szPath + "]");
				return null;
			} catch (Exception e) {
				logger.error("FMDeployXMLMgr XML parse Exception", e);
				return null;
			}
		} finally {
			IOUtils.shutdownStream(bis);
		}
		return parser.getDocumentElement();
	}

	/**
	 * The argument is passed as the selection path evaluated from elmRoot, not used as an
	 * attribute name.
	 */
	public Element getSingleElement(String szAttrName) {
		int rc = 0;
		Element element = XPathUtil.selectSingleElement(elmRoot, szAttrName);

		return element;
	}

	public Element[] getChildElement(Element seedElement) {
		int rc = 0;
		Element[] element = XPathUtil.getChildElements(seedElement);

		return element;
	}

	public String getStringValue(Element element, String szAttrname) {
		int rc = 0;
		String szAttribute = element.getAttribute(szAttrname);

		return szAttribute;
	}

	/**
	 * Throws NumberFormatException when the attribute text is not a decimal integer; for example
	 * "12" gives 12 but "abc" fails.
	 */
	public int getIntValue(Element element, String szAttrname) {
		int rc = 0;
		int iAttribute = Integer.valueOf(element.getAttribute(szAttrname)).intValue();

		return iAttribute;
	}

	public char[] getCharValue(Element element, String szAttrname) {
		int rc = 0;
		char[] chAttribute = element.getAttribute(szAttrname).toCharArray();

		return chAttribute;
	}

	/**
	 * Every fmevent whose name equals szEventName adds its rules to one shared list, so two events
	 * with the same name give a combined list in document order. With no match, the returned
	 * object is new and its rule list is never set.
	 */
	public FMAggrRuleInfo getFMRuleInfo(String szEventName) {
		FMAggrConditionInfo fmAggrConditionInfo = new FMAggrConditionInfo();
		FMAggrActionInfo fmAggrActionInfo = new FMAggrActionInfo();
		FMAggrRuleInfo fmAggrRuleInfo = new FMAggrRuleInfo();
		ArrayList aRuleInfos = new ArrayList();

		Element[] elmEvnetElement = elmRoot.getElementsByTagName("fmevent");
		int iElmEventElementLength = elmEvnetElement.length;

		for (int i = 0; i < iElmEventElementLength; i++) {
			// szEventName must be non-null, because equals is called on it.
			if (szEventName.equals(getStringValue(elmEvnetElement[i], "name"))) {
				// Each direct child of the event is treated as a rule, whatever its tag.
				Element[] elmRuleList = getChildElement(elmEvnetElement[i]);
				int iRuleListSize = elmRuleList.length;
				for (int j = 0; j < iRuleListSize; j++) {
					fmAggrConditionInfo = getFMAggrConditionInfo(elmRuleList[j]);
					fmAggrActionInfo = getFMAggrActionInfo(elmRuleList[j]);
					FMRuleInfo fmRuleInfo = new FMRuleInfo(fmAggrConditionInfo, fmAggrActionInfo);

					aRuleInfos.add(fmRuleInfo);
				}

				fmAggrRuleInfo.setaRuleInfos(aRuleInfos);
			}
		}

		return fmAggrRuleInfo;
	}

	/**
	 * Collects the name, operator and value child texts of every grandchild found under the
	 * fmaggrcondition children of elm. Several fmaggrcondition elements append to the same list,
	 * and each grandchild is expected to have all three children.
	 */
	public FMAggrConditionInfo getFMAggrConditionInfo(Element elm) {
		ArrayList aConditionInfos = new ArrayList();
		Element[] elmAggrConditionList = getChildElement(elm);
		FMAggrConditionInfo fmAggrConditionInfo = new FMAggrConditionInfo();
		int elmAggrConditionListLength = elmAggrConditionList.length;

		for (int i = 0; i < elmAggrConditionListLength; i++) {
			if (elmAggrConditionList[i].getName().equals("fmaggrcondition")) {
				Element[] elmAggConditionInfos = getChildElement(elmAggrConditionList[i]);
				int elmAggConditionInfosLength = elmAggConditionInfos.length;

				for (int j = 0; j < elmAggConditionInfosLength; j++) {
					FMConditionInfo fmConditionInfo = new FMConditionInfo();

					fmConditionInfo.setSzName(elmAggConditionInfos[j].getChild("name").getText());
					fmConditionInfo.setSzOpr(elmAggConditionInfos[j].getChild("operator").getText());
					fmConditionInfo.setSzOprValue(elmAggConditionInfos[j].getChild("value").getText());
					aConditionInfos.add(fmConditionInfo);
				}

				fmAggrConditionInfo.setaFMConditionInfo(aConditionInfos);
			}
		}
		return fmAggrConditionInfo;
	}

	/**
	 * Builds a two-level structure: each child of an fmaggraction element becomes one
	 * FMQueryConditionInfo, holding one FMActionInfo per grandchild. For example, an fmaggraction
	 * whose two children have 3 and 1 grandchildren yields two query conditions holding 3 and 1
	 * actions. The result always wraps a query-condition holder, which stays empty if the rule has
	 * no fmaggraction.
	 */
	public FMAggrActionInfo getFMAggrActionInfo(Element elmRule) {
		ArrayList aActionInfos = new ArrayList();
		ArrayList aAggrQueryConditionInfos = new ArrayList();
		Element[] elmAggrConditionList = getChildElement(elmRule);
		FMAggrActionInfo fmAggrActionInfo = new FMAggrActionInfo();
		FMAggrQueryConditionInfo fmAggrQueryConditionInfo = new FMAggrQueryConditionInfo();
		int elmAggrConditionListLength = elmAggrConditionList.length;

		for (int i = 0; i < elmAggrConditionListLength; i++) {
			if (elmAggrConditionList[i].getName().equals("fmaggraction")) {
				Element[] elmAggrConditionInfos = getChildElement(elmAggrConditionList[i]);
				int queryConditionLength = elmAggrConditionInfos.length;
				for (int j = 0; j < queryConditionLength; j++) {
					FMQueryConditionInfo fmQueryConditionInfo = new FMQueryConditionInfo();
					ArrayList aActionInfos2 = new ArrayList();
					int count = 0;
					Element[] elmAggrQueryConditionInfos = getChildElement(elmAggrConditionInfos[j]);

					// Reads index count before checking the bound, so each query-condition element
					// needs at least one child; the loop stops right after the last index.
					while (true) {
						FMActionInfo fmActionInfo = new FMActionInfo();
						fmActionInfo.setSzName(elmAggrQueryConditionInfos[count].getChild("name").getText());
						fmActionInfo.setSzOpr(elmAggrQueryConditionInfos[count].getChild("operator").getText());
						fmActionInfo.setSzOprValue(elmAggrQueryConditionInfos[count].getChild("value").getText());
						aActionInfos2.add(fmActionInfo);
						if (count == elmAggrQueryConditionInfos.length - 1) {
							break;
						}
						count++;
					}

					fmQueryConditionInfo.setaFMActionfInfos(aActionInfos2);
					aAggrQueryConditionInfos.add(fmQueryConditionInfo);
				}
				// All fmaggraction children of the rule share one list, so their query conditions
				// are concatenated.
				fmAggrQueryConditionInfo.setaFMActionfInfos(aAggrQueryConditionInfos);
			}
		}
		fmAggrActionInfo.setaFMQueryConditionInfos(fmAggrQueryConditionInfo);
		return fmAggrActionInfo;
	}

}
