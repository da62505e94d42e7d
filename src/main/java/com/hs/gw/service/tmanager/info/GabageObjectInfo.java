/*
 * Pairs a garbage type code with any object.
 */
package com.hs.gw.service.tmanager.info;

public class GabageObjectInfo {
  int nGabageType;
  Object obj;

  public GabageObjectInfo ( int nGabageType0, Object obj0 ) {
    nGabageType = nGabageType0;
    obj = obj0;
  }
}
