/*
 * A builder whose three append methods do nothing, so build() leaves the result list and duplicate
 * map unchanged for supported kinds, while an unrecognised kind still throws from the base class.
 */
package com.hs.gw.send.recipient;

import com.hs.gw.common.HS_ID;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;
import java.util.Map;

public class NullRecipientListBuilder extends RecipientListBuilder
{
    public NullRecipientListBuilder(TManagerIF tm, Recipient recipient, HS_ID hsSendDeptID, List resolvedRecipientList, Map tempRecipientMap)
    {
        super(tm, recipient, hsSendDeptID, resolvedRecipientList, tempRecipientMap);
    }

    public void appendBasicRecipient()
    {
    }

    public void appendGroupRecipient()
    {
    }

    public void appendSymbolRecipient()
    {
    }
}
