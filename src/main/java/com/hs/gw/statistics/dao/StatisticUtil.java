/*
 * Static helpers for the statistics DAO that load a department subtree, describe each department's
 * descendants, and seed the list of statistic rows to display. getDeptList fills plain Dept
 * objects from an Oracle CONNECT BY query or, on Informix, from a generated query plus stored
 * procedures. setChildDescendancy wraps those depts and records each one's descendant ids, count
 * and box flags. initilizeAllDocTreatInfos then turns the wrapped depts into AbstractStatisticInfo
 * rows with optional total and subtotal rows. The remaining members build SQL fragments from
 * department ids and years, and sort or search lists of numeric id strings.
 */
package com.hs.gw.statistics.dao;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.DeptWrapped;
import com.hs.gw.statistics.info.StatisticInfoFactory;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.StatFig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class StatisticUtil implements DsConstants {

	static Logger logger =
			Logger.getLogger(StatisticUtil.class);
	// database type 3 : informix
	private static boolean isInformix = DAOUtil.getDatabaseType() == 3
	? true : false;

	public static String jspName = "";


	private static final String m_colD  =
																			"\n dept_id,"
																			+ "sv_id,"
																			+ "rep_f,"
																			+ "box_f,"
																			+ "recv_box_f,"
																			+ "audit_f,"
																			+ "log_make_f,"
																			+ "inke_dept_f,"
																			+ "in_controller_f,"
																			+ "out_controller_f,"
																			+ "report_control_f,"
																			+ "law_control_f,"
																			+ "def_flow_end_f,"
																			+ "LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,"
																			+ "dept_code,"
																			+ "abbreviation,"
																			+ "abbreviation2,"
																			+ "sender1,"
																			+ "par_id,"
																			+ "seq";

	/**
	 * Oracle hierarchical query over the subtree rooted at the bound dept id; LPAD indents the
	 * name by two spaces per level below the root, so a level-1 row gets a zero-length pad and its
	 * name stays unindented.
	 */
	public static String	SQL_DS_GET_DEPT_LIST_SUBTREE	=

	"\n SELECT "
	+ "\n dept_id,"
	+ "sv_id,"
	+ "rep_f,"
	+ "box_f,"
	+ "recv_box_f,"
	+ "audit_f,"
	+ "log_make_f,"
	+ "inke_dept_f,"
	+ "in_controller_f,"
	+ "out_controller_f,"
	+ "report_control_f,"
	+ "law_control_f,"
	+ "def_flow_end_f,"
	+ "LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,"
	+ "dept_code,"
	+ "abbreviation,"
	+ "abbreviation2,"
	+ "sender1,"
	+ "par_id,"
	+ "seq"
	+ "\n"
	+ "  FROM dept_global "
	+ "\n  CONNECT BY PRIOR dept_id=par_id "
	+ "START WITH dept_id=?";

  //SQL Statement Generator
	static QueryGeneratorIF qIf = StatisticInfoFactory.instantiateQueryGenerator();

	//숫자를 표현하는 String key에 대해 List를 숫자 크기 순으로 정렬한 후 Binary Search를 수행한다.
	public static int binarySearch(List list, Object key) {
		if (list == null || list.size() == 0)
			return -1;

		if (key instanceof String) {
			// Sorts the caller's list in place, so callers see it reordered; the result follows
			// Collections.binarySearch, which is negative when the key is absent.
			Collections.sort(list, createStrNumberComparator());
			int result = Collections.binarySearch(
									list, key, createStrNumberComparator());

						return result;
		}//if
		// A key that is not a String is never searched and always gives -1.
		return -1;
	}//binarySearch

	/**
	 * Returns the position of the statistic row for a prefixed dept id within the list's current
	 * order, or -1 when the search finds no match.
	 */
	public static int findStatisticListIdx(List statisticList, String deptId) {
		Map idxMap = new HashMap();
		for (int i = 0; i < statisticList.size(); i++) {
			AbstractStatisticInfo info = (AbstractStatisticInfo)statisticList.get(i);
			// Keys match the prefixed form used for the search key, so a hit in the sorted copy
			// can be mapped back to its index in the unsorted list.
			idxMap.put("00000655370" + info.hsDeptID.toOrgString(), new Integer(i));
		}
		List dcStatisticList = new ArrayList(statisticList);
		// Sorting a copy leaves the caller's order intact; this sort uses the elements' own
		// ordering, while the search below uses the numeric comparator.
		Collections.sort(dcStatisticList);
		int realIdx = 0;
		// The comparator takes a statistic row as its first argument and the String key as its
		// second, matching how Collections.binarySearch calls it.
		int result = Collections.binarySearch(dcStatisticList, deptId, createStatisticInfoComparator());
		if (result < 0) {
			realIdx = -1;
		} else {
		  Integer realIdxInteger = (Integer)idxMap.get(deptId);
		  // If the search hits but the map has no such key, the error is logged and realIdx keeps
		  // its initial 0.
		  if (realIdxInteger == null)
				logger.error("binary search cause error, tmpHashMap can not find the target object, " + deptId);
			else
				realIdx = realIdxInteger.intValue();
		}

		return realIdx;
	}//findStatisticListIdx

	//숫자로 변환하여 비교 정렬을 수행하는 Comparator를 생산함
	public static Comparator createStrNumberComparator() {
		// Compares two strings by their parsed numeric values, so "10" sorts after "9" even though
		// it comes first as text.
		Comparator c = new Comparator() {
			public int compare(Object o1, Object o2) {
				int cc = 0;
				String str1 = (String) o1;
				String str2 = (String) o2;

				NumberFormat nf = NumberFormat.getInstance();
				try {
					// Only the sign of the difference is kept, so callers see -1, 0 or 1.
					long result = nf.parse(str1).longValue() - nf.parse(str2).longValue();

					if (result > 0)
						cc = 1;
					else if (result < 0)
						cc = -1;
					else
						cc = 0;
				} catch (ParseException pe) {
					pe.printStackTrace();
					// Unparsable input is reported as less than the other value, so such strings
					// are not ordered consistently.
					cc = -1;
				}
				return cc;
			}
		};
		return c;
	}//createStrNumberComparator

	// StatisticInfo의 ID에 대한 문자열 비교를 수행하는 Comparator를 생산함.
  public static Comparator createStatisticInfoComparator() {
	Comparator c = new Comparator() {
		public int compare(Object o1, Object o2) {
			int cc = 0;
			// Left side is a statistic row's prefixed dept id and right side a raw String key, so
			// this comparator only fits mixed row/key searches such as findStatisticListIdx.
			String str1 = "00000655370" + ((AbstractStatisticInfo)o1).hsDeptID.toOrgString();
			String str2 = (String) o2;

			NumberFormat nf = NumberFormat.getInstance();
			try {
				long result = nf.parse(str1).longValue() - nf.parse(str2).longValue();

				if (result > 0)
					cc = 1;
				else if (result < 0)
					cc = -1;
				else
					cc = 0;
			} catch (ParseException pe) {
				pe.printStackTrace();
				cc = -1;
			}
			return cc;
		}
	 };
	 return c;
	}

	//문자열로서 숫자의 크기에 따른 정렬을 수행
	public static void binarySort(List list) {
		Collections.sort(list, createStrNumberComparator());
	}

	/**
	 * Joins list elements using List.toString and drops the surrounding brackets, so [1, 2]
	 * becomes "1, 2"; a null or empty list gives "".
	 */
	public static String strList(List target) {
		if (target == null || target.size() == 0)
			return "";
		String str = "" + target;
		str = str.substring(1, (str.length() - 1));
		return str;
	}

	/**
	 * Produces one DeptWrapped per Dept in the same order, so index i matches between the two
	 * lists.
	 */
	public static List convert2WrappedDept(List depts) {
		List wrappedList = new ArrayList();
		logger.info("[convert2WrappedDept........] List depts size ==>" + depts.size());
		for (int i = 0; i < depts.size(); i++) {
			wrappedList.add(new DeptWrapped((Dept)depts.get(i)));
		}
		return wrappedList;
	}

	/**
	 * For each dept, runs the hierarchy query with its id and records every returned dept id with
	 * the fixed prefix in childList, with the dept's own id always first.
	 */
	public static List setChildDescendancy(TManagerIF tm, List depts) throws SQLException {
		logger.info("...setChildDescendancy starts...");
		List wrappedList = convert2WrappedDept(depts);
		if (wrappedList == null || wrappedList.size() == 0) {
			logger.error("wrappedList is NULL or size is 0");
			return new ArrayList();
		}

		String sql = qIf.genHiarchyIsParent();
		PreparedStatement pstmt = null;
		Statement stmt = null;
		ResultSet rs = null;
		if (depts == null || depts.size() == 0)
				throw new IllegalArgumentException("[dao.StatisticUtil] List depts is NULL");
		try {
			logger.debug("dao.StatisticUtil SQL : " + sql);
			pstmt =
			tm.getPreparedStatement(sql);
			stmt =
			tm.getConnection().createStatement();
			for (int i = 0; i < depts.size(); i++) {

				DeptWrapped wrappedDept = (DeptWrapped)wrappedList.get(i);
				// childList is rebuilt for each dept, so calling this twice on the same list does
				// not double the entries.
				wrappedDept.childList = new ArrayList();
				pstmt.setString(1, wrappedDept.dept.hsID.toOrgString());
				rs = pstmt.executeQuery();
				StringBuffer sb = new StringBuffer();
				String result = "";
				sb.append("00000655370" + wrappedDept.dept.hsID.toOrgString() + ",");
				wrappedDept.childList.add("00000655370" + wrappedDept.dept.hsID.toOrgString());
				boolean hasChildBox = false;
				while (rs.next()) {
					wrappedDept.hasChild =
					true;
					// Only rows other than the dept itself count toward hasChildBox, and only when
					// box_f or recv_box_f is "1".
					if ((!rs.getString("dept_id").equals(wrappedDept.dept.hsID.toOrgString())) &&
					(rs.getString("box_f").equals("1") || rs.getString("recv_box_f").equals("1"))) {
						hasChildBox =
						true;
					}
					// childCount and hasChild are set for every returned row, including one for
					// the dept itself if the query returns it.
					wrappedDept.childCount++;
					sb.append("00000655370" + rs.getString("dept_id") + ",");
					wrappedDept.childList.add("00000655370" + rs.getString("dept_id"));
				}//while

				wrappedDept.hasChildBox = hasChildBox;
				// Strips the trailing comma, so a dept with children A and B gives
				// "<prefix>self,<prefix>A,<prefix>B" unquoted.
				if (sb.length() > 0) {
					result = sb.toString();
					result =
					result.substring(0, result.length() - 1);
				}
				if (wrappedDept.hasChild) {
					// On Informix the descendant string comes from a stored procedure with quoted
					// ids instead of the unquoted list built above.
					wrappedDept.strChilds = isInformix ? getInformixDeptSQLChilds(stmt,
					wrappedDept.dept.hsID.toOrgString()) : result;
				}
			}//for
			logger.info("...setChildDescendancy ends...");
			return wrappedList;
		} catch (SQLException seq) {
			seq.printStackTrace();
			logger.error(new StringBuffer().append("[dao.StatisticUtil]").append(seq.getMessage()).toString());
			throw seq;
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			if (stmt != null)
				stmt.close();
		}
	}//setChildDescendancy

	/**
	 *
	 * @param tm connection information
	 * @param qInfoList statistic list for displaying
	 * @param depts dept list of target server
	 * @param deptIdMap hashMap for dept prefix id
	 * @param qinfo statistic query information
	 *
	 */
	public static synchronized void initilizeAllDocTreatInfos(TManagerIF tm, List qInfoList, List depts, Map deptIdMap, StatisticQueryInfo qinfo)
	throws SQLException {
		if (depts == null || depts.size() == 0) {
			logger.error("depts is NULL or its size is 0");
			return;
		}

		logger.info("start initilizeAllDocTreatInfos and setChildDescendancy");
		List wrappedDepts =
		setChildDescendancy(tm, depts);

		for (int i = 0; i < wrappedDepts.size(); i++) {
			DeptWrapped wrappedDept = (DeptWrapped)wrappedDepts.get(i);

			AbstractStatisticInfo info =
			StatisticInfoFactory.instantiate(qinfo);
			// A null displayMode is replaced with "0" on the caller's StatisticQueryInfo, and that
			// change persists after the call.
			if (qinfo.displayMode == null)
				qinfo.displayMode = "0";
			// Summary rows are built only for depts with children when displayMode is anything
			// other than "0".
			if (wrappedDept.hasChild && (qinfo.displayMode != null && !qinfo.displayMode.equals("0"))) {
				AbstractStatisticInfo infoHap =
				StatisticInfoFactory.instantiate(qinfo);
				infoHap.hsDeptID =
				wrappedDept.dept.hsID;
				infoHap.strChilds = wrappedDept.strChilds;
				infoHap.childCount = wrappedDept.childCount;

				// When lpadStr has at least two characters, lastIdx is its length and the name is
				// split at that index; otherwise there is no padding and the whole name is used.
				int lastIdx =
				wrappedDept.lpadStr.length() - 1 >= 1 ? (wrappedDept.lpadStr.length()) : 0;
				String padding = (lastIdx == 0) ? "" :
				wrappedDept.dept.szNodeName.substring(0, lastIdx + 1);
				String trimmedName = wrappedDept.dept.szNodeName.substring(lastIdx,
				wrappedDept.dept.szNodeName.length());
				// The first dept in the list gets the "총계" label and every later one gets "소계".
				if (i == 0) {
					infoHap.sDeptName = padding + "총계(" + trimmedName + ")";
				} else {
					infoHap.sDeptName = padding + "소계(" + trimmedName + ")";
				}
				infoHap.hasChild = true;
				infoHap.hasChildBox = wrappedDept.hasChildBox;
				infoHap.childList = wrappedDept.childList;
				// A summary row is added only when some descendant has a box flag set, so
				// otherwise the instance built above is discarded.
				if(infoHap.hasChildBox ==  true){
					qInfoList.add(infoHap);
				}
			}//if
			info.hsDeptID = wrappedDept.dept.hsID;
			info.sDeptName = wrappedDept.dept.szNodeName;
			// The condition reduces to hasChild or ulFlag == 1, so leaf depts without the flag get
			// no row and no map entry.
			if ((wrappedDept.hasChild && wrappedDept.dept.ulFlag != 1) || wrappedDept.dept.ulFlag == 1) {
				qInfoList.add(info);
				deptIdMap.put(wrappedDept.dept.hsID.toString(), info);
			}
		}//for
		logger.info("ends initilizeAllDocTreatInfos");
	}//initilizeAllDocTreatInfos

	private static String lPadding(String str) {
		if (str == null)
			return "";
		StringBuffer sb = new StringBuffer();
		String strTmp =
		new String(str);
		// Counts the LPAD spaces added by the query and emits "&nbsp&nbsp" for each one. For
		// example, a level-3 dept has 4 leading spaces, which gives 4 repeats.
		int nPaddings =
		str.length() - strTmp.trim().length();
		for (int i = 0; i < nPaddings; i ++)
			sb.append("&nbsp&nbsp");
		// trim removes nothing here since the buffer holds only "&nbsp" text with no spaces.
		return sb.toString().trim();
	}

	//Dept List에 대하여 Service하는게 편하기 위해 Integer ID를 잘 정렬된 String으로 변환해줌.
	public static List sortedDeptIds(List deptList) {
		List strList =
		new ArrayList();
		for (int i = 0; i < deptList.size(); i ++) {
			Dept dept = (Dept)deptList.get(i);
			strList.add(dept.hsID.toString());
		}
		Collections.sort(strList, createStrNumberComparator());
		return strList;
	}


	public static void getDeptList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aDeptList)
	throws SQLException {
		// Informix uses a separate query path; both paths append Dept objects to the caller's list
		// in query order.
		if (DAOUtil.getDatabaseType() == 3) {
	    logger.info("it is informix database.......");
			getDeptListInformix(tm, qinfo, aDeptList);
			return;
		}//if

	  logger.info("it is oracle database.......");
		ResultSet rs =null;
		PreparedStatement pstmt=null;
		try {
			logger.info("[dao.StatisticUtil]getDeptList starts.........");
			logger.info(new StringBuffer().append("SQL_DS_GET_DEPT_LIST_SUBTREE \n ").append(SQL_DS_GET_DEPT_LIST_SUBTREE).toString());
			Connection cn= tm.getConnection();
			pstmt= cn.prepareStatement(SQL_DS_GET_DEPT_LIST_SUBTREE);
			pstmt.setString(1,qinfo.hsDeptID.toOrgString());
			rs= pstmt.executeQuery();

			while(rs.next()){
				Dept dept= new Dept();
				aDeptList.add(dept);
				// The parent's sup id is set only for a nonzero par_id, so a parent id of 0 keeps
				// its default sup id.
				dept.hsID.ulSupID=	65537;
				dept.hsID.ulID=				Integer.parseInt(rs.getString("dept_id"));
				if(rs.getString("rep_f").equals("1")){
					dept.uwNodeType=			2049;
				}else{
					dept.uwNodeType=			2048;
				}
				dept.ulFlag =				getDeptFlag(rs);
				dept.ulServerID=		rs.getInt("sv_id");
				// Oracle rows always get level 0 here; the depth shows only in the name padding.
				dept.uwLevel=				0;
				dept.hsPID.ulID=				Integer.parseInt(rs.getString("par_id"));
				if (dept.hsPID.ulID != 0)
					dept.hsPID.ulSupID =	65537;
				dept.uwSeq=			rs.getShort("seq");
				dept.uwDirty=												0;
				// The HTML padding is prefixed to the alias, which still carries the query's
				// leading spaces.
				String lpadStr = lPadding(rs.getString("dept_name_alias"));
				dept.szNodeName = lpadStr + rs.getString("dept_name_alias");
				dept.szAlias=		rs.getString("abbreviation");
				dept.szCode=		rs.getString("dept_code");
				dept.szDocRecSymbol = lpadStr;	// for getting only lpadStr
				dept.szChiefTitle=		rs.getString("sender1");
				// Without a sender1 value the chief title is derived from the padded node name
				// plus "장".
				if (dept.szChiefTitle == null)	dept.szChiefTitle = new StringBuffer(dept.szNodeName).append("장").toString();
			}// while
	    logger.info("[dao.StatisticUtil]getDeptList ends.........");
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("SQLException occccured");
			throw e;
		} finally {
			tm.closeConnection(rs,pstmt);
		}
	}//getDeptList


	private static void getDeptListInformix(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aDeptList)
	throws SQLException {
	  ResultSet rs = null;
	  ResultSet rsB = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtB = null;
		try {
			logger.info("[dao.StatisticUtil] Informix getDeptList starts.........");
			logger.info(new StringBuffer().append("SQL_DS_GET_DEPT_LIST_SUBTREE \n ").append(qIf.genHiarchyBasic()).toString());
			Connection cn = tm.getConnection();
			// Columns are read by position below, so this code depends on the column order of
			// genHiarchyBasic.
			pstmt = cn.prepareStatement(qIf.genHiarchyBasic());
			pstmtB = cn.prepareStatement("EXECUTE PROCEDURE DEPT_LEVEL_TREE(?,0)");
			pstmt.setString(1, qinfo.hsDeptID.toOrgString());
			logger.debug(new StringBuffer().append(".....setString(1) ==> ").append(qinfo.hsDeptID.toOrgString()).toString());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				Dept dept= new Dept();
				aDeptList.add(dept);
				dept.hsID.ulSupID =	65537;
				dept.hsID.ulID = Integer.parseInt(rs.getString(1));

				// One stored-procedure call per dept row supplies its level from the second
				// column; with no result row the level keeps its default and an error is logged.
				pstmtB.setString(1, rs.getString(1));
				rsB = pstmtB.executeQuery();
				if(rsB.next()) {
					dept.uwLevel = rsB.getShort(2);
				} else {
					logger.error("ERROR rs.getString(1) : can not be decided for the level");
				}

				if(rs.getString(3).equals("1")) {
					dept.uwNodeType = 2049;
				} else dept.uwNodeType = 2048;
				dept.ulFlag = getDeptFlag(rs);
				dept.ulServerID = rs.getInt(2);
				dept.hsPID.ulID = Integer.parseInt(rs.getString(21));
				if (dept.hsPID.ulID != 0)	dept.hsPID.ulSupID = 65537;
				dept.uwSeq = rs.getShort(22);
				dept.uwDirty = 0;
				// Level drives the padding here, unlike the Oracle path, which counts spaces from
				// LPAD.
				String lpadStr = paddingInformixDeptName(rs.getString(14), dept.uwLevel);
				dept.szNodeName = lpadStr + " " + rs.getString(14);
				dept.szAlias = rs.getString(16);
				dept.szCode = rs.getString(15);
				dept.szDocRecSymbol = lpadStr;
				dept.szChiefTitle = rs.getString(18);
			}// while

			logger.info("[dao.StatisticUtil] Informix getDeptList ends.........");
		} catch(SQLException e) {
			e.printStackTrace();
			logger.error(new StringBuffer().append("SQLException occccured : ").append(e.getMessage()).toString());
			throw e;
		}	finally {
			tm.closeConnection(rs, pstmt);
			// Both statement and result-set pairs are released, even when only the first query
			// ran.
			tm.closeConnection(rsB, pstmtB);
		}
	}//getDeptListInformix

	/**
	 * Returns "&nbsp&nbsp" once per level, e.g. level 2 gives "&nbsp&nbsp&nbsp&nbsp". A blank name
	 * gets no padding.
	 */
	private static String paddingInformixDeptName(String name, short level) {
		if (name == null || name.trim().equals("")) return "";
		StringBuffer sb = new StringBuffer();
		int iLevel = level * 1;
		for (int i = 0; i < iLevel; i ++)
			sb.append("&nbsp&nbsp");
		return sb.toString();
	}

	/**
	 * Returns the dept's subtree ids from a stored procedure as a quoted, comma-separated list; on
	 * any other database type it returns "" at once.
	 */
	private static String getInformixDeptSQLChilds(Statement stmt, String deptId)
	throws SQLException {
	  StringBuffer sb = new StringBuffer();
	  String result = "";
	  List list = new ArrayList();
	  ResultSet rs = null;
	  if (DAOUtil.getDatabaseType() != 3) {
	    return result;
	  }

	  // The dept id is concatenated into the statement text rather than bound as a parameter.
	  String sql =
				new StringBuffer().append("EXECUTE PROCEDURE GET_DEPT_LIST_SUBTREE( '").append(deptId).append("' )").toString();
		try {
	    rs = stmt.executeQuery(sql);
	    while (rs.next()) {
	      // Each id is prefixed and wrapped in single quotes, e.g. rows 3 and 4 give
	      // "'<prefix>3','<prefix>4'" once the last comma is removed.
	      sb.append(new StringBuffer().append("'00000655370").append(rs.getString(1)).append("',").toString());
	    }
	    if (sb.length() > 0) {
	    	result = sb.toString();
	    	result = result.substring(0, result.length() - 1);
		  }
	    return result;
		} catch (SQLException e) {
		  e.printStackTrace();
		  logger.error(new StringBuffer().append("getInformixDeptSQLChilds SQLException occccured : \n").append(e.getMessage()).toString());
		  throw e;
		} finally {
		  try { rs.close(); } catch (Exception e) { e.printStackTrace(); }
		}
	}

	/**
	 * Returns 1 when box_f or recv_box_f is "1", else 0; a null column or read error is logged and
	 * yields 0.
	 */
	public static int getDeptFlag(ResultSet rs) {
	  int ret = 0;
	  if (DAOUtil.getDatabaseType() == 3)
	    return getDeptFlagInformix(rs);
		try {
			if(rs.getString("box_f").equals("1") || rs.getString("recv_box_f").equals("1")) {
				ret = 1;
			}
		} catch (Exception e) {
			logger.error(new StringBuffer().append("Error : ").append(e).toString());
		}
	  return ret;
	}

	public static int getDeptFlagInformix(ResultSet rs) {
		int ret = 0;
		try {
			// The Informix form reads the fourth column by position and sets bit 1 when it is "1".
			if (rs.getString(4).equals("1")) {
				ret |= 1;
			}
		} catch (Exception e) {
			logger.error(e);
		}
	  return ret;
	}

	/**
	 * Maps null, empty or all-blank input to "0"; anything else is returned unchanged, untrimmed.
	 */
	public static String null2Zero(String str) {
		if (str == null || str.trim().equals(""))
			return "0";
		return str;
	}

	/**
	 * Splits on commas, trims each token and keeps the list numerically sorted after every
	 * insertion.
	 */
	public static List str2List(String strs) {
		List list = new ArrayList();
		if (strs == null || strs.trim().length() == 0)
			return list;
		StringTokenizer token = new StringTokenizer(strs, ",");
		while (token.hasMoreTokens()) {
			list.add(((String)token.nextElement()).trim());
			Collections.sort(list, createStrNumberComparator());
		}
		return list;
	}

	/**
	 * Like str2List, but it also removes the first and last character of each token, turning
	 * "'12'" into "12"; input of one character or less gives an empty list.
	 */
	public static List trimedListString(String strs) {
		List list = new ArrayList();
		if (strs == null || strs.trim().length() <= 1)
			return list;
		StringTokenizer token = new StringTokenizer(strs, ",");
		while (token.hasMoreTokens()) {
			String tmp = ((String)token.nextElement()).trim();
			tmp = tmp.substring(1, tmp.length() -1);
			list.add(tmp);
			Collections.sort(list, createStrNumberComparator());
		}
		return list;
	}

	// error code -259 from ResultSet.next() is treated as end of result
	public static boolean next(ResultSet rs) throws SQLException {
		boolean result = false;
		try {
			result = rs.next();
		} catch (SQLException sqe) {
			// Any other SQL error is rethrown unchanged.
			if (sqe.getErrorCode() != -259) {
				throw sqe;
			} else {
				result = false;
				logger.debug("[WARNING]error code -259 ... ResultSet work starnge.....");
			}
		}
		return result;
	}

	/**
	 * Loads the default authority map and logs each key and value; the returned string is always
	 * empty.
	 */
	public static String getGroupedPosition(int level) {
		String list = new String();
		HashMap mAuthMap = new HashMap();
		StatFig.initDefaultAuthSet(mAuthMap, "");
		logger.debug(new StringBuffer().append("XML data size : ").append(mAuthMap.size()).toString());
		Iterator iter = mAuthMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String)iter.next();
			String value = (String)mAuthMap.get(key);
			logger.debug(new StringBuffer().append("key : ").append(key).toString());
			logger.debug(new StringBuffer().append("value : ").append(value).toString());
		}

		return list;
	}

	/**
	 * With a non-null qinfo this returns a subquery for the prefixed child ids of qinfo's dept and
	 * ignores the list contents; otherwise it returns the list's ids, prefixed and quoted, joined
	 * by commas.
	 */
	public static String convertSQL_DeptList(List depts, StatisticQueryInfo qinfo) {
		StringBuffer sb = new StringBuffer();
		// The empty-list check runs first, so even the qinfo form returns "" when depts is empty.
		if (depts == null || depts.size() == 0) {
			logger.error("List depts's size is 0.....");
			return "";
		}
		int sid = ConnectionSourceRepository.getLocalServerId();
		logger.debug(new StringBuffer().append("server_id : ").append(sid).toString());
		if (qinfo != null) {
			sb.append("SELECT '00000655370' || dept_id ");
			sb.append("\n FROM dept_tree ");
			sb.append(new StringBuffer().append("\n WHERE par_id ='").append(qinfo.hsDeptID.toOrgString()).append("' ").toString());
			return sb.toString();
		}

		for (int i = 0; i < depts.size(); i++) {
			 Dept dept = (Dept)depts.get(i);
			 sb.append(new StringBuffer().append("'00000655370").append(dept.hsID.toOrgString()).append("',").toString());
		}
		// Drops the trailing comma left by the loop.
		String result =  sb.substring(0, sb.length() - 1);
		return result;
	}


	/**
	 * Builds a quoted year list for SQL from szSYear and szEYear; both must parse as integers or
	 * parseInt throws.
	 */
	public static String getSQLYearString(StatisticQueryInfo qInfo) {
		String result = "";
		int sYear = Integer.parseInt(qInfo.szSYear);
		int eYear = Integer.parseInt(qInfo.szEYear);
		int count = eYear - sYear;
		StringBuffer sb = new StringBuffer();

		sb.append(new StringBuffer().append("'").append(qInfo.szSYear).append("',").toString());
		// Equal start and end years give just the start year with a trailing comma, e.g. "'5',".
		if (count == 0)
			return sb.toString();
		// For a positive span, each year after the start is appended in turn, then szEYear is
		// appended once more; every entry keeps its trailing comma.
		if (count > 0) {
			for (int i = 0; i < count; i ++) {
				sYear++;
				sb.append(new StringBuffer().append("'").append(sYear).append("',").toString());
			}
			sb.append(new StringBuffer().append("'").append(qInfo.szEYear).append("',").toString());
		} else {
			logger.error(new StringBuffer().append("qInfo.szSYear : ").append(qInfo.szSYear).toString());
			logger.error(new StringBuffer().append("qInfo.szEYear : ").append(qInfo.szEYear).toString());
			logger.error("It is error...... to calc getSQLYearString");
		}
		logger.debug(new StringBuffer().append("getSQLYearString -->").append(sb).toString());
		return sb.toString();
	}
}
