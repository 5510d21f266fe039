package com.beltezo.sx_dictionary

import stubserver.AccountsArea
import stubserver.ProductArea
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID

// Paid state on the replacement server (stubs/server), which grants nothing by itself: only tests set it, from here.

/** Marks a pending order paid, as the payment provider's notice would, and hands the user its product. */
fun ProductArea.markPaid(orderId: String) {
    val order = orders[orderId] ?: error("no order $orderId")
    check(order.paymentStatus == "PENDING") { "order $orderId is ${order.paymentStatus}" }
    order.paymentStatus = "PAID"
    grant(order.userId, order.product)
}

/** Issues a new activation code for a product and returns it; whoever uses it gets a paid order of the product at no charge. */
fun ProductArea.issueActivationCode(productId: Long): String {
    val product = products.find { it.id == productId } ?: error("no product $productId")
    val code = "SX-" + UUID.randomUUID().toString().take(8).uppercase()
    activationCodes[code] = { user -> product.also { markPaid(newOrder(user.id, user.phone, it, BigDecimal.ZERO).id) } }
    return code
}

/** Hands the user a paid or activated product; a membership also counts on the account (api/users/{id}/membership). */
private fun ProductArea.grant(userId: Long, product: ProductArea.Product) {
    val end = product.durationDays?.let { Instant.now().plus(it, ChronoUnit.DAYS) }
    val allocation = ProductArea.Allocation(nextAllocationId.getAndIncrement(), userId, product, end)
    allocations += allocation
    if (product.isMembership && end != null) {
        server.accounts.users[userId]?.memberships?.add(
            AccountsArea.Membership(allocation.id, product.name, LocalDate.ofInstant(end, ZoneId.systemDefault()), canRenew = true)
        )
    }
}
