/*
 * Wraps a single optional member account ID string in an immutable request object created from a
 * Builder lambda.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the member account to make a delegated administrator. */
public class RegisterOrganizationDelegatedAdminRequest private constructor(builder: Builder) {
    /**
     * Stays null when the block does not set it, and no format check is made on the account ID.
     */
    public val memberAccountId: String? = builder.memberAccountId

    public companion object {
        /**
         * Runs the caller's block on a fresh Builder, then builds.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RegisterOrganizationDelegatedAdminRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var memberAccountId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RegisterOrganizationDelegatedAdminRequest = RegisterOrganizationDelegatedAdminRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
