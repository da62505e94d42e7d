/*
 * A command-line tool that packs one or two arguments into an ObjectHolder and calls
 * getFileAnalysis on a DsaStub over TCP, printing a message when the returned code is nonzero.
 * Host and port come from the inherited nSvrID, szHostIP and nPort fields, which the constructor
 * prints and uses to build the connection source.
 */
package com.hs.gw.service.org.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.DsaStub;

import java.util.ArrayList;

public class Ora2LdifTool extends CapiTool
{
	DsaStub dsa = new DsaStub( );
	Integer nThreadCnt = null; 

	/**
	 * Indexes into printUsage's message array; only ARGS_COUNT_ERROR (1) is used.
	 */
	static int ARGS_COUNT_ERROR = 1;
	static int NUMBER_FORMAT_ERROR = 2;
	static int ID_TYPE_ERROR = 3;
	
	public Ora2LdifTool( )
	{
		
		System.out.println( ">server id   : " + nSvrID );
		System.out.println( ">server ip   : " + szHostIP );
		System.out.println( ">server port : " + nPort );		    
		System.out.println( "" );
		
		dsa.setConnectionSource( new TcpConnectionSource( szHostIP, nPort ) );

	}
	
	
	
	/**
	 * Prints the message at index errCode and returns 3000. Index 0 is an empty string.
	 */
	public int printUsage( int errCode )
	{
	     String[] errString =
	     { 
	    		 ""
	    		 , "인자의 수는 1개 또는  2개 입니다. "
	     };
	     
	     System.out.println( "" );
	     System.out.println( errString[errCode] );
	     
	     return 3000;
	}

	
	/**
	 * The stub fills re; its value is printed on failure and then returned, with 0 meaning
	 * success.
	 */
	public int getFileAnalysis( ObjectHolder obj )
	{
		ReturnCode re = new ReturnCode();
		dsa.getFileAnalysis(obj, re);		
			
		if(re.getValue() != 0) System.out.println("Ldif file analysis and db insert and db delete error !!!!"); 
			
		return re.getValue(); 					

	}
	
	
	public static void main( String[] args )
	{
		Ora2LdifTool tool = new Ora2LdifTool( );
		int rc = 3000;

		// Accepts one or two arguments. With zero or three, main prints usage and returns
		// normally, so rc is never used as the exit status on this path.
		if ( ( args.length < 1 ) || ( args.length > 2 ) )
		{
			rc = tool.printUsage( Ora2LdifTool.ARGS_COUNT_ERROR );
		} else try
		{		
			ArrayList arr = new ArrayList();
			System.out.println("args.length:" + args.length ); 
			for(int i=0;i<args.length;i++){
				arr.add(i, args[i]);
			}
			
			ObjectHolder obj = new ObjectHolder( arr );
			// The returned code is ignored. Only an exception ends the process, with status 3000.
			tool.getFileAnalysis(obj);	
			
		} catch ( Exception e )
		{
			e.printStackTrace( );
			System.exit( rc );
		} 
		
	}
}
