/*
 * ErrorLogInfo holds one error-log record of twelve columns as a BizObj. The column names in
 * decFNames are resolved once, in the static block, into decFields, which getDeclaredFields hands
 * out. getParamValue returns a column's value by index, in the same order as decFNames, and
 * converts types for storage. Both constructors fill every field, size the BitSet for twelve
 * columns and set table ID 27.
 */
package com.hs.gw.util.errlog.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.util.errlog.consts.ErrorLogCid;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

public	class	ErrorLogInfo 	extends	BizObj
						implements	Serializable	,ErrorLogCid,
										TableAttr {
	static	final long serialVersionUID = 6005002000L;
	/**
	 * Array position is the column index that getParamValue uses. Adding a column means changing
	 * this list, the field, the BitSet size and the switch together.
	 */
	private	static	final String[]	decFNames = {	 "procOwner"	//HS_ID
													,"errorType"	//int
													,"objectID"	//String
													,"title"	//String
													,"sender"	//String
													,"receiver"	//String
													,"errorCode"	//int
													,"errorMsg"	//String
													,"occurDate"	//HDDate
													,"procStatus"	//int
													,"retriedTimes"	//int
													,"remark"	//String
											};
	/**
	 * Null until the static block runs, and it stays null if ClassUtils.getFields throws, because
	 * that exception is caught and dropped.
	 */
	private	static	Field[] decFields = null;
	//Declared Fields
	 private	HS_ID procOwner	;
	 private	int errorType	;
	 private	String objectID	;
	 private	String title	;
	 private	String sender	;
	 private	String receiver	;
	 private	int errorCode	;
	 private	String errorMsg	;
	 private	HDDate occurDate	;
	 private	int procStatus	;
	 private	int retriedTimes	;
	 private	String remark	;
			
	public Field[] getDeclaredFields() {
			  return decFields;}

			static {
				try {
				decFields = ClassUtils.getFields(ErrorLogInfo.class, 
                                                 decFNames);
			   		} catch (Exception e) {}
				}
	public	ErrorLogInfo()	{
		// Every field gets a non-null default, so set, setProcOwner, setOccurDate and
		// getParamValue can call methods on procOwner and occurDate right after construction.
		super.bs = new BitSet(12);
		procOwner	= new HS_ID();
		errorType	= 0;
		objectID	= "";
		title	= "";
		sender	= "";
		receiver	= "";
		errorCode	= 0;
		errorMsg	= "";
		occurDate	= new HDDate();
		procStatus	= 0;
		retriedTimes	= 0;
		remark	= "";
		setTableID(27);
		}//End Of Constructor

	/**
	 * Fills title, sender, receiver and remark with fixed placeholder text and errorCode with
	 * 3000, whatever the caller passes.
	 */
	public	ErrorLogInfo(
												int		errorType
												,int		procStatus
												,String		objectID
												,String		errorMsg
										)	{
		//테스트용 생성자
		super.bs = new BitSet(12);
		procOwner	= getAdmin();
		this.errorType	= errorType;
		this.objectID	= objectID;
		title	= "title";
		sender	= "sender";
		receiver	= "receiver";
		errorCode	= 3000;
		this.errorMsg	= errorMsg;
		occurDate	= new HDDate();
		this.procStatus	= procStatus;
		retriedTimes	= 0;
		remark	= "remark";
		setTableID(27);
	}//End Of Constructor
	
	/**
	 * Gives a new HS_ID made by its no-argument constructor.
	 */
	private	HS_ID getAdmin()	{
		//사용자 Admin 을 하나 얻어내는 로직.
		return (new HS_ID()) ;
	}

	/**
	 * Leaves title, sender, receiver and errorMsg unchanged. It also keeps this instance's own
	 * procOwner and occurDate objects, and updates them through their set methods instead of
	 * storing the caller's references.
	 */
	public	void set		(	 HS_ID		procOwner
								,int		errorType
								,String		objectID
								,int		errorCode
								,HDDate		occurDate
								,int		procStatus
								,int		retriedTimes
								,String		remark
								)	{
		this.procOwner.set(procOwner);
		this.errorType	= errorType;
		this.objectID	= objectID;
		this.errorCode	= errorCode;
		this.occurDate.set(occurDate);
		this.procStatus	= procStatus;
		this.retriedTimes	= retriedTimes;
		this.remark	= remark;
		}

	/**
	 * Calls set on the HS_ID this object already holds, so procOwner is never replaced by the
	 * argument.
	 */
	public	void	setProcOwner(HS_ID	procOwner)	{
		this.procOwner.set(procOwner);
		}
	public	void	setErrorType(int	errorType)	{
		this.errorType	= errorType;
		}
	public	void	setObjectID(String	objectID)	{
		this.objectID	= objectID;
		}
	public	void	setTitle(String	title)	{
		this.title	= title;
		}
	public	void	setSender(String	sender)	{
		this.sender	= sender;
		}
	public	void	setReceiver(String	receiver)	{
		this.receiver	= receiver;
		}
	public	void	setErrorCode(int	errorcode)	{
		this.errorCode	= errorcode;
		}
	public	void	setErrorMsg(String	errorMsg)	{
		this.errorMsg	= errorMsg;
		}
	public	void	setOccurDate(HDDate	occurDate)	{
		this.occurDate.set(occurDate);
		}
	public	void	setRetriedTimes(int	retriedTimes)	{
		this.retriedTimes	= retriedTimes;
		}
	public	void	setProcStatus(int	procStatus)	{
		this.procStatus	= procStatus;
		}
	public	void	setRemark(String	remark)	{
		this.remark	= remark;
		}
	public	HS_ID	getProcOwner()	{
		return procOwner	;
		}
	public	int 	getErrorType()	{
		return errorType	;
		}
	public	String	getObjectID()	{
		return objectID	;
		}
	public	int 	getErrorCode()	{
		return errorCode	;
		}
	public	HDDate	getOccurDate()	{
		return occurDate	;
		}
	public	int 	getProcStatus()	{
		return procStatus	;
		}
	public	int 	getRetriedTimes()	{
		return retriedTimes	;
		}
	public	String	getRemark()	{
		return remark	;
		}
	public	String getSender()	{
		return sender	;
		}
	public	String getReceiver(){
		  return receiver	;
		  }
	public	String getErrorMsg(){
		  return errorMsg	;
		  }

	/**
	 * Unknown indexes give null, for example -1 or 12. getParamValue(8) gives
	 * occurDate.toSqlDate(), and the int columns come back boxed as Integer.
	 */
	public	Object	getParamValue	(	int	nCID	)	{
		switch	(	nCID	){
			// The owner comes back as its string form, not as an HS_ID.
			case	0	:	return procOwner.toString();
			case	1	:	return new Integer(errorType)		;
			case	2	:	return objectID		;
			case	3	:	return title		;
			case	4	:	return sender		;
			case	5	:	return receiver		;
			case	6	:	return new Integer(errorCode)		;
			case	7	:	return errorMsg		;
			case	8	:	return occurDate.toSqlDate()		;
			case	9	:	return new Integer(procStatus)		;
			case	10	:	return new Integer(retriedTimes)		;
			case	11	:	return remark		;
			default	:	return null;
			}
		}
}
