/*
 * Maps a message ID to a file path under a configurable base directory, and reads a file name
 * stored at the start of a given file. getOldSancFileName joins the base directory, a
 * date-and-bucket directory from getImportSancDir and a per-type name from getImportSancFileName.
 * Its five-argument form also acts when multi-server mode is on and the file is missing locally:
 * it creates the directory and asks up to two other servers to supply the file. The date directory
 * comes from the digits of ulID via calculateMonthFromYearDay and isExtraDayYear.
 */
package com.hs.gw.importer.ctrl;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.IOUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.homs.services.client.ImportMsgStub;
import com.hs.gw.service.fmanager.util.HDFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.log4j.Logger;

/**
 * 旧モデル　決裁パス取得クラス
 */
public class ImportFileUtil
{
    static Logger logger = Logger.getLogger(ImportFileUtil.class);

    /**
     * Added to the two-digit year taken from the formatted ID, so the years that can be expressed
     * are 1990 to 2089.
     */
    final static int HANDY_YEAR_BASE = 1990;
    /**
     * Pads ulID to ten digits so the fixed substring offsets in getImportSancDir line up;
     * DecimalFormat is not thread-safe, which is why each use locks on it.
     */
    final static DecimalFormat m_fmt = new DecimalFormat("0000000000");
    final static String m_home = System.getProperty("user.home");

    final static int HS_SANC_NEW_MOD = 100;

    /**
     * get old model document path base directory.
     * 旧モデル保存文書ＤＩＲの取得
     *
     * @return java.lang.String
     */
    private static String getImportSancBaseDir()
    {
        // Reads ImportSancBoxPath from the System section, passing the home directory plus
        // /hoffice/oldbox as the fallback value.
        return InitProperty.getProfileString("System", "ImportSancBoxPath", new StringBuffer(m_home)
                .append("/hoffice/oldbox").toString());
    }

    /**
     * 旧モデル 決裁パス取得
     * 決裁パスファイルがローカルで見つからないときは、マルチサーバ環境であれば他のサーバからコピーする。
     *
     * @param uwFType short ファイル種別
     * @param hsDeptID HS_ID 部署ＩＤ
     * @param DeptSvrID int 部署のサーバＩＤ
     * @param hsMsgID HS_ID 決裁メッセージＩＤ
     * @param uwOrder short 順番
     * @return String 取得パス
     */
    public static String getOldSancFileName(short uwFType, HS_ID hsDeptID, int DeptSvrID,
            HS_ID hsMsgID, short uwOrder)
    {
        String szFileName = new StringBuffer().append(getImportSancBaseDir()).append('/').append(
                getImportSancDir(hsMsgID)).append('/').append(getImportSancFileName(uwFType, hsMsgID, uwOrder))
                .toString();

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuffer().append("[ImportFileUtil] getOldSancFileName Start hsDeptID").append(
                    hsDeptID).append(" szFileName =").append(szFileName).toString());
        }

        // Remote fetching runs only when the multiserver.disabled property is exactly the text
        // false; when the property is unset the comparison fails and the path is returned without
        // any fetch.
        if (false == HDFile.existFile(szFileName)
                && "false".equals(System.getProperty("multiserver.disabled")))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuffer().append(
                        "[ImportFileUtil] hsMsgID = ").append(hsMsgID).append(
                        " ConnectionSourceRepository.getLocalServerId = ").append(
                        ConnectionSourceRepository.getLocalServerId()).toString());
            }

            // The path always contains the slash appended above, so this cuts off just the file
            // name; the directory is created so the target path can be written to.
            File dir = new File(szFileName.substring(0, szFileName.lastIndexOf('/')));
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            /*
             * マルチサーバー環境時ローカルの決裁パスファイルがない場合は枝番数（生成元サーバー）のサーバーよりコピーする
             */
            if (hsMsgID.ulSupID - 1 != ConnectionSourceRepository.getLocalServerId()
                    && hsMsgID.ulSupID - 1 >= 0)
            {
                // First source is the server numbered ulSupID minus one, tried only when that is
                // not this server and not negative: ulSupID 3 means server 2, and ulSupID 0 skips
                // this step.
                ImportMsgStub ims = new ImportMsgStub();

                ims.setConnectionSource(ConnectionSourceRepository.getConnectionSource((hsMsgID.ulSupID - 1), true));
                ReturnCode orc = new ReturnCode();
                // The handle given to the remote call is bound to the local target path; whether
                // the copy worked is judged afterwards only by whether the file now exists.
                HNetFile hnf = new HNetFile(new HNetFileStoreToFile(new File(szFileName)));

                //コピー処理を転送先にて行う
                ims.OnGetMultiServerImportFile(hsDeptID, hsMsgID, uwFType, uwOrder, orc, hnf);

            }
            // Second source is the department's server, tried only if the file is still missing
            // and that server is not this one, so at most two remote calls are made.
            if (!HDFile.existFile(szFileName)
                    && DeptSvrID != (ConnectionSourceRepository.getLocalServerId()))
            {
                /*
                 * マルチサーバー環境時ローカルの決裁パスファイルがない場合は部署のサーバーよりコピーする
                 */
                ImportMsgStub ims = new ImportMsgStub();

                ims.setConnectionSource(ConnectionSourceRepository.getConnectionSource(DeptSvrID, true));
                ReturnCode orc = new ReturnCode();
                HNetFile hnf = new HNetFile(new HNetFileStoreToFile(new File(szFileName)));
                //コピー処理を転送先にて行う
                ims.OnGetMultiServerImportFile(hsDeptID, hsMsgID, uwFType, uwOrder, orc, hnf);
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[ImportFileUtil] getOldSancFileName End");
        }

        // The path is returned whether or not a file exists there, so callers must check for it
        // themselves.
        return szFileName;
    }

    /**
     * 旧モデル 決裁パス取得
     *
     * @param uwFType short ファイル種別
     * @param hsMsgID HS_ID 決裁メッセージＩＤ
     * @param uwOrder short 順番
     * @return String 取得パス
     */
    public static String getOldSancFileName(short uwFType, HS_ID hsMsgID, short uwOrder)
    {
        return new StringBuffer().append(getImportSancBaseDir()).append('/').append(
                getImportSancDir(hsMsgID)).append('/').append(getImportSancFileName(uwFType, hsMsgID, uwOrder))
                .toString();
    }

    /**
     * 旧モデル 決裁ディレクトリ取得
     *
     * @param HS_ID hsMsgID
     * @return String 取得パス
     */
    public static String getImportSancDir(HS_ID hsMsgID)
    {
        IntHolder monthHolder = new IntHolder();
        IntHolder dayHolder = new IntHolder();
        int nMID = 0;
        int nQuote = 0;

        String s;
        synchronized (m_fmt) {
            s = m_fmt.format(hsMsgID.ulID);
        }
        // Example: ulID 1204512345 gives year 12+1990=2002, day of year 045 and sequence 12345;
        // day 45 is February 14, so the result is 2002/2/14/123, with month and day not
        // zero-padded.
        int nYear = Integer.parseInt(s.substring(0, 2)) + HANDY_YEAR_BASE;
        int nYday = Integer.parseInt(s.substring(2, 5)); // 月・日取り出し
        calculateMonthFromYearDay(nYear, nYday, monthHolder, dayHolder);

        nMID = Integer.parseInt(s.substring(5, 10));

        // Integer division puts each run of one hundred sequence numbers in one directory: 0 to 99
        // go to 0, and 12345 goes to 123.
        nQuote = nMID / 100;
        return new StringBuffer().append(nYear).append('/').append(monthHolder.getValue()).append(
                '/').append(dayHolder.getValue()).append('/').append(nQuote).toString();
    }

    private static void calculateMonthFromYearDay(int nYear, int nYday, IntHolder monthHolder,
            IntHolder dayHolder)
    {
        int nDaySum = 0;
        int nSumPre = 0;
        boolean bExtra = false;

        bExtra = isExtraDayYear(nYear); // 閏年かどうか判断
        // These defaults cover input outside the year: day 0 stays month 1 day 0, and a day past
        // the year's end, such as 366 in a common year, finishes the loop without a break and
        // comes back as month 1 with the day unchanged.
        monthHolder.setValue(1); // 月
        dayHolder.setValue(nYday); // 日

        for (int i = 1; i <= 12; i++)
        {
            nSumPre = nDaySum;

            // 各月の日数を取得し、合計
            if (i == 2)
            {
                // 2月の時
                if (bExtra)
                {
                    nDaySum += 29;
                }
                else
                {
                    nDaySum += 28;
                }
            }
            else if (i == 4 || i == 6 || i == 9 || i == 11)
            {
                // 4,6,9,11月
                nDaySum += 30;
            }
            else
            {
                // それ以外
                nDaySum += 31;
            }
            // nDaySum counts days through month i and nSumPre through the month before, so the day
            // in the month is their difference: in 2001, day 60 is past 59 but not 90, giving
            // March 1; in leap year 2000 it gives February 29.
            if (nYday <= nDaySum)
            {
                // 合計日数が、今年における経過日数以上のとき
                monthHolder.setValue(i);
                dayHolder.setValue(nYday - nSumPre);
                break;
            }

        } // for

    }

    /**
     * 閏年か判断
     *
     * @param nYear 年
     * @return true: 閏年  false: 普通年
     */
    private static boolean isExtraDayYear(int nYear)
    {
        // Gregorian rule, checked from the most specific case down: 2000 is leap, 2100 is not,
        // 2004 is.
        if (nYear % 400 == 0)
        {
            return true;
        }
        else if (nYear % 100 == 0)
        {
            return false;
        }
        else if (nYear % 4 == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * 旧モデル 決裁ファイル名取得
     *
     * @param uwFType short ファイル種別
     * @param hsMsgID HS_ID 決裁メッセージＩＤ
     * @param uwOrder short 順番
     * @return String ファイル名、未対応の種別は null
     */
    public static String getImportSancFileName(short uwFType, HS_ID hsMsgID, short uwOrder)
    {
        StringBuffer sbFileName = new StringBuffer();

        // Each name is a type-specific prefix, then ulID, a dot and ulSupID; for ulID 1204512345
        // and ulSupID 2, type 1000 gives s1204512345.2.
        switch (uwFType)
        {
        // Document file
        case 1000:
            sbFileName.append('s').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;

        case 1001:
            sbFileName.append('w').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1002:
            sbFileName.append('g').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1003:
            sbFileName.append("ng").append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1004:
            sbFileName.append("ah").append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1005:
            // Type 1005 is the only one that also appends the order, giving a1204512345.2.3 for
            // order 3.
            sbFileName.append('a').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID).append(
                    '.').append(uwOrder);
            break;

        case 1007:
            sbFileName.append("tmp").append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1008:
            sbFileName.append('h').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;

        // Etc
        case 1009:
            sbFileName.append('e').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;

        case 1010:
            // Types 1010 and 1000 produce the same name, so both resolve to one file.
            sbFileName.append('s').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 1011:
            sbFileName.append('v').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 3006:
            sbFileName.append('f').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 6000:
            sbFileName.append('r').append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;
        case 4000:
            sbFileName.append("bi").append(hsMsgID.ulID).append('.').append(hsMsgID.ulSupID);
            break;

        default:
            // Any other type, 1006 included, gets null; the path builders above append a null name
            // as the text null.
            return null;
        }

        return sbFileName.toString();
    }

    /**
     * getFileNameFromHOF.
     *
     * @param String szHofFile
     * @param StringHolder sbFileName
     */
    public static int getFileNameFromHOF(String szHofFile, StringHolder sbFileName)
    {
        int rc = 0;
        BufferedInputStream in = null;

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuffer().append("getFileNameFromHOF Start szHofFile = ").append(
                    szHofFile).toString());
        }

        try
        {
            in = new BufferedInputStream(new FileInputStream(szHofFile));

            // Reads a C-style string from the start of the file, with 128 as the limit passed to
            // IOUtils.readCStyleString.
            String szFileName = IOUtils.readCStyleString(in, 128);

            // Keeps only the text after the last slash; with no slash, lastIndexOf gives -1 and
            // the whole string is kept.
            sbFileName.setValue(szFileName.substring(szFileName.lastIndexOf('/') + 1));

            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuffer().append("Outter FileName = ").append(sbFileName.getValue())
                        .toString());
            }
        }
        catch (IOException e)
        {
            // Also reached when the file cannot be opened, since FileNotFoundException is an
            // IOException; sbFileName is then left as it was.
            rc = 1002;
            logger.error(new StringBuffer().append(szHofFile).append(" read error").toString(), e);
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                // A close failure replaces any earlier code, so 1004 can hide a 1002 read error; 0
                // means the name was read and stored.
                rc = 1004;
                logger.error(new StringBuffer().append(szHofFile).append(" close error").toString(), e);
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuffer().append("getFileNameFromHof End rc = ").append(rc).toString());
        }

        return rc;
    }
}
