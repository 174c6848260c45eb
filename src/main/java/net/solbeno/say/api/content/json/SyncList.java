/*
 * Maps one sync list to and from JSON through google-http-client: each @Key field binds a
 * protected member to a JSON name, chained setters fill an instance for sending, and getters read
 * a parsed one. As a GenericJson it also keeps JSON keys that no field maps.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class SyncList extends GenericJson implements Serializable {

    @Key("id")
    protected int mId;

    @Key("uuid")
    protected String mUuid;

    @Key("version")
    protected int mVersion;

    @Key("type")
    protected int mType;

    @Key("changes")
    protected List<ChangeEntry> mChanges;

    /**
     * Boxed so it can be null: setDeleted stores null in place of false, and isDeleted reads null
     * as not deleted.
     */
    @Key("deleted")
    protected Boolean mDeleted;

    @Key("checksum_v1")
    protected long mChecksumV1;


    public SyncList setId(int id) {
        mId = id;
        return this;
    }


    public SyncList setUuid(String uuid) {
        mUuid = uuid;
        return this;
    }


    public SyncList setVersion(int version) {
        mVersion = version;
        return this;
    }


    public SyncList setType(int type) {
        mType = type;
        return this;
    }


    public SyncList setChanges(List<ChangeEntry> changes) {
        mChanges = changes;
        return this;
    }


    /**
     * Only true is stored; false clears the field to null, which google-http-client leaves out
     * when it serializes, so the JSON carries deleted only for a deleted list.
     */
    public SyncList setDeleted(boolean deleted) {
        if (deleted) {
            mDeleted = true;
        }
        else {
            mDeleted = null;
        }
        return this;
    }


    public SyncList setChecksumV1(long checksumV1) {
        mChecksumV1 = checksumV1;
        return this;
    }


    public int getId() {
        return mId;
    }


    public int getVersion() {
        return mVersion;
    }


    public int getType() {
        return mType;
    }


    public List<ChangeEntry> getChanges() {
        return mChanges;
    }


    public boolean isDeleted() {
        return Boolean.TRUE.equals(mDeleted);
    }

}
