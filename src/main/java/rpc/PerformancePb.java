/*
 * Defines three immutable protobuf message types and their builders: a top-level record with one
 * string and two repeated nested records, a record of six numeric readings, and a record of three
 * strings and two unsigned 64-bit counts. Bytes come in through each type's static PARSER, whose
 * parsePartialFrom runs a private constructor that reads tags until the input ends. Bytes go out
 * through writeTo, whose length getSerializedSize computes with the same skip rules. Builders
 * collect values and buildPartial hands them to a new message, sharing repeated-field lists by
 * copy-on-write tracked in bitField0_ bits. The outer class's static initializer builds the file
 * descriptor and per-type field accessor tables that every getDescriptor and reflective access
 * read. Fields at their zero or empty value are never written and never overwrite another value on
 * merge.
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
 * Holder for the three nested message types plus the static descriptor state they all read; it has
 * no instance state of its own.
 */
public final
class PerformancePb {
    /**
     * The private constructor blocks instantiation, since every member here is static or a nested
     * type.
     */
    private PerformancePb() {}

    /**
     * This overload has an empty body, so registering this holder's extensions adds nothing to the
     * given registry.
     */
    public static
    void
    registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static
    void
    registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast makes the call resolve to the ExtensionRegistryLite overload; without it Java
        // would choose this same, more specific method and recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    /**
     * Read-only accessor contract shared by PerformanceInfo and its Builder, so code that only
     * reads fields can accept either a finished message or one still being built.
     */
    public interface PerformanceInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Performance.PerformanceInfo)
            MessageOrBuilder {
        /**
         * <code>string machine_id = 1;</code>
         */
        String getMachineId();
        /**
         * <code>string machine_id = 1;</code>
         */
        ByteString
        getMachineIdBytes();

        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        List<PerformanceDisk>
        getDisksList();
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        PerformanceDisk getDisks(int index);
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        int getDisksCount();
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        List<? extends PerformanceDiskOrBuilder>
        getDisksOrBuilderList();
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        PerformanceDiskOrBuilder getDisksOrBuilder(
                int index);

        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        List<PerformanceInfoList>
        getPerformanceInfoListList();
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        PerformanceInfoList getPerformanceInfoList(int index);
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        int getPerformanceInfoListCount();
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        List<? extends PerformanceInfoListOrBuilder>
        getPerformanceInfoListOrBuilderList();
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        PerformanceInfoListOrBuilder getPerformanceInfoListOrBuilder(
                int index);
    }
    /**
     * Protobuf type {@code Performance.PerformanceInfo}
     */
    public  static final class PerformanceInfo extends
    // @@protoc_insertion_point(message_implements:Performance.PerformanceInfo)
            GeneratedMessageV3 implements
            PerformanceInfoOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PerformanceInfo.newBuilder() to construct.
        private PerformanceInfo(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial; the base constructor takes only the builder's parent-tracking
            // state, and buildPartial then copies each field value into the new object after this
            // returns.
            super(builder);
        }
        /**
         * Sets proto3 defaults: an empty id and the shared immutable empty lists. DEFAULT_INSTANCE
         * is built through here, and the parsing constructor calls it first so absent fields keep
         * these values.
         */
        private PerformanceInfo() {
            machineId_ = "";
            disks_ = Collections.emptyList();
            performanceInfoList_ = Collections.emptyList();
        }

        /**
         * Returns the library's shared empty set rather than anything read from input, so fields
         * with unrecognized tags, which the parsing loop skips, are not kept on this message.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Parsing constructor behind PARSER. It reads one tag at a time, where a tag is field
         * number times 8 plus wire type, stores recognised fields, skips others, and stops on tag
         * 0 or when skipField reports an end-group tag.
         */
        private PerformanceInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Local flags for this parse only: bit 0x2 means disks_ already holds a fresh
            // ArrayList, bit 0x4 the same for performanceInfoList_. The finally block reads them
            // to know which lists need freezing.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input or the current length limit is exhausted,
                    // which is what ends the loop in the normal case.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // An unrecognised tag has its value consumed and dropped; skipField
                            // returns false only for an end-group tag, which also ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 × 8 + 2). readStringRequireUtf8
                        // throws InvalidProtocolBufferException on malformed UTF-8. If the field
                        // appears twice, the later value replaces the earlier one.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            machineId_ = s;
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 × 8 + 2). Each occurrence appends
                        // one PerformanceDisk, so the list keeps the wire order and duplicates are
                        // kept as separate elements.
                        case 18: {
                            // On the first element the shared Collections.emptyList() from the
                            // no-arg constructor is swapped for a new ArrayList; adding to the
                            // empty list directly would throw UnsupportedOperationException.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                disks_ = new ArrayList<PerformanceDisk>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            disks_.add(
                                    input.readMessage(PerformanceDisk.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 26 is field 3, length-delimited (3 × 8 + 2); each occurrence is
                        // parsed by PerformanceInfoList's parser and appended in wire order.
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                performanceInfoList_ = new ArrayList<PerformanceInfoList>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            performanceInfoList_.add(
                                    input.readMessage(PerformanceInfoList.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled object lets a caller such as
                // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so this constructor only ever throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message exposes only
                // unmodifiable lists. Lists never allocated are still the shared empty list, which
                // is already immutable, so only flagged ones are wrapped.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    disks_ = Collections.unmodifiableList(disks_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    performanceInfoList_ = Collections.unmodifiableList(performanceInfoList_);
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the descriptor stored by the outer class's static initializer; the JVM finishes
         * that initializer before this static field read can complete.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PerformancePb.internal_static_Performance_PerformanceInfo_descriptor;
        }

        /**
         * Binds this type's descriptor fields to its getter and builder methods for reflective
         * access. ensureFieldAccessorsInitialized fills the table on first use and returns the
         * same table afterwards.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PerformancePb.internal_static_Performance_PerformanceInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PerformanceInfo.class, PerformanceInfo.Builder.class);
        }

        private int bitField0_;
        public static final int MACHINE_ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString for the same UTF-8 text; the two getters convert
         * on demand and cache the result here. volatile makes a cached conversion written by one
         * thread visible to others, and a race only repeats an identical conversion.
         */
        private volatile Object machineId_;
        /**
         * <code>string machine_id = 1;</code>
         */
        public String getMachineId() {
            // When a ByteString is cached, for example after getMachineIdBytes ran or a builder
            // stored one from setMachineIdBytes, it is decoded once and the String replaces it for
            // later calls.
            Object ref = machineId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                machineId_ = s;
                return s;
            }
        }
        /**
         * <code>string machine_id = 1;</code>
         */
        public ByteString
        getMachineIdBytes() {
            // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize call this first,
            // so after serialization the field holds the ByteString and writeString can emit it
            // without encoding again.
            Object ref = machineId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                machineId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DISKS_FIELD_NUMBER = 2;
        /**
         * In a finished message this list is read-only: the parsing constructor and buildPartial
         * wrap it as unmodifiable, or it is the shared empty list. The getters below return it
         * without copying.
         */
        private List<PerformanceDisk> disks_;
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        public List<PerformanceDisk> getDisksList() {
            // Returns the internal list itself; callers see the message's elements but cannot
            // modify them.
            return disks_;
        }
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        public List<? extends PerformanceDiskOrBuilder>
        getDisksOrBuilderList() {
            return disks_;
        }
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        public int getDisksCount() {
            return disks_.size();
        }
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        public PerformanceDisk getDisks(int index) {
            // Index checking is left to the list, so an index outside 0..getDisksCount()-1 throws
            // IndexOutOfBoundsException.
            return disks_.get(index);
        }
        /**
         * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
         */
        public PerformanceDiskOrBuilder getDisksOrBuilder(
                int index) {
            return disks_.get(index);
        }

        public static final int PERFORMANCE_INFO_LIST_FIELD_NUMBER = 3;
        /**
         * Same ownership rules as disks_: read-only once the message is built or parsed, and
         * handed out directly by the getters below.
         */
        private List<PerformanceInfoList> performanceInfoList_;
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        public List<PerformanceInfoList> getPerformanceInfoListList() {
            // No copy is made; the returned list is the one equals, hashCode and writeTo also use.
            return performanceInfoList_;
        }
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        public List<? extends PerformanceInfoListOrBuilder>
        getPerformanceInfoListOrBuilderList() {
            return performanceInfoList_;
        }
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        public int getPerformanceInfoListCount() {
            return performanceInfoList_.size();
        }
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        public PerformanceInfoList getPerformanceInfoList(int index) {
            return performanceInfoList_.get(index);
        }
        /**
         * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
         */
        public PerformanceInfoListOrBuilder getPerformanceInfoListOrBuilder(
                int index) {
            return performanceInfoList_.get(index);
        }

        /**
         * Cached answer for isInitialized: -1 means not yet computed and 1 means initialized. This
         * type has no required fields, so the check reduces to storing and returning true.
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
         * Writes present fields in ascending field number. Example: id "" with no disks and two
         * info-list entries writes only two field-3 records, each tag 26 followed by a length and
         * the nested bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The empty id is the proto3 default and is skipped. Testing through getMachineIdBytes
            // also caches the encoded bytes that writeString then writes.
            if (!getMachineIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, machineId_);
            }
            // Each disk is a separate length-delimited record with tag 18; repeated message fields
            // are never packed, so list order on the wire equals list order here.
            for (int i = 0; i < disks_.size(); i++) {
                output.writeMessage(2, disks_.get(i));
            }
            for (int i = 0; i < performanceInfoList_.size(); i++) {
                output.writeMessage(3, performanceInfoList_.get(i));
            }
        }

        /**
         * Must apply exactly the same presence rules as writeTo; a mismatch would make the length
         * prefix an enclosing message writes disagree with the bytes actually emitted.
         * memoizedSize starts at -1 and caching is sound because the message cannot change.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getMachineIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, machineId_);
            }
            // computeMessageSize adds the tag size, the varint size of the nested length and the
            // nested size. Example: a disk whose own size is 20 adds 1 + 1 + 20 = 22.
            for (int i = 0; i < disks_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, disks_.get(i));
            }
            for (int i = 0; i < performanceInfoList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, performanceInfoList_.get(i));
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares id text and both lists element by element in order, using the nested types'
         * equals. Objects of another type go to the base-class comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerformanceInfo)) {
                return super.equals(obj);
            }
            PerformanceInfo other = (PerformanceInfo) obj;

            boolean result = true;
            result = result && getMachineId()
                    .equals(other.getMachineId());
            result = result && getDisksList()
                    .equals(other.getDisksList());
            result = result && getPerformanceInfoListList()
                    .equals(other.getPerformanceInfoListList());
            return result;
        }

        /**
         * memoizedHashCode of 0 means not yet computed; a hash that really is 0 is recomputed on
         * each call but yields the same value. The field number is mixed in before each value, and
         * only non-empty lists contribute while the id always does.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MACHINE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getMachineId().hashCode();
            // An empty list adds nothing, so two messages that are equal under equals, both with
            // empty lists, still hash alike.
            if (getDisksCount() > 0) {
                hash = (37 * hash) + DISKS_FIELD_NUMBER;
                hash = (53 * hash) + getDisksList().hashCode();
            }
            if (getPerformanceInfoListCount() > 0) {
                hash = (37 * hash) + PERFORMANCE_INFO_LIST_FIELD_NUMBER;
                hash = (53 * hash) + getPerformanceInfoListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The byte-oriented parseFrom overloads all delegate to PARSER, which runs the parsing
         * constructor and throws InvalidProtocolBufferException on malformed input.
         */
        public static PerformanceInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream overloads go through parseWithIOException, which lets a plain IOException
         * from the stream reach the caller instead of being wrapped as a protocol error.
         */
        public static PerformanceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; at a clean end of stream before any prefix it returns null.
         */
        public static PerformanceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PerformanceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static PerformanceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * DEFAULT_INSTANCE.toBuilder() takes the fast branch and returns a fresh, empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from an empty builder and merges the prototype, so its non-empty id and both
         * lists are copied in.
         */
        public static Builder newBuilder(PerformanceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * The default instance has nothing to copy, so it skips the merge; any other message is
         * merged into a new builder, borrowing its lists until the first edit.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is edited as a nested field of another builder; the parent is
         * notified through onChanged so cached state there is invalidated.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code Performance.PerformanceInfo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Performance.PerformanceInfo)
                PerformanceInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PerformancePb.internal_static_Performance_PerformanceInfo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PerformancePb.internal_static_Performance_PerformanceInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PerformanceInfo.class, Builder.class);
            }

            // Construct using PerformanceInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * alwaysUseFieldBuilders is a base-class flag; when set, both repeated fields switch
             * to field-builder mode at once. Otherwise they stay plain lists until a method that
             * hands out nested builders is called.
             */
            private void maybeForceBuilderInitialization() {
                if (PerformanceInfo.alwaysUseFieldBuilders) {
                    getDisksFieldBuilder();
                    getPerformanceInfoListFieldBuilder();
                }
            }
            /**
             * Resets the id and empties whichever representation each repeated field is using.
             * Clearing bit 0x2 or 0x4 after installing the shared empty list makes the next add
             * allocate a private copy.
             */
            @Override
            public Builder clear() {
                super.clear();
                machineId_ = "";

                if (disksBuilder_ == null) {
                    disks_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    disksBuilder_.clear();
                }
                if (performanceInfoListBuilder_ == null) {
                    performanceInfoList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    performanceInfoListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PerformancePb.internal_static_Performance_PerformanceInfo_descriptor;
            }

            @Override
            public PerformanceInfo getDefaultInstanceForType() {
                return PerformanceInfo.getDefaultInstance();
            }

            /**
             * isInitialized on the result returns true on every path in this type, so build
             * behaves like buildPartial here and never throws the uninitialized-message exception.
             */
            @Override
            public PerformanceInfo build() {
                PerformanceInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Moves the current values into a new message without copying lists. The builder
             * freezes its own list and drops its ownership bit, so a later edit copies first.
             * Example: addDisks(a), build() gives m1 [a]; addDisks(b) copies to [a, b] while m1
             * keeps [a].
             */
            @Override
            public PerformanceInfo buildPartial() {
                PerformanceInfo result = new PerformanceInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // The id is passed as the same object, String or ByteString; both forms are
                // immutable, so sharing it is sound.
                result.machineId_ = machineId_;
                if (disksBuilder_ == null) {
                    // Only a list this builder owns, bit 0x2 set, needs wrapping; a list without
                    // the bit is already the shared empty list or a list borrowed from another
                    // message.
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        disks_ = Collections.unmodifiableList(disks_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.disks_ = disks_;
                } else {
                    // In field-builder mode the nested builders are built into a list of messages,
                    // which becomes the result's disks_.
                    result.disks_ = disksBuilder_.build();
                }
                if (performanceInfoListBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        performanceInfoList_ = Collections.unmodifiableList(performanceInfoList_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.performanceInfoList_ = performanceInfoList_;
                } else {
                    result.performanceInfoList_ = performanceInfoListBuilder_.build();
                }
                // Both ownership bits were cleared above, and the message itself keeps none, so 0
                // is stored.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * This override and the four after it only call the base class; they narrow the return
             * type to this Builder so chained calls keep the concrete type.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * A PerformanceInfo takes the typed merge below; any other Message goes through the
             * base class's descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PerformanceInfo) {
                    return mergeFrom((PerformanceInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: a non-empty id overwrites, and each list appends the other's elements
             * after the current ones. Example: builder disks [a] merged with other disks [b, c]
             * gives [a, b, c].
             */
            public Builder mergeFrom(PerformanceInfo other) {
                // An identity check against the shared default instance, which has no content to
                // merge.
                if (other == PerformanceInfo.getDefaultInstance()) return this;
                // An empty id counts as unset, so it never clears an existing value. Example:
                // builder "x", other "" stays "x"; other "y" gives "y". The raw object is copied,
                // so the other's cached form carries over.
                if (!other.getMachineId().isEmpty()) {
                    machineId_ = other.machineId_;
                    onChanged();
                }
                if (disksBuilder_ == null) {
                    if (!other.disks_.isEmpty()) {
                        // With nothing here yet, the other message's read-only list is borrowed
                        // rather than copied, and bit 0x2 is cleared so the first later mutation
                        // copies it instead of writing into the other message.
                        if (disks_.isEmpty()) {
                            disks_ = other.disks_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            // Both sides have elements: take ownership of a private copy, then
                            // append the other's elements after the existing ones.
                            ensureDisksIsMutable();
                            disks_.addAll(other.disks_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.disks_.isEmpty()) {
                        // In field-builder mode with no elements yet, the field builder is
                        // disposed and the other's list adopted directly. That is cheaper than
                        // wrapping each message, and a new field builder is created only if the
                        // base-class flag forces it.
                        if (disksBuilder_.isEmpty()) {
                            disksBuilder_.dispose();
                            disksBuilder_ = null;
                            disks_ = other.disks_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            disksBuilder_ =
                                    PerformanceInfo.alwaysUseFieldBuilders ?
                                            getDisksFieldBuilder() : null;
                        } else {
                            // When the field builder already has elements, the other's messages
                            // are appended through it so existing nested builders stay valid.
                            disksBuilder_.addAllMessages(other.disks_);
                        }
                    }
                }
                // Same merge rules as disks above, applied to the performance_info_list field and
                // its ownership bit 0x4.
                if (performanceInfoListBuilder_ == null) {
                    if (!other.performanceInfoList_.isEmpty()) {
                        if (performanceInfoList_.isEmpty()) {
                            performanceInfoList_ = other.performanceInfoList_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensurePerformanceInfoListIsMutable();
                            performanceInfoList_.addAll(other.performanceInfoList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.performanceInfoList_.isEmpty()) {
                        if (performanceInfoListBuilder_.isEmpty()) {
                            performanceInfoListBuilder_.dispose();
                            performanceInfoListBuilder_ = null;
                            performanceInfoList_ = other.performanceInfoList_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            performanceInfoListBuilder_ =
                                    PerformanceInfo.alwaysUseFieldBuilders ?
                                            getPerformanceInfoListFieldBuilder() : null;
                        } else {
                            performanceInfoListBuilder_.addAllMessages(other.performanceInfoList_);
                        }
                    }
                }
                // Fires even when nothing was copied, so a parent builder is told of a change
                // after every non-default merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message first, then merges it into this builder. On a parse failure,
             * the fields read before the error are still merged in the finally block, and then the
             * exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PerformanceInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message was attached by the parsing constructor's catch blocks;
                    // it may be null if the failure happened before construction.
                    parsedMessage = (PerformanceInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Because this runs in finally, a failed parse can leave this builder partly
                    // updated; callers that need all-or-nothing must discard the builder on
                    // exception.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Ownership flags for this builder: bit 0x2 means disks_ is a private ArrayList it may
             * mutate, bit 0x4 the same for performanceInfoList_. A clear bit means the list may be
             * shared and must be copied before any change.
             */
            private int bitField0_;

            /**
             * Same String-or-ByteString caching as the message's field but not volatile, since a
             * builder is a single-threaded object.
             */
            private Object machineId_ = "";
            /**
             * <code>string machine_id = 1;</code>
             */
            public String getMachineId() {
                // Decodes a cached ByteString once and keeps the String for later calls.
                Object ref = machineId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    machineId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string machine_id = 1;</code>
             */
            public ByteString
            getMachineIdBytes() {
                // Encodes once and caches the bytes, which buildPartial then passes to the message
                // as they are.
                Object ref = machineId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    machineId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string machine_id = 1;</code>
             */
            public Builder setMachineId(
                    String value) {
                // null is rejected outright; an empty string is allowed and means the id is not
                // written at all.
                if (value == null) {
                    throw new NullPointerException();
                }

                machineId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string machine_id = 1;</code>
             */
            public Builder clearMachineId() {

                // Resets to the default instance's value, the empty string, which serialization
                // then omits.
                machineId_ = getDefaultInstance().getMachineId();
                onChanged();
                return this;
            }
            /**
             * <code>string machine_id = 1;</code>
             */
            public Builder setMachineIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 make checkByteStringIsUtf8 throw
                // IllegalArgumentException before anything is stored, so the field keeps its old
                // value.
                checkByteStringIsUtf8(value);

                machineId_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list with bit 0x2 clear; becomes null once
             * getDisksFieldBuilder hands it over to disksBuilder_.
             */
            private List<PerformanceDisk> disks_ =
                    Collections.emptyList();
            /**
             * Copy-on-first-write. Example: after mergeFrom borrowed another message's
             * three-element list, the first addDisks copies those three into a new ArrayList, sets
             * the bit, then appends the fourth; later edits skip the copy.
             */
            private void ensureDisksIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    disks_ = new ArrayList<PerformanceDisk>(disks_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null while disks are kept as a plain list. Once created, disks_ is null and every
             * disks method below takes the field-builder branch, so the two forms are never used
             * together.
             */
            private RepeatedFieldBuilderV3<
                    PerformanceDisk, PerformanceDisk.Builder, PerformanceDiskOrBuilder> disksBuilder_;

            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public List<PerformanceDisk> getDisksList() {
                // List mode returns a read-only view; adding to it throws, so changes must go
                // through the add and set methods that keep the ownership bit right.
                if (disksBuilder_ == null) {
                    return Collections.unmodifiableList(disks_);
                } else {
                    return disksBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public int getDisksCount() {
                if (disksBuilder_ == null) {
                    return disks_.size();
                } else {
                    return disksBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public PerformanceDisk getDisks(int index) {
                if (disksBuilder_ == null) {
                    return disks_.get(index);
                } else {
                    return disksBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder setDisks(
                    int index, PerformanceDisk value) {
                // List mode rejects null itself and copies before writing, so a list shared with a
                // built message is never changed in place. Field-builder mode passes the value to
                // setMessage.
                if (disksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDisksIsMutable();
                    disks_.set(index, value);
                    onChanged();
                } else {
                    disksBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder setDisks(
                    int index, PerformanceDisk.Builder builderForValue) {
                // The given builder is built immediately, so later edits to it do not affect the
                // stored element; in list mode this value gets no explicit null check.
                if (disksBuilder_ == null) {
                    ensureDisksIsMutable();
                    disks_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    disksBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder addDisks(PerformanceDisk value) {
                // Appends at the end; in list mode the first add after a build or borrow pays for
                // one copy of the existing elements.
                if (disksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDisksIsMutable();
                    disks_.add(value);
                    onChanged();
                } else {
                    disksBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder addDisks(
                    int index, PerformanceDisk value) {
                // Inserts at index and shifts later elements right; index may equal the current
                // count to append, and anything larger throws IndexOutOfBoundsException.
                if (disksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDisksIsMutable();
                    disks_.add(index, value);
                    onChanged();
                } else {
                    disksBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder addDisks(
                    PerformanceDisk.Builder builderForValue) {
                if (disksBuilder_ == null) {
                    ensureDisksIsMutable();
                    disks_.add(builderForValue.build());
                    onChanged();
                } else {
                    disksBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder addDisks(
                    int index, PerformanceDisk.Builder builderForValue) {
                if (disksBuilder_ == null) {
                    ensureDisksIsMutable();
                    disks_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    disksBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder addAllDisks(
                    Iterable<? extends PerformanceDisk> values) {
                // Appends every element of values in iteration order after making the list
                // private, or adds them through the field builder in field-builder mode.
                if (disksBuilder_ == null) {
                    ensureDisksIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, disks_);
                    onChanged();
                } else {
                    disksBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder clearDisks() {
                // List mode installs the shared empty list instead of clearing in place; clearing
                // a list still shared with a built message would empty that message too.
                if (disksBuilder_ == null) {
                    disks_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    disksBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public Builder removeDisks(int index) {
                // Copies first if the list is shared, so removing from a builder never alters a
                // message already built from it.
                if (disksBuilder_ == null) {
                    ensureDisksIsMutable();
                    disks_.remove(index);
                    onChanged();
                } else {
                    disksBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public PerformanceDisk.Builder getDisksBuilder(
                    int index) {
                // Switches this field to field-builder mode for good and returns a nested builder;
                // edits made through it show up in this builder's later builds.
                return getDisksFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public PerformanceDiskOrBuilder getDisksOrBuilder(
                    int index) {
                // In field-builder mode the result may be a live nested builder rather than a
                // finished message, so its values can still change.
                if (disksBuilder_ == null) {
                    return disks_.get(index);  } else {
                    return disksBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public List<? extends PerformanceDiskOrBuilder>
            getDisksOrBuilderList() {
                if (disksBuilder_ != null) {
                    return disksBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(disks_);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public PerformanceDisk.Builder addDisksBuilder() {
                // Appends a new element starting from PerformanceDisk's default instance and
                // returns its builder for filling in.
                return getDisksFieldBuilder().addBuilder(
                        PerformanceDisk.getDefaultInstance());
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public PerformanceDisk.Builder addDisksBuilder(
                    int index) {
                // Like the no-index version but inserts at index, shifting later elements right.
                return getDisksFieldBuilder().addBuilder(
                        index, PerformanceDisk.getDefaultInstance());
            }
            /**
             * <code>repeated .Performance.PerformanceDisk disks = 2;</code>
             */
            public List<PerformanceDisk.Builder>
            getDisksBuilderList() {
                // Returns nested builders for all elements, forcing field-builder mode on this
                // field.
                return getDisksFieldBuilder().getBuilderList();
            }
            /**
             * Lazily creates the field builder. It passes the current list, whether this builder
             * owns it (bit 0x2), the parent for change notices and the current clean state, so the
             * field builder knows when it must copy before writing.
             */
            private RepeatedFieldBuilderV3<
                    PerformanceDisk, PerformanceDisk.Builder, PerformanceDiskOrBuilder>
            getDisksFieldBuilder() {
                if (disksBuilder_ == null) {
                    disksBuilder_ = new RepeatedFieldBuilderV3<
                            PerformanceDisk, PerformanceDisk.Builder, PerformanceDiskOrBuilder>(
                            disks_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    // Nulling the old list makes any stray list-mode access fail fast; every disks
                    // method checks disksBuilder_ first and never reads disks_ once this is set.
                    disks_ = null;
                }
                return disksBuilder_;
            }

            /**
             * Same lifecycle as disks_: shared empty list at first, a private copy once bit 0x4 is
             * set, null once performanceInfoListBuilder_ takes over.
             */
            private List<PerformanceInfoList> performanceInfoList_ =
                    Collections.emptyList();
            /**
             * Copy-on-first-write for this list, guarded by bit 0x4 just as ensureDisksIsMutable
             * uses 0x2.
             */
            private void ensurePerformanceInfoListIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    performanceInfoList_ = new ArrayList<PerformanceInfoList>(performanceInfoList_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Null in list mode; once set, performanceInfoList_ is null and every method for this
             * field goes through it.
             */
            private RepeatedFieldBuilderV3<
                    PerformanceInfoList, PerformanceInfoList.Builder, PerformanceInfoListOrBuilder> performanceInfoListBuilder_;

            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public List<PerformanceInfoList> getPerformanceInfoListList() {
                // List mode returns a read-only view; field-builder mode returns the field
                // builder's message list.
                if (performanceInfoListBuilder_ == null) {
                    return Collections.unmodifiableList(performanceInfoList_);
                } else {
                    return performanceInfoListBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public int getPerformanceInfoListCount() {
                if (performanceInfoListBuilder_ == null) {
                    return performanceInfoList_.size();
                } else {
                    return performanceInfoListBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public PerformanceInfoList getPerformanceInfoList(int index) {
                if (performanceInfoListBuilder_ == null) {
                    return performanceInfoList_.get(index);
                } else {
                    return performanceInfoListBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder setPerformanceInfoList(
                    int index, PerformanceInfoList value) {
                // null is rejected in list mode and the list is made private before the element at
                // index is replaced.
                if (performanceInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.set(index, value);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder setPerformanceInfoList(
                    int index, PerformanceInfoList.Builder builderForValue) {
                // The builder argument is built at once, fixing the element's value at this
                // moment.
                if (performanceInfoListBuilder_ == null) {
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    performanceInfoListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder addPerformanceInfoList(PerformanceInfoList value) {
                if (performanceInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.add(value);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder addPerformanceInfoList(
                    int index, PerformanceInfoList value) {
                if (performanceInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.add(index, value);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder addPerformanceInfoList(
                    PerformanceInfoList.Builder builderForValue) {
                if (performanceInfoListBuilder_ == null) {
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.add(builderForValue.build());
                    onChanged();
                } else {
                    performanceInfoListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder addPerformanceInfoList(
                    int index, PerformanceInfoList.Builder builderForValue) {
                if (performanceInfoListBuilder_ == null) {
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    performanceInfoListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder addAllPerformanceInfoList(
                    Iterable<? extends PerformanceInfoList> values) {
                // Appends all values in order after ensuring the list is private, or through the
                // field builder in field-builder mode.
                if (performanceInfoListBuilder_ == null) {
                    ensurePerformanceInfoListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, performanceInfoList_);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder clearPerformanceInfoList() {
                // Installs the shared empty list rather than clearing in place, protecting any
                // built message that still shares the old list.
                if (performanceInfoListBuilder_ == null) {
                    performanceInfoList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public Builder removePerformanceInfoList(int index) {
                if (performanceInfoListBuilder_ == null) {
                    ensurePerformanceInfoListIsMutable();
                    performanceInfoList_.remove(index);
                    onChanged();
                } else {
                    performanceInfoListBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public PerformanceInfoList.Builder getPerformanceInfoListBuilder(
                    int index) {
                // Forces field-builder mode and returns the nested builder at index; its edits
                // appear in this builder's later builds.
                return getPerformanceInfoListFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public PerformanceInfoListOrBuilder getPerformanceInfoListOrBuilder(
                    int index) {
                if (performanceInfoListBuilder_ == null) {
                    return performanceInfoList_.get(index);  } else {
                    return performanceInfoListBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public List<? extends PerformanceInfoListOrBuilder>
            getPerformanceInfoListOrBuilderList() {
                if (performanceInfoListBuilder_ != null) {
                    return performanceInfoListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(performanceInfoList_);
                }
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public PerformanceInfoList.Builder addPerformanceInfoListBuilder() {
                // Appends a default-valued element and returns its builder.
                return getPerformanceInfoListFieldBuilder().addBuilder(
                        PerformanceInfoList.getDefaultInstance());
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public PerformanceInfoList.Builder addPerformanceInfoListBuilder(
                    int index) {
                return getPerformanceInfoListFieldBuilder().addBuilder(
                        index, PerformanceInfoList.getDefaultInstance());
            }
            /**
             * <code>repeated .Performance.PerformanceInfoList performance_info_list = 3;</code>
             */
            public List<PerformanceInfoList.Builder>
            getPerformanceInfoListBuilderList() {
                return getPerformanceInfoListFieldBuilder().getBuilderList();
            }
            /**
             * Same hand-over as getDisksFieldBuilder: pass the list, the ownership bit 0x4, the
             * parent and the clean state, then drop the direct list reference.
             */
            private RepeatedFieldBuilderV3<
                    PerformanceInfoList, PerformanceInfoList.Builder, PerformanceInfoListOrBuilder>
            getPerformanceInfoListFieldBuilder() {
                if (performanceInfoListBuilder_ == null) {
                    performanceInfoListBuilder_ = new RepeatedFieldBuilderV3<
                            PerformanceInfoList, PerformanceInfoList.Builder, PerformanceInfoListOrBuilder>(
                            performanceInfoList_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    // From here on, only the field builder holds this field's elements.
                    performanceInfoList_ = null;
                }
                return performanceInfoListBuilder_;
            }
            /**
             * Returns without storing the given set, so unknown fields supplied to the builder are
             * discarded, in line with the message's getUnknownFields.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also ignores its argument, so merging unknown fields leaves the builder unchanged.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Performance.PerformanceInfo)
        }

        // @@protoc_insertion_point(class_scope:Performance.PerformanceInfo)
        private static final PerformanceInfo DEFAULT_INSTANCE;
        static {
            // The single shared empty message; toBuilder and mergeFrom compare against it by
            // identity, so it must stay this one object.
            DEFAULT_INSTANCE = new PerformanceInfo();
        }

        /**
         * Every call returns the same object, with an empty id and empty lists.
         */
        public static PerformanceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single shared parser. parsePartialFrom builds through the parsing constructor, and
         * AbstractParser supplies the byte-array, buffer and stream entry points around it.
         */
        private static final Parser<PerformanceInfo>
                PARSER = new AbstractParser<PerformanceInfo>() {
            @Override
            public PerformanceInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each call builds a new message, so the parser holds no per-parse state and can
                // be shared.
                return new PerformanceInfo(input, extensionRegistry);
            }
        };

        /**
         * The parser for this type as a whole; nested types' parser() methods are passed the same
         * way to readMessage when this message's elements are parsed.
         */
        public static Parser<PerformanceInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<PerformanceInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public PerformanceInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only contract for the six numeric readings, shared by PerformanceInfoList and its
     * Builder.
     */
    public interface PerformanceInfoListOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Performance.PerformanceInfoList)
            MessageOrBuilder {

        /**
         * <code>int32 cur_time = 1;</code>
         */
        int getCurTime();

        /**
         * <code>int32 cpu_used = 2;</code>
         */
        int getCpuUsed();

        /**
         * <code>uint64 mem_total = 3;</code>
         */
        long getMemTotal();

        /**
         * <code>uint64 mem_used = 4;</code>
         */
        long getMemUsed();

        /**
         * <code>uint64 input_bytes = 5;</code>
         */
        long getInputBytes();

        /**
         * <code>uint64 output_bytes = 6;</code>
         */
        long getOutputBytes();
    }
    /**
     * Protobuf type {@code Performance.PerformanceInfoList}
     */
    public  static final class PerformanceInfoList extends
    // @@protoc_insertion_point(message_implements:Performance.PerformanceInfoList)
            GeneratedMessageV3 implements
            PerformanceInfoListOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PerformanceInfoList.newBuilder() to construct.
        private PerformanceInfoList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * All six fields start at zero, the proto3 default, which writeTo then omits.
         */
        private PerformanceInfoList() {
            curTime_ = 0;
            cpuUsed_ = 0;
            memTotal_ = 0L;
            memUsed_ = 0L;
            inputBytes_ = 0L;
            outputBytes_ = 0L;
        }

        /**
         * Returns the shared empty set; unrecognized fields skipped by the parsing loop are not
         * kept.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Same tag loop as PerformanceInfo's parsing constructor, but every known field is a
         * varint, wire type 0, so each tag is field number × 8. There are no lists to allocate or
         * freeze.
         */
        private PerformanceInfoList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Tag 0 marks the end of input or of the enclosing length limit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are consumed and dropped; false from skipField means an
                            // end-group tag and ends the message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 × 8 + 0); later occurrences overwrite
                        // earlier ones.
                        case 8: {
                            // readInt32 reads a varint and keeps the low 32 bits; a negative value
                            // arrives as a ten-byte varint.
                            curTime_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            cpuUsed_ = input.readInt32();
                            break;
                        }
                        // Tag 24 is field 3 as a varint (3 × 8 + 0).
                        case 24: {
                            // An unsigned 64-bit value is stored in a signed long, so values of
                            // 2^63 or more read back as negative; Long.toUnsignedString or
                            // Long.compareUnsigned handle them correctly.
                            memTotal_ = input.readUInt64();
                            break;
                        }
                        case 32: {
                            memUsed_ = input.readUInt64();
                            break;
                        }
                        case 40: {
                            inputBytes_ = input.readUInt64();
                            break;
                        }
                        // Tag 48 is field 6 as a varint (6 × 8 + 0), the highest field number this
                        // type reads.
                        case 48: {
                            outputBytes_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message travels with the exception so a builder can merge what
                // was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads the descriptor the outer static initializer stored at index 1 of the file's
         * message types.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PerformancePb.internal_static_Performance_PerformanceInfoList_descriptor;
        }

        /**
         * Reflective access uses the names listed for this type in the outer static initializer,
         * such as "CurTime", which resolve to these getters and setters.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PerformancePb.internal_static_Performance_PerformanceInfoList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PerformanceInfoList.class, PerformanceInfoList.Builder.class);
        }

        public static final int CUR_TIME_FIELD_NUMBER = 1;
        /**
         * Signed 32-bit value; zero is indistinguishable from absent on the wire.
         */
        private int curTime_;
        /**
         * <code>int32 cur_time = 1;</code>
         */
        public int getCurTime() {
            return curTime_;
        }

        public static final int CPU_USED_FIELD_NUMBER = 2;
        private int cpuUsed_;
        /**
         * <code>int32 cpu_used = 2;</code>
         */
        public int getCpuUsed() {
            return cpuUsed_;
        }

        public static final int MEM_TOTAL_FIELD_NUMBER = 3;
        /**
         * Holds unsigned 64-bit data as a Java long; see the readUInt64 note in the parsing
         * constructor for values of 2^63 and above.
         */
        private long memTotal_;
        /**
         * <code>uint64 mem_total = 3;</code>
         */
        public long getMemTotal() {
            return memTotal_;
        }

        public static final int MEM_USED_FIELD_NUMBER = 4;
        private long memUsed_;
        /**
         * <code>uint64 mem_used = 4;</code>
         */
        public long getMemUsed() {
            return memUsed_;
        }

        public static final int INPUT_BYTES_FIELD_NUMBER = 5;
        private long inputBytes_;
        /**
         * <code>uint64 input_bytes = 5;</code>
         */
        public long getInputBytes() {
            return inputBytes_;
        }

        public static final int OUTPUT_BYTES_FIELD_NUMBER = 6;
        private long outputBytes_;
        /**
         * <code>uint64 output_bytes = 6;</code>
         */
        public long getOutputBytes() {
            return outputBytes_;
        }

        /**
         * Cached isInitialized result: -1 not yet computed, 1 initialized; with no required
         * fields, only 1 is ever stored.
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
         * Writes each non-zero field in field-number order. Example: a message with only memUsed =
         * 5 writes two bytes, tag 32 then varint 5; one with all zeros writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Zero equals the default, and skipping it keeps the output minimal while a reader
            // still ends up with 0.
            if (curTime_ != 0) {
                output.writeInt32(1, curTime_);
            }
            if (cpuUsed_ != 0) {
                output.writeInt32(2, cpuUsed_);
            }
            // Compared against 0L; a negative long, an unsigned value of 2^63 or more, is written
            // as a ten-byte varint.
            if (memTotal_ != 0L) {
                output.writeUInt64(3, memTotal_);
            }
            if (memUsed_ != 0L) {
                output.writeUInt64(4, memUsed_);
            }
            if (inputBytes_ != 0L) {
                output.writeUInt64(5, inputBytes_);
            }
            if (outputBytes_ != 0L) {
                output.writeUInt64(6, outputBytes_);
            }
        }

        /**
         * Mirrors writeTo's skip rules exactly and caches the result, which is sound because the
         * message cannot change.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: curTime 300 adds computeInt32Size(1, 300) = 1 tag byte + 2 varint bytes =
            // 3; curTime -1 adds 1 + 10 = 11, because negative int32 values are sign-extended to
            // 64 bits.
            if (curTime_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, curTime_);
            }
            if (cpuUsed_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, cpuUsed_);
            }
            // Example: memTotal 1 adds 2 bytes (tag plus a one-byte varint), while memTotal 2^40
            // adds 1 + 6 = 7.
            if (memTotal_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(3, memTotal_);
            }
            if (memUsed_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(4, memUsed_);
            }
            if (inputBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(5, inputBytes_);
            }
            if (outputBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(6, outputBytes_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all six values with ==; objects of any other type go to the base-class
         * comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerformanceInfoList)) {
                return super.equals(obj);
            }
            PerformanceInfoList other = (PerformanceInfoList) obj;

            boolean result = true;
            result = result && (getCurTime()
                    == other.getCurTime());
            result = result && (getCpuUsed()
                    == other.getCpuUsed());
            result = result && (getMemTotal()
                    == other.getMemTotal());
            result = result && (getMemUsed()
                    == other.getMemUsed());
            result = result && (getInputBytes()
                    == other.getInputBytes());
            result = result && (getOutputBytes()
                    == other.getOutputBytes());
            return result;
        }

        /**
         * Unlike PerformanceInfo's list handling, every field contributes here even at zero, so
         * hashing cost is fixed. A result of 0 is recomputed each call but stays the same.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CUR_TIME_FIELD_NUMBER;
            // An int value is added directly after the field number is mixed in.
            hash = (53 * hash) + getCurTime();
            hash = (37 * hash) + CPU_USED_FIELD_NUMBER;
            hash = (53 * hash) + getCpuUsed();
            hash = (37 * hash) + MEM_TOTAL_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value to int by XORing its high and low halves.
            hash = (53 * hash) + Internal.hashLong(
                    getMemTotal());
            hash = (37 * hash) + MEM_USED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getMemUsed());
            hash = (37 * hash) + INPUT_BYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getInputBytes());
            hash = (37 * hash) + OUTPUT_BYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getOutputBytes());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Byte-level overloads delegate to PARSER and report malformed input as
         * InvalidProtocolBufferException.
         */
        public static PerformanceInfoList parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfoList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceInfoList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfoList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceInfoList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceInfoList parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceInfoList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length then that many bytes, and returns null if the stream ends cleanly
         * before the prefix.
         */
        public static PerformanceInfoList parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PerformanceInfoList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static PerformanceInfoList parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceInfoList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Returns an empty builder, since DEFAULT_INSTANCE.toBuilder() skips the merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies every non-zero field of the prototype into an empty builder; zero fields stay
         * zero anyway.
         */
        public static Builder newBuilder(PerformanceInfoList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance needs no merge; any other message is merged field by field into
            // a new builder.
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
         * Protobuf type {@code Performance.PerformanceInfoList}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Performance.PerformanceInfoList)
                PerformanceInfoListOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PerformancePb.internal_static_Performance_PerformanceInfoList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PerformancePb.internal_static_Performance_PerformanceInfoList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PerformanceInfoList.class, Builder.class);
            }

            // Construct using PerformanceInfoList.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * This type has no message or repeated fields, so even when the base-class flag is set
             * there is nothing to create.
             */
            private void maybeForceBuilderInitialization() {
                if (PerformanceInfoList.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Sets all six fields back to zero, the same state as a new builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                curTime_ = 0;

                cpuUsed_ = 0;

                memTotal_ = 0L;

                memUsed_ = 0L;

                inputBytes_ = 0L;

                outputBytes_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PerformancePb.internal_static_Performance_PerformanceInfoList_descriptor;
            }

            @Override
            public PerformanceInfoList getDefaultInstanceForType() {
                return PerformanceInfoList.getDefaultInstance();
            }

            /**
             * isInitialized on the result returns true on every path here, so build never throws
             * for this type.
             */
            @Override
            public PerformanceInfoList build() {
                PerformanceInfoList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the six primitive values into the new message; with no lists or strings,
             * nothing is shared between builder and message afterwards.
             */
            @Override
            public PerformanceInfoList buildPartial() {
                PerformanceInfoList result = new PerformanceInfoList(this);
                result.curTime_ = curTime_;
                result.cpuUsed_ = cpuUsed_;
                result.memTotal_ = memTotal_;
                result.memUsed_ = memUsed_;
                result.inputBytes_ = inputBytes_;
                result.outputBytes_ = outputBytes_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * A PerformanceInfoList goes through the typed merge; other Message types use the base
             * class's descriptor-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PerformanceInfoList) {
                    return mergeFrom((PerformanceInfoList)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: each non-zero field of other overwrites this builder's value, and zero
             * fields are left alone because zero cannot be told apart from absent.
             */
            public Builder mergeFrom(PerformanceInfoList other) {
                if (other == PerformanceInfoList.getDefaultInstance()) return this;
                // Example: builder curTime 100 merged with other curTime 0 keeps 100; with other
                // curTime 7 it becomes 7.
                if (other.getCurTime() != 0) {
                    setCurTime(other.getCurTime());
                }
                if (other.getCpuUsed() != 0) {
                    setCpuUsed(other.getCpuUsed());
                }
                // Compared against 0L, so an unsigned value stored as a negative long is still
                // treated as present and copied.
                if (other.getMemTotal() != 0L) {
                    setMemTotal(other.getMemTotal());
                }
                if (other.getMemUsed() != 0L) {
                    setMemUsed(other.getMemUsed());
                }
                if (other.getInputBytes() != 0L) {
                    setInputBytes(other.getInputBytes());
                }
                if (other.getOutputBytes() != 0L) {
                    setOutputBytes(other.getOutputBytes());
                }
                // Each setter above already fired onChanged; this extra call also runs when
                // nothing was copied.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message and then merges it; on failure the fields read before the
             * error are merged in the finally block before the exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PerformanceInfoList parsedMessage = null;
                try {
                    // parsePartialFrom skips the isInitialized check, which never fails for this
                    // type.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // May be null if the error came before the parsing constructor created its
                    // object.
                    parsedMessage = (PerformanceInfoList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of field 1; starts at 0 and is copied by value in buildPartial.
             */
            private int curTime_ ;
            /**
             * <code>int32 cur_time = 1;</code>
             */
            public int getCurTime() {
                return curTime_;
            }
            /**
             * <code>int32 cur_time = 1;</code>
             */
            public Builder setCurTime(int value) {

                // Any int is accepted; 0 is valid but is not serialized, so a reader sees the same
                // state as a cleared field.
                curTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 cur_time = 1;</code>
             */
            public Builder clearCurTime() {

                // Back to 0, the proto3 default that writeTo omits.
                curTime_ = 0;
                onChanged();
                return this;
            }

            private int cpuUsed_ ;
            /**
             * <code>int32 cpu_used = 2;</code>
             */
            public int getCpuUsed() {
                return cpuUsed_;
            }
            /**
             * <code>int32 cpu_used = 2;</code>
             */
            public Builder setCpuUsed(int value) {

                cpuUsed_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 cpu_used = 2;</code>
             */
            public Builder clearCpuUsed() {

                cpuUsed_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 3, an unsigned 64-bit value held in a signed long.
             */
            private long memTotal_ ;
            /**
             * <code>uint64 mem_total = 3;</code>
             */
            public long getMemTotal() {
                return memTotal_;
            }
            /**
             * <code>uint64 mem_total = 3;</code>
             */
            public Builder setMemTotal(long value) {

                // No range check is applied; a negative argument is stored as an unsigned value of
                // 2^63 or more and encodes as a ten-byte varint.
                memTotal_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 mem_total = 3;</code>
             */
            public Builder clearMemTotal() {

                // Zero makes the field absent from the output.
                memTotal_ = 0L;
                onChanged();
                return this;
            }

            private long memUsed_ ;
            /**
             * <code>uint64 mem_used = 4;</code>
             */
            public long getMemUsed() {
                return memUsed_;
            }
            /**
             * <code>uint64 mem_used = 4;</code>
             */
            public Builder setMemUsed(long value) {

                memUsed_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 mem_used = 4;</code>
             */
            public Builder clearMemUsed() {

                memUsed_ = 0L;
                onChanged();
                return this;
            }

            private long inputBytes_ ;
            /**
             * <code>uint64 input_bytes = 5;</code>
             */
            public long getInputBytes() {
                return inputBytes_;
            }
            /**
             * <code>uint64 input_bytes = 5;</code>
             */
            public Builder setInputBytes(long value) {

                inputBytes_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 input_bytes = 5;</code>
             */
            public Builder clearInputBytes() {

                inputBytes_ = 0L;
                onChanged();
                return this;
            }

            private long outputBytes_ ;
            /**
             * <code>uint64 output_bytes = 6;</code>
             */
            public long getOutputBytes() {
                return outputBytes_;
            }
            /**
             * <code>uint64 output_bytes = 6;</code>
             */
            public Builder setOutputBytes(long value) {

                outputBytes_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 output_bytes = 6;</code>
             */
            public Builder clearOutputBytes() {

                outputBytes_ = 0L;
                onChanged();
                return this;
            }
            /**
             * Returns without keeping the argument, so unknown fields handed to this builder are
             * dropped.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Likewise ignores its argument and leaves the builder unchanged.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Performance.PerformanceInfoList)
        }

        // @@protoc_insertion_point(class_scope:Performance.PerformanceInfoList)
        private static final PerformanceInfoList DEFAULT_INSTANCE;
        static {
            // Shared all-zero instance used for identity checks in toBuilder and mergeFrom.
            DEFAULT_INSTANCE = new PerformanceInfoList();
        }

        public static PerformanceInfoList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single stateless parser for this type; each parse creates a new message through the
         * private parsing constructor.
         */
        private static final Parser<PerformanceInfoList>
                PARSER = new AbstractParser<PerformanceInfoList>() {
            @Override
            public PerformanceInfoList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PerformanceInfoList(input, extensionRegistry);
            }
        };

        /**
         * Other code can reuse this parser directly, for example to parse one nested element with
         * readMessage.
         */
        public static Parser<PerformanceInfoList> parser() {
            return PARSER;
        }

        @Override
        public Parser<PerformanceInfoList> getParserForType() {
            return PARSER;
        }

        @Override
        public PerformanceInfoList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only contract for three text fields and two unsigned 64-bit counts, shared by
     * PerformanceDisk and its Builder.
     */
    public interface PerformanceDiskOrBuilder extends
    // @@protoc_insertion_point(interface_extends:Performance.PerformanceDisk)
            MessageOrBuilder {

        /**
         * <code>string device_id = 1;</code>
         */
        String getDeviceId();
        /**
         * <code>string device_id = 1;</code>
         */
        ByteString
        getDeviceIdBytes();

        /**
         * <code>string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>string type = 3;</code>
         */
        String getType();
        /**
         * <code>string type = 3;</code>
         */
        ByteString
        getTypeBytes();

        /**
         * <code>uint64 disk_total = 4;</code>
         */
        long getDiskTotal();

        /**
         * <code>uint64 disk_used = 5;</code>
         */
        long getDiskUsed();
    }
    /**
     * Protobuf type {@code Performance.PerformanceDisk}
     */
    public  static final class PerformanceDisk extends
    // @@protoc_insertion_point(message_implements:Performance.PerformanceDisk)
            GeneratedMessageV3 implements
            PerformanceDiskOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PerformanceDisk.newBuilder() to construct.
        private PerformanceDisk(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Defaults are empty strings and zero counts, all of which writeTo omits.
         */
        private PerformanceDisk() {
            deviceId_ = "";
            desc_ = "";
            type_ = "";
            diskTotal_ = 0L;
            diskUsed_ = 0L;
        }

        /**
         * Returns the shared empty set, so unrecognized fields skipped while parsing are not kept.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Parsing constructor: three length-delimited string fields followed by two varint fields,
         * read in whatever order the tags arrive until tag 0 or an end-group tag.
         */
        private PerformanceDisk(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Each tag combines field number and wire type as number × 8 + type; 0 means
                    // input exhausted.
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
                        // Tag 10 is field 1, length-delimited (1 × 8 + 2); malformed UTF-8 makes
                        // readStringRequireUtf8 throw.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            deviceId_ = s;
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 × 8 + 2); a repeated occurrence
                        // replaces the earlier value.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            desc_ = s;
                            break;
                        }
                        // Tag 26 is field 3, length-delimited (3 × 8 + 2).
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            type_ = s;
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4 × 8 + 0); values of 2^63 or more land
                        // as negative longs.
                        case 32: {

                            diskTotal_ = input.readUInt64();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 × 8 + 0).
                        case 40: {

                            diskUsed_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly built message is attached so a builder can keep what was read before
                // the failure.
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
            return PerformancePb.internal_static_Performance_PerformanceDisk_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PerformancePb.internal_static_Performance_PerformanceDisk_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PerformanceDisk.class, PerformanceDisk.Builder.class);
        }

        public static final int DEVICE_ID_FIELD_NUMBER = 1;
        /**
         * String-or-ByteString cache like machineId_ in PerformanceInfo; volatile so a conversion
         * cached by one thread is visible to others.
         */
        private volatile Object deviceId_;
        /**
         * <code>string device_id = 1;</code>
         */
        public String getDeviceId() {
            // A cached ByteString is decoded once and replaced by the String.
            Object ref = deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            }
        }
        /**
         * <code>string device_id = 1;</code>
         */
        public ByteString
        getDeviceIdBytes() {
            // Encodes once and caches the bytes, which writeTo reuses.
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Same dual-form cache as deviceId_, for field 2.
         */
        private volatile Object desc_;
        /**
         * <code>string desc = 2;</code>
         */
        public String getDesc() {
            Object ref = desc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                desc_ = s;
                return s;
            }
        }
        /**
         * <code>string desc = 2;</code>
         */
        public ByteString
        getDescBytes() {
            Object ref = desc_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                desc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 3;
        /**
         * Same dual-form cache for field 3.
         */
        private volatile Object type_;
        /**
         * <code>string type = 3;</code>
         */
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                type_ = s;
                return s;
            }
        }
        /**
         * <code>string type = 3;</code>
         */
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DISK_TOTAL_FIELD_NUMBER = 4;
        /**
         * Unsigned 64-bit count held in a signed long; zero means absent on the wire.
         */
        private long diskTotal_;
        /**
         * <code>uint64 disk_total = 4;</code>
         */
        public long getDiskTotal() {
            return diskTotal_;
        }

        public static final int DISK_USED_FIELD_NUMBER = 5;
        /**
         * Same representation as diskTotal_, for field 5.
         */
        private long diskUsed_;
        /**
         * <code>uint64 disk_used = 5;</code>
         */
        public long getDiskUsed() {
            return diskUsed_;
        }

        /**
         * Cached isInitialized result; only the value 1 is ever stored, because this type has no
         * required fields.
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
         * Writes only non-default fields in field-number order. Example: device id "sda" and
         * diskUsed 1 give tag 10, length 3, three bytes, then tag 40 and varint 1, seven bytes in
         * all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Each string is tested through its Bytes getter, which also caches the encoded form
            // that writeString then emits.
            if (!getDeviceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, deviceId_);
            }
            if (!getDescBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, desc_);
            }
            if (!getTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, type_);
            }
            // Compared with 0L, so a negative long, an unsigned value of 2^63 or more, is written
            // as a ten-byte varint.
            if (diskTotal_ != 0L) {
                output.writeUInt64(4, diskTotal_);
            }
            if (diskUsed_ != 0L) {
                output.writeUInt64(5, diskUsed_);
            }
        }

        /**
         * Uses the same presence tests as writeTo and caches the total; for the seven-byte example
         * in writeTo it returns 7.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // computeStringSize adds the tag, the varint length and the UTF-8 byte count; a
            // three-byte string costs 1 + 1 + 3 = 5.
            if (!getDeviceIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, deviceId_);
            }
            if (!getDescBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, desc_);
            }
            if (!getTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, type_);
            }
            if (diskTotal_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(4, diskTotal_);
            }
            if (diskUsed_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(5, diskUsed_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the three strings by text and the two counts by value; other types go to the
         * base-class comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerformanceDisk)) {
                return super.equals(obj);
            }
            PerformanceDisk other = (PerformanceDisk) obj;

            boolean result = true;
            // Text is compared through getDeviceId, so it works whether either side has cached a
            // String or a ByteString.
            result = result && getDeviceId()
                    .equals(other.getDeviceId());
            result = result && getDesc()
                    .equals(other.getDesc());
            result = result && getType()
                    .equals(other.getType());
            // Signed long comparison; since equality only checks bit patterns, unsigned values
            // still compare correctly.
            result = result && (getDiskTotal()
                    == other.getDiskTotal());
            result = result && (getDiskUsed()
                    == other.getDiskUsed());
            return result;
        }

        /**
         * Every field contributes even when empty or zero; a result of 0 is recomputed each call
         * but stays the same.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + DEVICE_ID_FIELD_NUMBER;
            // Hashing the decoded String means the cached form (String or ByteString) does not
            // change the result.
            hash = (53 * hash) + getDeviceId().hashCode();
            hash = (37 * hash) + DESC_FIELD_NUMBER;
            hash = (53 * hash) + getDesc().hashCode();
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getType().hashCode();
            hash = (37 * hash) + DISK_TOTAL_FIELD_NUMBER;
            // Internal.hashLong XORs the high and low 32-bit halves before mixing.
            hash = (53 * hash) + Internal.hashLong(
                    getDiskTotal());
            hash = (37 * hash) + DISK_USED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getDiskUsed());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Byte-level overloads delegate to PARSER; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static PerformanceDisk parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceDisk parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceDisk parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceDisk parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceDisk parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PerformanceDisk parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PerformanceDisk parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceDisk parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Length-prefixed read for a stream of several messages; returns null at a clean end of
         * stream.
         */
        public static PerformanceDisk parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PerformanceDisk parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static PerformanceDisk parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PerformanceDisk parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * An empty builder, since the default instance's toBuilder does no merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's non-empty strings and non-zero counts into an empty builder.
         */
        public static Builder newBuilder(PerformanceDisk prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // Any non-default message is copied into a new builder through the typed mergeFrom.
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
         * Protobuf type {@code Performance.PerformanceDisk}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Performance.PerformanceDisk)
                PerformanceDiskOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PerformancePb.internal_static_Performance_PerformanceDisk_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PerformancePb.internal_static_Performance_PerformanceDisk_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PerformanceDisk.class, Builder.class);
            }

            // Construct using PerformanceDisk.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * With only scalar and string fields there are no nested field builders to create, so
             * the body is empty.
             */
            private void maybeForceBuilderInitialization() {
                if (PerformanceDisk.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets all five fields to their defaults, the same state as a new builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                deviceId_ = "";

                desc_ = "";

                type_ = "";

                diskTotal_ = 0L;

                diskUsed_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PerformancePb.internal_static_Performance_PerformanceDisk_descriptor;
            }

            @Override
            public PerformanceDisk getDefaultInstanceForType() {
                return PerformanceDisk.getDefaultInstance();
            }

            /**
             * isInitialized returns true on every path here, so build never throws for this type.
             */
            @Override
            public PerformanceDisk build() {
                PerformanceDisk result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all five fields into the new message. The strings go over as the same
             * immutable String or ByteString objects, so nothing mutable is shared.
             */
            @Override
            public PerformanceDisk buildPartial() {
                PerformanceDisk result = new PerformanceDisk(this);
                // The cached form, text or encoded bytes, carries over to the message unchanged.
                result.deviceId_ = deviceId_;
                result.desc_ = desc_;
                result.type_ = type_;
                result.diskTotal_ = diskTotal_;
                result.diskUsed_ = diskUsed_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * The typed merge handles PerformanceDisk; any other Message is merged reflectively by
             * the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PerformanceDisk) {
                    return mergeFrom((PerformanceDisk)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: non-empty strings and non-zero counts overwrite; empty or zero values
             * leave this builder's values as they are.
             */
            public Builder mergeFrom(PerformanceDisk other) {
                if (other == PerformanceDisk.getDefaultInstance()) return this;
                // The raw field is copied, not the decoded String, so an encoded ByteString cached
                // in other is reused without conversion.
                if (!other.getDeviceId().isEmpty()) {
                    deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (!other.getDesc().isEmpty()) {
                    desc_ = other.desc_;
                    onChanged();
                }
                if (!other.getType().isEmpty()) {
                    type_ = other.type_;
                    onChanged();
                }
                // Example: builder diskTotal 500 merged with other diskTotal 0 keeps 500; other
                // diskTotal 800 gives 800.
                if (other.getDiskTotal() != 0L) {
                    setDiskTotal(other.getDiskTotal());
                }
                if (other.getDiskUsed() != 0L) {
                    setDiskUsed(other.getDiskUsed());
                }
                // Fires once more even if nothing was copied.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full message and then merges it; on failure the fields read before the
             * error are merged in the finally block and the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PerformanceDisk parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message may be null when the failure came before
                    // construction; the finally block skips the merge in that case.
                    parsedMessage = (PerformanceDisk) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder's String-or-ByteString cache for field 1; not volatile, as builders are used
             * from one thread.
             */
            private Object deviceId_ = "";
            /**
             * <code>string device_id = 1;</code>
             */
            public String getDeviceId() {
                Object ref = deviceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    deviceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string device_id = 1;</code>
             */
            public ByteString
            getDeviceIdBytes() {
                // Converts to bytes once and caches them for buildPartial to pass along.
                Object ref = deviceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    deviceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string device_id = 1;</code>
             */
            public Builder setDeviceId(
                    String value) {
                // null is rejected; an empty string is allowed and makes the field absent from the
                // output.
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string device_id = 1;</code>
             */
            public Builder clearDeviceId() {

                // Resets to the default instance's empty string.
                deviceId_ = getDefaultInstance().getDeviceId();
                onChanged();
                return this;
            }
            /**
             * <code>string device_id = 1;</code>
             */
            public Builder setDeviceIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 throws IllegalArgumentException before assignment, leaving the
                // field unchanged.
                checkByteStringIsUtf8(value);

                deviceId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder cache for field 2, following the same rules as deviceId_.
             */
            private Object desc_ = "";
            /**
             * <code>string desc = 2;</code>
             */
            public String getDesc() {
                Object ref = desc_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    desc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string desc = 2;</code>
             */
            public ByteString
            getDescBytes() {
                Object ref = desc_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    desc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                desc_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string desc = 2;</code>
             */
            public Builder clearDesc() {

                desc_ = getDefaultInstance().getDesc();
                onChanged();
                return this;
            }
            /**
             * <code>string desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 is validated before storing, so only decodable bytes ever reach the built
                // message.
                checkByteStringIsUtf8(value);

                desc_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder cache for field 3, following the same rules as deviceId_.
             */
            private Object type_ = "";
            /**
             * <code>string type = 3;</code>
             */
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string type = 3;</code>
             */
            public ByteString
            getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string type = 3;</code>
             */
            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                type_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string type = 3;</code>
             */
            public Builder clearType() {

                // Back to the default empty string, which writeTo omits.
                type_ = getDefaultInstance().getType();
                onChanged();
                return this;
            }
            /**
             * <code>string type = 3;</code>
             */
            public Builder setTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                type_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 4; a negative long stands for an unsigned value of 2^63 or
             * more.
             */
            private long diskTotal_ ;
            /**
             * <code>uint64 disk_total = 4;</code>
             */
            public long getDiskTotal() {
                return diskTotal_;
            }
            /**
             * <code>uint64 disk_total = 4;</code>
             */
            public Builder setDiskTotal(long value) {

                // No range check; any long is stored, and only 0 is left out of the output.
                diskTotal_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 disk_total = 4;</code>
             */
            public Builder clearDiskTotal() {

                diskTotal_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 5 with the same unsigned-in-signed representation.
             */
            private long diskUsed_ ;
            /**
             * <code>uint64 disk_used = 5;</code>
             */
            public long getDiskUsed() {
                return diskUsed_;
            }
            /**
             * <code>uint64 disk_used = 5;</code>
             */
            public Builder setDiskUsed(long value) {

                // Stored as given; zero is equivalent to clearing the field.
                diskUsed_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint64 disk_used = 5;</code>
             */
            public Builder clearDiskUsed() {

                diskUsed_ = 0L;
                onChanged();
                return this;
            }
            /**
             * The argument is not stored, so unknown fields handed to this builder are dropped.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Ignores the given set and leaves the builder unchanged.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Performance.PerformanceDisk)
        }

        // @@protoc_insertion_point(class_scope:Performance.PerformanceDisk)
        private static final PerformanceDisk DEFAULT_INSTANCE;
        static {
            // The single shared default instance, compared by identity in toBuilder and mergeFrom.
            DEFAULT_INSTANCE = new PerformanceDisk();
        }

        public static PerformanceDisk getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stateless shared parser; each call builds a new PerformanceDisk through the parsing
         * constructor.
         */
        private static final Parser<PerformanceDisk>
                PARSER = new AbstractParser<PerformanceDisk>() {
            @Override
            public PerformanceDisk parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PerformanceDisk(input, extensionRegistry);
            }
        };

        /**
         * PerformanceInfo's parsing constructor passes this parser to readMessage for each tag-18
         * element.
         */
        public static Parser<PerformanceDisk> parser() {
            return PARSER;
        }

        @Override
        public Parser<PerformanceDisk> getParserForType() {
            return PARSER;
        }

        @Override
        public PerformanceDisk getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Per-type descriptors and accessor tables, assigned once in the static block below and read
     * by each nested type's getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_Performance_PerformanceInfo_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Performance_PerformanceInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_Performance_PerformanceInfoList_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Performance_PerformanceInfoList_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_Performance_PerformanceDisk_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Performance_PerformanceDisk_fieldAccessorTable;

    /**
     * Returns the file-level descriptor set by the assigner callback during class initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final because it is assigned inside the anonymous assigner class, and Java does not
     * allow assigning a static final field from there.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized description of the three message types, written as escaped bytes. Reflection
        // relies on it, so it must agree with the field numbers and wire types the typed parse and
        // write code uses.
        String[] descriptorData = {
                "\n\021Performance.proto\022\013Performance\"\223\001\n\017Pe" +
                        "rformanceInfo\022\022\n\nmachine_id\030\001 \001(\t\022+\n\005dis" +
                        "ks\030\002 \003(\0132\034.Performance.PerformanceDisk\022?" +
                        "\n\025performance_info_list\030\003 \003(\0132 .Performa" +
                        "nce.PerformanceInfoList\"\211\001\n\023PerformanceI" +
                        "nfoList\022\020\n\010cur_time\030\001 \001(\005\022\020\n\010cpu_used\030\002 " +
                        "\001(\005\022\021\n\tmem_total\030\003 \001(\004\022\020\n\010mem_used\030\004 \001(\004" +
                        "\022\023\n\013input_bytes\030\005 \001(\004\022\024\n\foutput_bytes\030\006 " +
                        "\001(\004\"g\n\017PerformanceDisk\022\021\n\tdevice_id\030\001 \001(" +
                        "\t\022\014\n\004desc\030\002 \001(\t\022\014\n\004type\030\003 \001(\t\022\022\n\ndisk_to" +
                        "tal\030\004 \001(\004\022\021\n\tdisk_used\030\005 \001(\004B\024\n\003rpcB\rPer" +
                        "formancePbb\006proto3"
        };
        // Callback that receives the built file descriptor; it must store it before the lookups
        // below call getDescriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stores the root so getDescriptor stops returning null from this point.
                        descriptor = root;
                        // null means no extension registry has to be filled for this file.
                        return null;
                    }
                };
        // Builds the descriptor from the serialized data with an empty dependency array, so no
        // other files are needed to resolve the types.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Indices 0, 1 and 2 follow the order in which the message types appear in descriptorData;
        // changing either side alone would bind a class to another type's descriptor.
        internal_static_Performance_PerformanceInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is a field's camel-case form; the accessor table uses it to find methods such
        // as getMachineId and setMachineId by reflection on first use, so renaming an accessor
        // breaks reflective access.
        internal_static_Performance_PerformanceInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Performance_PerformanceInfo_descriptor,
                new String[] { "MachineId", "Disks", "PerformanceInfoList", });
        // Index 1 is the six-number type that PerformanceInfoList.getDescriptor returns.
        internal_static_Performance_PerformanceInfoList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The six names follow field order 1 to 6 and must match the getter and setter names in
        // PerformanceInfoList and its Builder.
        internal_static_Performance_PerformanceInfoList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Performance_PerformanceInfoList_descriptor,
                new String[] { "CurTime", "CpuUsed", "MemTotal", "MemUsed", "InputBytes", "OutputBytes", });
        // Index 2 is the disk type that PerformanceDisk.getDescriptor returns.
        internal_static_Performance_PerformanceDisk_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // The five names follow field order 1 to 5 and resolve to PerformanceDisk's accessors such
        // as getDeviceId and setDiskUsed.
        internal_static_Performance_PerformanceDisk_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Performance_PerformanceDisk_descriptor,
                new String[] { "DeviceId", "Desc", "Type", "DiskTotal", "DiskUsed", });
    }

    // @@protoc_insertion_point(outer_class_scope)
}
