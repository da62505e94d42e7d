package com.hs.gw.util.cache;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 *  HiP(Enterprise JHIP) 에서 사용하는 Cache 관련 데이타 갱신을 담당한다.
 *  OrgObject 의 변화에 의한 폴더 Tree Cache 갱신 관련 Class 이다.
 */
public class CacheRefresh
{
	int cacheType;
	HS_ID cacheOwner;

	String cacheDir;
	private boolean B_CACHE_USE = false;	//Tree 관련 Cache 활용 관련

	static Logger logger = Logger.getLogger(CacheRefresh.class);

	/**
	 * The cache switch and directory are read once here, so property changes take effect only in a
	 * new instance.
	 */
	public CacheRefresh(int cacheType, HS_ID cacheOwner)
	{
		this.cacheType = cacheType;
		this.cacheOwner = cacheOwner;

		PropUtils putils;

		putils = new PropUtils();
		cacheDir = putils.getProperty("jhoms.htdocs.tmpdir", "/user/jhoms/hip/htdocs/tmp");
		int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
		// Only the value 1 enables caching; a missing property defaults to 0 and every delete
		// becomes a no-op.
		B_CACHE_USE = (1 == useTreeCache);
	}

	/**
	 * Changes only the type and owner; the switch and directory keep their constructor values.
	 */
	public void set(int cacheType, HS_ID cacheOwner)
	{
		this.cacheType = cacheType;
		this.cacheOwner = cacheOwner;
	}

	public void deleteFldrTreeCache()
	{
		if(B_CACHE_USE)
		{
			try
			{
				if(cacheOwner.isUserID())
				{
					//사용자의 폴더 Tree 를 새로 생성해야 하는 경우
					deleteUserFldrTreeCache(cacheOwner);
				}
				else if(cacheOwner.isDeptID())
				{
					//부서 관련 데이타의 변형으로 소속원들의 폴더 Tree 를 새로 생성해야 하는 경우
					deleteDeptFldrTreeCache(cacheOwner);
				}
				else if(cacheOwner.isRootID())
				{
					//전체 조직 관련 데이타의 변형으로 모든 조직원들의 Tree 를 새로 생성해야 하는 경우
					//운영상 메뉴얼을 통한 처리를 권장
				}
			}
			catch(Exception e)
			{
				// Errors are logged and swallowed, so callers never see a cache refresh failure.
				logger.error("[CacheRefresh]deleteFldrTreeCache error", e);
			}
		}
	}

	private void deleteUserFldrTreeCache(HS_ID userID)
		throws Exception
	{
		File file;
		// The path is cacheDir/<owner id printed with '_'>/cache.
		file = new File(cacheDir+"/"+userID.toString('_')+"/cache");
		try
		{
			// Removal errors are ignored so that one member's failure does not stop the department
			// loop.
			HDFile.remove(file);
		}
		catch(Exception e)
		{}
	}

	private void deleteDeptFldrTreeCache(HS_ID deptID)
		throws Exception
	{
		TManagerIF tm = TManagerFactory.getInstance();
		List users = new ArrayList();
		OrgFindDAOIF orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
		orgfind.getUserList(tm, (short)1, deptID, users);
		User user;
		for(Iterator it=users.iterator(); it.hasNext();)
		{
			user = (User)it.next();
			deleteUserFldrTreeCache(user.hsID);
		}
	}
}
