/*
 * GenericObjectPool subclass whose constructor caps the number of borrowed parsers at nMax. Its
 * toString reports the idle and active counts for debug logs.
 */
package com.hs.gw.service.xml.saxpool;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

public class SaxParserPool extends GenericObjectPool {
	static Logger logger = Logger.getLogger(SaxParserPool.class);
	public SaxParserPool(PoolableObjectFactory factory, int nMin, int nMax) {
		super(factory);
		// setConfig applies a fresh Config, so every setting other than maxActive takes the Config
		// defaults.
		GenericObjectPool.Config config = new GenericObjectPool.Config();
		config.maxActive = nMax;
		super.setConfig(config);
	}
	/**
	 * Shows the idle and the borrowed counts.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[SaxParserPool] ").append("# of Idle Ones : ").append("(").append(getNumIdle()).append(")")
		.append("/").append("# of Active Ones : ").append("(").append(getNumActive()).append(")");
		return buffer.toString();
	}
}
