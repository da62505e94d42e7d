package com.hs.gw.linkage.dao;

/**
 * Declares no methods; implementing it adds only a type.
 */
public interface GfilehistFldrFindDAOIF {
}
