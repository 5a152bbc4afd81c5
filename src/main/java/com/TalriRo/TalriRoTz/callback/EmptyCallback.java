/*
 * Supplies the layout_empty resource as the view LoadSir shows for this empty state.
 */
package com.TalriRo.TalriRoTz.callback;

import com.TalriRo.TalriRoTz.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
