/*
 * Checks the plug-in end to end through Host from ChannelPkExample. Each test gets a fresh host
 * and started plug-in from the field initialisers. It drives them by posting bus events, pushing
 * notifies or clicking dialog views. It then asserts on the requests recorded, the closed plugin
 * ids, the room's views and the events heard on PluginBus. Start already sends two requests, so
 * sent() skips them and each test sees only what it caused. After each test the listener is
 * disposed and the plug-in stopped.
 */
package com.yy.mobile.channelpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IPKClient_onStopPlay_EventArgs;
import com.yy.mobile.channelpk.ChannelPkExample.Host;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnShowBeInvitedTips_EventArgs;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnShowInvitationTips_EventArgs;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.manager.model.ModelMvp;
import com.yy.mobile.channelpk.ui.manager.model.ModelRank;
import com.yy.mobile.channelpk.ui.manager.model.ModelRevenge;
import com.yy.mobile.channelpk.ui.module.PKRevengeIconModule;
import com.yy.mobile.channelpk.utils.PluginUtils;
import com.yy.mobile.channelpk.utils.TextUtils;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onLiveEndNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.ChannelPkPlugin;
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class ChannelPkTest {
    static final long ME = 1001;
    /**
     * Events without data, created once and reused by every test that posts them.
     */
    static final Object STOP_LIVE = new IMobileLiveClient_onAnchorStopLiveResult_EventArgs();
    static final Object STOP_PLAY = new IPKClient_onStopPlay_EventArgs();
    /**
     * JUnit makes a new instance for each test method, so every test starts its own plug-in before
     * the controller is read on the next line.
     */
    final Host host = new Host(ME).startPlugin();
    final ChannelpkController controller = ChannelpkController.getInstance();
    final List<Object> tips = new ArrayList<>();
    /**
     * Starts empty so stop() can dispose it even when a test never listens.
     */
    Disposable listening = Disposables.empty();

    @After
    public void stop() {
        // PluginBus is one object for the whole run, so a subscriber left in place would keep
        // adding to an old test's list.
        listening.dispose();
        ChannelPkPlugin.INSTANCE.stop();
    }

    static void post(Object event) {
        PluginBus.INSTANCE.get().post(event);
        // Drains the main looper so handlers moved there, such as the detail-user-info one, have
        // run before the next assertion.
        Host.idle();
    }

    static void later(long ms) {
        // Advances the looper clock, running delayed messages that fall due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void listen(Class<?> event) {
        // Keeps only the newest subscription in listening, which stop() disposes.
        listening = PluginBus.INSTANCE.get().register(event).subscribe(tips::add);
    }

    ViewGroup dialog(String tag) {
        // Idles first because DialogFragment.show commits its transaction asynchronously. An
        // unknown tag gives null, so a test can assert that a dialog never opened.
        Host.idle();
        android.app.Fragment dialog = host.room.getFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : (ViewGroup) dialog.getView();
    }

    /**
     * Only status, anchor and challenge are set; the inviter, simpleVer and all flags stay 0 or
     * false.
     */
    static ChannelPkNotifyInfo notify(int status, long anchor, int challengeNotify) {
        ChannelPkNotifyInfo info = new ChannelPkNotifyInfo();
        info.status = status;
        info.luid = anchor;
        info.challengeNotify = challengeNotify;
        return info;
    }

    String sent() {
        // Skips the load and mvpSeat requests that every start sends, so [load[], mvpSeat[8801,
        // 8802], go[]] becomes [go[]].
        return host.requests.subList(2, host.requests.size()).toString();
    }

    @Test
    public void startLoadsScoreAndSeatOfTheChannel() {
        // mvpSeat carries the topSid and subSid set in Host's constructor.
        assertEquals("[load[], mvpSeat[8801, 8802]]", host.requests.toString());
    }

    @Test
    public void entranceInvitesForAnchorAndClosesPluginForViewer() {
        // As a live anchor, the entrance opens the invitation dialog, whose button at child 1
        // sends go.
        controller.showPkEntrance();
        dialog("PKAveInvitationDialog").getChildAt(1).performClick();
        assertEquals("[go[]]", sent());
        // With live false, the entrance is expected to show a toast and close the plugin by
        // TASK_ID.
        host.live = false;
        controller.showPkEntrance();
        assertEquals("请先开播", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(ChannelpkController.TASK_ID), host.closedPlugins);
    }

    @Test
    public void goNeedsLiveAnchorAndOnlyFullGoClosesPlugin() {
        // While the host is live, both go variants send a request and close nothing.
        controller.reqPkGo();
        controller.reqPkGoSimple();
        host.live = false;
        // When not live, the simple go sends nothing and closes nothing.
        controller.reqPkGoSimple();
        assertEquals(List.of(), host.closedPlugins);
        // When not live, the full go sends nothing but closes the plugin once by TASK_ID, which is
        // why only two requests appear.
        controller.reqPkGo();
        assertEquals("[go[], goSimple[]]", sent());
        assertEquals(List.of(ChannelpkController.TASK_ID), host.closedPlugins);
    }

    @Test
    public void rankLevelShowsOwnerWhenTopMicIsEmpty() {
        // topMicUid starts at 0, so the page is for ownerUid 2002 with from=2.
        controller.showRankLevel();
        assertEquals("uid=2002&from=2", rankPage());
        host.topMicUid = 3003;
        controller.showRankLevel();
        assertEquals("uid=3003&from=2", rankPage());
        // An explicit uid gives from=3 instead of 2.
        controller.showRankLevel(4004);
        assertEquals("uid=4004&from=3", rankPage());
    }

    String rankPage() {
        // Reads the WebView at child 1 of the rank dialog and keeps only the query after the '?'.
        return shadowOf((WebView) dialog("PKRankLevelComponent").getChildAt(1)).getLastLoadedUrl().split("\\?")[1];
    }

    @Test
    public void invitedAnchorAcceptsOnceWhenItsStreamGoesElsewhere() {
        listen(ChannelPK_OnShowBeInvitedTips_EventArgs.class);
        // Inviter 3003 is set, but luid 5005 is not the signed-in 1001, so no dialog opens.
        ChannelPkNotifyInfo invite = notify(0, 5005, 0);
        invite.iv_uid = 3003;
        host.pushNotify(invite);
        assertNull(dialog("PKAveBeInvitedDialog"));
        // The same object is changed and pushed again; now luid matches and the dialog opens.
        invite.luid = ME;
        host.pushNotify(invite);
        // Accept is child 0. One tips event shows that the dialog's posted runnable ran once.
        dialog("PKAveBeInvitedDialog").getChildAt(0).performClick();
        assertEquals(1, tips.size());
        assertEquals(5, controller.pkState);
        // One live-end notify streams to this user, then two stream to 5005. The test expects
        // pkState 6 and a single accept[3003], so the repeated 5005 adds nothing.
        for (String streamTo : new String[]{"" + ME, "5005", "5005"}) {
            post(new IMobileLiveClient_onLiveEndNotify_EventArgs(Map.of("streamToUid", streamTo)));
        }
        assertEquals(6, controller.pkState);
        assertEquals("[accept[3003]]", sent());
    }

    @Test
    public void stopLiveQuitsStartedPkAndClears() {
        // Status 1 sets pkState 1 through PkDialogManager's handler-posted update.
        host.pushNotify(notify(1, 0, 0));
        assertEquals(1, controller.pkState);
        // After stop play and stop live, exactly one quit is expected, and the controller and the
        // host container are cleared.
        post(STOP_PLAY);
        post(STOP_LIVE);
        assertEquals("[quit[]]", sent());
        assertNull(ChannelpkController.getInstance());
        assertEquals(0, host.container.getChildCount());
        // After init(null) and another stop live, getInstance() is still expected to be null.
        ChannelpkController.init(null);
        post(STOP_LIVE);
        assertNull(ChannelpkController.getInstance());
    }

    @Test
    public void simpleVersionQuitsOnStopPlayOnlyWhileBound() {
        ChannelPkNotifyInfo going = notify(2, 0, 0);
        // simpleVer 1 with status 2 marks a simple-version PK as going.
        going.simpleVer = 1;
        host.pushNotify(going);
        // Only one quitSimple is expected across the three posts; the stop play after stop live
        // sends nothing.
        post(STOP_PLAY);
        post(STOP_LIVE);
        post(STOP_PLAY);
        assertEquals("[quitSimple[]]", sent());
    }

    @Test
    public void endedPkOrViewerSendsNoQuit() {
        // Status 3 sets pkState 0. Then, with pkState forced to 1 but live false, stop live still
        // sends nothing.
        host.pushNotify(notify(3, 0, 0));
        assertEquals(0, controller.pkState);
        controller.pkState = 1;
        host.live = false;
        post(STOP_LIVE);
        assertEquals("[]", sent());
    }

    @Test
    public void ownDetailInfoShowsAvatarInInvitation() {
        controller.showPkEntrance();
        UserInfo info = new UserInfo();
        info.iconUrl_100_100 = "android.resource://com.yy.mobile.plugin.pluginunionchannelpk/drawable/happypk_random";
        // Detail info for uid 5005 leaves the avatar empty; only the signed-in uid's info sets it.
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(5005, info));
        ImageView avatar = (ImageView) dialog("PKAveInvitationDialog").getChildAt(0);
        assertNull(avatar.getDrawable());
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(ME, info));
        assertNotNull(avatar.getDrawable());
    }

    View icon() {
        // Searches the whole room, not just the host container.
        return host.room.findViewById(R.id.iv_revenge_icon);
    }

    @Test
    public void challengeOneShowsIconAndTipsHalfASecondLaterOnceLaidOut() {
        listen(ChannelPK_OnShowInvitationTips_EventArgs.class);
        // challengeNotify 1 for this anchor shows the icon at once; the tips event comes only
        // after 500 ms of looper time.
        host.pushNotify(notify(1, ME, 1));
        assertEquals(View.VISIBLE, icon().getVisibility());
        assertEquals(0, tips.size());
        later(500);
        assertEquals(1, tips.size());
        // Challenge 2, then 1 again after the icon's recorded screen y is reset to 0, brings no
        // second tips event even after 1000 ms.
        host.pushNotify(notify(1, ME, 2));
        PKRevengeIconModule.sIconScreenPos.y = 0;
        host.pushNotify(notify(1, ME, 1));
        later(1000);
        assertEquals(1, tips.size());
    }

    @Test
    public void iconOnlyForItsChallengesOfThisAnchorInAPkPhase() {
        // Status 2 for this anchor with challenges 0 to 8: the icon is expected visible only for
        // 1, 2, 3, 4 and 8, which the "12348" lookup encodes for single digits.
        for (int challengeNotify = 0; challengeNotify <= 8; challengeNotify++) {
            host.pushNotify(notify(2, ME, challengeNotify));
            assertEquals("12348".contains("" + challengeNotify), icon().getVisibility() == View.VISIBLE);
        }
        // Each round first pushes status 1 with challenge 0. It then pushes an end for anchor
        // 5005, an end for anchor 0, or unknown status 5 for this anchor, and each must leave the
        // icon INVISIBLE.
        for (ChannelPkNotifyInfo other : new ChannelPkNotifyInfo[]{notify(3, 5005, 1), notify(3, 0, 1), notify(5, ME, 1)}) {
            host.pushNotify(notify(1, ME, 0));
            host.pushNotify(other);
            assertEquals(View.INVISIBLE, icon().getVisibility());
        }
    }

    @Test
    public void iconClickOpensInvitation() {
        // The icon takes clicks even before any notify has made it visible.
        icon().performClick();
        assertNotNull(dialog("PKAveInvitationDialog"));
    }

    @Test
    public void rotationRecentresIcon() {
        // Copies the current configuration so that only the orientation changes.
        Configuration config = new Configuration(host.room.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        host.roomController.configurationChange(config);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) icon().getParent()).getLayoutParams();
        // In landscape the icon is centred on the short side: 320 / 2 - 58 / 2 = 131.
        assertEquals(160 - 29, params.topMargin); // 320px short side, 58px icon

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        host.roomController.configurationChange(config);
        // In portrait the icon centres on the 16:9 video below the top bar: 320 * 9 / 16 = 180,
        // half of that is 90, plus the 80 px margin, minus 29 for half the icon, gives 141.
        assertEquals(90 + 80 - 29, params.topMargin); // 16:9 video 80px down
        // CENTER_HORIZONTAL is expected to still be set after rotating back.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }

    @Test
    public void radarSpinsInHostUntilRemoved() {
        // addRadar gets the room and a null second argument; the radar is then looked up in the
        // host container by its tag.
        controller.addRadar(host.room, null);
        assertNotNull(host.container.findViewWithTag("TAG_CHANNELPK_RADAR").getAnimation());
        controller.removeRadar();
        assertNull(host.container.findViewWithTag("TAG_CHANNELPK_RADAR"));
    }

    @Test
    public void giftPkClosesPlugin101() {
        // The gift PK plugin is closed by the fixed id 101 through the host's PluginCenterApi.
        PluginUtils.closeGiftPkPlugin();
        assertEquals(List.of(101L), host.closedPlugins);
    }

    @Test
    public void maxTextCutsOnlyOverTheLimit() {
        // Text exactly at the limit stays whole. One character over keeps limit minus one
        // characters and adds "...", so abcdef with limit 5 gives abcd....
        assertEquals("abcde", TextUtils.INSTANCE.handleMaxText("abcde", 5));
        assertEquals("abcd...", TextUtils.INSTANCE.handleMaxText("abcdef", 5));
    }

    @Test
    public void modelsFollowTheirSources() {
        ChannelPkNotifyInfo info = notify(1, 0, 0);
        host.pushNotify(info);
        // The flags change on the object the core stored, and the models' states are expected to
        // follow without another push.
        info.twoRankForPkBar = info.nextMatchRevenge = true;
        // States are in the order mvp, rank, revenge. Rank is 1 from twoRankForPkBar alone and
        // revenge is 1 from nextMatchRevenge alone.
        assertEquals(List.of(0, 1, 1), states());
        info.mvp = info.oneRankForPkBar = info.revenge = true;
        info.twoRankForPkBar = info.nextMatchRevenge = false;
        // With the other flag of each pair set instead, all three states are 1.
        assertEquals(List.of(1, 1, 1), states());
    }

    static List<Integer> states() {
        List<Integer> states = new ArrayList<>();
        for (Object model : new Object[]{new ModelMvp(), new ModelRank(), new ModelRevenge()}) {
            // Both methods are called reflectively on fresh model instances, so each one reads the
            // current core info.
            ReflectionHelpers.callInstanceMethod(model, "onModelChange");
            states.add(ReflectionHelpers.callInstanceMethod(model, "getMCurrentState"));
        }
        return states;
    }
}
