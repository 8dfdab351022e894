// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.serde.json) that the client code imports.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.Base64

/** The exact JSON key of a field. */
public class JsonSerialName(public val name: String) : FieldTrait

private val factory = JsonFactory()

private val SdkFieldDescriptor.jsonName: String?
    get() = traits.firstNotNullOfOrNull { (it as? JsonSerialName)?.name }

/** Reads one JSON payload; every iterator it hands out reads the same token stream. */
public class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser: JsonParser = factory.createParser(payload)
    private var peeked: JsonToken? = null
    private var hasPeeked = false

    private fun peek(): JsonToken? {
        if (!hasPeeked) {
            peeked = parser.nextToken()
            hasPeeked = true
        }
        return peeked
    }

    /** Consumes the next token; the parser then holds its value. */
    private fun next(): JsonToken? = peek().also { hasPeeked = false }

    private fun fail(what: String, token: JsonToken?): Nothing =
        throw DeserializationException("expected $what but found $token at ${parser.currentLocation()}")

    private fun expect(token: JsonToken, what: String) {
        val t = next()
        if (t != token) fail(what, t)
    }

    /** Consumes a null in place of a container; true if there was one. */
    private fun takeNull(): Boolean = (peek() == JsonToken.VALUE_NULL).also { if (it) next() }

    internal fun skip() {
        when (next()) {
            JsonToken.START_OBJECT, JsonToken.START_ARRAY -> parser.skipChildren()
            null -> fail("a value", null)
            else -> {}
        }
    }

    private fun number(what: String): BigDecimal = when (val t = next()) {
        JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT -> parser.decimalValue
        JsonToken.VALUE_STRING -> parser.text.toBigDecimalOrNull() ?: fail(what, t)
        else -> fail(what, t)
    }

    override fun deserializeString(): String = when (val t = next()) {
        JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT, JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE -> parser.text
        else -> fail("a string", t)
    }

    override fun deserializeInt(): Int = number("an integer").intValueExact()
    override fun deserializeLong(): Long = number("a long").longValueExact()

    override fun deserializeDouble(): Double = when (peek()) {
        JsonToken.VALUE_STRING -> when (val s = deserializeString()) {
            "NaN" -> Double.NaN
            "Infinity" -> Double.POSITIVE_INFINITY
            "-Infinity" -> Double.NEGATIVE_INFINITY
            else -> s.toDoubleOrNull() ?: fail("a number", JsonToken.VALUE_STRING)
        }
        else -> number("a number").toDouble()
    }

    override fun deserializeFloat(): Float = deserializeDouble().toFloat()

    override fun deserializeBoolean(): Boolean = when (val t = next()) {
        JsonToken.VALUE_TRUE -> true
        JsonToken.VALUE_FALSE -> false
        else -> fail("a boolean", t)
    }

    override fun deserializeInstant(format: TimestampFormat): Instant {
        if (peek() == JsonToken.VALUE_STRING && parser.text.contains('T')) {
            val i = java.time.Instant.parse(deserializeString())
            return Instant.fromEpochSeconds(i.epochSecond, i.nano)
        }
        val secs = number("epoch seconds")
        val whole = secs.setScale(0, java.math.RoundingMode.FLOOR)
        return Instant.fromEpochSeconds(whole.longValueExact(), secs.subtract(whole).movePointRight(9).toInt())
    }

    override fun deserializeByteArray(): ByteArray = Base64.getDecoder().decode(deserializeString())

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL, "null")
        return null
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        val done = takeNull() || peek() == null
        if (!done) expect(JsonToken.START_OBJECT, "an object")
        return Fields(descriptor, done)
    }

    override fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
        deserializeStruct(descriptor).block()

    override fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T {
        val done = takeNull()
        if (!done) expect(JsonToken.START_ARRAY, "an array")
        val elements = Elements(done)
        return elements.block().also { elements.finish() }
    }

    override fun <T> deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T {
        val done = takeNull()
        if (!done) expect(JsonToken.START_OBJECT, "an object")
        val entries = Entries(done)
        return entries.block().also { entries.finish() }
    }

    private inner class Fields(private val descriptor: SdkObjectDescriptor, private var done: Boolean) :
        FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun findNextFieldIndex(): Int? {
            while (!done) {
                when (val t = next()) {
                    JsonToken.END_OBJECT, null -> done = true
                    JsonToken.FIELD_NAME -> {
                        val name = parser.currentName()
                        val field = descriptor.fields.firstOrNull { it.jsonName == name }
                        if (peek() == JsonToken.VALUE_NULL || field == null) skip() else return field.index
                    }
                    else -> fail("a field name", t)
                }
            }
            return null
        }

        override fun skipValue(): Unit = skip()
        override fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
            this@JsonDeserializer.deserializeList(descriptor, block)
    }

    private open inner class Elements(protected var done: Boolean) : ElementIterator, PrimitiveDeserializer by this@JsonDeserializer {
        protected open val end: JsonToken = JsonToken.END_ARRAY
        override fun hasNextElement(): Boolean {
            if (!done && peek() == end) {
                next()
                done = true
            }
            return !done
        }
        override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL
        fun finish() {
            while (hasNextElement()) { if (end == JsonToken.END_OBJECT) next(); skip() }
        }
    }

    private inner class Entries(done: Boolean) : Elements(done), EntryIterator {
        override val end: JsonToken = JsonToken.END_OBJECT
        override fun hasNextEntry(): Boolean = hasNextElement()
        override fun key(): String {
            expect(JsonToken.FIELD_NAME, "a map key")
            return parser.currentName()
        }
    }
}

/** Writes one JSON document; read it with [toByteArray] once the outer struct is closed. */
public class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen: JsonGenerator = factory.createGenerator(out)

    public fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { gen.writeStartObject() }
    override fun endStruct(): Unit = gen.writeEndObject()

    override fun serializeString(value: String): Unit = gen.writeString(value)
    override fun serializeInt(value: Int): Unit = gen.writeNumber(value)
    override fun serializeBoolean(value: Boolean): Unit = gen.writeBoolean(value)
    /**
     * The format argument is ignored in this stub, which always writes epoch seconds, unlike the
     * smithy-kotlin JSON serializer, which writes a date string when given an ISO 8601 or RFC 5322
     * format.
     */
    override fun serializeInstant(value: Instant, format: TimestampFormat) {
        if (value.nanosecondsOfSecond == 0) gen.writeNumber(value.epochSeconds)
        else gen.writeNumber(BigDecimal.valueOf(value.epochSeconds).add(BigDecimal.valueOf(value.nanosecondsOfSecond.toLong(), 9)).stripTrailingZeros())
    }
    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    private inline fun name(descriptor: SdkFieldDescriptor, write: () -> Unit) {
        gen.writeFieldName(descriptor.jsonName ?: throw IllegalArgumentException("field has no JsonSerialName"))
        write()
    }

    override fun field(descriptor: SdkFieldDescriptor, value: String?) {
        if (value != null) name(descriptor) { serializeString(value) }
    }
    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = name(descriptor) { serializeInt(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean): Unit = name(descriptor) { serializeBoolean(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat): Unit =
        name(descriptor) { serializeInstant(value, format) }
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable): Unit = name(descriptor) { value.serialize(this) }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit): Unit = name(descriptor) {
        gen.writeStartArray()
        block()
        gen.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit): Unit = name(descriptor) {
        gen.writeStartObject()
        block()
        gen.writeEndObject()
    }

    override fun entry(key: String, value: String?) {
        gen.writeFieldName(key)
        if (value == null) gen.writeNull() else gen.writeString(value)
    }
}
