// Stand-in for the absent framework's com.hs.frmwk.transform.Result: a transformation output; it is a
// javax.xml.transform.Result so Transformer hands it on to the JDK as it is.
package com.hs.frmwk.transform;

public interface Result extends javax.xml.transform.Result {
}
