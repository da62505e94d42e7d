package com.hs.gw.service.notify.bizproc;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.notify.info.NotifyInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Writes a notify file for each local recipient into the configured directory, plus an empty
 * marker file of the same name under snap/.
 */
public class NotifyFile
{
	
	static Logger logger = Logger.getLogger(NotifyFile.class); 

	String szFileDir	= "";
	String szFileName	= "";
	HashMap hNotifyList;

	/**
	 * @desc	Notify 파일 생성.
	 *			로컬 서버 사용자 중 통지 대상인 사용자에 대해 Notify 파일과 snap 파일을 생성한다.
	 * @param	HS_ID hsSenderID : 결재를 시작한 사용자 ID.
	 * @param	HashMap hNotifyList : 결재에 참여하는 사용자 ID 리스트.
	 * 							결재자의 수만큼 NotifyInfo 객체가 저장된다.
	 * @return	int
	 */
	public int generateNotifyFile(HS_ID hsSenderID, HashMap hNotifyList)
	{
		// If no recipient qualifies, the loop never sets rc, so 3000 is returned.
		int			rc = 3000;
		int			nFileOrder = 0;
		this.hNotifyList = hNotifyList;
		NotifyInfo	ni = null;

		//파일생성 디렉토리
		szFileDir = getNotifyFileDir();
	

		// 사용자별로 통지목록을 만든다
		Iterator iter = hNotifyList.keySet().iterator();
	
		while (iter.hasNext())
		{
			ni = (NotifyInfo)hNotifyList.get(iter.next());
			// Only recipients on this server with bNotifyCheck set get files. The loop stops at
			// the first failure and returns that code.
			if (ni.nSvrID == ConnectionSourceRepository.getLocalServerId() && ni.bNotifyCheck)
			{
				// szFileName is a field that createSnapFile also reads, so it must be set before
				// both calls.
				szFileName = getNotifyFileName(hsSenderID);
				
				if( logger.isDebugEnabled() ){
					logger.debug("[NotifyFile] generateNotifyFile filename = " + szFileName);
				}
				
				rc = createNotifyFile(ni, szFileName);
				if (rc != 0)
				{
					break;
				}
				else
				{
					rc = createSnapFile();

					nFileOrder++;
					if (rc != 0)
					{
						break;
					}
				}
			}
		} // while

		return rc;
	}
	/**
	 * @desc	Notify 파일 저장 위치.
	 *			jhoms.system.sanc_noty_path 설정값을 읽는다.
	 * @return	String
	 */
	private String getNotifyFileDir()
	{
		String szFileDir;
		//파일생성 디렉토리
		PropUtils putils = new PropUtils();
		szFileDir	= putils.getProperty("jhoms.system.sanc_noty_path", "/hip/data/notify/sanc");
		return szFileDir;
	}

	/**
	 * @desc	Notify 파일명 지정.
	 * @return	String	[년월일][시분초]04[hashCode].not
	 */
	public static String getNotifyFileName(HS_ID hsUserID)
	{

		HDDate		dDate = new HDDate();
		String		szDateString	= new String();
		String		szTmp			= new String();
	
		// HDDate follows java.util.Date conventions here: the year is offset from 1900 and the
		// month is zero-based, so month 2 becomes "03".
		szDateString	= Integer.toString(dDate.getYear() + 1900);

		// Prefixing "0" and keeping the last two characters pads to two digits: 7 becomes "07",
		// and 12 stays "12".
		szTmp	= "0" + Integer.toString(dDate.getMonth() + 1);
		szDateString += szTmp.substring(szTmp.length() - 2);

		szTmp	= "0" + Integer.toString(dDate.getDate());
		szDateString += szTmp.substring(szTmp.length() - 2);

		szTmp	= "0" + Integer.toString(dDate.getHours());
		szDateString += szTmp.substring(szTmp.length() - 2);

		szTmp	= "0" + Integer.toString(dDate.getMinutes());
		szDateString += szTmp.substring(szTmp.length() - 2);

		szTmp	= "0" + Integer.toString(dDate.getSeconds());
		szDateString += szTmp.substring(szTmp.length() - 2);
		// The name is a 14-digit timestamp, then "04", then hashCode, then ".not". hashCode is an
		// int and may print with a leading minus sign.
		return szDateString + "04" + dDate.hashCode() + ".not";
	}

	/**
	 * @desc	Notify 파일 생성.
	 * @param	NotifyInfo ni	: 통지를 보낼 사용자에 대한 통지 데이터
	 *								  파일에 쓰일 데이터를 packing하는 일까지 ni가 책임진다.
	 * @param	String szFileName	: getNotifyFileName() 메소드로부터 생성한 파일명.
	 * @return	int
	 */
	private int createNotifyFile(NotifyInfo ni, String szFileName )
	{
		if( logger.isDebugEnabled() ){
			logger.debug("[NotifyFile] createNotifyFile Start ");
		}
		int rc = 3000;

		// The file is created even when bNotifyCheck is false, in which case it stays empty.
		File		f = new File(szFileDir + '/' + szFileName);
		FileOutputStream	fos = null;

		try {
			fos = new FileOutputStream(f);

			if( logger.isDebugEnabled() ){
				logger.debug("[NotifyFile] createNotifyFile ni.bNotifyCheck " +  ni.bNotifyCheck);
			}
			if (ni.bNotifyCheck)
			{
				logger.debug("bNotiCheck" );
				fos.write(ni.packData());
			}
			if (fos != null)
				fos.close();
			rc = 0;
		}catch (Exception e1) {
			rc = 3000;
			logger.error("[NotifyFile] createNotifyFile error " + e1.getMessage() );
		}
		
		// When SMS is enabled, a file with the same name is written under sms/, and the returned
		// rc comes from that write.
		PropUtils putils = new PropUtils();
		// SMS 사용 시 sms 디렉토리에도 통지 파일을 생성
		boolean sms_use = putils.getBooleanProperty("jhoms.approval.korail_notify_sms_use", false);
		if( sms_use )
		{
			File		fsms = new File( szFileDir+"/sms/" + szFileName );
			 
			try {
				fos = new FileOutputStream(fsms);
	
				if( logger.isDebugEnabled() ){
					logger.debug("[SMS NotifyFile] createNotifyFile HOT FLAG " +  ni.nFlag);
				}
				// A null nFlag throws here and is reported as 3000.
				if (ni.nFlag.equals("1"))
				{
					logger.debug("SMS HOT Flag");
					fos.write(ni.packData());
				}
				if (fos != null)
					fos.close();
				rc = 0;
			}catch (Exception e1) {
				rc = 3000;
				logger.error("[NotifyFile] createNotifyFile error " + e1.getMessage() );
			}
		}
		
		if( logger.isDebugEnabled() ){
			logger.debug("[NotifyFile] createNotifyFile End rc="+rc );
		}
		return rc;
	}

	/**
	 * @desc	notify 성공 파일 생성.(Exception 때문에)
	 * @return	int
	 */
	private int createSnapFile()
	{

		File		f			= null;
		FileOutputStream	fos			= null;

		// The snap file is left empty; only its existence matters.
		int		rc			= 0;
		try {
			f			= new File(szFileDir + "/snap/" + szFileName);

			fos			= new FileOutputStream(f);

			if (fos != null)
				fos.close();
		} catch (Exception er) {
			rc	= 3000;
			logger.error("[NotifyFile] createSnapFile error "+er.getMessage() );

			er.printStackTrace();
		}finally {
			f			= null;
			fos			= null;
		}

		return rc;
	}

	//	 enity- length(2byte) + data다.
	public static byte[] paddingDataSizes(String szData) throws Exception {
		byte[] byteSize = new byte[2];
		
		Integer temp = new Integer(szData.getBytes().length);
		
		// The two-byte length is high byte first: 300 bytes gives 0x01, 0x2C. Only lengths up to
		// 65535 fit.
		byteSize[0] = (new Integer(temp.intValue() / 256)).byteValue();
		byteSize[1] = (new Integer(temp.intValue() % 256)).byteValue();
		
		return byteSize;
	}
	/**
	 @desc packDataWriteCVData
	 @param baos	실제 패킹 버퍼
	 @param bzData	
	 @param szEncodingType	파일의 인코딩
	 @param bPadding	데이터가 없을경우에도 패딩할지 여부. true시 0x0000
	 */
	public static void packDataWriteCVData(ByteArrayOutputStream baos, byte[] bzData, String szEncodingType, boolean bPadding) throws Exception {
		// Null data writes nothing unless bPadding is set, which writes a zero length 0x00 0x00
		// and no data.
		try {
			if (bzData != null) {
				baos.write(paddingDataSizesCV(bzData), 0, 2);
				baos.write(bzData, 0, bzData.length);
			} else if (bPadding) {
				baos.write(0);
				baos.write(0);
			}
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 @desc packData시 데이터 크기를 2byte로 나타내기 위해서 최대 크기는 65535__64K까지다. Class Convert Version
	 @param byte[] bzData	가변길이 데이터
	 @return byte[]	0xFF(Hi), 0xFF(Low)
	 */
	public static byte[] paddingDataSizesCV(byte[] bzData) throws Exception {
		byte[] byteSize = new byte[2];
		
		Integer temp = new Integer(bzData.length);
		
		byteSize[0] = (new Integer(temp.intValue() / 256)).byteValue();
		byteSize[1] = (new Integer(temp.intValue() % 256)).byteValue();
		
		return byteSize;
	}

}
