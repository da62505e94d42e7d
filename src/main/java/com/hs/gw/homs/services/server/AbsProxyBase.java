/*
 * Abstract server-side proxy base with helpers shared by concrete proxies. sendReturnCode makes an
 * int result code the whole reply. getHSIDListFromTrans reads nCount consecutive HS_IDs by calling
 * getHSIDFromTrans once per ID, so those IDs must be the next values in the transport's input
 * stream.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbsProxyBase extends ProxyBase
{
    static Logger logger = Logger.getLogger(AbsProxyBase.class);
    
    public void sendReturnCode(HNetTransport hNetTransport, int returnCode)
    {
        // The code is wrapped in a ReturnCode and sent as the only value added here.
        hNetTransport.add(new ReturnCode(returnCode));
        try
        {
            hNetTransport.sendAll();
        }
        catch (HNetException e)
        {
            // The send failure is logged with its fault code and swallowed, so the caller is not
            // told.
            EL.DisplayErrorCode(e.getFaultCode(), "exception occure sendAll", "[AbsProxyBase.sendReturnCode]", e);
        }
    }
    
    public List getHSIDListFromTrans(int nCount, HNetTransport hNetTransport)
    {
        if(logger.isDebugEnabled()) logger.debug("[AbsProxyBase.getHSIDListFromTrans] START. count:" + nCount);
        // A count of zero or less yields null rather than an empty list, and nothing is read from
        // the stream.
        if(nCount <= 0) return null;
        
        ArrayList hsIDList = new ArrayList();
        
        // reads nCount consecutive HS_IDs from the transport's input stream
        for(int i = 0; i < nCount; i++)
        {
            hsIDList.add(getHSIDFromTrans(hNetTransport));
            if(logger.isDebugEnabled()) logger.debug("[AbsProxyBase.getHSIDListFromTrans] ID-" + i + ":" + hsIDList.get(i) );
        }
        
        if(logger.isDebugEnabled()) logger.debug("[AbsProxyBase.getHSIDListFromTrans] END");
        return hsIDList;
    }
    
    public HS_ID getHSIDFromTrans(HNetTransport hNetTransport)
    {
        HS_ID hsID  = new HS_ID();
        // unmarshal fills the new HS_ID from the input stream, consuming exactly its bytes so the
        // next read starts at the following value.
        hsID.unmarshal(hNetTransport.getInputStream());
        return hsID;
    }
}
