/*
 * Chooses a Pack implementation from a send method, falling back to the draft source when the send
 * method matches none. A profile flag chooses EducationPack over OfficePack for the office cases.
 */
package com.hs.gw.xqueue;

import com.hs.gw.common.InitProperty;

import org.apache.log4j.Logger;

public class PackFactory
{
	static Logger logger = Logger.getLogger( PackFactory.class );

	private PackFactory()
	{
	}
	
	/**
	 * @return Always null.
	 */
	public static Pack getInstance()
	{
		return null;
	}

	/**
	 * Returns null for any send method other than 49 or 51, which tells the public overload to try
	 * the draft source.
	 */
	private static Pack getInstance(byte sendmethod) {
		switch (sendmethod) {
		case 49:
			if (isEducationSite()) {
				return new EducationPack();
			}
			else {
				return new OfficePack();
			}
        case 51:
			return new LDAPPack();
		}
		return null;
	}

	// 이 옵션이 true 일 때 변경된 파일 네이밍 규칙(EducationPack)이 적용된다.
	private static boolean isEducationSite()
	{
		// Reads the profile flag, defaulting to false when it is not set.
		return InitProperty.getProfileBool("Sanction", "UseRelayFileNameFormat", false);
	}

    public static Pack getInstance(byte sendmethod, byte draftsrc)
	{
		if (logger.isDebugEnabled()) 
			logger.debug( 
				"[PackFactory.getInstance] draftsrc:" + draftsrc + ", sendmethod:" + sendmethod );

		// The send method takes precedence: for example, send method 51 with draft source 53
		// yields LDAPPack, and the draft source is ignored.
		Pack pack = getInstance(sendmethod);
		if (null == pack) {
			switch (draftsrc) {
			case 50:
				return new LDAPPack();
			case 53:
				if (isEducationSite()) {
					return new EducationPack();
				}
                    else {
                        return new OfficePack();
			}
        default:
				// When neither value matches, an error is logged and null is returned.
				logger.error("[PackFactory.getInstance] incorrect type. draftsrc:" + draftsrc +
								", sendmethod:" + sendmethod);
            }
			return null;
        }
		return pack;
	}

}
