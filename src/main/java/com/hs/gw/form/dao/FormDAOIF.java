package com.hs.gw.form.dao;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

/**
 * Form table access. Every method returns 0 on success and hands results back through its output
 * arguments. Implementations differ per database only in the SQL they build.
 */
public interface FormDAOIF
{

    /**
	 *	Fetch the record for use in the following Database Manipulations.
	 *
	 *	@param	hsFormID			HS_ID	(data access var)	Form's ID.
	 *	@param	formInfo			FormInfo(data I/O var/OUT)	Fetched record.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormInfo(TManagerIF tm, HS_ID      hsFormID, FormInfo   formInfo  );

    /**
     * Looks up a form by name into formInfo; when several rows match, only the first by
     * DISPLAYORDER is used.
     */
    public int getFormInfo(TManagerIF tm, String    szFormName, String szGroupName,  FormInfo   formInfo  );
        
    /**
	 *	Fetch the records for use in the following Database Manipulations.
	 *
	 *	@param	hsFldrID			HS_ID	(data access var)	Folder's ID.
	 *	@param	al					ArrayList of FormInfo; may have zero or more FormInfo.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormList(TManagerIF 	tm,
						   HS_ID 		hsFldrID,
						   ArrayList 	al );

    /**
	 *	Obtain the number of records in APPRFORM table.
	 *
	 *  @param	tm				TManagerIF	(data access var/IN)	TransactionManager.
	 *  @param	shCount			ShortHolder	(data access var/OUT)	Number of records in APPRFORM.
	 *	@return	int				Error Code.	0 : successful completion.
	 */
	public int getFormCount(TManagerIF tm, ShortHolder shCount    );

    /**
	 *	add the record into the APPRFROM table.
	 *
	 *	@param	formInfo	FormInfo	(data access var/IN)	New form record.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int addForm(TManagerIF tm, FormInfo    formInfo  );

    /**
	 *	Modify a ALREADY EXISTING record in the APPRFROM table.
	 *
	 *	@param	formInfo	FormInfo	(data access var/IN)	New form record.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int modifyForm(TManagerIF tm, FormInfo formInfo   );


    /**
	 *	Delete a ALREADY EXISTING record from the APPRFROM table.
	 *
	 *	@param	hsFormID	HS_ID	(data access var/IN)	APPRFORM Key infomation.
	 *	@return	int			        Error Code.			    0 : successful completion.
	 */
	public int deleteForm(TManagerIF tm, HS_ID hsFormID);

    /**
     * AnsiFormDAO leaves sbSql unchanged and returns 0.
     */
    public int getSQLForGetList(int nApplID, StringBuffer sbSql);
}
