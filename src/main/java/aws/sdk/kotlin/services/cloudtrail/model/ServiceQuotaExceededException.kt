/*
 * Client-side error for a resource that exceeds its service quota. Its only data is a message,
 * which is passed up to CloudTrailException. The init block tags the error metadata as a client
 * error during construction, so every instance carries that type whether it comes from invoke,
 * copy or build. Creation follows the same Builder DSL as the model types, and equality and
 * hashing look only at the message.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * This exception is thrown when the specified resource exceeds the service quota.
 */
public class ServiceQuotaExceededException private constructor(builder: Builder) : CloudTrailException(builder.message) {
    init {
        // Setting this attribute in init ties the client classification to construction itself, so
        // no factory path can skip it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ServiceQuotaExceededException(")
        append("message=${message}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // The hash is the message's hash, or 0 when the message is null. This matches equals, so
        // two separately thrown instances with the same message compare equal.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * copy constructs a new exception, so the init block runs again and tags it afresh. Only the
     * message carries over from the original.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException = aws.sdk.kotlin.services.cloudtrail.model.ServiceQuotaExceededException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
