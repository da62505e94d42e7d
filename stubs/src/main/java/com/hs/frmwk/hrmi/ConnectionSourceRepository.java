// Stand-in for the absent framework's ConnectionSourceRepository: the servers of ${phoenix.home}/conf/srvinfos.xml
// (<servers><server id=".." address=".." gpport1=".."/></servers>) and this server's port, server.port of
// ${phoenix.home}/conf/jhoms.properties (a number or a range such as 7410-7419; the first number counts).
package com.hs.frmwk.hrmi;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.util.StringUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConnectionSourceRepository {
	private static Map<Integer, InetSocketAddress> servers;
	private static int localPort;
	private static int localServerId;

	private static synchronized void load() {
		if (servers != null)
			return;
		File conf = new File(System.getProperty("phoenix.home"), "conf");
		try (InputStream in = new FileInputStream(new File(conf, "jhoms.properties"))) {
			Properties props = new Properties();
			props.load(in);
			localPort = StringUtils.parseNumberRange(props.getProperty("server.port"))[0];
			Map<Integer, InetSocketAddress> map = new LinkedHashMap<>();
			int local = -1;
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(conf, "srvinfos.xml")).getElementsByTagName("server");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				int id = Integer.parseInt(e.getAttribute("id"));
				InetSocketAddress addr = new InetSocketAddress(e.getAttribute("address"),
						Integer.parseInt(e.getAttribute("gpport1")));
				map.put(id, addr);
				if (local < 0 && addr.getPort() == localPort && isLocal(addr.getAddress()))
					local = id;
			}
			localServerId = local;
			servers = map;
		} catch (Exception e) {
			throw new HNetException(HNetException.UNKNOWN_SERVER, "cannot read server settings in " + conf, e);
		}
	}

	private static boolean isLocal(InetAddress a) throws java.net.SocketException {
		return a != null && (a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null);
	}

	/** This server's port (first number of server.port). */
	public static int getLocalPort() {
		load();
		return localPort;
	}

	/** Id of the srvinfos.xml entry with a local address and gpport1 == server.port, -1 if none. */
	public static int getLocalServerId() {
		load();
		return localServerId;
	}

	/** A stub's default: this server (its srvinfos.xml entry, else the loopback address on server.port). */
	static ConnectionSource getDefaultConnectionSource() {
		int id = getLocalServerId();
		return id >= 0 ? getConnectionSource(id, true) : new TcpConnectionSource("127.0.0.1", getLocalPort());
	}

	private static InetSocketAddress address(int serverId) {
		load();
		InetSocketAddress a = servers.get(serverId);
		if (a == null)
			throw new HNetException(HNetException.UNKNOWN_SERVER, "no server " + serverId + " in srvinfos.xml", null);
		return a;
	}

	/** synchronous == false: the server runs the command without a reply. */
	public static ConnectionSource getConnectionSource(int serverId, boolean synchronous) {
		return new TcpConnectionSource(Collections.singletonList(address(serverId)), (byte) (synchronous ? 0 : 1));
	}

	/** The same request to every listed server (Integer ids); a reply is read only from a single synchronous one. */
	public static ConnectionSource getConnectionSource(List serverIds, boolean synchronous) {
		List<InetSocketAddress> targets = new ArrayList<>();
		for (Object id : serverIds)
			targets.add(address((Integer) id));
		return new TcpConnectionSource(targets, (byte) (synchronous && targets.size() == 1 ? 0 : 1));
	}

	/** Every server of srvinfos.xml but this one, without reply. */
	public static ConnectionSource getBroadcastConnectionSource(boolean synchronous) {
		load();
		List<InetSocketAddress> targets = new ArrayList<>();
		for (Map.Entry<Integer, InetSocketAddress> e : servers.entrySet())
			if (e.getKey() != localServerId)
				targets.add(e.getValue());
		return new TcpConnectionSource(targets, (byte) 2);
	}
}
