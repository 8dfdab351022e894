package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Contains information about a returned public key.
 */
class PublicKey private constructor(builder: Builder) {
    /**
     * The fingerprint of the public key.
     */
    val fingerprint: kotlin.String? = builder.fingerprint

    /**
     * The ending time of validity of the public key.
     */
    val validityEndTime: aws.smithy.kotlin.runtime.time.Instant? = builder.validityEndTime

    /**
     * The starting time of validity of the public key.
     */
    val validityStartTime: aws.smithy.kotlin.runtime.time.Instant? = builder.validityStartTime

    /**
     * The public key value.
     */
    val value: kotlin.ByteArray? = builder.value

    override fun toString(): kotlin.String = buildString {
        append("PublicKey(")
        append("fingerprint=$fingerprint,")
        append("validityEndTime=$validityEndTime,")
        append("validityStartTime=$validityStartTime,")
        append("value=$value")
        append(")")
    }

    /**
     * Uses contentHashCode for value so keys holding equal bytes in different arrays hash alike,
     * matching equals. A null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): kotlin.Int {
        var result = fingerprint?.hashCode() ?: 0
        result = 31 * result + (validityEndTime?.hashCode() ?: 0)
        result = 31 * result + (validityStartTime?.hashCode() ?: 0)
        result = 31 * result + (value?.contentHashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PublicKey

        if (fingerprint != other.fingerprint) return false
        if (validityEndTime != other.validityEndTime) return false
        if (validityStartTime != other.validityStartTime) return false
        // Byte arrays are compared by content, not identity. Both null counts as equal; only one
        // null counts as unequal.
        if (value != null) {
            if (other.value == null) return false
            if (!value.contentEquals(other.value)) return false
        } else if (other.value != null) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): PublicKey = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * The fingerprint of the public key.
         */
        var fingerprint: kotlin.String? = null

        /**
         * The ending time of validity of the public key.
         */
        var validityEndTime: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The starting time of validity of the public key.
         */
        var validityStartTime: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The public key value.
         */
        var value: kotlin.ByteArray? = null

        // Internal but published so the public inline copy and invoke can call it from callers'
        // code.
        @PublishedApi
        internal constructor()

        // Copies references only, so a copy built from this shares the same value array. Changing
        // its bytes shows in both objects.
        @PublishedApi
        internal constructor(x: PublicKey) : this() {
            this.fingerprint = x.fingerprint
            this.validityEndTime = x.validityEndTime
            this.validityStartTime = x.validityStartTime
            this.value = x.value
        }

        @PublishedApi
        internal fun build(): PublicKey = PublicKey(this)

        // Returns the builder unchanged; nothing is filled in or adjusted.
        internal fun correctErrors(): Builder = this
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PublicKey = Builder().apply(block).build()
    }
}
