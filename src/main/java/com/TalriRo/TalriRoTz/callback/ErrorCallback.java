/*
 * Supplies the layout_error resource as the view LoadSir shows for this error state.
 */
package com.TalriRo.TalriRoTz.callback;

import com.TalriRo.TalriRoTz.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
