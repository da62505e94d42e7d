/*
 * Adds no methods, so implementers supply only StatisticDAOIF's list and serialize methods.
 */
package com.hs.gw.statistics.dao;

public interface PosApprCountDAOIF extends StatisticDAOIF{
}
