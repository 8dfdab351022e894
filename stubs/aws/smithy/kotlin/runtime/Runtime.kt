// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime) that the client code imports.
package aws.smithy.kotlin.runtime

/** Marks the model builders' DSL scope. */
@DslMarker
@Target(AnnotationTarget.CLASS)
public annotation class SdkDsl

/** A typed key into [Attributes]. */
public class AttributeKey<T : Any>(public val name: String)

/** A small typed property bag. */
public class Attributes {
    private val map = HashMap<AttributeKey<*>, Any>()
    public operator fun <T : Any> set(key: AttributeKey<T>, value: T) { map[key] = value }
    /**
     * A missing key gives null here; the runtime's get throws and its getOrNull gives null.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun <T : Any> get(key: AttributeKey<T>): T? = map[key] as T?
}

/** What is known about a service error: its code, message, type and the response that carried it. */
public class ServiceErrorMetadata {
    public val attributes: Attributes = Attributes()
    public companion object {
        public val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        public val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        public val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        public val ProtocolResponse: AttributeKey<Any> = AttributeKey("ProtocolResponse")
    }
}

/** Base of every error that a service answered. */
public open class ServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    public enum class ErrorType { Client }

    public open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
