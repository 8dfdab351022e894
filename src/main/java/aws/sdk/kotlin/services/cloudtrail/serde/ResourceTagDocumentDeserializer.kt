/*
 * Reads a ResourceTag object from a deserializer the caller supplies, filling a resource id and a
 * list of tags. Each tag element is read by deserializeTagDocument on the same deserializer, and
 * the builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ResourceTag
import aws.sdk.kotlin.services.cloudtrail.model.Tag
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeResourceTagDocument(deserializer: Deserializer): ResourceTag {
    val builder = ResourceTag.Builder()
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceId"))
    val TAGSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagsList"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEID_DESCRIPTOR)
        field(TAGSLIST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                // An empty JSON array gives an empty list here, not an absent value.
                TAGSLIST_DESCRIPTOR.index -> builder.tagsList = deserializer.deserializeList(TAGSLIST_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped rather than added, so [tagA,
                        // null, tagB] yields a list of two tags.
                        val el0 = if (nextHasValue()) {
                            deserializeTagDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // A key seen twice overwrites the earlier value, because each match just assigns
                // to the builder.
                null -> break
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
