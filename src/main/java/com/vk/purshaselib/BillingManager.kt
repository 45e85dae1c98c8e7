/*
 * Holds one billing client, which starts connecting as soon as it is built, and the product
 * details list shared with the tasks.
 */
package com.vk.purshaselib

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

class BillingManager {
    val billingClient = BillingClient().apply { startConnection() }
    val productDetails = mutableListOf<ProductDetails>()

    fun isBillingReady() = billingClient.isReady
}
