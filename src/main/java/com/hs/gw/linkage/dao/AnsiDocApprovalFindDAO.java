package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the DocApprovalFindDAOIF implementation type.
 */
public class AnsiDocApprovalFindDAO implements DocApprovalFindDAOIF {
}
