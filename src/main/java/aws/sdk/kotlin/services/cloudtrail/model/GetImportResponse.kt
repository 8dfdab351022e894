/*
 * Describes one import: its ID, source, destinations, status, statistics, event time range and
 * timestamps. All nine properties are nullable and copied from the Builder at construction. Status
 * and source are typed models, so an unrecognized status string surfaces as
 * ImportStatus.SdkUnknown rather than as an error.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An import, its status and statistics. */
public class GetImportResponse private constructor(builder: Builder) {
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val destinations: List<String>? = builder.destinations
    /**
     * startEventTime and endEventTime are independent nullable values; nothing here checks that
     * start comes before end.
     */
    public val endEventTime: Instant? = builder.endEventTime
    public val importId: String? = builder.importId
    public val importSource: ImportSource? = builder.importSource
    public val importStatistics: ImportStatistics? = builder.importStatistics
    /**
     * Compare this with ImportStatus objects or by its value string; a status the client does not
     * know arrives as SdkUnknown with the raw text.
     */
    public val importStatus: ImportStatus? = builder.importStatus
    public val startEventTime: Instant? = builder.startEventTime
    public val updatedTimestamp: Instant? = builder.updatedTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetImportResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var createdTimestamp: Instant? = null
        /**
         * destinations holds plain strings; the list reference set here is the one the built
         * response exposes.
         */
        public var destinations: List<String>? = null
        public var endEventTime: Instant? = null
        public var importId: String? = null
        public var importSource: ImportSource? = null
        public var importStatistics: ImportStatistics? = null
        public var importStatus: ImportStatus? = null
        public var startEventTime: Instant? = null
        public var updatedTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetImportResponse = GetImportResponse(this)

        /**
         * Returns this same builder with no field changed, so unset fields stay null in the built
         * response.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
