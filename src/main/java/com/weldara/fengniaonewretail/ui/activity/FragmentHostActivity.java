/*
 * Shows one stand-alone fragment chosen by the "sign_id" extra. init builds the fragment and adds
 * it once; the layout is reused from another screen, and the event bus is turned off.
 */
package com.weldara.fengniaonewretail.ui.activity;

import androidx.fragment.app.Fragment;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.ui.fragment.ClassificationFragment;
import com.weldara.fengniaonewretail.ui.fragment.HomeIndexFragment;
import com.weldara.fengniaonewretail.ui.fragment.HomeUserFragment;
import com.weldara.fengniaonewretail.ui.fragment.HomeVipFragment;
import com.weldara.fengniaonewretail.ui.fragment.MineFragment;
import com.weldara.user_lib.ui.fragment.UserMineFragment;

/**
 * Hosts, inside R.id.content of activity_tookeen_code, the fragment that SignMarkJumpHelper names
 * by the int extra "sign_id" (1005-1010).
 */
public class FragmentHostActivity extends BaseActivity {

    @Override
    protected void init() {
        Fragment fragment;
        // A missing extra reads as 0.
        switch (getIntent().getIntExtra("sign_id", 0)) {
            case 1005:
                // firstFromPage runs on the new fragment before it is added, so the fragment is
                // already set up when it is attached.
                fragment = new ClassificationFragment();
                ((ClassificationFragment) fragment).firstFromPage();
                break;
            case 1006:
                fragment = new HomeIndexFragment();
                ((HomeIndexFragment) fragment).firstFromPage();
                break;
            case 1007:
                fragment = new HomeVipFragment();
                ((HomeVipFragment) fragment).firstFromPage();
                break;
            case 1008:
                fragment = new HomeUserFragment();
                ((HomeUserFragment) fragment).firstFromPage();
                break;
            case 1009:
                fragment = new MineFragment();
                ((MineFragment) fragment).firstFromPage();
                break;
            // 1010, 0 and any other id all land here, showing the library's UserMineFragment
            // without the firstFromPage call.
            default:
                fragment = new UserMineFragment();
                break;
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the add being lost if the activity is restored from that state.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tookeen_code;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
