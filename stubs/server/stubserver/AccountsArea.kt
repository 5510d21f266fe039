// Replacement server (see ReplacementServer): accounts, sign-in sessions, SMS codes and captchas.
package stubserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class AccountsArea(private val server: ReplacementServer) {
    class User(val id: Long, val phone: String, var password: String?)

    private val nextUserId = AtomicLong(1)
    val users = ConcurrentHashMap<Long, User>()
    private val sessions = ConcurrentHashMap<String, Long>()

    fun addUser(phone: String, password: String?): User =
        User(nextUserId.getAndIncrement(), phone, password).also { users[it.id] = it }

    /** Opens a session for the user and returns its bearer token. */
    fun signIn(user: User): String = UUID.randomUUID().toString().also { sessions[it] = user.id }

    /** The user whose bearer token the call carries, or null. */
    fun userFor(call: Call): User? = call.bearer?.let { sessions[it] }?.let { users[it] }
}
