package com.yy.mobile.channelpk;

import com.yy.mobile.util.log.MLog;

/**
 * Analytics reports; MLog stands in for the analytics service.
 */
public class HiidoController {
    /** 0043: the anchor rank level is shown. */
    public static void h0043() {
        MLog.info("HiidoController", "report 0043");
    }
}
