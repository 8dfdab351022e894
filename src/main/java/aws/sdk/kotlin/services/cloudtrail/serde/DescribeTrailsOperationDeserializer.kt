/*
 * Turns a DescribeTrails HTTP response into either a DescribeTrailsResponse or a thrown exception.
 * A failing status goes to throwDescribeTrailsError, which maps the parsed error code to a typed
 * exception. Otherwise the body function reads the trailList array, building each Trail with its
 * document reader, and the builder is then corrected and built.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse
import aws.sdk.kotlin.services.cloudtrail.model.Trail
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

internal class DescribeTrailsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeTrailsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeTrailsResponse {
        // A failing status never comes back here, since throwDescribeTrailsError has the type
        // Nothing.
        if (!call.response.status.isSuccess()) throwDescribeTrailsError(context, call, payload)
        val builder = DescribeTrailsResponse.Builder()
        // With a null payload, trailList stays unset on the builder.
        if (payload != null) deserializeDescribeTrailsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the typed exception for a known error code, else a CloudTrailException. */
internal fun throwDescribeTrailsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copy carries the wrapped response, so each typed deserializer and the metadata call see
    // the same payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        // wrappedCall.response is the same wrappedResponse used for the typed case below, so both
        // paths attach metadata from one object.
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }
    // For example, a code of "InvalidTrailNameException" yields an InvalidTrailNameException read
    // from the payload, while a code missing from this list yields a CloudTrailException with only
    // the parsed message.
    val exception = when (errorDetails.code) {
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeTrailsOperationBody(builder: DescribeTrailsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The service names this member in lower camel case.
    val TRAILLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("trailList"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRAILLIST_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // deserializeList runs the block over the JSON array, and the block's last value,
                // col0, becomes builder.trailList, so an empty array gives an empty list.
                TRAILLIST_DESCRIPTOR.index -> builder.trailList = deserializer.deserializeList(TRAILLIST_DESCRIPTOR) {
                    val col0 = mutableListOf<Trail>()
                    while (hasNextElement()) {
                        // A null element is not skipped but throws DeserializationException, so an
                        // array like [ {...}, null ] fails at its second element.
                        val el0 = if (nextHasValue()) { deserializeTrailDocument(deserializer) }
                            else throw DeserializationException("Invalid server response, missing required field from 'trailList'.")
                        col0.add(el0)
                    }
                    col0
                }
                // A null from findNextFieldIndex marks the end of the object and ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
