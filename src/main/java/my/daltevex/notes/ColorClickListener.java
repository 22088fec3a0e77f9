/*
 * Click handler for one swatch in the colour grid. It stores that swatch's background, status bar
 * and toolbar colour resource ids, plus the fixed text colour, in the adapter's shared
 * preferences, then tells the editing screen which position was picked.
 */
package my.daltevex.notes;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
    private final ColorGridAdapter owner;
    final int position;

    ColorClickListener(ColorGridAdapter colorGridAdapter, int position) {
        this.owner = colorGridAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        owner.editor.putInt("color_pref_back", owner.backColors[position]);
        owner.editor.putInt("color_pref_status", owner.statusColors[position]);
        owner.editor.putInt("color_pref_toolbar", owner.toolbarColors[position]);
        owner.editor.putInt("color_pref_text", owner.textColor);
        // commit writes synchronously, so the new ids are stored before applyColors runs.
        owner.editor.commit();
        // The cast requires that the adapter was built with an AddNote context; any other context
        // throws ClassCastException.
        AddNote addNote = (AddNote)owner.context;
        addNote.applyColors(position);
    }
}
