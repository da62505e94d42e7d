/*
 * Defines fixed column positions (CIDs) for folder-related records, as short constants in six
 * separate groups: folder info, folder/user pairs, user folder documents, shared-folder view info,
 * folder authorization and folder map. Each group numbers its columns from 0 with no gaps. Most
 * groups end with a _LAST constant that equals the column count, so it can size an array or bound
 * a loop over that record. Values repeat across groups, so a constant is meaningful only against
 * records of its own group.
 */
package com.hs.gw.service.fldr.consts;

/**
 * <pre>
 * 통합 Folder 서비스 관련 CID 상수 정의
 * </pre>
 * 
 */
public interface FldrCid {

	/*********************************************************************
	 *                   FOLDERINFO INFORMATION
	 *********************************************************************/   
	public static final short CIDFD_FLDRID                                  =0;
	public static final short CIDFD_FLDRNAME                                =1;
	public static final short CIDFD_FLDRTYPE                                =2;
	public static final short CIDFD_PARFLDRID                               =3;
	public static final short CIDFD_FLDRDEPTH                               =4;
	public static final short CIDFD_SIBSEQ                                  =5;
	public static final short CIDFD_OWNERTYPE                               =6;
	public static final short CIDFD_OWNERID                                 =7;
	public static final short CIDFD_OWNERROLETYPE                           =8;
	public static final short CIDFD_APPLTYPE                                =9;
	public static final short CIDFD_APPLID                                  =10;
	public static final short CIDFD_APPLCODE                                =11;
	public static final short CIDFD_EVENTTYPE                               =12;
	public static final short CIDFD_EVENTCODE                               =13;
	public static final short CIDFD_VERMNGFLAG                              =14;
	public static final short CIDFD_FLDRINFOTABLE                           =15;
	public static final short CIDFD_DOCINFOTABLE                            =16;
	public static final short CIDFD_CREDATE                                 =17;
	public static final short CIDFD_CREUSERID                               =18;
	public static final short CIDFD_UPDDATE                                 =19;
	public static final short CIDFD_UPDUSERID                               =20;
	public static final short CIDFD_YEAR                                    =21;
	/**
	 * 22 is one past CIDFD_YEAR (21), so it equals the number of folder-info columns. A new column
	 * must take index 22, and this value must then rise to 23.
	 */
	public static final short CIDFD_LAST                                    =22;    //folderInfo CID LENGTH

	public static final short CIDFO_USERID		 =0;
	public static final short CIDFO_FLDRID		 =1;
	public static final short CIDFO_PARFLDRID		 =2;
	/**
	 * The three indices 0..2 give a count of 3.
	 */
	public static final short CIDFO_LAST		 =3;
	
	/**
	 * Numbering restarts at 0 here. CIDUF_TITLE and CIDFD_FLDRNAME are both 1, so a constant used
	 * against the wrong record type still compiles but reads the wrong column.
	 */
	public static final short CIDUF_DOCINFOID                    =0;
	public static final short CIDUF_TITLE                      =1;
	public static final short CIDUF_APPLTYTPE                     =2;
	public static final short CIDUF_REMARK  					=3;
	public static final short CIDUF_DOCCNT  					=4;
	public static final short CIDUF_TOTALSIZE	 				=5;
	public static final short CIDUF_OWNERID					=6;
	public static final short CIDUF_CREDATE					=7;
	public static final short CIDUF_WORDTYPE					=8;
	public static final short CIDUF_ATTACHFLAG					=9;

	/*********************************************************************
	 *                       FSHAREDINFO INFORMATION
	 *********************************************************************/  	
	public static final short CIDFS_USERID				=0;
	public static final short CIDFS_FLDRID				=1;
	public static final short CIDFS_VIEWPARID			=2;
	public static final short CIDFS_VIEWDEPTH			=3;
	public static final short CIDFS_VIEWSIBSEQ			=4;

	/**
	 * LEVEL1SEQ to LEVEL20SEQ fill indices 5 to 24. That is twenty slots, the same as
	 * FD_MAX_FLDRDEPTH (20) in FldrConst. Level n sits at index n + 4; for example, level 10 is at
	 * 14.
	 */
	public static final short CIDFS_LEVEL1SEQ				=5;	//folder가 user(subTree)의 top인 경우에만 사용되는 컬럼
	public static final short CIDFS_LEVEL2SEQ				=6;
	public static final short CIDFS_LEVEL3SEQ				=7;
	public static final short CIDFS_LEVEL4SEQ				=8;
	public static final short CIDFS_LEVEL5SEQ				=9;
	public static final short CIDFS_LEVEL6SEQ				=10;
	public static final short CIDFS_LEVEL7SEQ				=11;
	public static final short CIDFS_LEVEL8SEQ				=12;
	public static final short CIDFS_LEVEL9SEQ				=13;
	public static final short CIDFS_LEVEL10SEQ			        =14;
	public static final short CIDFS_LEVEL11SEQ				=15;
	public static final short CIDFS_LEVEL12SEQ				=16;
	public static final short CIDFS_LEVEL13SEQ				=17;
	public static final short CIDFS_LEVEL14SEQ				=18;
	public static final short CIDFS_LEVEL15SEQ				=19;
	public static final short CIDFS_LEVEL16SEQ				=20;
	public static final short CIDFS_LEVEL17SEQ				=21;
	public static final short CIDFS_LEVEL18SEQ				=22;
	public static final short CIDFS_LEVEL19SEQ				=23;
	public static final short CIDFS_LEVEL20SEQ				=24;
			
	/**
	 * 25 = the 5 fixed columns (0..4) plus the 20 level-sequence columns (5..24).
	 */
	public static final short CIDFS_LAST                                     	=25; //sharedInfo CID LENGTH
		
	/*********************************************************************
	 *                    FOLDER AUTH INFORMATION
	 *********************************************************************/  	
	public static final short CIDFA_FLDRID					=0;
	public static final short CIDFA_GRANTER				=1;
	public static final short CIDFA_AUTHPERSON			=2;
	public static final short CIDFA_AUTHUNIT				=3;
	/**
	 * Indices 4 to 17 are the individual permission flags. They cover folder, member and document
	 * rights, each in view, create, modify, delete order, except that members also have a
	 * list-view flag at 9.
	 */
	public static final short CIDFA_AUTHMNG				=4;
	public static final short CIDFA_FLDRVIEW				=5;
	public static final short CIDFA_FLDRCREATE			=6;
	public static final short CIDFA_FLDRMODIFY			=7;
	public static final short CIDFA_FLDRDELETE			=8;
	public static final short CIDFA_MBRLISTVIEW			=9;
	public static final short CIDFA_MBRVIEW				=10;
	public static final short CIDFA_MBRCREATE				=11;
	public static final short CIDFA_MBRMODIFY				=12;
	public static final short CIDFA_MBRDELETE				=13;
	public static final short CIDFA_DOCVIEW				=14;
	public static final short CIDFA_DOCCREATE			=15;
	public static final short CIDFA_DOCMODIFY			=16;
	public static final short CIDFA_DOCDELETE			=17;
	/**
	 * Five further authorization slots, 18 to 22, follow the document flags and carry no fixed
	 * meaning here.
	 */
	public static final short CIDFA_APPAUTH1			=18;
	public static final short CIDFA_APPAUTH2			=19;
	public static final short CIDFA_APPAUTH3			=20;
	public static final short CIDFA_APPAUTH4			=21;
	public static final short CIDFA_APPAUTH5			=22;
			
	/**
	 * 23 is one past CIDFA_APPAUTH5 (22), giving the count of authorization columns.
	 */
	public static final short CIDFA_LAST                                     	=23; //auth CID LENGTH

	/*********************************************************************
	 *                    FOLDERMAP INFORMATION
	 *********************************************************************/  	
	public static final short CIDFM_FLDRID				=0;
	public static final short CIDFM_FLDRMBRID			=1;
	public static final short CIDFM_INDEXDATE			=2;

	/**
	 * The folder map has three columns, 0..2, so its count is 3.
	 */
	public static final short CIDFM_LAST                                    =3;
}
