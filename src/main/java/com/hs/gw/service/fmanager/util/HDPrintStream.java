/*
 * Wraps an output stream or writer in a buffered PrintWriter and adds printStackTrace overloads
 * that write an error to a page. These print only the exception's message, not its stack, and may
 * add an HTML block with a script that closes the window plus back and exit image links. Each of
 * them flushes so the text reaches the output even when auto-flush is off.
 */
package com.hs.gw.service.fmanager.util;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/* Class define */
public class HDPrintStream extends PrintWriter
{
	
	public HDPrintStream(OutputStream out, boolean autoFlush)
	    throws UnsupportedEncodingException
	{
		// OutputStreamWriter without a charset encodes with the platform default, unlike
		// HDFileWriter; autoFlush lets println flush by itself.
		super(new BufferedWriter(new OutputStreamWriter(out)), autoFlush);
	}    	
	
	public HDPrintStream(OutputStream out)
	    throws UnsupportedEncodingException
	{
	  this(out, false);		
	}    	

	public HDPrintStream(FileOutputStream out)
	    throws UnsupportedEncodingException
	{
		// A FileOutputStream argument picks this overload, which never auto-flushes.
		super(new BufferedWriter(new OutputStreamWriter(out)), false);
    }	    	

	public HDPrintStream(Writer writer)
	{
		// The writer is used as given, with no extra buffering added.
		super(writer, false);
	}

	public HDPrintStream(Writer writer, boolean autoFlush)
	{
		super(writer, autoFlush);
	}
    
	public void flush(boolean bClose)
		throws Exception
	{
		super.flush();
	}
	
	public void printStackTrace(Exception e,boolean bExitColse)
		throws Exception    
	{
        // With bExitColse true, the centered HTML block with the Exit() script and back and exit
        // links comes before the message.
        if(bExitColse)
           this.println("<SCRIPT language='javascript'>\nfunction Exit(){\nself.close();\n}\n</SCRIPT>"+
                        "<P><CENTER><A HREF=\"javascript:history.back()\"> <IMG BORDER=0 SRC=\"/img/BACK.GIF\"> </A><A HREF=\"javascript:Exit()\"><IMG BORDER=0 SRC=\"/img/EXIT.GIF\"></A><P>");
        // getMessage may be null, and then PrintWriter prints the text "null".
        super.println(e.getMessage());
	    this.flush();
	}     

	public void printStackTrace(Exception e)
		throws Exception    
	{
		super.println(e.getMessage());
	    super.flush();
	}     

	public void printStackTrace(Error e)
		throws Exception    
	{
		// For an Error the HTML block is always written, not centered, followed by the message.
		super.println("<SCRIPT language='javascript'>\nfunction Exit(){\nself.close();\n}\n</SCRIPT>"+
			"<P><A HREF=\"javascript:history.back()\"> <IMG BORDER=0 SRC=\"/img/BACK.GIF\"> </A><A HREF=\"javascript:Exit()\"><IMG BORDER=0 SRC=\"/img/EXIT.GIF\"></A><P>");
		super.println(e.getMessage());
	    super.flush();
	}     

}

/* End of source */
