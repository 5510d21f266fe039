package com.beltezo.sx_dictionary.features.plantraining

import androidx.activity.ComponentActivity

/**
 * 考频热力图页。
 */
class HeatmapActivity : ComponentActivity()
