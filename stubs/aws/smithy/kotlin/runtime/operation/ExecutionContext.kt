// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.operation) that the client code imports.
package aws.smithy.kotlin.runtime.operation

/** Per-call context handed to operation serializers and deserializers. */
public class ExecutionContext
