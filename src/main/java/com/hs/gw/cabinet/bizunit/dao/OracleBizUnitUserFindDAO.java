package com.hs.gw.cabinet.bizunit.dao;

/**
 * This class adds nothing; the parent's list query already uses the Oracle (+) notation.
 */
public class OracleBizUnitUserFindDAO extends AnsiBizUnitUserFindDAO {
}
