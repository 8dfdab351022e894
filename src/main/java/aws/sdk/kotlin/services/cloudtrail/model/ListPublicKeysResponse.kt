package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable page of public keys plus a token; either may be null. The list keeps the reference the
 * builder held.
 */
public class ListPublicKeysResponse private constructor(builder: Builder) {
    /**
     * Reserved for future use.
     */
    public val nextToken: String? = builder.nextToken
    /**
     * Contains an array of PublicKey objects. The returned public keys may have validity time ranges that overlap.
     */
    public val publicKeyList: List<PublicKey>? = builder.publicKeyList

    override fun toString(): String = buildString {
        append("ListPublicKeysResponse(")
        append("nextToken=$nextToken,")
        append("publicKeyList=$publicKeyList")
        append(")")
    }

    /**
     * With nextToken null and the list hashing to h, the result is 31 * 0 + h = h.
     */
    override fun hashCode(): Int {
        var result = nextToken?.hashCode() ?: 0
        result = 31 * result + (publicKeyList?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists compare by elements in order, so the same keys in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListPublicKeysResponse

        if (nextToken != other.nextToken) return false
        if (publicKeyList != other.publicKeyList) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListPublicKeysResponse = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListPublicKeysResponse =
                Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Reserved for future use.
         */
        public var nextToken: String? = null
        /**
         * Contains an array of PublicKey objects. The returned public keys may have validity time ranges that overlap.
         */
        public var publicKeyList: List<PublicKey>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListPublicKeysResponse) : this() {
            this.nextToken = x.nextToken
            this.publicKeyList = x.publicKeyList
        }

        @PublishedApi
        internal fun build(): ListPublicKeysResponse = ListPublicKeysResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
