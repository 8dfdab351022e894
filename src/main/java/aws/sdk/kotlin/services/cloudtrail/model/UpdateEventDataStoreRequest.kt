/*
 * Collects the changes to send for an event data store, which is identified by eventDataStore;
 * every other member is optional. invoke fills a fresh Builder, and build() copies its fields into
 * this read-only object. No field is required here, so build() never throws, even when
 * eventDataStore is null.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Changes the settings that are sent of an event data store; unset members stay as they are. */
public class UpdateEventDataStoreRequest private constructor(builder: Builder) {
    public val eventDataStore: String? = builder.eventDataStore
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors
    public val kmsKeyId: String? = builder.kmsKeyId
    public val multiRegionEnabled: Boolean? = builder.multiRegionEnabled
    public val name: String? = builder.name
    public val organizationEnabled: Boolean? = builder.organizationEnabled
    /**
     * The value is passed through as given; no range is checked here, so zero or negative values
     * reach the request unchanged.
     */
    public val retentionPeriod: Int? = builder.retentionPeriod
    /**
     * Null, true and false are three distinct states, and null means the setting was not set on
     * the Builder.
     */
    public val terminationProtectionEnabled: Boolean? = builder.terminationProtectionEnabled

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateEventDataStoreRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null
        public var kmsKeyId: String? = null
        public var multiRegionEnabled: Boolean? = null
        public var name: String? = null
        public var organizationEnabled: Boolean? = null
        public var retentionPeriod: Int? = null
        public var terminationProtectionEnabled: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateEventDataStoreRequest = UpdateEventDataStoreRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
