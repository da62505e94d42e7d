package com.hs.gw.service.tmanager.dao;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;

/**
 * 트랜젝션 매니저 DAO 인터페이스.
 */
public interface TManagerDAOIF
{

    /**
     * insertObject
     * 객체를 동기화할  필요있을 때 하나에 트랜잭션으로 처리
     *
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  trans             HNetTransport
     * @return                   int
     */

    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans );

    /**
     * Inserts the key row for hsFileID and fills its content from the local file at szFilePath.
     * Returns 0 on success, or the nonzero code of the step that failed.
     */
    public int insertObject(TManagerIF tm, HS_ID hsFileID, String szFilePath );

    /**
     * Same as the transport form, but the content is taken from an existing HNetFile.
     */
    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile );
    
    /**
     * updateObject
     * 데이터베이스 객체 수정
     *
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  trans             HNetTransport
     * @return                   int
     */
    public int updateObject( TManagerIF tm, HS_ID hsFileID, HNetTransport trans );
    
    /**
     * Writes the bytes of the file at szFilePath into the content of an existing row. The row for
     * hsFileID must already exist; otherwise nothing is written.
     */
    public int updateObject(TManagerIF tm, HS_ID hsFileID, String szFilePath );
    
    /**
     * deleteObject
     * 데이터베이스 객체 삭제
     *
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @return                   int
     */

    public int deleteObject(TManagerIF tm, HS_ID hsFileID );

    /**
     * getObjectFile
     * 데이터베이스에서 정보를 가져오는데 파일을 가져온다.
     *
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  szFilePath        String
     * @return                   int
     */

    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, String szFilePath );

    /**
     * getObjectFile
     * 데이터베이스에서 정보를 가져오는데 정보를 받아서
     * 트랜잭션에 입력한다.
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  transport         HNetTransport
     * @return                   int
     */
    
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetTransport transport );

    /**
     * getObjectFile
     * 데이터베이스에서 정보를 가져오는데 정보를 받아서
     * 대용량 파일 전송을 위해서 스트리밍을 사용하여 전송한다.
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  hnetfile          HNetFile
     * @return                   int
     */
    
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile );

    /**
     * getObjectFile
     * 데이터베이스에애서 정보를 가져오는데 OutputStream을 연동시킨다.
     *
     * @param  tm                TManagerIF
     * @param  hsFileID          HS_ID
     * @param  hnetfile          HNetFile
     * @param  rs                ResultSet
     * @return                   int
     */
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile, ResultSet rs);
}
