/*
 * Writes approval-workflow audit records through ActionLogger. A constructor first gathers an
 * ApprovalInfo (by approval ID, through a send record, or as handed in). Each set… method then
 * picks a short code and an optional status text from its arguments and that info. It passes them
 * to a private printActionLog overload, which joins user ID, code, title, approval or send ID,
 * decoded document type, registration number and status with backspace separators. Exceptions
 * raised inside each method's try block are caught and reported through EL or log4j. Several
 * methods null out ai in a finally block, so after one of them the instance no longer has approval
 * data for further records.
 */
package com.hs.gw.appr.bizproc;

import com.hs.action.common.ActionLogger;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

import org.apache.log4j.Logger;

public class ActionLogApprovalUtil
{
	static Logger logger = Logger.getLogger( ActionLogApprovalUtil.class );
	/**
	 * Approval data read by the record builders: title, type, registration number, and current
	 * participant and drafter signers. Many set methods clear it after printing, and any later
	 * record built from it then throws inside the caller's try block.
	 */
	ApprovalInfo ai;
	/**
	 * Written as the fourth record field by the three-argument printActionLog. It stays null under
	 * the default constructor and the (tm, hsSendID, readyDocInfo) constructor.
	 */
	HS_ID hsApprID;
	/**
	 * si, hsSendID and tm are read by setOnRejectReadyDoc. All three are set only by the (tm,
	 * hsSendID, readyDocInfo) constructor; tm is also set by the send-ID constructor.
	 */
	private SendInfo si;
	private HS_ID hsSendID;
	private TManagerIF tm;

	/**
	 * Starts with an empty ApprovalInfo and no hsApprID. Only record paths that don't read
	 * hsApprID, such as the send-ID overload or setActionLogPrint, can complete on such an
	 * instance.
	 */
	public ActionLogApprovalUtil()
	{
		this.ai = new ApprovalInfo();
	}

	/**
	 * Keeps the caller's send record and connection for setOnRejectReadyDoc and loads the approval
	 * that the send record points to. hsApprID is not filled here.
	 */
	public ActionLogApprovalUtil( TManagerIF tm, HS_ID hsSendID, SendInfo readyDocInfo )
	{
		this.hsSendID = hsSendID;
		this.tm = tm;
		this.si = readyDocInfo;

		this.ai = new ApprovalInfo();
		// The return code of the load is not checked, so on failure ai keeps whatever
		// getApprovalInfo left in it.
		ApprUtil.getApprovalInfo( tm, this.si.hsApprID, this.ai );

		logger.debug( "[ActionLogApprovalUtil.ActionLogApprovalUtil(tm, hsSendID, readyDocinfo)] si.hsApprID= " + ( this.si.hsApprID ) + ", ai= " + this.ai );
	}

	public ActionLogApprovalUtil( HS_ID hsApprID, TManagerIF tm )
	{
		this.ai = new ApprovalInfo();
		ApprUtil.getApprovalInfo( tm, hsApprID, this.ai );
		// hsApprID is taken from the loaded info rather than from the argument, so it reflects
		// what getApprovalInfo stored.
		this.hsApprID = this.ai.hsApprID;
	}

	/**
	 * Stores the caller's ApprovalInfo reference itself. Later changes to that object show up in
	 * records, while setting this.ai to null leaves the caller's object untouched.
	 */
	public ActionLogApprovalUtil( ApprovalInfo ai )
	{
		this.ai = ai;
		this.hsApprID = ai.hsApprID;
	}

	/**
	 * useDB chooses between ApprUtil.getApprovalInfoFromDB and ApprUtil.getApprovalInfo as the
	 * source for ai.
	 */
	public ActionLogApprovalUtil( TManagerIF tm, HS_ID hsApprID, boolean useDB )
	{
		this.ai = new ApprovalInfo();

		if( useDB )
		{
			ApprUtil.getApprovalInfoFromDB( tm, hsApprID, this.ai );
		}
		else
		{
			ApprUtil.getApprovalInfo( tm, hsApprID, this.ai );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[] hsApprID= " + hsApprID + ", ai= " + this.ai );

		this.hsApprID = this.ai.hsApprID;
	}

	/**
	 * Resolves the approval through a send record: it reads the send row, then loads the approval
	 * named by its hsApprID. If the send lookup fails or throws first, ai stays null; if the
	 * approval lookup fails, hsApprID stays null.
	 */
	public ActionLogApprovalUtil( HS_ID hsSendID )
	{
		this.tm = TManagerFactory.getInstance();

		try
		{
			SendInfo sendInfo = new SendInfo();
			sendInfo.bs.set( 0 );
			SendFindDAOIF sendFind = DAOFactory.getDAOFactory().getSendFindDAO();
			int rc = sendFind.getOneSendInfo( sendInfo, hsSendID, this.tm );

			if( GWConstants.isSuccess( rc ) )
			{
				this.ai = new ApprovalInfo();
				rc = ApprUtil.getApprovalInfo( this.tm, sendInfo.hsApprID, this.ai );
				if( GWConstants.isSuccess( rc ) )
				{
					if( logger.isDebugEnabled() )
						logger.debug( "[ActionLogApprovalUtil.ActionLogApprovalUtil(1)] SUCCESS!!!" );
					this.hsApprID = this.ai.hsApprID;
				}
				else
				{
					EL.DisplayErrorCode( rc, "ApprUtil.getApprovalInfo() is failed. sendInfo.hsApprID = " + sendInfo.hsApprID, "[ActionLogApprovalUtil.ActionLogApprovalUtil(1)]" );
				}
			}
			else
			{
				EL.DisplayErrorCode( rc, "sendFind.getOneSendInfo() is failed. hsSendID = " + hsSendID, "[ActionLogApprovalUtil.ActionLogApprovalUtil(1)]" );
			}
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "Exception occurred.", "[ActionLogApprovalUtil.ActionLogApprovalUtil(1)]", e );
		}
		finally
		{
			// Runs on every path, success, failed lookup or exception, so the factory connection
			// opened for this constructor is not kept by it.
			this.tm.closeConnection();
		}
	}

	/**
	 * uwAction 3 writes code S4 with the first status literal; every other value writes S6 with
	 * the second. For example, 3 gives the fields user, S4, title, hsApprID, type, reg no, and
	 * that status.
	 */
	public void setOnActionApprovalComment( short uwAction, HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnActionApprovalComment] START! uwAction = " + uwAction + ", hsUserID = " + hsUserID );

		try
		{
			String szCode = null;
			String status = null;

			if( uwAction == 3 )
			{
				szCode = "S4";
				status = "회수";
			}
			else
			{
				szCode = "S6";
				status = "삭제";
			}

			printActionLog( szCode, hsUserID, status );
		}
		catch( Exception e )
		{
			// The exception object is not passed on, so only this fixed message reaches the log.
			logger.error( "[ActionLogApprovalUtil.setOnActionApprovalComment] in ActionLogger.print" );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnActionApprovalComment] END!" );
	}

	/**
	 * Send type 7 writes S16 and any other type writes S14, keyed by the send ID instead of
	 * hsApprID, with an empty status field.
	 */
	public void setOnSendReadyDoc( HS_ID hsUserID, short uwSendType, HS_ID hsSendID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnSendReadyDoc] START! hsUserID = " + hsUserID + ", uwSendType= " + uwSendType + ", hsSendID=" + hsSendID );

		try
		{
			String szCode = null;

			if( uwSendType == 7 )
			{
				szCode = "S16";
			}
			else
			{
				szCode = "S14";
			}

			printActionLog( szCode, hsUserID, hsSendID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "uwSendType = " + uwSendType + ", hsUserID = " + hsUserID, "[ActionLogApprovalUtil.setOnSendReadyDoc]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnSendReadyDoc] END!" );
	}

	/**
	 * Builds the same record as setOnSendReadyDoc for the same arguments; the empty initial szCode
	 * is always replaced.
	 */
	public void setOnSendReadyDocEx( HS_ID hsUserID, short uwSendType, HS_ID hsSendID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnSendReadyDocEx]START! hsUserID = " + hsUserID + ", uwSendType = " + uwSendType + ", hsSendID=" + hsSendID );

		try
		{
			String szCode = "";

			if( uwSendType == 7 )
			{
				szCode = "S16";
			}
			else
			{
				szCode = "S14";
			}

			printActionLog( szCode, hsUserID, hsSendID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsUserID = " + hsUserID + ", uwSendType = " + uwSendType, "[ActionLogApprovalUtil.setOnSendReadyDocEx]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnSendReadyDocEx]END!" );
	}

	/**
	 * Re-reads the approval for the send record straight from the database into this.ai before
	 * writing S15. The assignor is the acting user, and the assignee's ID goes in the status
	 * field. this.ai must still be non-null for the load to fill it. The caller owns tm; this
	 * method does not close it, and it leaves ai set.
	 */
	public void setOnAssignReadyDoc( HS_ID hsAssigneeID, HS_ID hsAssignorID, HS_ID hsSendID, TManagerIF tm )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnAssignReadyDoc]START! hsAssigneeID= " + hsAssigneeID + "hsAssignorID= " + hsAssignorID + "hsSendID=" + hsSendID );

		int rc = 0;

		try
		{
			SendInfo sendInfo = new SendInfo();
			SendFindDAOIF dao = DAOFactory.getDAOFactory().getSendFindDAO();
			// The send lookup is keyed by sendInfo.hsSendID as it stands after SetField.setAttr.
			SetField.setAttr( sendInfo, 0, hsSendID );
			rc = dao.getOneSendInfo( sendInfo, sendInfo.hsSendID, tm );

			if( GWConstants.isSuccess( rc ) )
			{
				rc = ApprUtil.getApprovalInfoFromDB( tm, sendInfo.hsApprID, this.ai );
				if( GWConstants.isSuccess( rc ) )
				{
					printActionLog( "S15", hsAssignorID, hsSendID, hsAssigneeID.toString() );
				}
				else
				{
					EL.DisplayErrorCode( 3441, "can not find approval info. hsSendID:" + hsSendID + ", hsApprID:" + sendInfo.hsApprID, "[ActionLogApprovalUtil.setOnAssignReadyDoc]" );
				}
			}
			else
			{
				EL.DisplayErrorCode( 3441, "can not find send info. hsSendID:" + hsSendID, "[ActionLogApprovalUtil.setOnAssignReadyDoc]" );
			}
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsAssigneeID= " + hsAssigneeID + "hsAssignorID= " + hsAssignorID + "hsSendID=" + hsSendID, "[ActionLogApprovalUtil.setOnAssignReadyDoc]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnAssignReadyDoc]END!" );
	}

	/**
	 * Depends on si, tm and hsSendID from the (tm, hsSendID, readyDocInfo) constructor.
	 */
	public void setOnRejectReadyDoc( HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRejectReadyDoc]START! hsSendID= " + hsSendID + ", hsUserID= " + hsUserID );

		int rc = 0;

		try
		{
			String szCode = null;
			SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();

			// rc is still its initial 0 here, so the branch taken depends only on how
			// GWConstants.isSuccess treats 0.
			if( GWConstants.isSuccess( rc ) )
			{
				szCode = "S2";
			}
			else
			{
				if( logger.isDebugEnabled() )
					logger.debug( "[ActionLogApprovalUtil.setOnRejectReadyDoc]-[can not find send info]-[hsSendID:" + hsSendID + "]" );

				// This path reloads si from the send table using si.hsSendID after
				// SetField.setAttr, and then writes code S1 instead of S2.
				SetField.setAttr( this.si, 0, hsSendID );
				rc = finder.getOneSendInfo( this.si, this.si.hsSendID, this.tm );
				szCode = "S1";
			}

			if( GWConstants.isSuccess( rc ) )
			{
				String status = "반송";
				logger.debug( "ai.szTitle= " + this.ai.szTitle + ", hsApprID= " + this.hsApprID );
				// The record carries the send ID and a fixed status literal. rc here is either the
				// initial value or the reload result.
				printActionLog( szCode, hsUserID, hsSendID, status );
			}
			else
			{
				EL.DisplayErrorCode( rc, "can not find appproval info. hsSendID=" + hsSendID + ", hsUserID=" + hsUserID
																										+ ", hsApprID=" + this.si.hsApprID, "[ActionLogApprovalUtil.setOnRejectReadyDoc]" );
			}
		}
		catch( Exception e )
		{
			rc = 3000;
			EL.DisplayErrorCode( rc, "hsSendID=" + hsSendID + ", hsUserID=" + hsUserID + ", rc=" + rc, "[ActionLogApprovalUtil.setOnRejectReadyDoc]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRejectReadyDoc]END!" );
	}

	/**
	 * uwOPType 1 writes S12 and 2 writes S13. Any other value still prints a record, with an empty
	 * code field.
	 */
	public void setOnRegisterDocManager( short uwOPType, HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRegisterDocManager]START! uwOPType = " + uwOPType + ", hsUserID = " + hsUserID );

		try
		{
			String szCode = "";
			if( 1 == uwOPType )
			{
				szCode = "S12";
			}
			else if( uwOPType == 2 )
			{
				szCode = "S13";
			}
			printActionLog( szCode, hsUserID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "uwOPType = " + uwOPType + ", hsUserID = " + hsUserID, "[ActionLogApprovalUtil.setOnRegisterDocManager]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRegisterDocManager]END!" );
	}

	/**
	 * Always writes S3 with an empty status. The debug line calls hsActorID.toString() outside the
	 * try block, so with debug enabled a null ID throws to the caller.
	 */
	public void setOnEnrollPublic( HS_ID hsActorID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnEnrollPublic]START! hsActorID = " + hsActorID.toString() );

		try
		{
			String szCode = "S3";
			printActionLog( szCode, hsActorID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsActorID = " + hsActorID, "[ActionLogApprovalUtil.setOnEnrollPublic]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnEnrollPublic]END!" );
	}

	/**
	 * Same code mapping as setOnRegisterDocManager: 1 gives S12, 2 gives S13, and anything else
	 * gives an empty code.
	 */
	public void setOnRegisterApprDoc( short uwOPType, HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRegisterApprDoc]START! uwOPType = " + uwOPType + ", hsUserID = " + hsUserID );

		try
		{
			String szCode = "";
			if( uwOPType == 1 )
				szCode = "S12";
			else if( uwOPType == 2 )
				szCode = "S13";

			printActionLog( szCode, hsUserID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "uwOPType = " + uwOPType + ", hsUserID = " + hsUserID, "[ActionLogApprovalUtil.setOnRegisterApprDoc]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnRegisterApprDoc]END!" );
	}

	/**
	 * Writes S5 with an empty status and keeps ai, so the same instance can write further records.
	 */
	public void setWithDrawalSendDoc( HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setWithDrawalSendDoc]START! hsUserID = " + hsUserID );

		try
		{
			printActionLog( "S5", hsUserID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, " hsUserID = " + hsUserID, "[ActionLogApprovalUtil.setWithDrawalSendDoc]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setWithDrawalSendDoc]END!" );
	}

	/**
	 * Writes S6 for the owner with an empty status, then drops ai.
	 */
	public void setOnDeleteDocument( HS_ID hsOwnerID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnDeleteDocument]START! hsOwnerID = " + hsOwnerID );

		try
		{
			printActionLog( "S6", hsOwnerID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, " ownerID = " + hsOwnerID, "[ActionLogApprovalUtil.setOnDeleteDocument]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setOnDeleteDocument]END!" );
	}

	/**
	 * Writes the same S5 record as setWithDrawalSendDoc for the given user and also keeps ai.
	 */
	public void setProcCancel( HS_ID hsCurID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setprocCancel]START! hsCurID = " + hsCurID );

		try
		{
			printActionLog( "S5", hsCurID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, " hsCurID = " + hsCurID, "[ActionLogApprovalUtil.setprocCancel]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setprocCancel]END!" );
	}

	/**
	 * Logs completion of the current participant's step. Both the acting user and the choice of
	 * code come from ai rather than from arguments.
	 */
	public void setParticipantStatusDone()
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusDone]START! " );

		try
		{
			String szCode = "S2";
			String status = "";

			HS_ID hsCurrentSignerID = this.ai.getParticipantInfo().hsSignerID;
			// When the current signer is the drafter, the code becomes S0 with no status.
			// Otherwise it stays S2, with the status text for ulApprovalStatus.
			if( hsCurrentSignerID.equals( this.ai.getDrafterInfo().hsSignerID ) )
			{
				szCode = "S0";
			}
			else
			{
				status = HOXElemTranslater.getApprovalStatusStr( this.ai.ulApprovalStatus );
			}

			String aType = SymbolDecipher.decodeApprovalTypeDocument( this.ai.ulApprovalType );
			// Only a drafter-completed document whose decoded type equals this literal is
			// re-coded. For example, drafter plus that type gives S1 with the fixed status
			// literal; a non-drafter stays S2 whatever the type. The null check guards the decoder
			// returning null.
			if( ( aType != null ) && ( aType.equals( "수신문서" ) ) && ( szCode.equals( "S0" ) ) )
			{
				szCode = "S1";
				status = "접수";
				printActionLog( szCode, hsCurrentSignerID, status );
			}
			else
			{
				printActionLog( szCode, hsCurrentSignerID, status );
			}
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "Exception..", "[ActionLogApprovalUtil.setParticipantStatusDone]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusDone]END!" );
	}

	/**
	 * Writes S2 for the current participant, with the status text of the current ulApprovalStatus.
	 * The body is the same as setParticipantStatusReject.
	 */
	public void setApprovalStatusPostpone()
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setApprovalStatusPostpone]START!" );

		try
		{
			String status = HOXElemTranslater.getApprovalStatusStr( this.ai.ulApprovalStatus );
			printActionLog( "S2", this.ai.getParticipantInfo().hsSignerID, status );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "Excpetion..", "[ActionLogApprovalUtil.setApprovalStatusPostpone]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setApprovalStatusPostpone]END!" );
	}

	/**
	 * Unlike setParticipantStatusDone, there is no drafter check. The type literal alone selects
	 * S1 with the fixed status, and any other type gives S0 with an empty status.
	 */
	public void setParticipantStatusDraft()
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusDraft]START!" );

		try
		{
			HS_ID hsCurrentSignerID = this.ai.getParticipantInfo().hsSignerID;

			String aType = SymbolDecipher.decodeApprovalTypeDocument( this.ai.ulApprovalType );
			if( ( aType != null ) && ( aType.equals( "수신문서" ) ) )
			{
				printActionLog( "S1", hsCurrentSignerID, "접수" );
			}
			else
			{
				printActionLog( "S0", hsCurrentSignerID, "" );
			}
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "Exception..", "[ActionLogApprovalUtil.setParticipantStatusDraft]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusDraft]END!" );
	}

	/**
	 * Writes S2 for the current participant; the status text comes from ai.ulApprovalStatus rather
	 * than from a fixed reject value.
	 */
	public void setParticipantStatusReject()
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusReject]START! " );

		try
		{
			String status = HOXElemTranslater.getApprovalStatusStr( this.ai.ulApprovalStatus );
			printActionLog( "S2", this.ai.getParticipantInfo().hsSignerID, status );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "Exception..", "[ActionLogApprovalUtil.setParticipantStatusReject]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setParticipantStatusReject]END!" );
	}

	/**
	 * Writes S6 with an empty status and then drops ai, like setOnDeleteDocument.
	 */
	public void setDeleteFldrMbr( HS_ID hsUserID )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setdeleteFldrMbr]START! hsUserID= " + hsUserID );

		try
		{
			printActionLog( "S6", hsUserID, "" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsUserID= " + hsUserID, "[ActionLogApprovalUtil.setdeleteFldrMbr]", e );
		}
		finally
		{
			this.ai = null;
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setdeleteFldrMbr]END!" );
	}

	/**
	 * nProcKind 7 and 11 both write S11 and differ only in the status literal. For any other value
	 * both stay null, and StringBuffer appends null strings as the text "null".
	 */
	public void setAddNotifyInfo( HS_ID hsSignerID2, int nProcKind )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setaddNotifyInfo]START! hsSignerID2=" + hsSignerID2 + ", nProcKind= " + nProcKind );

		try
		{
			String szCode = null;
			String status = null;
			if( nProcKind == 7 )
			{
				szCode = "S11";
				status = "심사";
			}
			else if( nProcKind == 11 )
			{
				szCode = "S11";
				status = "반송";
			}
			printActionLog( szCode, hsSignerID2, status );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsSignerID2=" + hsSignerID2 + ", nProcKind= " + nProcKind, "[ActionLogApprovalUtil.setaddNotifyInfo]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setaddNotifyInfo]END!" );
	}

	/**
	 * Uses only listInfo and fldrInfo, never ai or hsApprID, so it still works after ai has been
	 * cleared.
	 */
	public void setActionLogPrint( ListInfo listInfo, FldrInfo fldrInfo )
	{
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setactionLogPrint]START!" );

		try
		{
			printActionLog( listInfo, fldrInfo, "S17" );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "listInfo= " + listInfo + ", fldrInfo= " + fldrInfo, "[ActionLogApprovalUtil.setactionLogPrint]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.setactionLogPrint]END!" );
	}

	/**
	 * Writes a caller-built record: user ID, then action and five data fields, seven fields joined
	 * by backspace. None of the fields come from ai.
	 */
	public void setHsLogAction( StringBuffer szAction, HS_ID hsUserID, StringBuffer szData1, StringBuffer szData2, StringBuffer szData3, StringBuffer szData4, StringBuffer szData5 )
	{
		// This debug line sits outside the try block, so with debug enabled a null argument throws
		// straight to the caller.
		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.sethsLogAction]START!  hsUserID= " + hsUserID.toString() + "szData1= " + szData1.toString() + ", szData2= " + szData2.toString() + ", szData3= " + szData3.toString() + ",szData4=" + szData4.toString() + ", szData5= " + szData5.toString() );

		try
		{
			StringBuffer logBuf = new StringBuffer();
			logBuf.append( hsUserID.toString() );
			logBuf.append( '\b' ).append( szAction.toString() );
			logBuf.append( '\b' ).append( szData1.toString() );
			logBuf.append( '\b' ).append( szData2.toString() );
			logBuf.append( '\b' ).append( szData3.toString() );
			logBuf.append( '\b' ).append( szData4.toString() );
			logBuf.append( '\b' ).append( szData5.toString() );
			ActionLogger.print( logBuf.toString() );
		}
		catch( Exception e )
		{
			EL.DisplayErrorCode( 3000, "hsUserID= " + hsUserID.toString() + "szData1= " + szData1.toString() + ", szData2= " + szData2.toString() + ", szData3= " + szData3.toString() + ",szData4=" + szData4.toString() + ", szData5= " + szData5.toString(), "[ActionLogApprovalUtil.setParticipantStatusDraft]", e );
		}

		if( logger.isDebugEnabled() )
			logger.debug( "[ActionLogApprovalUtil.sethsLogAction]END!" );
	}

	/**
	 * Approval-keyed record with seven backspace-separated fields: user, code, title, hsApprID,
	 * decoded type, reg no and status. For example, U, S4, T, A, D, R and a status give
	 * "U\bS4\bT\bA\bD\bR\bstatus". It dereferences ai and hsApprID, so either being null throws to
	 * the calling set method.
	 */
	private void printActionLog( String szCode, HS_ID hsUserID, String status )
	{
		StringBuffer logBuf = new StringBuffer();
		logBuf.append( hsUserID.toString() ).append( '\b' ).append( szCode );
		logBuf.append( '\b' ).append( this.ai.szTitle );
		logBuf.append( '\b' ).append( this.hsApprID.toString() );
		logBuf.append( '\b' ).append( SymbolDecipher.decodeApprovalTypeDocument( this.ai.ulApprovalType ) );
		logBuf.append( '\b' ).append( this.ai.szDocRegNo ).append( '\b' ).append( status );
		ActionLogger.print( logBuf.toString() );
	}

	/**
	 * Same seven-field layout, but the fourth field is the given send ID, so hsApprID may be null
	 * here; ai must still be present.
	 */
	private void printActionLog( String szCode, HS_ID hsUserID, HS_ID hsSendID, String status )
	{
		StringBuffer logBuf = new StringBuffer();

		logBuf.append( hsUserID.toString() ).append( '\b' ).append( szCode );
		logBuf.append( '\b' ).append( this.ai.szTitle );
		logBuf.append( '\b' ).append( hsSendID.toString() );
		logBuf.append( '\b' ).append( SymbolDecipher.decodeApprovalTypeDocument( this.ai.ulApprovalType ) );
		logBuf.append( '\b' ).append( this.ai.szDocRegNo ).append( '\b' ).append( status );
		ActionLogger.print( logBuf.toString() );
	}

	/**
	 * Folder record written from the list and folder info: user, the literal S17, folder name and
	 * folder ID. The szCode argument is not read.
	 */
	private static void printActionLog( ListInfo listInfo, FldrInfo fldrInfo, String szCode )
	{
		StringBuffer logBuf = new StringBuffer();

		logBuf.append( listInfo.hsUserID.toString() ).append( '\b' ).append( "S17" );
		logBuf.append( '\b' ).append( fldrInfo.szFldrName );
		logBuf.append( '\b' ).append( listInfo.hsFldrID.toString() );
		// Three separators in a row add three empty trailing fields, giving seven fields in total
		// like the other records.
		logBuf.append( "\b\b\b" );
		ActionLogger.print( logBuf.toString() );
	}
}
