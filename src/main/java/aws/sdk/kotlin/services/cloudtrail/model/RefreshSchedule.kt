/*
 * Combines a frequency, a status and a time-of-day string into one immutable schedule, with each
 * part optional and taken from a Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** When a dashboard refreshes. */
public class RefreshSchedule private constructor(builder: Builder) {
    /**
     * Refers to a RefreshScheduleFrequency object, which is itself built through its own invoke
     * lambda.
     */
    public val frequency: RefreshScheduleFrequency? = builder.frequency
    public val status: RefreshScheduleStatus? = builder.status
    /**
     * A plain String, and no format is parsed or checked here.
     */
    public val timeOfDay: String? = builder.timeOfDay

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RefreshSchedule = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var frequency: RefreshScheduleFrequency? = null
        public var status: RefreshScheduleStatus? = null
        public var timeOfDay: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RefreshSchedule = RefreshSchedule(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
