/*
 * Turns the HTTP reply to a StartQuery call into either a StartQueryResponse or a thrown
 * CloudTrailException. deserialize checks the status first. A non-success status goes to
 * throwStartQueryError, which never returns. A success reply has its JSON body read into a builder
 * by deserializeStartQueryOperationBody. On the error path, the error code is read from the
 * headers and payload and used to pick the matching exception deserializer, with a plain
 * CloudTrailException as the fallback.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.StartQueryResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class StartQueryOperationDeserializer : HttpDeserializer.NonStreaming<StartQueryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartQueryResponse {
        // Error statuses end here because throwStartQueryError returns Nothing, so only success
        // replies reach the builder.
        if (!call.response.status.isSuccess()) throwStartQueryError(context, call, payload)
        val builder = StartQueryResponse.Builder()
        // A null payload leaves the builder untouched, so the response is built with no fields
        // set.
        if (payload != null) deserializeStartQueryOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws, either the parse-failure exception or the one chosen by error code, with error
 * metadata from the wrapped response attached.
 */
internal fun  throwStartQueryError (context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload bytes and the call is copied with
    // it, so each per-code deserializer gets a call carrying those same bytes.
    val wrappedResponse = call.response.withPayload( payload )
    val wrappedCall = call.copy( response = wrappedResponse )
    // If the error headers or body cannot be parsed, a generic CloudTrailException wrapping the
    // cause is thrown at once, with metadata set and no error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CloudTrailException( message = "Failed to parse response as 'awsJson1_1' error", cause = ex )
        setAseErrorMetadata( e, wrappedResponse, null )
        throw e
    }

    // Codes are matched as exact strings against 14 known names. Any other code falls to a
    // CloudTrailException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientS3BucketPolicyException" -> InsufficientS3BucketPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3PrefixException" -> InvalidS3PrefixExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "MaxConcurrentQueriesException" -> MaxConcurrentQueriesExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidQueryStatementException" -> InvalidQueryStatementExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3BucketNameException" -> InvalidS3BucketNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "S3BucketDoesNotExistException" -> S3BucketDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException( errorDetails.message )
    }
    // Attaches the response and the parsed error details to whichever exception was chosen.
    setAseErrorMetadata( ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeStartQueryOperationBody(builder: StartQueryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives the index of the next known key, or null at the object's end,
        // which breaks the loop. For example, keys QueryId and Foo set queryId, and Foo's value is
        // skipped.
        loop@while(true) {
            when (findNextFieldIndex()) {
                QUERYID_DESCRIPTOR.index -> builder.queryId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
