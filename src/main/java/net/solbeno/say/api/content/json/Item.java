/*
 * Models one content item or list parsed from JSON through its @Key names, with getters and
 * chaining setters. Identity is the pair of id and content type: equals and hashCode use only
 * those, so items with the same id and ctype match whatever else they hold. Items are built
 * locally through the no-arg constructor, the copy constructor or createList. PLACEHOLDER is a
 * shared instance whose setters do nothing and whose isPlaceholder() returns true.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.thrift.ContentType;

public class Item implements Serializable {
    /**
     * Built during class initialization through Item(), so it carries NO_ID in id and ctype and
     * empty tag, screenshot and change lists; its class is Placeholder, so it never equals a plain
     * Item.
     */
    public static final Item PLACEHOLDER = new Item.Placeholder();

    /**
     * Values for the list type kept in mListType under the JSON key type.
     */
    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_FAVORITES = 1;

    public static final int TYPE_FOLLOWING = 2;

    /**
     * Marker -1 for an unset id; the no-arg constructor also puts it in ctype.
     */
    public static final int NO_ID = -1;

    @Key("id")
    protected int mId;

    @Key("package_name")
    protected String mPackageName;

    @Key("title")
    protected String mTitle;

    @Key("tags")
    protected List<String> mTags;

    @Key("description")
    protected String mDescription;

    @Key("uuid")
    protected String mUuid;

    @Key("category")
    protected int mCategory;

    @Key("ctime")
    protected long mCtime;

    @Key("mtime")
    protected long mMtime;

    @Key("thumb")
    protected String mThumb;

    @Key("preview")
    protected String mPreview;

    @Key("featured_image")
    protected String mFeaturedImage;

    @Key("featuredBadgeTitle")
    protected String mFeaturedBadgeTitle;

    @Key("featuredBadgeDescription")
    protected String mFeaturedBadgeDescription;

    @Key("featuredBadgeIcon")
    protected String mFeaturedBadgeIcon;

    @Key("screenshots")
    protected List<String> mScreenshots;

    @Key("icon")
    protected String mIcon;

    @Key("downloads")
    protected int mDownloads;

    @Key("stars")
    protected int mStars;

    @Key("size")
    protected int mSize;

    @Key("author")
    protected User mAuthor;

    @Key("creator")
    protected String mCreator;

    @Key("ctype")
    protected int mCtype;

    @Key("share_url")
    protected String mShareUrl;

    @Key("version_name")
    protected String mVersionName;

    @Key("subtype")
    protected short mSubtype;

    @Key("fingerprint")
    protected String mFingerprint;

    @Key("contrast")
    protected String mContrast;

    @Key("gradient")
    protected Gradient mGradient;

    @Key("suggestions")
    protected Suggestions mSuggestions;

    @Key("item_count")
    protected int mItemCount;

    @Key("category_name")
    protected String mCategoryName;

    @Key("tracking_name")
    protected String mTrackingName;

    /**
     * Boxed, so it stays null when the JSON lacks itemLayout, unlike the int fields, which read 0.
     */
    @Key("itemLayout")
    protected Integer mItemLayout;

    @Key("itemLayoutParams")
    protected ItemLayoutParams mItemLayoutParams;

    @Key("version")
    protected int mVersion;

    /**
     * The deleted, public and editable flags read false when their keys are absent.
     */
    @Key("deleted")
    protected boolean mDeleted;

    @Key("public")
    protected boolean mPublic;

    @Key("editable")
    protected boolean mEditable;

    @Key("type")
    protected int mListType;

    @Key("storyBadgeTitle")
    protected String mStoryBadgeTitle;

    @Key("storyBadgeIcon")
    protected String mStoryBadgeIcon;

    @Key("follower_count")
    protected int mFollowerCount;

    /**
     * Starts null rather than empty, unlike tags, screenshots and changes; the copy constructor
     * keeps that distinction.
     */
    @Key("items")
    protected List<ChangeItem> mItems;

    @Key("changes")
    protected List<ChangeEntry> mChanges;

    protected TypeDefinition mTypeDefinition;

    /**
     * Two fresh Items compare equal, since both have id and ctype NO_ID; tags, screenshots and
     * changes start as empty lists rather than null.
     */
    public Item() {
        mId = NO_ID;
        mCtype = NO_ID;
        mChanges = new LinkedList<ChangeEntry>();
        mItems = null;
        mTags = new LinkedList<String>();
        mScreenshots = new LinkedList<String>();
    }

    /**
     * Copies field by field: tags, screenshots, changes and items get new lists holding the same
     * elements, while author, gradient, suggestions and the type definition are shared references.
     * Item layout, layout params and the story and featured badge fields are not copied and stay
     * null.
     */
    public Item(Item item) {
        mId = item.getId();
        mCtype = item.getCtype();
        mPackageName = item.getPackageName();
        mTitle = item.getTitle();
        mTags = new LinkedList<String>();
        // addAll throws NullPointerException if the source's tags are null, e.g. after
        // setTags(null); screenshots and changes behave the same, and items is the list that is
        // null-checked.
        mTags.addAll(item.getTags());
        mDescription = item.getDescription();
        mCategory = item.getCategory();
        mCtime = item.getCtime();
        mThumb = item.getThumb();
        mPreview = item.getPreview();
        mFeaturedImage = item.getFeaturedImage();
        mScreenshots = new LinkedList<String>();
        mScreenshots.addAll(item.getScreenshots());
        mIcon = item.getIcon();
        mDownloads = item.getDownloads();
        mStars = item.getStars();
        mSize = item.getSize();
        mAuthor = item.getAuthor();
        mCreator = item.getCreator();
        mShareUrl = item.getShareUrl();
        mVersionName = item.getVersionName();
        mSubtype = item.getSubtype();
        mFingerprint = item.getFingerprint();
        mGradient = item.getGradient();
        mContrast = item.getContrast();
        mSuggestions = item.getSuggestions();
        mItemCount = item.getItemCount();
        mCategoryName = item.getCategoryName();
        mTrackingName = item.getTrackingName();
        mVersion = item.getVersion();
        mDeleted = item.getDeleted();
        mPublic = item.getPublic();
        mUuid = item.getUuid();
        mChanges = new LinkedList<ChangeEntry>();
        mChanges.addAll(item.getChanges());
        if (item.getItems() != null) {
            mItems = new LinkedList<ChangeItem>();
            mItems.addAll(item.getItems());
        }
        mMtime = item.getMtime();
        mEditable = item.getEditable();
        mListType = item.getListType();
        mFollowerCount = item.getFollowerCount();
        mTypeDefinition = item.getTypeDefinition();
    }

    /**
     * Returns a new list item with ctype ContentType.LISTS, the given list type and version 1, its
     * id still NO_ID; e.g. createList("Faves", TYPE_FAVORITES) gives list type 1, not deleted,
     * editable or public.
     */
    public static Item createList(String title, int type) {
        Item item = new Item();

        item.mCtype = ContentType.LISTS.getValue();
        item.mListType = type;
        item.mTitle = title;
        item.mVersion = 1;
        item.mDeleted = false;
        item.mEditable = false;
        item.mPublic = false;
        return item;
    }

    public int getId() {
        return mId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this item.
     */
    public List<String> getTags() {
        return mTags;
    }

    public Suggestions getSuggestions() {
        return mSuggestions;
    }

    public String getIcon() {
        return mIcon;
    }


    public String getDescription() {
        return mDescription;
    }

    public int getCategory() {
        return mCategory;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getThumb() {
        return mThumb;
    }

    public String getPreview() {
        return mPreview;
    }

    public String getFeaturedImage() {
        return mFeaturedImage;
    }

    public List<String> getScreenshots() {
        return mScreenshots;
    }

    public int getDownloads() {
        return mDownloads;
    }

    public int getStars() {
        return mStars;
    }

    public int getSize() {
        return mSize;
    }

    public User getAuthor() {
        return mAuthor;
    }

    public String getCreator() {
        return mCreator;
    }

    public long getCtime() {
        return mCtime;
    }

    public int getCtype() {
        return mCtype;
    }

    public TypeDefinition getTypeDefinition() {
        return mTypeDefinition;
    }

    public short getSubtype() {
        return mSubtype;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getFingerprint() {
        return mFingerprint;
    }

    public String getTrackingName() {
        return mTrackingName;
    }

    public Gradient getGradient() {
        return mGradient;
    }

    public String getContrast() {
        return mContrast;
    }

    public Integer getItemLayout() {
        return mItemLayout;
    }

    public ItemLayoutParams getItemLayoutParams() {
        return mItemLayoutParams;
    }

    public String getUuid() {
        return mUuid;
    }

    public int getVersion() {
        return mVersion;
    }

    public long getMtime() {
        return mMtime;
    }

    public boolean getDeleted() {
        return mDeleted;
    }

    public boolean getPublic() {
        return mPublic;
    }

    public boolean getEditable() {
        return mEditable;
    }

    public int getListType() {
        return mListType;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public List<ChangeItem> getItems() {
        return mItems;
    }

    public List<ChangeEntry> getChanges() {
        return mChanges;
    }

    public String getStoryBadgeIcon() {
        return mStoryBadgeIcon;
    }

    public String getStoryBadgeTitle() {
        return mStoryBadgeTitle;
    }

    public String getFeaturedBadgeIcon() { return mFeaturedBadgeIcon; }

    public String getFeaturedBadgeTitle() { return mFeaturedBadgeTitle; }

    public String getFeaturedBadgeDescription() { return mFeaturedBadgeDescription; }

    /**
     * Setters return this so calls chain, e.g. new Item().setId(5).setCtype(3); on PLACEHOLDER the
     * same chain keeps returning the unchanged placeholder.
     */
    public Item setId(final int id) {
        mId = id;
        return this;
    }

    public Item setCtype(final int ctype) {
        mCtype = ctype;
        return this;
    }

    public Item setTitle(final String title) {
        mTitle = title;
        return this;
    }

    public Item setCtime(final long creationTime) {
        mCtime = creationTime;
        return this;
    }

    public Item setMtime(final long modificationTime) {
        mMtime = modificationTime;
        return this;
    }

    public Item setEditable(final boolean editable) {
        mEditable = editable;
        return this;
    }

    public Item setPublic(final boolean published) {
        mPublic = published;
        return this;
    }

    public Item setDeleted(final boolean deleted) {
        mDeleted = deleted;
        return this;
    }

    public Item setVersion(final int version) {
        mVersion = version;
        return this;
    }

    /**
     * Stores the given list itself rather than a copy; setChanges does the same.
     */
    public Item setTags(final List<String> tags) {
        mTags = tags;
        return this;
    }

    public Item setAuthor(final User author) {
        mAuthor = author;
        return this;
    }

    public Item setListType(final int type) {
        mListType = type;
        return this;
    }

    public Item setChanges(final List<ChangeEntry> changes) {
        mChanges = changes;
        return this;
    }

    public Item setItemCount(final int itemCount) {
        mItemCount = itemCount;
        return this;
    }

    public Item setTypeDefinition(final TypeDefinition typeDefinition) {
        mTypeDefinition = typeDefinition;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison keeps a Placeholder and an Item apart even when their id and
        // ctype match.
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        // Only ctype and id decide equality; title, version and the rest are ignored, so an edited
        // copy still equals its source.
        if (mCtype != item.mCtype) return false;
        if (mId != item.mId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; e.g. id 5, ctype 3 gives 31*5 + 3 = 158, and a fresh
        // Item gives 31*(-1) - 1 = -32.
        int result = mId;
        result = 31 * result + mCtype;
        return result;
    }

    /**
     * Placeholder overrides this to return true, so callers can recognise the shared placeholder
     * without comparing references.
     */
    public boolean isPlaceholder() {
        return false;
    }

    @Override
    public String toString() {
        // An item without a title prints as, e.g., Item{5,3,null}.
        return String.format("Item{%d,%d,%s}", mId, mCtype, mTitle);
    }

    /**
     * Overrides every setter of Item to ignore its argument and return this; getters are
     * inherited, so it reports id and ctype NO_ID.
     */
    private static class Placeholder extends Item {
        @Override
        public boolean isPlaceholder() {
            return true;
        }

        @Override
        public Item setId(final int id) {
            return this;
        }

        @Override
        public Item setCtype(final int ctype) {
            return this;
        }

        @Override
        public Item setTitle(final String title) {
            return this;
        }

        @Override
        public Item setCtime(final long creationTime) {
            return this;
        }

        @Override
        public Item setMtime(final long modificationTime) {
            return this;
        }

        @Override
        public Item setEditable(final boolean editable) {
            return this;
        }

        @Override
        public Item setPublic(final boolean published) {
            return this;
        }

        @Override
        public Item setDeleted(final boolean deleted) {
            return this;
        }

        @Override
        public Item setVersion(final int version) {
            return this;
        }

        @Override
        public Item setTags(final List<String> tags) {
            return this;
        }

        @Override
        public Item setAuthor(final User author) {
            return this;
        }

        @Override
        public Item setListType(final int type) {
            return this;
        }

        @Override
        public Item setChanges(final List<ChangeEntry> changes) {
            return this;
        }

        @Override
        public Item setItemCount(final int itemCount) {
            return this;
        }

        @Override
        public Item setTypeDefinition(final TypeDefinition contentType) {
            return this;
        }
    }
}
