package com.hs.gw.cabinet.bizunit.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

/**
 * 업무단위 (일괄) 로딩 정보: 업로드된 파일명, 처리과, 연도. ObjectHolder 로 전달된다.
 */
public class BizUnitLoadMetaInfo implements Serializable
{
	/**
	 * Changing this value makes instances serialized with it unreadable.
	 */
	static final long serialVersionUID = 6005002000L;

	/** 로딩 디렉토리 (BizUnitUtil.getFilePathToLoad) 안의 파일명 */
	public String	szFileName	= "";
	public HS_ID	hsProcDeptID	= new HS_ID();
	public String	szYear		= "";
}
