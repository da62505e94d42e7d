package com.hs.gw.service.fldr.info;

import java.io.Serializable;

/**<p>
 * Description :  애플리케이션별 폴더와 문서의 정보를 보유한 클래스 구현애서 구현해야 할 Base 인터페이스<br>
 */
public interface BaseAppFldrInfo extends Serializable  {
	
	/**<p>
	 * 현재 FileInfo 의 분류원을 반환한다.
	 * </p>
	 *
	 * @return	int	분류원 Type
	 */
	public int getAppType();
	
    // 객체를 Serialize 시키기 위한 변수
    long serialVersionUID = 6005002000L; 

}
