/*
 * Paging constants that the page manager, DAO and utility classes pick up by implementing this
 * interface. They cover manager type codes, the return-type and list-mode bytes that
 * PageIDListImpl.getList dispatches on, and the select and print modes passed to the DAO and the
 * query builder.
 */
package com.hs.gw.service.pagemgr.consts;

public interface PageConst {
	
	/* DEFAULT */	
	public static final int PG_DEFAULT_NUMPERPAGE = 10;
	
	/* PAGE_MGR_TYPE */
    public static final byte    PG_MGRTYPE_IDLIST       			= 0x31;
    public static final byte    PG_MGRTYPE_ROWNUM       			= 0x32;
    public static final byte    PG_MGRTYPE_SERVERCACHE       		= 0x33;
    /**
     * PageFactory switches on this value, but every branch there creates a PageIDListImpl, so
     * changing it does not change the manager that callers get.
     */
    public static final byte    PG_MGRTYPE              			= PG_MGRTYPE_IDLIST;
    
	/* RETURN_TYPE */
    public static final byte    PG_RETURN_OBJECTS				 	= '1';
	public static final byte    PG_RETURN_FILELINK		 			= '2';
	
	/* LIST_TYPE */
	public static final byte	PG_MODE_NORMAL		 				= '1';
	public static final byte	PG_MODE_ALL		 					= '2';

    /* SQL SELECT MODE */
    public static final int     PG_SELMODE_COUNT              		= 1;
    public static final int     PG_SELMODE_IDLIST                 	= 2;
    public static final int     PG_SELMODE_DATALIST               	= 3;
    public static final int     PG_SELMODE_ALL            			= 4;
    /**
     * Print modes that AnsiPageDAO.getPrintList passes to the builder; it uses the IDX variants
     * only when nApplID is 7010 and isIndexFlag is set.
     */
    public static final int     PG_PRINTMODE_TITLE            		= 0;
    public static final int     PG_PRINTMODE_HEADER            		= 1;
    public static final int     PG_PRINTMODE_OBJECT            		= 2;
    public static final int     PG_IDXPRINTMODE_TITLE            	= 3;
    public static final int     PG_IDXPRINTMODE_HEADER             	= 4;
    public static final int     PG_IDXPRINTMODE_OBJECT           	= 5;
}
