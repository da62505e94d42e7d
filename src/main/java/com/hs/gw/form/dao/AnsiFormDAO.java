package com.hs.gw.form.dao;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * ANSI SQL implementation of FormDAOIF. Reads run here on a connection from tm, while writes are
 * only handed to tm.addTransaction. Methods return 0 on success, 3000 on a non-SQL failure, and
 * 20000 plus the vendor code on SQLException.
 */
public class AnsiFormDAO implements FormDAOIF, FldrConst, CommonConst
{
	static Logger logger = Logger.getLogger(AnsiFormDAO.class);
	/**
	 * Insert column order. setParam adds its 15 values in exactly this order, so a column added or
	 * moved here must be matched there and in the 15 placeholders. VERSION is fourth here but
	 * second in the select lists.
	 */
	public static StringBuffer sbSQLColsAPPRFORM = new StringBuffer().append(" FORMID, FORMNAME, GROUPNAME,VERSION, DESCRIPTION,")
																	 .append(" DEPTID, TYPE1, TYPE2, TYPE3, TYPE4,")
																	 .append(" ENFORCEFORMID, ACCEPTFORMID, AUDITFORMID, AGREEFORMID,  DISPLAYORDER ");

	/**
	 *	Obtain the number of records in APPRFORM table.
	 *
	 *  @param	tm					TManagerIF	(data access var/IN)	TransactionManager.
	 *  @param	shCount				ShortHolder	(data access var/OUT)	Number of records in APPRFORM.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormCount(TManagerIF tm,
							ShortHolder shCount )
	{
		int rc = 0;
		StringBuffer sbSql=new StringBuffer(200);
		sbSql.append("select count(FORMID) cnt from APPRFORM");
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			// Execute PreparedStatement
			rs = stmt.executeQuery();
			if( false != rs.next() )
			{
				// shCount is set only when a row comes back; otherwise it keeps the caller's value
				// and rc is 3000.
				shCount.setValue(rs.getShort("cnt"));
			}
			else
				rc = 3000;									// No count row returned.
		}
		catch (SQLException sqle)
		{
			// Example: vendor code 942 gives 20942, and a negative vendor code gives a value below
			// 20000.
			rc = 20000 + sqle.getErrorCode();	// SQLException
			logger.error("Cannot get form count!",sqle);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 *	Fetch the record for use in the following Database Manipulations.
	 *
	 *	@param	hsFormID			HS_ID	(data access var)	Form's ID.
	 *	@param	formInfo			FormInfo(data I/O var/OUT)	Fetched record.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormInfo(TManagerIF tm,
						   HS_ID      hsFormID,
						   FormInfo   formInfo  )
	{
		int rc=0;
		StringBuffer sbSql=new StringBuffer(200);
        sbSql.append("select FORMID,VERSION,GROUPNAME,FORMNAME,DESCRIPTION,DEPTID,TYPE1,TYPE2,TYPE3,TYPE4,")
			 .append("ENFORCEFORMID,ACCEPTFORMID,AUDITFORMID,AGREEFORMID,DISPLAYORDER")
			 .append(" from APPRFORM a")
             .append(" where a.FORMID =? order by DISPLAYORDER ");
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1,hsFormID.toString());
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			// fetchFormInfo returns 0 and leaves formInfo untouched when no row matches, so 0 here
			// does not prove the form exists. Any nonzero code is reported as 5, so the SQL code
			// is only logged, not returned.
			rc = fetchFormInfo(rs, formInfo);
			if (0 != rc)			// Fetching Info failed.
	            rc = 5; 	// Specified form not found.
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. hsFormID = " + hsFormID, "[AnsiFormDAO.getFormInfo]", sqle);
			return rc;
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc,         "Exception occurred. hsFormID = " + hsFormID, "[AnsiFormDAO.getFormInfo]", e);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;

	}

	/**
	 *	Fetch the record for use in the following Database Manipulations.
	 *
	 *	@param	szFormName			String	(data access var)	form's Name.
	 *	@param	formInfo			FormInfo(data I/O var/OUT)	Fetched record.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormInfo(TManagerIF tm,
						   String szFormName,
                           String szGroupName,
						   FormInfo   formInfo  )
	{
		int rc=0;
		StringBuffer sbSql=new StringBuffer(200);
        sbSql.append("select af.FORMID, af.VERSION, af.GROUPNAME, af.FORMNAME, af.DESCRIPTION")
             .append(", af.DEPTID, af.TYPE1, af.TYPE2, af.TYPE3, af.TYPE4")
             .append(", af.ENFORCEFORMID, af.ACCEPTFORMID, af.AUDITFORMID, af.AGREEFORMID, af.DISPLAYORDER")
             .append(" from APPRFORM af, FLDRMBR fm, FOLDER f")
             .append(" where f.applid != '1010' and fm.fldrid = f.fldrid and af.formid = fm.fldrmbrid and af.FORMNAME=? and af.GROUPNAME=? ")
             .append(" order by DISPLAYORDER ");
        
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1,szFormName);
			stmt.setString(2,szGroupName);
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			rc = fetchFormInfo(rs, formInfo);
			if (0 != rc)			// Fetching Info failed.
	            rc = 5; 	// Specified form not found.
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. szFormName = " + szFormName, "[AnsiFormDAO.getFormInfo(4)]", sqle);
			return rc;
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc,         "Exception occurred. szFormName = " + szFormName, "[AnsiFormDAO.getFormInfo(4)]", e);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;

	}

	/**
	 *	Fetch the records for use in the following Database Manipulations.
	 *
	 *	@param	hsFldrID		HS_ID	(data access var)	Folder's ID.
	 *	@param	afmi				ArrayList of FormInfo; may have zero or more FormInfo.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormList(TManagerIF 	tm,
						   HS_ID 		hsFldrID,
						   ArrayList 	afmi )
	{
		int rc = 0;
		StringBuffer sbSql=new StringBuffer(200);
		sbSql.append("select FORMID,VERSION,GROUPNAME,FORMNAME,DESCRIPTION,DEPTID,TYPE1,TYPE2,TYPE3,TYPE4,")
			 .append("ENFORCEFORMID,ACCEPTFORMID,AUDITFORMID,AGREEFORMID,DISPLAYORDER")
			 .append("  from APPRFORM a,")
			 .append(FldrMngUtil.getFldrmbrTableName(0,0))
			 .append(" b");
		sbSql.append(" where a.FORMID = b.FLDRMBRID and b.FLDRID=? order by a.DISPLAYORDER");
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1, hsFldrID.toString());
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			// Rows are appended to afmi without clearing it. On failure afmi keeps the rows read
			// before the error.
			rc = fetchFormInfo(rs, afmi);
			if (0 != rc)			// Fetching Info failed.
			{
    			rc = 5;
			}
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. hsFldrID = " + hsFldrID, "[AnsiFormDAO.getFormList]", sqle);
			return rc;
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc,         "Exception occurred. hsFldrID = " + hsFldrID, "[AnsiFormDAO.getFormList]", e);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 *	add the record into the APPRFROM table.
	 *
	 *	@param	formInfo	FormInfo	(data access var/IN)	New form record.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int addForm(TManagerIF   tm,
					   FormInfo     formInfo  )
	{
		int rc=0;
		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiFormDAO] addForm is Start");
		}
		try
		{
    		StringBuffer sbSql=new StringBuffer(200);
    		sbSql.append("insert into apprform (").append(sbSQLColsAPPRFORM).append(") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ArrayList param = new ArrayList(10);

			// Nothing is queued if any parameter could not be built.
			if( 0 == (rc = setParam(formInfo, param)) )
			{
				// No statement runs in this method, so rc 0 means only that tm accepted the
				// insert.
				tm.addTransaction(sbSql.toString(),param);
			}
		}
		catch(Exception e)
		{
			logger.debug("[AnsiFormDAO.addForm]error",e);
			rc = 3000;
		}
		if(logger.isDebugEnabled()) logger.debug("[AnsiFormDAO] addForm is End rc="+rc);
		return rc;
	}

	/**
	 *	Modify a ALREADY EXISTING record in the APPRFROM table.
	 *
	 *	@param	formInfo	FormInfo	(data access var/IN)	New form record.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int modifyForm(TManagerIF tm,
						  FormInfo formInfo   )
	{
		int rc=0;
		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiFormDAO] modifyForm is Start");
		}

		// SQL Statement.
		StringBuffer sbSql=new StringBuffer(200);
        sbSql.append("update apprform set formid=?,formname=?,groupname=?,version=?,description=?")
             .append(",deptid=?,type1=?,type2=?,type3=?,type4=?")
             .append(",EnforceFormID=?,AcceptFormID=?,AuditFormID=?,AgreeFormID=?,DISPLAYORDER=?")
             .append(" where formid=?");

		try
		{
            ArrayList param = new ArrayList(11);
			if( 0 == (rc = setParam(formInfo, param)) )
			{
				// The 16th parameter binds the where clause to the same ID the set clause writes
				// to formid, so this method never changes a form's ID.
				param.add(formInfo.hsFormID.toString());

				tm.addTransaction(sbSql.toString(),param);
			}
		}
		catch(Exception e)
		{
			rc = 3000;
			logger.error("[AnsiFormDAO.modifyForm]error",e);
		}
		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiFormDAO] modifyForm is End rc="+rc);
		}
		return rc;
	}

	/**
	 *	Delete a ALREADY EXISTING record from the APPRFROM table.
	 *
	 *	@param	hsFormID	HS_ID	(data access var/IN)	APPRFORM Key infomation.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int deleteForm(TManagerIF        tm,
						  HS_ID             hsFormID    )
	{
		int rc=0;
        if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiFormDAO.deleteForm] START, hsFormID = " + hsFormID);
		}

		try
		{
    		StringBuffer sbSql=new StringBuffer(200);
            sbSql.append("delete from apprform where formid=?");
            ArrayList param = new ArrayList(1);
            // A null hsFormID throws here and yields 3000 with nothing queued.
            param.add(hsFormID.toString());
			tm.addTransaction(sbSql.toString(),param);
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc,         "Exception occurred.", "[AnsiFormDAO.deleteForm]", e);
		}

        if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiFormDAO.deleteForm] END, rc = " + rc);
		}
		return rc;
	}

	/**
	 * Appends the 15 column values in sbSQLColsAPPRFORM order; modifyForm relies on this to append
	 * the key as the 16th. A null HS_ID field throws partway and gives 3000, leaving param partly
	 * filled.
	 */
	public int setParam(FormInfo formInfo, ArrayList param)
	{
		int rc=0;
		try
		{
			param.add(formInfo.hsFormID.toString());
			param.add(formInfo.szFormName);
			param.add(formInfo.szGroupName);
			param.add(new Integer(formInfo.nMsgVersion));
			param.add(formInfo.szDescription);
			param.add(formInfo.hsDeptID.toString());
			param.add(new Integer(formInfo.nType1));
			param.add(new Integer(formInfo.nType2));
			param.add(new Integer(formInfo.nType3));
			param.add(new Integer(formInfo.nType4));
			param.add(formInfo.hsEnforceFormID.toString());
			param.add(formInfo.hsAcceptFormID.toString());
			param.add(formInfo.hsAuditFormID.toString());
			param.add(formInfo.hsAgreeFormID.toString());
			param.add(new Integer(formInfo.nDisplayOrder));
		}
		catch(Exception e)
		{
			logger.error("[AnsiFormDAO.setParam]error",e);
			rc = 3000;
		}
		return rc;
	}
	
	/**
	 * Maps one row by position, so every select list must return FORMID, VERSION, GROUPNAME,
	 * FORMNAME, DESCRIPTION, DEPTID, TYPE1 to TYPE4, ENFORCEFORMID, ACCEPTFORMID, AUDITFORMID,
	 * AGREEFORMID and DISPLAYORDER as columns 1 to 15.
	 */
	public int setFormInfo( ResultSet rs, FormInfo formInfo)
	{
		int rc=0;
		try
        {
			formInfo.hsFormID           = DAOUtil.getHS_ID(rs,1);
            formInfo.nMsgVersion        = DAOUtil.getInt( rs,2);
            formInfo.szGroupName        = DAOUtil.getString(  rs,3);
            formInfo.szFormName         = DAOUtil.getString(  rs,4);
            formInfo.szDescription      = DAOUtil.getString(  rs,5);
            formInfo.hsDeptID           = DAOUtil.getHS_ID(rs,6);
            formInfo.nType1             = DAOUtil.getInt( rs,7);
            formInfo.nType2             = DAOUtil.getInt( rs,8);
            formInfo.nType3             = DAOUtil.getInt( rs,9);
            formInfo.nType4             = DAOUtil.getInt( rs,10);
            formInfo.hsEnforceFormID    = DAOUtil.getHS_ID(rs,11);
            formInfo.hsAcceptFormID     = DAOUtil.getHS_ID(rs,12);
            formInfo.hsAuditFormID      = DAOUtil.getHS_ID(rs,13);
            formInfo.hsAgreeFormID      = DAOUtil.getHS_ID(rs,14);
            formInfo.nDisplayOrder      = DAOUtil.getInt( rs,15);
        }
        catch (SQLException sqle)
		{
            rc = 20000 + sqle.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiFormDAO.setFormInfo]", sqle);
			return rc;
        }
        catch(Exception e)
        {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AnsiFormDAO.setFormInfo]", e);
            return rc;
        }
        return rc;
	}
	
	
	/**
	 * An empty result set returns 0 and leaves formInfo unchanged.
	 */
	public int fetchFormInfo(ResultSet rs, FormInfo formInfo)
	{
		int rc=0;
		try
        {
            // Only the first row is used.
            if( rs.next() )
            {
    			rc = setFormInfo(rs, formInfo);
                if (0 != rc)
                    return rc;
            }
        }
        catch (SQLException sqle)
		{
            rc = 20000 + sqle.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiFormDAO.fetchFormInfo]", sqle);
        }
        return rc;
	}

	/**
	 * Adds one new FormInfo per row in result order, which the callers sort by DISPLAYORDER.
	 */
	public int fetchFormInfo(ResultSet rs, ArrayList afmi)
	{
		int rc=0;

		FormInfo	fmiBuffer;							// FormInfo Buffer
		try
        {
            while( rs.next() )
            {

                fmiBuffer = new FormInfo();
    			setFormInfo(rs, fmiBuffer);
				afmi.add(fmiBuffer);
            }

        }
        catch (SQLException sqle)
		{
            rc = 20000 + sqle.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiFormDAO.fetchFormInfo(2)]", sqle);
			return rc;
        }
        catch(Exception e)
        {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AnsiFormDAO.fetchFormInfo(2)]", e);
            return rc;
        }
        return rc;
	}

    // Leaves sbSql untouched and always succeeds.
    public int getSQLForGetList(int nApplID, StringBuffer sbSql)
    {
        int rc = 0;
        return rc;

    }
}
