package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable; instances are made only through Builder, and any field may be null.
 */
public class GetEventConfigurationResponse private constructor(builder: Builder) {
    /**
     * The aggregation configurations for the specified event configuration.
     */
    public val aggregationConfigurations: List<AggregationConfiguration>? = builder.aggregationConfigurations
    /**
     * The context key selectors for the specified event configuration.
     */
    public val contextKeySelectors: List<ContextKeySelector>? = builder.contextKeySelectors
    /**
     * The ARN of the event data store.
     */
    public val eventDataStoreArn: String? = builder.eventDataStoreArn
    /**
     * The maximum allowed size for events that the specified trail or event data store can receive and log.
     */
    public val maxEventSize: MaxEventSize? = builder.maxEventSize
    /**
     * The ARN of the trail.
     */
    public val trailArn: String? = builder.trailArn

    /**
     * Null fields print as "null". Every field except the last is followed by a comma.
     */
    override fun toString(): String = buildString {
        append("GetEventConfigurationResponse(")
        append("aggregationConfigurations=$aggregationConfigurations,")
        append("contextKeySelectors=$contextKeySelectors,")
        append("eventDataStoreArn=$eventDataStoreArn,")
        append("maxEventSize=$maxEventSize,")
        append("trailArn=$trailArn")
        append(")")
    }

    /**
     * Must stay in step with equals. A null field adds 0, and each step multiplies the running
     * result by 31.
     */
    override fun hashCode(): Int {
        var result = aggregationConfigurations?.hashCode() ?: 0
        result = 31 * result + (contextKeySelectors?.hashCode() ?: 0)
        result = 31 * result + (eventDataStoreArn?.hashCode() ?: 0)
        result = 31 * result + (maxEventSize?.hashCode() ?: 0)
        result = 31 * result + (trailArn?.hashCode() ?: 0)
        return result
    }

    /**
     * Value equality over all five fields. Lists compare element by element, and an instance of a
     * different class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetEventConfigurationResponse

        if (aggregationConfigurations != other.aggregationConfigurations) return false
        if (contextKeySelectors != other.contextKeySelectors) return false
        if (eventDataStoreArn != other.eventDataStoreArn) return false
        if (maxEventSize != other.maxEventSize) return false
        if (trailArn != other.trailArn) return false

        return true
    }

    /**
     * Builder(this) reuses the same list references, so the copy shares them with this instance
     * unless block reassigns a field.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetEventConfigurationResponse = Builder(this).apply(block).build()

    public companion object {
        // Because this is inline, it calls the internal constructor and build() from the caller's
        // code, which is why those carry @PublishedApi.
        public inline operator fun invoke(block: Builder.() -> Unit): GetEventConfigurationResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The aggregation configurations for the specified event configuration.
         */
        public var aggregationConfigurations: List<AggregationConfiguration>? = null
        /**
         * The context key selectors for the specified event configuration.
         */
        public var contextKeySelectors: List<ContextKeySelector>? = null
        /**
         * The ARN of the event data store.
         */
        public var eventDataStoreArn: String? = null
        /**
         * The maximum allowed size for events that the specified trail or event data store can receive and log.
         */
        public var maxEventSize: MaxEventSize? = null
        /**
         * The ARN of the trail.
         */
        public var trailArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetEventConfigurationResponse) : this() {
            this.aggregationConfigurations = x.aggregationConfigurations
            this.contextKeySelectors = x.contextKeySelectors
            this.eventDataStoreArn = x.eventDataStoreArn
            this.maxEventSize = x.maxEventSize
            this.trailArn = x.trailArn
        }

        @PublishedApi
        internal fun build(): GetEventConfigurationResponse = GetEventConfigurationResponse(this)

        /**
         * Returns the builder unchanged, so every field may still be null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
