/*
 * Draws a profile form with a top bar, three outlined text fields for username, email and phone,
 * centred in a padded column, and a button that pops the navigation back stack. The values shown
 * are fixed local strings, not loaded user data. The small composables at the end supply the bar
 * title, the field labels and the button text.
 */
package com.beltezo.sx_dictionary.features.user.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * home页面 <-> 编辑个人页面
 * Show the current user information(read only)
 * profile: FAKE
 */
@Composable
fun EditUserScreen(navController: NavController) {
    // These constants pair with the empty onValueChange handlers below: a typed edit raises a
    // change that is dropped, and the field shows the same string again on the next recomposition.
    val FAKE_Username = "张三"
    val FAKE_Email = "zhangsan@example.com"
    val FAKE_Phone = "123-4567-890"

    // The Scaffold's innerPadding is applied before the extra 16dp, so the column starts below the
    // top bar and keeps a margin on every side.
    Scaffold(
        topBar = {
            EditUserTopAppBar()
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Username (read only)
            OutlinedTextField(
                value = FAKE_Username,
                onValueChange = {},
                label = { LbEditUser() },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Email (read only)
            OutlinedTextField(
                value = FAKE_Email,
                onValueChange = {},
                label = { LbEditUserEmail() },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Phone (read only)
            OutlinedTextField(
                value = FAKE_Phone,
                onValueChange = {},
                label = { LbEditUserPhone() },
                modifier = Modifier.fillMaxWidth()
            )
            // This 32dp gap is twice the 16dp gap between fields, which sets the button apart from
            // the form.
            Spacer(modifier = Modifier.height(32.dp))

            // 添加一个返回按钮
            Button(
                onClick = { navController.popBackStack() }
            ) {
                // The button pops the back stack of the NavController passed in; in
                // UserActitvityInit, this screen is the start destination of that NavHost.
                Txt_Back_EditUsrBtn()
            }
        }
    }
}

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is needed for it to compile
 * without an error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditUserTopAppBar() {
    TopAppBar(title = { Text("编辑个人资料") })
}

/**
 * Each of these label and text composables renders one plain Text, which keeps the display strings
 * out of the screen body.
 */
@Composable
fun LbEditUser() {
    Text("用户名")
}

@Composable
fun LbEditUserEmail() {
    Text("邮箱")
}

@Composable
fun LbEditUserPhone() {
    Text("手机号")
}

@Composable
fun Txt_Back_EditUsrBtn() {
    Text("返回")
}
