/*
 * Request model holding one nullable dashboard identifier string. The companion invoke runs a DSL
 * block on a fresh Builder, and build copies the value into an immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the dashboard to read, by ARN or ID. */
public class GetDashboardRequest private constructor(builder: Builder) {
    /**
     * Null when the block does not set it. Nothing here validates it.
     */
    public val dashboardId: String? = builder.dashboardId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetDashboardRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dashboardId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetDashboardRequest = GetDashboardRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
