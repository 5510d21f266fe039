/*
 * Empties the user and sub-user tables through their DAOs for the domain layer, which receives
 * this class through the Hilt binding in UsersRepositoryModule.
 */
package com.beltezo.sx_dictionary.features.user.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao
import com.beltezo.sx_dictionary.features.user.domain.repository.UserLocalDataRepository
import javax.inject.Inject

/**
 * [UserLocalDataRepository] 接口的实现类。
 *
 * @param userDao 用户表的数据访问对象
 * @param subUserDao 子用户表的数据访问对象
 */
class UserLocalDataRepositoryImpl @Inject constructor(

    private val userDao: UserDao,
    private val subUserDao: SubUserDao

) : UserLocalDataRepository {

    private val TAG = "UserLocalDataRepo"

    /**
     * 依次调用 UserDao 和 SubUserDao 的 clearAll 来清空本地数据，出错时只记录日志
     */
    override suspend fun clearAllPrivateUserData() {
        try {
            Log.d(TAG, "Clearing user-private tables...")
            userDao.clearAll()
            // Runs only after the user table was cleared; if the first call throws, this one is
            // skipped and the sub-user rows stay.
            subUserDao.clearAll()
            Log.i(TAG, "All user-private tables have been cleared successfully.")
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller returns normally even when
            // clearing failed.
            Log.e(TAG, "Error clearing user-private data from local database.", e)
        }
    }


}
