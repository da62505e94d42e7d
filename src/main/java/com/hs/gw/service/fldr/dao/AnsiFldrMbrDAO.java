/*
 * Builds SQL over folder-member link rows (FLDRID, FLDRMBRID, INDEXDATE) in a table chosen by
 * FldrMngUtil.getFldrmbrTableName from the application type and ID. Each statement is handed, with
 * its bind list, to the caller's TManagerIF. Table names are concatenated into the SQL text, while
 * IDs and dates are bound as parameters. bindFldrMbrIDs expands a comma-separated member ID string
 * into one placeholder per ID. Three statement templates are built once in the static block and
 * filled per call with MessageFormat. insert and insertRefile return addTransaction's result; the
 * other methods return 0 after the call.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 폴더 맵핑 정보 DAO Implement
 * <p>
 */
@SuppressWarnings("rawtypes")
public class AnsiFldrMbrDAO
    implements FldrMbrDAOIF, FldrConst
{

 static Logger logger = Logger.getLogger(AnsiFldrMbrDAO.class);

 public AnsiFldrMbrDAO()
 {}
 public static String SQL_BEFORE_COPY_FLDRMBR;
 public static String SQL_COPY_FLDRMBR;
 public static String sqlDeletePublicReading;

 /**
  * {0} is the table-name slot filled by MessageFormat. In sqlDeletePublicReading, {1} takes the
  * application ID and the doubled quotes are MessageFormat's escape, so the SQL text receives '3'.
  */
 static
 {
   // Removes target-folder rows for members that the source folder already holds. The insert that
   // follows can then copy them without duplicates. Both templates take the same binds: target
   // folder, then source folder.
   SQL_BEFORE_COPY_FLDRMBR = (new StringBuffer()).append("delete from {0} where (fldrid, fldrmbrid) in ").append(" (select ?, fm.FLDRMBRID ").append("\tfrom {0} fm ").append("\twhere fm.FLDRID = ?)").toString();
   SQL_COPY_FLDRMBR = (new StringBuffer()).append("insert into {0} (FLDRID,FLDRMBRID,INDEXDATE) ").append(" (select ?, fm.FLDRMBRID, fm.INDEXDATE ").append("\tfrom {0} fm ").append("\twhere fm.FLDRID = ?)").toString();
   sqlDeletePublicReading = "delete from {0} " + " where (FLDRID, FLDRMBRID) in " +
       " ( select fd.FLDRID, pt.APPRID from FOLDER fd, PARTICIPANT pt " + " where fd.APPLID = {1} and fd.OWNERID = pt.SIGNERID and pt.LINETYPE = ''3'' " + " and pt.DUEDATE <= ?" + " ) ";
 }

 /**
  *  문서와 폴더의 연결정보 등록
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrID
  * @param hsFldrMbrID
  * @param tIndexDate
  * @return
  */
 public int insert(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID, HDDate tIndexDate)
 {
   // The 3000 default is always overwritten by addTransaction's result.
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(200);
   ArrayList parm = new ArrayList(3);
   sbSql.append("insert into ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" (FLDRID,FLDRMBRID,INDEXDATE) values (?,?,?)");
   parm.add(hsFldrID.toString());
   parm.add(hsFldrMbrID.toString());
   // INDEXDATE is bound as an SQL date produced by HDDate.toSqlDate.
   parm.add(tIndexDate.toSqlDate());

   if(logger.isDebugEnabled()){
     logger.debug((new StringBuffer()).append("SQL ] ").append(sbSql).toString());
     for(int index = 0; index < 3; index ++){
       logger.debug((new StringBuffer()).append("PARAM ] ").append(parm.get(index)).toString());
     }
   }
   rc = tm.addTransaction(sbSql.toString(), parm);
   return rc;
 }

 /**
  *  Re-File 한 문서와 폴더의 연결정보 등록
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrID
  * @param hsFldrMbrID
  * @param hsOldFldrID
  * @return
  */
 public int insertRefile(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID, HS_ID hsOldFldrID) {
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(200);
   ArrayList parm = new ArrayList(3);
   // The new row's INDEXDATE is read by a subquery from the row for the old folder and the same
   // member, so the refiled link keeps its original date. If that row is absent, the subquery
   // yields NULL.
   sbSql.append("insert into ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(
       " (FLDRID,FLDRMBRID,INDEXDATE) values (?,?,(select indexdate from ").append(FldrMngUtil.
       getFldrmbrTableName(nApplType, nApplID)).append(" where fldrid = ? and fldrmbrid=?))");
   // Four binds in placeholder order: new folder, member, old folder, member again.
   parm.add(hsFldrID.toString());
   parm.add(hsFldrMbrID.toString());
   parm.add(hsOldFldrID.toString());
   parm.add(hsFldrMbrID.toString());

   if (logger.isDebugEnabled()) {
      logger.debug((new StringBuffer()).append("SQL ] ").append(sbSql).toString());
      for (int index = 0; index < 3; index++) {
         logger.debug(
             (new StringBuffer()).append("PARAM ] ").append(parm.
                                                            get(index)).toString());
      }
   }
   rc = tm.addTransaction(sbSql.toString(), parm);
   return rc;
 }
 /**
 *
 * @param tm
 * @param nApplID
 * @param nApplType
 * @param hsFldrID
 * @param hsFldrMbrID
 * @return
 */
public int delete(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID) {
    int rc = 3000;
    StringBuffer sbSql = new StringBuffer(200);
    ArrayList parm = new ArrayList(2);
    sbSql.append(" delete from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID=? and FLDRMBRID=?");
    parm.add(hsFldrID.toString());
    parm.add(hsFldrMbrID.toString());
    tm.addTransaction(sbSql.toString(), parm);
    rc = 0;
    return rc;
}
 /**
 *
 * @param tm
 * @param nApplID
 * @param nApplType
 * @param hsFldrID
 * @param sFldrMbrID
 * @return
 */
public int delete(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, String sFldrMbrID) {
    int rc = 3000;
    StringBuffer sbSql = new StringBuffer();
    ArrayList parm = new ArrayList();
    // The folder ID is added first because its placeholder precedes the IN list. bindFldrMbrIDs
    // then appends the member IDs after it.
    parm.add(hsFldrID.toString());
    sbSql.append(" delete from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID=? and FLDRMBRID in (").append(bindFldrMbrIDs(sFldrMbrID, parm)).append(")");
    logger.info((new StringBuffer()).append("[AnsiFldrMbrDAO] (delete) SQL ").append(sbSql.toString()).toString());
    tm.addTransaction(sbSql.toString(), parm);
    rc = 0;
    return rc;
}

 /**
  * 문서와 폴더의 연결정보 삭제
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrMbrID
  * @return
  */
 public int delete(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrMbrID) {

   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(200);
   ArrayList parm = new ArrayList(2);
   // Removes the member from every folder whose FOLDER row has this APPLID, not from one folder.
   sbSql.append("delete from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
       .append(" where FLDRID in (select FLDRID from FOLDER where APPLID = ?) and FLDRMBRID=?");
   // The application ID is bound as an Integer, while all other IDs are bound as strings.
   parm.add(new Integer(nApplID));
   parm.add(hsFldrMbrID.toString());
   tm.addTransaction(sbSql.toString(), parm);
   rc = 0;

   return rc;
 }

 /**
  * 문서들의 연결 폴더 변경
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrID
  * @param hsNewFldrID
  * @param sFldrMbrID
  * @return
  */
 public int update(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsNewFldrID, String sFldrMbrID)
 {
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer();
   ArrayList parm = new ArrayList();
   // The new folder ID is added first because the SET placeholder precedes the WHERE ones; the
   // member IDs follow from bindFldrMbrIDs.
   parm.add(hsNewFldrID.toString());
   parm.add(hsFldrID.toString());
   sbSql.append("update ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" set FLDRID = ? ")
        .append(" where FLDRID=? and FLDRMBRID in (").append(bindFldrMbrIDs(sFldrMbrID, parm)).append(")");
   logger.info((new StringBuffer()).append("[AnsiFldrMbrDAO] (update) SQL ").append(sbSql.toString()).toString());
   tm.addTransaction(sbSql.toString(), parm);
   rc = 0;
   return rc;
 }

 /**
  * 문서와 폴더의 연결정보 Update
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrID
  * @param hsFldrMbrID
  * @param tIndexDate
  * @return
  */
 public int update(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID, HDDate tIndexDate){
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(200);
   ArrayList parm = new ArrayList(3);
   sbSql.append("update ")
        .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
        .append(" set INDEXDATE = ? ")
        .append(" where FLDRID=? and FLDRMBRID=?");
   // Only INDEXDATE changes; the link is located by folder and member.
   parm.add(tIndexDate.toSqlDate());
   parm.add(hsFldrID.toString());
   parm.add(hsFldrMbrID.toString());
   tm.addTransaction(sbSql.toString(), parm);
   rc = 0;
   return rc;
 }

 /**
  * 모든 폴더에서 문서와 맵핑해제
  * @param tm
  * @param nApplID
  * @param nApplType
  * @param hsFldrMbrID
  * @return
  */
 public int deleteFldrMbrByFldrMbrID(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrMbrID){
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(100);
   ArrayList parm = new ArrayList(1);
   // Matches on member alone, so the link is dropped from every folder in the chosen table.
   sbSql.append("delete from ")
        .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
        .append(" where FLDRMBRID=?");
   parm.add(hsFldrMbrID.toString());
   tm.addTransaction(sbSql.toString(), parm);
   rc = 0;
   return rc;
 }

 // 폴더에서 INDEXDATE가 가장 이른 연결정보 삭제
 public int deleteFldrMbrByIndexDate(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID){
   int rc = 3000;
   StringBuffer sbSql = new StringBuffer(100);
   ArrayList parm = new ArrayList(1);
   // The subquery finds the earliest INDEXDATE within the folder, and the outer query deletes that
   // folder's rows with that date. If several rows share the minimum, all of them are deleted.
   sbSql.append("delete from ").
       append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).
       append(" where INDEXDATE = (select min(INDEXDATE) from ").
       append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).
       append(" where FLDRID = ?)").append(
       " and  FLDRID = ? ");
   // The folder ID is bound twice, first for the subquery and then for the outer FLDRID test.
   parm.add(hsFldrID.toString());
   parm.add(hsFldrID.toString());

   tm.addTransaction(sbSql.toString(), parm);
   rc = 0;
   return rc;
  }

  // 원본 폴더의 연결정보를 대상 폴더로 복사 (기존 중복분은 먼저 삭제)
  public int copyFldrMbr(TManagerIF tm, int nApplID, int nApplType, HS_ID hsSrcFldrID, HS_ID hsTargetFldrID){
    // One list serves both statements because each binds target first, then source.
    ArrayList param = new ArrayList(2);
    param.add(hsTargetFldrID.toString());
    param.add(hsSrcFldrID.toString());
    // The delete must be added before the insert; otherwise copied rows that already exist in the
    // target would be duplicated.
    tm.addTransaction(
        MessageFormat.format(
            SQL_BEFORE_COPY_FLDRMBR,
            FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)),
        param);
    tm.addTransaction(
        MessageFormat.format(
            SQL_COPY_FLDRMBR,
            FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)),
        param);
      return 0;
  }

  /**
   * Deletes links whose member is an APPRID from PARTICIPANT rows with LINETYPE '3' and DUEDATE on
   * or before tDueDate. It targets folders of the chosen application owned by that participant's
   * signer.
   */
  public int delete(TManagerIF tm, HDDate tDueDate) {
    if (logger.isDebugEnabled()) {
      logger.debug("delete dueDate =" + tDueDate);
    }
    int rc = 3000;

    ArrayList param = new ArrayList(1);
    param.add(tDueDate.toSqlDate());
   // The application ID is 3010, or 3020 when ApprUtil.usePublicListCompleteFolder() is false. The
   // table name is always taken for type 2 and ID 3010.
   String applid = String.valueOf(3010);
   if(!ApprUtil.usePublicListCompleteFolder())
      applid = String.valueOf(3020);
   tm.addTransaction(MessageFormat.format(sqlDeletePublicReading, FldrMngUtil.getFldrmbrTableName(2, 3010), applid), param);
    rc = 0;
    if (logger.isDebugEnabled()) {
      logger.debug("updateApprovalDocAttr End rc =" + rc);
    }
    return rc;
  }

  /**
   * Splits on commas, trims each entry and strips one pair of surrounding single quotes. It then
   * adds the bare ID to parm and emits one "?" per entry. For example, "'A1', B2" returns "?,?"
   * and binds A1 and B2. An empty input yields one "?" bound to an empty string, and a lone quote
   * is kept as is.
   */
  private static String bindFldrMbrIDs(String sFldrMbrID, ArrayList parm) {
      StringBuffer sb = new StringBuffer();
      String[] ids = sFldrMbrID.split(",");
      for (int i = 0; i < ids.length; i++) {
          String id = ids[i].trim();
          if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
              id = id.substring(1, id.length() - 1);
          }
          if (sb.length() > 0) {
              sb.append(',');
          }
          sb.append('?');
          parm.add(id);
      }
      return sb.toString();
  }

  /**
   * Removes every member link of one folder in the chosen table.
   */
  public int deleteByFldrID(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID) {
      int rc = 3000;
      StringBuffer sbSql = new StringBuffer(200);
      ArrayList parm = new ArrayList(2);
      sbSql.append("delete from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID=?");
      parm.add(hsFldrID.toString());
      tm.addTransaction(sbSql.toString(), parm);
      rc = 0;
      return rc;
  }
}
