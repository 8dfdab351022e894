package aws.sdk.kotlin.services.cloudtrail.model

/**
 * Contains a request for LookupEvents.
 */
public class LookupEventsRequest private constructor(builder: Builder) {
    /**
     * Specifies that only events that occur before or at the specified time are returned.
     */
    public val endTime: aws.smithy.kotlin.runtime.time.Instant? = builder.endTime
    /**
     * Specifies the event category.
     */
    public val eventCategory: aws.sdk.kotlin.services.cloudtrail.model.EventCategory? = builder.eventCategory
    /**
     * Contains a list of lookup attributes.
     */
    public val lookupAttributes: List<aws.sdk.kotlin.services.cloudtrail.model.LookupAttribute>? = builder.lookupAttributes
    /**
     * The number of events to return.
     */
    public val maxResults: kotlin.Int? = builder.maxResults
    /**
     * The token to use to get the next page of results after a previous API call.
     */
    public val nextToken: kotlin.String? = builder.nextToken
    /**
     * Specifies that only events that occur after or at the specified time are returned.
     */
    public val startTime: aws.smithy.kotlin.runtime.time.Instant? = builder.startTime
    public companion object {
        /**
         * Runs the block on a fresh builder and then builds once, so anything the block leaves
         * unset stays null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("LookupEventsRequest(")
        append("endTime=$endTime,")
        append("eventCategory=$eventCategory,")
        append("lookupAttributes=$lookupAttributes,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("startTime=$startTime")
        append(")")
    }

    /**
     * Each field is folded in with the usual 31-multiplier scheme; an absent field adds 0. With
     * only maxResults = 5 set, the result is 31 * 31 * 5 = 4805.
     */
    override fun hashCode(): kotlin.Int {
        var result = endTime?.hashCode() ?: 0
        result = 31 * result + (eventCategory?.hashCode() ?: 0)
        result = 31 * result + (lookupAttributes?.hashCode() ?: 0)
        // maxResults is an Int, so its value is used directly instead of calling hashCode().
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of any other class is never equal
        // even if its fields match.
        if (other == null || this::class != other::class) return false

        other as LookupEventsRequest

        if (endTime != other.endTime) return false
        if (eventCategory != other.eventCategory) return false
        if (lookupAttributes != other.lookupAttributes) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (startTime != other.startTime) return false

        return true
    }

    /**
     * Starts from this request's current values; only the fields the block assigns differ in the
     * result, and this request is left unchanged.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest = Builder(this).apply(block).build()
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Specifies that only events that occur before or at the specified time are returned.
         */
        public var endTime: aws.smithy.kotlin.runtime.time.Instant? = null
        /**
         * Specifies the event category.
         */
        public var eventCategory: aws.sdk.kotlin.services.cloudtrail.model.EventCategory? = null
        /**
         * Contains a list of lookup attributes.
         */
        public var lookupAttributes: List<aws.sdk.kotlin.services.cloudtrail.model.LookupAttribute>? = null
        /**
         * The number of events to return.
         */
        public var maxResults: kotlin.Int? = null
        /**
         * The token to use to get the next page of results after a previous API call.
         */
        public var nextToken: kotlin.String? = null
        /**
         * Specifies that only events that occur after or at the specified time are returned.
         */
        public var startTime: aws.smithy.kotlin.runtime.time.Instant? = null
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest) : this() {
            this.endTime = x.endTime
            this.eventCategory = x.eventCategory
            this.lookupAttributes = x.lookupAttributes
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.startTime = x.startTime
        }
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest = LookupEventsRequest(this)
        // Returns the builder unchanged; no field is adjusted or defaulted here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
