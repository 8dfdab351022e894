/*
 * Describes one failure of an import: its location, error type and message, status and last update
 * time. All five properties are nullable and copied from the Builder once, at construction.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** One failure of an import. */
public class ImportFailureListItem private constructor(builder: Builder) {
    public val errorMessage: String? = builder.errorMessage
    /**
     * errorType is a free string, while status below is a typed value whose unknown wire strings
     * become ImportFailureStatus.SdkUnknown.
     */
    public val errorType: String? = builder.errorType
    public val lastUpdatedTime: Instant? = builder.lastUpdatedTime
    public val location: String? = builder.location
    /**
     * Compare with ImportFailureStatus.Failed, Retry or Succeeded; an unlisted value arrives as
     * SdkUnknown holding the raw string.
     */
    public val status: ImportFailureStatus? = builder.status

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ImportFailureListItem = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var errorMessage: String? = null
        public var errorType: String? = null
        public var lastUpdatedTime: Instant? = null
        public var location: String? = null
        public var status: ImportFailureStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ImportFailureListItem = ImportFailureListItem(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
