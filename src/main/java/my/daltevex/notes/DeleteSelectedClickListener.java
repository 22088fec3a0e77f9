package my.daltevex.notes;

import android.view.View;

/**
 * MultiSelect's delete button.
 */
class DeleteSelectedClickListener implements View.OnClickListener {

    final MultiSelect multiSelect;

    DeleteSelectedClickListener(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick(View view) {
        multiSelect.confirmDelete();
    }
}
