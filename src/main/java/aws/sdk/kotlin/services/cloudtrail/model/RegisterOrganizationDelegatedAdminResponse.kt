/*
 * Models an empty result. The only public way to get one is the companion's invoke, which runs a
 * block against a new Builder and builds it, and each instance equals any other.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class RegisterOrganizationDelegatedAdminResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        // With no properties, the output is the class name followed by empty parentheses.
        append("RegisterOrganizationDelegatedAdminResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as RegisterOrganizationDelegatedAdminResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RegisterOrganizationDelegatedAdminResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        /**
         * This is internal yet published, which lets the public inline invoke call it at call
         * sites.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: RegisterOrganizationDelegatedAdminResponse) : this() {
        }

        @PublishedApi
        internal fun build(): RegisterOrganizationDelegatedAdminResponse = RegisterOrganizationDelegatedAdminResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
