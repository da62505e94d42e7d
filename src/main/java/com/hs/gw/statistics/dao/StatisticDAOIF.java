/*
 * Contract for statistics DAOs: filling a result list from a query description and writing results
 * through a PrinterIF, both returning an int.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.util.ArrayList;

public interface StatisticDAOIF {

    public int getStatisticList(TManagerIF tm,StatisticQueryInfo qinfo, ArrayList aStatisticListInfo);
    public int serialize(PrinterIF pIf,TManagerIF tm,StatisticQueryInfo qinfo);
}
