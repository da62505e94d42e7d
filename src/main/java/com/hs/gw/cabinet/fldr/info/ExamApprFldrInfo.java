/*
 * Holds one record of 18 attributes that can be written to and read from a byte stream and read
 * out one value at a time by index. Each attribute has a column index (CID) from 0 to 17, which is
 * its position in decFNames. The setAttr overloads, getParamValue and the BitSet inherited from
 * BizObj all use that same index. Each setAttr call marks its bit and moves the BizObj operation
 * type toward update. marshal and unmarshal walk every field in one fixed order with fixed string
 * widths, so the two must stay in step.
 */
package com.hs.gw.cabinet.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.cabinet.fldr.consts.ApprFldrConst;
import com.hs.gw.cabinet.fldr.consts.ApprFldrLengthConst;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.common.TableAttr;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

public class ExamApprFldrInfo extends BizObj
  implements TableAttr, HNetMarshal, Serializable, ApprFldrConst, LengthConst, ApprFldrLengthConst
{
  /**
   * Same value as BizObj's serialVersionUID; changing it makes streams written with the old value
   * fail to deserialize.
   */
  static final long serialVersionUID = 6005002000L;
  /**
   * Names are listed in CID order: index 0 is hsExamApprNo and index 17 is tUpdateDate. These are
   * the same numbers used by setAttr, getParamValue and the bits in bs.
   */
  private static final String[] decFNames = { "hsExamApprNo", "szBizUnitCD", "szBizUnitName", "hsProcDeptID", "szApprFldrName", "cRecordingType", "szKeepingPeriod", "cKeepingMethod", "cKeepingPlace", "cProvisionFlag", "tProvisionEndDate", "szProvisionCause", "cPublicFlag", "cSecretFlag", "szSpecialList1", "szSpecialList2", "szSpecialList3", "tUpdateDate" };
  private static Field[] decFields = null;

  public HS_ID hsExamApprNo;
  public String szBizUnitCD;
  public String szBizUnitName;
  public HS_ID hsProcDeptID;
  public String szApprFldrName;
  public byte cRecordingType;
  public String szKeepingPeriod;
  public byte cKeepingMethod;
  public byte cKeepingPlace;
  public byte cProvisionFlag;
  public HDDate tProvisionEndDate;
  public String szProvisionCause;
  public byte cPublicFlag;
  public byte cSecretFlag;
  public String szSpecialList1;
  public String szSpecialList2;
  public String szSpecialList3;
  public HDDate tUpdateDate;

  public Field[] getDeclaredFields()
  {
    return decFields;
  }

  public ExamApprFldrInfo()
  {
    // Replaces the unsized BitSet made by BizObj's constructor with one sized for the 18 CIDs. The
    // constructor never calls setAttr, so all bits start clear and the operation type stays 0.
    super.bs = new BitSet(18);
    this.hsProcDeptID = new HS_ID();
    this.hsExamApprNo = new HS_ID();
    this.tProvisionEndDate = new HDDate(70, 0, 1);
    this.tUpdateDate = new HDDate(70, 0, 1);

    this.szBizUnitCD = "";
    this.szBizUnitName = "";
    this.szApprFldrName = "";
    this.szKeepingPeriod = "";
    this.szProvisionCause = "";
    this.szSpecialList1 = "";
    this.szSpecialList2 = "";
    this.szSpecialList3 = "";

    // 49 and 48 are the byte codes of '1' and '0', the same as CommonConst TRUE and FALSE.
    // cProvisionFlag starts at 50, which getParamValue returns as the string "2".
    this.cRecordingType = 49;
    this.cKeepingMethod = 49;
    this.cKeepingPlace = 49;
    this.cProvisionFlag = 50;
    this.cPublicFlag = 49;
    this.cSecretFlag = 48;

    setTableID(33);
  }

  public int getAppType()
  {
    return 0;
  }

  /**
   * BITSET runs before the switch. So a CID that names a field of another type, such as 10 here,
   * is still marked and still calls setOPType(2), even though no field is written. A negative CID
   * makes BitSet.set throw before any field changes.
   */
  public void setAttr(int CID, byte value)
  {
    BITSET(CID);
    switch (CID) {
    case 5:
      this.cRecordingType = value;
      break;
    case 7:
      this.cKeepingMethod = value;
      break;
    case 8:
      this.cKeepingPlace = value;
      break;
    case 9:
      this.cProvisionFlag = value;
      break;
    case 12:
      this.cPublicFlag = value;
      break;
    case 13:
      this.cSecretFlag = value;
      break;
    case 10:
    case 11:
    case 14:
    case 15:
    case 16:
    case 17:
    }
  }

  public void setAttr(int CID, String value)
  {
    BITSET(CID);
    switch (CID) {
    case 1:
      this.szBizUnitCD = value;
      break;
    case 2:
      this.szBizUnitName = value;
      break;
    case 4:
      this.szApprFldrName = value;
      break;
    case 6:
      this.szKeepingPeriod = value;
      break;
    case 11:
      this.szProvisionCause = value;
      break;
    case 14:
      this.szSpecialList1 = value;
      break;
    case 15:
      this.szSpecialList2 = value;
      break;
    case 16:
      this.szSpecialList3 = value;
      break;
    case 3:
    case 5:
    case 7:
    case 8:
    case 9:
    case 10:
    case 12:
    case 13:
    case 17:
    }
  }

  /**
   * Stores the caller's HS_ID reference as is. A later unmarshal writes into that same object, so
   * the caller sees the new value.
   */
  public void setAttr(int CID, HS_ID value)
  {
    BITSET(CID);
    switch (CID) {
    case 0:
      this.hsExamApprNo = value;
      break;
    case 3:
      this.hsProcDeptID = value;
      break;
    case 1:
    case 2:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    }
  }

  public void setAttr(int CID, HDDate value)
  {
    BITSET(CID);
    switch (CID) {
    case 10:
      this.tProvisionEndDate = value;
      break;
    case 17:
      this.tUpdateDate = value;
      break;
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
    }
  }

  /**
   * Returns each attribute by CID in decFNames order. HS_ID fields become their string form, byte
   * flags become a one-character string (49 gives "1"), and dates go through toSqlDate. Any CID
   * outside 0 to 17 falls through to null.
   */
  public Object getParamValue(int nCID)
  {
    switch (nCID) {
    case 0:
      return this.hsExamApprNo.toString();
    case 1:
      return this.szBizUnitCD;
    case 2:
      return this.szBizUnitName;
    case 3:
      return this.hsProcDeptID.toString();
    case 4:
      return this.szApprFldrName;
    case 5:
      return new Character((char)this.cRecordingType).toString();
    case 6:
      return this.szKeepingPeriod;
    case 7:
      return new Character((char)this.cKeepingMethod).toString();
    case 8:
      return new Character((char)this.cKeepingPlace).toString();
    case 9:
      return new Character((char)this.cProvisionFlag).toString();
    case 10:
      return this.tProvisionEndDate.toSqlDate();
    case 11:
      return this.szProvisionCause;
    case 12:
      return new Character((char)this.cPublicFlag).toString();
    case 13:
      return new Character((char)this.cSecretFlag).toString();
    case 14:
      return this.szSpecialList1;
    case 15:
      return this.szSpecialList2;
    case 16:
      return this.szSpecialList3;
    case 17:
      return this.tUpdateDate.toSqlDate();
    }
    return null;
  }

  /**
   * Writes every field in CID order whatever the bits in bs say. Strings use fixed widths of 8,
   * 40, 104, 3 and 101, which unmarshal must read back in the same sequence, or every later field
   * is read from the wrong offset.
   */
  public void marshal(OutputStream out)
  {
    this.hsExamApprNo.marshal(out);
    MarshalUtils.marshal(out, this.szBizUnitCD, 8);
    MarshalUtils.marshal(out, this.szBizUnitName, 40);
    this.hsProcDeptID.marshal(out);
    MarshalUtils.marshal(out, this.szApprFldrName, 104);
    MarshalUtils.marshal(out, this.cRecordingType);
    MarshalUtils.marshal(out, this.szKeepingPeriod, 3);
    MarshalUtils.marshal(out, this.cKeepingMethod);
    MarshalUtils.marshal(out, this.cKeepingPlace);
    MarshalUtils.marshal(out, this.cProvisionFlag);
    this.tProvisionEndDate.marshal(out);
    MarshalUtils.marshal(out, this.szProvisionCause, 101);
    MarshalUtils.marshal(out, this.cPublicFlag);
    MarshalUtils.marshal(out, this.cSecretFlag);
    MarshalUtils.marshal(out, this.szSpecialList1, 101);
    MarshalUtils.marshal(out, this.szSpecialList2, 101);
    MarshalUtils.marshal(out, this.szSpecialList3, 101);
    this.tUpdateDate.marshal(out);
  }

  /**
   * Reads into the existing HS_ID and HDDate objects and replaces the strings and bytes. It sets
   * no bits in bs and leaves the operation type as it was.
   */
  public void unmarshal(InputStream in)
  {
    this.hsExamApprNo.unmarshal(in);
    this.szBizUnitCD = MarshalUtils.unmarshalString(in, 8);
    this.szBizUnitName = MarshalUtils.unmarshalString(in, 40);
    this.hsProcDeptID.unmarshal(in);
    this.szApprFldrName = MarshalUtils.unmarshalString(in, 104);
    this.cRecordingType = MarshalUtils.unmarshalByte(in);
    this.szKeepingPeriod = MarshalUtils.unmarshalString(in, 3);
    this.cKeepingMethod = MarshalUtils.unmarshalByte(in);
    this.cKeepingPlace = MarshalUtils.unmarshalByte(in);
    this.cProvisionFlag = MarshalUtils.unmarshalByte(in);
    this.tProvisionEndDate.unmarshal(in);
    this.szProvisionCause = MarshalUtils.unmarshalString(in, 101);
    this.cPublicFlag = MarshalUtils.unmarshalByte(in);
    this.cSecretFlag = MarshalUtils.unmarshalByte(in);
    this.szSpecialList1 = MarshalUtils.unmarshalString(in, 101);
    this.szSpecialList2 = MarshalUtils.unmarshalString(in, 101);
    this.szSpecialList3 = MarshalUtils.unmarshalString(in, 101);
    this.tUpdateDate.unmarshal(in);
  }

  public int getByteLength()
  {
    return 0;
  }

  public void setCapacity(int capacity)
  {
  }

  public int getCapacity()
  {
    return -1;
  }

  /**
   * Resolves decFNames to Field objects once, when the class is initialized. Any exception is
   * swallowed, which leaves decFields null, and getDeclaredFields then returns null.
   */
  static
  {
    try
    {
      decFields = ClassUtils.getFields(ExamApprFldrInfo.class, decFNames);
    } catch (Exception e) {
    }
  }
}
