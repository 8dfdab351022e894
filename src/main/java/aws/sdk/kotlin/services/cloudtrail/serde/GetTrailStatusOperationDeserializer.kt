/*
 * Turns the HTTP response of the GetTrailStatus call into a GetTrailStatusResponse or a thrown
 * exception. The operation deserializer routes non-success statuses to throwGetTrailStatusError.
 * Otherwise it reads any JSON body with deserializeGetTrailStatusOperationBody into a builder,
 * which it then corrects and builds. The body is flat: one boolean and three timestamps, with no
 * nested readers.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.GetTrailStatusResponse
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class GetTrailStatusOperationDeserializer : HttpDeserializer.NonStreaming<GetTrailStatusResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetTrailStatusResponse {
        // throwGetTrailStatusError returns Nothing, so the lines after it run only for a success
        // status.
        if (!call.response.status.isSuccess()) throwGetTrailStatusError(context, call, payload)
        val builder = GetTrailStatusResponse.Builder()
        // With a null payload, all four members stay unset.
        if (payload != null) deserializeGetTrailStatusOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the typed exception for a known error code, else a CloudTrailException. */
internal fun throwGetTrailStatusError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The typed exception readers below receive wrappedCall, whose response carries this payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse exception becomes the cause. The metadata
        // gets null error details, because none were read.
        val exception = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }
    // Codes are matched as exact strings. For example, "CloudTrailARNInvalidException" maps to
    // CloudTrailArnInvalidExceptionDeserializer despite the different letter case in the class
    // name. An unlisted code gets a CloudTrailException with only the parsed message.
    val exception = when (errorDetails.code) {
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached to the chosen exception, typed or generic, before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Reads IsLogging and three timestamps into the builder. Keys with no registered descriptor are
 * skipped, and a null from findNextFieldIndex ends the object.
 */
internal fun deserializeGetTrailStatusOperationBody(builder: GetTrailStatusResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ISLOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsLogging"))
    val LATESTDELIVERYTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LatestDeliveryTime"))
    val STARTLOGGINGTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartLoggingTime"))
    val STOPLOGGINGTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StopLoggingTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ISLOGGING_DESCRIPTOR)
        field(LATESTDELIVERYTIME_DESCRIPTOR)
        field(STARTLOGGINGTIME_DESCRIPTOR)
        field(STOPLOGGINGTIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ISLOGGING_DESCRIPTOR.index -> builder.isLogging = deserializeBoolean()
                // Each timestamp is read as seconds since the Unix epoch, so a value of 3600 means
                // one hour after it.
                LATESTDELIVERYTIME_DESCRIPTOR.index -> builder.latestDeliveryTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STARTLOGGINGTIME_DESCRIPTOR.index -> builder.startLoggingTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STOPLOGGINGTIME_DESCRIPTOR.index -> builder.stopLoggingTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
