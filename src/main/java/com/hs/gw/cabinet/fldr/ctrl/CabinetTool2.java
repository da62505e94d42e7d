package com.hs.gw.cabinet.fldr.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fmanager.util.HDFileReader;

import jargs.gnu.CmdLineParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 추가 고정기능 공통라이브버리
 * 개    요 : 파일로부터 고정함파일을 읽어들여 미처리고정함을 생성
 */
public class CabinetTool2 extends CapiTool
{
//	 Logger
	static Logger logger = Logger.getLogger( CabinetTool2.class );

	// 편철함 / 부서 조회 Stub
	FldrMsgStub fldrStub;
	DsaStub dsaStub;


	
	// File Path
	String filePath ="";
	
	FldrVo fldrVo;
	

	// CabinetTool2 Constructor
	public CabinetTool2() {
	
		// Setup Default Connection Source
		fldrStub = new FldrMsgStub();	
		// Both stubs connect to the same szHostIP and nPort inherited from CapiTool, so folder
		// calls and department calls always go to one host.
		fldrStub.setConnectionSource( new TcpConnectionSource( szHostIP, nPort ) );
		
		dsaStub = new DsaStub();
		dsaStub.setConnectionSource( new TcpConnectionSource( szHostIP, nPort ) );
	
	}

	/**
	 * 커맨드라인 초기화값 설정
	 * @param args 커맨드 라인에서 입력받은 값
	 */
	public int initialize( String args[] )
	{
//		 Create Command Line Option Instance
		int rc = 0;
		CmdLineParser parser = new CmdLineParser();

//		 Allocate Argument Options
		CmdLineParser.Option path = parser.addBooleanOption( 'p', "path" );

//		 -- Parse Command Line Option --
		try {
			parser.parse( args );
		} catch( Exception ex ) {
			logger.error( "[CabinetTool2.initialize()] ERROR : CmdLineParser.parse()" );
			logger.error( "\t- Exception Message :" + ex.getMessage() );
			
			// A parse failure returns 3000, the same code as a missing path, so main prints the
			// usage text in both cases.
			return 3000;
		}

		// path 옵션 값 (사용하지 않음)
		Boolean temp = ( Boolean ) parser.getOptionValue( path );

		// -p 다음 인자가 파일 경로
		this.filePath = args.length > 1 ? args[1] : null;
		
		// -p is a boolean option that takes no value, so the path is read by position from
		// args[1]. Only null or "" is rejected here; the reader in loadCabinetInfo finds out
		// whether the file exists.
		if ( this.isNull( filePath ) ) return 3000;

		return 0;
	}

	
	/**
	 * 고정함 활용체계에 등록필수 데이터 설정
	 * @param fi 추천고정함 정보
	 * @param afi 고정함 활용체계 정보
	 */
	public void initFldrInfos( FldrInfo fi, ApprFldrInfo2 afi ) {

		// Precondition: fldrVo must already hold the current line's record, because the afi fields
		// below are read from it and not from a parameter.
		HDDate hDDate = new HDDate();
		
		fi.cFldrType 				= '1';
		fi.cOwnerType 				= '2';
		fi.ulApplType 				= 3;
		fi.ulApplID 				= 7010;
		fi.tCreDate					= new HDDate();
		fi.szYear 					= "0000";
		
		afi.cFilingFlag 			= '0';
		afi.cBizTransType 			= '0';
		afi.szBizUnitCD 			= fldrVo.getUnitBizCd();
		
		// getYear() is offset by 1900 to give the full year, so the production year and the end
		// year are both the current year.
		afi.szProdYear 				= Integer.toString( hDDate.getYear() +1900 );	// 생성일자 년도
		afi.szEndYear 				= Integer.toString( hDDate.getYear() +1900);		// 종료년도
		afi.cRecordingType 			= '1';		// 레코딩 구분
		afi.szKeepingPeriod			= fldrVo.getPrsrvPrd();	// 보존연한
		
		// 보존방법(1:전자,2:종이)
		String szPrsrvMet = fldrVo.getPrsrvMet();
		// Any prsrvMet other than "1" or "2", including "", maps to mixed '3'. equals is called on
		// the value, so a null here throws.
		if( szPrsrvMet.equals("1") ) {
			afi.cKeepingMethod			= '1';		// 전자
		}else if( szPrsrvMet.equals("2") ) {
			afi.cKeepingMethod			= '2';		// 종이
		}else { 
			afi.cKeepingMethod			= '3';		// 혼합
		}
		
		// 보존장소(1:온라인,2:오프라인)
		String szPrsrvPlace = fldrVo.getPrsrvPlace();
		// Only "1" counts as online; every other value becomes offline '2'.
		if( szPrsrvPlace.equals("1") ) {
			afi.cKeepingPlace				= '1';		// 온라인
		}else {
			afi.cKeepingPlace				= '2';	// 오프라인
		}
		
		
		
		String szPrvsnFl	= fldrVo.getPrvsnFl();		// 가등재구분(1:가등재,2:등재)
		// Provision cause and end date are set only for provisional folders; otherwise they keep
		// their ApprFldrInfo2 defaults.
		if( szPrvsnFl.equals("1") ) {
			afi.cProvisionFlag			= '1' ;
			afi.szProvisionCause		= fldrVo.getTransTime();	// 가등재사유==이관시기
			afi.tProvisionEndDate		=  new HDDate();	// 가등재종료일자
		}else {
			afi.cProvisionFlag			= '2' ;	
		}
		
		afi.cProcStatus				= '0';
	}
	
	


	/**
	 * 기록물철정보를 파일로부터 읽어들여 목록에 추가
	 * @param lstFInfo 고정함 정보
	 * @param lstAFInfo 고정함 활용체계 정보
	 * @return 작업 성공여부
	 */
	public int loadCabinetInfo( ArrayList lstFInfo, ArrayList lstAFInfo )
	{
		String szData			= null;							// Line Data
		CMNTokenizer stInfo		= null;

		try {
			BufferedReader buf = new BufferedReader( new HDFileReader( this.filePath ) );
			
			while ( ( szData = buf.readLine() ) != null)
			{
				// A new FldrVo is needed for every line because initFldrInfos reads this field.
				fldrVo = new FldrVo();
				
				// Fields are split on the NUL character and read in a fixed order of sixteen,
				// which must match the file layout.
				stInfo = new CMNTokenizer( szData, "\0" );

				if ( stInfo.hasMoreTokens() )
				{
					fldrVo.setDeptCd(stInfo.nextToken() );			// 부서코드
					fldrVo.setUnitBizCd(stInfo.nextToken() );			// 단위업무코드
					fldrVo.setFldrName(stInfo.nextToken() );			// 철이름
					fldrVo.setFldrDesc(stInfo.nextToken() );			// 철기술
					fldrVo.setPrsrvPrd(stInfo.nextToken() );			// 보존기간
					fldrVo.setPrsrvPrdCause(stInfo.nextToken() );		// 보존기간종료사유
					fldrVo.setPrsrvMet(stInfo.nextToken() );			// 보존방법
					fldrVo.setPrsrvPlace(stInfo.nextToken() );		// 보존장소
					fldrVo.setPrvsnFl(stInfo.nextToken() );			// 가등재구분
					fldrVo.setTransTime(stInfo.nextToken() );			// 이관시기
					fldrVo.setReadFreq(stInfo.nextToken() );			// 접근빈도
					fldrVo.setReadPrps(stInfo.nextToken() );			// 접근목적
					fldrVo.setSpclListType(stInfo.nextToken() );		// 특별조회구분
					fldrVo.setSpclList1(stInfo.nextToken() );			// 특별조회대상1
					fldrVo.setSpclList2(stInfo.nextToken() );			// 특별조회대상2
					fldrVo.setSpclList3(stInfo.nextToken() );			// 특별조회대상3
					
				}
				
				/*******************************************
				 *	고정함 객체 생성 
				 */				
				
				FldrInfo fi = new FldrInfo();
				ApprFldrInfo2 afi = new ApprFldrInfo2();

				// 고정함 활용체계에 들어갈 필수데이터는 setting 한다.
				this.initFldrInfos( fi, afi );

				// 철명
				fi.szFldrName = fldrVo.getFldrName();
				
				StringBuffer code = new StringBuffer();
				Dept deptInfo = new Dept();
				ReturnCode rc = new ReturnCode();
				// 부서 ID 추출 
				code.append( fldrVo.getDeptCd() );
				// OnSeekDeptByCode fills deptInfo and rc. A nonzero rc aborts the whole load with
				// 3000, so no folder from the file is created, including rows already listed.
				dsaStub.OnSeekDeptByCode( code, rc, deptInfo );
				if ( rc.getValue() != 0 ) {
					System.out.println( "####  == Error 발생 : 부서 ID 추출 과정 ==  ##################################");
					System.out.println( "  부서ID를 가져오는데 실패했습니다." );
					System.out.println( "  부서 코드 : " + fldrVo.getDeptCd() );
					return 3000;
				}
				
				// 고정함 소유자 ID 
				fi.hsOwnerID.set( deptInfo.hsID );
				
				// 고정함 처리부서 ID
				afi.hsProcDeptID.set( deptInfo.hsID );

				// 부서명
				afi.szProcDeptName = deptInfo.szNodeName;
				
				
				/*******************************************
				 *	출력
				 */
				System.out.println( "\n###### [ 기록물철 파일 로드 및 부서 ID 추출 ] ##################################################### ");
				System.out.println( "  부서 코드 : " + fldrVo.getDeptCd() );
				System.out.println( "  부서 명 : " + deptInfo.szNodeName );
				System.out.println( "  편철 명 : " + fldrVo.getFldrName() );
				
				
				/*******************************************
				 *	목록 추가
				 */
				lstFInfo.add( fi );
				// Both lists grow in step, so generateCabinets can pair them by index.
				lstAFInfo.add( afi );
			
			}
			
		} catch ( IOException ee ) {
			
			// An IOException is printed and 3000 is returned, so no folder from the file is
			// created, including rows read before the error.
			System.out.println( "\n @@@@@@@@ 기록물철 파일 로딩 중 에러 발생 ~~~!!! " );
			System.out.println( ee );
			return 3000;
		}
		return 0;
	}

	
	/**
	 * 문자열 처리 ( ' 표시 없애기 )
	 * @param str 처리작업 대상 문자열 
	 * @return 작업처리된 문자열
	 */
	public String reString( String str ) {
		
		String reStr = "";
		
		if( str != null && !str.equals("") ) {
			// Only one leading apostrophe is removed. "'abc" gives "abc" and "''abc" gives "'abc";
			// null and "" give "".
			if( str.substring( 0, 1 ).equals("'") ) {
				reStr = str.substring( 1, str.length() );
			}else {
				reStr = str;
			}
		}

		return reStr; 
		 						
	}
	

	// 편철함을 추가한다.
	public int generateCabinets() {
		
		int rc = 0;
		ReturnCode returnCode = new ReturnCode();
		
		ArrayList lstFldrInfo			= new ArrayList();				// Fldr Info List
		ArrayList lstApprFldrInfo		= new ArrayList();				// Appr Fldr Info List

		// 편철함 정보를 파일에서 읽어들인다.
		rc = loadCabinetInfo( lstFldrInfo, lstApprFldrInfo );

		// Error 발생시 return
		if ( rc != 0 ) {
			System.out.println( "파일을 읽어들이는 도중에 오류가 발생하였습니다." );
			return rc;
		}
		
		// These holders, mngInfo, fh, returnCode and hsCabinetFldrID are reused for every row, and
		// their fields are overwritten on each pass.
		ObjectHolder objMngInfo = new ObjectHolder();
		ObjectHolder objFldrHolder = new ObjectHolder();
		FldrMngInfo mngInfo = new FldrMngInfo();
		FldrHolder fh = new FldrHolder();		
		
		FldrInfo fi = null;
		ApprFldrInfo2 afi = null;
		
		HS_ID hsCabinetFldrID = new HS_ID();
		
		
		System.out.println( "\n###### [ 로드 종료.... ======== ]  \n" );

		
		// 편철함을 하나씩 추가해 준다.		
		for(int i = 0; i < lstFldrInfo.size(); i++) {
			
			fi = (FldrInfo) lstFldrInfo.get ( i );
			afi = (ApprFldrInfo2) lstApprFldrInfo.get ( i );
			
			// 단위업무 편철함 id를 가져온다.
			StringBuffer code = new StringBuffer( afi.szBizUnitCD );
			fldrStub.getBUCabinetFldrID(code, afi.hsProcDeptID, returnCode, hsCabinetFldrID);

			
			// This output is printed before returnCode is checked, so it also appears when the ID
			// lookup failed.
			System.out.println( "\n###### [ 편철함 생성 ] ##################################################### ");
			System.out.println( "  부서 ID : " + afi.hsProcDeptID );
			System.out.println( "  단위업무 ID : " + hsCabinetFldrID );			
			System.out.println( "  편철함 명 : " + fi.szFldrName );
			
			if( returnCode.getValue() == 0 ) {
					
				// 정보를 설정해 준다.
				mngInfo.hsDeptID.set( fi.hsOwnerID );		
				mngInfo.cMngMode = '1';	// 편철함
				mngInfo.cPos = '3';
				mngInfo.hsTgtFldrID.set( hsCabinetFldrID );			// 편철함 id
				
				// 정보를 추가한다.
				fh.fldrInfo = fi;
				fh.appFldrInfo = afi;	
				
				// 설정
				objMngInfo.setValue( mngInfo );
				objFldrHolder.setValue( fh );			

				// 편철함을 추가한다.
				rc = fldrStub.mngFldr( objMngInfo, objFldrHolder );
			
				// Error 발생시 프로세스 중단
				if ( rc != 0 ) {
					System.out.println( "편철함 추가하는 도중에 오류가 발생하였습니다." );
					// Processing stops at the first failure, and folders added before it stay in
					// place.
					break;
				}
				
			}else {
				System.out.println( "단위업무편철함ID를 가져오는 과정에 오류가 발생했습니다." );
				rc = returnCode.getValue();
				break;
			}
			
		}
		 
		// With an empty file the loop never runs and 0 is returned.
		return rc;
		
	}
	
	public static void main(String[] args) {

		int rc = 0;
		
		// 기능 수행
		CabinetTool2 tool = new CabinetTool2();
				
		// Any nonzero rc from initialize shows the usage text instead of generating folders.
		if( ( rc = tool.initialize( args ) ) == 0 ) {
			
			// 기능 수행
			if( ( rc = tool.generateCabinets() ) == 0 ) {
				System.out.println("수행을 성공적으로 마쳤습니다.");
			} else {
				System.out.println("오류로 수행을 중단하였습니다. 자세한 오류는 로그파일을 참조하시길 바랍니다.");
			}
			
		} else {
			
			// 도움말
			printUsage();
		}
		
	}
	
	/**
	 * 도움말 출력
	 */
	protected static void printUsage() {
		
		System.out.println( "\nUsage :" );
		System.out.println( "\t편철함 추가 : cabinet.sh -p <파일path> " );
	}
	
	
	// NULL 체크
	private boolean isNull( String szStr ) {
		return szStr == null || "".equals(szStr) ? true : false;
	}
}
