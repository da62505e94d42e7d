// Stand-in for the absent framework's TcpConnectionSource: TCP connections to one server (or, for the
// repository's multi-server and broadcast sources, to several at once, the same request going to each).
package com.hs.frmwk.hrmi;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hnet.transport.SocketTransport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TcpConnectionSource implements ConnectionSource {
	private final List<InetSocketAddress> targets;
	/** Command mark sent with each request: 0 = reply expected, 1 = asynchronous, 2 = broadcast. */
	private final byte commandMark;

	public TcpConnectionSource(String host, int port) {
		this(Collections.singletonList(new InetSocketAddress(host, port)), (byte) 0);
	}

	TcpConnectionSource(List<InetSocketAddress> targets, byte commandMark) {
		this.targets = targets;
		this.commandMark = commandMark;
	}

	public boolean isViaTcp() {
		return commandMark == 0;
	}

	/** Each call opens and closes its own connections, so there is nothing held to close. */
	public void close() {
	}

	public HNetTransport openTransport(int soTimeout) {
		List<Socket> sockets = new ArrayList<>();
		try {
			for (InetSocketAddress target : targets) {
				Socket s = new Socket();
				sockets.add(s);
				s.connect(target, 30000);
				s.setSoTimeout(soTimeout);
			}
		} catch (IOException e) {
			closeAll(sockets);
			throw new HNetException(HNetException.CONNECT_FAILED, "cannot connect to " + targets, e);
		}
		try {
			InputStream in = sockets.isEmpty() ? InputStream.nullInputStream() : sockets.get(0).getInputStream();
			List<OutputStream> outs = new ArrayList<>();
			for (Socket s : sockets)
				outs.add(s.getOutputStream());
			OutputStream out = new OutputStream() {
				public void write(int b) throws IOException {
					for (OutputStream o : outs)
						o.write(b);
				}

				public void write(byte[] b, int off, int len) throws IOException {
					for (OutputStream o : outs)
						o.write(b, off, len);
				}

				public void flush() throws IOException {
					for (OutputStream o : outs)
						o.flush();
				}
			};
			return new SocketTransport(in, out, () -> closeAll(sockets), commandMark);
		} catch (IOException e) {
			closeAll(sockets);
			throw new HNetException(HNetException.IO_FAILED, "cannot open streams to " + targets, e);
		}
	}

	private static void closeAll(List<Socket> sockets) {
		for (Socket s : sockets)
			try {
				s.close();
			} catch (IOException e) {
				// already gone
			}
	}

	public String toString() {
		return "tcp" + targets + " mark " + commandMark;
	}
}
