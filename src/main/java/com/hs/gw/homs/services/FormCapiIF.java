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
	 * The version comes back split over two holders of different widths, int and short.
	 */
	public void OnGetSancFormVersion(ReturnCode retCode, IntHolder version, ShortHolder subversion);

	// 查询结裁书式备注信息
	public void OnGetSancFormHeaderList(HS_ID deptID, HS_ID userID, HS_ID entityID, int index, short version);

	// 书式名称查询书式信息
	public void OnGetSancFormHeaderByName(StringBuffer version, StringBuffer subversion, ReturnCode retCode, FormInfo formInfo);

	// 查看结裁书式备注信息
	public void OnGetSancFormHeader(HS_ID srcServerID);

	// 文件转送功能
	public void OnGetSancFormBodyFile(HS_ID deptID, HS_ID userID, ReturnCode retCode, HNetFile file);

	// 添加书式
	public void OnAddSancForm(HS_ID srcUserID, HS_ID srcDeptID, HS_ID docID, int flag, FormInfo formInfo, int code, ReturnCode retCode);

	/**
	 * Broadcast variant with no ReturnCode; the form travels with its files and holders.
	 */
	public void OnBroadCastAddSancForm(HS_ID userID, HS_ID srcOrgID, HS_ID dstOrgID, int type, FormInfo forminfo, ObjectHolder objHolders, HNetFileArrayList files);

	// 更新书式
	public void OnModifySancForm(HS_ID srcUserID, HS_ID srcDeptID, HS_ID docID, int flag, FormInfo formInfo, int code, ReturnCode retCode);

	public void OnBroadCastModifySancForm(HS_ID userID, HS_ID srcOrgID, HS_ID dstOrgID, int type, FormInfo forminfo, ObjectHolder objHolders, HNetFileArrayList files);

	/**
	 * Takes both srcDeptID and deptID; they share a type, so a swap compiles.
	 */
	public void OnDeleteSancForm(HS_ID srcUserID, HS_ID srcDeptID, HS_ID docID, HS_ID deptID, int code, ReturnCode retCode);

	// Admin画面书式查询
	public void OnFormMng(HS_ID deptID, HS_ID srcServerID, StringBuffer name, int index, int count, ReturnCode retCode);
}
