// Stand-in for the absent framework's com.hs.frmwk.shell.Shell (JNDI "shell"): hands out fresh
// BeanShell interpreters.
package com.hs.frmwk.shell;

import bsh.Interpreter;

public class Shell {
	public Interpreter getNewInterpreter() {
		Interpreter interpreter = new Interpreter();
		interpreter.setClassLoader(Thread.currentThread().getContextClassLoader());
		return interpreter;
	}
}
