/*
 * Each subclass instance takes the TManager from TManagerFactory and registers it with ToolUtils
 * as the data source before its own constructor runs.
 */
package com.hs.gw.common.tools;

import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public abstract class Tool {
	static Logger logger = Logger.getLogger(Tool.class);
	protected TManagerIF tm = null;

	/**
	 * 클래스의 생성자
	 */
	public Tool() {
		tm = TManagerFactory.getInstance();
		ToolUtils.setDataSource(tm);
	}
}
