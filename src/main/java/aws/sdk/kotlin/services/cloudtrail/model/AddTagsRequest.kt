/*
 * Carries the input of addTags, a resource id and the tags to attach; both are read from the
 * Builder when build runs and stay null if never set.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Tags to add to a trail, event data store or channel. */
public class AddTagsRequest private constructor(builder: Builder) {
    public val resourceId: String? = builder.resourceId
    public val tagsList: List<Tag>? = builder.tagsList

    public companion object {
        /**
         * The public route for creating one, since the Builder's constructor and build are
         * internal.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AddTagsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var resourceId: String? = null
        public var tagsList: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AddTagsRequest = AddTagsRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
