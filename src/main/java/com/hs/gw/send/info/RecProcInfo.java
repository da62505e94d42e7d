/*
 * Pairs a recipient with the send information used to process it; both constructors create a fresh
 * SendInfo, and the second keeps the caller's Recipient reference.
 */
package com.hs.gw.send.info;

import java.io.Serializable;

public class RecProcInfo implements Serializable {
    static final long serialVersionUID = 6005002000L;

    public RecProcInfo() {
        recipient = new Recipient();
        sendInfo = new SendInfo();
    }

    public RecProcInfo( Recipient r ) {
        recipient = r;
        sendInfo = new SendInfo();
    }

    public Recipient recipient;
    public SendInfo sendInfo;
}
