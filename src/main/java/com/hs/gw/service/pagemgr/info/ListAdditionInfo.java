/*
 * Serializable holder for one extra string column, which starts empty rather than null.
 */
package com.hs.gw.service.pagemgr.info;

import java.io.Serializable;

public class ListAdditionInfo  implements Serializable
{
	public String szField1;
	
	public ListAdditionInfo()
	{
		szField1 = "";
	}
}
