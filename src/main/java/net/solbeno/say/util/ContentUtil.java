/*
 * Derives display, download, logging and intent data from one content Item. with() returns a new
 * wrapper from a static Factory, which rejects null. Download name, file, path and status all come
 * from the item's type definition plus the same generated file name. The unique id and log item
 * treat LISTS content apart, by uuid rather than numeric id.
 */
package net.solbeno.say.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.solbeno.log.LogItem;
import net.solbeno.say.R;
import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.content.json.SuggestionIntent;
import net.solbeno.thrift.ContentType;

import org.apache.commons.lang.StringUtils;

public class ContentUtil {

    private static final String CONTRAST_LIGHT = "l";
    private static final String CONTRAST_DARK = "d";

    private final static String DEFAULT_UNIQUE_ID = "0";

    /**
     * Created on first use by with() and reused after; protected so a subclass can put another
     * Factory in place.
     */
    protected static Factory sFactory;

    protected final Item mItem;

    protected ContentUtil(Item item) {
        mItem = item;
    }

    public static ContentUtil with(Item item) {
        if (sFactory == null) {
            sFactory = new Factory();
        }
        return sFactory.with(item);
    }

    public String getIconUrl(Context context) {
        int bg = context.getResources().getColor(R.color.item_icon_background);
        // The color is formatted as eight hex digits and the alpha pair dropped: 0xFF336699 gives
        // "ff336699", so "&bg=336699" is appended.
        String iconBackgroundColor = "&bg=" + String.format("%08x", bg).substring(2);
        String icon = mItem.getIcon();
        // Appends only when that exact parameter is missing, so repeated calls add it once; a null
        // icon is returned as null.
        if (icon != null && !icon.contains(iconBackgroundColor)) {
            icon = icon + iconBackgroundColor;
        }
        return icon;
    }

    public String getDownloadFileName() {
        // Any character but letters, digits, dot and hyphen in the title becomes an underscore, so
        // title "My Tune!" with id 42 gives "My_Tune_-<type name>-42<extension>".
        return String.format("%s-%s-%s%s", mItem.getTitle().replaceAll("[^a-zA-Z0-9.-]", "_"), mItem.getTypeDefinition().getName(), mItem.getId(), mItem.getTypeDefinition().getExtension());
    }

    public File getDownloadFile() {
        return new File(mItem.getTypeDefinition().getDownloadDir(), getDownloadFileName());
    }

    public String getDownloadPath() {
        return mItem.getTypeDefinition().getDownloadDir() + "/" + getDownloadFileName();
    }

    public ApiUrl getDownloadUrl(boolean isPreview) {
        // LinkedHashMap keeps the replacements in insertion order.
        Map<String, String> replacements = new LinkedHashMap<String, String>();
        replacements.put("itemid", Integer.toString(mItem.getId()));

        ApiUrl url = ApiUrl.fromContentStub(mItem.getTypeDefinition(), ContentStub.DOWNLOAD, replacements);
        // dl is "0" for a preview and "1" for a full download; the timestamp makes each call's URL
        // differ.
        url.put("dl", isPreview ? "0" : "1");
        url.put("timestamp", Long.toString(System.currentTimeMillis()));
        return url;
    }

    public boolean isDownloaded() {
        return getDownloadFile().exists();
    }

    public String getTagsString() {
        return StringUtils.join(mItem.getTags(), ", ");
    }

    public String getCategoryName() {
        // Prefers the item's own category name, then the type definition's name for its category
        // number, and "" when there is no type definition.
        return mItem.getCategoryName() != null ? mItem.getCategoryName() :
            mItem.getTypeDefinition() != null ? mItem.getTypeDefinition().getCategoryName(mItem.getCategory()) :
                "";
    }

    /**
     * Get the unique id of the current item:
     *  For LISTS item type return the uuid, else return the format item-ctype-id.
     */
    public String getUniqueId() {
        // For example ctype 5 with id 42 gives "item-5-42"; LISTS items return their uuid, which
        // may be null or empty.
        return mItem.getCtype() == ContentType.LISTS.getValue() ? mItem.getUuid() : ("item-" + mItem.getCtype() + "-" + mItem.getId());
    }

    /**
     * Get the unique id of the current item or a default value if this one is empty:
     *  @see #getUniqueId()
     */
    public String getUniqueId(String defaultValue) {
        String uniqueId = getUniqueId();
        // StringUtils.isEmpty treats both null and "" as empty.
        return !StringUtils.isEmpty(uniqueId) ? uniqueId : defaultValue;
    }

    public int getSetIconContrastColor() {
        // Only "l" in any case picks the dialog background color; "d", null or anything else gives
        // white.
        return CONTRAST_LIGHT.equalsIgnoreCase(mItem.getContrast()) ? R.color.icon_dialog_background : android.R.color.white;
    }

    public LogItem asLogItem() {
        LogItem logItem = new LogItem().setCtype((byte) mItem.getCtype()).setTitle(mItem.getTitle());
        if (mItem.getCtype() == ContentType.LISTS.getValue()) {
            // LISTS items log their uuid, or "0" when it is empty, and carry no category or
            // subtype.
            logItem.setId(getUniqueId(DEFAULT_UNIQUE_ID));
        } else {
            logItem.setId(Integer.toString(mItem.getId())).setCategory((byte) mItem.getCategory());
            // A subtype of zero or below is left unset in the log item.
            if (mItem.getSubtype() > 0) {
                logItem.setSubtype(mItem.getSubtype());
            }
        }
        return logItem;
    }

    public String getListPreviewThumb() {
        // User-generated content uses its thumbnail, other content its featured image.
        return mItem.getTypeDefinition().isUserGeneratedContent() ? mItem.getThumb() : mItem.getFeaturedImage();
    }

    private Intent getSuggestionIntent(SuggestionIntent intent) {
        Intent resultIntent = new Intent(intent.getAction());
        // Type, data and categories are set only when the suggestion provides them.
        if (!StringUtils.isEmpty(intent.getMimeType())) {
            resultIntent.setType(intent.getMimeType());
        }

        if (!StringUtils.isEmpty(intent.getScheme())) {
            Uri uri = Uri.parse(intent.getScheme());
            resultIntent.setData(uri);
        }

        if (intent.getCategories() != null) {
            for (String category : intent.getCategories()) {
                resultIntent.addCategory(category);
            }
        }
        return resultIntent;
    }

    public ArrayList<Intent> getSuggestionIntents() {
        // Stays null, not an empty list, when suggestions or intents are missing or empty, so
        // callers must check for null.
        ArrayList<Intent> intentList = null;
        if ((mItem.getSuggestions() != null) && mItem.getSuggestions().getIntents() != null) {
            if (!mItem.getSuggestions().getIntents().isEmpty()) {
                intentList = new ArrayList<Intent>();
                for (SuggestionIntent intent : mItem.getSuggestions().getIntents()) {
                    intentList.add(getSuggestionIntent(intent));
                }
            }
        }
        return intentList;
    }

    protected static class Factory {

        public ContentUtil with(Item item) {
            if (item == null) {
                // with(null) fails here rather than later on the first item access.
                throw new IllegalArgumentException("Missing item for utils.");
            }

            return new ContentUtil(item);
        }
    }
}
