/*
 * Holds an application-start record of an optional application name and two optional
 * string-to-string maps, parameters and stats, and moves it to and from Apache Thrift protocols.
 * There are no separate presence bits: a field counts as set exactly when its reference is
 * non-null, so setters, isSet checks, equals, hashCode, compareTo and toString all read presence
 * from null checks. read and write look up the protocol's scheme class in the static schemes map
 * and hand the work to one of two schemes. The standard scheme tags each field with its id and
 * type; the tuple scheme sends a three-bit presence mask and then only the set values, in field-id
 * order.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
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
 * Application start: the application name, its parameters and optional stats.
 */
public class StartupInfo implements Serializable, Cloneable, Comparable<StartupInfo>, TBase<StartupInfo, StartupInfo._Fields> {
  /**
   * Name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("StartupInfo");

  /**
   * Ids 1, 2 and 3 are the wire keys that the standard reader's switch and _Fields.findByThriftId
   * match on; renumbering one stops data written under the old id from being read into that field.
   */
  private static final TField APPLICATION_FIELD_DESC = new TField("application", TType.STRING, (short)1);
  private static final TField PARAMETERS_FIELD_DESC = new TField("parameters", TType.MAP, (short)2);
  private static final TField STATS_FIELD_DESC = new TField("stats", TType.MAP, (short)3);

  /**
   * Keyed by the class that TProtocol.getScheme() returns; read and write call get on it, so a
   * protocol reporting any other scheme class gets null here and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StartupInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StartupInfoTupleSchemeFactory());
  }

  /**
   * Null means unset for all three fields; an empty string or empty map still counts as set and is
   * written.
   */
  private String application; // optional
  private Map<String,String> parameters; // optional
  private Map<String,String> stats; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    APPLICATION((short)1, "application"),
    PARAMETERS((short)2, "parameters"),
    STATS((short)3, "stats");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 3 give null, and fieldForId passes that null on, so callers must handle
      // unknown ids themselves.
      switch(fieldId) {
        case 1: // APPLICATION
          return APPLICATION;
        case 2: // PARAMETERS
          return PARAMETERS;
        case 3: // STATS
          return STATS;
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

  /**
   * Built once during class initialization and then wrapped as unmodifiable; it is also registered
   * with FieldMetaData under StartupInfo.class so library code can look up each field's
   * requirement and type by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.APPLICATION, new FieldMetaData("application", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PARAMETERS, new FieldMetaData("parameters", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.STATS, new FieldMetaData("stats", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StartupInfo.class, metaDataMap);
  }

  public StartupInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StartupInfo(StartupInfo other) {
    // The strings are shared as they are, while each map goes into a new HashMap, so later puts on
    // other's maps do not show up in this copy; unset fields stay null.
    if (other.isSetApplication()) {
      this.application = other.application;
    }
    if (other.isSetParameters()) {
      this.parameters = new HashMap<String,String>(other.parameters);
    }
    if (other.isSetStats()) {
      this.stats = new HashMap<String,String>(other.stats);
    }
  }

  public StartupInfo deepCopy() {
    return new StartupInfo(this);
  }

  @Override
  public void clear() {
    this.application = null;
    this.parameters = null;
    this.stats = null;
  }

  /**
   * Stores the caller's map or string reference without copying, so later changes to the map are
   * seen here; passing null unsets the field.
   */
  public StartupInfo setApplication(String application) {
    this.application = application;
    return this;
  }

  public boolean isSetApplication() {
    return this.application != null;
  }

  /**
   * Passing true does nothing, because presence follows the reference; the scheme readers assign
   * the field before calling this, so it is already set by then.
   */
  public void setApplicationIsSet(boolean value) {
    if (!value) {
      this.application = null;
    }
  }

  public StartupInfo setParameters(Map<String,String> parameters) {
    this.parameters = parameters;
    return this;
  }

  public boolean isSetParameters() {
    return this.parameters != null;
  }

  public void setParametersIsSet(boolean value) {
    if (!value) {
      this.parameters = null;
    }
  }

  public StartupInfo setStats(Map<String,String> stats) {
    this.stats = stats;
    return this;
  }

  public boolean isSetStats() {
    return this.stats != null;
  }

  public void setStatsIsSet(boolean value) {
    if (!value) {
      this.stats = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A value of the wrong class throws ClassCastException at the cast, while the map casts are
    // unchecked, so a Map with non-String entries is accepted here and fails only when used. A
    // null field makes the switch throw NullPointerException.
    switch (field) {
    case APPLICATION:
      if (value == null) {
        setApplicationIsSet(false);
      } else {
        setApplication((String)value);
      }
      break;

    case PARAMETERS:
      if (value == null) {
        setParametersIsSet(false);
      } else {
        setParameters((Map<String,String>)value);
      }
      break;

    case STATS:
      if (value == null) {
        setStatsIsSet(false);
      } else {
        setStats((Map<String,String>)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // A null field throws NullPointerException from the switch; the IllegalStateException below is
    // reached only by a _Fields constant that has no case.
    switch (field) {
    case APPLICATION:
      return this.application;

    case PARAMETERS:
      return this.parameters;

    case STATS:
      return this.stats;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected up front with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case APPLICATION:
      return isSetApplication();
    case PARAMETERS:
      return isSetParameters();
    case STATS:
      return isSetStats();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StartupInfo)
      return this.equals((StartupInfo)that);
    return false;
  }

  /**
   * For each field, both unset counts as equal, set on one side only counts as different, and
   * otherwise the values' own equals decides; so an empty parameters map and unset parameters are
   * not equal.
   */
  public boolean equals(StartupInfo that) {
    if (that == null)
      return false;

    // The leading true && leaves the value unchanged.
    boolean this_present_application = true && this.isSetApplication();
    boolean that_present_application = true && that.isSetApplication();
    if (this_present_application || that_present_application) {
      if (!(this_present_application && that_present_application))
        return false;
      if (!this.application.equals(that.application))
        return false;
    }

    boolean this_present_parameters = true && this.isSetParameters();
    boolean that_present_parameters = true && that.isSetParameters();
    if (this_present_parameters || that_present_parameters) {
      if (!(this_present_parameters && that_present_parameters))
        return false;
      if (!this.parameters.equals(that.parameters))
        return false;
    }

    boolean this_present_stats = true && this.isSetStats();
    boolean that_present_stats = true && that.isSetStats();
    if (this_present_stats || that_present_stats) {
      if (!(this_present_stats && that_present_stats))
        return false;
      if (!this.stats.equals(that.stats))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when set, its value, so equal objects build
    // equal lists. Example: only application "app" set gives [true, "app", false, false], and
    // List.hashCode combines these.
    List<Object> list = new ArrayList<Object>();

    boolean present_application = true && (isSetApplication());
    list.add(present_application);
    if (present_application)
      list.add(application);

    boolean present_parameters = true && (isSetParameters());
    list.add(present_parameters);
    if (present_parameters)
      list.add(parameters);

    boolean present_stats = true && (isSetStats());
    list.add(present_stats);
    if (present_stats)
      list.add(stats);

    return list.hashCode();
  }

  @Override
  public int compareTo(StartupInfo other) {
    // Fields are compared in id order and the first difference decides. For each field, unset
    // sorts before set because Boolean false is less than true, and only when both are set are the
    // values compared. A null other throws NullPointerException at getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetApplication()).compareTo(other.isSetApplication());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApplication()) {
      // String and map values are compared by TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.application, other.application);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParameters()).compareTo(other.isSetParameters());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParameters()) {
      lastComparison = TBaseHelper.compareTo(this.parameters, other.parameters);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStats()).compareTo(other.isSetStats());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStats()) {
      lastComparison = TBaseHelper.compareTo(this.stats, other.stats);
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
   * The factory builds a new scheme object on every call, so no scheme state is kept between reads
   * or writes.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, and first decides whether a ", " separator is needed. Example:
    // application "app" plus stats {k=v} prints StartupInfo(application:app, stats:{k=v}).
    StringBuilder sb = new StringBuilder("StartupInfo(");
    boolean first = true;

    if (isSetApplication()) {
      sb.append("application:");
      if (this.application == null) {
        sb.append("null");
      } else {
        sb.append(this.application);
      }
      first = false;
    }
    if (isSetParameters()) {
      if (!first) sb.append(", ");
      sb.append("parameters:");
      if (this.parameters == null) {
        sb.append("null");
      } else {
        sb.append(this.parameters);
      }
      first = false;
    }
    if (isSetStats()) {
      if (!first) sb.append(", ");
      sb.append("stats:");
      if (this.stats == null) {
        sb.append("null");
      } else {
        sb.append(this.stats);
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

  private static class StartupInfoStandardSchemeFactory implements SchemeFactory {
    public StartupInfoStandardScheme getScheme() {
      return new StartupInfoStandardScheme();
    }
  }

  private static class StartupInfoStandardScheme extends StandardScheme<StartupInfo> {

    /**
     * Reads fields until the STOP marker. A known id with an unexpected type, and any unknown id,
     * is skipped, so data carrying extra fields still reads. Fields missing from the input keep
     * whatever value this object already held, because the reader never clears first; a repeated
     * id overwrites the earlier value.
     */
    public void read(TProtocol iprot, StartupInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // APPLICATION
            if (schemeField.type == TType.STRING) {
              struct.application = iprot.readString();
              struct.setApplicationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PARAMETERS
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                // A capacity of twice the entry count keeps the default 0.75 load factor from
                // triggering a resize while filling; for example, 6 entries ask for 12, which
                // HashMap rounds up to 16 with a threshold of 12. A key that appears twice keeps
                // its last value.
                struct.parameters = new HashMap<String,String>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key = iprot.readString();
                  String value = iprot.readString();
                  struct.parameters.put(key, value);
                }
                iprot.readMapEnd();
              }
              struct.setParametersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STATS
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                struct.stats = new HashMap<String,String>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key = iprot.readString();
                  String value = iprot.readString();
                  struct.stats.put(key, value);
                }
                iprot.readMapEnd();
              }
              struct.setStatsIsSet(true);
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

      // validate checks nothing here, so a read never fails on missing fields.
      struct.validate();
    }

    /**
     * Writes only non-null fields, in id order 1, 2, 3, and then the stop marker; the outer null
     * check and isSet test are the same condition. Map headers declare string keys, string values
     * and the entry count, and entries follow the map's own iteration order.
     */
    public void write(TProtocol oprot, StartupInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.application != null) {
        if (struct.isSetApplication()) {
          oprot.writeFieldBegin(APPLICATION_FIELD_DESC);
          oprot.writeString(struct.application);
          oprot.writeFieldEnd();
        }
      }
      if (struct.parameters != null) {
        if (struct.isSetParameters()) {
          oprot.writeFieldBegin(PARAMETERS_FIELD_DESC);
          {
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.parameters.size()));
            for (Map.Entry<String, String> entry : struct.parameters.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.stats != null) {
        if (struct.isSetStats()) {
          oprot.writeFieldBegin(STATS_FIELD_DESC);
          {
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.stats.size()));
            for (Map.Entry<String, String> entry : struct.stats.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StartupInfoTupleSchemeFactory implements SchemeFactory {
    public StartupInfoTupleScheme getScheme() {
      return new StartupInfoTupleScheme();
    }
  }

  /**
   * Sends no field ids or types, so the reader must use the same bit positions 0 to 2 and the same
   * field order as the writer. The cast throws ClassCastException if the protocol is not a
   * TTupleProtocol.
   */
  private static class StartupInfoTupleScheme extends TupleScheme<StartupInfo> {

    @Override
    public void write(TProtocol prot, StartupInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: only parameters set gives bit 1 alone, then the mask, an i32 entry count, and the
      // key/value pairs.
      BitSet optionals = new BitSet();
      if (struct.isSetApplication()) {
        optionals.set(0);
      }
      if (struct.isSetParameters()) {
        optionals.set(1);
      }
      if (struct.isSetStats()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetApplication()) {
        oprot.writeString(struct.application);
      }
      if (struct.isSetParameters()) {
        {
          oprot.writeI32(struct.parameters.size());
          for (Map.Entry<String, String> entry : struct.parameters.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
        }
      }
      if (struct.isSetStats()) {
        {
          oprot.writeI32(struct.stats.size());
          for (Map.Entry<String, String> entry : struct.stats.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, StartupInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 3 must match the writer's writeBitSet call; each set bit then consumes its value
      // in the same order it was written.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.application = iprot.readString();
        struct.setApplicationIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TMap is built locally just to carry the count read as an i32; there is no map
          // header on the wire in this form.
          TMap map = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          struct.parameters = new HashMap<String,String>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key = iprot.readString();
            String value = iprot.readString();
            struct.parameters.put(key, value);
          }
        }
        struct.setParametersIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TMap map = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          struct.stats = new HashMap<String,String>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key = iprot.readString();
            String value = iprot.readString();
            struct.stats.put(key, value);
          }
        }
        struct.setStatsIsSet(true);
      }
    }
  }

}
