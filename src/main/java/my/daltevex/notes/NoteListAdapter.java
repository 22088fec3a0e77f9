/*
 * Supplies note rows for the main list from parallel arrays of titles, dates and lock flags, and,
 * in one constructor, contents. getView picks one of two looks from the "view" value in MYPREF: a
 * compact row whose layout follows the "listheight" preference, or a detailed card that also shows
 * content. When the "colours" preference is on, each row is tinted from the ColorDatabase table,
 * matched by the note's date string.
 */
package my.daltevex.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoteListAdapter extends BaseAdapter
{
    /**
     * Parallel arrays indexed by list position; every one that is used must be at least as long as
     * titles, because getCount uses titles.length.
     */
    String[] titles,contents,dates;
    boolean[] locked;
    Context context;
    /**
     * The inflater is static, so each new adapter replaces the one the earlier adapters use.
     */
    private static LayoutInflater inflater=null;
    Cursor cursor;
    SharedPreferences appPrefs ;
    String query="";
    SharedPreferences defaultPrefs;
    /**
     * Opened in the constructor and kept open for each row's colour lookup.
     */
    SQLiteDatabase database;
    public NoteListAdapter(MainActivity mainActivity, String[]titles,String[] contents, String[] dates, boolean[] locked) {
        // A failure here is only logged, and the fields assigned after it stay null.
        try {
            this.titles = titles;
            this.contents = contents;
            this.dates = dates;
            this.locked=locked;
            context = mainActivity;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            database = context.openOrCreateDatabase("ColorDatabase", Context.MODE_PRIVATE, null);
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            appPrefs = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Use this form only with the compact look: contents stays null, and the detailed look reads
     * it for each unlocked note.
     */
    public NoteListAdapter(MainActivity mainActivity, String[]titles,String[]dates, boolean[] locked) {
        try {
            this.titles = titles;
            this.dates = dates;
            this.locked=locked;
            context = mainActivity;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            database = context.openOrCreateDatabase("ColorDatabase", Context.MODE_PRIVATE, null);
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            appPrefs = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getCount() {
        return titles.length;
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
        // A row is inflated on every call, and convertView is never reused.
        View view=null;
        // A stored 0, or no stored value, selects the compact look, and any other value selects
        // the detailed look.
        if(appPrefs.getInt("view",0)==0){
            try {
                // here we need to set the listitem size according to the size choosed by the user
                if(defaultPrefs.getString("listheight","Small").equalsIgnoreCase("Small"))
                    view = inflater.inflate(R.layout.listitemlayout, parent,false);
                else if(defaultPrefs.getString("listheight","Small").equalsIgnoreCase("Normal")){
                    view = inflater.inflate(R.layout.listitemmedium, parent,false);
                }
                else{
                    // Any height value other than Small or Normal, compared ignoring case, gets
                    // the big layout.
                    view = inflater.inflate(R.layout.listitembig, parent,false);
                }
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.llback);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                TextView tvdate = (TextView) view.findViewById(R.id.tvDate);
                ImageView lockImageView = (ImageView) view.findViewById(R.id.lockImage);
                tvTitle.setText(titles[position]);
                tvdate.setText(dates[position]);
                // Colours are looked up by the note's date string, and the first matching row is
                // used. Column 1 holds the background colour resource id and column 4 the text
                // colour resource id. With no matching row, the row keeps the layout's colours.
                if(defaultPrefs.getBoolean("colours",true)){
                    query = "Select * from ColorDatabase where note_date = ?;";
                    // The date is bound as a parameter, so quotes in it cannot change the query.
                    cursor = database.rawQuery(query, new String[]{dates[position]});
                    if(cursor.moveToFirst()) {
                        ll.setBackgroundColor(context.getResources().getColor(cursor.getInt(1)));
                        tvTitle.setTextColor(context.getResources().getColor(cursor.getInt(4)));
                        tvdate.setTextColor(context.getResources().getColor(cursor.getInt(4)));
                    }
                    cursor.close();
                }
                // The lock icon is set only for locked notes; because the view is new, an unlocked
                // row shows whatever image the layout defines.
                if(locked[position])
                    lockImageView.setImageResource(R.mipmap.ic_lock_black);
            }
            catch (Exception e){
                // Any failure in the compact look is logged, and the row is returned as far as it
                // was filled, or null if inflation failed.
                e.printStackTrace();
            }
        }
        else{
            // This branch catches only Resources.NotFoundException; a date with no colour row
            // keeps the layout's colours.
            try {
                view = inflater.inflate(R.layout.detailed_view, parent,false);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.llback);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                TextView tvContent = (TextView) view.findViewById(R.id.tvcontent);
                TextView tvdate = (TextView) view.findViewById(R.id.tvDate);
                tvTitle.setText(titles[position]);
                tvdate.setText(dates[position]);
                if(defaultPrefs.getBoolean("colours",true)){
                    query = "Select * from ColorDatabase where note_date = ?;";
                    cursor = database.rawQuery(query, new String[]{dates[position]});
                    if(cursor.moveToFirst()) {
                        ll.setBackgroundColor(context.getResources().getColor(cursor.getInt(1)));
                        tvTitle.setTextColor(context.getResources().getColor(cursor.getInt(4)));
                        tvContent.setTextColor(context.getResources().getColor(cursor.getInt(4)));
                        tvdate.setTextColor(context.getResources().getColor(cursor.getInt(4)));
                    }
                    cursor.close();
                }
                // A locked note shows a fixed star pattern instead of its content.
                if(locked[position])
                    tvContent.setText("*\n**\n***");
                else
                    tvContent.setText(contents[position]);
            }
            catch(Resources.NotFoundException e){
                e.printStackTrace();
            }
        }
        // The returned view is new each time, so nothing set for one position carries over to
        // another.
        return view;
    }
}
