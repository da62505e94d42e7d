/*
 * Builds an approval-flow XML document for one approval and writes it to a file in the euc-kr
 * charset. getXMLForParticipant reads the approval record and its participant rows, formats a
 * docInfo block, and asks getFlowXMLStream for one participant element per row. It then wraps both
 * in the hox root and writes the XML declaration followed by that body. Every element comes from a
 * MessageFormat pattern whose {n} slots are filled with already formatted inner elements, so the
 * leading tabs in the patterns and in the callers together produce the indentation.
 * getDeptPosition, getSignerStatusStr and getDeptTypeStr turn numeric codes into the text placed
 * in those elements.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class XMLGenerator
{
    /**
     * The declared encoding matches the euc-kr charset of the writer opened in
     * getXMLForParticipant.
     */
    public static final String XMLHEADER = "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n";
    /**
     * Slot 0 receives the formatted docInfo and slot 1 the approvalFlow. Each inner block ends
     * with its own newline and a tab before its closing tag, so the slots here need only one
     * leading tab.
     */
    public static final String HOX = 
		"<hox type=\"flow\" local=\"false\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.vendor.example/xsd/2002/04/HOX/1.0\">\n" +
		"\t{0}" +
		"\t{1}" +
		"</hox>\n";
    public static final String DOCINFO      = 
		"<docInfo>\n" +
		"\t\t{0}" +
		"\t\t{1}" +
		"\t\t{2}" +			
		"\t</docInfo>\n";
    public static final String APPROVALFLOW = 
		"<approvalFlow>\n" +
		"{0}" + 
		"\t</approvalFlow>\n";
    /**
     * Slot 5 receives an empty string when the row has no delegator, so its three tabs run
     * straight into slot 6's tabs on the same line.
     */
    public static final String PARTICIPANT  = 
		"<participant {0}>\n" +						// [0] : absent, lastsigner
		"\t\t\t{1}" +							// [1] : position
		"\t\t\t{2}" +							// [2] : ID
		"\t\t\t{3}" +							// [3] : name
		"\t\t\t{4}" +							// [4] : SIGNERLEVEL
		"\t\t\t{5}" +							// [5] : DELEGATOR
		"\t\t\t{6}" +							// [6] : SIGNLESSCODE
		"\t\t\t{7}" +							// [7] : date
		"\t\t\t{8}" +							// [8] : signType
		"\t\t\t{9}" +							// [9] : APPROVALSTATUS
		"\t\t</participant>\n";
    /**
     * Filled with a formatted ID element and a formatted NAME element, and placed in PARTICIPANT
     * slot 5.
     */
    public static final String DELEGATOR    = 
		"<delegator>\n" +
		"\t\t\t\t{0}" +						// [0] : ID
		"\t\t\t\t{1}" +						// [1] : name
		"\t\t</delegator>\n";

    //start of DOCINFO
    public static final String APPRID       = "<apprID>{0}</apprID>\n";					// [0] : apprID
    public static final String SECURITYLEVEL= "<securityLevel>{0}</securityLevel>\n";	// [0] : securityLevel
    public static final String APPROVALTYPE = "<approvalType>{0}</approvalType>\n";		// [0] : approvalType
    //end of DOCINFO

    //start of PARTICIPANT
    public static final String POSITION     = "<position>{0}</position>\n";				// [0] : position
    public static final String ID           = "<ID>{0}</ID>\n";							// [0] : ID
    public static final String NAME         = "<name>{0}</name>\n";						// [0] : name
    public static final String SIGNERLEVEL  = "<signerLevel>{0}</signerLevel>\n";		// [0] : signerLevel
    public static final String SIGNLESSCODE = "<signlessCode>{0}</signlessCode>\n";		// [0] : signlessCode
    public static final String DATE         = "<date>{0}</date>\n";						// [0] : date
    public static final String APPROVALSTATUS= "<approvalStatus>{0}</approvalStatus>\n";// [0] : approvalStatus
    public static final String LINETYPE     = "<linetype>{0}</linetype>\n";				// [0] : lineType

    static Logger logger = Logger.getLogger(XMLGenerator.class);

    /**
     * Returns 0 when the file is written. A non-zero code from either database read is returned
     * unchanged, 1001 means the output file could not be opened, and 3000 means the write failed.
     */
    public static int getXMLForParticipant(TManagerIF tm, HS_ID hsApprID, 
            byte cLineType, String szFilePath) {
    	int rc = 3000;
        ArrayList aParticipantInfo = new ArrayList();
        File f = new File(szFilePath);

        //approvalinfo
        ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
        ApprovalInfo approvalinfo = new ApprovalInfo();
        rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, approvalinfo);
        if (rc != 0) {
            logger.error("getApprInfoFromDB is failed rc="+rc);
            return rc;
        }

        // participants are always read for line type '1'
        rc = apprfind.getParticipantInfoByLineType(tm, hsApprID, 
        		(byte) 49,
        		aParticipantInfo);
        if (rc != 0) {
            logger.error("getParticipantInfoByLineType is failed rc="+rc);
            return rc;
        }

        Writer fwriter = null;
        // Creating the FileOutputStream creates or truncates the file, and this happens only after
        // both reads succeed, so a failed read leaves an existing file at szFilePath as it was.
        try { fwriter = new OutputStreamWriter(new FileOutputStream(f), "euc-kr"); }
        catch(IOException ie)
        { logger.error("new FileWriter is failed filepath="+f.getPath() + " rc="+rc); return 1001; }

        // Security level is passed in as a String, so MessageFormat inserts it as is. A Short
        // would go through a NumberFormat, which adds grouping separators to values of 1000 or
        // more in many locales.
        String szDocInfo = MessageFormat.format(
	        DOCINFO,
	        new Object[] {
	              MessageFormat.format(APPRID, new Object[]{hsApprID.toString()}),
	              MessageFormat.format(SECURITYLEVEL, new Object[]{new Short(approvalinfo.uwSecurityLevel).toString()}),
	              MessageFormat.format(APPROVALTYPE, new Object[]{HOXElemTranslater.getApprovalTypeStr(approvalinfo.ulApprovalType)})
	        });
        // When the approval has no participants, getFlowXMLStream is not called and the flow slot
        // stays empty, so the hox root holds only docInfo.
        String szApprovalFlow = "";
        if (approvalinfo.hasParticipant())
            szApprovalFlow = getFlowXMLStream(aParticipantInfo, approvalinfo);
        if (null == szApprovalFlow) {
        	rc = 3210;
            EL.DisplayErrorCode(rc, "getFlowXMLStream is failed",
                    "[XMLGenerator.getXMLForParticipant]");
            return rc;
        }
        String szFlowHox = MessageFormat.format(
            HOX, 
            new Object[]{szDocInfo, szApprovalFlow});

        // Flushing inside the try lets an encoding or disk error during the flush become rc 3000,
        // whereas an error raised by close is only printed.
        try {
            fwriter.write(XMLHEADER);
            fwriter.write(szFlowHox);
            fwriter.flush();
            
            rc = 0;
        }
        catch (IOException e) {
            logger.error("FileWriter's writer is failed");
            rc = 3000;
        }
        finally {
	        // The writer is closed on both success and failure, and an error from close does not
	        // change rc.
	        if (null != fwriter)
	            try { fwriter.close(); }
	            catch(java.io.IOException ie) { ie.printStackTrace(); }
        }

    	return rc;
    }

    /**
     * Returns the approvalFlow element with one participant element per row, in list order. A row
     * is marked lastsigner only when its signer ID, seq, signer seq and signer level all equal
     * those of ai.getLastSigner(). The signer level slot receives a Short, so MessageFormat
     * formats it as a number.
     */
    public static String getFlowXMLStream(ArrayList aParticipantInfo, 
            ApprovalInfo ai) {
        if (logger.isDebugEnabled())
            logger.debug("[XMLGenerator.getFlowXMLStream] START");

        int nPartSize = aParticipantInfo.size();
        StringBuffer szParticipant = new StringBuffer();
        boolean hasDelegator = false;
        ParticipantInfo part = null;
        ArrayList participants = null;

        try {
            ParticipantInfo piLastSigner = ai.getLastSigner();
            String szParticipantAttr = null;
            for (int i = 0; i < nPartSize; i++) {
                part = (ParticipantInfo)aParticipantInfo.get(i);
                // an absent flag of '1' with an original signer means the participant signed for someone else
                hasDelegator = (part.fAbsentFlag == 49 && 
                                !part.hsOrgSignerID.isNullID()) ? true : false;

                //start of participant
                szParticipant.append("\t\t");

                // A fresh list per row holds the ten PARTICIPANT arguments, and the add calls
                // below must stay in slot order 0 to 9, because the list becomes the argument
                // array as it stands.
                participants = new ArrayList();
                // absent is "true" exactly when fAbsentFlag is 49, the character code of '1',
                // whether or not an original signer is recorded.
                szParticipantAttr = 
                    "absent=\""+new Boolean(part.fAbsentFlag==49).toString()+"\" ";
                if (part.hsSignerID.equals(piLastSigner.hsSignerID) &&
                        part.uwSeq == piLastSigner.uwSeq &&
                        part.uwSignerSeq == piLastSigner.uwSignerSeq &&
                        part.uwSignerLevel == piLastSigner.uwSignerLevel)
                    szParticipantAttr += 
                        "lastsigner=\"" + new Boolean(true).toString() + "\"";
                else szParticipantAttr += 
                        "lastsigner=\"" + new Boolean(false).toString() + "\"";
                participants.add(szParticipantAttr);

                //position
                participants.add(MessageFormat.format(
                    POSITION, 
                    new Object[]{escapeXml((part.hsSignerID.isDeptID()) ? getDeptPosition(part) : part.szPosition)}));
                //ID
                participants.add(MessageFormat.format(
                    ID, 
                    new Object[]{escapeXml((hasDelegator) ? part.hsOrgSignerID.toString() : part.hsSignerID.toString())}));
                //NAME
                participants.add(MessageFormat.format(
                    NAME, 
                    new Object[]{escapeXml((hasDelegator) ? part.szOrgSignerName : part.szSignerName)}));
                //SIGNERLEVEL
                participants.add(MessageFormat.format(SIGNERLEVEL, new Object[]{new Short(part.uwSignerLevel)}));

                //DELEGATOR
                if (hasDelegator) {
                    // When someone signed for an absent participant, the ID and NAME above show
                    // the original signer and this block shows who actually signed (hsSignerID,
                    // szSignerName). Otherwise an empty string keeps the later slots in their
                    // positions.
                    participants.add(MessageFormat.format(
                        DELEGATOR, 
                        new Object[]{
                            MessageFormat.format(ID, new Object[]{escapeXml(part.hsSignerID.toString())}),
                            MessageFormat.format(NAME, new Object[]{escapeXml(part.szSignerName)})
                        }));
                }
                else participants.add("");

                //SIGNLESSCODE
                participants.add(MessageFormat.format(SIGNLESSCODE, new Object[]{escapeXml(part.szSignlessCode)}));
                //DATE
                participants.add(MessageFormat.format(DATE, new Object[]{part.tSignDate.getString(2)}));
                //APPROVALTYPE
                participants.add(MessageFormat.format(
                    APPROVALTYPE, 
                    new Object[]{HOXElemTranslater.getSignerTypeStr(part.ulApprovalType, i, nPartSize)}));
                //APPROVALSTATUS
                participants.add(MessageFormat.format(
                    APPROVALSTATUS, 
                    new Object[]{getSignerStatusStr(part.ulApprovalStatus, part.uwSeq, 
                        (ai != null) ? ai.ulApprovalStatus : part.ulApprovalStatus)}));

                //end of participant
                szParticipant.append(
                    MessageFormat.format(
                        PARTICIPANT,
                        participants.toArray(new Object[0])));
            }
        }
        catch(Exception e) {
            // Failures are reported rather than thrown: the loop stops at the failing row and
            // szParticipant keeps what was appended before it. For example, a failure on the third
            // of five rows leaves two complete participant elements.
            EL.DisplayErrorCode(3000, "Exception occurred.",
                    "[XMLGenerator.getFlowXMLStream]", e);
        }
        if (logger.isDebugEnabled())
            logger.debug("[XMLGenerator.getFlowXMLStream] END");
        return MessageFormat.format(APPROVALFLOW, new Object[]{szParticipant});
    }

    /**
     * Replaces the five XML special characters with entities, so a<b&c becomes a&lt;b&amp;c. Null
     * comes back as null, which MessageFormat writes as the text "null".
     */
    private static String escapeXml(String s) {
        if (null == s) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;"); break;
                case '<':  sb.append("&lt;"); break;
                case '>':  sb.append("&gt;"); break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:   sb.append(c); break;
            }
        }
        return sb.toString();
    }

    /**
     * Called only for department signers. A position that is blank after trimming, such as "  ",
     * falls back to the label that getDeptTypeStr gives for the approval type code; a non-blank
     * position is returned trimmed.
     */
    private static String getDeptPosition(ParticipantInfo part) {
        if (logger.isDebugEnabled())
            logger.debug("[XMLGenerator.getDeptPosition] START");
        String position = part.szPosition.trim();
        if (0 == position.length()) 
            position = getDeptTypeStr(part.ulApprovalType);
        if (logger.isDebugEnabled())
            logger.debug("[XMLGenerator.getDeptPosition] END, position = " + position);
        return position;
    }

    /**
     * Maps a signer status code to a fixed Korean label. The listed codes are single bit values,
     * and any other value, including a combination such as 3, yields null.
     */
    public static String getSignerStatusStr(int nSignerStatus, short uwSeq, int nApprovalStatus) {
        String szSignerStatus = null;
        switch(nSignerStatus) {
            case 1:    szSignerStatus = "상신"; break;
            case 2:    szSignerStatus = "완료"; break;
            case 4:    szSignerStatus = "진행"; break;
            case 8:    szSignerStatus = "대기"; break;
            case 16:   szSignerStatus = "반송"; break;
            case 32:   szSignerStatus = "내부반송"; break;
            case 1024: szSignerStatus = "회수"; break;
            case 128:  szSignerStatus = "통과"; break;
            case 256:  szSignerStatus = "전체"; break;
            case 512:  szSignerStatus = "보류"; break;
            default: break;
        }
        return szSignerStatus;
    }

    /**
     * Maps a department approval type code to a Korean label that getDeptPosition uses as a
     * fallback position. Several codes share a label (8194 and 8196 through fall-through), and an
     * unknown code gives an empty string, which leaves the position element empty.
     */
    public static String getDeptTypeStr(int nSignerType) {
        String szSignerType = null;
        switch(nSignerType) {
            case 8193 : szSignerType = "검사부"; break;
            case 8194 : 
            case 8196 : szSignerType = "부서협조"; break;
            case 8200 : szSignerType = "부서참조"; break;
            case 8208 : szSignerType = "부서";   break;
            case 8209 : szSignerType = "검사부"; break;
            case 8210 : szSignerType = "부서협조"; break;
            case 8212 : szSignerType = "부서협조"; break;
            case 8224 : szSignerType = "검사부"; break;
            case 11008: szSignerType = "부서"; break;
            default: szSignerType = ""; break;
        }
        return szSignerType;
    }
}
