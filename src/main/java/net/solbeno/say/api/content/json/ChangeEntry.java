/*
 * Models one change record mapped from JSON through the @Key names held in the constants, and
 * extends GenericJson. Each field is null until parsed or set, and each isXSet check tests for
 * null. getKey, equals and hashCode walk the fields in a fixed priority order. getKey names the
 * first set field and equals compares only that field, while hashCode mixes in every set field.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class ChangeEntry extends GenericJson implements Serializable {

    public static final String ADDED_KEY = "added";

    public static final String DELETED_KEY = "deleted";

    public static final String CREATION_KEY = "creation_time";

    public static final String MODIFICATION_KEY = "modification_time";

    public static final String TITLE_KEY = "title";

    public static final String TAGS_KEY = "tags";

    public static final String PUBLIC_KEY = "public";

    @Key(ADDED_KEY)
    protected ChangeItem mAdded;

    @Key(DELETED_KEY)
    protected ChangeItem mDeleted;
    @Key(CREATION_KEY)
    protected Long mCreationTime;

    @Key(MODIFICATION_KEY)
    protected Long mModificationTime;

    @Key(TITLE_KEY)
    protected String mTitle;

    @Key(TAGS_KEY)
    protected List<String> mTags;

    @Key(PUBLIC_KEY)
    protected Boolean mPublic;

    /**
     * Returns the name of the first non-null field in the order checked, or null when none is set;
     * e.g. an entry with both title and tags set gives "title".
     */
    public String getKey() {
        if (isAddedSet()) {
            return ADDED_KEY;
        } else if (isDeletedSet()) {
            return DELETED_KEY;
        } else if (isCreationTimeSet()) {
            return CREATION_KEY;
        } else if (isModificationTimeSet()) {
            return MODIFICATION_KEY;
        } else if (isTitleSet()) {
            return TITLE_KEY;
        } else if (isTagsSet()) {
            return TAGS_KEY;
        } else if (isPublicSet()) {
            return PUBLIC_KEY;
        }
        return null;
    }

    public boolean isAddedSet() {
        return mAdded != null;
    }

    public ChangeItem getAdded() {
        return mAdded;
    }

    public void setAdded(ChangeItem added) {
        mAdded = added;
    }

    public boolean isDeletedSet() {
        return mDeleted != null;
    }

    public ChangeItem getDeleted() {
        return mDeleted;
    }

    public void setDeleted(ChangeItem deleted) {
        mDeleted = deleted;
    }

    public boolean isCreationTimeSet() {
        return mCreationTime != null;
    }

    /**
     * Unboxes the Long, so it throws NullPointerException unless isCreationTimeSet() is true;
     * getModificationTime and getPublic unbox the same way.
     */
    public long getCreationTime() {
        return mCreationTime;
    }

    public void setCreationTime(long creationTime) {
        mCreationTime = creationTime;
    }

    public boolean isModificationTimeSet() {
        return mModificationTime != null;
    }

    public long getModificationTime() {
        return mModificationTime;
    }

    public void setModificationTime(long modificationTime) {
        mModificationTime = modificationTime;
    }

    public boolean isTitleSet() {
        return mTitle != null;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isTagsSet() {
        return mTags != null;
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public boolean isPublicSet() {
        return mPublic != null;
    }

    public boolean getPublic() {
        return mPublic;
    }

    public void setPublic(boolean isPublic) {
        mPublic = isPublic;
    }

    private static final int PRIME = 521;

    // Only the first set field (in getKey() order, with public before tags) is compared
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // GenericJson's own equality must hold before any field is examined.
        if (!super.equals(o)) return false;

        ChangeEntry that = (ChangeEntry) o;

        // Pattern for each block: if this side has the field, that comparison is the whole answer;
        // if only the other side has it, they differ; if neither has it, checking moves on.
        // ChangeItem.equals returns false for a null argument.
        if (isAddedSet()) {
            return mAdded.equals(that.mAdded);
        } else if (that.isAddedSet()) return false;

        if (isDeletedSet()) {
            return mDeleted.equals(that.mDeleted);
        } else if (that.isDeletedSet()) return false;

        if (isCreationTimeSet()) {
            return mCreationTime.equals(that.mCreationTime);
        } else if (that.isCreationTimeSet()) return false;

        if (isModificationTimeSet()) {
            return mModificationTime.equals(that.mModificationTime);
        } else if (that.isModificationTimeSet()) return false;

        if (isTitleSet()) {
            return mTitle.equals(that.mTitle);
        } else if (that.isTitleSet()) return false;

        if (isPublicSet()) {
            return that.isPublicSet() && mPublic.booleanValue() == that.getPublic();
        } else if (that.isPublicSet()) return false;

        if (isTagsSet()) {
            // Tags match as sets: containsAll in both directions ignores order and repeat counts,
            // so [a, a, b] equals [b, a].
            return that.isTagsSet() && mTags.containsAll(that.getTags()) &&
                    that.getTags().containsAll(mTags);
        }
        // Reached when this side has no field set; the other side must then lack tags too, all
        // earlier fields having already been ruled out.
        return !that.isTagsSet();
    }

    @Override
    public int hashCode() {
        // Starts at 521 and folds in each set field in turn; e.g. only title set gives 521*521 +
        // title.hashCode(), nothing set gives 521. Int overflow wraps silently.
        int result = PRIME;
        if (isAddedSet()) {
            // PRIME * PRIME equals result * PRIME here, since result still holds PRIME.
            result = PRIME * PRIME + mAdded.hashCode();
        }
        if (isDeletedSet()) {
            result = result * PRIME + mDeleted.hashCode();
        }
        if (isCreationTimeSet()) {
            result = result * PRIME + mCreationTime.hashCode();
        }
        if (isModificationTimeSet()) {
            result = result * PRIME + mModificationTime.hashCode();
        }
        if (isTitleSet()) {
            result = result * PRIME + mTitle.hashCode();
        }
        if (isTagsSet()) {
            result = result * PRIME + mTags.hashCode();
        }
        if (isPublicSet()) {
            result = result * PRIME + mPublic.hashCode();
        }
        return result;
    }
}
