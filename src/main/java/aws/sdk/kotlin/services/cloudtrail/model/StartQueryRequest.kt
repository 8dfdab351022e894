/*
 * Bundles what is sent to start a query: the statement, an optional alias and parameters, and an
 * S3 URI for results. It is built through invoke on a fresh Builder. No field is required at build
 * time, so a request with no queryStatement still builds.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Starts a query on an event data store. */
public class StartQueryRequest private constructor(builder: Builder) {
    public val deliveryS3Uri: String? = builder.deliveryS3Uri
    public val queryAlias: String? = builder.queryAlias
    /**
     * The list is kept in the order given and is the Builder's own reference, not a copy.
     */
    public val queryParameters: List<String>? = builder.queryParameters
    public val queryStatement: String? = builder.queryStatement

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): StartQueryRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var deliveryS3Uri: String? = null
        public var queryAlias: String? = null
        public var queryParameters: List<String>? = null
        public var queryStatement: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartQueryRequest = StartQueryRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
