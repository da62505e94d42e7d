package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the SprecordFindDAOIF implementation type.
 */
public class AnsiSprecordFindDAO implements SprecordFindDAOIF {
}
