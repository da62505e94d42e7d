/*
 * Reuses AnsiAllDocTreatDAO unchanged; the no-argument constructor passes null as the department
 * list.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class OracleAllDocTreatDAO extends AnsiAllDocTreatDAO
{
    public OracleAllDocTreatDAO(List depts){
        super(depts);
    }
    
    public OracleAllDocTreatDAO(){
        super(null);
    }
}
