/*
 * Handles the SearchSampleQueries response. A non-success status goes to
 * throwSearchSampleQueriesError, which never returns. On success,
 * deserializeSearchSampleQueriesOperationBody reads the JSON body into a builder that then goes
 * through correctErrors and build. The body reader fills a next token and a list of results, each
 * element read by a document reader on the same deserializer.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesResponse
import aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class SearchSampleQueriesOperationDeserializer : HttpDeserializer.NonStreaming<SearchSampleQueriesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SearchSampleQueriesResponse {
        // The error function returns Nothing, so the lines below run only for a success status.
        if (!call.response.status.isSuccess()) throwSearchSampleQueriesError(context, call, payload)
        val builder = SearchSampleQueriesResponse.Builder()
        // A success with a null payload yields a response with nothing read from the body.
        if (payload != null) deserializeSearchSampleQueriesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSearchSampleQueriesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped response carries the payload passed in, and the copied call holds that response.
    // As a result, each typed deserializer and the error metadata see the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error details cannot be parsed, a plain CloudTrailException is thrown. It wraps
        // the cause and gets metadata with null details.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Codes are matched as exact strings. Any other code becomes a CloudTrailException carrying
    // the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeSearchSampleQueriesOperationBody(builder: SearchSampleQueriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val SEARCHRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SearchResults"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(SEARCHRESULTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                SEARCHRESULTS_DESCRIPTOR.index -> builder.searchResults = deserializer.deserializeList(SEARCHRESULTS_DESCRIPTOR) {
                    val col0 = mutableListOf<SearchSampleQueriesSearchResult>()
                    while (hasNextElement()) {
                        // Unlike an unknown key, which is skipped, a JSON null inside
                        // SearchResults aborts the whole read with a DeserializationException. For
                        // example, [r1, null] fails instead of giving [r1].
                        col0.add(if (nextHasValue()) deserializeSearchSampleQueriesSearchResultDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'SearchResults'."))
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
