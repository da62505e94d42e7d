/*
 * Reads a file of folder records, looks up each record's department ID through a directory service
 * stub, and then creates one filing folder per record through a folder service stub. main calls
 * initialize to take the file path from the arguments, then generateCabinets. generateCabinets
 * first calls loadCabinetInfo, which builds two parallel lists of FldrInfo and ApprFldrInfo, one
 * pair per line. initFldrInfos reads the shared fldrVo field, so it must run only after
 * loadCabinetInfo has filled fldrVo for the current line. Every step returns 0 on success and 3000
 * or a service return code on failure.
 */
package com.hs.gw.cabinet.fldr.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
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

public class CabinetTool extends CapiTool {
    static Logger logger = Logger.getLogger(CabinetTool.class);
    FldrMsgStub fldrStub;
    DsaStub dsaStub;
    String filePath = "";
    FldrVo fldrVo;

    public CabinetTool() {
        fldrStub = new FldrMsgStub();
        // Both stubs connect to the same host and port, taken from the szHostIP and nPort fields
        // inherited from CapiTool.
        fldrStub.setConnectionSource(new TcpConnectionSource(szHostIP, nPort));
        dsaStub = new DsaStub();
        dsaStub.setConnectionSource(new TcpConnectionSource(szHostIP, nPort));
    }

    /**
     * <pre>
     * 명령행 인자를 해석하여 파일 경로를 설정한다.
     * </pre>
     * 
     * @return 성공 시 0
     */
    public int initialize(String[] args) {
        int rc = 0;
        CmdLineParser parser = new CmdLineParser();
        // -p is a boolean flag, so the path is not its value; the path is read by position below.
        CmdLineParser.Option path = parser.addBooleanOption('p', "path");

        try {
            parser.parse(args);
        }
        catch (Exception ex) {
            logger.error("[CabinetTool.initialize()] ERROR : CmdLineParser.parse()");
            logger.error("\t- Exception Message :" + ex.getMessage());
            // A parse failure returns 3000 before filePath is touched.
            rc = 3000;
        }

        if (rc != 0) {
            return rc;
        }

        Boolean temp = (Boolean) parser.getOptionValue(path);
        // The path is always taken from position 1, so the expected form is "-p <path>" with the
        // flag first; with a single argument filePath becomes null.
        filePath = args.length > 1 ? args[1] : null;

        // A null or empty path returns 3000, which makes main print the usage text.
        if (isNull(filePath)) {
            return 3000;
        }

        return 0;
    }

    /**
     * <pre>
     * initFldrInfos
     * </pre>
     * 
     * @param fi
     * @param afi
     */
    public void initFldrInfos(FldrInfo fi, ApprFldrInfo afi) {
        HDDate hDDate = new HDDate();

        /** = init of FldrInfo() */
        fi.cFldrType = '1';// 폴더 유형
        fi.cOwnerType = '2';
        fi.ulApplType = 3;// 결재
        fi.ulApplID = 7010;// 폴더생성
        fi.tCreDate = new HDDate();

        fi.szYear = "0000";

        /** = init of ApprFldrInfo() */
        afi.cFilingFlag = '0';// 수시
        afi.cBizTransType = '0';
        // Reads fldrVo, so the caller must have loaded the current record into it first.
        afi.szBizUnitCD = fldrVo.getUnitBizCd();
        // Adds 1900 to the value from getYear to form a four-digit year string, used for both the
        // production year and the end year.
        afi.szProdYear = Integer.toString(hDDate.getYear() + 1900);// 생산년도 설정
        afi.szEndYear = Integer.toString(hDDate.getYear() + 1900);// 종료년도
        afi.cRecordingType = '1';// 매체종류(종이매체)

        afi.szKeepingPeriod = fldrVo.getPrsrvPrd();

        // 보존방법
        String szPrsrvMet = fldrVo.getPrsrvMet();

        // "1" maps to '1', "2" maps to '2', and any other value, such as "3" or "x", falls to '3';
        // if the getter returns null, equals throws NullPointerException.
        if (szPrsrvMet.equals("1")) {
            afi.cKeepingMethod = '1';
        } else if (szPrsrvMet.equals("2")) {
            afi.cKeepingMethod = '2';
        } else {
            afi.cKeepingMethod = '3';
        }

        // 보존처
        String szPrsrvPlace = fldrVo.getPrsrvPlace();

        // Only "1" gives place '1'; every other value gives '2'.
        if (szPrsrvPlace.equals("1")) {
            afi.cKeepingPlace = '1';
        } else {
            afi.cKeepingPlace = '2';
        }

        // 이관 및 보류
        String szPrvsnFl = fldrVo.getPrvsnFl();

        // The provision cause and end date are set only when the flag is "1"; otherwise those
        // fields keep their defaults.
        if (szPrvsnFl.equals("1")) {
            afi.cProvisionFlag = '1';
            afi.szProvisionCause = fldrVo.getTransTime();
            afi.tProvisionEndDate = new HDDate();
        } else {
            afi.cProvisionFlag = '2';
        }

        afi.cProcStatus = '0';// 임시
    }

    /**
     * <pre>
     * loadCabinetInfo
     * </pre>
     * 
     * @return 성공 시 0
     * @param lstFInfo
     * @param lstAFInfo
     */
    public int loadCabinetInfo(ArrayList lstFInfo, ArrayList lstAFInfo) {
        String szData = null;
        CMNTokenizer stInfo = null;

        BufferedReader buf = null;

        try {
            // filePath must already be set by initialize.
            buf = new BufferedReader(new HDFileReader(filePath));

            // Each line of the file is one folder record.
            while ((szData = buf.readLine()) != null) {

                // A new FldrVo is made for every line, so values never carry over from the
                // previous record.
                fldrVo = new FldrVo();

                // Fields within a line are separated by the NUL character.
                stInfo = new CMNTokenizer(szData, "\0");

                // Only the first token is checked before the sixteen fields are read in a fixed
                // order; an empty line leaves the new FldrVo unfilled but still goes on to
                // initFldrInfos.
                if (stInfo.hasMoreTokens()) {
                    fldrVo.setDeptCd(stInfo.nextToken());
                    fldrVo.setUnitBizCd(stInfo.nextToken());
                    fldrVo.setFldrName(stInfo.nextToken());
                    fldrVo.setFldrDesc(stInfo.nextToken());
                    fldrVo.setPrsrvPrd(stInfo.nextToken());
                    fldrVo.setPrsrvPrdCause(stInfo.nextToken());
                    fldrVo.setPrsrvMet(stInfo.nextToken());
                    fldrVo.setPrsrvPlace(stInfo.nextToken());
                    fldrVo.setPrvsnFl(stInfo.nextToken());
                    fldrVo.setTransTime(stInfo.nextToken());
                    fldrVo.setReadFreq(stInfo.nextToken());
                    fldrVo.setReadPrps(stInfo.nextToken());
                    fldrVo.setSpclListType(stInfo.nextToken());
                    fldrVo.setSpclList1(stInfo.nextToken());
                    fldrVo.setSpclList2(stInfo.nextToken());
                    fldrVo.setSpclList3(stInfo.nextToken());
                }

                FldrInfo fi = new FldrInfo();
                ApprFldrInfo afi = new ApprFldrInfo();

                // initFldrInfos reads the fldrVo just filled for this line.
                initFldrInfos(fi, afi);

                fi.szFldrName = fldrVo.getFldrName();

                /*====================================================== 부서 ID 조회 */
                StringBuffer code = new StringBuffer();
                Dept deptInfo = new Dept();
                ReturnCode rc = new ReturnCode();

                code.append(fldrVo.getDeptCd());

                // The lookup fills rc and deptInfo through their output parameters.
                dsaStub.OnSeekDeptByCode(code, rc, deptInfo);

                // One unknown department code aborts the whole load with 3000; the pairs added so
                // far stay in the lists, but generateCabinets returns before using them.
                if (rc.getValue() != 0) {
                    System.out
                            .println("####  == Error 발생 : 부서 ID 추출 과정 ==  ##################################");
                    System.out.println("  부서ID를 가져오는데 실패했습니다.");
                    System.out.println("  부서 코드 : " + fldrVo.getDeptCd());
                    return 3000;
                }

                // The same department ID becomes both the folder owner and the processing
                // department.
                fi.hsOwnerID.set(deptInfo.hsID);
                afi.hsProcDeptID.set(deptInfo.hsID);
                afi.szProcDeptName = deptInfo.szNodeName;

                System.out.println("\n###### [ 기록물철 파일 로드 및 부서 ID 추출 ] ##################################################### ");
                System.out.println("  부서 코드 : " + fldrVo.getDeptCd());
                System.out.println("  부서 명 : " + deptInfo.szNodeName);
                System.out.println("  편철 명 : " + fldrVo.getFldrName());

                // Both lists grow together, so index i in one always pairs with index i in the
                // other.
                lstFInfo.add(fi);
                lstAFInfo.add(afi);
            }
        } catch (IOException ee) {
            // Any read error also returns 3000.
            System.out.println("\n @@@@@@@@ 기록물철 파일 로딩 중 에러 발생 ~~~!!! ");
            System.out.println(ee);
            return 3000;
        }

        return 0;
    }

    /**
     * <pre>
     * 맨 앞의 작은따옴표를 제거한다.
     * </pre>
     * 
     * @param str
     * @return 작은따옴표가 제거된 문자열, null 이나 빈 문자열이면 ""
     */
    public String reString(String str) {
        // Strips at most one leading quote: "'abc" gives "abc" and "''x" gives "'x"; null or ""
        // gives "".
        String reStr = "";

        if (str != null && !str.equals("")) {
            if (str.substring(0, 1).equals("'")) {
                reStr = str.substring(1, str.length());
            } else {
                reStr = str;
            }
            return reStr;
        } else {
            return reStr;
        }

    }

    /**
     * <pre>
     * 편철함 생성
     * </pre>
     */
    public int generateCabinets() {
        int rc = 0;
        ReturnCode returnCode = new ReturnCode();
        ArrayList lstFldrInfo = new ArrayList();
        ArrayList lstApprFldrInfo = new ArrayList();

        /*====================================================== 기록물철 로드 및 부서 ID 추출 */
        rc = loadCabinetInfo(lstFldrInfo, lstApprFldrInfo);

        if (rc != 0) {
            System.out.println("파일을 읽어들이는 도중에 오류가 발생하였습니다.");
            return rc;
        }

        /*====================================================== 기록물철 생성 */

        ObjectHolder objMngInfo = new ObjectHolder();
        // One set of holder objects and one hsCabinetFldrID are reused on every pass, with their
        // fields overwritten for each record.
        ObjectHolder objFldrHolder = new ObjectHolder();
        FldrMngInfo mngInfo = new FldrMngInfo();
        FldrHolder fh = new FldrHolder();
        FldrInfo fi = null;
        ApprFldrInfo afi = null;
        HS_ID hsCabinetFldrID = new HS_ID();

        System.out.println("\n###### [ 로드 종료.... ======== ]  \n");

        for (int i = 0; i < lstFldrInfo.size(); i++) {

            fi = (FldrInfo) lstFldrInfo.get(i);
            afi = (ApprFldrInfo) lstApprFldrInfo.get(i);

            /*====================================================== 단위업무부서함 ID 추출 */
            StringBuffer code = new StringBuffer(afi.szBizUnitCD);

            // 단위업무 코드와 부서 아이디를 넘겨 주면 단위업무함 아이디가 return
            fldrStub.getBUCabinetFldrID(code, afi.hsProcDeptID, returnCode, hsCabinetFldrID);

            // The details are printed before returnCode is checked, so they also appear for a
            // failed lookup.
            System.out.println("\n###### [ 편철함 생성 ] ##################################################### ");
            System.out.println("  부서 ID : " + afi.hsProcDeptID);
            System.out.println("  단위업무 ID : " + hsCabinetFldrID);
            System.out.println("  편철함 명 : " + fi.szFldrName);

            // The loop stops at the first failure and returns the service code; folders created on
            // earlier passes are kept.
            if (returnCode.getValue() != 0) {
                System.out.println("단위업무편철함ID를 가져오는 과정에 오류가 발생했습니다.");
                rc = returnCode.getValue();
                break;
            }

            // The folder is filed under its owner department, with the business unit cabinet as
            // its target.
            mngInfo.hsDeptID.set(fi.hsOwnerID);
            mngInfo.cMngMode = '1';
            mngInfo.cPos = '3';
            mngInfo.hsTgtFldrID.set(hsCabinetFldrID);
            fh.fldrInfo = fi;
            fh.appFldrInfo = afi;
            objMngInfo.setValue(mngInfo);
            objFldrHolder.setValue(fh);

            // mngFldr receives the prepared record through the two holders; a nonzero result stops
            // the loop.
            rc = fldrStub.mngFldr(objMngInfo, objFldrHolder);

            if (rc != 0) {
                System.out.println("편철함 추가하는 도중에 오류가 발생하였습니다.");
                break;
            }

        }

        // Returns 0 when every record succeeded or when the file had no lines.
        return rc;
        
       
    }

    /**
     * <pre>
     * main
     * </pre>
     */
    public static void main(String[] args) {

        // The result is only printed; the process exit status is not set from rc.
        int rc = 0;
        CabinetTool tool = new CabinetTool();

        // Any nonzero result from initialize prints the usage text instead of running.
        if ((rc = tool.initialize(args)) == 0) {

            if ((rc = tool.generateCabinets()) == 0) {
                System.out.println("수행을 성공적으로 마쳤습니다.");
            } else {
                System.out.println("오류로 수행을 중단하였습니다. 자세한 오류는 로그파일을 참조하시길 바랍니다.");
            }

        } else {
            printUsage();
        }
    }

    /**
     * <pre>
     * printUsage
     * </pre>
     */
    protected static void printUsage() {
        System.out.println("\nUsage :");
        // Shows the -p flag followed by the path, which is the order initialize expects.
        System.out.println("\t" + "편철함 추가 : " + "cabinet.sh -p <파일path> ");
    }

    /**
     * <pre>
     * isNull
     * </pre>
     * 
     * @param szStr
     * @return null 이거나 빈 문자열이면 true
     */
    private boolean isNull(String szStr) {
        // Both null and "" count as missing.
        if (szStr == null || "".equals(szStr)) {
            return true;
        }

        return false;
    }
}
