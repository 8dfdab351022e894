package aws.sdk.kotlin.services.cloudtrail.model

/**
 * Contains a response to a LookupEvents action.
 */
public class LookupEventsResponse private constructor(builder: Builder) {
    /**
     * A list of events returned based on the lookup attributes specified.
     */
    public val events: List<aws.sdk.kotlin.services.cloudtrail.model.Event>? = builder.events
    /**
     * The token to use to get the next page of results after a previous API call.
     */
    public val nextToken: kotlin.String? = builder.nextToken
    public companion object {
        /**
         * Builds once from a fresh builder, so a field the block never sets stays null, including
         * nextToken.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("LookupEventsResponse(")
        append("events=$events,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // An absent list and an absent token both add 0, so two responses with no fields set hash
        // the same.
        var result = events?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact runtime class match is required before any field is compared.
        if (other == null || this::class != other::class) return false

        other as LookupEventsResponse

        if (events != other.events) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Fields the block does not assign keep this response's values; this response is not modified.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse = Builder(this).apply(block).build()
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * A list of events returned based on the lookup attributes specified.
         */
        public var events: List<aws.sdk.kotlin.services.cloudtrail.model.Event>? = null
        /**
         * The token to use to get the next page of results after a previous API call.
         */
        public var nextToken: kotlin.String? = null
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse) : this() {
            this.events = x.events
            this.nextToken = x.nextToken
        }
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse = LookupEventsResponse(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
