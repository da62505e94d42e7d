/*
 * Mutable holder with no constructor: colName and colVal start null, and preOp and op start at
 * zero.
 */
package com.hs.gw.service.pagemgr.info;

public class ListParmInfo 
{
	public String colName;
	public short preOp;
	public Object colVal;
	public short op;
}
