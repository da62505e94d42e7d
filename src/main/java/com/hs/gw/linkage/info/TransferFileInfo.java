package com.hs.gw.linkage.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;

/**
 * 이관 대상 원문 파일 한 건 (AnsiDocFindDAO.getDocMbrListByFldrID).
 */
public class TransferFileInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public HS_ID  hsDocID;     // 원문 ID
	public String szFileName;
	public int    nFileSize;
	public HS_ID  hsApprID;    // 문서(결재) ID
	public int    nSeq;
	public String szDocName;
	public HDDate tEntryDate;

	public TransferFileInfo(HS_ID hsDocID, String szFileName, int nFileSize, HS_ID hsApprID, int nSeq,
			String szDocName, HDDate tEntryDate)
	{
		// Arguments are stored as given, so HS_ID and HDDate objects are shared with the caller,
		// not copied.
		this.hsDocID    = hsDocID;
		this.szFileName = szFileName;
		this.nFileSize  = nFileSize;
		this.hsApprID   = hsApprID;
		this.nSeq       = nSeq;
		this.szDocName  = szDocName;
		this.tEntryDate = tEntryDate;
	}
}
