/*
 * Holds a folder's FldrInfo, a BaseAppFldrInfo that the constructor leaves null, and the total
 * page and document counts.
 */
package com.hs.gw.service.fldr.info;

import java.io.Serializable;

public class FldrHolder implements Serializable
{
	static final long serialVersionUID = 6005002000L;

	public FldrInfo fldrInfo = null;
	public BaseAppFldrInfo appFldrInfo = null;
	public int ulTotalPageCnt = 0;
	public int ulTotalDocCnt = 0;
	
	public FldrHolder()
	{
		this.fldrInfo = new FldrInfo();
		this.appFldrInfo = null;
	}
}
