/*
 * Immutable selector holding a read/write type, a management-events flag and two lists. The
 * companion invoke runs a DSL block on a new Builder, and build copies the four fields into the
 * instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Selects the management and data events a trail logs. */
public class EventSelector private constructor(builder: Builder) {
    public val readWriteType: ReadWriteType? = builder.readWriteType
    /**
     * Nullable, so unset is a third state besides true and false.
     */
    public val includeManagementEvents: Boolean? = builder.includeManagementEvents
    /**
     * Each entry is a DataResource, which is built through its own DSL invoke.
     */
    public val dataResources: List<DataResource>? = builder.dataResources
    /**
     * A list of plain strings. Nothing here checks for duplicates or an empty list.
     */
    public val excludeManagementEventSources: List<String>? = builder.excludeManagementEventSources

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): EventSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var readWriteType: ReadWriteType? = null
        public var includeManagementEvents: Boolean? = null
        public var dataResources: List<DataResource>? = null
        public var excludeManagementEventSources: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): EventSelector = EventSelector(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
