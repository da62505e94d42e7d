package com.hs.gw.service.drm;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

/**
 * DRM rows are keyed by message id and department id. Insert, select and delete parameter lists
 * start with those two values, in that order.
 */
public interface DrmDAOIF {

    /**
     *  <b>Description:</b> <br>
        DRM 정보를 DB 에 Insert 한다. 이미 존재하면 Update 한다.
        alPrm : szMsgID, szDeptID, 이후 DRM 정보 값
      *
       @param tm
       @param alPrm
       @param returncode
      */
    public int nInsertDrmInfo(
        TManagerIF tm,
        ArrayList alPrm,
        ReturnCode returncode);

    /**
      *  <b>Description:</b> <br>
         szMsgID, szDeptID 로 DRM 정보를 Select 한다
      *
      */
    public String[] sArSelectDrmInfo(
        TManagerIF tm,
        ArrayList alParma,
        ReturnCode returncode);

    /**
    *  <b>Description:</b> <br>
       objectID 에 해당하는 문서 파일명의 확장자를 구한다
       @param tm
       @param objectID
    */
    public String szGetExt(TManagerIF tm, String objectID);
    /**
     *  <b>Description:</b> <br>
        szMsgID, szDeptID 에 해당하는 DRM 정보를 DB 에서 Delete 한다
      *
       @param tm
       @param param
      */

    public int nDeleteDrmInfo(TManagerIF tm, ArrayList param);

}
