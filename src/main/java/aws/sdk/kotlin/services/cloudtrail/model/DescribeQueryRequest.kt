/*
 * Request model with two separate nullable strings, an event data store and a query ID. A DSL
 * block fills them on a Builder, and build copies both into an immutable object.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the query to describe. */
public class DescribeQueryRequest private constructor(builder: Builder) {
    public val eventDataStore: String? = builder.eventDataStore
    /**
     * Either field may be null. Nothing here requires one, both, or a match between them.
     */
    public val queryId: String? = builder.queryId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DescribeQueryRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null
        public var queryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeQueryRequest = DescribeQueryRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
