package com.hs.gw.statistics.dao;

/**
 * 받은문서 처리 건수 명세서
 *
 */
public interface DocRecCountDAOIF extends StatisticDAOIF
{
}
