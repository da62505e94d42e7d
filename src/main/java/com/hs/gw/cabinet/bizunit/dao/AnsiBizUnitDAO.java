package com.hs.gw.cabinet.bizunit.dao;

/**
 * This class has no members; it only implements BizUnitDAOIF.
 */
public class AnsiBizUnitDAO implements BizUnitDAOIF {
}
