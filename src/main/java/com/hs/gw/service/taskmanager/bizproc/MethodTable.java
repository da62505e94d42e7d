package com.hs.gw.service.taskmanager.bizproc;

import com.hs.gw.service.taskmanager.consts.MethodTableMap;
import com.hs.gw.service.taskmanager.consts.ProcNameConst;
import com.hs.gw.service.taskmanager.interfaces.MethodTableIF;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class MethodTable implements MethodTableIF, ProcNameConst
{
	
	static Logger logger = Logger.getLogger(MethodTable.class);

	public MethodTable()
	{
		
	}
	
	public int getMethodCount()
	{
		return 10;
	}

	public MethodDef[] getMethodList(String szProcType, int nMethodKey)
	{
		MethodDef[] methodList = null;
		
		HashMap methodMap = null;
		Field field = null;
		
		// The proc type names a static table field of MethodTableMap
		try {
			// Reading the field first initializes MethodTableMap; its static block reads the task
			// definition file.
			field = MethodTableMap.class.getDeclaredField(szProcType);
			methodMap = (HashMap)field.get(null);
		}
		catch(Exception e) {
			logger.error("[MethodTableInner] get field "+szProcType+" is failed: "+e.getMessage());
			return null;
		}

		// Returns null for a key with no entry. An unknown proc type, or a field that is not a
		// HashMap, is caught above and also gives null.
		methodList = (MethodDef[]) methodMap.get(new Integer(nMethodKey));
		return methodList;
	}
}
