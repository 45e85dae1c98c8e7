/*
 * Runs each task once against a client seeded with one in-app and one subscription product, then
 * prints the kept product ids, the in-app purchases and the acknowledge response code.
 */
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.vk.purshaselib.BillingManager
import x.y.zc.sdv.sd.sv.sdv.sv.rb.wseg.b.t.sv.x.y.z.*

suspend fun main() {
    val manager = BillingManager()
    manager.billingClient.products += listOf(ProductDetails("coins", INAPP), ProductDetails("vip", SUBS))
    // Only "coins" is both requested and of type INAPP, so the product line should print as
    // [coins].
    QueryProductDetailsTask(manager, arrayListOf("coins", "vip"), INAPP).queryProductDetails()
    println("products: " + manager.productDetails.map { it.productId })
    println("purchases: " + QueryPurchasesTask(manager, INAPP).queryPurchases())
    val builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken("coins-token")
    // No purchase holds "coins-token", and TasksTest expects ITEM_NOT_OWNED (8) for such a token.
    println("acknowledge: " + AcknowledgePurchaseTask(manager, builder).acknowledge().responseCode)
}
