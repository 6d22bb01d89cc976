package com.mimevo.qualitygoods.callback;

import com.mimevo.qualitygoods.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state that shows layout_timeout in place of the wrapped content.
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
