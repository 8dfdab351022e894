/*
 * Turns a DescribeQuery HTTP response into either a DescribeQueryResponse or a thrown exception.
 * The deserializer class checks the status first. On failure, throwDescribeQueryError parses the
 * error shape, picks a typed exception by error code and attaches metadata before throwing. On
 * success, the body function reads the JSON object key by key into the response builder, and
 * correctErrors runs before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeliveryStatus
import aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse
import aws.sdk.kotlin.services.cloudtrail.model.QueryStatus
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DescribeQueryOperationDeserializer : HttpDeserializer.NonStreaming<DescribeQueryResponse> {
    /**
     * payload holds the response body already read, and when it is null the builder gets no fields
     * from the body.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeQueryResponse {
        val response = call.response
        // throwDescribeQueryError returns Nothing, so a status that isSuccess rejects never
        // reaches the builder below.
        if (!response.status.isSuccess()) throwDescribeQueryError(context, call, payload)
        val builder = DescribeQueryResponse.Builder()

        if (payload != null) {
            deserializeDescribeQueryOperationBody(builder, payload)
        }

        // correctErrors has to run after the body is read and before build, so that it sees every
        // field the body set.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeQueryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedResponse carries the payload bytes so the per-code deserializers and the error
    // metadata can use them again.
    val wrappedResponse = call.response.withPayload(payload)
    // The copy differs from call only in its response, and it is what each typed error
    // deserializer below receives.
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error cannot be parsed at all, a generic CloudTrailException that wraps the cause is
    // thrown, with metadata but no error details.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) {
        val e = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // The code is matched as an exact string. For example, "QueryIdNotFoundException" builds a
    // QueryIdNotFoundException from the payload, while any code not in this list gives a
    // CloudTrailException holding only the parsed message.
    val exception = when (errorDetails.code) {
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "QueryIdNotFoundException" -> QueryIdNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, typed or generic, before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills builder from a DescribeQuery JSON body, and members absent from the JSON are left unset on
 * the builder.
 */
internal fun deserializeDescribeQueryOperationBody(builder: DescribeQueryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DELIVERYS3URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeliveryS3Uri"))
    val DELIVERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DeliveryStatus"))
    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorMessage"))
    val EVENTDATASTOREOWNERACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreOwnerAccountId"))
    val PROMPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Prompt"))
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val QUERYSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("QueryStatistics"))
    val QUERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("QueryStatus"))
    val QUERYSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryString"))
    // Adding the fields gives each descriptor the index that findNextFieldIndex reports and that
    // the when below compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELIVERYS3URI_DESCRIPTOR)
        field(DELIVERYSTATUS_DESCRIPTOR)
        field(ERRORMESSAGE_DESCRIPTOR)
        field(EVENTDATASTOREOWNERACCOUNTID_DESCRIPTOR)
        field(PROMPT_DESCRIPTOR)
        field(QUERYID_DESCRIPTOR)
        field(QUERYSTATISTICS_DESCRIPTOR)
        field(QUERYSTATUS_DESCRIPTOR)
        field(QUERYSTRING_DESCRIPTOR)
    }
    // The loop reads keys until findNextFieldIndex returns null at the end of the object, and any
    // other index is passed over with skipValue, so extra keys do not stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DELIVERYS3URI_DESCRIPTOR.index -> builder.deliveryS3Uri = deserializeString()
                // Enum members arrive as strings and are mapped with fromValue, as QueryStatus is
                // below.
                DELIVERYSTATUS_DESCRIPTOR.index -> builder.deliveryStatus = DeliveryStatus.fromValue(deserializeString())
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                EVENTDATASTOREOWNERACCOUNTID_DESCRIPTOR.index -> builder.eventDataStoreOwnerAccountId = deserializeString()
                PROMPT_DESCRIPTOR.index -> builder.prompt = deserializeString()
                QUERYID_DESCRIPTOR.index -> builder.queryId = deserializeString()
                // QueryStatistics is a nested object, so its own reader is handed the same
                // deserializer and consumes the whole nested value before the loop asks for the
                // next key.
                QUERYSTATISTICS_DESCRIPTOR.index -> builder.queryStatistics = deserializeQueryStatisticsForDescribeQueryDocument(deserializer)
                QUERYSTATUS_DESCRIPTOR.index -> builder.queryStatus = QueryStatus.fromValue(deserializeString())
                QUERYSTRING_DESCRIPTOR.index -> builder.queryString = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
