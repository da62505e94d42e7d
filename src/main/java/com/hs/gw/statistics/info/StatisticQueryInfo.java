/*
 * Carries the parameters of one statistics request as a serializable bean, together with the lists
 * it fills. The constructor sets the defaults: process mode 1, statistic type 101, sub folder "Y",
 * empty years, paths and department name, and level 0. The setters and public fields override
 * them, generated file paths accumulate through addGeneratedFilePath, and toString dumps the
 * settings for logging.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.statistics.consts.StatisticConst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


public class StatisticQueryInfo implements StatisticConst, Serializable {

    /**
     * A fixed UID keeps serialized instances readable across builds as long as the field layout
     * stays compatible.
     */
    static final long serialVersionUID = 6005002000L;

    public int				nProcessMode;
    public int				nStatisticType;
    public HS_ID			hsDeptID;
	public String			sSubFolder;
	public String			szSYear;
	public String			szEYear;
	public String			szPrintFilePath;
    public List				lstGenFilePath;
    
    public short uwLevel;
    public String sDeptName;
    /**
     * displayMode starts as "0" from its initializer, while approvalTypes and cfgXmlPath get no
     * default, so they stay null until set and toString prints them as "null".
     */
    public String displayMode  =  "0";
    public String cfgXmlPath;
    
    public List  approvalTypes;



	public List				lstStatistic;

	public StatisticQueryInfo () {
		nProcessMode = 	1;
		nStatisticType = 101;
		hsDeptID = 		new HS_ID ();
		sSubFolder =  "Y";
		szSYear = 	"";
		szEYear = 	"";
		lstStatistic = new ArrayList ();
		
		szPrintFilePath = "";
		lstGenFilePath = new ArrayList();
		
		uwLevel =   0;
		sDeptName = "";
	}
	
	public void setProcessMode (int nProcessMode) {
		this.nProcessMode = nProcessMode;
	}
	
	public int getProcessMode () {
		return nProcessMode;
	}
	
	public void setStatisticType (int nStatisticType) {
		this.nStatisticType = nStatisticType;
	}
	
	public int getStatisticType () {
		return nStatisticType;
	}
	
	public void setPrintFilePath (String szPath) {
		szPrintFilePath = szPath;
	}
	
	public String getPrintFilePath () {
		return szPrintFilePath;
	}
	
	public void addGeneratedFilePath (String szGenFilePath) {
		// Appends without checking, so repeats and nulls are kept in call order.
		lstGenFilePath.add (szGenFilePath);
	}
	
	/**
	 * Counts lstStatistic, which the constructor creates empty; it throws if a caller has assigned
	 * null to the public field.
	 */
	public int getStatisticListSize () {
		return lstStatistic.size ();
	}
	
	
	public String toString() {
		StringBuffer 	sbDebug = new StringBuffer ();

		sbDebug
			.append ("\n------- [StatisticQueryInfo] ----------")
			.append ("\n> Process Mode\t:").append(nProcessMode)
			.append ("\n> Statistic Type\t:").append (nStatisticType)
			.append ("\n> DeptID\t\t\t:").append (hsDeptID.toString('.'))
			.append ("\n> SubFolder\t\t:").append (sSubFolder)
			.append ("\n> Year\t\t\t:").append (szSYear).append (" ~ ").append (szEYear)
			.append ("\n> PrintFile Path\t:").append (szPrintFilePath)
			.append ("\n> Dept Level\t\t:").append(uwLevel)
			.append ("\n> approvalTypes  :").append(approvalTypes)
			.append ("\n> displayMode  :").append(displayMode)
			.append ("\n> cfgXmlPath  :").append(cfgXmlPath)
			.append ("\n---------------------------------------");

		return sbDebug.toString ();
	}
}
