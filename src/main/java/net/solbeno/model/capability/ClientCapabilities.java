/*
 * Holds seven optional collections (two sets of strings, four sets of enum constants, and a map
 * from AppFeature to an integer) and converts them to and from Thrift protocols. Each field counts
 * as unset exactly when it is null, and that null test is the only presence signal used by
 * equality, hashing, ordering, printing and both encodings. read and write pick a scheme object by
 * the protocol's scheme class. The standard scheme writes tagged fields with ids and skips
 * anything it does not recognise. The tuple scheme writes a seven-bit presence mask followed by
 * the set fields in a fixed order, and enum constants always travel as their i32 values.
 */
package net.solbeno.model.capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.solbeno.model.layout.ActionType;
import net.solbeno.model.layout.BrowseLayout;
import net.solbeno.model.layout.ItemLayout;
import net.solbeno.model.layout.PreviewLayout;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings("all")
public class ClientCapabilities
    implements Serializable, Cloneable, Comparable<ClientCapabilities>,
        TBase<ClientCapabilities, ClientCapabilities._Fields> {
  /**
   * Name passed to writeStructBegin by the standard scheme; the tuple scheme writes no struct
   * header at all.
   */
  private static final TStruct STRUCT_DESC  = new TStruct("ClientCapabilities");

  /**
   * The shorts are field ids. Ids must match the _Fields constants, the read switch cases and the
   * tuple bit order.
   * Changing one of these alone breaks decoding of existing data.
   */
  private static final TField RULES_FIELD_DESC        = new TField("rules", TType.SET, (short) 1);
  private static final TField PREVIEW_LAYOUTS_FIELD_DESC = new TField("previewLayouts", TType.SET, (short) 2);
  private static final TField BROWSE_LAYOUTS_FIELD_DESC = new TField("browseLayouts", TType.SET, (short) 3);
  /**
   * Declared as a MAP on the wire; the standard writer sends i32 keys (AppFeature values) and i32
   * values.
   */
  private static final TField APP_FEATURE_VERSIONS_FIELD_DESC = new TField("appFeatureVersions",TType.MAP, (short) 4);
  private static final TField SUPPORTED_LOCALES_FIELD_DESC  = new TField("supportedLocales", TType.SET, (short) 5);
  private static final TField ITEM_LAYOUTS_FIELD_DESC = new TField("itemLayouts", TType.SET, (short) 6);
  private static final TField ACTION_TYPES_FIELD_DESC = new TField("actionTypes", TType.SET, (short) 7);

  /**
   * Keyed by the scheme class a protocol reports through getScheme(); read and write look up the
   * factory here, so only the standard and tuple schemes are supported.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a fresh scheme object on every getScheme call, so no scheme state is
    // shared between reads or writes.
    schemes.put(StandardScheme.class, new ClientCapabilitiesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClientCapabilitiesTupleSchemeFactory());
  }

  /**
   * Null means unset and there is no separate presence bit, so every isSet method is a null test
   * and unsetting means assigning null.
   */
  private Set<String> rules; // optional
  private Set<PreviewLayout> previewLayouts; // optional
  private Set<BrowseLayout> browseLayouts; // optional
  /**
   * Keys are AppFeature constants and values are boxed integers; both encoders dereference the key
   * and unbox the value, so a null key or value fails with NullPointerException when written.
   */
  private Map<AppFeature, Integer> appFeatureVersions; // optional
  private Set<String> supportedLocales; // optional
  private Set<ItemLayout> itemLayouts; // optional
  private Set<ActionType> actionTypes; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    RULES((short) 1, "rules"),
    PREVIEW_LAYOUTS((short) 2, "previewLayouts"),
    BROWSE_LAYOUTS((short) 3, "browseLayouts"),
    APP_FEATURE_VERSIONS((short) 4, "appFeatureVersions"),
    SUPPORTED_LOCALES((short) 5, "supportedLocales"),
    ITEM_LAYOUTS((short) 6, "itemLayouts"),
    ACTION_TYPES((short) 7, "actionTypes");

    /**
     * Maps the field name string to its constant, e.g. "rules" to RULES; filled by the static
     * block below.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when the enum class loads and walks every constant, so each of the seven names
      // has exactly one entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids match the wire ids of the field descriptors; any other id, such as 0 or 8, falls to
      // default and yields null.
      switch(fieldId) {
        case 1: // RULES
          return RULES;
        case 2: // PREVIEW_LAYOUTS
          return PREVIEW_LAYOUTS;
        case 3: // BROWSE_LAYOUTS
          return BROWSE_LAYOUTS;
        case 4: // APP_FEATURE_VERSIONS
          return APP_FEATURE_VERSIONS;
        case 5: // SUPPORTED_LOCALES
          return SUPPORTED_LOCALES;
        case 6: // ITEM_LAYOUTS
          return ITEM_LAYOUTS;
        case 7: // ACTION_TYPES
          return ACTION_TYPES;
        default:
          return null;
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // optional fields
  private static final _Fields optionals[] = {_Fields.RULES,_Fields.PREVIEW_LAYOUTS,_Fields.BROWSE_LAYOUTS,_Fields.APP_FEATURE_VERSIONS,_Fields.SUPPORTED_LOCALES,_Fields.ITEM_LAYOUTS,_Fields.ACTION_TYPES};
  /**
   * The map is made unmodifiable and registered under this class so generic Thrift code can look
   * up the field layout.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iterating the metadata visits ids 1
    // to 7 in sequence.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RULES, new FieldMetaData("rules", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.PREVIEW_LAYOUTS, new FieldMetaData("previewLayouts", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new EnumMetaData(TType.ENUM, PreviewLayout.class))));
    tmpMap.put(_Fields.BROWSE_LAYOUTS, new FieldMetaData("browseLayouts", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new EnumMetaData(TType.ENUM, BrowseLayout.class))));
    tmpMap.put(_Fields.APP_FEATURE_VERSIONS, new FieldMetaData("appFeatureVersions",TFieldRequirementType.OPTIONAL,
      new MapMetaData(TType.MAP,
        new EnumMetaData(TType.ENUM, AppFeature.class),
        new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.SUPPORTED_LOCALES, new FieldMetaData("supportedLocales", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.ITEM_LAYOUTS, new FieldMetaData("itemLayouts", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new EnumMetaData(TType.ENUM, ItemLayout.class))));
    tmpMap.put(_Fields.ACTION_TYPES, new FieldMetaData("actionTypes", TFieldRequirementType.OPTIONAL,
        new SetMetaData(TType.SET,
            new EnumMetaData(TType.ENUM, ActionType.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ClientCapabilities.class, metaDataMap);
  }

  /**
   * Leaves all seven fields null, so a new instance has every field unset and writes as an empty
   * struct.
   */
  public ClientCapabilities() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ClientCapabilities(ClientCapabilities other) {
    // Only fields set on other are copied; an unset field stays null here as well. A null other
    // fails with NullPointerException on this first call.
    if (other.isSetRules()) {
      // A new HashSet holding the same String references, so adding to or removing from either set
      // later does not affect the other.
      Set<String> __this__rules = new HashSet<String>(other.rules);
      this.rules = __this__rules;
    }
    if (other.isSetPreviewLayouts()) {
      // Copies element by element into a set presized to other's size; the enum constants
      // themselves are shared, not duplicated.
      Set<PreviewLayout> __this__previewLayouts = new HashSet<PreviewLayout>(other.previewLayouts.size());
      for (PreviewLayout other_element : other.previewLayouts) {
        __this__previewLayouts.add(other_element);
      }
      this.previewLayouts = __this__previewLayouts;
    }
    if (other.isSetBrowseLayouts()) {
      Set<BrowseLayout> __this__browseLayouts = new HashSet<BrowseLayout>(other.browseLayouts.size());
      for (BrowseLayout other_element : other.browseLayouts) {
        __this__browseLayouts.add(other_element);
      }
      this.browseLayouts= __this__browseLayouts;
    }
    if (other.isSetAppFeatureVersions()) {
      // New map with the same keys and Integer values; later puts on either map stay local to it.
      Map<AppFeature, Integer> __this__appFeatureVersions = new HashMap<AppFeature, Integer>(other.appFeatureVersions.size());
      for (Map.Entry<AppFeature,Integer> other_entry : other.appFeatureVersions.entrySet()) {
        __this__appFeatureVersions.put(other_entry.getKey(), other_entry.getValue());
      }
      this.appFeatureVersions = __this__appFeatureVersions;
    }
    if (other.isSetSupportedLocales()) {
      Set<String> __this__supportedLocales = new HashSet<String>(other.supportedLocales);
      this.supportedLocales = __this__supportedLocales;
    }
    if (other.isSetItemLayouts()) {
      Set<ItemLayout> __this__itemLayouts = new HashSet<ItemLayout>(other.itemLayouts.size());
      for (ItemLayout other_element : other.itemLayouts) {
        __this__itemLayouts.add(other_element);
      }
      this.itemLayouts = __this__itemLayouts;
    }
    if (other.isSetActionTypes()) {
      Set<ActionType> __this__actionTypes = new HashSet<ActionType>(other.actionTypes.size());
      for (ActionType other_element : other.actionTypes) {
        __this__actionTypes.add(other_element);
      }
      this.actionTypes = __this__actionTypes;
    }
  }

  /**
   * Same result as the copy constructor, so collections are fresh but their elements are shared.
   */
  public ClientCapabilities deepCopy() {
    return new ClientCapabilities(this);
  }

  @Override
  public void clear() {
    // Nulls every field, leaving an object that equals a freshly constructed one and hashes the
    // same.
    this.rules = null;
    this.previewLayouts = null;
    this.browseLayouts = null;
    this.appFeatureVersions = null;
    this.supportedLocales = null;
    this.itemLayouts = null;
    this.actionTypes = null;
  }

  public Set<String> getRules() {
    // Returns the stored set itself, not a copy, so a caller that mutates it changes this object;
    // null when unset.
    return this.rules;
  }

  public ClientCapabilities setRules(Set<String> rules) {
    // Stores the caller's reference without copying, so later changes the caller makes to that set
    // are visible here. Returns this for chaining.
    this.rules = rules;
    return this;
  }

  public void unsetRules() {
    // After this, rules is omitted from both encodings and from toString.
    this.rules = null;
  }

  /** Returns true if field rules is set (has been assigned a value) and false otherwise */
  public boolean isSetRules() {
    return this.rules != null;
  }

  /**
   * Only false has an effect. Passing true changes nothing because presence comes from the field
   * being non-null, so the field must already be assigned before this is called with true, as both
   * readers do.
   */
  public void setRulesIsSet(boolean value) {
    if (!value) {
      this.rules = null;
    }
  }

  public Set<PreviewLayout> getPreviewLayouts() {
    return this.previewLayouts;
  }

  /**
   * Passing null here has the same effect as unsetPreviewLayouts.
   */
  public ClientCapabilities setPreviewLayouts(Set<PreviewLayout> previewLayouts) {
    this.previewLayouts = previewLayouts;
    return this;
  }

  public void unsetPreviewLayouts() {
    this.previewLayouts = null;
  }

  /** Returns true if field previewLayouts is set (has been assigned a value) and false otherwise */
  public boolean isSetPreviewLayouts() {
    return this.previewLayouts != null;
  }

  public void setPreviewLayoutsIsSet(boolean value) {
    if (!value) {
      this.previewLayouts = null;
    }
  }

  /**
   * Returns the live set or null; callers must check isSetBrowseLayouts or null before iterating.
   */
  public Set<BrowseLayout> getBrowseLayouts() {
    return this.browseLayouts;
  }

  public ClientCapabilities setBrowseLayouts(Set<BrowseLayout> browseLayouts) {
    this.browseLayouts = browseLayouts;
    return this;
  }

  public void unsetBrowseLayouts() {
    this.browseLayouts = null;
  }

  /** Returns true if field browseLayouts is set (has been assigned a value) and false otherwise */
  public boolean isSetBrowseLayouts() {
    return this.browseLayouts != null;
  }

  public void setBrowseLayoutsIsSet(boolean value) {
    if (!value) {
      this.browseLayouts = null;
    }
  }

  public java.util.Map<AppFeature, Integer> getAppFeatureVersions() {
    return this.appFeatureVersions;
  }

  /**
   * Keeps the given map as is; any Map implementation is accepted, and its iteration order decides
   * the order entries are written in.
   */
  public ClientCapabilities setAppFeatureVersions(java.util.Map<AppFeature, Integer> appFeatureVersions) {
    this.appFeatureVersions = appFeatureVersions;
    return this;
  }

  public void unsetAppFeatureVersions() {
    this.appFeatureVersions = null;
  }

  /** Returns true if field appFeatureVersions is set (has been assigned a value) and false otherwise */
  public boolean isSetAppFeatureVersions() {
    return this.appFeatureVersions != null;
  }

  public void setAppFeatureVersionsIsSet(boolean value) {
    if (!value) {
      this.appFeatureVersions = null;
    }
  }

  public Set<String> getSupportedLocales() {
    return this.supportedLocales;
  }

  /**
   * An empty set still counts as set: it is written as a field with zero elements, whereas null
   * leaves the field out entirely.
   */
  public ClientCapabilities setSupportedLocales(Set<String> supportedLocales) {
    this.supportedLocales = supportedLocales;
    return this;
  }

  public void unsetSupportedLocales() {
    this.supportedLocales = null;
  }

  /** Returns true if field supportedLocales is set (has been assigned a value) and false otherwise */
  public boolean isSetSupportedLocales() {
    return this.supportedLocales != null;
  }

  public void setSupportedLocalesIsSet(boolean value) {
    if (!value) {
      this.supportedLocales = null;
    }
  }

  public Set<ItemLayout> getItemLayouts() {
    return this.itemLayouts;
  }

  /**
   * Reference is stored without a copy; the enum values in it are encoded through getValue when
   * written.
   */
  public ClientCapabilities setItemLayouts(Set<ItemLayout> itemLayouts) {
    this.itemLayouts = itemLayouts;
    return this;
  }

  public void unsetItemLayouts() {
    this.itemLayouts = null;
  }

  /** Returns true if field itemLayouts is set (has been assigned a value) and false otherwise */
  public boolean isSetItemLayouts() {
    return this.itemLayouts != null;
  }

  public void setItemLayoutsIsSet(boolean value) {
    if (!value) {
      this.itemLayouts = null;
    }
  }

  public Set<ActionType> getActionTypes() {
    return this.actionTypes;
  }

  /**
   * Null is accepted and is equivalent to unsetActionTypes.
   */
  public ClientCapabilities setActionTypes(Set<ActionType> actionTypes) {
    this.actionTypes = actionTypes;
    return this;
  }

  public void unsetActionTypes() {
    this.actionTypes = null;
  }

  /** Returns true if field actionTypes is set (has been assigned a value) and false otherwise */
  public boolean isSetActionTypes() {
    return this.actionTypes != null;
  }

  public void setActionTypesIsSet(boolean value) {
    if (!value) {
      this.actionTypes = null;
    }
  }

  /**
   * Generic setter keyed by field constant: null unsets the field, any other value is cast without
   * checks. The cast verifies only the raw Set or Map type, so a value of another class throws
   * ClassCastException, while wrong element types pass and fail only when used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RULES:
      if (value == null) {
        unsetRules();
      } else {
        setRules((Set<String>)value);
      }
      break;

    case PREVIEW_LAYOUTS:
      if (value == null) {
        unsetPreviewLayouts();
      } else {
        setPreviewLayouts((Set<PreviewLayout>)value);
      }
      break;

    case BROWSE_LAYOUTS:
      if (value == null) {
        unsetBrowseLayouts();
      } else {
        setBrowseLayouts((Set<BrowseLayout>)value);
      }
      break;

    case APP_FEATURE_VERSIONS:
      if (value == null) {
        unsetAppFeatureVersions();
      } else {
        setAppFeatureVersions((Map<AppFeature,Integer>)value);
      }
      break;

    case SUPPORTED_LOCALES:
      if (value == null) {
        unsetSupportedLocales();
      } else {
        setSupportedLocales((Set<String>)value);
      }
      break;

    case ITEM_LAYOUTS:
      if (value == null) {
        unsetItemLayouts();
      } else {
        setItemLayouts((Set<ItemLayout>)value);
      }
      break;

    case ACTION_TYPES:
      if (value == null) {
        unsetActionTypes();
      } else {
        setActionTypes((Set<ActionType>)value);
      }
      break;

    }
  }

  /**
   * Returns the stored collection, or null when the field is unset. A null field argument fails
   * with NullPointerException at the switch; the trailing throw is reached only by a constant not
   * listed here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RULES:
      return getRules();

    case PREVIEW_LAYOUTS:
      return getPreviewLayouts();

    case BROWSE_LAYOUTS:
      return getBrowseLayouts();

    case APP_FEATURE_VERSIONS:
      return getAppFeatureVersions();

    case SUPPORTED_LOCALES:
      return getSupportedLocales();

    case ITEM_LAYOUTS:
      return getItemLayouts();

    case ACTION_TYPES:
      return getActionTypes();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field explicitly with IllegalArgumentException rather than failing at the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RULES:
      return isSetRules();
    case PREVIEW_LAYOUTS:
      return isSetPreviewLayouts();
    case BROWSE_LAYOUTS:
      return isSetBrowseLayouts();
    case APP_FEATURE_VERSIONS:
      return isSetAppFeatureVersions();
    case SUPPORTED_LOCALES:
      return isSetSupportedLocales();
    case ITEM_LAYOUTS:
      return isSetItemLayouts();
    case ACTION_TYPES:
      return isSetActionTypes();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another ClientCapabilities, including a subclass, can compare equal; every other type
    // and null give false.
    if (that == null)
      return false;
    if (that instanceof ClientCapabilities)
      return this.equals((ClientCapabilities)that);
    return false;
  }

  public boolean equals(ClientCapabilities that) {
    if (that == null)
      return false;

    // Presence is compared first: if exactly one side has the field, the objects differ. For
    // example, rules as an empty set on this and unset on that gives false, since an empty set
    // counts as present.
    boolean this_present_rules = true && this.isSetRules();
    boolean that_present_rules = true && that.isSetRules();
    if (this_present_rules || that_present_rules) {
      if (!(this_present_rules && that_present_rules))
        return false;
      // With both present, Set.equals compares contents, regardless of iteration order or which
      // Set implementation each side holds.
      if (!this.rules.equals(that.rules))
        return false;
    }

    boolean this_present_previewLayouts = true && this.isSetPreviewLayouts();
    boolean that_present_previewLayouts = true && that.isSetPreviewLayouts();
    if (this_present_previewLayouts || that_present_previewLayouts) {
      if (!(this_present_previewLayouts && that_present_previewLayouts))
        return false;
      if (!this.previewLayouts.equals(that.previewLayouts))
        return false;
    }

    boolean this_present_browseLayouts = true && this.isSetBrowseLayouts();
    boolean that_present_browseLayouts = true && that.isSetBrowseLayouts();
    if (this_present_browseLayouts || that_present_browseLayouts) {
      if (!(this_present_browseLayouts && that_present_browseLayouts))
        return false;
      if (!this.browseLayouts.equals(that.browseLayouts))
        return false;
    }

    boolean this_present_appFeatureVersions = true && this.isSetAppFeatureVersions();
    boolean that_present_appFeatureVersions = true && that.isSetAppFeatureVersions();
    if (this_present_appFeatureVersions || that_present_appFeatureVersions) {
      if (!(this_present_appFeatureVersions && that_present_appFeatureVersions))
        return false;
      // Map.equals compares entries, so the same AppFeature keys with the same integer values
      // match in any order.
      if (!this.appFeatureVersions.equals(that.appFeatureVersions))
        return false;
    }

    boolean this_present_supportedLocales = true && this.isSetSupportedLocales();
    boolean that_present_supportedLocales = true && that.isSetSupportedLocales();
    if (this_present_supportedLocales || that_present_supportedLocales) {
      if (!(this_present_supportedLocales && that_present_supportedLocales))
        return false;
      if (!this.supportedLocales.equals(that.supportedLocales))
        return false;
    }

    boolean this_present_itemLayouts = true && this.isSetItemLayouts();
    boolean that_present_itemLayouts = true && that.isSetItemLayouts();
    if (this_present_itemLayouts || that_present_itemLayouts) {
      if (!(this_present_itemLayouts && that_present_itemLayouts))
        return false;
      if (!this.itemLayouts.equals(that.itemLayouts))
        return false;
    }

    boolean this_present_actionTypes = true && this.isSetActionTypes();
    boolean that_present_actionTypes = true && that.isSetActionTypes();
    if (this_present_actionTypes || that_present_actionTypes) {
      if (!(this_present_actionTypes && that_present_actionTypes))
        return false;
      if (!this.actionTypes.equals(that.actionTypes))
        return false;
    }

    // All seven fields agree in presence and, where present, in content.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list with a presence flag for each field and, when the field is set, its value,
    // then uses List.hashCode. This agrees with equals because both depend only on presence and
    // collection contents. With only rules set, the list is [true, rules, false, false, false,
    // false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_rules = true && (isSetRules());
    list.add(present_rules);
    if (present_rules)
      list.add(rules);

    boolean present_previewLayouts = true && (isSetPreviewLayouts());
    list.add(present_previewLayouts);
    if (present_previewLayouts)
      list.add(previewLayouts);

    boolean present_browseLayouts = true && (isSetBrowseLayouts());
    list.add(present_browseLayouts);
    if (present_browseLayouts)
      list.add(browseLayouts);

    boolean present_appFeatureVersions = true && (isSetAppFeatureVersions());
    list.add(present_appFeatureVersions);
    if (present_appFeatureVersions)
      list.add(appFeatureVersions);

    boolean present_supportedLocales = true && (isSetSupportedLocales());
    list.add(present_supportedLocales);
    if (present_supportedLocales)
      list.add(supportedLocales);

    boolean present_itemLayouts = true && (isSetItemLayouts());
    list.add(present_itemLayouts);
    if (present_itemLayouts)
      list.add(itemLayouts);

    boolean present_actionTypes = true && (isSetActionTypes());
    list.add(present_actionTypes);
    if (present_actionTypes)
      list.add(actionTypes);

    return list.hashCode();
  }

  @Override
  public int compareTo(ClientCapabilities other) {
    // Guards against subclasses: instances of different classes are ordered by class name alone,
    // before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false compares below true. If this lacks rules and
    // other has them, -1 is returned here and later fields are never looked at.
    lastComparison = Boolean.valueOf(isSetRules()).compareTo(other.isSetRules());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRules()) {
      // Reached only when both sides have rules; the contents are compared through TBaseHelper,
      // and the first nonzero result decides the order.
      lastComparison = TBaseHelper.compareTo(this.rules, other.rules);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreviewLayouts()).compareTo(other.isSetPreviewLayouts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreviewLayouts()) {
      lastComparison = TBaseHelper.compareTo(this.previewLayouts, other.previewLayouts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBrowseLayouts()).compareTo(other.isSetBrowseLayouts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBrowseLayouts()) {
      lastComparison = TBaseHelper.compareTo(this.browseLayouts, other.browseLayouts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppFeatureVersions()).compareTo(other.isSetAppFeatureVersions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppFeatureVersions()) {
      lastComparison = TBaseHelper.compareTo(this.appFeatureVersions, other.appFeatureVersions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSupportedLocales()).compareTo(other.isSetSupportedLocales());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSupportedLocales()) {
      lastComparison = TBaseHelper.compareTo(this.supportedLocales, other.supportedLocales);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemLayouts()).compareTo(other.isSetItemLayouts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemLayouts()) {
      lastComparison = TBaseHelper.compareTo(this.itemLayouts, other.itemLayouts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActionTypes()).compareTo(other.isSetActionTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActionTypes()) {
      lastComparison = TBaseHelper.compareTo(this.actionTypes, other.actionTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All seven fields match in presence and in compared content.
    return 0;
  }

  /**
   * Delegates to the enum lookup, so an unknown id returns null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Chooses the scheme from the protocol's scheme class. A class not registered in schemes makes
    // get return null, and the call then fails with NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same dispatch as read, so a struct is decoded by the scheme family that matches the one used
    // to encode it.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear. With rules {"a"} and supportedLocales {"en"}, the output is
    // ClientCapabilities(rules:[a], supportedLocales:[en]).
    StringBuilder sb = new StringBuilder("ClientCapabilities(");
    // Tracks whether a field has already been printed, so ", " is placed only between entries and
    // never before the first one.
    boolean first = true;

    if (isSetRules()) {
      sb.append("rules:");
      if (this.rules == null) {
        sb.append("null");
      } else {
        sb.append(this.rules);
      }
      first = false;
    }
    if (isSetPreviewLayouts()) {
      if (!first) sb.append(", ");
      sb.append("previewLayouts:");
      if (this.previewLayouts == null) {
        sb.append("null");
      } else {
        sb.append(this.previewLayouts);
      }
      first = false;
    }
    if (isSetBrowseLayouts()) {
      if (!first) sb.append(", ");
      sb.append("browseLayouts:");
      if (this.browseLayouts == null) {
        sb.append("null");
      } else {
        sb.append(this.browseLayouts);
      }
      first = false;
    }
    if (isSetAppFeatureVersions()) {
      if (!first) sb.append(", ");
      sb.append("appFeatureVersions:");
      if (this.appFeatureVersions == null) {
        sb.append("null");
      } else {
        sb.append(this.appFeatureVersions);
      }
      first = false;
    }
    if (isSetSupportedLocales()) {
      if (!first) sb.append(", ");
      sb.append("supportedLocales:");
      if (this.supportedLocales == null) {
        sb.append("null");
      } else {
        sb.append(this.supportedLocales);
      }
      first = false;
    }
    if (isSetItemLayouts()) {
      if (!first) sb.append(", ");
      sb.append("itemLayouts:");
      if (this.itemLayouts == null) {
        sb.append("null");
      } else {
        sb.append(this.itemLayouts);
      }
      first = false;
    }
    if (isSetActionTypes()) {
      if (!first) sb.append(", ");
      sb.append("actionTypes:");
      if (this.actionTypes == null) {
        sb.append("null");
      } else {
        sb.append(this.actionTypes);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks: every field is optional, so any mix of set and unset fields passes. Both
   * standard-scheme paths still call it.
   */
  public void validate() throws TException {
  }

  private static class ClientCapabilitiesStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme instance on every call, as read and write request one per operation.
     */
    public ClientCapabilitiesStandardScheme getScheme() {
      return new ClientCapabilitiesStandardScheme();
    }
  }

  private static class ClientCapabilitiesStandardScheme extends StandardScheme<ClientCapabilities> {

    public void read(TProtocol iprot, ClientCapabilities struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker ends the struct; without this check the loop would keep reading beyond
        // it.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Selects by wire id, not by name, so renaming a field does not affect decoding while
        // renumbering one does.
        switch (schemeField.id) {
          case 1: // RULES
            // A matching id with a different wire type is skipped rather than read, leaving the
            // field unchanged.
            if (schemeField.type == TType.SET) {
              {
                // The set header gives the element type and the count that bounds the loop below.
                TSet _set28 = iprot.readSetBegin();
                // Capacity is twice the count. With 10 elements, the capacity of 20 rounds up to
                // 32 buckets, whose threshold under the default 0.75 load factor is 24, so all 10
                // fit without resizing.
                struct.rules = new HashSet<String>(2*_set28.size);
                for (int _i29 = 0; _i29 < _set28.size; ++_i29)
                {
                  String _elem30;
                  // Repeated strings collapse into one entry, so the final size can be smaller
                  // than the announced count.
                  _elem30 = iprot.readString();
                  struct.rules.add(_elem30);
                }
                iprot.readSetEnd();
              }
              struct.setRulesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PREVIEW_LAYOUTS
            if (schemeField.type == TType.SET) {
              {
                TSet _set39 = iprot.readSetBegin();
                struct.previewLayouts = new HashSet<PreviewLayout>(2*_set39.size);
                for (int _i30 = 0; _i30 < _set39.size; ++_i30)
                {
                  net.solbeno.model.layout.PreviewLayout _elem31;
                  // Each element arrives as an i32 and is converted to a constant through
                  // findByValue before it is added.
                  _elem31 = net.solbeno.model.layout.PreviewLayout.findByValue(iprot.readI32());
                  struct.previewLayouts.add(_elem31);
                }
                iprot.readSetEnd();
              }
              struct.setPreviewLayoutsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BROWSE_LAYOUTS
            if (schemeField.type == TType.SET) {
              {
                TSet _set40 = iprot.readSetBegin();
                struct.browseLayouts = new HashSet<BrowseLayout>(2*_set40.size);
                for (int _i31 = 0; _i31 < _set40.size; ++_i31)
                {
                  net.solbeno.model.layout.BrowseLayout _elem32;
                  _elem32 = net.solbeno.model.layout.BrowseLayout.findByValue(iprot.readI32());
                  struct.browseLayouts.add(_elem32);
                }
                iprot.readSetEnd();
              }
              struct.setBrowseLayoutsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // APP_FEATURE_VERSIONS
            if (schemeField.type == TType.MAP) {
              {
                // The map header carries key type, value type and entry count; each entry is read
                // as a key and then a value.
                TMap _map0 = iprot.readMapBegin();
                struct.appFeatureVersions = new HashMap<AppFeature, Integer>(2*_map0.size);
                for (int _i1 = 0; _i1 < _map0.size; ++_i1)
                {
                  AppFeature _key33;
                  int _val34;
                  // The key i32 is read before the value i32. A later entry with the same key
                  // overwrites the earlier value, because put replaces it.
                  _key33 = AppFeature.findByValue(iprot.readI32());
                  _val34 = iprot.readI32();
                  struct.appFeatureVersions.put(_key33, _val34);
                }
                iprot.readMapEnd();
              }
              struct.setAppFeatureVersionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SUPPORTED_LOCALES
            if (schemeField.type == TType.SET) {
              {
                TSet _set41 = iprot.readSetBegin();
                struct.supportedLocales = new HashSet<String>(2*_set41.size);
                for (int _i35 = 0; _i35 < _set41.size; ++_i35)
                {
                  String _elem36;
                  _elem36 = iprot.readString();
                  struct.supportedLocales.add(_elem36);
                }
                iprot.readSetEnd();
              }
              struct.setSupportedLocalesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ITEM_LAYOUTS
            if (schemeField.type == TType.SET) {
              {
                TSet _set42 = iprot.readSetBegin();
                struct.itemLayouts = new HashSet<ItemLayout>(2*_set42.size);
                for (int _i37 = 0; _i37 < _set42.size; ++_i37)
                {
                  net.solbeno.model.layout.ItemLayout _elem38;
                  _elem38 = net.solbeno.model.layout.ItemLayout.findByValue(iprot.readI32());
                  struct.itemLayouts.add(_elem38);
                }
                iprot.readSetEnd();
              }
              struct.setItemLayoutsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ACTION_TYPES
            if (schemeField.type == TType.SET) {
              {
                TSet _set43 = iprot.readSetBegin();
                struct.actionTypes = new HashSet<ActionType>(2*_set43.size);
                for (int _i39 = 0; _i39 < _set43.size; ++_i39)
                {
                  net.solbeno.model.layout.ActionType _elem40;
                  _elem40 = net.solbeno.model.layout.ActionType.findByValue(iprot.readI32());
                  struct.actionTypes.add(_elem40);
                }
                iprot.readSetEnd();
              }
              struct.setActionTypesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped using the wire type, which lets data with extra fields
            // decode without error.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the current field before reading the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after every field has been read, so it sees the fully decoded struct.
      struct.validate();
    }

    public void write(TProtocol oprot, ClientCapabilities struct) throws TException {
      // Runs before anything is written, so a failure would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields are written in id order from 1 to 7, each only when non-null; isSetRules tests that
      // same condition.
      if (struct.rules != null) {
        if (struct.isSetRules()) {
          oprot.writeFieldBegin(RULES_FIELD_DESC);
          {
            // The header declares STRING and the set's size, which must equal the number of
            // writeString calls that follow.
            oprot.writeSetBegin(new TSet(TType.STRING, struct.rules.size()));
            for (String _elem41 : struct.rules)
            {
              oprot.writeString(_elem41);
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.previewLayouts != null) {
        if (struct.isSetPreviewLayouts()) {
          oprot.writeFieldBegin(PREVIEW_LAYOUTS_FIELD_DESC);
          {
            // Enum constants are written as their getValue() i32, so the header declares I32 and
            // not an enum type.
            oprot.writeSetBegin(new TSet(TType.I32, struct.previewLayouts.size()));
            for (PreviewLayout _elem42 : struct.previewLayouts)
            {
              oprot.writeI32(_elem42.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.browseLayouts != null) {
        if (struct.isSetBrowseLayouts()) {
          oprot.writeFieldBegin(BROWSE_LAYOUTS_FIELD_DESC);
          {
            oprot.writeSetBegin(new TSet(TType.I32, struct.browseLayouts.size()));
            for (BrowseLayout _elem43 : struct.browseLayouts)
            {
              oprot.writeI32(_elem43.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.appFeatureVersions != null) {
        if (struct.isSetAppFeatureVersions()) {
          oprot.writeFieldBegin(APP_FEATURE_VERSIONS_FIELD_DESC);
          {
            // Both key and value are sent as I32; the key is converted with getValue() and the
            // value is unboxed, so a null in either throws NullPointerException.
            oprot.writeMapBegin(new TMap(TType.I32, TType.I32, struct.appFeatureVersions.size()));
            for (Map.Entry<AppFeature, Integer> _iter44 : struct.appFeatureVersions.entrySet())
            {
              oprot.writeI32(_iter44.getKey().getValue());
              oprot.writeI32(_iter44.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.supportedLocales != null) {
        if (struct.isSetSupportedLocales()) {
          oprot.writeFieldBegin(SUPPORTED_LOCALES_FIELD_DESC);
          {
            oprot.writeSetBegin(new TSet(TType.STRING, struct.supportedLocales.size()));
            for (String _elem45 : struct.supportedLocales)
            {
              oprot.writeString(_elem45);
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.itemLayouts != null) {
        if (struct.isSetItemLayouts()) {
          oprot.writeFieldBegin(ITEM_LAYOUTS_FIELD_DESC);
          {
            oprot.writeSetBegin(new TSet(TType.I32, struct.itemLayouts.size()));
            for (ItemLayout _elem46 : struct.itemLayouts)
            {
              oprot.writeI32(_elem46.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.actionTypes != null) {
        if (struct.isSetActionTypes()) {
          oprot.writeFieldBegin(ACTION_TYPES_FIELD_DESC);
          {
            oprot.writeSetBegin(new TSet(TType.I32, struct.actionTypes.size()));
            for (ActionType _elem47 : struct.actionTypes)
            {
              oprot.writeI32(_elem47.getValue());
            }
            oprot.writeSetEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what tells the reader's loop to end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class ClientCapabilitiesTupleSchemeFactory implements SchemeFactory {
    public ClientCapabilitiesTupleScheme getScheme() {
      return new ClientCapabilitiesTupleScheme();
    }
  }

  private static class ClientCapabilitiesTupleScheme extends TupleScheme<ClientCapabilities> {

    @Override
    public void write(TProtocol prot, ClientCapabilities struct) throws TException {
      // The tuple scheme is selected only for tuple protocols, so the cast relies on that
      // dispatch; any other protocol would throw ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i + 1, so bit 0 is rules and bit 6 is actionTypes.
      BitSet optionals = new BitSet();
      if (struct.isSetRules()) {
        optionals.set(0);
      }
      if (struct.isSetPreviewLayouts()) {
        optionals.set(1);
      }
      if (struct.isSetBrowseLayouts()) {
        optionals.set(2);
      }
      if (struct.isSetAppFeatureVersions()) {
        optionals.set(3);
      }
      if (struct.isSetSupportedLocales()) {
        optionals.set(4);
      }
      if (struct.isSetItemLayouts()) {
        optionals.set(5);
      }
      if (struct.isSetActionTypes()) {
        optionals.set(6);
      }
      // Writes all seven bits before any data. With rules and appFeatureVersions set, bits 0 and 3
      // are on, and only those two fields follow, in that order.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetRules()) {
        {
          // No field header or element type is sent, only a count and the elements, so the reader
          // must know the types and order from the schema.
          oprot.writeI32(struct.rules.size());
          for (String _elem48 : struct.rules)
          {
            oprot.writeString(_elem48);
          }
        }
      }
      if (struct.isSetPreviewLayouts()) {
        {
          oprot.writeI32(struct.previewLayouts.size());
          for (PreviewLayout _elem49 : struct.previewLayouts)
          {
            oprot.writeI32(_elem49.getValue());
          }
        }
      }
      if (struct.isSetBrowseLayouts()) {
        {
          oprot.writeI32(struct.browseLayouts.size());
          for (BrowseLayout _elem50 : struct.browseLayouts)
          {
            oprot.writeI32(_elem50.getValue());
          }
        }
      }
      if (struct.isSetAppFeatureVersions()) {
        {
          // Entry count, then key and value i32 pairs, in the same key-before-value order the
          // reader expects.
          oprot.writeI32(struct.appFeatureVersions.size());
          for (Map.Entry<AppFeature, Integer> _iter51 : struct.appFeatureVersions.entrySet())
          {
            oprot.writeI32(_iter51.getKey().getValue());
            oprot.writeI32(_iter51.getValue());
          }
        }
      }
      if (struct.isSetSupportedLocales()) {
        {
          oprot.writeI32(struct.supportedLocales.size());
          for (String _elem52 : struct.supportedLocales)
          {
            oprot.writeString(_elem52);
          }
        }
      }
      if (struct.isSetItemLayouts()) {
        {
          oprot.writeI32(struct.itemLayouts.size());
          for (ItemLayout _elem53 : struct.itemLayouts)
          {
            oprot.writeI32(_elem53.getValue());
          }
        }
      }
      if (struct.isSetActionTypes()) {
        {
          oprot.writeI32(struct.actionTypes.size());
          for (ActionType _elem54 : struct.actionTypes)
          {
            oprot.writeI32(_elem54.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ClientCapabilities struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same seven bits the writer sent; a peer using a different bit count or order
      // would misread every field after the mask.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        {
          // The TSet is built locally to hold the count; its element type is fixed here because
          // the tuple format does not transmit it.
          TSet _set55 = new TSet(TType.STRING, iprot.readI32());
          struct.rules = new HashSet<String>(2*_set55.size);
          for (int _i56 = 0; _i56 < _set55.size; ++_i56)
          {
            String _elem57;
            _elem57 = iprot.readString();
            struct.rules.add(_elem57);
          }
        }
        struct.setRulesIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TSet _set58 = new TSet(TType.I32, iprot.readI32());
          struct.previewLayouts = new HashSet<PreviewLayout>(2*_set58.size);
          for (int _i59 = 0; _i59 < _set58.size; ++_i59)
          {
            PreviewLayout _elem60;
            _elem60 = net.solbeno.model.layout.PreviewLayout.findByValue(iprot.readI32());
            struct.previewLayouts.add(_elem60);
          }
        }
        struct.setPreviewLayoutsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TSet _set61 = new TSet(TType.I32, iprot.readI32());
          struct.browseLayouts = new HashSet<BrowseLayout>(2*_set61.size);
          for (int _i62 = 0; _i62 < _set61.size; ++_i62)
          {
            BrowseLayout _elem63;
            _elem63 = net.solbeno.model.layout.BrowseLayout.findByValue(iprot.readI32());
            struct.browseLayouts.add(_elem63);
          }
        }
        struct.setBrowseLayoutsIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // Count comes from the stream, and both key and value types are assumed to be I32, as
          // the writer sends them.
          TMap _map1 = new TMap(TType.I32, TType.I32, iprot.readI32());
          struct.appFeatureVersions = new HashMap<AppFeature, Integer>(2*_map1.size);
          for (int _i2 = 0; _i2 < _map1.size; ++_i2)
          {
            AppFeature _key64;
            int _val65;
            // Key i32 is read before the value i32, mirroring the writer; swapping these two reads
            // would invert every entry.
            _key64 = AppFeature.findByValue(iprot.readI32());
            _val65=iprot.readI32();
            struct.appFeatureVersions.put(_key64, _val65);
          }
        }
        struct.setAppFeatureVersionsIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TSet _set66 = new TSet(TType.STRING, iprot.readI32());
          struct.supportedLocales = new HashSet<String>(2*_set66.size);
          for (int _i67 = 0; _i67 < _set66.size; ++_i67)
          {
            String _elem68;
            _elem68 = iprot.readString();
            struct.supportedLocales.add(_elem68);
          }
        }
        struct.setSupportedLocalesIsSet(true);
      }
      if (incoming.get(5)) {
        {
          TSet _set69 = new TSet(TType.I32, iprot.readI32());
          struct.itemLayouts = new HashSet<ItemLayout>(2*_set69.size);
          for (int _i70 = 0; _i70 < _set69.size; ++_i70)
          {
            ItemLayout _elem71;
            // Converts the wire i32 back to a constant, as the standard reader does, so both
            // schemes decode enums the same way.
            _elem71 = net.solbeno.model.layout.ItemLayout.findByValue(iprot.readI32());
            struct.itemLayouts.add(_elem71);
          }
        }
        struct.setItemLayoutsIsSet(true);
      }
      if (incoming.get(6)) {
        {
          TSet _set72 = new TSet(TType.I32, iprot.readI32());
          struct.actionTypes = new HashSet<ActionType>(2*_set72.size);
          for (int _i73 = 0; _i73 < _set72.size; ++_i73)
          {
            ActionType _elem74;
            _elem74 = net.solbeno.model.layout.ActionType.findByValue(iprot.readI32());
            struct.actionTypes.add(_elem74);
          }
        }
        struct.setActionTypesIsSet(true);
      }
    }
  }

}
