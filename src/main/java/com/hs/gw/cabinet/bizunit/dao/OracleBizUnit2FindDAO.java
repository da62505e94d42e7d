package com.hs.gw.cabinet.bizunit.dao;

/**
 * This class adds nothing; the parent's ANSI queries are used as they are.
 */
public class OracleBizUnit2FindDAO extends AnsiBizUnit2FindDAO {
}
