/*
 * Identifies one changed entry by content type number, id and an added value, mapped from JSON by
 * @Key and compared on all three fields.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class ChangeItem implements Serializable {

    @Key("ctype")
    int mCtype;

    @Key("id")
    String mId;

    @Key("added")
    long mAdded;

    public int getCtype() {
        return mCtype;
    }

    public String getId() {
        return mId;
    }

    public long getAdded() {
        return mAdded;
    }

    public void setCtype(int ctype) {
        mCtype = ctype;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setAdded(long added) {
        mAdded = added;
    }

    private static final int PRIME = 509;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChangeItem that = (ChangeItem) o;

        // mId is dereferenced, so this throws NullPointerException when this item's id is null; a
        // null id on the other side just gives false.
        return mAdded == that.mAdded && mCtype == that.mCtype && mId.equals(that.mId);

    }

    @Override
    public int hashCode() {
        // Example: ctype 2, id "a" (hash 97), added 0 gives (2*509 + 97)*509 = 567535.
        int result = Integer.valueOf(mCtype).hashCode();
        result = result * PRIME + mId.hashCode();
        // Folds the high and low 32 bits of the long into an int, the same result as
        // Long.hashCode.
        result = result * PRIME + (int) (mAdded ^ (mAdded >>> 32));
        return result;
    }
}
