/*
 * Server-side handlers for user-folder requests about temporarily saved approval documents:
 * saving, deleting, listing, reporting a user's saved size and checking for a duplicate title.
 * Each handler gets a transaction manager from TManagerFactory and passes it to UserFldrCtrl or
 * the user-folder find DAO. Results go back through out holders such as ReturnCode, where 0 means
 * success and 3000 is the fallback failure code. The save and delete handlers call exeTransaction
 * only after their controller step returns 0. The save and list handlers read extra request data
 * from the current call's HNetTransport before any database work.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.UserFldrMsgIF;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.userfldr.ctrl.UserFldrCtrl;
import com.hs.gw.userfldr.info.UserDocumentInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UserFldrMsgImpl extends ProxyBase implements UserFldrMsgIF, CommonConst, FldrCid
{
	/**
	 * Log output goes to the ApprMsgImpl logger category, not one named after this class.
	 */
	static Logger logger = Logger.getLogger(ApprMsgImpl.class);
	
	public void OnTemporarySaveApprDoc(HS_ID hsDocInfoID, HS_ID hsOwnerID, StringBuffer szTitle, int nApplType, int nCount, short uwWordType, ReturnCode returnCode)
	{
		// Starting at 3000 means any path that never assigns rc reports failure.
		int					rc = 3000;
		HNetTransport	trans = getTransport();	
		TManagerIF		tm = null;
		UserFldrCtrl	userFldr = null;
		int				nowDocSize = 0;
		
		if(logger.isDebugEnabled())
		{
			logger.debug("[UserFldrMsgImpl.OnTemporarySaveApprDoc][7200 | CMDID_TEMPORARY_SAVE] hsDocInfoID = "
							+ hsDocInfoID + ", hsOwnerID = " + hsOwnerID + ", szTitle = " + szTitle + ", nApplType = "
							+nApplType + ", nCount = " + nCount+ ", uwWordType = " + (int)uwWordType);
		}
		
		if(null != (tm = TManagerFactory.getInstance()))
		{	
			// Files sent with the request are received from the transport first, using nCount. A
			// nonzero rc skips every later step and is returned unchanged.
			if(0 == (rc = tm.receiveFiles(4, nCount, trans)))
			{
				ApprovalInfo	hoxAi = new ApprovalInfo();
				
				// The loaded approval info supplies aDocumentInfo, which the save step below needs
				// alongside the user document attributes.
				if(0 == (rc = ApprUtil.getApprovalInfo(tm, hsDocInfoID, hoxAi)))
				{
					UserDocumentInfo	udi = new UserDocumentInfo();
					
					// setAttr fills attribute slots by index. uwWordType is narrowed to a byte,
					// keeping its low 8 bits, so a value of 300 is stored as 44.
					SetField.setAttr(udi, 0, hsDocInfoID);
					SetField.setAttr(udi, 6, hsOwnerID);
					SetField.setAttr(udi, 2, nApplType);
					SetField.setAttr(udi, 4, nCount);
					SetField.setAttr(udi, 1, szTitle.toString());
					SetField.setAttr(udi, 8, (byte)uwWordType);

					userFldr = new UserFldrCtrl(tm);
					rc = userFldr.temporarySaveApprDoc(udi, hoxAi.aDocumentInfo);
					
					if(0 == rc)
					{
						// The queued work is executed only when the save step succeeded, and the
						// execution result becomes the returned code.
						rc = tm.exeTransaction();
					}
					else 
					{
						logger.error("[UserFldrMsgImpl] temporarySaveApprDoc is failed rc=" + rc);
					}
				}
				else {
					EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo failed. hsDocInfoID = " + hsDocInfoID,
							"[UserFldrMsgImpl.OnTemporarySaveApprDoc]");
				}
			}
			else {
				logger.error("[UserFldrMsgImpl] receiveFiles is failed rc=" + rc);
			}
		}
		else 
		{
			logger.error("[UserFldrMsgImpl] Can't get TManager");
			rc = 3000;
		}

		// Every path reaches this line, so the caller always receives a code.
		returnCode.setValue(rc);
		
		if(logger.isDebugEnabled())
		{
			logger.debug("End OnTemporarySaveApprDoc hsDocInfoID ="
					+ hsDocInfoID + " rc = " + rc);
		}
	}
		
	public void deleteTemporarySavedDoc(HS_ID hsUserID, int nApplType,
							int nApplID, HS_ID hsFldrID,
							ObjectHolder ohDocInfoID, ReturnCode returnCode)
	{
		int					rc = 3000;
		getTransport();	
		TManagerIF		tm = null;
		UserFldrCtrl	userFldr = null;
		
		if(logger.isDebugEnabled())
		{
			logger.debug("[7201 | CMDID_DELETE_TEMPORARY_SAVE]------------------");
			logger.debug("			hsUserID = " + hsUserID);
			logger.debug("			nApplType = " + nApplType);
			logger.debug("			nApplID = " + nApplID);
			logger.debug("			hsFldrID = " + hsFldrID.toString());
			
			ArrayList aDocInfoID = null;
			Iterator iter =null;
			
			HS_ID hsDocInfoID =null;
			// The holder is read here as an ArrayList of HS_ID, only to log each document id.
			aDocInfoID = (ArrayList)ohDocInfoID.getValue();
			iter = aDocInfoID.iterator();
			
			while(iter.hasNext())
			{
				hsDocInfoID = (HS_ID)iter.next();
				logger.debug("			hsDocInfoID = " + hsDocInfoID);
				hsDocInfoID = null;
			}
			
			logger.debug("------------------------------------------------------");
		}
		
		if(null != (tm = TManagerFactory.getInstance()))
		{
			userFldr = new UserFldrCtrl(tm);
			rc = userFldr.deleteTemporarySavedDoc(hsUserID,nApplType,nApplID,hsFldrID,ohDocInfoID);
			if(0 != rc)
			{
				logger.error("[UserFldrMsgImpl] temporarySaveApprDoc is failed rc=" + rc);
			}
			else
			{
				// As in the save handler, the transaction runs only after a zero result from the
				// controller.
				rc = tm.exeTransaction();
			}
		}
		else 
		{
			logger.error("[UserFldrMsgImpl] Can't get TManager");
			rc = 3000;
		}

		returnCode.setValue(rc);
		
		if(logger.isDebugEnabled())
		{
			logger.debug("End OnTemporarySaveApprDoc ohDocInfoID ="
					+ ohDocInfoID + " rc = " + rc);
		}
	}
	
	public void getUserDocumentList(HNetMarshalArrayList ahsDocInfoIDList
			,ReturnCode returnCode,ObjectHolder objUserDocumentList)
	{
		int                 rc = 3000;
		TManagerIF			tm = null;
		ArrayList	aUserDocumentInfo = null;

		HNetTransport trans = getTransport();	
		InputStream in	= trans.getInputStream();
		
		// The item count is read from the stream first. The list is then filled with that many
		// blank HS_ID objects so unmarshal can read into each one in place. For example, a count
		// of 3 yields three blanks, and then three ids are read.
		int nDocInfoCnt = ahsDocInfoIDList.unmarshalItemCount(in);
		
		if(nDocInfoCnt != 0)
		{
			for(int i = 0 ; i < nDocInfoCnt ; i++)
			{
				ahsDocInfoIDList.add(new HS_ID());
			}
			
			ahsDocInfoIDList.unmarshal(in);
			
			try
			{
				// If no TManager is available, rc stays 3000 and nothing is logged.
				if((tm = TManagerFactory.getInstance()) != null)
				{
					aUserDocumentInfo = new ArrayList();
					
					rc	=	DAOFactory.getDAOFactory().getUserFldrFindDAO()
							.getUserDocumentList(ahsDocInfoIDList, tm, aUserDocumentInfo);
					
					if(rc == 0)
					{
						// The result list is published only on success, so objUserDocumentList is
						// left untouched on failure.
						objUserDocumentList.setValue(aUserDocumentInfo);
					}
					else
					{
						logger.error("[UserFldrMsgImpl.getUserDocumentList] getUserDocumentList is faild rc=" + rc);
					}
				}
			}
			catch(Exception e)
			{
				logger.error("[UserFldrMsgImpl.getUserDocumentList] error : " + e.getMessage());
				// Any exception from the lookup is reported to the caller as 3000.
				rc = 3000;
			}
		}
		else
		{
			// An empty id list is treated as failure, and no database access takes place.
			rc = 3000;
		}
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("[UserFldrMsgImpl.getUserDocumentList] End rc ="
					+ rc);
		}
		
		returnCode.setValue(rc);
	}
	
	public void getUserDiskSize(HS_ID hsOwnerID,IntHolder originalSize,IntHolder savedSize)
	{
		TManagerIF		tm = null;
		long			SavedSize = 0;
		int				size = 0;
		
		if(logger.isDebugEnabled())
		{
			logger.debug("[7203 | getUserDiskSize] hsOwnerID = "
							+ hsOwnerID );
		}
		
		if(null != (tm = TManagerFactory.getInstance()))
		{	
			SavedSize = DAOFactory.getDAOFactory().getUserFldrFindDAO().getSavedDocumentSizeByUser(tm, hsOwnerID);
								
			// The limit comes from the Sanction section, key UserSaveLimitSize, and defaults to 0.
			size =	InitProperty.getProfileInt("Sanction","UserSaveLimitSize",0);
		}
		else
		{
			logger.error("[UserFldrMsgImpl] Can't get TManager");
		}
		
		// Without a TManager, both outputs are 0. The long saved size is narrowed to int when it
		// is stored.
		originalSize.setValue(size);
		savedSize.setValue((int)SavedSize);
		if (logger.isDebugEnabled()) 
		{
			logger.debug("End getUserDiskSize hsOwnerID ="
					+ hsOwnerID);
		}
	}
	public void checkSameTitle(HS_ID hsOwnerID,StringBuffer szTitle,ReturnCode returnCode)
	{
		TManagerIF	tm = null;
		int			rc = 3000;
		if(logger.isDebugEnabled())
		{
			logger.debug("[7204 | checkSameTitle] szTitle = "
							+ szTitle + ", hsOwnerID = " + hsOwnerID);
		}
		
		if(null != (tm = TManagerFactory.getInstance()))
		{
			// The DAO's return value is passed straight back as the code. Without a TManager it
			// stays 3000.
			rc = DAOFactory.getDAOFactory().getUserFldrFindDAO().checkSameTitle(tm, hsOwnerID, szTitle);
		}
		else
		{
			logger.error("[UserFldrMsgImpl] Can't get TManager");
		}
		if (logger.isDebugEnabled()) 
		{
			logger.debug("End checkSameTitle rc : " + rc);
		}
		returnCode.setValue(rc);
	}

}
