/*
 * Stands for a result with no content. The Builder only forwards itself to the private
 * constructor, and all instances are equal, hash alike and print as the bare class name in
 * parentheses.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class DeleteTrailResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("DeleteTrailResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // Every instance returns this same value, so hashing agrees with equals.
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as DeleteTrailResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteTrailResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteTrailResponse) : this() {
        }

        /**
         * The companion's invoke calls this after the block runs, and the constructor reads
         * nothing from the builder.
         */
        @PublishedApi
        internal fun build(): DeleteTrailResponse = DeleteTrailResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
