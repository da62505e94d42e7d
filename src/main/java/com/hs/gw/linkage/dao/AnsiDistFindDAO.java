package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the DistFindDAOIF implementation type.
 */
public class AnsiDistFindDAO implements DistFindDAOIF {
}
