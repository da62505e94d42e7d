/*
 * Client stub with two remote calls, command 7301 to generate a report from a query holder and
 * 7304 to count a folder's documents. Each call creates a transport, returns early if it is not
 * valid, sets the command ID, adds its single input and sends it. Only when the connection source
 * is TCP does it add the return code and output holder and receive them. The transport is released
 * in finally on every path, and exceptions go to handleException.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.ReportMsgIF;
import com.hs.gw.linkage.info.ErrorInfo;

/**
 * <pre>
 * HNet RMI Stub 구현 class
 * 각 메소드별 전송 파라메터 및 최종 결과(ERROR_CODE)등을 정의
 * </pre>
 */
public class ReportMsgStub extends StubBase implements ReportMsgIF
{

  //----------------------------------------------------------------------
  //-- 7301 : 보고서 산출 OBJECT - generateReport
  //----------------------------------------------------------------------
  public void generateReport(ObjectHolder ohQueryInfo, ReturnCode returnCode, ObjectHolder ohGenFileList)
  {
    HNetTransport transport = null;
    try
    {
      transport = createTransport();
      // On an invalid transport both outputs stay unchanged, but finally still releases the
      // transport.
      if (isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) == false)
      {
        return;
      }

      // COMMAND_ID 설정
      transport.setCommandId(7301);

      // stub args...
      transport.add(ohQueryInfo);
      transport.sendAll(true);
      // Over a non-TCP connection nothing is read back, so the caller's holders keep their prior
      // values.
      if (getConnectionSource().isViaTcp())
      {
        // receive the results
        transport.add(returnCode);
        // The holders are added in the order the results are read: return code first, then the
        // generated file list.
        transport.add(ohGenFileList);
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


  //----------------------------------------------------------------------
  //-- 7304 : 자료함 문서 count - OnGetDocumentCount
  //----------------------------------------------------------------------
  public void OnGetDocumentCount(HS_ID hsFldrID,  ReturnCode returnCode, ErrorInfo errInfo)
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
      transport.setCommandId(7304);

      // stub args...
      transport.add(hsFldrID);
      transport.sendAll(true);
      if (getConnectionSource().isViaTcp())
      {
        // receive the results
        transport.add(returnCode);
        // The second result of this call lands in the ErrorInfo object passed by the caller.
        transport.add(errInfo);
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
