/*
 * Reads one JSON object describing an event data store into an EventDataStore. Each call builds a
 * local field descriptor per key and registers them all in an object descriptor. The struct loop
 * then asks the deserializer for the next matching field index and writes the decoded value onto a
 * builder. The selector list is read element by element through
 * deserializeAdvancedEventSelectorDocument on the same deserializer. When the object ends,
 * correctErrors runs on the builder and build produces the result.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStore
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeEventDataStoreDocument(deserializer: Deserializer): EventDataStore {
    val builder = EventDataStore.Builder()
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val MULTIREGIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ORGANIZATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    // Only fields registered here can be matched by index in the loop below. A descriptor created
    // but left out of this block would fall through to the skip branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(MULTIREGIONENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ORGANIZATIONENABLED_DESCRIPTOR)
        field(RETENTIONPERIOD_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The keys may arrive in any order. Each key is handled as it comes, and a key
            // matching none of the descriptors is skipped, so extra fields in the response do not
            // stop parsing.
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> {
                    // A fresh list is built each time the key is seen. If the key appears twice,
                    // the later list replaces the earlier one on the builder.
                    val col0 = mutableListOf<AdvancedEventSelector>()
                    deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null inside the array throws rather than being dropped, so
                            // one null entry fails the whole document.
                            val el0 = if (nextHasValue()) {
                                // The element reader shares this deserializer and continues from
                                // its current position inside the array.
                                deserializeAdvancedEventSelectorDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'AdvancedEventSelectors'.")
                            col0.add(el0)
                        }
                    }
                    builder.advancedEventSelectors = col0
                }
                // The value is read as a count of seconds since the epoch. For example, 1700000000
                // becomes the Instant that many seconds after it.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                // The enum arrives as a plain string and is turned into EventDataStoreStatus
                // through fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { EventDataStoreStatus.fromValue(it) }
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // A null index means the object has no more fields, so the labelled loop ends.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs even when the object was empty. Anything it adjusts on the builder is therefore in
    // place before build.
    builder.correctErrors()
    return builder.build()
}
