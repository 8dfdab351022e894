/*
 * Unwraps each ListImportFailuresResponse page and forwards its ImportFailureListItem entries
 * downstream one at a time.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.model.ImportFailureListItem
import aws.sdk.kotlin.services.cloudtrail.model.ListImportFailuresResponse
import kotlinx.coroutines.flow.FlowCollector

class FailuresCollector<T> (private val downstream: FlowCollector<ImportFailureListItem>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value of any other type arrives.
        val response = value as ListImportFailuresResponse
        response.failures?.forEach { downstream.emit(it) }
    }
}
