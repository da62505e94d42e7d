package com.hs.gw.service.notify.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.gw.common.HS_ID;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

/**
 * Notify.add hands each kind to the implementor that serves it. Every implementor logs its own
 * "[XxxNotify..." start line on the shared ApprovalNotify logger; with an empty list as the notice
 * object they stop before any lookup.
 */
class NotifyTest {

	final List<String> logged = new ArrayList<>();

	@Test
	void routesEachKindToItsImplementor() {
		Logger log = Logger.getLogger(ApprovalNotify.class);
		// DEBUG makes the start lines reach the appender whatever the configuration's level is.
		log.setLevel(Level.DEBUG);
		log.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) { logged.add(String.valueOf(e.getMessage())); }
			public void close() { }
			public boolean requiresLayout() { return false; }
		});
		// Index i is kind i. A null entry means no implementor serves that kind, so the call must
		// return 3000 and log nothing.
		String[] served = { null, "Approval", "Approval", "Approval", "Approval", "Exam", "Exam", "Exam",
				"Send", "Assign", "PublicList", "Exam", "Approval", "Send", "Send", null };
		for (int kind = 0; kind < served.length; kind++) {
			// Each kind must see only the lines its own call logged.
			logged.clear();
			int rc = add(kind);
			if (served[kind] == null) {
				assertEquals(3000, rc);
				assertTrue(logged.isEmpty(), "kind " + kind + " reached " + logged);
			} else {
				assertTrue(!logged.isEmpty() && logged.get(0).startsWith("[" + served[kind] + "Notify"),
						"kind " + kind + " reached " + logged);
			}
		}
	}

	private int add(int kind) {
		try {
			return new Notify().add(null, kind, new HS_ID(), new HS_ID(), new ArrayList());
		} catch (RuntimeException e) {	// lookups past the start line may fail without a database
			// -1 cannot be mistaken for 3000. Served kinds are judged only by their first log
			// line.
			return -1;
		}
	}
}
