/*
 * Decodes one import entry from a JSON response into ImportsListItem: two epoch-second timestamps,
 * a list of destination strings, an import id and a status enum. A field-index loop walks the
 * object's members and writes each decoded value onto a builder. The destinations array is read by
 * a nested list reader. After the object is consumed, the builder goes through correctErrors and
 * is built.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ImportStatus
import aws.sdk.kotlin.services.cloudtrail.model.ImportsListItem
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeImportsListItemDocument(deserializer: Deserializer): ImportsListItem {
    val builder = ImportsListItem.Builder()
    val createdTimestampDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val destinationsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val importIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImportId"))
    val importStatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ImportStatus"))
    val updatedTimestampDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(createdTimestampDescriptor)
        field(destinationsDescriptor)
        field(importIdDescriptor)
        field(importStatusDescriptor)
        field(updatedTimestampDescriptor)
    }
    
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The timestamp is read as epoch seconds, so 1700000000 means that many seconds
                // after the Unix epoch; UpdatedTimestamp uses the same format.
                createdTimestampDescriptor.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The list is read through the outer deserializer with the same descriptor, and
                // elements are collected in payload order into a fresh list, so an empty array
                // yields an empty list rather than leaving the property unset.
                destinationsDescriptor.index -> builder.destinations = deserializer.deserializeList(destinationsDescriptor) {
                    val col0 = mutableListOf<String>()
                    while(hasNextElement()) {
                        // A JSON null element throws DeserializationException instead of being
                        // added, so ["a", null] fails the whole parse and the list never holds
                        // nulls.
                        val el0 = if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Destinations'.") else
                                deserializeString()
                        col0.add(el0)
                    }
                    col0
                }
                importIdDescriptor.index -> builder.importId = deserializeString()
                // The raw string is handed to ImportStatus.fromValue, so the enum decides how each
                // status text maps to a value.
                importStatusDescriptor.index -> builder.importStatus = ImportStatus.fromValue(deserializeString())
                updatedTimestampDescriptor.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // A null index means the object has no more members and ends the loop; unknown
                // members fall to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
