/*
 * Reads a JSON object of import counters into an ImportStatistics value by matching each member
 * name to a Long field descriptor and copying the decoded number onto a builder. The descriptors
 * are created fresh on each call and registered in one object descriptor, whose indexes the field
 * loop compares against. Once the whole object is consumed, the builder goes through correctErrors
 * and is then built.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ImportStatistics
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeImportStatisticsDocument(deserializer: Deserializer): ImportStatistics {
    val builder = ImportStatistics.Builder()
    val eventsCompletedDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("EventsCompleted"))
    val failedEntriesDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("FailedEntries"))
    val filesCompletedDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("FilesCompleted"))
    val prefixesCompletedDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("PrefixesCompleted"))
    val prefixesFoundDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("PrefixesFound"))
    // Registering each field here gives its descriptor the index that the when branches below
    // compare against.
    val objDescriptor = SdkObjectDescriptor.build {
        field(eventsCompletedDescriptor)
        field(failedEntriesDescriptor)
        field(filesCompletedDescriptor)
        field(prefixesCompletedDescriptor)
        field(prefixesFoundDescriptor)
    }
    
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            // Members are handled in payload order; a repeated key reassigns the builder property,
            // so the last value wins.
            when(findNextFieldIndex()) {
                eventsCompletedDescriptor.index -> builder.eventsCompleted = deserializeLong()
                failedEntriesDescriptor.index -> builder.failedEntries = deserializeLong()
                filesCompletedDescriptor.index -> builder.filesCompleted = deserializeLong()
                prefixesCompletedDescriptor.index -> builder.prefixesCompleted = deserializeLong()
                prefixesFoundDescriptor.index -> builder.prefixesFound = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after the loop ends, so it sees every field that was read; an empty object {}
    // reaches it with all five counts unset.
    builder.correctErrors()
    return builder.build()
}
