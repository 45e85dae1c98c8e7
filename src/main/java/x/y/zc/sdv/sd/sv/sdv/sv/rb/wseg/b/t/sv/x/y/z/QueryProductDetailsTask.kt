/*
 * Looks up product details for a list of product ids that all share one product type. The lookup
 * starts an asynchronous query on BillingManager's billing client. Its callback appends the
 * details to BillingManager's shared productDetails list, but only when the response is OK and not
 * empty. The method returns that shared list as soon as the query starts, so the callers see this
 * query's entries only after the callback has run.
 */
package x.y.zc.sdv.sd.sv.sdv.sv.rb.wseg.b.t.sv.x.y.z

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.vk.purshaselib.BillingManager

class QueryProductDetailsTask(private val billingManager:BillingManager,
                              private val productIds:ArrayList<String>,
                              private val productType:String) {
    fun queryProductDetails(): Any {
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        //if you have more than one ID, add them repeatedly
        for (productId in productIds) {
            // Every id gets the same productType, so products of different types need separate
            // task instances.
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            )
        }
        val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val billingClient = billingManager.billingClient
        // The lambda runs later, after queryProductDetails has already returned.
        billingClient.queryProductDetailsAsync(
            params
        ) { billingResult: BillingResult, productDetailsList: List<ProductDetails> ->
            addProductDetails(
                billingManager,
                billingResult,
                productDetailsList
            )
        }
        // This is the same shared list, which may not yet hold this query's results.
        return billingManager.productDetails
    }

    companion object{
        private fun addProductDetails(billingManager: BillingManager,
            result: BillingResult,
                                      list: List<ProductDetails>
        ) {
            // Any non-OK code, and an OK code with an empty list, leaves the shared list unchanged
            // without reporting anything. Successful calls append, so entries from earlier queries
            // stay in the list.
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list.isNotEmpty()) {
                        billingManager.productDetails.addAll(list)
                    }
                }
                else -> {}
            }
        }
    }


}
