package com.obneno.allclean;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp.
 */
@GlideModule
public final class AllCleanGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
