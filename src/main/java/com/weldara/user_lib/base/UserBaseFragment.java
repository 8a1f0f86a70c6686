package com.weldara.user_lib.base;

import com.weldara.frame.base.LibBaseFragment;

/**
 * fragment基类
 */
public abstract class UserBaseFragment extends LibBaseFragment {
}
