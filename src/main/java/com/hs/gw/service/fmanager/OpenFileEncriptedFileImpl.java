package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.CommonConst;
import com.hs.gw.service.fmanager.info.OpenFileInfo;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.File;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 *  DMS파일 여왼 정보를 가지고있는 class(사용 : 파일형태로 저장된경우)
 * 
 */
public class OpenFileEncriptedFileImpl extends OpenFileInfo implements OpenFileIF, CommonConst
{
    /**
     * Log output from this class goes to the OpenFileFileImpl logger category, and its messages
     * carry the [OpenFileFileImpl] tag.
     */
    static Logger logger = Logger.getLogger(OpenFileFileImpl.class);
    /**
     * 서버에 저장된 파일을 FileTransport에 add함, 사용 : download시
     * 
     * @param tm transaction manager class
     * @param transport hdfs transport class
     * @return int
     */
    public int addFileToTransport(TManagerIF tm, HNetTransport transport)
    {
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl] addFileToTransport Start(" + hsFileID.toString() + ")");
        File file = null;

        try
        {
            // key정보로부터 파일 경로를 decode함
            rc = decodeFile(tm);

            // The transport gets a file only when decodeFile returned 0. Any other code from
            // decodeFile is returned unchanged.
            if (rc == 0)
            {
                // 실제 copy된 파일이 존재하는지 확인
                file = new File(getFilePath());
                if (!HDFile.existFileContent(file))
                {
                    // 1010 means decodeFile succeeded but HDFile.existFileContent rejected the
                    // decoded path. Nothing is added to the transport in that case.
                    rc = 1010;
                    logger.error("[OpenFileFileImpl]addFileToTransport file open error");
                }
                else
                    transport.add(new HNetFile(new HNetFileStoreToFile(file)));
            }
        }
        catch (Exception e)
        {
            rc = 1001;
            logger.error("[OpenFileFileImpl] addFileToTransport open file error :", e);
        }
        finally
        {
            file = null;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl] addFileToTransport filepath :" + getFilePath());
        return rc;

    }

    /**
     * 서버에 저장된 파일을 FileTransport에 add함, 사용 : download시
     * 
     * @param tm transaction manager class
     * @param hnetfile hnet file class
     * @return int
     */
    public int addFileToTransport(TManagerIF tm, HNetFile hnetfile)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport Start(" + hsFileID.toString() + ")");
        int rc = 0;
        File file = null;

        try
        {
            // key정보로부터 파일 경로를 decode함
            if ((rc = decodeFile(tm)) == 0)
            {
                // 실제 copy된 파일이 존재하는지 확인
                file = new File(getFilePath());
                if (!HDFile.existFileContent(file))
                {
                    // Same 1010 rule as the transport overload. The hnetfile keeps whatever file
                    // store it had before.
                    rc = 1010;
                    logger.error("[OpenFileFileImpl]addFileToTransport file open error");
                }
                else
                    hnetfile.setFileStore(new HNetFileStoreToFile(file));
            }
        }
        catch (Exception e)
        {
            // Any exception in this overload becomes 1001, even one thrown after decodeFile has
            // already registered a transaction.
            rc = 1001;
            logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage());
        }
        finally
        {
            file = null;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
        return rc;
    }

    /**
     * 서버에 저장된 파일을 지정한 경로로 복사함(Dummy=작업pool, Source=원본보관, Temp=임시보관, Transfer=전송파일보관)
     * 사용 : download시
     * 
     * @param tm transaction manager class
     * @param szFilePath 복사할 대상 파일 경로
     * @return int
     */
    public int openFile(TManagerIF tm, String szFilePath)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile Start(" + szFilePath + ')');

        int rc = 0;

        try
        {
            // key정보로부터 파일 경로를 decode함 - decode한 정보는 OpenFileInfo 객체에 저장됨(한 transaction에서 여러읽기가 발생할 가능성이
            // 있으므로 객체에 정보를 저장함)
            rc = decodeFile(tm);
            // The copy runs only after a successful decode. A copy that throws is reported as
            // 1000.
            if (rc == 0) HDFile.copy(getFilePath(), szFilePath);

        }
        catch (Exception e)
        {
            rc = 1000;
            logger.error("OpenFileUtil]getBackupFile file copy error : " + e.getMessage());
        }

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile End : " + rc);
        return rc;
    }

    /**
     * 서버에 저장된 파일을 FileTransport에 add함(Dummy=작업pool, Source=원본보관, Temp=임시보관, Transfer=전송파일보관)
     * 사용 : download시
     * 
     * @param tm transaction manager class
     * @param hnetfile hnet file class
     * @return int
     */
    public int openFile(TManagerIF tm, HNetFile hnetfile)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile Start(" + hsFileID.toString());
        File file = null;
        int rc = 0;
        try
        {
            // key정보로부터 파일 경로를 decode함
            if ((rc = decodeFile(tm)) == 0)
            {
                // Unlike addFileToTransport, this overload does not check that the decoded file
                // exists before binding it to hnetfile.
                file = new File(getFilePath());
                hnetfile.setFileStore(new HNetFileStoreToFile(file));
                rc = 0;
            }
        }
        catch (Exception e)
        {
            rc = 1001;
            logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage());
        }
        finally
        {
            file = null;
        }

        return rc;
    }

    /**
     * 서버에 저장된 파일을 FileTransport에 add함(Dummy=작업pool, Source=원본보관, Temp=임시보관, Transfer=전송파일보관), 사용 :
     * download시(파일명을 입수된 결과를통해 생성함)
     * 
     * @param tm transaction manager class
     * @param hnetfile hnet file class
     * @return int
     */
    public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs)
    {
        // The ResultSet is not used. Setting the parameter to null only drops the local reference
        // and does not close the caller's ResultSet.
        rs = null;

        return openFile(tm, hnetfile);
    }

    /**
     * 게시판의 파일을 읽기 위해 사용함(Dummy=작업pool, Source=원본보관, Temp=임시보관, Transfer=전송파일보관), 사용 :
     * download시
     * 
     * @param tm transaction manager class
     * @param shFilePath 읽은 파일의 경로를 돌려받음
     * @return int
     */
    public int openFile(TManagerIF tm, StringHolder shFilePath)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile Start(" + hsFileID.toString() + ")");

        // 3000 is kept when no case matches, and shFilePath is then left unset. This happens for
        // nOpenSrc outside 1..3, or for nOpenSrc 1 with nOpenType 5.
        int rc = 3000;

        // The switch selects on nOpenSrc first and then on nOpenType. Source 3 (DMY) ignores
        // nOpenType.
        switch (nOpenSrc)
        {
            case 2: // TMF
                switch (nOpenType)
                {
                    case 1: // SRC
                        rc = openTMF_SRC(tm);
                        break;
                    case 2: // TNS
                        rc = openTMF_TNS(tm);
                        break;
                    case 3: // TMP
                        rc = openTMF_TMP(tm);
                        break;
                    case 5: // QUERY
                        rc = openTMF_QUERY(tm);
                        break;
                }
                break;
            case 1: // SRC
                switch (nOpenType)
                {
                    case 1: // SRC
                        rc = openSRC_SRC(tm);
                        break;
                    case 2: // TNS
                        rc = openSRC_TNS(tm);
                        break;
                    case 3: // TMP
                        rc = openSRC_TMP(tm);
                        break;
                }
                break;
            case 3: // DMY
                rc = openDMY_ALL(tm);
                break;
        }

        // tmi 정보가 정상적이면 file path를 return에 세팅함
        if (rc == 0) shFilePath.setValue(getFilePath());
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile End : " + rc);

        return rc;

    }

    /**
     * Query mode only reuses an existing transaction of type 5 and never creates one. When none is
     * found, the method returns 4005.
     */
    private int openTMF_QUERY(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl.openTMF_QUERY] Start(" + hsFileID.toString() + ")");

        int rc = 0;

        TMgrFileInfo tmi = null;
        try
        {
            tmi = tm.getTMgrFileInfo(hsFileID.toString(), 5);
            if (tmi != null)
            {
                // OpenFileUtil 객체로 파일정보를 이동함
                szFileDir = tmi.getUpBackupFileDir();
                szBackupFileID = tmi.getUpBackupFileID();
            }
            else
            {
                rc = 4005;
                logger.error("[OpenFileFileImpl.openTMF_QUERY] Already in Processing Transaction Mode");
            }
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl.openTMF_QUERY] error : " + e.getMessage());
        }

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl.openTMF_QUERY] End : " + rc);
        return rc;

    }

    /**
     * Always registers a fresh transaction and backup ID through decodeFile, with no lookup of an
     * existing one.
     */
    private int openSRC_SRC(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openSRC_SRC Start(" + hsFileID.toString() + ")");
        int rc = 0;

        try
        {
            // key정보로부터 파일 경로를 decode함 - decode한 정보는 OpenFileInfo 객체에 저장됨(한 transaction에서 여러읽기가 발생할 가능성이
            // 있으므로 객체에 정보를 저장함)
            rc = decodeFile(tm);

        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled()) logger.error("[OpenFileFileImpl]openFile End : ", e);
            rc = 3000;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openSRC_SRC End : " + rc);
        return rc;
    }

    private int openSRC_TNS(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openSRC_TNS Start(" + hsFileID.toString() + ")");
        int rc = 3000;

        // This lookup sits outside any try block, so an exception from getTMgrFileInfo reaches the
        // caller instead of becoming 3000. A new (2,2) open is made only when no type-2
        // transaction exists yet.
        if (tm.getTMgrFileInfo(hsFileID.toString(), 2) == null)
            rc = openFileFile(tm, 2, 2);
        else
        {
            rc = 4005;
            logger.error("Already in Processing Transaction Mode");
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
        return rc;
    }

    private int openSRC_TMP(TManagerIF tm)
    {
        return openFileFile(tm, 4, 3);
    }

    /**
     * Lookup order matters. An existing type-1 transaction is reused first and checked for unzip.
     * Next an existing type-2 transaction is reused unless its trans type is 3 or 7 (4005). Only when neither exists is a new temp open
     * (4,3) created.
     */
    private int openTMF_SRC(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openTMF_SRC Start(" + hsFileID.toString() + ")");
        int rc = 0;

        TMgrFileInfo tmi = null;
        try
        {
            // download인 경우 사전 다운로드 수행해 있어야함(tmanager 에 download 및 upload중이 아닐경우)
            tmi = tm.getTMgrFileInfo(hsFileID.toString(), 1);
            if (tmi != null)
            {
                // OpenFileUtil 객체로 파일정보를 이동함
                szFileDir = tmi.getUpBackupFileDir();
                szBackupFileID = tmi.getUpBackupFileID();
                // rc comes from checkUnzip only on the type-1 path. The type-2 path leaves rc at
                // 0 unless it rejects with 4005.
                rc = OpenFileUtil.checkUnzip(tmi);
            }
            else
            {
                // upload mode check - tranmanger에 업로드중인 tmi 정보를 get함
                tmi = tm.getTMgrFileInfo(hsFileID.toString(), 2);
                if (tmi != null)
                {
                    if (tmi.getTransType() == 3 || tmi.getTransType() == 7)
                    {
                        rc = 4005;
                        logger.error("Already in Processing Transaction Mode");
                    }
                    else
                    {
                        // OpenFileUtil 객체로 파일정보를 이동함
                        szFileDir = tmi.getUpBackupFileDir();
                        szBackupFileID = tmi.getUpBackupFileID();
                    }
                }
                else
                    rc = openFileFile(tm, 4, 3);
            }
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl]addFileToTransport error : " + e.getMessage());
        }

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);

        return rc;
    }

    /**
     * An existing type-2 transaction, unless its trans type is 3 or 7 (4005), is reused by copying its backup dir and ID into this object.
     * Otherwise a new (2,2) transaction is created.
     */
    private int openTMF_TNS(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openTMF_TNS Start(" + hsFileID.toString() + ")");
        int rc = 3000;

        TMgrFileInfo tmi = null;

        try
        {
            tmi = tm.getTMgrFileInfo(hsFileID.toString(), 2);

            if (tmi != null)
            {
                if (tmi.getTransType() == 3 || tmi.getTransType() == 7)
                {
                    rc = 4005;
                    logger.error("Already in Processing Transaction Mode");
                }
                else
                {
                    // OpenFileUtil 객체로 파일정보를 이동함
                    szFileDir = tmi.getUpBackupFileDir();
                    szBackupFileID = tmi.getUpBackupFileID();
                }
            }
            else
                rc = openFileFile(tm, 2, 2);

        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl]openTMF_TNS error : " + e.getMessage());
        }

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
        return rc;
    }

    // 읽기모드가 Temp mode(작업pool -> 원본보관, 업로드 -> temp유지)
    private int openTMF_TMP(TManagerIF tm)
    {
        return openFileFile(tm, 4, 3);
    }

    // Dummy 읽기모드(Temp유지 - 한번만 읽기를 처리하므로 get 및 delete된 형태로 backup됨)
    private int openDMY_ALL(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openDMY_ALL(" + hsFileID.toString() + ")");
        int rc = 3000;
        StringHolder shUpBackupFileID = null; // 파일 id를 가져오기 위해 사용함
        String szBackupFileDir = "";
        TMgrFileInfo tmi = null;

        try
        {
            shUpBackupFileID = new StringHolder();
            tmi = new TMgrFileInfo(hsFileID);

            // 파일의 backup directory을 가져옴(base directory + dayDir)
            szBackupFileDir = tmi.getUpBackupFileDir();
            // The file dir is set before ID generation, so it stays set even when a later step
            // fails.
            setFileDir(szBackupFileDir);

            // dummy일경우 한번읽은뒤에 삭제하기때문에 miss되는 경우가 없도록 id생성함
            rc = FName.getBackupFileID(szBackupFileDir, hsFileID, shUpBackupFileID);
            if (rc == 0)
            {

                // tmanager에 backupfile 상태 및 id 정보를 update함
                tmi.set(4, 3, shUpBackupFileID.getValue(), null);
                rc = tm.addFileTransaction(tmi);
                if (rc == 0)
                {
                    // The backup ID is stored only after addFileTransaction returns 0. Compare
                    // openFileFile, which stores it before registering.
                    setBackupFileID(shUpBackupFileID.getValue());

                }
            }
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl]openDMY_ALL error : " + e.getMessage());
        }
        finally
        {
            shUpBackupFileID = null;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);

        return rc;

    }

    /**
     * nTransType and nOpenType go straight into tmi.set. Callers pass (2,2) for TNS and (4,3) for
     * TMP and for the SRC fallback.
     */
    private int openFileFile(TManagerIF tm, int nTransType, int nOpenType)
    {

        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFileFile Start(" + hsFileID.toString() + ")");
        int rc = 3000;
        StringHolder shUpBackupFileID = null; // 파일 id를 가져오기 위해 사용함
        String szBackupFileDir = "";
        TMgrFileInfo tmi = null;

        try
        {
            shUpBackupFileID = new StringHolder();
            tmi = new TMgrFileInfo(hsFileID);

            // 파일의 backup directory을 가져옴(base directory + dayDir)
            szBackupFileDir = tmi.getUpBackupFileDir();
            setFileDir(szBackupFileDir);

            // key생성(호출함수내에서 file dup check함)
            rc = FName.getBackupFileID(szBackupFileDir, hsFileID, shUpBackupFileID);
            if (rc == 0)
            {
                // The ID is stored before registration. If addFileTransaction or the copy fails,
                // szBackupFileID still holds the new ID.
                szBackupFileID = shUpBackupFileID.getValue();

                // tmanager에 backupfile 상태 및 id 정보를 update함
                tmi.set(nTransType, nOpenType, shUpBackupFileID.getValue(), null);

                // TMF에 add하고 upserver로 get요청함
                rc = tm.addFileTransaction(tmi);
                // The copy from the upserver runs only after the transaction is registered. A
                // registration failure returns its own code without touching the file.
                if (rc == 0)
                {
                    // upserver에 있는 file을 backup디렉토리로 copy함
                    rc = OpenFileUtil.getBackupFile(tmi.getFilePath(), tmi.getUpBackupFilePath(), getOpenSrc());

                    // Decoding runs in place on the backup path after a successful copy. rc
                    // reflects the copy result.
                    if (rc == 0) OpenFileUtil.decode(tmi.getUpBackupFilePath());
                }
            }
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl]openFileFile error : " + e.getMessage());
        }
        finally
        {
            shUpBackupFileID = null;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);

        return rc;
    }

    /**
     * The same steps as openFileFile with a fixed (4,3). Each call generates a new backup ID and
     * adds a new transaction, so two calls on one object register twice. The second call
     * overwrites szFileDir and szBackupFileID.
     */
    private int decodeFile(TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFileFile Start(" + hsFileID.toString() + ")");
        int rc = 3000;
        StringHolder shUpBackupFileID = null; // 파일 id를 가져오기 위해 사용함
        String szBackupFileDir = "";
        TMgrFileInfo tmi = null;

        try
        {
            shUpBackupFileID = new StringHolder();
            tmi = new TMgrFileInfo(hsFileID);

            // 파일의 backup directory을 가져옴(base directory + dayDir)
            szBackupFileDir = tmi.getUpBackupFileDir();
            setFileDir(szBackupFileDir);

            // key생성(호출함수내에서 file dup check함)
            rc = FName.getBackupFileID(szBackupFileDir, hsFileID, shUpBackupFileID);
            if (rc == 0)
            {
                szBackupFileID = shUpBackupFileID.getValue();

                // tmanager에 backupfile 상태 및 id 정보를 update함
                tmi.set(4, 3, shUpBackupFileID.getValue(), null);

                // TMF에 add하고 upserver로 get요청함
                rc = tm.addFileTransaction(tmi);
                if (rc == 0)
                {
                    // upserver에 있는 file을 backup디렉토리로 copy함
                    rc = OpenFileUtil.getBackupFile(tmi.getFilePath(), tmi.getUpBackupFilePath(), getOpenSrc());

                    if (rc == 0) OpenFileUtil.decode(tmi.getUpBackupFilePath());
                }
            }
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error("[OpenFileFileImpl]openFileFile error : " + e.getMessage());
        }
        finally
        {
            shUpBackupFileID = null;
        }
        if (logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);

        return rc;
    }
}
