/*
 * Sends command objects to another server, chosen by server id, through a MultiServerApprStub over
 * a connection from ConnectionSourceRepository. A subclass can be registered with
 * setExternalSender, and getCommandSender instantiates it reflectively, falling back to a plain
 * CommandSender if that fails. executeCommand makes a round trip: the command travels out, and the
 * command returned is evaluated against the caller's transaction manager. The three-argument
 * sendCommand only transfers the command and returns nothing.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hrmi.ConnectionSource;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.homs.services.client.MultiServerApprStub;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerIF;

public class CommandSender {
    /**
     * Class of a CommandSender subclass; newInstance needs an accessible no-argument constructor.
     */
    static Class externalSender = null;

    public static void setExternalSender(Class sender) {
        externalSender = sender;
    }

    public static CommandSender getCommandSender() {
        if (externalSender != null) {
            try {
                // On any instantiation or cast failure the stack trace is printed and the default
                // sender is returned instead.
                return (CommandSender)externalSender.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new CommandSender();
    }

    public void executeCommand(TManagerIF tm, int serverId, ReturnableCommand command) {
        // The remote side's return value is cast back to ReturnableCommand, so the server must
        // send a command object, not a bare result.
        ReturnableCommand result = (ReturnableCommand)sendCommand(serverId, command);
        result.evaluateResult(tm);
    }
    
    public Object sendCommand(int serverId, ReturnableCommand command) {
        // The round-trip path always requests a connection with the flag set to true, while the
        // one-way path lets the caller choose it.
        ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, true);
        MultiServerApprStub stub = new MultiServerApprStub();
        stub.setConnectionSource(cs);
        ObjectHolder returnObj = new ObjectHolder();
        stub.executeCommand(new ObjectHolder(command), returnObj);
        cs.close();
        return returnObj.getValue();
    }

    public void sendCommand(int serverId, Command command, boolean synchrous) {
        MultiServerApprStub stub = new MultiServerApprStub();
        ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, synchrous);
        stub.setConnectionSource(cs);
        stub.transferCommand(new ObjectHolder(command));
        cs.close();
    }
}
