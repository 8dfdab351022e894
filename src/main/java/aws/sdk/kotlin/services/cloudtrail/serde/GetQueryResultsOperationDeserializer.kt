/*
 * Turns the HTTP response of a CloudTrail GetQueryResults call into either a
 * GetQueryResultsResponse or a thrown exception. The deserializer class checks the status first. A
 * failing status goes to throwGetQueryResultsError, which reads the JSON error code and hands the
 * payload to the matching exception deserializer. A successful payload goes to
 * deserializeGetQueryResultsOperationBody, which fills a builder field by field before the class
 * corrects and builds it.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.GetQueryResultsResponse
import aws.sdk.kotlin.services.cloudtrail.model.QueryStatus
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetQueryResultsOperationDeserializer : HttpDeserializer.NonStreaming<GetQueryResultsResponse> {
    /**
     * A successful response with a null payload skips body parsing and builds from an empty
     * builder.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQueryResultsResponse {
        // throwGetQueryResultsError returns Nothing, so on a failing status control never reaches
        // the builder.
        if (!call.response.status.isSuccess()) throwGetQueryResultsError(context, call, payload)
        val builder = GetQueryResultsResponse.Builder()
        if (payload != null) deserializeGetQueryResultsOperationBody(builder, payload)
        // Runs only after the body has been read, so it acts on whatever fields the payload set.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws and never returns normally.
 */
internal fun throwGetQueryResultsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is re-wrapped so each exception deserializer below reads the same bytes again.
    val response = call.response
    val wrappedResponse = response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, a generic CloudTrailException is thrown with the parse
    // failure as its cause, and its metadata is set without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }
    // Codes are matched as exact strings. For example, the code "QueryIdNotFoundException" selects
    // QueryIdNotFoundExceptionDeserializer, while any code not listed falls back to a plain
    // CloudTrailException that carries only the parsed message.
    val e = when (errorDetails.code) {
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "QueryIdNotFoundException" -> QueryIdNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata from the response and error details is attached to whichever exception was chosen,
    // the fallback included.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Matches each JSON member by name, so member order in the payload does not matter. Members that
 * are absent leave the builder's value as it was.
 */
internal fun deserializeGetQueryResultsOperationBody(builder: GetQueryResultsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorMessage"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUERYRESULTROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryResultRows"))
    // These two descriptors have no serial name because they describe the nested row list and the
    // column map, not named members of the object.
    val QUERYRESULTROWS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val QUERYRESULTROWS_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map)
    val QUERYSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("QueryStatistics"))
    val QUERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatus"))

    // Only the five top-level members are registered here. The nested descriptors are passed
    // straight to the inner list and map calls.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORMESSAGE_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUERYRESULTROWS_DESCRIPTOR)
        field(QUERYSTATISTICS_DESCRIPTOR)
        field(QUERYSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // Each row is a list of column maps from string to string. For example,
                // [[{"a":"1"},{"b":null}]] yields one row holding {a=1} and an empty map, because
                // null values are never put into a map.
                QUERYRESULTROWS_DESCRIPTOR.index -> builder.queryResultRows = buildList {
                    deserializer.deserializeList(QUERYRESULTROWS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val col0 = buildList {
                                deserializer.deserializeList(QUERYRESULTROWS_C0_DESCRIPTOR) {
                                    while (hasNextElement()) {
                                        val col1 = buildMap<String, String> {
                                            deserializer.deserializeMap(QUERYRESULTROWS_C1_DESCRIPTOR) {
                                                while (hasNextEntry()) {
                                                    val k0 = key()
                                                    val v0 = if (nextHasValue()) {
                                                        deserializeString()
                                                    } else {
                                                        // Consumes the JSON null token so the reader moves
                                                        // on to the next map entry.
                                                        deserializeNull()
                                                        null
                                                    }
                                                    if (v0 != null) { put(k0, v0) }
                                                }
                                            }
                                        }
                                        add(col1)
                                    }
                                }
                            }
                            add(col0)
                        }
                    }
                }
                QUERYSTATISTICS_DESCRIPTOR.index -> builder.queryStatistics = deserializeQueryStatisticsDocument(deserializer)
                // The raw string is converted with QueryStatus.fromValue rather than stored as
                // text.
                QUERYSTATUS_DESCRIPTOR.index -> builder.queryStatus = deserializeString().let { QueryStatus.fromValue(it) }
                // findNextFieldIndex returns null at the end of the object, which ends the loop.
                // Unknown member names are skipped, so extra members in the payload are tolerated.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
