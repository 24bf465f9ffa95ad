package com.lgc.garylianglib.util.config;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates {@code GlideApp} from it.
 */
@GlideModule
public final class LibGlideModule extends AppGlideModule {

    /**
     * No manifest-declared Glide modules are used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips reading Glide modules from the manifest, so only this module
        // configures Glide.
        return false;
    }
}
