/*
 * Carries the refresh ID returned when a dashboard refresh starts, as an immutable value that can
 * only be built through its Builder. The companion invoke and copy both run a caller block on a
 * Builder and then call build. Equality and hashing look at refreshId alone.
 */
package aws.sdk.kotlin.services.cloudtrail.model

public class StartDashboardRefreshResponse private constructor(builder: Builder) {
    /**
     * The ID of the new dashboard refresh.
     */
    public val refreshId: kotlin.String? = builder.refreshId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): StartDashboardRefreshResponse = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("StartDashboardRefreshResponse(")
        append("refreshId=$refreshId")
        append(")")
    }

    override fun hashCode(): Int {
        // A null refreshId hashes to 0, so two responses with no ID share that hash.
        var result = refreshId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartDashboardRefreshResponse

        if (refreshId != other.refreshId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): StartDashboardRefreshResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The ID of the new dashboard refresh.
         */
        public var refreshId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartDashboardRefreshResponse) : this() {
            // Seeding from the existing response lets copy keep refreshId unless the block assigns
            // a new one.
            this.refreshId = x.refreshId
        }

        @PublishedApi
        internal fun build(): StartDashboardRefreshResponse = StartDashboardRefreshResponse(this)

        // Makes no changes and returns this same builder.
        internal fun correctErrors(): Builder = apply {}
    }

}
