// Stand-in for the host's mobile live core.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();
}
