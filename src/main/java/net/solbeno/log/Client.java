/*
 * Holds a client description as a Thrift struct with nine optional fields and converts it to and
 * from a TProtocol. Reference fields count as set when non-null, while buildNumber, a primitive
 * int, keeps its presence in bit 0 of __isset_bitfield; isSet, equals, hashCode, compareTo,
 * toString and both serializers all rely on these presence checks. read and write look up the
 * protocol's scheme class in schemes and hand off to either the standard scheme, which tags each
 * value with its field id, or the tuple scheme, which writes a nine-bit presence mask and then the
 * set values in a fixed order. A new instance starts with productId set to
 * RINGTONES_AND_WALLPAPERS and every other field unset.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solbeno.model.capability.ClientCapabilities;
import net.solbeno.thrift.ProductId;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class Client implements Serializable,
    Cloneable,
    Comparable<Client>,
    TBase<Client, Client._Fields> {

  /**
   * The struct name passed to writeStructBegin when the standard scheme opens the struct.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Client");
  /**
   * Field ids (1 to 4, then 6 to 10) identify fields on the wire in the standard scheme. Changing
   * an id or reusing 5 breaks compatibility with data already written.
   */
  private static final TField DEVICE_FIELD_DESC = new TField("device",
      TType.STRUCT,
      (short) 1);
  private static final TField CLIENT_NAME_FIELD_DESC = new TField("clientName",
      TType.STRING,
      (short) 2);
  private static final TField CLIENT_VERSION_FIELD_DESC = new TField("clientVersion",
      TType.STRING,
      (short) 3);
  private static final TField HOST_FIELD_DESC = new TField("host", TType.STRING, (short) 4);
  private static final TField STORE_FIELD_DESC = new TField("store", TType.STRING, (short) 6);
  private static final TField APP_ID_FIELD_DESC = new TField("appId", TType.STRING, (short) 7);
  private static final TField BUILD_NUMBER_FIELD_DESC = new TField("buildNumber",
      TType.I32,
      (short) 8);
  private static final TField CAPABILITIES_FIELD_DESC = new TField("capabilities",
      TType.STRUCT,
      (short) 9);
  /**
   * productId is an enum but is declared I32 here because its numeric getValue is what the
   * standard scheme writes and reads back.
   */
  private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId",
      TType.I32,
      (short) 10);
  /**
   * Maps the scheme class that a protocol reports from getScheme to the factory for this struct's
   * matching scheme. read and write consult this map on every call, and only StandardScheme and
   * TupleScheme have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

  static {
    Client.schemes.put(StandardScheme.class, new ClientStandardSchemeFactory());
    Client.schemes.put(TupleScheme.class, new ClientTupleSchemeFactory());
  }

  /**
   * Reference fields like this one count as set when non-null, so assigning null is how such a
   * field is unset.
   */
  private ProductId productId;
  /**
   * Bit 0 records whether buildNumber is set, since an int cannot be null; no other bit is used in
   * this class.
   */
  private byte __isset_bitfield = 0;
  private Device device;
  private String clientName;
  private String clientVersion;
  private String host;
  private String store;
  private String appId;
  /**
   * Holds 0 while unset, but only bit 0 of __isset_bitfield decides presence, so a set value of 0
   * is still written, compared and printed.
   */
  private int buildNumber;
  private ClientCapabilities capabilities;
  private static final _Fields optionals[] = {
      _Fields.DEVICE,
      _Fields.CLIENT_NAME,
      _Fields.CLIENT_VERSION,
      _Fields.HOST,
      _Fields.STORE,
      _Fields.APP_ID,
      _Fields.BUILD_NUMBER,
      _Fields.CAPABILITIES,
      _Fields.PRODUCT_ID
  };
  /**
   * Read-only description of each field's name, requirement and value type, built once in the
   * static block below.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Enum fields are described as ENUM, although on the wire they travel as i32.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.DEVICE,
        new FieldMetaData("device",
            TFieldRequirementType.OPTIONAL,
            new StructMetaData(TType.STRUCT,
                Device.class)));
    tmpMap.put(_Fields.CLIENT_NAME,
        new FieldMetaData("clientName",
            TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLIENT_VERSION,
        new FieldMetaData("clientVersion",
            TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOST,
        new FieldMetaData("host", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STORE,
        new FieldMetaData("store", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_ID,
        new FieldMetaData("appId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BUILD_NUMBER,
        new FieldMetaData("buildNumber",
            TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CAPABILITIES,
        new FieldMetaData("capabilities",
            TFieldRequirementType.OPTIONAL,
            new StructMetaData(TType.STRUCT,
                ClientCapabilities.class)));
    tmpMap.put(_Fields.PRODUCT_ID,
        new FieldMetaData("productId",
            TFieldRequirementType.OPTIONAL,
            new EnumMetaData(TType.ENUM,
                ProductId.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under Client.class with Thrift's shared metadata registry, so code that
    // has only the class can look up its fields.
    FieldMetaData.addStructMetaDataMap(Client.class, Client.metaDataMap);
  }

  public Client() {
    // A fresh Client therefore has productId set, so it is written, compared and printed unless
    // setProductId(null) or setProductIdIsSet(false) clears it.
    productId = ProductId.RINGTONES_AND_WALLPAPERS;
  }

  /**
   * Copies presence exactly: the bitfield comes across first so buildNumber keeps its set state,
   * and each reference field is copied only when set in the source. No default is applied here, so
   * a source with productId unset yields a copy with productId unset too.
   */
  public Client(Client other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDevice()) {
      // Device and ClientCapabilities go through their own copy constructors, so the copy does not
      // share them with the source; the strings and the enum value are shared as they are.
      device = new Device(other.device);
    }
    if (other.isSetClientName()) {
      clientName = other.clientName;
    }
    if (other.isSetClientVersion()) {
      clientVersion = other.clientVersion;
    }
    if (other.isSetHost()) {
      host = other.host;
    }
    if (other.isSetStore()) {
      store = other.store;
    }
    if (other.isSetAppId()) {
      appId = other.appId;
    }
    // Copied without a check; whether it counts as set depends on the bit already taken from
    // other.__isset_bitfield.
    buildNumber = other.buildNumber;
    if (other.isSetCapabilities()) {
      capabilities = new ClientCapabilities(other.capabilities);
    }
    if (other.isSetProductId()) {
      productId = other.productId;
    }
  }

  /**
   * Returns a new Client built by the copy constructor, with nested structs copied and strings
   * shared.
   */
  public Client deepCopy() {
    return new Client(this);
  }

  /**
   * Unsets every field, then restores the productId default that the no-arg constructor sets.
   */
  public void clear() {
    device = null;
    clientName = null;
    clientVersion = null;
    host = null;
    store = null;
    appId = null;
    setBuildNumberIsSet(false);
    buildNumber = 0;
    capabilities = null;
    productId = ProductId.RINGTONES_AND_WALLPAPERS;
  }

  /**
   * Passing null unsets the field, because presence is just a null test.
   */
  public Client setDevice(final Device device) {
    this.device = device;
    return this;
  }

  public boolean isSetDevice() {
    return device != null;
  }

  /**
   * Only a false argument has an effect; true marks nothing, so a field becomes set only by
   * assigning a non-null value. The IsSet methods of every other reference field here behave the
   * same way.
   */
  public void setDeviceIsSet(boolean value) {
    if (!value) {
      device = null;
    }
  }

  public Client setClientName(final String clientName) {
    this.clientName = clientName;
    return this;
  }

  public boolean isSetClientName() {
    return clientName != null;
  }

  public void setClientNameIsSet(boolean value) {
    if (!value) {
      clientName = null;
    }
  }

  public Client setClientVersion(final String clientVersion) {
    this.clientVersion = clientVersion;
    return this;
  }

  public boolean isSetClientVersion() {
    return clientVersion != null;
  }

  public void setClientVersionIsSet(boolean value) {
    if (!value) {
      clientVersion = null;
    }
  }

  public boolean isSetHost() {
    return host != null;
  }

  public void setHostIsSet(boolean value) {
    if (!value) {
      host = null;
    }
  }

  public boolean isSetStore() {
    return store != null;
  }

  public void setStoreIsSet(boolean value) {
    if (!value) {
      store = null;
    }
  }

  public Client setAppId(final String appId) {
    this.appId = appId;
    return this;
  }

  public boolean isSetAppId() {
    return appId != null;
  }

  public void setAppIdIsSet(boolean value) {
    if (!value) {
      appId = null;
    }
  }

  /**
   * Sets the value and bit 0 together, so setBuildNumber(0) leaves the field set: isSetBuildNumber
   * then returns true and both schemes write the 0.
   */
  public Client setBuildNumber(final int buildNumber) {
    this.buildNumber = buildNumber;
    setBuildNumberIsSet(true);
    return this;
  }

  public boolean isSetBuildNumber() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /**
   * Changes only the bit and leaves the stored number as it is; clear zeroes the number in a
   * separate step.
   */
  public void setBuildNumberIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public boolean isSetCapabilities() {
    return capabilities != null;
  }

  public void setCapabilitiesIsSet(boolean value) {
    if (!value) {
      capabilities = null;
    }
  }

  /**
   * A null argument unsets productId; the default comes back only through the no-arg constructor
   * or clear.
   */
  public Client setProductId(final ProductId productId) {
    this.productId = productId;
    return this;
  }

  public boolean isSetProductId() {
    return productId != null;
  }

  public void setProductIdIsSet(boolean value) {
    if (!value) {
      productId = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's type, an Integer for
   * buildNumber.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field makes this switch throw NullPointerException, as Java does for a switch on a
    // null enum reference.
    switch (field) {
      case DEVICE:
        if (value == null) {
          setDeviceIsSet(false);
        } else {
          setDevice((Device) value);
        }
        break;
      case CLIENT_NAME:
        if (value == null) {
          setClientNameIsSet(false);
        } else {
          setClientName((String) value);
        }
        break;
      case CLIENT_VERSION:
        if (value == null) {
          setClientVersionIsSet(false);
        } else {
          setClientVersion((String) value);
        }
        break;
      // host, store and capabilities are assigned directly; since their presence is a null test, a
      // null value unsets them just as the explicit branches do for the other fields. A value of
      // the wrong type fails at the cast with ClassCastException.
      case HOST:
        host = (String) value;
        break;
      case STORE:
        store = (String) value;
        break;
      case APP_ID:
        if (value == null) {
          setAppIdIsSet(false);
        } else {
          setAppId((String) value);
        }
        break;
      case BUILD_NUMBER:
        if (value == null) {
          setBuildNumberIsSet(false);
        } else {
          // The Integer is unboxed here, so a null-free value of another type fails at the cast
          // with ClassCastException.
          setBuildNumber((Integer) value);
        }
        break;
      case CAPABILITIES:
        capabilities = (ClientCapabilities) value;
        break;
      case PRODUCT_ID:
        if (value == null) {
          setProductIdIsSet(false);
        } else {
          setProductId((ProductId) value);
        }
        break;
    }
  }

  /**
   * The stored value is returned whether or not the field is set, so buildNumber gives an Integer
   * even when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case DEVICE:
        return device;
      case CLIENT_NAME:
        return clientName;
      case CLIENT_VERSION:
        return clientVersion;
      case HOST:
        return host;
      case STORE:
        return store;
      case APP_ID:
        return appId;
      case BUILD_NUMBER:
        // Boxes the stored number as it is, which is 0 on a fresh or cleared Client; only isSet
        // tells an unset field from a set 0.
        return Integer.valueOf(buildNumber);
      case CAPABILITIES:
        return capabilities;
      case PRODUCT_ID:
        return productId;
    }
    // Every current _Fields constant returns above, so this throw is reached only by a constant
    // with no case in the switch.
    throw new IllegalStateException();
  }

  /**
   * Dispatches to the per-field presence check; unlike getFieldValue, a null field is rejected
   * with IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
      case DEVICE:
        return isSetDevice();
      case CLIENT_NAME:
        return isSetClientName();
      case CLIENT_VERSION:
        return isSetClientVersion();
      case HOST:
        return isSetHost();
      case STORE:
        return isSetStore();
      case APP_ID:
        return isSetAppId();
      case BUILD_NUMBER:
        return isSetBuildNumber();
      case CAPABILITIES:
        return isSetCapabilities();
      case PRODUCT_ID:
        return isSetProductId();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the typed overload for any Client, subclasses included; null and other types give
   * false.
   */
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof Client) {
      return equals((Client) that);
    }
    return false;
  }

  /**
   * Compares field by field in declaration order: a field must be set on both sides or on neither,
   * and values are compared only when set on both. For example, a Client with setBuildNumber(0)
   * and one with buildNumber unset are unequal even though both hold 0, while values of fields
   * unset on both sides are ignored.
   */
  public boolean equals(Client that) {
    if (that == null) {
      return false;
    }
    boolean this_present_device = isSetDevice();
    boolean that_present_device = that.isSetDevice();
    if (this_present_device || that_present_device) {
      if (!this_present_device || !that_present_device) {
        return false;
      }
      if (!device.equals(that.device)) {
        return false;
      }
    }
    boolean this_present_clientName = isSetClientName();
    boolean that_present_clientName = that.isSetClientName();
    if (this_present_clientName || that_present_clientName) {
      if (!this_present_clientName || !that_present_clientName) {
        return false;
      }
      if (!clientName.equals(that.clientName)) {
        return false;
      }
    }
    boolean this_present_clientVersion = isSetClientVersion();
    boolean that_present_clientVersion = that.isSetClientVersion();
    if (this_present_clientVersion || that_present_clientVersion) {
      if (!this_present_clientVersion || !that_present_clientVersion) {
        return false;
      }
      if (!clientVersion.equals(that.clientVersion)) {
        return false;
      }
    }
    boolean this_present_host = isSetHost();
    boolean that_present_host = that.isSetHost();
    if (this_present_host || that_present_host) {
      if (!this_present_host || !that_present_host) {
        return false;
      }
      if (!host.equals(that.host)) {
        return false;
      }
    }
    boolean this_present_store = isSetStore();
    boolean that_present_store = that.isSetStore();
    if (this_present_store || that_present_store) {
      if (!this_present_store || !that_present_store) {
        return false;
      }
      if (!store.equals(that.store)) {
        return false;
      }
    }
    boolean this_present_appId = isSetAppId();
    boolean that_present_appId = that.isSetAppId();
    if (this_present_appId || that_present_appId) {
      if (!this_present_appId || !that_present_appId) {
        return false;
      }
      if (!appId.equals(that.appId)) {
        return false;
      }
    }
    boolean this_present_buildNumber = isSetBuildNumber();
    boolean that_present_buildNumber = that.isSetBuildNumber();
    if (this_present_buildNumber || that_present_buildNumber) {
      if (!this_present_buildNumber || !that_present_buildNumber) {
        return false;
      }
      // buildNumber is a primitive, so it is compared with != rather than equals.
      if (buildNumber != that.buildNumber) {
        return false;
      }
    }
    boolean this_present_capabilities = isSetCapabilities();
    boolean that_present_capabilities = that.isSetCapabilities();
    if (this_present_capabilities || that_present_capabilities) {
      if (!this_present_capabilities || !that_present_capabilities) {
        return false;
      }
      if (!capabilities.equals(that.capabilities)) {
        return false;
      }
    }
    boolean this_present_productId = isSetProductId();
    boolean that_present_productId = that.isSetProductId();
    if (this_present_productId || that_present_productId) {
      if (!this_present_productId || !that_present_productId) {
        return false;
      }
      if (!productId.equals(that.productId)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a list of each field's presence flag followed by its value when set, and hashes that
   * list. Unset fields add only false, which keeps the hash in line with equals, since equals also
   * ignores values of unset fields.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<>();
    boolean present_device = isSetDevice();
    list.add(present_device);
    if (present_device) {
      list.add(device);
    }
    boolean present_clientName = isSetClientName();
    list.add(present_clientName);
    if (present_clientName) {
      list.add(clientName);
    }
    boolean present_clientVersion = isSetClientVersion();
    list.add(present_clientVersion);
    if (present_clientVersion) {
      list.add(clientVersion);
    }
    boolean present_host = isSetHost();
    list.add(present_host);
    if (present_host) {
      list.add(host);
    }
    boolean present_store = isSetStore();
    list.add(present_store);
    if (present_store) {
      list.add(store);
    }
    boolean present_appId = isSetAppId();
    list.add(present_appId);
    if (present_appId) {
      list.add(appId);
    }
    boolean present_buildNumber = isSetBuildNumber();
    list.add(present_buildNumber);
    if (present_buildNumber) {
      list.add(buildNumber);
    }
    boolean present_capabilities = isSetCapabilities();
    list.add(present_capabilities);
    if (present_capabilities) {
      list.add(capabilities);
    }
    boolean present_productId = isSetProductId();
    list.add(present_productId);
    if (present_productId) {
      // The enum adds its numeric getValue rather than the enum object, so the hash follows the
      // value number instead of the constant's identity hash.
      list.add(productId.getValue());
    }
    return list.hashCode();
  }

  /**
   * Orders by the same field sequence as equals: for each field, unset sorts before set because
   * Boolean false compares below true, and set values are compared through TBaseHelper. The first
   * nonzero result decides; 0 means every field matched in presence and value.
   */
  public int compareTo(Client other) {
    int lastComparison;
    // Objects of different runtime classes are ordered by class name alone, before any field is
    // examined. A null other throws NullPointerException at this call.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    lastComparison = Boolean.valueOf(isSetDevice()).compareTo(Boolean.valueOf(other.isSetDevice()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice()) {
      lastComparison = TBaseHelper.compareTo(device, other.device);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientName())
        .compareTo(Boolean.valueOf(other.isSetClientName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientName()) {
      lastComparison = TBaseHelper.compareTo(clientName, other.clientName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientVersion())
        .compareTo(Boolean.valueOf(other.isSetClientVersion()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientVersion()) {
      lastComparison = TBaseHelper.compareTo(clientVersion, other.clientVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHost()).compareTo(Boolean.valueOf(other.isSetHost()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHost()) {
      lastComparison = TBaseHelper.compareTo(host, other.host);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStore()).compareTo(Boolean.valueOf(other.isSetStore()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStore()) {
      lastComparison = TBaseHelper.compareTo(store, other.store);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppId()).compareTo(Boolean.valueOf(other.isSetAppId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppId()) {
      lastComparison = TBaseHelper.compareTo(appId, other.appId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuildNumber())
        .compareTo(Boolean.valueOf(other.isSetBuildNumber()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuildNumber()) {
      // Compared numerically, so a buildNumber of 7 against 12 gives a negative result.
      lastComparison = TBaseHelper.compareTo(buildNumber, other.buildNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCapabilities())
        .compareTo(Boolean.valueOf(other.isSetCapabilities()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCapabilities()) {
      lastComparison = TBaseHelper.compareTo(capabilities, other.capabilities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProductId())
        .compareTo(Boolean.valueOf(other.isSetProductId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductId()) {
      lastComparison = TBaseHelper.compareTo(productId, other.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Maps a wire field id to its constant, or null when the id is unknown.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme from the protocol's getScheme class; each call builds a new scheme object, so
   * nothing carries over between reads.
   */
  public void read(TProtocol iprot) throws TException {
    Client.schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same dispatch as read, so a protocol's scheme class decides the wire layout on both
   * sides.
   */
  public void write(TProtocol oprot) throws TException {
    Client.schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only set fields as name:value pairs separated by commas, so a fresh Client prints just
   * its productId.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("Client(");
    boolean first = true;
    if (isSetDevice()) {
      sb.append("device:");
      if (device == null) {
        sb.append("null");
      } else {
        sb.append(device);
      }
      first = false;
    }
    if (isSetClientName()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("clientName:");
      if (clientName == null) {
        sb.append("null");
      } else {
        sb.append(clientName);
      }
      first = false;
    }
    if (isSetClientVersion()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("clientVersion:");
      if (clientVersion == null) {
        sb.append("null");
      } else {
        sb.append(clientVersion);
      }
      first = false;
    }
    if (isSetHost()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("host:");
      if (host == null) {
        sb.append("null");
      } else {
        sb.append(host);
      }
      first = false;
    }
    if (isSetStore()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("store:");
      if (store == null) {
        sb.append("null");
      } else {
        sb.append(store);
      }
      first = false;
    }
    if (isSetAppId()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("appId:");
      if (appId == null) {
        sb.append("null");
      } else {
        sb.append(appId);
      }
      first = false;
    }
    // Appended as a plain number, with no null case because the field is primitive.
    if (isSetBuildNumber()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("buildNumber:");
      sb.append(buildNumber);
      first = false;
    }
    if (isSetCapabilities()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("capabilities:");
      if (capabilities == null) {
        sb.append("null");
      } else {
        sb.append(capabilities);
      }
      first = false;
    }
    if (isSetProductId()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("productId:");
      if (productId == null) {
        sb.append("null");
      } else {
        sb.append(productId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field here is required, so validation only recurses into the nested Device and
   * ClientCapabilities when they are present.
   */
  public void validate() throws TException {
    if (device != null) {
      device.validate();
    }
    if (capabilities != null) {
      capabilities.validate();
    }
  }

  /**
   * Pairs each field with its wire id and name; the ids run 1 to 4, then 6 to 10, matching the
   * TField constants above.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE((short) 1, "device"),
    CLIENT_NAME((short) 2, "clientName"),
    CLIENT_VERSION((short) 3, "clientVersion"),
    HOST((short) 4, "host"),
    STORE((short) 6, "store"),
    APP_ID((short) 7, "appId"),
    BUILD_NUMBER((short) 8, "buildNumber"),
    CAPABILITIES((short) 9, "capabilities"),
    PRODUCT_ID((short) 10, "productId");

    /**
     * Filled in the static block below with each constant keyed by its field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        _Fields.byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for an id that names no field, 5 included.
     */
    public static _Fields findByThriftId(int fieldId) {
      // For example, findByThriftId(7) returns APP_ID and findByThriftId(11) returns null.
      switch (fieldId) {
        case 1:
          return DEVICE;
        case 2:
          return CLIENT_NAME;
        case 3:
          return CLIENT_VERSION;
        case 4:
          return HOST;
        case 6:
          return STORE;
        case 7:
          return APP_ID;
        case 8:
          return BUILD_NUMBER;
        case 9:
          return CAPABILITIES;
        case 10:
          return PRODUCT_ID;
        default:
          return null;
      }
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Each getScheme call returns a new scheme instance; the scheme classes keep no fields.
   */
  private static class ClientStandardSchemeFactory implements SchemeFactory {

    public ClientStandardScheme getScheme() {
      return new ClientStandardScheme();
    }
  }

  private static class ClientStandardScheme extends StandardScheme<Client> {

    @Override
    public void read(TProtocol iprot, Client struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRUCT) {
              // A new Device is built for each occurrence, so a repeated field 1 replaces the
              // earlier value.
              struct.device = new Device();
              struct.device.read(iprot);
              struct.setDeviceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.clientName = iprot.readString();
              struct.setClientNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.clientVersion = iprot.readString();
              struct.setClientVersionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.host = iprot.readString();
              struct.setHostIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.store = iprot.readString();
              struct.setStoreIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.STRING) {
              struct.appId = iprot.readString();
              struct.setAppIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.I32) {
              struct.buildNumber = iprot.readI32();
              struct.setBuildNumberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9:
            if (schemeField.type == TType.STRUCT) {
              struct.capabilities = new ClientCapabilities();
              struct.capabilities.read(iprot);
              struct.setCapabilitiesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10:
            if (schemeField.type == TType.I32) {
              // Stores whatever ProductId.findByValue returns for the i32; a null result leaves
              // productId unset, because presence is a null test and setProductIdIsSet(true)
              // changes nothing.
              struct.productId = ProductId.findByValue(iprot.readI32());
              struct.setProductIdIsSet(true);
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
      // Runs after the whole struct is read, so nested structs are checked once complete.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, Client struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(Client.STRUCT_DESC);
      // For reference fields the null test and isSet check agree, since presence is a null test.
      if (struct.device != null && struct.isSetDevice()) {
        oprot.writeFieldBegin(Client.DEVICE_FIELD_DESC);
        struct.device.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.clientName != null && struct.isSetClientName()) {
        oprot.writeFieldBegin(Client.CLIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.clientName);
        oprot.writeFieldEnd();
      }
      if (struct.clientVersion != null && struct.isSetClientVersion()) {
        oprot.writeFieldBegin(Client.CLIENT_VERSION_FIELD_DESC);
        oprot.writeString(struct.clientVersion);
        oprot.writeFieldEnd();
      }
      if (struct.host != null && struct.isSetHost()) {
        oprot.writeFieldBegin(Client.HOST_FIELD_DESC);
        oprot.writeString(struct.host);
        oprot.writeFieldEnd();
      }
      if (struct.store != null && struct.isSetStore()) {
        oprot.writeFieldBegin(Client.STORE_FIELD_DESC);
        oprot.writeString(struct.store);
        oprot.writeFieldEnd();
      }
      if (struct.appId != null && struct.isSetAppId()) {
        oprot.writeFieldBegin(Client.APP_ID_FIELD_DESC);
        oprot.writeString(struct.appId);
        oprot.writeFieldEnd();
      }
      // Uses only the bit, so a set 0 is written and an unset value is not.
      if (struct.isSetBuildNumber()) {
        oprot.writeFieldBegin(Client.BUILD_NUMBER_FIELD_DESC);
        oprot.writeI32(struct.buildNumber);
        oprot.writeFieldEnd();
      }
      if (struct.capabilities != null && struct.isSetCapabilities()) {
        oprot.writeFieldBegin(Client.CAPABILITIES_FIELD_DESC);
        struct.capabilities.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.productId != null && struct.isSetProductId()) {
        oprot.writeFieldBegin(Client.PRODUCT_ID_FIELD_DESC);
        // The enum travels as its getValue number under type I32, matching the standard read's
        // findByValue lookup.
        oprot.writeI32(struct.productId.getValue());
        oprot.writeFieldEnd();
      }
      // The stop marker ends the struct; the standard read loop needs it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class ClientTupleSchemeFactory implements SchemeFactory {

    public ClientTupleScheme getScheme() {
      return new ClientTupleScheme();
    }
  }

  /**
   * Writes no field ids or types: first a nine-bit mask of which fields are set, then the set
   * values in declaration order. Reader and writer must agree on bit positions and order, which
   * follow field order rather than wire ids, so store is bit 4 although its id is 6.
   */
  private static class ClientTupleScheme extends TupleScheme<Client> {

    @Override
    public void write(TProtocol prot, Client struct) throws TException {
      // The cast requires a TTupleProtocol; the schemes map routes here only for protocols that
      // report TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDevice()) {
        optionals.set(0);
      }
      if (struct.isSetClientName()) {
        optionals.set(1);
      }
      if (struct.isSetClientVersion()) {
        optionals.set(2);
      }
      if (struct.isSetHost()) {
        optionals.set(3);
      }
      if (struct.isSetStore()) {
        optionals.set(4);
      }
      if (struct.isSetAppId()) {
        optionals.set(5);
      }
      if (struct.isSetBuildNumber()) {
        optionals.set(6);
      }
      if (struct.isSetCapabilities()) {
        optionals.set(7);
      }
      if (struct.isSetProductId()) {
        optionals.set(8);
      }
      // Writes exactly 9 bits; for a fresh Client only bit 8, for productId, is set.
      oprot.writeBitSet(optionals, 9);
      // Values follow in the same order as the bits so the reader can consume them by position.
      if (struct.isSetDevice()) {
        struct.device.write(oprot);
      }
      if (struct.isSetClientName()) {
        oprot.writeString(struct.clientName);
      }
      if (struct.isSetClientVersion()) {
        oprot.writeString(struct.clientVersion);
      }
      if (struct.isSetHost()) {
        oprot.writeString(struct.host);
      }
      if (struct.isSetStore()) {
        oprot.writeString(struct.store);
      }
      if (struct.isSetAppId()) {
        oprot.writeString(struct.appId);
      }
      if (struct.isSetBuildNumber()) {
        oprot.writeI32(struct.buildNumber);
      }
      if (struct.isSetCapabilities()) {
        struct.capabilities.write(oprot);
      }
      if (struct.isSetProductId()) {
        oprot.writeI32(struct.productId.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, Client struct) throws TException {
      // Reads the mask, then each flagged value in the same order as write. Unflagged fields keep
      // their current values, and no validate call follows here, unlike the standard read.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.device = new Device();
        struct.device.read(iprot);
        struct.setDeviceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.clientName = iprot.readString();
        struct.setClientNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.clientVersion = iprot.readString();
        struct.setClientVersionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.host = iprot.readString();
        struct.setHostIsSet(true);
      }
      if (incoming.get(4)) {
        struct.store = iprot.readString();
        struct.setStoreIsSet(true);
      }
      if (incoming.get(5)) {
        struct.appId = iprot.readString();
        struct.setAppIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.buildNumber = iprot.readI32();
        struct.setBuildNumberIsSet(true);
      }
      if (incoming.get(7)) {
        struct.capabilities = new ClientCapabilities();
        struct.capabilities.read(iprot);
        struct.setCapabilitiesIsSet(true);
      }
      if (incoming.get(8)) {
        // Same enum lookup as the standard read: a null from findByValue leaves productId unset.
        struct.productId = ProductId.findByValue(iprot.readI32());
        struct.setProductIdIsSet(true);
      }
    }
  }

}
