/*
 * Holds one organization-move entry: its ID, source and target server IDs, source and target
 * department IDs, a move mode, a base directory and two lists for file information. The full
 * constructor fills every field and then derives szBaseDir by passing the finished object to
 * MoveOrgUtil.getBaseDir. With the no-argument constructor, the fields must be assigned first and
 * setBaseDir called afterwards. getIDType classifies hsID as a department or user ID.
 */
package com.hs.gw.multiserver.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MoveOrgMetaInfo implements MoveOrgLoaderConst, LengthConst, FldrConst, Serializable {
    static final long serialVersionUID = 6005002000L;
    
    // Logger instance
    static Logger logger = Logger.getLogger(MoveOrgMetaInfo.class);
    
    public HS_ID hsID; // fldr / rec / file / public memo ID
    public int nSrcSID;
    public int nTgtSID;
    public HS_ID hsSrcDeptID;
    public HS_ID hsTgtDeptID;
    public int nMoveMode;
    public String szBaseDir;
    public ArrayList  aMetaFileInfo;
    public ArrayList  aRecordFileInfo;
    
    public MoveOrgMetaInfo() {
        hsID               = new HS_ID();
        nSrcSID            = 0;
        nTgtSID            = 0;
        hsSrcDeptID        = new HS_ID();
        hsTgtDeptID        = new HS_ID();
        nMoveMode          = 0;
        // Stays null until setBaseDir is called.
        szBaseDir          = null;
        aMetaFileInfo      = new ArrayList();
        aRecordFileInfo    = new ArrayList();
    }

    public MoveOrgMetaInfo(HS_ID hsID, int nSrcSID, int nTgtSID, HS_ID hsSrcDeptID, HS_ID hsTgtDeptID, int nMoveMode) {
        this.hsID               = new HS_ID(hsID);
        this.nSrcSID            = nSrcSID;
        this.nTgtSID            = nTgtSID;
        this.hsSrcDeptID        = new HS_ID(hsSrcDeptID);
        this.hsTgtDeptID        = new HS_ID(hsTgtDeptID);
        this.nMoveMode          = nMoveMode;
        this.aMetaFileInfo      = new ArrayList();
        this.aRecordFileInfo    = new ArrayList();
        
        // Runs last because getBaseDir receives this and may read the fields assigned above.
        setBaseDir();
    }
    
    public void setBaseDir() {
        // Reads the object's current fields, so it must be called again whenever they change if
        // the base directory should follow them.
        this.szBaseDir = MoveOrgUtil.getBaseDir(this);
    }

    // 50 = dept ID, 51 = user ID, -1 = unknown
    public byte getIDType() {
        // The department check runs first, so an ID that reports both kinds yields 50.
        if (this.hsID.isDeptID())
            return 50;
        else if (this.hsID.isUserID())
            return 51;
        return -1;
    }
}
