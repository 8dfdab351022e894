/*
 * Turns a JSON EventSelector object into model instances through their builders, including its
 * nested list of DataResource objects. deserializeEventSelectorDocument walks the outer object key
 * by key. It hands each non-null DataResources element to deserializeDataResourceDocument, which
 * reads one nested object from the same deserializer. Both functions follow the same order:
 * declare descriptors, register them in an object descriptor, loop over keys until
 * findNextFieldIndex yields null, then run correctErrors and build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DataResource
import aws.sdk.kotlin.services.cloudtrail.model.EventSelector
import aws.sdk.kotlin.services.cloudtrail.model.ReadWriteType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads an EventSelector and its data resources; unknown keys are skipped. */
internal fun deserializeEventSelectorDocument(deserializer: Deserializer): EventSelector {
    val builder = EventSelector.Builder()
    // The when branches below compare against these descriptors' index values. A key only reaches
    // a builder property if its descriptor is registered in OBJ_DESCRIPTOR.
    val READWRITETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ReadWriteType"))
    val INCLUDEMANAGEMENTEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IncludeManagementEvents"))
    val DATARESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DataResources"))
    val EXCLUDEMANAGEMENTEVENTSOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ExcludeManagementEventSources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(READWRITETYPE_DESCRIPTOR)
        field(INCLUDEMANAGEMENTEVENTS_DESCRIPTOR)
        field(DATARESOURCES_DESCRIPTOR)
        field(EXCLUDEMANAGEMENTEVENTSOURCES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The JSON carries the enum as a string, which ReadWriteType.fromValue turns into
                // the model type.
                READWRITETYPE_DESCRIPTOR.index -> builder.readWriteType = ReadWriteType.fromValue(deserializeString())
                INCLUDEMANAGEMENTEVENTS_DESCRIPTOR.index -> builder.includeManagementEvents = deserializeBoolean()
                DATARESOURCES_DESCRIPTOR.index -> builder.dataResources = deserializer.deserializeList(DATARESOURCES_DESCRIPTOR) {
                    val col0 = mutableListOf<DataResource>()
                    // A null element is consumed with deserializeNull and never added. For
                    // example, [{"Type":"a"}, null] yields a one-element list.
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeDataResourceDocument(deserializer)) else deserializeNull()
                    col0
                }
                EXCLUDEMANAGEMENTEVENTSOURCES_DESCRIPTOR.index -> builder.excludeManagementEventSources = deserializeStringList(deserializer, EXCLUDEMANAGEMENTEVENTSOURCES_DESCRIPTOR)
                // findNextFieldIndex gives null once the object has no more keys. A key with no
                // registered descriptor goes to skipValue, so its value is consumed before the
                // next key is read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeDataResourceDocument(deserializer: Deserializer): DataResource {
    val builder = DataResource.Builder()
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                // Values goes through the shared deserializeStringList helper, unlike
                // DataResources, which is read inline above.
                VALUES_DESCRIPTOR.index -> builder.values = deserializeStringList(deserializer, VALUES_DESCRIPTOR)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
