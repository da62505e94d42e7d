/*
 * Builds the positional bind lists for folder-authority SQL statements and passes each statement,
 * with its list, to the caller's TManagerIF through addTransaction. The SQL texts are class
 * constants, resolved once at class load from the SQL resources keyed by this class and a
 * statement name. Some of them are formatted with a fixed literal argument. Each method adds
 * values in the exact order its statement's placeholders expect. grantParFldrView and
 * updateFldrView return 3000 for a null FldrAuthInfo; otherwise every method returns 0 regardless
 * of what addTransaction reports.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.JhomsSqlResourcesUtil;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 폴더 Control List DAO Implement
 * <p>
 */
@SuppressWarnings({"unused","rawtypes"})
public class AnsiFldrAuthDAO
    implements FldrAuthDAOIF, CommonConst, FldrCid, FldrConst, FldrAuthConst
{

    static Logger logger = Logger.getLogger(AnsiFldrAuthDAO.class);

    /**
     * default Constructor
     */
    public AnsiFldrAuthDAO()
    {}

    // formatString fills the statement's placeholder with the literal given here, so changing that
    // literal changes the SQL text used by every call.
    private static final String szSQLGrantParFldrView = JhomsSqlResourcesUtil.formatString(AnsiFldrAuthDAO.class,
        "szSQLGrantParFldrView", new Object[] {
        "3"
    });
    private static final String szSQLDeleteLowFldrViewAuthOfAncestor = JhomsSqlResourcesUtil.formatString(AnsiFldrAuthDAO.class,
        "szSQLDeleteLowFldrViewAuthOfAncestor", new Object[] {
        "'3'"
    });

    // Plain lookup with no formatting arguments, so the resource text is used as stored.
    private static final String szSQLDelSubTreeAuth = JhomsSqlResourcesUtil.getString(AnsiFldrAuthDAO.class,
        "szSQLDelSubTreeAuth");

    private static final String szSQLUpdateFldrView = JhomsSqlResourcesUtil.formatString(AnsiFldrAuthDAO.class,
        "szSQLUpdateFldrView", new Object[] {
        "'4'"
    });

    /**
     * 부모폴더 조회권한 setting
     * @param fai FldrAuthInfo
     * @param tm
     * @return int
     */
    public int grantParFldrView(FldrAuthInfo fai, TManagerIF tm)
    {
        ArrayList parm = new ArrayList();

        // The null check comes before any field access; on null, nothing is passed to tm and the
        // caller gets 3000.
        if (fai == null) {
            logger.error("[FLDR] (grantParFldrView) FldrAuthInfo is null.");
            return 3000;
        }

        // Eight binds: person and auth unit, then the folder ID paired with the fixed twenty-zero
        // ID twice, then person and unit again; reordering breaks the match with
        // szSQLGrantParFldrView's placeholders.
        parm.add(fai.hsAuthPerson.toString());
        // cAuthUnit is narrowed to char and bound as a one-character string, e.g. a value of 65
        // binds "A".
        parm.add( new Character( (char) fai.cAuthUnit ).toString());
        parm.add( fai.hsFldrID.toString());
        parm.add( "00000000000000000000");
        parm.add( fai.hsFldrID.toString());
        parm.add( "00000000000000000000");
        parm.add( fai.hsAuthPerson.toString());
        parm.add( new Character( (char) fai.cAuthUnit ).toString());

        tm.addTransaction(szSQLGrantParFldrView, parm);
       return 0;
    }


    /**
     * 상위폴더에 부여된 하위권한 중 상위폴더에 적용 줄 조회권한보다 낮은 권한 delete
     * @param hsFldrID
     * @param fai
     * @param tm
     * @return
     */
    public int deleteLowFldrViewAuthOfAncestor(HS_ID hsFldrID, FldrAuthInfo fai, TManagerIF tm)
    {
        ArrayList parm = new ArrayList();

        parm.add( fai.hsAuthPerson.toString());
        parm.add( new Character( (char) fai.cAuthUnit ).toString());
        // Binds the separately passed hsFldrID three times, not fai.hsFldrID; fai supplies only
        // the person and auth unit.
        parm.add( hsFldrID.toString());
        parm.add( hsFldrID.toString());
        parm.add( hsFldrID.toString());
        parm.add( "00000000000000000000");
        parm.add( fai.hsAuthPerson.toString());
        parm.add( new Character( (char) fai.cAuthUnit ).toString());

        tm.addTransaction(szSQLDeleteLowFldrViewAuthOfAncestor, parm);
        return 0;
    }

    
    /*
    * 하위 폴더에 이전, 이관후 원권한자 권한 삭제
    */
   public int deleteSubTreeAuth(HS_ID hsViewUserID, FldrAuthInfo fai, TManagerIF tm) {

       ArrayList parm = new ArrayList();

       // Four binds in statement order: fai's person, auth unit and folder, then hsViewUserID
       // last.
       parm.add(fai.hsAuthPerson.toString());
       parm.add(new Character((char) fai.cAuthUnit).toString());
       parm.add(fai.hsFldrID.toString());
       parm.add(hsViewUserID.toString());

       tm.addTransaction(szSQLDelSubTreeAuth, parm);
       return 0;
   }


	/**
	 * 폴더 조회권한 Update
	 * @param fai FldrAuthInfo
	 * @param tm
	 * @return int
	 */
	public int updateFldrView(FldrAuthInfo fai, TManagerIF tm) {
        ArrayList parm = new ArrayList();

        if (fai == null) {
            logger.error("[FLDR] (updateFldrView) FldrAuthInfo is null.");
            return 3000;
        }

        // cFldrView is bound first as a one-character string, followed by the folder and person
        // IDs.
        parm.add( new Character( (char) fai.cFldrView ).toString());
        parm.add( fai.hsFldrID.toString());
        parm.add( fai.hsAuthPerson.toString());

        tm.addTransaction(szSQLUpdateFldrView, parm);

        return 0;
	}
}
