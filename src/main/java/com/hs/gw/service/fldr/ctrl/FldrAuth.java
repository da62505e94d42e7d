package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.fldr.consts.AuthMap;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrAuthDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * @Class Name : FldrAuth 
 * @Description : 폴더 권한에 관한 처리
 */
public class FldrAuth implements CommonConst, MessageConst,
		FldrConst, FldrAuthConst, FldrCid {

    static Logger logger = Logger.getLogger( FldrAuth.class.getName() );
    
    /**
     * The DAOs are fetched once when the class loads and are shared by every call.
     */
    private static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    private static FldrAuthDAOIF fldrAuthDAO = DAOFactory.getDAOFactory().getFldrAuthDAO();

    /**
     * 지정한 폴더에 지정된 권한을 부여하고, 옵션에 따라 하위폴더에도 부여한다
     * @param int 트리구분 (4: 북마크트리)
     * @param byte 권한 상속 옵션(50, 52: 하위폴더까지 권한 부여)
     * @param ArrayList (FldrAuthInfo) Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int insert(      int nTreeType,
    								byte cInherit,
    								ArrayList aAuth,
    								TManagerIF tm ) {
        logger.info( "->(FldrAuth.insert) " );
        int rc = 0;
        
        FldrAuthInfo fai = new FldrAuthInfo();
        ArrayList aFldrs = null;
        
        //Single Folder Manipulation
        for( int i = 0; i < aAuth.size(); i++ ) {
            // fai is reused for every entry; each pass starts by loading it from the next list
            // element.
            rc = fai.set( (FldrAuthInfo) aAuth.get(i) );
        	// The op type is forced to 0 right after loading. insertSingleAuth then sets 1 for a
        	// new row or 2 for an update.
        	fai.forceOPType( 0 );
        	
            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.insert) set SingleAuth Fail " );
                return rc;
            }
            rc = insertSingleAuth( nTreeType, fai, tm );
            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.insert) insertSingleAuth Fail " );
                return rc;
            }
        
            //to A folder Offsprings
            if( cInherit == 50 || cInherit == 52 ) {
            	// The bookmark-tree check comes after this entry's own auth has been inserted and
            	// executed, so 3000 is returned with that change already in place.
            	if( nTreeType == 4 ) {
            		logger.error( "[FLDR] (FldrAuth.insert) cannot inherit auth in Bookmark Tree " );
            		return 3000;
            	}
            	
            	// A fresh list for each entry keeps one entry's offspring from mixing with the
            	// next's.
            	aFldrs = new ArrayList();
                rc = fldrFindDAO.getOffsprs(    fai.hsFldrID,
                        						new HS_ID( "00000000000000000000" ),
                        						false,
                        						aFldrs,
                        						tm );
                if( rc != 0 ){
                    logger.error( "[FLDR] (FldrAuth.insert) getOffsprs Fail " );
                    return rc;
                }
                
                for( int j = 0; j < aFldrs.size(); j++) {
                    // fai is reloaded from the requested entry for each offspring, so any merge or
                    // bit setting done by the previous insertSingleAuth call is not carried over.
                    fai.set( (FldrAuthInfo) aAuth.get(i) );
                    fai.forceOPType( 0 );
                    fai.hsFldrID.set( (HS_ID) aFldrs.get(j) );
                    rc = insertSingleAuth( nTreeType, fai, tm );
                    if( rc != 0 ) {
                        logger.error( "[FLDR] (FldrAuth.insert) insertSingleAuth to a offspring Fail " );
                        return rc;
                    }
                }
            }
        }
        
        return rc;
    }
    
    /**
     * 단일 폴더에 권한을 부여한다
     * 	not exist : insert + 상위폴더 읽기권한 부여
     * 	exist && preSetFai.cGranter == 51 : 전체 컬럼 update
     * 	exist && fai.cGranter != 49 : 기존권한과 합쳐 update
     * @param int 트리구분 (4: 북마크트리)
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    private static int insertSingleAuth( int nTreeType, FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.insertSingleAuth) [" + fai.hsFldrID.toString() + 
        											"," + fai.hsAuthPerson.toString() +
        												"," + (char) fai.cAuthUnit + "]" );
        int rc = 0;
        FldrAuthInfo preSetFai = new FldrAuthInfo();
        
       	rc = fldrFindDAO.getAuth( fai.hsFldrID, fai.cAuthUnit, fai.hsAuthPerson, preSetFai, tm );
       	
       	logger.debug( "[FLDR] (FldrAuth.insert)"
       					+" fai.cGranter = "+(char) fai.cGranter
       					+" preSetFai.cGranter="+preSetFai.cGranter );
       	
       	// getAuth returning 3202 means no auth exists yet for this folder, unit and person. That
       	// result takes the insert branch below; any other non-zero code is a failure.
       	if( rc != 0 && rc != 3202 ) {
            logger.error( "[FLDR] (FldrAuth.insert) isAuthExist Fail " );
            return rc;
        }
       	
       	//new Auth
        if( rc == 3202 ) {
            fai.setOPType( 1 );
            rc = DMLMaker.setSql( fai, tm );
            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.insert) DMLMaker.setSql Fail");
                return rc;
            }
            
            //해당폴더와 상위폴더에 READ권한을 부여한다
            if( nTreeType != 4 && (fai.cGranter != 52) ) {
	            // This is skipped in the bookmark tree and for granter 52 requests. On delete,
	            // deleteTerminalAuth's ancestor loop does the matching cleanup.
	            rc = fldrAuthDAO.grantParFldrView( fai, tm );
	            if( rc != 0 ) {
	                logger.error("[FLDR] (FldrAuth.insert) grantParFldrView Fail");
	                return rc;
	            }
            }
        }
       	//authorized before
        else {
            //상위폴더권한으로 이미 부여된 폴더권한 update
        	if( preSetFai.cGranter == 51 ) {
        		//전체권한 set bits
        		for( int j = 0; j < 23; j++ ) fai.BITSET( j );
        		// An existing row with granter 51 is overwritten by the new auth without merging
        		// what it held.
        		fai.setOPType( 2 );
                rc = DMLMaker.setSql( fai, tm );
                if( rc != 0 ) {
                    logger.error( "[FLDR] (FldrAuth.insert) DMLMaker.setSql Fail");
                    return rc;
                }
        	}
        	//기존권한과 합쳐서 폴더 권한 update로 처리
        	else if( fai.cGranter != 49 ) {
        		// Any other existing row is merged with the requested auth, unless the request
        		// itself has granter 49. In that case the existing row is left as it is and only
        		// the transaction call below runs.
        		fai.setUnion( preSetFai );
        		//전체권한 set bits
        		for( int j = 0; j < 23; j++ ) fai.BITSET( j );
        		fai.setOPType( 2 );
                rc = DMLMaker.setSql( fai, tm );
                if( rc != 0 ) {
                    logger.error( "[FLDR] (FldrAuth.insert) DMLMaker.setSql Fail");
                    return rc;
                }
        	}
        }

        // This runs once per folder, so each folder's change is executed before the caller moves
        // on to the next folder or offspring, whose getAuth then sees it.
        return tm.exeTransaction( false, true );
    }
    
    /**
     * 원본폴더가 가진 권한을 대상폴더(또는 원본폴더의 하위폴더)에 복사한다
     * @param int 트리구분 (4: 북마크트리)
     * @param HS_ID 원본폴더 Source HS_ID
     * @param HS_ID 복사대상폴더 Target HS_ID
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int copyAuth( int nTreeType,
    							HS_ID hsSrcFldrID,
    							HS_ID hsTgtFldrID,
    								TManagerIF tm ) {
        logger.info( "->(FldrAuth.copy) " );
        int rc = 0;
        
        //북마크트리에서 권한관리할 수 있는 불가능
        if( nTreeType == 4 ) {
        	logger.error( "[FLDR] (copyAuth) cannot manage auth in BOOKMARK tree!! " );
        	return 3000;
        }
        
        /*************** Target Folders Listing ****************/
        ArrayList aFldrs = new ArrayList();
        //단일폴더만 복사하는 경우
        if( hsTgtFldrID != null && !hsTgtFldrID.equals( 0, 0 ) ) {
            aFldrs.add( hsTgtFldrID );
        }
        //원본폴더의 모든 하위폴더로 복사하는 경우
        else {
            // A null or zero target ID means every offspring of the source receives the source's
            // auths. With no offspring, nothing is written.
            rc = fldrFindDAO.getOffsprs(    hsSrcFldrID,
                    						new HS_ID( "00000000000000000000" ),
                    						false,
                    						aFldrs,
                    						tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (copyAuth) getOffsprs Fail " );
                return rc;
            }
        }
        
        /*************** Source Auth Listing ****************/
        ArrayList aAuth = new ArrayList();
        rc = fldrFindDAO.getAuthList(   hsSrcFldrID,
                						(byte) 49,
                						1,
                						aAuth,
                						tm );

        if( rc != 0 ) {
            logger.error("[FLDR] (procFldrInsert) getAuthList Fail");
            return rc;
        }
        
        FldrAuthInfo fai = new FldrAuthInfo();
        //Source set all tranverse
        for( int i = 0; i < aAuth.size(); i++ ) {
            rc = fai.set( (FldrAuthInfo) aAuth.get(i) );
            fai.forceOPType( 0 );
            
            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.copy) set SingleAuth Fail " );
                return rc;
            }
            //cGranter 51 인 권한은 복사하지 않는다
            if( fai.cGranter != 51 ) {
				//targeted new Auth traverse
				for( int j = 0; j < aFldrs.size(); j++ ) {
				    // fai is reloaded from the source auth for each target, so any merge and bit
				    // setting done by insertSingleAuth for the previous target is not carried over.
				    fai.set( (FldrAuthInfo) aAuth.get(i) );
				    fai.forceOPType( 0 );
				    fai.hsFldrID.set( (HS_ID) aFldrs.get(j) );
				    rc = insertSingleAuth( nTreeType, fai, tm );
				    if( rc != 0 ) {
				        logger.error( "[FLDR] (FldrAuth.insert) insertSingleAuth Fail " );
				        return rc;
				    }
				}
            }
        }

        return tm.exeTransaction( false, true );
    	
    }

    /**
     * 지정된 권한들을 해당폴더에서 삭제한다
     * ( 하위폴더까지의 상속 삭제는 지원하지 않는다 )
     * @param int 트리구분 (4: 북마크트리)
     * @param byte 권한 상속 옵션(50, 52: 하위폴더까지 - 미지원)
     * @param ArrayList (FldrAuthInfo) Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int delete(      int nTreeType,
									byte cInherit,
									ArrayList aAuth,
									TManagerIF tm ) {
        logger.info( "->(FldrAuth.delete) " );
        int rc = 0;
        
        FldrAuthInfo fai = new FldrAuthInfo();

        for( int i = 0; i < aAuth.size(); i++ ) {
            rc = fai.set( (FldrAuthInfo) aAuth.get(i) );
            fai.forceOPType( 0 );
            
            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.delete) set SingleAuth Fail " );
                return rc;
            }
            //to Offspring folders
            if( cInherit == 50 || cInherit == 52 ) {
            	// This check fails on the first entry, so nothing is deleted when cInherit is 50
            	// or 52. An empty aAuth returns 0 without reaching it.
            	logger.error( "[FLDR] (FldrAuth.delete) delete inherit is not implemnted!!! " );
                return 3000;
            }
            //Current Folder only(default)
            else {
            	rc = deleteSingleAuth( nTreeType, fai, tm );
                if( rc != 0 ) {
                    logger.error( "[FLDR] (FldrAuth.delete) deleteSingleAuth Fail " );
                    return rc;
                }
            }
        }
        
        return rc;
        
    }

    /**
     * insertSingleAuth 의 역 방향
     * Terminal Folder인지에 따라 권한제거방법이 다르게 처리된다
     * 
     * @param int 트리구분 (4: 북마크트리)
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    private static int deleteSingleAuth( int nTreeType, FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.deleteSingleAuth) [" + fai.hsFldrID.toString() +
        												"," + (char) fai.cAuthUnit  +
        													"," + fai.hsAuthPerson.toString()+"]" );
        int rc = 0;
        
        //북마크트리는 별도 삭제 처리
        if( nTreeType == 4 ) {
        	// In the bookmark tree only the row itself is deleted. No terminal check, ancestor
        	// cleanup or bookmark cache update takes place.
        	rc = deleteBookmarkAuth( fai, tm );
        	if( rc != 0 ) {
        		logger.error( "[FLDR] (deleteSingleAuth) deleteBookmarkAuth Fail" );
        	}
        	return rc;
        }
        
        /******************* Terminal Folder Check ********************/
        rc = fldrFindDAO.isTerminalAuth( new HS_ID( "00000000000000000000" ), fai, tm );
        
        //terminal
        if( rc == 7141 ) {
        	// isTerminalAuth returns 7141 for a terminal auth and 7142 for a non-terminal one.
        	// Terminal auths are deleted; non-terminal ones are kept as granter 51 rows.
        	rc = deleteTerminalAuth( fai, tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (deleteSingleAuth) deleteTerminalAuth " );
                return rc;
            }
        }
        //non terminal
        else if( rc == 7142 ) {
        	rc = deleteNonTerminalAuth( fai, tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (deleteSingleAuth) deleteNonTerminalAuth " );
                return rc;
            }
        }
        //fail
        else {
            // Any other result from isTerminalAuth is returned unchanged.
            logger.error( "[FLDR] (deleteSingleAuth) isTerminalAuth Fail" );
            return rc;
        }
        
        // The deletion is executed before the bookmark users are read, so their structure and
        // cache updates come after it.
        rc = tm.exeTransaction( false, true );
        if( rc != 0 ){
            logger.error( "[FLDR] " );
            return rc;
        }
        
        /***************** Bookmark cache check *******************/
        ArrayList aBUsers = new ArrayList();
        rc = fldrFindDAO.getBookmarkUsers( fai.hsFldrID, aBUsers, tm );
        if( rc != 0 ){
            logger.error( "[FLDR] (deleteSingleAuth) getBookmarkUsers Fail " );
            return rc;
        }
        //Bookmark update
        for( int i = 0; i < aBUsers.size(); i++ ) {
            UserNameInfo uni = (UserNameInfo) aBUsers.get(i);
            // For each bookmark user the structure update runs before the offspring cache update.
            // A failure stops the loop, and later users are not updated.
            rc = FldrStr.procAuthDelete( uni.hsUserID, uni.hsDeptID, fai.hsFldrID, tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (deleteSingleAuth) FldrStr.procAuthDelete Fail " );
                return rc;
            }
        
            //Cache update
            rc = FldrOffs.procAuthDelete( uni.hsUserID, uni.hsDeptID, fai.hsFldrID, tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (deleteSingleAuth) FldrOffs.procAuthDelete Fail " );
                return rc;
            }
        }

        return rc;
    }

    /**
     * Terminal 폴더의 권한을 삭제(DELETE)하고
     * 상위폴더들에서 해당 권한자의 하위폴더 읽기권한을 정리한다
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    private static int deleteTerminalAuth( FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.deleteTerminalAuth) [" + fai.hsFldrID.toString() +
														"," + (char) fai.cAuthUnit  +
														"," + fai.hsAuthPerson.toString()+"]" );
        int rc = 0;
        
        /*********** Delete auth of the folder *****/                        
        fai.setOPType( 3 );
        rc = DMLMaker.setSql( fai, tm );
        if( rc != 0 ){
            logger.error("[FLDR] (deleteTerminalAuth) DMLMaker.setSql Fail");
            return rc;
        }
        
        //ancestor traverse
        ArrayList aParFldrs = new ArrayList();
        // Ancestors are listed only after the delete has been queued. Each ancestor then loses
        // this person's view grant for lower folders.
        rc = fldrFindDAO.getAncestors(    new HS_ID( "00000000000000000000" ),
        									fai.hsFldrID,
        									2,
        									false,
        									false,
        									aParFldrs,
        									tm );
        if( rc != 0 ){
            logger.error( "[FLDR] (deleteSingleAuth) getAncestors Fail" );
            return rc;
        }
        
        for( int i = 0; i < aParFldrs.size(); i++ ) {
            rc = fldrAuthDAO.deleteLowFldrViewAuthOfAncestor( (HS_ID) aParFldrs.get(i), fai, tm );
            if( rc != 0 ){
                logger.error( "[FLDR] (deleteSingleAuth) deleteLowFldrViewAuthOfAncestor Fail " );
                return rc;
            }
        }

        return rc;
    }

    /**
     * 하위폴더에 권한이 남아있는 경우 삭제 대신
     * 해당 권한을 cGranter 51 로 바꾸어 update 처리한다
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
    */
    private static int deleteNonTerminalAuth( FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.deleteNonTerminalAuth) []" );
        int rc = 0;

        //make fai
        FldrAuthInfo faiTmp = new FldrAuthInfo();
        
        faiTmp.setOPType( 2 );
        // Instead of a delete, the row is rewritten with granter 51 and all bits set, because
        // descendant folders still hold auth. insertSingleAuth later overwrites such rows
        // completely, and copyAuth never copies them.
        faiTmp.set(     fai.hsFldrID, (byte) 51,
        				fai.cAuthUnit, fai.hsAuthPerson, 3 );

        //전체권한 set bits
        for( int i = 0; i < 23; i++ ) faiTmp.BITSET( i );
        
        rc = DMLMaker.setSql( faiTmp, tm );
        if( rc != 0 ){
            logger.error("[FLDR] (deleteNonTerminalAuth) DMLMaker.setSql Fail");
            return rc;
        }
        
        return rc;
    }
    
    /**
     * 북마크폴더의 권한을 삭제한다
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
    */
    private static int deleteBookmarkAuth( FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.deleteBookmarkAuth) [" + fai.hsFldrID.toString() +
														"," + (char) fai.cAuthUnit  +
														"," + fai.hsAuthPerson.toString()+"]" );
        int rc = 3000;
        
        fai.setOPType( 3 );
        rc = DMLMaker.setSql( fai, tm );
        if( rc != 0 ){
            logger.error("[FLDR] (deleteTerminalAuth) DMLMaker.setSql Fail");
            return rc;
        }
        
        return rc;
    }
    
    
    /**
     * 서비스별 기본권한을 지정된 폴더에 부여한다
     * @param HS_ID 사용자 HS_ID
     * @param HS_ID 부서 HS_ID
     * @param int 트리구분 (4: 북마크트리)
     * @param HS_ID 처리대상폴더 HS_ID
     * @param int 서비스 구분 ID
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int insertDefaultAuth( HS_ID hsUserID,
											HS_ID hsDeptID,
											int nTreeType,
											HS_ID hsFldrID,
											int nApplID,
											TManagerIF tm ) {
        logger.info( "->(FldrAuth.insertDefaultAuth) " );
        int rc = 0;

        //Create standard auth set
        ArrayList aAuth = new ArrayList();
        // Default auths are passed to insert with 49, so they land only on the given folder, never
        // on its offspring.
        rc = getDefaultAuthSet( hsUserID, hsDeptID, hsFldrID, nApplID, aAuth, tm );
        if( rc != 0 ) {
            logger.error("[FLDR] (insertDefaultAuth) getDefaultAuthSet Fail");
            return rc;
        }
        
        //insert
        return insert( nTreeType, (byte) 49, aAuth, tm );

    }
    
    /**
     * 폴더생성 관련 권한처리
     * 권한모드에 따라 기본권한 부여 및/또는 상위폴더 권한 복사를 한다
     * @param FldrMngInfo 폴더데이터 관리 정보(사용자 HS_ID, 부서 HS_ID 포함)
     * @param FldrInfo 폴더기본정보
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int procFldrInsert( FldrMngInfo fmi, FldrInfo fldrInfo, TManagerIF tm ) {
        logger.info( "->(FldrAuth.procFldrInsert) " );
        int rc = 0;
        
        //북마크 등록시 폴더타입(50)이 아니면 권한부여를 처리하지 않는다
        if( fmi.isBookmark() && fldrInfo.cFldrType != 50 ) {
        	// A bookmark whose folder type isn't 50 gets no auth, and 0 is returned.
        	if(logger.isDebugEnabled()) logger.debug( "[FLDR] (FldrAuth.procFldrInsert) enroll bookmark. no auth inserted " );
        	return rc;
        }
        
        /***************************** Def Auth *******************************/
        if( fmi.cAuthMode == 51 || fmi.cAuthMode == 52 ) {

            // Auth mode 51 applies the defaults only, 50 copies the parent's auths only, and 52
            // does both, defaults first. copyAuth then merges into rows the defaults created.
            // Other modes grant nothing.
            rc = insertDefaultAuth( fmi.hsUserID,
            							fmi.hsDeptID,
            							fmi.nTreeType,
            							fldrInfo.hsFldrID,
            							fldrInfo.ulApplID,
            							tm );
            if( rc != 0 ) {
                logger.error( "[FLDR] (procFldrInsert) insertDefaultAuth Fail" );
                return rc;
            }
        }
        
        /******************************* Inherit Auth **********************************/

        if( fmi.cAuthMode == 50 || fmi.cAuthMode == 52 ) {
            
            // Passing the new folder as the target limits the copy to that one folder rather than
            // the parent's offspring.
            rc = copyAuth( fmi.nTreeType, fldrInfo.hsParFldrID, fldrInfo.hsFldrID, tm );
            if( rc != 0 ) {
                logger.error( "[FLDR] (procFldrInsert) copyAuth Fail" );
                return rc;
            }
        }
        
        return rc;
    }
   
    /**
     * 폴더삭제 관련 권한처리
     * @param FldrMngInfo 폴더데이터 관리 정보(사용자 HS_ID, 부서 HS_ID 포함)
     * @param FldrInfo 폴더기본정보
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int procFldrDelete( FldrMngInfo fmi, FldrInfo fldrInfo, TManagerIF tm ) {
        logger.info( "->(FldrAuth.procFldrDelete) [" + fmi.toString()+"]" );
        int rc = 0;
        
        //폴더 권한목록 조회
        ArrayList aAuth = new ArrayList();
        rc = fldrFindDAO.getAuthList( fldrInfo.hsFldrID, (byte) 49, 1, aAuth, tm );
        if( rc != 0 ) {
            logger.error( "[FLDR] (procFldrDelete) fldrFindDAO.getAuth Fail" );
            return rc;
        }
        if(logger.isDebugEnabled()) {
        	for( int i=0; i < aAuth.size(); i++) {
            	FldrAuthInfo ai = (FldrAuthInfo) aAuth.get(i);
            	logger.debug( "(procFldrDel) Auth["+i+"] : "
            						+ai.hsFldrID+", "+ai.hsAuthPerson );
            }
        }
        
        return delete( fmi.nTreeType, (byte) 49, aAuth, tm );
    }

    /**
     * 폴더이동 전 이동대상 폴더의 권한목록을 aAuth 에 담고(이동후 재입력용)
     * 해당 권한들을 삭제한다
     * 
     * @param FldrMngInfo 폴더데이터 관리 정보(사용자 HS_ID, 부서 HS_ID 포함)
     * @param FldrInfo 폴더기본정보
     * @param ArrayList (FldrAuthInfo) Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int procBeforeFldrMove( FldrMngInfo fmi, FldrInfo fldrInfo,  ArrayList aAuth, TManagerIF tm ) {
        logger.info( "->(FldrAuth.procBeforeFldrMove) []" );
        // aAuth is an output here. It is filled with 50 passed to getAuthList, unlike the 49 used
        // in procFldrDelete, and the same list must reach procAfterFldrMove for the auths to be
        // restored.
        int rc = 0;
        
        //북마크는 처리하지 않음
        if( fmi.isBookmark() ) return rc;
        
        //get authorities
        rc = fldrFindDAO.getAuthList( fldrInfo.hsFldrID, (byte) 50, 1, aAuth, tm );
        if( rc != 0 ) {
            logger.error( "[FLDR] (procBeforeFldrMove) getAuthListOfSubTree Fail " );
            return rc;
        }
        
        if(logger.isDebugEnabled()) {
        	for( int i=0; i < aAuth.size(); i++) {
            	FldrAuthInfo ai = (FldrAuthInfo) aAuth.get(i);
            	logger.debug( "(beforeMove) Auth["+i+"] : "
            						+ai.hsFldrID+", "+ai.hsAuthPerson );
            }
        }
        
        //delete listed authorities
        return delete( fmi.nTreeType, (byte) 49, aAuth, tm );
    }

    /**
     * 폴더이동 후 이동전 조회한 권한목록을 다시 입력한다
     * ( beforemove의 역 )
     * 
     * @param FldrMngInfo 폴더데이터 관리 정보(사용자 HS_ID, 부서 HS_ID 포함)
     * @param ArrayList (FldrAuthInfo) Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int procAfterFldrMove( FldrMngInfo fmi, ArrayList aAuth, TManagerIF tm ) {
        logger.info( "->(FldrAuth.procAfterFldrMove) []" );
        // Entries keep the folder IDs read before the move and are reinserted without inheritance.
        int rc = 0;
        
        //북마크는 처리하지 않음
        if( fmi.isBookmark() ) return rc;
        
        if(logger.isDebugEnabled()) {
        	for( int i=0; i < aAuth.size(); i++) {
            	FldrAuthInfo ai = (FldrAuthInfo) aAuth.get(i);
            	logger.debug( "(afterMove) Auth["+i+"] : "
            						+ai.hsFldrID+", "+ai.hsAuthPerson );
            }
        }
        
        //re-apply to the target folder;
        return insert( fmi.nTreeType, (byte) 49, aAuth, tm );
    }

    /**
     * 서비스 ID별 기본 권한셋을 조회하여
     * 대상폴더와 권한대상자를 지정한 권한목록을 만든다
     * @param HS_ID 사용자 HS_ID
     * @param HS_ID 부서 HS_ID
     * @param HS_ID 폴더 HS_ID 
     * @param int 서비스 구분 ID
     * @param ArrayList Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int getDefaultAuthSet(  HS_ID hsUserID,
    										HS_ID hsDeptID,
    										HS_ID hsFldrID,
		    								int nApplID,
    											ArrayList aAuth,
    												TManagerIF tm ) {
        logger.info( "->(FldrAuth.getDefaultAuthSet) ["
        											+ hsUserID.toString()
        											+","+hsDeptID.toString()+"]" );
        
        int rc = 0;
        
        ArrayList authSet = null;
        
        authSet = AuthMap.getAuthSet( nApplID ); 
        // An application whose auth set is null or empty returns 3000 before anything is added to
        // aAuth.
        if( authSet == null ) {
        	logger.error("[FLDR] (getDefaultAuthSet) authSet is null : ApplID("+nApplID+")");
            return 3000;
        }
        else if( authSet.size() == 0 ) {
        	logger.error("[FLDR] (getDefaultAuthSet) authSet is not defined : ApplID("+nApplID+")" );
            return 3000;
        }
        
        FldrAuthInfo fai = null;
        AuthData ad = null;
        
        //Loop : each authset
        for( int i = 0; i < authSet.size(); i++ ) {
            ad = (AuthData) authSet.get(i);
            // A new object is needed for each entry because aAuth keeps the reference. Reusing one
            // would leave every element equal to the last. It starts from the AuthData template
            // and then gets the target folder.
            fai = new FldrAuthInfo( ad.fldrAuthInfo );
            fai.hsFldrID.set( hsFldrID );
            //set fai
            rc = getAuthPerson( hsUserID, hsDeptID, ad.nGrpType, fai, tm );
            // On failure, aAuth keeps the entries added before this one.
            if( rc != 0 ) {
                logger.error( "[FLDR] (getDefaultAuthSet) setAuth Fail " );
                return rc;
            }
            //fai one push
            aAuth.add( fai );
        }
        
        return 0;
    }

    /**
     * 그룹권한 세팅, 지정한 그룹의 권한자 아이디를 설정한다
	 * @param HS_ID 사용자 HS_ID
	 * @param HS_ID 부서 HS_ID 
	 * @param int 그룹타입(nGrpType/10 으로 구분)
	 * @param HS_ID 결과값(Granter ID)
	 * @return int ErrorCode
     */
    public static int getGrpAuthPerson( HS_ID hsUserID,
    										HS_ID hsDeptID,
    											int nGrpType,
    												HS_ID hsAuthPerson ) {
        
        int rc = 0;

        // Integer division picks the tens digit. nGrpType 12 gives 1 and takes the department ID
        // as ulSupID; 25 gives 2 and sets it to 0; 37 gives 3 and takes the user ID. Values below
        // 10, negatives included, and values from 40 up return 3000.
        switch( nGrpType/10 ) {
	        case 1: 	//hsDeptID
        		hsAuthPerson.ulSupID = hsDeptID.ulID; break;
	        case 2: 		//none
        		hsAuthPerson.ulSupID = 0; break;
	        case 3: 	//hsUserID
        		hsAuthPerson.ulSupID = hsUserID.ulID; break;
            default:
                logger.error( "[FLDR] (getGrpAuthPerson) Unknown Group Type : ("+nGrpType+")" );
                return 3000;
        }
        // ulID always holds the full group type, e.g. 12, not the tens digit. On an unknown type
        // the method returns before this line, so hsAuthPerson is left unchanged.
        hsAuthPerson.ulID = nGrpType;
        
        return rc;
    }
    
    /**
     * 권한의 부여대상자를 정의한다
     * @param HS_ID 사용자 HS_ID
     * @param HS_ID 부서 HS_ID
     * @param int 그룹타입(nGrpType/10 으로 구분)
     * @param FldrAuthInfo 폴더권한
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int getAuthPerson( HS_ID hsUserID,
    									HS_ID hsDeptID,
    										int nGrpType,
    											FldrAuthInfo fai,
    												TManagerIF tm ) {
        
        int rc = 0;
        
        //enroll HS_ID of Target
        switch( fai.cAuthUnit ) {
	        // Unit 49 grants to everyone with person (0, 0). Unit 52 is the only one that uses
	        // nGrpType, and any other unit returns 3000.
	        case 49: 		//all
	        	fai.hsAuthPerson.set( 0, 0 );
	            break;
	        case 50: 		//hsDeptID
	        	fai.hsAuthPerson.set( hsDeptID );
	            break;
	        case 51: 		//hsUserID
	        	fai.hsAuthPerson.set( hsUserID );
	            break;
	        case 52: 		//group
	            rc = getGrpAuthPerson( hsUserID, hsDeptID, nGrpType, fai.hsAuthPerson );
	            if( rc != 0 ) {
	                logger.error( "[FLDR] (setAuthPerson) getGrpAuthPerson Fail");
	                return rc;
	            }
	            break;
	        default:
	            logger.error( "[FLDR] (setAuthPerson) Unknown OwnerType "); 
	            return 3000;
        }
        
        return rc;
    }

    
    /**
     * 권한 수정
     * @param int 트리구분 (4: 북마크트리)
     * @param byte 권한 상속 옵션
     * @param ArrayList (FldrAuthInfo) Array of AuthSet
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
     */
    public static int update(	int nTreeType,
    							byte cInherit,
    							ArrayList aAuth,
    							TManagerIF tm ) {
        logger.info( "->(FldrAuth.update) " );
        int rc = 0;
        
        FldrAuthInfo fai = new FldrAuthInfo();

        for( int i = 0; i < aAuth.size(); i++ ) {
            rc = fai.set( (FldrAuthInfo) aAuth.get(i) );
            // Every entry is forced to op type 2, so this path only updates rows; a missing row is
            // not inserted.
            fai.forceOPType( 2 );

            if( rc != 0 ) {
                logger.error( "[FLDR] (FldrAuth.update) set SingleAuth Fail " );
                return rc;
            }
            
            	rc = DMLMaker.setSql( fai, tm );
                if( rc != 0 ) {
                    logger.error( "[FLDR] (FldrAuth.update) updateSingleAuth Fail " );
                    return rc;
                }
        }
        
        return rc;
        
    }
    
    /**
     * Don't use
     * 단일 폴더 권한수정
     * @param int 트리구분 (4: 북마크트리)
     * @param FldrAuthInfo fai Folder Authority Info
     * @param TManagerIF TransactionManager
     * @return int ErrorCode
    */
    private static int updateSingleAuth( int nTreeType, FldrAuthInfo fai, TManagerIF tm ) {
        logger.info( "->(FldrAuth.updateSingleAuth) [" + fai.hsFldrID.toString() +
														"," + (char) fai.cFldrView  +
														"," + fai.hsAuthPerson.toString()+"]" );
        int rc = 0;
        
        rc = fldrAuthDAO.updateFldrView( fai, tm );
        if( rc != 0 ) {
            logger.error( "[FLDR] (updateSingleAuth) updateSingleAuth error " );
            return rc;
        }

        rc = tm.exeTransaction( false, true );
        if( rc != 0 ){
            logger.error( "[FLDR] updateSingleAuth" );
            return rc;
        }
        
        return rc;
    }
}
