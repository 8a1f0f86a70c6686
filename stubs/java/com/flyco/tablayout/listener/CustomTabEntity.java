// Stand-in for a customized FlycoTabLayout (the served 3.0.0 lacks the URL icons and the
// setViewPager(ViewPager, ArrayList<CustomTabEntity>) overload): a tab's title and icons.

package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    String getTabSelectedUrl();

    @DrawableRes
    int getTabUnselectedIcon();

    String getTabUnselectedUrl();
}
