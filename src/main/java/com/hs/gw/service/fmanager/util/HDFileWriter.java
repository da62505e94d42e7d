/*
 * Writes text to a file, given by name, File or descriptor, in one fixed encoding instead of the
 * platform default. Opening without the append flag truncates an existing file, and the
 * constructors fail when the file cannot be opened or the charset is missing.
 */
package com.hs.gw.service.fmanager.util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/* Class define */
public class HDFileWriter extends OutputStreamWriter
{
	/**
	 * Shared by all four constructors, so every writer encodes the same way.
	 */
	private static String enc = "KSC5601";
	
	/* Constructor */
	public HDFileWriter(String fileName)
		throws IOException
	{
		super(new FileOutputStream(fileName),enc);
	}
	
	public HDFileWriter(String fileName, boolean append)
	throws IOException
	{
		// With append true, new text goes after existing content instead of replacing it.
		super(new FileOutputStream(fileName,append),enc);
	}
	
	public HDFileWriter(File file)
		throws IOException
	{
		super(new FileOutputStream(file),enc);
	}
	
	public HDFileWriter(FileDescriptor fd)
	    throws UnsupportedEncodingException
	{
		super(new FileOutputStream(fd),enc);
	}    	
}

/* End of source */
