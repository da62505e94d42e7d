/*
 * Loads organization-unit records from a text file into the UCORG2 table through DAOs, all inside
 * one transaction-manager connection. The constructor turns a one- or two-element argument list
 * into a file path under the user's home directory and an append or remove mode, and fileAnalysis
 * must then be called to do the work. fileAnalysis clears the table unless appending, starts IDs
 * after the current maximum, and reads records separated by blank lines, each with a DN line
 * followed by name=value lines. The public fields hold the record being built and are reset after
 * each insert, so an instance carries state across records.
 */
package com.hs.gw.org.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.Ldif2oraDAOIF;
import com.hs.gw.org.dao.Ldif2oraFindDAOIF;
import com.hs.gw.org.info.UCORG2Info;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 *   LDIF 파일을 읽어 UCORG2 테이블에 조직 정보를 넣는 CTRL 클래스 <br><br>
 **/

public class Ldif2oraCtrl{
  /**
   * Set by a leading "-a" or "-r"; with append, fileAnalysis keeps the existing rows instead of
   * deleting them first.
   */
  public boolean append = false;
  public boolean remove = false;
  /**
   * Number of arguments (1 or 2), or 0 for any other count, in which case fileAnalysis returns
   * 3000 without opening the file.
   */
  public int value = 0;

  public String hsID = null;
  public String szOuFullName = null;
  public String szOuName = null;
  public String szTopOuCode = null;
  public String szOuCode = null;
  public String szParentOuCode = null;
  /**
   * Level and order are kept as text and parsed with Integer.parseInt only at insert time, so a
   * non-numeric value such as "abc" throws and ends the run with 3000.
   */
  public String uwOuLevel = null;
  public String uwOuOrder = null;
  public String fOuSendOutDoc = null;
  public String fOuReceiveDoc = null;
  public String szUcChiefTitle = null;
  public String szOuSMTPAddr = null;
  public String szOuDocRecSymbol = null;
  public String szDn = null;
  /**
   * txt_1 is the first argument, either the file name or a mode flag; txt_2 is the full path that
   * fileAnalysis opens.
   */
  public String txt_1 = null;
  public String txt_2 = null;
  /**
   * Last attribute name and value parsed; name is also logged when an exception stops the run.
   */
  String name = null;
  String text = null;


  UCORG2Info info = null;

  static Logger logger = Logger.getLogger(Ldif2oraCtrl.class);

  /**
   * init Ldif2oraCtrl
   * 인자: [파일명] 또는 [-a|-r, 파일명]
   */
  public Ldif2oraCtrl(ObjectHolder obj){

    // The holder must carry an ArrayList with at least one element, since element 0 is read
    // unconditionally.
    ArrayList arrList = (ArrayList)obj.getValue();

    value = arrList.size();
    txt_1 = (String)arrList.get(0);

    if(value == 1) {
        // With ["org.ldif"] the path is user.home + "/hoffice/ldif/org.ldif"; with ["-a",
        // "org.ldif"] the second element is used instead.
        txt_2 = System.getProperty("user.home") + "/hoffice/ldif/" + txt_1;
        logger.debug("[Ldif2oraCtrl] fileName:" + txt_2);
    } else if(value ==2){
        txt_2 = System.getProperty("user.home") + "/hoffice/ldif/" +(String)arrList.get(1);
        logger.debug("[Ldif2oraCtrl] fileName:" + txt_2);
    }

    if(value == 1 || value ==2){
       // The flag check also runs for a single argument, so a lone "-a" sets append and is also
       // used as the file name.
       if(txt_1.equals("-a")){
         append = true;
       }else if(txt_1.equals("-r")){
         remove = true;
       }else if(value != 1){
         logger.debug("[Ldif2oraCtrl] System error!!!");
       }
    }else{
      logger.debug("[Ldif2oraCtrl] System error!!!");
      value = 0;
    }

  }

  /**
   * Ldif File을 Parshing 한다 <br>
   * @return retrun code
   */
  public int fileAnalysis(){

    /** 변수 선언**/
    int rc = 3000;
    // The connection is opened first, and a nonzero result is returned as is before any file or
    // table work.
    TManagerIF tm = TManagerFactory.getInstance();
    Ldif2oraDAOIF oraDAO = DAOFactory.getDAOFactory().getLdif2oraDAO();
    Ldif2oraFindDAOIF oraFindDAO = DAOFactory.getDAOFactory().getLdif2oraFindDAO();

    File tmpFile = null;
    String str = null;
    String fileName = null;
    StringBuffer message = new StringBuffer();
    boolean bEnd = true;
    BufferedReader br = null;

    int MaxID = 0;

    // Column defaults for the first record, restored after every record.
    uwOuLevel = "0";
    uwOuOrder = "999";
    fOuSendOutDoc = "0";
    fOuReceiveDoc = "0";

    try
    {
      if((rc = tm.openConnection()) != 0) return rc;

      if(value != 0){
        /**
         * LDIFT File Open
         */
        br = new BufferedReader(new FileReader(txt_2));

        if( !remove && br == null ){
          logger.debug("[Ldif2oraCtrl] file open error:" + txt_2);
          return 3000;
        }

        /**
         * 새로읽기 작업이면  DB에 정보를 지운다
         */
        if(!append){
           // Without append, all rows are deleted before reading; a -1 result stops the run and is
           // returned.
           if(( rc = oraDAO.deleteUCORG2() ) == -1) return rc;
           if(remove){
           }
        }

        // A result of 100 or -1 stops the run with the current rc; otherwise IDs continue from the
        // maximum, e.g. a maximum of 57 gives the first record ID 58.
        MaxID = oraFindDAO.selectUCORG2MaxID();
        logger.debug("[Ldif2oraCtrl] maxid:" + MaxID);
        if(MaxID == 100 || MaxID == -1 ){
           return rc;
        }else{
           MaxID = MaxID + 1;
           logger.debug("[Ldif2oraCtrl] maxid:" + MaxID);
        }

      }else{
        return 3000;
      }

      /**File Read For문을 돌리면서 일 처리를 한다*/
      int readCount = 1;
      // p counts lines in the pending record, h counts finished records, and readCount of 1 means
      // the next non-blank line is a DN.
      int p = 0;
      int h = 0;

      while( bEnd ) {
        str = br.readLine();
        // At end of file with a pending record, an empty line is substituted so the last record is
        // flushed; the next read returns null with p at 0 and commits.
        if( null == str && p != 0 ) str = "";
        if( null == str ) {
           rc = tm.exeTransaction();
           bEnd = false;
           continue;
        }else{
          if( str.trim().length() == 0 ){
              if( p != 0 ){
                // A record without OUCODE is not inserted but still uses up an ID, because MaxID
                // is incremented below regardless.
                if(szOuCode != null){

                 info = new UCORG2Info(MaxID, replaceNull(szOuFullName), replaceNull(szOuName),
                                       replaceNull(szTopOuCode), szOuCode, replaceNull(szParentOuCode),
                                       Integer.parseInt(replaceNullInt(uwOuLevel)),
                                       Integer.parseInt(replaceNullInt(uwOuOrder)),
                                       replaceNull(fOuSendOutDoc), replaceNull(fOuReceiveDoc),
                                       replaceNull(szUcChiefTitle), replaceNull(szOuSMTPAddr),
                                       replaceNull(szOuDocRecSymbol), szDn);

                 oraDAO.insertUCORG2(tm, info);
                }

                readCount = 1;

                logger.debug("[Ldif2oraCtrl] tran maxid:" + MaxID);
                logger.debug("[Ldif2oraCtrl] p:" + p);
                // h is tested before it is incremented, so commits happen after the 1st, 101st,
                // 201st record and so on.
                if( h%100 == 0 ){
                  rc = tm.exeTransaction();
                }

                szOuFullName = null;
                szOuName = null;
                szTopOuCode = null;
                szOuCode = null;
                szParentOuCode = null;
                uwOuLevel = "0";
                uwOuOrder = "999";
                fOuSendOutDoc = "0";
                fOuReceiveDoc = "0";
                szUcChiefTitle = null;
                szOuSMTPAddr = null;
                szOuDocRecSymbol = null;
                MaxID = MaxID + 1;
                h = h + 1;
                info = null;
                p = 0;

              }else if( p == 0 && h % 100 != 0 ){
                rc = tm.exeTransaction();
                bEnd = false;
              }else if( p == 0 ){
                bEnd = false;
              }
          }else{
              if( readCount == 1 ){
                // The whole first line of a record becomes the DN, without splitting on "=".
                szDn = str.trim();
                str = null;
                readCount = readCount + 1;
                p = p + 1;
                continue;
              }else{
                p = p + 1;
                readCount = readCount + 1;

                name = null;
                text = null;

                // StringTokenizer skips empty tokens and only the second token is kept: "ou=Sales"
                // gives Sales, "ou=" gives "", and "a=b=c" gives "b".
                StringTokenizer st = new StringTokenizer(str.trim(), "=");


                if(st.hasMoreElements()){
                  name = replaceNull(st.nextToken());
                  try{
                    text = replaceNull(st.nextToken());
                  }catch(NoSuchElementException exp){
                    text = "";
                  }

                  // Names are matched ignoring case; unknown names are ignored.
                  if("UCORGFULLNAME".equalsIgnoreCase(name)){
                    szOuFullName = text;
                  }else if("OU".equalsIgnoreCase(name) || "ORGANIZATIONALUNITNAME".equalsIgnoreCase(name)){
                    szOuName = text;
                  }else if("TOPOUCODE".equalsIgnoreCase(name)){
                    szTopOuCode = text;
                  }else if("OUCODE".equalsIgnoreCase(name)){
                    szOuCode = text;
                  }else if("PARENTOUCODE".equalsIgnoreCase(name)){
                    szParentOuCode = text;
                  }else if("OULEVEL".equalsIgnoreCase(name)){
                    // An empty level or order keeps the defaults "0" and "999".
                    if(text.length() > 0) uwOuLevel = text;
                  }else if("OUORDER".equalsIgnoreCase(name)){
                    if(text.length() > 0) uwOuOrder = text;
                  }else if("OUSENDOUTDOCUMENTYN".equalsIgnoreCase(name)){
                    // Only "Y" in any case gives "1"; any other text, including empty, gives "0".
                    if("Y".equalsIgnoreCase(text)){
                      fOuSendOutDoc = "1";
                    }else{
                      fOuSendOutDoc = "0";
                    }
                  }else if("OURECEIVEDOCUMENTYN".equalsIgnoreCase(name)){
                    if("Y".equalsIgnoreCase(text)){
                      fOuReceiveDoc = "1";
                    }else{
                      fOuReceiveDoc = "0";
                    }
                  }else if("UCCHIEFTITLE".equalsIgnoreCase(name)){
                    szUcChiefTitle = text;
                  }else if("OUSMTPADDRESS".equalsIgnoreCase(name)){
                    szOuSMTPAddr = text;
                  }else if("OUDOCUMENTRECIPIENTSYMBOL".equalsIgnoreCase(name)){
                    szOuDocRecSymbol = text;
                  }

                }
             }
          }
        }
      }
    }
    catch (Exception sqlException ){
      // Any exception, including a missing file, a DAO error or a bad number, makes the result
      // 3000.
      rc = 3000;
      logger.debug("[Ldif2oraCtrl] insertUCORG2->" + name + ":" + value);
      logger.error("[Ldif2oraCtrl] insertUCORG2 or file open error !!! SQLException:",
	          sqlException);
    }finally {
      // Also runs after the early returns; exceptions while closing, including when br was never
      // opened, are ignored.
      try{
        tm.closeConnection();
        br.close();
      }catch(Exception sqlException ){
      }
    }

    return rc;
  }

  /**
   * null 이면 빈 문자열, 아니면 trim 한 값을 돌려준다
   */
  public static String replaceNull(String target){
    // Used on every text column so stored values are trimmed and never null.
    if( target == null ){
      return "";
    }else{
      return target.trim();
    }
  }

  /**
   * null 이면 "0", 아니면 trim 한 값을 돌려준다
   */
  public static String replaceNullInt(String target){
    // Gives "0" for null so Integer.parseInt receives a number.
    if( target == null ){
      return "0";
    }else{
      return target.trim();
    }
  }

  /**
   * Empty body; running the class directly does no import.
   */
  public static void main(String[] args) {
  }
}
