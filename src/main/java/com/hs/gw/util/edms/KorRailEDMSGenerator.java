/*
 * Builds, for one approval, an export folder holding a Meta.xml file plus the approval's document
 * files, then marks the approval as exported. generate() drives the flow: it picks a UUID-named
 * folder under a configured root, loads the approval's info and document list, appends XML
 * sections in a fixed order into one shared buffer, copies the files, writes Meta.xml, then queues
 * and runs an EDMSFLAG update. The keyword, folder, save and docPrg strings arrive as ready-made
 * XML fragments and are inserted as given. The helpers rely on uid, tm and baseDir, which are set
 * only inside generate, so they must run after it has set them.
 */
package com.hs.gw.util.edms;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.exolab.jms.util.UUID;

public class KorRailEDMSGenerator
		implements TableAttr, PageConst, MessageConst, FldrConst, ApprConst
{
    /**
     * Static, so every instance shares it; each generate call overwrites it from the property
     * "edms.korail.path", falling back to user.home plus "/Doc2DM/common_xml".
     */
    static String DOC2DM_DIR;

    HS_ID apprID;
    HS_ID registerID;
    /**
     * keyword, folder, save and docPrg are appended to the XML without escaping; a null value
     * simply omits that fragment.
     */
    String keyword;
    String folder;
    String save;
    String docPrg;

    ApprovalInfo ai;
    String baseDir;
    /**
     * Meta.xml text. It is created empty only in the constructor, so a second generate on the same
     * instance appends to the text already built.
     */
    StringBuffer content;
    /**
     * Filled with DocumentInfo objects by getDocumentInfoByApprID; 3 is only the initial capacity.
     */
    ArrayList dis;
    TManagerIF tm;
    String uid;


    static Logger logger = Logger.getLogger(KorRailEDMSGenerator.class);

    static String SQL_EMP_CODE =
    "select EMP_CODE from USR_GLOBAL "+
    "where USER_ID = ?";

    /**
     * The (+) outer join keeps the user row when the user has no matching POS row, in which case
     * POS_NAME comes back null.
     */
    static String SQL_GET_REGISTER_INFO =
    "select u.EMP_CODE, u.NAME, p.POS_NAME "+
    "from USR_GLOBAL u, POS p "+
    "where u.POS_ID = p.POS_ID (+) "+
    "and u.USER_ID = ? ";

    /**
     * Queued by updateEDMSflag and run only when generate calls tm.exeTransaction.
     */
    static String SQL_UPDATE_EDMS_FLAG =
    "update APPROVAL set EDMSFLAG = '2' where APPRID = ?";

    public KorRailEDMSGenerator(
        HS_ID apprID,
        HS_ID registerID,
        String keyword,
        String folder,
        String save,
        String docPrg)
        throws Exception
    {
        this.apprID     = apprID;
        this.registerID = registerID;
        this.keyword    = keyword;
        this.folder     = folder;
        this.save       = save;
        this.docPrg      = docPrg;

        dis = new ArrayList(3);
        content = new StringBuffer();
        ai = new ApprovalInfo();

    }

    /**
     * Returns 0 on success, the DAO's nonzero code when loading fails (then only the empty folder
     * exists), or 2005 when any step throws; exceptions are logged here and never rethrown.
     */
    public int generate()
    {
        int rc = 0;
        PropUtils pu;
        try
        {
            // uid must be set before createBaseDir, because it forms the folder name.
            uid = getGUID();
            tm = TManagerFactory.getInstance();
            pu = new PropUtils();
            DOC2DM_DIR = pu.getProperty("edms.korail.path", System.getProperty("user.home") + "/Doc2DM/common_xml");

            createBaseDir          ();   // 서버 트리의 생성
            rc = getAI             ();   // 문서 데이터의 가져옴

            if ( 0 == rc ){
                generateMetaFile   ();   // 메타화일의 작성
                updateEDMSflag     ();   // EDMS 상태값 갱신 등록
                // Runs last, so if writing the XML or copying a file throws, control jumps to the
                // catch and the flag is never updated.
                tm.exeTransaction(); // 등록된 상태값 갱신 실행
            }
        }
        catch(Exception e)
        {
            logger.error("[KorRailEDMSGenerator]generate error", e);
            rc = 2005;
        }
        return rc;
    } //generate

    private String getGUID(){
        UUID uid = new UUID();
        return uid.next();
    }

    private void createBaseDir() throws Exception {
        File f = null;

        // Example: with root R and uid "abc", baseDir becomes R/X_abc; mkdirs also creates any
        // missing parent folders.
        baseDir = DOC2DM_DIR + File.separator + "X_" + uid;
        
        f = new File(baseDir);
        if ( ! f.isDirectory() )
            f.mkdirs();
    }

    private String getBaseDir(){
        return baseDir;
    }

    /**
     * Catches its own exceptions and maps them to 2005; the document list is fetched only when the
     * approval lookup returned 0.
     */
    private int getAI(){
        int rc = 0;
        try
        {
            ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO();
            // Marks attribute indexes on ai before the DAO lookup; the later XML steps read
            // szTitle, szDrafterName, szDraftDeptName, tIndexDate and hsDrafterID from it.
            ai.setAttr(0);
            ai.setAttr(4);
            ai.setAttr(12);
            ai.setAttr(13);
            ai.setAttr(14);
            ai.setAttr(15);
            ai.setAttr(16);
            ai.setAttr(17);
            ai.setAttr(59);

            rc = dao.getApprovalInfoByApprID(tm, apprID, ai);
            if ( rc == 0 )
            {
                rc = dao.getDocumentInfoByApprID(tm, apprID, dis);
            }
        }
        catch(Exception e)
        {
            logger.error("[KorRailEDMSGenerator]getAI error", e);
            rc = 2005;
        }

        return rc;
    }

    /**
     * The call order is the element order in Meta.xml; header first and tail last keep the DMSIF
     * root balanced. generateAttachment already copies files into baseDir, so they exist before
     * Meta.xml is written.
     */
    private void generateMetaFile() throws Exception {
        generateHeaderInfo();
        generateDocInfo ();
        generateCreateInfo ();
        generateRegistorInfo ();
        generateOwnerInfo ();
        generateDocPrgInfo ();
        generateAttachment();
        generateTailInfo();


        File file = null;
        java.io.Writer fwriter = null;
        
        try {
            file = new File ( getBaseDir() + File.separator + "Meta.xml" );
            fwriter = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file), "euc-kr");
            fwriter.write( content.toString() );
            fwriter.flush();

        } catch (Exception e) {
            throw e;
        } finally {
            if ( fwriter != null ){
                try{
                    fwriter.close();
                }catch(IOException ex){
                    ;
                }
            }
        }
    }

    private void generateHeaderInfo() throws Exception {
        content.append("<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n")
               .append("<DMSIF>\n");
    }

    private void generateTailInfo() throws Exception {
        content.append("</DMSIF>");
    }


    private void generateDocInfo() throws Exception {
        // DOC_BODY points at an empty <apprID>.txt created in baseDir; createNewFile leaves an
        // existing file untouched.
        String filePath = apprID.toString() + ".txt";
        File f = new File(getBaseDir() + File.separator + apprID.toString() + ".txt");
        f.createNewFile();

        content.append("<DOC_INFO Version=\"COMMON\">\n")
               .append("<DOC_TYPE>N</DOC_TYPE>\n")
               .append("<DOC_NUM>").append( apprID.toString() ).append("</DOC_NUM>\n")
               .append("<DOC_LINK_ID>").append( apprID.toString() ).append("</DOC_LINK_ID>\n")
               .append("<DOC_MAIN_VER>1</DOC_MAIN_VER>\n")
               .append("<DOC_SUB_VER>0</DOC_SUB_VER>\n")
               .append("<DOC_TITLE>").append( escapeXml(ai.szTitle) ).append("</DOC_TITLE>\n");

        if ( keyword != null )
            content.append( keyword );

        content.append("<DOC_BODY PATH=\"").append( filePath ).append("\">")
               .append( filePath ).append("</DOC_BODY>\n");


        if ( folder != null )
            content.append( folder );

        if ( save != null )
            content.append( save );

               content.append("<DOC_BND_INFO><BND_ID>1100000000</BND_ID></DOC_BND_INFO>")
               .append("</DOC_INFO>\n");
    }



    private void generateCreateInfo() throws Exception {

        // Any 'T' in the string from getString(2) is replaced with a space; the same is done for
        // the registration date below.
        content.append("<CREATOR_INFO>").append("<CRE_NAME>").append( escapeXml(ai.szDrafterName) ).append("</CRE_NAME>\n")
               .append("<CRE_DEPT>").append( escapeXml(ai.szDraftDeptName) ).append("</CRE_DEPT>\n")
               .append("<CRE_CREATED>").append( ai.tIndexDate.getString(2).replace('T',' ') ).append("</CRE_CREATED>\n")
               .append("</CREATOR_INFO>\n");
    }

    private void generateRegistorInfo() throws Exception {
    	StringHolder regID = new StringHolder(); 
        StringHolder regName = new StringHolder(); 
        StringHolder regSrdName = new StringHolder(); 
        HDDate currDate = new HDDate();
        
        getRegisterInfo(regID, regName, regSrdName);

        // REG_ID is the employee code from USR_GLOBAL and is written without escaping, unlike the
        // name and position name.
        content.append("<REGISTOR_INFO>").append("<REG_ID>").append( regID.getValue() ).append("</REG_ID>\n")
               .append("<REG_NAME>").append( escapeXml(regName.getValue()) ).append("</REG_NAME>\n")
               .append("<REG_SGRD_NAME>").append( escapeXml(regSrdName.getValue()) ).append("</REG_SGRD_NAME>\n")
               .append("<REG_REGISTED>").append( currDate.getString(2).replace('T',' ') ).append("</REG_REGISTED>\n")
               .append("</REGISTOR_INFO>\n");
    }

    private void generateOwnerInfo() throws Exception {

        // OWN_ID comes from a separate employee-code query for the drafter on each call.
        content.append("<OWNER_INFO>\n")
               .append("<OWN_ID>").append( getEmpCode(ai.hsDrafterID) ).append("</OWN_ID>\n")
               .append("<OWN_NAME>").append( escapeXml(ai.szDrafterName) ).append("</OWN_NAME>\n")
               .append("</OWNER_INFO>\n");
    }

    private void generateDocPrgInfo(){
        if ( docPrg != null )
            content.append( docPrg );
    }

    /**
     * idx is shared by both loops, so numbering continues across them. Example: approval X with
     * main document "a.hwp" and attachments "b.pdf", "c.doc" gives X_01.hwp, X_02.pdf, X_03.doc;
     * with no type 1 document the first attachment takes _01.
     */
    private void generateAttachment() throws Exception {
        DecimalFormat fmt = new DecimalFormat("00");
        int idx = 0;
        String fileID;
        DocumentInfo di = null;

        content.append("\n<ATTACHMENT>\n");

        int i = 0;
        //1. 문서버전 major 
        fileID ="";
        // Only the first document of type 1 is exported; the break ends the scan there.
        for(i=0; i<dis.size(); i++){
        	di = (DocumentInfo) dis.get(i);
        	if ( di.getUwDocumentType() == 1){
		        idx++;
		        fileID = apprID.toString() + '_' + fmt.format(idx) + '.' +getSuffix(di.szFileName);
		        // The shown name is the text up to and including the first dot plus the suffix
		        // after the last dot; "plan.v2.hwp" becomes "plan.hwp".
		        content.append("<ATT_FILE PATH=\"").append( escapeXml(fileID) )    .append("\">")
				       .append( escapeXml(di.szFileName.substring(0,di.szFileName.indexOf('.')+1)) )
				       .append( escapeXml(getSuffix(di.szFileName)) )
				       .append("</ATT_FILE>\n");
				openFile(1, di.hsObjectID, fileID);
				break;
			}
        }
        
        //2. 첨부파일
        for(i=0; i<dis.size(); i++)
        {
        	di = (DocumentInfo) dis.get(i);

            if ( di.getUwDocumentType() == 50 ){
		        idx++;
		            fileID = apprID.toString() + '_' + fmt.format(idx) + '.' + getSuffix(di.szFileName);
		            content.append("<ATT_FILE PATH=\"").append( escapeXml(fileID) ).append("\">")
				           .append( escapeXml(di.szFileName) )
				           .append("</ATT_FILE>\n");
		            openFile(50, di.hsObjectID, fileID);
			}
        }            
        content.append("</ATTACHMENT>\n");
    }

    /**
     * With no dot, lastIndexOf gives -1, so the whole name is returned, e.g. "README" stays
     * "README".
     */
    private String getSuffix(String fileName) {
        return fileName.substring( fileName.lastIndexOf('.') + 1 );
    }

    // 메타 XML 에 들어갈 텍스트 값의 특수문자 치환
    private String escapeXml(String value) {
        // A null passes through, and StringBuffer.append then writes the text "null" into the XML.
        if ( value == null )
            return null;
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: "A&B <C>" becomes "A&amp;B &lt;C&gt;".
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The transaction manager writes the object's content to baseDir/fileID, then
     * OpenFileUtil.unzip is applied to that same path.
     */
    private void openFile(int docType, HS_ID objectID, String fileID) throws Exception  {
        StringHolder filePath = null;

        try {
            filePath = new StringHolder(getBaseDir() + File.separator +
                    fileID);
            tm.openFile(1, 2, objectID, filePath);

            OpenFileUtil.unzip( filePath.getValue() );
        } catch (Exception e)  {
            throw e;
        }
    }

    /**
     * Reads only the first row; the result set and statement are handed to closeConnection in
     * finally, even when the query throws.
     */
    private String getEmpCode( HS_ID userID ) throws Exception{
        PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	String empCode = "";
        try
		{
		    pstmt = tm.getPreparedStatement(SQL_EMP_CODE);
		    pstmt.setString(1, userID.toOrgString());
		    rs = pstmt.executeQuery();
		    rs.next();
	    	empCode = rs.getString(1);
		}
		catch(Exception e)
		{
		    throw e;
		}
		finally
		{
	  	  tm.closeConnection(rs, pstmt);
		}
        return empCode;
    }


    /**
     * Fills the three holders from one row: employee code, user name and position name.
     */
    private void getRegisterInfo( StringHolder regID, StringHolder regName ,StringHolder regSrdName) throws Exception{
        PreparedStatement pstmt = null;
    	ResultSet rs = null;
        try
		{
		    pstmt = tm.getPreparedStatement(SQL_GET_REGISTER_INFO);
		    // The toOrgString form of the ID is the key into USR_GLOBAL.USER_ID, as in getEmpCode.
		    pstmt.setString(1, registerID.toOrgString());
		    rs = pstmt.executeQuery();
		    rs.next();

		    regID.setValue   ( rs.getString(1) );
		    regName.setValue (rs.getString(2) ) ;
		    regSrdName.setValue (rs.getString(3) ) ;

		}
		catch(Exception e)
		{
		    throw e;
		}
		finally
		{
	  	  tm.closeConnection(rs, pstmt);
		}
    }

    /**
     * Only adds the update to tm's pending work; nothing reaches the database until exeTransaction
     * runs.
     */
    private void updateEDMSflag() {
        ArrayList parm = new ArrayList(1);
        parm.add( apprID.toString() );
        tm.addTransaction(SQL_UPDATE_EDMS_FLAG, parm);
    }

}
