/*
 * Base for records that track which attributes changed and which database operation is pending.
 * Subclasses mark a column index in bs through BITSET or setAttr(int), and each mark calls
 * setOPType(2). That records an update only when no insert or update is already pending.
 */
package com.hs.gw.common;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

public abstract class BizObj
  implements CommonConst, Serializable
{
  static final long serialVersionUID = 6005002000L;
  private int nTransType;
  private int nAlterTransType;
  protected int nTableID;
  public BitSet bs = null;

  public abstract Field[] getDeclaredFields();

  public BizObj()
  {
    this.bs = new BitSet();
    this.nTransType = 0;
    this.nAlterTransType = 0;
  }

  public int GetOPType()
  {
    return this.nTransType;
  }

  public int getAlterOPType()
  {
    return this.nAlterTransType;
  }

  public void setOPTypeEnforce(int type)
  {
    this.nTransType = type;
  }

  /**
   * Insert (1) always wins. Update (2) is ignored while an insert or update is pending. Delete (3)
   * after an insert resets to 0, so insert then delete ends with no operation. Delete then update
   * ends as update. Other values leave the state unchanged.
   */
  public void setOPType(int nType) {
    switch (nType) {
    case 1:
      this.nTransType = 1;
      break;
    case 2:
      if ((1 == this.nTransType) || (2 == this.nTransType))
        return;
      this.nTransType = 2;
      break;
    case 3:
      if (1 == this.nTransType) {
        this.nTransType = 0;
        return;
      }
      this.nTransType = 3;
    }
  }

  public void setAlterOPType(int nType) {
    this.nAlterTransType = nType;
  }

  public void forceOPType(int nType) {
    this.nTransType = nType;
  }

  public void clearAttrs() {
    // andNot with itself clears every bit.
    this.bs.andNot(this.bs);
  }

  public void setAllAttrs() {
    this.bs.set(0, getDeclaredFields().length);
  }

  public void BITSET(int CID) {
    this.bs.set(CID);
    setOPType(2);
  }

  public void setAttr(int CID) {
    this.bs.set(CID);
    setOPType(2);
  }

  public void setTableID(int nTableID)
  {
    this.nTableID = nTableID;
  }

  public int getTableID()
  {
    return this.nTableID;
  }

  public Object getParamValue(int nCID)
  {
    return null;
  }

  public String toString()
  {
    return DumpPublisher.dumpToStringBuffer(this).toString();
  }

  public String toString(String szLabel)
  {
    return new StringBuffer().append("\n___").append(szLabel).append("_________________________________________\n").toString() + toString() + new StringBuffer().append("___eof ").append(szLabel).append("_____________________________________\n").toString();
  }
}
