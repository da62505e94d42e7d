package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

/**
 * <pre>
 * HNet RMI Stub 구현 class
 * 각 메소드별 전송 파라메터 및 최종 결과(ERROR_CODE)등을 정의
 * </pre>
 */
public class ReplyAssignMsgStub extends StubBase
{

  //----------------------------------------------------------------------
  //-- 8200 : ForceClosableStatus share map 정보 가져오기 - GetForceClosableStatusMap
  //----------------------------------------------------------------------
  public void GetForceClosableStatusMap(HNetMarshalArrayList replyIDList, ReturnCode returnCode, ObjectHolder objectInfoOUT)
  {
    HNetTransport transport = null;
    try
    {
      transport = createTransport();
      // If the transport is invalid, nothing is sent and returnCode stays as passed in.
      // releaseTransport still runs in the finally block.
      if (isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS) == false)
      {
        return;
      }

      // COMMAND_ID 설정
      transport.setCommandId(8200);

      // stub args...
      transport.add(replyIDList);
      transport.sendAll(true);
      // On non-TCP connections the request is sent but no reply is read, so returnCode and
      // objectInfoOUT are not filled.
      if (getConnectionSource().isViaTcp())
      {
        // receive the results
        transport.add(returnCode);
        transport.add(objectInfoOUT);
        transport.receiveAll();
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
  //-- 8201 : 강제종결처리 - ForceClose
  //----------------------------------------------------------------------
  public void ForceClose(HS_ID hsDeptID, HNetMarshalArrayList apprIDList, ReturnCode returnCode, StringHolder shMessage)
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
      transport.setCommandId(8201);

      // stub args...
      transport.add(hsDeptID);
      // The department ID goes before the approval ID list, and the server reads the arguments in
      // this order; the server reads the list's count as a short.
      apprIDList.setItemCountMarshalAsShort(true);
      transport.add(apprIDList);
      transport.sendAll(true);
      // As above, shMessage and returnCode are filled only over TCP.
      if (getConnectionSource().isViaTcp())
      {
        // receive the results
        transport.add(returnCode);
        transport.add(shMessage);
        transport.receiveAll();
      }
    }
    catch (Exception e)
    {
      // Failures are handed to handleException and not rethrown, so the caller sees only what
      // returnCode holds.
      handleException(e);
    }
    finally
    {
      releaseTransport();
    }
  }

}
