package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.service.pagemgr.dao.util.QueryBuilder8104;

/**
 * Adds nothing yet, so it behaves exactly like QueryBuilder8104.
 */
public class ExQueryBuilder8104 extends QueryBuilder8104 
{
	//extends 영역만 만들어두고 비워둔다.
	//원하는 foundations 함수를 여기서 overriding하면서 customize하도록 한다.
}
