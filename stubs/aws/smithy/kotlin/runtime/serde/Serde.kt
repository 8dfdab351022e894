// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.serde) that the client code imports.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** The kind of a field's value. */
public sealed class SerialKind {
    /**
     * These are fewer kinds than the runtime's SerialKind, which also has Double, Document, Short
     * and others.
     */
    public object String : SerialKind()
    public object Integer : SerialKind()
    public object Long : SerialKind()
    public object Float : SerialKind()
    public object Boolean : SerialKind()
    public object Enum : SerialKind()
    public object Timestamp : SerialKind()
    public object Blob : SerialKind()
    public object List : SerialKind()
    public object Map : SerialKind()
    public object Struct : SerialKind()
}

/** Extra facts about a field, such as its wire name. */
public interface FieldTrait

/** One field of an object; [index] is its position in the [SdkObjectDescriptor] that registered it. */
public class SdkFieldDescriptor(public val kind: SerialKind, vararg traits: FieldTrait) {
    public val traits: List<FieldTrait> = traits.toList()
    public var index: Int = -1
        internal set
}

/** The fields of an object, in registration order. */
public class SdkObjectDescriptor private constructor(public val fields: List<SdkFieldDescriptor>) {
    public class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()
        public fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields.add(field)
        }
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

// ---- deserializing ----

/** Reads single values at the reader's position. */
public interface PrimitiveDeserializer {
    /**
     * This stub reads fewer types than the runtime's PrimitiveDeserializer, which also reads
     * bytes, shorts, big numbers and documents.
     */
    public fun deserializeString(): String
    public fun deserializeInt(): Int
    public fun deserializeLong(): Long
    public fun deserializeFloat(): Float
    public fun deserializeDouble(): Double
    public fun deserializeBoolean(): Boolean
    public fun deserializeInstant(format: TimestampFormat): Instant
    /** A base64 string as bytes. */
    public fun deserializeByteArray(): ByteArray
    /** Consumes a null value. */
    public fun deserializeNull(): Nothing?
}

/** A format reader. Nested readers share it, so a document function handed the outer reader continues on the same stream. */
public interface Deserializer {
    public fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T
    public fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T
    public fun <T> deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T

    /** Walks an object's fields; unknown fields and null values are not reported. */
    public interface FieldIterator : PrimitiveDeserializer {
        /** The index of the next known field, or null at the end of the object. */
        public fun findNextFieldIndex(): Int?
        public fun skipValue()
        public fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T
    }

    public interface ElementIterator : PrimitiveDeserializer {
        public fun hasNextElement(): Boolean
        /** False when the next value is null. */
        public fun nextHasValue(): Boolean
    }

    public interface EntryIterator : PrimitiveDeserializer {
        public fun hasNextEntry(): Boolean
        public fun key(): String
        public fun nextHasValue(): Boolean
    }
}

public typealias FieldIterator = Deserializer.FieldIterator
public typealias ElementIterator = Deserializer.ElementIterator
public typealias EntryIterator = Deserializer.EntryIterator

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    deserializeStruct(descriptor, block)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
    deserializeList(descriptor, block)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T =
    deserializeMap(descriptor, block)

// ---- serializing ----

/** A value that writes itself. */
public fun interface SdkSerializable {
    public fun serialize(serializer: Serializer)
}

/** Writes single values. */
public interface PrimitiveSerializer {
    /**
     * Only these five writers exist here; the runtime's PrimitiveSerializer also writes longs,
     * doubles, nulls, byte arrays and more.
     */
    public fun serializeString(value: String)
    public fun serializeInt(value: Int)
    public fun serializeBoolean(value: Boolean)
    public fun serializeInstant(value: Instant, format: TimestampFormat)
    public fun serializeSdkSerializable(value: SdkSerializable)
}

/** A format writer. */
public interface Serializer : PrimitiveSerializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

/** Writes the fields of one object; [endStruct] closes it. */
public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String?)
    public fun field(descriptor: SdkFieldDescriptor, value: Int)
    public fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    public fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat)
    public fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    /** Writes a nested object field with [serializeFn]. */
    public fun <T> field(descriptor: SdkFieldDescriptor, value: T, serializeFn: Serializer.(T) -> Unit): Unit =
        field(descriptor, SdkSerializable { it.serializeFn(value) })
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun endStruct()
}

public interface ListSerializer : PrimitiveSerializer

public interface MapSerializer {
    public fun entry(key: String, value: String?)
}

public fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: Serializer.(T) -> Unit): Unit =
    field(descriptor, value, serializeFn)

public fun <T> asSdkSerializable(value: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializeFn(it, value) }

@JvmName("asSdkSerializableExt")
public fun <T> T.asSdkSerializable(serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializeFn(it, this) }
