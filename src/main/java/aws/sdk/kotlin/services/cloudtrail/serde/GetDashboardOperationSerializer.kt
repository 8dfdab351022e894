/*
 * Turns a GetDashboardRequest into an HTTP POST to the root path, with a JSON body that carries
 * the optional DashboardId. The serializer class sets the method and path and takes the body bytes
 * from serializeGetDashboardOperationBody. It labels a non-empty body as JSON 1.1 unless a
 * Content-Type is already set.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetDashboardRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class GetDashboardOperationSerializer : HttpSerializer.NonStreaming<GetDashboardRequest> {
    override fun serialize(context: ExecutionContext, input: GetDashboardRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeGetDashboardOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeGetDashboardOperationBody(context: ExecutionContext, input: GetDashboardRequest): ByteArray {
    val serializer = JsonSerializer()
    // The run block keeps the descriptors local to the writing of this one object.
    run {
        val DASHBOARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DashboardId"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DASHBOARDID_DESCRIPTOR)
        }
        // Fields must be written between beginStruct and endStruct, and endStruct closes the
        // object. With a null dashboardId the body is just {}, and with "d1" it is
        // {"DashboardId":"d1"}.
        val structSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
        input.dashboardId?.let { structSerializer.field(DASHBOARDID_DESCRIPTOR, it) }
        structSerializer.endStruct()
    }

    return serializer.toByteArray()
}
