/*
 * Declares a serializable command whose execute returns a value, with separate result evaluation.
 */
package com.hs.gw.service.command;

import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;

public interface ReturnableCommand extends Serializable {
	public Object execute(TManagerIF tm) ;
	public void evaluateResult(TManagerIF tm);
}
