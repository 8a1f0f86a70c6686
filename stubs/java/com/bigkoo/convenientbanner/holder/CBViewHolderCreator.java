// Stand-in for ConvenientBanner 2.0.x (not served here): a looping banner on androidx ViewPager.

package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
