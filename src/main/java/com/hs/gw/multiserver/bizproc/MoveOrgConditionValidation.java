package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 조직변경수신 작업에서 각 결재의 문서결재처리되지 않은 갯수를 구해옴.<br>
 */
public class MoveOrgConditionValidation {
    /** 책임 저장 용도 Logger. */
    static Logger logger = Logger.getLogger(MoveOrgConditionValidation.class);
    /** 검사문자열. **/
    private String conditionCheckItems;
    /** DB조회를 했는지 여부. **/
    boolean fetched = false;
    /** 각 결재에 아직 처리되지 않은 결재 개수를 담고 있는 리스트. **/
    ArrayList counts = null;
    /** 사용자 ID. **/
    HS_ID ownerId = null;
    /** 
     * 결재가 진행 중인지 판단하기 위해서는 결재함을 조회합니다.
     */
    ApprFindDAOIF find = null;
    /** Table Manager. **/
    TManagerIF tm = null;

    /** 상수 정의 **/
    final static int FALSE = 0;
    final static int TRUE = 1;

    /** 
     * 본 프로젝트에서 정의된 결재ID 목록으로 각 벡터의 첫번째 값은 결재코드, 두번째 값은 결재양식검사여부를 나타냄(1이면 검사, 0이면 미검사).
     */
    int[][] applIds = { {2010, FALSE},
                        {2020, FALSE},
                        {3020, FALSE},
                        {4030, FALSE},
                        {5010, FALSE},
                        {5020, FALSE},
                        };
    /**
     * 생성자.
     * @param userId - HS_ID 사용자ID
     */
    public MoveOrgConditionValidation(HS_ID userId) {
        ownerId = userId;
        PropUtils putils = new PropUtils();
        // Character i switches on the check for applIds row i when it is '1'. The default "111111"
        // checks all six rows; "101000" checks only 2010 and 3020.
        conditionCheckItems = putils.getProperty("jhoms.system.mv_multiserver_con", "111111");

        find = DAOFactory.getDAOFactory().getApprFindDAO();
        tm = TManagerFactory.getInstance();
        counts = new ArrayList();

        IntHolder cnt = new IntHolder();
        int rc = 0;

        // 양식 검사여부 설정 약속
        // -> 1(숫자or'0') : 1=true, 0=false
        for (int i = 0; i < 6; i++) {
            // The property value needs at least six characters, or charAt throws
            // StringIndexOutOfBoundsException.
            if (conditionCheckItems.charAt(i) == '1') {
                applIds[i][1] = TRUE;
            }
        }
    }

    /**
     * 현재 유저에 대해 조직변경수신 처리 가능한지의 결과를 알려준다.
     * @return boolean - 조직변경수신 작업 실행 가능 여부
     */
    public boolean checkUserMoveCondition() {
        int rc = 0;
        if (!fetched) {
            // Only the first call queries the DB. Later calls reuse counts.
            rc = getData();
        }

        if (0 != rc) {
            return false;
        }

        for (int i = 0; i < 6; i++) {
            if (TRUE == applIds[i][1]) {
                // counts is indexed by row, so getData must add one entry per row, whether the row
                // is checked or not.
                if ( ((Integer) counts.get(i)).intValue() > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 각 결재에 대해 아직 처리하지 못한 결재 건수를 얻어옴.
     * @return int - 처리결과
     */
    private int getData() {
        int rc = 0;
        IntHolder cnt = new IntHolder(0);
        for (int i = 0; i < 6; i++) {
            if (TRUE == applIds[i][1]) {
                cnt.setValue(0);
                // cnt is reset first, so a DAO call that leaves it untouched reports 0 rather than
                // the previous row's count.
                rc = find.getApprovalCount(tm, applIds[i][0], ownerId, cnt);
                if (0 != rc) {
                    counts.clear();
                    return rc;
                }
                counts.add(new Integer(cnt.getValue()));
            } else {
                // Unchecked rows get a 0 placeholder to keep the counts indexes aligned with
                // applIds.
                counts.add(new Integer(0));
            }
        }
        fetched = true;
        return rc;
    }

    /**
     * 각 결재의 대해 아직 처리하지 못한 결재 건수를 결과의 파라미터로 설정함.
     * @param counts - ArrayList
     * @return int - 처리결과
     */
    public int getApprovalCount(ArrayList counts) {
        int rc = 0;
        if (!fetched) {
            rc = getData();
        }
        if (0 == rc) {
            // Appends to the caller's list without clearing it.
            counts.addAll(this.counts);
        } else {
            counts = null;
        }
        return rc;
    }
}
