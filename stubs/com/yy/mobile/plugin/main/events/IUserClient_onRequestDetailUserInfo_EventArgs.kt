// Stand-in for the host's user detail info event.
package com.yy.mobile.plugin.main.events

import com.yymobile.core.user.UserInfo

class IUserClient_onRequestDetailUserInfo_EventArgs(val userId: Long, val info: UserInfo?)
