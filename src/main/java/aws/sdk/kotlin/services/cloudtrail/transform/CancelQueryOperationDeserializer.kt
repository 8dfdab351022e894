package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudtrail.model.CancelQueryResponse
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.QueryStatus
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CancelQueryOperationDeserializer : HttpDeserialize<CancelQueryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CancelQueryResponse =
        if (!response.status.isSuccess()) {
            throwCancelQueryError(context, response)
        } else {
            val builder = CancelQueryResponse.Builder()
            
            // A missing body leaves the builder untouched, so both fields stay unset in the built
            // response.
            val payload = response.body.readAll()
            if (payload != null) {
                deserializeCancelQueryOperationBody(builder, payload)
            }
            builder.build()
        }
        
}

private suspend fun throwCancelQueryError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here and reused, because the response stream cannot be read a second
    // time by the per-code deserializers.
    val payload = response.body.readAll()
    // Per-code deserializers get a response rebuilt around the already-read bytes instead of the
    // drained original.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still surfaces as a CloudTrailException carrying response
        // metadata, with no error details attached.
        val ex = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        ex.setAseErrorMetadata(wrappedResponse, null)
        throw ex
    }
    // Codes not listed fall back to a generic CloudTrailException holding only the parsed message.
    val ex = when (errorDetails.code) {
        "InactiveQueryException" -> InactiveQueryExceptionDeserializer().deserialize(context, wrappedResponse)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedResponse)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedResponse)
        "QueryIdNotFoundException" -> QueryIdNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached to every mapped exception here, so the per-code deserializers need not
    // do it.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCancelQueryOperationBody(builder: CancelQueryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val QUERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
        field(QUERYSTATUS_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Unknown fields are skipped rather than rejected, so added response fields do not
            // break parsing; null marks the end of the object.
            when (findNextFieldIndex()) {
                QUERYID_DESCRIPTOR.index -> builder.queryId = deserializeString()
                // The raw string is mapped through QueryStatus.fromValue rather than stored as
                // text.
                QUERYSTATUS_DESCRIPTOR.index -> builder.queryStatus = deserializeString().let { QueryStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
