/*
 * Writes EventSelector and DataResource models as JSON objects, using the same key names that the
 * reader functions expect. serializeEventSelectorDocument emits the outer object. For each
 * DataResources element, it wraps serializeDataResourceDocument with asSdkSerializable so the
 * nested object is written inside the list. Keys are written in the order of the let calls, and
 * each member is written only when non-null.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DataResource
import aws.sdk.kotlin.services.cloudtrail.model.EventSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes an EventSelector and its data resources; null members are left out. */
internal fun serializeEventSelectorDocument(serializer: Serializer, input: EventSelector) {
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written as its string value, which is the form ReadWriteType.fromValue reads
        // back.
        input.readWriteType?.let { field(READWRITETYPE_DESCRIPTOR, it.value) }
        input.includeManagementEvents?.let { field(INCLUDEMANAGEMENTEVENTS_DESCRIPTOR, it) }
        // Each element becomes a nested object written by serializeDataResourceDocument. A
        // non-null but empty list still goes through listField; only a null list omits the key.
        input.dataResources?.let { listField(DATARESOURCES_DESCRIPTOR) { for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeDataResourceDocument)) } }
        input.excludeManagementEventSources?.let { listField(EXCLUDEMANAGEMENTEVENTSOURCES_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
    }
}

internal fun serializeDataResourceDocument(serializer: Serializer, input: DataResource) {
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.type?.let { field(TYPE_DESCRIPTOR, it) }
        // Values is written inline as a list of plain strings.
        input.values?.let { listField(VALUES_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
    }
}
