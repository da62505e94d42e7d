package com.hs.gw.tool.cmd;

//=============================================================================================//
/**
 * 확장 툴 실행용 인터페이스.
 */
//=============================================================================================//
public interface ToolIF 
{

	/**
	 * 명령을 실행 한다. 
	 * 
	 * @return  void
	 * @throws Exception
	 */
	public abstract void execute() throws Exception;
}
