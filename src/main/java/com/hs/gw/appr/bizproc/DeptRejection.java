/*
 * Schedules a reject comment to be written into an approval document's hox on several servers.
 * updateRejectComment builds one CommandContext that lists every server in serverList plus the
 * local server. It attaches a CommentUpdateCommand filled from its arguments and hands the context
 * to the transaction manager.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 반려 의견을 hox에 기록하는 커맨드를 지정된 서버들과 로컬 서버에
 * 등록한다.
 *  
 */
public class DeptRejection
{
    Logger logger = Logger.getLogger( DeptRejection.class );

    public void updateRejectComment( TManagerIF tManager, String apprID, String userID, String userInfo, String comment,
            ArrayList serverList )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[DeptRejection] trying to update reject comment" );
        }
        CommandContext commandContext = new CommandContext();

        Iterator iter = serverList.iterator();

        // serverList must hold only Integer ids, since any other element type makes the cast throw
        // ClassCastException. The local server is added after the loop even if the list already
        // names it.
        while( iter.hasNext() )
        {
            commandContext.addServer( (Integer) iter.next() );
        }
        commandContext.addServer( ConnectionSourceRepository.getLocalServerId() );

        CommentUpdateCommand updateCommand = new CommentUpdateCommand();
        updateCommand.setApprId( apprID );
        updateCommand.setUserInfo( userInfo );
        updateCommand.setUserId( userID );
        updateCommand.setType( "\ubc18\ub824" );
        updateCommand.setComment( comment );

        commandContext.setCommand( updateCommand );

        tManager.addCommandContext( commandContext );

    }
}
