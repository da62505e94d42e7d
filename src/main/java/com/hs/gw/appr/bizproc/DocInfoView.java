/*
 * Static helpers that load approval and send document data through the DAOs from DAOFactory and
 * fill info objects or lists the caller supplies. Each method returns an int code where 0 means
 * success, and all but getDocumentInfoList turn code 3202 into 0 before returning. When the MunHam
 * "deptfullname" profile flag is set, receiver names from the DAO are replaced with the result of
 * SendUtil.getRecDeptFullName, which is passed the "DeptPathLength" setting. The private
 * constructor keeps the class from being instantiated.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.BroadInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DocInfoView
{
	final static Logger logger = Logger.getLogger(com.hs.gw.appr.bizproc.DocInfoView.class);

	private DocInfoView()
	{

	}

	// User Service 메소드들
	// getFolderPath : location path를 구한다.
	public static String getFolderPath(TManagerIF tm, HS_ID hsApprID)
	{
		if (logger.isDebugEnabled())
			logger.debug("[DocInfoView] getFolderPath start with " + hsApprID.toString());
		SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();
		return finder.getFolderPath(tm, hsApprID);
	}

	/**
	 * Fills approvalInfo first and then sendInfo, skipping either step when its ID equals (0,0); a
	 * missing DAO gives 3000.
	 */
	public static int getDocInfo(ApprovalInfo approvalInfo, com.hs.gw.send.info.SendInfo sendInfo, TManagerIF tm)
	{
		int rc = 0;

		if (logger.isDebugEnabled())
		{
			logger.debug("getDocInfo Start hsApprID = " + approvalInfo.hsApprID + " hSendID = " + sendInfo.hsSendID);
		}

		if (!approvalInfo.hsApprID.equals(0, 0))
		{
			ApprFindDAOIF apprDAO = DAOFactory.getDAOFactory().getApprFindDAO();
			if (apprDAO != null)
			{
				// setAttr is called for every index from 0 through 81 before the DAO lookup fills
				// approvalInfo.
				for (int i = 0; i < 82; i++)
				{
					approvalInfo.setAttr(i);
				}

				rc = apprDAO.getApprovalInfoByApprID(tm, approvalInfo.hsApprID, approvalInfo);
			}
			else
			{
				rc = 3000;
			}
			// Any nonzero code from the approval step returns here, so sendInfo is left untouched;
			// a 3202 from this step is returned as is, because the 3202-to-0 mapping comes later.
			if (rc != 0)
			{
				return rc;
			}

		}

		if (!sendInfo.hsSendID.equals(0, 0))
		{
			SendFindDAOIF sendDAO = DAOFactory.getDAOFactory().getSendFindDAO();
			if (sendDAO != null)
			{
				// Only attribute 0 is set before the send lookup, unlike the 82 set for the
				// approval lookup.
				sendInfo.setAttr(0);

				rc = sendDAO.getOneSendInfo(sendInfo, sendInfo.hsSendID, tm);

				if (rc == 0)
				{
					boolean bFullPathDeptName = InitProperty.getProfileBool("MunHam", "deptfullname", false); ///< 부서전체경로 옵션 사용여부 (true : 사용 , false : 미사용)
					if (bFullPathDeptName == true)
					{
						int deptPathLength = InitProperty.getProfileInt("MunHam", "DeptPathLength", 0);
						String szRecName = "";
						szRecName = SendUtil.getRecDeptFullName(sendInfo.hsRecID, deptPathLength, tm);
						// A null full name keeps the receiver name the DAO already stored.
						if (szRecName != null)
						{
							sendInfo.szRecName = szRecName;
						}
					}
				}
			}
			else
			{
				rc = 3000;
			}
		}

		// Here 3202 can only come from the send step, because approval errors have already
		// returned.
		if (rc == 3202)
		{
			rc = 0;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("getDocInfo End hsApprID = " + approvalInfo.hsApprID + " hSendID = " + sendInfo.hsSendID + " rc = " + rc);
		}

		return rc;
	}

	//getBroadInfoList : Receive Info List를 구한다.
	public static int getBroadInfoList(short uwFldrType, HS_ID hsID, int nIDKind, ArrayList aBroadInfoList,TManagerIF tm)
	{
		// With nIDKind 2, hsID is used directly as an approval ID; otherwise it is a send ID that
		// is first remapped. Folder type 5060 maps it through getMinSendIDByReplyID, and every
		// other type maps it to its parent send ID. The remapped hsID is the one logged at the
		// end.
		int	rc = 0;
		SendFindDAOIF sendFind = DAOFactory.getDAOFactory().getSendFindDAO();
		boolean bFullPathDeptName = InitProperty.getProfileBool("MunHam", "deptfullname", false); ///< 부서전체경로 옵션 사용여부 (true : 사용 , false : 미사용)
		if (logger.isDebugEnabled())
		{
			logger.debug("[DocInfoView.getBroadInfoList] START. hsID:" + hsID + ", uwFldrType:" +uwFldrType + ", nIDKind:" + nIDKind);
		}

		if (doGetBroadInfoByApprID(nIDKind))
		{
			rc = sendFind.getBroadInfoByApprID(aBroadInfoList,hsID,tm);
			
			if (0 != rc)
			{
				logger.error("[DocInfoView.getBroadInfoList] sendFind.getBroadInfoByApprID error, hsID = " + hsID + ", rc = " +rc);
			}
		}
		else
		{
			if( 5060 == uwFldrType )
			{
				hsID = sendFind.getMinSendIDByReplyID(hsID,tm);
			}
			else
			{
				hsID = sendFind.getParSendIDBySendID( hsID,tm );
			}

			rc = sendFind.getBroadInfoBySendID(aBroadInfoList,hsID,tm);
			
			if ( 0 != rc )
			{
				logger.error("[DocInfoView.getBroadInfoList] sendFind.getBroadInfoBySendID error, hsID = " + hsID + ", rc = " +rc);
			}
		}

		// Runs only on success, overwriting szDeptName in place; every list element is cast to
		// BroadInfo.
		if (rc == 0 && bFullPathDeptName)
		{
			int deptPathLength = InitProperty.getProfileInt("MunHam","DeptPathLength",0);
			String szRecName = "";
			for (int i=0;i<aBroadInfoList.size();i++)
			{
				BroadInfo bi = (BroadInfo)aBroadInfoList.get(i);
				szRecName = SendUtil.getRecDeptFullName(bi.hsRecID,deptPathLength, tm);
				if (szRecName != null)
				{
					bi.szDeptName = szRecName ;
				}
			}
		}

		if( rc == 3202 )
		{
			rc = 0;
		}

		if(logger.isDebugEnabled())
		{
			logger.debug("[DocInfoView.getBroadInfoList] End hsID =" +hsID +" uwFldrType =" + uwFldrType +" rc =" + rc);
		}

		return rc;
	}

	/**
	 * True only for the value 2; every other kind takes the send-ID path.
	 */
	private static boolean doGetBroadInfoByApprID(int nIDKind)
	{
		if (2 == nIDKind)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	//getApprHistoryInfoList : ApprHistory Info List를 구한다.
	public static int getApprHistoryInfoList(HS_ID hsApprID,ArrayList aApprHistoryList,TManagerIF tm)
	{
		int	rc = 0;
		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();

		if(logger.isDebugEnabled())
		{
			logger.debug("getApprHistoryInfoList Start hsApprID =" +hsApprID);
		}

		// History rows are appended to the caller's list, and 3202 from the DAO is reported as 0.
		rc = apprFind.getApprHistoryByApprID( tm, hsApprID, aApprHistoryList );

		if( rc == 3202 )
		{
			rc = 0;
		}

		if(logger.isDebugEnabled())
		{
			logger.debug("getApprHistoryInfoList End rc =" +rc + "count + " +aApprHistoryList.size());
		}

		return rc;
	}

	//getDocumentInfoList : Document Info List를 구한다.
	public static int getDocumentInfoList(HS_ID hsApprID,ArrayList aDocumentInfoList,TManagerIF tm)
	{
		int	rc = 0;
		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		if(logger.isDebugEnabled())
		{
			logger.debug("getDocumentInfoList Start hsApprID =" +hsApprID);
		}

		// The DAO code is returned unchanged; 3202 is not mapped to 0 here.
		rc = apprFind.getDocumentInfoByApprID(tm, hsApprID,aDocumentInfoList );

		if(logger.isDebugEnabled())
		{
			logger.debug("getDocumentInfoList End rc =" +rc);
		}

		return rc;
	}
}
