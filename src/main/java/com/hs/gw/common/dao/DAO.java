/*
 * Runs a named DAO method in one of two places: in this JVM, by binding the class name, method
 * name and parameter lists into a BeanShell script, or on another server through DAOServiceStub.
 * The department-ID overload of executeDAO looks up the department through the org DAO and passes
 * its server ID to the server-ID overload. That overload compares the ID with the local server ID
 * and calls either execute or the remote stub. The return code comes from the script's IntHolder
 * or the remote ReturnCode, and 3000 is returned when this class itself fails. The static Shell is
 * looked up from JNDI when first needed and then shared.
 */
package com.hs.gw.common.dao;

import bsh.EvalError;
import bsh.Interpreter;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.shell.Shell;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.DAOServiceStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * 문 서 명 : DAO<br/>
 * 설    명 : DAO 호출을 로컬 BeanShell 스크립트 또는 원격 DAO 서비스로 실행한다.<br/>
 */
public class DAO {
	/**
	 * Set by execute once a JNDI lookup succeeds and then reused by every instance; it stays null
	 * after a failed lookup, so the next call tries again.
	 */
	private static Shell shell = null;
	static Logger logger = Logger.getLogger(DAO.class);
	    
	  /**
	   * Execute DB process
	   *  
	   * @param tm
	   * @param nSvrID
	   * @param szClassName
	   * @param szMethodName
	   * @param aInParm
	   * @param aOutParm
	   * @return
	   */
	public int executeDAO(TManagerIF tm, int nSvrID, String szClassName, String szMethodName, ArrayList aInParm, ArrayList aOutParm)  {
	        
        if (logger.isDebugEnabled())
            logger.debug("[DAO] eecuteDAO Start(" + szClassName + '.' + szMethodName + ')');

		int rc = 3000;

        // Example: if the local server ID is 7, an nSvrID of 7 runs the script in this JVM and any
        // other ID goes to the remote DAO service.
        if (isSameSvr(nSvrID)) {
            // Called outside the try, so an unchecked exception from the script path propagates to
            // the caller instead of becoming 3000.
            rc = execute(tm, szClassName, szMethodName, aInParm, aOutParm);
        } else {
            ReturnCode orc = null;
            DAOServiceStub stub = null;

            try {
                orc = new ReturnCode();
                stub = new DAOServiceStub();
                ObjectHolder ohOutParm = new ObjectHolder();

                // The input list travels wrapped in an ObjectHolder; the remote return code comes
                // back in orc and the result list in ohOutParm.
                stub.execute(szClassName, szMethodName, new ObjectHolder(aInParm), orc, ohOutParm);
                rc = orc.getValue();

                if (rc == 0) {
                    // hand the remote results back through the caller's list
                    ArrayList result = (ArrayList) ohOutParm.getValue();
                    // Results are appended, so entries already in aOutParm are kept; a null target
                    // list or a null remote result skips the copy without changing rc.
                    if (aOutParm != null && result != null) {
                        aOutParm.addAll(result);
                    }
                }
            } catch (Exception e) {
                // A failure of the stub call, or a returned value that is not an ArrayList, is
                // reported as 3000 whatever orc held.
                rc = 3000;

                logger.error("[DAO] executeDAO error : " + e.getMessage());
            } finally {
                orc = null;
                stub = null;
            }
        }

		return rc;
	}

	   /**
	    * Execute DB process
	    * 
	    * @param tm
	    * @param hsDeptID
	    * @param szClassName
	    * @param szMethodName
	    * @param aInParm
	    * @param aOutParm
	    * @return
	    */
  public int executeDAO(TManagerIF tm, HS_ID hsDeptID, String szClassName, String szMethodName, ArrayList aInParm, ArrayList aOutParm) {
	  if (logger.isDebugEnabled())
		  logger.debug("[DAO] eecuteDAO Start(" + szClassName + '.' + szMethodName + ')');

	  int rc = 3000;

	  Dept dept = null;

	  // The department record supplies the server ID used for routing; a nonzero rc from getDept
	  // is returned as is and no DAO call is made.
	  try {
		  dept = new Dept();

		  OrgFindDAOIF dao = DAOFactory.getDAOFactory().getOrgFindDAO();

		  rc = dao.getDept(tm, hsDeptID, dept);

		  // Only after a successful lookup is dept.ulServerID used to route the call through the
		  // server-ID overload.
		  if (rc == 0)
			  rc = executeDAO(tm, dept.ulServerID, szClassName, szMethodName, aInParm, aOutParm);
	  } catch (Exception e) {
		  // Catches failures from the factory and the lookup, and also unchecked exceptions that
		  // escape the routed call, turning them all into 3000.
		  rc = 3000;

		  logger.error("[DAO] executeDAO error :" + e.getMessage());
	  } finally {
		  dept = null;
	  }

	  return rc;
  }

   /**
    * Execute DB process
    *  
    * @param tm
    * @param szClassName
    * @param szMethodName
    * @param aInParm
    * @param aOutParm
    * @return
    */
  public int execute(TManagerIF tm, String szClassName, String szMethodName, ArrayList aInParm, ArrayList aOutParm) {
	  if (logger.isDebugEnabled())
		  logger.debug("[DAO] execute Start(" + szClassName + '.' + szMethodName + ')');

	  int rc = 3000;

      // The lookup under the JNDI name "shell" runs only while no Shell is cached.
      if (null == shell) {
      	try {
      		InitialContext context = new InitialContext();

      		shell = (Shell) context.lookup("shell");

      		rc = 0;
      	} catch (Exception e) {
      		logger.warn("Cannot lookup shell from initial context!", e);
      		
      		rc = 3000;
      	}  
      }

      // Without a Shell no script can run, so the call fails with 3000 before any variable is
      // bound.
      if (null == shell) {
      	return 3000;
      }
      
	  Interpreter interpreter = shell.getNewInterpreter();
	  IntHolder inrc = new IntHolder();

	  // Preset to 3000, so a script that never sets inrc makes this call report 3000.
	  inrc.setValue(3000);

	  try {
		  interpreter.set("szClassName", szClassName);
		  interpreter.set("szMethodName", szMethodName);
		  interpreter.set("tm", tm);
		  interpreter.set("inrc", inrc);
		  interpreter.set("aInParm", aInParm);
		  interpreter.set("aOutParm", aOutParm);

		  // rc is read from inrc afterwards, so the script must store its return code there;
		  // results reach the caller only through the bound aOutParm list.
		  interpreter.source(System.getProperty("user.home") + "/hoffice/shscript/dao.bsh");

		  // These bindings are removed only after a successful run; an IOException or EvalError
		  // skips the unset calls.
		  interpreter.unset("szClassName");
		  interpreter.unset("szMethodName");
		  interpreter.unset("tm");
		  interpreter.unset("inrc");
		  interpreter.unset("aInParm");
		  interpreter.unset("aOutParm");

		  rc = inrc.getValue();
	  } catch (IOException e) {
		  // A missing or unreadable script file lands here; the second log line records the call's
		  // arguments through their toString.
		  logger.error("[DAO] execute Cannot open shell file!" + e.getMessage());
		  logger.error("[DAO] execute error : " + szClassName + "." + szMethodName + ":" + aInParm + ":" + aOutParm);

		  rc = 3000;
	  } catch (EvalError evalError) {
		  // Parse or runtime errors that BeanShell reports as EvalError land here and become 3000.
		  logger.error("[DAO] execute Cannot execute shell!" + evalError.getMessage());
		  logger.error("[DAO] execute error : " + szClassName + "." + szMethodName + ":" + aInParm + ":" + aOutParm);

		  rc = 3000;
	  }

	  if (logger.isDebugEnabled())
		  logger.debug("[DAO] execute End : " + rc);
      
	  return rc;
  }

  /**
   * True only when nSvrID equals the local server ID reported by ConnectionSourceRepository.
   */
  private boolean isSameSvr(int nSvrID) {
        if (nSvrID == ConnectionSourceRepository.getLocalServerId()) {
            return true;
        }

        return false;
    }

  /**
   * Standalone run of a test script over a direct JDBC connection, bypassing executeDAO; the
   * script variables here are named className, methodName, inParm and outParm, not the names
   * execute binds.
   */
  public static void main(String[] args) throws Exception {
	  int rc = 3000;

	  Connection conn = null;

	  try {
		  // A failure to load the driver class is ignored; getConnection then fails if no suitable
		  // driver is registered.
		  Class.forName("oracle.jdbc.driver.OracleDriver");
	  } catch (Exception ex) {
	  }

	  conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:ora816", "jhoms", "<password>");

	  TManagerIF tm = TManagerFactory.getInstance();
	  tm.setConnection(conn);   

	  System.out.println("Start");
	  Interpreter interpreter = new Interpreter();
	  ArrayList inParm = new ArrayList();
	  ArrayList outParm = new ArrayList();

	  // The single input is a FldrInfo carrying a folder ID, placed as the first element of
	  // inParm.
	  FldrInfo fi = new FldrInfo();

	  fi.hsFldrID.set("00001131010000000379");
	  inParm.add(fi);

	  IntHolder inrc = new IntHolder();

	  inrc.setValue(3000);

	  interpreter.set("className", "FldrFind");
	  interpreter.set("methodName", "getFldrInfoTest");
	  interpreter.set("tm", tm);
	  interpreter.set("inrc", inrc);
	  interpreter.set("inParm", inParm);
	  interpreter.set("outParm", outParm);

	  interpreter.source("F:/v60/JHOMS-PHOENIX/src/java/com/hs/gw/common/dao/services/test/psk.bsh");

	  interpreter.unset("className");
	  interpreter.unset("methodName");
	  interpreter.unset("tm");
	  interpreter.unset("inrc");
	  interpreter.unset("inParm");
	  interpreter.unset("outParm");

	  // Needs the script to have put a FldrInfo at index 0; an empty outParm throws
	  // IndexOutOfBoundsException and any other type throws ClassCastException.
	  System.out.println("dao last return value : " + (FldrInfo)outParm.get(0));
	  System.out.println("dao last return value(rc) : " + inrc.getValue());

	  conn.close();
  }
}
