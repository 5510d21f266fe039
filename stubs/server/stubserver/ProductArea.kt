// Replacement server (see ReplacementServer): products, courses, lessons, orders, payments, memberships and service allocations.
package stubserver

class ProductArea(private val server: ReplacementServer)
