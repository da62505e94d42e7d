/*
 * Client stub that sends page-manager requests to a server by command ID over an HNet transport,
 * except that getList can build the list locally instead. A static initializer reads the
 * usewasdbconnection system property once, when the class loads. When that property is "true", it
 * sets useWasDB and fetches a user home path through SysStub, which getList later uses to rewrite
 * print-file paths. With useWasDB set, getList runs PageIDListImpl directly, can look up folder
 * info, and logs the print action through StatisticsMsgStub. Otherwise getList, like
 * getOrgApprInfo, sends the input holder and reads the return code and output holder back,
 * releasing the transport in finally.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.homs.services.PageMsgIF;
import com.hs.gw.service.fldr.consts.SysFldrMap;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.pagemgr.ctrl.PageIDListImpl;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * <pre>
 * HNet RMI Stub 구현 class
 * 각 메소드별 전송 파라메터 및 최종 결과(ERROR_CODE)등을 정의
 * </pre>
 */
public class PageMsgStub extends StubBase implements PageMsgIF
{
  // RMI LOGGER INSTANCE
  static Logger logger = Logger.getLogger(PageMsgStub.class);

  /**
   * Set only by the static initializer; it decides which branch getList takes for the life of the
   * class.
   */
  private static boolean useWasDB;
  /**
   * Stays null unless the property is "true" and the profile lookup runs.
   */
  private static String szUserHome;

  static
  {
    //-- was hsysmgr에서 was DB에 접근하여 인쇄 파일생성을 위한 정보 구성여부
    useWasDB = false;
    szUserHome = null;
    try
    {
      // property 변수설정(기본: false)
      String usewasdb = System.getProperty("usewasdbconnection");
      // A missing property gives null, which matches neither check, so the default false holds;
      // any value other than true or false also leaves it false.
      if ("true".equalsIgnoreCase(usewasdb))
      {
        useWasDB = true;
        {
          //-- user home directory 구하기
          SysStub sysStub = new SysStub();
          {
            ReturnCode returnCode = new ReturnCode();
            StringBuffer resultBuf = new StringBuffer();
            // Asks for the "home" entry of the "user" section with an empty default; szUserHome
            // then takes whatever text resultBuf holds afterward.
            sysStub.OnGetProfileString(new HS_ID(), //
                                       new StringBuffer("user"), //
                                       new StringBuffer("home"), //
                                       new StringBuffer(""), //
                                       new StringBuffer(""), //
                                       returnCode, //
                                       resultBuf);
            szUserHome = resultBuf.toString();
            resultBuf = null;
            returnCode = null;
          }
          sysStub = null;
        }
      }
      else
      if ("false".equalsIgnoreCase(usewasdb))
      {
        useWasDB = false;
      }
      usewasdb = null;
    }
    catch (Exception e)
    {
      // Any failure, such as one from the profile call, turns the local path off, so getList falls
      // back to the remote call even when the property was "true".
      useWasDB = false;
    }
    finally
    {
      // Runs whether or not the initializer threw, so the log shows the final flag value.
      if (logger.isDebugEnabled())
      {
        logger.debug("[PageMsgStub] =================================================");
        logger.debug("[PageMsgStub] Check useWasDB = " + useWasDB);
        logger.debug("[PageMsgStub] =================================================");
      }
    }
  }

//----------------------------------------------------------------------
//-- 9001 : 인쇄명령(LIST형식) - getList
//----------------------------------------------------------------------
  public void getList(ObjectHolder ohListInfoIN, ReturnCode returnCode, ObjectHolder ohListInfoOUT)
  {
    //-- was hsysmgr에서 DB에 접근하여 인쇄 파일생성을 위한 정보 구성
    if (useWasDB)
    {
      // The manager obtained here is handed to pagemgr.getList.
      TManagerIF tm = TManagerFactory.getInstance(8);
      ListInfo listInfo = (ListInfo) ohListInfoIN.getValue();
      // This start value never reaches the caller, because pagemgr.getList always overwrites rc
      // before it is used.
      int rc = 3000;
      //-- cReturnType이 50인 경우에만 파일명 변경
      if (listInfo.cReturnType == 50)
      {
        String tmpRealPath = listInfo.szPrintFile;
        //-- 기존 파일경로에서 "hip" 앞부분을 user home 경로로 바꾼다.
        int hipIndex = tmpRealPath.indexOf("hip");
        if (hipIndex != -1)
        {
          listInfo.szPrintFile = szUserHome + File.separator + tmpRealPath.substring(hipIndex);
        }
      }
      PageIDListImpl pagemgr = new PageIDListImpl();
      {
        rc = pagemgr.getList(listInfo, tm);
        if (rc != 0)
        {
          logger.error("[PAGE] getList() Fail. rc=(" + rc + ")");
        }
      }
      // Folder info and the print-action log happen only when both return type and list mode are
      // 50.
      if ( (listInfo.cReturnType == 50) && (listInfo.cListMode == 50))
      {
        tm = TManagerFactory.getInstance(8);
        FldrInfo fldrInfo = new FldrInfo();
        {
          int retcode = SysFldrMap.getSysFldrInfo(listInfo.nApplID, listInfo.hsUserID, listInfo.hsDeptID, fldrInfo, null);
          // The folder lookup runs only for application 7010 when getSysFldrInfo returns 3000.
          // When it runs and getList succeeded, rc becomes its result.
          if ( (retcode == 3000) && (listInfo.nApplID == 7010))
          {
            FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
            fldrInfo.hsFldrID.set(listInfo.hsFldrID);
            int fldrRc = fldrFindDAO.getFldrInfo(fldrInfo, tm);
            if (rc == 0)
            {
              rc = fldrRc;
            }
            if (fldrRc == 0)
            {
              logger.debug("[FLDR] fldrName=" + fldrInfo.szFldrName);
            }
            fldrFindDAO = null;
          }
        }
        // fldrInfo is passed even when the DAO lookup did not run, holding only what
        // getSysFldrInfo filled in.
        StatisticsMsgStub stub = new StatisticsMsgStub();
        ObjectHolder ohListInfo = new ObjectHolder();
        ObjectHolder ohFldrInfo = new ObjectHolder();
        ohListInfo.setValue(listInfo);
        ohFldrInfo.setValue(fldrInfo);
        stub.actionLogPrint(ohListInfo, ohFldrInfo, returnCode);
      }
      // This overwrites anything actionLogPrint wrote into returnCode, so the caller sees rc.
      returnCode.setValue(rc);
      // The caller gets listInfo back, including any rewritten szPrintFile.
      ohListInfoOUT.setValue(listInfo);
      logger.info("[END](9001,CMDID_PAGEMGR_GETLIST) rc(" + rc + ")");
      return;
    }

    HNetTransport transport = null;
    try
    {
      transport = createTransport();
      // On an invalid transport the method returns with returnCode and ohListInfoOUT untouched;
      // finally still releases the transport.
      if (isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) == false)
      {
        return;
      }

      // COMMAND_ID 설정
      transport.setCommandId(9001);

      // stub args...
      transport.add(ohListInfoIN);
      // After sending, the same transport is refilled with holders in the order the results are
      // read: return code first, then the list.
      transport.sendAll(true);
      // receive the results
      transport.add(returnCode);
      transport.add(ohListInfoOUT);
      transport.receiveAll();
      transport.getParamList();
    }
    catch (Exception e)
    {
      // Failures go to handleException instead of propagating to the caller.
      handleException(e);
    }
    finally
    {
      releaseTransport();
    }
  }


  //----------------------------------------------------------------------
  //-- 9003 : 결재경로 정보 설정 - getOrgApprInfo
  //----------------------------------------------------------------------
  public void getOrgApprInfo(ObjectHolder ohApprInfoIN, ReturnCode returnCode, ObjectHolder ohApprInfoOUT)
  {
    HNetTransport transport = null;
    try
    {
      transport = createTransport();
      if (isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) == false)
      {
        return;
      }

      // COMMAND_ID 설정
      transport.setCommandId(9003);

      // stub args...
      transport.add(ohApprInfoIN);
      transport.sendAll(true);
      // Unlike getList, the results are read only over a TCP connection; otherwise the output
      // holders keep their prior values.
      if (getConnectionSource().isViaTcp())
      {
        // receive the results
        transport.add(returnCode);
        transport.add(ohApprInfoOUT);
        transport.receiveAll();
        transport.getParamList();
      }
    }
    catch (Exception e)
    {
      handleException(e);
    }
    finally
    {
      releaseTransport();
    }
  }

}
