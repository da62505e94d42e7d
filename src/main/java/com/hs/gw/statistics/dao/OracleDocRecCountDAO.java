/*
 * Reuses AnsiDocRecCountDAO unchanged; the no-argument constructor passes null as the department
 * list.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class OracleDocRecCountDAO extends AnsiDocRecCountDAO implements DocRecCountDAOIF
{
    public OracleDocRecCountDAO(List depts){
        super(depts);
    }
    
    public OracleDocRecCountDAO(){
        super(null);
    }
}
