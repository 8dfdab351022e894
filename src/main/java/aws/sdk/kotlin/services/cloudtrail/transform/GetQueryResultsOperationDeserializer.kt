package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.GetQueryResultsResponse
import aws.sdk.kotlin.services.cloudtrail.model.QueryStatus
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetQueryResultsError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body stream can only be read once, so it is buffered here and re-wrapped; each exception
    // deserializer below reads the same bytes again.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error still becomes a service exception, with the
        // parse failure as cause and no error details attached.
        val e = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }
    // Codes not listed here fall back to the generic service exception carrying only the server
    // message.
    val e = when (errorDetails.code) {
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedResponse)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedResponse)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "QueryIdNotFoundException" -> QueryIdNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached after the specific exception is built, so every branch, including the
    // fallback, carries the request metadata and error code.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetQueryResultsOperationBody(builder: GetQueryResultsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorMessage"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUERYRESULTROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryResultRows"))
    // Inner descriptors need no serial name: they describe list elements and map values, not named
    // fields.
    val QUERYRESULTROWS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val QUERYRESULTROWS_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map)
    val QUERYSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("QueryStatistics"))
    val QUERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatus"))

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
                // Query results are a list of rows; each row is a list of single-column maps from
                // column name to value, e.g. [[{"eventName":"X"}],[{"eventName":"Y"}]].
                QUERYRESULTROWS_DESCRIPTOR.index -> builder.queryResultRows = buildList {
                    deserializer.deserializeList(QUERYRESULTROWS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val col0 = buildList {
                                deserializer.deserializeList(QUERYRESULTROWS_C0_DESCRIPTOR) {
                                    while (hasNextElement()) {
                                        val col1 = buildMap<String, String> {
                                            deserializer.deserializeMap(QUERYRESULTROWS_C1_DESCRIPTOR) {
                                                while (hasNextEntry()) {
                                                    // The names col0 and col1 are reused at each nesting
                                                    // level and shadow the outer ones; here they are the
                                                    // map key and value.
                                                    val col0 = key()
                                                    val col1 = if (nextHasValue()) {
                                                        deserializeString()
                                                    } else {
                                                        // The null token must still be consumed so the
                                                        // reader advances to the next entry.
                                                        deserializeNull()
                                                        null
                                                    }
                                                    // Entries whose value is JSON null are dropped
                                                    // rather than stored, so each row map holds only
                                                    // non-null strings and a key may be absent from a
                                                    // row.
                                                    if (col1 != null) { put(col0, col1) }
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
                // Unrecognised status strings are handed to fromValue, which decides how unknown
                // values are represented.
                QUERYSTATUS_DESCRIPTOR.index -> builder.queryStatus = deserializeString().let { QueryStatus.fromValue(it) }
                // A null index means the end of the object has been reached.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
