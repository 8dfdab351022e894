/*
 * Reads a JSON object into an ImportSource whose only known field is S3. That nested object is
 * handed to deserializeS3ImportSourceDocument on the same deserializer, while unknown fields are
 * skipped until the object ends.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ImportSource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeImportSourceDocument(deserializer: Deserializer): ImportSource {
    val builder = ImportSource.Builder()
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S3_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested reader gets the same deserializer, so it continues from the current
                // position inside this object.
                S3_DESCRIPTOR.index -> builder.s3 = deserializeS3ImportSourceDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

private val S3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("S3"))
