package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOXHandlerInfo;

/**
 *
 * HOX_ 시리즈의 XML문서 파싱중 발생한 엘리먼트 이벤트를 처리하는 기본 구현
 * 각 엘리먼트에 대한 처리는 이클래스를 상속받은 곳에서 구현함
 *
 */
class DefaultHOXElemProc implements IHOXElemProc
{
    /**
     * Dispatches on nType: 2 goes to the approval-list overload, 3 to exam info, 4 to examiner
     * detail. Any other value is treated as draft info. hoxInfo must be the matching subclass, or
     * the cast throws ClassCastException.
     */
    public void execute( int eventType, int nType, HOXHandlerInfo hoxInfo )
	throws Exception
    {
        switch( nType )
        {
        case 2 :
            execute( eventType, (HOX2CIHandlerInfo)hoxInfo  );
            break;
        case 3 :
            execute( eventType, (HOX2EIHandlerInfo)hoxInfo  );
            break;
        case 4 :
            execute( eventType, (HOX2EXDHandlerInfo)hoxInfo );
            break;
        default :
            execute( eventType, (HOX2AIHandlerInfo)hoxInfo  );
        }

    }

    /***
     * 기안정보 XML문서 파싱시 호출
     *
     * @param eventType
     * @throws Exception
     */
    public void execute( int eventType, HOX2AIHandlerInfo hox2aiInfo )
    	throws Exception
    {
    	// eventType 1 is a start element and 2 is an end element; any other value is ignored.
    	String xPath = hox2aiInfo.getXPath();

        // Start Element 이벤트 처리
        if( 1 == eventType ){
            executeStartElement(xPath, hox2aiInfo);

        // End Element 이벤트 처리
        }else if( 2 == eventType){
            executeEndElement(xPath, hox2aiInfo);
        }
		xPath = null;
    }

    /***
     * 기안정보 XML문서 파싱중 시작노드발생시 호출
     *
     * @param xPath
     * @throws Exception
     */
    protected void executeStartElement( String xPath, HOX2AIHandlerInfo hox2aiInfo  )
    	throws Exception
    {

    }

    /***
     * 기안정보 XML문서 파싱시 종료노드발생시 호출
     *
     * @param xPath
     * @throws Exception
     */
    protected void executeEndElement( String xPath, HOX2AIHandlerInfo hox2aiInfo  )
    	throws Exception
    {

    }

    /***
     * 결재목록 XML문서 파싱시 호출
     *
     * @param eventType
     * @throws Exception
     */
    public void execute( int eventType, HOX2CIHandlerInfo hox2ciInfo  )
    	throws Exception
    {
    	// Same event rules as the draft-info overload: 1 is start, 2 is end, anything else is
    	// ignored.
    	String xPath = hox2ciInfo.getXPath();

        // Start Element 이벤트 처리
        if( 1 == eventType ){
            executeStartElement( xPath, hox2ciInfo  );

        // End Element 이벤트 처리
        }else if( 2 == eventType){
            executeEndElement( xPath, hox2ciInfo  );
        }
		xPath = null;
    }

    /***
     * 결재목록 XML문서 파싱중 시작노드발생시 호출
     *
     * @param xPath
     * @throws Exception
     */
    protected void executeStartElement( String xPath, HOX2CIHandlerInfo hox2ciInfo  )
    	throws Exception
    {

    }

    /***
     * 결재목록 XML문서 파싱시 종료노드발생시 호출
     *
     * @param xPath
     * @throws Exception
     */
    protected void executeEndElement( String xPath, HOX2CIHandlerInfo hox2ciInfo  )
    	throws Exception
    {

    }

    /***
     * 결재내역정보 XML문서 파싱중 호출
     *
     * @param eventType
     * @throws Exception
     */
    public void execute( int eventType, HOX2EIHandlerInfo hox2eiInfo  )
    	throws Exception
    {
    	// Same event rules: 1 is start, 2 is end, anything else is ignored.
    	String xPath = hox2eiInfo.getXPath();

        // Start Element 이벤트 처리
        if( 1 == eventType ){
            executeStartElement( xPath, hox2eiInfo );

        // End Element 이벤트 처리
        }else if( 2 == eventType){
            executeEndElement( xPath, hox2eiInfo );
        }
		xPath = null;
    }

    /**
     * Empty hooks. Subclasses override only the elements they handle, and every other element
     * passes through without effect.
     */
    protected void executeStartElement( String xPath, HOX2EIHandlerInfo hox2eiInfo  )
    	throws Exception
    {

    }

    protected void executeEndElement( String xPath, HOX2EIHandlerInfo hox2eiInfo  )
    	throws Exception
    {

    }

    /**
     * Examiner-detail events follow the same rule: 1 is start, 2 is end, anything else is ignored.
     */
    public void execute( int eventType, HOX2EXDHandlerInfo hox2exdInfo  )
    	throws Exception
    {
    	String xPath = hox2exdInfo.getXPath();

        // Start Element 이벤트 처리
        if( 1 == eventType ){
            executeStartElement( xPath, hox2exdInfo  );

        // End Element 이벤트 처리
        }else if( 2 == eventType){
            executeEndElement( xPath, hox2exdInfo  );
        }
		xPath = null;
    }

    protected void executeStartElement( String xPath, HOX2EXDHandlerInfo hox2exdInfo  )
    	throws Exception
    {

    }

    protected void executeEndElement( String xPath, HOX2EXDHandlerInfo hox2exdInfo  )
    	throws Exception
    {

    }

}
