/*
 * Looks up the array of field codes for a proc type and a method key in the static tables of
 * FieldTableMap. getFieldList accepts only the ApprType proc type and reads
 * FieldTableMap.apprTypeTable, boxing the key as an Integer. An unknown type or key logs an error
 * and returns null.
 */
package com.hs.gw.service.taskmanager.bizproc;

import com.hs.gw.service.taskmanager.consts.FieldTableMap;
import com.hs.gw.service.taskmanager.consts.ProcNameConst;
import com.hs.gw.service.taskmanager.interfaces.FieldTableIF;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class FieldTableInner implements FieldTableIF, ProcNameConst
{
	
	static Logger logger = Logger.getLogger(FieldTableInner.class);

	public FieldTableInner()
	{
		
	}
	
	public int getFieldCount()
	{
		return 0;
	}
	
	public int[] getFieldList(String szProcType, int nMethodKey)
	{

		HashMap fieldMap = null;
		int[] aFieldTable = null;

		// szProcType must not be null, because equals is called on it.
		if (szProcType.equals(APPRLINE_APPRTYPE)) {
			fieldMap = FieldTableMap.apprTypeTable; 
		} else {
			logger.error("ProcType [" + szProcType + "] is not exist");
			return null;
		}
		// Example: key 3001 (APPRLINE_TYPEOVERLAP_SIGNER) returns its four-entry array. This is
		// the same array the map holds, so changing it changes later lookups.
		aFieldTable = (int[]) fieldMap.get(new Integer(nMethodKey));
		if (null == aFieldTable) {
			logger.error(
				"MethodKey [" + nMethodKey + "] in PrcoType[" + szProcType + "] is not exist");
		}

		return aFieldTable;
	}
	
}
