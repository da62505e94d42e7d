// Stand-in for the absent framework's command server host: listens on server.port of
// ${phoenix.home}/conf/jhoms.properties and serves each connection's one request on a ManagedThread of its
// ThreadPool with com.hs.gw.dispatcher.DirectDispatcherNNNN (NNNN = the 4-digit command id).
package com.hs.frmwk.server;

import com.hs.frmwk.hnet.transport.SocketTransport;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.naming.MapContextFactory;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.frmwk.server.multicast.MulticastInputStream;
import com.hs.frmwk.server.thread.ThreadPool;
import com.hs.frmwk.shell.Shell;
import com.hs.frmwk.transform.Transformer;
import com.hs.gw.common.tools.ToolUtils;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.TransformerException;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class CommandServer implements CommandService {
	private static final Logger logger = Logger.getLogger(CommandServer.class);

	private final ServerSocket serverSocket;
	private final ThreadPool pool = new ThreadPool();

	private CommandServer(int port) throws IOException {
		serverSocket = new ServerSocket(port);
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	/** The log settings of conf/ and, unless one is set, the in-memory JNDI (also for TaskExecutor). */
	static void configure() {
		File log4j = new File(System.getProperty("phoenix.home"), "conf/log4j.properties");
		if (log4j.isFile())
			PropertyConfigurator.configure(log4j.getPath());
		else
			BasicConfigurator.configure();
		if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null)
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
	}

	/** Starts listening (the accept thread keeps the JVM alive) and returns the running server. */
	public static CommandServer start() throws IOException, NamingException {
		configure();
		CommandServer server = new CommandServer(ConnectionSourceRepository.getLocalPort());
		bindJndiNames(new InitialContext(), server.pool);
		new Thread(server::acceptLoop, "command-server-" + server.serverSocket.getLocalPort()).start();
		logger.info("command server " + ConnectionSourceRepository.getLocalServerId() + " listening on port "
				+ server.serverSocket.getLocalPort());
		return server;
	}

	/** The JNDI names the start binds: the database from conf/jhoms.properties, the pool, the shell, the XSLTs. */
	static void bindJndiNames(Context ctx, ThreadPool pool) throws NamingException {
		ctx.rebind("jdbc.jhoms", ToolUtils.getDbcpDataSource());
		ctx.rebind("threadpool.main", pool);
		ctx.rebind("shell", new Shell());
		String xslt = System.getProperty("phoenix.home") + "/conf/xslt/";
		try {
			ctx.rebind("transformer.xslt.deptAgreeCellMerge", new Transformer(xslt + "deptAgreeCellMerge.xsl"));
			ctx.rebind("transformer.xslt.userAgreeCellMerge", new Transformer(xslt + "userAgreeCellMerge.xsl"));
		} catch (TransformerException e) {
			throw (NamingException) new NamingException("stylesheet: " + e.getMessage()).initCause(e);
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket connection = serverSocket.accept();
				pool.invokeLater(() -> serve(connection));
			} catch (IOException e) {
				if (!serverSocket.isClosed())
					logger.error("accept failed", e);
			}
		}
	}

	/** One request: command id (int), command mark (byte), then what the dispatcher reads. */
	private void serve(Socket connection) {
		try (connection) {
			InputStream in = new BufferedInputStream(connection.getInputStream());
			int commandId = MarshalUtils.unmarshalInt(in);
			byte commandMark = MarshalUtils.unmarshalByte(in);
			Dispatcher dispatcher = (Dispatcher) Class
					.forName(String.format("com.hs.gw.dispatcher.DirectDispatcher%04d", commandId))
					.getDeclaredConstructor().newInstance();
			SocketTransport trans = new SocketTransport(commandMark == 2 ? new MulticastInputStream(in) : in,
					connection.getOutputStream(), connection, commandMark);
			dispatcher.dispatch(trans, this, commandMark);
			trans.close();
		} catch (Exception e) {
			logger.error("request from " + connection.getRemoteSocketAddress() + " failed", e);
		}
	}

	public void stop() throws IOException {
		serverSocket.close();
		pool.shutdown();
	}
}
