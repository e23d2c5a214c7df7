/*
 * Drives a screen with two actions handled by ErrorActions. initView binds the activity itself as
 * the view model and then attaches a new ErrorActions as the handler. Closing only finishes the
 * activity. The tip action opens ConfigTipActivity with the config_network_dev extra this activity
 * received, then finishes this activity.
 */
package com.quadanex.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.R;
import com.quadanex.device.databinding.ActivityCofigNetworkErrorBinding;

import app.util.counter.Counter;
import app.util.counter.IntentBuilder;
import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Pair;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class ConfigNetworkErrActivity extends BaseActivity<BaseViewModel, ActivityCofigNetworkErrorBinding> {

    private final LinkedHashMap _$_findViewCache = new LinkedHashMap();

    @Override
    public int layoutId() {
        return R.layout.activity_cofig_network_error;
    }

    @Override
    public void initView(Bundle bundle) {
        getBinding().setViewModel(this);
        initViews();
        getBinding().setHandler(new ErrorActions());
    }

    private final void initViews() {}

    public final class ErrorActions {
        public final void onClose() {
            ConfigNetworkErrActivity.this.finish();
        }

        public final void onConfigTip() {
            Counter a1 = Counter.INSTANCE;
            Activity activity = ConfigNetworkErrActivity.this;
            // The guide gets back the product it was opened with.
            Pair[] pairs = new Pair[]{new Pair<>("config_network_dev", getIntent().getParcelableExtra("config_network_dev"))};
            Intent intent = new Intent(activity, ConfigTipActivity.class);
            // The guide starts only when some activity resolves the intent; if none does, this
            // screen still closes on the next line.
            if (IntentBuilder.isResolvable(intent)) {
                activity.startActivity(IntentBuilder.putExtras(intent, Arrays.copyOf(pairs, pairs.length)));
            }
            ConfigNetworkErrActivity.this.finish();
        }
    }
}
