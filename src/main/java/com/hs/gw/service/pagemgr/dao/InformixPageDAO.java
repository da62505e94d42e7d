package com.hs.gw.service.pagemgr.dao;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * AnsiPageDAO 과 InformixPageDAO 를 함께 사용하기 위해서 사용함
 */
public class InformixPageDAO extends AnsiPageDAO {

	protected void setSQLParameters( PreparedStatement pstmt, ArrayList aParm ) throws SQLException {
		/*
		 * 문자열 파라미터는 setString 으로 바인딩한다
		 */
		for( int i = 0; i < aParm.size(); i++ ) {
			Object objParm = aParm.get( i );
			
			// String parameters are bound with setString. Every other value uses setObject, as in
			// AnsiPageDAO.
			if( objParm instanceof String )
				pstmt.setString( i + 1, (String) objParm );
			else
	    		pstmt.setObject( i + 1, objParm );
		}
	}
}
