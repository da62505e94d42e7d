/*
 * Serializable pair of a file action code and a file ID, wrapped in a new HS_ID.
 */
package com.hs.gw.service.tmanager.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

public class FileTransInfo implements Serializable {
  static final long serialVersionUID = 6005002000L;
  public int nFileAction;	// 정의가 필요.
  public HS_ID hsFileID;
		
  public FileTransInfo( int nFileAction0, HS_ID hsFileID0 ) {
    nFileAction = nFileAction0;
    hsFileID = new HS_ID( hsFileID0 );
  }
}
