package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

import org.apache.log4j.Logger;

/**
 *
 * <pre>
 * com.hs.gw.appr.info
 *   |_ ApprNoticePublicInfo.java
 * </pre>
 *
 * ClassName   : ApprNoticePublicInfo<br>
 */
public class ApprNoticePublicInfo extends BizObj implements Serializable, ApprCid, TableAttr {
    static Logger logger = Logger.getLogger( ApprNoticePublicInfo.class );
	static final long serialVersionUID = 6005002000L;

	// Field for Declared
	private static final String[] decFNames = { "hsApprID", "szNpFlag", "szNpNo", "szNpTitle", "szNpEtc" };
	private static Field[] decFields = null;

	static {
		try {
			// On failure the error is logged and decFields stays null.
			decFields = ClassUtils.getFields( ApprNoticePublicInfo.class, decFNames );

		} catch ( Exception e ) {
			logger.error( "[ApprNoticePublicInfo.decFields", e );
		}
	}

	/**
	 * 선언된 Fields
	 * @return 선언된 Fields
	 * @see com.hs.gw.common.BizObj#getDeclaredFields()
	 */
	public Field[] getDeclaredFields() {
		return decFields;
	}

	public HS_ID hsApprID;

	public String szNpFlag;

	public String szNpNo;

	public String szNpTitle;

	public String szNpEtc;

	public int nServerID;

	/**
	 *
	 *  Constructor.<br>
	 *
	 */
	public ApprNoticePublicInfo() {
		super();
		// Sized 5, matching the five names in decFNames and the column IDs 0 to 4 in
		// getParamValue.
		super.bs = new BitSet( 5 );

		// Non-null defaults mean getParamValue returns a value for IDs 0 to 4 until a field is
		// reassigned.
		this.hsApprID = new HS_ID();
		this.szNpFlag = "";
		this.szNpNo = "";
		this.szNpTitle = "";
		this.szNpEtc = "";
		this.nServerID = 0;
		setTableID( 34 );
	}

	/**
	 *  Parameter 정보를 조회한다.
	 * @param nCID 컬럼 ID
	 * @return Object
	 */
	public Object getParamValue( int nCID ) {
		// Column IDs follow the order of decFNames. nServerID has no ID here, and any other ID
		// returns null. hsApprID is returned as its string form.
		switch ( nCID ) {
		case 0:
			return this.hsApprID.toString();

		case 1:
			return this.szNpFlag;

		case 2:
			return this.szNpNo;

		case 3:
			return this.szNpTitle;

		case 4:
			return this.szNpEtc;

		default:
			return null;
		}
	}

	/**
	 * @return  Returns the hsApprID.
	 * @uml.property  name="hsApprID"
	 */
	public HS_ID getApprID() {
		return hsApprID;
	}

	/**
	 * @return  Returns the szNpFlag.
	 * @uml.property  name="szNpFlag"
	 */
	public String getSzNpFlag() {
		return szNpFlag;
	}

	/**
	 * @return  Returns the szNpNo.
	 * @uml.property  name="szNpNo"
	 */
	public String getSzNpNo() {
		return szNpNo;
	}

	/**
	 * @return  Returns the szNpTitle.
	 * @uml.property  name="szNpTitle"
	 */
	public String getSzNpTitle() {
		return szNpTitle;
	}

	/**
	 * @return  Returns the szNpEtc.
	 * @uml.property  name="szNpEtc"
	 */
	public String getSzEtc() {
		return szNpEtc;
	}

	/**
	 * @return  Returns the nServerID.
	 * @uml.property  name="nServerID"
	 */
	public int getServerID() {
		return nServerID;
	}

}
