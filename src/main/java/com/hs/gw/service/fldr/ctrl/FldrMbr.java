/*
 * Records a form in a user's recent-forms folder and keeps that folder to a configured size.
 * enrollRecentForm first rejects forms already registered under application 1040. It then finds
 * the user's folder for application 1010 and passes it to deployForm. deployForm refreshes the
 * date of an existing member or inserts a new one and, only after an insert, trims the folder in
 * maintainRecentFormCnt. All database work except the rejection check uses the caller's
 * TManagerIF.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class FldrMbr implements FldrConst {

	static Logger logger = Logger.getLogger(FldrMbr.class);

	/**
	 * Returns 0 without changes when the form is rejected, otherwise the first nonzero DAO code or
	 * 0.
	 */
	public int enrollRecentForm(TManagerIF tm, HS_ID hsFldrMbrID, HS_ID hsOwnerID) {

		if (logger.isDebugEnabled()) {
			logger.debug("enrollRecentForm Start!!!");
		}
		// 폴더멤버 등록가능성 체크
		if (!canDeployOnRecentFormFldr(hsFldrMbrID)) return 0;
		
		int rc = 3000;

		int nApplType = 2; // 기본함
		int nApplID = 1010; // 즐겨찾는 서식함
		byte cOwnerType = 51; // 사용자함

		HS_ID hsFldrID = new HS_ID();
		BooleanHolder isExistFldr = new BooleanHolder(false);
		FldrFindDAOIF ffind = DAOFactory.getDAOFactory().getFldrFindDAO();
		rc = ffind.getFldrIDForBasicDeployment(tm, nApplID, cOwnerType, hsOwnerID, hsFldrID, "9999");

		if (rc == 0) {
            rc = deployForm(tm, ffind, nApplID, nApplType, hsFldrID, hsFldrMbrID);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("enrollRecentForm End : " + rc);
		}
		return rc;
	}

	// 즐겨찾는 서식에 등록가능한 서식인지 판단
	private boolean canDeployOnRecentFormFldr(HS_ID hsFormID) {
		
		boolean bCanDeploy = true;
		int rc = 0;
		
        // Uses its own TManagerIF from the factory rather than the caller's. If the existence
        // check fails, rc is nonzero and the form is treated as deployable.
        TManagerIF tmSel = TManagerFactory.getInstance();
        FldrFindDAOIF ffDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
        BooleanHolder bExistFldrMbr = new BooleanHolder();
        rc = ffDAO.checkExistFldrMbr(tmSel, 1040, 2, (byte) 49, new HS_ID(0,0), hsFormID,
                bExistFldrMbr);
        if (rc == 0) {
            if (true == bExistFldrMbr.getValue()) {
            	bCanDeploy = false;
            }
        }
		
		return bCanDeploy;
	}
	
	private int deployForm(TManagerIF tm, FldrFindDAOIF ffind, int nApplID, int nApplType, HS_ID hsFldrID,
			HS_ID hsFldrMbrID) {

		if (logger.isDebugEnabled()) {
			logger.debug("deployForm Start!!!");
		}

		int rc = 3000;
		BooleanHolder bExistFldrMbr = new BooleanHolder(false);
        
		rc = ffind.checkExistFldrMbr(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, bExistFldrMbr);
		if (rc == 0) {
            FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
            // An existing member only gets a new date. The count check runs only after an insert,
            // since an update cannot grow the folder.
            if (bExistFldrMbr.getValue()) {
                rc = fmbrdao.update(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, new HDDate());
            } else {
            	rc = fmbrdao.insert(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, new HDDate());
            	if (rc == 0) {
            		rc = maintainRecentFormCnt(tm, ffind, fmbrdao, nApplID, nApplType, hsFldrID);
            	}
            }
		}

		return rc;
	}

	private int maintainRecentFormCnt(TManagerIF tm, FldrFindDAOIF ffind, FldrMbrDAOIF fmbrdao
										, int nApplID, int nApplType, HS_ID hsFldrID) {

		if (logger.isDebugEnabled()) {
			logger.debug("deployInsert Start!!!");
		}

		int rc = 3000;
		IntHolder nMbrCnt = new IntHolder(0);
		// Counted after the insert, so the total already includes the new form.
		rc = ffind.getFldrMbrCnt(tm, nApplID, nApplType, hsFldrID, nMbrCnt);
		if (rc == 0) {
			PropUtils putils = new PropUtils();
            // The limit comes from jhoms.form.recent_form_cnt, default 5. With 5 members the test
            // is 5 + 1 > 5, so deleteFldrMbrByIndexDate runs. With 4 members it is 5 > 5, which is
            // false, and rc is set to 0.
            if (nMbrCnt.getValue() + 1 > putils.getIntProperty("jhoms.form.recent_form_cnt", 5)) {
                rc = fmbrdao.deleteFldrMbrByIndexDate(tm, nApplID, nApplType, hsFldrID);
            } else {
                rc = 0;
            }
		}

        if (logger.isDebugEnabled()) {
            logger.debug("deployInsert End : " + rc);
        }
		return rc;
	}
}
