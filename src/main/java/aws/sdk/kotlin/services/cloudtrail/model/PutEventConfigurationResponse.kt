package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

class PutEventConfigurationResponse private constructor(builder: Builder) {
    /**
     * The aggregation configurations.
     */
    val aggregationConfigurations: List<AggregationConfiguration>? = builder.aggregationConfigurations

    /**
     * A list of context key selectors for the data store.
     */
    val contextKeySelectors: List<ContextKeySelector>? = builder.contextKeySelectors

    /**
     * The Amazon Resource Name (ARN) of the event data store.
     */
    val eventDataStoreArn: kotlin.String? = builder.eventDataStoreArn

    /**
     * The maximum allowed size for events stored in a trail or data store.
     */
    val maxEventSize: MaxEventSize? = builder.maxEventSize

    /**
     * The Amazon Resource Name (ARN) of the trail.
     */
    val trailArn: kotlin.String? = builder.trailArn

    override fun toString(): kotlin.String = buildString {
        append("PutEventConfigurationResponse(")
        append("aggregationConfigurations=$aggregationConfigurations,")
        append("contextKeySelectors=$contextKeySelectors,")
        append("eventDataStoreArn=$eventDataStoreArn,")
        append("maxEventSize=$maxEventSize,")
        append("trailArn=$trailArn")
        append(")")
    }

    /**
     * Each step multiplies the running value by 31, and Int overflow wraps. Example: if only
     * aggregationConfigurations is set, with hash a, four more multiplies give a times 31 to the
     * fourth power.
     */
    override fun hashCode(): kotlin.Int {
        var result = aggregationConfigurations?.hashCode() ?: 0
        result = 31 * result + (contextKeySelectors?.hashCode() ?: 0)
        result = 31 * result + (eventDataStoreArn?.hashCode() ?: 0)
        result = 31 * result + (maxEventSize?.hashCode() ?: 0)
        result = 31 * result + (trailArn?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are checked in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Rejects null and any other runtime class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as PutEventConfigurationResponse

        if (aggregationConfigurations != other.aggregationConfigurations) return false
        if (contextKeySelectors != other.contextKeySelectors) return false
        if (eventDataStoreArn != other.eventDataStoreArn) return false
        if (maxEventSize != other.maxEventSize) return false
        if (trailArn != other.trailArn) return false

        return true
    }

    /**
     * The block runs on a builder seeded from this response, so only the fields it assigns differ.
     * The original keeps its values.
     */
    inline fun copy(block: Builder.() -> Unit = {}): PutEventConfigurationResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The aggregation configurations.
         */
        var aggregationConfigurations: List<AggregationConfiguration>? = null

        /**
         * A list of context key selectors for the data store.
         */
        var contextKeySelectors: List<ContextKeySelector>? = null

        /**
         * The Amazon Resource Name (ARN) of the event data store.
         */
        var eventDataStoreArn: kotlin.String? = null

        /**
         * The maximum allowed size for events stored in a trail or data store.
         */
        var maxEventSize: MaxEventSize? = null

        /**
         * The Amazon Resource Name (ARN) of the trail.
         */
        var trailArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        // Copies references, so the new builder shares the source's lists rather than duplicating
        // them.
        @PublishedApi
        internal constructor(x: PutEventConfigurationResponse) : this() {
            this.aggregationConfigurations = x.aggregationConfigurations
            this.contextKeySelectors = x.contextKeySelectors
            this.eventDataStoreArn = x.eventDataStoreArn
            this.maxEventSize = x.maxEventSize
            this.trailArn = x.trailArn
        }

        // No field is checked here. A response with every field null still builds.
        @PublishedApi
        internal fun build(): PutEventConfigurationResponse = PutEventConfigurationResponse(this)

        internal fun correctErrors(): Builder = this
    }

    companion object {
        /**
         * Lets callers write PutEventConfigurationResponse { ... }. Fields the block leaves unset
         * stay null.
         */
        inline operator fun invoke(block: Builder.() -> Unit): PutEventConfigurationResponse = Builder().apply(block).build()
    }
}
