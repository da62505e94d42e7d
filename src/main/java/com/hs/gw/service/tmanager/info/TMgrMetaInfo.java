package com.hs.gw.service.tmanager.info;

import java.io.Serializable;

/**
 * 무선GW 서비스 - 파일전송 중 메타정보 전송을 위한 메타정보
 * 
 */
public class TMgrMetaInfo implements Serializable
{
	/**
	 * Fixed serial version. Changing it stops instances that were serialized with this value from
	 * being read back.
	 */
	static final long serialVersionUID = 6005002000L;

	// 파라메터 메타정보 ID
	int nMetaInfoID;

	int nSvrID;

	// 서버정보
	Object obj;

	/**
	 * @param nMetaInfoID
	 * @param nSvrID
	 * @param obj
	 */
	public TMgrMetaInfo(int nMetaInfoID, int nSvrID, Object obj)
	{
		super();
		this.nMetaInfoID = nMetaInfoID;
		this.nSvrID = nSvrID;
		this.obj = obj;
	}

	/**
	 * @return Returns the nMetaInfoID.
	 */
	public int getMetaInfoID()
	{
		return nMetaInfoID;
	}

	/**
	 * @return Returns the nSvrID.
	 */
	public int getSvrID()
	{
		return nSvrID;
	}

	/**
	 * @return Returns the obj.
	 */
	public Object getObject()
	{
		return obj;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof TMgrMetaInfo))
			return false;

		final TMgrMetaInfo tMgrMetaInfo = (TMgrMetaInfo)o;

		if (nMetaInfoID != tMgrMetaInfo.nMetaInfoID)
			return false;
		if (nSvrID != tMgrMetaInfo.nSvrID)
			return false;
		// Null-safe: two null objects are equal, while a null and a non-null object are not.
		if (obj != null ? !obj.equals(tMgrMetaInfo.obj) : tMgrMetaInfo.obj != null)
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Uses the same three fields as equals, so equal instances hash equally as long as obj's
		// own equals and hashCode agree.
		int result;
		result = nMetaInfoID;
		result = 29 * result + nSvrID;
		result = 29 * result + (obj != null ? obj.hashCode() : 0);
		return result;
	}

}
