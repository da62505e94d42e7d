/*
 * Server-side handlers for approval form requests that arrive over the HNet transport. They read
 * form versions, headers, header lists and body files, and they add, modify, delete and manage
 * forms. Each handler gets a TManagerIF from TManagerFactory, wraps it in a FormCtrl and reports a
 * numeric return code, where 0 means success and 4006 means no TManager could be obtained. Write
 * handlers stage their changes and call exeTransaction only when every earlier step returned 0.
 * Some handlers write their reply straight onto the transport with sendAll instead of filling
 * holder arguments. When useMultiServer is set, successful writes are repeated to other servers
 * through FormCapiStub on the broadcast connection source.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.form.ctrl.FormCtrl;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.FormCapiIF;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.homs.services.client.FormCapiStub;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.pagemgr.ctrl.PageFactory;
import com.hs.gw.service.pagemgr.ctrl.PageIF;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.FileTransInfo;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FormCapiImpl extends ProxyBase
  implements FormCapiIF, CommonConst, FldrConst
{
  static Logger logger = Logger.getLogger(FormCapiImpl.class);
  /**
   * Shared DAO that OnGetSancFormHeaderList uses to find which server owns a department.
   */
  static OrgFindDAOIF orgFindDAO = DAOFactory.getDAOFactory().getOrgFindDAO();
  static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

  /**
   * True only when the system property multiserver.disabled is exactly the string "false". If the
   * property is unset or has any other value, no handler broadcasts to other servers.
   */
  private static boolean useMultiServer = "false".equals(System.getProperty("multiserver.disabled"));

  public void OnGetSancFormVersion(ReturnCode rc, IntHolder intVersion, ShortHolder shCount)
  {
    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl] OnGetSancFormVersion is Start");

    TManagerIF tm = null;
    // Code 4006 means no TManager instance was available. The holder is set before returning, so
    // the caller still gets a code.
    if ((tm =TManagerFactory.getInstance()) == null) {
      logger.error("TManagerFactory.getInstance is failed");
      EL.DisplayErrorCode(4006, "TManagerFactory.getInstance is failed", "[FormCapiImpl] OnGetSancFormVersion");
      rc.setValue(4006);
      return;
    }
    FormCtrl fmc = new FormCtrl(tm);

    // getMasterSFMVersion fills intVersion and shCount in place, and its return value becomes the
    // reply code. A non-zero code is logged, and the holders keep whatever the call wrote into
    // them.
    rc.setValue(fmc.getMasterSFMVersion(intVersion, shCount));
    if (rc.getValue() != 0) {
      logger.error("fmc.getMasterSFMVersion is failed");
      EL.DisplayErrorCode(rc.getValue(), "fmc.getMasterSFMVersion is failed", "[FormCapiImpl] OnGetSancFormVersion");
    }

    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl] OnGetSancFormVersion is End rc=" + rc);
  }

  public void OnGetSancFormHeaderByName(StringBuffer formName, StringBuffer groupName, ReturnCode retCode, FormInfo form)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("START OnGetSancFormHeaderByName(" + formName + "," + groupName + ")");
    }
    TManagerIF tm = null;
    // Both branches below overwrite this starting value, so the caller only ever sees the
    // getFormInfo result or 4006.
    int rc = 3000;
    if ((tm =TManagerFactory.getInstance()) != null) {
      FormCtrl fmi = new FormCtrl(tm);
      if ((rc = fmi.getFormInfo(formName.toString(), groupName.toString(), form)) != 0) {
        logger.error("fmi.getFormInfoe is failed");
        EL.DisplayErrorCode(rc, "fmi.getFormInfo is failed", "[FormCapiImpl] OnGetSancFormHeaderByName");
      }
      retCode.setValue(rc);
      if (logger.isDebugEnabled())
        logger.debug("END OnGetSancFormHeaderByName() => " + rc);
    } else {

       rc = 4006; logger.error("TManagerFactory.getInstance is failed");
       EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[FormCapiImpl] OnGetSancFormHeaderByName");
       retCode.setValue(rc);
    }
  }

  public void OnGetSancFormHeader(HS_ID hsID)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl.OnGetSancFormHeader] START, hsID = " + hsID);
    }
    
    // This handler builds its reply on the transport itself rather than through holder arguments:
    // a ReturnCode, then the FormInfo only when the lookup succeeded, then sendAll.
    HNetTransport trans = getTransport();
    
    int rc = 0;
    TManagerIF tm = null;
    if ((tm =TManagerFactory.getInstance()) == null)
    {
      rc = 4006;
      EL.DisplayErrorCode(rc, "TManagerFactory.getInstance() is failed", "[FormCapiImpl.OnGetSancFormHeader]");
      trans.add(new ReturnCode(rc));
      return;
    }

    FormCtrl fmi = new FormCtrl(tm);

    FormInfo formInfo = new FormInfo();

    rc = fmi.getFormInfo(hsID, formInfo);
    if (0 != rc){
      EL.DisplayErrorCode(rc, "fmi.getFormInfo() is failed", "[FormCapiImpl.OnGetSancFormHeader]");
      trans.add(new ReturnCode(rc)); }
    else {
      trans.add(new ReturnCode(rc));
      trans.add(formInfo);
    }
    // A send failure is only printed. rc still holds the lookup result for the end log.
    try {
      trans.sendAll();
    } catch (HNetException e) {
      e.printStackTrace();
    }

    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl.OnGetSancFormHeader] END, rc = " + rc);
  }

  public void OnGetSancFormHeaderList(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, int nApplID, short uwFormType)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[START](4750,OnGetSancFormHeaderList) (" + 
        hsUserID.toString() + "," + 
        hsDeptID.toString() + "," + 
        hsFldrID.toString() + "," + 
        nApplID + "," + 
        uwFormType + ")");
    }
    int rc = 0;
    ListInfo listInfo = new ListInfo();
    // mySID and tgtSID decide whether the list is built locally or requested from the department's
    // server.
    int mySID = ConnectionSourceRepository.getLocalServerId();
    TManagerIF tm = TManagerFactory.getInstance();
    // If no TManager is available, the method returns here, before anything is added to the
    // transport.
    if ((tm =TManagerFactory.getInstance()) == null) {
       rc = 4006;
       logger.error("TManagerFactory.getInstance is failed");
       EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[FormCapiImpl] OnGetSancFormHeaderList");
       return;
    }

    // -1 means the department's server could not be resolved. rc 3408 then skips the listing, and
    // only the error code is sent below.
    int tgtSID = orgFindDAO.getDeptSvID(tm, hsDeptID);
    if (tgtSID == -1) {
       rc = 3408;
       logger.error("[FORM](OnGetSancFormHeaderList) cannot get Dept ServerID ");
       EL.DisplayErrorCode(rc, "cannot get Dept ServerID =" + hsDeptID, "[FormCapiImpl] OnGetSancFormHeaderList");
    } else {
       listInfo.hsUserID.set(hsUserID);
       listInfo.hsDeptID.set(hsDeptID);
       listInfo.hsFldrID.set(hsFldrID);
       listInfo.nApplID = nApplID;
       listInfo.cReturnType = '1';
       listInfo.cListMode = '2';
       // A form type of 0 means no filter. Otherwise the type is bound as a string parameter of
       // the TYPE2 condition; for example, uwFormType 5 binds the parameter "5".
       if (uwFormType != 0) {
          listInfo.szSQLCond = "af.TYPE2 = ?";
          listInfo.aParmList.add(new Short(uwFormType).toString());
       }
       FldrMsgStub fldrStub = new FldrMsgStub();
       fldrStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(tgtSID, true));

       ReturnCode objRc = new ReturnCode();
       objRc.init(false);

       HS_ID hsOwnerID = new HS_ID();
       byte cOwnerType;
       // Owner type and id are chosen per application id. 1020 gives type 50 with the department
       // id, 1030 and 1040 give type 49 with a zero id, and any other id gives type 51 with the
       // user id.
       if (nApplID == 1020) {
          cOwnerType = 50;
          hsOwnerID.set(hsDeptID);
       } else if (nApplID == 1030) {
          cOwnerType = 49;
          hsOwnerID.set(0, 0);
       } else if (nApplID == 1040) {
          cOwnerType = 49;
          hsOwnerID.set(0, 0);
       } else {
          cOwnerType = 51;
          hsOwnerID.set(hsUserID);
       }
        rc = 0;
        objRc.setValue(rc);
      if ((rc = objRc.getValue()) != 0) {
         logger.error("[FORM](OnGetSancFormHeaderList) stub.getSysFldrID Fail ");
         EL.DisplayErrorCode(rc, "stub.getSysFldrID Fail", "[FormCapiImpl] OnGetSancFormHeaderList");
      } else {
         if (logger.isDebugEnabled()) {
        	  logger.debug("[FORM](OnGetSancFormHeaderList) hsFldrID(" + listInfo.hsFldrID.toString() + ")");
         }
         // When the department belongs to this server, the page manager fills listInfo directly.
         // Otherwise the same ListInfo is sent to the target server, and the object that comes
         // back replaces the local one.
         if (tgtSID == mySID) {
            PageIF pageCtrl = PageFactory.getPageMgr();
            rc = pageCtrl.getList(listInfo);
         } else {
            PageMsgStub pageStub = new PageMsgStub();
            pageStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(tgtSID, true));
            ObjectHolder ohListIN = new ObjectHolder();
            ObjectHolder ohListOUT = new ObjectHolder();
            ohListIN.setValue(listInfo);
            ohListOUT.setValue(listInfo);
            // objRc is reset before the remote call so that its value reflects only
            // pageStub.getList.
            objRc.init(false);
            pageStub.getList(ohListIN, objRc, ohListOUT);
            if ((rc = objRc.getValue()) != 0) {
               logger.error("[FORM](OnGetSancFormHeaderList)  pageStub.getList is failed");
               EL.DisplayErrorCode(rc,"pageStub.getList is failed", "[FormCapiImpl] OnGetSancFormHeaderList");
            }
            // listInfo is replaced even when rc is non-zero. In that case the error path below
            // sends only the code.
            listInfo = (ListInfo)ohListOUT.getValue();
         }
      }
    }
    if (logger.isDebugEnabled()) {
       logger.debug("[FORM](# of Forms(" + listInfo.aObjList.size() + ")");
    }
    // The reply is a ReturnCode and then, on success, a ShortHolder count followed by that many
    // marshalled entries in aObjList order. For example, 3 forms send count 3 and then three
    // objects.
    HNetTransport trans = getTransport();

    if (rc != 0) {
      logger.error("[FORM](OnGetSancFormHeaderList) getList Fail rc=" + rc);
      EL.DisplayErrorCode(rc,"getList Fail is failed", "[FormCapiImpl] OnGetSancFormHeaderList");
      trans.add(new ReturnCode(rc));
      return;
    }
    trans.add(new ReturnCode(rc));
    short nFormCount = (short)listInfo.aObjList.size();
    trans.add(new ShortHolder(nFormCount));

    for (int i = 0; i < nFormCount; i++) {
      trans.add((HNetMarshal)listInfo.aObjList.get(i));
    }
    try {
      trans.sendAll();
    } catch (HNetException e) {
      e.printStackTrace();
    }
    if (logger.isDebugEnabled())
      logger.debug("[END](4750,OnGetSancFormHeaderList) rc(" + rc + ")");
  }

  public void OnGetSancFormBodyFile(HS_ID hsID, HS_ID hsUserID, ReturnCode rc, HNetFile file)
  {
    int ret = 0;

    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl] OnGetSancFormBodyFile is Start hsID = " + hsID +
        " hsUserID = " + hsUserID);
    }

    TManagerIF tm = null;
    // getInstance(1) is the variant used by this handler and by every add, modify, delete and
    // management handler below. getSancFormBodyFile fills the HNetFile argument in place.
    if ((tm =TManagerFactory.getInstance(1)) == null) {
       ret = 4006;
       logger.error("TManagerFactory.getInstance is failed");
       EL.DisplayErrorCode(ret, "TManagerFactory.getInstance is failed", "[FormCapiImpl] OnGetSancFormBodyFile");
       rc.setValue(ret);
       return;
    }
    FormCtrl fmc = new FormCtrl(tm);

    if ((ret = fmc.getSancFormBodyFile(hsID, hsUserID, file)) != 0) {
      logger.error("fmc.getSancFormBodyFile is failed hsID" + hsID + " hsUserID =" + hsUserID);
      EL.DisplayErrorCode(ret,"fmc.getSancFormBodyFile is failed" + hsID + " hsUserID =" + hsUserID, "[FormCapiImpl] OnGetSancFormBodyFile");
    }

    rc.setValue(ret);
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl] OnGetSancFormBodyFile is End rc=" + rc);
    }
  }

  public void OnAddSancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, int nCount, ReturnCode rc)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl] onAddSancForm is Start hsFormID");
      logger.debug(" hsUserID = " + hsUserID + " hsOwnerID = " + hsOwnerID + " nApplID = " + nApplID);
      logger.debug(" hsFldrID = " + hsFldrID + " hsFormID =" + formInfo.hsFormID + " nMsgVersion = " + formInfo.nMsgVersion + " szGroupName = " + formInfo.szGroupName + " szFormName = " + formInfo.szFormName + " szDescription = " + formInfo.szDescription + " hsDeptID = " + formInfo.hsDeptID + " nType1 = " + formInfo.nType1 + " nType2 = " + formInfo.nType2 + " nType3 = " + formInfo.nType3 + " nType4 = " + formInfo.nType4 + " hsEnforceFormID = " + formInfo.hsEnforceFormID + " hsAcceptFormID = " + formInfo.hsAcceptFormID + " hsAuditFormID = " + formInfo.hsAuditFormID + " hsAgreeFormID = " + formInfo.hsAgreeFormID + " nDisplayOrder = " + formInfo.nDisplayOrder);
    }

    // The same transport is first read for the incoming form files and then used for the reply.
    HNetTransport trans = getTransport();

    TManagerIF tm = null;
    if ((tm =TManagerFactory.getInstance(1)) != null) {
       // nCount files with transfer type 1 are received from the transport first. The form record
       // is added only if they arrive with code 0.
       rc.setValue(tm.receiveFiles(1, nCount, trans));
       if (0 == rc.getValue()) {
          FormCtrl formCtrl = new FormCtrl(tm);
          // A zero message version is replaced by the current time cast to int, which keeps only
          // what fits in an int.
          if (formInfo.nMsgVersion == 0) {
             formInfo.nMsgVersion = (int)new HDDate().getTime();
          }
          rc.setValue(formCtrl.addFormInfo(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo));
          if (0 != rc.getValue()) {
             logger.error("[FormCtrl] addFormInfo is failed rc=" + rc.getValue());
             EL.DisplayErrorCode(rc.getValue(), "formCtrl.addFormInfo is failed", "[FormCapiImpl] OnAddSancForm");
          }
       } else {
          logger.error("[FormCtrl] receiveFiles is failed rc=" + rc.getValue());
       }
    } else {
      rc.setValue(4006);
      logger.error("[FormCapiTmpl] get TManager is failed");
      EL.DisplayErrorCode(4006, "TManagerFactory.getInstance is failed", "[FormCapiImpl] OnAddSancForm");
    }
    // The transaction runs only when every step succeeded. This also keeps a null tm from being
    // used, because that path sets 4006.
    if (0 == rc.getValue()) {
      rc.setValue(tm.exeTransaction());
    }
    // The caller gets its reply here, before any broadcast, so the code sent back does not depend
    // on the broadcast below.
    trans.add(rc);
    try {
      trans.sendAll();
    } catch (HNetException e) {
       logger.warn("trans.sendAll error", e);
    }
    // For the broadcast, the stored file of the form is opened again by its form id and sent with
    // a type 1 FileTransInfo to the broadcast connection source. If openFiles fails, nothing is
    // broadcast.
    if ((rc.getValue() == 0) && useMultiServer) {
    	FormCapiStub formStub = new FormCapiStub();
    	ObjectHolder fileInfoHolder = new ObjectHolder();
    	HNetFileArrayList aHNetFile = new HNetFileArrayList();
    	ArrayList aFileInfo = new ArrayList();
    	ArrayList aFileID = new ArrayList();
    	aFileInfo.add(new FileTransInfo(1, formInfo.hsFormID));
    	fileInfoHolder.setValue(aFileInfo);
    	aFileID.add(formInfo.hsFormID);
    	if(tm.openFiles(aFileID, aHNetFile) == 0) {
	    	formStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
	    	formStub.OnBroadCastAddSancForm(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo, fileInfoHolder, aHNetFile);
    	}
    }
    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl] onAddSancForm is End rc=" + rc.getValue());
  }
  public void OnBroadCastAddSancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, ObjectHolder fielInfoHolder, HNetFileArrayList aHNetFile)
  {
	  int rc = 0;
	  if (logger.isDebugEnabled()) {
		  logger.debug("[FormCapiImpl] OnBroadCastAddSancForm is Start");
	  }
	  TManagerIF tm = null;
	  HNetTransport transport = getTransport();
	  tm = TManagerFactory.getInstance(1);
	  if (null != tm) {
		  // The receiving server takes the files described by the sender's FileTransInfo list,
		  // then reads the HNetFileArrayList data from its own transport input stream.
		  rc = tm.receiveFiles((ArrayList)fielInfoHolder.getValue(), aHNetFile);
		  aHNetFile.unmarshal(transport.getInputStream());
		  // The outcome is only logged. Nothing is written back to the server that broadcast the
		  // call.
		  if (0 == rc) {
			  FormCtrl formCtrl = new FormCtrl(tm);
			  rc = formCtrl.addFormInfo(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo);
			  if (0 == rc) {
				  rc = tm.exeTransaction();
				  if (0 != rc) {
					  EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[FormCapiImpl] OnBroadCastAddSancForm");
				  }
			  }
			  else {
				  EL.DisplayErrorCode(rc,"receiveFiles is failed", "[FormCapiImpl] OnBroadCastAddSancForm");
			  }
		  } else {
			  EL.DisplayErrorCode(rc,"receiveFiles is failed", "[FormCapiImpl] OnBroadCastAddSancForm");
		  }
	  }
	  else {
		  rc = 4006;
		  EL.DisplayErrorCode(rc, "get TManager is failed", "[FormCapiImpl] OnBroadCastAddSancForm");
	  }
	  if (logger.isDebugEnabled()) {
		  logger.debug("[FormCapiImpl] OnBroadCastAddSancForm is End rc=" + rc);
	  }
  }
  public void OnModifySancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, int nCount, ReturnCode rc)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl] onModifySancForm is Start hsUserID =" + hsUserID + " hsFormID = " + formInfo.hsFormID);
      logger.debug(" hsFldrID = " + hsFldrID + " nMsgVersion = " + formInfo.nMsgVersion + " szGroupName = " + formInfo.szGroupName + " szFormName = " + formInfo.szFormName + " szDescription = " + formInfo.szDescription + " hsDeptID = " + formInfo.hsDeptID + " nType1 = " + formInfo.nType1 + " nType2 = " + formInfo.nType2 + " nType3 = " + formInfo.nType3 + " nType4 = " + formInfo.nType4 + " hsEnforceFormID = " + formInfo.hsEnforceFormID + " hsAcceptFormID = " + formInfo.hsAcceptFormID + " hsAuditFormID = " + formInfo.hsAuditFormID + " hsAgreeFormID = " + formInfo.hsAgreeFormID + " nDisplayOrder = " + formInfo.nDisplayOrder);
    }

    HNetTransport trans = getTransport();

     TManagerIF tm = null;
     if ((tm =TManagerFactory.getInstance(1)) != null) {
       // Same flow as OnAddSancForm, but with transfer type 2 and modifyFormInfo. The reply code
       // is sent before any broadcast.
       rc.setValue(tm.receiveFiles(2, nCount, trans));
       if (0 == rc.getValue()) {
          FormCtrl formCtrl = new FormCtrl(tm);
          if (formInfo.nMsgVersion == 0) {
             formInfo.nMsgVersion = (int)new HDDate().getTime();
          }
          rc.setValue(formCtrl.modifyFormInfo(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo));
          if (0 != rc.getValue()) {
             logger.error("[FormCtrl] addFormInfo is failed rc=" + rc.getValue());
             EL.DisplayErrorCode(rc.getValue(), "addFormInfo is failed", "[FormCapiImpl] OnModifySancForm");
          }
       } else {
          logger.error("[FormCtrl] receiveFiles is failed rc=" + rc.getValue());
          EL.DisplayErrorCode(rc.getValue(), "receiveFiles is failed", "[FormCapiImpl] OnModifySancForm");
       }
    }
    else {
    	rc.setValue(4006);
        logger.error("[FormCapiTmpl] get TManager is failed");
        EL.DisplayErrorCode(4006, "get TManager is failed", "[FormCapiImpl] OnModifySancForm");
     }
     if (0 == rc.getValue())
     rc.setValue(tm.exeTransaction());
    trans.add(rc);
    try {
      trans.sendAll();
    } catch (HNetException e) {
      logger.warn("trans.sendAll error", e);
    }
    if ( (rc.getValue() == 0) && useMultiServer) {
    	FormCapiStub formStub = new FormCapiStub();
    	ObjectHolder fileInfoHolder = new ObjectHolder();
    	HNetFileArrayList aHNetFile = new HNetFileArrayList();
    	ArrayList aFileInfo = new ArrayList();
    	ArrayList aFileID = new ArrayList();
    	aFileInfo.add(new FileTransInfo(2, formInfo.hsFormID));
    	fileInfoHolder.setValue(aFileInfo);
    	aFileID.add(formInfo.hsFormID);
    	if(tm.openFiles(aFileID, aHNetFile) == 0) {
	    	formStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
	    	formStub.OnBroadCastModifySancForm(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo, fileInfoHolder, aHNetFile);
    	}else {
    		logger.error("[FormCapiTmpl] tm.openFiles is failed");
    		EL.DisplayErrorCode(1001, "tm.openFiles is failed", "[FormCapiImpl] OnModifySancForm");

    	}
    }
     if (logger.isDebugEnabled())
       logger.debug("[FormCapiImpl] onModifySancForm is End rc=" + rc.getValue());
  }

  public void OnBroadCastModifySancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, ObjectHolder fielInfoHolder, HNetFileArrayList aHNetFile)
  {
	  int rc = 0;
	  if (logger.isDebugEnabled()) {
		  logger.debug("[FormCapiImpl] OnBroadCastModifySancForm is Start");
	  }
	  HNetTransport trans = getTransport();

	  TManagerIF tm = null;
	  if ((tm =TManagerFactory.getInstance(1)) != null) {
		  rc = tm.receiveFiles((ArrayList)fielInfoHolder.getValue(), aHNetFile);
		  aHNetFile.unmarshal(trans.getInputStream());
		  if (0 == rc) {
			  FormCtrl formCtrl = new FormCtrl(tm);
			  rc = formCtrl.modifyFormInfo(hsFldrID, hsUserID, hsOwnerID, nApplID, formInfo);
			  if (0 != rc) {
				  logger.error("[FormCtrl] addFormInfo is failed rc=" + rc);
				  EL.DisplayErrorCode(rc, "addFormInfo is failed", "[FormCapiImpl] OnBroadCastModifySancForm");
			  }
		  } else {
			  logger.error("[FormCtrl] receiveFiles is failed rc=" + rc);
			  EL.DisplayErrorCode(rc, "receiveFiles is failed", "[FormCapiImpl] OnBroadCastModifySancForm");
		  }
	  }
	  else {
		  rc = 4006;
		  logger.error("[FormCapiTmpl] get TManager is failed");
		  EL.DisplayErrorCode(rc, "tm.openFiles is failed", "[FormCapiImpl] OnBroadCastModifySancForm");
	  }
	  // The modification is committed only on success. The final rc is logged and not returned to
	  // the broadcasting server.
	  if (0 == rc) {
		  rc = tm.exeTransaction();
	  }
	  if (logger.isDebugEnabled()) {
		  logger.debug("[FormCapiImpl] OnBroadCastModifySancForm is End rc=" + rc);
	  }
  }
  public void OnDeleteSancForm(HS_ID hsFldrID, HS_ID hsFormID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, ReturnCode rc)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl.OnDeleteSancForm] START, hsFldrID = " + hsFldrID + 
        ", hsFormID = " + hsFormID + ", hsUserID = " + hsUserID + ", hsOwnerID = " + hsOwnerID + ", nApplID = " + nApplID);
    }

    TManagerIF tm = null;
    if ((tm =TManagerFactory.getInstance(1)) != null) {
      FormCtrl formCtrl = new FormCtrl(tm);
      // Deletion needs no file transfer. deleteFormInfo stages the change, and exeTransaction
      // below commits it when the code is 0.
      rc.setValue(formCtrl.deleteFormInfo(hsFldrID, hsFormID, hsUserID, hsOwnerID, nApplID));
      if (0 != rc.getValue()) {
        EL.DisplayErrorCode(rc.getValue(), "onDeleteSancForm is failed", "[FormCapiImpl.OnDeleteSancForm]");
      }
    }
    else {
      rc.setValue(4006);
      EL.DisplayErrorCode(rc.getValue(), "get TManager is failed", "[FormCapiImpl.OnDeleteSancForm]");
    }

    if (0 == rc.getValue()) {
      rc.setValue(tm.exeTransaction());
    }
    // Only the server whose local id is 0 forwards the delete, so a server with any other id
    // deletes locally without forwarding. The same rc holder is passed to the stub call.
    if ((0 == rc.getValue()) && (0 == ConnectionSourceRepository.getLocalServerId()) && useMultiServer) {
      int ret = 0;
      FormCapiStub formStub = new FormCapiStub();
      formStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
      formStub.OnDeleteSancForm(hsFldrID, hsFormID, hsUserID, hsOwnerID, nApplID, rc);
    }
    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl.onDeleteSancForm] END, rc = " + rc.getValue());
  }

  public void OnFormMng(HS_ID hsFldrID, HS_ID hsNewFldrID, StringBuffer sbFormID, int nApplID, int recordMode, ReturnCode rc)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[FormCapiImpl] OnFormMng is Start hsFldrID = " + hsFldrID + 
        " hsFormID = " + sbFormID.toString());
    }

    TManagerIF tm = null;
    if ((tm =TManagerFactory.getInstance(1)) != null) {
      FormCtrl formCtrl = new FormCtrl(tm);
      // The form id list arrives as a StringBuffer and is passed to fldrMbrMng unchanged, along
      // with recordMode.
      rc.setValue(formCtrl.fldrMbrMng(hsFldrID, hsNewFldrID, sbFormID, nApplID, recordMode));
      if (0 != rc.getValue()) {
        logger.error("[FormCtrl] OnFormMng is failed rc=" + rc.getValue());
        EL.DisplayErrorCode(rc.getValue(), "OnFormMng is failed", "[FormCapiImpl] OnBroadCastModifySancForm");
      }
    }
    else {
       rc.setValue(4006);
       logger.error("[FormCapiTmpl] get TManager is failed");
       EL.DisplayErrorCode(rc.getValue(), "tm.openFiles is failed", "[FormCapiImpl] OnBroadCastModifySancForm");
    }
    if (0 == rc.getValue()) {
      rc.setValue(tm.exeTransaction());
    }
     // As with deletion, only server 0 with multi-server mode enabled forwards the same arguments
     // to the broadcast connection source.
     if ((rc.getValue() == 0) && ConnectionSourceRepository.getLocalServerId() == 0 && useMultiServer) {
       int ret = 0;
       FormCapiStub formStub = new FormCapiStub();
       formStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
       formStub.OnFormMng(hsFldrID, hsNewFldrID, sbFormID, nApplID, recordMode, rc);
     }
    if (logger.isDebugEnabled())
      logger.debug("[FormCapiImpl] OnFormMng is End rc=" + rc.getValue());
  }
}
