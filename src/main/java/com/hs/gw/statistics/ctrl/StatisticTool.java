/*
 * Command-line entry point for statistics reports. main creates a tool whose query uses process
 * mode 1, then calls initialize. initialize parses the -h, -t, -d, -f, -s and -e options with
 * jargs, stores them in fields and validates them. validateOptions maps the -t code through
 * hmStatisticType to a type from 101 to 107. It requires a department and two 8-character dates,
 * then copies the department and dates into qinfo. On success makeReport passes qinfo to a
 * StatisticCtrl built with the inherited tm. Any nonzero initialize result leads to printUsage.
 */
package com.hs.gw.statistics.ctrl;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.tools.Tool;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import jargs.gnu.CmdLineParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * @class StatisticTool.java
 * @desc Statistic Tool
 * 
 */
public class StatisticTool extends Tool {

    static Logger                          logger                 = Logger.getLogger(StatisticTool.class);
    
    /**
     * Zero is success; 3000 matches the failure code StatisticCtrl returns.
     */
    protected  static int                  MSG_SUCCESS_SUCCESS    = 0;
    protected  static int                  MSG_FAILURE_FAILURE    = 3000;
    /**
     * Codes for a help request, an unmapped -t value and a missing or malformed option;
     * getErrorMessage gives each one its text.
     */
    protected  final static int            MSG_DISPLAY_HELP       = 100;
    protected  final static int            MSG_INVALID_CMD        = 101;
    protected  final static int            MSG_LACK_INVALID_OPTIONS  = 102;

    /* Input Parameters  */
    public String szStatisticType = "";
    /**
     * Starts as an empty HS_ID. setDeptID fills it, and validateOptions rejects it while isNullID
     * is true.
     */
    public HS_ID  hsDeptID        = new HS_ID();
    public String sSubFolder      = "Y";                      // 하위부서 포함 여부

    /**
     * Both default to the current year. initialize replaces them with the -s and -e values, which
     * are null when the option is absent.
     */
    public String szSYear         = String.valueOf(new HDDate().getFullYear());
    public String szEYear         = String.valueOf(new HDDate().getFullYear());

    /**
     * Query handed to StatisticCtrl; validateOptions fills in its type, department and dates.
     */
    public StatisticQueryInfo qinfo = new StatisticQueryInfo();
    
    /* Input Parameters -- MAP */
    public static HashMap hmStatisticType  = null;
    
    static {
        // Statistic Type
        if (null == hmStatisticType)
            hmStatisticType = new HashMap();
        // Only these seven codes are accepted by -t, so types 108 and above, and the 300 and 400
        // types, cannot be requested from this tool.
        hmStatisticType.put("ae", new Integer(101));
        hmStatisticType.put("ap", new Integer(102));
        hmStatisticType.put("ds", new Integer(103));
        hmStatisticType.put("dr", new Integer(104));
        hmStatisticType.put("dt", new Integer(105));
        hmStatisticType.put("eu", new Integer(106));
        hmStatisticType.put("et", new Integer(107));

    }

    /**
     * @method main
     * @param args
     */
    public static void main (String[] args) throws Exception {
        int rc = MSG_SUCCESS_SUCCESS;
        StatisticTool tool = new StatisticTool();
        // A help request also ends in printUsage, because initialize returns MSG_DISPLAY_HELP
        // rather than zero.
        if ((rc = tool.initialize(args)) == MSG_SUCCESS_SUCCESS) {
            if ((rc = tool.makeReport()) == MSG_SUCCESS_SUCCESS) {
                // Nothing
            }
        }
        else {
            printUsage();
        }
    }

    private static void printUsage () {
    }

    /**
     * @method getErrorMessage
     * @return
     */
    private static String getErrorMessage (int rc) {
        // Any other code, including 0 and 3000, yields an empty string.
        String szMessage = "";
        switch (rc) {
            case MSG_DISPLAY_HELP :
                szMessage = "[StatisticTool] HELP ---------------------------------------------";
                break;
                
            case MSG_INVALID_CMD :
                szMessage = "[StatisticTool] -t Option에 가능한 값은 [ae|ap|ds|dr|dt|eu|et] 입니다. ";
                break;
                
            case MSG_LACK_INVALID_OPTIONS :
                szMessage = "[StatisticTool] 필요한 Option이 존재하지 않거나, Option값이 부정확합니다.";
                 break;
                 
            default:
                break;
        }
        return szMessage;
    }    
    
    /**
     * [Constructor]
     * 
     * @method StatisticTool
     */
    public StatisticTool () {
        // Mode 1 makes StatisticCtrl send its output through the manager's print writer.
        qinfo.setProcessMode(1);
    }
    
    /**
     * @method setStatisticType
     * @param szType
     */
    public void setStatisticType (String szType) {
        szStatisticType = szType;
    }

    /**
     * @method setDeptID
     * @param szDeptID
     */
    public void setDeptID (String szDeptID) {
        // Called with null when -d is absent.
        hsDeptID.set(szDeptID);
    }

    /**
     * @method setSubFolder
     * @param sSubFolder
     */
    public void setSubFolder (String sSubFolder) {
        this.sSubFolder = sSubFolder;
    }

    /**
     * @method setSYear
     * @param szSYear
     */
    public void setSYear (String szSYear) {
        this.szSYear = szSYear;
    }

    /**
     * @method setEYear
     * @param szEYear
     */
    public void setEYear (String szEYear) {
        this.szEYear = szEYear;
    }

    /**
     * initialize
     * 
     * @param args
     * @return int
     */
    public int initialize (String[] args) throws Exception {
        int rc = MSG_SUCCESS_SUCCESS;

        // Process Options
        CmdLineParser parser = new CmdLineParser();
        CmdLineParser.Option help = parser.addBooleanOption('h', "help");
        CmdLineParser.Option type = parser.addStringOption('t', "type");
        CmdLineParser.Option deptid = parser.addStringOption('d', "deptid");
        CmdLineParser.Option subfolder = parser.addStringOption('f', "subfolder");
        CmdLineParser.Option fromdate = parser.addStringOption('s', "fromdate");
        CmdLineParser.Option todate = parser.addStringOption('e', "todate");
        // jargs throws an exception from parse on an unknown option or a missing value, and
        // initialize lets it propagate to main.
        parser.parse(args);

        // Help request
        Boolean bObjHelp = (Boolean) parser.getOptionValue(help);
        // When help is requested, no other option is copied or validated.
        if (null != bObjHelp && bObjHelp.booleanValue() == true) {
            rc = MSG_DISPLAY_HELP;
        }
        else {
            // Set the paramter to Tool.
            setStatisticType((String) parser.getOptionValue(type));
            setDeptID((String) parser.getOptionValue(deptid));
            setSubFolder((String) parser.getOptionValue(subfolder));
            setSYear((String) parser.getOptionValue(fromdate));
            setEYear((String) parser.getOptionValue(todate));

            if (logger.isDebugEnabled()) {
                logger.debug("[StatisticTool.initialize()] IN-PARAMETERS -----------------------\n\t" + "- StatisticType\t[" + (null != szStatisticType ? szStatisticType : "_NULL_")
                              + "]" + "\n\t" + "- DeptID\t\t[" + hsDeptID.toString('.') + "]" + "\n\t" + "- SubFolder\t\t[" + sSubFolder + "]" + "\n\t" + "- FromDate\t["
                              + (null != szSYear ? szSYear : "_NULL_") + "]" + "\n\t" + "- ToDate\t\t["
                              + (null != szEYear ? szEYear : "_NULL_") + "]"
                              + "\n----------------------------------------------------------------");
            }

            // Options Validating
            if ((rc = validateOptions()) != MSG_SUCCESS_SUCCESS) {
                logger.error("[StatisticTool.initialize()] Invalid Option (--validateOptions--)");
                // A validation failure is returned at once.
                return rc;
            }
        }

        return rc;
    }

    /**
     * @method validateOptions
     * @return
     */
    protected int validateOptions () {
        int rc = MSG_SUCCESS_SUCCESS;

        // If the report type is null
        if (isNull(szStatisticType)) {
            logger.error("[StatisticTool.validateOptions()] >> NO \'-t\' Option");
            return MSG_LACK_INVALID_OPTIONS;
        }
        

        // The lookup is an exact, case-sensitive key match: "ds" yields 103, while "DS" yields
        // null and so MSG_INVALID_CMD.
        Integer iStatisticType = (Integer) hmStatisticType.get(szStatisticType);
        if (null == iStatisticType) {
            logger.error("[ReportTool.validateOptions()] >> NOT VALID \'-t\' Option (" + szStatisticType + ")");
            return MSG_INVALID_CMD;
        } 
        else {
            qinfo.setStatisticType(iStatisticType.intValue());
            if (logger.isDebugEnabled()) {
                logger.debug("[StatisticTool.validateOptions()] >> Report Type (" + qinfo.getStatisticType() + ")");
            }

            switch (qinfo.getStatisticType()) {
                case 101 :
                case 102 :
                case 103 :
                case 104  :
                case 105   :
                case 106 :
                case 107 :
                    // Every mapped type needs a department and both dates. isNullDate requires
                    // exactly 8 characters, so an 8-character value passes but a four-digit year,
                    // like the defaults, fails.
                    if (hsDeptID.isNullID() == true || isNullDate(szSYear) || isNullDate(szEYear))
                    {
                        if (logger.isDebugEnabled()) {
                            logger.debug("[StatisticTool.validateOptions()] >> INVALID OPTION (Given Statistic Type [" + qinfo.getStatisticType() + "])");
                        }
                        rc = MSG_LACK_INVALID_OPTIONS;
                    }
                    else {
                        rc = MSG_SUCCESS_SUCCESS;
                        // The department and dates reach qinfo only after the checks pass.
                        qinfo.hsDeptID.set(hsDeptID);
                        qinfo.szSYear = szSYear;
                        qinfo.szEYear = szEYear;
                        if (logger.isDebugEnabled()) {
                            logger.debug("\n[StatisticTool.validateOptions()] >> Statistic Type (" + qinfo.getStatisticType() + ")" + "\n\t"
                                          + "- DeptID\t[" + qinfo.hsDeptID.toString('.') + "]" + "\n\t" + "- SubFolder\t[" + qinfo.sSubFolder + "]" + "\n\t"
                                          + "- FromDate\t[" + qinfo.szSYear + "]" + "\n\t" + "- ToDate [" + qinfo.szEYear + "]");
                        }
                    }
                    break;
                // The default branch leaves rc at success and makes no checks.
                default:
                    break;
            }
        }
        return rc;
    }

    /**
     * Statistic 만들기
     * 
     * @method makeReport
     * @return
     */
    public int makeReport () {
        int rc = MSG_SUCCESS_SUCCESS;
        ArrayList aStatisticListInfo = new ArrayList();

        // The two-argument constructor hands the controller the tm inherited from Tool, and rc is
        // the controller's own return code.
        StatisticCtrl ctrl = new StatisticCtrl(tm);
        rc = ctrl.generateStatisticCtrl(qinfo, aStatisticListInfo );

        return rc;
    }

    private boolean isNullDate (String szDate) {
        // Null, empty or any length other than 8 counts as missing. The content itself is not
        // checked, so any eight characters pass.
        return isNull(szDate) || szDate.length() != 8;
    }

    private boolean isNull (String szStr) {
        return (szStr == null || "".equals(szStr));
    }
}
