/*
 * Acknowledges a purchase through the billing client held by BillingManager. The params are built
 * from the given builder only when acknowledge is called, and the call suspends until the result
 * arrives.
 */
package x.y.zc.sdv.sd.sv.sdv.sv.rb.wseg.b.t.sv.x.y.z

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.vk.purshaselib.BillingManager

class AcknowledgePurchaseTask(private val billingManager: BillingManager,
                              private val paramsBuilder: AcknowledgePurchaseParams.Builder){
    suspend fun acknowledge(): BillingResult {
        val billingClient = billingManager.billingClient
        // The builder is read at call time, so any changes made to it before this call are
        // included.
        return billingClient.acknowledgePurchase(paramsBuilder.build())
    }
}
