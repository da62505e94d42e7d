/*
 * Registers, reads, withdraws and purges 동보 (broadcast reading) recipients of an approval
 * document, and works out which remote servers must hear of each change. enrollPublicList drives
 * the main path: it loads the actor, takes the next flow sequence, expands the reading list into
 * hPublicList, drops recipients already on the line, then saves one new flow with its participants
 * and, for line type 51, places the document in each recipient's folder. That run's state
 * (approval id, actor, due date, sequences, hPublicList, aPublicList, notify) lives in fields, so
 * sendNotify, getNotify, getParticipantInfo and setOtherServerIDForEnrollPublic depend on an
 * earlier enrollPublicList on the same instance. Withdrawal goes through the
 * deletePublicPaticipant overloads, changeApprovalDocAttr and setOtherServerIDForWithDraw, where
 * the withdraw option decides whether recipients who already read are removed too.
 */
package com.hs.gw.appr.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 동보 List 처리 Class
 */
public class PublicList implements DsConstants , CommonConst , ApprCid , ApprConst , FldrConst ,NotifyConst
{
    static Logger logger = Logger.getLogger(PublicList.class);
    /**
     * 데이터 베이스 TManagerIF
     */
	private TManagerIF tm                   = null;

    /**
     * 결재 아이디
     */
    private HS_ID hsApprID          = null;
    
    /**
     * 동보실행자
     */
    private HS_ID hsActorID          = null;

    /**
     * 동보실행자 이름
     */
    private String szActorName          = null;
    /**
     * Due date copied into each new participant: now plus publiclist_duedate, or HDDate(0L) when
     * that property is 0.
     */
    private HDDate tDueDate             = null;
	/**
	 * Sequence of the flow being added. enrollPublicList stores the existing value plus one
	 * (stored 3 gives 4) and uses it as uwSeq and uwLineSeq of the flow and as uwSeq of every
	 * participant.
	 */
	private short uwFlowSeq             = 0;
    /**
     * Next signer number to hand out. resolveReadingList resets it to 1 and each map insert raises
     * it, so after N inserts it holds N+1.
     */
    private short uwSignerSeq           = 0;
    /**
     * Created by enrollPublicList; sendNotify and getNotify dereference it, so on a fresh instance
     * they need that call first.
     */
    private Notify notify               = null;
    /**
     * Pending recipients keyed by signer id string. A key seen twice keeps the later
     * ParticipantInfo, so a user reached through several departments, groups or duties is enrolled
     * once.
     */
    private HashMap hPublicList         = null;
    /**
     * Values of hPublicList in map iteration order, filled only in insertFlowAndParticipant; this
     * is the list that is saved, deployed to folders and handed to notify.
     */
    private ArrayList aPublicList       = null;
    /**
     * Withdraw option read once in the constructor. isThisPubDocDelete and
     * setOtherServerIDForWithDraw use this field, while the deletePublicPaticipant overload with a
     * String sequence rereads the property into a local.
     */
    private int nDeleteOption           = 0;
    
    /**
     * Under this option only recipients still waiting are withdrawn; those who are done keep the
     * document.
     */
    private static final int PUBLICDOC_DELTYPE_NOTREADING = 1 ;
    /**
     * Under this option done recipients are withdrawn as well.
     */
    private static final int PUBLICDOC_DELTYPE_ALL = 2 ;

	/**
	 * 해당 Class의 초기화를 위한 생성자 이다.
	 *
	 * 	@param
	 * 		tm : Transaction Manager
	 */
	public PublicList(TManagerIF tm)
	{
		this.tm = tm;
        PropUtils putils = new PropUtils();
        // Read once per instance, so a changed property affects only instances created later,
        // except where a method rereads it.
        nDeleteOption = putils.getIntProperty("jhoms.approval.publiclist_withdraw" , PUBLICDOC_DELTYPE_NOTREADING);
	}

    /**
     * 동보 queue에서 전달 받은 결재 정보에 대해 동보를 등록하는 작업을 수행한다.
     * 
     * @param cLineType : 결재선 TYPE
     * @param hsApprID : 결재아이디
     * @param hsActorID : 동보실행자 ID
     * @param aReadingList : 동보자 List
     * 
     * @return 작업결과
     */
    public int enrollPublicList(byte cLineType , HS_ID hsApprID , HS_ID hsActorID , ArrayList aReadingList)
    {
        int rc = 3000;
        if (logger.isDebugEnabled())
        {
            logger.debug("[publicList.enrollPublicList] Start hsApprID =" + hsApprID);
        }

        ShortHolder uwhSeq = new ShortHolder();
        this.notify = new Notify();
        this.hsApprID   = new HS_ID(hsApprID);
        this.hsActorID  = new HS_ID(hsActorID);
        
        User actorUser = new User();
        
        PropUtils putils = new PropUtils();
        hPublicList = new HashMap();
        
        // A missing property gives 0, which takes the HDDate(0L) branch below.
        int duedate = putils.getIntProperty("jhoms.approval.publiclist_duedate" , 0 );
        
        // A nonzero value is added to the current time through HDDate.add(5, …). getPublicDueDate
        // instead adds even 0 to now, so the two paths differ for 0.
        if( 0 != duedate)
        {
            this.tDueDate = new HDDate() ;
            this.tDueDate.add(5, duedate);
        }
        else
        {
            tDueDate = new HDDate(0L);
            logger.warn("[publicList.enrollPublicList] duedate is 0.");
        }
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

        // The actor's name is needed because every participant's szSignerName2 is taken from it. A
        // failed lookup returns its code before anything is written.
        rc = orgDao.getUser(tm, hsActorID, actorUser);
        
        if( 0 == rc )
        {
            szActorName = actorUser.szNodeName ;
        }
        else
        {
            logger.error("[publicList.enrollPublicList] get Userinfo [userid:" + hsActorID.toString() + "] is failed rc=" + rc);

            return rc;
        }
        
        ApprFindDAOIF finddao     = DAOFactory.getDAOFactory().getApprFindDAO();        
        
        // getFlowSeq reports the existing flow sequence for this line type; the increment below
        // places the new flow after it.
        rc = finddao.getFlowSeq(tm, hsApprID, cLineType, uwhSeq);

        if(rc != 0)
        {
            logger.error("[PublicList.enrollPublicList] getFlowSeq is failed rc=" + rc);
            return rc;
        }
        this.uwFlowSeq = uwhSeq.getValue();
        this.uwFlowSeq++;
        
        // The code returned is that of the last reading-list entry only. Earlier entries that
        // failed are logged and skipped, and enrollment goes on.
        rc = resolveReadingList(cLineType , aReadingList);
        
        if(rc != 0)
        {
            logger.error("[PublicList.enrollPublicList] resolveReadingList is failed rc=" + rc);
            return rc;
        }
        if(logger.isInfoEnabled())
        {
            logger.info("[publicList.enrollPublicList] 공람자수 = " + this.uwSignerSeq);
        }

        // 최대 공람자 수 초과
        if(uwSignerSeq > 999)
        {
            // uwSignerSeq is inserts plus one and counts inserts that overwrote a duplicate key.
            // 998 inserts give 999 and pass; 999 inserts give 1000 and return 3424 before anything
            // is written.
            logger.error("[PublicList.enrollPublicList] resolveReadingList is failed rc=3424");

            return 3424;
        }				
        

        // Folder application id used both to look for existing folder entries and to deploy. It is
        // 3020 when usePublicListWaitFolder is on and 2010 otherwise, the same choice
        // deletePublicDocInFldrMbr and deletePublicPaticipant make on removal.
        int applID = 2010;
        if(ApprUtil.usePublicListWaitFolder())
        {
			/* 동보대기 폴더 작업 */
			applID = 3020;
        }
        
        // Must follow resolveReadingList because it removes entries from hPublicList. A nonzero
        // result stops enrollment before any insert.
        rc = checkBeforeReading(applID);
        
        if(rc != 0)
        {
            logger.error("[PublicList.enrollPublicList] checkBeforeReading is failed rc=" + rc);
            return rc;
        }

        // If every candidate was filtered out, nothing is inserted, aPublicList keeps whatever it
        // held before, and the method returns checkBeforeReading's 0.
        if( hPublicList.size() > 0)
        {        
            rc = insertFlowAndParticipant(cLineType);
            if(rc != 0)
            {
                logger.error("[PublicList.enrollPublicList] insertFlowAndParticipant is failed rc=" + rc);
                return rc;
            }
            // Only line type 51 places the document in folders. rc becomes the code of the last
            // deployment; failures for other recipients are only logged.
            if( cLineType == 51 ) 
            {
                rc = deployFldrMbr(applID);
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[publicList.enrollPublicList] End rc =" + rc);
        }

        return rc;
    }
    
    /**
     * 동보자 등록용 SQL을 구성한다. 구성한 SQL은 실행하지 않는다.
     * 
     * @param hsApprID : 결재아이디
     * @param hsActorID : 동보실행자 ID
     * @param readingList : 동보자 List
     * 
     * @return 결과코드
     */
    public int enrollPublicListBySQL(HS_ID hsApprID, HS_ID hsActorID, ArrayList readingList) {
    	int rc = 0;
    	
        if (logger.isDebugEnabled()) {
            logger.debug("[publicList.enrollPublicList] Start hsApprID:" + hsApprID.toString() + ", hsActorID:" + hsActorID.toString());
        }
        
        // Unlike enrollPublicList, a publiclist_duedate of 0 here yields the current time rather
        // than HDDate(0L).
        HDDate tDueDate = getPublicDueDate();
        String szActorName = DAOFactory.getDAOFactory().getOrgFindDAO().getUserName(tm, hsActorID);
        
        // A null or empty name returns 3202; the logged rc is still 0 at this point.
        if (null == szActorName || "".equals(szActorName)) {
            logger.error("[publicList.enrollPublicList] get Userinfo [userid:" + hsActorID.toString() + "]is failed rc=" + rc);
            return 3202;
        }
        // The value returned by getFlowSeq goes into the SEQ column as is, without the increment
        // that enrollPublicList applies, and is -1 when the lookup fails.
        int seq = getFlowSeq();
        
        // Each selected row becomes one participant. rownum numbers the rows from 1 as SIGNERSEQ.
        // The constant columns carry the same signer type 1, approval type 6912 and status 4 that
        // setParticipantInfo uses, and the actor's id and name fill SIGNERID2 and SIGNERNAME2.
        StringBuffer userSelectQuery = new StringBuffer("SELECT ")
        										.append(new StringBuffer().append("'").append(hsApprID.toString()).append("'APPRID, ").toString())
										        .append("rownum SIGNERSEQ, ")
										        .append("'51' LINETYPE, ")
										        .append(new StringBuffer().append("'").append(seq).append("' SEQ, ").toString())
										        .append("1 SIGNERTYPE, ")
										        .append("'6912' APPROVALTYPE, ")
										        .append("'4' APPROVALSTATUS, ")
										        .append("p.pos_name POSITION, ")
										        .append("ug.user_id SIGNERID, ")
										        .append("ug.name SIGNERNAME, ")
										        .append("ug.sv_id SERVERID, ")
										        .append(new StringBuffer().append("'").append(tDueDate.toSqlDate()).append("' DUEDATE, ").toString())
										        .append(new StringBuffer().append("'").append(hsActorID.toString()).append("' SIGNERID2, ").toString())
										        .append(new StringBuffer().append("'").append(szActorName).append("' SIGNERNAME2 ").toString());

        // The INSERT column list follows the select's column order one to one, so the two must
        // change together.
        StringBuffer query = new  StringBuffer("INSERT INTO PARTICIPANT (")
			        				.append("APPRID,SIGNERSEQ,LINETYPE,SEQ,SIGNERTYPE,APPROVALTYPE,APPROVALSTATUS,")
			        				.append("POSITION,SIGNERID,SIGNERNAME,SERVERID,DUEDATE,SIGNERID2,SIGNERNAME2) ")
			        				.append(new StringBuffer().append("VALUES(").append(userSelectQuery.toString()).append(")").toString());
        
        if (logger.isDebugEnabled()) {
            logger.debug("[publicList.enrollPublicList] End rc:" + rc);
        }
        return rc;
    }
    
    /**
     * 결재 Line의 SEQ번호를 조회한다.
     * 
     * @return 결재 Line Seq.
     */
    private int getFlowSeq() {
    	
    	// -1 is what callers receive when the DAO lookup fails.
    	int ret = -1;
    	
        ShortHolder uwhSeq = new ShortHolder();
        ApprFindDAOIF finddao     = DAOFactory.getDAOFactory().getApprFindDAO();        
        
        // Always asks for line type 51, whatever line the caller is working on.
        int rc = finddao.getFlowSeq(tm, hsApprID, (byte) 51, uwhSeq);
        if(0 != rc)
        {
            logger.error("[PublicList.getFlowSeq] getFlowSeq is failed rc=" + rc);
            return ret;
        }
        
        // Returns the stored value itself (stored 3 returns 3) and leaves the field one higher (4)
        // for later use.
        this.uwFlowSeq = uwhSeq.getValue();
        ret = this.uwFlowSeq;
        this.uwFlowSeq++;
        
    	return ret;
    }
    
    /**
     * 동보 결재의 소멸시간를 가져온다.
     * 
     * @return Public Duedate.
     */
    private HDDate getPublicDueDate() {
    	
        PropUtils putils = new PropUtils();
        HDDate date = new HDDate();
        // A missing property adds 0, so the due date is the current time.
        date.add(5, putils.getIntProperty("jhoms.approval.publiclist_duedate" , 0 ));

    	return date;
    }
    
    /**
     * 동보자 정보를 List에 설정한다.
     * 
     * @param cLineType : 결재선TYPE
     * @param aReadingList : 동보자 List
     * 
     * @return 결과코드
     */
    private int resolveReadingList(byte cLineType , ArrayList aReadingList)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList] resolveReadingList Start hsApprID =" + hsApprID);
        }
        
        // With an empty reading list the loop never runs and 3000 is returned, so enrollPublicList
        // stops there.
        int rc = 3000;
        HS_ID hsTmpID = null;
        // Signer numbering restarts at 1 on every run.
        this.uwSignerSeq = 1;
        User user = new User();
        // One list reused for every entry and cleared at the end of each iteration.
        ArrayList users = new ArrayList();
        
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        // Department expansion mode from profile section Sanction, key PublicDepartmentEnroll,
        // default 1; it is passed to getUserList as a short.
        int deptEnrollType = (short) InitProperty.getProfileInt("Sanction", "PublicDepartmentEnroll", 1);
        
        for( Iterator iterator = aReadingList.iterator();iterator.hasNext();)
        {
            hsTmpID = (HS_ID)iterator.next();
		      
            // The entry's ulSupID selects the lookup. Any value other than the four handled adds
            // no one and leaves rc as the previous entry set it.
            switch (hsTmpID.ulSupID)
            {
			    case 1: // 사용자
					rc = orgDao.getUser(tm, hsTmpID, user);
					
					if ( 0 == rc )
					{
						// Keyed by the requested id's string. The list cases key by user.hsID's
						// string, so a user given directly and also through a department ends up
						// as one entry with the later signer number.
						hPublicList.put(hsTmpID.toString(), setParticipantInfo(cLineType, uwSignerSeq, hsTmpID, user.szNodeName, user.szPositionName, user.ulServerID ));
						uwSignerSeq++;
					}
					break;				    
					
				case 65537: // 부서
					// Expands a department into its users according to deptEnrollType.
					rc = orgDao.getUserList(tm, (short)deptEnrollType, hsTmpID, users);
					if ( 0 == rc)
					{
						setPaticipantInfo(cLineType, users);
					}
					break;
				case 65538: // 그룹
                    rc = orgDao.getGroupUserList(tm, hsTmpID, users);
                    
                    if ( 0 == rc )
                    {
                        setPaticipantInfo(cLineType, users);
                    }
                    break;
                
                case 65544: // 직무
                    rc = orgDao.getUserByDutyID(tm, hsTmpID, users);
                    if ( 0 ==rc )
                    {
                        setPaticipantInfo(cLineType , users);
                    }
                    break;
				default:
					break;
            }

            // A failing entry is only logged; the loop moves on to the next entry.
            if (0 != rc)
            {
                EL.DisplayErrorCode(rc , "gerUserList failed. hsTmpID:" + hsTmpID + ", aReadingList size:" + aReadingList.size() + ", users size:" + users.size() , "[PublicList.resolveReadingList]");
            }
            // Without this, one entry's users would be added again while the next entry is
            // processed.
            users.clear();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList] resolveReadingList End rc =" + rc);
        }

        return rc;
    }
    
    /**
     * 전달받은 List를 Participant정보로 설정한다.
     * 
     * @param cLineType : 결재선TYPE
     * @param users : 결재자정보 List
     * 
     * @return 결과코드
     */
    private int setPaticipantInfo(byte cLineType, ArrayList users)
    {
        // The result stays 3000 in both paths; resolveReadingList does not read it.
        int rc = 3000;
		User user = null;
		Iterator iterator = users.iterator();
		
		try
		{
			while(iterator.hasNext())
			{
				user = (User) iterator.next();
				
				// Each user gets the current uwSignerSeq, and the counter then advances, even when
				// the key replaces an earlier entry.
				hPublicList.put(user.hsID.toString(), setParticipantInfo(cLineType, uwSignerSeq, user.hsID, user.szNodeName, user.szPositionName, user.ulServerID));
				uwSignerSeq++;
			}
		}
        catch (Exception e)
        {
            logger.error("[PublicList] setPaticipantInfo error : " + e.getMessage());
            rc = 3000;
        }
        return rc;
    }
    
    /**
     * 동보 정보의 설정을 위해 ParticipantInfo를 생성한다.
     * 
     * @param cLineType : 결재선TYPE
     * @param uwSignerSeq : 결재순서
     * @param hsSignerID : 결재자 ID
     * @param szSignerName : 결재자 이름
     * @param szPositionName : 결재자 직위
     * @param ulServerID : 결재자ServerID
     * 
     * @return 설정 정보가 담긴 ParticipantInfo
     */
    private ParticipantInfo setParticipantInfo(byte cLineType, short uwSignerSeq, HS_ID hsSignerID , String szSignerName , String szPositionName , int ulServerID)
    {                
        // Approval id, flow sequence and due date come from fields set by enrollPublicList. The
        // actor's id and name become signer 2, which deletePublicPaticipant later matches to limit
        // withdrawal to readers the caller added.
        ParticipantInfo pi  = new ParticipantInfo();
        
        pi.hsApprID.set(hsApprID);
        pi.uwSignerSeq      = uwSignerSeq;
        pi.uwSeq            = uwFlowSeq;
        pi.cLineType        = cLineType;
        pi.ulSignerType     = 1;
        pi.ulApprovalType   = 6912;
        pi.ulApprovalStatus = 4;
        pi.hsSignerID.set(hsSignerID);   
            
        // The position is cut to its first 32 bytes by StringUtils.subbytes and trimmed before it
        // is stored.
        byte[] b1 = StringUtils.subbytes(szPositionName, 0, 32, false);
        pi.szPosition = (new String(b1)).trim();
        pi.szSignerName = szSignerName;

        pi.hsSignerID2.set(hsActorID);
        pi.szSignerName2                = szActorName;
        
        pi.tDueDate.set(tDueDate);
        
        pi.setOPType(1);
        pi.nServerID    = ulServerID;
        
        return pi;
    }
    
    /**
     * 동보 수신자를 체크한다.
     * 
     * @return 체크 결과 코드
     */
    private int checkBeforeReading(int applID)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.checkBeforeReading] Start hsApprID =" + hsApprID);
        }

        // A failed getAllParticipant returns its own code, and enrollPublicList then stops; an
        // exception yields 3000.
        int rc = 3000;
        
        try{
            ParticipantInfo tmpPartInfo = null;
            ArrayList aParticipantInfo = new ArrayList();
            
            // Loads every participant already on the document so that its signers can be compared
            // with the candidates.
            rc = ApprUtil.getAllParticipant(tm, hsApprID, aParticipantInfo);
            if( rc == 0 )
            {
                Iterator partIterator   = aParticipantInfo.iterator();
                while(partIterator.hasNext())
                {
                    tmpPartInfo = (ParticipantInfo)partIterator.next();
                    // A candidate already on the line is dropped unless its approval type is 4098.
                    // With 4098 it is dropped only when the applID folder already holds this
                    // document for that signer.
                    if( hPublicList.containsKey(tmpPartInfo.hsSignerID.toString()) )
                    {
                        logger.debug("[PublicList.checkBeforeReading] tmpPartInfo.hsSignerID:" + tmpPartInfo.hsSignerID.toString());                        
                            
                        if( tmpPartInfo.ulApprovalType != 4098 )
                        {
                            hPublicList.remove(tmpPartInfo.hsSignerID.toString());
                        }
                        else
                        {
                            /* 대기 폴더에 이미 문서가 있으면 등록 대상에서 제외한다 */
                            BooleanHolder bExistFldrMbr = new BooleanHolder(false);                                                        
                            // This check's code becomes the method's result whenever it is the
                            // last call made.
                            rc = DAOFactory.getDAOFactory().getFldrFindDAO().checkExistFldrMbr(tm, applID , 2, (byte) 51 , tmpPartInfo.hsSignerID, hsApprID, bExistFldrMbr);                
                            if( bExistFldrMbr.getValue() )
                                hPublicList.remove(tmpPartInfo.hsSignerID.toString());
                        }                        
                    }
                    
                    // A candidate matching a participant's hsOrgSignerID is dropped as well.
                    if( hPublicList.containsKey(tmpPartInfo.hsOrgSignerID.toString()) )
                    {
                        logger.debug("[PublicList.checkBeforeReading] tmpPartInfo.hsOrgSignerID:" + tmpPartInfo.hsOrgSignerID.toString());
                        hPublicList.remove(tmpPartInfo.hsOrgSignerID.toString());
                    }
                }
            }
        }
        catch(Exception e)
        {
            rc = 3000;
            logger.error("[PublicList.checkBeforeReading] error : " + e.getMessage());
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.checkBeforeReading] End rc =" + rc);
        }

        return rc;
    }
    
    /**
     * 새로운 동보 결재선(Flow, Participant)을 추가한다.
     * 
     * @param cLineType : 결재선TYPE
     * 
     * @return 작업 결과 코드
     */
    private int insertFlowAndParticipant(byte cLineType)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.insertFlowAndParticipant] Start hsApprID =" + this.hsApprID);
        }

        int rc = 3000;
        try{
            ApprDAOIF apprdao ;
            ApprFlowInfo fi = new ApprFlowInfo();
            aPublicList = new ArrayList();
            
            if(!hPublicList.isEmpty())
            {
                // The map's keys decide the order, so aPublicList is not sorted by signer number.
                Iterator it = hPublicList.keySet().iterator();
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    aPublicList.add(hPublicList.get(key));
                }

                fi.setOPType(1);
                fi.hsApprID.set(hsApprID);
                fi.cLineType        = cLineType;       
                fi.uwSeq            = uwFlowSeq;
                // uwSeq and uwLineSeq get the same value, the sequence that enrollPublicList
                // computed.
                fi.uwLineSeq        = uwFlowSeq;                
                fi.ulApprovalType   = 6912;
                fi.ulApprovalStatus = 4;
                fi.aParticipantInfo = aPublicList;

                apprdao     = DAOFactory.getDAOFactory().getApprDAO();
                // The static ApprDAO call saves the flow together with fi.aParticipantInfo. The
                // apprdao instance is used only for the attribute update below.
                rc = ApprDAO.ApprFlowInfoSetSql(fi,tm);
                
                // On success for line type 51, document attribute 2 is set to '1'.
                // changeApprovalDocAttr sets it back to '0' once no flow of that line type is
                // left.
                if( rc == 0 && cLineType == 51 )
                {
                    rc = apprdao.updateApprovalDocAttr(tm, hsApprID, 2, '1');
                }
            }
        }
        catch (Exception e)
        {
            // After an exception rc keeps its last value: 3000 unless ApprFlowInfoSetSql had
            // already returned.
            EL.DisplayErrorCode(3000 , "Exception Occurred.", "[PublicList.insertFlowAndParticipant]", e);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.insertFlowAndParticipant] End rc =" + rc);
        }

        return rc;
    }
    
    /**
     * 결재자 정보를 폴더 대상자로 배치시킨다.
     * 
     * @param applID : 폴더 업무ID
     * 
     * @return 작업 결과 코드
     */
    private int deployFldrMbr(int applID)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.deployFldrMbr] Start hsApprID =" + this.hsApprID + ", applID = " + applID);
        }

        int rc = 3000;
        ParticipantInfo pi = null;
        
        FMbrDeploy fdeploy = new FMbrDeploy();
        for(Iterator iterator = aPublicList.iterator();iterator.hasNext(); )
        {
			pi = (ParticipantInfo)iterator.next();

            // Places the document for each recipient with operation 1, the current time and the
            // given folder application id under line type 51.
            rc = fdeploy.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, applID, (byte) 51, pi.hsSignerID);
            
            // A failure for one recipient is logged and does not stop the others.
            if( rc != 0)
                logger.error("[PublicList.deployFldrMbr] error : " + pi.szSignerName + "(" + pi.hsSignerID + ") have not folder");
        }
            
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.deployFldrMbr] End rc =" + rc);
        }

        return rc;
    }
    
    /**
     * 동보 결재 Doc의 동보 읽기 작업
     *
     * @param hsApprID : 동보 문서 아이디
     * @param hsUserID : 동보 읽는 사용자
     * @return 작업 결과코드
     */
	public int readPublicList(HS_ID hsApprID, HS_ID hsUserID)
	{
    	if (logger.isDebugEnabled())
    	{
	        logger.debug("[PublicList.readPublicList] Start hsApprID =" + hsApprID);
    	}

		int rc = 3000;
		
		// Marks the user's participant row as read. On failure the method returns before touching
		// any folder.
		rc = DAOFactory.getDAOFactory().getApprDAO().updatePartForPublicReading(tm, hsApprID, hsUserID);
		
		if(rc != 0)
		{
	        EL.DisplayErrorCode(rc , "updatePartForPublicReading is failed, hsApprID = " + hsApprID + ", hsUserID = " + hsUserID, "[PublicList.readPublicList]");
			return rc;			
		}
		
        // Only when the complete folder is in use is the document moved: first out of the wait
        // folder chosen by deletePublicDocInFldrMbr, then into the public processed folder, with
        // one FMbrDeploy shared by both steps.
        if(ApprUtil.usePublicListCompleteFolder())
        {				
			FMbrDeploy fmdeploy = new FMbrDeploy();
			rc = this.deletePublicDocInFldrMbr(hsApprID, hsUserID, fmdeploy);
			if(rc != 0) {
				EL.DisplayErrorCode(rc, "Delete waitfolder is failed. hsApprID = " + hsApprID + ", hsUserID = " + hsUserID, "[PublicList.readPublicList]");
				return rc;			
			}
			
			rc = FolderUtil.addDocumentToPublicProcFolder(tm, fmdeploy, hsApprID, hsUserID);
			if(rc != 0) {
				EL.DisplayErrorCode(rc, "Insert publicproc is failed. hsApprID = " + hsApprID + ", hsUserID = " + hsUserID, "[PublicList.readPublicList]");
				return rc;			
			}
		}		


		if (logger.isDebugEnabled()){
	        logger.debug("[PublicList.readPublicList] End rc =" + rc);
		}
		
		return rc;
	}
	
	 /**
     * 동보 결재 Doc의 삭제 작업
     *
     * @param hsApprIDs : 동보 문서 아이디 List
     * @param hsUserID : 동보 삭제 실행 사용자
     * @return 작업 결과코드
     */
	public int deletePublicDoc(List hsApprIDs, HS_ID hsUserID)
	{
    	if (logger.isDebugEnabled()){
	        logger.debug("[PublicList.deletePublicDoc] START, hsUserID = " + hsUserID);
    	}

		int rc = 0;
    	HS_ID hsApprID = null;

		FMbrDeploy fmdeploy = new FMbrDeploy();

		// An empty list returns 0 without any DAO call.
		int iEnd = hsApprIDs.size();
		for (int i = 0; i < iEnd; i++)
		{
			hsApprID = (HS_ID)hsApprIDs.get(i);
			if (logger.isDebugEnabled()) logger.debug("[PublicList.deletePublicDoc] hsApprID = " + hsApprID);
			// Folder removal comes before the participant update. The first failure in either step
			// stops the loop, so earlier documents stay processed, later ones are untouched, and
			// rc is the failing code.
			rc = this.deletePublicDocInFldrMbr(hsApprID, hsUserID, fmdeploy);
			if ( !GWConstants.isSuccess(rc) ) {
				EL.DisplayErrorCode(rc, "deltePublicDoc() is failed. hsApprID = " + hsApprID + ", hsUserID = " + hsUserID, "[PublicList.deletePublicDoc]");
				break;
			}

			// Updates this user's participant row for the document using 2048.
			rc = DAOFactory.getDAOFactory().getApprDAO().updatePartForPublicDoc(tm, hsApprID, hsUserID, 2048);
			if ( !GWConstants.isSuccess(rc) ) {
				EL.DisplayErrorCode(rc, "updatePartForPublicDoc() is failed. hsApprID = " + hsApprID + ", hsUserID = " + hsUserID, "[PublicList.deletePublicDoc]");
				break;
			}

			if (logger.isDebugEnabled())
				logger.debug("[PublicList.deletePublicDoc] SUCCESS!!!");
		}
		
		if (logger.isDebugEnabled()){
	        logger.debug("[PublicList.deletePublicDoc] END, rc = " + rc);
		}
		
		return rc;
	}

	private int deletePublicDocInFldrMbr(HS_ID hsApprID, HS_ID hsUserID, FMbrDeploy fmdeploy){
		int rc = 0;
        // Follows the same usePublicListWaitFolder switch that chose applID at enrollment, so the
        // document is removed from the folder it was placed in.
        if(ApprUtil.usePublicListWaitFolder())
	        rc = FolderUtil.deleteDocumentFromPublicWaitFolder(tm, fmdeploy, hsApprID, hsUserID);
	    else
			rc = FolderUtil.deleteDocumentFromApprWaitFolder(tm, fmdeploy, hsApprID, hsUserID);
		return rc;
	}

    /**
     * 현재 시간을 기준으로 deletePublicList(HDDate)를 수행한다.
     * 
     * @return 결과코드
     */
    public int deletePublicList()
    {
        // Uses the current time as the cutoff.
        return deletePublicList(new HDDate());
    }
    
    /**
     * tDueDate 파라미터를 기준으로 폴더 멤버 정보를 삭제한다.
     * 
     * @param tDueDate 기준 시간
     * @return 결과코드
     */
    public int deletePublicList(HDDate tDueDate)
    {
        int rc = 3000;
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.deletePublicList] START, tDueDate = " + tDueDate);
        }
        FldrMbrDAOIF fmbr = DAOFactory.getDAOFactory().getFldrMbrDAO();
        // This method only passes the cutoff on; which folder members match it is decided inside
        // FldrMbrDAOIF.delete.
        rc = fmbr.delete(tm, tDueDate);

        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.deletePublicList] END, rc = " + rc);
        }
        return rc;
    }

	/**
	 * 결재 순서에 따른 결재 선(협조/동보)을 삭제한다.
	 *
	 * 	@param
	 * 		cLineType : 결재선 Type
	 * 		singerSeq : 결재 순서
	 * 		hsApprID : 결재 아이디
	 * 		hsUserID : 사용자 아이디
	 * 		szDocAttr : 문서 Type
	 * 		aPublicList : 결재자 정보 List
	 * @return		int : 처리 결과
	 */
	public int deletePublicPaticipant(byte cLineType, String singerSeq , HS_ID hsApprID, HS_ID hsUserID, String szDocAttr, ArrayList aPublicList)
	{
		int rc = 0;

        PropUtils putils = new PropUtils();
        // A local that hides the field and is reread from properties on each call.
        int nDeleteOption = putils.getIntProperty("jhoms.approval.publiclist_withdraw" , PUBLICDOC_DELTYPE_NOTREADING);

		ParticipantInfo pi = null;
		Iterator iter = null ;

		if (logger.isDebugEnabled())
		{
			logger.debug("[PublicList.deletePublicPaticipant()] withDraw Start hsApprID=" + hsApprID
                        + ", hsUserID=" + hsUserID
                        + ", szDocAttr=" + szDocAttr
                        + ", nDeleteOption=" + nDeleteOption);
		}

        
        ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();        
		// Fills the caller's list with this user's participants at singerSeq on the given line
		// type; on return the caller also sees which rows were considered.
		rc = afd.getParticipantInfoByUser( tm  , singerSeq , hsApprID , hsUserID , cLineType , aPublicList);

		// An empty list returns 3007 before rc is checked, so a failed lookup that added nothing
		// also yields 3007.
		if( aPublicList.size() < 1 )
		{
			if(logger.isDebugEnabled())
			{
				logger.debug("[PublicList.deletePublicPaticipant()] aPartInfo.size is 0 ");
			}
			return 3007;
		}
        
        
        ApprDAOIF ad    = DAOFactory.getDAOFactory().getApprDAO();
        
        FMbrDeploy fmd = new FMbrDeploy();
        
        // 삭제한 참여자의 Seq를 모아 flow 정보를 지운다.
		ArrayList aSeq = new ArrayList();

		if(rc == 0)
		{
            iter = aPublicList.iterator();
			int 				index = 0;
            while(iter.hasNext())
            {
                pi = (ParticipantInfo)iter.next();

                // Rows with status 4 are withdrawn, and rows with status 2 only under
                // PUBLICDOC_DELTYPE_ALL.
                if(pi.ulApprovalStatus == 4 || (pi.ulApprovalStatus == 2 && nDeleteOption == PUBLICDOC_DELTYPE_ALL ))
                {
                    // A sequence is recorded only when it differs from the last one recorded.
                    // Sequences 3,3,4 record [3,4]; sequences 3,4,3 record [3,4,3].
                    if(aSeq.size() == 0 || 
                        (aSeq.size() > 0 && ((Integer)aSeq.get(aSeq.size() -1 )).intValue() != pi.uwSeq))
                    {
                        // 결재 순서를 기억한다.
                        aSeq.add(new Integer(pi.uwSeq));
                    }
                        
                    rc = ad.deleteParticipantByLineType(tm, hsApprID, cLineType, pi.uwSignerSeq);                    
                    if(rc != 0)
                    {
                        logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType is failed rc = " + rc);
                        break;
                    }
                    
                    if(cLineType == 51)                    
                    {
                        // For line type 51 the document is removed with operation 3 from folder
                        // 2020 and then from the wait folder (3020 or 2010, as chosen at
                        // enrollment).
                        rc = fmd.deployFldrMbr(tm, 3, hsApprID, new HDDate(), 2, 2020, (byte) 51, pi.hsSignerID);
                        if(rc != 0)
                        {
                            logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType(FD_APPLID_APPRING) is failed rc = " + rc);
                            break;
                        }
                        rc = fmd.deployFldrMbr(tm, 3, hsApprID, new HDDate(), 2, ApprUtil.usePublicListWaitFolder() ? 3020 : 2010, (byte) 51, pi.hsSignerID);
                        if(rc != 0)
                        {
                            logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType(FD_APPLID_APPRWAIT) is failed rc = " + rc);
                            break;
                        }
                    }
                }
                index++;
            }
			
			// 참여자를 삭제한 Seq의 Flow 정보만 지운다.
			for ( int i = 0; i < aSeq.size(); i++)
			{
				// Each recorded sequence then has its flow row deleted; the first failure stops
				// the remaining deletions.
				rc = ad.deleteFlowByLineType(tm, hsApprID, cLineType, ((Integer)aSeq.get(i)).intValue());
				if ( rc != 0 )
				{
					logger.error("[PublicList.deletePublicPaticipant()] getFlowInfoByLineType(" + i + ") is failed seq = " + ((Integer)aSeq.get(i)).intValue() + ", rc = " + rc);
					break;
				}
			}

			
			if (logger.isDebugEnabled())
			{
				logger.debug("[PublicList.deletePublicPaticipant()] withDraw End rc---------------------------------"+rc);
			}
		}
		else
		{
			logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType is failed rc = " + rc);
		}
        
        return rc;
	}
    
    /**
     * 현재 결재선에 남아 있는 결재선이 있는지 판단하여 결재처리 중, 공람처리 중, 동보처리 중 분류함에 표시될 Flag를 수정한다.
     * 
     * @param cLineType 삭제하는 결재선 Type
     * @param hsApprID 결재아이디
     * @param szDocAttr 처리해야할 Flag, 사용 X
     * 
     * @return 결과코드
     */
    public int changeApprovalDocAttr(byte cLineType, HS_ID hsApprID, String szDocAttr)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.rePublic()] changeApprovalDocAttr Start hsApprID=" + hsApprID
                        + ", szDocAttr=" + szDocAttr);
        }
        
        int rc = 0;
        ArrayList aFlow = new ArrayList();

        
        // Lists the flows still present on this line type after withdrawal.
        rc = DAOFactory.getDAOFactory().getApprFindDAO().getFlowInfoByLineType(tm, hsApprID, cLineType, aFlow);
        
        if( rc != 0)
        {
            logger.error("[PublicList.rePublic()] getFlowInfoByLineType is failed rc = " + rc);
            return rc;
        }
        
        // Attribute 2 goes back to '0' only for line type 51 with no flow left, undoing the '1'
        // set by insertFlowAndParticipant; szDocAttr plays no part.
        if( aFlow.size() == 0 && cLineType == 51)
        {
            rc = DAOFactory.getDAOFactory().getApprDAO().updateApprovalDocAttr(tm, hsApprID, 2, '0');
            if( rc != 0)
            {
                logger.error("[PublicList.rePublic()] updateApprovalDocAttr is failed rc = " + rc);
                return rc;                
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList.rePublic()] changeApprovalDocAttr End rc=" + rc);
        }
        
        return rc;
    }
    
    private boolean isThisPubDocDelete(ParticipantInfo pi)
    {
        // A participant whose isApprovalStatusNow holds is always withdrawn.
        if (pi.isApprovalStatusNow()) return true ;

        // A participant who is done is withdrawn only under the instance's PUBLICDOC_DELTYPE_ALL
        // option.
        if (pi.isDone() && (nDeleteOption == PUBLICDOC_DELTYPE_ALL)) return true ;
        
        return false ;
    }

    
    /**
     * 결재선 Type에 해당하는 결재자 중 삭제 대상인 결재자의 정보를 삭제하고,
     * 해당 결재자의 폴더 정보와 Flow 정보를 삭제한다.
     *  
	 * @param cLineType 삭제하는 결재선 Type
	 * @param hsApprID 결재아이디
     * @param hsUserID 실제 실행한 사용자의 ID ( 일반적으로 Drafter와 같다 ) 
     * @param szDocAttr 결재 상태 flag
     * @param aPublicList 결재자 정보 List
     * 
     * @return 결과코드
     */
	public int deletePublicPaticipant(byte cLineType, HS_ID hsApprID, HS_ID hsUserID, String szDocAttr, ArrayList aPublicList)
	{
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList] deletePublicPaticipant Start hsApprID=" + hsApprID
                                                           + ", hsUserID=" + hsUserID
                                                           + ", szDocAttr=" + szDocAttr
                                                           + ", nDeleteOption=" + nDeleteOption);
        }
        
		int rc = 0;
        ParticipantInfo pi = null;
        Iterator iter = null ;
        
        ApprFindDAOIF afd       = DAOFactory.getDAOFactory().getApprFindDAO();        
        // The caller must appear in the participant list (checked with 0); otherwise 3007 is
        // returned before anything is loaded or deleted.
        if (!afd.isExistUserInParticipantList(tm, hsApprID, hsUserID, 0))
        {
            logger.error("[PublicList.deletePublicPaticipant()] " + hsUserID + " is not enrollee!!");
    		
            return 3007;
        }
        
        ApprDAOIF ad    = DAOFactory.getDAOFactory().getApprDAO();
        
        FMbrDeploy fmd = new FMbrDeploy();
        
        // 삭제한 참여자의 Seq를 모아 flow 정보를 지운다.
		HashMap mSeq = new HashMap();
        
        // Fills the caller's list with every participant of the line type, whoever enrolled them.
        rc = afd.getParticipantInfoByLineType(tm, hsApprID, cLineType, aPublicList);
        
        if(rc != 0)
        {
            logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType is failed rc = " + rc);
            return rc;
        }
        
        iter = aPublicList.iterator();
		
		int index = 0;
		while(iter.hasNext())
		{
            pi = (ParticipantInfo)iter.next();

            // For line type 51 only rows whose signer 2 is the caller are withdrawn. Signer 2 is
            // the actor stored at enrollment, so users remove only the readers they added.
            if(cLineType == 51 && !hsUserID.equals(pi.hsSignerID2))
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("[PublicList.deletePublicPaticipant] '" + pi.szSignerName + "'은 현 사용자가 지정한 공람이 아닙니다.");
                }
                continue ;
            }
            
		    if(isThisPubDocDelete(pi))
			{
				// The HashMap records each flow sequence once whatever order the rows arrive in.
				// The five-argument delete below also passes pi.uwSeq, so only that row in that
				// flow is removed.
				mSeq.put(new Integer(pi.uwSeq), new Integer(pi.uwSeq));
				
				// 서명리스트에서 해당 결재자를 삭제한다.
				rc = ad.deleteParticipantByLineType(tm, hsApprID, cLineType, pi.uwSignerSeq, pi.uwSeq);
				if(0 != rc)
				{
					logger.error("[PublicList.deletePublicPaticipant()] getParticipantInfoByLineType is failed rc = " + rc);
					break;
				}
				if (logger.isDebugEnabled())
				{
					logger.debug("[PublicList.deletePublicPaticipant] deleteParticipantByLineType SUCCESS. pi.szSignerName = " + pi.szSignerName);
				}
				
				if(cLineType == 51)
				{
					// Removes the document from the appring folder first and then from the wait
					// folder matching usePublicListWaitFolder, mirroring where enrollment placed
					// it.
					rc = FolderUtil.deleteDocumentFromAppringFolder2(tm, fmd, hsApprID, pi.hsSignerID);
					if(0 != rc)
					{
						logger.error("[PublicList.deletePublicPaticipant()] deployFldrMbr(FD_APPLID_APPRING) is failed rc = " + rc);
						break;
					}

					// 동보대기 폴더 사용 여부에 따라 대기 폴더에서 삭제한다.
					if(ApprUtil.usePublicListWaitFolder())
					{				
						rc = FolderUtil.deleteDocumentFromPublicWaitFolder2(tm, fmd, hsApprID, pi.hsSignerID);	
					}
					else
					{
						rc = FolderUtil.deleteDocumentFromApprWaitFolder2(tm, fmd, hsApprID, pi.hsSignerID);	
					}
					
					if(0 != rc)
					{
						logger.error("[PublicList.deletePublicPaticipant()] deployFldrMbr(FD_APPLID_APPRWAIT) is failed rc = " + rc);
						break;
					}
				}
			}
			
			index++;
        }	// while
		
        Iterator      it  = mSeq.keySet().iterator();
        Integer       key = null;
        
		while(it.hasNext())
		{
		    key = (Integer)it.next();

		    // Deletes one flow row per recorded sequence; the first failure stops the remaining
		    // deletions.
		    rc = ad.deleteFlowByLineType(tm, hsApprID, cLineType, key.intValue());
		    if(0 != rc)
		    {
				logger.error("[PublicList.deletePublicPaticipant()] deleteFlowByLineType() is failed seq = " + key.intValue() + ", rc = " + rc);
				break;
			}
			if (logger.isDebugEnabled())
			{
				logger.debug(	"[PublicList.deletePublicPaticipant] deleteFlowByLineType() is SUCCESS, cLineType = " +
							cLineType + ", seq = " + key.intValue());
			}
		}
		
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList] deletePublicPaticipant End rc=" + rc);
        }
        
        return rc;
	}
	
	/**
	 * 해당 Class 내의 aPublicList를 이용하여
	 * 동보 등록에 따른 동보 Notify 정보를 등록하고 발송한다.
	 */
	public void sendNotify()
	{
		if(logger.isDebugEnabled())
		{		
			logger.debug("[PublicList] sendNotify start");
		}
		
		int rc = 3000;

		// Uses notify, hsApprID, hsActorID and aPublicList as left by enrollPublicList.
		// aPublicList is refreshed only when that run inserted at least one recipient.
		rc = notify.add( tm, 10, hsApprID, hsActorID, aPublicList);
		if ( 0 == rc )
		{
			if(logger.isDebugEnabled())
			{			
				logger.debug("[PublicList] !!! Notify add after =[" + notify.hNotifyList.toString());
			}
			
			notify.send();	//결과 확인 할 필요없이 그냥 발송만 한다.
		}

		if(logger.isDebugEnabled())
		{
			logger.debug("[PublicList] !!! Notify send after =[" + notify.hNotifyList.toString());
		}
		if(logger.isDebugEnabled())
		{		
			logger.debug("[PublicList] sendNotify end rc=" + rc);
		}
	}
    
    /**
     * Getter  메소드
     * 
     * @return 결재자 정보
     */
    public HashMap getParticipantInfo()
    {
        // Returns the field itself, so changes made by the caller affect this instance's later
        // steps.
        return hPublicList;
    }
    
	/**
	 * 동보발송에 대한  해당 server ID list를 설정한다.
	 * 
	 * 	@param
	 * 		ai : ApprovalInfo
	 */
	public void setOtherServerIDForEnrollPublic(ApprovalInfo ai)
	{
		if (logger.isDebugEnabled())
		{			 
			 logger.debug("[PublicList] setOtherServerIDForEnrollPublic start ");
		}		
		
		// Every other server already involved in the approval is put into the update set first.
		ArrayList participantServerIDs = MultiServerApprUtil.getAllOtherServerList(ai);
		Iterator iter = participantServerIDs.iterator();
        Integer ID        = null;
        
		while( iter.hasNext())
		{
			ID = (Integer)iter.next();
			logger.debug("[PublicList] hUpdateServerID : " + ID.intValue());
			ai.msApprRuntimeInfo.hUpdateServerID.put(ID ,ID);
		}
		// 이전 수신자 Server는 insert list에 넣지 않는다.
		HashMap oldRecipients = new HashMap();
		// Fills oldRecipients' keys with the servers of earlier recipients; those servers are not
		// put into the insert set.
		DAOFactory.getDAOFactory().getSendFindDAO().getRecipientsServerID(
					tm, oldRecipients, ai.hsApprID);
		if (oldRecipients.size() > 0)
		{
			Iterator it = oldRecipients.keySet().iterator();
			Integer nSvrID = null;
			while (it.hasNext())
			{
				nSvrID = (Integer)it.next();
				logger.debug("[PublicList] oldRecipientsID : " + nSvrID.intValue());
				// 로컬 서버는 이전 수신자 목록에서 제외한다.
				if(nSvrID.intValue() == ConnectionSourceRepository.getLocalServerId())
				{
					// The local id can appear only once as a key. Stopping right after the removal
					// also means the iterator is not used again on the changed map.
					oldRecipients.remove(nSvrID);
					break;
				}
			}
			
		}
		
		// Reads the recipients left in hPublicList by enrollPublicList; on an instance where that
		// has not run the field is still null.
		Iterator iter1 = hPublicList.values().iterator();
		ParticipantInfo element = null ;
		while( iter1.hasNext())
		{
			element = (ParticipantInfo) iter1.next();
            ID = new Integer(element.nServerID);
			if( ID.intValue() != ConnectionSourceRepository.getLocalServerId())
			{
				// Insert happens only for a server found in neither the update set nor the old
				// recipients. Because the update put follows, two new recipients on server 7 give
				// one insert: the first inserts 7 and sets bModifiedApprLine, and the second finds
				// 7 already in the update set.
				if (!ai.msApprRuntimeInfo.hUpdateServerID.containsKey(ID)
					&& !oldRecipients.containsKey(ID))
				{
					// 이전 review recipients 목록에 없어야만 한다.
					logger.debug("[PublicList] hInsertServerID : " + ID.intValue());
					ai.msApprRuntimeInfo.hInsertServerID.put(ID ,ID);
					ai.bModifiedApprLine = true;
				}
				logger.debug("[PublicList] hUpdateServerID : " + ID.intValue());				
				ai.msApprRuntimeInfo.hUpdateServerID.put(ID ,ID);				
			}
		}
		if (logger.isDebugEnabled())
		{			  
			logger.debug("[PublicList] setOtherServerIDForEnrollPublic end ");
		}		
	}

	/**
	 * 동보 수신자서버 갱신에 대한  해당 server ID list를 설정한다.
	 * 
	 * 	@param
	 * 		hsApprID : 결재 아이디
	 * 		tm : Transaction Manager
	 * 		aPublicList : 결재자 정보 List
	 * 		msRuntimeInfo : 서버 ID 정보
	 */
	public int setOtherServerIDForWithDraw(HS_ID hsApprID, TManagerIF tm, ArrayList aPublicList, MultiServerApprRuntimeInfo msRuntimeInfo)
	{
		int rc = 0;
		ApprovalInfo ai = new ApprovalInfo();
		ApprFindDAOIF afd       = DAOFactory.getDAOFactory().getApprFindDAO();        
        rc = afd.getAIFromDB(tm, hsApprID, ai);
		// A failed load is logged and its code returned; the overload below runs only on success.
		if(0 != rc)
		{
			EL.DisplayErrorCode(rc, "afd.getAIFromDB failed", "[PublicList.setOtherServerIDForWithDraw(4)]");
			return rc;
		}
		// Runs only when the approval info loaded; otherwise the load's code has already been
		// returned.
		return setOtherServerIDForWithDraw(ai, hsApprID, tm, aPublicList, msRuntimeInfo);
	}

	/**
	 * 동보 수신자서버 갱신에 대한  해당 server ID list를 설정한다.
	 * 
	 * 	@param
	 * 		ai : ApprovalInfo
	 * 		hsApprID : 결재 아이디
	 * 		tm : Transaction Manager
	 * 		aPublicList : 결재자 정보 List
	 * 		msRuntimeInfo : 서버 ID 정보
	 */
	public int setOtherServerIDForWithDraw(ApprovalInfo ai, HS_ID hsApprID, TManagerIF tm, ArrayList aPublicList, MultiServerApprRuntimeInfo msRuntimeInfo)
	{
        if (logger.isDebugEnabled())
        {
            logger.debug("[PublicList] setOtherServerIDForWithDraw Start ");
        }
        
        int rc = 0;
        ParticipantInfo pi = null ;
        Iterator iter = null;
        Integer ID= null;
        
		//모든결재자 목록을 구한다.
		HashMap hTemp = new HashMap();
		
		// Collects the participants of every line held in ai.
		ArrayList participants = ApprUtil.getAllParticipant(ai);
		
		iter = participants.iterator();
		while( iter.hasNext())
		{
			pi = (ParticipantInfo) iter.next();
	        if (logger.isDebugEnabled())
	        {
	            logger.debug("[PublicList.setOtherServerIDForWithDraw] pi.szSignerName = " + pi.szSignerName);
	        }
            ID = new Integer(pi.nServerID);
		    // hTemp gathers servers that still keep the document after withdrawal: servers of done
		    // public-line participants under PUBLICDOC_DELTYPE_NOTREADING, and non-local servers
		    // of participants outside the public line.
		    if (pi.isPublicLine() 
		       && pi.isDone() 
		       && nDeleteOption == PUBLICDOC_DELTYPE_NOTREADING)
		    {
		        if (logger.isDebugEnabled())
		        {
		            logger.debug("[PublicList.setOtherServerIDForWithDraw] first-case, hTemp.put(" 
		            	+ pi.nServerID + ", " + pi.nServerID + ")");
		        }
                hTemp.put(ID ,ID);
		    }
		    if (!pi.isPublicLine()
	        && ID.intValue() != ConnectionSourceRepository.getLocalServerId())
		    {
		        if (logger.isDebugEnabled())
		        {
		            logger.debug("[PublicList.setOtherServerIDForWithDraw] second-case, hTemp.put(" 
		                + pi.nServerID + ", " + pi.nServerID + ")");
		        }
                hTemp.put(ID ,ID);
		    }
		    // The drafter's server, when not local, is always put into the update set.
		    if (pi.hsSignerID.equals(ai.hsDrafterID)) 
	        {
	            // 기안자의 서버가 로컬 서버가 아니면 갱신 대상에 추가한다.
	            if (pi.nServerID != ConnectionSourceRepository.getLocalServerId())
	            {
	                if (logger.isDebugEnabled())
	                {
	                    logger.debug("[PublicList.setOtherServerIDForWithDraw] msRuntimeInfo.hUpdateServerID.put(" 
	                        + pi.nServerID + ", " + pi.nServerID + ")");
	                }
                    msRuntimeInfo.hUpdateServerID.put(ID, ID);
	            }
	        }
		}
		
		Iterator iter1 = aPublicList.iterator();
		ParticipantInfo element = null ;
		while( iter1.hasNext())
		{
			element = (ParticipantInfo)iter1.next();
            ID = new Integer(element.nServerID);
			if( ID.intValue() != ConnectionSourceRepository.getLocalServerId())
			{
                // Each key maps to itself, so containsValue answers the same as containsKey. A
                // withdrawn reader on server 7 gives an update for 7 if another remaining
                // participant is on 7, and a delete for 7 otherwise.
                if( hTemp.containsValue(ID))
                {
    				msRuntimeInfo.hUpdateServerID.put(ID,ID);
                    logger.debug("[PublicList] setOtherServerIDForWithDraw @ hUpdateServerID =" + ID.intValue());
                }            
                else
                {
    				msRuntimeInfo.hDeleteServerID.put(ID,ID);
                    logger.debug("[PublicList] setOtherServerIDForWithDraw @ hDeleteServerID =" + ID.intValue());
                }
            }
		}

		if (logger.isDebugEnabled())
		{			  
			logger.debug("[PublicList] setOtherServerIDForWithDraw end ");
		}

		return rc;
	}
	
	/**
	 * 로컬 서버를 제외한 결재 참여자의 server ID 목록을 구한다.
	 * 
	 * @return server ID List
	 */
	public ArrayList getOtherServerIDForPublicRead(TManagerIF tm, HS_ID hsApprID)
	{
		int rc = 0;
        ParticipantInfo element = null;
		ArrayList participants = new ArrayList();
		// A failed read is only logged; the loop then sees an empty list and an empty result is
		// returned.
		rc = ApprUtil.getAllParticipant(tm, hsApprID, participants);
		if(0 != rc){
			logger.error("[ApprMsgImpl] (OnCheckingPublicRead) getAllParticipant Error rc = " + rc);
		}
		
        HashMap hUpdateServerID = new HashMap();		
        Integer ID = null;
        
		Iterator iter = participants.iterator();
		while( iter.hasNext())
		{
			element = (ParticipantInfo)iter.next();
			
            ID = new Integer(element.nServerID);
			// The map removes duplicates: three participants on server 5 yield a single entry, and
			// local participants yield none.
			if( ID.intValue() != ConnectionSourceRepository.getLocalServerId()){
				hUpdateServerID.put(ID, ID);
				logger.debug("[ApprMsgImpl] (OnCheckingPublicRead) update ID : " + ID.intValue());
			}		
		}
		ArrayList aServerID = null;
        Iterator it  = null ;
         
        Integer  nSvrID = null;
		try
		{
			aServerID = new ArrayList();
			it  = hUpdateServerID.keySet().iterator();
			while (it.hasNext())
			{
				nSvrID = (Integer)it.next();

				aServerID.add(nSvrID);
			}
		}
		catch(Exception e)
		{
			logger.error("[ApprMsgImpl] OnCheckingPublicRead error : " + e.getMessage());
			// On an exception the caller gets null instead of a list.
			aServerID = null;
		}
		
		return aServerID;		
	}
    
    /**
     * 현재 결재정보에대한 Notify정보를 추가하고, 가져온다.
     * 
     * @return Notify 객체
     */
    public Notify getNotify() 
    {
        // Adds the recipients of the last enrollment to notify on every call, so enrollPublicList
        // must have run first on this instance.
        int rc = notify.add( tm , 10 , hsApprID , hsActorID , aPublicList);
        
        if( logger.isDebugEnabled())
            logger.debug("[PublicList] getNotify rc=" + rc);
        return notify;
    }
}
