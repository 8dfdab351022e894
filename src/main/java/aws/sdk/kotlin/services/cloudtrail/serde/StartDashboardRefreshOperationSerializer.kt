/*
 * Builds the HTTP request for StartDashboardRefresh: a POST to the root path. Its body is the JSON
 * that serializeStartDashboardRefreshOperationBody writes from the dashboard id and query
 * parameter values.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.StartDashboardRefreshRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class StartDashboardRefreshOperationSerializer : HttpSerializer.NonStreaming<StartDashboardRefreshRequest> {
    override fun serialize(context: ExecutionContext, input: StartDashboardRefreshRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeStartDashboardRefreshOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and only if no such header was set
        // already.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/** Null members are left out of the JSON object. */
private fun serializeStartDashboardRefreshOperationBody(context: ExecutionContext, input: StartDashboardRefreshRequest): ByteArray {
    // A new serializer is created for each call, so no written bytes carry over between requests.
    val serializer = JsonSerializer()
    val DASHBOARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DashboardId"))
    val QUERYPARAMETERVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("QueryParameterValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DASHBOARDID_DESCRIPTOR)
        field(QUERYPARAMETERVALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.dashboardId?.let { field(DASHBOARDID_DESCRIPTOR, it) }
        // A non-null map is written even with zero entries, giving an empty JSON object under
        // QueryParameterValues. Entries follow the map's own iteration order, so a map holding key
        // a then key b writes a first.
        input.queryParameterValues?.let { mapField(QUERYPARAMETERVALUES_DESCRIPTOR) { it.forEach { (k, v) -> entry(k, v) } } }
    }
    return serializer.toByteArray()
}
