/*
 * An ArrayList whose add accepts only DOM Element objects and returns false for anything else, and
 * whose getElement returns null instead of throwing for an out-of-range index.
 */
package com.hs.gw.service.xml.hox.util;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class ElementList extends ArrayList {
    public boolean add(Object obj) {
        return (obj instanceof Element) ? super.add(obj) : false;
    }
    
    public void addElement(Element element){
        this.add(element);
    }
    
    public Element getElement(int index) {
        return isValidRange(index) ? (Element)this.get(index) : null;
    }
    
    public int getSize() {
        return this.size();
    }
    
    protected boolean isValidRange(int index) {
        return (0 <= index && index < this.size()); 
    }
    
    public static boolean isNull(ElementList elemList) {
        // Null and empty lists are treated alike.
        return (null == elemList || elemList.size() <= 0);
    }
}
