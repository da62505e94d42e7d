package com.hs.gw.util.cache;

/**
 * Cache kind codes, plus 0 and 1 values telling whether a cache is used.
 */
public interface CacheConst
{
	public final static int FLDR_CACHE = 1;   //사용자 폴더 캐쉬
	public final static int APPR_FLDR_CACHE = 1;   //사용자 결재 폴더 캐쉬
	public final static int CABINET_FLDR_CACHE = 2;   //캐비넷 폴더 캐쉬
	public final static int USERCABINET_FLDR_CACHE = 3;   //개인 캐비넷 폴더 캐쉬
	public final static int CACHE_NO_USE = 0;     //캐쉬를 활용하지 않음
	public final static int CACHE_USE = 1;        //캐쉬를 활용
}
