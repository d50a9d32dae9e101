/*
 * Starts the plug-in inside a Robolectric activity whose Host object answers every core and API
 * the plug-in looks up. It then prints the container's view tree and the PK requests recorded.
 * Host registers itself before startPlugin, because start sends load through ChannelPkServerApi at
 * once. startPlugin then drains the main looper so posted work has run. ChannelPkTest reuses Host,
 * and its recorded requests and closed plugin ids are what the assertions check.
 */
package com.yy.mobile.channelpk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.plugin.pluginunionchannelpk.ChannelPkPlugin;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.liveapi.channelpk.ChannelPkServerApi;
import com.yymobile.liveapi.plugincenter.PluginCenterApi;
import com.yymobile.liveapi.plugincenter.PluginViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example: the host app's live room starts the plug-in; prints what the room holds and what
 * the PK server was asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPkExample {

    /** The host: live room, signed-in uid, live flag, channel, plugin center, PK server. */
    public static class Host implements IMobileLiveCore, IChannelLinkCore, PluginCenterApi, ChannelPkServerApi {
        /**
         * setup() takes the activity through create, start and resume, so views added later are
         * attached and can be laid out.
         */
        public final ActivityController<FragmentActivity> roomController = Robolectric.buildActivity(FragmentActivity.class).setup();
        public final FragmentActivity room = roomController.get();
        public final FrameLayout container = new FrameLayout(room);
        public final ChannelInfo channel = new ChannelInfo();
        /**
         * Each PK request is recorded as its name followed by its arguments, for example load[] or
         * mvpSeat[8801, 8802].
         */
        public final List<String> requests = new ArrayList<>();
        public final List<Long> closedPlugins = new ArrayList<>();
        public boolean live = true;
        /**
         * While this stays 0, ChannelPkTest expects showRankLevel to fall back to ownerUid.
         */
        public long topMicUid;
        public long ownerUid = 2002;

        public Host(long uid) {
            // Sets the signed-in uid that PkDialogManager compares with a notify's luid.
            LoginUtil.setUid(uid);
            // These ids are what the mvpSeat request is expected to carry after start:
            // mvpSeat[8801, 8802].
            channel.topSid = 8801;
            channel.subSid = 8802;
            room.setContentView(container);
            CoreFactory.registerCore(IMobileLiveCore.class, this);
            CoreFactory.registerCore(IChannelLinkCore.class, this);
            CoreApiManager.getInstance().registerApi(PluginCenterApi.class, this);
            // Registered before the plug-in starts, because start sends load through this API
            // immediately.
            CoreApiManager.getInstance().registerApi(ChannelPkServerApi.class, this);
        }

        public Host startPlugin() {
            ChannelPkPlugin.INSTANCE.start(room, container);
            // Drains main-looper messages so work posted during start has run before callers
            // inspect the room.
            idle();
            return this;
        }

        /** The PK server pushes a notify. */
        public void pushNotify(ChannelPkNotifyInfo info) {
            // Calls the PK core that the plug-in registered, the same path a server notify takes.
            // The looper is then drained so the handler-posted onPkNotify has run.
            CoreFactory.getCore(IChannelPKCore.class).onChannelPkNotify(info);
            idle();
        }

        /**
         * Runs every message due now on the main looper without advancing the clock, so delayed
         * work stays queued.
         */
        public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

        @Override public boolean isLoginUserMobileLive() { return live; }

        @Override public long getCurrentTopMicId() { return topMicUid; }

        @Override public long getChannelOwUid() { return ownerUid; }

        @Override public ChannelInfo getCurrentChannelInfo() { return channel; }

        @Override
        public void addView(String tag, int priority, View view, PluginViewParams params) {
            view.setTag(tag);
            // The view is tagged and sized by the portrait params only, so removeView can later
            // find it by that tag.
            container.addView(view, params.porrait.width, params.porrait.height);
        }

        @Override public void removeView(String tag) { container.removeView(container.findViewWithTag(tag)); }

        @Override public void closePlugin(long pluginId) { closedPlugins.add(pluginId); }

        /**
         * Arrays.toString renders the varargs, so a call with no arguments is recorded as name[].
         */
        @Override public void send(String request, Object... args) { requests.add(request + Arrays.toString(args)); }
    }

    static String tree(View view) {
        String name = view.getClass().getSimpleName();
        // Only views with a positive id get a resource name; views without an id show just their
        // class.
        if (view.getId() > 0) name += "#" + view.getResources().getResourceEntryName(view.getId());
        // The first child follows " > " and the rest follow ", ", recursively, so a group holding
        // A and B prints Group > A, B.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            name += (i == 0 ? " > " : ", ") + tree(((ViewGroup) view).getChildAt(i));
        }
        return name;
    }

    @Test
    public void run() {
        Host host = new Host(1001).startPlugin();
        System.out.println("host container: " + tree(host.container));
        System.out.println("PK server requests: " + host.requests);
        // Stops the plug-in so the controller and its subscriptions do not carry over into another
        // test in the same run.
        ChannelPkPlugin.INSTANCE.stop();
    }
}
