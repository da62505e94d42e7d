package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;

/**
 * 结裁书式Service C/API
 */
public interface FormCapiIF {

	/**
	 * The version and a count come back in two holders of different widths, int and short.
	 */
	public void OnGetSancFormVersion(ReturnCode retCode, IntHolder version, ShortHolder shCount);

	// 查询结裁书式备注信息
	public void OnGetSancFormHeaderList(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, int nApplID, short uwFormType);

	// 书式名称查询书式信息
	public void OnGetSancFormHeaderByName(StringBuffer formName, StringBuffer groupName, ReturnCode retCode, FormInfo formInfo);

	// 查看结裁书式备注信息
	public void OnGetSancFormHeader(HS_ID hsID);

	// 文件转送功能
	public void OnGetSancFormBodyFile(HS_ID hsID, HS_ID userID, ReturnCode retCode, HNetFile file);

	// 添加书式
	public void OnAddSancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, int nCount, ReturnCode retCode);

	/**
	 * Broadcast variant with no ReturnCode; the form travels with its files and holders.
	 */
	public void OnBroadCastAddSancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo forminfo, ObjectHolder objHolders, HNetFileArrayList files);

	// 更新书式
	public void OnModifySancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo, int nCount, ReturnCode retCode);

	public void OnBroadCastModifySancForm(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo forminfo, ObjectHolder objHolders, HNetFileArrayList files);

	/**
	 * Takes both hsFormID and hsOwnerID; they share a type, so a swap compiles.
	 */
	public void OnDeleteSancForm(HS_ID hsFldrID, HS_ID hsFormID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, ReturnCode retCode);

	// Admin画面书式查询
	public void OnFormMng(HS_ID hsFldrID, HS_ID hsNewFldrID, StringBuffer sbFormID, int nApplID, int recordMode, ReturnCode retCode);
}
