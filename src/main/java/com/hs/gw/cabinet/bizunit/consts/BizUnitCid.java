package com.hs.gw.cabinet.bizunit.consts;

/**
 * 상수 인터페이스 (구현 클래스들이 implements 만 한다). 이름이 겹치면 TableAttr 에서 모호해지므로 멤버를 두지 않는다.
 */
public interface BizUnitCid {
}
