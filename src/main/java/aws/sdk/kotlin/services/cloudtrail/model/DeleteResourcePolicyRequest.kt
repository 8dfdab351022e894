/*
 * Request model with one nullable resource ARN. The companion invoke runs the caller's DSL block
 * on a fresh Builder, and build copies the value into an immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the resource whose policy is deleted. */
public class DeleteResourcePolicyRequest private constructor(builder: Builder) {
    /**
     * Read once from the builder. Null when the block leaves it unset, with no check here.
     */
    public val resourceArn: String? = builder.resourceArn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteResourcePolicyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var resourceArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteResourcePolicyRequest = DeleteResourcePolicyRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
