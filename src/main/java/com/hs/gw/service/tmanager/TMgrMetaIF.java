/*
 * Defines one operation that implementations run with a TManagerIF and Notify, returning an int.
 */
package com.hs.gw.service.tmanager;

import com.hs.gw.service.notify.ctrl.Notify;

public interface TMgrMetaIF {
	
	public int execute(TManagerIF tm, Notify notify);
}
