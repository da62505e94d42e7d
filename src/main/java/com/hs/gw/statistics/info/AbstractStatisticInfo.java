/*
 * Base class for one row of statistics results. Subclasses bind query parameters, fill themselves
 * from a ResultSet, and write header or data records to a PrinterIF or to Excel string arrays.
 * Rows sort by department ID, compared as numbers parsed from HS_ID.toOrgString(). The protected
 * print helpers wrap PrintUtil to write fields to a PrintWriter, with zero-padded numbers and
 * per-instance field and record delimiters. A static map of preset DecimalFormat objects is shared
 * by all instances.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrintUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.consts.StatisticConst;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: 통계정보에 관한 공통의 내용을 가진 추상클래스</p>
 * <p>Description: DB에서 조회된 결과를 담을 부모객체로,
 * 결과정보를 생성시에 대부분의 클래스가 가지고 있는 메소드를 정리해서 별도의 추상클래스로 만들었다.
 *                                              </p>
 */
public abstract class AbstractStatisticInfo 
    implements StatisticConst, Serializable, Comparable
{
    /**
     * 설명 : 시리얼버전아이디
     */
    final static long serialVersionUID = 6005002000L;

    /**
     * Preset zero-padding formats keyed by their own pattern; print(writer, int, String) only
     * finds the three keys loaded in the static block.
     */
    public static HashMap mapDecimalFormat = null;

    public String strChilds = "";

    /**
     * 설명 : 자식 리스트
     */
    public List childList = null;

    /**
     * 설명 : 자식 개수
     */
    public int childCount;
    /**
     * Written by print(writer); set to the NUL character by the constructor.
     */
    public char chFieldDelim;
    /**
     * Written by printNewLine; set to a newline by the constructor.
     */
    public char chRecordDelim;
    public boolean hasChild = false;
    public boolean hasChildBox = false;

    /**
     * 설명 : 부서 ID, 정렬 비교에 사용된다.
     */
    public HS_ID hsDeptID;
    public String sDeptName;

    /**
     * 설명 : 엑셀 출력용 헤더
     */
    public String[] excelHeader;
    public int[] excelNums;

    static
    {
        mapDecimalFormat = new HashMap();
        mapDecimalFormat.put("00",     new DecimalFormat("00"));
        mapDecimalFormat.put("000",    new DecimalFormat("000"));
        mapDecimalFormat.put("000000", new DecimalFormat("000000"));
    }

    /**
     * Compares department IDs by numeric value, not as text, so '0100' equals '100'. For example,
     * 205 against 1030 gives -1, although '205' sorts after '1030' as a string.
     */
    public int compareTo(Object o2)
    {
        int cc = 0;
        String str1 = hsDeptID.toOrgString();
        String str2 = ((AbstractStatisticInfo)o2).hsDeptID.toOrgString();
        
        // Uses the default-locale NumberFormat, which reads only the leading numeric part of each
        // string.
        NumberFormat nf = NumberFormat.getInstance();
        
        try {
            // parse throws ParseException when a string does not begin with a number, which sends
            // control to the catch block.
            long result = nf.parse(str1).longValue() - nf.parse(str2).longValue();   
            if (result > 0) {
                cc = 1;
            }
            else if (result < 0) {
                cc = -1;
            }
            else {
                cc = 0;
            }
        }
        catch (ParseException pe) {
            pe.printStackTrace();
            // A parse failure makes this row sort before the other one, whichever of the two IDs
            // failed.
            cc = -1;
        }
        
        return cc;
    }
    
    /**
     * 설 명 : 기본 생성자
     */
    public AbstractStatisticInfo()
    {
        // Defaults stay in force unless a subclass or caller assigns these public fields.
        chFieldDelim  = '\0';
        chRecordDelim = '\n';
    }

    public abstract void setParams(PreparedStatement pstmt) throws SQLException;
    public abstract String[] getExcelHeaders();
    public abstract String[] getExcelData();
    public abstract void serialize(PrinterIF printer, boolean isHeader);

    /**
     * Each subclass reads its own columns from the current ResultSet row; empty implementations
     * are allowed, as in AllDocTreatInfo.
     */
    public abstract void calculate(ResultSet rs);
    public abstract void calculateSum(ResultSet rs);

    protected void print(PrintWriter writer, byte value) { PrintUtil.print(writer, value); }
    /**
     * The bPrint overloads write only when the flag is true, so a caller can skip an optional
     * column without its own branch.
     */
    protected void print(PrintWriter writer, byte value, boolean bPrint) { if (bPrint) { PrintUtil.print(writer, value); } }
    protected void print(PrintWriter writer, char value) { PrintUtil.print(writer, value); }
    protected void print(PrintWriter writer, String value) { PrintUtil.print(writer, value); }
    protected void print(PrintWriter writer, String value, boolean bPrint) { if (bPrint) { PrintUtil.print(writer, value); } }

    protected void print(PrintWriter writer, String value, int length) 
    {
        PrintUtil.print(writer, value, length);
    }

    protected void print(PrintWriter writer, int value) { PrintUtil.print(writer, value); }

    /**
     * Builds a pattern of length zeros. Value 7 with length 3 prints '007'; a longer value is not
     * cut, so 1234 with length 3 prints '1234'.
     */
    protected void print(PrintWriter writer, int value, int length)
    {
        String szFormat = "";
        for (int i = 0; i < length; i++)
            szFormat += "0";

        DecimalFormat df = new DecimalFormat(szFormat);
        PrintUtil.print(writer, df.format(value));
    }

    protected void print(PrintWriter writer, int value, String formatString)
    {
        // Reuses a shared preset instead of building a format per call; formatString must be '00',
        // '000' or '000000'.
        DecimalFormat df = (DecimalFormat) mapDecimalFormat.get(formatString);
        PrintUtil.print(writer, df.format(value));
    }

    protected void print(PrintWriter writer, HDDate value, String formatString)
    {
        // Date formatting is delegated entirely to HDDate.toString with the given pattern.
        PrintUtil.print(writer, value.toString(formatString));
    }

    protected void print(PrintWriter writer)
    {
        // Writes the field delimiter only, not a value.
        PrintUtil.print(writer, chFieldDelim);
    }

    protected void printNewLine(PrintWriter writer)
    {
        PrintUtil.print(writer, chRecordDelim);
    }

    private void subStringDeptName()
    {
        int idx = sDeptName.lastIndexOf("&nbsp");
        sDeptName = (idx >= 0) ? sDeptName.substring(idx + 1) : sDeptName;
    }
}
