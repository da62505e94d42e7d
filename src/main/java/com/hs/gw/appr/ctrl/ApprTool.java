/*
 * Command-line tool that asks the approval service, through an ApprMsgStub over TCP, to delete
 * public documents up to a due date. main parses -h, -p and -d, then builds the tool, whose
 * constructor prints the connection settings inherited from CapiTool and wires the stub. It then
 * either prints usage or, for -p del, turns -d into an HDDate and calls deletePublicDoc.
 */
package com.hs.gw.appr.ctrl;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.ApprMsgStub;

import jargs.gnu.CmdLineParser;

public class ApprTool extends CapiTool
{
    ApprMsgStub apprStub = new ApprMsgStub();

    public ApprTool()
    {
	    System.out.println("***************************************");
        System.out.println("ServerID : " + nSvrID);
        System.out.println("Host : " + szHostIP) ;
        System.out.println("Port : " + nPort);
        System.out.println("***************************************");
        // Host and port come from inherited CapiTool fields; every later stub call goes through
        // this TCP connection source.
        apprStub.setConnectionSource(new TcpConnectionSource(szHostIP, nPort));            
    }
    
	public void printUsage() {

			System.out.println(""); 													
			System.out.println(" Usage:                                                    ");
			System.out.println("   [1] 공람문서 삭제   : apprtool.sh -p del                ");
			System.out.println("                         apprtool.sh -p del -d YYYYMMDD    ");
			System.out.println(""); 													
	}

    public int deletePublicDoc(HDDate tDueDate)
    {
    	int rc = 0;
    	// The stub reports its outcome through objRc, reset with init(false) before the call; a
    	// nonzero value afterwards is printed as an error.
    	ReturnCode objRc = new ReturnCode();
    	objRc.init(false);
     	apprStub.deletePublicDoc(tDueDate, objRc);
    	if(objRc.getValue() != 0)
    	{
    		System.out.println("ERR>> deletePublicDoc Fail rc(" + objRc.getValue() + ")");
       		return rc;
    	}
    	return rc;
    }

    public static void main (String[] args)
    {    
    	CmdLineParser parser = new CmdLineParser();
    	CmdLineParser.Option _help = parser.addBooleanOption('h', "help");
    	CmdLineParser.Option _public = parser.addStringOption('p', "deletePublic");
    	CmdLineParser.Option _date = parser.addStringOption('d', "date");
        
        try  {
        	parser.parse (args);
        }  
        catch (Exception e)  {  	
        }
        
        Boolean bHelp = (Boolean)parser.getOptionValue(_help);
        String szPublic = (String)parser.getOptionValue(_public); 
        String szDate = (String)parser.getOptionValue(_date); 
        
        // The tool is created before any option is checked, so its banner and connection setup
        // happen even for -h.
        ApprTool at = new ApprTool();    

        if(null != bHelp && bHelp == true)
        {
        	at.printUsage();
        	return;
		}
        // Only the exact value del triggers deletion; any other -p value, or none, ends main with
        // nothing done.
        if(null != szPublic && !"".equals(szPublic) && "del".equals(szPublic))
        {
        	HDDate tDueDate = null;
        	
        	if(null != szDate && !"".equals(szDate))
        	{
        		try
        		{
        			// Characters 0-3, 4-5 and 6-7 are read as year, month and day, and extra
        			// characters are ignored. A short or non-numeric string throws, and the catch
        			// turns that into exit code -1.
        			int nYear = Integer.parseInt(szDate.substring(0, 4));
        			int nMonth = Integer.parseInt(szDate.substring(4, 6));
        			int nDate = Integer.parseInt(szDate.substring(6, 8));
        			// HDDate takes the year minus 1900 and a zero-based month, so a month field of
        			// 03 is passed as 2.
        			tDueDate = new HDDate(nYear - 1900, nMonth - 1, nDate);
        		}
        		catch(Exception e)
        		{
        			System.out.println("invalid date format : YYYYMMDD ");
        			System.exit(-1);
        		}
        	}
        	else
        	{
        		tDueDate = new HDDate();
        	}
        	at.deletePublicDoc(tDueDate);
        	return;
    	}

    }
} //End of Class
