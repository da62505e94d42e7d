/*
 * Records which task entered a critical area and when. It judges whether that entry still counts
 * as a lock by comparing the elapsed time with a configured limit in seconds.
 */
package com.hs.gw.common.criticalarea.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;

public class CriticalAreaInfo {

	public String criticalAreaKey;
	public HDDate loginTime; // 임계영역(Critical Area:CA) 사용 시작 시간
	public HS_ID loggerID; // 로그인한 테스크 ID
	/**
	 * Read from profile section "Sanction", key "MaxLockingSeconds", defaulting to 300. The value
	 * is in seconds and is looked up again for each new instance.
	 */
	private long MAX_VALID_LOCKING_TIME = InitProperty.getProfileInt(
			"Sanction", "MaxLockingSeconds", 300); // 유효범위

	public CriticalAreaInfo() {
		this.loginTime = new HDDate();
		this.loggerID = new HS_ID();
	}

	public CriticalAreaInfo(int nLoginApplication, HS_ID hsLoggerID) {
		this.loginTime = new HDDate();
		this.loggerID = new HS_ID();
		this.loggerID.set(hsLoggerID);
	}

	/**
	 * Leaves loginTime and loggerID null, so setLoginTime must be called before isLocked.
	 */
	public CriticalAreaInfo(String criticalAreaKey) {
		this.criticalAreaKey = criticalAreaKey;
	}

	/**
	 * 사용 시작 시간부터 유효범위(초) 이내이면 잠금 상태로 본다.
	 */
	public boolean isLocked() {
		// Example: with the default of 300, an entry 299000 ms old is locked and one 300000 ms old
		// is not.
		HDDate curHDate = new HDDate();
		if (curHDate.getTime() - this.loginTime.getTime() < MAX_VALID_LOCKING_TIME * 1000)
			return true;
		return false;
	}

	public String getCriticalAreaKey() {
		return this.criticalAreaKey;
	}

	public HDDate getLoginTime() {
		return this.loginTime;
	}

	public HS_ID getLoggerID() {
		return this.loggerID;
	}

	public void setCriticalAreaKey(String criticalAreaKey) {
		this.criticalAreaKey = criticalAreaKey;
	}

	public void setLoginTime(HDDate loginTime) {
		this.loginTime = loginTime;
	}

	public void setLoggerID(HS_ID loggerID) {
		this.loggerID = loggerID;
	}

}
