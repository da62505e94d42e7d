/*
 * Completes a cooperating department's step on an approval document. It resolves the document's
 * hox path, parses it and runs the inherited sign merge. Only when comment elements have been set
 * does it run the comment merge, then it writes the tree back to the same path. It follows the
 * same sequence as the audit-department command, without the audit-number steps.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class CoopDeptCompleteCommand extends MergeCommand implements Command
{
    static Logger logger = Logger.getLogger( CoopDeptCompleteCommand.class );

    private static final long serialVersionUID = 6005002000L;

    public CoopDeptCompleteCommand()
    {
        super();
    }

    /*
     * @see com.hs.gw.service.command.Command#execute(com.hs.gw.service.tmanager.TManagerIF)
     */
    public void execute( TManagerIF tm )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[CoopDeptCompleteCommand.excuted] START, apprId = " + apprId );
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

        HoxDomUtil.writeHox( hoxPath, root );

        if( logger.isDebugEnabled() )
        {
            logger.debug( "[CoopDeptCompleteCommand.excuted] END" );
        }
    }

}
