/*
 * Creates one cabinet folder with application id 7020 for each business unit of a processing
 * department, placed under a given parent or, when none is given, under the system folder with
 * application id 7000. createFolders resolves the parent into hsTargetFldrID, then for each unit
 * refills three reused info objects through makeInfo and inserts with createBUCabinetFolder, which
 * also writes the approval folder info through DMLMaker. No check for an existing identical folder
 * is made, and hsTargetFldrID never moves after the parent is set, so every cabinet lands under
 * the same parent. The first failing insert stops the run.
 */
package com.hs.gw.cabinet.fldr.bizproc;

import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.fldr.ctrl.Fldr;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BUCabinetGenerator {
	static Logger logger = Logger.getLogger (BUCabinetGenerator.class);
    
    /**
     * Transaction handle used by every DAO, insert and DMLMaker call.
     */
    protected TManagerIF tm;
    /**
     * Single folder controller reused for every insert; createBUCabinetFolder sets its info before
     * each insert.
     */
    protected Fldr fldrCtrl;
    /**
     * Parent folder id for every cabinet folder; it is set once per createFolders call and copied
     * by makeInfo as the insert target.
     */
    protected HS_ID hsTargetFldrID;
    
   
    public BUCabinetGenerator (TManagerIF tm)
    {
    	this.tm = tm;
    	fldrCtrl = new Fldr ();
    	hsTargetFldrID = new HS_ID ();
    }


    /**
     * Has the business-unit DAO select the department's units without a cabinet folder, then
     * creates those folders under the system folder. A nonzero lookup code is returned as is.
     */
    public int createFolders (HS_ID hsProcDeptID)
    {
        int rc = 0;
        List   lstBizUnitInfo = new ArrayList ();
        BizUnitFindDAOIF bizunitFindDAO = DAOFactory.getDAOFactory ().getBizUnitFindDAO ();

        rc = bizunitFindDAO.filterBizUnitListWhichNOTBUCabinet (tm, hsProcDeptID, lstBizUnitInfo); 
        if (rc == 0)
        {
            rc = createFolders (null, hsProcDeptID, lstBizUnitInfo);
        }
        
        return rc;
    }
    
    
    //------------------------------------------------------------	
	// 업무단위마다 [캐비넷폴더(7020)]를 만든다.
	// 상위폴더ID가 없으면 시스템폴더(7000)를 상위폴더로 쓴다.
	//------------------------------------------------------------
    public int createFolders (HS_ID hsTgtFldrID, HS_ID hsProcDeptID, List lstBizUnitInfo)
    {
        int rc = 0;
        
        // Returns 3000 for a null or null-id department or for a null list. An empty list only
        // resolves the parent and returns that code.
        if ((null == hsProcDeptID) || hsProcDeptID.isNullID() || (null == lstBizUnitInfo))
        {
            logger.error ("[BUCabinetGenerator.createFolders()] NULL PARAMETERS");
            return 3000;
        }

        // A given parent skips the lookup and leaves rc at 0. Otherwise the system folder 7000
        // with year "9999" is looked up, and a nonzero code skips the loop.
        if ((null != hsTgtFldrID) &&!hsTgtFldrID.isNullID())
        {
        	hsTargetFldrID.set (hsTgtFldrID);
        }
        else
        {
            FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory ().getFldrFindDAO();
            rc = fldrFindDAO.getSysFldrID (7000, "9999", hsTargetFldrID, tm);
        }
        if (logger.isDebugEnabled ())
            logger.debug (new StringBuffer ().append ("[BUCabinetGenerator.createFolders()] 'Cabinet Folder(7020)' ID ==> [")
                                             .append (hsTargetFldrID.toString ('.')).append ("]").toString ());
        
        if (rc == 0)
        {
            BizUnitInfo bInfo = null;
            // These objects are created once and refilled for each unit, so fields not assigned by
            // makeInfo carry over between units.
            FldrMngInfo mngInfo = new FldrMngInfo ();
            FldrInfo    fInfo = new FldrInfo ();
            ApprFldrInfo afInfo = new ApprFldrInfo();
	
            int     nInfoCnt = lstBizUnitInfo.size ();
            for (int i=0; i<nInfoCnt; ++i)
            {
                bInfo = (BizUnitInfo)lstBizUnitInfo.get(i);
                makeInfo (mngInfo, fInfo, afInfo, bInfo);
                //==========================================
                //  insert folder info
                //=========================================
                if ((rc = createBUCabinetFolder (mngInfo, fInfo, afInfo)) != 0)
                {
            	logger.error (new StringBuffer ().append ("\n[BUCabinetGenerator.createFolders()] Fail to Insert Cabinet Folder-----------\n")
    									.append ("\t- BizUnitCode\t["  ).append (bInfo.szBizUnitCD  ).append ("]")
    									.append ("\n\t- BizUnitName\t[").append (bInfo.szBizUnitName).append ("]")
    									.append ("\n-----------------------------------------------------------------------------")
    									.toString ());
                    return rc;
                }
            }//end of for
        }
        
        return rc;
    }
    
    
    // 아직 생성하는 폴더가 없으며 항상 성공을 반환한다
    public int createBizUnitFolders (HS_ID hsUserID, List lstBizUnitInfo)
    {
        int rc = 0;
        
        return rc;
    }

    //------------------------------------------------------------	
	// 업무단위 캐비넷폴더(7020)를 만든다.
	//------------------------------------------------------------
    protected int createBUCabinetFolder (FldrMngInfo mngInfo, FldrInfo fInfo, ApprFldrInfo afInfo)
    {
        int rc = 0;
        fldrCtrl.setFldrMngInfo (mngInfo);
        fldrCtrl.setFldrInfo (fInfo);
    
        rc = fldrCtrl.insert (tm);
        if (rc == 0)
        {
		    afInfo.hsFldrID.set (fInfo.hsFldrID);

		    if (logger.isDebugEnabled ())
                logger.debug (new StringBuffer ().append ("[BUCabinetGenerator.createBUCabinetFolder()] new folder id [")
                                                 .append (fInfo.hsFldrID.toString ()).append ("]").toString ());

            afInfo.setOPType (1);
            DMLMaker.setSql(afInfo,tm);
        }
        else
            logger.error ("[BUCabinetGenerator.createBUCabinetFolder()] Fail to fldrCtrl.insert()");
        
        return rc;
    } 
           
    
    /**
     * Fills management, folder and approval info from one unit; it must be called before each
     * createBUCabinetFolder.
     */
    protected void makeInfo (FldrMngInfo infoOUT1, FldrInfo infoOUT2, ApprFldrInfo infoOUT3, BizUnitInfo buInfo)
    {
        makeInfo (infoOUT1, buInfo);
        makeInfo (infoOUT2, buInfo);
        makeInfo (infoOUT3, buInfo);
    }

    protected void makeInfo (FldrMngInfo infoOUT, BizUnitInfo buInfo)
    {
        infoOUT.cMngMode  = 49;
        infoOUT.cPos      = 51;

        // The target is the shared parent id, which is the same for every unit.
        infoOUT.hsTgtFldrID.set (hsTargetFldrID);
        infoOUT.hsDeptID.set (buInfo.hsProcDeptID);
    }

    
    protected void makeInfo (FldrInfo infoOUT, BizUnitInfo buInfo)
    {
        // The folder takes the unit name, application id 7020 and year "9999".
        infoOUT.szFldrName = buInfo.szBizUnitName;
        infoOUT.cFldrType  = 49;
        infoOUT.cOwnerType = 50;
        infoOUT.hsOwnerID.set (buInfo.hsProcDeptID);
        infoOUT.ulApplType = 3;
        infoOUT.ulApplID   = 7020;
        infoOUT.szYear     = "9999";
    }
    
    
    protected void makeInfo (ApprFldrInfo infoOUT, BizUnitInfo buInfo)
    {
        infoOUT.cFilingFlag    = 49;

        infoOUT.szBizUnitCD    = buInfo.szBizUnitCD;

        infoOUT.hsProcDeptID.set (buInfo.hsProcDeptID);
        infoOUT.szProcDeptName = buInfo.szProcDeptName;

        //Auto Process
        infoOUT.szProdYear     = String.valueOf (new HDDate ().getFullYear ());
        infoOUT.szEndYear      = infoOUT.szProdYear;

        infoOUT.szKeepingPeriod     = buInfo.szKeepingPeriod;
        infoOUT.cKeepingMethod      = buInfo.fKeepingMethod;
        infoOUT.cKeepingPlace       = buInfo.fKeepingPlace;
        infoOUT.cProvisionFlag      = buInfo.fProvisionFlag;
        infoOUT.szSpecialList1 = buInfo.szKeyword1;
        infoOUT.szSpecialList2 = buInfo.szKeyword2;
        infoOUT.szSpecialList3 = buInfo.szKeyword3;
    }
}
