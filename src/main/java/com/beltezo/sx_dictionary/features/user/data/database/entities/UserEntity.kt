package com.beltezo.sx_dictionary.features.user.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户数据实体类，对应数据库中的用户表
 *
 * @property userId 用户ID，主键
 * @property username 登录名
 * @property password 密码
 * @property email 邮箱
 * @property phone 电话号码
 * @property nickname 昵称
 * @property avatar 头像
 * @property gender 性别
 * @property birthday 生日
 * @property level 用户等级
 * @property experience 经验值
 * @property createTime 创建时间
 * @property updateTime 更新时间
 * @property address 地址
 * @property school 学校
 * @property qqNumber QQ号码
 * @property isEmployee 是否员工
 * @property hireDate 入职日期
 * @property roleId 角色ID
 * @property maxSubAccounts 最大子账户数量
 */
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey
    val userId: Long,
    val username: String, // 登录名
    val password: String,
    val email: String,
    val phone: String?,
    val nickname: String?,
    val avatar: String?,
    val gender: Int = 0,
    val birthday: String?,
    val level: Int = 1,   // 默认等级1
    val experience: Int = 0, // 默认经验0
    val createTime: Long,
    val updateTime: Long,
    val address: String?,
    val school: String?,
    val qqNumber: String?,
    val isEmployee: Boolean = false,
    val hireDate: String?,
    val roleId: Long,
    val maxSubAccounts: Int = 3 // 默认3
)
