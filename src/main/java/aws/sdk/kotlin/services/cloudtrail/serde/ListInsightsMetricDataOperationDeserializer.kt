/*
 * Reads the ListInsightsMetricData HTTP response into a ListInsightsMetricDataResponse, or throws.
 * deserialize sends any non-success status to throwListInsightsMetricDataError, which maps nine
 * error codes to modeled exceptions and any other code to a generic CloudTrailException. That
 * function attaches metadata and always throws. On success
 * deserializeListInsightsMetricDataOperationBody fills eight members, five scalars and three
 * lists, matching JSON keys by descriptor index, so members may arrive in any order.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.InsightType
import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsMetricDataResponse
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
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class ListInsightsMetricDataOperationDeserializer : HttpDeserializer.NonStreaming<ListInsightsMetricDataResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListInsightsMetricDataResponse {
        // The error path returns Nothing, so body parsing below runs only for success statuses.
        if (!call.response.status.isSuccess()) throwListInsightsMetricDataError(context, call, payload)
        val builder = ListInsightsMetricDataResponse.Builder()
        // With a null payload every member stays unset, and correctErrors and build still run.
        if (payload != null) deserializeListInsightsMetricDataOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the modeled exception of the error code, else a plain CloudTrailException. */
internal fun throwListInsightsMetricDataError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to the response, and the call is copied with it, so exception
    // deserializers and metadata share these bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The wire code selects the deserializer by exact string; e.g. "TrailNotFoundException"
    // selects TrailNotFoundExceptionDeserializer. A code outside these nine yields a plain
    // CloudTrailException with the parsed message.
    val exception = when (errorDetails.code) {
        "InsightNotEnabledException" -> InsightNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidDateRangeException" -> InvalidDateRangeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached after the choice, so every branch carries the response and error
    // details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListInsightsMetricDataOperationBody(builder: ListInsightsMetricDataResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val EVENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventName"))
    val EVENTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventSource"))
    val INSIGHTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InsightType"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val TIMESTAMPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Timestamps"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(EVENTNAME_DESCRIPTOR)
        field(EVENTSOURCE_DESCRIPTOR)
        field(INSIGHTTYPE_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(TIMESTAMPS_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // ErrorCode here is a member of the success body, read as a string; it is separate
                // from the code the error path parses.
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                EVENTNAME_DESCRIPTOR.index -> builder.eventName = deserializeString()
                EVENTSOURCE_DESCRIPTOR.index -> builder.eventSource = deserializeString()
                // The enum is rebuilt from its wire string through InsightType.fromValue.
                INSIGHTTYPE_DESCRIPTOR.index -> builder.insightType = InsightType.fromValue(deserializeString())
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // Timestamps and Values are read as two separate arrays; this code does not check
                // that their lengths match.
                TIMESTAMPS_DESCRIPTOR.index -> builder.timestamps = deserializer.deserializeList(TIMESTAMPS_DESCRIPTOR) {
                        val col0 = mutableListOf<Instant>()
                        while (hasNextElement()) {
                            // Each timestamp is an epoch-seconds number; e.g. [60,120] becomes
                            // Instants 60 and 120 seconds after the Unix epoch.
                            val el0 = if (nextHasValue()) { deserializeInstant(TimestampFormat.EPOCH_SECONDS) }
                                else throw DeserializationException("Invalid server response, missing required field from 'Timestamps'.")
                            col0.add(el0)
                        }
                        col0
                    }
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                // Values elements are read as Doubles; e.g. [1.0,2.5] gives the list 1.0, 2.5.
                VALUES_DESCRIPTOR.index -> builder.values = deserializer.deserializeList(VALUES_DESCRIPTOR) {
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeDouble() }
                                else throw DeserializationException("Invalid server response, missing required field from 'Values'.")
                            col0.add(el0)
                        }
                        col0
                    }
                // The end of the object stops the loop; any key not described above reaches the
                // else branch and is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
