/*
 * Supplies the grid of colour swatches, one button per palette entry, each tinted with that
 * entry's toolbar colour. The three colour arrays are parallel, so one position picks a matching
 * status bar, background and toolbar colour. Each button gets a ColorClickListener holding its
 * position, and that listener writes the chosen set through this adapter's editor into the private
 * "MYPREF" file, which NoteActions and NoteListAdapter also open.
 */
package my.daltevex.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ColorGridAdapter extends BaseAdapter {
    /**
     * These arrays hold colour resource ids, not ARGB values, and index i across all three forms
     * one theme, so they must keep the same length and order.
     */
    int[] statusColors;
    int[] backColors;
    int[] toolbarColors;
    /**
     * One text colour resource id that the click handler stores whatever swatch is chosen.
     */
    int textColor;
    Context context ;
    private final String statusPrefKey="color_pref_status";
    private final String toolbarPrefKey="color_pref_toolbar";
    private final String backPrefKey="color_pref_back";
    private final String textPrefKey="color_pref_text";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public ColorGridAdapter(Context context) {
        // getCount uses this array's length, so an entry added here needs matching entries in
        // backColors and toolbarColors, or getView and the click handler index past their ends.
        statusColors = new int[]{R.color.statusBlue, R.color.statusRed, R.color.statusPink, R.color.statusYellow, R.color.statusGreen, R.color.statusWispPink, R.color.statusAeroBlue, R.color.statusBlackHaze, R.color.statusBrightSun, R.color.statusCornFlowerBlue, R.color.statusGallery, R.color.statusHitPink, R.color.statusLavendarRose, R.color.statusLinkWaterDefault, R.color.statusMediumPurple, R.color.statusMobster, R.color.statusWhite, R.color.statusOutrageousOrange, R.color.statusSnowyMint, R.color.statusTeal};
        backColors = new int[]{R.color.backBlue, R.color.backRed, R.color.backPink, R.color.backYellow, R.color.backGreen, R.color.backWispPink, R.color.backAeroBlue, R.color.backBlackHaze, R.color.backBrightSun, R.color.backCornFlowerBlue, R.color.backGallery, R.color.backHitPink, R.color.backLavendarRose, R.color.backLinkWaterDefault, R.color.backMediumPurple, R.color.backMobster, R.color.backWhite, R.color.backOutrageousOrange, R.color.backSnowyMint, R.color.backTeal};
        toolbarColors = new int[]{R.color.toolbarBlue, R.color.toolbarRed, R.color.toolbarPink, R.color.toolbarYellow, R.color.toolbarGreen, R.color.toolbarWispPink, R.color.toolbarAeroBlue, R.color.toolbarBlackHaze, R.color.toolbarBrightSun, R.color.toolbarCornFlowerBlue, R.color.toolbarGallery, R.color.toolbarHitPink, R.color.toolbarLavendarRose, R.color.toolbarLinkWaterDefault, R.color.toolbarMediumPurple, R.color.toolbarMobster, R.color.toolbarWhite, R.color.toolbarOutrageousOrange, R.color.toolbarSnowyMint, R.color.toolbarTeal};
        textColor = R.color.textBlackHaze;
        this.context = context;
        prefs = this.context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        // One editor is created for the adapter's lifetime and shared by every swatch's click
        // listener.
        editor=prefs.edit();
    }

    @Override
    public int getCount() {
        // The status array sets the swatch count, which is 20 with the current palette.
        return statusColors.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is re-tinted and given a new listener below, so it never keeps the
        // previous position's colour or click target.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.grid_simple, null);
        }
        FloatingActionButton fab = (FloatingActionButton) convertView.findViewById(R.id.fab1);
        // getColor turns the resource id into a colour value, and valueOf makes a single-colour
        // tint, so the button looks the same in every state.
        fab.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(toolbarColors[position])));
        fab.setOnClickListener(new ColorClickListener(this, position));
        return convertView;
    }
}
