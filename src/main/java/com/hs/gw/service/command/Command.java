package com.hs.gw.service.command;

import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;

/**
*
* <code>Command</code>
* 
* <p>
* <b>Description:</b> <br>
* Command pattern 이 구현된 인터페이스이다. TManagerIF 를 파라미터로 받아 명령이 실행된다
*/
public interface Command extends Serializable {
	
	/**
	 * Executes against the given TManagerIF and returns nothing; implementations must stay
	 * Serializable.
	 */
	public void execute(TManagerIF tm);

	
}
