/*
 * Forwards a cancel request to an oral evaluation controller that may be absent.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation

import android.util.Log
import com.tencent.cloud.soe.TAIOralController
import javax.inject.Inject

class CancelOralEvaluationUseCase @Inject constructor() {

    companion object {
        private const val TAG = "CancelOralEvalUC"
    }

    /**
     * A null controller only logs a warning, so calling this before a controller exists does not
     * throw.
     */
    operator fun invoke(oralEvaluationController: TAIOralController?) {
        if (oralEvaluationController != null) {
            Log.d(TAG, "Attempting to cancel oral evaluation.")
            oralEvaluationController.cancelOralEvaluation()
        } else {
            Log.w(TAG, "Controller is null, cannot cancel evaluation.")
        }
    }
}
