/*
 * Describes one import as listed by ListImports, a shorter view than GetImportResponse: only its
 * ID, status, destinations and two timestamps. All five are nullable and copied from the Builder
 * when the item is built.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An import as listed by ListImports. */
public class ImportsListItem private constructor(builder: Builder) {
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val destinations: List<String>? = builder.destinations
    public val importId: String? = builder.importId
    /**
     * Typed status; an unlisted wire value arrives as ImportStatus.SdkUnknown rather than failing.
     */
    public val importStatus: ImportStatus? = builder.importStatus
    public val updatedTimestamp: Instant? = builder.updatedTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ImportsListItem = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var createdTimestamp: Instant? = null
        /**
         * The list reference set here is the one the item exposes, so changing that list after
         * build is visible through the item.
         */
        public var destinations: List<String>? = null
        public var importId: String? = null
        public var importStatus: ImportStatus? = null
        public var updatedTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ImportsListItem = ImportsListItem(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
