/*
 * Restores the disclosure columns (publication, publicationflag, publicrestric) of rows in the
 * approval table on several servers. The caller passes a map keyed by server index strings "0",
 * "1", and so on, each mapping to a list holding a JDBC URL, user and password, plus the number of
 * servers. InternalExcute copies the three columns from each received document's original draft,
 * which may live on another server. ExternalExcute applies caret-separated lines from a local file
 * to every server. Both paths use one UPDATE statement, and the static split helpers parse the
 * date range and the file lines.
 */
package com.hs.gw.tool.PublicManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* -------------------------------------------------------------------------------------------
 * 공개문서 FLAG 복구
 *     (1) 조직내 접수문서
 *         - 원기안문서의 공개정보로 접수문서의 공개 FLAG를 복구한다.
 *         - 일시 지정 형식 : YYYY.MM.DD-YYYY.MM.DD
 *     (2) 유통문서/그룹간 연동문서
 *         - 실행디렉토리의 업데이트 정보파일(publicupdate.txt)로 공개 FLAG를 복구한다.
 *------------------------------------------------------------------------------------------*/
public class PublicManagerControl 
{
	/**
	 * 전자문서 공개정보 변경기능
	 * 조직원 접수문서 대상 
	 */
	private static final String sbSQLGETPUBLICERECEIPTDOC =
		" select apprid, orgapprid, substr(orgapprid, 1,5) serverID"
		+ " from approval"
		+ " where approvaltype = '3'"
		+ " and indexdate between ? and ?"
		+ " and electronicdocflag = '1'"
		+ " and publication = '1'"
		+ " and orgapprid != '00000000000000000000'"
		+ " order by orgapprid";

	/**
	 * 전자문서 원기안문서 공개정보 대상
	 */
	private static final String sbSQLGETORGPUBLICATION =
		" select publication, publicationflag, publicrestric"
		+ " from approval"
		+ " where apprid = ?";

	/**
	 * 전자문서 공개정보 변경기능
	 */
	private static final String sbSQLUPDATELOCALPUBLICATION = 
		" update approval set "
		+ "publication=?, publicationflag=?, publicrestric=? "
		+ " where apprid= ?";

	/**
	 * Value that safeString substitutes for a null input.
	 */
	private static String DEFAULT_VALUE_STRING = "";
	
	/**
	 * Cuts the text before each occurrence of delim into list and continues after it, then always
	 * appends the remainder. "a^^b" gives "a", "", "b", text without the delimiter gives one item,
	 * and a null or empty delim adds the whole string as the only item.
	 */
	public static void split(final String str, final String delim, List list) 
	{
		String stringValue = str;
		int offset = -1;
		int delimLen = null == delim ? 0 : delim.length();

		if (delimLen > 0)
			for (offset = stringValue.indexOf(delim); -1 != offset; offset = stringValue.indexOf(delim)) 
			{
				list.add(stringValue.substring(0, offset));
				stringValue = stringValue.substring(offset+delimLen);
			}
		
		list.add(stringValue);
	}

	/**
	 * With a non-empty delim, the array length is the number of delimiters plus one, so length
	 * checks by callers count separators.
	 */
	public static String[] StringUtilssplit(final String str, final String delim)
	{
		String terms[] = null;
		ArrayList aryListTerms = new ArrayList();
		int count = 0;

		split(str, delim, aryListTerms); 

		count = aryListTerms.size();

		terms = new String[count];
		for(int i=0; i!=count; ++i) 
		{
			terms[i] = (String)aryListTerms.get(i);
		}

		return terms;
	}	

	private static String safeString(final String notSafeString, final String defaultString)
	{
		return ( null == notSafeString ? defaultString : notSafeString );
	}				

	private static String safeString( final String notSafeString )
	{
		return safeString(notSafeString, DEFAULT_VALUE_STRING);
	}				

	/**
	 * A null column becomes DEFAULT_VALUE_STRING before trimming, so callers get an empty string
	 * rather than null.
	 */
	private static String DAOUtilgetString(final ResultSet rs, final int idx) throws SQLException
	{
		String tmp;
		
		tmp = safeString(rs.getString(idx));

		return (null != tmp ? tmp.trim() : tmp);		
	}

	/**
	 * The list's elements 0, 1 and 2 are passed to DriverManager as the URL, user name and
	 * password.
	 */
	public Connection getConnection(final ArrayList serverInfo) throws Exception
	{
		System.out.println("getConnection --url ="+serverInfo.get(0).toString()+"-----");

		if (serverInfo != null)
			return DriverManager.getConnection(serverInfo.get(0).toString(), serverInfo.get(1).toString(), serverInfo.get(2).toString());
			
		return null;
	}
	
	/**
	 * Reads received documents on each server in the given index-date range and copies the
	 * disclosure columns of each one's original draft onto it, committing as it goes.
	 */
	public void InternalExcute(final HashMap serverInfo, final int nServerCnt, final String szUpdateDate) throws Exception
	{
		System.out.println("\n조직내 접수문서의 공개FLAG를 복구합니다.\n");

		Connection cn = null, cnRemote = null, cnUpdate = null;
		PreparedStatement pstmtSel = null, pstmtRemote = null, pstmtUpdate = null;
		ResultSet rs = null, rsRemote = null, rsUpdate = null;

		String szApprID = null, szOrgApprID = null, szServerID = null;

		// Input such as "2020.01.01-2020.01.31" must split on "-" into exactly two non-empty
		// parts; otherwise the method prints the format and returns before any connection is
		// opened.
		String szDates[] = StringUtilssplit(szUpdateDate, "-");
		if(!(szDates.length == 2 && szDates[0] != null && !szDates[0].equals("") && szDates[1] != null && !szDates[1].equals("")))
		{
			System.out.println("\nERROR : 일시 지정 형식을 확인하십시오.( YYYY.MM.DD-YYYY.MM.DD )\n");
			return;
		}
		String frDates[] = StringUtilssplit(szDates[0], ".");
		String toDates[] = StringUtilssplit(szDates[1], ".");
		
		// Each date must split into three pieces on "."; a non-numeric piece makes parseInt below
		// throw NumberFormatException out of the method.
		if(!(frDates.length == 3 && toDates.length == 3 && frDates[2] != null && !frDates[2].equals("") && toDates[2] != null && !toDates[2].equals("")))
		{
			System.out.println("\nERROR : 일시 지정 형식을 확인하십시오.( YYYY.MM.DD-YYYY.MM.DD )\n");
			return;
		}
		
		// The Timestamp constructor takes year minus 1900 and a zero-based month, so "2020.03.15"
		// becomes (120, 2, 15) at midnight; both bounds are midnight of their day.
		Timestamp frDate = new Timestamp(Integer.parseInt(frDates[0])-1900, Integer.parseInt(frDates[1])-1, Integer.parseInt(frDates[2]), 0, 0, 0, 0);
		Timestamp toDate = new Timestamp(Integer.parseInt(toDates[0])-1900, Integer.parseInt(toDates[1])-1, Integer.parseInt(toDates[2]), 0, 0, 0, 0);
	
		// Server별 Loop Start
		String szCurID = null;
		
		for(int sIdx=0; sIdx<nServerCnt; sIdx++)
		{	
			System.out.println("========== " + sIdx + "서버 / " + nServerCnt + " 개서버 =============================");
				
			// The key is the decimal string of the loop index, matching the serverInfo keys.
			Integer curID = new Integer( sIdx );
			szCurID = curID.toString();

			try
			{
				cn = getConnection( (ArrayList)serverInfo.get(szCurID) );
				if(cn != null)
				{
					// The query orders by orgapprid, so rows whose originals share a server prefix
					// arrive together and the loop below reconnects only when that prefix changes.
					// rs is read after cn is cleared in the finally block.
					pstmtSel = cn.prepareStatement(sbSQLGETPUBLICERECEIPTDOC);
					pstmtSel.setTimestamp(1, frDate);
					pstmtSel.setTimestamp(2, toDate);
					System.out.println("TARGET SQL : " + sbSQLGETPUBLICERECEIPTDOC);
					System.out.println("TARGET PARAM : " + frDate +","+toDate);

					rs = pstmtSel.executeQuery();
				}
				else
				{
					System.out.println("Connection is null");
				}						
			}

			catch(Exception notSync)
			{
				notSync.printStackTrace();
			}

			finally
			{
				if (cn != null) 
				{			
					cn = null;
				}
			}		
						
			// Lookups start on server "0". The previous prefix starts as "00000", so if the first
			// row's prefix is "00000" no reconnect happens and server "0" is used.
			String szPreServerID = "00000";
			String szSID = "0";
			Integer sID = new Integer(szSID);
			
			int idx = 0;

			try
			{
				cnUpdate = getConnection( (ArrayList)serverInfo.get(szCurID) );
				pstmtUpdate = cnUpdate.prepareStatement(sbSQLUPDATELOCALPUBLICATION);

				cnRemote = getConnection( (ArrayList)serverInfo.get(szSID) );
				pstmtRemote = cnRemote.prepareStatement(sbSQLGETORGPUBLICATION); 
					
				System.out.println("SELECT SQL : " + sbSQLGETORGPUBLICATION);
				System.out.println("UPDATE SQL : " + sbSQLUPDATELOCALPUBLICATION);

				System.out.println("--------------------------------------------");

				while(rs.next())
				{
					szApprID = DAOUtilgetString(rs, 1);
					szOrgApprID = DAOUtilgetString(rs, 2);
					szServerID = DAOUtilgetString(rs, 3);
								
					// 원기안문서의 서버(orgapprid 앞 5자리)가 바뀌면 해당 서버로 다시 연결
					if(!szPreServerID.equals(szServerID))
					{
						cnRemote = null;
						// The five-character prefix is parsed as an integer, so "00003" becomes
						// key "3".
						sID = new Integer( Integer.parseInt(szServerID) );
						szSID = sID.toString();
	 
						cnRemote = getConnection( (ArrayList)serverInfo.get(szSID) );
						pstmtRemote = cnRemote.prepareStatement(sbSQLGETORGPUBLICATION);
					}
					szPreServerID = szServerID;
						
					pstmtRemote.setString(1, szOrgApprID);
					System.out.print(++idx + " : SELECT PARAM : " + szOrgApprID);
					rsRemote = pstmtRemote.executeQuery();

					// An original with no matching apprid is only logged; the received row is left
					// unchanged.
					if ( rsRemote.next() )
					{
						pstmtUpdate.setString(1, DAOUtilgetString(rsRemote, 1));
						pstmtUpdate.setString(2, DAOUtilgetString(rsRemote, 2) );
						pstmtUpdate.setString(3, DAOUtilgetString(rsRemote, 3) );
						pstmtUpdate.setString(4, szApprID);
						System.out.println("    UPDATE PARAM : "    + DAOUtilgetString(rsRemote, 1) +","+DAOUtilgetString(rsRemote, 2) +","+ DAOUtilgetString(rsRemote, 3) +","+ szApprID);
						
						pstmtUpdate.executeUpdate();
						// Every successful update is committed immediately; the commits every 1000
						// rows and in the finally block come on top of these.
						cnUpdate.commit();
					}
					else
					{
						System.out.println("    UPDATE ERROR : 원기안문 정보가 없습니다.");
					}
					if (0 == (idx % 1000))
							cnUpdate.commit();
				}

				// idx counts every row read, including those whose original was not found.
				System.out.println("=== " + sIdx + " 서버  : " + idx + " 건의 문서정보가 변경되었습니다. =========\n");
			}
			catch(Exception notSync)
			{
				notSync.printStackTrace();
			}
			finally
			{
				cnUpdate.commit();
	
				if (rs != null) 					rs = null;
				if (cnRemote != null) 			cnRemote = null;
				if (rsRemote != null)			rsRemote = null;
				if (cnUpdate != null) 			cnUpdate = null;
				if (rsUpdate != null)			rsUpdate = null;
			}
		}
		
		if (frDate != null)		frDate = null;
		if (toDate != null)		toDate = null;

		return;
	}

	/**
	 * Applies each line of ./publicupdate.txt as an update on every configured server in turn.
	 */
	public void ExternalExcute(final HashMap serverInfo, final int nServerCnt) throws Exception
	{
		System.out.println("\n유통문서/그룹간 연동문서의 공개FLAG를 복구합니다.\n");

		String publicUpdatePath = "./publicupdate.txt";
		File fp = null;
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		Connection cn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// 경로확인
		fp = new File(publicUpdatePath);
		// If the file cannot be read, nothing is touched and no connection is opened.
		if(fp.canRead() == false) 
		{
			System.out.println("복구할 정보 파일을 확인하십시오. : " + publicUpdatePath + "\n");
			return;
		}

		// Server별 Loop Start
		String szCurID = null;
		for(int sIdx=0; sIdx<nServerCnt; sIdx++)
		{
			try
			{
				Integer curID = new Integer( sIdx );
				szCurID = curID.toString();				

				cn = getConnection( (ArrayList)serverInfo.get(szCurID) );
				if(cn != null)
				{
					pstmt = cn.prepareStatement(sbSQLUPDATELOCALPUBLICATION);
					System.out.println("UPDATE SQL : " + sbSQLUPDATELOCALPUBLICATION);

					// 파일읽기
					fis = new FileInputStream(fp);
					isr = new InputStreamReader(fis);
					br = new BufferedReader(isr);
					
					String szLine = null;
					String szLines[] = null;
					int lineNum = 0;
					
					for(szLine = br.readLine(); szLine != null; szLine = br.readLine()) 
					{
						szLine = szLine.trim();
						// APPRID^publication^publicationflag^publicrestric^... 의 5개 항목으로 구성됨
						szLines = StringUtilssplit(szLine, "^");
						if(szLines.length != 5)
						{
							System.out.println(" ERROR DATA : " + szLine);
							continue;
						}
						pstmt.setString(1, szLines[1]);
						pstmt.setString(2, szLines[2]);
						pstmt.setString(3, szLines[3]);
						pstmt.setString(4, szLines[0]);
						System.out.println(++lineNum + " : " + "UPDATE PARAM : " + szLines[1] +","+ szLines[2] +","+ szLines[3] +","+szLines[0]);
						pstmt.executeUpdate();
						cn.commit();
						
						if (0 == lineNum % 1000)
							cn.commit();
					}
					System.out.println("--- " + sIdx + " 번서버 : " + lineNum + " 건의 문서정보가 변경 되었습니다. --------\n");
				}
			}
			catch(Exception notSync)
			{
				notSync.printStackTrace();
				// The exception is rethrown after the finally block runs, so the remaining servers
				// are not processed.
				throw notSync;
			}
			finally
			{
				cn.commit();

				// The readers are closed on each pass, so the next server's reopen reads from the
				// top of the file.
				if (br != null) 		br.close();
				if (isr != null) 		isr.close();
				if (fis != null) 		fis.close();
				if (cn != null)		cn = null;
				if (rs != null)		rs = null;
			}
		}

		if(fp != null)			fp = null;

		return;
	}
}
