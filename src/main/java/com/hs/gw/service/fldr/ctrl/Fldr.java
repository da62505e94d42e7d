/*
 * Coordinates folder insert, update, delete and move inside a caller-supplied TManagerIF. It
 * chains DMLMaker row writes with the FldrStr, FldrOffs and FldrAuth steps. Each operation reads
 * the FldrMngInfo and FldrInfo held by the instance and returns 0 on success; it stops at the
 * first nonzero code and returns that code unchanged. Insert and move call procMngInfo first, so
 * the view depth and sibling sequence in FldrMngInfo are ready before folder records are filled.
 * When the tree_cache property is 1, each operation ends by clearing folder tree caches for the
 * affected owners and the acting user.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.idmgr.IDConst;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.cache.CacheRefresh;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class Fldr implements CommonConst, FldrConst, IDConst, FldrCid
{
    static Logger logger = Logger.getLogger(Fldr.class);

    /**
     * Shared by every instance; used to list the subtree being moved and to reload a folder's
     * owner for cache clearing.
     */
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    /**
     * fmi carries the acting user, the view parent folder and the computed view position; fldrInfo
     * is the folder being written. Both can be replaced through the setters, and every operation
     * refuses to run while either is null.
     */
    private FldrMngInfo fmi = null;
    private FldrInfo fldrInfo = null;

    /**
     * Starts with empty info objects, so callers fill them or swap them in through the setters
     * before calling an operation.
     */
    public Fldr()
    {
        fmi = new FldrMngInfo();
        fldrInfo = new FldrInfo();
    }

    public Fldr(FldrMngInfo fmi, FldrInfo fi)
    {
        this.fmi = fmi;
        this.fldrInfo = fi;
    }

    public void setFldrMngInfo(FldrMngInfo fldrMngInfo)
    {
        this.fmi = fldrMngInfo;
    }

    public FldrMngInfo getFldrMngInfo()
    {
        return fmi;
    }

    public void setFldrInfo(FldrInfo fldrInfo)
    {
        this.fldrInfo = fldrInfo;
    }

    public FldrInfo getFldrInfo()
    {
        return fldrInfo;
    }

    /**
     * Inserts a folder in this order: position lookup, folder row, structure entry, offset entry,
     * ACL, cache refresh. For a bookmark whose type is not 50 the folder row and ACL are skipped,
     * so fldrInfo.hsFldrID keeps whatever the caller set, and that value is what FldrStr and
     * FldrOffs receive. Returns 7101 when fmi, fldrInfo or tm is null.
     */
    public int insert(TManagerIF tm)
    {
        logger.info("->(Fldr.insert) ");
        
        int rc = 0;
        
        if (this.fmi == null || this.fldrInfo == null || tm == null)
        {
            logger.error("[FLDR] Fldr Class is not initialized for insert");
            rc = 7101;
            return rc;
        }
        
        // Must run before setFldrInfoForInsert, which copies fmi.uwViewDepth and fmi.ulViewSibSeq
        // into the new row.
        rc = this.procMngInfo(tm);
        if (rc != 0)
        {
            logger.error("[FLDR] ERR>> insert.procMngInfo Fail");
            return rc;
        }
        
        // 북마크가 아니거나 폴더타입이 50인 경우에만 HS_FLDR에 등록한다.
        if ( !fmi.isBookmark() || fldrInfo.cFldrType == 50 )
        {
            // Generates hsFldrID here; the later FldrStr, FldrOffs and FldrAuth calls read it from
            // fldrInfo.
            this.setFldrInfoForInsert(fldrInfo);
            // Op type 1 is the value insert passes; update and move pass 2, and delete passes 3.
            fldrInfo.setOPType(1);
            rc = DMLMaker.setSql(fldrInfo, tm);
            if (rc != 0)
            {
                logger.error("[FLDR] (insert) DMLMaker.setSql Fail");
                return rc;
            }
        }
        
        // Structure and offset entries are written for every folder, bookmark or not.
        rc = FldrStr.procFldrInsert(fmi, fldrInfo.hsFldrID, fldrInfo.fldrStrInfo, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (insert) FldrStr.procFldrInsert Fail");
            return rc;
        }

        rc = FldrOffs.procFldrInsert(fldrInfo.hsFldrID, fmi.viewParFldrInfo.hsFldrID, fmi.getViewUserID(), tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (insert) FldrOffs.procFldrInsert Fail");
            return rc;
        }
        
        // 북마크가 아니거나 폴더타입이 50인 경우에만 폴더 ACL을 등록한다.
        if ( !fmi.isBookmark() || fldrInfo.cFldrType == 50 )
        {
            rc = FldrAuth.procFldrInsert(fmi, fldrInfo, tm);
            if (rc != 0)
            {
                logger.error("[FLDR] (insert) FldrAuth.procFldrInsert Fail");
                return rc;
            }
        }
        
        // The property defaults to 0, and only the exact value 1 turns on cache clearing.
        PropUtils putils = new PropUtils();
    	int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
    	
    	//트리변경(생성)의 경우 캐시리프레시
    	if( useTreeCache == 1 ){
	    	// Clears the tree cache of the folder owner first, then reuses the same CacheRefresh
	    	// for the acting user in fmi.hsUserID.
	    	CacheRefresh cache = new CacheRefresh(1,fldrInfo.hsOwnerID);
	    	cache.deleteFldrTreeCache();
	    	
	    	cache.set(1,fmi.hsUserID);
	    	cache.deleteFldrTreeCache();
    	}
        return rc;
    }

    /**
     * Rewrites the folder row from the attributes already set on fldrInfo; unlike insert it does
     * not touch structure, offsets or ACL. Returns 7101 when fmi, fldrInfo or tm is null.
     */
    public int update(TManagerIF tm)
    {
        int rc = 0;
        if(logger.isDebugEnabled()) logger.debug("[Fldr]update()");
        if (this.fmi == null || this.fldrInfo == null || tm == null)
        {
            logger.error("[FLDR] Fldr Class is not initialized for update");
            rc = 7101;
            return rc;
        }
        
        // Attribute 19 is stamped with the current HDDate on every update, replacing whatever the
        // caller set.
        fldrInfo.setAttr(19, new HDDate());
        fldrInfo.setOPType(2);
        rc = DMLMaker.setSql(fldrInfo, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (update) DMLMaker.setSql Fail");
            return rc;
        }

        PropUtils putils = new PropUtils();
    	int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
    	
    	//트리변경(수정)의 경우 캐시리프레시
    	if( useTreeCache == 1 ){
	    	CacheRefresh cache = new CacheRefresh(1,fldrInfo.hsOwnerID);
	    	cache.deleteFldrTreeCache();
	    	
	    	cache.set(1,fmi.hsUserID);
	    	cache.deleteFldrTreeCache();
    	}
    	
        return rc;
    }

    /**
     * Deletes in the reverse order of insert: deletability check, ACL, structure, offsets, then
     * the folder row. Any nonzero code from isDeletableFldr is returned as is before anything is
     * removed.
     */
    public int delete(TManagerIF tm)
    {
        int rc = 0; 

        if (this.fmi == null || this.fldrInfo == null || tm == null)
        {
            logger.error("[FLDR] (Fldr.delete) Fldr Class is not initialized for delete");
            rc = 7101;
            return rc;
        }

        rc = FldrMngUtil.isDeletableFldr(fmi.getViewUserID(), this.fldrInfo, fmi.isBookmark(), tm);
        if (rc != 0)
        {
            if(logger.isDebugEnabled()) logger.debug("[FLDR] (Fldr.delete) not a Deletable Folder ");
            return rc;
        }
        
        // 북마크가 아니거나 폴더타입이 50인 경우에만 폴더 ACL을 삭제한다.
        if ( !fmi.isBookmark() || fldrInfo.cFldrType == 50 )
        {
            rc = FldrAuth.procFldrDelete(fmi, this.fldrInfo, tm);
            if (rc != 0)
            {
                logger.error("[FLDR] (Fldr.delete) FldrAuth.procFldrDelete Fail");
                return rc;
            }
        }
        
        rc = FldrStr.procFldrDelete(fmi.getViewUserID(), this.fldrInfo.hsFldrID, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.delete) FldrStr.procFldrDelete Fail");
            return rc;
        }
        
        rc = FldrOffs.procFldrDelete(fmi.getViewUserID(),this.fldrInfo.hsFldrID, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.delete) FldrOffs.procFldrDelete Fail");
            return rc;
        }
        
        // 북마크가 아니거나 폴더타입이 50인 경우에만 HS_FLDR에서 삭제한다.
        if ( !fmi.isBookmark() || this.fldrInfo.cFldrType == 50 )
        {
            this.fldrInfo.setOPType(3);
            rc = DMLMaker.setSql(this.fldrInfo, tm);
            if (rc != 0)
            {
                logger.error("[FLDR] (Fldr.delete) DMLMaker.setSql Fail");
                return rc;
            }
        }
        
        PropUtils putils = new PropUtils();
    	int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
    	
    	//트리변경(삭제)의 경우 캐시리프레시
    	if( useTreeCache == 1 ){
    		// Reads the folder by ID into a fresh FldrInfo to find the owner whose cache is
    		// cleared.
    		FldrInfo fi = new FldrInfo();
    		fi.hsFldrID.set(this.fldrInfo.hsFldrID);
        	
    		fldrFindDAO.getFldrInfo(fi,tm);
    		
	    	CacheRefresh cache = new CacheRefresh(1,fi.hsOwnerID);
	    	cache.deleteFldrTreeCache();
	    	
	    	cache.set(1,fmi.hsUserID);
	    	cache.deleteFldrTreeCache();
    	}
    	
        return rc;
    }

    /**
     * Moves the folder subtree rooted at fldrInfo under fmi.viewParFldrInfo. ACL state is captured
     * into aAuth before the move and handed to procAfterFldrMove after structure and offsets are
     * rewritten. A nonzero code from procAfterFldrMove is logged and kept as the result, but the
     * cache refresh still runs.
     */
    public int move(TManagerIF tm)
    {
        int rc = 0;
        ArrayList aMoveFldr = new ArrayList();
        
        if (this.fmi == null || this.fldrInfo == null || tm == null)
        {
            logger.error("[FLDR] Fldr Class is not initialized for move");
            rc = 7101;
            return rc;
        }

        // getMoveFldrList하기전에 FldrAuth.procBeforeFldrMove를 해준다.
        HS_ID hsMoveRootID = new HS_ID(this.fldrInfo.hsFldrID);
        // The root ID is taken before procMngInfo and the other calls, and getMoveFldrList lists
        // the subtree from that root.
        ArrayList aAuth = new ArrayList();
        rc = FldrAuth.procBeforeFldrMove(fmi, this.fldrInfo, aAuth, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.move) procBeforeFldrMove Fail ");
            return rc;
        }
        
        rc = this.procMngInfo(tm);
        if (rc != 0)
        {
            logger.error("[FLDR] ERR>> move.procMngInfo Fail");
            return rc;
        }
        
        // Fills aMoveFldr with the subtree; setFldrInfoForMove and the offset call below treat
        // element 0 as the move root.
        rc = fldrFindDAO.getMoveFldrList(fmi.getViewUserID(), hsMoveRootID, aMoveFldr, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] getMoveFldrList Error");
            return rc;
        }
        
        if ( !fmi.isBookmark() || this.fldrInfo.cFldrType == 50 )
        {
            // Rewrites parent, sibling sequence and depths in memory before each row is written
            // back.
            this.setFldrInfoForMove(fmi, aMoveFldr);
            
            FldrInfo fiToUpdate = null;
            
            for (int i = 0; i < aMoveFldr.size(); i++)
            {
                fiToUpdate = (FldrInfo)aMoveFldr.get(i);

                // 이동하므로 속성 0~21을 모두 업데이트 대상으로 설정한다.
                for (int k = 0; k < 22; k++)
                {
                    fiToUpdate.BITSET(k);
                }
                
                fiToUpdate.setOPType(2);
                rc = DMLMaker.setSql(fiToUpdate, tm);
                if (rc != 0)
                {
                    logger.error("[FLDR] (Fldr.move) DMLMaker.setSql Fail ");
                    return rc;
                }
            }
        }
        
        rc = FldrStr.procFldrMove(fmi, aMoveFldr, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.move) FldrStr.procFldrMove Fail ");
            return rc;
        }
        
        // Passes the structure ID of the first listed folder, the move root, together with the new
        // view parent.
        rc = FldrOffs.procFldrMove(((FldrInfo)aMoveFldr.get(0)).fldrStrInfo.hsFldrID,
                fmi.viewParFldrInfo.hsFldrID, fmi.getViewUserID(), tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.move) FldrOffs.procFldrMove Fail ");
            return rc;
        }
        
        rc = FldrAuth.procAfterFldrMove(fmi, aAuth, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] (Fldr.move) FldrAuth.procAfterFldrMove Fail ");
        }
        
        PropUtils putils = new PropUtils();
    	int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
    	
    	//트리변경(수정)의 경우 캐시리프레시(목적지)
    	if( useTreeCache == 1 ){
    		try{
    		FldrInfo fi = new FldrInfo();
    		// Clears caches for the target folder's owner, the acting user, and the owner of every
    		// moved folder.
    		fi.hsFldrID.set(fmi.hsTgtFldrID);
        	
    		fldrFindDAO.getFldrInfo(fi,tm);
    		
	    	CacheRefresh cache = new CacheRefresh(1,fi.hsOwnerID);
	    	cache.deleteFldrTreeCache();
	    	
	    	cache.set(1,fmi.hsUserID);
	    	cache.deleteFldrTreeCache();
	    	
	    	//출발지 캐시 삭제
	    	Iterator it = aMoveFldr.iterator();
	    	while(it.hasNext()){
	    		FldrInfo fldrinfo = (FldrInfo)it.next();
	    		cache.set(1, fldrinfo.hsOwnerID);
	    		cache.deleteFldrTreeCache();
	    	}
	    	return rc;
    		}catch(Exception e){
    			
    		}
    	}
        
        return rc;
    }

    // 하위계층의 컨테이너 정보(wDepth, PrevID, PrevSibSeq, NextID, NextSibSeq)를 얻어온다
    public int procMngInfo(TManagerIF tm)
    {
        int rc = 0;
        new FldrMngUtil();
        HS_ID hsPrevFldrID = new HS_ID();
        IntHolder ulPrevSibSeq = new IntHolder(0);
        HS_ID hsNextFldrID = new HS_ID();
        IntHolder ulNextSibSeq = new IntHolder(0);

        // 하위계층의 컨테이너 정보(wDepth, PrevID, PrevSibSeq, NextID, NextSibSeq)를 얻어온다
        rc = FldrMngUtil.getLowerModeInfo(this.fmi, hsPrevFldrID, ulPrevSibSeq, hsNextFldrID, ulNextSibSeq, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] ERR>> getLowerModeInfo Fail");
            return rc;
        }

        // Depth is always the view parent's view depth plus one; for example, a parent at view
        // depth 2 gives 3.
        this.fmi.uwViewDepth = (short)(this.fmi.viewParFldrInfo.fldrStrInfo.uwViewDepth + 1);

        rc = FldrMngUtil.setSibSeq(this.fmi, this.fldrInfo.cFldrType, ulPrevSibSeq, ulNextSibSeq, tm);
        if (rc != 0)
        {
            logger.error("[FLDR] ERR>> getSibSeq Fail");
            return rc;
        }

        return rc;
    }

    /**
     * Fills a new row from fmi and must follow procMngInfo. tCreDate gets the current time, while
     * tUpdDate is set to the fixed HDDate(70, 0, 1).
     */
    public void setFldrInfoForInsert(FldrInfo fi)
    {
        // FLDR_ID 생성
        FldrMngUtil.getFldrID(fi.ulApplID, fi.hsFldrID);
        
        fi.hsParFldrID.set(fmi.viewParFldrInfo.hsFldrID);
        fi.uwFldrDepth = fmi.uwViewDepth;
        fi.ulSibSeq = fmi.ulViewSibSeq;
        fi.tCreDate = new HDDate();
        fi.tUpdDate = new HDDate(70, 0, 1);

    }

    /**
     * The list must hold the move root at index 0, followed by its descendants; only the root gets
     * a new parent and sibling sequence.
     */
    public void setFldrInfoForMove(FldrMngInfo fmi, ArrayList aFldrInfo)
    {
        FldrInfo fi = (FldrInfo)aFldrInfo.get(0);
        fi.ulSibSeq = fmi.ulViewSibSeq;
        fi.hsParFldrID.set(fmi.viewParFldrInfo.hsFldrID);

        // 이동되는 폴더트리의 Depth를 Level UP 또는 Level DOWN한다.
        // 이동되는 폴더트리의 최상위 부모폴더의 변경Depth는
        //  -> 이동되는 폴더트리의 최상위 부모폴더의 Depth - (이동되는 폴더트리의 최상위 부모폴더의 부모폴더의 Depth + 1)를 구하고
        // Level Up 이면  [최상위 부모폴더의 Depth - (변경된 최상위 부모폴더의 부모폴더의 Depth + 1)] 을 빼준다.
        // Level Down이면 [최상위 부모폴더의 Depth - (변경된 최상위 부모폴더의 부모폴더의 Depth + 1)] 을 더한다.
        int nMoveRootCurDepth = fi.uwFldrDepth;							//Move Root의 현재 Depth

        // 이동된 폴더트리의 Depth를 Level UP 또는 Level DOWN시키기 위해 Depth의 차이를 구한다.
        int nDepthDiff = nMoveRootCurDepth - (fmi.viewParFldrInfo.uwFldrDepth + 1);

        int nMoveRootTgtDepth = nMoveRootCurDepth - nDepthDiff;			//Move Root의 변경될 Depth

        //이동되는 폴더트리의 Depth를 Level UP 또는 Level DOWN한다.
        for (int i = 0; i < aFldrInfo.size(); i++)
        {
            fi = (FldrInfo)aFldrInfo.get(i);
            // Subtracting the same difference from every folder keeps the relative depths inside
            // the subtree unchanged.
            fi.uwFldrDepth -= nDepthDiff;
        }
    }
}
