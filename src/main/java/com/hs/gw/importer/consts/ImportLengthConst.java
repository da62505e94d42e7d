/*
 * Declares fixed field lengths and record sizes for the importer's header, receiver, broadcast and
 * attachment records, with one constant per format version for each header kind. Each unversioned
 * name aliases the version 50 value, matching the NG file version 50 set in ImportConst.
 */
package com.hs.gw.importer.consts;

public interface ImportLengthConst {
		
		int DEPTNAME35_LEN = 128;
		int DEPTNAME50_LEN = 64;
		int KEYWORD_LEN = 21;
		int SIGNERHEADER_RESERVED_LEN = 92;

		int ID_HS_SANCHEADER20_SIZE = 0x0130;	
		int ID_HS_SANCHEADER30_SIZE = 0x0138;//312
		int ID_HS_SANCHEADER35_SIZE = 0x044D;
		int ID_HS_SANCHEADER50_SIZE = 0x0441;
		int ID_HS_SANCHEADER_SIZE 	= ID_HS_SANCHEADER50_SIZE;
		
		int ID_HS_SIGNERHEADER30_SIZE  = 0x0064;
		int ID_HS_SIGNERHEADER35_SIZE  = 0x00CE;
		int ID_HS_SIGNERHEADER36_SIZE  = 0x00F2;
		/**
		 * The version 36 and 50 signer headers share the size 0x00F2, which is 242.
		 */
		int ID_HS_SIGNERHEADER50_SIZE  = 0x00F2;
		int ID_HS_SIGNERHEADER_SIZE 	 = ID_HS_SIGNERHEADER50_SIZE;
		
		// 참조자/협조자
		int ID_HS_RECINFO35_SIZE 	= 0x002C;
		int ID_HS_RECINFO50_SIZE 		 = 0x00AA;
		int ID_HS_RECINFO_SIZE 		 	 = ID_HS_RECINFO50_SIZE;
		
		// HOMS 반려정보
		int ID_HS_REJECTHEADER_SIZE 	 = 0x00A4;
		
		//방송정보
		int ID_HS_NEW_BROAD_INFO35_SIZE= 0x0126;
		int ID_HS_NEW_BROAD_INFO50_SIZE= 0x01BA;
		int ID_HS_NEW_BROAD_INFO_SIZE	 = ID_HS_NEW_BROAD_INFO50_SIZE;

		// 첨부파일
		int ID_HS_ATTACHITEM_SIZE		 = 132;
		int ID_HS_ATTACH_SVR_SIZE		 = 142;

		int ID_ATTACHITEM_SVR		 = 50;	
		int ID_ATTACHITEM			 = 17;  
		
		
}
