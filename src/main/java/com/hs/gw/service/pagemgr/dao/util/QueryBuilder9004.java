/*
 * Builds SQL that lists the current department's business units, excluding ABOLITIONFLAG '2' and
 * keeping only BizTransType 0, 1 or 3, that own a folder with APPLID '7020'. Each unit is joined
 * to the user's optional authority row on that folder, and each row becomes a BizUnitUserInfo. The
 * ID body and object body share the join and filters. The object body also adds an IN list over
 * aKeyList, whose keys are bound before the department and user values. print writes a title, an
 * empty header record, or one data record per call, depending on the mode.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder9004 extends DefaultQueryBuilder 
{
	/**
	 * Row buffer used only by printRecord: created on first use and overwritten for each printed
	 * row, while fetchObject fills its own local object instead.
	 */
	public BizUnitUserInfo bui = null;

    public int setCountHeader(int nSelMode, StringBuffer sbSql)
    {  // QUERY Assemble
        sbSql.append(" SELECT ")
             .append(HINT()).append(" COUNT(bu.BIZUNITCD) ");
        return 0;
    }

	/**************************************************
	*  Query to select partial information
	**************************************************/
    public int setIDHeader(int nSelMode, StringBuffer sbSql) 
    {   // QUERY Assemble 
        sbSql.append(" SELECT ").append(HINT()).append("bu.BIZUNITCD ").append(" ");
        return 0;
    }

	/**************************************************
	*  Query to select full object information
	**************************************************/
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
		     .append(HINT()).append(PageQueryUnitSet.COLUMNS_BIZUNITUSER).append(" ");
		return 0;
	}

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// The (+) markers are Oracle outer-join syntax on APPLFLDRAUTH, so a folder with no
		// authority row for this user and AUTHUNIT '3' still appears; those two conditions only
		// limit which authority row joins.
		sbSql.append(" FROM BIZUNIT bu, APPRFOLDER af, APPLFLDRAUTH afa, FOLDER f ")
		     .append(" WHERE bu.PROCDEPTID = af.PROCDEPTID ")
		    
			 .append("   AND bu.BIZUNITCD = af.BIZUNITCD ")

			 .append("   AND af.FLDRID = f.FLDRID  ")
			 
			 .append("   AND f.APPLID = '7020' ")
			 
			 .append("   AND f.ownerid = ? ")
			 
			 .append("   AND af.FLDRID = afa.FLDRID(+) ")
			 
			 .append("   AND afa.AUTHUNIT(+)  = '3' ")
			 
			 .append("   AND afa.AUTHPERSON(+) = ? ")
			 
			 .append("   AND bu.PROCDEPTID = ? ")
             
             .append("   AND bu.ABOLITIONFLAG <> '2' ")
             
			 .append("   AND af.BizTransType in ('0', '1','3') ");

		// Three binds in placeholder order: f.ownerid gets the department ID, AUTHPERSON the user
		// ID, and bu.PROCDEPTID the department ID again.
		aParam.add(listInfo.hsDeptID.toString());
		aParam.add(listInfo.hsUserID.toString());
		aParam.add(listInfo.hsDeptID.toString());
		return 0;
	}

	/**************************************************
	*  Default Query
	**************************************************/
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = aKeyList.size();

			// The key placeholders come first in the WHERE text, so with keys K1 and K2 the bind
			// list must be K1, K2, department, user, department.
			sbSql.append(" FROM BIZUNIT bu, APPRFOLDER af, APPLFLDRAUTH afa, FOLDER f ")
			 .append(" WHERE bu.BIZUNITCD in (")
			 .append(DAOUtil.getInParamSQLString( nCntKeyList ))
			 .append(")")
			 .append("   AND bu.PROCDEPTID = af.PROCDEPTID ")

			 .append("   AND bu.BIZUNITCD = af.BIZUNITCD ")

			 .append("   AND af.FLDRID = f.FLDRID  ")
			 
			 .append("   AND f.APPLID = '7020' ")
			 
			 .append("   AND f.ownerid = ? ")
			 
			 .append("   AND af.FLDRID = afa.FLDRID(+) ")
			 
			 .append("   AND afa.AUTHUNIT(+)  = '3' ")
			 
			 .append("   AND afa.AUTHPERSON(+) = ? ")
			 
			 .append("   AND bu.PROCDEPTID = ? ")
             
             .append("   AND bu.ABOLITIONFLAG <> '2' ")
             
			 .append("   AND af.BizTransType in ('0', '1','3') ");

		if (nCntKeyList > 0) aParam.addAll( aKeyList );

		aParam.add(listInfo.hsDeptID.toString());
		aParam.add(listInfo.hsUserID.toString());
		aParam.add(listInfo.hsDeptID.toString());

		return 0;
	}
    
    public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
    {
            sbSql .append(" ORDER BY bu.BIZOPENDATE asc ");
        return 0;
    }

	/**************************************************
	*  RECORD TO OBJECT
	**************************************************/
	public Object fetchObject(ResultSet rs) {
		BizUnitUserInfo bui = new BizUnitUserInfo();
		// On a nonzero mapping code the new object is dropped and null is returned.
		if(RecordToInfo(rs, bui)!=0) bui = null;
		return bui;
	}

	/**************************************************
	*  RECORD TO INFO
	**************************************************/
	protected int RecordToInfo(ResultSet rs, BizUnitUserInfo bui)
	{
		int rc=0;
		
		//reset field index
		fieldIdx.setValue(0); 

		// fieldIdx was reset just above, so fetchBIZUNITUSER reads from the first selected column.
		rc = fetchBIZUNITUSER(rs, bui, fieldIdx);
		
		return rc;
	}

    /**************************************************
    *  Excel Print
    **************************************************/
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs){
		int rc=0;

		// Mode 0 prints the title, 1 the header and 2 one record from rs; any other mode returns
		// 3000 without printing.
		switch (nPrintMode){
			case 0: rc=printTitle(printer);  break;
			case 1: rc=printHeader(printer); break;
			case 2: rc=printRecord(printer, rs); break;
			default: rc=3000;
		}

		return rc;
	}
	
	protected int printTitle(PrinterIF printer) {

		// Character 10 is a line feed, used to end each title line.
		final char CH_NEW_LINE = 10; 
		Dept di = new Dept();
		int rc=0;
		StringBuffer sb = new StringBuffer();
		// If the department lookup fails, only the department line is left out; the title is still
		// printed and 0 is returned.
		rc = getDeptInfo( this.listInfo.hsDeptID, di);
		sb.append("단위업무코드").append(CH_NEW_LINE);
		if (rc==0) sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		sb.append(CH_NEW_LINE);
		printer.print(sb.toString());

		di = null;
		sb = null;
		return 0;

	}

	protected int printHeader(PrinterIF printer)
	{
		// The header is a record opened and closed with no items in it.
		printer.openRecord();
		printer.closeRecord();

		return 0;

	}

	protected int printRecord(PrinterIF printer, ResultSet rs)
	{
		int rc=0;
		
		// Created only once, so later calls for the following rows reuse the same object.
		if (null == bui) this.bui = new BizUnitUserInfo();
		// A mapping failure returns its code before openRecord, so no partial record is written.
		if (0 != (rc = this.RecordToInfo(rs, bui))) return rc;

		printer.openRecord();
		
		// Items go out in this order: code and name as stored, then keeping period, method and
		// place, each turned into display text by SymbolDecipher.
		printer.printItem(bui.szBizUnitCD);
		printer.printItem(bui.szBizUnitName);
		printer.printItem(SymbolDecipher.decodeKeepingPeriod(bui.szKeepingPeriod));
		printer.printItem(SymbolDecipher.decodeKeepingMethod(bui.fKeepingMethod));
		printer.printItem(SymbolDecipher.decodeKeepingPlace(bui.fKeepingPlace));

		printer.closeRecord();
		
		return rc;
	}
    
}
