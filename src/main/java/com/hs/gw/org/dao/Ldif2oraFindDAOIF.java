package com.hs.gw.org.dao;

/**
 * Read side of the UCORG2 synchronization, kept apart from the write operations in Ldif2oraDAOIF.
 */
public interface Ldif2oraFindDAOIF {
    //LDAP 정보 동기화후, 동기화된 데이타의 maxID를 구함.
    public int selectUCORG2MaxID();
}
