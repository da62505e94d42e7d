/*
 * Maps mInfo.nMoveMode to a loader: folder transfer gets MoveFldrTransLoader, while user-multi,
 * dept-multi and apply modes get MoveOrgDefaultLoader. The invalid and both single modes return
 * null, as does any unlisted value, since there is no default case, so a caller must check for
 * null before calling proc.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;

public class MoveOrgLoaderFactory implements MoveOrgLoaderConst {
	public static MoveOrgLoaderIF getLoader(MoveOrgMetaInfo mInfo) {
		MoveOrgLoaderIF loader = null;

		switch(mInfo.nMoveMode) {
		case MVORG_MODE_INVALIDMODE:
			break;

			// APPR
		case MVORG_MODE_FLDRTRANS:
			loader = new MoveFldrTransLoader(mInfo);
			break;

			// USER
		case MVORG_MODE_USER_MULTI:
			loader = new MoveOrgDefaultLoader(mInfo);
			break;

		case MVORG_MODE_USER_SINGLE:
			break;

			// DEPT
		case MVORG_MODE_DEPT_MULTI:
			loader = new MoveOrgDefaultLoader(mInfo);
			break;

		case MVORG_MODE_DEPT_SINGLE:
			break;

			// APPLY
		case MVORG_MODE_APPLY_RS:
			loader = new MoveOrgDefaultLoader(mInfo);
			break;
		}

		return loader;
	}
}
