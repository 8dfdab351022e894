/*
 * Represents a CloudTrail error that carries only a message and is classed as a client error.
 * invoke runs the block on a fresh Builder and calls build, which hands the builder to the private
 * constructor; the constructor passes the message to CloudTrailException, and init then tags the
 * error type. copy takes the same path from a Builder seeded with this instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/**
 * No new CloudTrail Lake queries were executed because more than the maximum number of concurrent queries are already
 * running.
 */
public class MaxConcurrentQueriesException private constructor(builder: Builder) : aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException(builder.message) {
    init {
        // Runs after the superclass constructor, so the error metadata already exists when the
        // Client error type is written into its attributes.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.MaxConcurrentQueriesException = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("MaxConcurrentQueriesException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Only the message feeds the hash, matching equals; a null message hashes to 0.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MaxConcurrentQueriesException

        if (message != other.message) return false

        return true
    }

    /**
     * With the default empty block, the result equals this instance but is a new object.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.MaxConcurrentQueriesException = Builder(this).apply(block).build()
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.MaxConcurrentQueriesException) : this() {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.MaxConcurrentQueriesException = MaxConcurrentQueriesException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
