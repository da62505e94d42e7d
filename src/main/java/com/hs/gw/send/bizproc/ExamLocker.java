/*
 * Tells whether an approval's exam step is locked for the current signer, using a critical area
 * keyed by the approval ID plus "_exam". isLocked creates the area manager, and reserveUnlockFlow
 * later releases the key through it.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.criticalarea.CriticalAreaMgr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class ExamLocker {
    static Logger logger = Logger.getLogger(ExamLocker.class);
    private String key;
    private ExamInfo ei;
    private CriticalAreaMgr areaMgr;

    public ExamLocker(ExamInfo ei) {
        this.ei = ei;
        key = ei.hsApprID.toString() + "_exam";
    }

    public boolean isLocked(TManagerIF tm) {
        int rc = 0;
        ParticipantInfo participantInfo = ei.getParticipantInfo();
        HS_ID hsSignerID = participantInfo.hsSignerID;

        SendFindDAOIF dao = DAOFactory.getDAOFactory().getSendFindDAO();
        // A nonzero result means a send exists for this approval; only then is the critical area
        // consulted. With 0 the method returns false.
        rc = dao.existSendByApprID(ei.hsApprID, tm);

        if (0 != rc) {
            if (logger.isDebugEnabled()) {
                logger.debug("[ExamLocker.isLocked] creatical area key : "
                        + key + " tryer : " + hsSignerID);
            }
            areaMgr = new CriticalAreaMgr();
            return !areaMgr.isEnterable(key, hsSignerID);
            
        } else {
            return false;
        }
    }

    public void reserveUnlockFlow() {
        // areaMgr stays null unless isLocked reached the critical-area branch, so this may do
        // nothing.
        if (areaMgr != null) {
            areaMgr.finish(key);
        }
    }
}
