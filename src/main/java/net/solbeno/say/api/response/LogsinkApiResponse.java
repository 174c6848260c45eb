/*
 * Holds the single status string parsed from the reply's status key.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

public class LogsinkApiResponse extends BaseJsonApiResponse
{
    @Key("status")
    String status;

    public String getStatus()
    {
        return status;
    }
}
