package com.hs.gw.statistics.dao;

import java.util.List;

/**
 * <PRE>
 * 설  명 : 전자결재 불가율/불가건수 DAO
 * </PRE>
 */
public class InformixApprElecImpossibleCountDAO
	extends AnsiApprElecImpossibleCountDAO
{
	
	/**
	 * 생성자
	 *        
     * @param depts
	 */
	public InformixApprElecImpossibleCountDAO(List depts)
	{
		// All behaviour is inherited unchanged from AnsiApprElecImpossibleCountDAO.
		super(depts);
	}
}
