// Stand-in for the absent framework's socket transport (the HNetTransport implementation). A request is the
// command id (int), the command mark (byte: 0 = reply expected, 2 = arrived by broadcast, other = no reply) and
// the values; the reply is the plain sequence of the values the server sends.
package com.hs.frmwk.hnet.transport;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.List;

public class SocketTransport implements HNetTransport {
	private final PushbackInputStream in;
	private final OutputStream out;
	private final Closeable connection;
	private final List params = new ArrayList();
	private int commandId = -1;
	private final byte commandMark;

	public SocketTransport(InputStream in, OutputStream out, Closeable connection, byte commandMark) {
		this.in = new PushbackInputStream(in);
		this.out = new BufferedOutputStream(out);
		this.connection = connection;
		this.commandMark = commandMark;
	}

	public void add(HNetMarshal value) {
		params.add(value);
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public void sendAll(boolean flush) {
		sendAll();
	}

	public void sendAll() {
		try {
			if (commandId >= 0) {
				MarshalUtils.marshal(out, commandId);
				MarshalUtils.marshal(out, commandMark);
				commandId = -1;
			}
			for (Object p : params)
				((HNetMarshal) p).marshal(out);
			out.flush();
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "send failed", e);
		} finally {
			params.clear();
		}
	}

	public void receiveAll() {
		receive(true);
	}

	public void receiveAll(boolean request) {
		receive(false);
	}

	/** A reply may end early (fault action 1 sends a failed ReturnCode alone): the holders left keep their values. */
	private void receive(boolean reply) {
		for (int i = 0; i < params.size(); i++) {
			if (atEnd())
				return;
			HNetMarshal p = (HNetMarshal) params.get(i);
			p.unmarshal(in);
			if (reply && i == 0 && p instanceof ReturnCode) {
				ReturnCode rc = (ReturnCode) p;
				if (rc.getFaultActionOption() == 1 && rc.isFailed())
					return;
			}
		}
	}

	private boolean atEnd() {
		try {
			int b = in.read();
			if (b < 0)
				return true;
			in.unread(b);
			return false;
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "receive failed", e);
		}
	}

	public List getParamList() {
		return params;
	}

	public void clearParams() {
		params.clear();
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out;
	}

	public void close() {
		try {
			out.flush();
		} catch (IOException e) {
			// the peer is gone; nothing left to deliver
		}
		try {
			connection.close();
		} catch (IOException e) {
			// closing a dead connection has nothing to report
		}
	}
}
