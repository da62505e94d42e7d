/*
 * Pages lists through a PageDAOIF shared by all instances. getList supplies a default transaction
 * manager and has the ListInfo pick its query builder. It then dispatches on return type and list
 * mode: paged objects take three DAO queries (ID list, data list, count), all objects take one,
 * and file output streams the full result to li.szPrintFile. Results come back in ListInfo fields
 * and as an int code where 0 means success.
 */
package com.hs.gw.service.pagemgr.ctrl;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class PageIDListImpl implements PageIF,FldrConst,PageConst {
	static Logger logger = Logger.getLogger( PageIDListImpl.class );
	/**
	 * Static, so it is resolved once when the class loads and is used by every instance.
	 */
	static PageDAOIF pageDAO = DAOFactory.getDAOFactory().getPageDAO();
	
	/**
	 * Iterator를 사용하여 리스트를 생성하는 경우 사용되는 메소드
	 */
	public int getList( ListInfo li, TManagerIF tm ) {
		// Stays 3000 when the return type or list mode matches no branch, so such input is logged
		// as a failure.
		int rc = 3000;
		
		// getList(ListInfo) passes null, which lands here and takes the TManagerFactory instance.
		if( null == tm )
		    tm = TManagerFactory.getInstance();
		// Sets li.builder, which the DAO's getQueryBuilder then reuses instead of deciding again.
		li.decideQueryBuilder(); 
		if (logger.isDebugEnabled()) logger.debug( "[PageIDListImpl] getList() : li.cReturnType=" + li.cReturnType + " li.cListMode=" + li.cListMode );
		if( li.cReturnType == PG_RETURN_OBJECTS  ) {
			if( li.cListMode == PG_MODE_NORMAL ) 
				rc = getListObjs ( li, tm );
			else if( li.cListMode == PG_MODE_ALL )
				rc = getListObjsAll( li, tm );
		} else if( li.cReturnType == PG_RETURN_FILELINK  ) 
			rc = getListFile( li, tm );

		if( rc != 0)
			logger.error( "[PAGE] (getList) getList Fail ListMode(" + li.cListMode + "), ReturnMode(" + li.cReturnType + ")" );
		return rc;
	}

	public int getList( ListInfo li ) {
		return this.getList( li, null );
	}
	
	/**
	 * 원 결재 정보를 DB에서 읽어온다
	 */
	public int getOrgApprInfo( ApprovalInfo apprvalInfo
			                 , TManagerIF tm
			                 , ApprovalInfo orgApprovalInfo ) {
		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList aParm = new ArrayList();
		
		String approvalID = null;
		String orgApprovalID = null;
		
		// Loads the approval whose ID is the given approval's hsOrgApprID into orgApprovalInfo and
		// returns that call's code.
		rc = ApprUtil.getApprovalInfoFromDB( tm, apprvalInfo.hsOrgApprID, orgApprovalInfo );
		
		return rc;
	}
	
	public int getListObjsAll( ListInfo listInfo, TManagerIF tm ) {
		int rc = 3000;

		/*
		 * 리스트 전부 가져오기 작업 : Ansi SQL 검색
		 */
		rc = pageDAO.getList( listInfo, PG_SELMODE_ALL, tm );
		if( rc != 0 ) {
			logger.error( "[PAGE] getList(PG_SELMODE_ALL) Fail" );
			return rc;
		}
		
		// Every row is loaded at once, so the page count and the total both equal the list size;
		// for example, 42 rows gives 42 and 42.
		listInfo.nCurPageObjCnt = listInfo.aObjList.size();
		listInfo.nTotalNum = listInfo.aObjList.size();
		
		return rc;
	}
	
	
    public int getListObjs( ListInfo listInfo, TManagerIF tm ) {
        int rc = 0;

        /*
         * fetchIDList 작업 : Ansi SQL 검색
         */
        rc = pageDAO.getList( listInfo, PG_SELMODE_IDLIST, tm );
        if( rc != 0 ) {
            logger.error( "[PAGE] getIDList Fail" );
            return rc;
        }

        /*
         * 헤더 정보 가져오기 작업
         */
        rc = pageDAO.getList( listInfo, PG_SELMODE_DATALIST, tm );
        if( rc != 0 ) {
            logger.error( "[PAGE] getHeaderList Fail" );
            return rc;
        } else {
        	// Runs after the ID-list query has narrowed the data query to this page, so the list
        	// size is the number of objects on the current page.
        	listInfo.nCurPageObjCnt = listInfo.aObjList.size();
        
        }

        /*
         * 총건수 가져오기 작업 : 최초 호출시에만 조회하고,
         * 이후 마지막 페이지 이후를 조회하면 현재 페이지 건수로 총건수를 다시 계산한다
         */
        if( listInfo.isFirstCall ) {
	        rc = pageDAO.getList( listInfo, PG_SELMODE_COUNT, tm );
	        if( rc != 0 ) {
	            logger.error( "[PAGE] getCount Fail" );
	            return rc;
	        }
        } else if( listInfo.nCurPage >= (float)listInfo.nTotalNum / listInfo.nNumPerPage ) {
        	// When a later call reaches or passes the last page by the stored total, the total is
        	// rebuilt from the full earlier pages plus this page. Example: a stored total of 45 at
        	// 10 per page gives 4.5; page 5 is at least 4.5; with 3 objects on it, the new total
        	// is 5*10-10+3 = 43.
        	listInfo.nTotalNum = listInfo.nCurPage * listInfo.nNumPerPage - listInfo.nNumPerPage + listInfo.nCurPageObjCnt;
        	if (logger.isDebugEnabled()) logger.debug( "[PAGE] Re-Calc nTotlaNum : " + listInfo.nCurPage + " >= " + ((float)listInfo.nTotalNum / listInfo.nNumPerPage ) );
        }

        return rc;
    }

	/**
	 * 리스트 정보를 화일로 출력한다
	 */
	public int getListFile( ListInfo li, TManagerIF tm ) {
		int rc = 3000;
		
		// With no target path, nothing is written and 3000 is returned.
		if( null == li.szPrintFile ) {
			logger.error( "[PAGE] (getPrintList) getUsrTmpFile Fail " );
			return 3000;
		}

		// Creates the directory part of the path, as FileUtils.getPath derives it with '/' as
		// separator, before the file is opened.
		rc = FileUtils.makeDir( FileUtils.getPath( li.szPrintFile, '/' ) );
		if (rc != 0) {
			logger.error( "[PAGE] (getPrintList) cannot make dir " );
			return rc;
		}
        
		File printFile = new File(li.szPrintFile);
		// Removes any earlier file at the path first; the boolean result of delete is ignored.
		printFile.delete();
		
		FileOutputStream out = null;
		try {
			
			out = new FileOutputStream( li.szPrintFile );
			// The DAO writes the whole printed document to out. A nonzero code returns early, and
			// the finally block still closes the stream.
			rc = pageDAO.getPrintList( out, li, tm ); 
			if (rc != 0) {
				logger.error( "[PAGE] (getPrintList) pageDAO.getPrintList Fail " );
				return rc;
			}
			out.flush();
		} catch( FileNotFoundException fnfEx ) {
			logger.error( "[PAGE] (getPrintList) cannot create file[" + li.szPrintFile + "] " + fnfEx.getMessage() );
			// 1000 marks a file that could not be opened; any other exception gives 3000.
			rc = 1000;
		} catch( Exception e ) {
			logger.error( "[PAGE] (getPrintList) Exception : " + e.getMessage() );
			rc = 3000;
		} finally {
			if( null != out ) try{ out.close(); } catch( Exception e ) { }
		}
		
		return rc;
	}
}
