/*
 * Dismisses the owning PickerPopup when clicked; PickerPopup attaches it to its cancel button.
 */
package com.elbetro.zsgf.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final PickerPopup owner;

    CancelClickListener(PickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
