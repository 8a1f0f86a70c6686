/*
 * Hosts a single TookeenCodeFragment: init adds a new instance into the layout's content container
 * under the tag four_tag and commits even if the activity state has already been saved.
 */
package com.weldara.fengniaonewretail.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.ui.fragment.TookeenCodeFragment;

public class TookeenCodeActivity extends BaseActivity {


    @Override
    protected void init() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TookeenCodeFragment fragment = new TookeenCodeFragment();
        // The tag lets other code find this fragment through the support fragment manager.
        transaction.add(R.id.content, fragment, "four_tag");
        //否则抛出异常  Can not perform this action after onSaveInstanceState
        transaction.commitAllowingStateLoss();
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
