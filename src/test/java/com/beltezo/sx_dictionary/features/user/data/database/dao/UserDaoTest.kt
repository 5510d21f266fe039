/*
 * Runs the user and sub-user DAOs against a test database opened for each test instance and closed
 * after it. A parent user is stored together with two sub-users. The test checks that both read
 * back as written, in insertion order. It then compares an upsert, which keeps the sub-users, with
 * an insert-or-replace, which removes them.
 */
package com.beltezo.sx_dictionary.features.user.data.database.dao

import com.beltezo.sx_dictionary.features.study.data.database.dao.openTestDatabase
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    private val db = openTestDatabase()
    private val userDao = db.userDao()
    private val subUserDao = db.subUserDao()

    @After
    fun close() = db.close()

    @Test
    fun userWithSubUsersIsStoredAndReadBack() = runBlocking {
        val user = UserEntity(
            userId = 42, username = "13800000000", password = "", email = "a@example.com", phone = "13800000000",
            nickname = "家长", avatar = null, birthday = null, createTime = 1, updateTime = 1, address = null,
            school = null, qqNumber = null, isEmployee = true, hireDate = null, roleId = 2
        )
        userDao.upsertUser(user)
        // The insert returns the new row's id as a Long. That is why the ids read back are
        // converted with toLong before comparing.
        val firstId = subUserDao.insertSubUser(subUser("小明", SubUserStatus.ACTIVE))
        val secondId = subUserDao.insertSubUser(subUser("小红", SubUserStatus.PENDING_ACTIVATION))

        // UserEntity has copy, so it is a data class and equals compares every field. Equality
        // therefore shows that each column, including the nulls and isEmployee, came back
        // unchanged.
        assertEquals(user, userDao.getUserById(42).first())
        val children = subUserDao.getSubUsersByParent(42).first()
        // The expected list fixes the order: sub-users come back in the order they were inserted.
        assertEquals(listOf(firstId, secondId), children.map { it.subUserId.toLong() })
        assertEquals(listOf(SubUserStatus.ACTIVE, SubUserStatus.PENDING_ACTIVATION), children.map { it.status })
        // The DAO takes an Int id, while the insert gave a Long.
        assertEquals("小红", subUserDao.getSubUserById(secondId.toInt()).first()?.subUserNickname)

        // An upsert changes the user in place and keeps the sub-users; a replace deletes them with the old row.
        userDao.upsertUser(user.copy(nickname = "新昵称"))
        assertEquals(2, subUserDao.getSubUsersByParent(42).first().size)
        // The original user is written back, so only the replace's effect on the sub-users is
        // under test.
        userDao.insertOrReplaceUser(user)
        assertTrue(subUserDao.getSubUsersByParent(42).first().isEmpty())
    }

    /**
     * Every sub-user has parent 42, the user stored above, which is why getSubUsersByParent(42)
     * finds them.
     */
    private fun subUser(nickname: String, status: SubUserStatus) = SubUserEntity(
        parentUserId = 42, subUserNickname = nickname, grade = "七年级", school = null, city = null, phone = null,
        className = null, avatar = null, status = status
    )
}
