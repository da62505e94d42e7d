/*
 * Lists approval documents in a folder and prints them as a completed-documents report with six
 * columns. The ID query joins the folder member table to APPROVAL and binds the folder ID. It adds
 * a default fm.INDEXDATE range, read from the jhoms.cabinet.6020.search_period key, unless the
 * condition already names ai.APPROVALDATE. print chooses title, header or record output by mode:
 * 0, 1 or 2. Any other mode returns 3000.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder6040		extends QueryBuilderApproval
{
    /**
     * Created once, on the first printRecord call, and then overwritten for each printed row.
     */
    protected ApprovalInfo			aiRec = null;

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");

        // The folder ID binds to the first ? marker. Default range values, if any, follow it in
        // aParam.
        aParam.add(listInfo.hsFldrID.toString());

        // 검색조건에 결재일 조건이 없으면 기본 날자조건 추가
        if ((listInfo.hsFldrID != null) && (!listInfo.hsFldrID.isNullID()))
        {
            // An empty, null or whitespace-only condition always gets the default time range.
            if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
            {
                setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.6020.search_period");
                if (logger.isDebugEnabled())
                {
                    logger.debug("[6020 : call setDefaultSearchTimeRange  ]");
                }
            }
            else
            {
                // The check is a plain substring test. For example, "ai.APPROVALDATE < ?" gives 0
                // and skips the default, while "ai.TITLE = ?" gives -1 and adds it.
                int n_exist = listInfo.szSQLCond.indexOf("ai.APPROVALDATE");
                if (n_exist < 0)
                {
                    setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.6020.search_period");
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("[6020 : call setDefaultSearchTimeRange  ]");
                    }
                }
            }
        }

        return 0;
    }

    public int print( PrinterIF printer, int nPrintMode, ResultSet rs ) {
        int			rc = 0;
        switch ( nPrintMode ) {
            case 0: rc = printTitle( printer ); break;
            case 1: rc = printHeader( printer ); break;
            case 2: rc = printRecord( printer, rs ); break;
            default: { rc = 3000; } break;
        }
        return rc;
    }

    private int printTitle( PrinterIF printer ) {
        int				rc = 0;
        final char		CH_NEW_LINE = '\n';
        Dept 		di = new Dept( );
        StringBuffer	sb = new StringBuffer( );

        // The department line is added only when this lookup returns 0. The title is printed
        // either way.
        rc = this.getDeptInfo( listInfo.hsDeptID, di );

        sb.append( "완료문서" ).append( CH_NEW_LINE );

        if ( rc == 0 ) sb.append( "부서 : " ).append( di.szNodeName ).append( CH_NEW_LINE );

        sb.append( CH_NEW_LINE );

        printer.print( sb.toString( ) );

        di = null;
        sb = null;
        return 0;
    }

    private int printHeader( PrinterIF printer ) {

        printer.openRecord( );
        // The header's column order must match the order of the printItem calls in printRecord.
        printer.printItem( "편철상태", PrinterIF.PRINT_OPT_BOLD );
        printer.printItem( "문서종류", PrinterIF.PRINT_OPT_BOLD );
        printer.printItem( "발송종류", PrinterIF.PRINT_OPT_BOLD );
        printer.printItem( "제목", PrinterIF.PRINT_OPT_BOLD );
        printer.printItem( "기안자", PrinterIF.PRINT_OPT_BOLD );
        printer.printItem( "결재완료일시", PrinterIF.PRINT_OPT_BOLD );
        printer.closeRecord( );
        return 0;
    }

    private int printRecord( PrinterIF printer, ResultSet rs ) {
        int			rc = 0;
        if ( null == aiRec ) aiRec = new ApprovalInfo( );
        // A non-zero result from reading the row is returned before any record is opened, so
        // nothing is printed for that row.
        if ( ( rc = RecordToInfo( rs, aiRec ) ) != 0 ) return rc;

        printer.openRecord( );
        printer.printItem( SymbolDecipher.decodeProcStatus( aiRec.cDocRegStatus ) );
        printer.printItem( SymbolDecipher.decodeApprovalTypeDocument( aiRec.ulApprovalType ) );
        printer.printItem( SymbolDecipher.decodeDraftType( aiRec.szDocAttr.charAt( 5 ) ) );
        printer.printItem( aiRec.szTitle );
        printer.printItem( aiRec.szDrafterName );
        // The approval date is converted to text and then formatted before it is printed in the
        // last column.
        printer.printItem( this.formatDate( aiRec.tApprovalDate.toString( 1, 1 ) ) );
        printer.closeRecord( );

        return rc;
    }
}
