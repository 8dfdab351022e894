package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Requests the data points of one or more Insights metrics.
 */
public class ListInsightsMetricDataRequest private constructor(builder: Builder) {
    /**
     * The type of Insights metrics that you want to retrieve.
     */
    public val dataType: InsightsMetricDataType? = builder.dataType
    /**
     * The end time of the period defined by the Period parameter.
     */
    @Suppress("DEPRECATION")
    public val endTime: Instant? = builder.endTime
    /**
     * The ErrorCode parameter enables you to specify an error code as a selector to view only Insights events that
     * contain a specific error code.
     */
    public val errorCode: String? = builder.errorCode
    /**
     * The EventName parameter enables you to specify an API operation name as a selector to view only Insights events
     * for that API operation.
     */
    public val eventName: String? = builder.eventName
    /**
     * The EventSource parameter enables you to specify a service as a selector to view only Insights events for that
     * service.
     */
    public val eventSource: String? = builder.eventSource
    /**
     * The type of Insights events that you want to retrieve.
     */
    public val insightType: InsightType? = builder.insightType
    /**
     * The maximum number of data points to return.
     */
    public val maxResults: Int? = builder.maxResults
    /**
     * A token you can use to get the next page of data points.
     */
    public val nextToken: String? = builder.nextToken
    /**
     * The length of each period.
     */
    public val period: Int? = builder.period
    /**
     * The start time of the period defined by the Period parameter.
     */
    @Suppress("DEPRECATION")
    public val startTime: Instant? = builder.startTime
    /**
     * The trail for which to retrieve Insights metrics.
     */
    public val trailName: String? = builder.trailName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListInsightsMetricDataRequest = Builder().apply(block).build()
    }

    /**
     * Prints every field, including nextToken, in declaration order. Null fields appear as "null".
     */
    override fun toString(): String = buildString {
        append("ListInsightsMetricDataRequest(")
        append("dataType=$dataType,")
        append("endTime=$endTime,")
        append("errorCode=$errorCode,")
        append("eventName=$eventName,")
        append("eventSource=$eventSource,")
        append("insightType=$insightType,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("period=$period,")
        append("startTime=$startTime,")
        append("trailName=$trailName")
        append(")")
    }

    override fun hashCode(): Int {
        var result = dataType?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + (eventSource?.hashCode() ?: 0)
        result = 31 * result + (insightType?.hashCode() ?: 0)
        // Int fields enter the hash as their own value, so null and 0 hash alike even though
        // equals tells them apart. With only maxResults = 5 set, the result is 5 after this line,
        // then 155, 4805, 148955 and 4617605 after the last four fields.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (period ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (trailName?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all eleven fields. When adding a field, update this method, hashCode, toString and
     * the builder's copy constructor together, or equal requests could hash differently or lose
     * the field on copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of any other class never compares equal.
        if (other == null || this::class != other::class) return false

        other as ListInsightsMetricDataRequest

        if (dataType != other.dataType) return false
        if (endTime != other.endTime) return false
        if (errorCode != other.errorCode) return false
        if (eventName != other.eventName) return false
        if (eventSource != other.eventSource) return false
        if (insightType != other.insightType) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (period != other.period) return false
        if (startTime != other.startTime) return false
        if (trailName != other.trailName) return false

        return true
    }

    /**
     * With the default empty block this returns a new instance equal to this one. Fields the block
     * does not set keep their current values.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListInsightsMetricDataRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The type of Insights metrics that you want to retrieve.
         */
        public var dataType: InsightsMetricDataType? = null

        /**
         * The end time of the period defined by the Period parameter.
         */
        @Suppress("DEPRECATION")
        public var endTime: Instant? = null

        /**
         * The ErrorCode parameter enables you to specify an error code as a selector to view only Insights events that
         * contain a specific error code.
         */
        public var errorCode: String? = null

        /**
         * The EventName parameter enables you to specify an API operation name as a selector to view only Insights events
         * for that API operation.
         */
        public var eventName: String? = null

        /**
         * The EventSource parameter enables you to specify a service as a selector to view only Insights events for that
         * service.
         */
        public var eventSource: String? = null

        /**
         * The type of Insights events that you want to retrieve.
         */
        public var insightType: InsightType? = null

        /**
         * The maximum number of data points to return.
         */
        public var maxResults: Int? = null

        /**
         * A token you can use to get the next page of data points.
         */
        public var nextToken: String? = null

        /**
         * The length of each period.
         */
        public var period: Int? = null

        /**
         * The start time of the period defined by the Period parameter.
         */
        @Suppress("DEPRECATION")
        public var startTime: Instant? = null

        /**
         * The trail for which to retrieve Insights metrics.
         */
        public var trailName: String? = null

        // Internal but @PublishedApi because the public inline invoke and copy expand into
        // callers' code and call it there.
        @PublishedApi
        internal constructor()

        // Every field must be copied here. A field left out would come back as null after copy(),
        // even though the block never touched it.
        @PublishedApi
        internal constructor(x: ListInsightsMetricDataRequest) : this() {
            this.dataType = x.dataType
            this.endTime = x.endTime
            this.errorCode = x.errorCode
            this.eventName = x.eventName
            this.eventSource = x.eventSource
            this.insightType = x.insightType
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.period = x.period
            this.startTime = x.startTime
            this.trailName = x.trailName
        }

        @PublishedApi
        internal fun build(): ListInsightsMetricDataRequest = ListInsightsMetricDataRequest(this)

        // Returns the same builder unchanged; no field is adjusted.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
