/*
 * Holds the parameters of one folder-member deployment and hands them to FMbrDeploy.deployFldrMbr,
 * returning its code. The argument constructors first run the no-arg constructor, then write IDs
 * and the date through set into the holders it created. execute also forwards
 * bExistCheckForApprInsert, while executeDirect leaves FMbrDeploy's own setting. Both ignore any
 * Notify and turn any exception into 3000. This class only stores bDirectExecute.
 */
package com.hs.gw.service.tmanager.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * 폴더멤버 배부 정보를 Data로 가지는 실제 Task
 */
public class FDeployMetaInfo implements TMgrMetaIF, Serializable {
  static final long serialVersionUID = 6005002000L;
  public int nOPType;
  public HS_ID hsFldrID;
  public HS_ID hsFldrMbrID;
  public HDDate tIndexDate;
  public int nApplType;
  public int nApplID;
  public byte cOwnerType;
  public HS_ID hsOwnerID;  
  /**
   * The argument constructors overwrite this default with their year argument, which may be null.
   */
  public String year = "9999";
  public boolean bDirectExecute;
  /**
   * Read only by execute; executeDirect does not forward it.
   */
  public boolean bExistCheckForApprInsert = true;

  static Logger logger = Logger.getLogger( FDeployMetaInfo.class );

  /**
   * Allocates fresh holders so the other constructors can call set on them instead of keeping the
   * caller's objects.
   */
  public FDeployMetaInfo() {
    nOPType = 0;
    hsFldrID = new HS_ID();
    hsFldrMbrID = new HS_ID();
    tIndexDate = new HDDate();
    nApplType = 0;
    nApplID = 0;
    cOwnerType = 48;
    hsOwnerID = new HS_ID();
    bDirectExecute = false;
  }

  /**
   * HS_ID and HDDate values go through set into this instance's holders; year and the scalars are
   * assigned directly.
   */
  public FDeployMetaInfo( int nOPType0, HS_ID hsFldrID0, HS_ID hsFldrMbrID0, HDDate tIndexDate0
  	,	int nApplType0, int nApplID0, byte cOwnerType0, HS_ID hsOwnerID0, String year0 ) {
    this();
		hsFldrID.set( hsFldrID0 );
		nOPType = nOPType0;
		hsFldrMbrID.set( hsFldrMbrID0 );
		tIndexDate.set( tIndexDate0 );
		nApplType = nApplType0;
		nApplID = nApplID0;
		cOwnerType = cOwnerType0;
		hsOwnerID.set( hsOwnerID0 );
    year = year0;
    bDirectExecute = false;
	}

  /**
   * bDirectExecute 플래그를 함께 지정하는 생성자.
   */
  public FDeployMetaInfo( int nOPType0, HS_ID hsFldrID0, HS_ID hsFldrMbrID0, HDDate tIndexDate
  	,	int nApplType, int nApplID, byte cOwnerType, HS_ID hsOwnerID, String year
  	, boolean bDirectExecute ) {
    // Delegates everything else, then overrides the false that the nine-argument constructor sets.
    this( nOPType0, hsFldrID0, hsFldrMbrID0, tIndexDate, nApplType
        , nApplID, cOwnerType, hsOwnerID, year );
    this.bDirectExecute = bDirectExecute;
  }

  public void setBExistCheckForApprInsert( boolean bExistCheckForApprInsert ) {
    this.bExistCheckForApprInsert = bExistCheckForApprInsert;
  }

  public int execute( TManagerIF tm, Notify nt ) {
    logger.debug( "[FDeployMetaInfo] execute is Start" );
    int rc = 0;
    try {
      logger.debug( "[FDeployMetaInfo] nOpType, hsFldrMbrID, this.tIndexDate, this.nApplType,this.nApplID,this.cOwnerType,this.hsOwnerID" );
      // The message is built even when debug is off; a null hsFldrMbrID or hsOwnerID throws here
      // and ends up as 3000.
      logger.debug( "[FDeployMetaInfo] " + this.nOPType + ": " + this.hsFldrMbrID.toString() + ": " + this.tIndexDate + ": " + this.nApplType + ": " + this.nApplID + ": " + this.cOwnerType + ": " + this.hsOwnerID.toString() );
      FMbrDeploy deploy = new FMbrDeploy();
      deploy.setBExistCheckForApprInsert( this.bExistCheckForApprInsert );
      rc =	deploy.deployFldrMbr( tm,
			  nOPType, hsFldrID, hsFldrMbrID, tIndexDate
			  , nApplType, nApplID, cOwnerType, hsOwnerID
			  , year
			  );
    }
    catch ( Exception e ) {
      // Only the message is logged, and the exception becomes return code 3000.
      logger.error( "error " + e.getMessage() );
      return 3000;
    }
    logger.debug( "[FDeployMetaInfo] execute is End rc=" + rc );
    return rc;
  }

  /**
   * Same call as execute but without forwarding bExistCheckForApprInsert and without a Notify.
   */
  public int executeDirect( TManagerIF tm ) {
    logger.debug( "[FDeployMetaInfo] execute is Start" );
    int rc = 0;
    try {
      logger.debug( "[FDeployMetaInfo] nOpType, hsFldrMbrID, this.tIndexDate, this.nApplType,this.nApplID,this.cOwnerType,this.hsOwnerID" );
      logger.debug( "[FDeployMetaInfo] " + this.nOPType + ": " + this.hsFldrMbrID.toString() + ": " + this.tIndexDate + ": " + this.nApplType + ": " + this.nApplID + ": " + this.cOwnerType + ": " + this.hsOwnerID.toString() );
      FMbrDeploy deploy = new FMbrDeploy();
      rc =	deploy.deployFldrMbr( tm,
			  nOPType, hsFldrID, hsFldrMbrID, tIndexDate
			  , nApplType, nApplID, cOwnerType, hsOwnerID
			  , year
			  );
    }
    catch ( Exception e ) {
      logger.error( "error " + e.getMessage() );
      return 3000;
    }
    logger.debug( "[FDeployMetaInfo] execute is End rc=" + rc );
    return rc;
  }
}
