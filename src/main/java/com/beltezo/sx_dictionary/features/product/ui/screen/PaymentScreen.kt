/*
 * Renders the payment confirmation screen from PaymentViewModel's state and passes the view
 * model's one-shot events to PaymentEventHandler. The ui state picks one of three views: a
 * spinner, an error view with a retry button, or the product card with the payment method list.
 * Taps on a method, on retry and on the confirm button are sent back to the view model as calls.
 * Events are collected in an effect tied to the view model, together with the host Activity, which
 * may be null.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentMethod
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel

/**
 * 支付页面：商品信息、应付金额、支付方式选择与确认支付。
 * 事件（调起 SDK、提示、登录、返回）交给 PaymentEventHandler 处理。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(
    navController: NavController,
    viewModel: PaymentViewModel,
    onNavigateBack: () -> Unit,
    onPaymentSuccess: () -> Unit
) {
    val context = LocalContext.current
    // Walks the ContextWrapper chain to the Activity. It is remembered per context, so the walk
    // runs again only when LocalContext changes, and the result can be null.
    val activity = remember(context) { context.findHostActivity() }
    // The State holder is kept as well as its value. Reading value here makes the screen recompose
    // on each new state, while the holder itself stays stable for the button label below.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState = uiStateHolder.value

    // Keyed on the view model, so collection starts once and is cancelled when the screen leaves
    // composition. The context, activity and callbacks are captured at launch, so the handler does
    // not see lambdas passed in later.
    LaunchedEffect(viewModel) {
        val eventHandler = PaymentEventHandler(context, activity, viewModel, onPaymentSuccess, onNavigateBack, navController)
        // collect waits for the handler to return before taking the next event, so events are
        // handled one at a time in the order they are emitted.
        viewModel.eventFlow.collect { event -> eventHandler(event) }
    }

    // Both helpers are built once per key, not on every recomposition. The label gets the holder
    // rather than the value, so its key does not change when the state does.
    val backButton = remember(viewModel) { PaymentBackButtonContent(viewModel) }
    val buttonLabel = remember(uiStateHolder) { PaymentButtonLabel(uiStateHolder) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("确认支付") },
                navigationIcon = { backButton() }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the amount column all the width the button leaves, so the button
                // keeps its natural size on the right.
                Column(modifier = Modifier.weight(1f)) {
                    Text("应付金额", style = MaterialTheme.typography.bodySmall, color = Color.Gray)
                    Text(
                        text = uiState.displayTotalAmount,
                        style = MaterialTheme.typography.titleLarge,
                        color = Color(0xFFE53935),
                        fontWeight = FontWeight.Bold
                    )
                }
                // Enabled only when the product has loaded and no load or payment is running. For
                // example, isProcessingPayment = true disables it, so a second tap cannot start
                // another payment while the first one runs.
                Button(
                    onClick = { viewModel.onConfirmPayment() },
                    enabled = !uiState.isLoadingProduct && !uiState.isProcessingPayment && uiState.productInfo != null,
                    modifier = Modifier.height(48.dp)
                ) {
                    // Calls the remembered label's invoke inside the button content, so the label
                    // is drawn as part of the button.
                    with(buttonLabel) { invoke() }
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Branch order matters. Loading is tested first, so the spinner shows while
            // productInfo is still null. Only a finished load with no product falls through to the
            // error view.
            when {
                uiState.isLoadingProduct -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                uiState.productInfo == null -> {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When the state carries no error message, the fixed fallback text is
                        // shown instead.
                        Text(text = uiState.error ?: "无法加载产品支付信息")
                        Spacer(Modifier.height(8.dp))
                        Button(onClick = { viewModel.onRetryLoadDetails() }) { Text("重试") }
                    }
                }
                else -> {
                    val productInfo = uiState.productInfo
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // 商品信息
                        Card(modifier = Modifier.fillMaxWidth()) {
                            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                // An empty imageUrl is replaced by the placeholder drawable as the
                                // image data. The placeholder also shows while the image loads,
                                // and the error drawable shows if loading fails. The image is
                                // cropped to 96x64 dp.
                                AsyncImage(
                                    model = ImageRequest.Builder(context)
                                        .data(productInfo.imageUrl.takeIf { it.isNotEmpty() } ?: R.drawable.placeholder_course)
                                        .placeholder(R.drawable.placeholder_course)
                                        .error(R.drawable.course_placeholder_error)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = productInfo.name,
                                    modifier = Modifier
                                        .size(width = 96.dp, height = 64.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(Modifier.width(12.dp))
                                Column {
                                    Text(text = productInfo.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                                    Spacer(Modifier.height(4.dp))
                                    Text(text = productInfo.displayPrice, style = MaterialTheme.typography.bodyMedium, color = Color.Gray)
                                }
                            }
                        }

                        // 支付方式
                        Text("选择支付方式", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                        // Adds one row per available method, marked selected when it equals
                        // selectedPaymentMethod. An empty list shows only the heading. All rows
                        // are locked while a payment is processing.
                        uiState.availablePaymentMethods.forEach { method ->
                            PaymentMethodRow(
                                method = method,
                                selected = method == uiState.selectedPaymentMethod,
                                enabled = !uiState.isProcessingPayment,
                                onSelect = { viewModel.onSelectPaymentMethod(method) }
                            )
                        }

                        // The same error field is shown here, under the methods, once a product
                        // exists. Without a product it appears in the centred view instead.
                        uiState.error?.let {
                            Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A selectable card row in which tapping the card or the radio button both call onSelect, and
 * enabled controls both. The border uses the theme's primary colour when selected and light grey
 * otherwise.
 */
@Composable
private fun PaymentMethodRow(
    method: PaymentMethod,
    selected: Boolean,
    enabled: Boolean,
    onSelect: () -> Unit
) {
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onSelect),
        border = BorderStroke(1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.LightGray)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = method.displayName, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
            RadioButton(selected = selected, onClick = onSelect, enabled = enabled)
        }
    }
}

/**
 * Returns the context if it is an Activity and otherwise recurses into the baseContext of each
 * wrapper. ContextWrapper(Activity) gives the Activity, while a chain that ends in any other
 * context gives null.
 */
private fun Context.findHostActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findHostActivity()
    else -> null
}
