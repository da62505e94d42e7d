/*
 * Holds one folder permission grant: a folder ID, a granter code, the grantee and its unit, and 19
 * one-byte permission flags, each holding a character code such as 48 ('0') or 49 ('1').
 * Permissions come in as a 24-character comma-separated string, given directly or picked from a
 * numbered preset by getAuthString(int), and are written to the fields either directly by setAuth
 * or through setAttr keyed by a numeric CID. CIDs 0 to 22 follow the same order as decFNames,
 * getParamValue and the marshal/unmarshal byte stream, so these four must stay in step. setUnion
 * merges another grant flag by flag, keeping the larger value.
 */
package com.hs.gw.service.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

/**
* 폴더 권한 정보.
* <code>
* 권한 문자열 형식 (각 자리 '0' 또는 '1'):
*   "관리,폴더(열람/생성/변경/삭제),멤버나열,멤버(열람/생성/변경/삭제),문서(열람/생성/변경/삭제),부가(1~5)"
*   예) "0,0000,0,0000,0000,00000"
* </code>
*/
public class FldrAuthInfo extends BizObj
implements LengthConst, FldrCid, FldrConst, FldrAuthConst, HNetMarshal, Serializable
{
    static final long serialVersionUID = 6005002000L;

    static Logger logger = Logger.getLogger(FldrAuthInfo.class);

	/**
	 * Field names are listed in CID order, so a name's array index equals the CID used by setAttr
	 * and getParamValue; ClassUtils resolves them below into reflective Field objects.
	 */
	private static final String decFNames[] = { "hsFldrID", "cGranter", "hsAuthPerson", "cAuthUnit", "cAuthMng", "cFldrView", "cFldrCreate", "cFldrModify", "cFldrDelete",
												"cMbrListView", "cMbrView", "cMbrCreate", "cMbrModify", "cMbrDelete", "cDocView", "cDocCreate", "cDocModify", "cDocDelete",
												"cAppAuth1", "cAppAuth2", "cAppAuth3", "cAppAuth4", "cAppAuth5" };
	private static Field decFields[] = null;
	static {
		try
		{
			// Runs once at class load; if the lookup throws, the exception is dropped and
			// decFields stays null, which getDeclaredFields then returns.
			decFields = ClassUtils.getFields(FldrAuthInfo.class, decFNames);
		}
		catch (Exception e) {}
	}

	/**
	 * Returns the shared static array resolved at class load, so every instance hands back the
	 * same array object.
	 */
	public Field[] getDeclaredFields()
	{
		return decFields;
	}    
        
    /** 폴더 ID 		*/	public HS_ID    hsFldrID;
    /** 부여자(M: Maintenance					*/	public byte    cGranter		= 48;
    /** 피부여자(M: Maintenance)   	*/	public HS_ID    hsAuthPerson;
    /** 피부여자 단위(M: Maintenance)     	*/	public byte    cAuthUnit		= 48;



    public byte    cAuthMng         = 48;     // 권한 및 내용 변경/권한추가
    // 폴더 권한
    /** 폴더열람 권한   */ public byte    cFldrView        = 48;
    /** 폴더생성 권한   */ public byte    cFldrCreate      = 48;
    /** 폴더변경 권한   */ public byte    cFldrModify      = 48;
    /** 폴더삭제 권한   */ public byte    cFldrDelete      = 48;


    // 멤버 권한
    /** 멤버나열 권한   */ public byte    cMbrListView     = 48;
    /** 멤버열람 권한   */ public byte    cMbrView         = 48;
    /** 멤버생성 권한   */ public byte    cMbrCreate       = 48;
    /** 멤버변경 권한   */ public byte    cMbrModify       = 48;
    /** 멤버삭제 권한   */ public byte    cMbrDelete       = 48;


    // 문서 권한
    /** 문서열람 권한   */ public byte    cDocView         = 48;
    /** 문서생성 권한   */ public byte    cDocCreate       = 48;
    /** 문서변경 권한   */ public byte    cDocModify       = 48;
    /** 문서삭제 권한   */ public byte    cDocDelete       = 48;


	// 부가기능을 위한 App별 정보
    /** 부가 권한 - reserved */ public byte    cAppAuth1        = 48;
    /** 부가 권한 - reserved */ public byte    cAppAuth2        = 48;
    /** 부가 권한 - reserved */ public byte    cAppAuth3        = 48;
    /** 부가 권한 - reserved */ public byte    cAppAuth4        = 48;
    /** 부가 권한 - reserved */ public byte    cAppAuth5        = 48;


    /**
     * Starts with empty HS_ID objects and the no-permission string, so every flag is '0'; cGranter
     * is set to 50, the character '2', replacing its field default of '0'. nTableID is an
     * inherited field.
     */
    public FldrAuthInfo()
    {
        nTableID     = 9;
        hsFldrID     = new HS_ID();
        cGranter     = 50; // Default
        cAuthUnit    = 48;    // Default
        hsAuthPerson = new HS_ID();
        // Uses setAuth rather than setAttrAuth, so the defaults go straight into the fields
        // without calling BITSET.
        this.setAuth("0,0000,0,0000,0000,00000");   // No Auth
    }

    /**
     * this() first creates the HS_ID objects that set() then fills; fai's flags are rebuilt as a
     * string by getAuthString(fai) and applied through setAttrAuth, which calls BITSET for every
     * permission CID. A null fai throws NullPointerException as soon as its fields are read.
     */
    public FldrAuthInfo(FldrAuthInfo fai)
    {
       this();
       set(fai.hsFldrID, fai.cGranter, fai.cAuthUnit, fai.hsAuthPerson, getAuthString(fai));
    }

    /**
     * If nAuthType is not 1 to 7, getAuthString logs an error and returns null, set returns 3000
     * without changing anything, and the object keeps the empty IDs and no-permission defaults
     * from this(); a constructor cannot pass that code back to the caller.
     */
    public FldrAuthInfo(HS_ID hsFldrId, byte cGranter, byte cAuthUnit, HS_ID hsAuthPerson, int nAuthType)
    {
        this();
        set(hsFldrId, cGranter, cAuthUnit, hsAuthPerson, getAuthString(nAuthType));
    }

    /**
     * Copies another grant into this one and returns set's result, which is 0 for a non-null fai
     * because getAuthString(fai) is then non-null.
     */
    public int set(FldrAuthInfo fai)
    {
    	return set(fai.hsFldrID, fai.cGranter, fai.cAuthUnit, fai.hsAuthPerson, getAuthString(fai));
    }

    /**
     * Returns 3000 for a null permission string before any field is touched; otherwise copies the
     * IDs into the existing HS_ID objects, stores granter and unit directly, routes the flags
     * through setAttrAuth and returns 0. szAuth must be at least 24 characters long.
     */
    public int set(HS_ID hsFldrId, byte cGranter, byte cAuthUnit, HS_ID hsAuthPerson, String szAuth)
    {
		if(szAuth == null) // Auth string is null
		{
		    logger.error("[FLDR] (FldrAuthInfo.set) szAuth is null ");
			return 3000;
		}
		this.hsFldrID.set(hsFldrId);
		this.cGranter     = cGranter;
		this.cAuthUnit    = cAuthUnit;
		this.hsAuthPerson.set(hsAuthPerson);
		setAttrAuth(szAuth);
		return 0;
    }

    /**
     * Resolves the preset number to its string first, so an unknown number reaches the null check
     * in the string overload and yields 3000.
     */
    public int set(HS_ID hsFldrId, byte cGranter, byte cAuthUnit, HS_ID hsAuthPerson, int nAuthType)
    {
		return set(hsFldrId, cGranter, cAuthUnit, hsAuthPerson, getAuthString(nAuthType));
    }

    /**
     * Merges fai into this grant for CIDs 4 to 22 only, leaving the IDs, granter and unit
     * unchanged.
     */
    public void setUnion(FldrAuthInfo fai)
    {
        int nVal = 0;
        // 권한 항목(CID 4~22)별로 큰 값을 취함
        for ( int i = 4 ; i < 23 ; i++ )
        {
            // Each flag character is parsed as a number and the larger is kept, then 48 is added
            // back to get its character: '0' and '1' give max(0.0, 1.0) = 1, stored as 49, which
            // is '1'. A flag that is not numeric makes parseDouble throw NumberFormatException.
            nVal = (int)Math.max((Double.parseDouble((String)getParamValue(i))),(Double.parseDouble((String)fai.getParamValue(i))));
            this.setAttr(i, (byte)(48 + nVal));
        }
    }

    /**
     * Lays out fai's flags in the format of the class comment: cAuthMng, then the folder,
     * member-list, member, document and add-on groups separated by commas, 24 characters in all.
     * Returns null for a null fai and reads only fai, never this object.
     */
    public String getAuthString(FldrAuthInfo fai)
    {
		if (fai == null)
			return null;
		String szAuth = (new StringBuffer()).append( (char)fai.cAuthMng).append(",").append( (char)fai.cFldrView).append( (char)fai.cFldrCreate).append( (char)fai.cFldrModify).
						append( (char)fai.cFldrDelete).append(",").append( (char)fai.cMbrListView).append(",").append(  (char)fai.cMbrView).
						append( (char)fai.cMbrCreate).append( (char)fai.cMbrModify).append( (char)fai.cMbrDelete).append(",").append( (char)fai.cDocView).
						append( (char)fai.cDocCreate).append( (char)fai.cDocModify).append( (char)fai.cDocDelete).append(",").append( (char)fai.cAppAuth1).
						append( (char)fai.cAppAuth2).append( (char)fai.cAppAuth3).append( (char)fai.cAppAuth4).append( (char)fai.cAppAuth5).toString();
		return szAuth;
	}

    public String getAuthString(int nAuthType)
    {
		// Maps a preset number to a fixed string; for example, type 3 sets only cFldrView, type 4
		// adds cMbrListView, and type 1 sets every flag to '1'.
		switch(nAuthType)
		{
			case 1:   return "1,1111,1,1111,1111,11111"; // Full Auth
			case 2:   return "1,1111,0,0000,0000,00000";
			case 3:   return "0,1000,0,0000,0000,00000";
			case 4:   return "0,1000,1,0000,0000,00000";
			case 5:   return "0,1000,1,1111,1111,00000";
			case 6:   return "0,1000,1,1000,1000,00000";
			case 7:   return "0,1000,1,1110,1110,00000";
			// Any other number, including 0 and negatives, is logged and yields null, which set
			// treats as failure code 3000.
			default:
				logger.error( new StringBuffer("[FLDR] (FldrAuthInfo.set) Undefine Auth Type(").append(nAuthType).append(")").toString());
				return null;
		}
	}

    /**
     * Copies characters at fixed positions straight into the fields, skipping the commas at
     * indexes 1, 6, 8, 13 and 18; the separator characters themselves are never checked. Unlike
     * setAttrAuth it does not call BITSET. A null string throws NullPointerException, and a string
     * shorter than 24 characters throws StringIndexOutOfBoundsException partway through, leaving
     * the fields already assigned changed.
     */
    public void setAuth(String szAuth)
    {
        cAuthMng         = (byte)szAuth.charAt( 0);     // 권한 및 내용 변경/권한추가
        // 폴더 권한
        cFldrView        = (byte)szAuth.charAt( 2);
        cFldrCreate      = (byte)szAuth.charAt( 3);
        cFldrModify      = (byte)szAuth.charAt( 4);
        cFldrDelete      = (byte)szAuth.charAt( 5);
        // 멤버 권한
        cMbrListView     = (byte)szAuth.charAt( 7);
        cMbrView         = (byte)szAuth.charAt( 9);
        cMbrCreate       = (byte)szAuth.charAt(10);
        cMbrModify       = (byte)szAuth.charAt(11);
        cMbrDelete       = (byte)szAuth.charAt(12);
        // 문서 권한
        cDocView         = (byte)szAuth.charAt(14);
        cDocCreate       = (byte)szAuth.charAt(15);
        cDocModify       = (byte)szAuth.charAt(16);
        cDocDelete       = (byte)szAuth.charAt(17);

		// 부가기능을 위한 App 정보
        cAppAuth1    	 = (byte)szAuth.charAt(19);
        cAppAuth2    	 = (byte)szAuth.charAt(20);
        cAppAuth3    	 = (byte)szAuth.charAt(21);
        cAppAuth4    	 = (byte)szAuth.charAt(22);
        cAppAuth5        = (byte)szAuth.charAt(23);

        if (logger.isDebugEnabled()) {}
    }

	/**
	 * Reads the same positions as setAuth, but each value goes through setAttr with its CID
	 * (position 0 to CID 4, position 2 to CID 5, and so on up to position 23 to CID 22), so BITSET
	 * marks every permission CID as set.
	 */
	public void setAttrAuth(String szAuth)
    {
        setAttr(4, 	(byte)szAuth.charAt(0));                     // 권한 및 내용 변경/권한추가
        // 폴더 권한
        setAttr(5, 	(byte)szAuth.charAt(2));
        setAttr(6, 	(byte)szAuth.charAt(3));
        setAttr(7, 	(byte)szAuth.charAt(4));
        setAttr(8, 	(byte)szAuth.charAt(5));
        // 멤버 권한
        setAttr(9, 	(byte)szAuth.charAt(7));
        setAttr(10, 	(byte)szAuth.charAt(9));
        setAttr(11, 	(byte)szAuth.charAt(10));
        setAttr(12, 	(byte)szAuth.charAt(11));
        setAttr(13, 	(byte)szAuth.charAt(12));
        // 문서 권한
        setAttr(14, 	(byte)szAuth.charAt(14));
        setAttr(15, 	(byte)szAuth.charAt(15));
        setAttr(16, 	(byte)szAuth.charAt(16));
        setAttr(17, 	(byte)szAuth.charAt(17));

		// 부가기능을 위한 App 정보
        setAttr(18, 	(byte)szAuth.charAt(19));
        setAttr(19, 	(byte)szAuth.charAt(20));
        setAttr(20, (byte)szAuth.charAt(21));
        setAttr(21, (byte)szAuth.charAt(22));
        setAttr(22, (byte)szAuth.charAt(23));

        if (logger.isDebugEnabled()) {}
    }

	/**
	 * BITSET runs for every CID before the switch, including 0, 2, 3 and out-of-range values that
	 * change no field. CID 1 updates cGranter, which setAttrAuth never touches.
	 */
	public void setAttr(int CID, byte value)
    {
        this.BITSET(CID);
        switch( CID )
        {
            case 1:           // 폴더 부여자 구분
                this.cGranter         =  value;
                break;
            case 4:        		// 권한 및 내용 변경/권한추가
                this.cAuthMng         =  value;
                break;
            case 5:        // 폴더 권한
                this.cFldrView        =  value;
                break;
            case 6:
                this.cFldrCreate      =  value;
                break;
            case 7:
                this.cFldrModify      =  value;
                break;
            case 8:
                this.cFldrDelete      =  value;
                break;
            case 9:             // 멤버 권한
                this.cMbrListView     =  value;
                break;
            case 10:
                this.cMbrView         =  value;
                break;
            case 11:
                this.cMbrCreate       =  value;
                break;
            case 12:
                this.cMbrModify       =  value;
                break;
            case 13:
                this.cMbrDelete       =  value;
                break;
            case 14:             // 문서 권한
                this.cDocView         =  value;
                break;
            case 15:
                this.cDocCreate       =  value;
                break;
            case 16:
                this.cDocModify       =  value;
                break;
            case 17:
                this.cDocDelete       =  value;
                break;
			// 부가기능을 위한 App 정보
			case 18:
            	this.cAppAuth1		  =  value;
            	break;
            case 19:
            	this.cAppAuth2		  =  value;
            	break;
            case 20:
            	this.cAppAuth3		  =  value;
            	break;
            case 21:
            	this.cAppAuth4		  =  value;
            	break;
            case 22:
            	this.cAppAuth5		  =  value;
            	break;
            default:
                break;
        }
    }

    /**
     * Returns each field as a String: HS_ID values through toString, and byte flags as the
     * one-character string for that code, so 48 becomes "0". Any CID outside 0 to 22 returns null.
     */
    public Object getParamValue(int CID)
    {
        switch( CID )
        {
            case 0:           				// 폴더 ID
                return this.hsFldrID.toString();
            case 1:           				// 폴더 부여자 구분
                return new Character((char)this.cGranter).toString();

            case 2:       				// 권한 설정 대상(사용자)
                return this.hsAuthPerson.toString();
            case 3:         				// 권한 설정 단위(사용자)
                return new Character((char)this.cAuthUnit).toString();

            case 4:        						// 권한 및 내용 변경/권한추가
                return new Character((char)this.cAuthMng).toString();
            // 폴더 권한
            case 5:        				// 폴더열람 권한
            return new Character((char)this.cFldrView).toString();
            case 6:      				// 폴더생성 권한
                return new Character((char)this.cFldrCreate).toString();
            case 7:      				// 폴더변경 권한
                return new Character((char)this.cFldrModify).toString();
            case 8:      				// 폴더삭제 권한
                return new Character((char)this.cFldrDelete).toString();
            // 멤버 권한
            case 9:             			// 멤버나열 권한
                return new Character((char)this.cMbrListView).toString();
            case 10:         				// 멤버열람 권한
                return new Character((char)this.cMbrView).toString();
            case 11:       				// 멤버생성 권한
                return new Character((char)this.cMbrCreate).toString();
            case 12:       				// 멤버변경 권한
                return new Character((char)this.cMbrModify).toString();
            case 13:       				// 멤버삭제 권한
                return new Character((char)this.cMbrDelete).toString();
            // 문서 권한
            case 14:             			// 문서열람 권한
                return new Character((char)this.cDocView).toString();
            case 15:       				// 문서생성 권한
                return new Character((char)this.cDocCreate).toString();
            case 16:       				// 문서변경 권한
                return new Character((char)this.cDocModify).toString();
            case 17:       				// 문서삭제 권한
                return new Character((char)this.cDocDelete).toString();
			// 부가기능을 위한 App 정보
			case 18:
                return new Character((char)this.cAppAuth1).toString();
		    case 19:
                return new Character((char)this.cAppAuth2).toString();
            case 20:
                return new Character((char)this.cAppAuth3).toString();
            case 21:
                return new Character((char)this.cAppAuth4).toString();
            case 22:
                return new Character((char)this.cAppAuth5).toString();
            default:
                return null;
        }
    }



    /**
     * Writes the two IDs and then 21 bytes in CID order; unmarshal reads in exactly the same
     * order, so any reordering or new field must change both together.
     */
    public void marshal(OutputStream out)
    {
        MarshalUtils.marshal(out, hsFldrID);
        MarshalUtils.marshal(out, cGranter);

        MarshalUtils.marshal(out, hsAuthPerson);
        MarshalUtils.marshal(out, cAuthUnit);

        MarshalUtils.marshal(out, cAuthMng);

        // 폴더 권한
        MarshalUtils.marshal(out, cFldrView);
        MarshalUtils.marshal(out, cFldrCreate);
        MarshalUtils.marshal(out, cFldrModify);
        MarshalUtils.marshal(out, cFldrDelete);

        // 멤버 권한
        MarshalUtils.marshal(out, cMbrListView);
        MarshalUtils.marshal(out, cMbrView);
        MarshalUtils.marshal(out, cMbrCreate);
        MarshalUtils.marshal(out, cMbrModify);
        MarshalUtils.marshal(out, cMbrDelete);

        // 문서 권한
        MarshalUtils.marshal(out, cDocView);
        MarshalUtils.marshal(out, cDocCreate);
        MarshalUtils.marshal(out, cDocModify);
        MarshalUtils.marshal(out, cDocDelete);

        // 부가 권한
        MarshalUtils.marshal(out, cAppAuth1);
        MarshalUtils.marshal(out, cAppAuth2);
        MarshalUtils.marshal(out, cAppAuth3);
        MarshalUtils.marshal(out, cAppAuth4);
        MarshalUtils.marshal(out, cAppAuth5);

        if (logger.isDebugEnabled()) {}
    }

    /**
     * Reads into the HS_ID objects the constructors already created rather than replacing them, so
     * those fields must be non-null first.
     */
    public void unmarshal(InputStream in)
    {
        this.hsFldrID.unmarshal(in);
        this.cGranter = MarshalUtils.unmarshalByte(in);

        this.hsAuthPerson.unmarshal(in);
        this.cAuthUnit = MarshalUtils.unmarshalByte(in);

        this.cAuthMng = MarshalUtils.unmarshalByte(in);

        // 폴더권한
        this.cFldrView = MarshalUtils.unmarshalByte(in);
        this.cFldrCreate = MarshalUtils.unmarshalByte(in);
        this.cFldrModify = MarshalUtils.unmarshalByte(in);
        this.cFldrDelete = MarshalUtils.unmarshalByte(in);

        // 멤버 권한
        this.cMbrListView = MarshalUtils.unmarshalByte(in);
        this.cMbrView = MarshalUtils.unmarshalByte(in);
        this.cMbrCreate = MarshalUtils.unmarshalByte(in);
        this.cMbrModify = MarshalUtils.unmarshalByte(in);
        this.cMbrDelete = MarshalUtils.unmarshalByte(in);

        // 문서 권한
        this.cDocView = MarshalUtils.unmarshalByte(in);
        this.cDocCreate = MarshalUtils.unmarshalByte(in);
        this.cDocModify = MarshalUtils.unmarshalByte(in);
        this.cDocDelete = MarshalUtils.unmarshalByte(in);

        // 부가 권한
        this.cAppAuth1 = MarshalUtils.unmarshalByte(in);
        this.cAppAuth2 = MarshalUtils.unmarshalByte(in);
        this.cAppAuth3 = MarshalUtils.unmarshalByte(in);
        this.cAppAuth4 = MarshalUtils.unmarshalByte(in);
        this.cAppAuth5 = MarshalUtils.unmarshalByte(in);

        if (logger.isDebugEnabled()) {}
    }

    /**
     * Returns a fixed 37 rather than counting what marshal writes.
     */
    public int getByteLength()
    {
        return 37;
    }

	public void setCapacity(int capacity)
	{
	}

	/**
	 * No capacity is stored: setCapacity ignores its argument and this method returns -1.
	 */
	public int getCapacity()
	{
		return -1;
	}
}
