package com.beltezo.sx_dictionary.features.profile.ui.components
