// Replacement server (see ReplacementServer): accounts, sign-in sessions, SMS codes and captchas.
// Answers the app's AuthApiService, ProfileApiService and MembershipApiService. Wrong input (captcha, SMS code,
// password) is refused with 400 and { success:false, message }; 401 only means a missing or unknown bearer token,
// because the app's UnauthorizedInterceptor ends the local session on any 401/403.
package stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class AccountsArea(private val server: ReplacementServer) {
    class User(val id: Long, val phone: String, var password: String?) {
        var nickname: String = "用户" + phone.takeLast(4)
        val maxSubAccounts = 3

        /** Two-step verification: a correct password or SMS code is not enough to sign in, see verify-2fa. */
        var twoFactor = false
        val subAccounts: MutableList<SubAccount> = java.util.concurrent.CopyOnWriteArrayList()

        /** Membership services held by the user; a new user has none, and only test code gives one. */
        val memberships: MutableList<Membership> = java.util.concurrent.CopyOnWriteArrayList()
    }

    class SubAccount(
        val id: Int, val parentUserId: Long, var nickname: String, var grade: String?, var school: String?,
        var city: String?, var phone: String?, var className: String?, val createdAt: Long,
    ) {
        var status = "ACTIVE"
        var updatedAt = createdAt
    }

    class Membership(val allocationId: Long, val productName: String, val expiresOn: LocalDate, val canRenew: Boolean)

    private class Session(val userId: Long, val subUserId: Int?)
    private class SmsCode(val code: String, val expiresAt: Long)
    private class Challenge(val userId: Long, val expiresAt: Long)

    /** The server's clock for code and challenge lifetimes; tests may move it on. */
    var clock: () -> Long = System::currentTimeMillis

    private val nextUserId = AtomicLong(1)
    private val nextSubUserId = AtomicInteger(101)
    val users = ConcurrentHashMap<Long, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val captchas = ConcurrentHashMap<String, String>()
    private val smsCodes = ConcurrentHashMap<String, SmsCode>()
    private val challenges = ConcurrentHashMap<String, Challenge>()

    /** The code of the captcha drawn last (what a person would read off the image). */
    @Volatile
    var lastCaptchaCode: String? = null
        private set

    fun addUser(phone: String, password: String?): User =
        User(nextUserId.getAndIncrement(), phone, password).also { users[it.id] = it }

    fun addSubAccount(user: User, nickname: String, grade: String? = null, school: String? = null, city: String? = null,
                      phone: String? = null, className: String? = null): SubAccount =
        SubAccount(nextSubUserId.getAndIncrement(), user.id, nickname, grade, school, city, phone, className, clock())
            .also { user.subAccounts += it }

    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    /** Opens a session for the user (and one of its sub-accounts) and returns its bearer token. */
    fun signIn(user: User, subAccount: SubAccount? = null): String =
        UUID.randomUUID().toString().also { sessions[it] = Session(user.id, subAccount?.id) }

    /** Ends all of the user's sessions: their tokens are no longer known. */
    fun endSessions(user: User) {
        sessions.values.removeIf { it.userId == user.id }
    }

    /** The user whose bearer token the call carries, or null. */
    fun userFor(call: Call): User? = call.bearer?.let { sessions[it] }?.let { users[it.userId] }

    /** The sub-account that the call's session was opened for, or null. */
    fun subAccountFor(call: Call): SubAccount? {
        val session = call.bearer?.let { sessions[it] } ?: return null
        return users[session.userId]?.subAccounts?.firstOrNull { it.id == session.subUserId }
    }

    /**
     * Checks an SMS code sent to the phone for the purpose and uses it up; null when it is right, else why not.
     * Purposes: "AUTH" (api/auth/send-code), "PURCHASE_VERIFICATION" (api/auth/sms/purchase-code).
     */
    fun useSmsCode(phone: String, code: String, purpose: String = AUTH): String? {
        val key = "$purpose:$phone"
        val sent = smsCodes[key] ?: return "请先获取短信验证码"
        if (clock() > sent.expiresAt) {
            smsCodes.remove(key)
            return "短信验证码已过期，请重新获取"
        }
        if (sent.code != code.trim()) return "短信验证码错误"
        smsCodes.remove(key)
        return null
    }

    init {
        server.route("GET", "/api/auth/captcha") { _ ->
            val uuid = UUID.randomUUID().toString()
            val code = CaptchaImage.newCode()
            captchas[uuid] = code
            lastCaptchaCode = code
            Reply.json(mapOf("success" to true, "uuid" to uuid, "img" to CaptchaImage.draw(code)))
        }

        server.route("POST", "/api/auth/send-code") { call ->
            val phone = call.string("phone")
            // a captcha answers once, right or wrong
            val expected = captchas.remove(call.string("uuid"))
            when {
                expected == null -> bad("图形验证码已失效，请刷新")
                !expected.equals(call.string("captchaCode").trim(), ignoreCase = true) -> bad("图形验证码错误")
                !isPhone(phone) -> bad("手机号格式不正确")
                else -> {
                    sendSms(phone, AUTH)
                    Reply.json(mapOf("success" to true, "message" to "验证码已发送"))
                }
            }
        }

        server.route("POST", "/api/auth/sms/purchase-code") { call ->
            val phone = call.string("phone_number")
            val type = call.string("type")
            when {
                !isPhone(phone) -> bad("手机号格式不正确")
                type != PURCHASE -> bad("不支持的验证码类型")
                else -> {
                    sendSms(phone, PURCHASE)
                    Reply.json(mapOf("success" to true, "message" to "验证码已发送"))
                }
            }
        }

        server.route("POST", "/api/login") { call ->
            val user = userByPhone(call.string("identifier").trim())
            if (user == null || user.password == null || user.password != call.string("password")) {
                bad("账号或密码错误")
            } else {
                signInOrChallenge(user)
            }
        }

        server.route("POST", "/api/auth/login-sms") { call ->
            val phone = call.string("phone").trim()
            val user = userByPhone(phone)
            if (user == null) {
                bad("该手机号未注册，请先注册")
            } else {
                useSmsCode(phone, call.string("code"))?.let { bad(it) } ?: signInOrChallenge(user)
            }
        }

        server.route("POST", "/api/auth/verify-2fa") { call ->
            val id = call.string("verificationId")
            val challenge = challenges[id]
            val user = challenge?.let { users[it.userId] }
            if (challenge == null || user == null || clock() > challenge.expiresAt) {
                challenges.remove(id)
                bad("验证已失效，请重新登录")
            } else {
                val refused = verify(user, call.string("verificationType"), call.string("verificationValue"))
                if (refused != null) {
                    bad(refused)
                } else {
                    challenges.remove(id)
                    Reply.json(authResponse(user, signIn(user), "登录成功"))
                }
            }
        }

        server.route("POST", "/api/register-sms") { call ->
            val phone = call.string("phone").trim()
            val password = call.string("password")
            val orderNumber = call.string("orderNumber").trim()
            when {
                !isPhone(phone) -> bad("手机号格式不正确")
                userByPhone(phone) != null -> bad("该手机号已注册")
                password.isBlank() -> bad("请设置密码")
                orderNumber.isNotEmpty() && !server.products.holdsActivationCode(orderNumber) -> bad("激活码无效")
                else -> useSmsCode(phone, call.string("code"))?.let { bad(it) } ?: run {
                    val user = addUser(phone, password)
                    // a new account comes with one learner account, so that it can sign in and study
                    addSubAccount(user, "学员" + phone.takeLast(4))
                    if (orderNumber.isNotEmpty()) server.products.redeem(user, orderNumber)
                    Reply.json(authResponse(user, signIn(user), "注册成功"))
                }
            }
        }

        server.route("POST", "/api/auth/reset-password") { call ->
            val phone = call.string("phone").trim()
            val password = call.string("password")
            val user = userByPhone(phone)
            val refused = when {
                user == null -> "该手机号未注册"
                password.length < 6 -> "密码长度不能少于6位"
                else -> useSmsCode(phone, call.string("code"))
            }
            if (refused != null) {
                Reply.json(mapOf("status" to 400, "message" to refused, "timestamp" to Instant.now().toString()), 400)
            } else {
                user!!.password = password
                Reply.json(mapOf("success" to true, "message" to "密码已重置"))
            }
        }

        server.route("POST", "/api/user/sub-accounts/switch") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            val target = user.subAccounts.firstOrNull { it.id == call.int("targetSubUserId") }
            val type = call.string("verificationType")
            val refused = when {
                target == null -> "子账号不存在"
                target.status != "ACTIVE" -> "该学习账号未激活"
                // choosing a learner right after signing in: the session itself is the proof
                type == "login_session" -> null
                else -> verify(user, type, call.string("verificationValue"))
            }
            if (refused != null) bad(refused)
            else Reply.json(authResponse(user, signIn(user, target), "切换成功"))
        }

        server.route("POST", "/api/user/sub-accounts") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            val nickname = call.string("nickname").trim()
            when {
                call.long("parentUserId") != user.id -> bad("无权为该账号添加子账号")
                nickname.isEmpty() -> bad("请填写昵称")
                user.subAccounts.size >= user.maxSubAccounts -> bad("子账号数量已达上限")
                else -> {
                    val sub = addSubAccount(
                        user, nickname, call.optString("grade"), call.optString("school"), call.optString("city"),
                        call.optString("phone"), call.optString("className")
                    )
                    Reply.json(subAccountJson(sub) + mapOf("parentUserId" to user.id, "avatarUrl" to null))
                }
            }
        }

        server.route("GET", "/api/user/profile") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            Reply.json(mapOf("userId" to user.id, "nickname" to user.nickname, "avatarUrl" to "", "phone" to user.phone))
        }

        server.route("POST", "/api/user/profile/send-deletion-code") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            sendSms(user.phone, AUTH)
            Reply.json(mapOf("success" to true, "message" to "验证码已发送"))
        }

        server.route("POST", "/api/user/profile/delete-account") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            useSmsCode(user.phone, call.string("code"))?.let { return@route bad(it) }
            users.remove(user.id)
            endSessions(user)
            Reply.json(mapOf("success" to true, "message" to "账号已注销"))
        }

        server.route("GET", "/api/users/{userId}/membership") { call ->
            val user = userFor(call) ?: return@route Reply.unauthorized()
            if (call.path["userId"] != user.id.toString()) return@route Reply.error(404, "用户不存在")
            val today = LocalDate.ofInstant(Instant.ofEpochMilli(clock()), ZoneId.systemDefault())
            val valid = user.memberships.filter { !it.expiresOn.isBefore(today) }
            Reply.json(
                mapOf(
                    "success" to true,
                    "message" to null,
                    "data" to mapOf(
                        "is_vip" to valid.isNotEmpty(),
                        "overall_expiry_date" to valid.maxOfOrNull { it.expiresOn }?.toString(),
                        "display_member_type" to if (valid.isNotEmpty()) "VIP会员" else "普通用户",
                        "details" to user.memberships.map {
                            mapOf(
                                "allocation_id" to it.allocationId,
                                "product_name" to it.productName,
                                "expiry_date_str" to it.expiresOn.toString(),
                                "status_display_str" to if (it.expiresOn.isBefore(today)) "已过期" else "有效",
                                "can_renew" to it.canRenew,
                            )
                        },
                    ),
                )
            )
        }
    }

    /** Signs the user in, or, with two-step verification on, answers 409 with a challenge for verify-2fa. */
    private fun signInOrChallenge(user: User): Reply {
        if (!user.twoFactor) return Reply.json(authResponse(user, signIn(user), "登录成功"))
        val id = UUID.randomUUID().toString()
        challenges[id] = Challenge(user.id, clock() + CODE_LIFETIME_MILLIS)
        return Reply.json(mapOf("message" to "该账号已开启两步验证，请完成身份验证", "verificationId" to id), 409)
    }

    /** Checks a second proof of identity ("sms" code sent to the user's phone, or "password"); null when it holds. */
    private fun verify(user: User, type: String, value: String): String? = when (type) {
        "sms" -> useSmsCode(user.phone, value)
        "password" -> if (user.password != null && user.password == value) null else "密码错误"
        else -> "不支持的验证方式"
    }

    private fun sendSms(phone: String, purpose: String) {
        val code = (Random.nextInt(1_000_000)).toString().padStart(6, '0')
        smsCodes["$purpose:$phone"] = SmsCode(code, clock() + CODE_LIFETIME_MILLIS)
        // No text message leaves this replacement server: the code is only written to its log. The
        // real service delivers it to the phone by SMS, although both answer "验证码已发送".
        server.log("SMS to $phone: $code")
    }

    private fun authResponse(user: User, token: String, message: String) = mapOf(
        "success" to true,
        "message" to message,
        "token" to mapOf("accessToken" to token, "refreshToken" to null, "expiresIn" to TOKEN_LIFETIME_SECONDS),
        "user" to mapOf(
            "userId" to user.id, "userType" to "PARENT", "nickname" to user.nickname, "avatarUrl" to null,
            "phone" to user.phone, "maxSubAccounts" to user.maxSubAccounts,
        ),
        "subAccounts" to user.subAccounts.map { subAccountJson(it) - "avatarUrl" + ("avatar" to null) },
    )

    private fun subAccountJson(sub: SubAccount): Map<String, Any?> = mapOf(
        "subUserId" to sub.id, "nickname" to sub.nickname, "avatarUrl" to null, "grade" to sub.grade,
        "school" to sub.school, "city" to sub.city, "phone" to sub.phone, "status" to sub.status,
        "createdAt" to sub.createdAt, "updatedAt" to sub.updatedAt, "className" to sub.className,
    )

    private fun isPhone(phone: String) = phone.length == 11 && phone.all { it.isDigit() }

    private fun bad(message: String) = Reply.error(400, message)

    private fun Call.string(name: String): String = body[name]?.toString() ?: ""
    private fun Call.optString(name: String): String? = body[name]?.toString()?.takeIf { it.isNotBlank() }
    private fun Call.long(name: String): Long? = (body[name] as? Number)?.toLong()
    private fun Call.int(name: String): Int? = (body[name] as? Number)?.toInt()

    companion object {
        const val AUTH = "AUTH"
        const val PURCHASE = "PURCHASE_VERIFICATION"
        const val CODE_LIFETIME_MILLIS = 5 * 60 * 1000L
        const val TOKEN_LIFETIME_SECONDS = 7 * 24 * 3600L
    }
}
