/*
 * Immutable response value that wraps one optional list of trails. The companion invoke builds
 * from an empty Builder, and copy builds from a Builder seeded with the existing list. Each then
 * runs the caller's block and calls build, and toString, hashCode and equals all depend on that
 * single field.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The trails returned by a DescribeTrails call.
 */
public class DescribeTrailsResponse private constructor(builder: Builder) {
    /**
     * The list of trail objects.
     */
    public val trailList: List<aws.sdk.kotlin.services.cloudtrail.model.Trail>? = builder.trailList

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DescribeTrailsResponse(")
        append("trailList=$trailList")
        append(")")
    }

    /**
     * With only one field, the hash is simply the list's own hash, or 0 when the list is null.
     */
    override fun hashCode(): kotlin.Int {
        var result = trailList?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse

        // List equality compares elements in order, so two responses holding the same trails in a
        // different order are not equal.
        if (trailList != other.trailList) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The list of trail objects.
         */
        public var trailList: List<aws.sdk.kotlin.services.cloudtrail.model.Trail>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse) : this() {
            this.trailList = x.trailList
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse = aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsResponse(this)

        // Returns the builder as it is, without checking or defaulting any field.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
