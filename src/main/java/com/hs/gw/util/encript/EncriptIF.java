/*
 * Declares file encoding and decoding operations, each given as a single-file form and a
 * source-and-destination form. Each form accepts either File objects or String paths and may throw
 * IOException.
 */
package com.hs.gw.util.encript;

import java.io.File;
import java.io.IOException;

public interface EncriptIF {
	/**
	 * 主入口 入参 encode	encode(File),encode(String), encode(String,String), encode(File,File)
	 * 主入口 出参 decode	decode(File),decode(String), decode(String,String), decode(File,File)
	 */
	
	public  abstract void   encode(File file) throws IOException ; 
	
	public  abstract void   encode(String file) throws IOException ;

	public  abstract void   encode(String oldFile,String newFile) throws IOException ;

		
	
	public  abstract void   encode(File oldFile, File newFile) throws IOException;
	
	
	public  abstract void   decode(File file) throws IOException ; 
	
	public  abstract void   decode(String file) throws IOException ;
		
	
	public  abstract void   decode(File oldFile, File newFile) throws IOException ;
	
	public  abstract void   decode(String oldFile,String newFile) throws IOException ;
}
