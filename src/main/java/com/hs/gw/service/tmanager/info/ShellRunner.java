/*
 * Runs a BeanShell script as a task, either queued on the JNDI thread pool "threadpool.main" or at
 * once in the calling thread. run strips the "bsh:" prefix from methodName, replaces properties in
 * what remains, and sources the result. Before that it binds the Taskable's script arguments as
 * "arguments" and a ReturnCode as "retCode". The script reports its result by setting retCode.
 * Failures are only logged through EL, and execute always returns 0.
 */
package com.hs.gw.service.tmanager.info;

import bsh.Interpreter;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.thread.ThreadPool;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class ShellRunner implements TMgrMetaIF, Serializable, Runnable {
  static final long serialVersionUID = 6005002000L;

  public static final String BEANSHELL_PREFIX = "bsh:";
  /**
   * run drops this many leading characters from methodName without checking that they match the
   * prefix; a shorter name throws, and run's catch logs it.
   */
  public static final int BEANSHELL_PREFIX_LEN = BEANSHELL_PREFIX.length();
  public static final String BEANSHELL_ARGS = "arguments";
  public static final String BEANSHELL_RETCODE = "retCode";
  public static final String INVOKE_LATER_TPOOL = "threadpool.main";

  static Logger logger = Logger.getLogger( ShellRunner.class );

  // true: run through the JNDI thread pool, false: run in the calling thread
  boolean invokeLater = true;

  public void setInvokeLater( boolean b ) {
    invokeLater = b;
  }

  private Taskable task;
  private String procName;
  private String methodName;

  public ShellRunner( Taskable task, String procName, String methodName ) {
  	this.task = task;
  	this.procName = procName;
  	this.methodName = methodName;
  }

  /**
   * tm and nt are unused; with invokeLater the script runs after this returns, so its outcome
   * never reaches the caller.
   */
  public int execute( TManagerIF tm, Notify nt ) {
   try {
      if ( invokeLater ) {
        InitialContext context = new InitialContext();
        ThreadPool tpool = (ThreadPool)context.lookup( INVOKE_LATER_TPOOL );
        // The pool receives this object as a Runnable and later calls run on one of its threads.
        tpool.invokeLater( this );
      } else {
        // direct
        this.run();
      }
    } catch (Exception ile ) {
      // A lookup or queueing failure is logged with code 3000, yet execute still returns 0.
      EL.DisplayErrorCode( 3000, "Cannot add task to thread pool: " + ile.getMessage(),
	                       "[TaskManager] procTask", ile);
    }
    return 0;
  }

  public void run() {
    int rc = 0;
    Interpreter intp = null;
    try {
      boolean canGetShellArgs = false;
      canGetShellArgs = true;
      ReturnCode retCode = null;
      String shellSource = StringUtils.replaceByProperties( methodName.substring( BEANSHELL_PREFIX_LEN ) );
      Map shellArgs = null;
      if ( canGetShellArgs ) {
        shellArgs = task.getScriptArguments( procName, methodName );
      }

      intp = new Interpreter();

      // scripts resolve classes through the current thread's context class loader
      intp.setClassLoader( Thread.currentThread().getContextClassLoader() );
      // A null argument map is replaced with an empty one, so scripts can always read "arguments".
      intp.set( BEANSHELL_ARGS, ((null == shellArgs) ? new HashMap() : shellArgs) );
      retCode = new ReturnCode();
      intp.set( BEANSHELL_RETCODE, retCode );
      // Interpreter.source takes a file name, so shellSource is the path of the script file.
      intp.source( shellSource );
      if ( logger.isDebugEnabled() ) {
        logger.debug( "TaskManager invoked method " + methodName + " successfully.");
      }
      // retCode is read only after the script finishes, and a failed code is logged but not
      // rethrown.
      if ( retCode.isFailed() ) {
        EL.DisplayErrorCode( retCode.getValue(), "[TaskManager] Error @ doBeanShellTask", "[TaskManager] doBeanShellTask" );
      }
      rc = retCode.getValue();
    } catch ( Exception e ) {
      // rc is assigned only after a successful run, so an exception is logged with code 0.
      EL.DisplayErrorCode( rc, "[TaskManager] Exception occured @ doBeanShellTask", "[TaskManager] doBeanShellTask", e );
    }
  }

}
