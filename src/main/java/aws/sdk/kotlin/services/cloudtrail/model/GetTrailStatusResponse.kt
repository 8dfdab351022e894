/*
 * Reports whether a trail is logging and when logging started, stopped and last delivered. The
 * four nullable properties are copied from the Builder when the response is built.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** Whether a trail is logging, and when logging started, stopped and last delivered. */
public class GetTrailStatusResponse private constructor(builder: Builder) {
    /**
     * Tri-state Boolean: null is separate from false, so test it with == true.
     */
    public val isLogging: Boolean? = builder.isLogging
    public val startLoggingTime: Instant? = builder.startLoggingTime
    /**
     * The start and stop times are independent nullable values; nothing here orders or compares
     * them.
     */
    public val stopLoggingTime: Instant? = builder.stopLoggingTime
    public val latestDeliveryTime: Instant? = builder.latestDeliveryTime

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetTrailStatusResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var isLogging: Boolean? = null
        public var startLoggingTime: Instant? = null
        public var stopLoggingTime: Instant? = null
        public var latestDeliveryTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetTrailStatusResponse = GetTrailStatusResponse(this)

        /**
         * Returns this same builder with no field changed, so unset fields stay null in the built
         * response.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
