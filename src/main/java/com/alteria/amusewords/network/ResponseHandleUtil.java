/*
 * Turns a parsed wrapper result into exactly one listener callback: only state code 1 counts as
 * success and passes the data, while anything else reports failure with null data.
 */
package com.alteria.amusewords.network;

import android.content.Context;

import com.alteria.amusewords.R;
import com.alteria.amusewords.network.dto.WrapperObjectDTO;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class ResponseHandleUtil
{
    /**
     * 处理响应
     *
     * @param context        上下文
     * @param parseResult    解析后的对象
     * @param onResponseInfo 请求回调
     */
    public static void response(Context context, WrapperObjectDTO parseResult, OnResponseListener onResponseInfo)
    {
        if (parseResult != null)
        {
            if (parseResult.getStateCode() == 1)
            {
                onResponseInfo.onResponse(true, parseResult.getStateCode(), parseResult.getMessage(), parseResult.getData());
            } else
            {
                // For any code other than 1, the server's code and message are kept but the data
                // is dropped.
                onResponseInfo.onResponse(false, parseResult.getStateCode(), parseResult.getMessage(), null);
            }
        } else
        {
            // A null result reports code -1 with a message from string resources, so context must
            // be non-null on this path.
            onResponseInfo.onResponse(false, -1, context.getString(R.string.hint_get_data_is_null), null);
        }
    }
}
