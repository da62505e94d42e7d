/*
 * Builds output file paths and looks up department data for the statistics reports, and holds the
 * numeric report type codes that ApprStatisticMgr switches on. A path is made of the user's home
 * directory, a fixed subdirectory, the department code, a suffix chosen by report type and a
 * timestamp. The HS_ID overload first resolves the department code through the organization DAO;
 * the String overload then creates the directory and appends the file name. All methods are
 * static, signal results with 0 or a nonzero int code, and hand values back through StringHolder
 * or StringBuffer arguments.
 */
package com.hs.gw.statistics.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.text.DecimalFormat;

public class StatisticUtil {     

    public static final int DIV_TOOL_IN = 1; // Tool
	public static final int DIV_WEB_IN = 2;
	public static final int DIV_WEB_EXCEL = 3;
	
	/**
	 * Appended to user.home, so with a home of /home/app the directory is
	 * /home/app/GW/statistic/file.
	 */
	protected static String DIR_STATISTIC_SEND_FILE = "/GW/statistic/file";
	/**
	 * Each suffix sits between the department code and the timestamp: type 101 with code D01 gives
	 * D01_APPR_COUNT_ followed by the timestamp. The send-count suffix begins with two
	 * underscores.
	 */
	protected static String FNAME_STATIS_APPRCOUNT = "_APPR_COUNT_";
	protected static String FNAME_STATIS_POSAPPRCOUNT = "_POS_COUNT_";
	protected static String FNAME_STATIS_DOCSENDCOUNT = "__SEND_COUNT_";
	protected static String FNAME_STATIS_DOCRECCOUNT = "_REC_COUNT_";
	protected static String FNAME_STATIS_DOCAVGTIME = "_AVG_TIME_";
	protected static String FNAME_STATIS_ELECAPPRUSE = "_ELECAPPR_USE_";
	protected static String FNAME_STATIS_ELECDOCTREAT = "_ELECDOC_TREAT_";
	protected static String FNAME_STATIS_ALLDOCTREAT = "_ALLDOC_TREAT_";
	
	protected static String FNAME_STATIS_SUGIWITHLDAP = "_SUGIWITH_LDAP_";
	
	//추가된 통계
    protected static String FNAME_STATIS_INTERNALDOC = "_INTERNALDOC_";
    protected static String FNAME_STATIS_GENDERALDOC = "_GENERALDOC_";
    protected static String FNAME_STATIS_IMPOSSIBLE = "_IMPOSSIBLE_";
    /**
     * Only report type 304 maps to this suffix; 305 to 308 and the 400 range have none.
     */
    protected static String FNAME_STATIS_304 = "_304_";
	
	// report type
    public static final int RTYPE_STATIS_APPRCOUNT = 101;
    public static final int RTYPE_STATIS_POSAPPRCOUNT = 102;
    public static final int RTYPE_STATIS_DOCSENDCOUNT = 103;
    public static final int RTYPE_STATIS_DOCRECCOUNT = 104;
    public static final int RTYPE_STATIS_DOCAVGTIME = 105;
    public static final int RTYPE_STATIS_ELECAPPRUSE = 106;
    public static final int RTYPE_STATIS_ELECDOCTREAT = 107;
    public static final int RTYPE_STATIS_ALLDOCTREAT = 108; 
    public static final int RTYPE_STATIS_SUGIWITHLDAP = 109;

	public static final int RTYPE_STATIS_INTERNALDOC = 301; //추가된 통계
    public static final int RTYPE_STATIS_GENDERALDOC = 302;//추가된 통계
    public static final int RTYPE_STATIS_IMPOSSIBLE = 303;//추가된 통계
    public static final int RTYPE_STATIS_KUKBANG_304 = 304;//추가된 통계 군
    public static final int RTYPE_STATIS_KUKBANG_305 = 305;//추가된 통계 군
    public static final int RTYPE_STATIS_KUKBANG_306 = 306;//추가된 통계 군
    public static final int RTYPE_STATIS_KUKBANG_307 = 307;//추가된 통계 군
    public static final int RTYPE_STATIS_KUKBANG_308 = 308;//추가된 통계 군
    
	public static final int RTYPE_STATIS_INFO_400 = 400; //추가된 통계
    public static final int RTYPE_STATIS_INFO_401 = 401;//추가된 통계
    public static final int RTYPE_STATIS_INFO_402 = 402;//추가된 통계
    public static final int RTYPE_STATIS_INFO_403 = 403;//추가된 통계
    public static final int RTYPE_STATIS_INFO_404 = 404;//추가된 통계
    public static final int RTYPE_STATIS_INFO_405 = 405;//추가된 통계
    public static final int RTYPE_STATIS_INFO_406 = 406;//추가된 통계
    public static final int RTYPE_STATIS_INFO_407 = 407;//추가된 통계
    
	/**
	 * Pattern handed to HDDate.toString for the timestamp at the end of each file name.
	 */
	public static String FORMAT_TIMESTAMP = "YYYYMMDDHH24MISS";

    /** 파일 생성 조건
     *   1) 형식: [HOME] + DIR_STATISTIC_SEND_FILE + "/" + deptCode + report type별 파일이름 + TIMESTAMP
     *   2) 처리부서 id로 부서코드를 찾아 경로를 만든다.
     */
    public static int getFilePathString(int nTransType, HS_ID hsProcDeptID, HDDate hdTimeStamp,
            StringHolder shPathString)
    {
        int rc = 0;
        
        StringHolder szhProcDeptCode = new StringHolder();

        // The department code is looked up first; on a nonzero code the method returns at once and
        // shPathString is left unset.
        rc = getDeptCode(hsProcDeptID, szhProcDeptCode);
        if (rc != 0)
            return rc;
        return getFilePathString(nTransType, szhProcDeptCode.getValue(), 
            hdTimeStamp, shPathString);
    }    

    /**
     * Appends the directory and then the file name into one buffer. If the directory step fails,
     * the name is skipped but shPathString is still set to the bare directory and the nonzero code
     * is returned, so callers must check rc before using the path.
     */
    public static int getFilePathString(int nTransType, String szProcDeptCode, HDDate hdTimeStamp,
            StringHolder shPathString)
    {
        int rc = 0;
        StringBuffer sbPath = new StringBuffer();
        
        rc = getFilePath(nTransType, sbPath);
        if (rc == 0)
            rc = getFileName(nTransType, szProcDeptCode, hdTimeStamp, sbPath);
        
        shPathString.setValue(sbPath.toString());
        
        return rc;
    }    

    /**
     * Appends the home directory and DIR_STATISTIC_SEND_FILE to sbPath and makes sure that
     * directory exists, returning createDirectory's code.
     */
    public static int getFilePath(int nTransType, StringBuffer sbPath)
    {
        int rc = 0;

        // [HOME]/GW/statistic/file
        sbPath.append(System.getProperty("user.home"))
            .append(DIR_STATISTIC_SEND_FILE);
        rc = createDirectory(sbPath.toString());
        
        return rc;
    }

    /**
     * Always returns 0. Appends '/', the department code, the type suffix and the formatted
     * timestamp with no extension; for example type 104 with code D01 adds /D01_REC_COUNT_ plus
     * the timestamp.
     */
    public static int getFileName(int nTransType, String szProcDeptCode, HDDate hdTimeStamp, StringBuffer sbPath)
    {
        int rc = 0;

        sbPath.append("/")
            .append(szProcDeptCode)
            .append(getFileNameByReportType(nTransType))            
            .append(hdTimeStamp.toString(FORMAT_TIMESTAMP));
        return rc;
    }    
    
    /**
     * Types without a case, such as 305 to 308, 400 to 407 or any unknown value, get an empty
     * suffix, so the name is the department code followed directly by the timestamp.
     */
    protected static String getFileNameByReportType(int nTransType)
    {
        String szFileName = "";
        
        switch(nTransType)
        {
        	case StatisticUtil.RTYPE_STATIS_APPRCOUNT:      //통계01
                    szFileName = FNAME_STATIS_APPRCOUNT;
                    break;
            case StatisticUtil.RTYPE_STATIS_POSAPPRCOUNT:   //통계02
                    szFileName = FNAME_STATIS_POSAPPRCOUNT;
                    break;
            case StatisticUtil.RTYPE_STATIS_DOCSENDCOUNT:   //통계03
                    szFileName = FNAME_STATIS_DOCSENDCOUNT;
                    break;
            case StatisticUtil.RTYPE_STATIS_DOCRECCOUNT:    //통계04
                    szFileName = FNAME_STATIS_DOCRECCOUNT;
                    break;
            case StatisticUtil.RTYPE_STATIS_DOCAVGTIME:     //통계05
                    szFileName = FNAME_STATIS_DOCAVGTIME;
                    break;
            case StatisticUtil.RTYPE_STATIS_ELECAPPRUSE:    //통계06
                    szFileName = FNAME_STATIS_ELECAPPRUSE;
                    break;
            case StatisticUtil.RTYPE_STATIS_ELECDOCTREAT:   //통계07
                    szFileName = FNAME_STATIS_ELECDOCTREAT;
                    break;
            case StatisticUtil.RTYPE_STATIS_ALLDOCTREAT:
                    szFileName = FNAME_STATIS_ALLDOCTREAT;
                    break;
            case StatisticUtil.RTYPE_STATIS_SUGIWITHLDAP:
                    szFileName = FNAME_STATIS_SUGIWITHLDAP;
                    break;
            case StatisticUtil.RTYPE_STATIS_INTERNALDOC:
                    szFileName = FNAME_STATIS_INTERNALDOC;
                    break;
            case StatisticUtil.RTYPE_STATIS_GENDERALDOC:
                    szFileName = FNAME_STATIS_GENDERALDOC;
                    break;
            case StatisticUtil.RTYPE_STATIS_IMPOSSIBLE:
                    szFileName = FNAME_STATIS_IMPOSSIBLE;
                    break;
            case StatisticUtil.RTYPE_STATIS_KUKBANG_304:
                    szFileName = FNAME_STATIS_304;
                    break;
        }
        return szFileName;
    }    

    /** 주어진 디렉토리 경로를 생성한다. 
     * 성공시 0을 리턴, 예외가 발생할 경우 1000을 리턴한다. 
     */
    public static int createDirectory(String szPath)
    {
        int rc = 0;
        File dir = null;
        
        try
        {
            dir = new File(szPath);
            // mkdirs is skipped when the path already is a directory. Its boolean result is not
            // checked, so a directory that could not be made still gives 0; 1000 comes only from
            // an exception such as a SecurityException.
            if ((!dir.exists()) || (!dir.isDirectory())) {
                dir.mkdirs();
            }
        }
        catch(Exception ex)
        {
            rc = 1000;
        }
        
        return rc;
    }    
    
    /**
     * Sets szProcDeptCD to the department's code only when the lookup returns 0; otherwise the
     * holder keeps whatever it held before.
     */
    public static int getDeptCode(HS_ID hsProcDeptID, StringHolder szProcDeptCD)
    {
        int rc = 0;
        Dept deptInfo = new Dept();
        
        rc = getDept(hsProcDeptID, deptInfo);
        if (rc == 0)
            szProcDeptCD.setValue(deptInfo.szCode);
        return rc;
    }
    
    /**
     * Works like getDeptCode but hands back the department's node name.
     */
    public static int getDeptName(HS_ID hsDeptID, StringHolder szDeptName)
    {
        int rc = 0;
        Dept deptInfo = new Dept();

        rc = getDept(hsDeptID, deptInfo);
        if (rc == 0)
            szDeptName.setValue(deptInfo.szNodeName);
        return rc;    
    }
    
    /**
     * Gets a transaction manager and an organization DAO from their factories on each call, then
     * returns the DAO's code, with deptInfo filled in by that DAO.
     */
    public static int getDept(HS_ID hsDeptID, Dept deptInfo)
    {
        int rc = 0;
        
        TManagerIF tm = TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        
        rc = orgDao.getDept(tm, hsDeptID, deptInfo);

        return rc;
    }
    
	/**
	 *	숫자형식
	 */	
	public static String formatNumber(double number, String format ){
		// DecimalFormat uses the default locale's symbols, so pattern #,##0.00 turns 1234.5 into
		// 1,234.50 in an English locale; an invalid pattern throws IllegalArgumentException.
		DecimalFormat formatter = new DecimalFormat(format);
		return formatter.format(number);
	}
	    
}
