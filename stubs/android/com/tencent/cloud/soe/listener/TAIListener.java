// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// the result listener, with the callbacks that the app implements.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;

public interface TAIListener {
    void onMessage(String msg);

    void onVad();

    void onFinish(String msg);

    void onError(OralEvaluationRequest request, ClientException clientException,
                 ServerException serverException, String response);

    void onVolumeDb(float volumeDb);
}
