/*
 * Single-shot variant of the folder-build tool that asks the folder service directly to create
 * folders for everything, one department or one user, without looking up IDs or starting worker
 * threads. main parses -h, -b, -d and -u and builds the tool, which prints the server details and
 * points its stub at that host and port. It then runs at most one action.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.service.fldr.consts.FldrConst;

import jargs.gnu.CmdLineParser;

public class FldrCapiTool5163  extends CapiTool 
    implements FldrConst
{
    FldrMsgStub fldrStub = new FldrMsgStub();
    
    public FldrCapiTool5163()
    {
        System.out.println(">server id   : " + nSvrID);
        System.out.println(">server ip   : " + szHostIP);
        System.out.println(">server port : " + nPort);
        System.out.println("");
        
        fldrStub.setConnectionSource( new TcpConnectionSource(szHostIP, nPort));
    }

    public void printUsage() {
        System.out.println("");
        System.out.println(" Usage:                                                     ");
        System.out.println("   [1] 폴더시스템 빌드 : fldrtool2.sh -b all                   ");
        System.out.println("                         fldrtool.sh -b dept   [-d <부서id>]");
        System.out.println("                         fldrtool.sh -b user   [-u <사용자id>]");
        System.out.println("");
    }
    
    /**
     * Maps "all", "dept" and "user" to FldrCreate kinds 1, 2 and 3, setting the owner's ulSupID
     * and ulID for the latter two. -d and -u must be numeric, because Integer.parseInt throws
     * NumberFormatException and nothing here catches it. A dept or user option without its ID, or
     * any other option, makes no call and returns whatever the untouched ReturnCode holds.
     */
    public int buildFldrs(String szOpt, String szDeptID, String szUserID) {
        
        ReturnCode objRc = new ReturnCode();
        // Used as is for "all"; the dept and user branches overwrite ulSupID and ulID.
        HS_ID hsOwnerID = new HS_ID(1, 1);
    

        if (szOpt.equals("all")) {
            fldrStub.FldrCreate(1, hsOwnerID, objRc);        
        } else if (szOpt.equals("dept") && (null != szDeptID)) {
            hsOwnerID.ulSupID = 65537;
            hsOwnerID.ulID = Integer.parseInt(szDeptID);
            fldrStub.FldrCreate(2, hsOwnerID, objRc);        
        } else if (szOpt.equals("user") && (null != szUserID)) {
            hsOwnerID.ulSupID = 1;
            hsOwnerID.ulID = Integer.parseInt(szUserID);
            fldrStub.FldrCreate(3, hsOwnerID, objRc);        
        }
        
        return objRc.getValue();
        
    }

    /**
     * Entry Point
     * @param args 명령인자
     */
    public static void main(String[] args) {
        
        CmdLineParser parser = new CmdLineParser();
        CmdLineParser.Option help = parser.addBooleanOption('h', "help");
        CmdLineParser.Option build = parser.addStringOption('b', "build");
        CmdLineParser.Option dept = parser.addStringOption('d', "dept-id");
        CmdLineParser.Option user = parser.addStringOption('u', "user-id");
        
        // 사용법 chk
        try {
            // Parse errors are ignored, leaving every option null, so main does nothing.
            parser.parse(args);
        } catch (Exception e) {
        }

        // 인자 Setting 
        Boolean bHelp = (Boolean)parser.getOptionValue(help);
        String  szBuild = (String)parser.getOptionValue(build);
        String  szDeptID = (String)parser.getOptionValue(dept);
        String  szUserID = (String)parser.getOptionValue(user);
        
        
        FldrCapiTool5163 fct = new FldrCapiTool5163();
        
        // 기능수행
        if ((null != bHelp) && (bHelp.booleanValue())) { 
            fct.printUsage();
            return;
        }

        if (null != szBuild) {                        // 폴더시스템 빌드
            fct.buildFldrs(szBuild, szDeptID, szUserID);
            return;
        }

    }

}
