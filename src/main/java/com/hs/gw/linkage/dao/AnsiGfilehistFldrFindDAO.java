package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the GfilehistFldrFindDAOIF implementation type.
 */
public class AnsiGfilehistFldrFindDAO implements GfilehistFldrFindDAOIF {
}
