/*
 * Framework teardown hook whose extra destroy step does nothing.
 */
package com.fennovik.androidpad;

import com.fennovik.commons.android.base.destroy.AFormworkDestroy;

public class FormworkDestroy extends AFormworkDestroy {

    @Override
    protected void destroy_sub() {
        
    }

}
