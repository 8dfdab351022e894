package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Immutable request holding an optional time range and token, all nullable. No order between
 * startTime and endTime is enforced here.
 */
public class ListPublicKeysRequest private constructor(builder: Builder) {
    /**
     * Optionally specifies, in UTC, the end of the time range to look up public keys for CloudTrail digest files. If not
     * specified, the current time is used, and the current public key is returned.
     */
    public val endTime: Instant? = builder.endTime
    /**
     * Reserved for future use.
     */
    public val nextToken: String? = builder.nextToken
    /**
     * Optionally specifies, in UTC, the start of the time range to look up public keys for CloudTrail digest files. If
     * not specified, the current time is used, and the current public key is returned.
     */
    public val startTime: Instant? = builder.startTime

    override fun toString(): String = buildString {
        append("ListPublicKeysRequest(")
        append("endTime=$endTime,")
        append("nextToken=$nextToken,")
        append("startTime=$startTime")
        append(")")
    }

    /**
     * A null field adds 0, so an empty request hashes to 0. With only startTime set, hashing to s,
     * the result is s.
     */
    override fun hashCode(): Int {
        var result = endTime?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListPublicKeysRequest

        if (endTime != other.endTime) return false
        if (nextToken != other.nextToken) return false
        if (startTime != other.startTime) return false

        return true
    }

    /**
     * Values not set in the block keep this request's values, including nulls.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListPublicKeysRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListPublicKeysRequest =
                Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Optionally specifies, in UTC, the end of the time range to look up public keys for CloudTrail digest files. If not
         * specified, the current time is used, and the current public key is returned.
         */
        public var endTime: Instant? = null
        /**
         * Reserved for future use.
         */
        public var nextToken: String? = null
        /**
         * Optionally specifies, in UTC, the start of the time range to look up public keys for CloudTrail digest files. If
         * not specified, the current time is used, and the current public key is returned.
         */
        public var startTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListPublicKeysRequest) : this() {
            this.endTime = x.endTime
            this.nextToken = x.nextToken
            this.startTime = x.startTime
        }

        @PublishedApi
        internal fun build(): ListPublicKeysRequest = ListPublicKeysRequest(this)

        /**
         * Returns the builder unchanged; no field is filled in or checked.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
