/*
 * Converts an NG approval file into an XML flow document. generateNGXML reads the header and
 * participant list through NGFileReader. It builds the docInfo block from the header and the
 * approvalFlow block from getFlowXMLStream, nests both in the hox template, and writes them after
 * the XML declaration to the target path in euc-kr. Every element is built by filling the class's
 * MessageFormat templates, whose embedded tabs and newlines lay out the indentation, so each child
 * string must end in a newline.
 */
package com.hs.gw.importer.bizproc;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.importer.info.SancHeader;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

import java.io.File;
import java.io.FileWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class NGxmlGenerator {
       
	/**
	 * Declares euc-kr; the writer in generateNGXML encodes with the same charset, so the two must
	 * be changed together.
	 */
	public static final String XMLHEADER		= "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n";
    /**
     * Slot {0} takes the formatted docInfo and {1} the approvalFlow; the tab before the closing
     * tag assumes each slot ends with a newline.
     */
    public static final String HOX 				= "<hox type=\"flow\" local=\"false\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.handysoft.com/xsd/2002/04/HOX/1.0\">\n\t{0}\t{1}</hox>\n";
	public static final String DOCINFO          = "<docInfo>\n\t\t{0}\t\t{1}\t\t{2}\t</docInfo>\n";
	public static final String APPROVALFLOW     = "<approvalFlow>\n{0}\t</approvalFlow>\n";
	/**
	 * Slot {0} takes the text true or false for the absent attribute, and slots {1} to {9} take
	 * already formatted child elements in the order position, ID, name, signer level, delegator,
	 * signless code, date, approval type, approval status.
	 */
	public static final String PARTICIPANT      = "<participant absent=\"{0}\">\n\t\t\t{1}\t\t\t{2}\t\t\t{3}\t\t\t{4}\t\t\t{5}\t\t\t{6}\t\t\t{7}\t\t\t{8}\t\t\t{9}\t\t</participant>\n";
	
	/**
	 * Holds a formatted ID and name of the acting signer; both are empty elements when no
	 * delegation applies.
	 */
	public static final String DELEGATOR        = "<delegator>\n\t\t\t\t{0}\t\t\t\t{1}\t\t</delegator>\n";
    
    public static final String APPRID           = "<apprID>{0}</apprID>\n";
    public static final String SECURITYLEVEL    = "<securityLevel>{0}</securityLevel>\n";
    public static final String APPROVALTYPE     = "<approvalType>{0}</approvalType>\n";
    public static final String POSITION         = "<position>{0}</position>\n";
    public static final String ID				= "<ID>{0}</ID>\n";
    public static final String NAME             = "<name>{0}</name>\n";
    public static final String SIGNERLEVEL      = "<signerLevel>{0}</signerLevel>\n";
    public static final String SIGNLESSCODE     = "<signlessCode>{0}</signlessCode>\n";
    public static final String DATE             = "<date>{0}</date>\n";
    public static final String APPROVALSTATUS   = "<approvalStatus>{0}</approvalStatus>\n";
    public static final String LINETYPE         = "<linetype>{0}</linetype>\n";    
    
    // create Logger
	static Logger logger = Logger.getLogger(NGxmlGenerator.class);
    /**
     * Constructor for NGxmlGenerator.
     */
    public NGxmlGenerator() {
        super();
    }
    
    /**
     * Returns 0 on success, the reader's own non-zero code when the NG file can't be read, 1001
     * when the output file can't be opened and 3000 when writing fails.
     */
    public static int generateNGXML(HS_ID hsApprID , String szNgFilePath, String szFilePath) {
        int                         rc = 3000;
        SancHeader                  sancHeader = new SancHeader();
        ArrayList                   aParticipantInfo = new ArrayList();
        
        if(logger.isDebugEnabled())
        {
            logger.debug("[NGxmlGenerator] generateNGXML Start hsApprID = " + hsApprID);
            logger.debug(" szNGFile = " + szNgFilePath + " szNGXML = " + szFilePath);
        }
        
        // Fills sancHeader and aParticipantInfo as out-parameters; rc takes the reader's result,
        // so the initial 3000 is not what a later success returns.
        if((rc = NGFileReader.getParticipantInfoFromNGFile(hsApprID,szNgFilePath,sancHeader,aParticipantInfo)) != 0) {
            logger.error("NG File Read error hsApprID = " + hsApprID + " " + rc);
            return rc;
        }
        
        File f = new File(szFilePath);
        Writer fwriter = null;  
        
        try {
            fwriter = new OutputStreamWriter(new FileOutputStream(f), "euc-kr");
        }
        catch(IOException e) {
            logger.error("new FileWriter is failed filepath=" + f.getPath() + " rc=" + rc);
            return 1001;
        }
        
        // The security level and approval type come from the header just read; the type code is
        // mapped to text by HOXElemTranslater.
        String szDocInfo = MessageFormat.format(	DOCINFO, 
        									new Object[] {	MessageFormat.format(APPRID,new String[] {hsApprID.toString()}),
        													MessageFormat.format(SECURITYLEVEL,new String[] {new Short(sancHeader.uwSecurity).toString()}),
        													MessageFormat.format(APPROVALTYPE,new String[] {HOXElemTranslater.getApprovalTypeStr(sancHeader.ulSancType)})
        													});
        
        String szApprovalFlow = getFlowXMLStream(aParticipantInfo);
        
        if(null == szApprovalFlow) {
            logger.error("getFlowXMLStream is failed");
            return  3000;
        }
        
        String    szFlowHox = MessageFormat.format(	HOX,new Object[] { szDocInfo, szApprovalFlow} );
    
        
        try {
            // Header and body are written, flushed and closed in one block, so a failure at any of
            // these steps returns 3000.
            fwriter.write(XMLHEADER);
            fwriter.write(szFlowHox);
            fwriter.flush();    
            fwriter.close();
        }
        catch(IOException e) {
            logger.error("FileWriter's writer is failed");
            return  3000;
        }
        
        if(logger.isDebugEnabled())
            logger.debug("[NGxmlGenerator] generateNGXML End rc = " +rc);
            
        // rc is 0 here, since any non-zero reader result returned earlier.
        return rc;
    }
        
    /**
     * Returns the approvalFlow element with one participant element per written list entry, each
     * prefixed with two tabs; an empty list yields the element with no participants.
     */
    public static String getFlowXMLStream(ArrayList     aParticipantInfo ) {
        ParticipantInfo     part;
        int                 nPartSize = aParticipantInfo.size();
        int                 rc = 0;
        
        if(logger.isDebugEnabled())
            logger.debug("[NGxmlGenerator] getFlowXMLStream Start");

        StringBuffer szParticipant = new StringBuffer() ;
        
        boolean hasDelegator = false;
        for(int i = 0 ; i < nPartSize ; i++) {
            // Example: signers [A, A, B] give participants A and B, as index 0 repeats index 1;
            // with exactly two entries [A, A] both are written, since the skip needs more than
            // two.
            part = (ParticipantInfo)aParticipantInfo.get(i);
            // skip the first entry when it repeats the second signer
            if(i == 0 && nPartSize > 2 && part.hsSignerID.equals(((ParticipantInfo)aParticipantInfo.get(1)).hsSignerID) )
                continue;
            else
            {
                // Delegation is shown only when the entry is marked absent and names an original
                // signer: ID and name then come from the original signer and the delegator element
                // carries the acting signer. When an entry is absent without an original signer,
                // absent is true but the delegator stays empty.
                hasDelegator = (part.fAbsentFlag == '1' && !part.hsOrgSignerID.isNullID());

                szParticipant.append("\t\t");
                // Position is filled only for user IDs. The index i passed to getSignerTypeStr
                // counts a skipped first entry, so after a skip the first written participant has
                // index 1. The signer level is passed as a Short, so MessageFormat formats it as a
                // locale-dependent number.
                szParticipant.append(MessageFormat.format(	PARTICIPANT , new Object[] {	((part.fAbsentFlag == '1')?"true":"false"),
                                                MessageFormat.format(POSITION, new String[] {part.hsSignerID.isUserID() ? part.szPosition : ""}), 
                                                MessageFormat.format(ID, new String[] {hasDelegator ? part.hsOrgSignerID.toString() : part.hsSignerID.toString()}),
                                                MessageFormat.format(NAME, new String[] {hasDelegator ? part.szOrgSignerName : part.szSignerName}),
                                                MessageFormat.format(SIGNERLEVEL, new Object[] {new Short(part.uwSignerLevel)}),
                                                MessageFormat.format(DELEGATOR, 
                                                                    new String[] {	MessageFormat.format(ID, hasDelegator ? part.hsSignerID.toString() : ""),
                                                                                    MessageFormat.format(NAME, hasDelegator ? part.szSignerName : "")
                                                                                }),
                                                MessageFormat.format(SIGNLESSCODE, new String[] {part.szSignlessCode}),
                                                MessageFormat.format(DATE, new String[] {part.tSignDate.getString(2)}),
                                                MessageFormat.format(APPROVALTYPE, new String[] {HOXElemTranslater.getSignerTypeStr(part.ulApprovalType , i , nPartSize)}),
                                                MessageFormat.format(APPROVALSTATUS, new String[] {HOXElemTranslater.getSignerStatusStr(part.ulApprovalStatus)})
                                                }));
            }
        }
           
        // The StringBuffer is passed as the single argument and MessageFormat formats it through
        // its toString.
        return MessageFormat.format( APPROVALFLOW, szParticipant);
    }
    
    public int generateNGXml(HS_ID hsApprID , String szNGFile, String szNGXml)
    {
        int                         rc = 0;
        
        return rc;
    }
}
