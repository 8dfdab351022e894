/*
 * Describes an import as returned when one starts: its id, source, destinations, status,
 * event-time window and timestamps. Each value is nullable and is taken from the Builder that
 * invoke fills and builds. Nothing here ties the fields together, so a null importId or a
 * startEventTime after endEventTime builds without error.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** The import started. */
public class StartImportResponse private constructor(builder: Builder) {
    /**
     * Instant here is the smithy runtime time type from the import, not java.time.Instant.
     */
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val destinations: List<String>? = builder.destinations
    public val endEventTime: Instant? = builder.endEventTime
    public val importId: String? = builder.importId
    public val importSource: ImportSource? = builder.importSource
    /**
     * Null means the status was absent, which is a state distinct from every ImportStatus value.
     */
    public val importStatus: ImportStatus? = builder.importStatus
    public val startEventTime: Instant? = builder.startEventTime
    public val updatedTimestamp: Instant? = builder.updatedTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): StartImportResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var createdTimestamp: Instant? = null
        public var destinations: List<String>? = null
        public var endEventTime: Instant? = null
        public var importId: String? = null
        public var importSource: ImportSource? = null
        public var importStatus: ImportStatus? = null
        public var startEventTime: Instant? = null
        public var updatedTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartImportResponse = StartImportResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
