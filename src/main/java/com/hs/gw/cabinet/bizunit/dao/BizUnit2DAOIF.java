package com.hs.gw.cabinet.bizunit.dao;

/**
 * This marker interface has no methods; AnsiBizUnit2DAO implements it.
 */
public interface BizUnit2DAOIF {
}
