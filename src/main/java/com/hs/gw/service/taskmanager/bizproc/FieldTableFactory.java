/*
 * Supplies the FieldTableIF implementation. getInstance chooses a table kind from a local type
 * code that is fixed at FIELDTABLE_INNER, so each call returns a new FieldTableInner.
 */
package com.hs.gw.service.taskmanager.bizproc;

import com.hs.gw.service.taskmanager.interfaces.FieldTableIF;

import org.apache.log4j.Logger;

public class FieldTableFactory
{
	
	static Logger logger = Logger.getLogger(FieldTableFactory.class);

	static final int FIELDTABLE_INNER	= 0;
	static final int FIELDTABLE_XML		= 1;

	public static FieldTableIF getInstance()
	{
		int nFieldTableType = 0;
		FieldTableIF fieldTable;

		switch(nFieldTableType)
		{
		case FIELDTABLE_INNER :
			fieldTable = new FieldTableInner();
			break;
		
		default :
			// Any other type code logs an error and yields null, so callers must check the result
			// before use.
			logger.error("FieldTableType [" + nFieldTableType + "] is not exist");
			fieldTable = null;
		}
	
		return fieldTable;
	}
	
}
