package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8209;

/**
 * Adds nothing yet, so it behaves exactly like QueryBuilder8209.
 */
public class ExQueryBuilder8209 extends QueryBuilder8209 
{
	//extends 영역만 만들어두고 비워둔다.
	//원하는 foundations 함수를 여기서 overriding하면서 customize하도록 한다.
}
