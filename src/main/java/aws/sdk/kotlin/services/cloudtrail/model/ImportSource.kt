/*
 * Wraps the source of an import; its only property, s3, is nullable and copied from the Builder at
 * construction.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The source of an import. */
public class ImportSource private constructor(builder: Builder) {
    public val s3: S3ImportSource? = builder.s3

    public companion object {
        /**
         * Example: ImportSource { s3 = source } holds that same S3ImportSource reference; an empty
         * block leaves s3 null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ImportSource = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var s3: S3ImportSource? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ImportSource = ImportSource(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
