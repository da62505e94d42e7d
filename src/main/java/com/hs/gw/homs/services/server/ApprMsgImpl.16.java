package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.PublicList;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.ctrl.SendCtrlProc;
import com.hs.gw.send.info.SendCtrlMetaInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;
import java.util.List;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, 
											MultiServerApprConst
{

        public void OnCheckingPublicRead(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
        {
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicRead is Start hsApprID:"+hsApprID.toString()
                            +", hsActorID : "+hsUserID.toString());
          }

          int					rc = 0;
          TManagerIF  tm = TManagerFactory.getInstance();
          if (null != tm)
          {
            PublicList					publicList = new PublicList(tm);			
            rc = publicList.readPublicList(hsApprID, hsUserID);			

            if (MultiServerApprUtil.useMultiServer())
            {
              rc = MultiServerApprUtil.onCheckingPublicReadMulti(tm, publicList, hsApprID, hsUserID);
              if (0 != rc)
              {
                tm.rollback();
                EL.DisplayErrorCode(rc, "MultiServerApprUtil.onCheckingPublicReadMulti() is failed.", "[ApprMsgImpl.OnCheckingPublicRead]");
              }
            }

            rc = tm.exeTransaction();
            if (rc != 0)
            {
              tm.rollback();		
              EL.DisplayErrorCode(rc, "exeTransaction is failed.", "[ApprMsgImpl] OnCheckingPublicRead");
            }
          }
          else
          {
            rc = 4006;
            EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl] OnCheckingPublicRead");
          }

          retCode.setValue(rc);
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckPublicRead is End rc="+retCode.getValue());
          }
        }

        public void OnCheckingPublicReadByMultiServer(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
        {
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicReadByMultiServer is Start hsApprID:"+hsApprID.toString()
                            +", hsActorID : "+hsUserID.toString());
          }

          int					rc = 0;

          TManagerIF  tm = TManagerFactory.getInstance();
          if (null != tm)
          {
            PublicList			publicList = new PublicList(tm);
            rc = publicList.readPublicList(hsApprID, hsUserID);

            rc = tm.exeTransaction();
            if (0 != rc)
            {
              tm.rollback();		
              EL.DisplayErrorCode(rc, "exeTransaction is failed.", "[ApprMsgImpl] OnCheckingPublicReadByMultiServer");
            }
          }
          else
          {
            rc = 4006;
            EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl] OnCheckingPublicReadByMultiServer");
          }

          retCode.setValue(rc);
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicReadByMultiServer is End rc="+retCode.getValue());
          }
        }

        public void OnCheckingPublicRead(ObjectHolder ids, HS_ID hsUserID, ReturnCode retCode)
        {			
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckingPublicRead is Start");
          }

          int rc = 0;

          ArrayList apprIDs = (ArrayList)ids.getValue();
          HS_ID apprID = null;				
          for (int i=0; i<apprIDs.size(); i++)
          {
            apprID = (HS_ID)apprIDs.get(i);
            OnCheckingPublicReadByMultiServer(apprID, hsUserID, retCode);
            if (retCode.getValue() != 0)
              break;
          }

          retCode.setValue(rc);
  
          if (logger.isDebugEnabled())
          {
            logger.debug("[ApprMsgImpl] OnCheckPublicRead is End rc="+retCode.getValue());
          }		
  
        }	
        
 		public void OnUpdateEnrollPublicComment(HS_ID hsApprID, HS_ID hsUserID, 
						StringBuffer szCommonComment, ReturnCode retCode)
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicComment]"+
				" START hsApprID = " + hsApprID + 
				", hsUserID = " + hsUserID +
				", szCommonComment = " + szCommonComment);
			}

			int result = 0;

      TManagerIF  tm = TManagerFactory.getInstance();
			if( null != tm )
			{
        ApprDAOIF	iApprDAO	= DAOFactory.getDAOFactory().getApprDAO();

				result = iApprDAO.updatePartCommentForPublicReading(tm, hsApprID, hsUserID, 
																szCommonComment.toString() );

        if (MultiServerApprUtil.useMultiServer())
        {
          result = MultiServerApprUtil.onUpdateEnrollPublicCommentMulti(tm, hsApprID, hsUserID, szCommonComment);
          if (0 != result)
          {
            tm.rollback();
            EL.DisplayErrorCode(result, "MultiServerApprUtil.onUpdateEnrollPublicCommentMulti() is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");
          }
        }

        result = tm.exeTransaction();
        if (0 != result)
        {
          tm.rollback();
          EL.DisplayErrorCode(result, "exeTransaction is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");			
        }
			}
 			else
			{
				result = 4006;
        EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicComment]");			
			}

			retCode.setValue(result);

			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicComment] END rc = "+retCode.getValue());
			}
		}

    public void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]"+
				" START hsApprID = " + hsApprID + 
				", hsUserID = " + hsUserID +
				", szCommonComment = " + szCommonComment);
			}

			int result = 0;

			TManagerIF  tm = TManagerFactory.getInstance();
			if (null != tm)
			{
				ApprDAOIF	iApprDAO	= DAOFactory.getDAOFactory().getApprDAO();

				result = iApprDAO.updatePartCommentForPublicReading(tm, hsApprID, hsUserID, 
																szCommonComment.toString() );

        result = tm.exeTransaction();
        if (0 != result)
        {
          tm.rollback();
          EL.DisplayErrorCode(result, "exeTransaction is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]");			
        }
			}
 			else
			{
				result = 4006;
                                EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer]");			
			}

			retCode.setValue(result);

			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnUpdateEnrollPublicCommentByMultiServer] END rc = "+retCode.getValue());
			}
		}
		
		public void OnActionPublicRead(ObjectHolder ohApprIDList, HS_ID hsUserID, 
									int nType, ReturnCode retCode)
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnActionPublicRead] START"+
					", hsUserID = " + hsUserID+
					", nType = " +nType );
			}

			int result = 0;

			List hsApprIDs = (ArrayList) ohApprIDList.getValue();

			// 2048: delete from the public reading list
			if( 2048 == nType )
			{
				TManagerIF  tm = TManagerFactory.getInstance();
				if( null != tm )
				{
					PublicList		publicList = new PublicList(tm);			
					result = publicList.deletePublicDoc(hsApprIDs, hsUserID);
					if( GWConstants.isSuccess(result) )
					{
						result = tm.exeTransaction();
					}
				}
				else
				{
          result = 4006;
          EL.DisplayErrorCode(result, "TManagerFactory.getInstance is failed.", "[ApprMsgImpl.OnActionPublicRead]");
				}
			}

			// 2: mark every listed document as read
			else if( 2 == nType )
			{
				HS_ID hsApprID = null;
				ReturnCode tpRetCode = new ReturnCode();
				for( int i=0; i<hsApprIDs.size(); i++)
				{
					hsApprID = (HS_ID)hsApprIDs.get(i);
					OnCheckingPublicRead( hsApprID, hsUserID, tpRetCode);

					if( GWConstants.isFail( tpRetCode.getValue() ) )
					{
						break;
					}
				}
				result = tpRetCode.getValue();
			}

			retCode.setValue(result);

			if( logger.isDebugEnabled() )
			{
				logger.debug("[ApprMsgImpl.OnActionPublicRead] END, rc = "+retCode.getValue());
			}
		}

		public void OnReceiveSendDoc(ObjectHolder metaInfoHolder, ObjectHolder aFileTransInfo, 
								HNetFileArrayList aHNetFile, ReturnCode retCode)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] START.");
			}
			int	rc = 0;
			SendCtrlMetaInfo sendMetaInfo = null;
			try
			{
				sendMetaInfo = (SendCtrlMetaInfo) metaInfoHolder.getValue();
				HNetTransport trans = this.getTransport();        
                     
				TManagerIF  tm = TManagerFactory.getInstance();
				if (null != tm)
				{       	 		
					ArrayList fileList= new ArrayList();
					if (aFileTransInfo != null)
					{
						fileList = (ArrayList)aFileTransInfo.getValue();
					}
                        
					if(fileList != null && fileList.size()> 0)
					{
						rc = tm.receiveFiles(fileList, aHNetFile);
						aHNetFile.unmarshal(trans.getInputStream());
					}
					else
					{
						if (logger.isInfoEnabled())
            {
              logger.info("[ApprMsgImpl.OnReceiveSendDoc] file list is null or file list size is 0. SendType:"+sendMetaInfo.getSendType());
            }
					}
                        
					if (logger.isInfoEnabled())
					{
            HS_ID hsApprIDForLog = new HS_ID();
            if (null != sendMetaInfo.getApprovalInfo()) {
              hsApprIDForLog = sendMetaInfo.getApprovalInfo().hsApprID;
            } else if (0 < sendMetaInfo.getSendInfoList().size()) {
              hsApprIDForLog = ((SendInfo) sendMetaInfo.getSendInfoList().get(0)).hsApprID;
            } else {
              logger.debug("[ApprMsgImpl.OnReceiveSendDoc] sendInfo list size 0.");
            }
            logger.info("[ApprMsgImpl.OnReceiveSendDoc] "+
                        hsApprIDForLog.toString()+":"
                        +sendMetaInfo.getSendType()+":"
                        +sendMetaInfo.getSendServerID()+":"
                        +sendMetaInfo.getBroadServerID()+":"
                        +sendMetaInfo.getTargetServerID());
						
						String receivers="";
						ArrayList aSendInfo = sendMetaInfo.getSendInfoList();
						int iEnd = aSendInfo.size();
						for (int i = 0; i < iEnd; i++)
						{
              receivers += ((SendInfo)aSendInfo.get(i)).hsRecID.toString()+",";
						}
						logger.info("[ApprMsgImpl.OnReceiveSendDoc] receivers:"+receivers);
					}
                        
					if(rc == 0)
					{
            // mode 5 removes the document instead of receiving it
            if (5 == sendMetaInfo.nMultiServerMode)
            {
              rc = SendCtrlProc.removeDoc(sendMetaInfo, tm);
            }
            else
            {
              rc = SendCtrlProc.receiveDoc(sendMetaInfo, tm);
            }

						if(rc == 0)
						{
							rc = tm.exeTransaction();
							if (rc == 0) 
							{
                rc = tm.procMetaInfo(null);
							}
							else
							{
								EL.DisplayErrorCode(
										rc, "tm.exeTransaction is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
								tm.rollback();
							}
						}
						else
						{
							if (5 == sendMetaInfo.nMultiServerMode)
							{
								EL.DisplayErrorCode(
										rc, "SendCtrlProc.removeDoc() is failed.", "[ApprMsgImpl.OnReceiveSendDoc]");
								}
							else
							{
								EL.DisplayErrorCode(
										rc, "SendCtrlProc.receiveDoc() is failed.",
										"[ApprMsgImpl.OnReceiveSendDoc]");
							}
						}
					
					}
					else
					{
						EL.DisplayErrorCode(
							rc, "tm.receiveFiles is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
					}
				}
				else
				{
					rc = 4006;
					EL.DisplayErrorCode(
						rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl.OnReceiveSendDoc]");
				}
			}
			catch(Exception e)
			{
				rc = 3000;
				EL.DisplayErrorCode(
					rc, "Exception occurred.", "[ApprMsgImpl.OnReceiveSendDoc]", e);
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] END. rc:"+rc);
			}
			retCode.setValue(rc);
		}

		public void OnReceiveBroadInfo(ObjectHolder tranHolder, ReturnCode retCode)
		{
			int	rc = 0;
			ArrayList aDBTransaction = null;
            TManagerIF  tm = null;
            		    
			if (logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnReceiveBroadInfo] START.");
			}
			aDBTransaction = (ArrayList)tranHolder.getValue();
			tm = TManagerFactory.getInstance();
			if (null != tm)
			{
                            tm.setDBTransaction(aDBTransaction);
                            rc = tm.exeTransaction();
			}
			else
			{
                            rc = 4004;
			}                
			if (logger.isDebugEnabled())
			{
                            logger.debug("[ApprMsgImpl.OnReceiveBroadInfo] END. rc:"+rc);
			}
			retCode.setValue(rc);
		}
    
    public void OnRegisterApprDoc(
                                  int nApplID,
                                  short uwOPType,
                                  ObjectHolder listHolder,
                                  HS_ID hsUserID,
                                  StringBuffer szUserName,
                                  int tCurTime,
                                  int ulFileCnt,
                                  ReturnCode retValue)
    {
  		int 		rc 			 = 0;
                TManagerIF      tm                   = null;
  	    HNetTransport   trans        = this.getTransport();
  
		if (logger.isDebugEnabled())
		{
			logger.debug("[ApprMsgImpl.OnRegisterApprDoc] START. nApplID:"+nApplID+
                    ", uwOPType:"+uwOPType+", hsUserID:"+hsUserID+", szUserName:"+szUserName
                    +", tCurTime:"+tCurTime+", nFileCnt:"+ulFileCnt);
		}
                
                tm = TManagerFactory.getInstance();
  		ArrayList aListInfo           = (ArrayList) listHolder.getValue();
                                
  		if (null != tm)
  		{	
                    rc = tm.receiveFiles(1, ulFileCnt, trans);
                    if (GWConstants.isSuccess(rc))
                    {
                            RegisterDocManager 	regDocManager = new RegisterDocManager(
                            (ApprovalInfo) aListInfo.get(0), (SendInfo)aListInfo.get(1), nApplID);
                            rc = regDocManager.docManager(uwOPType, tm);
                                    
                            if (GWConstants.isSuccess(rc))
                            {
                                rc = tm.exeTransaction();
                                
                                if( GWConstants.isFail(rc) )
                                {
                                    EL.DisplayErrorCode( rc, "tm.exeTransaction is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                                }		
                                        
      		}
  			else
  			{
                            EL.DisplayErrorCode( rc, "regDocManager.docManager is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                            
                            tm.rollback();
                            
  		}
  	}
                    else
                    {
                        EL.DisplayErrorCode( rc, "tm.receiveFiles is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                        
                        tm.rollback();
                    }
  		}
  	    else
  	    {
                rc = 4006;
  	    	EL.DisplayErrorCode( rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl.OnRegisterApprDoc]");
                    
  	    }
  	    	
		
		ActionLogApprovalUtil alau = new ActionLogApprovalUtil((ApprovalInfo) aListInfo.get(0));
		alau.setOnRegisterApprDoc( uwOPType, hsUserID );
                                
		if (logger.isDebugEnabled())
		{
		  logger.debug("[ApprMsgImpl.OnRegisterApprDoc] END. rc:"+rc);
		}
                
                tm = null;
                
  		retValue.setValue(rc);
            
    }
            
}
