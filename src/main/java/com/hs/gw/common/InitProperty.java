/*
 * Loads two INI-style files under the user's home directory into one static map of sections and
 * entries, and serves typed lookups from it. ref.ini is read first into a temporary whitelist of
 * section and key names. handydef.ini is then read into the shared map, keeping only the pairs
 * that the whitelist lists in the same section. Every get or set first compares both files'
 * modification times with those recorded at load; on any difference it clears the map and reruns
 * the whole load, so in-memory edits last only until the next file change. Each load also resets
 * and republishes license flags as JVM system properties.
 */
package com.hs.gw.common;

import com.hs.gw.common.log.EL;
import com.hs.hip.common.extlicense.ExtLicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * 프로그램 운영에 필요한 시스템 환경변수를 관리한다.
 */
public class InitProperty {

    /**
     * Maps each uppercased section name to a HashMap of uppercased entry name to value.
     * initLoading fills it, and the synchronized accessors guard it with the class lock.
     */
    private static HashMap propGroup = null;
    private static String szCommonIni = "/hoffice/system/handydef.ini";
    private static String szRefIni = "/hoffice/system/ref.ini";
    private static String szHome;
    /**
     * Millisecond timestamps from File.lastModified taken at the last load. A missing file gives
     * 0, so while it stays absent it keeps matching, and only its appearance triggers a reload.
     */
    private static long handyDefIniLastModified;
    private static long refIniLastModified;

    static Logger logger = Logger.getLogger(InitProperty.class);

    // 클래스 로딩 시 환경변수를 읽어들인다.
    static {
        // Created before initLoading runs, because initLoading writes into this map but never
        // creates it.
        propGroup = new HashMap();
        initLoading();
    }

    // InitProperty 기본 생성자
    InitProperty() {
    }

    /**
     * 프로퍼티 파일을 읽어서 Hashmap에 저장한다.
     */
    public static synchronized void initLoading() {
        // 환경변수 로딩 부분
        // 1. 환경변수들 load하는 부분

        szHome = System.getProperty("user.home");

        // Ref 파일 읽기
        HashMap ref = new HashMap();
        String refFile = szHome+szRefIni;
        refIniLastModified = new java.io.File(refFile).lastModified();
        try {
            // A null whitelist keeps every key=value line. A bare name line is stored as NAME to
            // NAME under its section, which is the form that checkExistRef looks up.
            loadProperties(null, refFile, null, ref);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // HandyDef 파일 읽기
        String handyDefFile = szHome+szCommonIni;
        try {
            handyDefIniLastModified = new java.io.File(handyDefFile).lastModified();
            // ref is a fresh non-null map even when ref.ini is missing or unreadable. In that case
            // every handydef.ini entry fails checkExistRef and propGroup stays empty.
            loadProperties(null, handyDefFile, ref, propGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EXTERNAL LICENSE FILE
        try {
            // EXTERNAL LICENSE PROPERTY DEFAULT ''
            String licHeader = "jhoms.system.license";
            String licKey = "esn";

            // Resets jhoms.system.license.esn0 through esn11 to empty on every load, reloads
            // included. Those keys hold "lic" only if the license file lists them again; license
            // properties with other names that were set earlier are not cleared.
            for ( int index = 0; index < 12; index++ )
            {
                System.setProperty( licHeader + "."+licKey+"" + index, "" );
            }

            String extLicensePath = System.getProperty("jhoms.system.extlicense.path");
            if ( null != extLicensePath && !"".equals(extLicensePath) )
            {
                File fp = new File( extLicensePath );
                if ( fp.exists() )
                {
                    ExtLicenseManager licManager = new ExtLicenseManager();
                    if ( licManager.readExtLicense( extLicensePath ) )
                    {
                        ArrayList licInfoList = licManager.getLicenseInfo();
                        if ( null != licInfoList && licInfoList.size() > 0 )
                        {
                            int size = licInfoList.size();
                            for ( int index = 0; index < size; index++ )
                            {
                                // Each listed name becomes a lowercased property set to "lic". For
                                // example, "ESN3" gives jhoms.system.license.esn3=lic.
                                System.setProperty( "jhoms.system.license." + ((String)licInfoList.get( index )).toLowerCase(), "lic" );
                            }
                        }
                    }

                } else {
                    logger.debug("FILE NOT FOUND -[EXT LICENSE FILE]-["+extLicensePath+"]");
                }

            }
        } catch (Error er) {
            logger.debug("[EXTLICENSE]-[ERROR]");
            er.printStackTrace();
        }catch (Exception e) {
            logger.debug("[EXTLICENSE]-[EXCEPTION]");
            e.printStackTrace();
        }
    }//end of initLoding

    private static void loadRefProperties(String szEncoding, String szFileName,
            HashMap ref, HashMap propGroup) throws Exception {

    }

    /**
     * 프로퍼티로 부터 값을 가져와서 map에 저장한다.
     * @param szEncoding
     * @param szFileName
     * @param ref
     * @param propGroup
     * @throws Exception
     */
    private static void loadProperties(String szEncoding, String szFileName,
            HashMap ref, HashMap propGroup) throws Exception {
        java.io.File fp = null;
        java.io.FileInputStream fis = null;
        java.io.InputStreamReader isr = null;
        java.io.BufferedReader br = null;
        HashMap propGroupMbr = null;
        String szPropGroupName = null;

        try {
            fp = new java.io.File(szFileName);

            // 파일을 읽을 수 없으면 종료한다.
            if (!fp.canRead()) {
                // An unreadable or absent file is skipped without an exception, and the target map
                // is left as it was.
                return;
            }

            // 파일을 연다.
            fis = new java.io.FileInputStream(fp);

            // With a null encoding, as in both calls made by initLoading, the platform default
            // charset is used.
            if (szEncoding != null) {
                isr = new java.io.InputStreamReader(fis, szEncoding);
            } else {
                isr = new java.io.InputStreamReader(fis);
            }
            br = new java.io.BufferedReader(isr);

            String szLine = null;
            int lineNum = 0;

            // 설정파일을 읽어들인다.
            for (szLine = br.readLine(); szLine != null; szLine = br.readLine()) {
                lineNum++;

                // Trimming first lets indented comments, section headers and keys be recognised.
                szLine = szLine.trim();

                // 주석 라인이면 패스
                if (szLine.startsWith(";") || szLine.startsWith("#") || szLine.startsWith("!")
                        || (szLine.length() == 0)) {
                    continue;
                }

                // property 그룹인지 검사
                if (szLine.startsWith("[")) {
                    // A section is stored only if it gained at least one entry. A section name
                    // seen twice replaces the earlier map instead of merging with it.
                    if (propGroupMbr != null && propGroupMbr.size() > 0) {
                        propGroup.put(szPropGroupName, propGroupMbr);
                    }
                    propGroupMbr = new HashMap();
                    szPropGroupName = getPropGroupName(szLine);

                } else {
                    // key, value 추출
                    if (szLine.indexOf("=") > 0) {
                        // An "=" after the first character marks a key=value line. Lines without
                        // one, or starting with "=", are treated as bare whitelist names.
                        readHandyDefProperties(szLine, lineNum, szFileName, ref, szPropGroupName,
                                propGroupMbr);
                    } else {
                        readRefProperties(szLine, szPropGroupName, propGroupMbr);
                    }
                } // end else
            } // end for

            // Stores the last section, since no following header will do it.
            if (propGroupMbr != null && propGroupMbr.size() > 0) {
                propGroup.put(szPropGroupName, propGroupMbr);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows after printing so that initLoading's catch handles the failure. The finally
            // block closes the reader chain whether or not reading failed.
            throw e;
        } finally {
            if (br != null) {
                br.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
      * ref에서 레퍼런스를 읽는다.
      * @param szLine
      * @param szPropGroupName
      * @param propGroupMbr
      */
    private static void readRefProperties(String szLine, String szPropGroupName,
            HashMap propGroupMbr) {
        if (null == propGroupMbr) {
            logger
                    .debug("[InitProperty.readRefProperties] ==================================================================");
            logger
                    .debug("[InitProperty.readRefProperties] ERROR in readRefProperties() CHECK ref.ini ");
            logger
                    .debug("[InitProperty.readRefProperties] ==================================================================");
        }
        propGroupMbr.put(szLine.toUpperCase(), szLine.toUpperCase());
    }

    /**
     * 프로퍼티를 읽는다.
     * @param szLine
     * @param lineNum
     * @param szFileName
     * @param ref
     * @param szPropGroupName
     * @param propGroupMbr
     * @throws Exception
     */
    private static void readHandyDefProperties(String szLine, int lineNum, String szFileName,
            HashMap ref, String szPropGroupName, HashMap propGroupMbr) throws Exception {
        int index = szLine.indexOf("=");
        // loadProperties passes only lines that have "=" after the first character, so it never
        // reaches this branch.
        if (index < 0) {
            System.out.println("line # = " + lineNum + ", line = " + szLine);
            throw new Exception(szFileName + "의 설정이 잘 못 되어 있습니다.");
        } // end if

        // Splits at the first "=", so "Path=a=b" gives key "Path" and value "a=b". Keys are stored
        // uppercased, while values keep their case.
        String szKey = szLine.substring(0, index);
        if (szKey != null) {
            szKey = szKey.trim();
            String szValue = szLine.substring(index + 1);
            if (szValue != null) {
                szValue = szValue.trim();
                // 만약 ref가 null이 아니면 ref에 있는 속성만 읽는다.
                if (ref != null) {
                    // With a whitelist, a pair is kept only if ref.ini lists the same key under
                    // the same section name.
                    if (checkExistRef(ref, szPropGroupName, szKey)) {
                        propGroupMbr.put(szKey.toUpperCase(), szValue);
                    }
                } else {
                    propGroupMbr.put(szKey.toUpperCase(), szValue);
                }
            } // end if
        } // end if
    }

    private static String getPropGroupName(String szLine) {
        int index = szLine.indexOf("]");
        // Takes the text between the opening bracket and the first "]", uppercased, so "[Mail] x"
        // gives "MAIL".
        return szLine.substring(1, index).toUpperCase();
    }

    /**
     * ref 에서 group명과 key 가 존재 하는지 체크한다.
     */
    private static boolean checkExistRef(HashMap ref, String szGroup, String szKey) {
        HashMap tmpMbr = null;

        // Section and key are both compared uppercased, matching how loadProperties stored them.
        if (ref.containsKey(szGroup.toUpperCase())) {
            tmpMbr = (HashMap) ref.get(szGroup.toUpperCase());
            if (tmpMbr.containsKey(szKey.toUpperCase())) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * 환경 변수를 설정한다.
     * 설정이 잘못되었으면 예외상황을 설정할 수 있도록 값을 정의한다.
     * @param section
     * @param entry
     * @param value
     * @return int
     */
    public static synchronized int setProfileString(String section, String entry, String value) {
        String returnValue = null;
        try {
            /** file changed check **/
            reloadIfFileisModified();

            HashMap propGrpMbr = null;
            propGrpMbr = (HashMap) propGroup.get(section.toUpperCase());
            if (propGrpMbr == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("[InitProperty.setProfileString] propGrpMbr == null");
                }
                // Only an existing section can take an entry. An unknown section returns 3000
                // instead of being created, and 0 means the value was stored.
                return 3000;
            }
            // The value is kept in memory only, not written to the file. It is lost when a file
            // change triggers a clear and reload.
            propGrpMbr.put(entry.toUpperCase(), value);
        } catch (Exception e) {
            EL.DisplayErrorCode(3000, "Exception Occurred.", "[InitProperty.setProfileString]", e);
            return 3000;
        }

        return 0;
    }

    /**
     * 환경 변수의 값을 읽어서 리턴한다.
     * @param section
     * @param entry
     * @param defaultValue
     * @return java.lang.String
     */
    public static synchronized String getProfileString(String section, String entry, String defaultValue) {

        String returnValue = null;
        try {
            /** file changed check **/
            reloadIfFileisModified();

            HashMap propGrpMbr = null;
            propGrpMbr = (HashMap) propGroup.get(section.toUpperCase());
            if (propGrpMbr == null) {
                returnValue = defaultValue;
                if (logger.isDebugEnabled()) {
                    logger
                            .debug("[InitProperty.getProfileString] propGrpMbr == null return defaultValue ["
                                    + defaultValue + "]");
                }
            } else {
                // A missing entry falls back to the default, just as a missing section does.
                returnValue = (String) propGrpMbr.get(entry.toUpperCase());
                if (returnValue == null) {
                    returnValue = defaultValue;
                }
            }
        } catch (Exception e) {
            // A null section or entry throws on toUpperCase and ends up here, returning the
            // default.
            returnValue = defaultValue;
        }

        return returnValue;
    }//end of getProfileString

    /**
       * 환경설정 파일이 수정되었는지를 확인하고, 수정되었으면 reload한다.
       */
    private static synchronized void reloadIfFileisModified() {
        boolean isModified = false;

        // 환경설정 파일을 읽는다.
        File def = new File(szHome+szCommonIni);
        File ref = new File(szHome+szRefIni);
        // Any difference triggers a reload, whether the file's timestamp moved forward or
        // backward.
        if (handyDefIniLastModified != def.lastModified() ||
            refIniLastModified != ref.lastModified()       ) {
            isModified = true;
        }

        // 환경설정 파일들이 최종 변경시간이 다르면 reloading을 수행한다.
        if (isModified == true) {
            // Clearing first drops sections and entries removed from the files, because
            // initLoading only adds to the map. initLoading takes the class lock again, which Java
            // allows for the thread that already holds it.
            propGroup.clear();
            initLoading();
        }
    }//end of reloadIfFileisModified(

    /**
     * [내용] : INI파일에서 읽은 값을 int값으로 리턴한다.
     * @param szSection INI파일의 섹션명
     * @param szEntry INI파일의 엔트리명
     * @param nDefault 디폴트값
     * @return int 리턴값
     */
    public static int getProfileInt( String szSection, String szEntry, int nDefault )
    {
        String        szRtnVal = null;
        // The default is passed as text so that a missing section or entry parses back to
        // nDefault. For example, a stored "30" returns 30, while "abc" logs error 1015 and returns
        // nDefault.
        szRtnVal = getProfileString( szSection, szEntry,
                                     (new Integer(nDefault)).toString() );

        if ( szRtnVal == null )
            return nDefault;

        try {
            return (new Integer(Integer.parseInt(szRtnVal)));
        } catch(Exception e) {
            EL.DisplayErrorCode( 1015, "Invalid ini file", "getProfileInt");
            return nDefault;
        }

    }
    /**
     * [내용] : INI파일에서 읽은 값을 boolean값으로 리턴한다.
     * @param szSection INI파일의 섹션명
     * @param szEntry INI파일의 엔트리명
     * @param bDefault 디폴트값
     * @return boolean 리턴값
     */
    public static boolean getProfileBool( String szSection, String szEntry,
                                          boolean bDefault )
    {
        String        szRtnVal = null;
        szRtnVal = getProfileString( szSection, szEntry,
                                     (new Boolean(bDefault)).toString() );

        if (szRtnVal == null)
        {
            return bDefault;
        }

        // Only a case-insensitive "TRUE" gives true. Any other stored text, such as "yes" or "1",
        // gives false even when bDefault is true.
        if (szRtnVal.equalsIgnoreCase("TRUE"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}//end of InitProperty
