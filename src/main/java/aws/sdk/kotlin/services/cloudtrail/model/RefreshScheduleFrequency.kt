/*
 * Pairs an optional unit with an optional integer count, both fixed when the Builder is built.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** How often a dashboard refreshes. */
public class RefreshScheduleFrequency private constructor(builder: Builder) {
    public val unit: RefreshScheduleFrequencyUnit? = builder.unit
    /**
     * Neither bounded nor tied to unit here, so zero, negative or null values build as given.
     */
    public val value: Int? = builder.value

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RefreshScheduleFrequency = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Null means no unit was set, which is distinct from an SdkUnknown unit.
         */
        public var unit: RefreshScheduleFrequencyUnit? = null
        public var value: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RefreshScheduleFrequency = RefreshScheduleFrequency(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
