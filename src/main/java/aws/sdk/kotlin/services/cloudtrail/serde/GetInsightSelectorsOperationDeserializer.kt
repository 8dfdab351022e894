/*
 * Turns a GetInsightSelectors HTTP response into either a response object or a thrown exception.
 * deserialize checks the status first, and any non-success status goes to
 * throwGetInsightSelectorsError, which never returns. The body parser therefore runs only on
 * success. On that path the parser fills a builder from TrailARN, EventDataStoreArn and
 * InsightSelectors, then correctErrors runs before build. On the error path the error code picks
 * which exception deserializer reads the same payload.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetInsightSelectorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.InsightSelector
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetInsightSelectorsOperationDeserializer : HttpDeserializer.NonStreaming<GetInsightSelectorsResponse> {

    @OptIn(ExperimentalStdlibApi::class)
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetInsightSelectorsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetInsightSelectorsError(context, call, payload)
        val builder = GetInsightSelectorsResponse.Builder()
        // A null payload skips parsing entirely, so the builder reaches correctErrors with every
        // member unset.
        if (payload != null) deserializeGetInsightSelectorsOperationBody(builder, payload)
        // This runs after parsing, so it sees whatever values the body supplied.
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, an unknown code gives a plain CloudTrailException. */
internal fun throwGetInsightSelectorsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response so each exception deserializer below can
    // read the body again through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // This reads the error code and message from the response headers and the payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic CloudTrailException carrying the parse
        // failure as its cause is thrown instead. Its metadata is set with null error details
        // because none were recovered.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Codes are matched as exact strings. A code outside this list, for example
    // "SomeNewException", falls to the else branch and keeps only the parsed message.
    val ex = when (errorDetails.code) {
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsightNotEnabledException" -> InsightNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Response metadata and the parsed error details are attached to whichever exception was
    // chosen, typed or generic, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/** Fills the builder from the success body; absent keys leave members unset, unknown keys are skipped. */
internal fun deserializeGetInsightSelectorsOperationBody(builder: GetInsightSelectorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The when below matches on each descriptor's index, so these three descriptors must all be
    // registered in OBJ_DESCRIPTOR.
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val INSIGHTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("InsightSelectors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRAILARN_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(INSIGHTSELECTORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one key of the JSON object, in whatever order the keys appear in the
        // body.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                // A new list is built each time the key is seen, replacing any earlier value on
                // the builder. Each element is read by deserializeInsightSelectorDocument.
                INSIGHTSELECTORS_DESCRIPTOR.index -> builder.insightSelectors = deserializer.deserializeList(INSIGHTSELECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<InsightSelector>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped, so [selector, null] yields
                        // a list of one selector.
                        if (nextHasValue()) col0.add(deserializeInsightSelectorDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                // A null index means the object has no more keys, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
