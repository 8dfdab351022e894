package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

class PutEventConfigurationRequest private constructor(builder: Builder) {
    /**
     * The aggregation configurations.
     */
    val aggregationConfigurations: List<AggregationConfiguration>? = builder.aggregationConfigurations

    /**
     * A list of context key selectors for the data store.
     */
    val contextKeySelectors: List<ContextKeySelector>? = builder.contextKeySelectors

    /**
     * The name or ARN of the event data store.
     */
    val eventDataStore: kotlin.String? = builder.eventDataStore

    /**
     * The maximum allowed size for events stored in a trail or data store.
     */
    val maxEventSize: MaxEventSize? = builder.maxEventSize

    /**
     * The name or ARN of a trail.
     */
    val trailName: kotlin.String? = builder.trailName

    override fun toString(): kotlin.String = buildString {
        append("PutEventConfigurationRequest(")
        append("aggregationConfigurations=$aggregationConfigurations,")
        append("contextKeySelectors=$contextKeySelectors,")
        append("eventDataStore=$eventDataStore,")
        append("maxEventSize=$maxEventSize,")
        append("trailName=$trailName")
        append(")")
    }

    /**
     * A null field adds 0. Example: with only trailName set, every earlier step yields 0, so the
     * result equals trailName.hashCode().
     */
    override fun hashCode(): kotlin.Int {
        var result = aggregationConfigurations?.hashCode() ?: 0
        result = 31 * result + (contextKeySelectors?.hashCode() ?: 0)
        result = 31 * result + (eventDataStore?.hashCode() ?: 0)
        result = 31 * result + (maxEventSize?.hashCode() ?: 0)
        result = 31 * result + (trailName?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists compare element by element in order, so the same selectors in a different order make
     * two requests unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PutEventConfigurationRequest

        if (aggregationConfigurations != other.aggregationConfigurations) return false
        if (contextKeySelectors != other.contextKeySelectors) return false
        if (eventDataStore != other.eventDataStore) return false
        if (maxEventSize != other.maxEventSize) return false
        if (trailName != other.trailName) return false

        return true
    }

    /**
     * The block runs on a builder seeded from this object, so only the fields it assigns differ.
     * This object itself is never changed.
     */
    inline fun copy(block: Builder.() -> Unit = {}): PutEventConfigurationRequest = Builder(this).apply(block).build()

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
         * The name or ARN of the event data store.
         */
        var eventDataStore: kotlin.String? = null

        /**
         * The maximum allowed size for events stored in a trail or data store.
         */
        var maxEventSize: MaxEventSize? = null

        /**
         * The name or ARN of a trail.
         */
        var trailName: kotlin.String? = null

        @PublishedApi
        internal constructor()

        // Copies references, so the new builder shares the source's lists rather than duplicating
        // them.
        @PublishedApi
        internal constructor(x: PutEventConfigurationRequest) : this() {
            this.aggregationConfigurations = x.aggregationConfigurations
            this.contextKeySelectors = x.contextKeySelectors
            this.eventDataStore = x.eventDataStore
            this.maxEventSize = x.maxEventSize
            this.trailName = x.trailName
        }

        // No field is checked here. A request with neither eventDataStore nor trailName set still
        // builds.
        @PublishedApi
        internal fun build(): PutEventConfigurationRequest = PutEventConfigurationRequest(this)

        // Returns the builder unchanged; nothing is filled in or adjusted.
        internal fun correctErrors(): Builder = this
    }

    companion object {
        /**
         * Lets callers write PutEventConfigurationRequest { ... }. Fields the block leaves unset
         * stay null.
         */
        inline operator fun invoke(block: Builder.() -> Unit): PutEventConfigurationRequest = Builder().apply(block).build()
    }
}
