// Stand-in for the absent framework's list item factory: creates each element a list unmarshals.
package com.hs.frmwk.hnet;

public interface HNetMarshalFactory {
	HNetMarshal getInstance();
}
