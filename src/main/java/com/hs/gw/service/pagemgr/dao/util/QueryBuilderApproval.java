/*
 * Builds SQL that lists the approval documents held in one folder. The ID body joins the member
 * table named by szTblName to APPROVAL for the list's folder and may add a USERDEPTID filter.
 * setHandOverWasteIDDefaultQuery appends date cutoffs when the target folder application is 8580
 * (handover) or 8590 (disposal). The object body loads full rows for the keys in aKeyList, and the
 * tail sorts by INDEXDATE. Every method that adds a placeholder pushes its bind value in the same
 * order.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;

import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**************************************************
 * 
 *  결재문서함에 소속된 문서리스트를 읽기 위한 데이터베이스 쿼리문을 Assembling 한다.
 *  
 ***************************************************/
public class QueryBuilderApproval extends DefaultQueryBuilder 
{
	/**************************************************
	* Query to select partial information
	**************************************************/
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{ // QUERY Assemble 
		sbSql.append(" SELECT ").append(HINT()).append("ai.APPRID ").append(" ");
		return 0;
	}

	/**************************************************
	* Query to select full object information
	**************************************************/
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
		     .append(HINT()).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" ");
		return 0;
	}

	public int setCountHeader(int nSelMode ,StringBuffer sbSql) 
	{
        // QUERY Assemble 
		sbSql.append(" SELECT ")
		     .append(HINT()).append(" COUNT(ai.APPRID) ");

		return 0;
	}
	

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
         .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");

		aParam.add( listInfo.hsFldrID.toString() );
        // Runs after the folder bind so any extra USERDEPTID placeholder follows fm.FLDRID = ?
        // both in the SQL text and in aParam.
        this.setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
		return 0;
	}
	
	public int setUserDeptIDDefaultQuery(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		PropUtils putils = new PropUtils();
		
		// The filter is added only when property jhoms.approval.totalbox is true, hsUserDeptID is
		// not equal to (0,0), and it differs from hsDeptID; otherwise neither SQL nor binds are
		// added.
		if(putils.getBooleanProperty("jhoms.approval.totalbox",false)){
			if(!listInfo.hsUserDeptID.equals( 0,0 )){
				if(!listInfo.hsDeptID.equals(listInfo.hsUserDeptID)){
					 sbSql.append(" AND ai.USERDEPTID = ? ");	
					 aParam.add( listInfo.hsUserDeptID.toString() );
				}
			}
		}
		return 0;
	}

	public int setHandOverWasteIDDefaultQuery(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		
		// Nothing is appended when nTgtFldrApplID is 0, and among the other values only 8580 and
		// 8590 add conditions.
		if(listInfo.nTgtFldrApplID != 0){ //인수인계, 폐기 요청문서함으로의 요청처리일 경우만
			//5,3,1년 보존기간이 경과되었는지 체크하기 위하여
			HDDate DateTo = new HDDate(); //현재년도의 -4년도의 년말 최대date
			String szYear = listInfo.szYear;//현재년도
			String szMMDD = ".12.31";
			DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
			// For szYear Y the string parsed below is "(Y-4).12.31", and the time is then set to
			// 23:59:59, giving the last second of year Y-4; a non-numeric szYear throws here,
			// outside the try.
			String szBeforeYear = (new Integer(Integer.parseInt(szYear) -4)).toString(); //현재년도에서 4년뺀값

			try
			{	
				DateTo.setTime(df.parse(szBeforeYear + szMMDD).getTime());
				DateTo.setHours(23);
				DateTo.setMinutes(59);
				DateTo.setSeconds(59);
			}
			catch(Exception ex) 
			{
				// On a parse failure the error is logged and 3000 is returned with nothing
				// appended.
				EL.DisplayErrorCode(3000, "Exception occured.", "[QueryBuilder8010] setIDDefaultBody", ex);
				return 3000;
			}
			
			if(listInfo.nTgtFldrApplID == 8580) //인수인계: 보존기간 5년 이상이며 기준일이 지난 문서
			{ 
				// Handover keeps documents with keepperiod at or above '5' indexed before the Y-4
				// cutoff, using one bind.
				sbSql.append(" AND ai.keepperiod >= '5' ")
				.append(" AND ai.indexdate < ? ");
				aParam.add(DateTo.toSqlDate());
			}
			else if(listInfo.nTgtFldrApplID == 8590) //폐기: 보존기간이 경과한 문서
			{ 
				PropUtils putils = new PropUtils();
				int nWasteYearPeriod = putils.getIntProperty("jhoms.approval.usewasteyearperiod",0);
		
				// When the property is missing or not above zero, two cutoffs apply: keepperiod 3
				// before the end of Y-4 and keepperiod 1 before the end of Y-2, bound in that
				// order to match the placeholders.
				if(nWasteYearPeriod <= 0){ //속성값이 없거나 0이면 보존기간(3년/1년)별 기준일로 처리

					HDDate DateTo1Year = new HDDate(); //현재년도의 -2년도의 년말 최대date
					String szBefore1Year = (new Integer(Integer.parseInt(szYear) -2)).toString(); //현재년도에서 2년뺀값
					try
					{	
						DateTo1Year.setTime(df.parse(szBefore1Year + szMMDD).getTime());
						DateTo1Year.setHours(23);
						DateTo1Year.setMinutes(59);
						DateTo1Year.setSeconds(59);
					}
					catch(Exception ex) 
					{
						EL.DisplayErrorCode(3000, "Exception occured.", "[QueryBuilder8010] setIDDefaultBody", ex);
						return 3000;
					}

					sbSql.append(" AND (( ai.keepperiod = 3 AND ai.indexdate < ? ) ")
						 .append("      or ( ai.keepperiod = 1 AND ai.indexdate < ? ))");
					aParam.add(DateTo.toSqlDate());
					aParam.add(DateTo1Year.toSqlDate());				
				}
				else {
					HDDate wasteDate = new HDDate();
					// Otherwise one cutoff is used, whose year is szYear minus the property value;
					// the argument is that year minus 1900, so szYear Y with a property of 10
					// passes Y-10-1900.
					wasteDate.setYear(Integer.parseInt(szYear) - nWasteYearPeriod - 1900); //props value based year:
					
					sbSql.append(" AND ( ai.indexdate < ? )");
					aParam.add(wasteDate.toSqlDate());
				}
			}
		}

		return 0;
	}
	

	/**************************************************
	* Default Query
	**************************************************/
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		int nCntKeyList = aKeyList.size();

		sbSql.append(" FROM  APPROVAL  ai ")
			 .append(" WHERE ai.APPRID IN (")
			 .append(DAOUtil.getInParamSQLString( nCntKeyList ))
			 .append(") ");

		if (nCntKeyList > 0) aParam.addAll( aKeyList );

		return 0;
	}

	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		// Ascending only when nSelMode is 4 and the JVM system property
		// jhoms.cabinet.indexoutsort.asc is "Y" in any letter case; every other case sorts newest
		// first.
		if (nSelMode==4 && System.getProperty("jhoms.cabinet.indexoutsort.asc","N").equalsIgnoreCase("Y"))
			sbSql.append(" ORDER BY ai.INDEXDATE ASC ");
		else
			sbSql .append(" ORDER BY ai.INDEXDATE DESC ");

		return 0;
	}

	/**************************************************
	* RECORD TO OBJECT
	**************************************************/
	public Object fetchObject(ResultSet rs) {
		ApprovalInfo ai = new ApprovalInfo();
		// A nonzero mapping code turns the result into null.
		if(RecordToInfo(rs, ai)!=0) ai = null;
		return ai;
	}

	/**************************************************
	* RECORD TO INFO
	**************************************************/
	protected int RecordToInfo(ResultSet rs, ApprovalInfo ai)
	{
		int rc=0;
		
		//reset field index
		fieldIdx.setValue(0); 

		rc = fetchAPPROVAL(rs, ai, fieldIdx);
		
		return rc;
	}
}
