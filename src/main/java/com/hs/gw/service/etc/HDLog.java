/*
 * Writes tagged, timestamped lines from any thread to one log file held in a static PrintWriter,
 * which the static initializer opens when the class loads by calling recreateLogFile, and which
 * later calls to recreateLogFile replace with a fresh file named after the current time. Each
 * tagged print method checks the writer's error flag, then writes a level tag, a timestamp from
 * HDDate and the current thread's name, then the message parts, and flushes at once because the
 * writer has no auto-flush. printHex instead writes bare hex with no tag. The fixed-arity print
 * overloads catch every Exception, so a missing or failed writer drops their messages silently.
 * printDebug2, printDebug(byte[]) and the printStackTrace pair have no catch, so such failures
 * reach their callers.
 */
package com.hs.gw.service.etc;

import com.hs.gw.common.HDDate;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Holds only static state and static helpers. Creating an instance has one visible effect: its
 * finalize closes the shared writer when the instance is collected.
 */
public class HDLog {
	/**
	 * Shared by every caller and replaced by recreateLogFile. If the first open fails it stays
	 * null, and each fixed-arity print overload then throws a NullPointerException inside its own
	 * try and writes nothing.
	 */
	public static PrintWriter printStream = null;

	/**
	 * Levels rise with severity from All at 0 to None at 5. Exception and Error share the value 4,
	 * so the two cannot be told apart by level number.
	 */
	public static final int LogLevelNone = 5;
	public static final int LogLevelException = 4;
	public static final int LogLevelError = 4;
	public static final int LogLevelWarning = 3;
	public static final int LogLevelLog = 2;
	public static final int LogLevelDebug = 1;
	public static final int LogLevelAll = 0;

	/**
	 * Fixed at LogLevelAll, the lowest value on the scale above.
	 */
	public static final int nLogLevel = LogLevelAll;
	/**
	 * recreateLogFile appends another "/" before the time-based name, so the path built from this
	 * value begins with two slashes.
	 */
	public static final String szLOG_FULL_DIR = "/";

	/**
	 * Each tag is padded with spaces to nine characters, the length of "EXCEPTION". Text after the
	 * tag therefore starts in the same column on every line.
	 */
	public static final String msgException	= "EXCEPTION";
	public static final String msgError		= "ERROR    ";
	public static final String msgWarning	= "WARNING  ";
	public static final String msgLog		= "LOG      ";
	public static final String msgDebug		= "DEBUG    ";

	static {
		// Runs once when the class is first loaded, so a writer is in place before any print call.
		// recreateLogFile reports its own failures to standard output and leaves printStream as it
		// was.
		try {
			recreateLogFile();
		} catch (Exception e) {
			System.out.println("cannot open log file");
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Builds a file name from the current time, opens that file and swaps it in as the shared
	 * writer. It can be called again at any later point to move logging to a new file.
	 */
	public static void recreateLogFile() {
		// fos ends up wrapped by the PrintWriter, so closing that writer also closes the file.
		FileOutputStream fos = null;
		String fileName;
		String str = null;

		try {
			// The code adds 1900 to getYear() and 1 to getMonth(), so it expects a year counted
			// from 1900 and a month counted from zero.
			HDDate date = new HDDate();
			// The finished name has the shape //YYYY-MM-DD_hh-mm-ss.log. Two calls in the same
			// second produce the same name, and FileOutputStream then truncates the file the first
			// call opened.
			fileName = szLOG_FULL_DIR + "/";
			fileName += date.getYear() + 1900;

			// Prefixing "0" and keeping the last two characters pads to two digits. Month index 6
			// becomes 7, giving "07", which is kept as "07". Month index 11 becomes 12, giving
			// "012", which is cut to "12".
			str = "0" + Integer.toString(date.getMonth() + 1);
			fileName += "-" + str.substring(str.length() - 2, str.length());

			str = "0" + Integer.toString(date.getDate());
			fileName += "-" + str.substring(str.length() - 2, str.length());

			// Hours, minutes and seconds use the same two-digit padding, so names made by
			// successive calls sort in time order as plain text.
			str = "0" + Integer.toString(date.getHours());
			fileName += "_" + str.substring(str.length() - 2, str.length());

			str = "0" + Integer.toString(date.getMinutes());
			fileName += "-" + str.substring(str.length() - 2, str.length());

			str = "0" + Integer.toString(date.getSeconds());
			fileName += "-" + str.substring(str.length() - 2, str.length());

			fileName += ".log";

			// The new file is opened before the old writer is closed. If opening throws, the catch
			// below runs and the previous writer keeps receiving messages.
			fos = new FileOutputStream(fileName);
			if (printStream != null) {
				printStream.close();
			}
			// PrintWriter is built without auto-flush, which is why each print method ends with
			// flush(). It never throws IOException on writes; instead it sets an error flag that
			// checkError() reports.
			printStream = new PrintWriter(fos);
		} catch (Exception e) {
			// The exception does not propagate, so callers of recreateLogFile cannot tell whether
			// a new file was opened.
			System.out.println("cannot open log file");
			e.printStackTrace(System.out);
		}
	}

	/**
	 * A call with one String argument resolves to this overload rather than the Object one, and
	 * both write the same text. The line is the ERROR tag, "(", the timestamp, the thread name
	 * with no character in between, a space, the message and "\n".
	 */
	public static void printError(String szMsg) {
		try {
			// checkError() flushes and returns true once any earlier write has failed. From then
			// on every message is skipped, and only recreateLogFile installs a writer whose flag
			// is clear.
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				// A fresh HDDate is built for each message, so the timestamp is taken at the
				// moment of the call; the arguments 3 and 1 choose its layout inside HDDate.
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				// A literal "\n" is written rather than using println, so the line ending is the
				// same on every platform.
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Object arguments go through print(Object), which writes String.valueOf of the argument. A
	 * null message therefore appears as the text "null" instead of failing.
	 */
	public static void printError(Object szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Multi-argument overloads print their parts back to back with no separator. For example,
	 * printError("code=", 42) writes "code=42" after the thread name and a space.
	 */
	public static void printError(Object szMsg1, Object szMsg2) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Same layout as the two-part form with one more part. Separate overloads cover up to ten
	 * parts, so longer messages must be joined by the caller first.
	 */
	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Ten parts is the most any printError overload takes; each part is written by its own print
	 * call before the single flush at the end.
	 */
	public static void printError(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9, Object szMsg10) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgError);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print(szMsg10);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Same layout as printError with the WARNING tag. Here too the timestamp is followed directly
	 * by the thread name, while printLog inserts "): " at that point.
	 */
	public static void printWarning(String szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * A single String argument resolves to the String overload above; the output is identical.
	 */
	public static void printWarning(Object szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * printWarning("retry ", 3) writes "retry 3", since the parts are concatenated with no spacing
	 * added.
	 */
	public static void printWarning(Object szMsg1, Object szMsg2) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Ten parts is the most any printWarning overload takes.
	 */
	public static void printWarning(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9, Object szMsg10) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgWarning);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print(szMsg10);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Writes the first size bytes of buff as two-digit lowercase hex, each followed by a space,
	 * with a newline after every 64th byte. No tag, timestamp or final newline is added unless
	 * size is a multiple of 64.
	 */
	public static void printHex(byte[] buff, int size) {
		try {
			if (!printStream.checkError()) {
				StringBuffer sb = new StringBuffer(size << 1);
				// i indexes the array while j counts bytes from 1, so j % 64 is zero after byte
				// 64, byte 128 and so on. If size exceeds buff.length, the index error is caught
				// below before anything is printed, so nothing is written. A size of 0 prints an
				// empty string.
				for (int i = 0, j = 1; i < size; i++, j++) {
					// toHexString sign-extends negative bytes: -1 gives "ffffffff", the padded
					// "0ffffffff" keeps "ff". A byte of 10 gives "a", which is padded to "0a".
					String val = "0" + Integer.toHexString(buff[i]);
					sb.append(val.substring(val.length()-2, val.length())).append(" ");

					if ((j % 64) == 0)
						sb.append("\n");
				}
				// The whole dump is built first and written with a single print call.
				printStream.print(sb.toString());
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Uses the DEBUG tag with the same layout as printError.
	 */
	public static void printDebug(String szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Chosen for single arguments that are neither String nor byte[]. A byte[] argument goes to
	 * the more specific printDebug(byte[]) overload, which can throw.
	 */
	public static void printDebug(Object szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Parts are concatenated as in the other overloads. For example, printDebug("id ", 7) writes
	 * "id 7".
	 */
	public static void printDebug(Object szMsg1, Object szMsg2) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Ten parts is the most any printDebug overload takes.
	 */
	public static void printDebug(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9, Object szMsg10) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgDebug);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print(szMsg10);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Only the printLog family closes the timestamp with "): ". This gives lines like LOG
	 * (<timestamp>): main started, where main is the thread name.
	 */
	public static void printLog(String szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));		//HDDate's short string representation
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * printLog("user=", null) writes "user=null", because each part goes through String.valueOf.
	 */
	public static void printLog(Object szMsg1, Object szMsg2) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Ten parts is the most any printLog overload takes.
	 */
	public static void printLog(Object szMsg1, Object szMsg2, Object szMsg3, Object szMsg4, Object szMsg5, Object szMsg6, Object szMsg7, Object szMsg8, Object szMsg9, Object szMsg10) {
		try {
			if (!printStream.checkError()) {
				printStream.print(msgLog);
				printStream.print("(");
				printStream.print(new HDDate().toSecString(3, 1));
				printStream.print("): ");
				printStream.print(Thread.currentThread().getName());
				printStream.print(" ");
				printStream.print(szMsg1);
				printStream.print(szMsg2);
				printStream.print(szMsg3);
				printStream.print(szMsg4);
				printStream.print(szMsg5);
				printStream.print(szMsg6);
				printStream.print(szMsg7);
				printStream.print(szMsg8);
				printStream.print(szMsg9);
				printStream.print(szMsg10);
				printStream.print("\n");
				printStream.flush();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Builds the whole line in a StringBuffer and writes it with one println, so the line ends
	 * with the system line separator rather than "\n". There is no try/catch: a null printStream
	 * raises a NullPointerException to the caller. Write failures still surface only through
	 * checkError().
	 */
	public static void printDebug2(String szMsg) throws Exception {
		if (!printStream.checkError()) {

			StringBuffer msgBuf = new StringBuffer();
			msgBuf.append(msgDebug);
			msgBuf.append("(" + new HDDate().toSecString(3, 1) + "): ");
			msgBuf.append(Thread.currentThread().getName() + " ");
			msgBuf.append(szMsg);
			printStream.println(msgBuf.toString());
			printStream.flush();
		}
	}

	/**
	 * Formats the array with Arrays.toString, which gives signed decimal values such as [1, -2,
	 * 127]; a null array prints "null". Like printDebug2 it has no catch, so a missing writer
	 * throws to the caller.
	 */
	public static void printDebug(byte[] lpbMsg) throws Exception {
		if (!printStream.checkError()) {

			StringBuffer msgBuf = new StringBuffer();
			msgBuf.append(msgDebug);
			msgBuf.append("(" + new HDDate().toSecString(3, 1) + "): ");
			msgBuf.append(Thread.currentThread().getName() + " ");
			msgBuf.append(Arrays.toString(lpbMsg));
			printStream.println(msgBuf.toString());
			printStream.flush();
		}
	}

	/**
	 * Writes the EXCEPTION header without a line break, so the first line of the trace, the
	 * exception's own toString, follows on the same line.
	 */
	public static void printStackTrace(Exception e) {
		if (!printStream.checkError()) {
			StringBuffer msgBuf = new StringBuffer();
			msgBuf.append(msgException);
			msgBuf.append("(" + new HDDate().toSecString(3, 1) + "): ");
			msgBuf.append(Thread.currentThread().getName() + " ");
			printStream.print(msgBuf.toString());
			// printStackTrace(PrintWriter) writes through the same writer, so the trace goes to
			// the log file and not to standard error.
			e.printStackTrace(printStream);
		}
		// flush() sits outside the check, so it runs even after an earlier write failed. If
		// printStream is null, the NullPointerException from checkError() reaches the caller
		// before this line.
		printStream.flush();
	}

	/**
	 * Errors such as OutOfMemoryError are logged with the ERROR tag, not EXCEPTION. Because the
	 * overloads take Error and Exception, a Throwable that is neither matches no overload.
	 */
	public static void printStackTrace(Error e) {
		if (!printStream.checkError()) {
			StringBuffer msgBuf = new StringBuffer();
			msgBuf.append(msgError);
			msgBuf.append("(" + new HDDate().toSecString(3, 1) + "): ");
			msgBuf.append(Thread.currentThread().getName() + " ");
			printStream.print(msgBuf.toString());
			e.printStackTrace(printStream);
		}
		printStream.flush();
	}

	/**
	 * Runs only if an HDLog object was created and later collected. It closes the shared static
	 * writer but does not set the field to null, so later messages are discarded until
	 * recreateLogFile installs a new writer. That later close of the old writer has no further
	 * effect.
	 */
	public void finalize() throws Exception {
		if (printStream != null) {
			// Written before the close so that the note still reaches the file.
			printError("HDLog garbage collected");
			printStream.close();
		}
	}
}
