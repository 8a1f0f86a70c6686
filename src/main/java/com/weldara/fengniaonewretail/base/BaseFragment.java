package com.weldara.fengniaonewretail.base;

import com.weldara.frame.base.LibBaseFragment;

/**
 * fragment基类
 */
public abstract class BaseFragment extends LibBaseFragment {
}
