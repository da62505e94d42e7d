/*
 * Carries one SQL statement, its parameter list and a broadcast flag. The constructors and both
 * add methods store the caller's list reference. add replaces the current statement rather than
 * appending a second one. equals treats two instances as equal when their SQL strings match and
 * their parameter lists are the same object or equal element by element.
 */
package com.hs.gw.service.tmanager.info;

import java.io.Serializable;
import java.util.ArrayList;

public class TMgerDBInfo implements Serializable {
    
    static final long serialVersionUID = 6005002000L;
    
    private boolean bBroadcast;
    private String szSql;
    private ArrayList aParm;
    
    public TMgerDBInfo() {
        bBroadcast = false;
        szSql = "";
        aParm = new ArrayList();
    }
    
	public TMgerDBInfo(String szSql, ArrayList arrParm) {
		bBroadcast = false;
		this.szSql = szSql;
		aParm = arrParm;	    
	}
	
	public TMgerDBInfo(boolean bBroadcast, String szSql, ArrayList arrParm) {
		this.bBroadcast = bBroadcast;
		this.szSql = szSql;
		aParm = arrParm;	    
	}
	
    
    /**
     * The two-argument form also resets bBroadcast to false.
     */
    public void add( String szSql, ArrayList arrParm ) {
        bBroadcast = false;
        this.szSql = szSql;
        aParm = arrParm;
    }
    
    public void add( boolean bBroadcast, String szSql, ArrayList arrParm ) {
        this.bBroadcast = bBroadcast;
        this.szSql = szSql;
        aParm = arrParm;
    }
    
    public String getSql() {
        return szSql;
    }
    
    public ArrayList getParm() {
        return aParm;
    }
    
    public boolean isBroadcast() {
        return bBroadcast;
    }
    
    /**
     * sql 문자열과 parameter values의 값을 비교한다.
     */
    public boolean equals( Object o ) {
        if(!(o instanceof TMgerDBInfo)) return false;
        TMgerDBInfo info = (TMgerDBInfo) o ;
        
        if ( info == null ) return false;

        String thisSql = this.getSql();
        String thatSql = info.getSql();
        
        // A null szSql on this object throws NullPointerException here, and the constructors
        // accept null.
        if ( ! thisSql.equals( thatSql ) ) return false;
        
        ArrayList thisParams = this.getParm();
        ArrayList thatParams = info.getParm();

        // Two null lists, or one shared list, are equal; otherwise ArrayList.equals compares
        // elements in order, so a null list on this side only matches another null list.
        if ( thisParams == thatParams ) return true;
        if ( thisParams != null && thisParams.equals(thatParams) ) return true;
        return false;
    }    
}
