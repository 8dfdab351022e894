/*
 * Describes a result with no fields. The companion's invoke applies a configuration block to a new
 * Builder and returns build's output, and equality treats all instances as one value.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class DeleteEventDataStoreResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("DeleteEventDataStoreResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as DeleteEventDataStoreResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteEventDataStoreResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        /**
         * Takes an existing instance but copies nothing from it, since the type has no properties.
         */
        @PublishedApi
        internal constructor(x: DeleteEventDataStoreResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteEventDataStoreResponse = DeleteEventDataStoreResponse(this)

        internal fun correctErrors(): Builder {
            // Returns the same builder unchanged, because with no fields there is nothing to
            // correct before build.
            return this
        }
    }

}
