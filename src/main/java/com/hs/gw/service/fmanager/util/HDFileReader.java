/*
 * Reads a file, given by name, File or descriptor, as text in one fixed encoding instead of the
 * platform default. The constructors throw FileNotFoundException when the file cannot be opened
 * and UnsupportedEncodingException when the runtime lacks the charset.
 */
package com.hs.gw.service.fmanager.util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/* Class define */
public class HDFileReader extends InputStreamReader
{
	/**
	 * One static charset name shared by all three constructors, so every reader decodes the same
	 * way.
	 */
	private static String enc = "KSC5601";
	
	/* Constructor */
	public HDFileReader(String fileName)
		throws FileNotFoundException, UnsupportedEncodingException
	{
		super(new FileInputStream(fileName),enc);
	}
	
	public HDFileReader(File file)
		throws FileNotFoundException, UnsupportedEncodingException
	{
		super(new FileInputStream(file),enc);
	}
	
	public HDFileReader(FileDescriptor fd)
	    throws UnsupportedEncodingException
	{
		super(new FileInputStream(fd),enc);
	}    	
}
