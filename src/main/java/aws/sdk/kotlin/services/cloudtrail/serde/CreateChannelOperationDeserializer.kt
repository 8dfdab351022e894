/*
 * Turns the HTTP reply of the CreateChannel call into a CreateChannelResponse or a thrown
 * exception. The deserializer class checks the status first. A non-success status goes to
 * throwCreateChannelError, which reads the error code and picks a per-code exception deserializer.
 * A success reply with a body goes to deserializeCreateChannelOperationBody, which fills the
 * response builder key by key from the JSON object and hands Destination and Tag entries to their
 * own document readers. The builder is corrected and built only after the body has been read.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.CreateChannelResponse
import aws.sdk.kotlin.services.cloudtrail.model.Destination
import aws.sdk.kotlin.services.cloudtrail.model.Tag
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

internal class CreateChannelOperationDeserializer : HttpDeserializer.NonStreaming<CreateChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateChannelResponse {
        // throwCreateChannelError has return type Nothing, so on a non-success status control
        // never reaches the builder below.
        if (!call.response.status.isSuccess()) throwCreateChannelError(context, call, payload)
        val builder = CreateChannelResponse.Builder()
        // A null payload skips body parsing, so correctErrors and build run on a builder that no
        // payload data reached.
        if (payload != null) deserializeCreateChannelOperationBody(builder, payload)
        // correctErrors runs after the body is read and before build, so it sees whichever members
        // the payload set.
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, any other code gives a CloudTrailException. */
internal fun throwCreateChannelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The code and message are parsed from the original headers and payload. If that parse
        // throws, the failure becomes the cause of a CloudTrailException whose metadata gets null
        // error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Codes match by exact, case-sensitive string equality. For example,
    // "invalidParameterException" matches no branch and yields a CloudTrailException with only the
    // parsed message.
    val ex = when (errorDetails.code) {
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreCategoryException" -> InvalidEventDataStoreCategoryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTagParameterException" -> InvalidTagParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TagsLimitExceededException" -> TagsLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/** Unknown fields are skipped. */
internal fun deserializeCreateChannelOperationBody(builder: CreateChannelResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each serial name is the JSON key its descriptor matches. OBJ_DESCRIPTOR below registers the
    // descriptors so that findNextFieldIndex can report their indexes.
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelArn"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Source"))
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
        field(DESTINATIONS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex gives the index of the next key's descriptor, or null once the
            // object ends. For {"Name":"a","Extra":1}, Name is stored, Extra falls to else and is
            // skipped, and then null breaks the loop.
            when (findNextFieldIndex()) {
                CHANNELARN_DESCRIPTOR.index -> builder.channelArn = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeString()
                DESTINATIONS_DESCRIPTOR.index -> builder.destinations = deserializer.deserializeList(DESTINATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<Destination>()
                    while (hasNextElement()) {
                        // A null element is rejected, not dropped: [dest, null] throws
                        // DeserializationException, unlike the list readers in
                        // deserializeCreateEventDataStoreOperationBody.
                        col0.add(if (nextHasValue()) deserializeDestinationDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Destinations'."))
                    }
                    col0
                }
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // This uses the same null rule as Destinations, so any null entry in Tags
                        // aborts the whole body parse.
                        col0.add(if (nextHasValue()) deserializeTagDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Tags'."))
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
