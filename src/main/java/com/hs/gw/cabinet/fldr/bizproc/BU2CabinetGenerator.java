/*
 * Creates, for each business unit of a processing department, a cabinet folder with application id
 * 7020 and, inside it, a second folder with application id 7010 named by a caller-given string.
 * createFolders picks the parent folder. For each unit it then fills three reused info objects
 * through makeInfo, inserts the cabinet folder with createBUCabinetFolder, refills the objects
 * through makeInfo2 and inserts the inner folder with createCabinetFolder. The field
 * hsTargetFldrID links these steps: makeInfo and makeInfo2 copy it as the insert target, and
 * createBUCabinetFolder moves it onto the cabinet folder so the inner folder lands beneath it.
 * Methods return integer codes where 0 means success.
 */
package com.hs.gw.cabinet.fldr.bizproc;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2FindDAOIF;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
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

public class BU2CabinetGenerator {
	static Logger logger = Logger.getLogger (BU2CabinetGenerator.class);
    
    /**
     * Transaction handle passed to every DAO, insert and DMLMaker call; the caller supplies it and
     * it is never replaced.
     */
    protected TManagerIF tm;
    /**
     * One folder controller reused for all inserts; each create method sets its management and
     * folder info on it before calling insert.
     */
    protected Fldr fldrCtrl;
    /**
     * Changes during a run: createFolders sets it to the parent, createBUCabinetFolder moves it
     * onto each unit's cabinet folder, and the loop resets it to the parent for every unit.
     */
    protected HS_ID hsTargetFldrID;//[캐비넷폴더]의 상위 폴더ID
    
   
    public BU2CabinetGenerator (TManagerIF tm)
    {
    	this.tm = tm;
    	fldrCtrl = new Fldr ();
    	hsTargetFldrID = new HS_ID ();
    }


    /**
     * Has the business-unit DAO select the department's units that still lack a cabinet folder,
     * then builds their folders under the system folder with an empty string as the inner folder
     * name. A nonzero lookup code is returned without creating anything.
     */
    public int createFolders (HS_ID hsProcDeptID)
    {
        int rc = 0;
        List   lstBizUnitInfo = new ArrayList ();
        BizUnit2FindDAOIF bizunitFindDAO = DAOFactory.getDAOFactory ().getBizUnit2FindDAO ();
        //(1) 캐비넷폴더가 생성되지 않은 업무단위를 필터링해서 가져온다
        rc = bizunitFindDAO.filterBizUnitListWhichNOTBUCabinet (tm, hsProcDeptID, lstBizUnitInfo); 
        if (rc == 0)
        {
            rc = createFolders (null, hsProcDeptID, lstBizUnitInfo, "");
        }
        
        return rc;
    }
    
    
    //------------------------------------------------------------	
	// 업무단위마다 [캐비넷폴더(7020)]를 만들고, 그 하위에
	// szBindNm 이름의 폴더(7010)를 만든다.
	// 상위폴더ID가 없으면 시스템폴더(7000)를 상위폴더로 쓴다.
	//------------------------------------------------------------
    public int createFolders (HS_ID hsTgtFldrID, HS_ID hsProcDeptID, List lstBizUnitInfo, String szBindNm)
    {
        int rc = 0;
        
        // Returns 3000 without creating any folder when the department id is null or a null id, or
        // when the list is null. An empty list passes this check, only resolves the parent and
        // returns that code.
        if ((null == hsProcDeptID) || hsProcDeptID.isNullID() || (null == lstBizUnitInfo))
        {
            logger.error ("[BU2CabinetGenerator.createFolders()] NULL PARAMETERS");
            return 3000;
        }
        //상위폴더ID가 넘어 왔다면, 아래와 같이 할당해주면 된다.
        if ((null != hsTgtFldrID) &&!hsTgtFldrID.isNullID())
        {
        	hsTargetFldrID.set (hsTgtFldrID);
        }
        //상위폴더ID가 넘어 오지 않으면 DB에서 가져온다
        else
        {
            FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory ().getFldrFindDAO();
            rc = fldrFindDAO.getSysFldrID (7000, "9999", hsTargetFldrID, tm);
        }
        if (logger.isDebugEnabled ())
            logger.debug (new StringBuffer ().append ("[BU2CabinetGenerator.createFolders()] 'Cabinet Folder(7020)' ID ==> [")
                                             .append (hsTargetFldrID.toString ('.')).append ("]").toString ());
        
        if (rc == 0)
        {
            BizUnitInfo2 bInfo = null;
            // These three objects are created once and refilled for every unit, so any field that
            // the current makeInfo or makeInfo2 call does not assign keeps its value from the
            // previous call.
            FldrMngInfo mngInfo = new FldrMngInfo ();
            FldrInfo    fInfo =   new FldrInfo ();
            ApprFldrInfo2 afInfo =new ApprFldrInfo2();
            // Keeps the resolved parent so each unit can start from it again after
            // createBUCabinetFolder has moved hsTargetFldrID onto the previous unit's cabinet
            // folder.
            HS_ID hsParentFldrID = new HS_ID ();
            hsParentFldrID.set (hsTargetFldrID);
	
            int     nInfoCnt = lstBizUnitInfo.size ();
            for (int i=0; i<nInfoCnt; ++i)
            {
                bInfo = (BizUnitInfo2)lstBizUnitInfo.get(i);
                // The reset is needed because the previous unit left the cursor on its own cabinet
                // folder. Example: with parent P, unit A creates cabinet CA and the cursor becomes
                // CA; at unit B the cursor returns to P, so B's cabinet does not nest under CA.
                hsTargetFldrID.set (hsParentFldrID);
                makeInfo (mngInfo, fInfo, afInfo, bInfo);
                //==========================================
                //  insert folder info
                //=========================================
                if ((rc = createBUCabinetFolder (mngInfo, fInfo, afInfo)) != 0)
                {
            	logger.error (new StringBuffer ().append ("\n[BU2CabinetGenerator.createFolders()] Fail to Insert Cabinet Folder-----------\n")
    									.append ("\t- BizUnitCode\t["  ).append (bInfo.szBizUnitCD  ).append ("]")
    									.append ("\n\t- BizUnitName\t[").append (bInfo.szBizUnitName).append ("]")
    									.append ("\n-----------------------------------------------------------------------------")
    									.toString ());
                    return rc;
                }
                // Overwrites the name on the caller's list element, so each processed BizUnitInfo2
                // afterwards carries szBindNm instead of its own name. makeInfo2 reads it as the
                // inner folder name.
                bInfo.szBizUnitName = szBindNm;
                // Must run after createBUCabinetFolder, because it copies the cursor, which by now
                // holds the cabinet folder id, as the insert target.
                makeInfo2 (mngInfo, fInfo, afInfo, bInfo);
                //===========================================
                // insert scanner folder info
                //===========================================
                logger.debug ("[BU2CabinetGenerator.createFolders]-[afInfo.szSpecialList1]-[" + afInfo.szSpecialList1 +"]");
                // The loop continues whatever this returns, and the next unit overwrites rc, so
                // only the last unit's inner-folder code reaches the caller.
                rc = createCabinetFolder (mngInfo, fInfo, afInfo);
            }//end of for
        }
        
        return rc;
    }
    
    
    //------------------------------------------------------------	
	// 업무단위 캐비넷폴더(7020)를 만든다.
	// 동일한 캐비넷폴더가 이미 있으면 그 폴더ID를 상위폴더ID로 쓴다.
	//------------------------------------------------------------
    protected int createBUCabinetFolder (FldrMngInfo mngInfo, FldrInfo fInfo, ApprFldrInfo2 afInfo)
    {
        int rc = 0;
        fldrCtrl.setFldrMngInfo (mngInfo);
        fldrCtrl.setFldrInfo (fInfo);
        
        ApprFldrFindDAOIF finder = DAOFactory.getDAOFactory ().getApprFldrFindDAO ();
        BooleanHolder bhExist = new BooleanHolder (false);
        rc = finder.checkExistIdenticalBUCabinet (tm, fInfo, afInfo, bhExist);  // exist and not
        if (rc == 0)
        {
            //동일한 폴더가 존재하지 않으면 상위폴더 위치에 Insert를 수행한다.
            if (!bhExist.getValue ())
            {
                rc = fldrCtrl.insert (tm);
                if (rc == 0)
                {
        		    // Copies the id read back from fInfo after the insert into the approval info,
        		    // which is then handed to DMLMaker with op type 1.
        		    afInfo.hsFldrID.set (fInfo.hsFldrID);

        		    if (logger.isDebugEnabled ())
                        logger.debug (new StringBuffer ().append ("[BU2CabinetGenerator.createBUCabinetFolder()] new folder id [")
                                                         .append (fInfo.hsFldrID.toString ()).append ("]").toString ());
    	
                    afInfo.setOPType (1);
                    // 다음 폴더는 새로 만든 폴더 하위에 생성된다
                    hsTargetFldrID.set (fInfo.hsFldrID);
                    DMLMaker.setSql(afInfo,tm);
                }
                else
                    logger.error ("[BU2CabinetGenerator.createBUCabinetFolder()] Fail to fldrCtrl.insert()");
            }
            //동일한 폴더가 존재하면 기존 폴더를 상위폴더로 쓴다
            else
            {
                // Looks up the existing folder by department and business-unit code. The lookup's
                // code is discarded by the reset to 0 below, so the cursor takes whatever id
                // tmpafInfo holds, and no approval info is written in this branch.
                ApprFldrInfo2 tmpafInfo = new ApprFldrInfo2 ();
                rc = finder.getBizUnitApprFldr (tm, mngInfo.hsDeptID, afInfo.szBizUnitCD, tmpafInfo);
                hsTargetFldrID.set (tmpafInfo.hsFldrID);
                //동일한 폴더가 존재하는 것은 정상이다.
                rc = 0;
            }
        }
             
        return rc;
    }
  
    
    /**
     * Inserts the inner folder under the current cursor and writes its approval info through
     * DMLMaker. Unlike createBUCabinetFolder, it does no existence check and leaves hsTargetFldrID
     * unchanged.
     */
    protected int createCabinetFolder (FldrMngInfo mngInfo, FldrInfo fInfo, ApprFldrInfo2 afInfo)
    {
        int rc = 0;
        fldrCtrl.setFldrMngInfo (mngInfo);
        fldrCtrl.setFldrInfo (fInfo);
    
        rc = fldrCtrl.insert (tm);
        if (rc == 0)
        {
		    afInfo.hsFldrID.set (fInfo.hsFldrID);

		    if (logger.isDebugEnabled ())
                logger.debug (new StringBuffer ().append ("[BU2CabinetGenerator.createBUCabinetFolder()] new folder id [")
                                                 .append (fInfo.hsFldrID.toString ()).append ("]").toString ());

            afInfo.setOPType (1);
            DMLMaker.setSql(afInfo,tm);
        }
        else
            logger.error ("[BU2CabinetGenerator.createBUCabinetFolder()] Fail to fldrCtrl.insert()");
        
        return rc;
    } 
           
    
    /**
     * Fills the three cabinet-folder info objects from one business unit; it must run before
     * createBUCabinetFolder so that the management info targets the current cursor.
     */
    protected void makeInfo (FldrMngInfo infoOUT1, FldrInfo infoOUT2, ApprFldrInfo2 infoOUT3, BizUnitInfo2 buInfo)
    {
        makeInfo (infoOUT1, buInfo);
        makeInfo (infoOUT2, buInfo);
        makeInfo (infoOUT3, buInfo);
    }

    protected void makeInfo (FldrMngInfo infoOUT, BizUnitInfo2 buInfo)
    {
        infoOUT.cMngMode  = 49;//새로운 폴더 생성
        infoOUT.cPos      = 51;

        // The insert target comes from the cursor at call time, not from the unit, so in
        // createFolders it is the parent folder.
        infoOUT.hsTgtFldrID.set (hsTargetFldrID);
        infoOUT.hsDeptID.set (buInfo.hsProcDeptID);
    }

    
    protected void makeInfo (FldrInfo infoOUT, BizUnitInfo2 buInfo)
    {
        // Cabinet folders take the unit's own name, application id 7020 and year "9999", the same
        // year string used to find the system folder.
        infoOUT.szFldrName = buInfo.szBizUnitName;
        infoOUT.cFldrType  = 49;
        infoOUT.cOwnerType = 50;
        infoOUT.hsOwnerID.set (buInfo.hsProcDeptID);
        infoOUT.ulApplType = 3;
        infoOUT.ulApplID   = 7020;
        infoOUT.szYear     = "9999";  
    }
    
    
    protected void makeInfo (ApprFldrInfo2 infoOUT, BizUnitInfo2 buInfo)
    {
        // The filing flag is 49 for the cabinet folder's approval info; makeInfo2 sets 48 for the
        // inner folder.
        infoOUT.cFilingFlag    = 49;

        infoOUT.szBizUnitCD    = buInfo.szBizUnitCD;

        infoOUT.hsProcDeptID.set (buInfo.hsProcDeptID);
        infoOUT.szProcDeptName = buInfo.szProcDeptName;

        //Auto Process
        infoOUT.szProdYear     = String.valueOf (new HDDate ().getFullYear ());		//그해에 맞게 알아서 창출해 줘야 한다. 예) 2013년, 2011년
        infoOUT.szEndYear      = infoOUT.szProdYear;									//마지막은 일단 그 생성을 시작하는 해로 알아서 창출해 줘야 한다.

        infoOUT.szKeepingPeriod     = buInfo.szKeepingPeriod;
        infoOUT.cKeepingMethod      = buInfo.fKeepingMethod; 
        infoOUT.cKeepingPlace       = buInfo.fKeepingPlace;
        infoOUT.cProvisionFlag      = buInfo.fProvisionFlag; 
        infoOUT.szSpecialList1 = buInfo.szKeyword1;
        infoOUT.szSpecialList2 = buInfo.szKeyword2;
        infoOUT.szSpecialList3 = buInfo.szKeyword3;
    }
    
    
    /**
     * Same three-part fill as makeInfo, for the inner folder: application id 7010, filing flag 48
     * and extra approval fields.
     */
    protected void makeInfo2 (FldrMngInfo infoOUT1, FldrInfo infoOUT2, ApprFldrInfo2 infoOUT3, BizUnitInfo2 buInfo)
    {
        makeInfo2 (infoOUT1, buInfo);
        makeInfo2 (infoOUT2, buInfo);
        makeInfo2 (infoOUT3, buInfo);
    }

    protected void makeInfo2 (FldrMngInfo infoOUT, BizUnitInfo2 buInfo)
    {
        infoOUT.cMngMode  = 49;
        infoOUT.cPos      = 51;
        infoOUT.hsTgtFldrID.set (hsTargetFldrID);
        infoOUT.hsDeptID.set (buInfo.hsProcDeptID);
    }

    
    protected void makeInfo2 (FldrInfo infoOUT, BizUnitInfo2 buInfo)
    {
        // The folder name here is szBindNm, which createFolders writes onto the unit just before
        // this call.
        infoOUT.szFldrName = buInfo.szBizUnitName;
        infoOUT.cFldrType  = 49;
        infoOUT.cOwnerType = 50;
        infoOUT.hsOwnerID.set (buInfo.hsProcDeptID);
        infoOUT.ulApplType = 3;
        infoOUT.ulApplID   = 7010;
        infoOUT.szYear     = "9999";
    }
    
    
    protected void makeInfo2 (ApprFldrInfo2 infoOUT, BizUnitInfo2 buInfo)
    {
    	logger.debug ("[BU2CabinetGenerator.makeInfo2()]-[START]");
        infoOUT.cFilingFlag    = 48;  		
    			

        infoOUT.szBizUnitCD    = buInfo.szBizUnitCD;

        infoOUT.hsProcDeptID.set (buInfo.hsProcDeptID);
        infoOUT.szProcDeptName = buInfo.szProcDeptName;

        //Auto Process
        infoOUT.szProdYear     = String.valueOf (new HDDate ().getFullYear ());		//그해에 맞게 알아서 창출해 줘야 한다. 예) 2013년, 2011년
        infoOUT.szEndYear      = infoOUT.szProdYear;									//마지막은 일단 그 생성을 시작하는 해로 알아서 창출해 줘야 한다.

        infoOUT.szKeepingPeriod     = buInfo.szKeepingPeriod;
        infoOUT.cKeepingMethod      = buInfo.fKeepingMethod; 
        infoOUT.cKeepingPlace       = buInfo.fKeepingPlace;
        infoOUT.cProvisionFlag      = buInfo.fProvisionFlag; 
        infoOUT.szSpecialList1 = buInfo.szKeyword1;
        infoOUT.szSpecialList2 = buInfo.szKeyword2;
        infoOUT.szSpecialList3 = buInfo.szKeyword3;
        
        // These fields are set only here, and makeInfo leaves them untouched on the reused object.
        // So the next unit's cabinet-folder approval info still holds this unit's values.
        infoOUT.szChrgNm        = buInfo.szChrgNm;
        infoOUT.fBizCl 			= buInfo.fBizCl;
        infoOUT.fOpenFl         = buInfo.fOpenFl;         
        infoOUT.fWarMngCl       = buInfo.fWarMngCl;
        infoOUT.fPrsrvFl        = buInfo.fPrsrvFl;       
        infoOUT.szRltnLaw       = buInfo.szRltnLaw;      
        infoOUT.szBindDesc      = buInfo.szBindDesc;  
        
        logger.debug ("[BU2CabinetGenerator.makeInfo2()]-[END]");
    }
}
