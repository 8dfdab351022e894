/*
 * Input for createEventDataStore: selectors that pick events, a KMS key id, region and
 * organization flags, a retention period, an ingestion start flag, tags and termination
 * protection. Each value is read from the Builder once at build time and stays null if unset; no
 * range or presence check happens in this class.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Creates an event data store. */
public class CreateEventDataStoreRequest private constructor(builder: Builder) {
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors
    public val kmsKeyId: String? = builder.kmsKeyId
    public val multiRegionEnabled: Boolean? = builder.multiRegionEnabled
    public val name: String? = builder.name
    public val organizationEnabled: Boolean? = builder.organizationEnabled
    /**
     * A nullable Int with no bounds check here; any value set, including zero or a negative
     * number, is passed on as is.
     */
    public val retentionPeriod: Int? = builder.retentionPeriod
    /**
     * Boolean? so unset (null) stays distinct from false; CreateEventDataStoreResponse has no
     * matching field.
     */
    public val startIngestion: Boolean? = builder.startIngestion
    public val tagsList: List<Tag>? = builder.tagsList
    public val terminationProtectionEnabled: Boolean? = builder.terminationProtectionEnabled

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateEventDataStoreRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null
        public var kmsKeyId: String? = null
        public var multiRegionEnabled: Boolean? = null
        public var name: String? = null
        public var organizationEnabled: Boolean? = null
        public var retentionPeriod: Int? = null
        public var startIngestion: Boolean? = null
        public var tagsList: List<Tag>? = null
        public var terminationProtectionEnabled: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateEventDataStoreRequest = CreateEventDataStoreRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
