/*
 * Reads one JSON object into an ImportFailureListItem by registering descriptors for its five
 * known fields, walking the object field by field, and assigning each matched value to a builder.
 * Fields that have no descriptor are skipped. Reading stops when no next field index is returned.
 * The caller supplies a deserializer that is already positioned at the object.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ImportFailureListItem
import aws.sdk.kotlin.services.cloudtrail.model.ImportFailureStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeImportFailureListItemDocument(deserializer: Deserializer): ImportFailureListItem {
    val builder = ImportFailureListItem.Builder()
    // The descriptor is rebuilt on every call. Only fields registered here can produce the indexes
    // matched in the when branches below, so a field left out of this block would always fall to
    // skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERROR_MESSAGE_DESCRIPTOR)
        field(ERROR_TYPE_DESCRIPTOR)
        field(LAST_UPDATED_TIME_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until findNextFieldIndex returns null at the end of the object. Unmatched fields
        // go to skipValue, so their values are consumed and the next lookup starts at the
        // following field.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ERROR_MESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                ERROR_TYPE_DESCRIPTOR.index -> builder.errorType = deserializeString()
                // LastUpdatedTime is read as a number of seconds since the epoch, not as a date
                // string.
                LAST_UPDATED_TIME_DESCRIPTOR.index -> builder.lastUpdatedTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                // The raw status string is passed to ImportFailureStatus.fromValue to get the enum
                // value.
                STATUS_DESCRIPTOR.index -> builder.status = ImportFailureStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs only after the whole object has been consumed, just before build.
    builder.correctErrors()
    return builder.build()
}

private val ERROR_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorMessage"))
private val ERROR_TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorType"))
private val LAST_UPDATED_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTime"))
private val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
private val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
