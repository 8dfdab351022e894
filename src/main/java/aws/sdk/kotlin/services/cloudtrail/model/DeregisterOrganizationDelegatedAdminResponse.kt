/*
 * Represents a result with no fields, created by passing a setup block to the companion's invoke,
 * which configures a new Builder and calls build. Because there is no state, equality and hashing
 * depend only on the class.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class DeregisterOrganizationDelegatedAdminResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("DeregisterOrganizationDelegatedAdminResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as DeregisterOrganizationDelegatedAdminResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeregisterOrganizationDelegatedAdminResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        /**
         * Accepts an instance to start from, but has no values to take from it.
         */
        @PublishedApi
        internal constructor(x: DeregisterOrganizationDelegatedAdminResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeregisterOrganizationDelegatedAdminResponse = DeregisterOrganizationDelegatedAdminResponse(this)

        internal fun correctErrors(): Builder {
            // Nothing is checked or defaulted here, since the builder holds no values.
            return this
        }
    }

}
