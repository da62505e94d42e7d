package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the TransferDelayListFindDAOIF implementation type.
 */
public class AnsiTransferDelayListFindDAO implements TransferDelayListFindDAOIF {
}
