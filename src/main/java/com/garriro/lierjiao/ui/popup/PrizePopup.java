/*
 * An XPopup dialog that lists prizes in a vertical RecyclerView and offers confirm and close
 * buttons. The adapter is built in onCreate, so getAdapter returns null until the popup has been
 * created. Each button dismisses the popup first and then calls the listener; onCancel is not
 * called from this popup.
 */
package com.garriro.lierjiao.ui.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.advert.PrizeAdapter;
import com.garriro.lierjiao.bean.TaskCardList;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

/**
 * 奖品选择弹窗：确定与关闭都先关闭弹窗，再通知 PopupCallback
 */
public class PrizePopup extends BasePopupView {

    private final List<TaskCardList.RewardListBean> prizes;
    private PrizeAdapter adapter;
    /**
     * Must be set before either button is pressed, since both click handlers call it without a
     * null check.
     */
    private PopupCallback popupListener;

    public PrizePopup(Context context, List<TaskCardList.RewardListBean> prizes) {
        super(context);
        this.prizes = prizes;
    }

    public void setPopupListener(PopupCallback listener) {
        popupListener = listener;
    }

    /** The prize list's adapter; set once the popup is created. */
    public PrizeAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_prize;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView prizeRecycler = findViewById(R.id.mPrize_rec);
        prizeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PrizeAdapter(getContext(), prizes);
        prizeRecycler.setAdapter(adapter);
        findViewById(R.id.mPrize_confirm).setOnClickListener(v -> {
            dismiss();
            popupListener.onConfirm();
        });
        findViewById(R.id.mPrize_close).setOnClickListener(v -> {
            dismiss();
            popupListener.onClose();
        });
    }
}
