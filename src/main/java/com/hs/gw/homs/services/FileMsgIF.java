/*
 * Two void calls take file IDs and fill a caller-supplied ReturnCode and file result instead of
 * returning values.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface FileMsgIF {
	
	public void openFile( HS_ID hsFileID, ReturnCode retCode, HNetFile file );
	public void openFiles( ObjectHolder ohFileIDArray, ReturnCode retCode, HNetFileArrayList files );
	
}
