/*
 * Reads an Event, with its list of Resource objects, from a shared JSON deserializer.
 * deserializeEventDocument walks the event's keys and hands each element of the Resources array to
 * deserializeResourceDocument, which reads one resource the same way. Both functions skip keys
 * they do not know and run correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.Event
import aws.sdk.kotlin.services.cloudtrail.model.Resource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/** Reads an Event and its resources; EventTime is epoch seconds. */
internal fun deserializeEventDocument(deserializer: Deserializer): Event {
    val builder = Event.Builder()
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventId"))
    val EVENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventName"))
    // ReadOnly is declared as a string kind and read with deserializeString, so its value is kept
    // as text, not as a boolean.
    val READONLY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ReadOnly"))
    val ACCESSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessKeyId"))
    val EVENTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EventTime"))
    val EVENTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventSource"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Username"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Resources"))
    val CLOUDTRAILEVENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudTrailEvent"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTID_DESCRIPTOR)
        field(EVENTNAME_DESCRIPTOR)
        field(READONLY_DESCRIPTOR)
        field(ACCESSKEYID_DESCRIPTOR)
        field(EVENTTIME_DESCRIPTOR)
        field(EVENTSOURCE_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        field(CLOUDTRAILEVENT_DESCRIPTOR)
    }
    // Each key is matched by descriptor index until findNextFieldIndex returns null.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                EVENTID_DESCRIPTOR.index -> builder.eventId = deserializeString()
                EVENTNAME_DESCRIPTOR.index -> builder.eventName = deserializeString()
                READONLY_DESCRIPTOR.index -> builder.readOnly = deserializeString()
                ACCESSKEYID_DESCRIPTOR.index -> builder.accessKeyId = deserializeString()
                // The timestamp is a JSON number of seconds since the Unix epoch, so 60 reads as
                // one minute past it.
                EVENTTIME_DESCRIPTOR.index -> builder.eventTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTSOURCE_DESCRIPTOR.index -> builder.eventSource = deserializeString()
                USERNAME_DESCRIPTOR.index -> builder.username = deserializeString()
                // The block's last value, col0, becomes builder.resources, so an empty array gives
                // an empty list.
                RESOURCES_DESCRIPTOR.index -> builder.resources = deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                    val col0 = mutableListOf<Resource>()
                    // Null elements are consumed with deserializeNull and dropped, so [ {...},
                    // null ] yields a list of one Resource.
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeResourceDocument(deserializer)) else deserializeNull()
                    col0
                }
                // CloudTrailEvent is kept as the raw string the service sends, and its contents
                // are not parsed here.
                CLOUDTRAILEVENT_DESCRIPTOR.index -> builder.cloudTrailEvent = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs once all keys are read, before the Event is built.
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one Resource object, and expects the deserializer to be positioned at that object, as the
 * Resources loop leaves it.
 */
internal fun deserializeResourceDocument(deserializer: Deserializer): Resource {
    val builder = Resource.Builder()
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceType"))
    val RESOURCENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCETYPE_DESCRIPTOR)
        field(RESOURCENAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys other than ResourceType and ResourceName are skipped, and a null index ends the
        // object.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                RESOURCENAME_DESCRIPTOR.index -> builder.resourceName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
