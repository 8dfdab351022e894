/*
 * Carries a CloudTrail error of this kind with an optional message. Construction flows from invoke
 * to the Builder block, then to build and the private constructor. The init block then records
 * ErrorType Client in sdkErrorMetadata.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class InvalidEventCategoryException private constructor(builder: Builder) : CloudTrailException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * An empty block is allowed and yields an exception built with a null message.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): InvalidEventCategoryException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InvalidEventCategoryException = InvalidEventCategoryException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
