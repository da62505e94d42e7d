package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.FormCapiIF;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Client stub for the form service. Each method sends one command to the server over an HNet
 * transport. Where the call has outputs, it reads the reply into the holder objects the caller
 * passed. Every call opens its own transport through createTransport and releases it in a finally
 * block on every path: early return, success or failure.
 */
public
class FormCapiStub extends com.hs.frmwk.hrmi.StubBase
                   implements FormCapiIF
{
    /**
     * <!-- OnGetSancFormVersion
     * 명칭:결재증여부및결재증폼버전구하기
     * 파라미터:
     * IntHolder nVersion						//출력	//결재증폼버전
     *                 							//1:결재폼
     *                 							//2:HS결재폼
     *                 							//3:HS결재폼v2
     * ShortHolder nCount						//출력	//결재증갯수
     * 리턴값:
     * 없음
     * -->
     */
    public void OnGetSancFormVersion
    (
        com.hs.frmwk.hnet.ReturnCode rc,		//출력
        com.hs.frmwk.hnet.IntHolder nVersion,	//출력	//결재증폼버전
												//1:결재폼
												//2:HS결재폼
												//3:HS결재폼v2
        com.hs.frmwk.hnet.ShortHolder nCount	//출력	//결재증갯수
    )
    {
        // The outer catch only rethrows, so it adds no handling of its own. Whatever the inner
        // catch does not take, and anything handleException throws, reaches the caller unchanged.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                // If the transport fails the server-mark check, the method returns without sending
                // anything and leaves rc, nVersion and nCount as the caller passed them. The
                // finally block still releases the transport.
                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                // This command carries no inputs, so only the command id goes out before sendAll.
                trans.setCommandId(4744);
				// Everything added before this call forms the request. Holders added after it are
				// for the reply.
				trans.sendAll(true);

                // Outputs are read only when the connection is via TCP. On any other connection
                // source the reply is never received, so rc, nVersion and nCount keep their old
                // values and must not be taken as results.
                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);
                    // Keep the reply holders in the order rc, nVersion, nCount, the same order as
                    // the parameters; the reply is read into the holders as they were added.
                    trans.add(nVersion);
                    trans.add(nCount);

                    // Call this only after all reply holders have been added, since it reads the
                    // reply into them.
                    trans.receiveAll();
                    // The returned list is not used; callers read results from the holders they
                    // passed in.
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                // Exceptions, including a NullPointerException from a null argument, go to
                // handleException instead of straight to the caller. Whether the caller learns of
                // the failure depends on that method.
                handleException(e);
            } finally
            {
                // This runs on every path, including the early return after a failed transport
                // check.
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

	/**
     * <!-- OnGetSancFormHeaderByName
     * 명칭:결재증구하기_formname으로
     * 파라미터:
     * StringBuffer sbFormName					//입력	//폼명
     * StringBuffer sbGroupName					//입력	//그룹명
     * com.hs.frmwk.hnet.ReturnCode retCode		//출력	//리턴처리코드
     * FormInfo form							//출력	//결재증
     * 리턴값:
     * 없음
     * -->
     */
    public void OnGetSancFormHeaderByName
    (
        StringBuffer sbFormName,				//입력	//폼명
        StringBuffer sbGroupName,				//입력	//그룹명
        com.hs.frmwk.hnet.ReturnCode retCode,	//출력	//리턴처리코드
        com.hs.gw.form.info.FormInfo form	//출력	//결재증
    )
    {
        // Same request and reply shape as OnGetSancFormVersion, with two string inputs and the
        // outputs retCode and form.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4746);
				// A null sbFormName or sbGroupName throws a NullPointerException here, before
				// anything is sent. handleException takes it and the transport is still released.
				// Both names are wrapped with the same width, 100.
				trans.add(new com.hs.frmwk.hnet.StringHolder(sbFormName.toString(),100));
				trans.add(new com.hs.frmwk.hnet.StringHolder(sbGroupName.toString(),100));
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(retCode);
                    // form is filled from the reply only over TCP; on other connections it keeps
                    // whatever the caller had set in it.
                    trans.add(form);

                    trans.receiveAll();
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

	/**
     * <!-- OnGetSancFormHeader
     * 명칭:결재증구하기(보기용)
     * 파라미터:
     * HS_ID hsFormID							//입력		//폼ID
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * FormInfo form							//출력	//결재증
     * 리턴값:
     * 없음
     * -->
     */
    public void OnGetSancFormHeader
    (
        com.hs.gw.common.HS_ID hsFormID	//입력		//폼ID
    )
    {
        OnGetSancFormHeader(hsFormID, new com.hs.frmwk.hnet.ReturnCode(3000), new FormInfo());
    }

    public void OnGetSancFormHeader
    (
        com.hs.gw.common.HS_ID hsFormID,	//입력		//폼ID
        com.hs.frmwk.hnet.ReturnCode rc,	//출력	//리턴처리코드
        com.hs.gw.form.info.FormInfo form	//출력	//결재증
    )
    {
        // The server writes the reply itself: the return code, then the form only when it is 0.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4748);
				// A single input follows the command id; the server side reads nothing else for
				// this command.
				trans.add(hsFormID);
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if (0 == rc.getValue())
                        form.unmarshal(is);
                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

	/**
     * <!-- OnGetSancFormHeaderList
     * 명칭:결재증리스트구하기
     * 파라미터:
     * HS_ID hsUserID							//입력	//작성자ID
     * HS_ID hsDeptID							//입력	//부서ID
     * HS_ID hsFolderID							//입력	//폴더ID
     * 											//예:경조사폴더, hsFolderID=me.applFolderId,
     * 											//나의결재함:boxId, 삭제함:drawId, 보관함:keepId 등등
     * int nApplID								//입력	//업무ID
     *                       					//HS_TOTAL:-1;
     *                       					//HS_DRAW=0;
     *                       					//HS_EXPN_DRAW=1;
     *                       					//HS_MAIL_DRAW=2;
     *                       					//HS_BOX=3;
     *                       					//HS_KEEP=4;
     *                       					//HS_TEMP=5;
     *                       					//HS_RECV=6;
     *                       					//HS_FINISH=7;
     *                       					//HS_APPL_FOLDER=8;
     *                       					//HS_ALLIANCE=9;
     *                       					//HS_PAPERLESS_DRAW=10;
     *                       					//HS_COOPERATION_DRAW=11;
     *                       					//HS_PROCEED=12;
     *                       					//HS_PREVIOUS=13;
     *                       					//HS_SEND_REF=14;
     * short uwFormType							//입력	//폼종류(-1 전체, 0 HSForm, 1 외부Form)
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * List formList							//출력	//결재증(FormInfo) 리스트
     * 리턴값:
     * 없음
     * -->
     */
    public void OnGetSancFormHeaderList
    (
        com.hs.gw.common.HS_ID hsUserID,	//입력	//작성자ID
        com.hs.gw.common.HS_ID hsDeptID,	//입력	//부서ID
        com.hs.gw.common.HS_ID hsFolderID,	//입력	//폴더ID
											//예:경조사폴더, hsFolderID=me.applFolderId,
											//나의결재함:boxId, 삭제함:drawId, 보관함:keepId 등등
        int nApplID,						//입력	//업무ID
											//HS_TOTAL:-1;
											//HS_DRAW=0;
											//HS_EXPN_DRAW=1;
											//HS_MAIL_DRAW=2;
											//HS_BOX=3;
											//HS_KEEP=4;
											//HS_TEMP=5;
											//HS_RECV=6;
											//HS_FINISH=7;
											//HS_APPL_FOLDER=8;
											//HS_ALLIANCE=9;
											//HS_PAPERLESS_DRAW=10;
											//HS_COOPERATION_DRAW=11;
											//HS_PROCEED=12;
											//HS_PREVIOUS=13;
											//HS_SEND_REF=14;
        short uwFormType					//입력	//폼종류(-1 전체, 0 HSForm, 1 외부Form)
    )
    {
        OnGetSancFormHeaderList(hsUserID, hsDeptID, hsFolderID, nApplID, uwFormType, new com.hs.frmwk.hnet.ReturnCode(3000), new ArrayList());
    }

    public void OnGetSancFormHeaderList
    (
        com.hs.gw.common.HS_ID hsUserID,	//입력	//작성자ID
        com.hs.gw.common.HS_ID hsDeptID,	//입력	//부서ID
        com.hs.gw.common.HS_ID hsFolderID,	//입력	//폴더ID
        int nApplID,						//입력	//업무ID
        short uwFormType,					//입력	//폼종류(-1 전체, 0 HSForm, 1 외부Form)
        com.hs.frmwk.hnet.ReturnCode rc,	//출력	//리턴처리코드
        List formList						//출력	//결재증(FormInfo) 리스트
    )
    {
        // The server writes the reply itself: the return code, then, only when it is 0, a short
        // count and that many forms, which are appended to formList.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4750);
				// Keep the inputs in the order user, department, folder, application id, form
				// type, which is also the parameter order.
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(hsFolderID);
				// The int and short are wrapped in holders because the transport takes holder
				// objects. Values are sent as given; codes outside the documented ones are not
				// rejected here.
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				trans.add(new com.hs.frmwk.hnet.ShortHolder(uwFormType));
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    InputStream is = trans.getInputStream();
                    rc.unmarshal(is);
                    if (0 == rc.getValue())
                    {
                        short count = MarshalUtils.unmarshalShort(is);
                        for (int i = 0; i < count; i++)
                        {
                            FormInfo form = new FormInfo();
                            form.unmarshal(is);
                            formList.add(form);
                        }
                    }
                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

	/**
     * <!-- OnGetSancFormBodyFile
     * 명칭:결재정보 HNetFile 구하기
     * 파라미터:
     * HS_ID hsFormID							//입력	//결재ID
     * HS_ID hsUserID							//입력	//uid
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴코드
     * HNetFile hnetFile						//출력	//hnetFile정보
     * 리턴값:
     * 없음
     * -->
     */
    public void OnGetSancFormBodyFile
    (
        com.hs.gw.common.HS_ID hsFormID,	//입력	//결재ID
        com.hs.gw.common.HS_ID hsUserID,	//입력	//uid
        com.hs.frmwk.hnet.ReturnCode rc,	//출력	//리턴코드
        com.hs.frmwk.hnet.HNetFile hnetFile	//출력	//hnetFile정보
    )
    {
        // Two ids go out. rc and hnetFile are outputs, filled only over TCP.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4751);
				trans.add(hsFormID);
				trans.add(hsUserID);
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);
                    // hnetFile follows rc in the reply; keep that order.
                    trans.add(hnetFile);

                    trans.receiveAll();
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

	/**
     * <!-- OnAddSancForm
     * 명칭:결재증저장하기(Service Client-Server)
     * 파라미터:
     * HS_ID hsFldrID							//입력	//작성자folderId
     * HS_ID hsUserID					    	//입력	//작성자-uid
     * HS_ID hsOwnerID                            //입력   //업무Owner
     * int nApplID								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * FormInfo form					//입력	//결재증
     * int nBatch								//입력	//파일수(the server reads this int as the file count)
     * ArrayList ids							//입력	//파일ID(String) 리스트
     * ArrayList files							//입력	//파일경로(String) 리스트
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * 리턴값:
     * 없음
     * -->
     */
    public void OnAddSancForm
    (
        HS_ID hsFldrID,								//입력	//작성자folderId
        HS_ID hsUserID,						 		//입력	//작성자-uid
        HS_ID hsOwnerID,                            //입력   //업무Owner
        int nApplID,								//입력	//업무ID
													//HS_TOTAL:-1;
													//HS_DRAW=0;
													//HS_EXPN_DRAW=1;
													//HS_MAIL_DRAW=2;
													//HS_BOX=3;
													//HS_KEEP=4;
													//HS_TEMP=5;
													//HS_RECV=6;
													//HS_FINISH=7;
													//HS_APPL_FOLDER=8;
													//HS_ALLIANCE=9;
													//HS_PAPERLESS_DRAW=10;
													//HS_COOPERATION_DRAW=11;
													//HS_PROCEED=12;
													//HS_PREVIOUS=13;
													//HS_SEND_REF=14;
        FormInfo form,				//입력	//결재증
        int nBatch,								//입력	//파일수: the number of file ids and files that follow (the server reads it as the file count)
        ArrayList ids,							//입력	//파일ID (String, one a file, e.g. form.hsFormID.toString() for the body)
        ArrayList files,						//입력	//파일경로 (String, in the order of ids)
        com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
    )
    {
        // Saves a form and waits for rc. The broadcast variant, OnBroadCastAddSancForm, sends the
        // same leading inputs but reads no reply.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4717);
				trans.add(hsFldrID);
				trans.add(hsUserID);
				trans.add(hsOwnerID);
				// nApplID is sent between hsOwnerID and form, and nBatch after form; the modify
				// call uses the same order.
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				trans.add(form);
				// nBatch is the file count: the server then reads that many file ids and files.
				trans.add(new com.hs.frmwk.hnet.IntHolder(nBatch));
				Iterator iter = ids.iterator();
				while (iter.hasNext())
					trans.add(new HS_ID((String) iter.next()));
				iter = files.iterator();
				while (iter.hasNext())
					trans.add(new HNetFile(new HNetFileStoreToFile(new File((String) iter.next()))));
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);

                    trans.receiveAll();
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

    /**
     * The form without files: the file count sent is 0, so the server reads no file ids and no
     * files (nBatch is not a value the server reads).
     */
    public void OnAddSancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo form, int nBatch, com.hs.frmwk.hnet.ReturnCode rc)
    {
        OnAddSancForm(hsFldrID, hsUserID, hsOwnerID, nApplID, form, 0, new ArrayList(), new ArrayList(), rc);
    }

	/**
     * <!-- OnBroadCastAddSancForm
     * 명칭:결재증저장하기(Service Client간 Broad Cast)
     * 파라미터:
     * HS_ID hsFldrID							//입력	//작성자folderId
     * HS_ID hsUserID					    	//입력	//작성자-uid
     * HS_ID hsOwnerID                            //입력   //업무Owner
     * int nApplID								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * FormInfo form					//입력	//결재증
     * ObjectHolder hnetFileListHolder			//입력	//결재정보파일리스트
     * HNetFileArrayList aHSFormAddFiles		//입력	//신규생성시 HNetFile배열List
     * 리턴값:
     * 없음
     * -->
     */
    public void OnBroadCastAddSancForm
    (
        HS_ID hsFldrID,								//입력	//작성자folderId
        HS_ID hsUserID,						 		//입력	//작성자-uid
        HS_ID hsOwnerID,                            //입력   //업무Owner
        int nApplID,								//입력	//업무ID
													//HS_TOTAL:-1;
													//HS_DRAW=0;
													//HS_EXPN_DRAW=1;
													//HS_MAIL_DRAW=2;
													//HS_BOX=3;
													//HS_KEEP=4;
													//HS_TEMP=5;
													//HS_RECV=6;
													//HS_FINISH=7;
													//HS_APPL_FOLDER=8;
													//HS_ALLIANCE=9;
													//HS_PAPERLESS_DRAW=10;
													//HS_COOPERATION_DRAW=11;
													//HS_PROCEED=12;
													//HS_PREVIOUS=13;
													//HS_SEND_REF=14;
        FormInfo form, 								//입력	//결재증
        ObjectHolder hnetFileListHolder,			//입력	//결재정보파일리스트
        HNetFileArrayList aHSFormAddFiles			//입력	//신규생성시 HNetFile배열List

    )
    {
        // Request-only. After form, this sends the file list holder and the list of added files in
        // place of nBatch. No rc is read, so a failure shows only through handleException.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4718);
				trans.add(hsFldrID);
				trans.add(hsUserID);
				trans.add(hsOwnerID);
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				trans.add(form);
				// hnetFileListHolder must stay before aHSFormAddFiles, matching the parameter
				// order.
				trans.add(hnetFileListHolder);
				trans.add(aHSFormAddFiles);
				trans.sendAll(true);
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }
	/**
     * <!-- OnModifySancForm
     * 명칭:결재증수정하기
     * 파라미터:
     * com.hs.gw.common.HS_ID hsFldrID	//입력	//수정자folderId
     * com.hs.gw.common.HS_ID hsUserID    //입력  //수정자-uid
     * com.hs.gw.common.HS_ID hsOwnerID   //입력  //업무Owner
     * int nApplID								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * com.hs.gw.form.info.FormInfo form   		//입력	//결재증
     * int nBatch            					//입력  //파일수(the server reads this int as the file count)
     * ArrayList ids							//입력	//파일ID(String) 리스트
     * ArrayList files							//입력	//파일경로(String) 리스트
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * 리턴값:
     * 없음
     * -->
     */
    public void OnModifySancForm
    (
        HS_ID hsFldrID,					//입력	//수정자folderId
        HS_ID hsUserID,                    //입력  //수정자-uid
        HS_ID hsOwnerID,                   //입력  //업무Owner
        int nApplID,						//입력	//업무ID
        //HS_TOTAL:-1;
        //HS_DRAW=0;
        //HS_EXPN_DRAW=1;
        //HS_MAIL_DRAW=2;
        //HS_BOX=3;
        //HS_KEEP=4;
        //HS_TEMP=5;
        //HS_RECV=6;
        //HS_FINISH=7;
        //HS_APPL_FOLDER=8;
        //HS_ALLIANCE=9;
        //HS_PAPERLESS_DRAW=10;
        //HS_COOPERATION_DRAW=11;
        //HS_PROCEED=12;
        //HS_PREVIOUS=13;
        //HS_SEND_REF=14;
        FormInfo form,		//입력	//결재증
        int nBatch,								//입력	//파일수: the number of file ids and files that follow (the server reads it as the file count)
        ArrayList ids,							//입력	//파일ID (String, one a file, e.g. form.hsFormID.toString() for the body)
        ArrayList files,						//입력	//파일경로 (String, in the order of ids)
        com.hs.frmwk.hnet.ReturnCode rc     //출력  //리턴처리값
    )
    {
        // Same inputs, in the same order, as OnAddSancForm but under its own command id, with rc
        // as the only output.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4731);
                trans.add(hsFldrID);
                trans.add(hsUserID);
                trans.add(hsOwnerID);
                trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
                trans.add(form);
                // nBatch is the file count, then the file ids and the files, as in OnAddSancForm.
                trans.add(new com.hs.frmwk.hnet.IntHolder(nBatch));
                Iterator iter = ids.iterator();
                while (iter.hasNext())
                    trans.add(new HS_ID((String) iter.next()));
                iter = files.iterator();
                while (iter.hasNext())
                    trans.add(new HNetFile(new HNetFileStoreToFile(new File((String) iter.next()))));
                trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);

                    trans.receiveAll();
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }

    /**
     * The form without files: the file count sent is 0, so the server reads no file ids and no
     * files (nBatch is not a value the server reads).
     */
    public void OnModifySancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo form, int nBatch, com.hs.frmwk.hnet.ReturnCode rc)
    {
        OnModifySancForm(hsFldrID, hsUserID, hsOwnerID, nApplID, form, 0, new ArrayList(), new ArrayList(), rc);
    }

    /**
     * <!-- OnBroadCastModifySancForm
     * 명칭:결재증수정하기(Broad Cast)
     * 파라미터:
     * HS_ID hsFldrID							//입력	//수정자folderId
     * HS_ID hsUserID						  	//입력  //수정자-uid
     * HS_ID hsOwnerID                            //입력  //업무Owner
     * int nApplID								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * FormInfo form						 	//입력	//결재증
     * ObjectHolder hnetFileListHolder			//입력	//결재정보파일리스트
     * HNetFileArrayList aHSFormAddFiles		//입력	//신규생성시 HNetFile배열List
     * 리턴값:
     * 없음
     * -->
     */
    public void OnBroadCastModifySancForm
    (
        HS_ID hsFldrID,								//입력	//수정자folderId
        HS_ID hsUserID,								//입력  //수정자-uid
        HS_ID hsOwnerID,                            //입력  //업무Owner
        int nApplID,								//입력	//업무ID
													//HS_TOTAL:-1;
													//HS_DRAW=0;
													//HS_EXPN_DRAW=1;
													//HS_MAIL_DRAW=2;
													//HS_BOX=3;
													//HS_KEEP=4;
													//HS_TEMP=5;
													//HS_RECV=6;
													//HS_FINISH=7;
													//HS_APPL_FOLDER=8;
													//HS_ALLIANCE=9;
													//HS_PAPERLESS_DRAW=10;
													//HS_COOPERATION_DRAW=11;
													//HS_PROCEED=12;
													//HS_PREVIOUS=13;
													//HS_SEND_REF=14;
        FormInfo form,			 					//입력	//결재증
        ObjectHolder hnetFileListHolder,			//입력	//결재정보파일리스트
        HNetFileArrayList aHSFormAddFiles			//입력	//신규생성시 HNetFile배열List
    )
    {
        // Broadcast counterpart of OnModifySancForm. It sends the same inputs as
        // OnBroadCastAddSancForm and reads no reply, even over TCP.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4732);
				trans.add(hsFldrID);
				trans.add(hsUserID);
				trans.add(hsOwnerID);
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				trans.add(form);
				trans.add(hnetFileListHolder);
				trans.add(aHSFormAddFiles);
				trans.sendAll(true);

            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }
	/**
     * <!-- OnDeleteSancForm
     * 명칭:결재증삭제하기
     * 파라미터:
     * com.hs.gw.common.HS_ID hsFldrID	//입력	//삭제자folderId
     * com.hs.gw.common.HS_ID hsFormID	//입력	//삭제자formId
     * com.hs.gw.common.HS_ID hsUserID	//입력	//삭제자연결id
     * com.hs.gw.common.HS_ID hsOwnerID   //입력	//업무Owner
     * int nApplID								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * 리턴값:
     * 없음
     * -->
     */
    public void OnDeleteSancForm
    (
        HS_ID hsFldrID,		//입력	//삭제자folderId
        HS_ID hsFormID,		//입력	//삭제자formId
        HS_ID hsUserID,		//입력	//삭제자연결id
        HS_ID hsOwnerID,	//입력	//업무Owner
        int nApplID,		//입력	//업무ID
//HS_TOTAL:-1;
//HS_DRAW=0;
//HS_EXPN_DRAW=1;
//HS_MAIL_DRAW=2;
//HS_BOX=3;
//HS_KEEP=4;
//HS_TEMP=5;
//HS_RECV=6;
//HS_FINISH=7;
//HS_APPL_FOLDER=8;
//HS_ALLIANCE=9;
//HS_PAPERLESS_DRAW=10;
//HS_COOPERATION_DRAW=11;
//HS_PROCEED=12;
//HS_PREVIOUS=13;
//HS_SEND_REF=14;
        com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
    )
    {
        // Deletes a form and waits for rc over TCP. Unlike the add and modify calls, it sends no
        // form object.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4712);
				trans.add(hsFldrID);
				// hsFormID goes second, between the folder id and the user id. This differs from
				// the parameter order of the other calls, so keep it as is.
				trans.add(hsFormID);
				trans.add(hsUserID);
				trans.add(hsOwnerID);
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);

                    trans.receiveAll();
                    trans.getParamList();
                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }
	/**
     * <!-- OnFormMng
     * 명칭:폼 이동 및 연결정보 폼아이디 재생성
     * 파라미터:
     * com.hs.gw.common.HS_ID hsFldrID	//입력	//삭제자folderId
     * com.hs.gw.common.HS_ID hsNewFldrID //입력	//삭제자folderId
     * java.lang.StringBuffer sbFormID			//입력	//HS_SANC_FSIT연결정보
     * int nApplId								//입력	//업무ID
     * 											//HS_TOTAL:-1;
     * 											//HS_DRAW=0;
     * 											//HS_EXPN_DRAW=1;
     * 											//HS_MAIL_DRAW=2;
     * 											//HS_BOX=3;
     * 											//HS_KEEP=4;
     * 											//HS_TEMP=5;
     * 											//HS_RECV=6;
     * 											//HS_FINISH=7;
     * 											//HS_APPL_FOLDER=8;
     * 											//HS_ALLIANCE=9;
     * 											//HS_PAPERLESS_DRAW=10;
     * 											//HS_COOPERATION_DRAW=11;
     * 											//HS_PROCEED=12;
     * 											//HS_PREVIOUS=13;
     * 											//HS_SEND_REF=14;
     * int recordMode							//입력	//작업모드
     * 											//C:1
     * 											//U:2
     * 											//D:3
     * 											//CRYPT:4
     * 											//EXTRYPT:5
     * 											//BACKUP:6
     * 											//TEMP:7
     * com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
     * 리턴값:
     * 없음
     * -->
     */
    public void OnFormMng
    (
        HS_ID hsFldrID,//입력	//삭제자folderId
        HS_ID hsNewFldrID,//입력	//삭제자folderId
        StringBuffer sbFormID,//입력	//HS_SANC_FSIT연결정보
        int nApplID,//입력	//업무ID
		//HS_TOTAL:-1;
		//HS_DRAW=0;
		//HS_EXPN_DRAW=1;
		//HS_MAIL_DRAW=2;
		//HS_BOX=3;
		//HS_KEEP=4;
		//HS_TEMP=5;
		//HS_RECV=6;
		//HS_FINISH=7;
		//HS_APPL_FOLDER=8;
		//HS_ALLIANCE=9;
		//HS_PAPERLESS_DRAW=10;
		//HS_COOPERATION_DRAW=11;
		//HS_PROCEED=12;
		//HS_PREVIOUS=13;
		//HS_SEND_REF=14;
        int recordMode,//입력	//작업모드
						//C:1
						//U:2
						//D:3
						//CRYPT:4
						//EXTRYPT:5
						//BACKUP:6
						//TEMP:7
        com.hs.frmwk.hnet.ReturnCode rc			//출력	//리턴처리코드
    )
    {
        // Sends two folder ids, a form id string, the application id and a record mode, and reads
        // rc back over TCP.
        try
        {
            com.hs.frmwk.hnet.transport.HNetTransport trans = null;

            try
            {
                trans = createTransport();

                if (isValidTransport(trans,ServerConstants.VALID_SERVER_MARKS) == false)
                {
                    return;
                }

                trans.setCommandId(4713);
				trans.add(hsFldrID);
				trans.add(hsNewFldrID);
				// A null sbFormID throws a NullPointerException here, before anything is sent. It
				// is wrapped with the width 512, not the 100 used for names in
				// OnGetSancFormHeaderByName.
				trans.add(new com.hs.frmwk.hnet.StringHolder(sbFormID.toString(),512));
				trans.add(new com.hs.frmwk.hnet.IntHolder(nApplID));
				// recordMode is sent unchecked; values outside the documented modes are not
				// rejected here.
				trans.add(new com.hs.frmwk.hnet.IntHolder(recordMode));
				trans.sendAll(true);

                if (getConnectionSource().isViaTcp())
                {
                    //Out
                    trans.add(rc);

                    trans.receiveAll();
                    trans.getParamList();

                }
            }catch (java.lang.Exception e)
            {
                handleException(e);
            } finally
            {
                releaseTransport();
            }


        }catch (Throwable exception)
        {
            throw exception;
        }
    }	
}
