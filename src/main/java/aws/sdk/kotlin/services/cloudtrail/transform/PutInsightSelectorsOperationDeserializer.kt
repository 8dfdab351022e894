package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.InsightSelector
import aws.sdk.kotlin.services.cloudtrail.model.PutInsightSelectorsResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwPutInsightSelectorsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body stream is read once here, so the error deserializers below get wrappedCall carrying
    // this payload rather than the consumed original.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still throws, with metadata attached but no error details.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings. An unrecognised code becomes a base CloudTrailException
    // that keeps the server's message.
    val ex = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall)
        "InsufficientS3BucketPolicyException" -> InsufficientS3BucketPolicyExceptionDeserializer().deserialize(context, wrappedCall)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall)
        "KmsException" -> KmsExceptionDeserializer().deserialize(context, wrappedCall)
        "S3BucketDoesNotExistException" -> S3BucketDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInsightSelectorsException" -> InvalidInsightSelectorsExceptionDeserializer().deserialize(context, wrappedCall)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached on both the known and the fallback paths before throwing.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializePutInsightSelectorsOperationBody(builder: PutInsightSelectorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val INSIGHTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("InsightSelectors"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    // The indices matched in the loop only resolve for descriptors registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INSIGHTSELECTORS_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
    }

    // Fields may arrive in any order. A repeated field overwrites the earlier value, and unknown
    // fields are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                INSIGHTSELECTORS_DESCRIPTOR.index -> builder.insightSelectors =
                    deserializer.deserializeList(INSIGHTSELECTORS_DESCRIPTOR) {
                        // An empty JSON array gives an empty list. If the field is absent,
                        // builder.insightSelectors is left unset.
                        val col0 = ArrayList<InsightSelector>()
                        while (hasNextElement()) {
                            // null list elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeInsightSelectorDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                // A null index means the object has ended.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
