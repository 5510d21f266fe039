/*
 * Shows the membership purchase page. Products, phone input, SMS code, the agreement checkbox and
 * button states all come from MembershipPurchaseViewModel.uiState, and every user action is a call
 * back into that view model. One-off events come through eventFlow and go to
 * MembershipPurchaseEventHandler, which gets the NavController and the Context. The body shows a
 * spinner while products load, an error when loading failed with nothing to show, and otherwise
 * the scrollable form. When the user is not logged in, phone and SMS fields replace the account
 * line.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel

/**
 * 会员购买页面：会员套餐列表、手机号（未登录时需短信验证码）、会员协议与支付按钮。
 * 事件（提示、跳转协议、跳转支付、返回）交给 MembershipPurchaseEventHandler 处理。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MembershipPurchaseScreen(
    navController: NavController,
    viewModel: MembershipPurchaseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsState re-reads the StateFlow on every emission, so each field used below recomposes
    // from the latest state.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on the view model, the collector starts once per view-model instance and is cancelled
    // when the screen leaves composition. Events sent while nothing collects are therefore not
    // handled here.
    LaunchedEffect(viewModel) {
        // The handler is built inside the effect, so it keeps the navController and context from
        // when the effect started.
        val eventHandler = MembershipPurchaseEventHandler(navController, context)
        // collect suspends for as long as the flow stays open, handling one event at a time in
        // order.
        viewModel.eventFlow.collect { event -> eventHandler(event) }
    }

    // remember(viewModel) builds the back-button content once per view model and then calls it as
    // the navigation icon.
    val backButton = remember(viewModel) { MembershipPurchaseBackButtonContent(viewModel) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("开通会员") },
                navigationIcon = { backButton() }
            )
        },
        bottomBar = {
            Button(
                onClick = { viewModel.initiatePayment() },
                enabled = uiState.isPaymentButtonEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(48.dp)
            ) {
                // The same spinner covers both a running payment and a pending SMS request, since
                // the state has a single flag for the two.
                if (uiState.isProcessingPaymentOrSms) {
                    // Only the height is fixed at 24dp, which keeps the spinner from stretching
                    // the 48dp button.
                    CircularProgressIndicator(modifier = Modifier.height(24.dp), strokeWidth = 2.dp)
                } else {
                    Text("立即开通", fontWeight = FontWeight.Bold)
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Branch order sets priority. Loading shows only the spinner. An error replaces the
            // form only when there are no products; with products and an error, the form shows and
            // the error text does not.
            when {
                uiState.isLoadingProducts -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                uiState.loadError != null && uiState.products.isEmpty() -> {
                    Text(
                        text = uiState.loadError ?: "",
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp)
                    )
                }
                else -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text("选择会员套餐", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                        // An empty list with no error reaches this branch, so the user sees a
                        // notice rather than a blank section. The rest of the form still shows.
                        if (uiState.products.isEmpty()) {
                            Text("暂无可购买的会员套餐", color = Color.Gray)
                        }
                        uiState.products.forEach { product ->
                            MembershipProductCard(
                                product = product,
                                selected = product.productId == uiState.selectedProductId,
                                onClick = { viewModel.selectProduct(product.productId) }
                            )
                        }

                        Spacer(Modifier.height(4.dp))
                        // A logged-in user sees the account line and no phone or code fields. A
                        // missing number shows "当前登录账号" instead.
                        if (uiState.isUserLoggedIn) {
                            Text(
                                text = "开通账号: ${uiState.userPhoneNumber ?: "当前登录账号"}",
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            OutlinedTextField(
                                value = uiState.phoneNumberInput,
                                onValueChange = { viewModel.updatePhoneNumber(it) },
                                label = { Text("手机号") },
                                singleLine = true,
                                isError = uiState.phoneNumberError != null,
                                supportingText = uiState.phoneNumberError?.let { { Text(it) } },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                modifier = Modifier.fillMaxWidth()
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                OutlinedTextField(
                                    value = uiState.smsCodeInput,
                                    onValueChange = { viewModel.updateSmsCode(it) },
                                    label = { Text("验证码") },
                                    singleLine = true,
                                    isError = uiState.smsCodeError != null,
                                    supportingText = uiState.smsCodeError?.let { { Text(it) } },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                    modifier = Modifier.weight(1f)
                                )
                                Spacer(Modifier.width(8.dp))
                                // Whether the code can be requested and the button's label both
                                // come from the view model, so any waiting period shows up only
                                // through these two fields.
                                OutlinedButton(
                                    onClick = { viewModel.requestSmsCode() },
                                    enabled = uiState.isRequestSmsCodeButtonEnabled
                                ) {
                                    Text(uiState.smsCodeButtonText)
                                }
                            }
                        }

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = uiState.isAgreementChecked,
                                onCheckedChange = { viewModel.updateAgreementChecked(it) }
                            )
                            Text("我已阅读并同意", style = MaterialTheme.typography.bodySmall)
                            Text(
                                text = "《会员服务协议》",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.clickable { viewModel.onViewAgreementClicked() }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one membership plan as an outlined card. The whole card is the tap target, and its border
 * shows whether this plan is selected.
 */
@Composable
private fun MembershipProductCard(
    product: DisplayProduct,
    selected: Boolean,
    onClick: () -> Unit
) {
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.LightGray)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = product.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                // A null tag shows nothing, and the name's weight(1f) keeps the tag at the right
                // edge when present.
                product.marketingTag?.let {
                    Text(text = it, style = MaterialTheme.typography.labelSmall, color = Color(0xFFE53935))
                }
            }
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "¥${product.displayPrice}",
                    style = MaterialTheme.typography.titleLarge,
                    color = Color(0xFFE53935),
                    fontWeight = FontWeight.Bold
                )
                // The struck-through original price gets the same prefix, so "199" reads "¥199"
                // next to the current price.
                product.originalDisplayPrice?.let {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "¥$it",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.Gray,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
            // A null or blank description is skipped together with its spacer, so the card ends
            // right after the price.
            product.shortDescription?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(4.dp))
                Text(text = it, style = MaterialTheme.typography.bodySmall, color = Color.Gray)
            }
        }
    }
}
