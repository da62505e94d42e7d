package com.hs.gw.linkage.dao;

/**
 * No members; it stands only as the PageAttachfileFindDAOIF implementation type.
 */
public class AnsiPageAttachfileFindDAO implements PageAttachfileFindDAOIF {
}
