// Stand-in for the absent framework's naming service: an in-memory JNDI context (java.naming.factory.initial)
// whose names all live in one map shared by every InitialContext of the JVM.
package com.hs.frmwk.naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class MapContextFactory implements InitialContextFactory {
	private static final Map<String, Object> NAMES = new ConcurrentHashMap<>();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					String name = args == null || args.length == 0 ? null : String.valueOf(args[0]);
					switch (method.getName()) {
					case "lookup":
						Object value = NAMES.get(name);
						if (value == null)
							throw new NameNotFoundException(name);
						return value;
					case "bind":
						if (NAMES.putIfAbsent(name, args[1]) != null)
							throw new NameAlreadyBoundException(name);
						return null;
					case "rebind":
						NAMES.put(name, args[1]);
						return null;
					case "unbind":
						NAMES.remove(name);
						return null;
					case "close":
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "MapContext" + NAMES.keySet();
					default:
						throw new OperationNotSupportedException(method.getName());
					}
				});
	}
}
