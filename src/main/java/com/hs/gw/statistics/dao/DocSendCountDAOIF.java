package com.hs.gw.statistics.dao;

/**
 * 보낼문서 처리 건수 명세서
 *
 */
public interface DocSendCountDAOIF  extends StatisticDAOIF
{
}
