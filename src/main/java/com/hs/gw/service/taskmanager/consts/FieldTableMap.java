/*
 * Holds the static table that FieldTableInner reads. apprTypeTable maps method keys from
 * MethodConst, boxed as Integers, to arrays of field codes. It is filled once, when the class is
 * initialized, and each array keeps its listed order.
 */
package com.hs.gw.service.taskmanager.consts;

import com.hs.gw.appr.consts.ApprConst;

import java.util.HashMap;

public class FieldTableMap implements MethodConst, ApprConst
{

	public static HashMap apprTypeTable = new HashMap();

	static {

		apprTypeTable.put(
			new Integer(APPRLINE_TYPEOVERLAP_SIGNER),
			new int[] {4097,
			           4224,
			           4099,
			           4160
			}
		);
		
		apprTypeTable.put(
			new Integer(APPRLINE_TYPEEXIST_APPRING),
			new int[] {4098,
					   4128,
					   4128,
					   4129,
					   4104,
					   8193,
					   8194,
					   8196,
					   8200,
					   8208,
					   8209,
					   8210,
					   8212,
					   8224,
					   11008,
					   8256
			}
		);

	}

}
