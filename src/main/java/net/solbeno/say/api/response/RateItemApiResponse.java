/*
 * Carries the stars and votes integers parsed from the reply; both stay 0 when absent.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

public class RateItemApiResponse extends BaseJsonApiResponse
{
    @Key("stars")
    int stars;

    @Key("votes")
    int votes;

    public int getStars()
    {
        return stars;
    }

    public int getVotes()
    {
        return votes;
    }
}
