/*
 * Defines three message types with their parsers, builders and reflection metadata: a record of
 * nine string fields and one int32 field, a wrapper holding a repeated list of those records, and
 * a wrapper holding a single int32. Each message is immutable once built. A Builder collects field
 * values, buildPartial copies them into a new message, and each type's static PARSER turns bytes
 * back into a message through a private streaming constructor. writeTo and getSerializedSize
 * serialize a message, and both skip fields that hold their default value. The outer class's
 * static initializer fills the descriptor and accessor-table statics that every nested class
 * reads, so that initializer must run before any reflective access.
 */
package rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for the nested types and the shared descriptor statics; the private constructor
 * means it is never instantiated.
 */
public final class PeripheralsPb {
  private PeripheralsPb() {
  }
  /**
   * No extensions are declared here, so there is nothing to add to the registry and the body stays
   * empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so this overload delegates through the cast
    // and both entry points register the same empty set.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by DiskRegisterRequest and its Builder, so callers can read fields from
   * either one without building first. Each string field has two getters, one decoding to String
   * and one returning the UTF-8 bytes.
   */
  public interface DiskRegisterRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Peripherals.DiskRegisterRequest)
      MessageOrBuilder {

    /**
     * <code>string dev_name = 1;</code>
     */
    String getDevName();
    /**
     * <code>string dev_name = 1;</code>
     */
    ByteString
        getDevNameBytes();

    /**
     * <code>int32 dev_type = 2;</code>
     */
    int getDevType();

    /**
     * <code>string dev_id = 3;</code>
     */
    String getDevId();
    /**
     * <code>string dev_id = 3;</code>
     */
    ByteString
        getDevIdBytes();

    /**
     * <code>string vender = 4;</code>
     */
    String getVender();
    /**
     * <code>string vender = 4;</code>
     */
    ByteString
        getVenderBytes();

    /**
     * <code>string product = 5;</code>
     */
    String getProduct();
    /**
     * <code>string product = 5;</code>
     */
    ByteString
        getProductBytes();

    /**
     * <code>string size = 6;</code>
     */
    String getSize();
    /**
     * <code>string size = 6;</code>
     */
    ByteString
        getSizeBytes();

    /**
     * <code>string person = 7;</code>
     */
    String getPerson();
    /**
     * <code>string person = 7;</code>
     */
    ByteString
        getPersonBytes();

    /**
     * <code>string phone = 8;</code>
     */
    String getPhone();
    /**
     * <code>string phone = 8;</code>
     */
    ByteString
        getPhoneBytes();

    /**
     * <code>string remark = 9;</code>
     */
    String getRemark();
    /**
     * <code>string remark = 9;</code>
     */
    ByteString
        getRemarkBytes();

    /**
     * <code>string reserve = 10;</code>
     */
    String getReserve();
    /**
     * <code>string reserve = 10;</code>
     */
    ByteString
        getReserveBytes();
  }
  /**
   * Protobuf type {@code Peripherals.DiskRegisterRequest}
   */
  public  static final class DiskRegisterRequest extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:Peripherals.DiskRegisterRequest)
      DiskRegisterRequestOrBuilder {
  /**
   * Fixed explicitly so Java serialization does not fall back to a hash computed from the class
   * shape.
   */
  private static final long serialVersionUID = 0L;
    // Use DiskRegisterRequest.newBuilder() to construct.
    private DiskRegisterRequest(GeneratedMessageV3.Builder<?> builder) {
      // The field values are assigned by Builder.buildPartial after this constructor returns, not
      // here.
      super(builder);
    }
    private DiskRegisterRequest() {
      // Every field starts at its default, empty string or 0. DEFAULT_INSTANCE and the parsing
      // constructor both begin from this state, so any field missing from the input reads back as
      // empty or 0.
      devName_ = "";
      devType_ = 0;
      devId_ = "";
      vender_ = "";
      product_ = "";
      size_ = "";
      person_ = "";
      phone_ = "";
      remark_ = "";
      reserve_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Reports an empty set because the parsing constructor discards unrecognized tags with
      // skipField instead of storing them.
      return UnknownFieldSet.getDefaultInstance();
    }
    private DiskRegisterRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // this() runs first so that every field the input does not mention keeps its default; the
      // loop then overwrites only the fields it actually reads.
      this();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        // Stops at tag 0, which readTag returns at end of input, or when skipField returns false
        // for an end-group tag.
        while (!done) {
          int tag = input.readTag();
          // Each key is (field number << 3) | wire type. dev_name is field 1 and length-delimited
          // (type 2), so it arrives as (1 << 3) | 2 = 10. dev_type is field 2 and a varint (type
          // 0), so it arrives as 16.
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java uses default only when no case matches, so its place before the cases changes
            // nothing; any unrecognized field is skipped and dropped.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
              // a parsed string is always valid text. If the same field appears twice, the later
              // value replaces the earlier one.
              String s = input.readStringRequireUtf8();

              devName_ = s;
              break;
            }
            case 16: {

              // Key (2 << 3) | 0 = 16. readInt32 reads a varint, so a negative dev_type occupies
              // ten bytes on the wire.
              devType_ = input.readInt32();
              break;
            }
            case 26: {
              // dev_id is field 3 and arrives under key (3 << 3) | 2 = 26.
              String s = input.readStringRequireUtf8();

              devId_ = s;
              break;
            }
            case 34: {
              // vender is field 4, key (4 << 3) | 2 = 34.
              String s = input.readStringRequireUtf8();

              vender_ = s;
              break;
            }
            case 42: {
              // product is field 5, key (5 << 3) | 2 = 42.
              String s = input.readStringRequireUtf8();

              product_ = s;
              break;
            }
            case 50: {
              // size is field 6, key (6 << 3) | 2 = 50; it is read as text, not as a number.
              String s = input.readStringRequireUtf8();

              size_ = s;
              break;
            }
            case 58: {
              // person is field 7, key (7 << 3) | 2 = 58.
              String s = input.readStringRequireUtf8();

              person_ = s;
              break;
            }
            case 66: {
              // phone is field 8, key (8 << 3) | 2 = 66.
              String s = input.readStringRequireUtf8();

              phone_ = s;
              break;
            }
            case 74: {
              // remark is field 9, key (9 << 3) | 2 = 74.
              String s = input.readStringRequireUtf8();

              remark_ = s;
              break;
            }
            case 82: {
              // reserve is field 10, key (10 << 3) | 2 = 82.
              String s = input.readStringRequireUtf8();

              reserve_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so Builder.mergeFrom can still keep
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O error is wrapped, so this constructor throws only
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing finished or threw.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reads a static that the outer class's initializer sets; the first touch of that static
      // runs the initializer if it has not run yet.
      return PeripheralsPb.internal_static_Peripherals_DiskRegisterRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table ties each descriptor field to getter and setter methods by the names given in
      // the static initializer; ensureFieldAccessorsInitialized resolves them against these two
      // classes on first use and reuses them afterwards.
      return PeripheralsPb.internal_static_Peripherals_DiskRegisterRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DiskRegisterRequest.class, Builder.class);
    }

    /**
     * The field-number constants feed into hashCode below.
     */
    public static final int DEV_NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString: parsing stores a String, and getDevNameBytes swaps in
     * the encoded bytes. It is volatile, so a conversion cached by one thread is seen whole by
     * others.
     */
    private volatile Object devName_;
    /**
     * <code>string dev_name = 1;</code>
     */
    public String getDevName() {
      // Returns the cached String directly. Otherwise it decodes the bytes once and stores the
      // result in the field, so later calls skip decoding.
      Object ref = devName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        devName_ = s;
        return s;
      }
    }
    /**
     * <code>string dev_name = 1;</code>
     */
    public ByteString
        getDevNameBytes() {
      // The reverse cache: it encodes a String to UTF-8 once and keeps the ByteString, which
      // writeTo and getSerializedSize then reuse. If calls alternate between the two getters, each
      // call converts the value again.
      Object ref = devName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        devName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEV_TYPE_FIELD_NUMBER = 2;
    /**
     * Plain int with default 0; there is no separate "set" flag, so 0 and unset look the same.
     */
    private int devType_;
    /**
     * <code>int32 dev_type = 2;</code>
     */
    public int getDevType() {
      return devType_;
    }

    public static final int DEV_ID_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString scheme as devName_.
     */
    private volatile Object devId_;
    /**
     * <code>string dev_id = 3;</code>
     */
    public String getDevId() {
      // Decodes and caches the same way as getDevName, here for field 3.
      Object ref = devId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        devId_ = s;
        return s;
      }
    }
    /**
     * <code>string dev_id = 3;</code>
     */
    public ByteString
        getDevIdBytes() {
      // Encodes and caches the same way as getDevNameBytes.
      Object ref = devId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        devId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VENDER_FIELD_NUMBER = 4;
    /**
     * vender_ follows the same String-or-ByteString caching scheme.
     */
    private volatile Object vender_;
    /**
     * <code>string vender = 4;</code>
     */
    public String getVender() {
      // The decoded String replaces the bytes in the field, so the next call takes the first
      // branch.
      Object ref = vender_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        vender_ = s;
        return s;
      }
    }
    /**
     * <code>string vender = 4;</code>
     */
    public ByteString
        getVenderBytes() {
      Object ref = vender_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        vender_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRODUCT_FIELD_NUMBER = 5;
    /**
     * product_ uses the same two-form caching.
     */
    private volatile Object product_;
    /**
     * <code>string product = 5;</code>
     */
    public String getProduct() {
      Object ref = product_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        product_ = s;
        return s;
      }
    }
    /**
     * <code>string product = 5;</code>
     */
    public ByteString
        getProductBytes() {
      // The encoded form replaces the String, so serialization of field 5 reuses it.
      Object ref = product_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        product_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SIZE_FIELD_NUMBER = 6;
    /**
     * Holds text despite the name; it is parsed and written as a string field.
     */
    private volatile Object size_;
    /**
     * <code>string size = 6;</code>
     */
    public String getSize() {
      Object ref = size_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        size_ = s;
        return s;
      }
    }
    /**
     * <code>string size = 6;</code>
     */
    public ByteString
        getSizeBytes() {
      Object ref = size_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        size_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PERSON_FIELD_NUMBER = 7;
    /**
     * person_ uses the same two-form caching.
     */
    private volatile Object person_;
    /**
     * <code>string person = 7;</code>
     */
    public String getPerson() {
      Object ref = person_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        person_ = s;
        return s;
      }
    }
    /**
     * <code>string person = 7;</code>
     */
    public ByteString
        getPersonBytes() {
      Object ref = person_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        person_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PHONE_FIELD_NUMBER = 8;
    /**
     * phone_ is stored and read as text with the same caching.
     */
    private volatile Object phone_;
    /**
     * <code>string phone = 8;</code>
     */
    public String getPhone() {
      Object ref = phone_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        phone_ = s;
        return s;
      }
    }
    /**
     * <code>string phone = 8;</code>
     */
    public ByteString
        getPhoneBytes() {
      Object ref = phone_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        phone_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REMARK_FIELD_NUMBER = 9;
    /**
     * remark_ uses the same String-or-ByteString scheme.
     */
    private volatile Object remark_;
    /**
     * <code>string remark = 9;</code>
     */
    public String getRemark() {
      Object ref = remark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        remark_ = s;
        return s;
      }
    }
    /**
     * <code>string remark = 9;</code>
     */
    public ByteString
        getRemarkBytes() {
      Object ref = remark_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        remark_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RESERVE_FIELD_NUMBER = 10;
    /**
     * reserve_ uses the same String-or-ByteString scheme.
     */
    private volatile Object reserve_;
    /**
     * <code>string reserve = 10;</code>
     */
    public String getReserve() {
      Object ref = reserve_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        reserve_ = s;
        return s;
      }
    }
    /**
     * <code>string reserve = 10;</code>
     */
    public ByteString
        getReserveBytes() {
      Object ref = reserve_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        reserve_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Three-state cache: -1 means not yet checked, 0 means false and 1 means true. This type has
     * no required fields, so the first check stores 1 and later calls return true at once.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields equal to their default (empty string or 0) are skipped. An all-default message
     * therefore writes zero bytes, and a reader cannot tell an empty string from an absent one.
     * Fields go out in field-number order, 1 through 10.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The emptiness test goes through getDevNameBytes because that call also caches the encoded
      // form, which writeString then writes without encoding again.
      if (!getDevNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, devName_);
      }
      // Only 0 is skipped; any other value is written, negative values included.
      if (devType_ != 0) {
        output.writeInt32(2, devType_);
      }
      if (!getDevIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, devId_);
      }
      if (!getVenderBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, vender_);
      }
      if (!getProductBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, product_);
      }
      if (!getSizeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, size_);
      }
      if (!getPersonBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, person_);
      }
      if (!getPhoneBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, phone_);
      }
      if (!getRemarkBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, remark_);
      }
      if (!getReserveBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, reserve_);
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize stays -1 until the first computation. A built message does not change, so
      // later calls return the stored total.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Mirrors the tests in writeTo field by field, and the two must stay in step or a length
      // prefix would disagree with the bytes written. A message with only dev_name = "ab" costs 1
      // key byte + 1 length byte + 2 data bytes = 4.
      if (!getDevNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, devName_);
      }
      if (devType_ != 0) {
        // computeInt32Size counts the key and the varint: dev_type = 1 costs 2 bytes, while any
        // negative value costs 1 + 10 = 11.
        size += CodedOutputStream.computeInt32Size(2, devType_);
      }
      if (!getDevIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, devId_);
      }
      if (!getVenderBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, vender_);
      }
      if (!getProductBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, product_);
      }
      if (!getSizeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, size_);
      }
      if (!getPersonBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, person_);
      }
      if (!getPhoneBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, phone_);
      }
      if (!getRemarkBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, remark_);
      }
      if (!getReserveBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, reserve_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of any other type goes to the superclass's comparison.
      if (!(obj instanceof DiskRegisterRequest)) {
        return super.equals(obj);
      }
      DiskRegisterRequest other = (DiskRegisterRequest) obj;

      // Compares the decoded String values, so a message holding bytes and one holding a String
      // with the same text are equal. Unknown fields take no part in this comparison.
      boolean result = true;
      result = result && getDevName()
          .equals(other.getDevName());
      result = result && (getDevType()
          == other.getDevType());
      result = result && getDevId()
          .equals(other.getDevId());
      result = result && getVender()
          .equals(other.getVender());
      result = result && getProduct()
          .equals(other.getProduct());
      result = result && getSize()
          .equals(other.getSize());
      result = result && getPerson()
          .equals(other.getPerson());
      result = result && getPhone()
          .equals(other.getPhone());
      result = result && getRemark()
          .equals(other.getRemark());
      result = result && getReserve()
          .equals(other.getReserve());
      return result;
    }

    @Override
    public int hashCode() {
      // memoizedHashCode stays 0 until computed, so a hash that really comes out as 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
       return memoizedHashCode;
      }
      // Starts at 41 and mixes in the descriptor's hash. For each field it then multiplies by 37
      // and adds the field number, then multiplies by 53 and adds the value's hash; int overflow
      // simply wraps. If d is the value after the descriptor step, dev_name contributes 53 * (37 *
      // d + 1) + the name's hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + DEV_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getDevName().hashCode();
      hash = (37 * hash) + DEV_TYPE_FIELD_NUMBER;
      // The int value itself serves as its hash.
      hash = (53 * hash) + getDevType();
      hash = (37 * hash) + DEV_ID_FIELD_NUMBER;
      hash = (53 * hash) + getDevId().hashCode();
      hash = (37 * hash) + VENDER_FIELD_NUMBER;
      hash = (53 * hash) + getVender().hashCode();
      hash = (37 * hash) + PRODUCT_FIELD_NUMBER;
      hash = (53 * hash) + getProduct().hashCode();
      hash = (37 * hash) + SIZE_FIELD_NUMBER;
      hash = (53 * hash) + getSize().hashCode();
      hash = (37 * hash) + PERSON_FIELD_NUMBER;
      hash = (53 * hash) + getPerson().hashCode();
      hash = (37 * hash) + PHONE_FIELD_NUMBER;
      hash = (53 * hash) + getPhone().hashCode();
      hash = (37 * hash) + REMARK_FIELD_NUMBER;
      hash = (53 * hash) + getRemark().hashCode();
      hash = (37 * hash) + RESERVE_FIELD_NUMBER;
      hash = (53 * hash) + getReserve().hashCode();
      // Unknown fields enter last, with multiplier 29.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DiskRegisterRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Each parseFrom overload hands its input to PARSER, which builds the message through the
      // private stream constructor; malformed data surfaces as InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterRequest parseFrom(InputStream input)
        throws IOException {
      // The InputStream forms go through parseWithIOException, which reports a plain read failure
      // as IOException instead of a wrapped parse error.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DiskRegisterRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DiskRegisterRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow one another on the same stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DiskRegisterRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DiskRegisterRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      // Parses from an already positioned CodedInputStream, with the same IOException handling as
      // the InputStream form.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DiskRegisterRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE's toBuilder returns a fresh Builder that already holds all the defaults.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DiskRegisterRequest prototype) {
      // Copies the prototype's non-default fields into a fresh builder through mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance needs no merge, since a new Builder already holds the defaults; any
      // other message is copied in with mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this message sits inside another builder: the parent is told through onChanged
      // whenever this builder changes.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Peripherals.DiskRegisterRequest}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Peripherals.DiskRegisterRequest)
        DiskRegisterRequestOrBuilder {
      /**
       * The Builder is the mutable side of DiskRegisterRequest. Setters change fields in place and
       * return this for chaining, and build or buildPartial takes a snapshot into a new message.
       * It uses the same descriptor as the message class.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterRequest_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DiskRegisterRequest.class, Builder.class);
      }

      // Construct using PeripheralsPb.DiskRegisterRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent recorded here receives the change notices that onChanged sends.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear resets the builder-level state. Each field is then set back to the same
        // defaults as the message's private constructor.
        super.clear();
        devName_ = "";

        devType_ = 0;

        devId_ = "";

        vender_ = "";

        product_ = "";

        size_ = "";

        person_ = "";

        phone_ = "";

        remark_ = "";

        reserve_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterRequest_descriptor;
      }

      @Override
      public DiskRegisterRequest getDefaultInstanceForType() {
        return DiskRegisterRequest.getDefaultInstance();
      }

      @Override
      public DiskRegisterRequest build() {
        // isInitialized is always true for this type, so build never throws here and returns what
        // buildPartial returns.
        DiskRegisterRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DiskRegisterRequest buildPartial() {
        // Copies field references, not contents. Strings and ByteStrings are immutable, so the
        // built message and this builder can go on sharing them.
        DiskRegisterRequest result = new DiskRegisterRequest(this);
        result.devName_ = devName_;
        result.devType_ = devType_;
        result.devId_ = devId_;
        result.vender_ = vender_;
        result.product_ = product_;
        result.size_ = size_;
        result.person_ = person_;
        result.phone_ = phone_;
        result.remark_ = remark_;
        result.reserve_ = reserve_;
        // onBuilt marks the builder as clean for the parent's change tracking.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // This override and the four below only cast the superclass result to Builder, so
        // reflective calls can be chained without casts.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Takes the typed path when the argument is this type; any other Message goes through the
        // superclass's descriptor-driven merge.
        if (other instanceof DiskRegisterRequest) {
          return mergeFrom((DiskRegisterRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DiskRegisterRequest other) {
        // Merging the default instance would change nothing, so the method returns at once.
        if (other == DiskRegisterRequest.getDefaultInstance()) return this;
        // Only non-empty strings and a non-zero dev_type are copied, so a merge can overwrite a
        // field but never clear it. Merging dev_name = "" into a builder holding "a" leaves "a".
        // The raw field object is copied, keeping whichever form, String or bytes, the other
        // message holds.
        if (!other.getDevName().isEmpty()) {
          devName_ = other.devName_;
          onChanged();
        }
        if (other.getDevType() != 0) {
          // Goes through setDevType, which also calls onChanged.
          setDevType(other.getDevType());
        }
        if (!other.getDevId().isEmpty()) {
          devId_ = other.devId_;
          onChanged();
        }
        if (!other.getVender().isEmpty()) {
          vender_ = other.vender_;
          onChanged();
        }
        if (!other.getProduct().isEmpty()) {
          product_ = other.product_;
          onChanged();
        }
        if (!other.getSize().isEmpty()) {
          size_ = other.size_;
          onChanged();
        }
        if (!other.getPerson().isEmpty()) {
          person_ = other.person_;
          onChanged();
        }
        if (!other.getPhone().isEmpty()) {
          phone_ = other.phone_;
          onChanged();
        }
        if (!other.getRemark().isEmpty()) {
          remark_ = other.remark_;
          onChanged();
        }
        if (!other.getReserve().isEmpty()) {
          reserve_ = other.reserve_;
          onChanged();
        }
        // Sends a change notice even when nothing was copied.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The Builder has no required fields to check, so it reports itself complete at any time.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and then merges it, so fields already in this builder
        // survive unless the input sets them.
        DiskRegisterRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partly read message is taken from the exception, and the finally block
          // still merges it before the exception leaves. The caller sees the error, but the
          // builder keeps whatever was read up to that point.
          parsedMessage = (DiskRegisterRequest) e.getUnfinishedMessage();
          // unwrapIOException returns the underlying IOException when the parse error wrapped one,
          // and the exception itself otherwise.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The builder's own copy of field 1, with the same String-or-ByteString caching as the
       * message field; it starts as the empty string.
       */
      private Object devName_ = "";
      /**
       * <code>string dev_name = 1;</code>
       */
      public String getDevName() {
        // The test runs in the opposite order from the message getter, with the same result: bytes
        // are decoded once and the String is kept.
        Object ref = devName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          devName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string dev_name = 1;</code>
       */
      public ByteString
          getDevNameBytes() {
        // Encodes once and keeps the ByteString for later calls.
        Object ref = devName_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          devName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string dev_name = 1;</code>
       */
      public Builder setDevName(
          String value) {
        // null is rejected. The empty string is the way to unset the field, since writeTo skips
        // it.
        if (value == null) {
    throw new NullPointerException();
  }
  
        devName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string dev_name = 1;</code>
       */
      public Builder clearDevName() {
        
        // Restores the default instance's value, which is the empty string.
        devName_ = getDefaultInstance().getDevName();
        onChanged();
        return this;
      }
      /**
       * <code>string dev_name = 1;</code>
       */
      public Builder setDevNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8, so getDevName can
  // always decode the stored bytes.
  checkByteStringIsUtf8(value);
        
        devName_ = value;
        onChanged();
        return this;
      }

      /**
       * Default 0, matching the message's private constructor.
       */
      private int devType_ ;
      /**
       * <code>int32 dev_type = 2;</code>
       */
      public int getDevType() {
        return devType_;
      }
      /**
       * <code>int32 dev_type = 2;</code>
       */
      public Builder setDevType(int value) {
        
        // Any int is accepted, but 0 counts as unset and is left out of the serialized output.
        devType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 dev_type = 2;</code>
       */
      public Builder clearDevType() {
        
        // Sets the field straight to 0, the same value the default instance holds.
        devType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 3, same caching scheme, starting empty.
       */
      private Object devId_ = "";
      /**
       * <code>string dev_id = 3;</code>
       */
      public String getDevId() {
        Object ref = devId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          devId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string dev_id = 3;</code>
       */
      public ByteString
          getDevIdBytes() {
        Object ref = devId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          devId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string dev_id = 3;</code>
       */
      public Builder setDevId(
          String value) {
        // null is rejected here as in setDevName.
        if (value == null) {
    throw new NullPointerException();
  }
  
        devId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string dev_id = 3;</code>
       */
      public Builder clearDevId() {
        
        // Resets to the default instance's empty dev_id.
        devId_ = getDefaultInstance().getDevId();
        onChanged();
        return this;
      }
      /**
       * <code>string dev_id = 3;</code>
       */
      public Builder setDevIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check keeps getDevId able to decode the bytes.
  checkByteStringIsUtf8(value);
        
        devId_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 4, starting empty.
       */
      private Object vender_ = "";
      /**
       * <code>string vender = 4;</code>
       */
      public String getVender() {
        Object ref = vender_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          vender_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string vender = 4;</code>
       */
      public ByteString
          getVenderBytes() {
        Object ref = vender_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          vender_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string vender = 4;</code>
       */
      public Builder setVender(
          String value) {
        // null is rejected; an empty string leaves the field out of serialization.
        if (value == null) {
    throw new NullPointerException();
  }
  
        vender_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string vender = 4;</code>
       */
      public Builder clearVender() {
        
        vender_ = getDefaultInstance().getVender();
        onChanged();
        return this;
      }
      /**
       * <code>string vender = 4;</code>
       */
      public Builder setVenderBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        vender_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 5, starting empty.
       */
      private Object product_ = "";
      /**
       * <code>string product = 5;</code>
       */
      public String getProduct() {
        Object ref = product_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          product_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string product = 5;</code>
       */
      public ByteString
          getProductBytes() {
        Object ref = product_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          product_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string product = 5;</code>
       */
      public Builder setProduct(
          String value) {
        // null is rejected; any other string, empty included, is stored as given.
        if (value == null) {
    throw new NullPointerException();
  }
  
        product_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string product = 5;</code>
       */
      public Builder clearProduct() {
        
        product_ = getDefaultInstance().getProduct();
        onChanged();
        return this;
      }
      /**
       * <code>string product = 5;</code>
       */
      public Builder setProductBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are refused here rather than failing later on decode.
  checkByteStringIsUtf8(value);
        
        product_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 6, held as text and starting empty.
       */
      private Object size_ = "";
      /**
       * <code>string size = 6;</code>
       */
      public String getSize() {
        Object ref = size_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          size_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string size = 6;</code>
       */
      public ByteString
          getSizeBytes() {
        Object ref = size_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          size_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string size = 6;</code>
       */
      public Builder setSize(
          String value) {
        // Stores the text unchecked, since this field is a plain string and the code parses no
        // number from it.
        if (value == null) {
    throw new NullPointerException();
  }
  
        size_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string size = 6;</code>
       */
      public Builder clearSize() {
        
        size_ = getDefaultInstance().getSize();
        onChanged();
        return this;
      }
      /**
       * <code>string size = 6;</code>
       */
      public Builder setSizeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        size_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 7, starting empty.
       */
      private Object person_ = "";
      /**
       * <code>string person = 7;</code>
       */
      public String getPerson() {
        Object ref = person_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          person_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string person = 7;</code>
       */
      public ByteString
          getPersonBytes() {
        Object ref = person_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          person_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string person = 7;</code>
       */
      public Builder setPerson(
          String value) {
        // null is rejected before the field is touched.
        if (value == null) {
    throw new NullPointerException();
  }
  
        person_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string person = 7;</code>
       */
      public Builder clearPerson() {
        
        person_ = getDefaultInstance().getPerson();
        onChanged();
        return this;
      }
      /**
       * <code>string person = 7;</code>
       */
      public Builder setPersonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check keeps getPerson able to decode the bytes.
  checkByteStringIsUtf8(value);
        
        person_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 8, held as text and starting empty.
       */
      private Object phone_ = "";
      /**
       * <code>string phone = 8;</code>
       */
      public String getPhone() {
        Object ref = phone_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          phone_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string phone = 8;</code>
       */
      public ByteString
          getPhoneBytes() {
        Object ref = phone_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          phone_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string phone = 8;</code>
       */
      public Builder setPhone(
          String value) {
        // Stores the text as given; no format is enforced.
        if (value == null) {
    throw new NullPointerException();
  }
  
        phone_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string phone = 8;</code>
       */
      public Builder clearPhone() {
        
        phone_ = getDefaultInstance().getPhone();
        onChanged();
        return this;
      }
      /**
       * <code>string phone = 8;</code>
       */
      public Builder setPhoneBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        phone_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 9, starting empty.
       */
      private Object remark_ = "";
      /**
       * <code>string remark = 9;</code>
       */
      public String getRemark() {
        Object ref = remark_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          remark_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string remark = 9;</code>
       */
      public ByteString
          getRemarkBytes() {
        Object ref = remark_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          remark_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string remark = 9;</code>
       */
      public Builder setRemark(
          String value) {
        // null is rejected; an empty string leaves the field out of the output.
        if (value == null) {
    throw new NullPointerException();
  }
  
        remark_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string remark = 9;</code>
       */
      public Builder clearRemark() {
        
        remark_ = getDefaultInstance().getRemark();
        onChanged();
        return this;
      }
      /**
       * <code>string remark = 9;</code>
       */
      public Builder setRemarkBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        remark_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 10, starting empty.
       */
      private Object reserve_ = "";
      /**
       * <code>string reserve = 10;</code>
       */
      public String getReserve() {
        Object ref = reserve_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          reserve_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string reserve = 10;</code>
       */
      public ByteString
          getReserveBytes() {
        Object ref = reserve_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8(
              (String) ref);
          reserve_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string reserve = 10;</code>
       */
      public Builder setReserve(
          String value) {
        // null is rejected; any other string is stored and serialized when non-empty.
        if (value == null) {
    throw new NullPointerException();
  }
  
        reserve_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string reserve = 10;</code>
       */
      public Builder clearReserve() {
        
        reserve_ = getDefaultInstance().getReserve();
        onChanged();
        return this;
      }
      /**
       * <code>string reserve = 10;</code>
       */
      public Builder setReserveBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check keeps getReserve able to decode the bytes.
  checkByteStringIsUtf8(value);
        
        reserve_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores the given set and returns this, so this Builder never holds unknown fields.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument, so merging unknown fields leaves the builder unchanged.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:Peripherals.DiskRegisterRequest)
    }

    // @@protoc_insertion_point(class_scope:Peripherals.DiskRegisterRequest)
    private static final DiskRegisterRequest DEFAULT_INSTANCE;
    static {
      // Built once with the no-argument constructor, so every field holds its default; newBuilder
      // and clearX calls read their defaults from it.
      DEFAULT_INSTANCE = new DiskRegisterRequest();
    }

    public static DiskRegisterRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<DiskRegisterRequest>
        PARSER = new AbstractParser<DiskRegisterRequest>() {
      @Override
      public DiskRegisterRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DiskRegisterRequest(input, extensionRegistry);
      }
    };

    public static Parser<DiskRegisterRequest> parser() {
      // Nested parsing uses this too: DiskRegisterBaseInfo reads each disk_info entry with this
      // parser.
      return PARSER;
    }

    @Override
    public Parser<DiskRegisterRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public DiskRegisterRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view over the repeated disk_info list, shared by the message and its Builder. The
   * OrBuilder forms let a Builder hand out live entry builders in place of built messages.
   */
  public interface DiskRegisterBaseInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Peripherals.DiskRegisterBaseInfo)
      MessageOrBuilder {

    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    List<DiskRegisterRequest>
        getDiskInfoList();
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    DiskRegisterRequest getDiskInfo(int index);
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    int getDiskInfoCount();
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    List<? extends DiskRegisterRequestOrBuilder>
        getDiskInfoOrBuilderList();
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    DiskRegisterRequestOrBuilder getDiskInfoOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code Peripherals.DiskRegisterBaseInfo}
   */
  public  static final class DiskRegisterBaseInfo extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:Peripherals.DiskRegisterBaseInfo)
      DiskRegisterBaseInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DiskRegisterBaseInfo.newBuilder() to construct.
    private DiskRegisterBaseInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private DiskRegisterBaseInfo() {
      // Starts from the shared immutable empty list, so a message with no entries allocates no
      // list.
      diskInfo_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Empty for the same reason as in DiskRegisterRequest: unrecognized tags are skipped, not
      // kept.
      return UnknownFieldSet.getDefaultInstance();
    }
    private DiskRegisterBaseInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x1 records whether this constructor has already replaced the shared empty list with
      // its own ArrayList.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The first disk_info entry allocates the ArrayList and later entries append to it,
              // keeping wire order; three entries on the wire give a list of size 3 in the order
              // read.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                diskInfo_ = new ArrayList<DiskRegisterRequest>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Each entry is a length-delimited nested message under key (1 << 3) | 2 = 10,
              // parsed with DiskRegisterRequest's own parser; a bad entry aborts the whole outer
              // parse.
              diskInfo_.add(
                  input.readMessage(DiskRegisterRequest.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          // Only a list this constructor created needs wrapping. Because this sits in finally, the
          // partial message attached to an exception also gets a read-only list.
          diskInfo_ = Collections.unmodifiableList(diskInfo_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PeripheralsPb.internal_static_Peripherals_DiskRegisterBaseInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PeripheralsPb.internal_static_Peripherals_DiskRegisterBaseInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DiskRegisterBaseInfo.class, Builder.class);
    }

    public static final int DISK_INFO_FIELD_NUMBER = 1;
    /**
     * Set once per message: the shared empty list, the wrapper from parsing, or the list that
     * Builder.buildPartial hands over.
     */
    private List<DiskRegisterRequest> diskInfo_;
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    public List<DiskRegisterRequest> getDiskInfoList() {
      // Hands out the message's own list, without wrapping it again here.
      return diskInfo_;
    }
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    public List<? extends DiskRegisterRequestOrBuilder>
        getDiskInfoOrBuilderList() {
      // The same list serves as the OrBuilder view, since each DiskRegisterRequest implements
      // DiskRegisterRequestOrBuilder.
      return diskInfo_;
    }
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    public int getDiskInfoCount() {
      return diskInfo_.size();
    }
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    public DiskRegisterRequest getDiskInfo(int index) {
      // list.get throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return diskInfo_.get(index);
    }
    /**
     * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
     */
    public DiskRegisterRequestOrBuilder getDiskInfoOrBuilder(
        int index) {
      return diskInfo_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Neither this message nor its entries have required fields, so the first check stores 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes each entry as field 1 with its own length prefix, in list order; an empty list
      // writes nothing.
      for (int i = 0; i < diskInfo_.size(); i++) {
        output.writeMessage(1, diskInfo_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < diskInfo_.size(); i++) {
        // Each entry costs a key byte, a length varint and the entry's own size, so an entry of 4
        // bytes adds 1 + 1 + 4 = 6.
        size += CodedOutputStream
          .computeMessageSize(1, diskInfo_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DiskRegisterBaseInfo)) {
        return super.equals(obj);
      }
      DiskRegisterBaseInfo other = (DiskRegisterBaseInfo) obj;

      boolean result = true;
      // List equality compares entries pairwise in order, so the same entries in another order are
      // unequal.
      result = result && getDiskInfoList()
          .equals(other.getDiskInfoList());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
       return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // An empty list leaves the field out of the hash entirely, so only the descriptor and
      // unknown fields contribute.
      if (getDiskInfoCount() > 0) {
        hash = (37 * hash) + DISK_INFO_FIELD_NUMBER;
        hash = (53 * hash) + getDiskInfoList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DiskRegisterBaseInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses the buffer through PARSER, as do the other overloads below.
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterBaseInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterBaseInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterBaseInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterBaseInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DiskRegisterBaseInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DiskRegisterBaseInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DiskRegisterBaseInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DiskRegisterBaseInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed read, letting several of these messages share one stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DiskRegisterBaseInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DiskRegisterBaseInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DiskRegisterBaseInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DiskRegisterBaseInfo prototype) {
      // Appends the prototype's entries to a fresh builder's empty list.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a bare Builder is returned.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Peripherals.DiskRegisterBaseInfo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Peripherals.DiskRegisterBaseInfo)
        DiskRegisterBaseInfoOrBuilder {
      /**
       * This Builder stores disk_info in one of two modes. In the first, diskInfo_ is a plain
       * list, and bit 0x1 of bitField0_ says whether the builder owns it. Once any entry builder
       * is requested, the builder switches to diskInfoBuilder_, a RepeatedFieldBuilderV3;
       * diskInfo_ is then null and every accessor branches to the field builder.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterBaseInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterBaseInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DiskRegisterBaseInfo.class, Builder.class);
      }

      // Construct using PeripheralsPb.DiskRegisterBaseInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          // When alwaysUseFieldBuilders is set, the builder enters field-builder mode from the
          // start.
          getDiskInfoFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // In list mode the list is swapped for the shared empty list and the ownership bit is
        // cleared. In field-builder mode the field builder empties itself and stays in use.
        if (diskInfoBuilder_ == null) {
          diskInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          diskInfoBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PeripheralsPb.internal_static_Peripherals_DiskRegisterBaseInfo_descriptor;
      }

      @Override
      public DiskRegisterBaseInfo getDefaultInstanceForType() {
        return DiskRegisterBaseInfo.getDefaultInstance();
      }

      @Override
      public DiskRegisterBaseInfo build() {
        // Never throws for this type, since isInitialized is always true.
        DiskRegisterBaseInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DiskRegisterBaseInfo buildPartial() {
        DiskRegisterBaseInfo result = new DiskRegisterBaseInfo(this);
        int from_bitField0_ = bitField0_;
        if (diskInfoBuilder_ == null) {
          // An owned list is frozen and its bit cleared before it is shared with the message, so
          // the next builder edit copies it rather than changing the built message. After two
          // adds, build gives a message of 2; a later addDiskInfo copies those 2 into a new list
          // and adds a third, while the message keeps 2.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            diskInfo_ = Collections.unmodifiableList(diskInfo_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.diskInfo_ = diskInfo_;
        } else {
          // In field-builder mode, the field builder produces the list of built entries.
          result.diskInfo_ = diskInfoBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DiskRegisterBaseInfo) {
          return mergeFrom((DiskRegisterBaseInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DiskRegisterBaseInfo other) {
        // Merging the default instance adds nothing, so the method returns early.
        if (other == DiskRegisterBaseInfo.getDefaultInstance()) return this;
        if (diskInfoBuilder_ == null) {
          // In list mode, a builder with no entries adopts the other message's list as it is, with
          // the bit cleared so the list counts as not owned. Otherwise the builder makes its own
          // list mutable and appends. Entries are always added after the existing ones, never
          // replaced.
          if (!other.diskInfo_.isEmpty()) {
            if (diskInfo_.isEmpty()) {
              diskInfo_ = other.diskInfo_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureDiskInfoIsMutable();
              diskInfo_.addAll(other.diskInfo_);
            }
            onChanged();
          }
        } else {
          if (!other.diskInfo_.isEmpty()) {
            // In field-builder mode with no entries, the empty field builder is disposed and the
            // other list adopted directly. A new field builder is created at once only when
            // alwaysUseFieldBuilders is set.
            if (diskInfoBuilder_.isEmpty()) {
              diskInfoBuilder_.dispose();
              diskInfoBuilder_ = null;
              diskInfo_ = other.diskInfo_;
              bitField0_ = (bitField0_ & ~0x00000001);
              diskInfoBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDiskInfoFieldBuilder() : null;
            } else {
              // When the field builder already has entries, the other message's entries are
              // appended to it.
              diskInfoBuilder_.addAllMessages(other.diskInfo_);
            }
          }
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DiskRegisterBaseInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial message so the finally block can still merge the entries read
          // before the error.
          parsedMessage = (DiskRegisterBaseInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means diskInfo_ is an ArrayList this builder owns and may change. Clear means
       * the list may be shared: the empty list, a built message's list, or another message's list.
       */
      private int bitField0_;

      private List<DiskRegisterRequest> diskInfo_ =
        Collections.emptyList();
      private void ensureDiskInfoIsMutable() {
        // Copy-on-write: a shared list is copied into a new ArrayList once, and the bit then stops
        // further copies until the list is shared again.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          diskInfo_ = new ArrayList<DiskRegisterRequest>(diskInfo_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until getDiskInfoFieldBuilder first runs; from then on it owns the entries and
       * diskInfo_ stays null.
       */
      private RepeatedFieldBuilderV3<
          DiskRegisterRequest, DiskRegisterRequest.Builder, DiskRegisterRequestOrBuilder> diskInfoBuilder_;

      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public List<DiskRegisterRequest> getDiskInfoList() {
        if (diskInfoBuilder_ == null) {
          // Wrapped read-only so callers cannot edit the list behind the ownership bit.
          return Collections.unmodifiableList(diskInfo_);
        } else {
          return diskInfoBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public int getDiskInfoCount() {
        if (diskInfoBuilder_ == null) {
          // Counts whichever store is active in the current mode.
          return diskInfo_.size();
        } else {
          return diskInfoBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public DiskRegisterRequest getDiskInfo(int index) {
        if (diskInfoBuilder_ == null) {
          return diskInfo_.get(index);
        } else {
          return diskInfoBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder setDiskInfo(
          int index, DiskRegisterRequest value) {
        if (diskInfoBuilder_ == null) {
          // In list mode a null value is rejected before the list is touched.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiskInfoIsMutable();
          // set throws IndexOutOfBoundsException for an index outside the current list.
          diskInfo_.set(index, value);
          onChanged();
        } else {
          diskInfoBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder setDiskInfo(
          int index, DiskRegisterRequest.Builder builderForValue) {
        if (diskInfoBuilder_ == null) {
          ensureDiskInfoIsMutable();
          // The given builder is built right away, so later changes to it do not reach this list.
          diskInfo_.set(index, builderForValue.build());
          onChanged();
        } else {
          diskInfoBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder addDiskInfo(DiskRegisterRequest value) {
        if (diskInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiskInfoIsMutable();
          // Appends at the end, after making sure the list is owned.
          diskInfo_.add(value);
          onChanged();
        } else {
          diskInfoBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder addDiskInfo(
          int index, DiskRegisterRequest value) {
        if (diskInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiskInfoIsMutable();
          // Inserts at index and shifts later entries right; an index equal to the count appends.
          diskInfo_.add(index, value);
          onChanged();
        } else {
          diskInfoBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder addDiskInfo(
          DiskRegisterRequest.Builder builderForValue) {
        if (diskInfoBuilder_ == null) {
          ensureDiskInfoIsMutable();
          // Stores a built snapshot of the given builder, not the builder itself.
          diskInfo_.add(builderForValue.build());
          onChanged();
        } else {
          diskInfoBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder addDiskInfo(
          int index, DiskRegisterRequest.Builder builderForValue) {
        if (diskInfoBuilder_ == null) {
          ensureDiskInfoIsMutable();
          diskInfo_.add(index, builderForValue.build());
          onChanged();
        } else {
          diskInfoBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder addAllDiskInfo(
          Iterable<? extends DiskRegisterRequest> values) {
        if (diskInfoBuilder_ == null) {
          ensureDiskInfoIsMutable();
          // Copies each element of values onto the end of the owned list.
          AbstractMessageLite.Builder.addAll(
              values, diskInfo_);
          onChanged();
        } else {
          diskInfoBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder clearDiskInfo() {
        if (diskInfoBuilder_ == null) {
          // Replaces the list instead of clearing it in place, because an unowned list may be a
          // built message's unmodifiable list.
          diskInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          diskInfoBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public Builder removeDiskInfo(int index) {
        if (diskInfoBuilder_ == null) {
          ensureDiskInfoIsMutable();
          // Removing needs an owned list, so a shared one is copied first.
          diskInfo_.remove(index);
          onChanged();
        } else {
          diskInfoBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public DiskRegisterRequest.Builder getDiskInfoBuilder(
          int index) {
        // Switches the builder to field-builder mode for good; the returned entry builder is live,
        // so edits to it show up in the next build.
        return getDiskInfoFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public DiskRegisterRequestOrBuilder getDiskInfoOrBuilder(
          int index) {
        if (diskInfoBuilder_ == null) {
          // In list mode the stored message itself serves as the read view.
          return diskInfo_.get(index);  } else {
          return diskInfoBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public List<? extends DiskRegisterRequestOrBuilder>
           getDiskInfoOrBuilderList() {
        if (diskInfoBuilder_ != null) {
          return diskInfoBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(diskInfo_);
        }
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public DiskRegisterRequest.Builder addDiskInfoBuilder() {
        // Appends a new entry that starts from the default DiskRegisterRequest and returns its
        // live builder; this also switches to field-builder mode.
        return getDiskInfoFieldBuilder().addBuilder(
            DiskRegisterRequest.getDefaultInstance());
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public DiskRegisterRequest.Builder addDiskInfoBuilder(
          int index) {
        // Same as above, but inserts at index instead of appending.
        return getDiskInfoFieldBuilder().addBuilder(
            index, DiskRegisterRequest.getDefaultInstance());
      }
      /**
       * <code>repeated .Peripherals.DiskRegisterRequest disk_info = 1;</code>
       */
      public List<DiskRegisterRequest.Builder>
           getDiskInfoBuilderList() {
        // Returns the live entry builders, again forcing field-builder mode.
        return getDiskInfoFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          DiskRegisterRequest, DiskRegisterRequest.Builder, DiskRegisterRequestOrBuilder>
          getDiskInfoFieldBuilder() {
        if (diskInfoBuilder_ == null) {
          // Passes the current list to the field builder with its ownership bit, the parent for
          // change notices and the clean state. diskInfo_ is then nulled so no code path reads the
          // stale list.
          diskInfoBuilder_ = new RepeatedFieldBuilderV3<
              DiskRegisterRequest, DiskRegisterRequest.Builder, DiskRegisterRequestOrBuilder>(
                  diskInfo_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          diskInfo_ = null;
        }
        return diskInfoBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores the given set and returns this, so this Builder never holds unknown fields.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument, leaving the builder unchanged.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:Peripherals.DiskRegisterBaseInfo)
    }

    // @@protoc_insertion_point(class_scope:Peripherals.DiskRegisterBaseInfo)
    private static final DiskRegisterBaseInfo DEFAULT_INSTANCE;
    static {
      // Holds the shared empty list, so toBuilder on it starts a Builder with no entries.
      DEFAULT_INSTANCE = new DiskRegisterBaseInfo();
    }

    public static DiskRegisterBaseInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<DiskRegisterBaseInfo>
        PARSER = new AbstractParser<DiskRegisterBaseInfo>() {
      @Override
      public DiskRegisterBaseInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Builds a new message from the stream; AbstractParser supplies the byte, buffer and
        // stream forms on top of this one method.
        return new DiskRegisterBaseInfo(input, extensionRegistry);
      }
    };

    public static Parser<DiskRegisterBaseInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<DiskRegisterBaseInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public DiskRegisterBaseInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of a message that wraps a single int32, shared by Int32 and its Builder.
   */
  public interface Int32OrBuilder extends
      // @@protoc_insertion_point(interface_extends:Peripherals.Int32)
      MessageOrBuilder {

    /**
     * <code>int32 base_int32 = 1;</code>
     */
    int getBaseInt32();
  }
  /**
   * Protobuf type {@code Peripherals.Int32}
   */
  public  static final class Int32 extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:Peripherals.Int32)
      Int32OrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Int32.newBuilder() to construct.
    private Int32(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private Int32() {
      // Default 0, which is also the value for an absent field.
      baseInt32_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Empty because parsing skips unrecognized tags instead of keeping them.
      return UnknownFieldSet.getDefaultInstance();
    }
    private Int32(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Reads until tag 0 at end of input or an end-group tag that skipField refuses.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {

              // Key 8 is (1 << 3) | 0, field 1 as a varint; a repeated occurrence overwrites the
              // earlier value.
              baseInt32_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message rides on the exception so a merging builder can keep the value read
        // so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PeripheralsPb.internal_static_Peripherals_Int32_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PeripheralsPb.internal_static_Peripherals_Int32_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Int32.class, Builder.class);
    }

    public static final int BASE_INT32_FIELD_NUMBER = 1;
    private int baseInt32_;
    /**
     * <code>int32 base_int32 = 1;</code>
     */
    public int getBaseInt32() {
      return baseInt32_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No required fields, so the first check stores 1 and every later call returns true at once.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // A value of 0 is skipped, so Int32 with 0 serializes to zero bytes.
      if (baseInt32_ != 0) {
        output.writeInt32(1, baseInt32_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // Cached after the first call; -1 means not yet computed.
      if (size != -1) return size;

      size = 0;
      if (baseInt32_ != 0) {
        // One key byte plus the varint: base_int32 = 300 costs 1 + 2 = 3 bytes, and a negative
        // value costs 1 + 10 = 11.
        size += CodedOutputStream
          .computeInt32Size(1, baseInt32_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Int32)) {
        return super.equals(obj);
      }
      Int32 other = (Int32) obj;

      boolean result = true;
      // Equal exactly when the wrapped ints are equal; unknown fields take no part.
      result = result && (getBaseInt32()
          == other.getBaseInt32());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
       return memoizedHashCode;
      }
      // With value 5 and h as the value after the descriptor step, the result before unknown
      // fields is 53 * (37 * h + 1) + 5.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + BASE_INT32_FIELD_NUMBER;
      hash = (53 * hash) + getBaseInt32();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static Int32 parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Int32 parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Int32 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Int32 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Int32 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Int32 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Int32 parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Int32 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Int32 parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Int32 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Int32 parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Int32 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Int32 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance needs no merge; any other message is copied in.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Peripherals.Int32}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Peripherals.Int32)
        Int32OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PeripheralsPb.internal_static_Peripherals_Int32_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PeripheralsPb.internal_static_Peripherals_Int32_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Int32.class, Builder.class);
      }

      // Construct using PeripheralsPb.Int32.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Back to 0, the same default as the message constructor.
        baseInt32_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PeripheralsPb.internal_static_Peripherals_Int32_descriptor;
      }

      @Override
      public Int32 getDefaultInstanceForType() {
        return Int32.getDefaultInstance();
      }

      @Override
      public Int32 build() {
        Int32 result = buildPartial();
        // Cannot throw for this type, since isInitialized is always true.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Int32 buildPartial() {
        Int32 result = new Int32(this);
        // A single int copy; onBuilt then marks the builder clean.
        result.baseInt32_ = baseInt32_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Int32) {
          return mergeFrom((Int32)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Int32 other) {
        if (other == Int32.getDefaultInstance()) return this;
        // Only a non-zero value is copied, so merging an Int32 of 0 leaves the current value in
        // place.
        if (other.getBaseInt32() != 0) {
          setBaseInt32(other.getBaseInt32());
        }
        // Sends a change notice even when nothing changed.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Int32 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partially read message so finally can merge it before the error is rethrown.
          parsedMessage = (Int32) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int baseInt32_ ;
      /**
       * <code>int32 base_int32 = 1;</code>
       */
      public int getBaseInt32() {
        return baseInt32_;
      }
      /**
       * <code>int32 base_int32 = 1;</code>
       */
      public Builder setBaseInt32(int value) {
        
        // Any int is accepted; 0 counts as unset when serialized.
        baseInt32_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 base_int32 = 1;</code>
       */
      public Builder clearBaseInt32() {
        
        baseInt32_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores the given set and returns this.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }


      // @@protoc_insertion_point(builder_scope:Peripherals.Int32)
    }

    // @@protoc_insertion_point(class_scope:Peripherals.Int32)
    private static final Int32 DEFAULT_INSTANCE;
    static {
      // Single default instance with value 0, shared by newBuilder and the parser's default.
      DEFAULT_INSTANCE = new Int32();
    }

    public static Int32 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<Int32>
        PARSER = new AbstractParser<Int32>() {
      @Override
      public Int32 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Int32(input, extensionRegistry);
      }
    };

    public static Parser<Int32> parser() {
      return PARSER;
    }

    @Override
    public Parser<Int32> getParserForType() {
      return PARSER;
    }

    @Override
    public Int32 getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * One descriptor and one accessor table per message type, assigned once in the static block
   * below; the nested classes read them through getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_Peripherals_Int32_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Peripherals_Int32_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_Peripherals_DiskRegisterRequest_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Peripherals_DiskRegisterRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_Peripherals_DiskRegisterBaseInfo_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Peripherals_DiskRegisterBaseInfo_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * initializer.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the message types, split into string pieces joined with +. The
    // classes above must agree with it, because the descriptors and accessor tables are built from
    // it.
    String[] descriptorData = {
      "\n\021Peripherals.proto\022\013Peripherals\"\033\n\005Int3" +
      "2\022\022\n\nbase_int32\030\001 \001(\005\"\270\001\n\023DiskRegisterR" +
      "equest\022\020\n\010dev_name\030\001 \001(\t\022\020\n\010dev_type\030\002 " +
      "\001(\005\022\016\n\006dev_id\030\003 \001(\t\022\016\n\006vender\030\004 \001(\t\022\017\n\007p" +
      "roduct\030\005 \001(\t\022\014\n\004size\030\006 \001(\t\022\016\n\006person\030\007 " +
      "\001(\t\022\r\n\005phone\030\010 \001(\t\022\016\n\006remark\030\t \001(\t\022\017\n\007re" +
      "serve\030\n \001(\t\"K\n\024DiskRegisterBaseInfo\0223\n\t" +
      "disk_info\030\001 \003(\0132 .Peripherals.DiskRegist" +
      "erRequestB\024\n\003rpcB\rPeripheralsPbb\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          // Called back by internalBuildGeneratedFileFrom with the built descriptor, which it
          // stores in the static field; returning null means no extension registry is supplied.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means this description depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are looked up by position: index 0 here, with 1 and 2 below. The indices must
    // match the order in the description, or a class would receive another type's descriptor.
    internal_static_Peripherals_Int32_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is a camel-case field name from which the accessor table finds methods such as
    // getBaseInt32 and setBaseInt32, so renaming such a method without updating this list breaks
    // reflective access.
    internal_static_Peripherals_Int32_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Peripherals_Int32_descriptor,
        new String[] { "BaseInt32", });
    internal_static_Peripherals_DiskRegisterRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Ten names, one per field in field-number order, matching the getters and setters of
    // DiskRegisterRequest and its Builder.
    internal_static_Peripherals_DiskRegisterRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Peripherals_DiskRegisterRequest_descriptor,
        new String[] { "DevName", "DevType", "DevId", "Vender", "Product", "Size", "Person", "Phone", "Remark", "Reserve", });
    internal_static_Peripherals_DiskRegisterBaseInfo_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // One name for the repeated field; the accessor table resolves the list accessors such as
    // getDiskInfoList from it.
    internal_static_Peripherals_DiskRegisterBaseInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Peripherals_DiskRegisterBaseInfo_descriptor,
        new String[] { "DiskInfo", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
