/*
 * Formats error reports for log4j at fatal level: both DisplayErrorCode overloads write a block
 * framed by dashed lines that names the calling function, the numeric code with a symbolic label,
 * and a detail message. The label comes from getErrCodeString, which treats codes above 20000 as
 * an offset form and looks the rest up in a fixed switch table. The only state is one static
 * logger, so the class is used through its static methods and is never instantiated. The
 * four-argument overload also logs an exception together with its trace.
 */
package com.hs.gw.common.log;

import org.apache.log4j.Logger;

/**
 * Callers pass the code, a detail message and their own function name as plain strings, so the
 * FuncName line shows whatever label the caller chose rather than anything derived here.
 */
public class EL {
	/**
	 * One logger under the EL category serves every call, so reports from any caller land in the
	 * same log category regardless of which class hit the error.
	 */
	static Logger	logger = Logger.getLogger(EL.class);
	
	/**
	 * Private so no instance can be created; every member is static.
	 */
	private EL(){
		
	}
	
	/**
	 * Hands out the same shared logger so other code can write to the EL category directly,
	 * without the framed block.
	 */
	public static Logger	logger(){
		return logger;
	}
	/**
	 * 에러코드 디스플레이
	 * 
	 * @param errCode 에러코드
	 * @param szTemp 상세메시지
	 * @param szFuncName 함수명
	 */
	public static void DisplayErrorCode(int errCode, String szTemp, String szFuncName)
	{
		// Each line is a separate fatal call with no locking, so reports from concurrent callers
		// can interleave in the log; the dashed lines only mark where a report starts and ends.
		logger.fatal("------------------------------------------");
		logger.fatal( " FuncName: " + szFuncName );
		// The code is printed both raw and as its label, e.g. 1002 gives "ErrCode :
		// 1002(HOMS_CANNOT_READ_FILE)".
		logger.fatal( " ErrCode : " + errCode + "(" + getErrCodeString(errCode) + ")" );
		logger.fatal( " ErrDesc : " + szTemp);
		logger.fatal("------------------------------------------");
	}

	/**
	 * 에러코드와 함께 예외 정보도 출력한다.
	 * 
	 * @param errCode 에러코드
	 * @param szTemp 상세메시지
	 * @param szFuncName 함수명
	 * @param e 예외
	 */
	public static void DisplayErrorCode(int errCode, String szTemp, String szFuncName, Exception e)
	{
		logger.fatal("------------------------------------------");
		logger.fatal( " FuncName: " + szFuncName );
		logger.fatal( " ErrCode : " + errCode + "(" + getErrCodeString(errCode) + ")" );
		logger.fatal( " ErrDesc : " + szTemp);
		// e must not be null, since getMessage is called on it; passing e as the throwable
		// argument lets the appender print its stack trace beneath the message.
		logger.fatal(e.getMessage(), e);
		logger.fatal("------------------------------------------");
	}
    
    /**
     * Turns a numeric code into a label for the log line; it never returns null, falling back to a
     * fixed text for any code it does not know.
     */
    private static String getErrCodeString(int errCode)
    {
        // Strictly greater than: 20942 yields "errCode(20942)ORA-942", while 20000 itself is not
        // matched here and drops to the switch, where it ends at the default.
        if(errCode > 20000)
        		return "errCode(" + errCode + ")" + "ORA-" + (errCode - 20000); 
    	
        // Codes are grouped by range (1000s file, 2000s and 3000s process, user, message, work,
        // folder and field, 4000s transaction, 7000s folder, 10000s socket); numbers inside a
        // group are not contiguous, so a gap such as 1008 or 1011 returns the default label.
        switch(errCode){
	        //File
            case 1000:
                 return "HOMS_CANNOT_CREATE_FILE";
            case 1001:
                 return "HOMS_CANNOT_OPEN_FILE";
            case 1002:
                 return "HOMS_CANNOT_READ_FILE";
            case 1003:
                 return "HOMS_CANNOT_WRITE_FILE";
            case 1004:
            	return "HOMS_CANNOT_CLOSE_FILE";
            case 1005:
                 return "HOMS_CANNOT_DELETE_FILE";
            case 1006:
                 return "HOMS_CANNOT_RECV_FILE";
            case 1007:
                 return "HOMS_CANNOT_MOVE_FILE";
            case 1009:
                 return "HOMS_FILE_SIZE_ZERO";
            case 1010:
                 return "HOMS_FILE_NOT_EXIST";
            case 1013:
            	 return "HOMS_CANNOT_PARSE_HOX";
            case 1014:
            	 return "HOMS_CANNOT_MERGE_SIGN";
            case 1015:
            	 return "HOMS_NO_SANC_INI_FILE";
            case 1016:
           	 	 return "HOMS_DIR_EXISTS";
            case 1017:
           	 	 return "HOMS_CANNOT_MAKE_DIR";
            
            //Process
            case 2000:
                 return "HOMS_CANNOT_CREATE_OBJECT";
            case 2001:
                 return "HOMS_NO_MORE_MEMORY";
            case 2003:
                 return "HOMS_DISK_FULL";
            case 3000:
                 return "FAILURE_FAILURE";
            case 3001:
                 return "UNKNOWN_FUNCTION_CODE";
            case 3007:
                 return "HOMS_CANNOT_SUPPORT";
                 
            //User
            case 3101:
                 return "HOMS_UNKNOWN_USER_ID";
            
            // MSG
            case 3202:
                 return "HOMS_NULL_DATA_LIST";
            case 3205:
                 return "HOMS_INCORRECT_DATA_COUNT";
            case 3208:
                 return "HOMS_ALREADY_GIANED";
            
            //Work
            case 3300:
                 return "HOMS_UNKNOWN_RECIPIENT";
            case 3301:
                 return "HOMS_NULL_RECIPIENT";
            case 3302:
                 return "HOMS_NULL_SIGNER";
            case 3303:
                 return "HOMS_UNKNOWN_SIGNER_TYPE";
            case 3304:
                 return "HOMS_UNKNOWN_SANC_TYPE";
            case 3305:
                 return "HOMS_NONE_NOW_SIGNER";
                 
            //Folder
            case 3400:
                 return "HOMS_UNKNOWN_FOLDER";

        	//Approval
            case 3401:
            	return "HOMS_INVALID_APPROVAL_STATUS";
            case 3402:
                 return "HOMS_INVALID_TASK_DEFINITION";

        	//DB UK
            case 3403:
            	return "HOMS_UNIQUE_KEY_ERROR";

        	//SendReadyDocument
            case 3404:
            	return "HOMS_CANNOT_SENDREADYDOC";

        	// User DeptID
            case 3405:
            	return "HOMS_CANNOT_FIND_DEPTID_IN_SS";
            
            case 3406:
            	return "HOMS_CANNOT_FIND_DEPTID_IN_MS";

            // Field Error
            case 3407:
            	return "HOMS_INVALID_USERID";
            	
            case 3408:
            	return "HOMS_INVALID_DEPTID";
            	
            case 3409:
            	return "HOMS_INVALID_DOCUMENT_DIRTYFLAG";
            	
            case 3410:
            	return "HOMS_INVALID_CLASS_INSTANCE";
            case 3411:
            	return "HOMS_INVALID_MESSAGE_COUNT";
            	
            case 3412:
            	return "HOMS_INVALID_VERSION";
            	
            case 3413:
            	return "HOMS_INVALID_FILENAME";
            case 3414:
            	return "HOMS_INVALID_TYPE";
            case 3415:
            	return "HOMS_INVALID_LENGTH";
            	
            // Transaction Error
            case 4001:
           	 	 return "TM_CONNECTION_CLOSED";

           	case 4002:
           		 return "TM_CANNOT_CREATE_PSMT";
            	
            case 4003:
            	return "TM_CANNOT_LOOKUP_DS";
            	
           	case 4004:
           		 return "TM_CANNOT_GET_CONNECTION";
           		 
            case 4005:
           		return "FM_INVALID_OPEN_MODE";
            	
            case 4006:
          	 	 return "TM_CANNOT_GET_INSTANCE";
          	 	 
            //Folder Description Error Code
            case 7101:
            		 return "HOMS_FD_INVALID_CMDDATA";
            case 7102:
            		 return "HOMS_FD_FLDR_EXIST";
            case 7105:
            		 return "HOMS_FD_FLDRMNG_FAIL";
            case 7106:
            		 return "HOMS_FD_NOT_TERMINALFLDR";
            case 7107:
            		 return "HOMS_FD_NOT_EMPTYFLDR";
            case 7108:
     				 return "HOMS_FD_BOOKMARKED";
            case 7141:
            		 return "HOMS_FD_TERMINALAUTH";
            case 7142:
		 	 		 return "HOMS_FD_NOT_TERMINALAUTH";
            case 7143:
                     return "HOMS_FA_AUTH_EXIST";
            case 7144:
                     return "HOMS_FA_LOWERFLDR_AUTH";

            case 7220:
            	     return "HOMS_AFD_NOT_ALLOW_TRANSFER";
            case 7221:
           	 	 	 return "HOMS_AFD_EXIST_BUCABINET";
            case 7222:
           	 	 	 return "HOMS_AFD_UNCLOSED_AFLDR_EXISTS";
           	case 7223:
           		     return "HOMS_AFD_NOT_MATCH_SERVER";
           	case 7224:
     	   		     return "HOMS_AFD_NOT_EXIST_BUCABINET";
     	   	case 7225:
 	   		     	return "HOMS_AFD_NOT_EXIST_AFLDR";
           	case 7300:
               		return "HOMS_BU_NOT_FOUND_DEPTCODE";
          	case 7301:
              		 return "HOMS_BU_LOAD_INVALID_FIELDTYPE";
        	case 7302:
          		 	 return "HOMS_BU_LOAD_INVALID_FILENAME";
           	case 7303:
        		 	return "HOMS_BU_EXIST_BUCABINET";
            // Codes from 10004 upward carry WSA-prefixed socket names; only codes up to 20000
            // reach this table, since larger ones were returned above.
            case 10004:
                 return "WSAEINTR";
            case 10009:
                 return "WSAEBADF";
            case 10014:
                 return "WSAEFAULT";
            case 10022:
                 return "WSAEINVAL";
            case 10024:
                 return "WSAEMFILE";
            case 10035:
                 return "WSAEWOULDBLOCK";
            case 10036:
                 return "WSAEINPROGRESS";
            case 10037:
                 return "WSAEALREADY";
            case 10038:
                 return "WSAENOTSOCK";
            case 10039:
                 return "WSAEDESTADDRREQ";
            case 10040:
                 return "WSAEMSGSIZE";
            case 10041:
                 return "WSAEPROTOTYPE";
            case 10042:
                 return "WSAENOPROTOOPT";
            case 10044:
                 return "WSAESOCKTNOSUPPORT";
            case 10045:
                 return "WSAEOPNOTSUPP";
            case 10046:
                 return "WSAEPFNOSUPPORT";
            case 10047:
                 return "WSAEAFNOSUPPORT";
            case 10048:
                 return "WSAEADDRINUSE";
            case 10049:
                 return "WSAEADDRNOTAVAIL";
            case 10050:
                 return "WSAENETDOWN";
            case 10051:
                 return "WSAENETUNREACH";
            case 10052:
                 return "WSAENETRESET";
            case 10053:
                 return "WSAECONNABORTED";
            case 10054:
                 return "WSAECONNRESET";
            case 10055:
                 return "WSAENOBUFS";
            case 10056:
                 return "WSAEISCONN";
            case 10057:
                 return "WSAENOTCONN";
            case 10058:
                 return "WSAESHUTDOWN";
            case 10059:
                 return "WSAETOOMANYREFS";
            case 10060:
                 return "WSAETIMEDOUT";
            case 10061:
                 return "WSAECONNREFUSED";
            case 10062:
                 return "WSAELOOP";
            case 10063:
                 return "WSAENAMETOOLONG";
            case 10064:
                 return "WSAEHOSTDOWN";
            case 10065:
                 return "WSAEHOSTUNREACH";
            case 10066:
                 return "WSAENOTEMPTY";
            case 10069:
                 return "WSAEDQUOT";
            case 10070:
                 return "WSAESTALE";
            case 10071:
                 return "WSAEREMOTE";
            case 10091:
                 return "WSASYSNOTREADY";
            case 10092:
                 return "WSAVERNOTSUPPORTED";
            case 10093:
                 return "WSANOTINITIALISED";
            // Any code not listed, including zero, negatives and exactly 20000, lands here.
            default:
                 return "Unknown ErrorCode";
        }
    }
}
