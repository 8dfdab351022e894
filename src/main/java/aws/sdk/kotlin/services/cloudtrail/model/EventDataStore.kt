/*
 * Immutable summary of an event data store with ten nullable fields. These are selectors, ARN,
 * name, three Boolean flags, retention, status and two timestamps. The companion invoke applies a
 * DSL block to a fresh Builder, and build copies each field once into the new object.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An event data store as listed by the service. */
public class EventDataStore private constructor(builder: Builder) {
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors
    /**
     * The created and updated timestamps are independent fields. Nothing here checks their order.
     */
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val eventDataStoreArn: String? = builder.eventDataStoreArn
    /**
     * The three Boolean flags are nullable, so null is a third state apart from true and false.
     */
    public val multiRegionEnabled: Boolean? = builder.multiRegionEnabled
    public val name: String? = builder.name
    public val organizationEnabled: Boolean? = builder.organizationEnabled
    /**
     * A plain Int with no range check here. Null means no value was set.
     */
    public val retentionPeriod: Int? = builder.retentionPeriod
    /**
     * Can be EventDataStoreStatus.SdkUnknown when the status string matches none of the six named
     * cases.
     */
    public val status: EventDataStoreStatus? = builder.status
    public val terminationProtectionEnabled: Boolean? = builder.terminationProtectionEnabled
    public val updatedTimestamp: Instant? = builder.updatedTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): EventDataStore = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null
        public var createdTimestamp: Instant? = null
        public var eventDataStoreArn: String? = null
        public var multiRegionEnabled: Boolean? = null
        public var name: String? = null
        public var organizationEnabled: Boolean? = null
        public var retentionPeriod: Int? = null
        public var status: EventDataStoreStatus? = null
        public var terminationProtectionEnabled: Boolean? = null
        public var updatedTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): EventDataStore = EventDataStore(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
