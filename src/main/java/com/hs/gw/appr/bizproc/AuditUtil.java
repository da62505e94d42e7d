/*
 * Static helpers for the audit part of approval processing. Two helpers set fixed attribute values
 * on an ApprovalInfo. The third files the approval document into the audit department's cabinet
 * through FMbrDeploy. insertAuditorCabinet reports problems through return codes and the error log
 * instead of throwing.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class AuditUtil
{
    static Logger logger = Logger.getLogger( AuditUtil.class );

    public static void updateAuditType( ApprovalInfo ai )
    {
        ai.setAttr( 20 );
    }

    public static void updateAuditNo( ApprovalInfo ai )
    {
        ai.setAttr( 21 );
    }

    /**
     *
     * auditor의 cabinet에 insert
     *
     */
    public static int insertAuditorCabinet( TManagerIF tm, ApprInfo ai )
    {
        // check auditor deptID
        int rc = 0;

        FMbrDeploy fmbrdeploy = null;

        try
        {
        	// The cast expects the ApprInfo passed in to be an ApprovalInfo. Any other type throws
        	// a ClassCastException, which the catch below turns into a return of 3000.
        	ApprovalInfo ia = (ApprovalInfo) ai;
        	
            if( ia.getHsAuditDeptID().isNullID() )
            {
                rc = 3202;
                EL.DisplayErrorCode( rc, "AuditDeptID is NULL ID.", "[AuditUtil.insertAuditorCabinet]" );

                return rc;
            }

            if( logger.isDebugEnabled() )
            {
                logger.debug( "[AuditUtil.insertAuditorCabinet] hsAuditDeptID = " + ia.getHsAuditDeptID() );
            }

            ParticipantInfo pi = ai.getParticipantInfo();

            fmbrdeploy = new FMbrDeploy();
            // The year of the participant's tSignDate is passed as a decimal string. The deploy
            // call's own return code becomes this method's result.
            rc = fmbrdeploy.deployFldrMbr( tm, 1, ia.hsApprID, new HDDate(), 3,
                    8060, (byte) 50, ia.getHsAuditDeptID(), String
                            .valueOf( pi.tSignDate.getFullYear() ) );
        }
        catch( Exception e )
        {
            rc = 3000;
            EL.DisplayErrorCode( rc, "Exception Occurred.", "[AuditUtil.insertAuditorCabinet]", e );
        }
        finally
        {
            fmbrdeploy = null;
        }

        return rc;
    }

}
