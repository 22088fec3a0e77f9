/*
 * Recounts the checked rows of the multi-select list after each tap, and shows the floating action
 * button only while at least one row is checked.
 */
package my.daltevex.notes;

import android.support.design.widget.FloatingActionButton;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

class CheckedItemListener implements AdapterView.OnItemClickListener {

    final MultiSelect multiSelect;
    final FloatingActionButton fab;

    CheckedItemListener(MultiSelect multiSelect, FloatingActionButton fab) {
        this.multiSelect = multiSelect;
        this.fab = fab;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        SparseBooleanArray positions = multiSelect.lvMulti.getCheckedItemPositions();
        multiSelect.selectedCount = 0;
        // The array can keep unchecked rows as false entries, so only true values are counted;
        // checking rows 0 and 2 and then unchecking row 2 gives 1.
        for (int j = 0; j < positions.size(); j++) {
            if (positions.valueAt(j)) {
                multiSelect.selectedCount++;
            }
        }
        if (multiSelect.selectedCount == 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
