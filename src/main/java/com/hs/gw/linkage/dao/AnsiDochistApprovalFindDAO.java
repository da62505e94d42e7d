package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the DochistApprovalFindDAOIF implementation type.
 */
public class AnsiDochistApprovalFindDAO implements DochistApprovalFindDAOIF {
}
