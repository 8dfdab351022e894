/*
 * Reads one JSON object into a SearchSampleQueriesSearchResult by matching its keys to four field
 * descriptors and filling a builder. The caller supplies the deserializer, so the same function
 * can read a result object that sits inside a larger response.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchSampleQueriesSearchResultDocument(deserializer: Deserializer): SearchSampleQueriesSearchResult {
    
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val RELEVANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Relevance"))
    val SQL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SQL"))
    
    // findNextFieldIndex can only return the index of a descriptor registered here. A new field
    // therefore needs both its own descriptor and a field() entry in this block.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RELEVANCE_DESCRIPTOR)
        field(SQL_DESCRIPTOR)
    }
    
    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = SearchSampleQueriesSearchResult.Builder()
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // Relevance is read as a Float. Any key not listed, such as an unexpected "Score",
                // falls to skipValue and is dropped.
                RELEVANCE_DESCRIPTOR.index -> builder.relevance = deserializeFloat()
                SQL_DESCRIPTOR.index -> builder.sql = deserializeString()
                // A null index means the object has no more keys, and this is the only way the
                // loop ends.
                null -> break@loop
                else -> skipValue()
            }
        }
        builder.correctErrors()
        builder.build()
    }
}
