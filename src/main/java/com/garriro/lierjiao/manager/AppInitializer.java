/*
 * Brings up the app's third-party SDKs and services at startup, as a lazily created singleton.
 * init2 runs the steps in a fixed order: logging first, then utility and video SDK registration,
 * core and ad setup, the OAID lookup, the voice SDK, the STS token provider, the floating window
 * and the security SDK. initHttp is a separate public step that configures the global HTTP client
 * from device info and stored preferences. The STS and OAID steps only register callbacks or start
 * background work, and their results arrive later in StsInfoManager, StsInfoService, AppPrefs and
 * OaidManager.
 */
package com.garriro.lierjiao.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.apsara.alivclittlevideo.sts.OnStsResultListener;
import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.aliyun.svideo.base.sts.StsInfo;
import com.aliyun.svideo.base.sts.StsInfoService;
import com.aliyun.svideo.base.sts.StsTokenInfo;
import com.aliyun.sys.AlivcSdkCore;
import com.blankj.utilcode.util.Utils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;
import com.vise.a.c_2;
import com.vise.xsnow.http.interceptor.HttpLogInterceptor;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;
import com.windmill.sdk.WindMillAd;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.garriro.lierjiao.MainActivity;
import com.garriro.lierjiao.R;
import com.garriro.lierjiao.ShuaApplication;
import com.garriro.lierjiao.SplashActivity;
import com.garriro.lierjiao.advert.AdConfigManager;
import com.garriro.lierjiao.advert.NativeBaiduActivity;
import com.garriro.lierjiao.advert.OpenAdvertActivity;
import com.garriro.lierjiao.advert.SplashBaiduActivity;
import com.garriro.lierjiao.advert.init.AdInitializer;
import com.garriro.lierjiao.bean.BaseData;
import com.garriro.lierjiao.core.CoreInitializer;
import com.garriro.lierjiao.net.ApiClient;
import com.garriro.lierjiao.net.ApiConfig;
import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.net.SignInterceptor;
import com.garriro.lierjiao.ui.mine.MineState;
import com.garriro.lierjiao.ui.popup.NewInterActivity;
import com.garriro.lierjiao.utils.DeviceInfo;
import com.garriro.lierjiao.utils.oaid_tool.helper.OaidFetcher;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppInitializer {

    private static AppInitializer instance;

    private AppInitializer() {
    }

    /**
     * Creates the instance on the first call. The second null check inside the lock keeps two
     * threads that both saw null from each building one.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Logging is set up first so the later steps run with it in place. initFloatingWindow catches
     * its own exceptions, so a failure there does not stop initMobSec after it.
     */
    public void init2(Context context) {
        initLog();

        MineState.setEnabled(false);
        Utils.init(ShuaApplication.instance); //工具
        ShuaApplication.statusBarHeight = com.meis.base.mei.utils.c.a(context);
        // AlivcSdkCore is registered only on API 18 (JELLY_BEAN_MR2) and above. On older devices
        // the SDK stays unregistered and its debug log level is never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            AlivcSdkCore.register(context.getApplicationContext());
            AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        }

        CoreInitializer.getInstance().init();

        AdInitializer.init(context);
        // initWindmill decides from AdConfigManager's ad platform value as it stands at this
        // moment of startup.
        initWindmill(context);
        initOaid(context);
        // The voice SDK is built with the app id and secret from ApiConfig and debug off.
        // VoiceRewardManager later loads and shows its ads through SpeechVoiceSdk.getAdManger().
        SpeechVoiceSdk.init(ShuaApplication.instance, new VoiceConfig.Builder()
                .appId(ApiConfig.VOICE_APP_ID)
                .appSecret(ApiConfig.VOICE_APP_SECRET)
                .debug(false)
                .build());
        // Only registers the token request hook; no STS request is made at this point.
        initSts();
        initFloatingWindow(context);
        initMobSec(context);
    }

    /**
     * Builds the KsAdSDK config from ApiConfig's app id, the app_name string and a night-theme
     * asset file name, with notifications on and debug off.
     */
    private void initKsAd(Context context) {
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(ApiConfig.KS_APP_ID)
                .appName(context.getString(R.string.app_name))
                .nightThemeStyleAssetsFileName(
                        "ks_adsdk_night_styles.xml")
                .showNotification(true)
                .debug(false)
                .build();
        KsAdSDK.init(context, sdkConfig);
    }

    //初始化log
    private void initLog() {
        c_2.b().a(false).b(false).a("pxmlog");
        c_2.c("lierjiao");
        c_2.a(new com.vise.a.c.d());
    }

    //vise网络请求库，用于网络请求
    public void initHttp(Context context) {
        com.vise.xsnow.http.a_2.a(context);
        // The version, type and User-Agent values are read from DeviceInfo once, when initHttp
        // runs, and are then kept as the global headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("version", DeviceInfo.getVersionName(context));
        headers.put("type", DeviceInfo.getDeviceType());
        headers.put("User-Agent", DeviceInfo.getUserAgent(context));
        com.vise.xsnow.http.a_2.a()
                .a(ApiConfig.getApiUrl())                   // 请求地址。
                .a(headers)                    // 全局请求头信息。
                .a(new SignInterceptor())                  // 全局拦截器。
                .a(new HttpLogInterceptor()
                        .a(HttpLogInterceptor.Level.BODY)); // 网络日志拦截器，并设置日志级别。
        // Proxy.NO_PROXY is applied only when AppPrefs says proxies are not allowed; otherwise
        // this step is skipped.
        if (!AppPrefs.getInstance().isProxyAllowed()) {
            com.vise.xsnow.http.a_2.a().a(Proxy.NO_PROXY);
        }
        // Retrofit 注册  ScalarsConverterFactory 后可以直接接受字符串
        com.vise.xsnow.http.a_2.c().addConverterFactory(ScalarsConverterFactory.create());

        com.vise.xsnow.http.a_2.a().e(20);
        com.vise.xsnow.http.a_2.a().d(20);
        com.vise.xsnow.http.a_2.a().b(1);
    }

    /**
     * Registers a request hook with StsInfoManager. Each time the manager asks for a token,
     * requestSts fetches one from the app's server and answers through the given listener.
     */
    private void initSts() {
        StsInfoManager.getInstance().init(new StsInfoManager.OnStsRequest() {
            @Override
            public void onResult(OnStsResultListener onStsResultListener) {
                requestSts(onStsResultListener);
            }
        });
    }

    private void requestSts(OnStsResultListener onStsResultListener) {
        // 业务服务端获取sts信息
        ApiClient.getInstance().getStsInfo(new com.vise.xsnow.http.b.a_2<BaseData<StsInfo>>() {
            @Override
            public void a(BaseData<StsInfo> stsInfoBaseData) {
                // Success needs both code 200 and non-null data. Anything else, including a
                // transport error, ends in onFail and leaves the stored tokens unchanged. The
                // listener may be null, in which case only the storing happens on success.
                if (stsInfoBaseData.getCode() == 200 && stsInfoBaseData.getData() != null) {
                    // The five STS fields are copied into a fresh StsTokenInfo, which becomes the
                    // one object handed to the listener and stored in both holders.
                    StsTokenInfo stsTokenInfo = new StsTokenInfo();
                    stsTokenInfo.setSecurityToken(stsInfoBaseData.getData().SecurityToken);
                    stsTokenInfo.setAccessKeyId(stsInfoBaseData.getData().AccessKeyId);
                    stsTokenInfo.setAccessKeySecret(stsInfoBaseData.getData().AccessKeySecret);
                    stsTokenInfo.setExpiration(stsInfoBaseData.getData().Expiration);
                    stsTokenInfo.setRegion(stsInfoBaseData.getData().Region);
                    // The listener hears of success before the token is saved into StsInfoManager
                    // and StsInfoService.
                    if (onStsResultListener != null) {
                        onStsResultListener.onSuccess(stsTokenInfo);
                    }
                    StsInfoManager.getInstance().setStsTokenInfo(stsTokenInfo); //全局保存
                    StsInfoService.getInstance().setStsTokenInfo(stsTokenInfo); //全局保存
                } else {
                    if (onStsResultListener != null) {
                        onStsResultListener.onFail();
                    }
                }
            }

            @Override
            public void a(int code, String msg) {
                if (onStsResultListener != null) {
                    onStsResultListener.onFail();
                }
            }
        });
    }

    //获取oaid
    private void initOaid(Context context) {
        // Two lookups start side by side: OaidFetcher on an RxJava io thread, whose emitted value
        // is ignored, and the library call below. Whichever returns a non-empty OAID marks
        // OaidManager ready, and each path writes to its own AppPrefs key.
        Observable.just("").observeOn(Schedulers.io()).subscribe(u -> {
            initOaidTool(context, u);
        });
        com.github.gzuliyujiang.oaid.c.a(ShuaApplication.instance);

        com.github.gzuliyujiang.oaid.b_2.a(context, new com.github.gzuliyujiang.oaid.d() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                try {
                    // Empty or null results are dropped. An exception while saving is swallowed,
                    // so the ready flag is set only after setOaid succeeds.
                    if (!TextUtils.isEmpty(oaid)) {
                        AppPrefs.getInstance().setOaid(oaid);
                        OaidManager.getInstance().setOaidReady(true);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOAIDGetError(Exception e) {
            }
        });
    }

    /**
     * <p>备用获取oaid途经</p>
     *
     * @param context 环境
     * @param t       未使用
     */
    private static void initOaidTool(Context context, String t) throws Exception {
        // Exceptions from creating or running OaidFetcher are caught here, and any result reaches
        // saveOaid through the callback.
        try {
            OaidFetcher oaidFetcher = new OaidFetcher(AppInitializer::saveOaid);
            oaidFetcher.fetch(context);
        } catch (Exception ignored) {
        }
    }

    /**
     * Results go to the backup OAID key, kept apart from the key the primary lookup writes. Empty
     * results are dropped.
     */
    private static void saveOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            AppPrefs.getInstance().setBackupOaid(oaid);
            OaidManager.getInstance().setOaidReady(true);
        }
    }

    private void initFloatingWindow(Context context) {
        // Any exception while building or installing the floating window is swallowed, so startup
        // goes on without it.
        try {
            com.petterp.floatingx.a_2.a(com.petterp.floatingx.assist.a.a_2.f().a(context)
                    .a(R.layout.layout_ad_float2)//浮窗布局
                    .a(FxGravity.TOP_OR_CENTER)//设置初始位置
                    .a(SplashActivity.class, MainActivity.class, OpenAdvertActivity.class, SplashBaiduActivity.class, NativeBaiduActivity.class, NewInterActivity.class)//设置过滤页面
                    .a(FxDisplayMode.DisplayOnly)//悬浮窗在何种模式下显示
                    .e(true)
                    .c());
        } catch (Exception ignored) {
        }
    }

    /**
     * MobSec 设置
     */
    private void initMobSec(Context context) {
        // The security SDK is configured from ApiConfig's app id and license plus the app channel.
        // Its data observer hands each string to onMetaSecData.
        MSManagerUtils.init(
                context,
                new MSConfig.Builder(
                        ApiConfig.MS_APP_ID, // applicationID
                        ApiConfig.MS_LICENSE,
                        99999
                )
                        .setChannel(ShuaApplication.channel)
                        .addDataObserver(data -> {
                            onMetaSecData(data);

                        })
                        .build()
        );
        // initToken runs only after init, and it uses the same app id.
        MSManagerUtils.initToken(ApiConfig.MS_APP_ID);
    }

    private static void onMetaSecData(String data) {
    }


    /**
     * 初始化 WindMill 广告 SDK
     */
    private void initWindmill(Context context) {
        // WindMill starts only when the ad platform is 1 or -1. Any other value returns before the
        // SDK is touched.
        if (AdConfigManager.getInstance().getAdPlatform() != 1 && AdConfigManager.getInstance().getAdPlatform() != -1) {
            return;
        }
        final WindMillAd windMillAd = WindMillAd.sharedAds();
        final Map<String, String> channelMap = new HashMap<>();
        // The channel is passed as a one-entry custom map after startWithAppId.
        channelMap.put("channel", ShuaApplication.channel);
        windMillAd.startWithAppId(context, "YOUR_WINDMILL_APP_ID");
        windMillAd.initCustomMap(channelMap);
    }
}
