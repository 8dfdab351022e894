/*
 * Represents an empty result that keeps no state, so toString prints just the name with empty
 * parentheses and any two instances are equal with the same hash.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class DeleteChannelResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("DeleteChannelResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of exactly this runtime class can match, and no fields remain to
        // compare, so the cast is the last step.
        if (other == null || this.javaClass != other.javaClass) return false

        other as DeleteChannelResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteChannelResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteChannelResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteChannelResponse = DeleteChannelResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
