package com.mimevo.qualitygoods.callback;

import android.content.Context;
import android.view.View;

import com.mimevo.qualitygoods.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state that shows layout_loading in place of the wrapped content.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    /**
     * A tap on the spinner does not ask for another load.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
