/*
 * SAX handler that reads examiner detail from a HOX file into an ExaminerDetailInfo, which must be
 * supplied through setInfo(ExaminerDetailInfo) before parsing. Unlike the other HOX2 handlers, it
 * adds parse(String), which opens the file at the given path itself and returns the result code.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;

import java.io.FileInputStream;

import org.xml.sax.SAXException;

public class HOX2EXDHandler extends HOXParser
{
    public HOX2EXDHandler(){
        super();
        // Target 4, the value that DefaultHOXElemProc.execute casts to HOX2EXDHandlerInfo.
        this.nTarget = 4;
        this.hoxHandlerInfo = new HOX2EXDHandlerInfo();
    }

    public int parse(String szExamDetailPath)
    {
        // rc is reset so that a code left by an earlier run is not carried into this one. The file
        // is always read with UTF-8 as the encoding.
        this.rc = 0;

        FileInputStream fis = null;
        String frmEncoding = "UTF-8";

        try {
            fis = new FileInputStream( szExamDetailPath);
            rc = parse(fis, frmEncoding);

        } catch (Exception e) {
            HOXParser.logger.warn(new StringBuffer("[HOXParser.parse(String)] Error - Fail to Create FileInputStream (File path : ").append(szExamDetailPath).toString() + ")", e);
            // A failure to open the file, or any exception from the stream parse, sets the result
            // to 3000.
            rc = 3000;
        }finally
        {
            try {
                if( null != fis ) fis.close();
            } catch (Exception e2) {
                HOXParser.logger.warn("[HOXParser.parse(String)] Error - Fail to Close FileInputStream", e2);
                // A failed close also sets 3000, replacing even a successful parse result.
                rc = 3000;
            }
        }

        return this.rc;
    }

    public void startDocument()
        throws SAXException
    {
        // The same guard as in the other handlers, but it writes no debug log.
        if( null == ((HOX2EXDHandlerInfo)this.hoxHandlerInfo).getExaminerDetailInfo() ){
            this.hoxHandlerInfo.setFinishFlag(true);
            this.rc = 3000;
            throw new SAXException("Exception : NO ExaminerDetailInfo" );

        }
    }

    public void setInfo( ApprovalInfo ai )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ContentInfoList ci )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ExamInfo ei )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ExaminerDetailInfo edi )
    {
        ((HOX2EXDHandlerInfo)this.hoxHandlerInfo).setExaminerDetailInfo( edi );
    }

}
