/*
 * Immutable request value that carries two optional inputs: a flag saying whether shadow trails
 * are included and a list of trail names. Instances are made only through the nested Builder,
 * reached either by the companion invoke, which starts from an empty builder, or by copy, which
 * starts from an existing request. Both paths run the caller's block over the builder's mutable
 * fields and then call build, which reads those fields once into read-only properties. The
 * toString, hashCode and equals methods each cover the same two fields in the same order.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Requests settings information for one or more trails.
 */
public class DescribeTrailsRequest private constructor(builder: Builder) {
    /**
     * Specifies whether to include shadow trails in the response.
     */
    public val includeShadowTrails: kotlin.Boolean? = builder.includeShadowTrails

    /**
     * The trails to describe.
     */
    public val trailNameList: List<kotlin.String>? = builder.trailNameList

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DescribeTrailsRequest(")
        append("includeShadowTrails=$includeShadowTrails,")
        append("trailNameList=$trailNameList")
        append(")")
    }

    /**
     * Folds the two field hashes together with the multiplier 31, and a null field counts as 0.
     * For example, with both fields null the result is 31 * 0 + 0 = 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = includeShadowTrails?.hashCode() ?: 0
        result = 31 * result + (trailNameList?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Only an object of exactly this runtime class can be equal; null or any other type
        // returns false before the cast below.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest

        if (includeShadowTrails != other.includeShadowTrails) return false
        if (trailNameList != other.trailNameList) return false

        return true
    }

    /**
     * The builder is seeded from this request, so any field the block leaves alone keeps its
     * current value. The list is passed by reference, so the original and the copy hold the same
     * list object.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Specifies whether to include shadow trails in the response.
         */
        public var includeShadowTrails: kotlin.Boolean? = null

        /**
         * The trails to describe.
         */
        public var trailNameList: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest) : this() {
            this.includeShadowTrails = x.includeShadowTrails
            this.trailNameList = x.trailNameList
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest = aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
