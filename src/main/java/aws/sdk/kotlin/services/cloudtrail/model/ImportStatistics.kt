/*
 * Holds an import's progress counters as nullable Longs, each copied from the Builder once, at
 * construction.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Progress counters of an import. */
public class ImportStatistics private constructor(builder: Builder) {
    /**
     * Long allows counts beyond Int.MAX_VALUE; null means no value was set and is a different case
     * from 0.
     */
    public val eventsCompleted: Long? = builder.eventsCompleted
    public val failedEntries: Long? = builder.failedEntries
    public val filesCompleted: Long? = builder.filesCompleted
    /**
     * prefixesCompleted and prefixesFound are independent values; nothing here checks that
     * completed is no greater than found.
     */
    public val prefixesCompleted: Long? = builder.prefixesCompleted
    public val prefixesFound: Long? = builder.prefixesFound

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ImportStatistics = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventsCompleted: Long? = null
        public var failedEntries: Long? = null
        public var filesCompleted: Long? = null
        public var prefixesCompleted: Long? = null
        public var prefixesFound: Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ImportStatistics = ImportStatistics(this)

        /**
         * Returns this same builder with no field changed, so unset counters stay null.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
