package com.weldara.frame;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 模块，用于生成 GlideApp
 */
@GlideModule
public final class LibGlideModule extends AppGlideModule {
}
