/*
 * Marks the DAO type for all-document treatment statistics under the shared statistic DAO
 * contract.
 */
package com.hs.gw.statistics.dao;

public interface AllDocTreatDAOIF extends StatisticDAOIF {
}
