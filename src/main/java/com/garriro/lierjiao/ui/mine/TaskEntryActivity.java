/*
 * Drives a card-collecting screen with nine card slots, a wildcard count, an event countdown, a
 * charge progress readout and two appoint-card task rows, all filled from server answers. Buttons
 * play rewarded ads or call the API to open a blind box, charge toward a common card, swap a
 * wildcard into a slot, compound a full set into a prize, end the task early or claim appoint-card
 * rewards. Most answers lead back to loadTaskCardList, which also starts refreshCardProgress and,
 * from its own answer, loadAppointCardProcess. Fields such as rewardList, prizeName and the ad
 * positions hold values only after that answer. With no prize chosen it opens the prize picker,
 * whose confirm starts the collect task and a guide run in the order three, two, one. A 401 code
 * on most answers opens LoginActivity and finishes, and while the shared popupWindow shows,
 * dispatchTouchEvent drops touches to the activity.
 */
package com.garriro.lierjiao.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.garriro.lierjiao.R;
import com.garriro.lierjiao.advert.AdvertManager;
import com.garriro.lierjiao.advert.PrizeAdapter;
import com.garriro.lierjiao.advert.RewardAdapter;
import com.garriro.lierjiao.advert.RewardAdCallback;
import com.garriro.lierjiao.base.BaseActivity1;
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
import com.garriro.lierjiao.manager.BehaviorReporter;
import com.garriro.lierjiao.net.ApiCallback;
import com.garriro.lierjiao.net.ApiClient;
import com.garriro.lierjiao.ui.MarqueeController;
import com.garriro.lierjiao.ui.adapter.WanAdapter;
import com.garriro.lierjiao.ui.home.Sign2TaskActivity;
import com.garriro.lierjiao.ui.popup.HomeRewardPopup;
import com.garriro.lierjiao.ui.popup.PopupCallback;
import com.garriro.lierjiao.ui.popup.PrizePopup;
import com.garriro.lierjiao.utils.DeviceInfo;
import com.garriro.lierjiao.utils.ScreenUtils;
import com.garriro.lierjiao.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务入口页
 */
public class TaskEntryActivity extends BaseActivity1 {
    /**
     * Remaining event time as hours, minutes and seconds, rewritten each second by countDownTimer.
     */
    private TextView countdownText;
    private ImageView earlyClosureBtn;
    private RelativeLayout jigsawLayout;
    /**
     * Slot images for entries 0 to 8 of currentCardList; each swaps between its _true and _false
     * picture by whether that entry's count is above zero.
     */
    private ImageView jigsawOneImg,jigsawTwoImg,jigsawThreeImg,jigsawFourImg,jigsawFiveImg,jigsawSixImg,jigsawSevenImg,jigsawEightImg,
            jigsawNineImg;
    /**
     * Labels under the slots in the form count/prizeUnit, for example 2/3 for two cards out of a
     * unit of three.
     */
    private TextView jigsawOneText,jigsawTwoText,jigsawThreeText,jigsawFourText,jigsawFiveText,jigsawSixText,jigsawSevenText,
            jigsawEightText,jigsawNineText;
    /**
     * The compound button starts compoundCard; the wildcard button reveals the nine slot pickers.
     */
    private ImageView syntheticRewardBtn, masterCardBtn;
    private ImageView myRewardBtn;
    /**
     * jigsawLayout is the area the first guide step is bound to; taskOneLayout gives the size of
     * the highlight in the last step.
     */
    private RelativeLayout jigsawAllLayout, taskOneLayout;
    private TextView cardText;
    /**
     * Its box, shifted by half the scroll height, becomes the highlight rectangle of the second
     * guide step.
     */
    private RelativeLayout entryBottomLayout;
    private ImageView openGiftBoxBtn;
    private NestedScrollView scrollView;
    private LinearLayout entryLayout;
    private ImageView videoImg;
    private TextView videoText;
    private TextView videoCardText;
    private ImageView videoBtn;
    private ImageView signImg;
    private TextView signText;
    private TextView signCardText;
    private ImageView signBtn;
    private ImageView chargingBtn;
    /**
     * Marquee text area; initViews gives it a factory that makes centred, light-coloured
     * TextViews.
     */
    private TextSwitcher textSwitcher;
    private RelativeLayout taskVideoLayout,taskSignLayout;
    /**
     * Last show_process value from the server, on a 0 to 100 scale; the charge button claims a
     * card only when it equals exactly 100, so 99.99 still plays an ad.
     */
    private double progressValue;
    private ProgressBar progressBar;
    private TextView carQuantityText;
    /**
     * Slot pickers laid over the nine cards while a wildcard is being used; each sends its
     * zero-based slot as a string and hides all nine again.
     */
    private CheckBox checkOne, checkTwo,checkThree,checkFour,checkFive,checkSix;
    private CheckBox checkSeven, checkEight, checkNine;
    private TextView bottomText;
    /**
     * Wildcard count taken from the tenth entry of the server card list, or 0 when the list has
     * nine entries or fewer; the wildcard button acts only when it is nonzero.
     */
    private Integer wanCardCount = 0;
    private RecyclerView wanRecycler;
    /**
     * One string per character of the formatted progress, ending with a percent sign, so each
     * character fills its own cell in wanRecycler.
     */
    private ArrayList<String> progressChars;

    // 弹窗
    private PopupWindow popupWindow;
    /**
     * Kept apart from popupWindow, so dispatchTouchEvent does not test it and loadTaskCardList can
     * check whether it is showing.
     */
    private PopupWindow regretPopupWindow; // 悔卡弹窗
    /**
     * Kept so showHomeRewardPopup can dismiss a reward popup that is still showing before it
     * creates the next one.
     */
    private HomeRewardPopup homeRewardPopup = null;

    /**
     * Set from a 200 compoundCard answer and sent with fetchReward once the address is saved.
     */
    private String rewardUuid;
    /**
     * WeChat contact from the card list answer; the compound dialog names it when it is not null.
     */
    private String contactWx;
    /**
     * Read from the compound dialog's three inputs when submit is tapped, then sent to addAddress
     * and fetchReward.
     */
    private String contactName;
    private String telephone;
    private String detailedAddress;
    /**
     * Recreated on each card list load that has a chosen prize; the old timer is cancelled first
     * so only one is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * One-based card numbers for the two task rows, parsed from zero-based server indexes by
     * adding one.
     */
    private int appointCardAdvertNo, appointCardSignNo;

    // 配置
    private int commonCardDayLimit, commonCardUserDayFetch;
    /**
     * String forms of the server ad positions; they stay null until the first card list answer is
     * parsed, and the ad calls receive whatever is stored at tap time.
     */
    private String advertGiftBoxPosition, advertCommonCardPosition, advertAppointCardPosition;
    /**
     * Per-slot counts from the server: entries 0 to 8 are the nine cards and entry 9, when
     * present, is the wildcard count.
     */
    private List<Integer> currentCardList;
    /**
     * Prizes the user can pick; showPrizePopup lists them and loadTaskCardList finds the chosen
     * one by index.
     */
    private List<TaskCardList.RewardListBean> rewardList;
    /**
     * Name, unit and image of the reward whose index matches current_card_index; name and image
     * are also stored in SpUtils under "prize" and "img".
     */
    private String prizeName, prizeUnit, prizeImg;
    private PrizePopup prizePopup;
    private int spareIndex;
    private int cashFlag;
    /**
     * restOfTime holds the seconds left in the event, parsed from rest_of_time and multiplied by
     * 1000 for the countdown.
     */
    private long restOfTime, spareTime;
    /**
     * Required video count as the server's string; loadAppointCardProcess parses it into
     * appointCardRequireCount.
     */
    private String appointCardRequireTimes;
    /**
     * Sign-in progress from the card list answer picks the sign button image;
     * appointCardRequireCount is the parsed video requirement.
     */
    private int appointCardQiandaoProcess, appointCardRequireCount;
    /**
     * Index string of the prize picked in the picker; showPrizePopup resets it to the first reward
     * on each opening.
     */
    private String selectedRewardIndex;
    /**
     * Filled by each guide step's a callback, so it refers to whichever step started last; the
     * step click handlers call d on it.
     */
    private com.app.hubert.guide.core.b_2 guideController = null;
    /**
     * Set after a failed appoint-card claim and not reset in this class, so from then on the video
     * button shows the completed image.
     */
    private boolean appointCardFailed = false; // 预约卡领取失败标志
    private String spareString,spareText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_entry;
    }

    /**
     * Looks up views, starts the marquee, requests the first card list and binds every button; the
     * handlers read fields that the card list answer fills later, so a tap before it arrives uses
     * nulls or zeros.
     */
    @Override
    protected void initViews() {
        // 初始化视图
        findViews();
        // Eight marquee lines, each built from a random two-digit and a random four-digit number
        // around a masked middle, so the text differs on each creation.
        List<String> messages = new ArrayList<>();
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得iphone");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得iPadPro");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得九阳烤箱");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得话费");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得iPadPro");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得九阳烤箱");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得话费");
        messages.add("恭喜1" + DeviceInfo.randomInt(10,99) + "****" + DeviceInfo.randomInt(1000,9999) + "获得iPadPro");
        // ViewSwitcher.setFactory adds two child views, so fewer than two children means the
        // factory and marquee have not been set up yet on this switcher.
        if (textSwitcher.getChildCount() < 2) {
            textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(TaskEntryActivity.this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#FFDFC6"));
                    return textView;
                }
            });
            // 使用 MarqueeController 启动跑马灯
            MarqueeController marqueeController = new MarqueeController(textSwitcher, messages);
            marqueeController.start();
        }
        // 获取任务卡信息
        loadTaskCardList();
        // 关闭任务入口 >>>>
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 开盲盒
        openGiftBoxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported before the ad request, so it is counted whatever the ad
                // outcome.
                BehaviorReporter.getInstance().reportEvent(260108);
                // Uses the gift box ad position from the most recent card list answer.
                openGiftBox(advertGiftBoxPosition);
            }
        });
        // 合成奖励
        syntheticRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compound request goes out at once; the prize dialog appears only if the
                // server answers 200.
                compoundCard();
            }
        });
        // 提前中奖 >>>>>>>>>>>>>>>>>>
        earlyClosureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 行为上报
                BehaviorReporter.getInstance().reportEvent(260107);
                // Reuses the shared popupWindow field, replacing the reference to any earlier
                // dialog, so dispatchTouchEvent now checks this one.
                popupWindow = new PopupWindow();
                // 弹窗布局
                View popupView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_early_closure, null);
                popupWindow.setContentView(popupView);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置焦点，使弹窗外部点击事件不消失
                popupWindow.setOutsideTouchable(false);
                // A popup that is not focusable leaves key events with the activity window.
                popupWindow.setFocusable(false);
                // 弹窗背景变暗
                setWindowAlpha(0.5f);
                // 显示弹窗
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                // 关闭按钮
                popupView.findViewById(R.id.mEarly_closure_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // 我要悔卡按钮
                popupView.findViewById(R.id.mEarly_closure_btn_a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first, then showRegretPopup stops the collect task on the
                        // server and shows the current prize image and name.
                        popupWindow.dismiss();
                        showRegretPopup(prizeImg, prizeName);
                    }
                });
                // 关闭按钮
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Either button's dismissal ends here and brings the window alpha back to
                        // full.
                        setWindowAlpha(1.0f);
                    }
                });
            }
        });
        // 普通卡片集齐 - 手机充电 >>>>
        chargingBtn.setOnClickListener(new View.OnClickListener() {
            // Charge tap: the daily limit is checked first, then progress decides between claiming
            // a card and playing an ad.
            @Override
            public void onClick(View v) {
                BehaviorReporter.getInstance().reportEvent(260111);
                // A zero limit turns the check off; for example limit 3 with 3 fetched toasts,
                // limit 3 with 2 fetched goes on, and limit 0 goes on whatever the count.
                if (commonCardUserDayFetch == commonCardDayLimit && commonCardDayLimit != 0) {
                    Toast.makeText(TaskEntryActivity.this, "今天充电已完成，请明日再来", Toast.LENGTH_SHORT).show();
                } else {
                    // A full charge claims the card, and its answer reloads progress and the card
                    // list. Below 100, a rewarded ad is played and only progress is refreshed
                    // afterwards.
                    if (progressValue == 100) {
                        fetchCommonCard();
                    } else {
                        // Only onReward reacts; show, close and error leave the screen as it is,
                        // so an ad that fails or is closed early changes nothing.
                        AdvertManager.getInstance().showRewardAd(context, "", advertCommonCardPosition, new RewardAdCallback() {
                            @Override
                            public void onReward(String advertId, String logId) {
                                // Refreshes only the progress readout and charge button image; the
                                // card grid is not reloaded here.
                                refreshCardProgress();
                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdError() {

                            }
                        });
                    }
                }
            }
        });
        // 万能卡 >>>>
        masterCardBtn.setOnClickListener(new View.OnClickListener() {
            // Reveals the nine slot pickers only while wildcards remain; each picker, once tapped,
            // sends its slot, hides all nine and unchecks itself so the next reveal starts clear.
            @Override
            public void onClick(View v) {
                // 有万能卡才能点击
                if (wanCardCount != 0) {
                    // The listeners below are set again on every reveal, replacing the ones from
                    // the previous reveal.
                    checkOne.setVisibility(View.VISIBLE);
                    checkTwo.setVisibility(View.VISIBLE);
                    checkThree.setVisibility(View.VISIBLE);
                    checkFour.setVisibility(View.VISIBLE);
                    checkFive.setVisibility(View.VISIBLE);
                    checkSix.setVisibility(View.VISIBLE);
                    checkSeven.setVisibility(View.VISIBLE);
                    checkEight.setVisibility(View.VISIBLE);
                    checkNine.setVisibility(View.VISIBLE);
                    checkOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Slot indexes are zero-based strings matching currentCardList
                            // positions, so the first card is "0" and the ninth is "8".
                            changeCommonCard("0"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            // Unchecked so the box does not show as ticked the next time the
                            // pickers appear.
                            checkOne.setChecked(false);
                        }
                    });
                    checkTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same steps as the first picker with slot "1"; the remaining pickers
                            // follow this pattern up to "8".
                            changeCommonCard("1"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkTwo.setChecked(false);
                        }
                    });
                    checkThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("2"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkThree.setChecked(false);
                        }
                    });
                    checkFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("3"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkFour.setChecked(false);
                        }
                    });
                    checkFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("4"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkFive.setChecked(false);
                        }
                    });
                    checkSix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("5"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkSix.setChecked(false);
                        }
                    });
                    checkSeven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("6"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkSeven.setChecked(false);
                        }
                    });
                    checkEight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("7"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkEight.setChecked(false);
                        }
                    });
                    checkNine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCommonCard("8"); // 上传选择的卡片
                            checkOne.setVisibility(View.GONE);
                            checkTwo.setVisibility(View.GONE);
                            checkThree.setVisibility(View.GONE);
                            checkFour.setVisibility(View.GONE);
                            checkFive.setVisibility(View.GONE);
                            checkSix.setVisibility(View.GONE);
                            checkSeven.setVisibility(View.GONE);
                            checkEight.setVisibility(View.GONE);
                            checkNine.setVisibility(View.GONE);
                            checkNine.setChecked(false);
                        }
                    });
                } else {
                    // Shown when the last card list answer had no tenth entry or a wildcard count
                    // of zero.
                    Toast.makeText(TaskEntryActivity.this, "万能卡数量为0，请充电后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 我的奖励 >>>>
        myRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // My-rewards tap: the dialog opens at once and the reward list fills it when the
                // answer arrives.
                BehaviorReporter.getInstance().reportEvent(260106);    //  用于行为上报
                // 显示奖励弹窗
                View popupView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_myreward, null);
                // Again replaces the shared popupWindow reference, so touches outside this dialog
                // are dropped by dispatchTouchEvent.
                popupWindow = new PopupWindow();
                popupWindow.setContentView(popupView);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置焦点，使弹窗外部点击事件不消失
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(false);
                // 弹窗背景变暗
                setWindowAlpha(0.5f);
                // 显示弹窗
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                // 暂无奖励-有奖 >>>
                TextView rewardsText = popupView.findViewById(R.id.mRewards);
                ImageView rewardsImg = popupView.findViewById(R.id.mRewards_img);
                RecyclerView rewardRecycler = popupView.findViewById(R.id.mReward_rec);
                // 获取奖励列表查看我的奖励
                ApiClient.getInstance().getRewardList(new com.vise.xsnow.http.b.a_2<RewardList>() {
                    @Override
                    public void a(RewardList rewardList) {
                        // A null or empty data list shows the empty-state text and image instead
                        // of the list.
                        if (rewardList.getData() != null && rewardList.getData().size() > 0) {
                            rewardsText.setVisibility(View.GONE);
                            rewardsImg.setVisibility(View.GONE);
                            rewardRecycler.setVisibility(View.VISIBLE);
                            List<RewardList.DataBean> listReward = rewardList.getData();
                            // A vertical list of RewardAdapter rows built from this answer's data.
                            rewardRecycler.setLayoutManager(new LinearLayoutManager(TaskEntryActivity.this));
                            rewardRecycler.setAdapter(new RewardAdapter(TaskEntryActivity.this, listReward));
                        } else {
                            rewardsText.setVisibility(View.VISIBLE);
                            rewardsImg.setVisibility(View.VISIBLE);
                            rewardRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void a(int code, String msg) {
                        // The code and message overload also shows the empty state, so a failed
                        // request looks the same as having no rewards.
                        rewardsText.setVisibility(View.VISIBLE);
                        rewardsImg.setVisibility(View.VISIBLE);
                        rewardRecycler.setVisibility(View.GONE);
                    }
                });
                // 关闭弹窗 >>>
                popupView.findViewById(R.id.mClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
            }
        });
    }

    /**
     * Binds every view field to the layout; it has to run before any listener or update touches
     * those fields, which initViews does by calling it first.
     */
    private void findViews() {
        // 我的奖励
        myRewardBtn = findViewById(R.id.mEntre_my_reward);
        // 卡片集合
        jigsawAllLayout = findViewById(R.id.mJigsaw_all);
        // 倒计时
        countdownText = findViewById(R.id.mCountdown);
        // 提前中奖
        earlyClosureBtn = findViewById(R.id.mEarly_closure_btn);
        // 1-9卡 最外布局
        jigsawLayout = findViewById(R.id.mJigsaw_rl);
        // 1-9卡 图片布局
        jigsawOneImg = findViewById(R.id.mJigsaw_One_img);
        jigsawOneText = findViewById(R.id.mJigsaw_One_text);
        jigsawTwoImg = findViewById(R.id.mJigsaw_Two_img);
        jigsawTwoText = findViewById(R.id.mJigsaw_Two_text);
        jigsawThreeImg = findViewById(R.id.mJigsaw_Three_img);
        jigsawThreeText = findViewById(R.id.mJigsaw_Three_text);

        jigsawFourImg = findViewById(R.id.mJigsaw_Four_img);
        jigsawFourText = findViewById(R.id.mJigsaw_Four_text);
        jigsawFiveImg = findViewById(R.id.mJigsaw_Five_img);
        jigsawFiveText = findViewById(R.id.mJigsaw_Five_text);
        jigsawSixImg = findViewById(R.id.mJigsaw_Six_img);
        jigsawSixText = findViewById(R.id.mJigsaw_Six_text);
        jigsawSevenImg = findViewById(R.id.mJigsaw_Seven_img);
        jigsawSevenText = findViewById(R.id.mJigsaw_Seven_text);
        jigsawEightImg = findViewById(R.id.mJigsaw_Eight_img);
        jigsawEightText = findViewById(R.id.mJigsaw_Eight_text);
        jigsawNineImg = findViewById(R.id.mJigsaw_nine_img);
        jigsawNineText = findViewById(R.id.mJigsaw_nine_text);
        // 1-9卡 合成奖励&&万能卡
        syntheticRewardBtn = findViewById(R.id.mJigsaw_synthetic_reward);
        masterCardBtn = findViewById(R.id.mJigsaw_master_card);
        // 任务一 - 盲盒激励广告
        taskOneLayout = findViewById(R.id.mTask_one);
        cardText = findViewById(R.id.mCard_text);
        entryBottomLayout=findViewById(R.id.entry_rl_b); // 引导第二步的高亮区域
        openGiftBoxBtn = findViewById(R.id.mOpen_gift_box);
        scrollView = findViewById(R.id.mScrollView);
        entryLayout = findViewById(R.id.mEntry_ll);
        // 激励广告任务（视频卡片+动态奖励）
        videoImg = findViewById(R.id.mEntry_video_img);
        videoText = findViewById(R.id.mEntry_video_text);
        videoCardText = findViewById(R.id.mEntry_video_card_text);
        videoBtn = findViewById(R.id.mEntry_video_btn);
        // 连签（签到卡片+动态奖励）
        signImg = findViewById(R.id.mEntry_sign_img);
        signText = findViewById(R.id.mEntry_sign_text);
        signCardText = findViewById(R.id.mEntry_sign_card_text);
        signBtn = findViewById(R.id.mEntry_sign_btn);
        // 充电按钮
        chargingBtn = findViewById(R.id.mEntry_charging_btn);
        // 滚动文字
        textSwitcher = findViewById(R.id.mEntry_textSwitcher);
        // 视频&签到任务
        taskVideoLayout = findViewById(R.id.mTask_video);
        taskSignLayout = findViewById(R.id.mTask_sign);
        // 进度条
        progressBar = findViewById(R.id.progress);
        // 万能卡
        carQuantityText = findViewById(R.id.mCar_quantity);
        // 多选按钮
        checkOne = findViewById(R.id.mCheck_One);
        checkTwo = findViewById(R.id.mCheck_Two);
        checkThree = findViewById(R.id.mCheck_Three);
        checkFour = findViewById(R.id.mCheck_Four);
        checkFive = findViewById(R.id.mCheck_Five);
        checkSix = findViewById(R.id.mCheck_Six);
        checkSeven = findViewById(R.id.mCheck_Seven);
        checkEight = findViewById(R.id.mCheck_Eight);
        checkNine = findViewById(R.id.mCheck_Nine);
        bottomText = findViewById(R.id.mtv_bottom);
        // Grid that shows the progress characters; refreshCardProgress gives it a new adapter and
        // layout manager on each load.
        wanRecycler = findViewById(R.id.wan);
    }

    /**
     * Claims a common card once charge progress is full, with the loading popup shown until the
     * answer.
     */
    private void fetchCommonCard() {
        showLoading();
        ApiClient.getInstance().fetchCommonCardTask(new ApiCallback() {
            @Override
            public void onData(Object data) {
                // ApiCallback hands back an Object, which is cast to the BaseData type this
                // request returns.
                handleData((BaseData<FetchCommonCardTask>) data);
            }

            private void handleData(BaseData<FetchCommonCardTask> data) {
                // Hidden before the code check, so the loading popup also goes away on a 401.
                hideLoading();
                // After a 401 the login page is opened and this activity finishes. Otherwise
                // the card list is reloaded, which refreshes progress too. The server message is
                // still toasted in every case, including success.
                if (data.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                } else {
                    loadTaskCardList(); // 更新卡片列表
                }
                Toast.makeText(TaskEntryActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads charge progress and shows it three ways: as characters in wanRecycler, on the progress
     * bar and through the charge button image.
     */
    private void refreshCardProgress() {
        // loadTaskCardList shows the same single loadingPopup, so when both requests run,
        // whichever answer arrives first hides it.
        showLoading();
        ApiClient.getInstance().getCommonCardTaskProcess(new ApiCallback() {
            @Override
            public void onData(Object data) {
                handleData((BaseData<CommonCardTaskProcess>) data);
            }

            private void handleData(BaseData<CommonCardTaskProcess> data) {
                hideLoading();
                if (data.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                } else {
                    try {
                        // A new list on each answer, so characters from earlier loads do not pile
                        // up.
                        progressChars = new ArrayList<>();
                        double currentAmount = data.getData().getShow_process();
                        // Two decimals with at least one leading digit, so 87.5 becomes 87.50 and
                        // 0.3 becomes 0.30.
                        DecimalFormat df = new DecimalFormat("0.00");
                        String formattedStr = df.format(currentAmount);
                        // An empty pattern splits the text into single characters; the loop below
                        // drops any empty piece the split may return.
                        String[] charArray = formattedStr.split("");
                        for (String s : charArray) {
                            if (!s.equals("")) {
                                progressChars.add(s);
                            }
                        }
                        // For 87.50 the list becomes 8, 7, ., 5, 0, % and fills six cells.
                        progressChars.add("%");
                        WanAdapter wanAdapter = new WanAdapter(TaskEntryActivity.this, progressChars);
                        wanRecycler.setAdapter(wanAdapter);
                        // Eight columns keep up to 100.00% (seven characters) on one row.
                        wanRecycler.setLayoutManager(new GridLayoutManager(TaskEntryActivity.this, 8));
                        wanAdapter.notifyDataSetChanged();

                        progressBar.setMax(100);
                        // The int cast drops the fraction, so 87.9 fills 87 of the 100 steps.
                        progressBar.setProgress((int) data.getData().getShow_process());
                        progressValue = data.getData().getShow_process();
                        // The two checks split on exactly 100: that value shows charging_off, any
                        // other value shows charging_btn.
                        if (data.getData().getShow_process() == 100) {
                            chargingBtn.setImageResource(R.mipmap.charging_off);
                        }
                        if (progressValue != 100) {
                            chargingBtn.setImageResource(R.mipmap.charging_btn);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Shows the card just won; cardNumber is the zero-based slot from the server, so the text adds
     * one and the image uses the matching _true picture.
     */
    private void showGetCardDialog(int cardNumber) {
        // 弹窗布局
        View popupView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_get_a_card, null);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(popupView);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点，使弹窗外部点击事件不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // 弹窗背景变暗
        setWindowAlpha(0.5f);
        // 显示弹窗
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // 集齐奖品提示
        ImageView cardImg = popupView.findViewById(R.id.mAcquired_card);
        TextView cardTipsText = popupView.findViewById(R.id.mGet_card_tips_text);
        TextView cardText = popupView.findViewById(R.id.mGet_card_text);
        // cardNumber 2 reads as card 3.
        String text = "恭喜你获得了一张卡片" + (cardNumber + 1);
        cardText.setText(text);

        String text2 = "集齐" + prizeUnit + "套卡，可兑换" + prizeName + "奖励";
        SpannableString spannableString2 = new SpannableString(text2);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F91D22"));
        // The red span runs from just after 换 to just before the last two characters, which is
        // where prizeName sits; if prizeName is still null, the text null is what gets coloured.
        int startIndex2 = text2.indexOf("换") + 1;
        int endIndex2 = text2.length() - 2;
        spannableString2.setSpan(colorSpan2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardTipsText.setText(spannableString2);

        // Values outside 0 to 8 leave the image from the layout.
        if (cardNumber == 0) {
            cardImg.setImageResource(R.mipmap.one_img_true);
        } else if (cardNumber == 1) {
            cardImg.setImageResource(R.mipmap.two_img_true);
        } else if (cardNumber == 2) {
            cardImg.setImageResource(R.mipmap.three_img_true);
        } else if (cardNumber == 3) {
            cardImg.setImageResource(R.mipmap.four_img_true);
        } else if (cardNumber == 4) {
            cardImg.setImageResource(R.mipmap.five_img_true);
        } else if (cardNumber == 5) {
            cardImg.setImageResource(R.mipmap.six_img_true);
        } else if (cardNumber == 6) {
            cardImg.setImageResource(R.mipmap.seven_img_true);
        } else if (cardNumber == 7) {
            cardImg.setImageResource(R.mipmap.eight_img_true);
        } else if (cardNumber == 8) {
            cardImg.setImageResource(R.mipmap.nine_img_true);
        }

        // 确定
        popupView.findViewById(R.id.mGet_card_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, then reloads the card list so the grid shows the new card.
                popupWindow.dismiss();
                loadTaskCardList();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    // ======================== 引导页3 - 合成奖励 =======================

    private void scheduleGuideThree() {
        // The try covers only posting; showGuideThree runs 500 ms later outside it, so its
        // exceptions are not caught here.
        try {
            // 延迟引导 - 500毫秒
            syntheticRewardBtn.postDelayed(this::showGuideThree, 500);
        } catch (Exception ignored) {}
    }

    /**
     * First guide step, saved under the label TaskThree: it binds to jigsawLayout and highlights
     * the compound button; its b callback scrolls half a screen and schedules step two, so the
     * steps run three, two, one.
     */
    private void showGuideThree() {
        // 定义动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        enterAnimation.setDuration(100);
        enterAnimation.setFillAfter(true);
        exitAnimation.setDuration(100);
        exitAnimation.setFillAfter(true);

        // 配置点击事件监听器
        com.app.hubert.guide.model.b_2 highlightClickOptions = new com.app.hubert.guide.model.b_2.a_2()
                .a(this::onGuideThreeClick)
                .a();

        // 配置引导背景
        com.app.hubert.guide.model.a_2 builder = com.app.hubert.guide.model.a_2.a();
        // The compound button is passed twice, once with the click options built above and once
        // with the guide_task_1 layout and Gravity.BOTTOM; jigsawLayout and the two animations
        // follow.
        builder
                .a(syntheticRewardBtn, HighLight.Shape.ROUND_RECTANGLE, 25, 0, highlightClickOptions)
                .a(syntheticRewardBtn, HighLight.Shape.ROUND_RECTANGLE, 25, 0,
                        new com.app.hubert.guide.model.e(R.layout.guide_task_1, Gravity.BOTTOM))
                .a(jigsawLayout)
                .a(enterAnimation)
                .b(exitAnimation);

        // 创建引导控制器并开始引导
        com.app.hubert.guide.b_2.a(this)
                .a("TaskThree")
                .a(false)
                .a(builder)
                .a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {
                        // Stored so onGuideThreeClick reaches the step that is showing; a tap
                        // before this runs meets the null check and does nothing.
                        guideController = controller;
                    }

                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        // 向下滚动半屏，露出下一步的引导区域
                        scrollView.post(this::scrollHalfScreenDown);
                        // 引导结束，显示第二步
                        scheduleGuideTwo();
                    }

                    private void scrollHalfScreenDown() {
                        // Scrolls by half the scroll view's height, the same offset showGuideTwo
                        // subtracts from entryBottomLayout's box.
                        scrollView.scrollBy(0, scrollView.getHeight() / 2);
                    }
                }).b();
    }

    private void onGuideThreeClick(View view) {
        // No controller yet means the tap is ignored.
        if (guideController == null) {
            return;
        }
        guideController.d();
    }

    // ======================== 引导页2 - 完成任务获得奖励 =======================

    private void scheduleGuideTwo() {
        // The 800 ms delay gives the half-screen scroll posted just before time to run, since
        // showGuideTwo's rectangle assumes that scroll.
        try {
            // 延迟引导 - 800毫秒
            entryBottomLayout.postDelayed(this::showGuideTwo, 800);
        } catch (Exception ignored) {}
    }

    /**
     * Second guide step, labelled TaskTwo: highlights a rectangle over entryBottomLayout; its b
     * callback scrolls to the bottom and schedules step one.
     */
    private void showGuideTwo() {
        // 定义动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        enterAnimation.setDuration(100);
        enterAnimation.setFillAfter(true);
        exitAnimation.setDuration(100);
        exitAnimation.setFillAfter(true);

        // 配置点击事件监听器
        com.app.hubert.guide.model.b_2 highlightClickOptions = new com.app.hubert.guide.model.b_2.a_2()
                .a(this::onGuideTwoClick)
                .a();

        // 使用 entryBottomLayout 的尺寸作为高亮区域（已向下滚动半屏）
        RectF rect = new RectF(
                entryBottomLayout.getLeft(),
                entryBottomLayout.getTop() - scrollView.getHeight() / 2,
                entryBottomLayout.getRight(),
                entryBottomLayout.getBottom() - scrollView.getHeight() / 2
        );

        // 配置引导背景
        com.app.hubert.guide.model.a_2 builder = com.app.hubert.guide.model.a_2.a();
        // The rectangle is entryBottomLayout's box moved up by half the scroll view height; for
        // example a top of 1200 in a 1600-pixel view becomes 400, a bottom of 1500 becomes 700.
        builder
                .a(rect, HighLight.Shape.ROUND_RECTANGLE, 25, highlightClickOptions)
                .a(rect, HighLight.Shape.ROUND_RECTANGLE, 25,
                        new com.app.hubert.guide.model.e(R.layout.guide_task_2, Gravity.BOTTOM))
                .a(enterAnimation)
                .b(exitAnimation);

        // 创建引导控制器并开始引导
        com.app.hubert.guide.b_2.a(this)
                .a("TaskTwo")
                .a(true)
                .a(builder)
                .a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {
                        // Same role as in step three: the click handler for this step calls d on
                        // this controller.
                        guideController = controller;
                    }

                    // Scrolls to the very bottom first, because step one computes its rectangle
                    // from the bottom edge of the scroll view.
                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        // 滚动到底部
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        // 引导结束，显示下一步
                        scheduleGuideOne();
                    }
                }).b();
    }

    /**
     * Ignored until the controller for this step has been stored.
     */
    private void onGuideTwoClick(View view) {
        if (guideController == null) {
            return;
        }
        guideController.d();
    }

    // ======================== 引导页1 - 完成任务 =======================

    private void scheduleGuideOne() {
        // Same 800 ms wait, here giving the fullScroll to the bottom time to take effect before
        // step one measures.
        try {
            // 延迟引导 - 800毫秒
            taskOneLayout.postDelayed(this::showGuideOne, 800);
        } catch (Exception ignored) {}
    }

    /**
     * Last guide step, labelled TaskOne: the highlight matches taskOneLayout's size, measured up
     * from the bottom of the scroll view; its b callback returns the scroll to the top.
     */
    private void showGuideOne() {
        // 定义动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        enterAnimation.setDuration(100);
        enterAnimation.setFillAfter(true);
        exitAnimation.setDuration(100);
        exitAnimation.setFillAfter(true);

        // 配置点击事件监听器
        com.app.hubert.guide.model.b_2 highlightClickOptions = new com.app.hubert.guide.model.b_2.a_2()
                .a(this::onGuideOneClick)
                .a();

        // 使用 taskOneLayout 的尺寸作为高亮区域（已滚动到底部，位于底部文字之上）
        RectF rect = new RectF(
                taskOneLayout.getLeft(),
                scrollView.getHeight() - (taskOneLayout.getBottom() - taskOneLayout.getTop()) - bottomText.getHeight() - ScreenUtils.dp2px(context, 4.0F),
                taskOneLayout.getRight(),
                scrollView.getHeight() - bottomText.getHeight()
        );

        // 配置引导背景
        com.app.hubert.guide.model.a_2 builder = com.app.hubert.guide.model.a_2.a();
        // The bottom of the rectangle sits bottomText's height above the scroll view's bottom, and
        // the top is the task height plus 4 dp higher; with a 2000 px view, 300 px task, 100 px
        // text and 12 px for 4 dp, it spans 1588 to 1900.
        builder
                .a(rect, HighLight.Shape.ROUND_RECTANGLE, 25, highlightClickOptions)
                .a(rect, HighLight.Shape.ROUND_RECTANGLE, 25,
                        new com.app.hubert.guide.model.e(R.layout.guide_task_3, Gravity.TOP))
                .a(enterAnimation)
                .b(exitAnimation);

        // 创建引导控制器并开始引导
        com.app.hubert.guide.b_2.a(this)
                .a("TaskOne")
                .a(true)
                .a(builder)
                .a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {
                        guideController = controller;
                    }

                    // The last step's b callback does not schedule a further guide step.
                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        // 引导结束，滚动回顶部
                        scrollView.post(this::scrollToTop);
                    }

                    private void scrollToTop() {
                        // Posted rather than called directly, so it runs after the current
                        // callback returns.
                        scrollView.scrollTo(0,0);
                    }
                }).b();
    }

    /**
     * A tap before the controller is stored is ignored.
     */
    private void onGuideOneClick(View view) {
        if (guideController == null) {
            return;
        }
        guideController.d();
    }

    // 显示奖励弹窗，关闭后刷新卡片信息
    private void showHomeRewardPopup(String adContent, String reward, String rewardPlus) {
        // A reward popup that is still showing is dismissed and replaced, so two never stack.
        try {
            if (homeRewardPopup != null && homeRewardPopup.isShow()) {
                homeRewardPopup.dismiss();
                homeRewardPopup = null;
            }
            // HomeRewardPopup receives reward before adContent, the reverse of this method's
            // parameters; openGiftBox passes the points as adContent and empty strings for the
            // rest.
            homeRewardPopup = new HomeRewardPopup(context, reward, adContent, rewardPlus, 0, true);
            new XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void beforeShow() {
                        }

                        @Override
                        public void onCreated() {
                        }

                        @Override
                        public void onShow() {
                        }

                        @Override
                        public boolean onBackPressed() {
                            // Returning false leaves back-key handling to XPopup, and the builder
                            // has turned off dismissal on back.
                            return false;
                        }

                        @Override
                        public void onDismiss() {
                            loadTaskCardList();
                        }
                    })
                    .asCustom(homeRewardPopup)
                    .show();
        }catch (Exception e) {
        }
    }

    /**
     * A rewarded ad plays first. The open-box request is sent only after onReward, with the ad
     * position and the reward's log id.
     */
    private void openGiftBox(String adPosition) {
        // 播放激励广告后请求开盲盒接口
        AdvertManager.getInstance().showRewardAd(context, "", adPosition, new RewardAdCallback() {
            @Override
            public void onReward(String advertId, String logId) {
                // Sent from onReward, so a gift box request never goes out for an ad that did not
                // reward.
                ApiClient.getInstance().openGiftBox(adPosition, logId, new ApiCallback() {
                    @Override
                    public void onData(Object data) {
                        handleData((BaseData<OpenGiftBox>) data);
                    }

                    private void handleData(BaseData<OpenGiftBox> data) {
                        // No loading popup on this request; a 401 opens login and finishes.
                        if (data.getCode() == 401) {
                            // 用户token失效，需重新登录
                            startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                            finish();
                        } else if (data.getData() != null) {
                            // Points above zero show the points popup; zero or less shows the card
                            // dialog for card_index, whose confirm reloads the list.
                            if (data.getData().getPoint() > 0) {
                                // 显示积分奖励弹窗
                                showHomeRewardPopup("" + data.getData().getPoint(),"","");
                            } else {
                                //  显示领取卡片弹窗
                                showGetCardDialog(data.getData().getCard_index());
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdError() {

            }
        });
    }

    /**
     * 合成卡
     */
    private void compoundCard() {
        // Chain on success: compound answer, then the address form, then addAddress, then
        // fetchReward, then stopCollectCardTask, then the success dialog; a failure at any step
        // toasts and stops the chain.
        ApiClient.getInstance().compoundCard(new com.vise.xsnow.http.b.a_2<BaseData<CompoundCard>>() {
            @Override
            public void a(BaseData<CompoundCard> data) {
                // There is no return after a 401, but 401 fails the 200 check below, so the server
                // message is also toasted.
                if (data.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                }
                if (data.getCode() == 200) {
                    rewardUuid = data.getData().getReward_uuid();    //  必要参数
                    // 显示弹窗
                    popupWindow = new PopupWindow();
                    View popupView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_synthetic_reward, null);
                    popupWindow.setContentView(popupView);
                    popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 设置焦点，使弹窗外部点击事件不消失
                    popupWindow.setOutsideTouchable(false);
                    // This dialog has EditText fields and, unlike the other dialogs, is focusable,
                    // so the inputs can receive keyboard input.
                    popupWindow.setFocusable(true);
                    // 弹窗背景变暗
                    setWindowAlpha(0.5f);
                    // 显示弹窗
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    // 提交
                    Button submitBtn = popupView.findViewById(R.id.mSubmit);
                    // 输入框
                    EditText contactPersonEdit = popupView.findViewById(R.id.Contact_person_edit);
                    EditText telephoneEdit = popupView.findViewById(R.id.mTelephone_edit);
                    EditText detailedAddressEdit = popupView.findViewById(R.id.mDetailed_address_edit);
                    // 微信号需传入
                    TextView synWxText = popupView.findViewById(R.id.mSynthetic_wx);
                    // Without a contactWx the text from the layout stays.
                    if (contactWx != null) {
                        synWxText.setText("遇发货问题，请联系微信" + contactWx);
                    }
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saved in fields, and fetchReward later sends the same values.
                            contactName = contactPersonEdit.getText().toString();
                            telephone = telephoneEdit.getText().toString();
                            detailedAddress = detailedAddressEdit.getText().toString();
                            // All three must be non-empty; TextUtils.isEmpty treats null and zero
                            // length as empty, so text made only of spaces still passes.
                            if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(detailedAddress)) {
                                // The address is first saved as detail_address; only a 200 leads
                                // to fetchReward with main_address and the rewardUuid from the
                                // compound answer.
                                ApiClient.getInstance().addAddress(contactName, telephone, "detail_address", detailedAddress, new com.vise.xsnow.http.b.a_2<BaseData<Address>>() {
                                    @Override
                                    public void a(BaseData<Address> data) {
                                        if (data.getCode() == 200) {
                                            // 设置默认地址 主地址
                                            popupWindow.dismiss();
                                            ApiClient.getInstance().fetchReward(contactName, telephone, "main_address", detailedAddress, rewardUuid, new com.vise.xsnow.http.b.a_2<BaseData<FetchReward>>() {
                                                @Override
                                                public void a(BaseData<FetchReward> data) {
                                                    if (data.getCode() == 401) {
                                                        // 用户token失效，需重新登录
                                                        startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                                                        finish();
                                                    } else if (data.getCode() != 200) {
                                                        Toast.makeText(TaskEntryActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // 通知服务端结束合卡任务
                                                        ApiClient.getInstance().stopCollectCardTask(new com.vise.xsnow.http.b.a_2<CollectCardStopTask>() {
                                                            @Override
                                                            public void a(CollectCardStopTask collectCardStopTask) {
                                                                // 恭喜获得奖励弹窗
                                                                popupWindow = new PopupWindow();
                                                                // Replaces popupWindow with the success dialog,
                                                                // which shows the stored prize image and name.
                                                                View successView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_succeed, null);
                                                                popupWindow.setContentView(successView);
                                                                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                // 设置焦点，使弹窗外部点击事件不消失
                                                                popupWindow.setOutsideTouchable(false);
                                                                popupWindow.setFocusable(false);
                                                                // 弹窗背景变暗
                                                                setWindowAlpha(0.5f);
                                                                // 显示弹窗
                                                                popupWindow.showAtLocation(successView, Gravity.CENTER, 0, 0);
                                                                // 获得奖励图片
                                                                ImageView rewardsImg = successView.findViewById(R.id.mSucceed_Rewards_img);
                                                                // 获得奖励名称
                                                                TextView rewardsText = successView.findViewById(R.id.mSucceed_Rewards_text);
                                                                // Glide loads prizeImg, the image of the prize
                                                                // matched by the last card list answer.
                                                                Glide.with(TaskEntryActivity.this).load(prizeImg).into(rewardsImg);
                                                                rewardsText.setText(prizeName);
                                                                // 选一个新奖品
                                                                successView.findViewById(R.id.mSelect_a_new_prize).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // 重新选择任务奖品
                                                                        popupWindow.dismiss();
                                                                        // The reload after this decides between the regret
                                                                        // dialog and the prize picker by whether "prize" and
                                                                        // "img" are still stored.
                                                                        SpUtils.clear();
                                                                        loadTaskCardList();
                                                                        // With no prize chosen the reload returns before the
                                                                        // countdown code, so this cancel is what stops the
                                                                        // old countdown from reaching onFinish.
                                                                        if (countDownTimer != null) {
                                                                            countDownTimer.cancel();
                                                                        }
                                                                    }
                                                                });
                                                                // 关闭弹窗
                                                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                                    @Override
                                                                    public void onDismiss() {
                                                                        setWindowAlpha(1.0f);
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void a(int code, String msg) {
                                                                // A stop failure is only toasted; the success dialog
                                                                // is not shown.
                                                                Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void a(int code, String msg) {
                                                    // Toasts the message from the code and message
                                                    // overload of fetchReward.
                                                    Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else if (data.getCode() == 401) {
                                            // 用户token失效，需重新登录
                                            startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void a(int code, String msg) {
                                        // The form stays open, so the user can edit and submit
                                        // again.
                                        Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // Shown when any of the three inputs is empty; no request is made.
                                Toast.makeText(TaskEntryActivity.this, "请输入详细信息！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // 关闭弹窗
                    popupView.findViewById(R.id.mClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消奖励弹窗
                            popupWindow.dismiss();
                        }
                    });
                    // 关闭弹窗
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Both the close button and the submit path end here and restore full
                            // alpha.
                            setWindowAlpha(1.0f);
                        }
                    });
                } else {
                    Toast.makeText(TaskEntryActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(int code, String msg) {
                Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提前中奖 - 我想悔卡
     */
    private void showRegretPopup(String prizeImg, String prizeText) {
        // The loading popup shows until the stop answer; the regret dialog appears only after the
        // server has stopped the collect task.
        showLoading();
        // 停止 合卡任务服务
        ApiClient.getInstance().stopCollectCardTask(new com.vise.xsnow.http.b.a_2<CollectCardStopTask>() {
            @Override
            public void a(CollectCardStopTask collectCardStopTask) {
                hideLoading();
                // Any regret dialog still showing is dismissed first, and the field then refers to
                // the new one.
                if (regretPopupWindow != null && regretPopupWindow.isShowing()) {
                    regretPopupWindow.dismiss();
                }
                regretPopupWindow = new PopupWindow();
                View regretView = LayoutInflater.from(TaskEntryActivity.this).inflate(R.layout.popup_regret, null);
                regretPopupWindow.setContentView(regretView);
                regretPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置焦点，使弹窗外部点击事件不消失
                regretPopupWindow.setOutsideTouchable(false);
                // Not focusable, like most dialogs here; since this is not popupWindow, touches to
                // the activity are not dropped while it shows.
                regretPopupWindow.setFocusable(false);
                // 弹窗背景变暗
                setWindowAlpha(0.5f);
                // 显示弹窗
                regretPopupWindow.showAtLocation(regretView, Gravity.CENTER, 0, 0);
                // 获得奖励图片
                ImageView rewardsImg = regretView.findViewById(R.id.mRegret_Rewards_img);
                // 获得奖励名称
                TextView rewardsText = regretView.findViewById(R.id.mRegret_Rewards_text);
                // Shows the image and name passed in, which may come from SpUtils or from the
                // current prize fields.
                Glide.with(TaskEntryActivity.this).load(prizeImg).into(rewardsImg);
                rewardsText.setText(prizeText);
                // 选一个新奖品
                regretView.findViewById(R.id.mSelect_a_new_prize).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重新选择任务奖品
                        regretPopupWindow.dismiss();
                        // Same reset as in the compound success dialog: the reload chooses regret
                        // dialog or prize picker by the stored keys, and the old countdown is
                        // cancelled.
                        SpUtils.clear();
                        loadTaskCardList();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                });
                // 关闭弹窗
                regretPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
            }

            @Override
            public void a(int code, String msg) {
                // On the code and message overload the loading popup is hidden and no dialog
                // opens.
                hideLoading();
                Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 领取预约卡任务奖励卡片
     */
    private void claimAppointCardSignIn(String type) {
        // The video button sends type "0" and the sign button sends type "1".
        ApiClient.getInstance().fetchAppointCardQiandaoTask(type, new ApiCallback() {
            @Override
            public void onData(Object data) {
                handleData((BaseData<AppointCardQiandaoTask>) data);
            }

            private void handleData(BaseData<AppointCardQiandaoTask> data) {
                // There is no return after a 401, so the code checks below still run: a 401 also
                // sets appointCardFailed, shows a toast and reloads.
                if (data.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                }
                // A 200 shows the card dialog for card_index; its confirm reloads the card list.
                if (data.getCode() == 200) {
                    // 领取成功
                    showGetCardDialog(data.getData().getCard_index());
                } else {
                    // Once set, later progress loads show the video button as completed.
                    appointCardFailed = true; // 标记预约卡失败标识
                    // 领取失败提示
                    Toast.makeText(TaskEntryActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                    loadTaskCardList(); // 更新页面状态
                }
            }
        });
    }


    /**
     * 选择集齐奖品后调用
     */
    private void startCollectTask(String rewardIndex) {
        // Called from the prize picker's confirm, which has already shown the loading popup.
        ApiClient.getInstance().startCollectCardTask(rewardIndex, new com.vise.xsnow.http.b.a_2<CollectCardStartTask>() {
            @Override
            public void a(CollectCardStartTask collectCardTask) {
                // There is no return after a 401, so hideLoading and the 200 check below still
                // run.
                if (collectCardTask.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                }
                hideLoading();
                // On 200 the guide is scheduled 500 ms out while the card list reloads; other
                // codes only hide the loading popup.
                if (collectCardTask.getCode() == 200) {
                    // 开始新手引导
                    scheduleGuideThree();
                    loadTaskCardList();    //  重新加载 获取任务卡信息页面
                }
            }

            @Override
            public void a(int code, String msg) {
                hideLoading();
                // Hides the loading popup and toasts; the picker's confirm can be tapped again.
                Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取卡面信息
     */
    private void loadTaskCardList() {
        // 显示加载动画
        showLoading();
        // Progress is requested at the same time, so every card list reload also refreshes the
        // progress readout, and both answers share one loading popup.
        refreshCardProgress();
        ApiClient.getInstance().getTaskCardList(new ApiCallback() {
            @Override
            public void onData(Object data) {
                handleData((BaseData<TaskCardList>) data);
            }

            private void handleData(BaseData<TaskCardList> data) {
                // 隐藏加载动画
                hideLoading();
                // A 401 opens login and finishes; nothing from this answer is applied.
                if (data.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // One try wraps the whole parse, so an exception such as null data or a
                    // non-numeric rest_of_time ends the update partway, keeping the fields set
                    // before it.
                    try {
                        currentCardList = data.getData().getCurrent_card_list();
                        // Ad positions are stored as strings, the form the ad calls take.
                        advertGiftBoxPosition = data.getData().getAdvert_gift_box_position() + "";
                        advertCommonCardPosition = data.getData().getAdvert_common_card_position() + "";
                        advertAppointCardPosition = data.getData().getAdvert_appoint_card_position() + "";
                        // Long.parseLong throws on null or non-numeric text, which ends this
                        // update in the outer catch before the slots and countdown are touched.
                        restOfTime = Long.parseLong(data.getData().getRest_of_time());
                        rewardList = data.getData().getReward_list();
                        cashFlag = data.getData().getCash_flag();
                        commonCardDayLimit = data.getData().getCommon_card_day_limit();
                        commonCardUserDayFetch = data.getData().getCommon_card_user_day_fetch();
                        contactWx = data.getData().getContact_wx();

                        // 万能卡数量（卡片列表第10项）
                        if (data.getData() != null && data.getData().getCurrent_card_list() != null && data.getData().getCurrent_card_list().size() > 9) {
                           // Entry 9 is the wildcard count; for the list [1,0,2,0,0,1,0,0,3,2] it
                           // is 2.
                           wanCardCount = data.getData().getCurrent_card_list().get(9);
                        }else {
                            // A list of nine entries or fewer means no wildcards.
                            wanCardCount = 0;
                        }
                        appointCardRequireTimes = data.getData().getAppoint_card_task_require_times();    //  预约卡激励视频达成次数
                        appointCardQiandaoProcess = data.getData().getAppoint_card_task_qiandao_process();
                        // 当前未选奖品
                        if (data.getData().getCurrent_card_index().equals("0")) {
                            // With no prize chosen: a stored prize and image open the regret
                            // dialog for them; otherwise an open regret dialog is reopened with
                            // the current fields; otherwise the prize picker opens. Each branch
                            // returns before the slot, task and countdown updates.
                            if (!SpUtils.getString("img", "").equals("") && !SpUtils.getString("prize", "").equals("")) {
                                // 有已存储的奖品，显示悔卡弹窗
                                if (regretPopupWindow != null && regretPopupWindow.isShowing()) {
                                    regretPopupWindow.dismiss();
                                }
                                // The SpUtils values are used here because the current prize
                                // fields may not be set yet.
                                showRegretPopup(SpUtils.getString("img", ""),SpUtils.getString("prize", ""));
                                return;
                            }else if (regretPopupWindow != null && regretPopupWindow.isShowing()){
                                regretPopupWindow.dismiss();
                                // Reopened with the prize fields from the last time a prize was
                                // chosen; this also stops the collect task again.
                                showRegretPopup(prizeImg, prizeName);
                                return;
                            }else {
                                // Opening the picker ends this update; confirming a prize starts
                                // the collect task, whose success reloads the list.
                                showPrizePopup();
                                return;
                            }
                        } else {
                            // 任务奖品卡片内容
                            for (TaskCardList.RewardListBean rewardListBean : rewardList) {
                                // Every reward whose index matches is applied, so with duplicate
                                // indexes the last match wins; with no match the prize fields keep
                                // their old values.
                                if (rewardListBean.getIndex().equals(data.getData().getCurrent_card_index())) {
                                    if (rewardListBean != null) {
                                        prizeUnit = rewardListBean.getUnit();
                                        prizeName = rewardListBean.getName();
                                        prizeImg = rewardListBean.getImg();
                                        // Stored so that a later load with no prize chosen can
                                        // still show this prize in the regret dialog.
                                        SpUtils.putString("prize",prizeName);
                                        SpUtils.putString("img",prizeImg);
                                        String text = "集齐碎片，可兑换" + rewardListBean.getName() + "奖励";
                                        SpannableString spannableString = new SpannableString(text);
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F91D22"));
                                        // Same span rule as the card dialog: from after 换 to
                                        // before the last two characters, colouring the prize
                                        // name.
                                        int startIndex = text.indexOf("换") + 1;
                                        int endIndex = text.length() - 2;
                                        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        cardText.setText(spannableString);
                                    }
                                }
                            }

                            try {
                                // All nine slots follow one pattern: a count above zero shows the
                                // _true image and count/prizeUnit, zero or less shows _false and
                                // 0/prizeUnit. A list shorter than nine throws in this inner try
                                // and leaves the later slots as they were.
                                if (currentCardList.get(0) > 0) {
                                    jigsawOneImg.setImageResource(R.mipmap.one_img_true);
                                    jigsawOneText.setText(currentCardList.get(0) + "/" + prizeUnit);
                                }else {
                                    jigsawOneText.setText("0/" + prizeUnit);
                                    jigsawOneImg.setImageResource(R.mipmap.one_img_false);
                                }
                                if (currentCardList.get(1) > 0) {
                                    jigsawTwoImg.setImageResource(R.mipmap.two_img_true);
                                    jigsawTwoText.setText(currentCardList.get(1) + "/" + prizeUnit);
                                }else {
                                    jigsawTwoText.setText("0/" + prizeUnit);
                                    jigsawTwoImg.setImageResource(R.mipmap.two_img_false);
                                }
                                if (currentCardList.get(2) > 0) {
                                    jigsawThreeImg.setImageResource(R.mipmap.three_img_true);
                                    jigsawThreeText.setText(currentCardList.get(2) + "/" + prizeUnit);
                                }else {
                                    jigsawThreeText.setText("0/" + prizeUnit);
                                    jigsawThreeImg.setImageResource(R.mipmap.three_img_false);
                                }

                                if (currentCardList.get(3) > 0) {
                                    jigsawFourImg.setImageResource(R.mipmap.four_img_true);
                                    jigsawFourText.setText(currentCardList.get(3) + "/" + prizeUnit);
                                }else {
                                    jigsawFourText.setText("0/" + prizeUnit);
                                    jigsawFourImg.setImageResource(R.mipmap.four_img_false);
                                }
                                if (currentCardList.get(4) > 0) {
                                    jigsawFiveImg.setImageResource(R.mipmap.five_img_true);
                                    jigsawFiveText.setText(currentCardList.get(4) + "/" + prizeUnit);
                                }else {
                                    jigsawFiveText.setText("0/" + prizeUnit);
                                    jigsawFiveImg.setImageResource(R.mipmap.five_img_false);
                                }
                                if (currentCardList.get(5) > 0) {
                                    jigsawSixImg.setImageResource(R.mipmap.six_img_true);
                                    jigsawSixText.setText(currentCardList.get(5) + "/" + prizeUnit);
                                }else {
                                    jigsawSixText.setText("0/" + prizeUnit);
                                    jigsawSixImg.setImageResource(R.mipmap.six_img_feles);
                                }

                                if (currentCardList.get(6) > 0) {
                                    jigsawSevenImg.setImageResource(R.mipmap.seven_img_true);
                                    jigsawSevenText.setText(currentCardList.get(6) + "/" + prizeUnit);
                                }else {
                                    jigsawSevenText.setText("0/" + prizeUnit);
                                    jigsawSevenImg.setImageResource(R.mipmap.seven_img_false);
                                }
                                if (currentCardList.get(7) > 0) {
                                    jigsawEightImg.setImageResource(R.mipmap.eight_img_true);
                                    jigsawEightText.setText(currentCardList.get(7) + "/" + prizeUnit);
                                }else {
                                    jigsawEightText.setText("0/" + prizeUnit);
                                    jigsawEightImg.setImageResource(R.mipmap.eight_img_false);
                                }
                                if (currentCardList.get(8) > 0) {
                                    jigsawNineImg.setImageResource(R.mipmap.nine_img_true);
                                    jigsawNineText.setText(currentCardList.get(8) + "/" + prizeUnit);
                                }else {
                                    jigsawNineText.setText("0/" + prizeUnit);
                                    jigsawNineImg.setImageResource(R.mipmap.nine_img_false);
                                }
                            }catch (Exception ignored) {}
                        }

                        try {
                            // Only when both appoint indexes are non-empty are the labels updated;
                            // zero-based 3 and 5 show 必得卡片4 and 必得卡片6.
                            if (!data.getData().getAdvert_appoint_card_index().equals("") && !data.getData().getQiandao_appoint_card_index().equals("")) {
                                appointCardAdvertNo = Integer.parseInt(data.getData().getAdvert_appoint_card_index())+1;
                                appointCardSignNo = Integer.parseInt(data.getData().getQiandao_appoint_card_index())+1;
                                videoCardText.setText("必得卡片" + appointCardAdvertNo);
                                signCardText.setText("必得卡片" + appointCardSignNo);
                            }
                            // 万能卡数量
                            carQuantityText.setText("万能卡:" + wanCardCount);
                            if (data.getData().getAppoint_card_task_qiandao_status().equals("1")){
                                taskVideoLayout.setVisibility(View.VISIBLE);
                            }else {
                                taskVideoLayout.setVisibility(View.GONE);
                            }
                            if (data.getData().getAppoint_card_task_qiandao_status().equals("1")){
                                taskSignLayout.setVisibility(View.VISIBLE);
                            }else {
                                taskSignLayout.setVisibility(View.GONE);
                            }
                            // Loads video and sign progress; that answer sets the task row texts,
                            // the video button image and both button listeners. Below, sign
                            // progress 0, 1 and 2 pick the to-complete, receive and completed
                            // images, and other values keep the current image.
                            loadAppointCardProcess(); // 获取预约卡任务进度
                            // 签到按钮状态
                            if (appointCardQiandaoProcess == 0) {
                                signBtn.setImageResource(R.mipmap.entry_to_complete);
                            } else if (appointCardQiandaoProcess == 1) {
                                signBtn.setImageResource(R.mipmap.entry_receive_areward);
                            } else if (appointCardQiandaoProcess == 2) {
                                signBtn.setImageResource(R.mipmap.entry_completed);
                            }
                            // 创建倒计时器（总时长为活动剩余秒数，每1000毫秒（1秒）回调一次）
                            if (countDownTimer != null) {
                                countDownTimer.cancel(); // 取消之前的倒计时
                            }
                            // Length is restOfTime seconds times 1000; for example 90061 seconds
                            // runs for 90,061,000 ms with a tick each second.
                            countDownTimer = new CountDownTimer(restOfTime * 1000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // 计算剩余的小时、分钟和秒数（不含整天）
                                    long hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                    long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                                    long seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                                    // 格式化剩余时间（例如：活动剩余:XX时XX分XX秒）
                                    String time = "活动剩余:" + hours + "时" + minutes + "分" + (seconds < 10 ? ("0" + seconds) : seconds) + "秒";
                                    countdownText.setText(time);
                                }

                                // At zero, showRegretPopup stops the collect task and opens the
                                // regret dialog with the current prize.
                                @Override
                                public void onFinish() {
                                    // 倒计时结束，弹出悔卡弹窗
                                    showRegretPopup(prizeImg, prizeName);
                                }
                            };
                            // 启动倒计时
                            countDownTimer.start();
                        }catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    private void loadAddress() {
        ApiClient.getInstance().getAddress(new ApiCallback() {
            @Override
            public void onData(Object data) {
                handleData((BaseData<AddressBean>) data);
            }

            private void handleData(BaseData<AddressBean> data) {
                data.getData().getName();
                Toast.makeText(TaskEntryActivity.this, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 奖品选择弹窗
     */
    private void showPrizePopup() {
        // The picker is not opened again while one is already showing, since several reloads can
        // each reach this branch.
        if (prizePopup != null && prizePopup.isShow())
            return;
        // Throws on an empty rewardList; the exception is caught by the try in loadTaskCardList
        // that called this method.
        selectedRewardIndex = rewardList.get(0).getIndex();    //  默认选中第一个奖品
        prizePopup = new PrizePopup(context, rewardList);
        prizePopup.setPopupListener(new PopupCallback() {
            @Override
            public void onConfirm() {
                // startCollectTask hides this loading popup on either answer.
                showLoading();
                // 奖品选择好后 开启集卡任务
                startCollectTask(selectedRewardIndex);
            }

            @Override
            public void onClose() {
                // Closing the picker without choosing finishes the activity.
                finish();
            }
        });
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void beforeShow() {
                    }

                    // The item listener is attached in onCreated; each tap stores that reward's
                    // index and moves the highlight, so confirm sends the last tapped prize, or
                    // the first if none was tapped.
                    @Override
                    public void onCreated() {
                        // 监听适配器点击事件（奖品选择）
                        prizePopup.getAdapter().setOnItemClickListener(new PrizeAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // 保存选择的奖品索引
                                selectedRewardIndex = rewardList.get(position).getIndex();
                                prizePopup.getAdapter().setSelectedPosition(position);
                            }
                        });
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .asCustom(prizePopup)
                .show();
    }

    // 使用万能卡兑换指定卡片

    private void changeCommonCard(String index) {
        // No loading popup; any answer other than 401 reloads the card list whatever its code, and
        // only the code and message overload shows a toast.
        ApiClient.getInstance().changeCommonCard(index, new com.vise.xsnow.http.b.a_2<BaseData<ChangeCommonCard>>() {
            @Override
            public void a(BaseData<ChangeCommonCard> commonCard) {
                if (commonCard.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                }else {
                    loadTaskCardList();    //  更新一下
                }
            }

            @Override
            public void a(int code, String msg) {
                Toast.makeText(TaskEntryActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ======================== 激励视频广告任务与连续签到任务 =======================

    /**
     * 获取预约卡任务进度
     */
    private void loadAppointCardProcess() {
        ApiClient.getInstance().getAppointCardTaskProcess(new ApiCallback(){

            @Override
            public void onData(Object data) {
                handleData((BaseData<AppointCardTaskProcess>) data);
            }

            private void handleData(BaseData<AppointCardTaskProcess> result) {
                // Unlike most handlers here, a 401 returns at once, so nothing else runs.
                if (result.getCode() == 401) {
                    // 用户token失效，需重新登录
                    startActivity(new Intent(TaskEntryActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // appointCardRequireTimes comes from the card list answer that started this load;
                // parseInt throws on null or non-numeric text, and this handler has no catch.
                appointCardRequireCount = Integer.parseInt(appointCardRequireTimes);
                videoText.setText("看视频:"+"("+result.getData().getVideo_process()+"/"+appointCardRequireTimes+")");
                // Any nonzero sign progress is shown as 1/1.
                if (result.getData().getQiandao_process() == 0){
                    signText.setText("签到:"+"("+0+"/1)");
                }else {
                    signText.setText("签到:"+"("+1+"/1)");
                }

                // 激励视频奖励进度按钮
                if (result.getData().getVideo_process() < appointCardRequireCount) {
                    videoBtn.setImageResource(R.mipmap.entry_to_complete);
                } else if (result.getData().getVideo_process() == appointCardRequireCount) {
                    videoBtn.setImageResource(R.mipmap.entry_receive_areward);
                }
                // 预约卡失败标识（直接显示结束）
                if (appointCardFailed) {
                    videoBtn.setImageResource(R.mipmap.entry_completed);
                }
                // 观看视频任务点击监听
                videoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 行为上报
                        BehaviorReporter.getInstance().reportEvent(260109);
                        // Equal to the requirement claims the card with type "0"; otherwise
                        // another ad plays and onReward reloads the card list, which loads this
                        // progress again.
                        if (result.getData().getVideo_process() == appointCardRequireCount){
                            // 激励视频任务-领取奖励
                            claimAppointCardSignIn("0");
                        }else {
                            AdvertManager.getInstance().showRewardAd(context, "", advertAppointCardPosition, new RewardAdCallback() {
                                @Override
                                public void onReward(String advertId, String logId) {
                                    loadTaskCardList();    //  更新任务页面数据
                                }

                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdClose() {

                                }

                                @Override
                                public void onAdError() {

                                }
                            });
                        }
                    }
                });
                // 连续签到按钮点击监听
                signBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 行为上报
                        BehaviorReporter.getInstance().reportEvent(260110);
                        // Sign progress 0 opens the sign-in screen, 1 claims with type "1", 2
                        // toasts that the reward was taken, and other values do nothing.
                        if (result.getData().getQiandao_process() == 0){
                            startActivity(new Intent(TaskEntryActivity.this, Sign2TaskActivity.class));
                        }else if (result.getData().getQiandao_process() == 1){
                            claimAppointCardSignIn("1");
                            // Writes 1/1 from the stored progress at once, without waiting for the
                            // claim's answer.
                            signText.setText("签到:"+"("+result.getData().getQiandao_process()+"/1)");
                        }else if (result.getData().getQiandao_process() == 2){
                            // 提示已领取签到奖励
                            Toast.makeText(TaskEntryActivity.this, "已领取签到奖励", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while a dialog shows, 1.0 when it is
     * dismissed.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Created on the first showLoading and reused by every later call.
     */
    private LoadingPopupView loadingPopup;

    private void showLoading() {
        try {
            // Built once; later calls show the same instance again.
            if (loadingPopup == null) {
                loadingPopup = new XPopup.Builder(context)
                        .asLoading();
            }
            loadingPopup.show();
        }catch (Exception e) {
        }
    }

    private void hideLoading() {
        try {
            // Dismisses only a popup that is showing, so a second hideLoading after both requests
            // return does nothing.
            if (loadingPopup != null && loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
        }catch (Exception e) {
        }
    }

    /**
     * Returning false drops every touch to the activity while popupWindow shows; popup windows
     * take their own touches in a separate window, and regretPopupWindow is not checked.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {
            // popupWindow已显示时 不分发触摸事件（阻止传递到下层）
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reloads on every resume, including the first after initViews (which also requests it) and on
     * return from the sign-in screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTaskCardList();
    }

    /**
     * Cancels the countdown so onFinish cannot open the regret dialog after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }catch (Exception ignored) {}
    }
}
