package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcPreviewInfo extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        // Closing previewInfo passes quit condition 1 << 3, which is 8. Nothing is read from the
        // element.
        if( xPath.equals("/hox/previewInfo") ) {
            // preview file 의 정보는 불필요한 작업이므로... 일단 hox file 파싱 종료
            hox2aiInfo.oringQuitCondition(1 << 3);
        }
    }
}
