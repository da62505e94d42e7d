/*
 * Checked exception carrying only a text reason, which becomes the Exception message.
 */
package com.hs.gw.statistics.exception;

public class StatisticsSaveException extends Exception
{
    public StatisticsSaveException(String reason)
    {
        super(reason);
    }
}
