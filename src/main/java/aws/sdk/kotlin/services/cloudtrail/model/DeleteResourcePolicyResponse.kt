/*
 * Models a result with no data whose only construction path is Builder.build, reached through the
 * companion's invoke. toString, hashCode and equals all ignore instance state because none exists.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class DeleteResourcePolicyResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("DeleteResourcePolicyResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or an object of another class is unequal, and any other instance of this class
        // equals this one.
        if (other == null || this.javaClass != other.javaClass) return false

        other as DeleteResourcePolicyResponse

        return true
    }

    public companion object {
        /**
         * Because this function is inline, the Builder constructor and the build it calls are
         * marked PublishedApi.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteResourcePolicyResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteResourcePolicyResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteResourcePolicyResponse = DeleteResourcePolicyResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
