package aws.sdk.kotlin.services.cloudtrail

/**
 * Inlined into callers at compile time, so dependents must recompile after changes.
 */
const val ServiceApiVersion = "2013-11-01"
