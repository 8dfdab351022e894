package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Provides information about the source configuration, including the fields used to filter for specific events and
 * whether the data is collected only from the region where the event log data store is created, or whether it is
 * collected from all regions.
 */
public class SourceConfig private constructor(builder: Builder) {
    /**
     * Provides information about the advanced event selectors used to select events.
     */
    public val advancedEventSelectors: kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector>? = builder.advancedEventSelectors

    /**
     * Indicates whether the source region configuration applies to all of the source's regions or not, whether the source
     * applies to a single region.
     */
    public val applyToAllRegions: kotlin.Boolean? = builder.applyToAllRegions

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.SourceConfig = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("SourceConfig(")
        append("advancedEventSelectors=${advancedEventSelectors},")
        append("applyToAllRegions=${applyToAllRegions}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Null and empty selector lists hash differently. A null list gives 0, while an empty list
        // gives 1 under the List hash contract. A list's hash also depends on the order of its
        // elements.
        var result = advancedEventSelectors?.hashCode() ?: 0
        result = 31 * result + (applyToAllRegions?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.SourceConfig

        // Null and an empty list are not equal. Lists with the same selectors in a different order
        // are not equal either.
        if (advancedEventSelectors != other.advancedEventSelectors) return false
        // Unset (null) is not equal to false, so an unset flag and an explicit false are not
        // equal.
        if (applyToAllRegions != other.applyToAllRegions) return false

        return true
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.SourceConfig = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var advancedEventSelectors: kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector>? = null

        public var applyToAllRegions: kotlin.Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.SourceConfig) : this() {
            // The list reference is shared with the source instance, not copied.
            this.advancedEventSelectors = x.advancedEventSelectors
            this.applyToAllRegions = x.applyToAllRegions
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.SourceConfig = aws.sdk.kotlin.services.cloudtrail.model.SourceConfig(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
