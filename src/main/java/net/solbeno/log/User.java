/*
 * Holds a user record with an optional short country code and an optional list of Segment structs,
 * and moves it to and from Apache Thrift protocols. Presence is tracked two ways: country is a
 * primitive, so bit 0 of __isset_bitfield marks it set, while segments counts as set when its
 * reference is non-null. read and write pick the standard or tuple scheme from the static schemes
 * map by the protocol's scheme class. Both schemes handle country before segments and hand each
 * Segment to its own read or write. equals, hashCode and compareTo look at presence first and
 * values second.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The user an event is logged for: a country code and the segments the user belongs to.
 */
public class User implements Serializable, Cloneable, Comparable<User>, TBase<User, User._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("User");

  /**
   * Ids 1 and 2 are the wire keys matched by the standard reader's switch and by
   * _Fields.findByThriftId.
   */
  private static final TField COUNTRY_FIELD_DESC = new TField("country", TType.I16, (short)1);
  private static final TField SEGMENTS_FIELD_DESC = new TField("segments", TType.LIST, (short)2);

  /**
   * Looked up by the class that TProtocol.getScheme() returns; any other scheme class gets null
   * here and a NullPointerException in read or write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new UserStandardSchemeFactory());
    schemes.put(TupleScheme.class, new UserTupleSchemeFactory());
  }

  /**
   * Starts as 0, and 0 with the presence bit clear means unset, so test isSetCountry rather than
   * the value; segments uses null for unset.
   */
  private short country; // optional
  private List<Segment> segments; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    COUNTRY((short)1, "country"),
    SEGMENTS((short)2, "segments");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Unknown ids return null, which fieldForId passes on.
      switch(fieldId) {
        case 1: // COUNTRY
          return COUNTRY;
        case 2: // SEGMENTS
          return SEGMENTS;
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
  private static final int __COUNTRY_ISSET_ID = 0;
  /**
   * Holds the presence bit for country, tested and changed through EncodingUtils at bit
   * __COUNTRY_ISSET_ID; the copy constructor copies it whole.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built once during class initialization, made unmodifiable and registered with FieldMetaData
    // under User.class; the segments entry names Segment.class as the element struct.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COUNTRY, new FieldMetaData("country", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.SEGMENTS, new FieldMetaData("segments", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Segment.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(User.class, metaDataMap);
  }

  public User() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public User(User other) {
    // The bitfield and country are copied unconditionally, so an unset country keeps its stored
    // value in the copy. Each Segment is rebuilt through new Segment(element), so the copy's list
    // shares no Segment objects with other.
    __isset_bitfield = other.__isset_bitfield;
    this.country = other.country;
    if (other.isSetSegments()) {
      List<Segment> __this__segments = new ArrayList<Segment>(other.segments.size());
      for (Segment other_element : other.segments) {
        __this__segments.add(new Segment(other_element));
      }
      this.segments = __this__segments;
    }
  }

  public User deepCopy() {
    return new User(this);
  }

  @Override
  public void clear() {
    // Clears the bit and zeroes the value, so a cleared object matches a fresh one.
    setCountryIsSet(false);
    this.country = 0;
    this.segments = null;
  }

  /**
   * Setting a value also sets the presence bit; this is the only setter that turns country on
   * outside the readers.
   */
  public User setCountry(short country) {
    this.country = country;
    setCountryIsSet(true);
    return this;
  }

  public boolean isSetCountry() {
    return EncodingUtils.testBit(__isset_bitfield, __COUNTRY_ISSET_ID);
  }

  /**
   * Passing false clears only the bit and leaves the stored short as it was.
   */
  public void setCountryIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNTRY_ISSET_ID, value);
  }

  /**
   * Stores the caller's list reference without copying, so later changes to it are seen here; null
   * unsets.
   */
  public User setSegments(List<Segment> segments) {
    this.segments = segments;
    return this;
  }

  public boolean isSetSegments() {
    return this.segments != null;
  }

  public void setSegmentsIsSet(boolean value) {
    if (!value) {
      this.segments = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A COUNTRY value must be a Short; an Integer throws ClassCastException at the cast. The
    // SEGMENTS list cast is unchecked, so a list of the wrong element type is accepted here. A
    // null field makes the switch throw NullPointerException.
    switch (field) {
    case COUNTRY:
      if (value == null) {
        setCountryIsSet(false);
      } else {
        setCountry((Short)value);
      }
      break;

    case SEGMENTS:
      if (value == null) {
        setSegmentsIsSet(false);
      } else {
        // Assigns directly, with the same effect as setSegments.
        this.segments = (List<Segment>)value;
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COUNTRY:
      // Returns the boxed stored short even when unset, so an unset country reads as 0 or as the
      // last value it held.
      return Short.valueOf(this.country);

    case SEGMENTS:
      return this.segments;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COUNTRY:
      return isSetCountry();
    case SEGMENTS:
      return isSetSegments();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof User)
      return this.equals((User)that);
    return false;
  }

  /**
   * country values are compared only when both sides are set, so a User with country 5 whose bit
   * was then cleared equals a fresh User. The segments lists are equal only with the same length
   * and order, using Segment.equals per element.
   */
  public boolean equals(User that) {
    if (that == null)
      return false;

    boolean this_present_country = true && this.isSetCountry();
    boolean that_present_country = true && that.isSetCountry();
    if (this_present_country || that_present_country) {
      if (!(this_present_country && that_present_country))
        return false;
      if (this.country != that.country)
        return false;
    }

    boolean this_present_segments = true && this.isSetSegments();
    boolean that_present_segments = true && that.isSetSegments();
    if (this_present_segments || that_present_segments) {
      if (!(this_present_segments && that_present_segments))
        return false;
      if (!this.segments.equals(that.segments))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Example: nothing set gives [false, false]; country 34 set alone gives [true, 34, false].
    // Only set values feed the hash, which keeps it consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_country = true && (isSetCountry());
    list.add(present_country);
    if (present_country)
      list.add(country);

    boolean present_segments = true && (isSetSegments());
    list.add(present_segments);
    if (present_segments)
      list.add(segments);

    return list.hashCode();
  }

  @Override
  public int compareTo(User other) {
    // Country decides first and segments second; for each, unset sorts before set, and values are
    // compared only when both are set. A null other throws NullPointerException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCountry()).compareTo(other.isSetCountry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountry()) {
      lastComparison = TBaseHelper.compareTo(this.country, other.country);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSegments()).compareTo(other.isSetSegments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSegments()) {
      lastComparison = TBaseHelper.compareTo(this.segments, other.segments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Each call gets a new scheme object from the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("User(");
    boolean first = true;

    // Only set fields are printed; for example, country 34 alone prints User(country:34).
    if (isSetCountry()) {
      sb.append("country:");
      sb.append(this.country);
      first = false;
    }
    if (isSetSegments()) {
      if (!first) sb.append(", ");
      sb.append("segments:");
      if (this.segments == null) {
        sb.append("null");
      } else {
        sb.append(this.segments);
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

  private static class UserStandardSchemeFactory implements SchemeFactory {
    public UserStandardScheme getScheme() {
      return new UserStandardScheme();
    }
  }

  private static class UserStandardScheme extends StandardScheme<User> {

    /**
     * Reads fields until the STOP marker, skipping unknown ids and known ids whose type does not
     * match. Fields absent from the input keep their earlier values, since nothing is cleared
     * first.
     */
    public void read(TProtocol iprot, User struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COUNTRY
            if (schemeField.type == TType.I16) {
              struct.country = iprot.readI16();
              struct.setCountryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SEGMENTS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is presized to the declared count, and each element is a new Segment
                // that reads itself from the same protocol, so it consumes exactly its own bytes
                // before the next element starts.
                struct.segments = new ArrayList<Segment>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  Segment elem = new Segment();
                  elem.read(iprot);
                  struct.segments.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setSegmentsIsSet(true);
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

      struct.validate();
    }

    public void write(TProtocol oprot, User struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // country is written only when its bit is set; a stored value with the bit clear is not
      // sent.
      if (struct.isSetCountry()) {
        oprot.writeFieldBegin(COUNTRY_FIELD_DESC);
        oprot.writeI16(struct.country);
        oprot.writeFieldEnd();
      }
      if (struct.segments != null) {
        if (struct.isSetSegments()) {
          oprot.writeFieldBegin(SEGMENTS_FIELD_DESC);
          {
            // The list header declares struct elements and the count, and each Segment writes
            // itself in list order.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.segments.size()));
            for (Segment elem : struct.segments)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class UserTupleSchemeFactory implements SchemeFactory {
    public UserTupleScheme getScheme() {
      return new UserTupleScheme();
    }
  }

  /**
   * Sends a two-bit mask and then the set values with no field headers, so the reader's bit
   * positions and order must match. Example: only country 34 set gives bit 0, then the i16 34. The
   * cast throws ClassCastException on a non-tuple protocol.
   */
  private static class UserTupleScheme extends TupleScheme<User> {

    @Override
    public void write(TProtocol prot, User struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCountry()) {
        optionals.set(0);
      }
      if (struct.isSetSegments()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCountry()) {
        oprot.writeI16(struct.country);
      }
      if (struct.isSetSegments()) {
        {
          oprot.writeI32(struct.segments.size());
          for (Segment elem : struct.segments)
          {
            elem.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, User struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 2 must match the writer's writeBitSet call.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.country = iprot.readI16();
        struct.setCountryIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The count arrives as a bare i32 with no element-type header; the TList only carries it
          // into the loop.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.segments = new ArrayList<Segment>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            Segment elem = new Segment();
            elem.read(iprot);
            struct.segments.add(elem);
          }
        }
        struct.setSegmentsIsSet(true);
      }
    }
  }

}
