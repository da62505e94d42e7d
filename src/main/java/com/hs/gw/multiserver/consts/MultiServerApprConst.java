/*
 * Integer codes for multi-server approval work: one set names processing types, the other names
 * insert, update and delete actions, each numbered from 1.
 */
package com.hs.gw.multiserver.consts;

public interface MultiServerApprConst {
	public final static int PROCTYPE_SETRESULT			= 1;
	public final static int PROCTYPE_REPROC				  = 2;
	public final static int PROCTYPE_PRECONF_INS	  = 3;
  public final static int PROCTYPE_PRECONF_DEL    = 4;

	public final static int SVRTYPE_INSERT   = 1;
	public final static int SVRTYPE_UPDATE   = 2;
	public final static int SVRTYPE_DELETE   = 3;
}
