/*
 * Pairs an org Dept with public child-related fields (hasChild, childCount, childList, strChilds,
 * hasChildBox) and a padding string, which callers fill in.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.org.info.Dept;

import java.util.List;

public class DeptWrapped {
	
    public boolean hasChild = false;
    public Dept dept = null;
    public String lpadStr ="";
    public String strChilds ="";
    public int childCount ;
    public boolean hasChildBox = false;
    public List childList =null;

	/**
	 * Dereferences _dept at once, so a null argument throws NullPointerException. lpadStr starts
	 * as the dept's szDocRecSymbol.
	 */
	public DeptWrapped(Dept _dept) {
		dept = _dept;
		lpadStr = dept.szDocRecSymbol;
	}

	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		if(null != dept){
			sb.append("");
		}
        sb.append("\n dept : "+this.dept);
		sb.append("\n hasChild : "+new Boolean(this.hasChild));
		
		return sb.toString();
	
	}

}
