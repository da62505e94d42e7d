/*
 * Completes an audit department's step on an approval document. It loads the document's hox XML
 * and runs the inherited sign merge on that tree. When comment elements were set, it also runs the
 * comment merge, then writes the tree back to the same path. When setRecordAudit(true) was called,
 * the number given to setAuditNo is also written into the hox and queued as an UPDATE on the
 * approval table through the transaction manager. Both setters must be called before execute,
 * since auditNo stays 0 and recording stays off otherwise.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AuditDeptCompleteCommand extends MergeCommand implements Command
{
    static Logger logger = Logger.getLogger( AuditDeptCompleteCommand.class );

    private static final long serialVersionUID = 6005002000L;

    private int auditNo;

    private boolean isRecordAudit = false;

    public AuditDeptCompleteCommand()
    {
        super();
    }

    public void setAuditNo( int no )
    {
        auditNo = no;
    }

    public void execute( TManagerIF tm )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[AuditDeptCompleteCommand.excuted] START, apprId = " + apprId );
        }

        String hoxPath = HoxDomUtil.getHoxPath( tm, apprId );

        Element root = getDomRoot( hoxPath );

        ApprovalInfo ai = getAi( tm );

        // merge sign
        mergeSign( ai, root, hoxPath );

        // merge comment
        if( null != commentElements )
        {
            mergeComment( ai, root );
        }

        // This flag gates both the DOM change and the queued SQL. mergeAuditNumber must run before
        // writeHox below, or the new number would not reach the file.
        if( isRecordAudit )
        {
            // merge audit number
            mergeAuditNumber( root );

            // update audit number
            updateAuditNumber( tm );
        }

        HoxDomUtil.writeHox( hoxPath, root );

        if( logger.isDebugEnabled() )
        {
            logger.debug( "[AuditDeptCompleteCommand.excuted] END" );
        }
    }

    private void updateAuditNumber( TManagerIF tm )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[AuditDeptCompleteCommand] updateAuditNumber" );
        }

        String sql = "UPDATE approval SET auditno = ? WHERE apprid = ?";
        ArrayList params = new ArrayList();
        params.add( new Integer( auditNo ) );
        params.add( apprId.toString() );

        tm.addTransaction( sql, params );
    }

    private void mergeAuditNumber( Element root )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[AuditDeptCompleteCommand] mergeAuditNumber" );
        }

        Element auditNoElement = HoxDomUtil.getAuditNoElement( root );
        auditNoElement.setText( String.valueOf( auditNo ) );
    }

    public void setRecordAudit( boolean b )
    {
        isRecordAudit = b;
    }

}
