/*
 * Runs one batch of remote folder-service calls for a list of organisation IDs over a TCP
 * connection to szHostIP and nPort. szOpts is split on ';', and its first field picks the job. The
 * choices are build with dept, user or bufldr; dept-year or old-docs with a number range; or page
 * with a repeat count and three IDs. Each ID is sent on its own, and a failure is printed to
 * stdout before the loop goes on, so one bad ID does not stop the batch. One FldrMsgStub,
 * ReturnCode and pair of ObjectHolders are reused across all build and dept-year calls.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.util.ArrayList;

public class FldrBuilderThread implements Runnable, FldrConst
{
	/**
	 * nThreadNum and nSvrID only label output lines.
	 */
	int nThreadNum = 0;
	String szHostIP = null;
	int nPort = 0;
	int nSvrID = 0;
	String szOpts = null;
    /**
     * Elements must be HS_ID values: each is cast to HS_ID when printed or when passed to
     * buildBizUnitCabinetFolders.
     */
    ArrayList aOrgIDs = null;
    
    public FldrBuilderThread(int nThreadNum, String szHostIP, int nPort, int nSvrID, String szOpts, ArrayList aOrgIDs)
    {
		this.nThreadNum = nThreadNum;
		this.szHostIP = szHostIP;
		this.nPort = nPort;
		this.nSvrID = nSvrID;
		this.szOpts = szOpts;
		this.aOrgIDs = aOrgIDs;
    }
    
    public void run() 
	{
        System.out.println("Starting(Svr:" + this.nSvrID + ",Thread:" + this.nThreadNum + ",Option:" + this.szOpts + ",OrgSize:" + this.aOrgIDs.size() + ")");
        
        FldrMsgStub stub = new FldrMsgStub();
        stub.setConnectionSource(new TcpConnectionSource(this.szHostIP, this.nPort));
        ReturnCode objRc = new ReturnCode();
        objRc.init(false);
        ObjectHolder ohOrgIDs = new ObjectHolder();
        ObjectHolder ohFldrSet = new ObjectHolder();
        
        // szOpts needs at least two fields for any job and five for page; a first field that
        // matches no branch runs no calls, only the start and end lines.
        String[] options = StringUtils.split(this.szOpts, ";");
        
        if("build".equals(options[0]))
        {
        	if("dept".equals(options[1]))
        	{
		        for(int i = 0; i < aOrgIDs.size(); i++)
		        {
		            // Each call gets a one-element list, so results and errors are reported per
		            // department.
		            ArrayList aTargetID = new ArrayList(); 
		            aTargetID.add(aOrgIDs.get(i));
		        	ohOrgIDs.setValue(aTargetID);
		            
		            stub.makeDeptFldrSet(ohOrgIDs, ohFldrSet, null, objRc);
		        	
		            if(objRc.getValue() != 0) 
		        	{
		                System.out.println("** FAIL to MAKE DEPT FOLDER [Thread:" + this.nThreadNum + ",DEPTID:" + ((HS_ID)this.aOrgIDs.get(i)).toString() + ",RET:" + objRc.getValue() + "]");
		        	}
		        	else
		        	{
		                System.out.println("-- INSERT SUCCESS [DEPT:" + ((HS_ID)this.aOrgIDs.get(i)) + "]");
		        	}
		        }
        	}
        	else if("user".equals(options[1]))
        	{
		        for(int i = 0; i < aOrgIDs.size(); i++)
		        {
		            ArrayList aTargetID = new ArrayList(); 
		            aTargetID.add(aOrgIDs.get(i));
		        	ohOrgIDs.setValue(aTargetID);

		        	stub.makeUserFldrSet(ohOrgIDs, ohFldrSet, objRc);

		        	if(objRc.getValue() != 0) 
		        	{
		                System.out.println("** FAIL to MAKE USER FOLDER [THREAD:" + this.nThreadNum + ",USERID:" + ((HS_ID)this.aOrgIDs.get(i)).toString() + ",RET:" + objRc.getValue() + "]");
		        	}
		        	else
		        	{
		                System.out.println("-- INSERT SUCCESS [USER:" + ((HS_ID)this.aOrgIDs.get(i)) + "]");
		        	}
		        }
        	}
        	else if("bufldr".equals(options[1]))
        	{
        		// Every department is sent the same target ID and the same holder list, with the
        		// flag set to true.
        		HS_ID hsTgtFldrID = new HS_ID(0, 0);
        		ObjectHolder ohBUCDs = new ObjectHolder();
    	        ohBUCDs.setValue(new ArrayList(1));
				
		        for(int i = 0; i < aOrgIDs.size(); i++)
		        {
		        	stub.buildBizUnitCabinetFolders(hsTgtFldrID, (HS_ID)aOrgIDs.get(i), ohBUCDs, true, objRc);
		            
		            if(objRc.getValue() != 0)
		            {
		                System.out.println("ERR[#" + this.nThreadNum + "]>> buildBizUnitCabinetFolders Fail rc(" + objRc.getValue() + ") : Current Dept[" + ((HS_ID)this.aOrgIDs.get(i)).toString('.') + "]");
		            }
		        }
        	}
        }
        else if("dept-year".equals(options[0]) || "old-docs".equals(options[0]))
        {
	        // The job name itself is passed as the folder-set value, so the server receives
	        // dept-year or old-docs.
	        ohFldrSet.setValue(options[0]);
        	int[] aYears = StringUtils.parseNumberRange(options[1]);
			
        	// Years form the outer loop: two years and three departments make six calls, grouped
        	// by year.
        	for(int i = 0; i < aYears.length; i++)
	        {
		        for(int j = 0; j < aOrgIDs.size(); j++)
		        {
			        ArrayList aTargetID = new ArrayList(); 
			        aTargetID.add(aOrgIDs.get(j));
		        	ohOrgIDs.setValue(aTargetID);
					
		            stub.makeDeptFldrSet(ohOrgIDs, ohFldrSet, String.valueOf(aYears[i]), objRc);
					
		            if(objRc.getValue() != 0)
		            {
		                System.out.println("ERR[#" + this.nThreadNum + "]>> makeDeptFldrSet Fail rc(" + objRc.getValue() + ")");
		            }
		            else
		            {
		                System.out.println("-- INSERT SUCCESS [DEPT:" + ((HS_ID)this.aOrgIDs.get(j)) + ",YEAR:" + String.valueOf(aYears[i]) + "]");
		            }
		        }
	        }
        }
        else if("page".equals(options[0]))
        {
            // The count in options[1] is parsed again on each pass; options[2] to options[4] give
            // the user, department and folder IDs for every request.
            for(int i = 0; i < Integer.parseInt(options[1]); i++)
            {            	
	            // A new stub and connection source are built for each request.
	            PageMsgStub pageStub = new PageMsgStub();
	            pageStub.setConnectionSource(new TcpConnectionSource(this.szHostIP, this.nPort));
	            
				ListInfo listInfo = new ListInfo();
				listInfo.hsUserID.set(new HS_ID(options[2]));
				listInfo.hsDeptID.set(new HS_ID(options[3]));
				listInfo.hsFldrID.set(new HS_ID(options[4]));
				listInfo.nApplID = 8010;
				listInfo.nApplType = 3;
				
				listInfo.cReturnType = 49;
	            listInfo.cListMode = 49;
				
	            ObjectHolder ohListIN = new ObjectHolder();
	        	ObjectHolder ohListOUT = new ObjectHolder();
	        	// Input and output holders start with the same ListInfo; after the call, the
	        	// output holder's value is read back as the result.
	        	ohListIN.setValue(listInfo);
	        	ohListOUT.setValue(listInfo);
				
				try
	            {
	                pageStub.getList(ohListIN, objRc, ohListOUT);
	            	
	            	if(objRc.getValue() != 0)
	                {
		                System.out.println("** FAIL to GET PAGE [Thread:" + this.nThreadNum + "]");
	                }
	            }
	            catch(Throwable t)
	            {
		            System.out.println("** FAIL to GET PAGE [" + t.getMessage() + "]");
		            t.printStackTrace();
	            }
				
				listInfo = (ListInfo)ohListOUT.getValue();
				System.out.println("-- GET PAGE SUCCESS [# of docs : " + listInfo.aObjList.size() + "]");
        	}
		}
        
	    System.out.println("Ending   Thread[" + this.nThreadNum + "]");
	}
}
