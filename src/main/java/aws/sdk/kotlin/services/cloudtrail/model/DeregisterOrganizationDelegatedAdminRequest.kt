/*
 * Request model carrying one nullable account ID string. It is built only through the companion
 * invoke, which applies the caller's DSL block to a new Builder and copies the field into an
 * immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the delegated administrator account to remove. */
public class DeregisterOrganizationDelegatedAdminRequest private constructor(builder: Builder) {
    /**
     * Stays null if the block leaves it unset. No format check on the account ID happens here.
     */
    public val delegatedAdminAccountId: String? = builder.delegatedAdminAccountId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeregisterOrganizationDelegatedAdminRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var delegatedAdminAccountId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeregisterOrganizationDelegatedAdminRequest = DeregisterOrganizationDelegatedAdminRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
