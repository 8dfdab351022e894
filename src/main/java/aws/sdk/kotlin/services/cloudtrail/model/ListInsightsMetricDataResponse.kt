package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Immutable view of one page of insight metric data. Each field is read once from the builder and
 * may be null. The lists keep the same reference the builder held.
 */
public class ListInsightsMetricDataResponse private constructor(builder: Builder) {
    /**
     * The error code when the event name is an error code insight. For example: "exceptionA",
     * "exceptionB", "exceptionC".
     */
    public val errorCode: String? = builder.errorCode
    /**
     * The event name when the event name is an API activity insight.
     */
    public val eventName: String? = builder.eventName
    /**
     * When the event name insight applies to non Servcie Events, this returns the event source. For example:
     * "kms.amazonaws.com", "redshift.amazonaws.com" and "iam.amazonaws.com".
     */
    public val eventSource: String? = builder.eventSource
    /**
     * The type of insight used in the request.
     */
    public val insightType: InsightType? = builder.insightType
    /**
     * The token for the next page of data.
     */
    public val nextToken: String? = builder.nextToken
    /**
     * The timestamps that correspond to the metrics requested.
     */
    public val timestamps: List<Instant>? = builder.timestamps
    /**
     * The trail ARN.
     */
    public val trailArn: String? = builder.trailArn
    /**
     * The values of the metric data requested. These are the unusual activity values for errors, call volume, or API
     * activity based on the event name, error code, or event source requested.
     */
    public val values: List<Double>? = builder.values

    /**
     * Fields print in declaration order. The last entry has no trailing comma, so a new field must
     * move the comma.
     */
    override fun toString(): String = buildString {
        append("ListInsightsMetricDataResponse(")
        append("errorCode=$errorCode,")
        append("eventName=$eventName,")
        append("eventSource=$eventSource,")
        append("insightType=$insightType,")
        append("nextToken=$nextToken,")
        append("timestamps=$timestamps,")
        append("trailArn=$trailArn,")
        append("values=$values")
        append(")")
    }

    /**
     * A 31-multiplier hash over the same eight fields that equals compares; a null field adds 0
     * and overflow wraps. With only insightType set, hashing to h, the result is h * 31^4.
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + (eventSource?.hashCode() ?: 0)
        result = 31 * result + (insightType?.hashCode() ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (timestamps?.hashCode() ?: 0)
        result = 31 * result + (trailArn?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }

    /**
     * The exact-class check makes the cast below safe to run. The lists compare element by
     * element, so timestamps and values must match in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListInsightsMetricDataResponse

        if (errorCode != other.errorCode) return false
        if (eventName != other.eventName) return false
        if (eventSource != other.eventSource) return false
        if (insightType != other.insightType) return false
        if (nextToken != other.nextToken) return false
        if (timestamps != other.timestamps) return false
        if (trailArn != other.trailArn) return false
        if (values != other.values) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListInsightsMetricDataResponse = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListInsightsMetricDataResponse =
                Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The error code when the event name is an error code insight. For example: "exceptionA",
         * "exceptionB", "exceptionC".
         */
        public var errorCode: String? = null
        /**
         * The event name when the event name is an API activity insight.
         */
        public var eventName: String? = null
        /**
         * When the event name insight applies to non Servcie Events, this returns the event source. For example:
         * "kms.amazonaws.com", "redshift.amazonaws.com" and "iam.amazonaws.com".
         */
        public var eventSource: String? = null
        /**
         * The type of insight used in the request.
         */
        public var insightType: InsightType? = null
        /**
         * The token for the next page of data.
         */
        public var nextToken: String? = null
        /**
         * The timestamps that correspond to the metrics requested.
         */
        public var timestamps: List<Instant>? = null
        /**
         * The trail ARN.
         */
        public var trailArn: String? = null
        /**
         * The values of the metric data requested. These are the unusual activity values for errors, call volume, or API
         * activity based on the event name, error code, or event source requested.
         */
        public var values: List<Double>? = null

        @PublishedApi
        internal constructor()

        /**
         * Carries every field across, so copy keeps whatever the block leaves untouched.
         */
        @PublishedApi
        internal constructor(x: ListInsightsMetricDataResponse) : this() {
            this.errorCode = x.errorCode
            this.eventName = x.eventName
            this.eventSource = x.eventSource
            this.insightType = x.insightType
            this.nextToken = x.nextToken
            this.timestamps = x.timestamps
            this.trailArn = x.trailArn
            this.values = x.values
        }

        @PublishedApi
        internal fun build(): ListInsightsMetricDataResponse = ListInsightsMetricDataResponse(this)

        /**
         * Returns the builder unchanged, with nulls left as null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
