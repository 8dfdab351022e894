/*
 * Groups five optional run statistics of a query, a creation Instant plus four numbers, into an
 * immutable object filled from a Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** Run statistics of a query, as DescribeQuery returns them. */
public class QueryStatisticsForDescribeQuery private constructor(builder: Builder) {
    /**
     * Long-typed like the two event counts, so values beyond 2,147,483,647 are held without
     * overflow.
     */
    public val bytesScanned: Long? = builder.bytesScanned
    /**
     * Uses the smithy runtime Instant type, not java.time.
     */
    public val creationTime: Instant? = builder.creationTime
    public val eventsMatched: Long? = builder.eventsMatched
    public val eventsScanned: Long? = builder.eventsScanned
    /**
     * An Int of milliseconds tops out at 2,147,483,647 ms, which is about 24.8 days.
     */
    public val executionTimeInMillis: Int? = builder.executionTimeInMillis

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): QueryStatisticsForDescribeQuery = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bytesScanned: Long? = null
        public var creationTime: Instant? = null
        public var eventsMatched: Long? = null
        public var eventsScanned: Long? = null
        public var executionTimeInMillis: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QueryStatisticsForDescribeQuery = QueryStatisticsForDescribeQuery(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
