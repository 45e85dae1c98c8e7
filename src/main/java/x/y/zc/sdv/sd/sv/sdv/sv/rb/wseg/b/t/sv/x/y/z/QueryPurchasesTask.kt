/*
 * Fetches the purchases the billing client reports for one product type. It suspends on the
 * queryPurchasesAsync extension and returns null when BillingManager says billing is not ready.
 */
package x.y.zc.sdv.sd.sv.sdv.sv.rb.wseg.b.t.sv.x.y.z

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.vk.purshaselib.BillingManager

class QueryPurchasesTask(private val billingManager: BillingManager,
                         private val productType: String){
    suspend fun queryPurchases():List<Purchase>? {
        //is billing ready?
        if (!billingManager.isBillingReady()) {
            // Null means billing was not ready, which callers can tell apart from an empty
            // purchases list.
            return null
        }
        val billingClient = billingManager.billingClient
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams)
        // Only the list is returned; the response code in the result is dropped.
        return purchasesResult.purchasesList
    }


}
