/*
 * Holds one content type's definition, read from JSON through @Key fields, and turns it into API
 * field selectors, sections, sortings and layout answers. Categories and sortings arrive as raw
 * arrays; getCategories and getSorting convert them into Category and Sorting lists on first use
 * and keep the result. getFields picks a field set by id and browse layout and sizes the image
 * fields from the display metrics and the screenshot limit. DOWNLOAD_HISTORY is a shared instance
 * built without JSON that answers as a one-column lists type.
 */
package net.solbeno.say.api.config.json;

import android.os.Environment;
import android.util.DisplayMetrics;

import com.google.api.client.util.Key;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.solbeno.model.layout.BrowseLayout;
import net.solbeno.model.layout.PreviewLayout;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.config.util.Sorting;
import net.solbeno.say.api.util.SolbenoApiMediaHelper;
import net.solbeno.thrift.ContentType;

public class TypeDefinition implements Serializable {
    /**
     * Folder under external storage; each type's downloads go into a subfolder of it named after
     * the type.
     */
    protected static final String BASE_DOWNLOAD_DIR = "solbeno";
    /**
     * Set on the first getDownloadDir call and then shared by all instances, DOWNLOAD_HISTORY
     * included.
     */
    protected static File sBaseDownloadDir;

    /**
     * Built without JSON, so its id is 0 and its parsed fields stay null; only its overridden
     * methods give non-default answers.
     */
    public static final TypeDefinition DOWNLOAD_HISTORY = new DownloadHistory();

    /**
     * Compared against ContentType values by the isX checks and by getFields.
     */
    @Key("id")
    int id;

    @Key("name")
    String name;

    @Key("short_form")
    String shortForm;

    @Key("universal_prefix")
    String universalPrefix;

    /**
     * When true, getFields asks for tags, creation time and an author block instead of creator,
     * package name and version name.
     */
    @Key("ugc")
    boolean userGeneratedContent;

    /**
     * Maps stub names to API stub values; both getApiStub overloads throw for a name that is
     * missing here.
     */
    @Key("api_stubs")
    LinkedHashMap<String, String> apiStubs;

    @Key("extension")
    String extension;

    @Key("thumb_size")
    ImageSize thumbSize;

    @Key("graphics")
    ImageLimits graphics;

    @Key("validation")
    TypeValidationLimits validation;

    @Key("strings")
    Translations strings;

    /**
     * The initializer keeps this false when the key is absent from the JSON.
     */
    @Key("is_beta")
    boolean isBeta = false;

    @Key("config")
    Config config;

    /**
     * initCategories reads each entry as a String name at index 0 and a BigDecimal id at index 1.
     */
    @Key("categories")
    List<Object[]> rawCategories;

    List<Category> categories;

    /**
     * Maps each sorting key to a list of [label, replacement] string pairs, which initSorting
     * converts.
     */
    @Key("sorting")
    LinkedHashMap<String, List<Object[]>> rawSorting;

    /**
     * Filled on the first getSorting call; it holds only keys that produced at least one Sorting.
     */
    LinkedHashMap<String, LinkedList<Sorting>> sorting;

    @Key("sections")
    LinkedList<Section> sections;

    @Key("share_config")
    LinkedList<SharingType> sharingTypes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortForm() {
        return shortForm;
    }

    public String getExtension() {
        return extension;
    }

    public ImageSize getThumbSize() {
        return thumbSize;
    }

    public ImageLimits getGraphics() {
        return graphics;
    }

    public Translations getStrings() {
        return strings;
    }

    /**
     * Looks the stub up by its toString value and throws IllegalArgumentException instead of
     * returning null when this type does not define it.
     */
    public String getApiStub(ContentStub stub) {

        if (!apiStubs.containsKey(stub.toString())) {
            throw new IllegalArgumentException("Stub not supported: " + stub);
        }

        return apiStubs.get(stub.toString());
    }

    public String getApiStub(String stubName) {

        if (!apiStubs.containsKey(stubName)) {
            throw new IllegalArgumentException("Stub not supported: " + stubName);
        }
        return apiStubs.get(stubName);
    }

    /**
     * The list is built on the first call only, so later changes to rawCategories are not seen.
     */
    public List<Category> getCategories() {
        if (categories == null) {
            initCategories();
        }

        return categories;
    }

    /**
     * Linear scan by id; if no category matches, including when the list is empty, the placeholder
     * text is returned.
     */
    public String getCategoryName(int categoryId) {
        for (Category categoryObject : getCategories()) {
            if (categoryId == categoryObject.id) {
                return categoryObject.name;
            }
        }

        return "Unknown Category";
    }

    /**
     * True when the JSON had no categories or when every entry was skipped as malformed.
     */
    public boolean isMissingCategory() {
        return getCategories().size() < 1;
    }

    /**
     * Appends a plain s, for example wallpaper becomes wallpapers.
     */
    public String getAnalyticsName() {
        return this.name + "s";
    }

    public boolean isUserGeneratedContent() {
        return userGeneratedContent;
    }

    public String getUniversalPrefix() {
        return universalPrefix;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public BrowseLayout getBrowseType() {
        // Turns the numeric config value into a layout; getNumColumns and shouldRequestImage both
        // handle a null result.
        return BrowseLayout.findByValue(config.browseType);
    }

    public int getNumColumns() {

        BrowseLayout browseType = getBrowseType();
        // Two columns by default; only the four one-column layouts below lower it to one, and a
        // null layout keeps two.
        int numColumns = 2;

        if (browseType != null) {
            switch (browseType) {
                case ONE_COLUMN_IMAGE:
                case ONE_COLUMN_SOUND:
                case ONE_COLUMN_APP:
                case ONE_COLUMN_LIVE_IMAGE:
                    numColumns = 1;
                    break;
            }
        }
        return numColumns;
    }

    public PreviewLayout getItemPageType() {
        return PreviewLayout.findByValue(config.itemPageType);
    }

    public boolean isWallpaper() {
        return id == ContentType.WALLPAPER.getValue();
    }

    public boolean isRingtone() {
        return id == ContentType.RINGTONE.getValue();
    }

    public boolean isNotification() {
        return id == ContentType.NOTIFICATION_SOUND.getValue();
    }

    /**
     * Decided by the layout and not by the id, so any type browsed as ONE_COLUMN_APP counts as a
     * game.
     */
    public boolean isGame() {
        return getBrowseType() == BrowseLayout.ONE_COLUMN_APP;
    }

    public boolean isLists() {
        return id == ContentType.LISTS.getValue();
    }

    /**
     * True for the four app-like ids: app, live wallpaper, game and widget.
     */
    public boolean isApplication() {
        return id == ContentType.ANDROID_APP.getValue()
                || id == ContentType.ANDROID_LIVE_WALLPAPER.getValue()
                || id == ContentType.ANDROID_GAME.getValue() || id == ContentType.ANDROID_WIDGET.getValue();
    }

    public boolean isIconPack() {
        return id == ContentType.ICON_PACK.getValue();
    }

    public boolean isIcon() {
        return id == ContentType.ICON.getValue();
    }

    public static int getListsId() {
        return ContentType.LISTS.getValue();
    }

    /**
     * Images are requested only for the two-column image, one-column app and one-column live-image
     * layouts; sound layouts, other layouts and null get none.
     */
    private boolean shouldRequestImage(BrowseLayout browseType) {
        boolean shouldRequest = false;
        if (browseType != null) {
            switch (browseType) {
                case TWO_COLUMN_IMAGE:
                case ONE_COLUMN_APP:
                case ONE_COLUMN_LIVE_IMAGE:
                    shouldRequest = true;
                    break;
                default:
                    shouldRequest = false;
            }
        }
        return shouldRequest;
    }

    /**
     * Only the two-column image layout uses thumb plus preview; the other image layouts use
     * featured_image plus screenshots.
     */
    private boolean hasThumb(BrowseLayout browseType) {
        return (browseType == BrowseLayout.TWO_COLUMN_IMAGE);
    }

    /**
     * The app and live-image layouts also ask for a square icon.
     */
    private boolean hasIcon(BrowseLayout browseType) {
        return (browseType == BrowseLayout.ONE_COLUMN_APP || browseType == BrowseLayout.ONE_COLUMN_LIVE_IMAGE);
    }

    /**
     * Only wallpapers request the subtype field.
     */
    private boolean hasSubtype() {
        return id == ContentType.WALLPAPER.getValue();
    }

    /**
     * Icon packs and lists get their own fixed selectors; every other type starts from the common
     * fields and adds parts that depend on its layout. Example: a non-UGC, non-wallpaper
     * TWO_COLUMN_IMAGE type with a helper thumb width of 240 and a screen height of 1280 ends with
     * creator,package_name,version_name,thumb:240x0,preview:0x1280.
     */
    public String getFields(DisplayMetrics displayMetrics) {
        if (getId() == ContentType.ICON_PACK.getValue()) {
            return getIconPacksFields(displayMetrics);
        }

        SolbenoApiMediaHelper mediaHelper = new SolbenoApiMediaHelper();

        if (getId() == ContentType.LISTS.getValue()) {
            return getListsFields(displayMetrics, mediaHelper);
        }

        String commonFields = "id,ctype,title,description,category,downloads,stars,size"
                + ",share_url";
        StringBuilder fields = new StringBuilder(commonFields);

        BrowseLayout browseType = getBrowseType();
        if (userGeneratedContent) {
            fields.append(",tags");
            fields.append(",ctime");
            fields.append(",author(id,name,gender,age,country,profile_url,photo:medium,"
                    + "ctime)");
        } else {
            fields.append(",creator");
            fields.append(",package_name").append(",version_name");
        }

        if (shouldRequestImage(browseType)) {
            int thumbWidth = mediaHelper.getThumbWidth(displayMetrics, this);
            String fieldName = "featured_image";
            if (hasThumb(browseType)) {
                fieldName = "thumb";
            }
            // The size gives only a width, for example thumb:240x0 or featured_image:240x0.
            fields.append(",").append(fieldName).append(":").append(thumbWidth).append("x0");

            if (hasThumb(browseType)) {
                // The preview is sized to the full screen height with a width of 0.
                fields.append(",preview:0x").append(displayMetrics.heightPixels);
            } else {
                // Screenshots start at the full screen size and are capped by the screenshot limit
                // when one is set; for example, a 1080x1920 screen with a 720x1280 limit asks for
                // screenshots:720x1280.
                int screenshotWidthPixels = displayMetrics.widthPixels;
                int screenshotHeightPixels = displayMetrics.heightPixels;

                ImageLimit screenshotSizeLimit = getGraphics().screenshotSizeLimit;
                if (screenshotSizeLimit != null) {
                    screenshotWidthPixels = Math.min(screenshotWidthPixels,
                            screenshotSizeLimit.maxWidth);
                    screenshotHeightPixels = Math.min(screenshotHeightPixels,
                            screenshotSizeLimit.maxHeight);
                }

                fields.append(",screenshots:").append(screenshotWidthPixels).append("x").append(
                        screenshotHeightPixels);
            }
        }

        if (hasIcon(browseType)) {
            // The same pixel count is used for width and height, so the icon is square.
            int iconPixels = mediaHelper.getAppIconSize(displayMetrics);
            fields.append(",icon:").append(iconPixels).append("x").append(iconPixels);
        }

        if (hasSubtype()) {
            fields.append(",subtype");
        }

        // Sound layouts add a gradient and a width-only thumb even though shouldRequestImage is
        // false for them; getListIconSize sets that width.
        if (browseType == BrowseLayout.ONE_COLUMN_SOUND) {
            fields.append(",gradient");
            fields.append(",").append("thumb").append(":").append(
                    mediaHelper.getListIconSize(displayMetrics)).append("x0");
        }

        return fields.toString();
    }

    /**
     * Fixed selector for lists; only the thumb size changes, with the width from
     * getListItemColumnWidth and the height from getListItemImageHeight, for example
     * thumb:400x300.
     */
    public String getListsFields(DisplayMetrics displayMetrics,
            SolbenoApiMediaHelper mediaHelper) {
        int listImageWidthPixels = mediaHelper.getListItemColumnWidth(displayMetrics);
        int listImageHeightPixels = mediaHelper.getListItemImageHeight(displayMetrics);

        StringBuilder fields = new StringBuilder();
        fields.append("ctype,id,uuid,title").append(",author(id,name)").append(
                ",follower_count,tags,item_count").append(",ctime,mtime").append(",thumb:")
                .append(listImageWidthPixels).append("x").append(listImageHeightPixels);

        return fields.toString();
    }

    public String getIconPacksFields(DisplayMetrics displayMetrics) {
        // Fraction passed to the helper when it works out the thumb width.
        double thumbRatioInLayout = .8;
        int thumbWidth = new SolbenoApiMediaHelper().getIconPackThumbWidth(displayMetrics,
                thumbRatioInLayout);

        StringBuilder fields = new StringBuilder();
        // Produces ctype,id,title,tags,thumb:Wx0,creator,ctime,contrast,style,tracking_name, where
        // W is the width from the helper.
        fields.append("ctype,").append("id,").append("title,").append("tags,").append("thumb:")
                .append(thumbWidth).append("x0,").append("creator,").append("ctime,").append(
                        "contrast,").append("style,").append("tracking_name");

        return fields.toString();
    }

    /**
     * Unlike the other selectors it takes no display metrics, so its thumb field carries no size.
     */
    public String getIconFields() {
        StringBuilder fields = new StringBuilder();
        fields.append("ctype,").append("id,").append("tags,").append("category,").append(
                "suggestions,").append("contrast,").append("thumb,").append("category_name,")
                .append("tracking_name");
        return fields.toString();
    }

    /**
     * For example, a type named "ringtone" resolves to <external storage>/solbeno/ringtone.
     */
    public File getDownloadDir() {
        // Computed once and kept in a static field, so later calls reuse the first storage path
        // they found.
        if (sBaseDownloadDir == null) {
            sBaseDownloadDir = new File(Environment.getExternalStorageDirectory(), BASE_DOWNLOAD_DIR);
        }

        // Returns a new File on each call and does not create the folder.
        return new File(sBaseDownloadDir, getName());
    }

    /**
     * With no config this returns an empty filter instead of null, while getIconPath returns null
     * in the same case.
     */
    public String getDefaultFilter() {
        return config == null ? "" : config.defaultFilter;
    }

    public String getIconPath() {
        return config == null ? null : config.iconPath;
    }

    public boolean isDownloadHistory() {
        return false;
    }

    @Override
    public String toString() {
        // Includes the identity hash code, so two definitions with the same name print
        // differently.
        return "ContentType(" + name + "," + this.hashCode() + ")";
    }

    /**
     * Always replaces categories with a fresh list, which stays empty when rawCategories is null.
     */
    protected void initCategories() {
        categories = new LinkedList<Category>();

        if (rawCategories != null) {
            String name;
            for (Object[] categoryInfo : rawCategories) {
                // Skips entries that are too short or hold nulls; any elements past index 1 are
                // ignored.
                if (categoryInfo.length < 2 || categoryInfo[0] == null
                        || categoryInfo[1] == null)
                    continue;

                try {
                    name = (String) categoryInfo[0];
                    // intValue drops any fraction, so 12.7 becomes 12.
                    int id = ((BigDecimal)categoryInfo[1]).intValue();

                    categories.add(new Category(id, name));
                } catch (ClassCastException e) {
                    continue;
                }
            }
        }
    }

    /**
     * The defaults are used only when the JSON had no sections; an empty parsed list is returned
     * as is, and the fallback list is rebuilt on every call.
     */
    public LinkedList<Section> getSections() {
        if (sections == null) {
            return getFallbackSections();
        }
        return sections;
    }

    public TypeValidationLimits getValidation() {
        return validation;
    }

    /**
     * Lists types get my_lists, public and following; every other type gets the featured, recent
     * and popular ContentStub values. Stubs and labels are paired by index, so both arrays must
     * stay the same length.
     */
    protected LinkedList<Section> getFallbackSections() {
        LinkedList<Section> sections = new LinkedList<Section>();
        if (isLists()) {
            String[] stubs = {
                    "my_lists", "public", "following"
            };

            String[] labels = {
                    "My Lists", "Public Lists", "Following"
            };

            for (int i = 0; i < stubs.length; i++) {
                Section section = new Section();
                section.stub = stubs[i];
                section.label = labels[i];

                sections.add(section);
            }
        } else {
            String[] stubs = {
                    ContentStub.FEATURED.toString(), ContentStub.RECENT.toString(),
                    ContentStub.POPULAR.toString()
            };

            String[] labels = {
                    "Featured", "Recent", "Popular"
            };

            for (int i = 0; i < stubs.length; i++) {
                Section section = new Section();
                section.stub = stubs[i];
                section.label = labels[i];

                sections.add(section);
            }
        }

        return sections;
    }

    /**
     * Because both maps are LinkedHashMaps, the keys keep the order they had in the JSON.
     */
    protected void initSorting() {
        sorting = new LinkedHashMap<String, LinkedList<Sorting>>();

        if (rawSorting != null) {
            Set<String> keysFromRawSorting = rawSorting.keySet();
            for (String key : keysFromRawSorting) {
                List<Object[]> currentRawSorting = rawSorting.get(key);

                if (currentRawSorting != null) {
                    LinkedList<Sorting> parsedSorting = parseSingleSorting(currentRawSorting);

                    // A key whose entries all fail parsing is left out, so getSorting returns null
                    // for it, just as for an unknown key.
                    if (parsedSorting.size() != 0) {
                        sorting.put(key, parsedSorting);
                    }
                }
            }
        }
    }

    /**
     * Keeps, in order, the entries whose first two elements are Strings, and skips all others.
     */
    protected LinkedList<Sorting> parseSingleSorting(List<Object[]> rawSorting) {
        LinkedList<Sorting> parsedSorting = new LinkedList<Sorting>();
        String sortingLabel, sortingReplacement;
        for (Object[] sortingData : rawSorting) {

            if (sortingData.length < 2 || sortingData[0] == null || sortingData[1] == null)
                continue;

            try {
                sortingLabel = (String) sortingData[0];
                sortingReplacement = (String) sortingData[1];
            } catch (ClassCastException e) {
                continue;
            }

            parsedSorting.add(new Sorting(sortingLabel, sortingReplacement));
        }
        return parsedSorting;
    }

    /**
     * Builds the map on the first call; returns null for a key that has no usable sortings.
     */
    public LinkedList<Sorting> getSorting(String key) {
        if (sorting == null) {
            initSorting();
        }

        return sorting.get(key);
    }

    public LinkedList<SharingType> getSharingTypes() {
        return sharingTypes;
    }

    /**
     * Returns the first sharing type whose icon equals the argument, or null if none matches.
     */
    public SharingType findSharingTypeByIcon(String icon) {
        for (SharingType type : sharingTypes) {
            if (type.icon.equals(icon)) {
                return type;
            }
        }
        return null;
    }

    public SharingType getDirectMessageSharingType() {
        return findSharingTypeByIcon("ic_direct_message");
    }

    public SharingType getLinkSharingType() {
        return findSharingTypeByIcon("ic_share_text_link");
    }

    /**
     * Answers as a download-history lists type with one column. Since it has no JSON data,
     * getSections returns the three list sections and the other getters return defaults or null.
     */
    private static class DownloadHistory extends TypeDefinition {

        public DownloadHistory() {
        }

        @Override
        public boolean isDownloadHistory() {
            return true;
        }

        @Override
        public boolean isLists() {
            return true;
        }

        @Override
        public int getNumColumns() {
            return 1;
        }
    }
}
