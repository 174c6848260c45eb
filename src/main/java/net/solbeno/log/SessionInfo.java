/*
 * Models a Thrift struct of three required 32-bit integers, a session number and two active-time
 * counts, with the presence of each kept in bits 0 to 2 of a byte bitfield. Values enter through
 * setFieldValue, the copy constructor or deserialization, and read and write choose an encoding by
 * the protocol's scheme class through a static map filled in the static initializer. The standard
 * scheme reads tagged fields and then throws TProtocolException if any of the three never arrived;
 * the tuple scheme writes and reads all three in order with no presence mask.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SessionInfo implements Serializable, Cloneable, Comparable<SessionInfo>, TBase<SessionInfo, SessionInfo._Fields>
{
  private static final TStruct STRUCT_DESC = new TStruct("SessionInfo");
  /**
   * Ids 1 to 3 must match _Fields, findByThriftId and the standard reader's cases, since the wire
   * identifies fields by id rather than by name.
   */
  private static final TField SESSION_NUMBER_FIELD_DESC = new TField("sessionNumber", TType.I32, (short)1);
  private static final TField CURRENT_ACTIVE_TIME_FIELD_DESC = new TField("currentActiveTime", TType.I32, (short)2);
  private static final TField TOTAL_ACTIVE_TIME_FIELD_DESC = new TField("totalActiveTime", TType.I32, (short)3);

  /**
   * read and write call get on this map directly, so an unregistered scheme class yields null and
   * a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  private int sessionNumber;
  private int currentActiveTime;
  private int totalActiveTime;
  /**
   * Bits 0, 1 and 2 flag sessionNumber, currentActiveTime and totalActiveTime; all three set gives
   * 7, which is what any read that returns normally leaves behind.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public SessionInfo()
  {
  }

  /**
   * Copies flags and values together, so the copy's presence matches the source field for field.
   */
  public SessionInfo(SessionInfo other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.sessionNumber = other.sessionNumber;
    this.currentActiveTime = other.currentActiveTime;
    this.totalActiveTime = other.totalActiveTime;
  }

  public SessionInfo deepCopy() {
    return new SessionInfo(this);
  }

  /**
   * Zeroes each value and drops each flag, leaving the bitfield at 0.
   */
  public void clear() {
    setSessionNumberIsSet(false);
    this.sessionNumber = 0;
    setCurrentActiveTimeIsSet(false);
    this.currentActiveTime = 0;
    setTotalActiveTimeIsSet(false);
    this.totalActiveTime = 0;
  }

  public boolean isSetSessionNumber() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setSessionNumberIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public boolean isSetCurrentActiveTime() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setCurrentActiveTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public boolean isSetTotalActiveTime() {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setTotalActiveTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be an Integer; it is stored and marked
   * set.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field throws NullPointerException from the enum switch, and a non-Integer value
    // throws ClassCastException before anything changes. A null value only lowers the flag and
    // leaves the old number in place, so getFieldValue still returns it afterwards.
    switch (field) {
    case SESSION_NUMBER:
      if (value == null) {
        setSessionNumberIsSet(false);
      } else {
        this.sessionNumber = (Integer)value;
        setSessionNumberIsSet(true);
      }
      break;
    case CURRENT_ACTIVE_TIME:
      if (value == null) {
        setCurrentActiveTimeIsSet(false);
      } else {
        this.currentActiveTime = (Integer)value;
        setCurrentActiveTimeIsSet(true);
      }
      break;
    case TOTAL_ACTIVE_TIME:
      if (value == null) {
        setTotalActiveTimeIsSet(false);
      } else {
        this.totalActiveTime = (Integer)value;
        setTotalActiveTimeIsSet(true);
      }
      break;
    }
  }

  /**
   * Returns the stored number boxed regardless of its flag.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SESSION_NUMBER:
      return Integer.valueOf(this.sessionNumber);
    case CURRENT_ACTIVE_TIME:
      return Integer.valueOf(this.currentActiveTime);
    case TOTAL_ACTIVE_TIME:
      return Integer.valueOf(this.totalActiveTime);
    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before delegating to the per-field bit
   * tests.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SESSION_NUMBER:
      return isSetSessionNumber();
    case CURRENT_ACTIVE_TIME:
      return isSetCurrentActiveTime();
    case TOTAL_ACTIVE_TIME:
      return isSetTotalActiveTime();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof SessionInfo))
      return equals((SessionInfo)that);
    return false;
  }

  /**
   * Every presence local is constant true, so each check reduces to comparing the two ints and the
   * flags never matter. Example: an instance read with values 1, 0, 0 has flags 7, while a fresh
   * instance given only sessionNumber 1 through setFieldValue has flags 1, yet the two are equal.
   */
  public boolean equals(SessionInfo that) {
    if (that == null)
      return false;

    boolean this_present_sessionNumber = true;
    boolean that_present_sessionNumber = true;
    if ((this_present_sessionNumber || that_present_sessionNumber) && (
      (!this_present_sessionNumber || !that_present_sessionNumber) ||
      this.sessionNumber != that.sessionNumber))
      return false;
    boolean this_present_currentActiveTime = true;
    boolean that_present_currentActiveTime = true;
    if ((this_present_currentActiveTime || that_present_currentActiveTime) && (
      (!this_present_currentActiveTime || !that_present_currentActiveTime) ||
      this.currentActiveTime != that.currentActiveTime))
      return false;
    boolean this_present_totalActiveTime = true;
    boolean that_present_totalActiveTime = true;

    return ((!this_present_totalActiveTime) && (!that_present_totalActiveTime)) || (
      (this_present_totalActiveTime) && (that_present_totalActiveTime) && (
      this.totalActiveTime == that.totalActiveTime));
  }

  /**
   * Like equals, this ignores the flags, so instances equal under equals hash alike. Values 1, 5
   * and 10 give the list [true, 1, true, 5, true, 10].
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_sessionNumber = true;
    list.add(Boolean.valueOf(present_sessionNumber));
    if (present_sessionNumber)
      list.add(Integer.valueOf(this.sessionNumber));
    boolean present_currentActiveTime = true;
    list.add(Boolean.valueOf(present_currentActiveTime));
    if (present_currentActiveTime)
      list.add(Integer.valueOf(this.currentActiveTime));
    boolean present_totalActiveTime = true;
    list.add(Boolean.valueOf(present_totalActiveTime));
    if (present_totalActiveTime) {
      list.add(Integer.valueOf(this.totalActiveTime));
    }
    return list.hashCode();
  }

  /**
   * Another runtime class is ordered by class name. Otherwise each field in id order is compared
   * first by flag, unset before set, then by value when set, and the first difference decides.
   * Example: (1, 5, 10) against (1, 7, 3), all flagged, ties on sessionNumber and returns negative
   * at currentActiveTime because 5 is less than 7.
   */
  public int compareTo(SessionInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SessionInfo typedOther = (SessionInfo)other;

    lastComparison = Boolean.valueOf(isSetSessionNumber()).compareTo(Boolean.valueOf(typedOther.isSetSessionNumber()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionNumber()) {
      lastComparison = TBaseHelper.compareTo(this.sessionNumber, typedOther.sessionNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrentActiveTime()).compareTo(Boolean.valueOf(typedOther.isSetCurrentActiveTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrentActiveTime()) {
      lastComparison = TBaseHelper.compareTo(this.currentActiveTime, typedOther.currentActiveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalActiveTime()).compareTo(Boolean.valueOf(typedOther.isSetTotalActiveTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalActiveTime()) {
      lastComparison = TBaseHelper.compareTo(this.totalActiveTime, typedOther.totalActiveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 3.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the reader registered for the protocol's scheme class; write below does the same
   * with the writers.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints all three numbers whatever their flags, for example SessionInfo(sessionNumber:1,
   * currentActiveTime:5, totalActiveTime:10); the standard reader puts this text into its
   * missing-field errors.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SessionInfo(");
    boolean first = true;

    sb.append("sessionNumber:");
    sb.append(this.sessionNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("currentActiveTime:");
    sb.append(this.currentActiveTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalActiveTime:");
    sb.append(this.totalActiveTime);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing; the required fields are enforced in the standard reader after reading, not on
   * write.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Marks all three fields REQUIRED in the metadata, wraps the map unmodifiable and registers it
   * with FieldMetaData under this class.
   */
  static
  {
    schemes.put(StandardScheme.class, new SessionInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SessionInfoTupleSchemeFactory());

    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.SESSION_NUMBER, new FieldMetaData("sessionNumber", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I32)));

    tmpMap.put(_Fields.CURRENT_ACTIVE_TIME, new FieldMetaData("currentActiveTime", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I32)));

    tmpMap.put(_Fields.TOTAL_ACTIVE_TIME, new FieldMetaData("totalActiveTime", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I32)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(SessionInfo.class, metaDataMap);
  }

  public static enum _Fields implements TFieldIdEnum
  {
    SESSION_NUMBER((short)1, "sessionNumber"), CURRENT_ACTIVE_TIME((short)2, "currentActiveTime"), TOTAL_ACTIVE_TIME((short)3, "totalActiveTime");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static { for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }

    _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return SESSION_NUMBER;
      case 2:
        return CURRENT_ACTIVE_TIME;
      case 3:
        return TOTAL_ACTIVE_TIME;
      }
      return null;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }
  }

  private static class SessionInfoTupleSchemeFactory
    implements SchemeFactory
  {
    public SessionInfo.SessionInfoTupleScheme getScheme()
    {
      return new SessionInfo.SessionInfoTupleScheme();
    }
  }

  /**
   * Writes no presence mask: the three ints go out in id order and are read back in that same
   * order with every flag raised. Reordering either side alone would swap values silently, as the
   * tuple encoding carries no field ids.
   */
  private static class SessionInfoTupleScheme extends TupleScheme<SessionInfo>
  {
    public void write(TProtocol prot, SessionInfo struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI32(struct.sessionNumber);
      oprot.writeI32(struct.currentActiveTime);
      oprot.writeI32(struct.totalActiveTime);
    }

    public void read(TProtocol prot, SessionInfo struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.sessionNumber = iprot.readI32();
      struct.setSessionNumberIsSet(true);
      struct.currentActiveTime = iprot.readI32();
      struct.setCurrentActiveTimeIsSet(true);
      struct.totalActiveTime = iprot.readI32();
      struct.setTotalActiveTimeIsSet(true);
    }
  }

  private static class SessionInfoStandardSchemeFactory
    implements SchemeFactory
  {
    public SessionInfo.SessionInfoStandardScheme getScheme()
    {
      return new SessionInfo.SessionInfoStandardScheme();
    }
  }

  private static class SessionInfoStandardScheme extends StandardScheme<SessionInfo>
  {
    /**
     * Takes fields 1 to 3 only when their wire type is I32 and skips mismatched or unknown fields.
     * After the struct ends it checks the flags in id order and throws TProtocolException for the
     * first one missing, with toString's text, where unread values show as whatever the instance
     * already held. Example: data with only fields 1 and 3 fails on currentActiveTime.
     */
    public void read(TProtocol iprot, SessionInfo struct) throws TException
    {
      iprot.readStructBegin();
      TField schemeField;
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.I32) {
            struct.sessionNumber = iprot.readI32();
            struct.setSessionNumberIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.I32) {
            struct.currentActiveTime = iprot.readI32();
            struct.setCurrentActiveTimeIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.I32) {
            struct.totalActiveTime = iprot.readI32();
            struct.setTotalActiveTimeIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      if (!struct.isSetSessionNumber()) {
        throw new TProtocolException("Required field 'sessionNumber' was not found in serialized data! Struct: " + struct.toString());
      }

      if (!struct.isSetCurrentActiveTime()) {
        throw new TProtocolException("Required field 'currentActiveTime' was not found in serialized data! Struct: " + struct.toString());
      }

      if (!struct.isSetTotalActiveTime()) {
        throw new TProtocolException("Required field 'totalActiveTime' was not found in serialized data! Struct: " + struct.toString());
      }

      struct.validate();
    }

    /**
     * Emits all three fields regardless of their flags, then the stop marker, so an instance never
     * populated writes zeros, which the standard reader then accepts as complete.
     */
    public void write(TProtocol oprot, SessionInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(SessionInfo.STRUCT_DESC);
      oprot.writeFieldBegin(SessionInfo.SESSION_NUMBER_FIELD_DESC);
      oprot.writeI32(struct.sessionNumber);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SessionInfo.CURRENT_ACTIVE_TIME_FIELD_DESC);
      oprot.writeI32(struct.currentActiveTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SessionInfo.TOTAL_ACTIVE_TIME_FIELD_DESC);
      oprot.writeI32(struct.totalActiveTime);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
