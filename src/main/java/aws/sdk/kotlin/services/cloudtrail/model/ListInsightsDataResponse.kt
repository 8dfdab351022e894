package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Response for [ListInsightsData].
 */
public class ListInsightsDataResponse private constructor(builder: Builder) {
    /**
     * The list of items returned using the ListInsightsData operation.
     */
    public val events: List<Event>? = builder.events
    /**
     * A token you can use to get the next page of Insights event records.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListInsightsDataResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListInsightsDataResponse(")
        append("events=$events,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        var result = events?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of any other class never compares equal.
        if (other == null || this::class != other::class) return false

        other as ListInsightsDataResponse

        if (events != other.events) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Starts from a builder holding this response's values, so fields the block leaves alone keep
     * them. The events list is assigned by reference, not copied.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListInsightsDataResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The list of items returned using the ListInsightsData operation.
         */
        public var events: List<Event>? = null

        /**
         * A token you can use to get the next page of Insights event records.
         */
        public var nextToken: String? = null

        // Internal but @PublishedApi because the public inline invoke and copy expand into
        // callers' code and call it there.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListInsightsDataResponse) : this() {
            this.events = x.events
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListInsightsDataResponse = ListInsightsDataResponse(this)

        // Returns the same builder unchanged; no field is adjusted.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
