/*
 * Holds the parameters of a ListInsightsData call: the insight source, a data type, dimension
 * filters, a time window and paging values, each nullable. Values are fixed when build runs.
 * invoke starts from a blank Builder, and copy starts from a Builder loaded by the secondary
 * constructor.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** Request for ListInsightsData: the Insights events of one source, filtered by dimensions and time. */
public class ListInsightsDataRequest private constructor(builder: Builder) {
    public val insightSource: String? = builder.insightSource
    public val dataType: ListInsightsDataType? = builder.dataType
    /**
     * Keys use the sealed dimension type, so a name outside the three known ones can be passed as
     * SdkUnknown.
     */
    public val dimensions: Map<ListInsightsDataDimensionKey, String>? = builder.dimensions
    /**
     * Neither this class nor its Builder compares startTime with endTime; both are kept as set.
     */
    public val startTime: Instant? = builder.startTime
    public val endTime: Instant? = builder.endTime
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListInsightsDataRequest = Builder().apply(block).build()
    }

    /** Fields the block does not assign keep this request's values. */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListInsightsDataRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var insightSource: String? = null
        public var dataType: ListInsightsDataType? = null
        public var dimensions: Map<ListInsightsDataDimensionKey, String>? = null
        public var startTime: Instant? = null
        public var endTime: Instant? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        // Copies all seven fields; copy depends on this list being complete, or an omitted field
        // comes back null.
        @PublishedApi
        internal constructor(x: ListInsightsDataRequest) : this() {
            insightSource = x.insightSource
            dataType = x.dataType
            dimensions = x.dimensions
            startTime = x.startTime
            endTime = x.endTime
            maxResults = x.maxResults
            nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListInsightsDataRequest = ListInsightsDataRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
