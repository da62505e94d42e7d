// Stand-in for the absent framework's HNetFileStoreToIfxBlob: an Informix BLOB store; the Informix driver's
// IfxBblob is a java.sql.Blob, so it is read and written exactly like the Oracle one.
package com.hs.frmwk.hnet.store;

public class HNetFileStoreToIfxBlob extends HNetFileStoreToOracleBlob {
	public HNetFileStoreToIfxBlob() {
	}
}
