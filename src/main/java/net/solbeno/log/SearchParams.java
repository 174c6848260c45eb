/*
 * Holds five optional values, two bytes and three strings, as a Thrift struct and converts it to
 * and from a Thrift protocol stream. The two bytes, ctype and category, record presence in
 * separate bits of one shared __isset_bitfield, while query, section and sorting count as set
 * whenever they are non-null. read and write choose a codec by the protocol's scheme class. The
 * standard codec tags each present field with its id and type and skips unknown or mistyped ones.
 * The tuple codec writes a five-bit presence mask, then the present values in field order. equals,
 * hashCode, compareTo and toString all consider set fields only, taken in id order.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The search or browse view a set of items came from. ctype holds a ContentType value.
 */
public class SearchParams implements Serializable, Cloneable, Comparable<SearchParams>, TBase<SearchParams, SearchParams._Fields> {
  /**
   * Struct name handed to writeStructBegin by the standard codec.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SearchParams");

  /**
   * Each descriptor pairs a wire id with a type; readers match on ids 1 to 5, so renumbering one
   * would send data written earlier into another field or have it skipped.
   */
  private static final TField CTYPE_FIELD_DESC = new TField("ctype", TType.BYTE, (short)1);
  private static final TField QUERY_FIELD_DESC = new TField("query", TType.STRING, (short)2);
  /**
   * category is a BYTE like ctype, so the standard reader takes it only when the incoming type is
   * BYTE.
   */
  private static final TField CATEGORY_FIELD_DESC = new TField("category", TType.BYTE, (short)3);
  private static final TField SECTION_FIELD_DESC = new TField("section", TType.STRING, (short)4);
  private static final TField SORTING_FIELD_DESC = new TField("sorting", TType.STRING, (short)5);

  /**
   * Keyed by the scheme class a protocol reports from getScheme; read and write look up their
   * codec here, and only the standard and tuple entries are present.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SearchParamsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SearchParamsTupleSchemeFactory());
  }

  /**
   * ctype and category are primitives with no null state, so their presence lives in bits of
   * __isset_bitfield; the three strings use null for unset.
   */
  private byte ctype; // optional
  private String query; // optional
  private byte category; // optional
  private String section; // optional
  private String sorting; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * These ids must agree with the TField descriptors above and with the case labels in the
     * standard codec's read switch.
     */
    CTYPE((short)1, "ctype"),
    QUERY((short)2, "query"),
    CATEGORY((short)3, "category"),
    SECTION((short)4, "section"),
    SORTING((short)5, "sorting");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // CTYPE
          return CTYPE;
        case 2: // QUERY
          return QUERY;
        case 3: // CATEGORY
          return CATEGORY;
        case 4: // SECTION
          return SECTION;
        case 5: // SORTING
          return SORTING;
        // An unrecognised id gives null rather than an exception, so callers must check the result
        // before using it.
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

  // isset id assignments
  private static final int __CTYPE_ISSET_ID = 0;
  /**
   * Each primitive field owns one bit: ctype bit 0, category bit 1; a new primitive field would
   * need the next free bit.
   */
  private static final int __CATEGORY_ISSET_ID = 1;
  /**
   * Setting ctype and then category gives 0b11, that is 3; setCtypeIsSet(false) afterwards leaves
   * 2, with category still marked set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields order; the map is wrapped read-only and registered with
    // FieldMetaData so library code can find this struct's field types by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CTYPE, new FieldMetaData("ctype", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.QUERY, new FieldMetaData("query", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.SECTION, new FieldMetaData("section", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SORTING, new FieldMetaData("sorting", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SearchParams.class, metaDataMap);
  }

  public SearchParams() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SearchParams(SearchParams other) {
    // Copying the whole flag byte carries over both primitive flags at once, so an unset ctype or
    // category stays unset in the copy even if a leftover value is copied with it.
    __isset_bitfield = other.__isset_bitfield;
    this.ctype = other.ctype;
    if (other.isSetQuery()) {
      // Strings are immutable, so sharing the references is enough for a deep copy.
      this.query = other.query;
    }
    this.category = other.category;
    if (other.isSetSection()) {
      this.section = other.section;
    }
    if (other.isSetSorting()) {
      this.sorting = other.sorting;
    }
  }

  public SearchParams deepCopy() {
    return new SearchParams(this);
  }

  @Override
  public void clear() {
    setCtypeIsSet(false);
    // Both the flag and the value are reset, so getFieldValue reads 0 afterwards rather than an
    // earlier byte.
    this.ctype = 0;
    this.query = null;
    setCategoryIsSet(false);
    this.category = 0;
    this.section = null;
    this.sorting = null;
  }

  public SearchParams setCtype(byte ctype) {
    this.ctype = ctype;
    // Setting 0 still marks the field set, so a set zero and an unset field differ in equals,
    // hashCode and every output.
    setCtypeIsSet(true);
    return this;
  }

  public boolean isSetCtype() {
    return EncodingUtils.testBit(__isset_bitfield, __CTYPE_ISSET_ID);
  }

  public void setCtypeIsSet(boolean value) {
    // setBit changes only bit 0, leaving the category flag in the same byte as it was.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CTYPE_ISSET_ID, value);
  }

  public SearchParams setQuery(String query) {
    // Passing null here unsets query, since its presence is only a null check.
    this.query = query;
    return this;
  }

  public boolean isSetQuery() {
    return this.query != null;
  }

  public void setQueryIsSet(boolean value) {
    // Passing true has no effect; query becomes set only when a non-null string is assigned.
    if (!value) {
      this.query = null;
    }
  }

  public SearchParams setCategory(byte category) {
    this.category = category;
    setCategoryIsSet(true);
    return this;
  }

  public boolean isSetCategory() {
    return EncodingUtils.testBit(__isset_bitfield, __CATEGORY_ISSET_ID);
  }

  public void setCategoryIsSet(boolean value) {
    // setBit changes only bit 1, so the ctype flag sharing this byte is preserved.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEGORY_ISSET_ID, value);
  }

  public SearchParams setSection(String section) {
    // As with query, null unsets section.
    this.section = section;
    return this;
  }

  public boolean isSetSection() {
    return this.section != null;
  }

  public void setSectionIsSet(boolean value) {
    if (!value) {
      this.section = null;
    }
  }

  public SearchParams setSorting(String sorting) {
    // As with query, null unsets sorting.
    this.sorting = sorting;
    return this;
  }

  public boolean isSetSorting() {
    return this.sorting != null;
  }

  public void setSortingIsSet(boolean value) {
    if (!value) {
      this.sorting = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CTYPE:
      if (value == null) {
        // For the byte fields a null clears only the flag bit, so the old byte remains and
        // getFieldValue still returns it.
        setCtypeIsSet(false);
      } else {
        // The value must already be a Byte; the cast unboxes it into setCtype, which also sets the
        // flag.
        setCtype((Byte)value);
      }
      break;

    case QUERY:
      if (value == null) {
        setQueryIsSet(false);
      } else {
        setQuery((String)value);
      }
      break;

    case CATEGORY:
      if (value == null) {
        setCategoryIsSet(false);
      } else {
        setCategory((Byte)value);
      }
      break;

    case SECTION:
      if (value == null) {
        setSectionIsSet(false);
      } else {
        setSection((String)value);
      }
      break;

    case SORTING:
      if (value == null) {
        setSortingIsSet(false);
      } else {
        setSorting((String)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CTYPE:
      // An unset ctype still reads as its stored byte, which is 0 after clear or on a new struct.
      return Byte.valueOf(this.ctype);

    case QUERY:
      return this.query;

    case CATEGORY:
      // category likewise reads its stored byte whether or not its bit is set.
      return Byte.valueOf(this.category);

    case SECTION:
      return this.section;

    case SORTING:
      return this.sorting;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CTYPE:
      return isSetCtype();
    case QUERY:
      return isSetQuery();
    case CATEGORY:
      return isSetCategory();
    case SECTION:
      return isSetSection();
    case SORTING:
      return isSetSorting();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SearchParams)
      return this.equals((SearchParams)that);
    return false;
  }

  public boolean equals(SearchParams that) {
    if (that == null)
      return false;

    // A field counts only when set on at least one side: both unset matches regardless of stored
    // values, one set and one unset is unequal, and both set compares the values.
    boolean this_present_ctype = true && this.isSetCtype();
    boolean that_present_ctype = true && that.isSetCtype();
    if (this_present_ctype || that_present_ctype) {
      if (!(this_present_ctype && that_present_ctype))
        return false;
      if (this.ctype != that.ctype)
        return false;
    }

    boolean this_present_query = true && this.isSetQuery();
    boolean that_present_query = true && that.isSetQuery();
    if (this_present_query || that_present_query) {
      if (!(this_present_query && that_present_query))
        return false;
      // Reached only when both queries are set, so neither reference is null here.
      if (!this.query.equals(that.query))
        return false;
    }

    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (this.category != that.category)
        return false;
    }

    boolean this_present_section = true && this.isSetSection();
    boolean that_present_section = true && that.isSetSection();
    if (this_present_section || that_present_section) {
      if (!(this_present_section && that_present_section))
        return false;
      if (!this.section.equals(that.section))
        return false;
    }

    boolean this_present_sorting = true && this.isSetSorting();
    boolean that_present_sorting = true && that.isSetSorting();
    if (this_present_sorting || that_present_sorting) {
      if (!(this_present_sorting && that_present_sorting))
        return false;
      if (!this.sorting.equals(that.sorting))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each field adds its presence flag and, only when set, its value, mirroring equals so that
    // equal structs hash alike; with only query "x" set the list is [false, true, "x", false,
    // false, false].
    boolean present_ctype = true && (isSetCtype());
    list.add(present_ctype);
    if (present_ctype)
      list.add(ctype);

    boolean present_query = true && (isSetQuery());
    list.add(present_query);
    if (present_query)
      list.add(query);

    boolean present_category = true && (isSetCategory());
    list.add(present_category);
    if (present_category)
      list.add(category);

    boolean present_section = true && (isSetSection());
    list.add(present_section);
    if (present_section)
      list.add(section);

    boolean present_sorting = true && (isSetSorting());
    list.add(present_sorting);
    if (present_sorting)
      list.add(sorting);

    return list.hashCode();
  }

  @Override
  public int compareTo(SearchParams other) {
    // Classes differ only when a subclass is involved; they are then ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and Boolean false sorts before true, so a struct missing a
    // field orders before one that has it, and the first difference decides the result.
    lastComparison = Boolean.valueOf(isSetCtype()).compareTo(other.isSetCtype());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCtype()) {
      // Both ctype values are set at this point, so the comparison uses real values and never a
      // leftover from an unset field.
      lastComparison = TBaseHelper.compareTo(this.ctype, other.ctype);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQuery()).compareTo(other.isSetQuery());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQuery()) {
      // Strings are compared with String.compareTo, so query "a" orders before query "b" and the
      // later fields are not examined.
      lastComparison = TBaseHelper.compareTo(this.query, other.query);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(other.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, other.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSection()).compareTo(other.isSetSection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSection()) {
      lastComparison = TBaseHelper.compareTo(this.section, other.section);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSorting()).compareTo(other.isSetSorting());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSorting()) {
      lastComparison = TBaseHelper.compareTo(this.sorting, other.sorting);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The codec is chosen on every call from the protocol's scheme class, and the factory builds a
    // new scheme object each time.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SearchParams(");
    boolean first = true;

    // Only set fields are printed, and first decides whether ", " goes before the next one; ctype
    // 2 with sorting "asc" gives SearchParams(ctype:2, sorting:asc).
    if (isSetCtype()) {
      sb.append("ctype:");
      sb.append(this.ctype);
      first = false;
    }
    if (isSetQuery()) {
      if (!first) sb.append(", ");
      sb.append("query:");
      if (this.query == null) {
        sb.append("null");
      } else {
        sb.append(this.query);
      }
      first = false;
    }
    if (isSetCategory()) {
      if (!first) sb.append(", ");
      sb.append("category:");
      sb.append(this.category);
      first = false;
    }
    if (isSetSection()) {
      if (!first) sb.append(", ");
      sb.append("section:");
      if (this.section == null) {
        sb.append("null");
      } else {
        sb.append(this.section);
      }
      first = false;
    }
    if (isSetSorting()) {
      if (!first) sb.append(", ");
      sb.append("sorting:");
      if (this.sorting == null) {
        sb.append("null");
      } else {
        sb.append(this.sorting);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  private static class SearchParamsStandardSchemeFactory implements SchemeFactory {
    public SearchParamsStandardScheme getScheme() {
      return new SearchParamsStandardScheme();
    }
  }

  private static class SearchParamsStandardScheme extends StandardScheme<SearchParams> {

    public void read(TProtocol iprot, SearchParams struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct and is the only way out of this loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id arriving with a different type is skipped just like an unknown id, so that
        // field keeps whatever value the struct held before.
        switch (schemeField.id) {
          case 1: // CTYPE
            if (schemeField.type == TType.BYTE) {
              struct.ctype = iprot.readByte();
              struct.setCtypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // QUERY
            if (schemeField.type == TType.STRING) {
              struct.query = iprot.readString();
              struct.setQueryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CATEGORY
            // Only a BYTE-typed field 3 is read; a string under id 3, for example, would be
            // skipped and category left unset.
            if (schemeField.type == TType.BYTE) {
              struct.category = iprot.readByte();
              struct.setCategoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SECTION
            if (schemeField.type == TType.STRING) {
              struct.section = iprot.readString();
              struct.setSectionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SORTING
            if (schemeField.type == TType.STRING) {
              struct.sorting = iprot.readString();
              struct.setSortingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are read; no field is required, so nothing is rejected.
      struct.validate();
    }

    public void write(TProtocol oprot, SearchParams struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are omitted from the stream entirely, so a reader sees them as absent.
      if (struct.isSetCtype()) {
        oprot.writeFieldBegin(CTYPE_FIELD_DESC);
        oprot.writeByte(struct.ctype);
        oprot.writeFieldEnd();
      }
      if (struct.query != null) {
        if (struct.isSetQuery()) {
          oprot.writeFieldBegin(QUERY_FIELD_DESC);
          oprot.writeString(struct.query);
          oprot.writeFieldEnd();
        }
      }
      // Uses the category flag bit, not the stored byte, so an unset category with a leftover
      // value is not written.
      if (struct.isSetCategory()) {
        oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
        oprot.writeByte(struct.category);
        oprot.writeFieldEnd();
      }
      if (struct.section != null) {
        if (struct.isSetSection()) {
          oprot.writeFieldBegin(SECTION_FIELD_DESC);
          oprot.writeString(struct.section);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sorting != null) {
        if (struct.isSetSorting()) {
          oprot.writeFieldBegin(SORTING_FIELD_DESC);
          oprot.writeString(struct.sorting);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker written here is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SearchParamsTupleSchemeFactory implements SchemeFactory {
    public SearchParamsTupleScheme getScheme() {
      return new SearchParamsTupleScheme();
    }
  }

  private static class SearchParamsTupleScheme extends TupleScheme<SearchParams> {

    @Override
    public void write(TProtocol prot, SearchParams struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present; the width of 5 passed to writeBitSet must match
      // readBitSet(5) on the reading side.
      BitSet optionals = new BitSet();
      if (struct.isSetCtype()) {
        optionals.set(0);
      }
      if (struct.isSetQuery()) {
        optionals.set(1);
      }
      if (struct.isSetCategory()) {
        optionals.set(2);
      }
      if (struct.isSetSection()) {
        optionals.set(3);
      }
      if (struct.isSetSorting()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      // Values follow in field order with no ids or types, so read must take them in this same
      // order; with query and sorting set, the mask has bits 1 and 4, then the query string, then
      // the sorting string.
      if (struct.isSetCtype()) {
        oprot.writeByte(struct.ctype);
      }
      if (struct.isSetQuery()) {
        oprot.writeString(struct.query);
      }
      if (struct.isSetCategory()) {
        oprot.writeByte(struct.category);
      }
      if (struct.isSetSection()) {
        oprot.writeString(struct.section);
      }
      if (struct.isSetSorting()) {
        oprot.writeString(struct.sorting);
      }
    }

    @Override
    public void read(TProtocol prot, SearchParams struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reading relies on the mask alone to know which values follow, so any change to field order
      // or count must be made on both sides together.
      BitSet incoming = iprot.readBitSet(5);
      // A field whose bit is clear is left untouched, so reading into a used struct keeps its
      // earlier value for that field.
      if (incoming.get(0)) {
        struct.ctype = iprot.readByte();
        struct.setCtypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.query = iprot.readString();
        struct.setQueryIsSet(true);
      }
      if (incoming.get(2)) {
        // category comes third in the stream, after ctype and query, matching the write order.
        struct.category = iprot.readByte();
        struct.setCategoryIsSet(true);
      }
      if (incoming.get(3)) {
        struct.section = iprot.readString();
        struct.setSectionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sorting = iprot.readString();
        struct.setSortingIsSet(true);
      }
    }
  }

}
