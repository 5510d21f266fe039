package com.beltezo.sx_dictionary.features.plantraining

import androidx.activity.ComponentActivity

/**
 * 学习记录页。
 */
class HistoryActivity : ComponentActivity()
