/*
 * Unwraps each ListPublicKeysResponse page and emits its PublicKey entries in list order to the
 * downstream collector.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.model.ListPublicKeysResponse
import aws.sdk.kotlin.services.cloudtrail.model.PublicKey
import kotlinx.coroutines.flow.FlowCollector

class PublicKeyListCollector<T> (private val downstream: FlowCollector<PublicKey>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ListPublicKeysResponse
        // A null publicKeyList yields no emissions for that page.
        response.publicKeyList?.forEach { downstream.emit(it) }
    }
}
