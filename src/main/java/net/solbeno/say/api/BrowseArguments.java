/*
 * Holds the filters for browsing one content type (section, category, sorting, query or user list,
 * plus per-id counts) and moves them in and out of an Android Bundle. The public constructors each
 * set one combination and route through the private one, and the Bundle constructor reads back
 * what makeBundle wrote. SearchArguments handles the query and list id. validate checks a
 * combination before use, and makeSearchParams turns it into a SearchParams.
 */
package net.solbeno.say.api;

import android.os.Bundle;

import java.util.HashMap;

import net.solbeno.log.SearchParams;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.config.util.Sorting;

import roboguice.util.Ln;

public class BrowseArguments extends SearchArguments {

    public static final String CONTENT_TYPE = "content_type";
    public static final String SECTION = "section";
    public static final String CATEGORY = "category";
    public static final String COUNTS = "counts";
    public static final String SORTING = "sorting";
    public static final String LIST = "list";

    private final TypeDefinition mContentType;
    private final Section mSection;
    private final Category mCategory;
    private Sorting mSorting;
    /**
     * No public constructor sets this map, since all of them pass null; it arrives only through
     * setCounts or a Bundle.
     */
    private HashMap<Integer, Integer> mCounts;

    public BrowseArguments(TypeDefinition contentType, Section section) {
        this(contentType, section, null, null, null, null, 0);
    }

    public BrowseArguments(TypeDefinition contentType, Section section, Category category) {
        this(contentType, section, category, null, null, null, 0);
    }

    public BrowseArguments(TypeDefinition contentType, Section section, Category category,
                           Sorting sorting) {
        this(contentType, section, category, sorting, null, null, 0);
    }

    /**
     * Search constructor: no section, category or sorting is set, and the list id is 0.
     */
    public BrowseArguments(TypeDefinition contentType, String query) {
        this(contentType, null, null, null, query, null, 0);
    }

    /**
     * List constructor: only the content type and list id are set, so validate accepts it only
     * when the id is non-zero.
     */
    public BrowseArguments(TypeDefinition contentType, int userList) {
        this(contentType, null, null, null, null, null, userList);
    }

    /**
     * Every public constructor ends here; super stores the query and list id, and a listType of 0
     * means no user list.
     */
    private BrowseArguments(TypeDefinition contentType, Section section, Category category,
                            Sorting sorting, String query, HashMap<Integer, Integer> counts,
                            int listType) {
        super(query, listType);
        mContentType = contentType;
        mSection = section;
        mCategory = category;
        mCounts = counts;
        mSorting = sorting;
    }

    /**
     * Reads the keys that makeBundle wrote; a key skipped because its field was null comes back as
     * null, since getSerializable returns null for an absent key.
     */
    public BrowseArguments(Bundle args) {
        super(args);
        mContentType = (TypeDefinition) args.getSerializable(CONTENT_TYPE);
        mSection = (Section) args.getSerializable(SECTION);
        mCategory = (Category) args.getSerializable(CATEGORY);
        mCounts = (HashMap<Integer, Integer>) args.getSerializable(COUNTS);
        mSorting = (Sorting) args.getSerializable(SORTING);
    }

    @Override
    public Bundle makeBundle() {
        // Starts from the query and list markers written by SearchArguments, then adds the content
        // type unconditionally and each other field only when it is non-null.
        Bundle bundle = super.makeBundle();
        bundle.putSerializable(CONTENT_TYPE, mContentType);
        if (mSection != null) {
            bundle.putSerializable(SECTION, mSection);
        }
        if (mCategory != null) {
            bundle.putSerializable(CATEGORY, mCategory);
        }
        if (mSorting != null) {
            bundle.putSerializable(SORTING, mSorting);
        }
        if (mCounts != null) {
            bundle.putSerializable(COUNTS, mCounts);
        }
        return bundle;
    }

    public Sorting getSorting() {
        return mSorting;
    }

    /**
     * Sorting and counts are the only mutable fields, so an instance can be re-sorted or given
     * counts after construction.
     */
    public void setSorting(Sorting sorting) {
        this.mSorting = sorting;
    }

    public TypeDefinition getContentType() {
        return mContentType;
    }

    public Category getCategory() {
        return mCategory;
    }

    public Section getSection() {
        return mSection;
    }

    public HashMap<Integer, Integer> getCounts() {
        return mCounts;
    }

    public void setCounts(HashMap<Integer, Integer> counts) {
        this.mCounts = counts;
    }

    /**
     * True whenever a category is set, whether or not a sorting is set.
     */
    public boolean isCategorySelected() {
        return mCategory != null;
    }

    /**
     * Copies each non-null filter into a new SearchParams; only the content type is always
     * written, so mContentType must be non-null here, as validate requires.
     */
    public SearchParams makeSearchParams() {

        SearchParams searchParams = new SearchParams();

        if (getQueryString() != null) {
            searchParams.setQuery(getQueryString());
        }

        if (mCategory != null) {
            // The id is narrowed to byte, which keeps only its low 8 bits; an id of 12 passes
            // through as 12.
            searchParams.setCategory((byte) mCategory.id);
        }

        if (mSection != null) {
            searchParams.setSection(mSection.stub);
        }

        if (mSorting != null) {
            searchParams.setSorting(mSorting.replacement);
        }

        searchParams.setCtype((byte) mContentType.getId());

        return searchParams;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        if (mContentType == null) {
            throw new IllegalStateException("Set the content type before attaching the fragment");
        }

        if (getQueryString() != null) {
            if ("".equals(getQueryString()))
                throw new IllegalStateException("The query phrase cannot be an empty string");
        } else {

            if (mCategory == null && mSection == null && getListId() == 0) {
                throw new IllegalStateException("Either set a category filter " +
                        "or the sort order before attaching the fragment");
            }

            if (mCategory != null && mSorting == null) {
                Ln.v("Set the sorting when setting category");
            }
        }

    }
}
