/*
 * Two void calls take an input ObjectHolder and report through a ReturnCode and another
 * ObjectHolder.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;

public interface StatisticsMsgIF {
	
	public void getStatistics ( ObjectHolder ohQueryInfo, ReturnCode retCode, ObjectHolder ohResult );
	public void actionLogPrint(ObjectHolder holder,ObjectHolder obj, ReturnCode retCode);

}
