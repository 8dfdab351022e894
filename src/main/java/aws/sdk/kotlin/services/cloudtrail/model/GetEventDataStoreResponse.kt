/*
 * Holds the settings of one event data store as read-only, nullable properties. Each property
 * copies its builder field once, when the object is constructed. A response is built by running a
 * block on a new Builder and then calling build, which passes the builder to the private
 * constructor.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An event data store and its settings. */
public class GetEventDataStoreResponse private constructor(builder: Builder) {
    /**
     * Every property is nullable, so a value the builder never set reads as null rather than as an
     * empty list, false or zero.
     */
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors
    public val billingMode: BillingMode? = builder.billingMode
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val eventDataStoreArn: String? = builder.eventDataStoreArn
    public val federationRoleArn: String? = builder.federationRoleArn
    public val federationStatus: FederationStatus? = builder.federationStatus
    public val kmsKeyId: String? = builder.kmsKeyId
    /**
     * The three Boolean flags are tri-state: null is a separate case from false, so check them
     * with == true rather than by negating them.
     */
    public val multiRegionEnabled: Boolean? = builder.multiRegionEnabled
    public val name: String? = builder.name
    public val organizationEnabled: Boolean? = builder.organizationEnabled
    public val partitionKeys: List<PartitionKey>? = builder.partitionKeys
    /**
     * retentionPeriod is a plain Int? with no range check here; any value the builder holds is
     * passed through unchanged.
     */
    public val retentionPeriod: Int? = builder.retentionPeriod
    public val status: EventDataStoreStatus? = builder.status
    public val terminationProtectionEnabled: Boolean? = builder.terminationProtectionEnabled
    public val updatedTimestamp: Instant? = builder.updatedTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetEventDataStoreResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Builder fields start as null and may be set in any order inside the DSL block; build
         * reads them only after the block returns.
         */
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null
        public var billingMode: BillingMode? = null
        public var createdTimestamp: Instant? = null
        public var eventDataStoreArn: String? = null
        public var federationRoleArn: String? = null
        public var federationStatus: FederationStatus? = null
        public var kmsKeyId: String? = null
        public var multiRegionEnabled: Boolean? = null
        public var name: String? = null
        public var organizationEnabled: Boolean? = null
        public var partitionKeys: List<PartitionKey>? = null
        public var retentionPeriod: Int? = null
        public var status: EventDataStoreStatus? = null
        public var terminationProtectionEnabled: Boolean? = null
        public var updatedTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        /**
         * Reassigning a builder field after build does not change the object already built, but a
         * list set here is the same list the response holds, because only the reference is copied.
         */
        @PublishedApi
        internal fun build(): GetEventDataStoreResponse = GetEventDataStoreResponse(this)

        /**
         * Returns this same builder with no field changed, so any field left null stays null in
         * the built response.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
