/*
 * Serializable holder for a single flag, cSendSMSMsg, defaulting to character '0'.
 */
package com.hs.gw.appr.info;

import java.io.Serializable;

public class SupplementaryInfo implements Serializable
{
	static final long serialVersionUID = 6005002000L;

	public byte cSendSMSMsg = '0'; // SMS 통보여부 

}
