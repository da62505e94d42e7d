package com.hs.gw.service.taskmanager.interfaces;

/**
 * @description : field table interface
 * 
 */
public interface FieldTableIF {

    /**
     * field count를 알려준다.
     */
    public abstract int getFieldCount();

    /**
     * 일련된 field value list를 리턴한다.
     */
    public abstract int[] getFieldList(String procName, int methodKey);

}
