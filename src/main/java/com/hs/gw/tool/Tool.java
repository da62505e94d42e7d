/*
 * Command-line dispatcher for maintenance tools: "-c duedate" builds an ApprovalDuedate from the
 * full argument array and runs its execute method. No arguments, a different first argument, or
 * any exception during setup or execution ends in printUsage, which exits with status -1.
 */
package com.hs.gw.tool;

import com.hs.gw.tool.cmd.ToolIF;
import com.hs.gw.tool.duedate.ApprovalDuedate;

import org.apache.log4j.Logger;

public class Tool {

	static Logger logger = Logger.getLogger(Tool.class); 
	
	public static final int TOOLID_APPROVALDUEDATE = 1;
	
	public static void printUsage() {
		System.out.println("");
		System.out.println("//--------------------------------------------------------------------------------------//");
		System.out.println("");
		System.out.println("Usage : extool.(sh/bat) ");
		System.out.println("\t-c <command> \t\t\t\t-- -c duedate ");
		System.out.println("\t-t <처리 기준일> \t\t\t\t-- -t 2005/12/31  ");
		
		
		// Terminates the JVM, so no caller continues after printUsage.
		System.exit(-1);
	}
	
	public static void main(String[] args) {
		
		if( args.length == 0 ) {
			printUsage();
		}
		
		try {
			
			// If "-c" is followed by another command, getInstance returns null and the execute
			// call throws, so the catch block prints usage. A lone "-c" fails the same way at
			// args[1].
			ToolIF toolIF = getInstance(args);
			
			
			toolIF.execute();
			
		}catch(Exception e ) {
			e.printStackTrace();
			logger.error(e);
			printUsage();
		}
	}
	
	/**
	 * Returns the tool for "-c duedate", or null for any other command after "-c"; a first
	 * argument other than "-c" exits through printUsage.
	 */
	public static ToolIF getInstance(String[] args){
		if (args[0].equals("-c")) {
			if (args[1].equals("duedate")) {
				return new ApprovalDuedate(args);
				
			}
		} else {
			printUsage();
		}
		
		return null;
	}
}
