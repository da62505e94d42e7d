/*
 * Appends one comment to an approval document's hox XML file. execute opens the hox through the
 * transaction manager and parses it. It then builds a comment element with a type attribute and
 * userInfo, userID and text children taken from the setters, and adds it under /hox/clientInfo.
 * Finally it serializes the whole tree back over the same file in euc-kr. Every setter, above all
 * setApprId, must be called before execute; open, parse and write failures throw
 * TaskFailException.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.ElementImpl;
import com.hs.frmwk.xml.dom.Serializer;
import com.hs.frmwk.xml.dom.SerializerImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

/**
 * 
 * 코멘트 업데이트를 위한 커맨드
 * 
 */
public class CommentUpdateCommand implements Command
{
    private static final long serialVersionUID = 6005002000L;

    Logger logger = Logger.getLogger( CommentUpdateCommand.class );

    private String comment;

    private String userId;

    private String userInfo;

    /**
     * Kept as a string and turned into an HS_ID only when execute opens the file.
     */
    private String apprId;

    private String type;

    public CommentUpdateCommand()
    {
        super();
    }

    /*
     * @see com.hs.gw.service.command.Command#execute(com.hs.gw.service.tmanager.TManagerIF)
     */
    public void execute( TManagerIF tManager )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[CommentUpdateCommand.execute] START" );
        }
        StringHolder hoxPath = new StringHolder();

        // get hox file
        int rc = tManager.openFile( 2, 2, 2, 0, new HS_ID( apprId ), hoxPath );

        if( rc != 0 )
        {
            throw new TaskFailException( 1001, "open hox file : " + apprId );
        }

        Element root = HoxDomUtil.getDomRoot( hoxPath.getValue() );

        if( root == null )
        {
            throw new TaskFailException( 1013, "can not parse original hox : " + apprId );
        }

        // 코멘트 위치
        Element commentParent = XPathUtil.selectSingleElement( root, "/hox/clientInfo" );

        // 코멘트 엘리먼트를 만든다.
        Element commentElement = new ElementImpl( "comment" );
        commentElement.setAttribute( "type", type );

        Element userInfoElement = new ElementImpl( "userInfo" );
        userInfoElement.setText( userInfo );
        commentElement.addChild( userInfoElement );

        Element userIdElement = new ElementImpl( "userID" );
        userIdElement.setText( userId );
        commentElement.addChild( userIdElement );

        Element textElement = new ElementImpl( "text" );
        textElement.setAttribute( "xmlns", "" );
        textElement.setText( HoxDomUtil.toCdata( comment ) );
        commentElement.addChild( textElement );

        // Each run adds a new comment element and keeps those already under clientInfo, so running
        // the command twice stores the comment twice.
        commentParent.addChild( commentElement );
        OutputStreamWriter writer = null;

        try
        {
            // Opening the FileOutputStream truncates the existing hox before the tree is written.
            // The writer and the serializer are both set to euc-kr so the two agree on the
            // encoding.
            writer = new OutputStreamWriter( new FileOutputStream( hoxPath.getValue() ), "euc-kr" );
            Serializer hoxSerializer = new SerializerImpl();
            hoxSerializer.setEncoding( "euc-kr" );
            hoxSerializer.serialize( writer, root );
            writer.close();
        }
        catch( IOException e )
        {
            throw new TaskFailException( e );
        }
        finally
        {
            // The finally block closes the writer even when serialization throws. A failure while
            // closing is also wrapped in TaskFailException.
            try
            {
                if( writer != null )
                {
                    writer.close();
                }
            }
            catch( IOException ieo )
            {
                throw new TaskFailException( ieo );
            }
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( "[CommentUpdateCommand.execute] END" );
        }
    }

    public void setComment( String string )
    {
        comment = string;
    }

    public void setUserId( String string )
    {
        userId = string;
    }
    
    public void setUserInfo( String string )
    {
        userInfo = string;
    }
    
    public void setApprId( String string )
    {
        apprId = string;
    }

    public void setType( String string )
    {
        type = string;
    }

}
