/*
 * Wraps the single queryId returned when a query starts. invoke runs the caller's block on a new
 * Builder and builds, and queryId stays null if the block never sets it.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The id of the query started. */
public class StartQueryResponse private constructor(builder: Builder) {
    public val queryId: String? = builder.queryId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): StartQueryResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var queryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartQueryResponse = StartQueryResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
