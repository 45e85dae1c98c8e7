/*
 * Checks the three tasks against the stub client held by a BillingManager. Product queries should
 * keep only requested ids of the requested type. Purchase queries should filter by type and give
 * null when the client is not ready. Acknowledging should change only the purchase whose token
 * matches.
 */
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_NOT_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.vk.purshaselib.BillingManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import x.y.zc.sdv.sd.sv.sdv.sv.rb.wseg.b.t.sv.x.y.z.*

class TasksTest {
    // JUnit builds a new TasksTest for each test method, so each test starts with a fresh, ready
    // client and empty lists.
    private val manager = BillingManager()
    private val client = manager.billingClient

    @Test
    fun queryProductDetailsAddsMatchingOnly() {
        client.products += listOf(ProductDetails("a", INAPP), ProductDetails("b", SUBS))
        val task = QueryProductDetailsTask(manager, arrayListOf("a", "b", "x"), INAPP)
        // The task is expected to return the manager's own list, not a copy.
        assertSame(manager.productDetails, task.queryProductDetails())
        assertEquals(listOf("a"), manager.productDetails.map { it.productId })
        client.isReady = false
        task.queryProductDetails()
        // A query while disconnected must neither clear the list nor add to it.
        assertEquals(1, manager.productDetails.size)
    }

    @Test
    fun queryPurchases() = runBlocking {
        val task = QueryPurchasesTask(manager, SUBS)
        assertEquals(listOf<Purchase>(), task.queryPurchases())
        client.purchases += listOf(Purchase("t", SUBS), Purchase("u", INAPP))
        assertEquals(listOf("t"), task.queryPurchases()!!.map { it.purchaseToken })
        client.isReady = false
        // An empty store gives an empty list, but a client that is not ready gives null.
        assertNull(task.queryPurchases())
    }

    @Test
    fun acknowledgeOwnedTokenOnly() = runBlocking {
        val purchase = Purchase("t", INAPP)
        client.purchases += purchase
        val builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken("u")
        val task = AcknowledgePurchaseTask(manager, builder)
        assertEquals(ITEM_NOT_OWNED, task.acknowledge().responseCode)
        assertFalse(purchase.isAcknowledged)
        // The task keeps the builder, so this change is expected to reach the next acknowledge
        // call.
        builder.setPurchaseToken("t")
        assertEquals(OK, task.acknowledge().responseCode)
        assertTrue(purchase.isAcknowledged)
    }
}
