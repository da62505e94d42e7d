/*
 * Plain holder for one anniversary entry: owner ID and type, month and day, the days before and
 * after it, a solar flag and a holiday type, all set to empty or zero by default.
 */
package com.hs.gw.appr.info;

public class AnniversInfo {
	public String ownerId;				//사용자 + 부서아이디
	public String ownerType;
	public int annMonth;
	public int annDate;
	public int beforeDays;
	public int afterDays;
	public String solarFlag;
	public String holidayType;	
	
	
	public AnniversInfo() {
		ownerId = "";
		ownerType = "";
		annMonth = 0;
		annDate = 0;
		beforeDays = 0;
		afterDays = 0;
		solarFlag = "";
		holidayType = "";
	}
}
