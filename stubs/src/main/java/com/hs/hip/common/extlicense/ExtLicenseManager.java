// Stand-in for the absent com.hs.hip.common.extlicense.ExtLicenseManager: there is no licence
// reader here, so every licence file is refused and no licence names are given.
package com.hs.hip.common.extlicense;

import java.util.ArrayList;

public class ExtLicenseManager {
	public boolean readExtLicense(String path) {
		return false;
	}

	public ArrayList getLicenseInfo() {
		return new ArrayList();
	}
}
