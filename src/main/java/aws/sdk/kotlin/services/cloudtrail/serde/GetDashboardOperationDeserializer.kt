/*
 * Reads the HTTP reply to a GetDashboard call. The deserializer class sends any non-success status
 * to throwGetDashboardError, which always throws. On success it fills a GetDashboardResponse
 * builder from the JSON body through deserializeGetDashboardOperationBody and then builds it.
 * Error replies are matched by error code to specific exception deserializers, and every thrown
 * exception gets service error metadata attached. Nested refresh-schedule and widget objects go to
 * their own document deserializers, which read from the same JSON deserializer.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DashboardStatus
import aws.sdk.kotlin.services.cloudtrail.model.DashboardType
import aws.sdk.kotlin.services.cloudtrail.model.GetDashboardResponse
import aws.sdk.kotlin.services.cloudtrail.model.Widget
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class GetDashboardOperationDeserializer : HttpDeserializer.NonStreaming<GetDashboardResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDashboardResponse {
        // throwGetDashboardError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwGetDashboardError(context, call, payload)

        val builder = GetDashboardResponse.Builder()

        // A null payload leaves every field unset instead of failing, and correctErrors still runs
        // before build.
        if (payload != null) deserializeGetDashboardOperationBody(builder, payload)

        return builder.apply {
            correctErrors()
        }.build()
    }
}

internal fun throwGetDashboardError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is rebuilt around the payload bytes that were already read, so the specific error
    // deserializers and the metadata see that body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Only two codes map to specific exceptions, and any other code, including an absent one,
    // yields a plain CloudTrailException that carries the parsed message.
    val ex = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetDashboardOperationBody(builder: GetDashboardResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val DASHBOARDARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DashboardArn"))
    val LASTREFRESHFAILUREREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastRefreshFailureReason"))
    val LASTREFRESHID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastRefreshId"))
    val REFRESHSCHEDULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RefreshSchedule"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    val WIDGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Widgets"))
    // Field indexes follow the order in which fields are added here, and the when below matches
    // findNextFieldIndex against those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(DASHBOARDARN_DESCRIPTOR)
        field(LASTREFRESHFAILUREREASON_DESCRIPTOR)
        field(LASTREFRESHID_DESCRIPTOR)
        field(REFRESHSCHEDULE_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
        field(WIDGETS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys that
        // are not in the descriptor are skipped, so extra fields in the reply do not break
        // parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Timestamps arrive as numeric epoch seconds, so a value of 90.5 becomes an
                // Instant 90.5 seconds after the epoch.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DASHBOARDARN_DESCRIPTOR.index -> builder.dashboardArn = deserializeString()
                LASTREFRESHFAILUREREASON_DESCRIPTOR.index -> builder.lastRefreshFailureReason = deserializeString()
                LASTREFRESHID_DESCRIPTOR.index -> builder.lastRefreshId = deserializeString()
                // The nested object is read from the same deserializer, which continues at its
                // current position.
                REFRESHSCHEDULE_DESCRIPTOR.index -> builder.refreshSchedule = deserializeRefreshScheduleDocument(deserializer)
                // Enum strings go through fromValue, so how values the model lacks are handled is
                // left to DashboardStatus and DashboardType.
                STATUS_DESCRIPTOR.index -> builder.status = DashboardStatus.fromValue(deserializeString())
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                TYPE_DESCRIPTOR.index -> builder.type = DashboardType.fromValue(deserializeString())
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                WIDGETS_DESCRIPTOR.index -> builder.widgets =
                    deserializer.deserializeList(WIDGETS_DESCRIPTOR) {
                        val col0 = mutableListOf<Widget>()
                        while (hasNextElement()) {
                            // A JSON null element in Widgets is rejected with a
                            // DeserializationException, and an empty array yields an empty list.
                            val el0 = if (nextHasValue()) { deserializeWidgetDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Widgets'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
