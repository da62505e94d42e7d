/*
 * Reuses AnsiApprElecImpossibleCountDAO unchanged, passing the department list straight to it.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class OracleApprElecImpossibleCountDAO extends AnsiApprElecImpossibleCountDAO
{
    public OracleApprElecImpossibleCountDAO(List depts){
        super(depts);
    }
}
