/*
 * Stores three optional counters for a query, read from a Builder at construction and never
 * changed afterwards.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Result counters of a query. */
public class QueryStatistics private constructor(builder: Builder) {
    /**
     * Uses a Long so that byte totals past Int.MAX_VALUE fit. For example, 3,221,225,472 bytes (3
     * GiB) would overflow an Int.
     */
    public val bytesScanned: Long? = builder.bytesScanned
    public val resultsCount: Int? = builder.resultsCount
    /**
     * Nothing here checks how this count relates to resultsCount.
     */
    public val totalResultsCount: Int? = builder.totalResultsCount

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): QueryStatistics = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bytesScanned: Long? = null
        public var resultsCount: Int? = null
        public var totalResultsCount: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QueryStatistics = QueryStatistics(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
