/*
 * Loader that keeps every step of MoveOrgLoaderIF unchanged.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.gw.multiserver.info.MoveOrgMetaInfo;

public class MoveOrgDefaultLoader extends MoveOrgLoaderIF {
	public MoveOrgDefaultLoader(MoveOrgMetaInfo mInfo) {
		super(mInfo);
	}
}
