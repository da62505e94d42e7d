/*
 * Runs paging queries over JDBC through a transaction manager. Both entry points take the query
 * builder stored on the ListInfo, deciding it if unset, and let it write the SQL and bind values
 * for a select mode. The values are bound in order and the query executed. getList hands the
 * ResultSet to the builder's fetch, while getPrintList renders rows through a printer into an
 * output stream. Once a statement is obtained, finally dumps the SQL and closes rs and pstmt
 * through tm.closeConnection; the return code is 0 on success.
 */
package com.hs.gw.service.pagemgr.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.common.publish.PrinterFactory;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.pagemgr.dao.util.QueryBuilderIF;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiPageDAO implements PageDAOIF,FldrConst,PageConst {

	static Logger logger = Logger.getLogger( AnsiPageDAO.class );

	/**
	 * nSelMode(int) : paging을 위한 mode
	 * - 1 : 전체 카운트
	 * - 2 : id list 가져오기
	 * - 3 : 데이터 리스트 가져오기
	 * - 4 : 리스트 전부 가져오기
	 */
	public int getList( ListInfo listInfo,
			int nSelMode,
			TManagerIF tm ) {
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList aParm = new ArrayList();
		QueryBuilderIF builder = null;
		
		/*
		 * Fetch IDList 작업 : Ansi SQL 설정
		 */
		builder = getQueryBuilder( listInfo );
		// The builder appends SQL to sbSql and bind values to aParm. The order of aParm must match
		// the placeholders, because setSQLParameters binds them by position.
		rc = builder.getListSQL( nSelMode, sbSql, aParm );
		if( rc != 0 ) {
			logger.error( "[PAGE] setSQLForGetList Fail" );
			return rc;
		}
		
		// A null statement returns 3000 before the try, so nothing is dumped or closed for this
		// call.
		pstmt = tm.getPreparedStatement( sbSql.toString() );
		if (null == pstmt) {
			logger.error("[FLDR] (getList) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			/* Fetch IDList 작업 : PSTMT 바인딩 변수 설정 */
			setSQLParameters( pstmt, aParm );			
			
			rs = pstmt.executeQuery();

			/* 검색 결과 fetch */
			rc = builder.fetch( nSelMode, rs );
			// A nonzero fetch code returns at once, but the finally block still dumps the SQL and
			// closes rs and pstmt.
			if( rc != 0 ) {
				logger.error( "[PAGE] fetchIDList Fail" );
				return rc;
			}
		} catch( SQLException sqlEx ) {
			// Database errors are encoded as 20000 plus the vendor error code; for example, vendor
			// code 942 yields 20942.
			rc = 20000 + sqlEx.getErrorCode(); // DB Process Error
			EL.DisplayErrorCode(rc, "SQLException occurred."
					+ "(" + sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")",
					"[AnsiPageDAO.getList]", sqlEx);
		} finally {
			DAOUtil.dumpSQL(logger, "getList", sbSql.toString(), aParm);
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}

	/**
	 * Paging에서 print에 의한 출력시 사용됨
	 */
	public int getPrintList(OutputStream out, ListInfo listInfo,
			TManagerIF tm) {
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList aParm = new ArrayList();
		PrintWriter pw = null;
		QueryBuilderIF builder = null;
		
		builder = getQueryBuilder( listInfo );

		if (logger.isDebugEnabled()) logger.debug( "[AnsiPageDAO] getPrintList() - START : ListInfo.nApplID=" + listInfo.nApplID );
		// Printing always uses PG_SELMODE_ALL, so it reads every matching row whatever the page
		// settings.
		rc = builder.getListSQL( PG_SELMODE_ALL, sbSql, aParm );
		if( rc != 0 ) {
			logger.error( "[PAGE] getPrintList :  setSQLForGetList() Fail " );
			return rc;
		}

		// C. PSTMT 설정
		pstmt = tm.getPreparedStatement( sbSql.toString() );
		if (null == pstmt) {
			logger.error("[FLDR] (getPrintList) getPreparedStatement() Fail ");
			return 3000;
		}
		try {
			/* 1. PSTMT 바인드 변수 설정 */
			setSQLParameters( pstmt, aParm);

			/* Ansi SQL 검색 */
			rs = pstmt.executeQuery();
			pw = new PrintWriter( out );
			// Printer type 2 writes through pw, which wraps the caller's stream; pw is only
			// flushed here, and the caller closes the stream.
			PrinterIF printer = PrinterFactory.getPrinter(2, pw);

			/* print doc */
			printer.openDoc();
			printer.openHead();
			printer.closeHead();
			printer.openBody();

			// For nApplID 11080 or 11100, each row is printed with a sequence number that starts
			// at 1 and rises by one per row.
			if( listInfo.nApplID == 11080 || listInfo.nApplID == 11100 ) {
				int nSequence = 1;

				builder.print(printer, PG_PRINTMODE_TITLE, null, 0 );
				printer.openBlock(PrinterIF.PRINT_OPT_BORDER);
				builder.print(printer, PG_PRINTMODE_HEADER, null, 0 );

				// Stops at the first nonzero print code; the block and the document are still
				// closed and flushed below.
				while( rs.next() && rc == 0) {
					rc = builder.print(printer, PG_PRINTMODE_OBJECT, rs, nSequence );
					nSequence++;
				}
			} else if( listInfo.nApplID == 7010 && listInfo.isIndexFlag  ) {
				
				// The index form prints title, header and rows with the IDX modes and no sequence
				// argument.
				builder.print(printer, PG_IDXPRINTMODE_TITLE, null );
				printer.openBlock(PrinterIF.PRINT_OPT_BORDER);
				builder.print(printer, PG_IDXPRINTMODE_HEADER, null );

				while( rs.next() && rc == 0 ) {
					rc = builder.print(printer, PG_IDXPRINTMODE_OBJECT, rs );
				}
				
			} else {
				builder.print(printer, PG_PRINTMODE_TITLE, null );
				printer.openBlock(PrinterIF.PRINT_OPT_BORDER);
				builder.print(printer, PG_PRINTMODE_HEADER, null );
				while( rs.next() && rc == 0 ) {
					rc = builder.print(printer, PG_PRINTMODE_OBJECT, rs );
				} // end loop
			}

			if (rc != 0) {
				logger.error( "[PAGE] getPrintList : doPrintList() Fail " );
			}

			/* close print doc */
			printer.closeBlock();
			printer.closeBody();
			printer.closeDoc();

			// Pushes buffered text into out; getListFile then flushes and closes the underlying
			// stream.
			pw.flush();
		} catch( SQLException sqlEx ) {
			logger.error( "[FLDR] (getPrintList) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")" );
			// On an SQLException the printer's open elements are not closed; the code returns
			// after finally has closed rs and pstmt.
			rc = 20000 + sqlEx.getErrorCode(); // DB Process Error
			return rc;
		} finally {
			DAOUtil.dumpSQL(logger, "getPrintList", sbSql.toString(), aParm);
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) logger.debug( "[AnsiPageDAO] getPrintList() - END : rc=" + rc );
		
		return rc;
	}

	protected QueryBuilderIF getQueryBuilder( ListInfo li ) {
		
		// A builder that is already set, for example by decideQueryBuilder in
		// PageIDListImpl.getList, is reused as is.
		if( null != li.builder )
		    return li.builder;
		li.decideQueryBuilder();
		
		return li.builder;
	}
	
	
	protected void setSQLParameters( PreparedStatement pstmt, ArrayList aParm ) throws SQLException {
		
		// JDBC parameter indexes start at 1, hence i + 1. Every value goes through setObject, so
		// the driver maps its type, and subclasses can override this binding.
		for( int i = 0; i < aParm.size(); i++ )
    		pstmt.setObject( i + 1, aParm.get( i ) );
	}
}
