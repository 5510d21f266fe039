// Replacement server (see ReplacementServer): products, courses, lessons, orders, payments, memberships and service allocations.
// Membership status (api/users/{id}/membership) and the purchase SMS code are AccountsArea's.
// Catalogue data (product types, app tabs, products, course chapters and lessons, reviews) comes
// from stubs/server/data/products.json; orders, allocations, activation codes, reviews written by users and study
// progress are held in memory. The server never marks an order paid, issues an activation code or hands out a product
// on its own: payment goes through the WeChat/Alipay SDKs, whose stand-ins answer unpaid. Only test code does
// (src/test: PaidOrders.kt).
package stubserver

import com.squareup.moshi.Types
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ProductArea(val server: ReplacementServer) {

    class Product(val row: Map<String, Any?>) {
        val id: Long = row.long("productId")!!
        val name: String = row["name"] as String
        val typeId: Int? = row.long("productTypeId")?.toInt()
        val subjectId: Int? = row.long("subjectId")?.toInt()
        val educationStageId: Int? = row.long("educationStageId")?.toInt()
        val relatedCourseId: Long? = row.long("relatedCourseId")
        val price: BigDecimal = BigDecimal(row["defaultPrice"] as String)
        val originalPrice: BigDecimal? = (row["originalPrice"] as String?)?.let { BigDecimal(it) }
        val status: String = row["status"] as String
        val tags: List<String> = (row["tags"] as String?)?.split(',')?.map { it.trim() }.orEmpty()
        val policy: String = row["allocationPolicy"] as String
        val durationDays: Long? = row.long("serviceDurationDays")
        val isMembership: Boolean get() = typeId == MEMBERSHIP_TYPE_ID
    }

    class Order(
        val id: String, val userId: Long, val product: Product, val amount: BigDecimal,
        val createTime: Instant, val phone: String?
    ) {
        /** PENDING until test code marks it paid; PAID then. */
        @Volatile var paymentStatus = "PENDING"
        @Volatile var deleted = false
    }

    class Allocation(val id: Long, val userId: Long, val product: Product, val endTime: Instant?) {
        @Volatile var status: String = if (product.policy == "SUB_ACCOUNT_ALL" || product.policy == "PARENT_ONLY") "ACTIVE" else "PENDING_ASSIGNMENT"
        val subUserIds: MutableList<Int> = CopyOnWriteArrayList()
        @Volatile var assignedAt: Instant? = null
        val maxAssignments: Int get() = if (product.policy == "SUB_ACCOUNT_MULTI_SELECT") 3 else 1
    }

    private class Progress(var lastPos: Double = 0.0, var maxPos: Double = 0.0, var duration: Double = 0.0) {
        val events: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()
        val pct: Int get() = if (duration <= 0) 0 else ((maxPos / duration) * 100).toInt().coerceIn(0, 100)
    }

    private val data: Map<String, Any?> = ReplacementServer.parseObject(File("stubs/server/data/products.json").readText())
    private val productTypes = data.rows("productTypes")
    private val subjects = data.rows("subjects")
    val products: List<Product> = data.rows("products").map { Product(it) }
    private val courses: Map<Long, List<Map<String, Any?>>> =
        data.rows("courses").associate { it.long("courseId")!! to it.rows("chapters") }

    /** Reviews by product, the sample ones and those users wrote (api/reviews). */
    val reviews: MutableList<Map<String, Any?>> = CopyOnWriteArrayList(data.rows("reviews"))
    private val nextReviewId = AtomicLong(reviews.maxOf { it.long("reviewId")!! } + 1)

    val orders: MutableMap<String, Order> = ConcurrentHashMap()
    private val nextOrderNo = AtomicLong(1)
    val allocations: MutableList<Allocation> = CopyOnWriteArrayList()
    val nextAllocationId = AtomicLong(1)

    /** Activation codes that tests issued, each with what it hands the user who uses it; a code is removed once used. */
    val activationCodes: MutableMap<String, (AccountsArea.User) -> Product> = ConcurrentHashMap()

    /** Study progress by user id and video (lesson) id. */
    private val progress = ConcurrentHashMap<Pair<Long, Long>, Progress>()

    init {
        server.route("GET", "/api/product-types/appTabs/main") { Reply.json(subjects.filter { it["showInAppTabs"] == true }.map { it.subjectDto() }) }
        server.route("GET", "/api/products") { call -> productsPage(call) }
        server.route("GET", "/api/products/memberships/active") { Reply.json(activeMemberships()) }
        server.route("GET", "/api/products/{productId}") { call ->
            val product = call.path["productId"]?.toLongOrNull()?.let { id -> products.find { it.id == id } }
                ?: return@route Reply.error(404, "商品不存在")
            Reply.json(productDto(product, withDetail = true))
        }
        server.route("GET", "/api/products/{productId}/reviews") { call -> reviewsPage(call) }
        server.route("POST", "/api/reviews") { call -> submitReview(call) }
        server.route("GET", "/api/courses/{courseId}/chapters") { call ->
            val chapters = call.path["courseId"]?.toLongOrNull()?.let { courses[it] } ?: return@route Reply.error(404, "课程不存在")
            Reply.json(chapters.sortedBy { it.long("sortOrder") }.map { chapterDto(it, call.path["courseId"]!!.toLong()) })
        }
        server.route("GET", "/api/courses/{courseId}/sub-users/{subUserId}/access") { call -> access(call) }
        server.route("GET", "/api/chapters/{chapterId}/lessons/{lessonId}/play-info") { call -> playInfo(call) }
        server.route("POST", "/api/v1/video-study/heartbeat") { call -> heartbeat(call) }
        server.route("GET", "/api/v1/video-study/progress/{videoId}") { call -> videoProgress(call) }
        server.route("GET", "/api/v1/video-study/lesson/{videoId}/details") { call -> lessonDetails(call) }
        server.route("POST", "/api/v1/video-study/course-progress") { call -> courseProgress(call) }
        server.route("POST", "/api/v1/orders/app/prepare-payment") { call -> prepareOrder(call) }
        server.route("POST", "/api/payments/initiate") { call -> initiatePayment(call) }
        server.route("GET", "/api/v1/orders/my") { call -> myOrders(call) }
        server.route("DELETE", "/api/v1/orders/my/{orderId}") { call -> deleteOrder(call) }
        server.route("POST", "/api/v1/orders/activate") { call -> activate(call) }
        server.route("GET", "/api/v1/allocations/my") { call -> myAllocations(call) }
        server.route("POST", "/api/v1/allocations/assign-to-sub-account") { call -> assign(call) }
        server.route("GET", "/api/user/sub-accounts/{subUserId}/courses") { call -> subUserCourses(call) }
    }

    // ---- what tests may do to the state ----

    /** Places a pending order for the user, as prepare-payment does. */
    fun placeOrder(user: AccountsArea.User, productId: Long): Order =
        newOrder(user.id, user.phone, orderableProduct(productId) ?: error("no product $productId on sale"))

    /** What the user's player reported for a video (api/v1/video-study/heartbeat), oldest first. */
    fun studyEvents(userId: Long, videoId: Long): List<Map<String, Any?>> = progress[userId to videoId]?.events?.toList().orEmpty()

    // ---- catalogue ----

    private fun activeMemberships() = products.filter { it.isMembership && it.status == "ACTIVE" }.map { productDto(it, withDetail = false) }

    private fun productsPage(call: Call): Reply {
        val q = call.query
        val keyword = q["searchKeyword"]?.takeIf { it.isNotBlank() }
        var list = products.filter { p ->
            (q["status"].isNullOrBlank() || p.status == q["status"]) &&
                (q["productTypeId"].isNullOrBlank() || p.typeId == q["productTypeId"]!!.toInt()) &&
                (q["subjectId"].isNullOrBlank() || p.subjectId == q["subjectId"]!!.toInt()) &&
                (q["educationStageId"].isNullOrBlank() || p.educationStageId == q["educationStageId"]!!.toInt()) &&
                (q["tag"].isNullOrBlank() || q["tag"] in p.tags) &&
                (keyword == null || p.name.contains(keyword, ignoreCase = true) ||
                    (p.row["description"] as String?).orEmpty().contains(keyword, ignoreCase = true))
        }
        q["sort"]?.takeIf { it.isNotBlank() }?.let { sort ->
            val (field, dir) = (sort.split(',') + "asc").take(2)
            val comparator: Comparator<Product> = when (field) {
                "defaultPrice" -> compareBy { it.price }
                "name" -> compareBy { it.name }
                "purchaseCount" -> compareBy { it.row.long("purchaseCount") ?: 0 }
                "createTime" -> compareBy { it.row["createTime"] as String? }
                else -> return Reply.error(400, "不支持的排序字段: $field")
            }
            list = list.sortedWith(if (dir.equals("desc", ignoreCase = true)) comparator.reversed() else comparator)
        }
        return Reply.json(springPage(list.map { productDto(it, withDetail = false) }, q))
    }

    private fun productDto(p: Product, withDetail: Boolean): Map<String, Any?> {
        val r = p.row
        val typeName = productTypes.find { it.long("typeId")?.toInt() == p.typeId }?.get("typeName")
        val subjectName = subjects.find { it.long("id")?.toInt() == p.subjectId }?.get("subjectName")
        return linkedMapOf(
            "productId" to p.id, "productSku" to r["productSku"], "name" to p.name, "description" to r["description"],
            "productTypeId" to p.typeId, "productTypeName" to typeName,
            "relatedCourseId" to p.relatedCourseId, "relatedCourseName" to p.relatedCourseId?.let { p.name },
            "subjectId" to p.subjectId, "subjectName" to subjectName,
            "defaultPrice" to p.price.toDouble(), "originalPrice" to p.originalPrice?.toDouble(),
            "serviceDurationDays" to p.durationDays, "allocationPolicy" to p.policy, "maxMultiSelectLimit" to null,
            "isPhysical" to false, "status" to p.status, "shortDescription" to r["shortDescription"],
            "marketingTag" to r["marketingTag"], "tags" to r["tags"], "coverImageUrl" to r["coverImageUrl"],
            "productDetail" to if (!withDetail) null else linkedMapOf(
                "detailCoverImageUrl" to r["coverImageUrl"], "detailShortDescription" to r["shortDescription"],
                "detailedDescriptionHtml" to r["detailedDescriptionHtml"], "detailTags" to r["tags"],
                "teacherName" to r["teacherName"], "totalLessons" to r.long("totalLessons")
            ),
            "createTime" to r["createTime"], "updateTime" to r["createTime"], "bundleComponents" to emptyList<Any>(),
            "purchaseCount" to r.long("purchaseCount")
        )
    }

    private fun Map<String, Any?>.subjectDto() =
        mapOf("id" to long("id"), "subjectName" to this["subjectName"], "createdAt" to null, "updatedAt" to null, "isDeleted" to false)

    private fun chapterDto(chapter: Map<String, Any?>, courseId: Long): Map<String, Any?> = linkedMapOf(
        "id" to chapter.long("id"), "courseId" to courseId, "chapterTitle" to chapter["chapterTitle"], "sortOrder" to chapter.long("sortOrder"),
        "lessons" to chapter.rows("lessons").sortedBy { it.long("sortOrder") }.map { lesson ->
            linkedMapOf(
                "id" to lesson.long("id"), "chapterId" to chapter.long("id"), "lessonTitle" to lesson["lessonTitle"],
                "videoIdAliyun" to "vod-${lesson.long("id")}", "durationSeconds" to lesson.long("durationSeconds"),
                "isFreePreview" to lesson["isFreePreview"], "sortOrder" to lesson.long("sortOrder")
            )
        },
        "children" to emptyList<Any>()
    )

    private fun reviewsPage(call: Call): Reply {
        val productId = call.path["productId"]?.toLongOrNull() ?: return Reply.error(400, "商品ID无效")
        if (products.none { it.id == productId }) return Reply.error(404, "商品不存在")
        val list = reviews.filter { it.long("productId") == productId }.sortedByDescending { it["createdAt"] as String }
        return Reply.json(springPage(list.map { reviewDto(it) }, call.query))
    }

    private fun reviewDto(r: Map<String, Any?>): Map<String, Any?> {
        val anonymous = r["isAnonymous"] == true
        return linkedMapOf(
            "reviewId" to r.long("reviewId"), "productId" to r.long("productId"), "userId" to r.long("userId"),
            "userName" to if (anonymous) "匿名用户" else r["userName"], "userAvatar" to null, "rating" to r.long("rating"),
            "comment" to r["comment"], "reviewImages" to (r["reviewImages"] ?: emptyList<String>()), "isAnonymous" to anonymous,
            "status" to "APPROVED", "adminReplyUserName" to r["adminReplyUserName"], "adminReplyText" to r["adminReplyText"],
            "adminReplyAt" to r["adminReplyAt"], "createdAt" to r["createdAt"]
        )
    }

    private fun submitReview(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val body = call.body
        val productId = body.long("productId") ?: return Reply.error(400, "缺少商品ID")
        if (products.none { it.id == productId }) return Reply.error(404, "商品不存在")
        val rating = body.long("rating")?.toInt()
        if (rating == null || rating !in 1..5) return Reply.error(400, "评分须在1到5之间")
        val review = linkedMapOf(
            "reviewId" to nextReviewId.getAndIncrement(), "productId" to productId, "userId" to user.id,
            "userName" to maskedPhone(user.phone), "rating" to rating, "comment" to body["comment"],
            "reviewImages" to body["reviewImages"], "isAnonymous" to (body["isAnonymous"] == true),
            "createdAt" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        )
        reviews += review
        return Reply.json(reviewDto(review), 201)
    }

    // ---- courses, lessons and study progress ----

    /** Whether a sub-user of the user holds the product (by product id, or by the course the product carries). */
    private fun holds(userId: Long, subUserId: Int?, id: Long): Boolean = allocations.any { a ->
        a.userId == userId && a.status == "ACTIVE" && (a.endTime == null || a.endTime.isAfter(Instant.now())) &&
            (a.product.id == id || a.product.relatedCourseId == id) &&
            (a.product.policy == "SUB_ACCOUNT_ALL" || a.product.policy == "PARENT_ONLY" || subUserId in a.subUserIds)
    }

    private fun access(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val id = call.path["courseId"]?.toLongOrNull() ?: return Reply.error(400, "课程ID无效")
        val subUserId = call.path["subUserId"]?.toIntOrNull() ?: return Reply.error(400, "子账号ID无效")
        return Reply.json(mapOf("hasAccess" to holds(user.id, subUserId, id)))
    }

    private fun findLesson(chapterId: Long, lessonId: Long): Pair<Long, Map<String, Any?>>? {
        for ((courseId, chapters) in courses) {
            val chapter = chapters.find { it.long("id") == chapterId } ?: continue
            return chapter.rows("lessons").find { it.long("id") == lessonId }?.let { courseId to it }
        }
        return null
    }

    private fun playInfo(call: Call): Reply {
        val chapterId = call.path["chapterId"]?.toLongOrNull()
        val lessonId = call.path["lessonId"]?.toLongOrNull()
        val (courseId, lesson) = (if (chapterId != null && lessonId != null) findLesson(chapterId, lessonId) else null)
            ?: return Reply.error(404, "课时不存在")
        if (lesson["isFreePreview"] != true) {
            val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
            if (!holds(user.id, call.query["subUserId"]?.toIntOrNull(), courseId)) return Reply.error(400, "尚未购买该课程")
        }
        return Reply.json(linkedMapOf(
            "videoUrl" to "${server.baseUrl}media/lessons/$lessonId.mp4", "title" to lesson["lessonTitle"],
            "durationSeconds" to lesson.long("durationSeconds"), "playAuth" to null
        ))
    }

    private fun heartbeat(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val b = call.body
        val videoId = b.long("videoId") ?: return Reply.error(400, "缺少videoId")
        val pos = (b["currentPos"] as? Number)?.toDouble() ?: 0.0
        val p = progress.getOrPut(user.id to videoId) { Progress() }
        synchronized(p) {
            p.lastPos = pos
            p.maxPos = maxOf(p.maxPos, pos)
            (b["duration"] as? Number)?.toDouble()?.takeIf { it > 0 }?.let { p.duration = it }
            p.events += linkedMapOf(
                "time" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "eventName" to (b["event"] as String? ?: ""),
                "position" to "%.0f".format(pos), "detail" to (b["sessionId"] as String? ?: ""), "device" to (b["deviceModel"] as String? ?: "")
            )
        }
        return Reply.json(mapOf("success" to true, "message" to "ok"))
    }

    private fun videoProgress(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val videoId = call.path["videoId"]?.toLongOrNull() ?: return Reply.error(400, "videoId无效")
        val p = progress[user.id to videoId] ?: Progress()
        return Reply.json(result(linkedMapOf(
            "videoId" to videoId, "lastPos" to p.lastPos, "maxPos" to p.maxPos, "progressPct" to p.pct, "isFinished" to (p.pct >= 100)
        )))
    }

    private fun lessonDetails(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val videoId = call.path["videoId"]?.toLongOrNull() ?: return Reply.error(400, "videoId无效")
        val p = progress[user.id to videoId] ?: Progress()
        return Reply.json(result(mapOf("totalTime" to p.maxPos.toInt(), "timeline" to p.events.toList())))
    }

    private fun courseProgress(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val ids = (ReplacementServer.moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Any::class.java))
            .fromJson(call.bodyText.ifBlank { "[]" }) ?: emptyList()).mapNotNull { (it as? Number)?.toLong() }
        return Reply.json(result(ids.associate { it.toString() to (progress[user.id to it]?.pct ?: 0) }))
    }

    // ---- orders and payments ----

    /** A pending order of the product for the user, numbered by today's date. */
    fun newOrder(userId: Long, phone: String?, product: Product, amount: BigDecimal = product.price): Order {
        val id = "SX%s%06d".format(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), nextOrderNo.getAndIncrement())
        return Order(id, userId, product, amount.setScale(2, RoundingMode.HALF_UP), Instant.now(), phone).also { orders[id] = it }
    }

    private fun orderableProduct(id: Long?): Product? = products.find { it.id == id && it.status == "ACTIVE" }

    private fun prepareOrder(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val product = orderableProduct(call.body.long("productId")) ?: return Reply.error(404, "商品不存在或已下架")
        if (product.price.signum() <= 0) return Reply.error(400, "免费商品无需下单")
        if (call.body["couponCode"] != null) return Reply.error(400, "优惠券无效")
        val order = newOrder(user.id, user.phone, product)
        return Reply.json(mapOf("orderId" to order.id, "subject" to product.name, "amount" to order.amount.toPlainString()))
    }

    private fun initiatePayment(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val b = call.body
        val order = (b["orderId"] as String?)?.let { orders[it] }?.takeIf { it.userId == user.id && !it.deleted }
            ?: return Reply.error(404, "订单不存在")
        if (order.paymentStatus != "PENDING") return Reply.json(mapOf("status" to "FAIL", "message" to "订单已支付", "data" to null))
        val amount = b["amount"]?.toString()?.toBigDecimalOrNull()
        if (amount == null || amount.compareTo(order.amount) != 0) {
            return Reply.json(mapOf("status" to "FAIL", "message" to "支付金额与订单不符", "data" to null))
        }
        val nonce = UUID.randomUUID().toString().replace("-", "").take(16)
        // Both payment payloads carry only a random 16-character nonce where the SDKs expect a
        // signature. Alipay's app payment expects orderInfo to be signed by the merchant (usually
        // RSA2) over its parameters. WeChat Pay's app request expects "sign" to be computed from
        // the other fields with the merchant key. Neither SDK would accept these values, so a
        // payment started with them can't complete, and the order stays PENDING.
        val data = when (b["paymentMethod"]) {
            "ALIPAY" -> mapOf("orderInfo" to "app_id=$ALIPAY_APP_ID&out_trade_no=${order.id}&total_amount=${order.amount.toPlainString()}&subject=${order.product.name}&sign=$nonce")
            "WECHAT_PAY" -> linkedMapOf(
                "appid" to WECHAT_APP_ID, "partnerid" to WECHAT_PARTNER_ID, "prepayid" to "wx_prepay_${order.id}", "noncestr" to nonce,
                "timestamp" to Instant.now().epochSecond.toString(), "package" to "Sign=WXPay", "sign" to "SIGN$nonce"
            )
            else -> return Reply.json(mapOf("status" to "FAIL", "message" to "不支持的支付方式", "data" to null))
        }
        server.log("payment initiated for order ${order.id} by ${b["paymentMethod"]}, amount ${order.amount.toPlainString()}")
        return Reply.json(mapOf("status" to "SUCCESS", "message" to null, "data" to data))
    }

    private fun orderDto(o: Order): Map<String, Any?> = linkedMapOf(
        "orderId" to o.id, "finalAmount" to o.amount.toPlainString(), "paymentStatus" to o.paymentStatus,
        "orderStatus" to if (o.paymentStatus == "PAID") "COMPLETED" else "CREATED", "notificationPhone" to o.phone,
        "createTime" to ORDER_TIME.format(o.createTime.atZone(ZoneId.systemDefault())),
        "items" to listOf(linkedMapOf(
            "productId" to o.product.id, "productName" to o.product.name, "quantity" to 1, "coverImageUrl" to o.product.row["coverImageUrl"]
        ))
    )

    private fun myOrders(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val status = call.query["paymentStatus"]?.takeIf { it.isNotBlank() }
        val list = orders.values.filter { it.userId == user.id && !it.deleted && (status == null || it.paymentStatus == status) }
            .sortedByDescending { it.id }
        return Reply.json(onePage(list.map { orderDto(it) }, call.query))
    }

    private fun deleteOrder(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val order = orders[call.path["orderId"]]?.takeIf { it.userId == user.id && !it.deleted } ?: return Reply.error(404, "订单不存在")
        if (order.paymentStatus != "PENDING") return Reply.error(400, "只能删除待支付的订单")
        order.deleted = true
        return Reply(204, ByteArray(0), "application/json")
    }

    private fun activate(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val code = (call.body["activationCode"] as String?)?.trim().orEmpty()
        val product = redeem(user, code) ?: return Reply.json(mapOf("success" to false, "message" to "激活码无效或已被使用"), 400)
        return Reply.json(mapOf("success" to true, "message" to "激活成功：${product.name}"))
    }

    /** Whether the code is one this server issued and nobody has used yet. */
    fun holdsActivationCode(code: String): Boolean = code in activationCodes

    /** Uses an activation code for the user and returns the product that it handed them; null for an unknown or used code. */
    fun redeem(user: AccountsArea.User, code: String): Product? = activationCodes.remove(code)?.invoke(user)

    // ---- allocations ----

    private fun allocationDto(a: Allocation): Map<String, Any?> = linkedMapOf(
        "masterAllocationId" to a.id, "productName" to a.product.name, "productCoverImageUrl" to a.product.row["coverImageUrl"],
        "allocationStatus" to a.status, "allocationPolicy" to a.product.policy,
        "serviceEndTime" to a.endTime?.truncatedTo(ChronoUnit.SECONDS)?.toString()?.take(10),
        "maxAssignments" to a.maxAssignments, "currentAssignments" to a.subUserIds.size,
        "assignedSubUserName" to server.accounts.users[a.userId]?.subAccounts?.filter { it.id in a.subUserIds }
            ?.joinToString("、") { it.nickname }?.ifEmpty { null },
        "canBeAssigned" to (a.status == "PENDING_ASSIGNMENT"), "canBeActivated" to false
    )

    private fun myAllocations(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        return Reply.json(onePage(allocations.filter { it.userId == user.id }.sortedByDescending { it.id }.map { allocationDto(it) }, call.query))
    }

    private fun assign(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val a = allocations.find { it.id == call.body.long("master_allocation_id") && it.userId == user.id }
            ?: return Reply.error(404, "权益不存在")
        val subUserId = call.body.long("sub_user_id")?.toInt() ?: return Reply.error(400, "缺少子账号")
        if (user.subAccounts.none { it.id == subUserId }) return Reply.error(400, "该学习账号不属于当前用户")
        return assign(a, subUserId)?.let { Reply.error(400, it) } ?: Reply.json(mapOf("success" to true, "message" to "分配成功"))
    }

    /** Hands an allocation to one of its owner's learner accounts; null when done, else why not. */
    fun assign(a: Allocation, subUserId: Int): String? = synchronized(a) {
        when {
            a.status != "PENDING_ASSIGNMENT" || a.subUserIds.size >= a.maxAssignments -> "该权益不可再分配"
            subUserId in a.subUserIds -> "已分配给该学习账号"
            else -> {
                a.subUserIds += subUserId
                a.assignedAt = Instant.now()
                if (a.subUserIds.size >= a.maxAssignments) a.status = "ACTIVE"
                null
            }
        }
    }

    private fun subUserCourses(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val subUserId = call.path["subUserId"]?.toIntOrNull() ?: return Reply.error(400, "子账号ID无效")
        val status = call.query["status"] ?: "ACTIVE"
        val list = allocations.filter { a ->
            a.userId == user.id && !a.product.isMembership && a.status == status &&
                (subUserId in a.subUserIds || a.product.policy == "SUB_ACCOUNT_ALL")
        }.map { a ->
            linkedMapOf(
                "productId" to a.product.id, "relatedCourseId" to a.product.relatedCourseId, "name" to a.product.name,
                "coverImageUrl" to a.product.row["coverImageUrl"], "shortDescription" to a.product.row["shortDescription"],
                "assignedAt" to (a.assignedAt ?: Instant.now()).truncatedTo(ChronoUnit.SECONDS).toString(),
                "expiresAt" to a.endTime?.truncatedTo(ChronoUnit.SECONDS)?.toString()
            )
        }
        return Reply.json(springPage(list, call.query))
    }

    // ---- helpers ----

    private fun result(data: Any?) = mapOf("success" to true, "message" to "ok", "data" to data)

    private fun maskedPhone(phone: String) = if (phone.length == 11) phone.take(3) + "****" + phone.takeLast(4) else phone

    /** A Spring Data page (zero-based "number") of LIST for the query's page and size. */
    private fun springPage(list: List<Any?>, q: Map<String, String>): Map<String, Any?> {
        val size = q["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = q["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val content = list.drop(page * size).take(size)
        val totalPages = (list.size + size - 1) / size
        return linkedMapOf(
            "content" to content, "totalPages" to totalPages, "totalElements" to list.size, "number" to page, "size" to size,
            "first" to (page == 0), "last" to (page >= totalPages - 1), "empty" to content.isEmpty(), "numberOfElements" to content.size
        )
    }

    /** The app's own page shape (PageResponse: one-based "currentPage"). */
    private fun onePage(list: List<Any?>, q: Map<String, String>): Map<String, Any?> {
        val size = q["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return linkedMapOf(
            "content" to list.drop((page - 1) * size).take(size), "totalElements" to list.size,
            "totalPages" to (list.size + size - 1) / size, "currentPage" to page, "pageSize" to size
        )
    }

    companion object {
        const val MEMBERSHIP_TYPE_ID = 2
        /** An order's time as the app's order list reads it. */
        private val ORDER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        const val WECHAT_APP_ID = "wx00000000000test"
        const val WECHAT_PARTNER_ID = "1900000109"
        const val ALIPAY_APP_ID = "2021000000000000"

        @Suppress("UNCHECKED_CAST")
        private fun Map<String, Any?>.rows(key: String): List<Map<String, Any?>> = (this[key] as List<Map<String, Any?>>?).orEmpty()

        private fun Map<String, Any?>.long(key: String): Long? = when (val v = this[key]) {
            is Number -> v.toLong()
            is String -> v.toLongOrNull()
            else -> null
        }
    }
}
