/*
 * Contract for pack writers: a file directory path, packed XMLs and notify XMLs built from a
 * PackInfo.
 */
package com.hs.gw.xqueue;

import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.info.PackInfo;

public interface Pack
{
	public String getFileDirPath();

	public int makePackedXMLs(TManagerIF tm, PackInfo pi);
	public int makeNotifyXML(TManagerIF tm, PackInfo pi);
}
