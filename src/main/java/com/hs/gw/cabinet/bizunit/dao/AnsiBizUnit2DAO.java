package com.hs.gw.cabinet.bizunit.dao;

/**
 * This class has no members; it only implements BizUnit2DAOIF.
 */
public class AnsiBizUnit2DAO implements BizUnit2DAOIF {
}
