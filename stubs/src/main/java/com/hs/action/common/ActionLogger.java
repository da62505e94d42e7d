// Stand-in for the absent com.hs.action.common.ActionLogger: writes each action-log line to the
// log4j logger of this class.
package com.hs.action.common;

import org.apache.log4j.Logger;

public class ActionLogger {
	static Logger logger = Logger.getLogger(ActionLogger.class);

	public static void print(String line) {
		logger.info(line);
	}
}
