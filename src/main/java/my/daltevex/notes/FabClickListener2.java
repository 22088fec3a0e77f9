package my.daltevex.notes;

import android.view.View;

/**
 * MultiSelect's delete button.
 */
class FabClickListener2 implements View.OnClickListener {

    final MultiSelect multiSelect;

    FabClickListener2(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick(View view) {
        multiSelect.confirmDelete();
    }
}
