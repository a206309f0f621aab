/*
 * Sends the task card list request through ApiClient to the local server and checks both the
 * parsed envelope and the headers the server received. loadCardList passes a raw ApiCallback,
 * casts the delivered object to BaseData<TaskCardList> and awaits it on the main looper. With a
 * logged-in user the answer is code 200 with typed beans. With no user id the same call still
 * reaches onData, carrying code 401 and null data.
 */
package com.garriro.lierjiao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.bean.BaseData;
import com.garriro.lierjiao.bean.TaskCardList;
import com.garriro.lierjiao.utils.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests sent through ApiClient after the app's initHttp, and the 401 answer for an
 * unsigned user.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Loads the task card list through a raw callback, as the task page does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private BaseData<TaskCardList> loadCardList() {
        // Written by the callback and polled by await after each looper idle.
        AtomicReference<BaseData<TaskCardList>> result = new AtomicReference<>();
        ApiClient.getInstance().getTaskCardList(new ApiCallback() {
            @Override
            public void onData(Object data) {
                // Unchecked cast: the callback is raw, so the type is known only from this
                // request.
                result.set((BaseData<TaskCardList>) data);
            }
        });
        TestSupport.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void signedRequestCarriesGlobalHeadersAndParsesTypedBeans() {
        TestSupport.server();
        TestSupport.login("net-1");

        BaseData<TaskCardList> data = loadCardList();

        assertEquals(200, data.getCode());
        // The nested lists parse into typed beans: the first prize's index is the string "1", and
        // the current card list has 10 entries.
        TaskCardList.RewardListBean prize = data.getData().getReward_list().get(0);
        assertEquals("1", prize.getIndex());
        assertEquals(10, data.getData().getCurrent_card_list().size());

        Context context = RuntimeEnvironment.getApplication();
        // Headers of the latest request to this path; each global header must equal what
        // DeviceInfo computes for this device.
        Map<String, String> headers = TestSupport.server().lastHeaders("/task/card_list");
        assertEquals(DeviceInfo.getVersionName(context), headers.get("version"));
        assertEquals(DeviceInfo.getDeviceType(), headers.get("type"));
        assertEquals(DeviceInfo.getUserAgent(context), headers.get("user-agent"));
        assertEquals("net-1", headers.get("user_id"));
        // Only the presence of sign is checked, not its value.
        assertNotNull(headers.get("sign"));
    }

    @Test
    public void missingUserIdGets401InTheEnvelope() {
        // No login in this test, so no user_id is sent, and the 401 still arrives through onData.
        TestSupport.server();

        BaseData<TaskCardList> data = loadCardList();

        assertEquals(401, data.getCode());
        assertNull(data.getData());
    }
}
