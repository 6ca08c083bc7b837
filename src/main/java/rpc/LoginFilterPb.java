/*
 * Defines a message type with one repeated UTF-8 string field, plus the descriptor that describes
 * it. Strings instances are immutable and come from one of two places: the private parsing
 * constructor, which PARSER and every parseFrom overload reach, or Builder.buildPartial, which
 * hands its list to the new message. The Builder uses bit 0x1 to track whether it owns a private
 * mutable copy of the list, and copies on the first write so that lists shared with built or
 * merged messages stay untouched. The outer static block builds the file descriptor and the field
 * accessor table that getDescriptor and the reflective setters depend on.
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

public final class LoginFilterPb {
  private LoginFilterPb() {}
  /**
   * No extensions exist for this descriptor, so registration adds nothing; the ExtensionRegistry
   * overload below just routes to this one.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only access to the repeated field, implemented by both the immutable message and its
   * Builder so callers can read either one the same way.
   */
  public interface StringsOrBuilder extends
      MessageOrBuilder {

    public List<String>
        getBaseStringList();
    
    public int getBaseStringCount();
    
    public String getBaseString(int index);
    
    public ByteString
        getBaseStringBytes(int index);
  }
  
  public  static final class Strings extends
      GeneratedMessageV3 implements
      StringsOrBuilder {
    
    /**
     * Used by Builder.buildPartial, which assigns baseString_ right after this call.
     */
    private Strings(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the starting point of parsing; the shared empty list means
     * a message with no strings allocates no list of its own.
     */
    private Strings() {
      baseString_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Fields not recognised while parsing are skipped rather than stored, so this always reports
     * an empty unknown-field set.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private Strings(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x1 records whether a fresh list has been allocated during this parse, so the first
      // string replaces the shared EMPTY list and later strings append to it.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any tag other than field 1 is skipped and dropped; skipField returns false for an
              // end-group tag, which also stops parsing.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field number 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
            case 10: {
              // Invalid UTF-8 is rejected with InvalidProtocolBufferException rather than decoded
              // loosely.
              String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                baseString_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              baseString_.add(s);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets Builder.mergeFrom recover what was read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so the constructor only throws
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message exposes its list read-only;
        // if no string was read the list is still the shared EMPTY one.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          baseString_ = baseString_.getUnmodifiableView();
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LoginFilterPb.internal_static_LoginFilter_Strings_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LoginFilterPb.internal_static_LoginFilter_Strings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Strings.class, Builder.class);
    }

    public static final int BASE_STRING_FIELD_NUMBER = 1;
    /**
     * Entries may be held as String or ByteString; getRaw returns them as stored, while get yields
     * a String.
     */
    private LazyStringList baseString_;
    
    public ProtocolStringList
        getBaseStringList() {
      // Returns the message's own list without copying.
      return baseString_;
    }
    
    public int getBaseStringCount() {
      return baseString_.size();
    }
    
    public String getBaseString(int index) {
      // An index outside 0 to count minus 1 throws from the list.
      return baseString_.get(index);
    }
    
    public ByteString
        getBaseStringBytes(int index) {
      return baseString_.getByteString(index);
    }

    /**
     * Cache for isInitialized: -1 unknown, 1 true, 0 false. There are no required fields, so the
     * first call stores and returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each string as its own field-1 record in list order; getRaw avoids converting
     * ByteString entries back to String.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < baseString_.size(); i++) {
        GeneratedMessageV3.writeString(output, 1, baseString_.getRaw(i));
      }
    }

    public int getSerializedSize() {
      // -1 means not yet computed; the message is immutable, so a cached size stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < baseString_.size(); i++) {
          // computeStringSizeNoTag counts the length prefix plus the UTF-8 bytes; for "ab" that is
          // 1 + 2 = 3.
          dataSize += computeStringSizeNoTag(baseString_.getRaw(i));
        }
        size += dataSize;
        // Adds one byte per entry for tag 10, which fits in a single byte; with entries "ab" and
        // "xyz" the total is 3 + 4 + 2 = 9.
        size += 1 * getBaseStringList().size();
      }
      memoizedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects that are not Strings fall back to the superclass comparison rather than returning
      // false directly.
      if (!(obj instanceof Strings)) {
        return super.equals(obj);
      }
      Strings other = (Strings) obj;

      boolean result = true;
      // Only the string lists are compared, element by element in order; unknown fields play no
      // part since none are kept.
      result = result && getBaseStringList()
          .equals(other.getBaseStringList());
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The field number is mixed in only when the list has entries, so an empty message hashes
      // from the descriptor and unknown fields alone.
      if (getBaseStringCount() > 0) {
        hash = (37 * hash) + BASE_STRING_FIELD_NUMBER;
        hash = (53 * hash) + getBaseStringList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-array, ByteString and ByteBuffer overload parses through PARSER and throws
     * InvalidProtocolBufferException on malformed data.
     */
    public static Strings parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Strings parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Strings parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Strings parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Strings parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Strings parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, which lets a plain IOException from the
     * stream surface unwrapped.
     */
    public static Strings parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Strings parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow one another in one stream.
     */
    public static Strings parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Strings parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Strings parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Strings parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Both factory methods start from the default instance, whose toBuilder gives an empty
      // Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Strings prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance gets a fresh empty Builder directly; any other message is copied in
      // through mergeFrom, which shares its list until the builder is first modified.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // The parent-aware Builder is used when this message sits inside another builder, so that
      // onChanged can report edits upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of Strings; each list setter returns this for chaining and calls
     * onChanged after changing the list.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        StringsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LoginFilterPb.internal_static_LoginFilter_Strings_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LoginFilterPb.internal_static_LoginFilter_Strings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Strings.class, Builder.class);
      }

      // Construct using rpc.LoginFilterPb.Strings.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * There are no nested message fields, so even when alwaysUseFieldBuilders is set there is
       * nothing to create.
       */
      private void maybeForceBuilderInitialization() {
        if (Strings.alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        // Resets to the shared empty list and clears the ownership bit so the next add copies
        // before writing.
        baseString_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return LoginFilterPb.internal_static_LoginFilter_Strings_descriptor;
      }

      public Strings getDefaultInstanceForType() {
        return Strings.getDefaultInstance();
      }

      public Strings build() {
        // With no required fields isInitialized returns true, so build yields the same message as
        // buildPartial.
        Strings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Strings buildPartial() {
        Strings result = new Strings(this);
        int from_bitField0_ = bitField0_;
        // If the builder owns its list, the list is frozen into a read-only view and the bit is
        // cleared, so the next builder edit copies it instead of mutating the list the new message
        // now holds.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          baseString_ = baseString_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.baseString_ = baseString_;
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
      public Builder mergeFrom(Message other) {
        if (other instanceof Strings) {
          return mergeFrom((Strings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Strings other) {
        // Merging the default instance changes nothing and just returns this.
        if (other == Strings.getDefaultInstance()) return this;
        if (!other.baseString_.isEmpty()) {
          // An empty builder list can take the other message's read-only list as is; the bit is
          // cleared so a later add copies it first.
          if (baseString_.isEmpty()) {
            baseString_ = other.baseString_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the other message's entries are appended after the existing ones, so
            // merges concatenate: [a] merged with [b, c] gives [a, b, c].
            ensureBaseStringIsMutable();
            baseString_.addAll(other.baseString_);
          }
          onChanged();
        }
        this.onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses from the stream and merges the result; the finally block merges even a message cut
       * short by a parse error before the error is rethrown, with any wrapped IOException
       * unwrapped.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Strings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Strings) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means baseString_ is a private LazyStringArrayList owned by this builder and
       * may be changed in place.
       */
      private int bitField0_;

      private LazyStringList baseString_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write step: the first mutation after construction, clear, buildPartial or a
       * sharing merge copies the current entries into a new list.
       */
      private void ensureBaseStringIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          baseString_ = new LazyStringArrayList(baseString_);
          bitField0_ |= 0x00000001;
         }
      }
      
      public ProtocolStringList
          getBaseStringList() {
        // Returns a read-only view so callers cannot change the list behind the ownership bit.
        return baseString_.getUnmodifiableView();
      }
      
      public int getBaseStringCount() {
        return baseString_.size();
      }
      
      public String getBaseString(int index) {
        return baseString_.get(index);
      }
      
      public ByteString
          getBaseStringBytes(int index) {
        return baseString_.getByteString(index);
      }
      
      public Builder setBaseString(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureBaseStringIsMutable();
        baseString_.set(index, value);
        onChanged();
        return this;
      }
      
      public Builder addBaseString(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureBaseStringIsMutable();
        baseString_.add(value);
        onChanged();
        return this;
      }
      
      public Builder addAllBaseString(
          Iterable<String> values) {
        ensureBaseStringIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, baseString_);
        onChanged();
        return this;
      }
      
      public Builder clearBaseString() {
        baseString_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();;
        return this;
      }
      
      public Builder addBaseStringBytes(
          ByteString value) {
        if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
        ensureBaseStringIsMutable();
        baseString_.add(value);
        onChanged();
        return this;
      }
      /**
       * Unknown fields given here are discarded; both this and mergeUnknownFields just return
       * this, in line with the message never storing unknown fields.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }


      // @@protoc_insertion_point(builder_scope:LoginFilter.Strings)
    }

    // @@protoc_insertion_point(class_scope:LoginFilter.Strings)
    private static final Strings DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so it holds the shared empty list; toBuilder and
      // mergeFrom recognise it by identity.
      DEFAULT_INSTANCE = new Strings();
    }

    public static Strings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse creates a new message through the parsing constructor; parseFrom, parser and
     * Builder.mergeFrom all go through this instance.
     */
    private static final Parser<Strings>
        PARSER = new AbstractParser<Strings>() {
      public Strings parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Strings(input, extensionRegistry);
      }
    };

    public static Parser<Strings> parser() {
      return PARSER;
    }

    @Override
    public Parser<Strings> getParserForType() {
      return PARSER;
    }

    public Strings getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once in the static block below from the first message type of the file descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_LoginFilter_Strings_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_LoginFilter_Strings_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned by the assigner callback during internalBuildGeneratedFileFrom, before getDescriptor
   * is read later in the same block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split across string literals; it depends on no other file, as the
    // empty array passed below shows.
    String[] descriptorData = {
      "\n\021LoginFilter.proto\022\013LoginFilter\"\036\n\007Stri" +
      "ngs\022\023\n\013base_string\030\001 \003(\tB\024\n\003rpcB\rLoginF" +
      "ilterPbb\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Must run after the build call above, since descriptor stays null until the assigner has
    // stored the root.
    internal_static_LoginFilter_Strings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Maps the field to the accessor name BaseString so reflective calls such as setRepeatedField
    // reach the BaseString accessors of Strings and Builder.
    internal_static_LoginFilter_Strings_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_LoginFilter_Strings_descriptor,
        new String[] { "BaseString", });
  }


}
