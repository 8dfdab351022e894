/*
 * Turns the HTTP response of a put-insight-selectors call into either a response object or a
 * thrown exception. deserialize checks the status first, and a non-success status goes to
 * throwPutInsightSelectorsError, which never returns, so the body is parsed only on success. On
 * success the body, when present, is read into a builder by
 * deserializePutInsightSelectorsOperationBody, then correctErrors runs before build. The error
 * path reads an error code from the headers and payload and hands off to a per-code exception
 * deserializer, attaching response metadata to whatever exception it throws.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.InsightSelector
import aws.sdk.kotlin.services.cloudtrail.model.PutInsightSelectorsResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class PutInsightSelectorsOperationDeserializer : HttpDeserializer.NonStreaming<PutInsightSelectorsResponse> {
    /**
     * A null payload skips body parsing, so the response keeps the builder's defaults, but
     * correctErrors still runs before build in both cases.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutInsightSelectorsResponse {
        // The error function's return type is Nothing, so this if works as an early exit without
        // an explicit return.
        if (!call.response.status.isSuccess()) throwPutInsightSelectorsError(context, call, payload)
        val builder = PutInsightSelectorsResponse.Builder()
        if (payload != null) deserializePutInsightSelectorsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwPutInsightSelectorsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The error deserializers below get wrappedCall, which carries this payload.
    val wrappedResponse = call.response.withPayload(payload)
    // The copy keeps the original call but swaps in the response that carries the payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope itself cannot be parsed, a generic CloudTrailException wrapping
        // the cause is thrown, with response metadata attached but null error details.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings, and any code not listed falls to a generic
    // CloudTrailException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientS3BucketPolicyException" -> InsufficientS3BucketPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsException" -> KmsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "S3BucketDoesNotExistException" -> S3BucketDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidInsightSelectorsException" -> InvalidInsightSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is set after the dispatch, so specific and generic exceptions alike carry the
    // response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads the JSON object field by field in whatever order the fields arrive, and names not in the
 * descriptor are skipped, so extra response fields do not fail parsing.
 */
internal fun deserializePutInsightSelectorsOperationBody(builder: PutInsightSelectorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val INSIGHTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("InsightSelectors"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INSIGHTSELECTORS_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
    }

    // The when below matches on each descriptor's index, so the descriptors must be the same ones
    // registered in OBJ_DESCRIPTOR.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null result means the object has ended and stops the loop, and any other unmatched
            // index has its value skipped.
            when (findNextFieldIndex()) {
                INSIGHTSELECTORS_DESCRIPTOR.index -> builder.insightSelectors =
                    deserializer.deserializeList(INSIGHTSELECTORS_DESCRIPTOR) {
                        // For example, a JSON list of a selector, a null and another selector
                        // yields a list of two selectors.
                        val col0 = ArrayList<InsightSelector>()
                        while (hasNextElement()) {
                            // null list elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeInsightSelectorDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // Each match assigns the builder field, so if a key repeats, the later value
                // replaces the earlier one.
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
