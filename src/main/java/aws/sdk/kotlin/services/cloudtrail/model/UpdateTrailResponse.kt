/*
 * Holds a trail's settings as returned from an update. It has the same destinations and flags as
 * Trail but lacks homeRegion and the two has-selector flags. Each member is nullable and is read
 * from the Builder when build() runs, and invoke is the public way to make one.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The settings of the trail after the update. */
public class UpdateTrailResponse private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val s3BucketName: String? = builder.s3BucketName
    public val s3KeyPrefix: String? = builder.s3KeyPrefix
    public val snsTopicName: String? = builder.snsTopicName
    /**
     * This is present here even though the request side carries only snsTopicName.
     */
    public val snsTopicArn: String? = builder.snsTopicArn
    public val includeGlobalServiceEvents: Boolean? = builder.includeGlobalServiceEvents
    /**
     * This is named multiRegionTrail, where Trail and UpdateTrailRequest say isMultiRegionTrail;
     * organizationTrail differs from isOrganizationTrail in the same way.
     */
    public val multiRegionTrail: Boolean? = builder.multiRegionTrail
    public val trailArn: String? = builder.trailArn
    /**
     * This matches Trail's name, while the request uses enableLogFileValidation.
     */
    public val logFileValidationEnabled: Boolean? = builder.logFileValidationEnabled
    public val cloudWatchLogsLogGroupArn: String? = builder.cloudWatchLogsLogGroupArn
    public val cloudWatchLogsRoleArn: String? = builder.cloudWatchLogsRoleArn
    /**
     * The key id string is kept exactly as given, with no format check.
     */
    public val kmsKeyId: String? = builder.kmsKeyId
    public val organizationTrail: Boolean? = builder.organizationTrail

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateTrailResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var s3BucketName: String? = null
        public var s3KeyPrefix: String? = null
        public var snsTopicName: String? = null
        public var snsTopicArn: String? = null
        public var includeGlobalServiceEvents: Boolean? = null
        public var multiRegionTrail: Boolean? = null
        public var trailArn: String? = null
        public var logFileValidationEnabled: Boolean? = null
        public var cloudWatchLogsLogGroupArn: String? = null
        public var cloudWatchLogsRoleArn: String? = null
        public var kmsKeyId: String? = null
        public var organizationTrail: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateTrailResponse = UpdateTrailResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
