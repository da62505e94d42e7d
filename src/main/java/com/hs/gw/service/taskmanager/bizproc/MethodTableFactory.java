/*
 * Supplies the MethodTableIF implementation. The type code is fixed at METHODTABLE_INNER, so each
 * call returns a new MethodTable; any other code returns null without logging.
 */
package com.hs.gw.service.taskmanager.bizproc;

import com.hs.gw.service.taskmanager.interfaces.MethodTableIF;

public class MethodTableFactory
{
    static final int METHODTABLE_INNER  = 0;
    static final int METHODTABLE_XML    = 1;

    public static MethodTableIF getInstance()
    {
        int nMethodTableType = 0;
        MethodTableIF methodTable;

        switch(nMethodTableType)
        {
        case METHODTABLE_INNER :
            methodTable = new MethodTable();
            break;
        
        default :
            methodTable = null;
        }
    
        return methodTable;
    }
    
}
