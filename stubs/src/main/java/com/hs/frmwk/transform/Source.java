// Stand-in for the absent framework's com.hs.frmwk.transform.Source: a transformation input; it is a
// javax.xml.transform.Source so Transformer hands it on to the JDK as it is.
package com.hs.frmwk.transform;

public interface Source extends javax.xml.transform.Source {
}
