package com.hs.gw.cabinet.bizunit.dao;

/**
 * This class adds nothing; the parent, which has no members, is used as it is.
 */
public class InformixBizUnit2DAO extends AnsiBizUnit2DAO {
}
