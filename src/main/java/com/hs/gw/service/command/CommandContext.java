/*
 * Holds one Command and a list of distinct server ids, and runs that command per id, either
 * locally through a TManager or by passing it to CommandSender for ids other than the local id
 * from ConnectionSourceRepository. The id list is created lazily by addServer or replaced by
 * setServers, and it must exist before any execute method is called.
 */
package com.hs.gw.service.command;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.service.tmanager.TManager;

import java.util.ArrayList;
import java.util.Iterator;

public class CommandContext {
    
    private ArrayList servers;
	private Command command;

	
	public CommandContext() {

	}
	

	/**
	 * Ids are boxed so that contains compares Integer values, and adding the same id twice keeps
	 * one entry.
	 */
	public void addServer(int id){
		if(servers == null) 
			servers = new ArrayList();
		
		Integer i = new Integer(id);
		if (!servers.contains(i)) servers.add(i);
	}

	/**
	 * Stores the caller's own list, so later addServer calls add to that same list.
	 */
	public void setServers(ArrayList servers) {
		this.servers = servers;
	}

	

	/**
	 * Sets the command.
	 * 
	 * @param command The command to set
	 */
	public void setCommand(Command command) {
		this.command = command;
	}
	

	/**
	 * Gets the command.
	 * 
	 * @return Returns a Command
	 */
	public Command getCommand() {
		return command;
	}
	
	private boolean synchrous= false;
	
	public void setSynchrous(boolean ynchrous) {
		this.synchrous = ynchrous;
	}

	public boolean isSynchrous() {
		return synchrous;
	}

	/**
	 * 등록된 서버 수만큼 명령을 로컬에서 실행한다.
	 */
	public void executeCommand(TManager tm) {
		Integer i=null;
		// Runs the command locally once per registered id, whatever the id, so three ids mean
		// three local runs.
		for(Iterator iter = servers.iterator(); iter.hasNext(); ) {
			i =(Integer) iter.next();
			
			getCommand().execute(tm);
		}
		
	}
	
	
	public ArrayList getServerIds(){
		return servers;
	}
	
	public void executeLocalCommand(TManager tm) {
		Integer i=null;
		for(Iterator iter = servers.iterator(); iter.hasNext(); ) {
			
			i =(Integer) iter.next();
			// Runs only for entries equal to the local id, and nothing runs if the local id is not
			// in the list.
			if(i.intValue() == ConnectionSourceRepository.getLocalServerId()) getCommand().execute(tm);
		}
		
	}
	
	public void executeRemoteCommand(TManager tm) {
		Integer i=null;
		CommandSender sender = null;

		for(Iterator iter = servers.iterator(); iter.hasNext(); ) {
			i =(Integer) iter.next();
			// Each non-local id gets its own send with the false flag, and the local id is left to
			// executeLocalCommand.
			if(i.intValue() != ConnectionSourceRepository.getLocalServerId()){
				sender = CommandSender.getCommandSender();
				sender.sendCommand(i.intValue(),command, false);
			}
		}
	}
}
