/*
 * Maps a success flag and a single error string from account-action JSON replies.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.util.HashMap;
import java.util.Map;

public class AccountActionApiResponse extends BaseJsonApiResponse implements CredentialApiResponse {

    @Key("success")
    protected boolean success;

    @Key("error")
    protected String error;

    private HashMap<String, String> mErrorMap = new HashMap<>(1);

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Map<String, String> getError() {
        // Puts the current error under ERROR on each call and returns the same map instance every
        // time, so callers share it.
        mErrorMap.put(ERROR, error);
        return mErrorMap;
    }
}
