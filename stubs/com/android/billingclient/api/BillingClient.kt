// Stand-in for Google Play Billing: no store behind it, only the catalogue and purchases held here.
// Nothing is paid: purchases stay empty unless a test adds one.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
class ProductDetails(val productId: String, val productType: String)
class Purchase(val purchaseToken: String, val productType: String) { var isAcknowledged = false }
class PurchasesResult(val purchasesList: List<Purchase>)

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(id, type)
        }
        companion object { fun newBuilder() = Builder() }
    }
    class Builder {
        private var list = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        fun build() = QueryProductDetailsParams(list)
    }
    companion object { fun newBuilder() = Builder() }
}

class QueryPurchasesParams(val productType: String) {
    class Builder {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }
    companion object { fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }
    companion object { fun newBuilder() = Builder() }
}

class BillingClient {
    var isReady = false
    val products = mutableListOf<ProductDetails>()
    val purchases = mutableListOf<Purchase>()

    /**
     * Readiness is set at once here with no listener, unlike Play Billing, where startConnection
     * takes a BillingClientStateListener and connects asynchronously.
     */
    fun startConnection() { isReady = true }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: (BillingResult, List<ProductDetails>) -> Unit) =
        if (!isReady) listener(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), listOf())
        else listener(BillingResult(BillingResponseCode.OK), products.filter { details ->
            params.productList.any { it.productId == details.productId && it.productType == details.productType }
        })

    object BillingResponseCode { const val SERVICE_DISCONNECTED = -1; const val OK = 0; const val ITEM_NOT_OWNED = 8 }
    object ProductType { const val INAPP = "inapp"; const val SUBS = "subs" }
}

/**
 * Ignores isReady and returns no BillingResult, unlike Play Billing, whose PurchasesResult also
 * carries a BillingResult that reports an error when the client is not connected.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(purchases.filter { it.productType == params.productType })

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
    purchase?.isAcknowledged = true
    return BillingResult(if (purchase == null) BillingClient.BillingResponseCode.ITEM_NOT_OWNED else BillingClient.BillingResponseCode.OK)
}
