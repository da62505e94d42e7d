// Stand-in for the absent framework's CommandService: the command server handed to each dispatcher (no
// dispatcher uses it).
package com.hs.frmwk.server.commands;

public interface CommandService {
}
