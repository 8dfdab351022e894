// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.awsprotocol) that the client code imports.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** The code and message of a service error, read from its response. */
public class ErrorDetails(public val code: String?, public val message: String?)

/** The same response, with [payload] as its body. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)

/** Records [response] and [errorDetails] in the error metadata of [exception] when it is a [ServiceException]. */
public fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is ServiceException) return
    val attrs = exception.sdkErrorMetadata.attributes
    attrs[ServiceErrorMetadata.ProtocolResponse] = response
    errorDetails?.code?.let { attrs[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attrs[ServiceErrorMetadata.ErrorMessage] = it }
}
