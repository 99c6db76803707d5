/*
 * Combines a user's message, profile, pay-count and favorites lists with several integer counters.
 */
package com.jk724.health.bean;

import java.util.List;

public class UserInfo {

    public List<MessageBox> MsgInfo;
    public List<UserDetailInfo> Info;
    public List<PayCountInfo> Pay;
    public List<FavoritesCountInfo> Favorites;

    public int shou;
    public int fu;
    public int hou;
    public int ping;

    public int bodyreportcount;

}
