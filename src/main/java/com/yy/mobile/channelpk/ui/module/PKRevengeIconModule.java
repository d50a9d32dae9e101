/*
 * Shows the revenge icon in the PK layout and reports its on-screen centre through the static
 * sIconScreenPos. PK start, going and end callbacks re-read the core's ChannelPkNotifyInfo and
 * show the icon only for the logged-in user with certain challengeNotify values. A one-shot
 * global-layout listener records the icon centre after each layout pass. Invitation tips are
 * posted only when the stored status is 1 and a non-zero y has been recorded, so both the layout
 * callback and updateView try to post them. Orientation changes reset the position, move the icon
 * and measure it again.
 */
package com.yy.mobile.channelpk.ui.module;

import android.os.Build;
import android.renderscript.Float2;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnReqChannelPk_EventArgs;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnShowInvitationTips_EventArgs;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.utils.RxViewUtils;
import com.yy.mobile.channelpk.utils.VideoUtils;
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * 复仇图标的组件。
 */

public class PKRevengeIconModule extends LayoutModule {

    /**
     * Holds the icon click subscription; onDestroy clears it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Last challengeNotify seen for the logged-in user; reset to 0 on destroy.
     */
    private int mCurChallengeNotify = 0;
    ImageView mIcon;


    /**
     * 复仇图标中心的屏幕位置，横竖屏切换时会重置。
     *
     * x就是屏幕x，y就是屏幕y
     */
    public static Float2 sIconScreenPos = new Float2(0, 0);

    @Override
    public int onViewAttach() {
        return R.id.module_pk_revenge_icon;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_revenge_icon;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        mIcon = view.findViewById(R.id.iv_revenge_icon);
        // Hidden until updateView finds a status that shows it.
        mIcon.setVisibility(View.INVISIBLE);
        // Each click posts a PK request event on PluginBus; errors go to the library's default
        // error consumer.
        mCompositeDisposable.add(RxViewUtils.clicks(mIcon,500)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MLog.info(this,"click invite iv");
                        PluginBus.INSTANCE.get().post(new ChannelPK_OnReqChannelPk_EventArgs());
                    }
                }, Functions.ERROR_CONSUMER));
        updateIconScreenPosition();
    }

    private void updateIconScreenPosition() {
        // The listener removes itself after one call, so it is registered again each time a new
        // position is needed.
        mIcon.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        mIcon.requestLayout();
    }

    /**
     * For an icon at (100, 200) that is 58 by 58 px, the stored centre is (129, 229).
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int[] loc = new int[2] ;
            mIcon.getLocationOnScreen(loc);
            sIconScreenPos.x = loc[0] + mIcon.getWidth() / 2;
            sIconScreenPos.y = loc[1] + mIcon.getHeight() / 2;
            MLog.info(this,"IconScreenPos:(" + loc[0] + "," + loc[1] + ") x:" + mIcon.getWidth() + " y:" + mIcon.getHeight());

            //show invitation tips
            showInvitationTips();

            // Before Jelly Bean only the older removal method exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mIcon.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                mIcon.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    };

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Zeroed first so no tip is posted at the old position before the new layout is measured.
        sIconScreenPos.x = 0;
        sIconScreenPos.y = 0;
        updateIconLayout();
        updateIconScreenPosition();
    }

    @Override
    public void onPkStart() {
        updateView();
    }

    @Override
    public void onPkGoing() {
        updateView();
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCurChallengeNotify = 0;
        // clear disposes the click subscription but leaves the container usable.
        mCompositeDisposable.clear();
        sIconScreenPos.x = 0;
        sIconScreenPos.y = 0;
    }


    /**
     * 更新icon的显示、隐藏。
     */
    private void updateView(){

        ChannelPkNotifyInfo mPkInfo = ICoreManagerBase.getCore(IChannelPKCore.class).getChannelPkInfo();
        // Hidden first, so a missing info or another user's luid leaves the icon hidden.
        mIcon.setVisibility(View.INVISIBLE);
        if(null != mPkInfo){
            int status = mPkInfo.challengeNotify;
            long luid = mPkInfo.luid;
            // When luid is 0 or belongs to someone else, mCurChallengeNotify keeps its previous
            // value.
            if(luid != 0 &&  LoginUtil.getUid() == luid ){
                //更新通知状态。
                mCurChallengeNotify = status;

                // Statuses 1, 2, 3, 4 and 8 show the icon; any other value hides it.
                boolean isShowRevengeIcon = status == 1 || status == 2 || status == 3
                        || status == 4 || status == 8;

                mIcon.setVisibility(isShowRevengeIcon ? View.VISIBLE : View.INVISIBLE);
                showInvitationTips();
            }
        }
    }

    final void showInvitationTips() {
        MLog.debug("PKRevengeIconModule", "showInvitationTips curChallengeNotify:" + mCurChallengeNotify + " x :" + sIconScreenPos.x + " y :" + sIconScreenPos.y);
        // A y of 0 means the position has not been measured since the last reset.
        if (mCurChallengeNotify == 1 && sIconScreenPos.y > 0) {
            // Sent after 500 ms rather than at once.
            PluginBus.INSTANCE.get().postDelay(new ChannelPK_OnShowInvitationTips_EventArgs() ,500);
        }
    }

    /**
     * 根据横竖屏切换重置icon的居中显示位置
     */
    private void updateIconLayout() {

        RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        int topMargin = 0;
        if (!isLandScape()) {
            // Portrait: centre on the video area, which is half of screenWidth / mRatio plus the
            // video top margin, minus half of the 58dp icon. For example, 1080 / 1.8 / 2 = 300
            // before the margins.
            topMargin = (int) (screenWidth / mRatio / 2) + VideoUtils.getMarginTop() - (ScreenUtil.getInstance().dip2px(58) / 2);
        } else {
            // Landscape: half of screenWidth minus half of the 58dp icon.
            topMargin = screenWidth / 2 - ScreenUtil.getInstance().dip2px(58) / 2;
        }
        // Always centred horizontally; only the top margin depends on orientation.
        rLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rLayoutParams.topMargin = topMargin;
        // The new margin takes effect on the next layout, which also fires the position listener
        // registered right after.
        mRootView.requestLayout();
    }
}
