/*
 * Wraps the app server's endpoints: each public method calls post with a path, the bean type to
 * parse into, the caller's callback and any request fields. post folds alternating key and value
 * arguments into a map and turns it into a JSON string with fastjson. It then passes path, JSON,
 * type and callback down the request chain. Most answers are parsed as BaseData of a bean;
 * reward_list, start_collect and stop_collect are parsed as plain classes.
 */
package com.garriro.lierjiao.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.svideo.base.sts.StsInfo;
import com.garriro.lierjiao.bean.Address;
import com.garriro.lierjiao.bean.AddressBean;
import com.garriro.lierjiao.bean.AppointCardQiandaoTask;
import com.garriro.lierjiao.bean.AppointCardTaskProcess;
import com.garriro.lierjiao.bean.BaseData;
import com.garriro.lierjiao.bean.ChangeCommonCard;
import com.garriro.lierjiao.bean.CollectCardStartTask;
import com.garriro.lierjiao.bean.CollectCardStopTask;
import com.garriro.lierjiao.bean.CommonCardTaskProcess;
import com.garriro.lierjiao.bean.CompoundCard;
import com.garriro.lierjiao.bean.FetchCommonCardTask;
import com.garriro.lierjiao.bean.FetchReward;
import com.garriro.lierjiao.bean.OpenGiftBox;
import com.garriro.lierjiao.bean.RewardList;
import com.garriro.lierjiao.bean.TaskCardList;
import com.garriro.lierjiao.bean.VoiceStatus;
import com.vise.xsnow.http.b.a_2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The app server's API: each method POSTs its params as a JSON object to the global base URL
 * (getApiUrl(), set by initHttp) + path and delivers the parsed bean, raw callbacks included.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * keyValues must alternate key and value: ("type", "0") gives type=0. An odd count makes
     * keyValues[i + 1] throw ArrayIndexOutOfBoundsException. A repeated key keeps its last value,
     * and with no pairs the body is the empty JSON object {}.
     */
    private void post(String path, Type type, a_2<?> callback, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The Type decides what the callback receives, so it must match the callback's type
        // argument. Type carries no generic check, so a mismatch compiles and only fails or
        // misparses at runtime.
        com.vise.xsnow.http.a_2.b(path).f(JSON.toJSONString(params)).type(type).a(callback);
    }

    public void getRewardList(a_2<RewardList> callback) {
        // A plain class is passed because this answer is not wrapped in BaseData; its data list is
        // read from the top level.
        post("task/reward_list", RewardList.class, callback);
    }

    public void fetchCommonCardTask(a_2<BaseData<FetchCommonCardTask>> callback) {
        // The anonymous TypeReference subclass keeps BaseData<FetchCommonCardTask> at runtime.
        // Passing BaseData.class alone would leave data as an untyped JSON object.
        post("task/fetch_common_card", new TypeReference<BaseData<FetchCommonCardTask>>() {}.getType(), callback);
    }

    public void getCommonCardTaskProcess(a_2<BaseData<CommonCardTaskProcess>> callback) {
        post("task/common_card_process", new TypeReference<BaseData<CommonCardTaskProcess>>() {}.getType(), callback);
    }

    public void openGiftBox(String adPosition, String logId, a_2<BaseData<OpenGiftBox>> callback) {
        // Sends advert_position and log_id. The log id is the same kind that
        // RewardAdCallback.onReward receives: the ad network's log id for one play.
        post("task/open_gift_box", new TypeReference<BaseData<OpenGiftBox>>() {}.getType(), callback,
                "advert_position", adPosition, "log_id", logId);
    }

    public void compoundCard(a_2<BaseData<CompoundCard>> callback) {
        post("task/compound_card", new TypeReference<BaseData<CompoundCard>>() {}.getType(), callback);
    }

    public void addAddress(String name, String phone, String type, String address, a_2<BaseData<Address>> callback) {
        // All four fields are strings, phone and type included, and go into the body under the
        // same names.
        post("user/add_address", new TypeReference<BaseData<Address>>() {}.getType(), callback,
                "name", name, "phone", phone, "type", type, "address", address);
    }

    public void fetchReward(String name, String phone, String type, String address, String rewardUuid,
                            a_2<BaseData<FetchReward>> callback) {
        // Sends the same address fields as addAddress plus reward_uuid, the kind of value
        // CompoundCard carries back from compoundCard.
        post("task/fetch_reward", new TypeReference<BaseData<FetchReward>>() {}.getType(), callback,
                "name", name, "phone", phone, "type", type, "address", address, "reward_uuid", rewardUuid);
    }

    public void stopCollectCardTask(a_2<CollectCardStopTask> callback) {
        // A plain class, like startCollectCardTask: neither collect answer is wrapped in BaseData.
        post("task/stop_collect", CollectCardStopTask.class, callback);
    }

    /** type "0": the video task's card, "1": the sign task's card. */
    public void fetchAppointCardQiandaoTask(String type, a_2<BaseData<AppointCardQiandaoTask>> callback) {
        // The type string goes into the body as the single field "type".
        post("task/fetch_appoint_card", new TypeReference<BaseData<AppointCardQiandaoTask>>() {}.getType(), callback,
                "type", type);
    }

    public void startCollectCardTask(String rewardIndex, a_2<CollectCardStartTask> callback) {
        // Sent as reward_index; the answer is parsed without BaseData, so only its top-level code
        // is read.
        post("task/start_collect", CollectCardStartTask.class, callback, "reward_index", rewardIndex);
    }

    public void getTaskCardList(a_2<BaseData<TaskCardList>> callback) {
        post("task/card_list", new TypeReference<BaseData<TaskCardList>>() {}.getType(), callback);
    }

    public void getAddress(a_2<BaseData<AddressBean>> callback) {
        post("user/address", new TypeReference<BaseData<AddressBean>>() {}.getType(), callback);
    }

    public void changeCommonCard(String index, a_2<BaseData<ChangeCommonCard>> callback) {
        // The index is sent as a string field named "index".
        post("task/change_common_card", new TypeReference<BaseData<ChangeCommonCard>>() {}.getType(), callback,
                "index", index);
    }

    public void getAppointCardTaskProcess(a_2<BaseData<AppointCardTaskProcess>> callback) {
        post("task/appoint_card_process", new TypeReference<BaseData<AppointCardTaskProcess>>() {}.getType(), callback);
    }

    public void getVoiceStatus(a_2<BaseData<VoiceStatus>> callback) {
        post("voice/status", new TypeReference<BaseData<VoiceStatus>>() {}.getType(), callback);
    }

    public void getStsInfo(a_2<BaseData<StsInfo>> callback) {
        // StsInfo is the short-video library's own bean, parsed here inside this app's BaseData
        // envelope.
        post("sts/info", new TypeReference<BaseData<StsInfo>>() {}.getType(), callback);
    }

    /** Signs in today for the sign task. */
    public void signIn(a_2<BaseData<AppointCardTaskProcess>> callback) {
        // Parsed into the same AppointCardTaskProcess bean as getAppointCardTaskProcess, so the
        // progress after signing in comes back in this answer.
        post("task/sign_in", new TypeReference<BaseData<AppointCardTaskProcess>>() {}.getType(), callback);
    }
}
