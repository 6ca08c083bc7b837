/*
 * Defines two immutable protobuf message types for the Java protobuf runtime. The first carries
 * one UTF-8 string field. The second carries a boolean, two 32-bit integers, two 64-bit integers
 * and a repeated list of strings. Each message is filled through its nested Builder and read back
 * through a static PARSER that calls a private stream constructor. writeTo and getSerializedSize
 * produce the wire form and leave out fields that hold their default value. The static initializer
 * at the end builds the file descriptor and the field accessor tables that both classes read
 * through getDescriptor and internalGetFieldAccessorTable for reflective access.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds the two message classes and the descriptor state they share; the private constructor stops
 * instantiation.
 */
public final class CensorPb {
  private CensorPb() {}

  /**
   * No extensions are declared here, so registering adds nothing to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry and delegates, so both overloads behave the same.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read access to the single string field, implemented by both the immutable message and its
   * Builder so code can accept either one.
   */
  public interface CensorCtxOrBuilder extends MessageOrBuilder {

    
    String getSctx();
    
    ByteString getSctxBytes();
  }
  /**
   * Protobuf type {@code Censor.CensorCtx}
   */
  public  static final class CensorCtx extends
      GeneratedMessageV3 implements
      
      CensorCtxOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial, which copies the field in after this constructor returns.
     */
    private CensorCtx(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Builds the empty value used for DEFAULT_INSTANCE and as the starting state of the parsing
     * constructor.
     */
    private CensorCtx() {
      sctx_ = "";
    }

    /**
     * Returns the shared empty set; the parsing constructor skips fields it does not expect and
     * does not store them anywhere.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads tags until readTag returns 0 at end of input or skipField reports an end-group tag. A
     * tag packs field number and wire type as (number << 3) | type, so field 1 sent as a
     * length-delimited string arrives as 1 << 3 | 2 = 10. If field 1 occurs more than once, the
     * last occurrence wins.
     */
    private CensorCtx(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so a field absent from the input stays the empty string.
      this();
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
              // Any other tag is skipped; skipField returns false only on an end-group tag, which
              // ends this message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
              // valid UTF-8 instead of storing them.
              String s = input.readStringRequireUtf8();

              sctx_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can still merge whatever was
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps plain I/O failures in the protobuf exception type, again carrying the partial
        // message, so callers deal with one checked exception.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static initializer assigned.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CensorPb.internal_static_Censor_CensorCtx_descriptor;
    }

    /**
     * Binds reflective field access to this class and its Builder; each call goes through
     * ensureFieldAccessorsInitialized, which returns the one shared table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CensorPb.internal_static_Censor_CensorCtx_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CensorCtx.class, Builder.class);
    }

    public static final int SCTX_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts to its own form and caches
     * the result back here, so the held form can change between reads. The field is volatile so
     * that a cached conversion becomes visible to other threads.
     */
    private volatile Object sctx_;
    
    /**
     * When a ByteString is held, decodes it once and replaces the field with the String, so later
     * calls return without decoding.
     */
    public String getSctx() {
      Object ref = sctx_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sctx_ = s;
        return s;
      }
    }
    
    /**
     * Mirror of getSctx: encodes a String to UTF-8 once and keeps the bytes, which writeTo and
     * getSerializedSize then reuse.
     */
    public ByteString
        getSctxBytes() {
      Object ref = sctx_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sctx_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Leaves the field out when the string is empty, its default, so an empty message serializes
     * to zero bytes. The emptiness test goes through getSctxBytes, which leaves sctx_ in
     * ByteString form for writeString.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getSctxBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, sctx_);
      }
    }

    /**
     * The result is cached in memoizedSize, which holds -1 until the first call; fields are not
     * reassigned after build, so the cached value stays correct. Example: sctx "abc" takes 1 tag
     * byte, 1 length byte and 3 data bytes, 5 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getSctxBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, sctx_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CensorCtx)) {
        return super.equals(obj);
      }
      CensorCtx other = (CensorCtx) obj;

      boolean result = true;
      result = result && getSctx()
          .equals(other.getSctx());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SCTX_FIELD_NUMBER;
      hash = (53 * hash) + getSctx().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The parseFrom overloads differ only in the input source and the optional extension registry;
     * all of them reach PARSER, which builds the message through the stream constructor.
     */
    public static CensorCtx parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CensorCtx parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CensorCtx parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CensorCtx parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CensorCtx parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CensorCtx parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads to the end of the stream; parseWithIOException rethrows the underlying IOException
     * instead of the protobuf wrapper when reading fails.
     */
    public static CensorCtx parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CensorCtx parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; returns null if the stream is already at its end.
     */
    public static CensorCtx parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CensorCtx parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CensorCtx parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CensorCtx parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-empty fields into a fresh builder.
     */
    public static Builder newBuilder(CensorCtx prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance skips the merge because it holds nothing non-default to copy.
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
     * Protobuf type {@code Censor.CensorCtx}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        
        CensorCtxOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CensorPb.internal_static_Censor_CensorCtx_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CensorPb.internal_static_Censor_CensorCtx_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CensorCtx.class, Builder.class);
      }

      
      /**
       * Starts with sctx_ at the empty string set by its field initializer.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The body is empty because this message has no message-typed fields needing field builders.
       */
      private void maybeForceBuilderInitialization() {
        if (CensorCtx.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets the field to the empty default on top of the superclass reset.
       */
      public Builder clear() {
        super.clear();
        sctx_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return CensorPb.internal_static_Censor_CensorCtx_descriptor;
      }

      public CensorCtx getDefaultInstanceForType() {
        return CensorCtx.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the isInitialized check, which always passes here because the
       * message returns true unconditionally.
       */
      public CensorCtx build() {
        CensorCtx result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the field into a new message without validation; the String or ByteString reference
       * is shared, and both types are immutable.
       */
      public CensorCtx buildPartial() {
        CensorCtx result = new CensorCtx(this);
        result.sctx_ = sctx_;
        onBuilt();
        return result;
      }

      /**
       * These overrides only narrow the return type to this Builder so calls can be chained.
       */
      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed path for this message type; any other Message goes through the
       * descriptor-based merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof CensorCtx) {
          return mergeFrom((CensorCtx)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A non-empty string in other replaces this builder's value, while an empty one leaves it
       * untouched, so a merge cannot clear the field. Example: a builder holding "x" merged with
       * "" still holds "x"; merged with "y" it holds "y".
       */
      public Builder mergeFrom(CensorCtx other) {
        // The identity check against the default instance returns early because that instance has
        // no non-default field.
        if (other == CensorCtx.getDefaultInstance()) return this;
        if (!other.getSctx().isEmpty()) {
          sctx_ = other.sctx_;
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it into this builder. If parsing fails,
       * the finally block still merges the partial message taken from the exception before the
       * unwrapped IOException propagates, so the builder keeps the fields read before the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CensorCtx parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CensorCtx) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString, converted and cached by the getters below in the same way
       * as in the message.
       */
      private Object sctx_ = "";
      
      public String getSctx() {
        Object ref = sctx_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sctx_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getSctxBytes() {
        Object ref = sctx_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sctx_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Null is rejected up front so the field never holds null, which getSctx and writeTo depend
       * on.
       */
      public Builder setSctx(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        sctx_ = value;
        onChanged();
        return this;
      }
       
      public Builder clearSctx() {
        
        // Restores the empty string taken from the default instance.
        sctx_ = getDefaultInstance().getSctx();
        onChanged();
        return this;
      }
      
      public Builder setSctxBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Checks that the bytes are valid UTF-8 before storing them, so invalid text is rejected here
  // rather than when it is later decoded.
  checkByteStringIsUtf8(value);
        
        sctx_ = value;
        onChanged();
        return this;
      }
      /**
       * Both unknown-field methods return the builder without storing the given set.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }


      // @@protoc_insertion_point(builder_scope:Censor.CensorCtx)
    }

    // @@protoc_insertion_point(class_scope:Censor.CensorCtx)
    private static final CensorCtx DEFAULT_INSTANCE;
    static {
      // One shared empty message; newBuilder, getDefaultInstance and the identity check in
      // mergeFrom all use this object.
      DEFAULT_INSTANCE = new CensorCtx();
    }

    public static CensorCtx getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance; every parseFrom path and Builder.mergeFrom end in the stream
     * constructor through parsePartialFrom.
     */
    private static final Parser<CensorCtx>
        PARSER = new AbstractParser<CensorCtx>() {
      public CensorCtx parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CensorCtx(input, extensionRegistry);
      }
    };

    public static Parser<CensorCtx> parser() {
      return PARSER;
    }

    @Override
    public Parser<CensorCtx> getParserForType() {
      return PARSER;
    }

    public CensorCtx getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Read access to six fields, with count, index and byte-form accessors for the repeated string
   * list, implemented by both the message and its Builder.
   */
  public interface Censor2ScanConfigOrBuilder extends MessageOrBuilder {

    /**
     * <code>bool enable_fsize = 1;</code>
     */
    boolean getEnableFsize();

    /**
     * <code>int32 max_fsize = 2;</code>
     */
    int getMaxFsize();

    /**
     * <code>int32 cpulimit = 3;</code>
     */
    int getCpulimit();

    /**
     * <code>int64 sl_scan_count = 4;</code>
     */
    long getSlScanCount();

    /**
     * <code>int64 max_scan_count = 5;</code>
     */
    long getMaxScanCount();

    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    List<String>
        getExcludeSignList();
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    int getExcludeSignCount();
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    String getExcludeSign(int index);
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    ByteString
        getExcludeSignBytes(int index);
  }
  /**
   * Protobuf type {@code Censor.Censor2ScanConfig}
   */
  public  static final class Censor2ScanConfig extends
      GeneratedMessageV3 implements
      
      Censor2ScanConfigOrBuilder {
    private static final long serialVersionUID = 0L;
    private Censor2ScanConfig(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets the defaults: false, zeros and the shared empty list, which stays shared until a parser
     * or builder replaces it with its own list.
     */
    private Censor2ScanConfig() {
      enableFsize_ = false;
      maxFsize_ = 0;
      cpulimit_ = 0;
      slScanCount_ = 0L;
      maxScanCount_ = 0L;
      excludeSign_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tags follow (field << 3) | wire type: the varint fields 1 to 5 arrive as 8, 16, 24, 32 and
     * 40, and each length-delimited string of field 6 arrives as 6 << 3 | 2 = 50. A scalar that
     * occurs more than once keeps its last value, while each field-6 string is appended in input
     * order.
     */
    private Censor2ScanConfig(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x20 records that excludeSign_ has been replaced by a private mutable list during this
      // parse.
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
            case 8: {

              enableFsize_ = input.readBool();
              break;
            }
            case 16: {

              maxFsize_ = input.readInt32();
              break;
            }
            case 24: {

              cpulimit_ = input.readInt32();
              break;
            }
            case 32: {

              slScanCount_ = input.readInt64();
              break;
            }
            case 40: {

              maxScanCount_ = input.readInt64();
              break;
            }
            case 50: {
              // readStringRequireUtf8 throws on bytes that are not valid UTF-8, which ends the
              // parse through the catch below.
              String s = input.readStringRequireUtf8();
              // The first string replaces the shared empty list with a new mutable one, and later
              // strings reuse it. Example: field-6 entries "a" then "b" give a list of size 2 in
              // that order.
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                excludeSign_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000020;
              }
              excludeSign_.add(s);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message carries whatever fields and list entries were read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list in an unmodifiable view on every exit, failure included, so neither the
        // finished nor the partial message can be changed through getExcludeSignList.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          excludeSign_ = excludeSign_.getUnmodifiableView();
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CensorPb.internal_static_Censor_Censor2ScanConfig_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CensorPb.internal_static_Censor_Censor2ScanConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Censor2ScanConfig.class, Builder.class);
    }

    private int bitField0_;
    public static final int ENABLE_FSIZE_FIELD_NUMBER = 1;
    private boolean enableFsize_;
    /**
     * <code>bool enable_fsize = 1;</code>
     */
    public boolean getEnableFsize() {
      return enableFsize_;
    }

    public static final int MAX_FSIZE_FIELD_NUMBER = 2;
    private int maxFsize_;
    /**
     * <code>int32 max_fsize = 2;</code>
     */
    public int getMaxFsize() {
      return maxFsize_;
    }

    public static final int CPULIMIT_FIELD_NUMBER = 3;
    private int cpulimit_;
    /**
     * <code>int32 cpulimit = 3;</code>
     */
    public int getCpulimit() {
      return cpulimit_;
    }

    public static final int SL_SCAN_COUNT_FIELD_NUMBER = 4;
    private long slScanCount_;
    /**
     * <code>int64 sl_scan_count = 4;</code>
     */
    public long getSlScanCount() {
      return slScanCount_;
    }

    public static final int MAX_SCAN_COUNT_FIELD_NUMBER = 5;
    private long maxScanCount_;
    /**
     * <code>int64 max_scan_count = 5;</code>
     */
    public long getMaxScanCount() {
      return maxScanCount_;
    }

    public static final int EXCLUDE_SIGN_FIELD_NUMBER = 6;
    /**
     * Either the shared empty list or an unmodifiable view set by the parser or by buildPartial.
     */
    private LazyStringList excludeSign_;
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    public ProtocolStringList
        getExcludeSignList() {
      // Returns the stored list itself, which is already the read-only view or the shared empty
      // list.
      return excludeSign_;
    }
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    public int getExcludeSignCount() {
      return excludeSign_.size();
    }
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    public String getExcludeSign(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return excludeSign_.get(index);
    }
    /**
     * <code>repeated string exclude_sign = 6;</code>
     */
    public ByteString
        getExcludeSignBytes(int index) {
      // Returns the entry encoded as UTF-8 bytes, with the same index range as getExcludeSign.
      return excludeSign_.getByteString(index);
    }

    private byte memoizedIsInitialized = -1;
    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in field-number order and leaves out each scalar equal to its default, so a
     * message with all scalars at default and an empty list writes nothing. Each list entry
     * becomes its own field-6 record, empty strings included.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (enableFsize_ != false) {
        output.writeBool(1, enableFsize_);
      }
      if (maxFsize_ != 0) {
        output.writeInt32(2, maxFsize_);
      }
      if (cpulimit_ != 0) {
        output.writeInt32(3, cpulimit_);
      }
      if (slScanCount_ != 0L) {
        output.writeInt64(4, slScanCount_);
      }
      if (maxScanCount_ != 0L) {
        output.writeInt64(5, maxScanCount_);
      }
      for (int i = 0; i < excludeSign_.size(); i++) {
        // getRaw passes on whichever String or ByteString form the list holds, so no conversion
        // happens here.
        GeneratedMessageV3.writeString(output, 6, excludeSign_.getRaw(i));
      }
    }

    /**
     * Adds up the per-field sizes and caches the total in memoizedSize, which holds -1 until the
     * first call.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (enableFsize_ != false) {
        size += CodedOutputStream
          .computeBoolSize(1, enableFsize_);
      }
      if (maxFsize_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, maxFsize_);
      }
      if (cpulimit_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, cpulimit_);
      }
      if (slScanCount_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(4, slScanCount_);
      }
      if (maxScanCount_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(5, maxScanCount_);
      }
      {
        // Each entry costs a varint length plus its UTF-8 bytes. The tag of field 6 is 50, which
        // fits in one byte, so each entry adds one more byte. Example: entries "ab" and "c" give
        // (1+2)+(1+1) = 5 data bytes plus 2 tag bytes, 7 in all.
        int dataSize = 0;
        for (int i = 0; i < excludeSign_.size(); i++) {
          dataSize += computeStringSizeNoTag(excludeSign_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getExcludeSignList().size();
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Censor2ScanConfig)) {
        return super.equals(obj);
      }
      Censor2ScanConfig other = (Censor2ScanConfig) obj;

      boolean result = true;
      result = result && (getEnableFsize()
          == other.getEnableFsize());
      result = result && (getMaxFsize()
          == other.getMaxFsize());
      result = result && (getCpulimit()
          == other.getCpulimit());
      result = result && (getSlScanCount()
          == other.getSlScanCount());
      result = result && (getMaxScanCount()
          == other.getMaxScanCount());
      result = result && getExcludeSignList()
          .equals(other.getExcludeSignList());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ENABLE_FSIZE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getEnableFsize());
      hash = (37 * hash) + MAX_FSIZE_FIELD_NUMBER;
      hash = (53 * hash) + getMaxFsize();
      hash = (37 * hash) + CPULIMIT_FIELD_NUMBER;
      hash = (53 * hash) + getCpulimit();
      hash = (37 * hash) + SL_SCAN_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getSlScanCount());
      hash = (37 * hash) + MAX_SCAN_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMaxScanCount());
      if (getExcludeSignCount() > 0) {
        hash = (37 * hash) + EXCLUDE_SIGN_FIELD_NUMBER;
        hash = (53 * hash) + getExcludeSignList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The parseFrom overloads differ only in the input source and the optional registry; all of
     * them reach PARSER and the stream constructor.
     */
    public static Censor2ScanConfig parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Censor2ScanConfig parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Censor2ScanConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Censor2ScanConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Censor2ScanConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Censor2ScanConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Censor2ScanConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Censor2ScanConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so messages can be read in sequence;
     * returns null at end of stream.
     */
    public static Censor2ScanConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Censor2ScanConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Censor2ScanConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Censor2ScanConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Censor2ScanConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance yields an empty Builder without merging.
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
     * Protobuf type {@code Censor.Censor2ScanConfig}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        
        Censor2ScanConfigOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CensorPb.internal_static_Censor_Censor2ScanConfig_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CensorPb.internal_static_Censor_Censor2ScanConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Censor2ScanConfig.class, Builder.class);
      }

      
      /**
       * Starts with every field at its default and the list still the shared empty one.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The body is empty because none of the six fields is message-typed and needs a field
       * builder.
       */
      private void maybeForceBuilderInitialization() {
        if (Censor2ScanConfig.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to its default and clears bit 0x20, so the next list edit copies from
       * the shared empty list instead of writing into it.
       */
      public Builder clear() {
        super.clear();
        enableFsize_ = false;

        maxFsize_ = 0;

        cpulimit_ = 0;

        slScanCount_ = 0L;

        maxScanCount_ = 0L;

        excludeSign_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return CensorPb.internal_static_Censor_Censor2ScanConfig_descriptor;
      }

      public Censor2ScanConfig getDefaultInstanceForType() {
        return Censor2ScanConfig.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the isInitialized check, which always passes here.
       */
      public Censor2ScanConfig build() {
        Censor2ScanConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Scalars are copied by value. If the builder owns a mutable list, it is frozen into an
       * unmodifiable view and bit 0x20 is cleared. The message and the builder then share that
       * view, and the builder's next list edit makes a fresh copy, so the built message does not
       * change afterwards.
       */
      public Censor2ScanConfig buildPartial() {
        Censor2ScanConfig result = new Censor2ScanConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.enableFsize_ = enableFsize_;
        result.maxFsize_ = maxFsize_;
        result.cpulimit_ = cpulimit_;
        result.slScanCount_ = slScanCount_;
        result.maxScanCount_ = maxScanCount_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          excludeSign_ = excludeSign_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.excludeSign_ = excludeSign_;
        // The message keeps no presence bits, so its bitField0_ is set to 0.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed path for this message type; any other Message goes through the
       * descriptor-based merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof Censor2ScanConfig) {
          return mergeFrom((Censor2ScanConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A scalar is overwritten only when other holds a non-default value, so a merge cannot reset
       * a field to zero or false. List entries from other are appended after this builder's own.
       */
      public Builder mergeFrom(Censor2ScanConfig other) {
        if (other == Censor2ScanConfig.getDefaultInstance()) return this;
        if (other.getEnableFsize() != false) {
          setEnableFsize(other.getEnableFsize());
        }
        if (other.getMaxFsize() != 0) {
          setMaxFsize(other.getMaxFsize());
        }
        if (other.getCpulimit() != 0) {
          setCpulimit(other.getCpulimit());
        }
        if (other.getSlScanCount() != 0L) {
          setSlScanCount(other.getSlScanCount());
        }
        if (other.getMaxScanCount() != 0L) {
          setMaxScanCount(other.getMaxScanCount());
        }
        if (!other.excludeSign_.isEmpty()) {
          // When this builder's list is empty, it takes other's list by reference and clears bit
          // 0x20, so the next edit copies before writing; otherwise it copies if needed and
          // appends. Example: ["a"] merged with ["b","c"] gives ["a","b","c"].
          if (excludeSign_.isEmpty()) {
            excludeSign_ = other.excludeSign_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureExcludeSignIsMutable();
            excludeSign_.addAll(other.excludeSign_);
          }
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message and merges it. On a parse failure, the partial message from the
       * exception is still merged before the IOException propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Censor2ScanConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Censor2ScanConfig) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Only bit 0x20 is used: it is set while excludeSign_ is a list this builder owns and may
       * change in place.
       */
      private int bitField0_;

      private boolean enableFsize_ ;
      /**
       * <code>bool enable_fsize = 1;</code>
       */
      public boolean getEnableFsize() {
        return enableFsize_;
      }
      /**
       * <code>bool enable_fsize = 1;</code>
       */
      public Builder setEnableFsize(boolean value) {
        
        enableFsize_ = value;
        // onChanged tells a parent builder, if there is one, that this builder's content changed.
        onChanged();
        return this;
      }
      /**
       * <code>bool enable_fsize = 1;</code>
       */
      public Builder clearEnableFsize() {
        
        enableFsize_ = false;
        onChanged();
        return this;
      }

      /**
       * Accepts any int value; a negative one still goes on the wire, as a 10-byte varint.
       */
      private int maxFsize_ ;
      /**
       * <code>int32 max_fsize = 2;</code>
       */
      public int getMaxFsize() {
        return maxFsize_;
      }
      /**
       * <code>int32 max_fsize = 2;</code>
       */
      public Builder setMaxFsize(int value) {
        
        maxFsize_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 max_fsize = 2;</code>
       */
      public Builder clearMaxFsize() {
        
        maxFsize_ = 0;
        onChanged();
        return this;
      }

      private int cpulimit_ ;
      /**
       * <code>int32 cpulimit = 3;</code>
       */
      public int getCpulimit() {
        return cpulimit_;
      }
      /**
       * <code>int32 cpulimit = 3;</code>
       */
      public Builder setCpulimit(int value) {
        
        cpulimit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 cpulimit = 3;</code>
       */
      public Builder clearCpulimit() {
        
        cpulimit_ = 0;
        onChanged();
        return this;
      }

      /**
       * Accepts any long value; only 0, the default, is left out by writeTo.
       */
      private long slScanCount_ ;
      /**
       * <code>int64 sl_scan_count = 4;</code>
       */
      public long getSlScanCount() {
        return slScanCount_;
      }
      /**
       * <code>int64 sl_scan_count = 4;</code>
       */
      public Builder setSlScanCount(long value) {
        
        slScanCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 sl_scan_count = 4;</code>
       */
      public Builder clearSlScanCount() {
        
        slScanCount_ = 0L;
        onChanged();
        return this;
      }

      private long maxScanCount_ ;
      /**
       * <code>int64 max_scan_count = 5;</code>
       */
      public long getMaxScanCount() {
        return maxScanCount_;
      }
      /**
       * <code>int64 max_scan_count = 5;</code>
       */
      public Builder setMaxScanCount(long value) {
        
        maxScanCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 max_scan_count = 5;</code>
       */
      public Builder clearMaxScanCount() {
        
        maxScanCount_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared empty list; bit 0x20 tells whether it has since been replaced by a
       * list this builder owns.
       */
      private LazyStringList excludeSign_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write: the first edit after construction, clear, buildPartial or a by-reference
       * merge copies the current entries into a new mutable list and sets the bit. Every mutator
       * below calls this first, so a shared list is never written.
       */
      private void ensureExcludeSignIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          excludeSign_ = new LazyStringArrayList(excludeSign_);
          bitField0_ |= 0x00000020;
         }
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public ProtocolStringList
          getExcludeSignList() {
        // Returns a read-only view, so entries change only through the builder's own methods and
        // their copy-on-write step.
        return excludeSign_.getUnmodifiableView();
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public int getExcludeSignCount() {
        return excludeSign_.size();
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public String getExcludeSign(int index) {
        return excludeSign_.get(index);
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public ByteString
          getExcludeSignBytes(int index) {
        return excludeSign_.getByteString(index);
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public Builder setExcludeSign(
          int index, String value) {
        // Null is rejected before any copy is made, so the list never holds null.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureExcludeSignIsMutable();
        // Throws IndexOutOfBoundsException unless the index is below the current size; set
        // replaces an entry and cannot grow the list.
        excludeSign_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public Builder addExcludeSign(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureExcludeSignIsMutable();
        // Appends at the end, so entries keep the order in which they were added.
        excludeSign_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public Builder addAllExcludeSign(
          Iterable<String> values) {
        // Copies first, then appends each value in iteration order;
        // AbstractMessageLite.Builder.addAll rejects null elements with NullPointerException.
        ensureExcludeSignIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, excludeSign_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public Builder clearExcludeSign() {
        // Drops back to the shared empty list without copying and clears bit 0x20.
        excludeSign_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string exclude_sign = 6;</code>
       */
      public Builder addExcludeSignBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before the copy-on-write step, so invalid bytes leave the list unchanged.
  checkByteStringIsUtf8(value);
        ensureExcludeSignIsMutable();
        excludeSign_.add(value);
        onChanged();
        return this;
      }
      /**
       * Both unknown-field methods return the builder without storing the given set.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }


      // @@protoc_insertion_point(builder_scope:Censor.Censor2ScanConfig)
    }

    // @@protoc_insertion_point(class_scope:Censor.Censor2ScanConfig)
    private static final Censor2ScanConfig DEFAULT_INSTANCE;
    static {
      // One shared empty message; newBuilder, getDefaultInstance and the identity check in
      // mergeFrom all use this object.
      DEFAULT_INSTANCE = new Censor2ScanConfig();
    }

    public static Censor2ScanConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance; every parseFrom path and Builder.mergeFrom end in the stream
     * constructor.
     */
    private static final Parser<Censor2ScanConfig>
        PARSER = new AbstractParser<Censor2ScanConfig>() {
      public Censor2ScanConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Censor2ScanConfig(input, extensionRegistry);
      }
    };

    public static Parser<Censor2ScanConfig> parser() {
      return PARSER;
    }

    @Override
    public Parser<Censor2ScanConfig> getParserForType() {
      return PARSER;
    }

    public Censor2ScanConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Descriptors and accessor tables for the two message types. They are assigned once by the
   * static initializer below and read by each class's getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_Censor_Censor2ScanConfig_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_Censor_Censor2ScanConfig_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_Censor_CensorCtx_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_Censor_CensorCtx_fieldAccessorTable;

  /**
   * Returns the file-level descriptor that the assigner stores during static initialization.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, passed unchanged to the descriptor builder below.
    String[] descriptorData = {
      "\n\014Censor.proto\022\006Censor\"\223\001\n\021Censor2ScanCo" +
      "nfig\022\024\n\014enable_fsize\030\001 \001(\010\022\021\n\tmax_fsize\030" +
      "\002 \001(\005\022\020\n\010cpulimit\030\003 \001(\005\022\025\n\rsl_scan_count" +
      "\030\004 \001(\003\022\026\n\016max_scan_count\030\005 \001(\003\022\024\n\014exclud" +
      "e_sign\030\006 \003(\t\"\031\n\tCensorCtx\022\014\n\004sctx\030\001 \001(\tB" +
      "\017\n\003rpcB\010CensorPbb\006proto3"
    };
    // Receives the built root descriptor and stores it in the static field before the lookups
    // below run; returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds and checks the file descriptor from the serialized data with no dependency files,
    // then calls the assigner.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // getMessageTypes lists types in the order the file declares them. Index 0 is taken for
    // Censor2ScanConfig and 1 for CensorCtx, so these indices must match that order.
    internal_static_Censor_Censor2ScanConfig_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names are resolved by reflection to the matching getters and setters of the
    // message and its Builder, one entry per field in field-number order.
    internal_static_Censor_Censor2ScanConfig_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Censor_Censor2ScanConfig_descriptor,
        new String[] { "EnableFsize", "MaxFsize", "Cpulimit", "SlScanCount", "MaxScanCount", "ExcludeSign", });
    internal_static_Censor_CensorCtx_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name for the single string field, resolved the same way against CensorCtx and its
    // Builder.
    internal_static_Censor_CensorCtx_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Censor_CensorCtx_descriptor,
        new String[] { "Sctx", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
