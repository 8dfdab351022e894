/*
 * Maps aggregation template strings to typed values. fromValue turns a wire string into one of
 * three singleton objects, or into an SdkUnknown holding the raw text, and value gives the string
 * back for sending.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** An aggregation template. Unknown wire values are kept in SdkUnknown. */
public sealed class Template {
    public abstract val value: String

    public data object ApiActivity : Template() { override val value: String = "API_ACTIVITY" }
    public data object ResourceAccess : Template() { override val value: String = "RESOURCE_ACCESS" }
    public data object UserActions : Template() { override val value: String = "USER_ACTIONS" }

    public data class SdkUnknown(override val value: String) : Template()

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "api_activity" becomes
         * SdkUnknown("api_activity").
         */
        public fun fromValue(value: String): Template = when (value) {
            "API_ACTIVITY" -> ApiActivity
            "RESOURCE_ACCESS" -> ResourceAccess
            "USER_ACTIONS" -> UserActions
            else -> SdkUnknown(value)
        }

        /**
         * This lists only the three known objects and never includes SdkUnknown.
         */
        public fun values(): List<Template> = listOf(ApiActivity, ResourceAccess, UserActions)
    }
}
