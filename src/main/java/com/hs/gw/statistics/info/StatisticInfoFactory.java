/*
 * Maps statistic type codes to new info objects, and the configured database type to a query
 * generator. When a code has no mapping, both static methods log an error and return null, so
 * callers must check the result. The private constructor keeps the class from being created from
 * outside.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.statistics.dao.AnsiPosApprCountDAO;
import com.hs.gw.statistics.dao.AnsiQueryGenerator;
import com.hs.gw.statistics.dao.InformixQueryGenerator;
import com.hs.gw.statistics.dao.QueryGeneratorIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;

import java.util.List;

import org.apache.log4j.Logger;

public class StatisticInfoFactory {
  static org.apache.log4j.Logger logger = Logger.getLogger( StatisticInfoFactory.class );

  private static StatisticInfoFactory instance = new StatisticInfoFactory();

  private StatisticInfoFactory() {;}

  /**
   * Returns the ANSI position-approval DAO for the given department IDs, without looking at the
   * database type.
   */
  public static StatisticDAOIF getPosApprCountDAO( List deptIDs ) {
    return new AnsiPosApprCountDAO ( deptIDs );
  }



  public static AbstractStatisticInfo instantiate( StatisticQueryInfo qinfo ) {
	  AbstractStatisticInfo info = null;

	  // Codes 106 and 304 both produce ElecApprUseInfo. Only code 302 takes data from qinfo: its
	  // approvalTypes list, which GeneralDocInfo sorts and uses to choose columns.
	  switch( qinfo.getStatisticType() ) {
	
	case 101:
		info = new ApprElecCountInfo();
		break;
	case 102:
		info = new PosApprCountInfo();
		break;
	case 103:
		info = new DocSendCountInfo();
		break;
	case 104:
		info = new DocRecCountInfo();
		break;
	case 105:
		info = new DocAvgTimeInfo();
		break;
	case 106:
		info = new ElecApprUseInfo();
		break;
	case 107:
		info = new ElecDocTreatInfo();
		break;
	case 108:
		info = new AllDocTreatInfo();
		break;

	case 301:
		info = new InternalDocInfo();
		break;
	case 302:
		info = new GeneralDocInfo( qinfo.approvalTypes );
		break;
	
	case 303:
		info = new ElecApprUseImpossbleInfo();
		break;
	case 304:
		info = new ElecApprUseInfo();
		break;
	case 305:
		info = new Elec305ApprUseInfo();
		break;
	case 306:
		info = new ElecPossbleInfo();
		break;
	case 307:
		info = new Elec307Info();
		break;
	case 308:
		info = new Elec308Info();
		break;
	case 401:
		info = new Elec401Info();
		break;
	case 402:
		info = new Elec402Info();
		break;
	
	default:
	    // An unknown code, for example 200, reaches here and leaves info null.
	    logger.error( "[StatisticInfoFactory] such [" + qinfo.nStatisticType + "] is not supported here.." );
	}
	return info;
  }

  // Chooses the query generator by the configured database type code.
  public static QueryGeneratorIF instantiateQueryGenerator() {
	QueryGeneratorIF queryGenerator = null;
    // Only codes 1 and 3 produce a generator; any other code leaves the result null.
    switch( DAOUtil.getDatabaseType() ) {
      case 1: queryGenerator = new AnsiQueryGenerator(); break;
      case 3:
	  queryGenerator = new InformixQueryGenerator(); break;
      default: logger.error( "can not instantiate QueryGenerator......" );
    }

    return queryGenerator;
  }
}
