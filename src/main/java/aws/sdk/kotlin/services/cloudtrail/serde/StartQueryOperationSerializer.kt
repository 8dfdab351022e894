/*
 * Builds the HTTP request for a StartQuery call: a POST to the root path whose body is a JSON
 * object made from the request's fields by serializeStartQueryOperationBody. The body is
 * serialized first. A JSON 1.1 content type is then added only when the body is non-empty and no
 * Content-Type header is already set.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.StartQueryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class StartQueryOperationSerializer : HttpSerializer.NonStreaming<StartQueryRequest> {
    override fun serialize(context: ExecutionContext, input: StartQueryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeStartQueryOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing keeps any Content-Type already on the builder, and the header is only
        // considered when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * Writes each non-null request field under its JSON name in the order of the calls below. Null
 * fields are left out, so a request with only queryStatement set yields an object with just the
 * QueryStatement key.
 */
internal fun serializeStartQueryOperationBody(context: ExecutionContext, input: StartQueryRequest): ByteArray {
    val serializer = JsonSerializer()
    val DELIVERYS3URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeliveryS3Uri"))
    val QUERYALIAS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryAlias"))
    val QUERYPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryParameters"))
    val QUERYSTATEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatement"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELIVERYS3URI_DESCRIPTOR)
        field(QUERYALIAS_DESCRIPTOR)
        field(QUERYPARAMETERS_DESCRIPTOR)
        field(QUERYSTATEMENT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deliveryS3Uri?.let { field(DELIVERYS3URI_DESCRIPTOR, it) }
        input.queryAlias?.let { field(QUERYALIAS_DESCRIPTOR, it) }
        input.queryParameters?.let {
            // queryParameters is written as a JSON array of its strings in list order. An empty
            // list still writes the key with an empty array, while null omits the key.
            listField(QUERYPARAMETERS_DESCRIPTOR) {
                for (el0 in it) serializeString(el0)
            }
        }
        input.queryStatement?.let { field(QUERYSTATEMENT_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
