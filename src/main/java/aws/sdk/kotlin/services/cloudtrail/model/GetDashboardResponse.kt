/*
 * Immutable dashboard description with ten nullable fields, including typed type and status values
 * and two timestamps. The companion invoke applies a DSL block to a Builder, and build copies each
 * field once into the new object.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** A dashboard and its last refresh. */
public class GetDashboardResponse private constructor(builder: Builder) {
    public val dashboardArn: String? = builder.dashboardArn
    /**
     * Can hold DashboardType.SdkUnknown when the type string matches neither Managed nor Custom.
     */
    public val type: DashboardType? = builder.type
    /**
     * Can hold DashboardStatus.SdkUnknown when the status string is outside its five named cases.
     */
    public val status: DashboardStatus? = builder.status
    public val widgets: List<Widget>? = builder.widgets
    public val refreshSchedule: RefreshSchedule? = builder.refreshSchedule
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val updatedTimestamp: Instant? = builder.updatedTimestamp
    /**
     * lastRefreshId and lastRefreshFailureReason are separate fields. Nothing here links a failure
     * reason to a particular refresh ID.
     */
    public val lastRefreshId: String? = builder.lastRefreshId
    public val lastRefreshFailureReason: String? = builder.lastRefreshFailureReason
    /**
     * Nullable, so absent is a third state apart from true and false.
     */
    public val terminationProtectionEnabled: Boolean? = builder.terminationProtectionEnabled

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetDashboardResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dashboardArn: String? = null
        public var type: DashboardType? = null
        public var status: DashboardStatus? = null
        public var widgets: List<Widget>? = null
        public var refreshSchedule: RefreshSchedule? = null
        public var createdTimestamp: Instant? = null
        public var updatedTimestamp: Instant? = null
        public var lastRefreshId: String? = null
        public var lastRefreshFailureReason: String? = null
        public var terminationProtectionEnabled: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetDashboardResponse = GetDashboardResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
