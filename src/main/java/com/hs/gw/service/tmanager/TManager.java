/*
 * Runs a unit of work that combines SQL updates and file moves on one JDBC connection, and settles
 * it with a single commit or rollback. Callers queue SQL with addTransaction and file operations
 * with addFileTransaction, usually through receiveFileAndEnrollTM, which first stores the incoming
 * content under an upload backup path. exeTransaction then runs pre-commands, opens the
 * connection, executes the queued SQL in order and runs local commands. It then commits files
 * before the database, or rolls everything back, and afterwards runs post-commands and remote
 * commands. Per-instance state is the connection, the queues and the flags; the data source,
 * database type, temp-file mode and antivirus settings are static and shared by all instances.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.datasource.ManagedConnection;
import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hnet.util.FileUtils;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.server.thread.ManagedThread;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.homs.services.client.SysStub;
import com.hs.gw.multiserver.bizproc.FileReceiveFactory;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.fmanager.FManagerIF;
import com.hs.gw.service.fmanager.FManagerImpl;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgerDBInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.service.tmanager.info.TMgrMetaInfo;
import com.hs.gw.util.AVProxy;

import java.io.File;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

abstract public class TManager implements TManagerIF, CommonConst
{	
	/**
	 * Set by beginTransaction and cleared by endTransaction, commit and rollback. While it is
	 * true, openConnection skips session setup and closeConnection() leaves cn open, so every
	 * queued statement runs on the same connection.
	 */
	public boolean beginTrans = false;
	/**
	 * Set after a successful executeUpdate or by getConnection(true); commit calls commitDB only
	 * when it is true, then resets it.
	 */
	public boolean bDBTransaction = false;
	/**
	 * The one connection used for all SQL of this instance; openConnection fills it lazily and
	 * closeConnection sets it back to null.
	 */
	public Connection cn = null;
	
	/**
	 * Queued TMgerDBInfo entries, executed in insertion order by executeBatch; it stays null until
	 * the first addTransaction or setDBTransaction.
	 */
	protected ArrayList aDBTransaction = null;
	/**
	 * Queued TMgrFileInfo entries; commitFiles applies them and rollbackFiles undoes them. It
	 * stays null until the first addFileTransaction.
	 */
	protected ArrayList aFileTransaction = null;
	
	/**
	 * TMgrMetaInfo entries consumed by procMetaInfo and filtered by getTMObject.
	 */
	protected ArrayList aTMgrMetaInfo = null;
	
	/**
	 * Static, so a data source looked up by one instance, or set through setDataSource, is shared
	 * by every instance.
	 */
	protected static DataSource ds = null;

	private TManagerDAOIF dao = null;
	
	/**
	 * Database type from DAOUtil, rewritten by each constructor call; it selects the branches in
	 * setLockMode, setTransactionIsolation and commitDB.
	 */
	private static int nDB = 0;
	/**
	 * Read from jhoms.system.delete_tm_file, default false. When true, renameFile moves files and
	 * closeFiles deletes backups; when false, renameFile copies and closeFiles does nothing.
	 */
	private static boolean bDeleteTmp = false;
	
	/**
	 * Cleared by rollback and by a failed commit; while it is false, closeFiles returns without
	 * deleting any backup file.
	 */
	private boolean bTransactionSuccess = true;

	/**
	 * Read and written only through setInComplete/isInCompleted and setOutComplete/isOutCompleted.
	 */
	protected boolean inComplete = false;
	protected boolean outComplete = false;
	

	static Logger logger= Logger.getLogger(TManager.class);

	/**
	 * Contexts run by exeTransaction before the connection is opened.
	 */
	private ArrayList preCommands = null;
	/**
	 * Set once by the static initializer from the system profile and read by receiveToFile.
	 */
	private static boolean usingAntiVirus = false;
	private static String avServer = null;
	/**
	 * Contexts run only after a successful exeTransaction; clearCommand empties the list
	 * afterwards.
	 */
	private ArrayList postCommands = null;
	/**
	 * Main commands. Their local part runs inside the transaction right after executeBatch; their
	 * remote part runs after the connection is closed, whatever the result code.
	 */
	private ArrayList commands = null;
	
	static { 
		// Reads the antivirus "on" profile value once, at class load. Only the text "true", in any
		// case, turns scanning on, and only then is the server value read. An empty or other
		// result leaves scanning off and avServer null.
		SysStub ss = new SysStub();
		ReturnCode rc = new ReturnCode();
		StringBuffer result = new StringBuffer();
		ss.OnGetProfileString(new HS_ID(), new StringBuffer("antivirus"), new StringBuffer("on"), new StringBuffer(""), new StringBuffer(""),rc,result);
		logger.info("[TManager.init] AntiVirus On = "+result.toString());		
		if("true".equalsIgnoreCase(result.toString())) {
			usingAntiVirus = true;	
			result = new StringBuffer();
			ss.OnGetProfileString(new HS_ID(), new StringBuffer("antivirus"), new StringBuffer("server"), new StringBuffer(""), new StringBuffer(""),rc,result);
			avServer = result.toString();
			logger.info("[TManager.init] AntiVirus Server = "+result.toString());
		}
	}
    
	/**
	 * Wraps a bare command in a context bound to the local server id.
	 */
	public void addPreCommand(Command command) {
		CommandContext context = new CommandContext();
		context.addServer(ConnectionSourceRepository.getLocalServerId());
		context.setCommand(command);
		addPreCommand(context);
	}
	
	public void addPreCommand(CommandContext context) {
		if(preCommands == null) preCommands = new ArrayList();
		preCommands.add(context);
	}
	
	/**
	 * Same wrapping as for pre-commands, but the context is queued for after a successful
	 * transaction.
	 */
	public void addPostCommand(Command command) {
		CommandContext context = new CommandContext();
		context.addServer(ConnectionSourceRepository.getLocalServerId());
		context.setCommand(command);
		addPostCommand(context);
	}
	
	public void addPostCommand(CommandContext context) {
		if(postCommands == null) postCommands = new ArrayList();
		postCommands.add(context);
	}
	
	public ArrayList getMainCommands() {
		return commands;
	}
	
	/**
	 * Unlike pre- and post-commands, the caller chooses the target server.
	 */
	public void addCommand(int serverId, Command command) {
		CommandContext context = new CommandContext();
		context.setCommand(command);
		context.addServer(serverId);
		addCommandContext(context);
	}

	public void addCommandContext(CommandContext info) {
		if(commands == null) commands = new ArrayList();
		commands.add(info);
	}	
	
	/**
	 * Calls executeCommand on each context with this manager, in list order; a null list is a
	 * no-op. exeTransaction uses it for pre- and post-commands.
	 */
	public void executeCommands(ArrayList commands) {
		if(commands == null) return;

		int cnt = commands.size();
		CommandContext info = null;

		for(int i=0; i<cnt; i++) {
			info = (CommandContext)commands.get(i);
			info.executeCommand(this);
		}
	}
	
	/**
	 * Runs only the local half of each main command, while the transaction is still open.
	 */
	private void executeLocalCommands(ArrayList commands) {
		if(commands == null) return;

		int cnt = commands.size();
		CommandContext info = null;
		for(int i=0; i<cnt; i++) {
			info = (CommandContext)commands.get(i);
			info.executeLocalCommand(this);
		}
	}
	
	/**
	 * Runs only the remote half of each main command, after the local connection has been closed.
	 */
	private void executeRemoteCommands(ArrayList commands) {
		if(commands == null) return;

		int cnt = commands.size();
		CommandContext info = null;
		for(int i=0; i<cnt; i++) {
			info = (CommandContext)commands.get(i);
			info.executeRemoteCommand(this);
		}
	}
	
	
	
	/**
	 * Each construction refreshes the static nDB and bDeleteTmp, so all instances see the values
	 * read by the most recent constructor.
	 */
	public TManager()
	{
		beginTrans = false;		
		nDB = DAOUtil.getDatabaseType();
		PropUtils putils = new PropUtils();
		bDeleteTmp = putils.getBooleanProperty("jhoms.system.delete_tm_file", false);
	}

	/**
	 * Returns a shallow copy so callers cannot change the queue; it throws NullPointerException if
	 * nothing has been queued yet.
	 */
	public ArrayList getDBTransacton()
	{
		return (ArrayList)aDBTransaction.clone();
	}

	public ArrayList getFileTransactions()
	{
		return (ArrayList)aFileTransaction.clone();
	}

 	/**
 	 * Only checks that cn is open; cn must already be set by openConnection. It returns 4001 for a
 	 * closed connection, or 20000 plus the vendor error code if the check throws. beginTrans is
 	 * set only on 0.
 	 */
 	public int beginTransaction()
	{
 		int rc = 0;

 		try
 		{
 			if(cn.isClosed())
 			{
 				rc = 4001;
 				logger.error("DB Connection is closed!");
 			}
 		}
 		catch(SQLException e)
 		{
 			rc = 20000 + e.getErrorCode();
 			logger.error("DB Connection is closed!", e);	
 		}

 		if(0 == rc)
 			beginTrans = true;

 		return rc;
	}

	public void endTransaction()
	{
		beginTrans = false;
	}

	/**
	 * Runs raw SQL on cn. It returns 0, 20000 plus the vendor code on SQLException (vendor code
	 * -243 gives 19757), or 3000 for other exceptions. The statement is closed in finally, and a
	 * close failure replaces rc.
	 */
	private int execStatememt(String sql)
	{
		int rc = 0;
		Statement stmt = null;

		try{	   	
			stmt = cn.createStatement();
			stmt.execute(sql);
		}catch(SQLException ex){
			rc = 20000 + ex.getErrorCode();
			logger.error("[TManager](execStatememt) SQLException (" + ex.getErrorCode() + ") : " + ex.getMessage(), ex);	
		}catch(Exception ex){
			rc = 3000;
			logger.error("[TManager]execStatememt Exception : ", ex);
		}finally{
			try{
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
			}catch(SQLException ex){
				rc = 20000 + ex.getErrorCode();
				logger.error("[TManager](execStatememt) statement close error : " + ex.getMessage(), ex);
			}
		}
		return rc;
	}

	/**
	 * Lazily gets a connection from the data source, looking up jdbc.jhoms through JNDI first if
	 * no data source is set. It returns 4003 if the lookup fails and 4004 if getConnection fails.
	 * If cn is already set it is reused as is.
	 */
	public int openConnection()
	{
		int rc = 0;


		if(cn == null){
			if(null == ds) {
				try{
					InitialContext ctx = new InitialContext();
					ds = (DataSource)ctx.lookup("jdbc.jhoms");
				}catch(Exception e) {
					rc = 4003;
					logger.error("[TManager] openConnection() Error : Cannot look up jdbc.jhoms! ",e);
				}
			}

			if(rc == 0) {
				try {
					cn = ds.getConnection();

					// Registers the connection as a disposable of the current ManagedThread; on
					// any other thread the cast fails, the error is logged and the connection is
					// still used.
					try {
						ManagedThread mt = (ManagedThread)Thread.currentThread();
						mt.addDisposable(new ManagedConnection(cn));
					}
					catch(Exception de) {
						logger.error("[TManager] cannot add disposable to thread context.",de);
					}
				}
				catch (SQLException e){
					rc = 4004;
					logger.error("[TManager] openConnection() error : ",e);
				}
			}
		}else{
			
			rc = 0;
		}

		// Session setup runs on every call made while no transaction is active, even when cn was
		// already open; the isolation step is skipped if the lock mode step fails.
		if(0==rc && !beginTrans )
		{
			rc = setLockMode();
			if(0 == rc) 
			{
				rc = setTransactionIsolation();
			}
		}
		return rc;
	}
	
	/**
	 * Changes isolation only for database type 3 with jhoms.system.fldrtool_mode set to true,
	 * where it sets read-uncommitted; other types return 0 without changes.
	 */
	protected int setTransactionIsolation()
	{
		int rc = 0;
		switch(nDB)
		{
		case 1:
			
			break;
		case 2:
			break;			
		case 3:
			
			
			try {
				PropUtils putils = new PropUtils();
				boolean logicalSection = putils.getBooleanProperty("jhoms.system.fldrtool_mode",false); 
				if(logicalSection) {
					cn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			} catch (SQLException e) {
				logger.error("[TManager](setTransactionIsolation) SQLException("+ e.getErrorCode() +","+ e.getMessage() + ")" , e);
				rc = 20000 + e.getErrorCode();
			}
			
			break;
		case 4:
			break;
		case 5:
			break;
		default : 
			break;
		}
		return rc;
	}
	
	/**
	 * Only database type 3 runs a statement here ("set lock mode to wait"); every other type
	 * returns 0.
	 */
	protected int setLockMode()
	{
		int rc = 0;

		switch(nDB)
		{
		case 1:
			break;
		case 2:
			break;			
		case 3:
			rc = execStatememt("set lock mode to wait");
			break;
		case 4:
			break;
		case 5:
			break;
		default : 
			break;
		}
		return rc;
	}

	/**
	 * Does nothing while beginTrans is true and returns 0, so helpers can close freely inside a
	 * transaction without losing the shared connection.
	 */
	public int closeConnection()
	{
		int rc = 0;

		if(!beginTrans)
		{
			try{
				if(null != cn)
				{
					cn.close();
					cn = null;
				}
			}catch(SQLException e){
				rc = 20000 + e.getErrorCode();
				logger.error("[TManager] closeConnection() error : " + e.getMessage(),e);
			}
		}


		return rc;
	}

	/**
	 * Closes the result set and statement, then the connection. Because finally assigns rc, the
	 * result is always closeConnection()'s code; a close error is only logged.
	 */
	public int closeConnection(ResultSet rs, PreparedStatement pstmt)
	{
		int rc = 3000;

		try{
			if (rs != null){
				rs.close();
				rs = null;
			}

			if(pstmt != null){
				pstmt.clearParameters();
				pstmt.close();
				pstmt = null;
			}
		}
		catch(SQLException e){
			rc = 20000 + e.getErrorCode();
			logger.error("[TManager] closeConnection() error : " + e.getMessage(),e);
		}
		finally 
		{
			rc = closeConnection();
		}

		return rc;
	}

	/**
	 * Same as the two-argument form; the blob is only dropped from the local variable, so the
	 * connection close decides the result.
	 */
	public int closeConnection(ResultSet rs, PreparedStatement pstmt,Blob blob)
	{
		int rc = 3000;

		try 
		{
			if (rs != null)
			{
				rs.close();
				rs = null;
			}

			if (pstmt != null)
			{
				pstmt.clearParameters();
				pstmt.close();
				pstmt = null;
			}

			if (blob != null)
			{

				blob = null;
			}
		}
		catch (SQLException e)
		{
			rc = 20000 + e.getErrorCode();
			logger.error("[TManager] closeConnection() error : " + e.getMessage(),e);
		}
		finally 
		{
			rc = closeConnection();
		}

		return rc;
	}

	/**
	 * Closes the statement, then calls closeConnection(), whose code becomes the result.
	 */
	public int closeConnection(PreparedStatement pstmt)
	{
		int rc = 3000;

		try{
			if(pstmt != null){
				pstmt.clearParameters();
				pstmt.close();
				pstmt = null;
			}
		}catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("[TManager] closeConnection() error : " + e.getMessage(),e);
		}
		finally 
		{
			rc = this.closeConnection();
		}


		return rc;
	}

	/**
	 * Returns null on SQLException after logging it; callers must check, as execute does with code
	 * 4002.
	 */
	public PreparedStatement prepareStatement(String sql)
	{

		PreparedStatement psmt = null;


		try
		{

			psmt = cn.prepareStatement(sql);
		}
		catch(SQLException e)
		{
			logger.error("[TManager] prepareStatement() error(" + e.getErrorCode() + ") : " + e.getMessage(), e);
		}

		return psmt;
	}

	/**
	 * Discards the affected-row count.
	 */
	public int execute(String sql, ArrayList aParm)
	{
		IntHolder recCnt = new IntHolder();

		return execute(sql, aParm, recCnt);
	}

	/**
	 * Prepares, binds and runs one update on cn, storing the row count in recCnt. It returns 4001
	 * for a closed connection, 4002 if preparing fails, 20000 plus the vendor code on SQLException
	 * and 3000 for other exceptions. The statement is always closed.
	 */
	public int execute(String sql, ArrayList aParm, IntHolder recCnt)
	{
		int rc = 0;
		PreparedStatement stmt = null;
		
		if(logger.isDebugEnabled())
		{
			logger.debug("[TManager] execute() sql : " + sql);
			dumpParmToLog(aParm);
		}

		try
		{
			if(cn.isClosed())
			{
				logger.error("[TManager] execute() error : Connection is invalid");
				return 4001;
			}

			// Marks the transaction begun, so a later closeConnection() keeps cn open until commit
			// or rollback.
			beginTransaction();
			stmt = prepareStatement(sql);
			if (stmt == null) 
			{
				logger.error("[TManager] execute() error : preparedStatement Setting");
				return 4002;
			}
			
			rc = setParameters(stmt, aParm);
			if(0 == rc) 
			{
				recCnt.setValue(stmt.executeUpdate());
				
				if(logger.isDebugEnabled())
					logger.debug("[TManager execute affected record count : " + recCnt.getValue());
				
				// Records that there is uncommitted work, which makes commit call commitDB.
				bDBTransaction = true;
			}
			else
			{
				if(logger.isDebugEnabled())
					logger.error("[TManager] execute error sql : " + sql);
			}

			stmt.clearParameters();
		}
		catch(SQLException e)
		{			
			rc = 20000 + e.getErrorCode();
			logger.error("[TManager] execute()", e);
		}
		catch(Exception e)
		{
			rc = 3000;
			logger.error("[TManager] execute()", e);
		}
		finally
		{			
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException e)
				{
					logger.error("[TManager] exception occured whild closing stmt", e);
				}
			}
		}		

		if(logger.isDebugEnabled())
			logger.debug("[TManager] execute End : " + rc);

		return rc;
	}

	/**
	 * Binds the list to 1-based positions, so [a, b] sets parameters 1 and 2. It stops at the
	 * first SQLException and returns 20000 plus its vendor code.
	 */
	private int setParameters(PreparedStatement stmt, ArrayList aParm)
	{
		int rc = 0;
		int cnt = aParm.size();

		for(int i = 0; i < cnt; i++){
			try{
				stmt.setObject(i + 1, aParm.get(i));

			}catch(SQLException e){
				rc = 20000 + e.getErrorCode(); 
				logger.error("[TManager] setParameters() error : " + e.getMessage(), e);
				if(logger.isDebugEnabled())
					logger.debug("[TManager] setParameters error parm(" + (i + 1) + ") : " + aParm.get(i));
			}
			if(rc != 0) {
				break;
			}
		}

		return rc;
	}

	public int addTransaction(String szSql, ArrayList aParm)
	{
		return addTransaction(false, szSql, aParm);
	}

	/**
	 * Only queues the SQL; nothing runs until executeBatch. Entries with bBroadcast set are the
	 * ones getTMObject(5) returns.
	 */
	public int addTransaction(boolean bBroadcast, String szSql, ArrayList aParm)
	{
		int rc = 0;

		try {
			if(aDBTransaction == null)
				aDBTransaction = new ArrayList();

			aDBTransaction.add(new TMgerDBInfo(bBroadcast, szSql, aParm));
			
		} catch (Exception e) {
			rc = 2000;
			logger.error("[TManager]addTransaction error :" + e.getMessage(),e);
		}


		return rc;
	}

	/**
	 * Runs the whole unit. It returns 0 on success, otherwise the first failing code from
	 * openConnection, executeBatch or commit.
	 */
	public int exeTransaction(boolean bCommit, boolean bClearSql)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] exeTransaction(commit:" + bCommit + "bClearSql:"+bClearSql+") Start");

		int rc = 0;

		// Pre-commands run before the connection is opened, even if opening then fails.
		executeCommands(preCommands);
		if((rc = openConnection()) == 0)
		{
			beginTransaction();
			
			rc = executeBatch();
			// Local commands run whether or not the batch succeeded.
			executeLocalCommands(commands);
			
			if(rc == 0)
			{
				// With bCommit false and a good batch nothing is committed, and beginTrans stays
				// true, so the following closeConnection keeps cn open for a later commit().
				if(bCommit)
					rc = commit();
			}
			else
			{
				// rollback also drops the queues of SQL, files, meta info and pre- and
				// post-commands.
				rollback();
			}

			// After commit or rollback beginTrans is false, so this actually closes cn.
			closeConnection();

			if(bClearSql)
			{
				aDBTransaction = null;
			}
		}

		// Post-commands need success; remote commands run regardless of rc.
		if(0==rc) executeCommands(postCommands);
		
		executeRemoteCommands(commands);
		
		// Empties main and post-commands; pre-commands are dropped only by rollback.
		clearCommand();
		
		if(logger.isDebugEnabled())
			logger.debug("[TManager] exeTransaction End : " + rc);

		return rc;
	}

	private void clearCommand() {
		if(commands != null) commands.clear();	
		if(postCommands != null) postCommands.clear();
	}
	
	public int exeTransaction()
	{
		return exeTransaction(true, true);
	}

	
	/**
	 * Commits files first, then the database. A file failure skips the database commit, and a
	 * database failure undoes the committed files. Either failure clears bTransactionSuccess so
	 * closeFiles keeps the backups.
	 */
	public int commit()
	{
		if(logger.isDebugEnabled())
			logger.debug("[Tmanager] commit Start");

		int rc = 0;

		if(aFileTransaction != null) {
			if(aFileTransaction.size() > 0) rc = commitFiles();
			if(rc != 0) logger.error("[TManager]commit Error!");
		}

		// If cn is already closed and null, only the file part is committed.
		if(0 == rc && null != cn) {
			if(logger.isDebugEnabled())
				logger.debug("[TManager] commit cn.commit start with do transaction ?" + bDBTransaction);

			if(bDBTransaction == true)
			{
				rc = commitDB();				
				bDBTransaction = false;
				
				if(rc != 0) {
					rollbackFiles();
				}
			}
		}

		beginTrans = false;
		if(0 != rc)
		{
			bTransactionSuccess = false;
		}
		

		if(logger.isDebugEnabled())
			logger.debug("[Tmanager] commit End : " + rc);

		return rc;
	}

	/**
	 * Type 1 uses Connection.commit and type 3 runs "commit work"; other types do nothing and
	 * return 0. On failure it attempts a rollback the same way before returning the code.
	 */
	private int commitDB()
	{
		int rc = 0;
		try{
			switch(nDB)
			{
				case 1:
					cn.commit();
					break;
				case 3:
					rc = execStatememt("commit work");
					break;
				default :break;
				}
		}catch(SQLException e){
			rc = 20000 + e.getErrorCode();
			logger.error("[TManager] commitDB() error : " + e.getMessage() , e);
		}

		if(0 != rc){
			try{
				switch(nDB)
				{
				case 1:
					cn.rollback();
					break;
				case 2:
					break;
				case 3:
					execStatememt("rollback");
					break;
				default : break;
				}
			}catch(SQLException e){
				e.printStackTrace();
				logger.error("[TManager] commit-rollbak() error : " + e.getMessage(),e);
			}
		}

		return rc;
	}

	/**
	 * Returns 3000 unless cn.rollback throws, in which case it returns 20000 plus the vendor code.
	 * Committed file steps are undone, and then every queue and the pre- and post-commands are
	 * discarded.
	 */
	public int rollback()
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] rollback Start");

		int rc = 3000;
		bTransactionSuccess = false;
		if(null != cn){
			try{
				cn.rollback();
			}catch(SQLException e){
				rc = 20000 + e.getErrorCode();
				logger.error("[TManager] commit() error : " + e.getMessage(),e);
			}
		}

		rollbackFiles();
		
		if(aDBTransaction != null){
			aDBTransaction = null;
		}
		beginTrans = false;
		aDBTransaction = null;
		aFileTransaction = null;
		aTMgrMetaInfo = null;
		postCommands = null;
		preCommands = null;
		if(logger.isDebugEnabled())
			logger.debug("[TManager] rollback End : " + rc);

		return rc;
	}

	/**
	 * Prints each queued SQL and its parameters to standard output; it needs a non-null queue.
	 */
	public void dump()
	{
		TMgerDBInfo tmi = null;
		ArrayList parm = null;

		for(int i = 0; i < aDBTransaction.size(); i++){
			tmi = (TMgerDBInfo)aDBTransaction.get(i);
			System.out.println("Sql[" + tmi.getSql() + "]");
			parm = tmi.getParm();
			System.out.print("Parm[");
			for(int j = 0; j < parm.size(); j++){
				if(j == 0)
					System.out.print(parm.get(j));
				else
					System.out.print("," + parm.get(j));
			}
			System.out.println("]");
		}
	}

	/**
	 * Logs each queued statement with its index at debug level; a null parameter list prints as
	 * empty brackets.
	 */
	public void dumpToLog()
	{
		StringBuffer buffer = new StringBuffer();
		TMgerDBInfo tmi = null;
		ArrayList parm = null;

		if(aDBTransaction != null)
		{
			for(int i = 0; i < aDBTransaction.size(); i++){
				tmi = (TMgerDBInfo)aDBTransaction.get(i);
				buffer.append("(" + i + ") " + "Sql[" + tmi.getSql() + "]");
				parm = tmi.getParm();
				buffer.append("(" + i + ") " + "Parm[");

				if(parm != null)
				{
					for(int j = 0; j < parm.size(); j++){
						if(j == 0)
							buffer.append(parm.get(j));
						else
							buffer.append("," + parm.get(j));
					}
				}

				buffer.append("]\n\n");
			}
		}

		if(buffer.length() > 0)
			logger.debug(buffer.toString());
	}
	
	/**
	 * Callers check debug level first; the list must not be null.
	 */
	private void dumpParmToLog(ArrayList parm)
	{
		StringBuffer buffer = new StringBuffer();

		for(int j = 0; j < parm.size(); j++){
			if(j == 0)
				buffer.append(parm.get(j));
			else
				buffer.append("," + parm.get(j));
		}

			logger.debug(buffer.toString());
	}

	/**
	 * Runs each queued statement through execute and stops at the first nonzero code. For example,
	 * if the second of three fails, the first remains executed but uncommitted and the third never
	 * runs.
	 */
	public int executeBatch()
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] executeBatch Started");

		int rc = 0;
		ArrayList aParm = null;
		String sql = null;
		TMgerDBInfo dbt = null;

		if(aDBTransaction != null)
		{
			int cnt = aDBTransaction.size();

			for(int i = 0; i < cnt; i++){
				dbt = (TMgerDBInfo)aDBTransaction.get(i);
				sql = dbt.getSql();
				aParm = dbt.getParm();

				rc = execute(sql, aParm);
				if(0 != rc)
					break;
			}
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] executeBatch End : " + rc);

		return rc;
	}


	/**
	 * Returns 3000 without queuing when checkDuplicate finds a match, and 2000 on an unexpected
	 * exception.
	 */
	public int addFileTransaction(TMgrFileInfo tmi)
	{
		int rc = 0;


		try{
			if(aFileTransaction == null)
				aFileTransaction = new ArrayList();

			if(!checkDuplicate(tmi))
				aFileTransaction.add(tmi);
			else
			{
				logger.error("[TManager]addFileTransaction error already received File : " + tmi.getFileID());
				rc = 3000;
				
			}
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager]addFileTransaction error", e);
		}


		return rc;
	}

	/**
	 * A match needs both the same file id and the same file type; entries of trans type 4 are
	 * never treated as duplicates.
	 */
	private boolean checkDuplicate(TMgrFileInfo tmi)
	{
		boolean bRtnVal = false;
		TMgrFileInfo fmi = null;

		if(4 == tmi.getTransType()) return false;
		int cnt = aFileTransaction.size();

		for(int i = 0; i < cnt; i++){
			fmi = (TMgrFileInfo)aFileTransaction.get(i);
			if((tmi.getFileID().equals(fmi.getFileID())) && tmi.getFileType() == fmi.getFileType())
			{
				bRtnVal = true;
				break;
			}
		}

		return bRtnVal;
	}

	/**
	 * Applies queued file steps by trans type. Type 1 optionally zips the upload backup and moves
	 * it into place. Type 2 first moves the current file into a source backup, then does the same.
	 * Type 3 only makes that backup. Types 5 to 7 insert and/or delete a stored object through the
	 * DAO. It stops at the first failure and undoes completed entries.
	 */
	public int commitFiles()
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] commitFiles Start");

		int rc = 0;

		if(aFileTransaction == null) return rc;

		StringHolder shSrcBackupFileID = new StringHolder();
		TMgrFileInfo tmfi = null;
		int cnt = aFileTransaction.size();
		for(int i = 0; i < cnt; i++){
			tmfi = (TMgrFileInfo)aFileTransaction.get(i);

			if(logger.isDebugEnabled())
				logger.debug("[TManager commitFiles TransType :"+tmfi.getTransType());

			switch(tmfi.getTransType()){
			case 1:
				if(logger.isDebugEnabled()){
					logger.debug("- tgt " + tmfi.getFilePath());
					logger.debug("- src " + tmfi.getUpBackupFilePath());
				}
				if(tmfi.getUnzip()){
					rc = OpenFileUtil.zip(tmfi.getUpBackupFilePath());
				}
				if(0 == rc) {
					rc = renameFile(tmfi.getUpBackupFilePath(), tmfi.getFilePath());
				}
				break;
			case 2:
				// Gets a fresh backup file id in the source backup directory so the current file
				// can be moved there before being replaced.
				rc = FName.getBackupFileID(tmfi.getSrcBackupFileDir(), new HS_ID(tmfi.getFileID()), shSrcBackupFileID);
				if(0 == rc){
					if(logger.isDebugEnabled())
						logger.debug("[TManager] commitfiles srcBackupFileID : " + shSrcBackupFileID.getValue());
					tmfi.setSrcBackupFileID(shSrcBackupFileID.getValue());
				}
				rc = renameFile(tmfi.getFilePath(), tmfi.getSrcBackupFilePath());
				if(rc == 0) {
					if(tmfi.getUnzip()){
						rc = OpenFileUtil.zip(tmfi.getUpBackupFilePath());
					}
					if(0 == rc) {
						rc = renameFile(tmfi.getUpBackupFilePath(), tmfi.getFilePath());
					}

				}
				break;
			case 3:
				rc = FName.getBackupFileID(tmfi.getSrcBackupFileDir(), new HS_ID(tmfi.getFileID()), shSrcBackupFileID);
				if(0 == rc){
					tmfi.setSrcBackupFileID(shSrcBackupFileID.getValue());
					rc = renameFile(tmfi.getFilePath(), tmfi.getSrcBackupFilePath());
				}
				break;
			case 5:
				rc = insertObject(new HS_ID(tmfi.getFileID()), tmfi.getUpBackupFilePath());
				break;
			case 6:
				rc = deleteObject(new HS_ID(tmfi.getFileID()));
				if(0 == rc) rc = this.insertObject(new HS_ID(tmfi.getFileID()), tmfi.getUpBackupFilePath());
				break;
			case 7:
				rc = deleteObject(new HS_ID(tmfi.getFileID()));
				break;
			default : break;
			}

			if(rc != 0) break;

			// Status 2 marks the entries that rollbackFiles will undo.
			tmfi.setStatus(2);
		}
		shSrcBackupFileID = null;

		if(rc != 0) rollbackFiles();

		if(logger.isDebugEnabled())
			logger.debug("[TManager] commitFiles End : " + rc);

		return rc;
	}

	/**
	 * Undoes only entries with status 2. Type 1 deletes the placed file, and types 2 and 3 move
	 * the source backup back. Other types have no file undo here but are still marked 3. It stops
	 * at the first failure.
	 */
	public int rollbackFiles()
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] rollbackFiles Start");

		int rc = 0;
		if(aFileTransaction == null) return rc;

		TMgrFileInfo tmfi = null;
		int cnt = aFileTransaction.size();
		for(int i = 0; i < cnt; i++){
			tmfi = (TMgrFileInfo)aFileTransaction.get(i);

			if(tmfi.getStatus() == 2)
			{
				switch(tmfi.getTransType()){
				case 1:
					rc = deleteFile(tmfi.getFilePath());
					break;
				case 2:
				case 3:
					rc = renameFile(tmfi.getSrcBackupFilePath(), tmfi.getFilePath());
					break;
				default : break;
				}
				tmfi.setStatus(3);
			}

			if(rc != 0) break;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] rollbackFiles End : " + rc);

		return rc;
	}

	/**
	 * Deletes the source and upload backup files of each queued entry, then drops the queue. This
	 * happens only in delete mode and only after a transaction that did not fail; otherwise the
	 * files and queue are left as they are.
	 */
	public void closeFiles()
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] closeFiles start with aFileTransaction"+aFileTransaction);

		if(!bDeleteTmp){			
			if(logger.isDebugEnabled())
				logger.debug("[TManager] Current mode is leave file. closeFiles don't execute");
			return;
		}

		if(!bTransactionSuccess){			
			logger.debug("[TManager] Transaction is error. closeFiles don't execute");
			return;
		}

		if(aFileTransaction != null) 
		{
			TMgrFileInfo tmfi = null;
			int cnt = aFileTransaction.size();
			for(int i = 0; i < cnt; i++) 
			{
				tmfi = (TMgrFileInfo)aFileTransaction.get(i);
				if(tmfi.getSrcBackupFileID() != null)
					deleteFile(tmfi.getSrcBackupFilePath());
				if(tmfi.getUpBackupFileID() != null)
					deleteFile(tmfi.getUpBackupFilePath());

				tmfi = null;
			}

			aFileTransaction = null;
		}
		if(logger.isDebugEnabled())
			logger.debug("[TManager] closeFiles end");
	}

	public abstract int deleteFile(HS_ID hsFileID);
	
	/**
	 * Returns 0 on success or 1005 if HDFile.delete throws.
	 */
	private int deleteFile(String szSrcFilePath)
	{
		int rc = 3000;
		
		try {
			HDFile.delete(szSrcFilePath);
			rc = 0;
		} catch(Exception e) {
			rc = 1005;
			logger.error("deleteFile() error!!",e);			
		}
		return rc;
	}
	

	/**
	 * Refuses a source of zero length, which includes a missing file since File.length gives 0,
	 * and returns 1009. In delete mode it creates the target directories and moves the file;
	 * otherwise it copies, leaving the source in place. It returns 3000 on any exception.
	 */
	int renameFile(String szSrcFilePath, String szTgtFilePath) {
		if(logger.isDebugEnabled()) {
			logger.debug("[TManager] renameFile start src file : "+szSrcFilePath);
			logger.debug("[TManager] renameFile start tgt file : "+szTgtFilePath);
		}

		int rc = 0;
		File srcFile = null;
		File tgtFile = null;

		try {
			srcFile = new File(szSrcFilePath);
			if(srcFile.length() <= 0) {
				logger.error("[TManager] renameFile error : HOMS_FILE_SIZE_ZERO");
				rc = 1009;
				return rc;
			}
			if(bDeleteTmp) {
				HDFile.makeDirectoryWithoutFileName(szTgtFilePath);
				tgtFile = new File(szTgtFilePath);
				FileUtils.renameTo(srcFile, tgtFile);
			} else {
				HDFile.copy(szSrcFilePath, szTgtFilePath);
			}
		} catch (Exception e) {
			rc = 3000;
			logger.error("[TManager] renameFile start src file : " + szSrcFilePath );
			logger.error("[TManager] renameFile start tgt file : " +szTgtFilePath);
			logger.error("[TManager] renameFile error : ",e);
		} finally  {
			srcFile = null;
			tgtFile = null;
		}

		return rc;
	}


	/**
	 * Creates the DAO on first use and passes it this manager; it returns 2000 if creation or the
	 * call throws.
	 */
	private int insertObject(HS_ID hsFileID, String szFilePath)
	{
		if(logger.isDebugEnabled())
			logger.debug("[Tmanager] insertObject Start(" + hsFileID + ")");

		int rc = 0;
		
		try {
			if(dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			rc = dao.insertObject(this, hsFileID, szFilePath);
		}
		catch(Exception e) {
			rc = 2000;
			logger.error("[Tmanager] insertObject can not create TManagerDAOIF : " + e.getMessage(), e);
		}
		if(logger.isDebugEnabled())
			logger.debug("[Tmanager] insertObject End : " + rc);

		return rc;
	}

	/**
	 * Same lazy DAO creation as insertObject; it returns 2000 on exception.
	 */
	private int deleteObject(HS_ID hsFileID)
	{
		int rc = 0;
		try{
			if(dao == null)
				dao = DAOFactory.getDAOFactory().getTManagerDAO();

			rc = dao.deleteObject(this, hsFileID);
		}catch(Exception e){
			rc = 2000;
			logger.error("deleteObject() can not create TManagerDAOIF : " + e.getMessage(),e);
		}

		return rc;
	}

	/**
	 * Reads nFileCnt ids from the stream in order. On failure it returns 2000, and the ids read so
	 * far stay in the list.
	 */
	public int receiveIDList(int nFileCnt, InputStream is, ArrayList aFileIDList)
	{
		int rc = 0;
		if(nFileCnt != 0){
			try{
				for(int i = 0; i < nFileCnt; i++){
					HS_ID hsID = new HS_ID();

					hsID.unmarshal(is);

					aFileIDList.add(hsID);
				}
			}catch(Exception e){
				rc = 2000;
				logger.error("[TManager] receiveIDList error : " + rc, e);	
			}
		}

		return rc;
	}

	/**
	 * Like receiveIDList, but wraps each id with the same action in a FileTransInfo.
	 */
	public int receiveIDListWithFileAcion(int nFileCnt, int nFileAction, HNetTransport transport, ArrayList aFileTransInfo)
	{
		int rc = 0;
		InputStream is = null;

		try
		{
			is = transport.getInputStream();

			for(int i = 0; i < nFileCnt; i++)
			{
				HS_ID hsID = new HS_ID();
				hsID.unmarshal(is);

				if(logger.isDebugEnabled())
					logger.debug("[TManager] receiveIDListWithFileAcion fileid : " + hsID.toString() + ":" + nFileAction);

				aFileTransInfo.add(new FileTransInfo(nFileAction, hsID));

				if(logger.isDebugEnabled())
					logger.debug("[TManager] receive " + i + " / " + nFileCnt + " - file id = " + hsID);
			}

		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] receiveIDListWithFileAcion error : ", e);
		}

		return rc;
	}

	/**
	 * Receives into szFilePath and treats an empty result as 1009; transport or other errors give
	 * 1006. With scanning on, it calls av.scan. A result of 1 or -1 keeps the file, with rc
	 * staying 0 or the unzip result. Any other result deletes the file and becomes rc, except 0,
	 * which becomes 5006.
	 */
	public int receiveToFile(HNetFile hnetfile, String szFilePath)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveToFile(HNetFile) Start(" + szFilePath + ')');

		int rc = 3000;
		File file = null;
		HNetFileStoreToFile store = null;

		try {
			file = new File(szFilePath);
			store = new HNetFileStoreToFile(file);
			hnetfile.setFileStore(store);
			hnetfile.receive();

			if(file.length() > 0){
				rc = 0;

				if(usingAntiVirus) {
					String scanFile = null;
					// Compressed files are scanned as an unzipped ".BAK" copy, so the received
					// file is untouched unless the scan returns -1.
					if(OpenFileUtil.isCompressed(szFilePath)) {
						scanFile = szFilePath+".BAK";
						HDFile.copy(szFilePath, scanFile);
						rc = OpenFileUtil.unzip(scanFile);
					}
					else scanFile = szFilePath;
					AVProxy av = new AVProxy();
					String[] param = new String[] {
							scanFile
						};	
					logger.info("[TManager.receiveToFile] AntiVirus param " + avServer+" "+param[0]);
					int ret = av.scan(avServer, param);
					logger.info("[TManager.receiveToFile] AntiVirus result=["+ret+"]");
					av = null;
					
					if(OpenFileUtil.isCompressed(szFilePath)) {
						// On -1 the scanned copy is zipped again and copied over the received file
						// before the copy is deleted.
						if(ret == -1) {
							OpenFileUtil.zip(scanFile);
							HDFile.copy(scanFile, szFilePath);
						}
						logger.info("[TManager.receiveToFile] AntiVirus 복사본 삭제");
						HDFile.delete(scanFile);
					}
					if(ret == 1 || ret == -1) {
					}
					else {
						HDFile.delete(szFilePath);
						
						if(ret == 0) ret = 5006;
						
						rc = ret;
					}
				}
				
			}else{
				rc = 1009;
			}
			file = null;
			store = null;

		} catch (HNetException e) {
			logger.error("[TManager] receiveToFile(HNetFile) error : " + e.getMessage(), e);
			rc = 1006;
			file = null;
			store = null;
		} catch (Exception e) {
			logger.error("[TManager] receiveToFile(HNetFile) error : " , e);
			rc = 1006;
			file = null;
			store = null;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveToFile(HNetFile) End : " + rc);

		return rc;
	}

	/**
	 * Delegates to a new FManagerImpl built on this manager; any exception becomes 2000. The
	 * openFile variants below follow the same pattern.
	 */
	public int getFiles(HNetTransport transport, short uwFileCnt)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try
		{
			fm = new FManagerImpl(this);
			rc = fm.getFiles(transport, uwFileCnt);
			fm = null;
		}
		catch(Exception e)
		{
			rc = 2000;
			logger.error("[TManager] getFiles(HNetTransport) error : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}

	public int getFile(HS_ID hsFileID, HNetFile hnetfile)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try
		{
			fm = new FManagerImpl(this);
			rc = fm.getFile(hsFileID, hnetfile);
			fm = null;
		}
		catch(Exception e)
		{
			rc = 2000;
			logger.error("[TManager] getFile(HNetFile) error : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}
	
	public int openFile(int nOpenType,int nOpenSrc, int nDocumentType, int nOrder, HS_ID hsFileID, StringHolder shFilePath)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try
		{
			fm = new FManagerImpl(this);
			rc = fm.openFile(nOpenType, nOpenSrc, nDocumentType, nOrder, hsFileID, shFilePath);
			fm = null;
		}
		catch(Exception e)
		{
			rc = 2000;
			logger.error("[TManager] openFile(FilePath) error : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}


	/**
	 * If shFilePath already holds a path, the opened file is copied there; otherwise the opened
	 * path is handed back in it.
	 */
	public int openFile(int nOpenType, int nOpenSrc, HS_ID hsFileID, StringHolder shFilePath)
	{
		int rc = 3000;
		FManagerIF fm = null;
		StringHolder shInFilePath = null;

		try{
			fm = new FManagerImpl(this);
			shInFilePath = new StringHolder();
			rc = fm.openFile(nOpenType, nOpenSrc, hsFileID, shInFilePath);
			
			if (shFilePath.getValue() == null){
				shFilePath.setValue(shInFilePath.getValue());
			} else {
				HDFile.copy(shInFilePath.getValue(), shFilePath.getValue());
			}
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] openFile(FilePath) error : " + e.getMessage(), e);
			fm = null;
			shInFilePath = null;
		}
		fm = null;
		shInFilePath = null;		
		return rc;
	}

	public int openFile(HS_ID hsFileID, String szFilePath)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try
		{
			fm = new FManagerImpl(this);
			rc = fm.openFile(hsFileID, szFilePath);
			fm = null;			
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] openFile error : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}

	public int openFiles(ArrayList aFileID, HNetFileArrayList aHNetFile)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try{
			fm = new FManagerImpl(this);
			rc = fm.openFile(aFileID, aHNetFile);
			fm = null;
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] openFiles(HNetFileArrayList) : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}
	
	public int openFilesOneSession(ArrayList aFileID, HNetFileArrayList aHNetFile, ArrayList resultSets)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try{
			fm = new FManagerImpl(this);
			rc = fm.openFilesOneSession(aFileID, aHNetFile, resultSets);
			fm = null;
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] openFiles(HNetFileArrayList) : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}	

	public int openFile(HS_ID hsFileID, HNetFile hnetfile)
	{
		int rc = 3000;
		FManagerIF fm = null;

		try{
			fm = new FManagerImpl(this);
			rc = fm.openFile(hsFileID, hnetfile);
			fm = null;
		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager] openFiles(HNetFile) - " + hsFileID.toString() + ":" + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}

	/**
	 * Serves the upload backup of the queued entry with this id and file type 1, so content
	 * received in the current transaction can be read before commit. It returns 1009 if there is
	 * no content, and 2000 if there is no such entry.
	 */
	public int openFileFromTM(HS_ID hsFileID, HNetFile hnetfile)
	{
		int rc = 3000;
		File file = null;

		try
		{			
			TMgrFileInfo tfi = getTMgrFileInfo(hsFileID.toString(), 1);
			file = new File(tfi.getUpBackupFilePath());

			if (!HDFile.existFileContent(file))
			{
				logger.error("FManagerImpl getFile File Not Exist!!!");
				rc = 1009;
			}
			else
			{
				hnetfile.setFileStore(new HNetFileStoreToFile(file));
				rc = 0;
			}
		}
		catch(Exception e)
		{
			rc = 2000;
			logger.error("[TManager] openFiles(HNetFile) - " + hsFileID.toString() + ":" + e.getMessage(), e);
			file = null;
		}

		return rc;
	}

	/**
	 * Unlike the other delegations, an exception here yields 3000.
	 */
	public int addFilesToTransport(HNetTransport transport, ArrayList aFileList)
	{
		int rc= 3000;
		FManagerIF fm = null;

		try{
			fm = new FManagerImpl(this);
			rc = fm.addFilesToTransport(transport, aFileList);
			fm = null;
		}catch(Exception e){
			rc = 3000;
			logger.error("[TManager] addFilesToTransport error : " + e.getMessage(), e);
			fm = null;
		}

		return rc;
	}

	public abstract void setConnection(Connection conn);
	public abstract int execute();
	public abstract int receiveFiles(ArrayList aFileTransInfo, HNetTransport transport);
	public abstract int receiveFiles(int nFileCnt, int nFileAction, HNetTransport transport);

	/**
	 * The base implementation accepts every file id.
	 */
	public boolean checkSaveTmpFile(HS_ID hsFileID)
	{
		return true;
	}

	public void close()
	{
		;
	}

	/**
	 * Returns the first queued entry with both the id and the file type, or null.
	 */
	public TMgrFileInfo getTMgrFileInfo(String szFileID, int nOpenType)
	{
		TMgrFileInfo tmi = null;

		if(aFileTransaction == null)
			return null;
		int cnt = aFileTransaction.size();

		for(int i = 0; i < cnt; i++){
			tmi = (TMgrFileInfo)aFileTransaction.get(i);
			if(szFileID.equals(tmi.getFileID())  && nOpenType == tmi.getFileType())
				return tmi;
		}

		return null;
	}


	/**
	 * Queues meta info for procMetaInfo; it returns 2000 on exception.
	 */
	public int addTMgrMetaInfo(int nInfoID, int nSvrID, Object obj)
	{
		int rc = 0;

		try{
			if(aTMgrMetaInfo == null)
				aTMgrMetaInfo = new ArrayList();

			aTMgrMetaInfo.add(new TMgrMetaInfo(nInfoID, nSvrID, obj));

		}catch(Exception e){
			rc = 2000;
			logger.error("[TManager addTMgrMetaInfo error : " , e);
		}

		return rc;
	}

	public int procMetaInfo(Notify nt){
		return this.procMetaInfo(true, nt);    
	}

	/**
	 * Runs each meta entry whose server id is not another server, and stops at the first nonzero
	 * code. It then runs exeTransaction when requested. A null entry gives 3000, and a
	 * TaskFailException gives its own code. With no meta list nothing runs, exeTransaction
	 * included.
	 */
	public int procMetaInfo(boolean bExeTransaction, Notify nt)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager.procMetaInfo] Start");

		int rc = 0;

		try
		{
			TMgrMetaInfo    tmetainfo   = null;

			if(aTMgrMetaInfo != null)
			{
				logger.debug("[TManager] Meta Size = " + aTMgrMetaInfo.size());

				int metaInfoSize = aTMgrMetaInfo.size();
				for(int i = 0; i < metaInfoSize; i++)
				{
					tmetainfo = (TMgrMetaInfo)aTMgrMetaInfo.get(i);
					if(null == tmetainfo)
					{
						logger.error("[TManager] tmetainfo is null");
						return 3000;
					}

					if(!MultiServerApprUtil.isOtherServer(tmetainfo.getSvrID()))
					{
						TMgrMetaIF tmeta = (TMgrMetaIF)tmetainfo.getObject();
						rc = tmeta.execute(this, nt);
						if(rc != 0)
							break;
					}
				}

				if(rc == 0 && bExeTransaction)
				{
					rc = exeTransaction();
				}
			}
		} 
		catch (TaskFailException e) { 
			return e.getErrorCode();
		}
		catch (Exception e)
		{
			logger.error("error " + e.getMessage() ,e);
			return 3000;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager.procMetaInfo] End : " + rc);

		return rc;
	}

	/**
	 * Id 1 returns the live SQL queue and 4 the live file queue. Id 2 returns a new list of meta
	 * entries whose meta id is 2, and 5 a new list of broadcast SQL entries; each is null when
	 * nothing matches. Any other id logs an error and returns null.
	 */
	public Object getTMObject(int nInfoID)
	{
		ArrayList aFDeployMetaInfo	= null;

		switch (nInfoID)
		{
			case 1		: 
				if(null == aDBTransaction)
				{
					if(logger.isDebugEnabled())
						logger.debug("[TManager] aDBTransaction is null");
				}
				return aDBTransaction; 
			case 2	: 
				{
					if(null == aTMgrMetaInfo)
					{
						if(logger.isDebugEnabled())
							logger.debug("[TManager] aTMgrMetaInfo is null");
						return aFDeployMetaInfo;
					}

					TMgrMetaInfo tmi = null;

					int cnt2 = aTMgrMetaInfo.size();

					for(int i = 0; i < cnt2; i++){
						tmi = (TMgrMetaInfo)aTMgrMetaInfo.get(i);
						if(tmi.getMetaInfoID() == 2){
							if(aFDeployMetaInfo == null)
								aFDeployMetaInfo = new ArrayList();
							aFDeployMetaInfo.add(tmi);
						}
					}
				}
				return aFDeployMetaInfo;
			case 5	:
				{
					ArrayList aDBTrans = null;
					if(null == aDBTransaction)
					{
						if(logger.isDebugEnabled())
							logger.debug("[TManager] aDBTransaction is null");
						return aDBTrans;

					}
					int cnt = aDBTransaction.size();
					TMgerDBInfo tmdbi = null;
					for(int i=0; i<cnt; i++) {
						tmdbi = (TMgerDBInfo)aDBTransaction.get(i);
						if(tmdbi.isBroadcast()) {
							if(aDBTrans == null) {
								aDBTrans = new ArrayList();
							}
							aDBTrans.add(tmdbi);
						}
					}

					if(logger.isDebugEnabled() && aDBTrans == null )
							logger.debug("[TManager] aDBTransaction is null");
					return aDBTrans;
				}
			case 4	: 
				if(null == aFileTransaction && logger.isDebugEnabled())	logger.error("[TManager] aFileTransaction is null");
				return aFileTransaction;
		}

		logger.error("[TManager] nInfoID[" + nInfoID + "] is not vailed");
		return null;
	}

	/**
	 * Id 4 calls closeFiles before dropping the file queue, so backups are removed when allowed.
	 * Ids 2 and 6 both drop the meta list.
	 */
	public void clearTMObject(int nInfoID)
	{
		switch (nInfoID)
		{
			case 1		:  
				aDBTransaction = null;
				break;
			case 2	:   
				aTMgrMetaInfo = null;
				break;
			case 4	:  
				closeFiles();
				aFileTransaction = null;
				break;
			case 6	:   		
				aTMgrMetaInfo = null;
				break;
			default:
				logger.error("[TManager] nInfoID[" + nInfoID + "] is not vailed");
		}
	}

	public void setaTMgrMetaInfo(ArrayList aTMgrMetaInfo) {
		this.aTMgrMetaInfo = aTMgrMetaInfo;
	}

	/**
	 * Writes the static field, so the data source changes for every instance.
	 */
	public void setDataSource(javax.sql.DataSource ds) {
		TManager.ds = ds;
	}

	/**
	 * Opens or reuses cn; the caller must close the returned statement.
	 */
	public PreparedStatement getPreparedStatement(String szSql) {
		if(this.openConnection() != 0) {
			logger.error("[TMANAGER] (getPreparedStatement) tm.openConnection() Fail ");
			return null;
		}
		return this.prepareStatement(szSql);
	}

	/**
	 * Appends to any SQL already queued rather than replacing it; a null argument ends in 3000.
	 */
	public int setDBTransaction(ArrayList aDBTransaction) {

		if(logger.isDebugEnabled())
			logger.debug("[TManager] setDBTransaction Start");

		int rc = 0;

		try {			
			if(this.aDBTransaction == null)
				this.aDBTransaction = new ArrayList();

			this.aDBTransaction.addAll(aDBTransaction);

		} catch (Exception e) {			
			logger.error("[TManager] setDBTransaction error : " + e.getMessage(), e);
			rc = 3000;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] setDBTransaction End : " + rc);

		return rc;
	}

	/**
	 * Receives the file into its upload backup path, then records it with values chosen by action.
	 * Actions 0 and 8 pass 4 and 5 to setTransFileType. Actions 1, 2, 5 and 6 pass the action and
	 * 2. Action 4 passes 1 or 2 from getTransModeAtOverwriteFile, so an existing target is backed
	 * up at commit. Other actions give 3414.
	 */
	public int receiveFileAndEnrollTM(FileTransInfo fti, HNetTransport transport)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFileAndEnrollTM Start(" + fti.hsFileID.toString() + ":" + fti.nFileAction + ')');
		
		int rc = 3000;
		TMgrFileInfo tmi = new TMgrFileInfo(fti.hsFileID);

		switch(fti.nFileAction){
		case 0 :
		case 8 :
			if((rc = this.receiveFile(tmi, fti.hsFileID, transport)) == 0) {
				tmi.setTransFileType(4, 5);
				rc = this.addFileTransaction(tmi);
			}
			break;
		case 1 :
		case 5 :
			if((rc = this.receiveFile(tmi, fti.hsFileID, transport)) == 0) {
				tmi.setTransFileType(fti.nFileAction, 2);

				rc = this.addFileTransaction(tmi);
			}
			break;
		case 2 : 
		case 6 :
			if((rc = this.receiveFile(tmi, fti.hsFileID, transport)) == 0)
			{
				tmi.setTransFileType(fti.nFileAction, 2);
				rc = addFileTransaction(tmi);
			}

			break;
		case 4 : 
			if((rc = receiveFile(tmi, fti.hsFileID, transport)) == 0) {
				tmi.setTransFileType(getTransModeAtOverwriteFile(fti.hsFileID), 2);
				rc = addFileTransaction(tmi);
			}
			break;
		default: 
			rc = 3414;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFileAndEnrollTM End rc = " + rc);

		return rc;
	}

	/**
	 * Same as the transport form, but only actions 0, 1, 2 and 4 are accepted, and action 0 passes
	 * file type 3 instead of 5.
	 */
	public int receiveFileAndEnrollTM(FileTransInfo fti, HNetFile hnetfile)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFileAndEnrollTM(HNetFile) Start(" + fti.hsFileID.toString() + ":" + fti.nFileAction + ')');

		int rc = 3000;
		TMgrFileInfo tmi = new TMgrFileInfo(fti.hsFileID);

		switch(fti.nFileAction)
		{
		case 0 : 
			if((rc = this.receiveFile(tmi, fti.hsFileID, hnetfile)) == 0) {
				tmi.setTransFileType(4, 3);
				rc = this.addFileTransaction(tmi);
			}
			break;
		case 1 : 
			if((rc = this.receiveFile(tmi, fti.hsFileID, hnetfile)) == 0) {
				tmi.setTransFileType(1, 2);
				rc = this.addFileTransaction(tmi);
			}
			break;
		case 2 : 
			if((rc = this.receiveFile(tmi, fti.hsFileID, hnetfile)) == 0) {
				tmi.setTransFileType(2, 2);
				rc = this.addFileTransaction(tmi);
			}
			break;
		case 4 : 
			if((rc = receiveFile(tmi, fti.hsFileID, hnetfile)) == 0) {
				tmi.setTransFileType(getTransModeAtOverwriteFile(fti.hsFileID), 2);
				rc = addFileTransaction(tmi);
			}
			break;
		default:
			rc = 3414;
		}
		return rc;
	}

	// 2 when the target file already exists, otherwise 1
	private int getTransModeAtOverwriteFile(HS_ID hsFileID) {
		// Builds the path from the directory returned by FName.getSancFileDir, a slash and the id.
		StringBuffer sbFilePath = new StringBuffer().append(FName.getSancFileDir(hsFileID)).append('/').append(hsFileID);
		File f = new File(sbFilePath.toString());
		if(f.exists()) {
			return 2;
		}
		return 1;
	}

	/**
	 * Allocates a backup file id in the upload backup directory, then reads the file from the
	 * transport's input stream into that path. It returns 1006 on an exception.
	 */
	public int receiveFile(TMgrFileInfo tmi, HS_ID hsFileID, HNetTransport transport)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFile Start(" + tmi.getFileID() + ')');

		int rc = 3000;
		HNetFile hnetfile = null;
		StringHolder shUpBackupFileID = null;

		try
		{
			hnetfile = new HNetFile();
			shUpBackupFileID = new StringHolder();
			InputStream is = transport.getInputStream();
			hnetfile.setInputStream(is);

			rc = FName.getBackupFileID(tmi.getUpBackupFileDir(), hsFileID, shUpBackupFileID);
			if(rc == 0)
			{
				tmi.setUpBackupFileID(shUpBackupFileID.getValue());
				rc = receiveToFile(hnetfile, tmi.getUpBackupFilePath());
			}
		}
		catch(Exception e)
		{
			rc = 1006;
			logger.error("[TManager] receiveFile(HNetFile :" + e.getMessage(), e);
		}
		finally
		{
			hnetfile = null;
			shUpBackupFileID = null;
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFile End : " + rc);

		return rc;
	}

	/**
	 * Same as the transport form, with the HNetFile already bound to its source.
	 */
	public int receiveFile(TMgrFileInfo tmi, HS_ID hsFileID, HNetFile hnetfile)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManager] receiveFile(HNetFile) Start(" + tmi.getFileID() + ')');

		int rc = 3000;
		StringHolder shUpBackupFileID = null;

		try
		{
			shUpBackupFileID = new StringHolder();
			rc = FName.getBackupFileID(tmi.getUpBackupFileDir(), hsFileID, shUpBackupFileID);
			if(0 == rc)
			{
				tmi.setUpBackupFileID(shUpBackupFileID.getValue());
				rc = receiveToFile(hnetfile, tmi.getUpBackupFilePath());
			}
		}
		catch(Exception e)
		{
			rc = 1006;
			logger.error("[TManager] receiveFile error :" + e.getMessage(), e);
		}
		finally
		{
			shUpBackupFileID = null;
		}

		return rc;
	}

	/**
	 * Resolves a target path for each entry through TMgrUtil and installs a factory so the list
	 * writes incoming items to those paths; nothing is read here.
	 */
	public int receiveFiles(ArrayList aFileTransInfo, HNetFileArrayList hnfal)
	{
		if(logger.isDebugEnabled())
			logger.debug("[TManagerFileImpl] receiveFiles(HNetFileArrayList) Start");

		int rc = 0;
		ArrayList aFilePath = null;

		try
		{
			aFilePath = new ArrayList();
			rc = TMgrUtil.getFilePath(this, aFileTransInfo, aFilePath);
			if(0 == rc)
			{
				FileReceiveFactory frf = new FileReceiveFactory(aFilePath);
				hnfal.setItemFactory(frf);
			}
		}
		catch(Exception e)
		{
			rc = 3000;
			logger.error("[TManagerFileImpl] receiveFiles(HNetFileArrayList) error : " + e.getMessage(), e);
		}

		if(logger.isDebugEnabled())
			logger.debug("[TManagerFileImpl] receiveFiles(HNetFileArrayList) End : " + rc);

		return rc;
	}

	
	/**
	 * The result of openConnection is not checked, so cn may be null. With bCommittable set, the
	 * caller's work counts as a pending update and the transaction stays open until commit or
	 * rollback.
	 */
	public Connection getConnection(boolean bCommittable) {
		this.openConnection();
		bDBTransaction = bCommittable;
		if(bCommittable) beginTransaction();
		
		return this.cn;
	}

	public Connection getConnection() {
		return getConnection(false);
	}

	/**
	 * Prefers the upload backup of the first queued entry with this id, of any file type, so
	 * uncommitted content is used. Otherwise it returns the permanent path from FName, or null if
	 * an exception occurs.
	 */
	public String getFilePath(HS_ID hsFileID)
	{
		try
		{
			if(aFileTransaction != null) 
			{
				TMgrFileInfo tmfi = null;
				int cnt = aFileTransaction.size();
				for(int i = 0; i < cnt; i++) 
				{
					tmfi = (TMgrFileInfo)aFileTransaction.get(i);
					if(hsFileID.toString().equals(tmfi.getFileID())) 
					{
						if(tmfi.getUpBackupFileID() != null)
							return tmfi.getUpBackupFilePath();

						break;
					}
				}
			}

			return FName.getFilePath(hsFileID);
		}
		catch(Exception e)
		{
			logger.error("[TManager] getFilePath error : " + e.getMessage(),e);
		}

		return null;
	}


	public void setOutComplete(boolean value){
	this.outComplete = value;
	}    

	public void setInComplete(boolean value){ 
	this.inComplete = value;
	}

	public boolean isOutCompleted(){
	return this.outComplete;
	}

	public boolean isInCompleted(){
	return this.inComplete;
	}
	
	 /**
	  * Deletes f and, if that succeeds, recurses on its parent unless the parent path ends with
	  * "back". File.delete fails on a non-empty directory, so the climb stops at the first one
	  * still holding files. It always returns 0.
	  */
	 public static int deleteEmptyDir(File f) throws Exception {

		  int       rc = 0;
		  String parentFile = "";
		 
		  if(f.delete()){    
			  parentFile = f.getParent();
			  if(!parentFile.endsWith("back")){
				  System.out.println("parent dir is "+parentFile);	   
				  deleteEmptyDir(new File(f.getParent()));	 
			  }
		  }
	     System.out.println("file delete terminated"+parentFile);
		  return rc;

	 }
	 
	  /**
	   * Runs deleteEmptyDir on a fixed sample path and prints the result.
	   */
	  public static void main(String[] args) {
		     try {
		      deleteEmptyDir(new File("D:\\tmp\\Tuning\\back\\20050610\\1\\11\\111\\1111111.zip"));

		      System.out.println("Successfully deleted populated directory: ");

		     } catch(Exception e) {
		      e.printStackTrace();
		     }
		   }
		
}
