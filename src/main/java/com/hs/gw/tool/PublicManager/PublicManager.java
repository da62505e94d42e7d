/*
 * Command-line entry point for the public-document tool. It requires a readable
 * jhomsjdbc.properties in the working directory, then loads per-server settings through
 * ConnectionInfo. It hands them, with the server count, to PublicManagerControl: InternalExcute
 * for "-i" with a date-range option, ExternalExcute for "-e". Any other arguments print the usage
 * text.
 */
package com.hs.gw.tool.PublicManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PublicManager {
	
	public static void printUsage() {
		System.out.println( "" );
		System.out.println( " Usage:" );
		System.out.println( "" );
		System.out.println( "   [1] 조직도 내의 문서정보 수정 : publictool.sh -i 년.월.일-년.월.일" );
		System.out.println( "" );
		System.out.println( "                            * ex) 2005년 1월 의 문서정보 수정" );
		System.out.println( "                               % publictool.sh -i 2005.01.01-2005.02.01" );
		System.out.println( "                            * 전제조건 : 모든 서버의 DB 정보 파일 준비" );
		System.out.println( "                               - ./jdbcjhoms.properties" );
		System.out.println( "" );
		System.out.println( "   [2] 유통문서의 문서정보 수정 : publictool.sh -e all" );
		System.out.println( "" );
		System.out.println( "                            * 전제조건1 : 모든 서버의 DB 정보 파일 준비" );
		System.out.println( "                               - ./jdbcjhoms.properties" );
		System.out.println( "                            * 전제조건2 : 유통문서  DB UPDATE 정보 파일 준비(client에서 생성)" );
		System.out.println( "                               - ./publicupdate.txt" );
		System.out.println( "" );

	}

	/**
	 * Only the first two arguments are used; any further ones are ignored.
	 */
	public static void main(String args[]) {
		String szCmd = null, szOption = null;

		for (int idx = 0, argv = args.length; idx < argv; idx++) {
			if (idx == 0) szCmd = args[idx];
			if (idx == 1) szOption = args[idx];
		}
		
		HashMap serverInfo = new HashMap();
		try {
			
			ConnectionInfo info = ConnectionInfo.createConnectionInfo();
			
			PublicManagerControl pmc = new PublicManagerControl();

			String serverInfoPath = "jhomsjdbc.properties";
			ArrayList ServerCnts = new ArrayList(1);
			File fp = new File(serverInfoPath);

			
			// This check runs before the arguments are examined, so without a readable file even
			// the usage text is not printed.
			if(!fp.canRead()) {
				System.out.println("\n서버 정보 파일을 확인하십시오. : " + serverInfoPath + "\n");
				return;
			}

			// "-i" without an option falls through to printUsage; "-e" runs the external path
			// whatever option follows, e.g. "-e all".
			if (szCmd == null ||  !szCmd.equals("-i") || szOption == null) { 
				if (szCmd == null || !szCmd.equals("-e")) {
					printUsage();
				} else {
					serverInfo = info.loadProperties(serverInfoPath,ServerCnts);
					// The server count is parsed back from the string loadProperties stored at
					// index 0.
					if(serverInfo != null) pmc.ExternalExcute(serverInfo, Integer.parseInt(ServerCnts.get(0).toString()));
				}
			} else {
				serverInfo = info.loadProperties(serverInfoPath,ServerCnts);
				if(serverInfo != null)  pmc.InternalExcute(serverInfo, Integer.parseInt(ServerCnts.get(0).toString()),szOption);
			}
			
			if(pmc != null) pmc =null;
			if(fp != null) fp = null;
			if(ServerCnts != null) ServerCnts = null;
			
		} catch (Exception e) {
			// Any failure, including a bad count or invalid properties, only prints a stack trace;
			// main still returns normally.
			e.printStackTrace();
		}finally{
			if(serverInfo != null) serverInfo = null;
		}
	}
}
