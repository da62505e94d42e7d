package com.hs.gw.common.ini;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fmanager.util.HDFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VersionCtrl {
	static Logger 		logger = Logger.getLogger(VersionCtrl.class);
	
	final static String DELIMITER = "=";
	final static String MODULE_NAME_HANDYDEF = "handydef.ini";
	final static String MODULE_NAME_VERSION = "Version";
	final static String HEADER = "[modules]";
	
	/**
	 * Holds the key order from the last readFile call. writeFile replays this order, so both calls
	 * must run on the same instance.
	 */
	private List keyList = null;
	
	/**
	 * 버전을 다시 설정하고 파일에 기록하기 위해서 사용한다.
	 * 
	 * @return	int 결과코드
	 */
	public int	modifyVersion(){
		int rc=0;
		
		try {
			// A missing file is not an error here. It yields an empty map, and modifyItem then
			// supplies the two version entries.
			Map versionInfo = readFile(getVersionFilePath());
			modifyItem(versionInfo, new HDDate());
			rc = writeFile(versionInfo, getVersionFilePath());
		} catch (Exception e1) {
			// Any exception is reported as 1002 (read failure), including one thrown by writeFile.
			rc = 1002;
			EL.DisplayErrorCode(rc, "Can't read file [" + getVersionFilePath() + "]" , "[VersionCtrl.modifyVersion]", e1);
		}
		
		return rc;
	}
	
	/**
	 * 파일로 부터 고객버전정보를 읽어옴
	 * 
	 * @param path	버전파일경로 
	 * @return Map 버전정보
	 * @throws IOException
	 */
	public Map		readFile(String path) throws IOException {
		BufferedReader	br = null;
		FileReader		fr = null;
		File			f  = null;
		Map				result = null;
		
		try {
			f = new File(path);
			result = new HashMap();
			keyList = new ArrayList();
			
			// A missing or unreadable file only logs at debug level. The result map and keyList
			// stay empty.
			if (f.canRead()){
				fr = new FileReader(f);
				br = new BufferedReader(fr);
				
				String filedata=null;
				while (null != (filedata= br.readLine()) ) {
					// For a duplicate key, the map keeps the last value, but keyList holds the key
					// twice, so writeFile writes that line twice.
					result.put(getName(filedata), getValue(filedata));
					keyList.add(getName(filedata));
				}
			}
			else {
				logger.debug("[VersionCtrl.readFile] Can't read file " + path);
			}
		} catch (IOException e) {
			EL.DisplayErrorCode(1002, "Can't read file " + path ,"[VersionCtrl.readFile]", e);
			throw e;
		} finally {
			if (null != fr) fr.close();
			if (null != br) br.close();
		}
		
		return result;
	}
	
	/**
	 * write할 데이터중 모듈=버전 중 '버전'만 리턴함. 
	 * 
	 * @param filedata	버전+모듈정보
	 * @return	버전
	 */
	public String	getValue(String filedata){
		// Splits at the last "=", so "a=b=c" gives name "a=b" and value "c". A line with no "=",
		// such as the header, is used as both name and value.
		int index = filedata.lastIndexOf(DELIMITER);
		if (0<=index) return filedata.substring(index+1, filedata.length());
		else return filedata;
	}
	
	/**
	 * write할 데이터중 모듈=버전 중 '모듈'만 리턴함. 
	 * 
	 * @param filedata 버전+모듈정보
	 * @return 모듈명
	 */
	public String	getName(String filedata){
		int index = filedata.lastIndexOf(DELIMITER);
		if (0<=index) return filedata.substring(0, index);
		else return filedata;
	}
	
	/**
	 * HDDate type의 값으로 00년00월00일00시00분 형태로 버전을 만들어냄. 
	 * 
	 * @param hdate 현재 시간정보
	 * @return 예)	1107061500
	 */
	public String	getVersion(HDDate hdate){
		StringBuffer	sb = new StringBuffer();
		// Adds 1900 to the year and 1 to the month, then keeps two digits of each field. For
		// example, year 111, month 6, date 6, 15:00 gives 1107061500.
		sb.append(Integer.toString(1900+hdate.getYear()).substring(2, 4));
		String	szTmp = Integer.toString(hdate.getMonth()+1);
		// Pads single digits so every field is exactly two characters and the stamp is always ten
		// digits.
		if (1==szTmp.length()) sb.append("0");
		sb.append(szTmp);
		szTmp = Integer.toString(hdate.getDate());
		if (1==szTmp.length()) sb.append("0");
		sb.append(szTmp);
		
		szTmp = Integer.toString(hdate.getHours());
		if (1==szTmp.length()) sb.append("0");
		sb.append(szTmp);
		szTmp = Integer.toString(hdate.getMinutes());
		if (1==szTmp.length()) sb.append("0");
		sb.append(szTmp);
		
		return sb.toString();
	}
	
	/**
	 * 현재시간으로 handydef.ini, Version의 버전정보를 수정함.
	 * 
	 * @param ver	(key,value)형태의 파일자료
	 * @param hdate	수정할 시간정보
	 */
	public void		modifyItem(Map ver, HDDate hdate){
		ver.put(MODULE_NAME_HANDYDEF, getVersion(hdate));
		ver.put(MODULE_NAME_VERSION, getVersion(hdate));
	}
	
	/**
	 * Map형태의 자료를 path를 기록
	 * 
	 * @param ver	(key,value) 형태의 Map
	 * @param path	기록할 파일경로
	 * @return 기록 리턴코드
	 * @throws Exception
	 */
	public int		writeFile(Map ver, String path) throws Exception {
		int 			rc=0;
		File			f = new File(path);
		// Any existing file is removed first, and the directory is created if absent, so the file
		// is always rewritten from scratch.
		if (f.exists()) f.delete();
		
		HDFile.makeDirectoryWithoutFileName(path);
		
		BufferedWriter	wr = null;
		FileWriter		fw = null;
		
		try {
			fw = new FileWriter(f);
			wr = new BufferedWriter(fw);
			wr.write(HEADER + "\n");
			
			// When keys were read, those keys are written first, in their file order, followed by any other keys in the map.
			if ( null!=keyList && 0 < keyList.size()){
				int	iEnd = keyList.size();
				for (int i=0; i<iEnd; i++){
					writeData(ver, (String)keyList.get(i), wr);
				}
				Iterator	it = ver.keySet().iterator();
				while(it.hasNext()){
					String	name = (String)it.next();
					if (!keyList.contains(name)) writeData(ver, name, wr);
				}
			}
			else {
				// Nothing was read, so keys come out in HashMap order, which is unspecified.
				Iterator	it = ver.keySet().iterator();
				while(it.hasNext()){
					writeData(ver, (String)it.next(), wr);
				}
			}
		} catch (IOException e) {
			// Only an IOException is turned into 1003. Other exceptions, and a failure in close,
			// reach the caller.
			rc = 1003;
			EL.DisplayErrorCode(rc, "Can't write file [" + path + "]" ,"[VersionCtrl.writeFile]", e);
		} finally{
			if (null!=wr) wr.close();
		}
		
		return rc;
	}
	
	/**
	 * 파일자료를 wr에 기록함. key=헤더면 기록안함
	 * 
	 * @param ver	(key,value) 형태의 자료
	 * @param name	현재 key값
	 * @param wr	기록할 버퍼오브젝트
	 * @throws IOException
	 */
	private void	writeData(Map ver, String name, BufferedWriter wr) throws IOException {
		// The header is written once at the top, but readFile also stores the header line as a
		// key, so it must be skipped here.
		if (HEADER.equals(name)) return;
		// A key with no value in the map is written with the text "null".
		wr.write(name + DELIMITER + (String)ver.get(name) + "\n");
	}
	
	/**
	 * 고객버전 파일 경로를 리턴
	 * 
	 * @return 고객버전 파일경로
	 */
	private String	getVersionFilePath(){
		return System.getProperty("user.home") + "/hoffice/client/server.ver";
	}
}
