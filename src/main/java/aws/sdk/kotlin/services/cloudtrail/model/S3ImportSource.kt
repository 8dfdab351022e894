/*
 * Stores three nullable strings, read from the Builder once when build runs and not changed after.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The S3 location and access role of an import source. */
public class S3ImportSource private constructor(builder: Builder) {
    /**
     * Kept as a raw String, and no URI parsing or validation happens here.
     */
    public val s3LocationUri: String? = builder.s3LocationUri
    /**
     * Separate from the URI, and nothing here checks that the two agree.
     */
    public val s3BucketRegion: String? = builder.s3BucketRegion
    public val s3BucketAccessRoleArn: String? = builder.s3BucketAccessRoleArn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): S3ImportSource = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var s3LocationUri: String? = null
        public var s3BucketRegion: String? = null
        public var s3BucketAccessRoleArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): S3ImportSource = S3ImportSource(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
