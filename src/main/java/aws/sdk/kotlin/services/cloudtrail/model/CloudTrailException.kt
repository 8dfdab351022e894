package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.ServiceException

/** Base class of every error the CloudTrail service returns. */
public open class CloudTrailException : ServiceException {
    /**
     * Subclasses here pass only a message. The second constructor also keeps a cause.
     */
    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
