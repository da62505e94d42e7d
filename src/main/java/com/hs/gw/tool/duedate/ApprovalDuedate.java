/*
 * Finds approval participants whose due date has passed and asks the approval stub to auto-process
 * each one, logging every step to a dated file under the user's home directory. execute runs
 * initialize, which parses the command line (setting the cut-off date and an optional approval ID)
 * and loads connection settings, then processDuedate, which reads matching rows into list and
 * calls request once per row. Each step returns 0 on success and a non-zero code on failure; a
 * failure in initialize or in reading the data skips the later steps. The fields date, id, ci, jri
 * and stub are filled during initialize and read by later steps, so initialize must run before
 * processDuedate.
 */
package com.hs.gw.tool.duedate;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.tool.cmd.ToolIF;
import com.hs.gw.tool.util.ConnectionInfo;
import com.hs.gw.tool.util.JhomsRequestInfo;

import jargs.gnu.CmdLineParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

//=============================================================================================//
/**
 * 확장 툴 실행용 인터페이스 구현체.
 */
//=============================================================================================//
public class ApprovalDuedate implements ToolIF 
{
    /** 원하는 날짜 */
    private HDDate date = null;
    
    /** 데이터 배열 */
    private ArrayList list = null;
    
    /** 데이터베이스 커넥션 정보 */
    private ConnectionInfo ci = null;
    
    /** 자동 결재 수행을 위한 RMI stub */
    private ApprMsgStub stub = null;
    
    /** 요청 정보 */
    private JhomsRequestInfo jri = null;
    
    /** 프로그램 파라미터 */
    private HashMap param = null;
    
    /** 로그 파일용 스트림 */
    private PrintStream log = null;
    
    /** 실행시 전달받은 파라미터 */
    private String[] args = null;
    
    /** 특정 ID에 대한 처리 키 값 */
    private String id = null;
    
    /**
     * Gate every info and error log call in this class; nothing here changes them from true.
     */
    private boolean isInfoEnabled = true;
    private boolean isErrorEnabled = true;
    
    /**
     * 생성자.
     * 
     * @param   args 실행 시 사용자로부터 전달받은 파라미터 목록
     */
    public ApprovalDuedate(String[] args) {
    	this.args = args;
    	
		// date starts as a fresh HDDate and serves both to name the log file and as the due-date
		// cut-off unless -t replaces it.
		this.date = new HDDate();
		this.list = new ArrayList();
        // The path is <user.home>/jhoms/logs/<YYYYMMDD>_TOOLS.log; FileOutputStream opens it
        // without append, so a second run on the same day overwrites it. If opening fails, log is
        // null and write reports each message to stderr instead.
        this.log = openLogFile(
        		System.getProperty("user.home") +
        		File.separator + "jhoms" + File.separator +
        		"logs" + File.separator +
        		date.toString("YYYYMMDD") + "_TOOLS.log");
        if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.execute] LOG START...\n");
		}
    }
    
    /**
     * 특정 기능을 수행한다.
     */
    public void execute() {
    	if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.execute] START");
		}
		// Any exception escaping the steps is printed to the log; finally still writes END and
		// closes the stream, so nothing can be logged after execute returns.
		try {
			int rc 	= 0;
			rc 		= initialize();
			// initialize must succeed first because it fills ci, jri, stub, date and id, which
			// processDuedate relies on.
			if(0 == rc) {
				rc = processDuedate();
				if(0 == rc) {
					if(isInfoEnabled) {
						writeInfo("[ApprovalDueDate.execute] SUCCESS!!!");	
					}
				} else {
					if(isErrorEnabled) {
						writeError("[ApprovalDueDate.execute] processDuedate() is failed. rc = "+rc);
					}
				}
			} else {
				if(isErrorEnabled) {
					writeError("[ApprovalDueDate.execute] initialize() is failed. rc = "+rc);
				}
			}
		} catch(Exception e) {			
		    if(isErrorEnabled) {
		    	e.printStackTrace(log);
			}
		    return;
		} finally {	
			if(isInfoEnabled) {
				writeInfo("[ApprovalDueDate.execute] END");	
			}
			closeLogFile(log);
			closeLogFile(log);
		}
    }
    
    /**
     * 처리 기한이 지난 결재를 자동 처리한다.
     * 
     * @return  int
     */
	private int processDuedate() {
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.processDuedate] START");
		}
		int rc = 0;
		// getApprovalData fills list; an empty result is reported as failure, so the loop only
		// runs when there is at least one key.
		rc = getApprovalData();
		if(0 == rc) {
			int cnt = list.size();
			// Every key is processed even when earlier ones fail; rc keeps the result of the last
			// request, so the returned value reflects only the final entry.
			for(int i=0; i < cnt; i++) {
				rc = request((String)list.get(i));
				if(0 == rc) {
					if(isInfoEnabled) {
						// Keys are APPRID followed by SIGNERID, 20 characters each, so characters
						// 0-19 and 20-39 are logged with a dash between them.
						writeInfo(
								"[ApprovalDueDate.processDuedate] SUCCESS : " +
								((String)list.get(i)).substring(0, 20) + '-' +
								((String)list.get(i)).substring(20, 40) +
								" : " +
								rc +'\n');
					}
				} else {
					if(isErrorEnabled) {
						writeError(
								"[ApprovalDueDate.processDuedate] ERROR : " +
								((String)list.get(i)).substring(0, 20) + '-' +
								((String)list.get(i)).substring(20, 40) +
								" : " +
								rc +'\n');
					}
					
				}
			}
		} else {
			if(isErrorEnabled) {
				writeError("[ApprovalDueDate.processDuedate] getApprovalData() is failed. rc = " + rc);	
			}
		}
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.processDuedate] END, rc = " + rc);	
		}
		return rc;
	}

	/**
	 * 자동으로 결재될 내역을 읽어 옴.
	 */
	private int getApprovalData() {
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.getApprovalData] START");
		}
		
		int rc 				= 0;
		Connection 			cn 		= null;
		PreparedStatement 	pstmt = null;
		ResultSet 			rs 		= null;
		
		// Selects the concatenated approval and signer IDs of participants whose status, type and
		// folder application match the fixed codes and whose DUEDATE is before the bound cut-off.
		String sql = 
			" select  pt.APPRID||pt.SIGNERID " +
			" from FLDRMBR fm, APPROVAL ai, PARTICIPANT pt, FOLDER f " +
			" where fm.FLDRMBRID = ai.APPRID  " +
			" and ai.APPRID = pt.APPRID  " +
			" and pt.APPROVALSTATUS = 4 " +
			" and pt.APPROVALTYPE in (4097,4224)  " +
			" and f.FLDRID = fm.FLDRID   " +
			" and f.APPLID = 2010  " +
			" and pt.DUEDATE < ? ";
		
		// With -i, a second placeholder restricts the query to one approval; it is bound as
		// parameter 2 below.
		if(id != null) {
			sql += " and ai.APPRID = ? ";	
		}
		
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.getApprovalData] sql = " + sql);	
		}
		try {
			cn = ci.getConnection();
			pstmt = cn.prepareStatement(sql);
			
			//1.지정한 날짜 
			pstmt.setTimestamp(1, date.toSqlDate());
			if(isInfoEnabled) {
				writeInfo("[ApprovalDueDate.getApprovalData] param[0] = " + date.toSqlDate() + ", " + date.toString());	
			}
			
			//2.특정 ID 처리를 위한 조건
			if(id != null) {
				pstmt.setString(2, id);	
				if(isInfoEnabled) {
					writeInfo("[ApprovalDueDate.getApprovalData] param[1] = " + id.toString());	
				}
			}
			
			rs = pstmt.executeQuery();
			String result = null;
			while(rs.next()) {
				result = rs.getString(1);
				if(isInfoEnabled) {
					writeInfo("[ApprovalDueDate.getApprovalData] result = " + result);	
				}
				list.add(result);
			}
			
			// No matching rows returns the same code as a database exception, so processDuedate
			// cannot tell the two apart.
			if(list.size() == 0) {
				if(isErrorEnabled) {
					writeError("[ApprovalDueDate.getApprovalData] 처리할 데이터가 없습니다!!!!\n");	
				}
				rc = 3000;
			}
			
		} catch (Exception e) {
			rc = 3000;
		    if(isErrorEnabled) {
		    	writeError("[ApprovalDueDate.getApprovalData] Exception Occurred. msg = " + e.getMessage());	
		    }
		    if(isErrorEnabled) {
		    	e.printStackTrace(log);
		    }
		} finally {
			// rs and cn are closed in separate try blocks so a failure closing one does not skip
			// the other; any exception here is discarded.
			try {
				rs.close();
			} catch(Exception ignore) {
			}
			try {
				cn.close();
			} catch(Exception ignore) {
			}
		}
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.getApprovalData] END, rc = " + rc);
		}
		return rc;
	}
	
	/**
	 * 자동 결재 요청
	 */
	private int request(String param) {
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.request] START");	
		}
		ReturnCode rc = null;
		try {
			// rc is created before the remote call so the END log and the return have a value when
			// OnAutoProcessMsg throws; the result is whatever value it holds afterwards.
			rc = new ReturnCode(3000);
			// The stub takes its connection source from jri before each call.
			stub.setConnectionSource(jri.getConnectionSource());
			// The key is split at 20: the first 20 characters form the approval HS_ID and the rest
			// the signer HS_ID, matching the APPRID||SIGNERID column read by getApprovalData.
			stub.OnAutoProcessMsg(new HS_ID(param.substring(0, 20)), new HS_ID(param.substring(20)), rc);
		} catch (Exception e) {
		    if(isErrorEnabled) {
		    	writeError("[ApprovalDueDate.request] Exception occurred. msg = " + e.getMessage());	
		    }
		    if(isErrorEnabled) {
		    	e.printStackTrace(log);
		    }
		}
		if(isInfoEnabled) {
			writeInfo("[ApprovalDueDate.request] END, rc = " + rc.getValue());	
		}
		return rc.getValue();
	}

	/**
     * 초기화. RMI 관련 stub
     * 
     * @return  int
     */
	private int initialize() {
		if(isInfoEnabled) {
			writeInfo("[ApprovalDuedate.initialize] START");	
		}
		int rc = 0;
		// parseCommand runs first because it sets date and id, which getApprovalData later binds.
		rc = parseCommand();
		if(0 == rc) {
			try {
				// Connection settings come from <user.home>/jhoms/conf/serverinfo.properties; a
				// load failure returns 3000, so execute skips processDuedate.
				String path = System.getProperty("user.home") +
							File.separator + "jhoms" + File.separator +
							"conf" + File.separator + "serverinfo.properties";
				if(isInfoEnabled) {
					writeInfo("[ApprovalDuedate.initialize] path = " + path);	
				}
				ci = ConnectionInfo.createConnectionInfo();
				ci.loadProperties(path);
				jri = new JhomsRequestInfo(ci);
				stub = new ApprMsgStub();
			} catch (Exception e) {
				if(isErrorEnabled) {
					writeError("[ApprovalDuedate.initialize] Exception occurred. msg = " + e.getMessage());	
				}
				if(isErrorEnabled) {
					e.printStackTrace(log);
				}
				rc = 3000;
			}
		} else {
			if(isErrorEnabled) {
				writeError("[ApprovalDuedate.initialize] parseCommand() is failed. rc = " + rc);	
			}
		}
		if(isInfoEnabled) {
			writeInfo("[ApprovalDuedate.initialize] END, rc = " + rc);	
		}
		return rc;
	}

	/**
     * 명령행 옵션을 해석한다.
     * 
     * @return  int
     */
	private int parseCommand() {
		if(isInfoEnabled) {
			writeInfo("[ApprovalDuedate.parseCommand] START");	
		}
		int rc = 0;
		CmdLineParser parser = new CmdLineParser();
		// Options are -c command, -t cut-off date, -h help and -i approval ID; only term and id
		// change state, while cmd and help are just logged.
		CmdLineParser.Option CMD  	 = parser.addStringOption('c', "command");
		CmdLineParser.Option TERM  	 = parser.addStringOption('t', "term");
		CmdLineParser.Option HELP 	 = parser.addBooleanOption('h',"help");
		CmdLineParser.Option ID		 = parser.addStringOption('i', "id");
		try {
			parser.parse(args);
			String cmd = (String)parser.getOptionValue(CMD);
			if(isInfoEnabled) {
				writeInfo("[ApprovalDuedate.parseCommand] cmd = " + cmd);	
			}
			String term = (String)parser.getOptionValue(TERM);
			if(isInfoEnabled) {
				writeInfo("[ApprovalDuedate.parseCommand] term = " + term);	
			}
			Boolean help = (Boolean)parser.getOptionValue(HELP);				
			if(isInfoEnabled) {
				writeInfo("[ApprovalDuedate.parseCommand] help = " + help);	
			}
			this.id = (String)parser.getOptionValue(ID);
			if(isInfoEnabled) {
				writeInfo("[ApprovalDuedate.parseCommand] id = " + id);	
			}
			
			// Without -t, the date set in the constructor stays the cut-off.
			if(term != null) {
				rc = setDate(term);
				if(0 != rc) {
					if(isErrorEnabled) {
						writeError("[ApprovalDuedate.parseCommand] setDate() is failed. term = " + term);	
					}
				}
			}
			if(isInfoEnabled) {
				writeInfo("[ApprovalDuedate.parseCommand] date = " + this.date);	
			}
		} catch(Exception e) {
			if(isErrorEnabled) {
				writeError("[ApprovalDuedate.parseCommand] Exception occurred. msg = " + e.getMessage() + ", parameter 입력 오류");	
			}
			if(isErrorEnabled) {
				e.printStackTrace(log);	
			}
			// printUsage calls System.exit(-1), so the process stops here.
			printUsage();
			rc = 3000;
		}
		if(isInfoEnabled) {
			writeInfo("[ApprovalDuedate.parseCommand] END, rc = " + rc);	
		}
		return rc;
	}

	/**
	 * 사용자 입력 날짜 설정.
	 */
	private int setDate(String term) {
		int rc = 0;
		// term must be YYYY/MM/DD with any single-character separators: for 2005/12/31 the check
		// is validate(2005, 12, 31).
		if(HDDate.validate(Integer.parseInt(term.substring(0,4)), Integer.parseInt(term.substring(5,7)), Integer.parseInt(term.substring(8,10)))) {
			// set receives the last two year digits plus 100 and a zero-based month: 2005/12/31
			// gives set(105, 11, 31).
			this.date.set(Integer.parseInt(term.substring(2,4)) + 100, Integer.parseInt(term.substring(5,7)) - 1, Integer.parseInt(term.substring(8,10)));
		} else {
			// The invalid-date message goes to stdout, not the log, and printUsage then exits the
			// process.
			System.out.println("정확한 날짜를 입력하시오!!!");
			printUsage();
			rc = 3000;
		}
		return rc;
	}
	
	/**
     * Usage를 출력한다.
     * 
     * @return  void
     */ 	
	public void printUsage() {
		System.out.println("");
		System.out.println("//--------------------------------------------------------------------------------------//");
		System.out.println("");
		System.out.println("Usage : extool.(sh/bat) ");
		System.out.println("\t-c <command> \t\t\t\t-- -c duedate ");
		System.out.println("\t-t <처리 기준일> \t\t\t\t-- -t 2005/12/31  ");
		// Exits with -1 after printing, so no caller resumes after this method.
		System.exit(-1);
	}
	
	private int log(FileOutputStream fos) {
		return 0;	
	}
    
	/**
     * 로그파일을 초기화하고 PrintStream 객체얻기
     * 
     * @return  PrintStream
     */	
    private PrintStream openLogFile(String file) {

		int rc = 3000;
		PrintStream ps = null;
		try {
			// Returns a stream over a new file; on failure the stack trace goes to stderr and null
			// is returned.
			FileOutputStream 	out = new FileOutputStream(file);
			ps = new PrintStream(out);
			return ps;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
    /**
     * 로그파일을 닫는다.
     * 
     * @return  void
     */	
	private void closeLogFile(PrintStream ps) {
		// A null or failing stream only prints a stack trace, so closing never throws to the
		// caller.
		try { ps.close(); } catch(Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
     * 에러 로그를 작성한다.
     * 
     * @param   msg 메시지
     */	
	private void writeError(String msg) {
		write(log,"[E]" + msg);	
	}
	
	/**
     * 정보 로그를 작성한다.
     * 
     * @param   msg 메시지
     */	
	private void writeInfo(String msg) {
		write (log, "[I]"+ msg);
	}
	
    /**
     * 로그를 실제 작성한다.
     * 
     * @param   ps  출력 스트림
     * @param   msg 메시지
     */	
	private void write(PrintStream ps, String msg) {
		// Any exception, including one from a null stream after a failed open, becomes a single
		// stderr line, so logging never interrupts processing.
		try { 
			ps.println(msg); 
		} catch(Exception e) { 
			System.err.println("Error writing to file"); 
		}
	}
}
