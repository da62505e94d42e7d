package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.sql.DataSource;

/**
 * TransportManager 인터페이스.<br>
 * <pre>
 *      TranportManager 를 생성하기 위해서는 반드시 begin 이 호출되어야 한다.<br>
 *      begin 후 close or commit or rollback 이 호출되어야 한다.<br>
 * 
 * </pre>
 */
public interface TManagerIF
{
    /**
     * Transport Manager, DB Connection Open
     */
	int openConnection();
	
	int beginTransaction();
	
	void endTransaction();
	
    /**
     * Transport Manager DB Connection Close
     */
	int closeConnection();

    /**
     * Transport Manager, PreparedStatement,Connection Close
     */
	int closeConnection( PreparedStatement ps );

    /**
     * Transport Manager, PreparedStatement,Connection, Resultset  Close
     */
	int closeConnection(ResultSet rs, PreparedStatement ps );
	
    /**
     * Transport Manager, PreparedStatement,Connection, Resultset, Blob Close
     */
    public int closeConnection( ResultSet rs, PreparedStatement ps, Blob blob );
	
    /**
     * Transport Manager, PreparedStatemen Open
     * @param String sql query
     */
    public PreparedStatement prepareStatement( String sql );

    /**
     * Transport Manager, DB Connection Commit
     * @return int 0 success
     *             -1 fail
     */
	int commit();

    /**
     * Transport Manager, DB Connection Rollback
     */
	int rollback();
	
    /**
     * 트랜젝션 추가.
     * @param String szSql : create sql
     * @param ArrayList parm : preparedstatement 파라미터 리스트.
     */
	int addTransaction(String szSql, ArrayList parms);

	int addTransaction( boolean isPrepareStatement, String szSql, ArrayList parms);

	//DB&(File) Transport 실행.
	int exeTransaction();
	
	int exeTransaction(boolean reset, boolean isFileSysanc);

    /**
     * 현재의 트랜젝션을 모두 실행.<br>
     * 트랜잭션이 DB 또는 FILE 등일때 모두 실행.
     * @return int. 0 이면 트랜잭션 수행 성공. 
     *       1 DB 트랜잭션 실패
     *       2 FILE 트래픽 오류.
     *       3 DB File 트랜잭션 모두 오류.
     * @see com.hs.gw.common.CommonConst
     */
	int execute();

    /**
     * 파라미터 sql 을 직접 실행.
     * 파라미터 sql 이 "" ,null 이면 트랜잭션을 실행.
     * @param String sql 
     * @param ArrayList parm preparedstatement setting parameters
     */
	int execute(String sql, ArrayList parms);

    /**
     * 판라미터 sql 을 직접실행.
     * 파라미터 sql 이 "" , null 이면 트랜잭션을 실행.
     * @param String sql  
     * @param ArrayList parm preparedstatement setting parameters
     * @param IntHolder if sql update,insert count returns. 
     */
	int execute(String sql, ArrayList parms, IntHolder count);


	
	void dump();

	void dumpToLog();
	
	

    /**
     * 파라미터 TM안에있는 파일을 Receive TM File Table Insert, DB Transaction 실행
     */
	int receiveFiles( int nAction,int nFileCnt, HNetTransport transport);

    /**
     * 파라미터 TM안에있는 List파일을 Receive  TM File Table Insert, DB Transaction 실행
     * @param ArrayList files FileTransInfo List
     */
	int receiveFiles( ArrayList files, HNetFileArrayList hnFiles );

    /**
     * 파라미터 TM안에있는 List파일을 Receive  TM File Table Insert, DB Transaction 실행
     * @param ArrayList files FileTransInfo List
     */
	int receiveFiles( ArrayList files, HNetTransport transport );

	/**
	 * Both file implementations assign the connection as given, without closing a current one. The
	 * WAS openConnection then reuses it rather than drawing a new one from its data source.
	 */
	void setConnection(Connection con);
	Connection getConnection();
	//PreparedStatement 로 Connection을 가져오거나.. 
	Connection getConnection(boolean isPrepareStatements); 
	
	
	/**
	 * deleteFile in both file implementations goes through this method, so its return code becomes
	 * deleteFile's, unless an exception maps it to 2000.
	 */
	int addFileTransaction( TMgrFileInfo tmi );
	
	TMgrFileInfo getTMgrFileInfo( String hsFileID, int nFinfoType );
	
	//Client에서 메소드 사용.
	int deleteFile( HS_ID hsFileID );
	//zStatusTM에 파라미터로 전달받은 정보 INSERT
    int procMetaInfo( Notify notify );

    int procMetaInfo( boolean isAdvance, Notify notify );
    
	//TM안에 파일을 ArrayList에서 FileID로 찾아, 그 아이디와 관련된 File전체를 보냄 
	int getFiles( HNetTransport transport, short fileType  );
	
	//FileID로 File받아옴.
	int getFile( HS_ID hsFileID, HNetFile file );
	//FileID로 File받아옴.
	int openFile( int nParmType, int fileCnt, int dir, int nFileAction, HS_ID hsFileID, StringHolder sFilePath );
	
	int openFile( int nParmType, int nFileAction,  HS_ID hsFileID, StringHolder sFilePath );

	int openFile( HS_ID hsFileID, String sFilePath );
	
	int openFiles( ArrayList filelist, HNetFileArrayList hFileList );

	int openFile( HS_ID hsFileID, HNetFile hFile );

	int openFileFromTM( HS_ID hsFileID, HNetFile hFile );
	
	int openFilesOneSession( ArrayList filelist, HNetFileArrayList hFileList,  ArrayList aPathStr);
	
	void closeFiles();

	int addTMgrMetaInfo(int nType,int nSeq, Object metaInfo );

	int addFilesToTransport(HNetTransport transport, ArrayList aFinfo);
	
	void setDataSource( DataSource ds );
	/**
	 * The WAS implementation opens the connection first and returns null when that fails, so
	 * callers must check for null.
	 */
	PreparedStatement getPreparedStatement( String sql );
	
	int setDBTransaction( ArrayList sqlList );
	
	Object getTMObject( int nIndex );
	
	void clearTMObject( int nIndex );
	
	String getFilePath( HS_ID hsFileID );
	
	//////////////////////////////////////////////////////////////////
	//Tmanager의 Transaction 정보에 commnad , post processor를  
	//추가할수있도록한다. 
	//
	//////////////////////////////////////////////////////////////////
	/**
	 * 트렌젝션에 command 를 추가한다.
	 * @param ctx CommandContext
	 */
	void addCommandContext( CommandContext ctx );
	
	/**
	 * 트렌젝션 순서를 지정하여 command를 수행하도록함.
	 * @param command Command
	 */
	void addCommand( int nOrder, Command command );
	
	/**
	 * 트랜젝션 명령이 수행 이전.
	 * @param command Command
	 */
	void addPreCommand( Command command );
	/**
	 * <pre>
	 * 트랜젝션 명령이 수행 이후.
	 * </pre>
	 * @param command Command
	 */
	void addPostCommand( Command command );
	
	/**
	 * <pre>
	 * 트랜젝션 명령이 수행 이전.
	 * 트랜젝션 명령이 수행 이후.
	 * Command Context<br> 
	 *  - Command 결과 값 저장/상태관리 , Notify .. 
	 * </pre>
	 * @param ctx CommandContext
	 */
	void addPostCommand( CommandContext ctx );
	
	
	
}
