package com.hs.gw.common.dao.crs;

import com.hs.frmwk.util.StringUtils;
import com.hs.gw.common.LengthConst;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
FILENAME : HRSFileInfo.java
FILE SNAPSHOT
@SUMMARY
	Report Status FileName Management Class
**/
public class HRSFileInfo implements LengthConst, Serializable{
	//variable for serialization
	//If you modify class, change serial version ID
	static final long serialVersionUID = 6005002000L;

	//grobal variable
	static Logger	logger				= Logger.getLogger( HRSFileInfo.class );
	public	String	szTableName;		// Table Name Which be managing
	public	int		nFileCnt			= 0;// Number of Files be managing
	private	String	szKeyColumns;		// Key Columns
	private	int		nCommitMode;		// Commit Mode - DELETE_RECORD or NO_OPERATION

	//Static Constants
	public final static int	DELETE_RECORD	= 1;
	public final static int	NO_OPERATION	= 2;

	//construct
	public HRSFileInfo( String szTbl ){
		szTableName		= szTbl;
		szKeyColumns	= null;
		// DELETE_RECORD is the default. setCommitMode stores any int without checking it against
		// DELETE_RECORD or NO_OPERATION.
		nCommitMode		= DELETE_RECORD;
	}

	//Set Method
	//Set Table Name
	public void setTableName( String szTbl ){
		szTableName		= szTbl;
	}
	
	//Set Commit Mode
	public void setCommitMode( int nMode ){
		nCommitMode		= nMode;
	}
	
	//Get Commit Mode
	public int getCommitMode(){
		return nCommitMode;
	}
	
	//Set Key Columns (separated by ';')
	public void setKeyCols( String szKeys ){
		szKeyColumns		= szKeys;
	}
	
	//Get Key Columns array
	public int[] getKeyCols(){
		// Parses the list stored by setKeyCols. Before that call the stored value is null.
		return StringUtils.splitAsInteger( szKeyColumns, ";" );
	}
	
	//Get New File Number
	public int getNewFileIdx(){
		// Peeks at the next number without reserving it. Call incFileCnt only once that file
		// exists, so numbering runs 1, 2, 3 from a starting count of 0.
		return ( nFileCnt + 1 );
	}
	//Increase File Number
	public void incFileCnt(){
		nFileCnt++;
	}
	

}
