/*
 * Integer codes shared by the org-move loaders: move modes that MoveOrgLoaderFactory switches on
 * to choose a loader, plus a sender/receiver origin flag.
 */
package com.hs.gw.multiserver.consts;

public interface MoveOrgLoaderConst {
  public final static int MVORG_MODE_INVALIDMODE			= 0;

  public final static int MVORG_MODE_FLDRTRANS			  = 1;
  public final static int MVORG_MODE_USER_MULTI       = 2;
  public final static int MVORG_MODE_DEPT_MULTI       = 3;
  public final static int MVORG_MODE_USER_SINGLE      = 4;
  public final static int MVORG_MODE_DEPT_SINGLE      = 5;
  /**
   * No mode 6 is defined, and the factory has no default case, so any value not listed here yields
   * no loader.
   */
  public final static int MVORG_MODE_APPLY_RS         = 7;

  public final static int DIR_ORIGIN_SENDER           = 0;
  public final static int DIR_ORIGIN_RECEIVER         = 1;
}
