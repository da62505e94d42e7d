/*
 * Marker type grouping average-document-time DAOs under the StatisticDAOIF contract.
 */
package com.hs.gw.statistics.dao;

public interface DocAvgTimeDAOIF extends StatisticDAOIF
{
}
