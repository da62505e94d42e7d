package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.send.info.SenderInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 컨텐츠 정보 리스트 클래스
 */
public class ContentInfoList extends BizObj {
    /**
	 * 송신자 정보 
	 */	
	public SenderInfo senderInfo;
	
	/**
     * 컨텐츠 정보를 담고 있는 리스트 
     */
	public List lstContentInfo;

    /** declared class의 field 설정을 위해 정의 */
	private static final String[] decFNames = new String[] { };
    
    private static Field[] decFields = null;

	static {
        try {
            // No field names are listed. If the lookup throws, the exception is swallowed and
            // decFields stays null.
            decFields = ClassUtils.getFields( ContentInfoList.class, decFNames );
        }
        catch ( Exception e ) {
        }
	}
	    
    public Field[] getDeclaredFields() {
		return decFields;
    }	

    /**
     * 생성자
     */
    public ContentInfoList() {
    	// Both members start non-null, so the list methods below can call lstContentInfo without
    	// null checks.
    	this.senderInfo = new SenderInfo();
        this.lstContentInfo = new ArrayList();
    }
    
    /**
     * 리스트에 컨텐츠 정보를 추가한다.
     * @param contentInfo 추가하려는 컨텐츠 정보 
     */
    public boolean addContentInfo( ContentInfo contentInfo ) {
        // A null item returns false without touching the list. Otherwise it returns the List.add
        // result.
        return null == contentInfo ? false : lstContentInfo.add( contentInfo );
    }
    
    /**
     * 입력 받은 인덱스에 있는 컨텐츠 정보를 리스트에서 찾아 리턴한다.
     * @param index 해당 컨텐츠 정보의 인덱스
     * @return 리스트에서 찾은 컨텐츠 정보. 없으면 null
     */
    public ContentInfo getContentInfo( int index ) {
        
        // Out-of-range indexes, including -1 on an empty list, give null instead of throwing
        // IndexOutOfBoundsException.
        if( index < 0 || lstContentInfo.size() <= index ) {
            return null;
        }
        
        return (ContentInfo) lstContentInfo.get( index );
    }
    
    /**
     * 리스트에 최종적으로 추가된 컨텐츠 정보를 찾아 리턴한다.
     * @return 리스트에 최종적으로 추가된 컨텐츠 정보
     */
    public ContentInfo getContentInfo() {
    	// On an empty list this asks for index -1 and so returns null.
    	return getContentInfo( lstContentInfo.size() - 1 );
    }

    /**
     * 리스트에 최종적으로 추가된 컨텐츠 정보의 인덱스를 구하여 리턴.
     * @return 최종적으로 추가된 컨텐츠 정보의 인덱스
     */
    public int getIndex() {
    	// Returns -1 when the list is empty. Check this before using it as an index.
    	return lstContentInfo.size() - 1;
    }

    /**
     * 리스트의 사이즈를 리턴한다.
     * @return 리스트의 사이즈 
     */
    public int size() {
    	return lstContentInfo.size();
    }

	/**
	 * 리스트에 최종적으로 추가된 컨텐츠정보를 삭제한다
	 */
	public void removeLatest() {
		int size = lstContentInfo.size();
		// An empty list is left unchanged; nothing is thrown.
		if(size > 0)
		{
			lstContentInfo.remove(size-1);
		}
	}	    
    
    /**
	 * 송신자를 리턴한다.
	 * @return 송신자 리턴 
	 */
	public SenderInfo getSenderInfo() {
		return this.senderInfo;
	}	
    
}
