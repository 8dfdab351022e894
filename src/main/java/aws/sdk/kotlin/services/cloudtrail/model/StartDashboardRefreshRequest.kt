package aws.sdk.kotlin.services.cloudtrail.model

/**
 * Instances come only from the companion invoke or copy, so each field is read once from a
 * Builder. Nothing is validated, and every field may be null.
 */
public class StartDashboardRefreshRequest private constructor(builder: Builder) {
    /**
     * The ARN or ID of the dashboard that you want to refresh.
     */
    public val dashboardId: kotlin.String? = builder.dashboardId
    /**
     * The values for the query parameters defined in the dashboard.
     */
    public val queryParameterValues: Map<String, kotlin.String>? = builder.queryParameterValues

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): StartDashboardRefreshRequest = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("StartDashboardRefreshRequest(")
        append("dashboardId=$dashboardId,")
        append("queryParameterValues=$queryParameterValues")
        append(")")
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so with both fields null the hash is 0. Otherwise it is 31 *
        // hash(dashboardId) + hash(queryParameterValues).
        var result = dashboardId?.hashCode() ?: 0
        result = 31 * result + (queryParameterValues?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartDashboardRefreshRequest

        if (dashboardId != other.dashboardId) return false
        if (queryParameterValues != other.queryParameterValues) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): StartDashboardRefreshRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The ARN or ID of the dashboard that you want to refresh.
         */
        public var dashboardId: kotlin.String? = null
        /**
         * The values for the query parameters defined in the dashboard.
         */
        public var queryParameterValues: Map<String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartDashboardRefreshRequest) : this() {
            this.dashboardId = x.dashboardId
            // The same map reference is assigned rather than copied, so a copy shares the map with
            // its source.
            this.queryParameterValues = x.queryParameterValues
        }

        @PublishedApi
        internal fun build(): StartDashboardRefreshRequest = StartDashboardRefreshRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }

}
