// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.http.request) that the client code imports.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class PathBuilder {
    /** The path as sent, already percent-encoded. */
    public var encoded: String = ""
}

public class UrlBuilder {
    public val path: PathBuilder = PathBuilder()
}

/** A request being built; the transport resolves its path against the endpoint URL. */
public class HttpRequestBuilder {
    /**
     * POST by default here; the runtime's builder defaults to GET.
     */
    public var method: HttpMethod = HttpMethod.POST
    public val url: UrlBuilder = UrlBuilder()
    public val headers: Headers = Headers()
    public var body: HttpBody = HttpBody.Empty
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
