/*
 * Declares two numbered sets of short codes as interface constants: a CIDDB group and a CIDCB
 * group, the latter marked for Control Sanction. Each group counts up from 0x00 with no gaps and
 * ends with a LAST entry one past its highest code. The two groups reuse the same values, so a
 * code identifies a field only once its group is known. A name in one group shares nothing but its
 * suffix with the same suffix in the other group.
 */
package com.hs.gw.importer.consts;

/**
 * Fields of an interface are implicitly public, static and final, so the repeated modifiers change
 * nothing; a class implementing this interface can use the names without qualifying them.
 */
public interface ImporterCid
{
    /**
     * Codes in this group are consecutive from 0x00; a new code must take the next free value and
     * move CIDDB_LAST up by one so that LAST keeps matching the count.
     */
    public final static short CIDDB_HSSAVEDEPTID         = 0x00;
    public final static short CIDDB_UWBOXTYPE            = 0x01;
    public final static short CIDDB_HSMSGID              = 0x02;
    public final static short CIDDB_HSORGID              = 0x03;
    public final static short CIDDB_HSDRAFTERID          = 0x04;
    public final static short CIDDB_SZDRAFTERNAME        = 0x05;
    public final static short CIDDB_HSDRAFTDEPTID        = 0x06;
    public final static short CIDDB_SZDRAFTDEPTNAME      = 0x07;
    public final static short CIDDB_HSRECEIPTERID        = 0x08;
    public final static short CIDDB_SZRECEIPTERNAME      = 0x09;
    public final static short CIDDB_HSRECEIPTDEPTID      = 0x0a;
    public final static short CIDDB_SZRECEIPTDEPTNAME    = 0x0b;
    public final static short CIDDB_HSSENDID             = 0x0c;
    public final static short CIDDB_SZSENDNAME           = 0x0d;
    public final static short CIDDB_HSSENDDEPTID         = 0x0e;
    public final static short CIDDB_SZSENDDEPTNAME       = 0x0f;
    public final static short CIDDB_HSBROADERID          = 0x10;
    public final static short CIDDB_SZBROADERNAME        = 0x11;
    public final static short CIDDB_HSBROADDEPTID        = 0x12;
    public final static short CIDDB_SZBROADDEPTNAME      = 0x13;
    public final static short CIDDB_HSDAMDANGID          = 0x14;
    public final static short CIDDB_SZDAMDANGNAME        = 0x15;
    public final static short CIDDB_HSASSID              = 0x16;
    public final static short CIDDB_SZASSNAME            = 0x17;   
    public final static short CIDDB_HSPARENTDEPTID       = 0x18;   
    public final static short CIDDB_SZPARENTDEPTNAME     = 0x19;   
    public final static short CIDDB_HSCONTROLLERID       = 0x1A;   
    public final static short CIDDB_SZCONTROLLERNAME     = 0x1B;   
    public final static short CIDDB_HSLASTSIGNERID       = 0x1C;   
    public final static short CIDDB_SZLASTSIGNERNAME     = 0x1D;   
    public final static short CIDDB_SZFORMNAME           = 0x1E;   
    public final static short CIDDB_HSPASSDEPTID         = 0x1F;   
    public final static short CIDDB_SZPASSDEPTNAME       = 0x20;   
    public final static short CIDDB_ULCLASSID            = 0x21;   
    public final static short CIDDB_SZCLASSNAME          = 0x22;   
    public final static short CIDDB_TDRAFTDATE           = 0x23;   
    public final static short CIDDB_TSIGNDATE            = 0x24;   
    public final static short CIDDB_TEXPIRATIONDATE      = 0x25;   
    public final static short CIDDB_TREADYDATE           = 0x26;   
    public final static short CIDDB_TRECEIPTDATE         = 0x27;   
    public final static short CIDDB_TFINISHDATE          = 0x28;   
    public final static short CIDDB_TINGUEDATE           = 0x29;   
    public final static short CIDDB_TWASTEDATE           = 0x2A;   
    public final static short CIDDB_TCONTROLCLIENTDATE   = 0x2B;   
    public final static short CIDDB_TCONTROLFINISHDATE   = 0x2C;   
    public final static short CIDDB_TCONTROLREADYDATE    = 0x2D;   
    public final static short CIDDB_TACTIONDATE          = 0x2E;   
    public final static short CIDDB_TSENDDATE            = 0x2F;   
    public final static short CIDDB_UWATTACHCOUNT        = 0x30;   
    public final static short CIDDB_UWSECURITY           = 0x31;   
    public final static short CIDDB_UWSIGNERCOUNT        = 0x32;   
    public final static short CIDDB_UWRECEIVERCOUNT      = 0x33;   
    public final static short CIDDB_UWPRESERVEYEAR       = 0x34;   
    public final static short CIDDB_UWSENDMETHOD         = 0x35;   
    public final static short CIDDB_UWYEAR               = 0x36;   
    public final static short CIDDB_UWMSGTYPE            = 0x37;   
    public final static short CIDDB_ULMSGFLAG            = 0x38;   
    public final static short CIDDB_ULSERIALNUMBER       = 0x39;   
    public final static short CIDDB_ULDOCFLAG            = 0x3A;   
    public final static short CIDDB_ULAUDITNUMBER        = 0x3B;   
    public final static short CIDDB_SZATTNAME            = 0x3C;   
    public final static short CIDDB_SZREMARK             = 0x3D;   
    public final static short CIDDB_SZSUBJECT            = 0x3E;   
    public final static short CIDDB_SZCOMPLETEDOCCODE    = 0x3F;   
    public final static short CIDDB_SZBOXDOCCODE         = 0x40;   
    public final static short CIDDB_SZKEYWORD            = 0x41;   
    public final static short CIDDB_UWSRCBOXTYPE         = 0x42;   
    public final static short CIDDB_ULFOREIGNDOC         = 0x43;   
    public final static short CIDDB_TSECURITYDATE        = 0x44;   
    public final static short CIDDB_UWJEONKYULFLAG       = 0x45;   
    public final static short CIDDB_SZPUBLICFLAG         = 0x46;   
    public final static short CIDDB_SZXDOCID             = 0x47;   
    
    /**
     * The blank lines around this entry do not break the sequence: 0x48 follows 0x47 directly, and
     * the next entry is 0x49.
     */
    public final static short CIDDB_TINDEXDATE           = 0x48;   
    
    /**
     * CIDDB_UWPRESERVEYEAR2 and CIDDB_UWSECURITY2 are entries separate from CIDDB_UWPRESERVEYEAR
     * (0x34) and CIDDB_UWSECURITY (0x31), each with its own value.
     */
    public final static short CIDDB_UWPRESERVEYEAR2      = 0x49;    
    public final static short CIDDB_UWSECURITY2          = 0x4A;
	public final static short CIDDB_HSFORMID             = 0x4B;
    
    public final static short CIDDB_DOC_INFO_ID          = 0x4C;
    
	/** 申請者ＩＤ **/
	public final static short CIDDB_APPRID               = 0x4D;
    
    /**
     * One past the highest code: codes 0x00 to 0x4D make 78 entries and 0x4E is 78, so this value
     * equals the group's size, for example the length of an array indexed by code.
     */
    public final static short CIDDB_LAST                 = 0x4E;

    //CID for Control Sanction.
    public final static short CIDCB_ULSERIALNUMBER       = 0x00;
    /**
     * The second group restarts at 0x00, so CIDCB_ULSERIALNUMBER holds the same 0x00 as
     * CIDDB_HSSAVEDEPTID; likewise CIDCB_UWBOXTYPE is 0x1E while CIDDB_UWBOXTYPE is 0x01.
     */
    public final static short CIDCB_HSDMSGID             = 0x01;
    public final static short CIDCB_HSSMSGID             = 0x02;
    public final static short CIDCB_UWMSGTYPE            = 0x03;
    public final static short CIDCB_ULMSGLFLAG           = 0x04;
    public final static short CIDCB_UWSANCFLAG           = 0x05;
    public final static short CIDCB_UWCONTROLSTATUS      = 0x06;
    public final static short CIDCB_UWCONTROLPTR         = 0x07;
    /**
     * CIDCB_SZSUBJECT is 0x08 against 0x3E for CIDDB_SZSUBJECT, so a value must be taken from the
     * right group and never carried over by name.
     */
    public final static short CIDCB_SZSUBJECT            = 0x08;
    public final static short CIDCB_HSDRAFTERID          = 0x09;
    public final static short CIDCB_SZDRAFTERNAME        = 0x0A;
    public final static short CIDCB_HSDRAFTDEPTID        = 0x0B;
    public final static short CIDCB_SZDRAFTDEPTNAME      = 0x0C;
    public final static short CIDCB_SZKEYWORD            = 0x0D;
    public final static short CIDCB_UWPRESERVERYEAR      = 0x0E;
    public final static short CIDCB_TCONTROLCLIENTDATE   = 0x0F;
    public final static short CIDCB_TCONTROLFINISHDATE   = 0x10;
    public final static short CIDCB_UWSECURITY           = 0x11;
    public final static short CIDCB_UWCONTROLCOUNT       = 0x12;
    public final static short CIDCB_uwAttachCount        = 0x13;
    public final static short CIDCB_UWRECDEPTCOUNT       = 0x14;
    public final static short CIDCB_UWSENDMETHOD         = 0x15;
    public final static short CIDCB_HSRECEIPTDEPTID      = 0x16;
    public final static short CIDCB_SZRECEIPTDEPTNAME    = 0x17;
    public final static short CIDCB_ULDOCFLAG            = 0x18;
    public final static short CIDCB_SZCOMPLETEDOCCODE    = 0x19;
    public final static short CIDCB_HSORGMSGID           = 0x1A;
    public final static short CIDCB_HSFORMID             = 0x1B;
    public final static short CIDCB_SZFORMNAME           = 0x1C;
    public final static short CIDCB_UWSIHAENGDOCCOUNT    = 0x1D;
    public final static short CIDCB_UWBOXTYPE            = 0x1E;
    public final static short CIDCB_ULFOREIGNDOC         = 0x1F;
    public final static short CIDCB_HSCONTROLDEPTID      = 0x20;
    public final static short CIDCB_SZCONTROLDEPTNAME    = 0x21;
    public final static short CIDCB_HSCONTROLLERID       = 0x22;
    public final static short CIDCB_SZCONTROLLERNAME     = 0x23;
    public final static short CIDCB_HSPASSDEPTID         = 0x24;
    public final static short CIDCB_SZPASSDEPTNAME       = 0x25;
    /**
     * As in the first group, the codes ending in 2 are separate entries placed after the earlier
     * CIDCB_UWPRESERVERYEAR (0x0E) and CIDCB_UWSECURITY (0x11).
     */
    public final static short CIDCB_UWPRESERVEYEAR2      = 0x26;
    public final static short CIDCB_UWSECURITY2          = 0x27;
    
	/** 申請者ＩＤ **/
	public final static short CIDCB_HSAPPRID             = 0x28;
    
    
    /**
     * One past the highest code in this group: 0x00 to 0x28 make 41 entries and 0x29 is 41; a new
     * code here would take 0x29, and this value would move to 0x2A.
     */
    public final static short CIDCB_LAST                 = 0x29;
}
