/*
 * Writes a given audit number to an approval document in two places: the auditNo element of its
 * hox XML file and the auditno column of its approval row. execute first rewrites the hox file,
 * then queues the SQL update through the transaction manager. A failure to open or parse the hox
 * therefore throws TaskFailException before any SQL is queued. setApprId must be called before
 * execute, and auditNo is 0 unless setAuditNo is called.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AuditNoUpdateCommand implements Command
{
    static Logger logger = Logger.getLogger( AuditNoUpdateCommand.class );

    private int auditNo;

    private HS_ID apprId = null;

    public AuditNoUpdateCommand()
    {
        super();
    }

    public void setAuditNo( int no )
    {
        auditNo = no;
    }

    public void setApprId( HS_ID id )
    {
        apprId = id;
    }

    /*
     * @see com.hs.gw.service.command.Command#execute(com.hs.gw.service.tmanager.TManagerIF)
     */
    public void execute( TManagerIF tManager )
    {
        logger.debug( "[AuditNoUpdateCommand] excuted with apprId:" + apprId );

        writeAuditNumberToHox( tManager );

        writeAuditNumberToDb( tManager );

        logger.debug( "[AuditNoUpdateCommand] finished execute" );
    }

    private void writeAuditNumberToDb( TManagerIF tManager )
    {
        String sql = "UPDATE approval SET auditno = ? WHERE apprid = ?";
        ArrayList params = new ArrayList();
        params.add( new Integer( auditNo ) );
        params.add( apprId.toString() );

        tManager.addTransaction( sql, params );
    }

    private void writeAuditNumberToHox( TManagerIF tm )
    {
        StringHolder hoxPathHolder = new StringHolder();

        // open original hox
        int rc = tm.openFile( 2, 2, 2, 0, apprId, hoxPathHolder );

        // Any non-zero return code from openFile aborts the command with error 1001 before the
        // file is read.
        if( rc != 0 )
        {
            throw new TaskFailException( 1001, "open hox file : " + apprId );
        }

        String hoxPath = hoxPathHolder.getValue();

        Element root = HoxDomUtil.getDomRoot( hoxPath );

        // A null root means the hox could not be parsed. The command then aborts with 1013, and
        // the file is not rewritten.
        if( root == null )
        {
            throw new TaskFailException( 1013, "can not parse original hox : " + apprId );
        }

        // update audit number
        Element auditNoElement = HoxDomUtil.getAuditNoElement( root );
        auditNoElement.setText( String.valueOf( auditNo ) );

        HoxDomUtil.writeHox( hoxPath, root );

        logger.debug( "[AuditNoUpdateCommand] finished auditNo :" + auditNo + " hox:" + hoxPath );
    }

}
