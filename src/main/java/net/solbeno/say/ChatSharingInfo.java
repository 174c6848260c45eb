/*
 * Lists what a sharing dialog needs from its host: the shared item, the activity with its config
 * and API info, resolvable share targets, the last-used target with its name and icon, and opening
 * the share bottom sheet for a URI.
 */
package net.solbeno.say;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public interface ChatSharingInfo {

    public MainActivity getBaseActivity();

    /**
     * @return the config
     */
    public ConfigApiResponse getConfig();

    public SolbenoApiInfo getSolbenoApiInfo();


    /**
     * Gets resolve infos.
     *
     * @return the resolve infos
     */
    public List<ResolveInfo> getResolveInfos();

    public Item getItem();

    ResolveInfo getLastResolveInfo();

    public String getLastUsedName();

    public void launchShareBottomSheet(Uri itemUri);

    public Drawable getLastUsedIcon();
}
