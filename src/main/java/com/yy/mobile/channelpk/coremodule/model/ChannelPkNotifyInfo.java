package com.yy.mobile.channelpk.coremodule.model;

/**
 * 频道PK的通知。
 */
public class ChannelPkNotifyInfo {
    /** The inviter. */
    public long iv_uid;
    /** The anchor this notify is for. */
    public long luid;
    public int simpleVer;
    public int challengeNotify;
    /** 0 none, 1 start, 2 going, 3 end. */
    public int status;
    public boolean mvp;
    public boolean oneRankForPkBar;
    public boolean twoRankForPkBar;
    public boolean revenge;
    public boolean nextMatchRevenge;
}
