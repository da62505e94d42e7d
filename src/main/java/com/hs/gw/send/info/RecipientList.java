/*
 * Groups RecProcInfo entries that share a recipient type and server id, and carries a reply-assign
 * list alongside them. Entries go in through the two add methods, which skip items already
 * present. Two lists count as equal when type and server id match, whatever they contain.
 */
package com.hs.gw.send.info;

import com.hs.gw.send.ctrl.SendIF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RecipientList {
    /**
     * Leaves both lists null, which is why getCount checks for null.
     */
    private RecipientList() {
    }

    public RecipientList( short type, int serverID ) {
        uwRecType = type;
        ulServerID = serverID;
        recProcInfoList = new ArrayList();
        raInfoList = new ArrayList();
    }

    /**
     * RecProcInfo does not override equals, so this scan only catches the same object added twice;
     * a separate instance with identical content is still appended. Returns false on such a
     * repeat.
     */
    public boolean add( RecProcInfo r ) {
        Iterator iter = recProcInfoList.iterator();
        while( iter.hasNext() ) {
            RecProcInfo r2 = ( RecProcInfo ) iter.next();
            if ( r.equals( r2 ) ) {
                return false;
            }
        }
        return recProcInfoList.add( r );
    }

    /**
     * Returns true when at least one element was newly added; each element must be a RecProcInfo
     * or the cast fails.
     */
    public boolean add( Collection c ) {
        boolean ret = false;
        Iterator iter = c.iterator();
        while( iter.hasNext() ) {
            if ( add( ( RecProcInfo ) iter.next() ) ) {
                ret = true;
            }
        }
        return ret;
    }

    public boolean equals( short type, int serverID ) {
        return uwRecType == type && ulServerID == serverID;
    }

    public boolean equals( Object obj ) {
        RecipientList l = ( RecipientList ) obj;
        return equals( l.uwRecType, l.ulServerID );
    }

    public short getType() {
        return uwRecType;
    }

    public int getSvrID() {
        return ulServerID;
    }

    public int getCount() {
        if ( null == recProcInfoList ) return 0;

        return recProcInfoList.size();
    }

    /**
     * Hands out the live internal list, so changes the caller makes affect this object.
     */
    public ArrayList getaRecipient() {
        return recProcInfoList;
    }

    public void setReplyAssignInfoList( ArrayList list ) {
        raInfoList = list;
    }

    public ArrayList getReplyAssignInfoList() {
        return raInfoList;
    }

    /**
     * Covers codes 1–5 and 7–12; anything else, including 6, 13 and 14, returns null.
     */
    public String getTypeToString() {
        switch ( uwRecType ) {
            case 1 :
                return  "부서";
            case 2 :
                return  "표현식";
            case 3 :
                return  "외부기관";
            case 4 :
                return  "그룹";
            case 5 :
                return  "LDAP";
            case 7 :
                return  "연동그룹";
            case 8 :
                return  "Email";
            case 9 :
                return  "FAX";
            case 10 :
                return  "그룹간연동그룹";
            case 11 :
                return  "그룹간연동기호";
            case 12 :
                return  "LDAP기호";
            default :
                return null;
        }
    }

    short uwRecType;
    int ulServerID;
    ArrayList recProcInfoList;
    ArrayList raInfoList;

    SendIF sendCtrl;
}
