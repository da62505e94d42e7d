/*
 * Runs a named procedure as an ordered list of steps for a Taskable. procTask asks the method
 * table for the step list, keyed by the procedure name and the task's integer method key, and then
 * handles each step by its name. A "bsh:" step is not run here; it is queued as a ShellRunner on
 * the task's transfer manager. An "ext:" step loads a class that implements ExtCtrlIF and calls
 * it, and any other name is invoked on the task by reflection. The loop stops at the first failing
 * code, and code 3416 ends the procedure early with 0.
 */
package com.hs.gw.service.taskmanager.ctrl;

import com.hs.frmwk.fastfs.util.StringUtils;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.taskmanager.bizproc.MethodDef;
import com.hs.gw.service.taskmanager.bizproc.MethodTableFactory;
import com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF;
import com.hs.gw.service.taskmanager.interfaces.MethodTableIF;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.info.ShellRunner;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * a simple task manager
 * 
 * @see com.hs.gw.service.taskmanager.interfaces.Taskable
 */
public class TaskManager {

    static Logger          logger           = Logger
                                                    .getLogger(TaskManager.class);

    public final static String     BEANSHELL_PREFIX = "bsh:";                  //$NON-NLS-1$
    public final static String     INVOKE_LATER_TPOOL = "threadpool.main";     //$NON-NLS-1$
    public final static String      EXT_PREFIX       = "ext:";
    /**
     * procedure body 를 수행한다.
     * 
     * @param task the task to handle
     * @param procName target procedure name
     * @return 작업 결과 코드
     */
    public static int procTask(Taskable task, String procName)
    {
    	// If the method list is empty, the loop never runs and this 3000 is returned. A "bsh:"
    	// step does not change rc, so the checks after it see the previous step's code or this
    	// starting value.
    	int rc = 3000;
        try {
        	MethodTableIF methodTable = MethodTableFactory.getInstance();
            int nMethodKey = task.getMethodIntKey(procName);
			if(logger.isDebugEnabled())
				logger.debug("[TaskManager.procTask] process [" + procName + "] is Start tasking... with " + nMethodKey);
			// A null list becomes TaskFailException 3402, but an empty array is accepted.
			MethodDef[] methodList = methodTable.getMethodList(procName, nMethodKey);
			if (null == methodList)
				throw new TaskFailException(3402, "[TaskManager.procTask] MethodList is not exist ProcName=" + procName + " MethodKey=" + nMethodKey);

			int methodListLen = methodList.length;
			String methodName = null;
			MethodDef methodDef = null;
            for (int i = 0; i < methodListLen; i++) {
            	methodDef = methodList[i];
                methodName = methodDef.getName();
                // The late-invoking flag only reaches the ShellRunner; "ext:" and reflected steps
                // ignore it.
                boolean invokeLater = methodDef.isLateInvoking();

                if(logger.isDebugEnabled())
                	logger.debug("[TaskManager.procTask] invoke method(".concat(String.valueOf(i)).concat(") named ").concat(methodName).concat("..."));
                if (methodName.startsWith(BEANSHELL_PREFIX)) {
                    // The script is only registered with the local server id in the transfer
                    // manager's meta info, and it runs outside this loop.
                    ShellRunner shellAction = new ShellRunner(task, procName, methodName);
                    shellAction.setInvokeLater(invokeLater);
                    task.getTM().addTMgrMetaInfo(0, ConnectionSourceRepository.getLocalServerId(), shellAction);
                } else if (methodName.startsWith(EXT_PREFIX)) {
                    rc = executionExtCtrl(getExtClassNameFromMethodName(methodName), task);
                } else { // reflection call
					// No argument types or arguments are passed, so the task method is looked up
					// and invoked without parameters.
					rc = ReflectedMethodTaskRunner.doReflectedMethodTask(task, methodName, null, null);
				}
                // 3416: the method asked to cancel the procedure
                if(3416 == rc) {
                	if(logger.isEnabledFor(Priority.WARN))
                		logger.warn("[TaskManager.procTask] method return SUCCESS_PROCCANCEL");
                	return 0;
                }
				// The first failing code is returned as is, and later steps never run.
				if(GWConstants.isFail(rc)) {
					if(logger.isEnabledFor(Priority.ERROR))
						EL.DisplayErrorCode(rc, "[TaskManager.procTask] method named ".concat(methodName).concat(" failed"), "[TaskManager.procTask]");
					return rc;
				}
				if(logger.isDebugEnabled())
					logger.debug("[TaskManager.procTask] invoked method ".concat(methodName).concat(" successfully."));
            }
            // On success the code returned is the last step's code.
            return rc;
        } catch (TaskFailException e) {
            rc = e.getErrorCode();
            // A TaskFailException is rethrown unchanged, and any other exception is wrapped below,
            // so callers only ever see TaskFailException.
            throw e;
        } catch (Exception e) {
            rc = 3000;
            throw new TaskFailException(e);
        }
    }

    /**
     * @param szClassName class implementing ExtCtrlIF
     * @param task the task to handle
     * @return 작업 결과 코드
     */
    private static int executionExtCtrl(String szClassName, Taskable task)
            	throws Exception
    {
        int rc = 0;
        
        if(logger.isDebugEnabled())
        	logger.debug("[TaskManager.executionExtCtrl] START, szClassName = " + szClassName);
        
        // The class must be loadable and instantiable with no arguments, and a new instance is
        // made per step. If it does not implement ExtCtrlIF, the cast throws and procTask wraps
        // the error.
        Class claz = Class.forName(szClassName);
        Object obj = claz.newInstance();
        rc = ExtCtrlIF.class.cast(obj).execution(task);
        
        if(logger.isDebugEnabled())
        	logger.debug("[TaskManager.executionExtCtrl] END, rc = " + rc);
        
        return rc;
    }

    private static String getExtClassNameFromMethodName(String szMethodName) {
    	// The name is split on ':' and the second item is taken, so "ext:pkg.MyCtrl" yields
    	// "pkg.MyCtrl".
    	String[] items = StringUtils.split(szMethodName, ":");
        return items[1];
    }

    /**
	 * Reflection call에 의한 task 함수 처리 클래스
	 */
	static class ReflectedMethodTaskRunner implements Runnable {

		private Taskable task = null;

		private String methodName = null;

		private Class[] argTypes = null;

		private Object[] args = null;

		/**
		 * Captures one reflective call so that run() can perform it later.
		 */
		ReflectedMethodTaskRunner(Taskable task, String methodName, Class[] argTypes, Object[] args) {
			this.task = task;
			this.methodName = methodName;
			this.argTypes = argTypes;
			this.args = args;
		}

		/**
		 * A method that is not found is logged and gives 3000. Exceptions thrown inside the
		 * invoked method arrive wrapped in InvocationTargetException, so they reach the generic
		 * handler and also become 3000. Only a TaskFailException thrown directly, for example by
		 * getMethod, propagates.
		 */
		public static int doReflectedMethodTask(Taskable task, String methodName, Class[] argTypes, Object[] args) {
			int rc = 0;
			try {
				Method method = task.getMethod(methodName, argTypes);
				if (null == method) {
					rc = 3000;
					if (logger.isEnabledFor(Priority.ERROR))
						EL.DisplayErrorCode(rc, "[TaskManager] method not found " + methodName, "[TaskManager] doReflectedMethodTask");
				} else {
					Object ret = method.invoke(task, args);
					// The invoked method must return an Integer. A null result or a non-Integer
					// result throws here and becomes 3000.
					rc = ((Integer) ret).intValue();
				}
			} catch (TaskFailException e) {
				throw e;
			} catch (Exception e) {
				rc = 3000;
				logger.error("Exception caught: ", e);
			}
			return rc;
		}

		public void run() {
			if (logger.isDebugEnabled()) {
				logger.debug(getClass().getName() + " started.");
			}
			// The result code is only logged, because run() cannot return it.
			int rc = doReflectedMethodTask(task, methodName, argTypes, args);
			if (logger.isDebugEnabled()) {
				logger.debug(getClass().getName() + " ended with rc=" + rc);
			}
		}
	}

}
