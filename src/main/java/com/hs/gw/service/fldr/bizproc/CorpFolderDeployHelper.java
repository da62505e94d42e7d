package com.hs.gw.service.fldr.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FMConditionInfo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Folder deploy 조건을 확인하는 로직
 *
 */
public class CorpFolderDeployHelper {
	static Logger logger = Logger.getLogger(com.hs.gw.service.fldr.bizproc.CorpFolderDeployHelper.class);
	
	public CorpFolderDeployHelper() {
	}

	/**
	 * Folder deployment 할 조건이 되는지 체크
	 * @param aConditionInfo ArrayList
	 * @param ai ApprovalInfo
	 * @return boolean
	 */	
	public boolean checkCondition(ArrayList aConditionInfo, ApprovalInfo ai) {
		// Only the approval type and status are taken from ai.
		return checkCondition(aConditionInfo, ai.ulApprovalType, ai.ulApprovalStatus);
	}
	
	/**
	 * Returns true only when every condition holds. An empty list therefore returns true.
	 */
	public boolean checkCondition(ArrayList aConditionInfo, int ulApprovalType, int ulApprovalStatus) {
		boolean bCond = false;
		boolean bBreak = false;
		
		int sizeCond = aConditionInfo.size();
		int idxCond = 0;
		int idxToken = 0;

		//-- 파라메터 Debug 처리 ---
		if (logger.isDebugEnabled()) {
			logger.debug("[FMDEPL0Y.XML]chkFmDeployCondition( ) - START" );
		}

		FMConditionInfo aFMConditionInfo = new FMConditionInfo();

		// 조건확인
		for (idxCond=0,bCond=false; sizeCond > idxCond ; ++idxCond) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("[FMDEPLOY.XML]chkFmDeployCondition( idxCond:" + idxCond + " sizeCond=" + sizeCond);
			}
			
			aFMConditionInfo = (FMConditionInfo)aConditionInfo.get(idxCond);
			if (!(aFMConditionInfo.szName.equalsIgnoreCase(FldrConst.aFMCondtionList[0]) ||
				aFMConditionInfo.szName.equalsIgnoreCase(FldrConst.aFMCondtionList[1]) )	) {

				// A condition naming anything other than the first two entries of aFMCondtionList
				// stops the loop, so the rule fails.
				break;	
			}
			
			// 조건이 문서종류 or 결재상태중에 하나는 있는 경우임
			// 암튼 들어있는 모든 조건을 만족해야 Folder deployment 되는 것임
			int aFMCondtionListSize = FldrConst.aFMCondtionList.length;
			for (int idx=0; aFMCondtionListSize > idx; idx++) {
				if(aFMConditionInfo.szName.equalsIgnoreCase(FldrConst.aFMCondtionList[idx])) {
					// 문서종류/상태코드의 정보가 같은 인덱스값에 있음

					String szConditionField = null;
					switch (idx) {
						// The position in aFMCondtionList decides which value is compared. Entry 0
						// is compared with the approval type and entry 1 with the status, both as
						// decimal strings.
						case 0:	// 문서종류
							szConditionField = new Integer(ulApprovalType).toString();
							break;
						case 1:	// 상태값
							szConditionField = new Integer(ulApprovalStatus).toString();
							break;
						default:
							return false;
					}	// switch()
					if (aFMConditionInfo.szOpr.equalsIgnoreCase("in")) {

						StringBuffer szValue = new StringBuffer();
						szValue.append(aFMConditionInfo.szOprValue);
						// The "in" list is comma separated and is not trimmed. "1,2,13" matches
						// type 13, but "1, 13" does not, because the token is " 13".
						StringTokenizer strToken = new StringTokenizer(szValue.toString(), ",");
						int nTokenCount = strToken.countTokens();

						idxToken = 0;
						while (strToken.hasMoreTokens()) {
							String temp = strToken.nextToken();
							if(temp.equalsIgnoreCase(szConditionField)) {
								break;
							} else {
								idxToken += 1;
							}
						}

						// The counter reaches the token count only when no token matched.
						if (nTokenCount == idxToken) {
							bBreak = true;
							if (logger.isDebugEnabled()) {
								logger.debug(FldrConst.aFMCondtionList[idx] + " not in value => BREAK");
							}
						} else {
							// This condition holds, so the next list entry is tried. An operator
							// other than "in" or "equal" sets no break, so that condition also
							// counts as met.
							continue;
						}
							
						
					} else if (aFMConditionInfo.szOpr.equalsIgnoreCase("equal")) {	// equal 연산
						// 값이 equal을 만족하지 못하면 break 한다.
						if (!aFMConditionInfo.szOprValue.equalsIgnoreCase(szConditionField)) {
							bBreak = true;
							if (logger.isDebugEnabled()) {
								logger.debug(FldrConst.aFMCondtionList[idx] + " not equal value => BREAK");
							}
						} else {
							continue;
						}
					}
					
					
					if (bBreak) {	break;}
				} 
			}	// for (int idx=0; aFMCondtionListSize > idx; idx++)

			if (bBreak) {	break; } 

		}	// for (idxCond=0,bCond=false; sizeCond > idxCond ; ++idxCond)
		// The loop finished without a break, so every condition was met.
		if (sizeCond == idxCond) {
			// 같을 경우 모든 조건 일치여부를 확인한 것임.
			bCond = true;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FMDEPLOY.XML]chkFmDeployCondition( " + sizeCond + " / " + idxCond + " ) - END");
		}

		return bCond;
	}
}
