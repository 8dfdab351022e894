/*
 * Holds a trail's settings as read-only values taken from a Builder when build() runs. These cover
 * where logs go (S3 bucket and prefix, SNS topic, CloudWatch Logs group and role), the KMS key,
 * region scope and several feature flags. invoke is the public way to make one, since the
 * constructor is private and the Builder's constructor and build() are internal. No field is
 * required, so an empty block gives a Trail with every member null.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The settings of a trail. */
public class Trail private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val s3BucketName: String? = builder.s3BucketName
    public val s3KeyPrefix: String? = builder.s3KeyPrefix
    public val snsTopicName: String? = builder.snsTopicName
    public val snsTopicArn: String? = builder.snsTopicArn
    /**
     * The Boolean? flags have three states. Null means the value was absent, and callers must not
     * read it as false.
     */
    public val includeGlobalServiceEvents: Boolean? = builder.includeGlobalServiceEvents
    /**
     * This is named isMultiRegionTrail here but multiRegionTrail in UpdateTrailResponse, so
     * copying between the two needs a rename; the same holds for isOrganizationTrail.
     */
    public val isMultiRegionTrail: Boolean? = builder.isMultiRegionTrail
    public val homeRegion: String? = builder.homeRegion
    public val trailArn: String? = builder.trailArn
    public val logFileValidationEnabled: Boolean? = builder.logFileValidationEnabled
    public val cloudWatchLogsLogGroupArn: String? = builder.cloudWatchLogsLogGroupArn
    public val cloudWatchLogsRoleArn: String? = builder.cloudWatchLogsRoleArn
    public val kmsKeyId: String? = builder.kmsKeyId
    public val hasCustomEventSelectors: Boolean? = builder.hasCustomEventSelectors
    public val hasInsightSelectors: Boolean? = builder.hasInsightSelectors
    public val isOrganizationTrail: Boolean? = builder.isOrganizationTrail

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Trail = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var s3BucketName: String? = null
        public var s3KeyPrefix: String? = null
        public var snsTopicName: String? = null
        public var snsTopicArn: String? = null
        public var includeGlobalServiceEvents: Boolean? = null
        public var isMultiRegionTrail: Boolean? = null
        public var homeRegion: String? = null
        public var trailArn: String? = null
        public var logFileValidationEnabled: Boolean? = null
        public var cloudWatchLogsLogGroupArn: String? = null
        public var cloudWatchLogsRoleArn: String? = null
        public var kmsKeyId: String? = null
        public var hasCustomEventSelectors: Boolean? = null
        public var hasInsightSelectors: Boolean? = null
        public var isOrganizationTrail: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Trail = Trail(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
