/*
 * Keeps one process-wide controller for the channel PK plugin, created by init with a weakly held
 * activity and torn down by the static clear. Calls from the host UI (entrance, go requests, rank
 * dialogs, radar view) are passed on to IChannelPKCore, PkDialogManager or PkComponentManager, and
 * the go requests first check that the logged-in user is live through IMobileLiveCore. Bus events
 * for live end, anchor stop-live and stop-play move pkState and send accept or quit requests. The
 * constructor registers the instance with ICoreManagerBase and clear removes it, after which init
 * must be called again to get a working controller.
 */
package com.yy.mobile.channelpk;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.IPKClient_onStopPlay_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnReqChannelPk_EventArgs;
import com.yy.mobile.channelpk.ui.PkComponentManager;
import com.yy.mobile.channelpk.ui.PkDialogManager;
import com.yy.mobile.channelpk.utils.PluginUtils;
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableUtil;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onLiveEndNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.liveapi.plugincenter.PluginCenterApi;
import com.yymobile.liveapi.plugincenter.PluginViewParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChannelpkController implements EventCompat{

	/**
	 * Read once when the class loads, from the app id configuration.
	 */
	public static final long TASK_ID = AppIdConfig.getAppIds().getPkPluginCenterId();
	/**
	 * Main-looper handler that both managers receive in the constructor.
	 */
	private SafeDispatchHandler mHandler;
	private WeakReference<FragmentActivity> actWR;
	/** 默认的状态为非 开始连接或已经连接 */
    public int pkState = 0;

	/**
	 * Null before the first init and again after clear.
	 */
	private static ChannelpkController sInstance;
	
	private PkDialogManager dialogManager;
	private PkComponentManager pkComponentManager;//组件

	/**
	 * Created on the first onEventBind and reused; onEventUnBind does nothing if binding never
	 * happened.
	 */
	private EventBinder mChannelpkControllerSniperEventBinder;

	@Override
	public void onEventBind() {
		if (mChannelpkControllerSniperEventBinder == null) {
			mChannelpkControllerSniperEventBinder = new ChannelpkController$$EventBinder();
		}
		mChannelpkControllerSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (mChannelpkControllerSniperEventBinder != null) {
			mChannelpkControllerSniperEventBinder.unBindEvent();
		}
	}

	/**
	 * Only the first call uses act; while an instance exists, later calls return it unchanged,
	 * even with a different activity.
	 */
	public static ChannelpkController init(FragmentActivity act){
		if (sInstance == null) {
			sInstance = new ChannelpkController(new WeakReference<>(act));
		}
		return sInstance;
	}
	/**
	 * Returns null until init runs and after clear, so callers must check.
	 */
	public static ChannelpkController getInstance() {
		return sInstance;
	}
	
	/**
	 * The activity is held weakly. If it is already gone, the PK data is not reset and
	 * dialogManager and pkComponentManager stay null, which is why callers below check them for
	 * null.
	 */
	private ChannelpkController(WeakReference<FragmentActivity> act){
		// Undone by removeClient in clear; without that call the instance would stay registered
		// after teardown.
		ICoreManagerBase.addClient(this);
		mHandler = new SafeDispatchHandler(Looper.getMainLooper());
		actWR = act;
		if (actWR.get() != null) {
			CoreFactory.getCore(IChannelPKCore.class).resetData();
			// 统一pk流程控制
			dialogManager = new PkDialogManager(actWR.get(),mHandler);
			// 统一pk组件管理
			pkComponentManager = new PkComponentManager(actWR.get(),mHandler);
		}
	}

	public boolean isAnchor() {
		return CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive();
	}

	/**
	 * 添加组件  比如积分条之类的
	 */
	public void addPkComponent(ViewGroup act){
		if (null != pkComponentManager){
			pkComponentManager.addPkComponent(act);
		}
	}

	public void updateUI() {
		if (null != pkComponentManager){
			pkComponentManager.updateUI();
		}
	}

	/**
	 * Anchors get a PK config request through the dialog manager; anyone else sees a toast and the
	 * plugin is closed.
	 */
	public void showPkEntrance(){
		if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
			if (null != dialogManager){
				dialogManager.reqPKConfig(new ChannelPK_OnReqChannelPk_EventArgs());
			}
		} else {
			Toast.makeText(actWR.get(), "请先开播", android.widget.Toast.LENGTH_SHORT).show();
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug("[channelpk_main] ChannelpkController", "closePlugin");
			}
			PluginUtils.closeChannelPkPlugin();
		}
	}

	public void reqPkGo() {
		if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
			// The flag is set before the go request is sent and nothing in this class resets it.
			isFromWeb = true;
			ICoreManagerBase.getCore(IChannelPKCore.class).reqChannelPKGo();
		} else {
			Toast.makeText(actWR.get(), "请先开播", android.widget.Toast.LENGTH_SHORT).show();
			MLog.info("[channelpk_main] ChannelpkController", "closePlugin");
			PluginUtils.closeChannelPkPlugin();
		}
	}

	/**
	 * 展示主播等级
	 */
	public void showRankLevel() {
		HiidoController.h0043();
		// A top-mic id of 0 is treated as "nobody on mic", and the channel owner is shown instead.
		long uid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
		if (uid == 0) {
			uid = ICoreManagerBase.getChannelLinkCore().getChannelOwUid();
		}
		if (null != dialogManager){
			dialogManager.showRankLevelWebDialog(uid, 2);
		}
	}

	/**
	 * 展示指定用户的主播等级
	 */
	public void showRankLevel(long uid){
		if (null != dialogManager){
			dialogManager.showRankLevelWebDialog(uid, 3);
		}
	}

	public void onActivityDestroy() {
		clear();
	}


	/**
	 * Static so it can run from event handlers and activity teardown alike; it is a no-op apart
	 * from logging when no instance exists.
	 */
	public static void clear(){
		MLog.info("[channelpk_main] ChannelpkController", "clear");
		if (null != sInstance){
			ICoreManagerBase.removeClient(sInstance);
			if (null != sInstance.dialogManager){
				sInstance.dialogManager.clear();
			}
			if (null != sInstance.pkComponentManager){
				sInstance.pkComponentManager.clear();
			}
			// Dropping the radar view means the next addRadar builds a new ImageView for the new
			// activity.
			sInstance.radarView = null;
			if (sInstance.actWR != null){
				sInstance.actWR.clear();
			}
		}
		// Cleared last, so init will build a new controller next time.
		sInstance = null;
	}



	@BusEvent(sync = true)
	public void onLiveEndNotify(IMobileLiveClient_onLiveEndNotify_EventArgs event) {
		Map<String, String> infos = event.getInfos();
		MLog.info("[channelpk_main] ChannelpkController", "onLiveEndNotify pkState=" + pkState + " type=" + infos);
		// Acts only in state 5, as the anchor, with non-null infos; moving to 6 below means a
		// repeated notify cannot send a second accept.
		if (pkState == 5 && isAnchor() && infos != null) {
			long streamToUid = StringUtils.safeParseLong(infos.get("streamToUid"));
			if (streamToUid != LoginUtil.getUid()) {
				// Set before the request so the state changes even if the accept call throws.
				pkState = 6;
				MLog.info("[channelpk_main] ChannelpkController", "[reqChannelPKAccept");
				ICoreManagerBase.getCore(IChannelPKCore.class)
						.reqChannelPKAccept(ICoreManagerBase.getCore(IChannelPKCore.class)
								.getChannelPkInfo().iv_uid);
			}
		}
	}

	@BusEvent(sync = true)
	public void onAnchorStopLiveResult(final IMobileLiveClient_onAnchorStopLiveResult_EventArgs event){
		MLog.info("[channelpk_main] ChannelpkController", "onAnchorStopLiveResult");
		// Quits only for the non-simple version; onStopPlay covers simpleVer == 1, so at most one
		// of the two quit requests is sent.
		if (isAnchor() && pkState == 1 && CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().simpleVer != 1){
			CoreFactory.getCore(IChannelPKCore.class).reqChannelPKQuit();
		}
		// Runs whether or not a quit was sent, so the controller is always torn down when the
		// anchor stops live.
		clear();
	}

	@BusEvent (sync = true)
	public void onStopPlay(IPKClient_onStopPlay_EventArgs args) {
		MLog.info("[channelpk_main] ChannelpkController", "onStopPlay");
		// The simple-version quit is sent on stop-play instead of on stop-live.
		if (isAnchor() && pkState == 1 && CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().simpleVer == 1){
			CoreFactory.getCore(IChannelPKCore.class).reqChannelPKQuitSimpleVer();
		}
	}
	
	@BusEvent
	public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs args) {
		long userId = args.getUserId();
		UserInfo info = args.getInfo();

		// Uses only the logged-in user's own details, and only while a dialog manager exists.
		if (info != null && userId == LoginUtil.getUid() && null != dialogManager) {
			dialogManager.showAnchorPicInInviting(info.iconUrl_100_100);
		}
	}

	public void reqChannelPKLoad() {
		//获取积分
		ICoreManagerBase.getCore(IChannelPKCore.class).reqChannelPKLoad();
		// The seat-info request needs the current channel's top and sub ids.
		ChannelInfo currentChannelInfo = ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo();
		ICoreManagerBase.getCore(IChannelPKCore.class).reqPkMvpSeatInfo(currentChannelInfo.topSid, currentChannelInfo.subSid);
	}

	private ImageView radarView;

	public void addRadar(final FragmentActivity act, View.OnClickListener radarClickListener) {
		// The view is reused across calls until clear drops it; the click listener is set only on
		// creation.
		if (radarView == null) {
			radarView = new ImageView(act);
			radarView.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_random));
			radarView.setOnClickListener(radarClickListener);
		}
		int size = ScreenUtil.getInstance().dip2px(70);
		PluginViewParams params = new PluginViewParams();
		// A 70dp square with 2dp and 54dp offsets; landscape reuses the same config object.
		params.porrait = new PluginViewParams.ViewParamsconfig(size, size, 0, 0, ScreenUtil.getInstance().dip2px(2), ScreenUtil.getInstance().dip2px(54), false, false, true, true);
		params.lanscape = params.porrait;
		CoreApiManager.getInstance().getApi(PluginCenterApi.class).addView("TAG_CHANNELPK_RADAR", 30, radarView, params);
		radarView.clearAnimation();
		// Spins a full turn about the view's own centre.
		Animation rotateAnim = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		// With a 1000 ms duration this keeps turning for about 100000 seconds unless removeRadar
		// or the next addRadar clears it.
		rotateAnim.setRepeatCount(100000);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(1000);
		radarView.startAnimation(rotateAnim);
	}

	public void removeRadar(){
		if (radarView != null){
			radarView.clearAnimation();
		}
		// The view is removed by the same tag used in addRadar, even if radarView is null.
		CoreApiManager.getInstance().getApi(PluginCenterApi.class).removeView("TAG_CHANNELPK_RADAR");
	}

	public boolean isFromWeb;
	public boolean isSimpleVer;

	public void reqPkGoSimple() {
		if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
			// The flag is set only for anchors; non-anchors get no toast here, unlike reqPkGo.
			isSimpleVer = true;
			ICoreManagerBase.getCore(IChannelPKCore.class).reqChannelPKGoSimpleVer();
		}
	}


}
