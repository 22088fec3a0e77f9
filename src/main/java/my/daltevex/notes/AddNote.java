package my.daltevex.notes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ae;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Writes a new note into the current notebook, with a colour set chosen from the grid. Like
 * OpenNote, it stores the title plus "\n" plus a date string as the row key, and the colour row
 * under that date string.
 */
public class AddNote extends ae {

    /**
     * Position of the default colour set, the LinkWaterDefault shades, in ColorGridAdapter.
     */
    private static final int DEFAULT_COLORS = 13;

    EditText etTitle, etContent;
    Toolbar toolbar;
    String notebook;
    SharedPreferences notePreferences, settings;
    ColorGridAdapter colorAdapter;
    private int layoutColor, toolbarColor, statusBarColor, textColor;

    int clickSoundId;
    SoundPool soundPool;

    AdView bannerAdView;

    /**
     * Static, so every instance shares one interstitial, and each new screen replaces it.
     */
    static j interstitialAd;

    /**
     * Set by InterstitialLoadedListener once the interstitial has loaded.
     */
    boolean showAdAfterSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        notebook = MainActivity.notebookName;
        f().a(notebook);

        etTitle = (EditText) findViewById(R.id.etTitle);
        etContent = (EditText) findViewById(R.id.etContent);
        notePreferences = getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.double_down_click, 1);

        colorAdapter = new ColorGridAdapter(this);
        ((GridView) findViewById(R.id.colorGrid)).setAdapter(colorAdapter);
        applyColors(DEFAULT_COLORS);

        if (!(notePreferences.getBoolean("isAdsDisable", false))) {
            bannerAdView = (AdView) findViewById(R.id.adViewAddNote);
            bannerAdView.a(new f().a());
            bannerAdView.setAdListener(new AddNoteAdListener(this));

            interstitialAd = new j(this);
            interstitialAd.a(getResources().getString(R.string.Interstitial));
            interstitialAd.setAdListener(new InterstitialLoadedListener(new AddNoteHolder(this)));
            interstitialAd.a(new f().a());
        }
    }

    /**
     * Paints toolbar, status bar, background and text with the colour set at this grid position,
     * and keeps it for saveNote.
     */
    final void applyColors(int position) {
        layoutColor = colorAdapter.backColors[position];
        toolbarColor = colorAdapter.toolbarColors[position];
        statusBarColor = colorAdapter.statusColors[position];
        textColor = colorAdapter.textColor;

        toolbar.setBackgroundColor(getResources().getColor(toolbarColor));
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(getResources().getColor(statusBarColor));
        findViewById(R.id.addNoteLayout).setBackgroundColor(getResources().getColor(layoutColor));
        etTitle.setTextColor(getResources().getColor(textColor));
        etContent.setTextColor(getResources().getColor(textColor));
    }

    /**
     * An empty note shows a toast and stays open; anything else is written with its colour row.
     */
    final void saveNote() {
        String title = OpenNote.escapeQuotes(etTitle.getText().toString());
        String content = OpenNote.escapeQuotes(etContent.getText().toString());

        if (title.equals("") && content.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Empty note can't be saved", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (title.equals("")) {
            title = OpenNote.autoTitle(content, settings);
        }

        String date = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        SQLiteDatabase database = openOrCreateDatabase(notebook, Context.MODE_PRIVATE, null);
        database.execSQL("insert into " + OpenNote.quoteIdentifier(notebook) + " values(?,?,?,?)",
                new Object[]{title + "\n" + date, content, "false", ""});
        database.close();

        //VALUES_LAYOUT,TOOLBAR,STATUSBAR,TEXT
        SQLiteDatabase database2 = openOrCreateDatabase("ColorDatabase", Context.MODE_PRIVATE, null);
        database2.execSQL("create table if not exists ColorDatabase(note_date varchar2(100),"
                + "layout_color int, toolbar_color int, statusbar_color int, text_color int);");
        database2.execSQL("insert into ColorDatabase values(?,?,?,?,?)",
                new Object[]{date, layoutColor, toolbarColor, statusBarColor, textColor});
        database2.close();

        Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
        if (clickSoundId != 0 && settings.getBoolean("sounds", true))
            soundPool.play(clickSoundId, 1, 1, 1, 0, 1);

        setResult(RESULT_OK, new Intent());
        finish();
        if (showAdAfterSave) {
            showInterstitialAd();
        }
    }

    final void showInterstitialAd() {
        new Handler().postDelayed(new AddNoteAdRunnable(this), 2000);
    }

    /**
     * An empty note closes without saving; otherwise autosave saves, or "Save?" asks.
     */
    @Override
    public void onBackPressed() {
        if (etTitle.getText().toString().equals("") && etContent.getText().toString().equals("")) {
            finish();
        } else if (settings.getBoolean("autosave", false)) {
            saveNote();
        } else {
            OpenNote.askToSave(this, new AddNoteSaveListener(this), new AddNoteFinishListener(this),
                    new AddNoteCancelListener(this));
        }
    }

    @Override
    public void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save1) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
