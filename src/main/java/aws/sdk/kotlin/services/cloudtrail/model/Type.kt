/*
 * Turns context key selector type strings into the RequestContext or TagContext object. Any other
 * string becomes an SdkUnknown that keeps the original text, and values() lists only the two known
 * objects.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The type of a context key selector. Unknown wire values are kept in SdkUnknown. */
public sealed class Type {
    public abstract val value: String

    public data object RequestContext : Type() { override val value: String = "RequestContext" }
    public data object TagContext : Type() { override val value: String = "TagContext" }

    public data class SdkUnknown(override val value: String) : Type()

    public companion object {
        /**
         * "requestcontext" does not match, because case must be exact.
         */
        public fun fromValue(value: String): Type = when (value) {
            "RequestContext" -> RequestContext
            "TagContext" -> TagContext
            else -> SdkUnknown(value)
        }

        public fun values(): List<Type> = listOf(RequestContext, TagContext)
    }
}
