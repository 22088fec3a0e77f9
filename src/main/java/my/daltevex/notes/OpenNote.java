package my.daltevex.notes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v7.app.ac;
import android.support.v7.app.ad;
import android.support.v7.app.ae;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Edits one note. A stored title is the visible title plus "\n" plus a date string, and that full
 * string is the row key.
 */
public class OpenNote extends ae {

    EditText etTitle,etContent;
    String title = "",content = "",noteDate;
    String fullTitle;
    SharedPreferences notePreferences,settings;
    SQLiteDatabase database;
    SharedPreferences.Editor editor;
    int textStyle,textSize;
    DateFormat dateFormat = DateFormat.getDateTimeInstance();
    Calendar cal = Calendar.getInstance();
    Toolbar toolbar;
    boolean locked;
    String securityString;

    String savedTitle,savedContent,notebook;

    int clickSoundId;
    SoundPool soundPool;

    private int layoutColor,toolbarColor,statusBarColor,textColor;

    private void showToast(String msg)
    {
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Stored text holds backticks in place of single quotes. A backtick typed by the user comes
     * back as a single quote after a reload.
     */
    static String escapeQuotes(String string) {
        return string.replaceAll("'","`");
    }

    static String unescapeQuotes(String string)
    {
        return string.replaceAll("`","'");
    }

    /**
     * Doubles embedded double quotes so the notebook name works as an SQL identifier, e.g. a"b
     * becomes "a""b".
     */
    static String quoteIdentifier(String name)
    {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    //Ads
    // The AdView to show ads in this activity.
    AdView adView;

    /**
     * Static, so every instance shares one interstitial, and each loadAds call replaces it.
     */
    static j interstitialAd;

    //Method to display interstitial Ads
    private void showInterstitialAd() {

        //Using java 1.5 random class
        Random random = new Random();

        //GIving output in range 0 to 99
        int randomNum = random.nextInt(100);

        //Showing Ad only when number is 70 or less
        if(randomNum<=70)
            //Displaying Ad at once when number is 45 or more
            if(randomNum>=45)
            {
                //Only displaying Ad if Ad is ready
                if (interstitialAd.a()) {
                    // Draws 45 to 70 (26 of 100) show at once. Draws 0 to 44 take the 2-second
                    // delayed path. Draws 71 to 99 show nothing.
                    interstitialAd.b();
                }
            }
            //Otherwise showing Ad after some time
            else
            {
                //Handler for delaying showing ad by 2 seconds
                final Handler handler = new Handler();

                //This method will delay displaying Interstitial Ad
                handler.postDelayed(new OpenNoteAdRunnable(this),2000);
            }
    }

    //Method for load Ads
    final void loadAds() {

        //Loading AD
        interstitialAd = new j(this);
        // Set the ad unit ID for the interstitial interstitialAd.
        interstitialAd.a(getResources().getString(R.string.Interstitial));

        // Create interstitial interstitialAd request.
        d_2 adRequest = new f().a();

        // Begin loading your interstitial interstitialAd.
        interstitialAd.a(adRequest);

        // adView is bound only here, so it stays null until the task posted 750 ms into onCreate
        // runs.
        adView = (AdView) findViewById(R.id.adViewOpenNote);
        d_2 adRequest2 = new f().a();
        adView.a(adRequest2);

        adView.setAdListener(new OpenNoteAdListener(this));
    }

    /**
     * etTitle, etContent and settings must be assigned before applyTextStyle, which uses all
     * three. textSize defaults to 50.
     */
    private void initPreferences() {
        //Initializing soundPool for loading click sound
        soundPool = new SoundPool(5,AudioManager.STREAM_MUSIC,0);

        //Loading click sound
        clickSoundId = soundPool.load(this,R.raw.double_down_click,1);

        //Getting refernce to etTitle and etContent
        etTitle = (EditText)findViewById(R.id.etTitle2);
        etContent = (EditText)findViewById(R.id.etContent2);

        //Initializing notePreferences object
        notePreferences = getSharedPreferences("MYPREF",Context.MODE_PRIVATE);

        //Making editor from notePreferences
        editor = notePreferences.edit();

        //Using "display" keyword to get respective value from Preferences
        textSize = notePreferences.getInt("display",50);

        //Initializing settings object for loading Preferences
        settings = PreferenceManager.getDefaultSharedPreferences(OpenNote.this);

        applyTextStyle();
    }

    /**
     * A missing extras bundle throws here, and the catch in onCreate reports it.
     */
    private void readIntentExtras() {
        //Getting reference to intent
        Intent intent = getIntent();


        //Getting text from intent extra with key "title"
        title = intent.getExtras().getString("title");

        //Getting database name from intent extra
        notebook = intent.getExtras().getString("notebook");

        //Getting content from intent extra with key "content"
        content = intent.getExtras().getString("content");

        locked = intent.getExtras().getBoolean("lock");

        securityString = intent.getExtras().getString("sec_string");

        // Keeps the full stored title, date included, as the key for the update and delete in
        // saveNote.
        fullTitle = title;

        //Writing database name to toolbar
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(notebook);

    }

    //Removing date and time from title
    private void populateFields() {

        //Using description StringBuffer class
        StringBuffer stringBuffer = new StringBuffer(title);

        //Getting index of new line("\n") symbol stored before time
        int index = stringBuffer.lastIndexOf("\n");

        // A title without "\n" gives -1 here, and substring then throws. For "Shopping\n" followed
        // by a date, index is 8, the title is "Shopping" and noteDate is the date part.
        //Extracting required title
        String trueTitle = stringBuffer.substring(0,index);

        //Extracting date and time from full title
        noteDate = stringBuffer.substring(index + 1);

        //Assigning title and content to savedTitle and savedContent for future comparision
        savedTitle = trueTitle;
        // Both saved values stay in escaped form, because saveNote compares them with escaped
        // editor text.
        savedContent = content;

        //Unescaping single quotation mark from title
        etTitle.setText(unescapeQuotes(trueTitle));

        //Unescaping single quotation mark from content
        etContent.setText(unescapeQuotes(savedContent));

        //Placing cursor at last of position of etContent
        etContent.setSelection(etContent.getText().length());
    }

    /**
     * Size level times textSize: with 50 and level 2, the title gets 30 and the content 25.
     * Unknown levels leave sizes unchanged, and non-numeric values make parseInt throw.
     */
    private void applyTextStyle() {

        //Changing text size according to values set by user
        String displayValue = settings.getString("size","2");

        //Changing text size
        textStyle = Integer.parseInt(displayValue);
        if(textStyle == 1)
        {
            etTitle.setTextSize((float)(textSize*0.5));
            etContent.setTextSize((float)(0.4*textSize));
        }
        else if(textStyle == 2)
        {
            etTitle.setTextSize((float)(textSize*0.6));
            etContent.setTextSize((float)(textSize*0.5));
        }
        else if(textStyle == 3)
        {
            etTitle.setTextSize((float)(0.7*textSize));
            etContent.setTextSize((float)(textSize*0.6));
        }
        else if(textStyle == 4)
        {
            etTitle.setTextSize((float)(0.9*textSize));
            etContent.setTextSize((float)(0.8*textSize));
        }

        //Changing text style(type and Appearance)

        String typeValue = settings.getString("style","1");
        String appearanceValue = settings.getString("appearance","2");
        // textStyle is reused here and now holds the type (1 normal, 2 italic, 3 bold), not the
        // size level. Other types leave appearance unchanged.
        textStyle = Integer.parseInt(typeValue);
        int intAppearance=Integer.parseInt(appearanceValue);

        //Changing style and appearance according to values assigned by user
        if(textStyle == 1)
        {
            // Appearance 1 is sans and 2 is serif. Any other value falls to mono.
            if(intAppearance == 1)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.normal_sans);
                etContent.setTextAppearance(getApplicationContext(), R.style.normal_sans);
            }
            else if(intAppearance == 2)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.normal_serif);
                etContent.setTextAppearance(getApplicationContext(), R.style.normal_serif);
            }
            else
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.normal_mono);
                etContent.setTextAppearance(getApplicationContext(), R.style.normal_mono);
            }
        }
        else if(textStyle == 2)
        {
            if(intAppearance == 1)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.italic_sans);
                etContent.setTextAppearance(getApplicationContext(), R.style.italic_sans);
            }
            else if(intAppearance == 2)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.italic_serif);
                etContent.setTextAppearance(getApplicationContext(), R.style.italic_serif);
            }
            else
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.italic_mono);
                etContent.setTextAppearance(getApplicationContext(), R.style.italic_mono);
            }
        }
        else if(textStyle == 3)
        {
            if(intAppearance == 1)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.bold_sans);
                etContent.setTextAppearance(getApplicationContext(), R.style.bold_sans);
            }
            else if(intAppearance == 2)
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.bold_serif);
                etContent.setTextAppearance(getApplicationContext(), R.style.bold_serif);
            }
            else
            {
                etTitle.setTextAppearance(getApplicationContext(), R.style.bold_mono);
                etContent.setTextAppearance(getApplicationContext(), R.style.bold_mono);
            }
        }
    }

    /**
     * Three outcomes: unchanged text finishes without writing, an empty note shows a toast and
     * stays open, and anything else is written.
     */
    final void saveNote()
    {
        title=etTitle.getText().toString();
        content=etContent.getText().toString();

        //Escaping quotation mark (single) from title and content as it return error on Saving if not escaped
        title = escapeQuotes(title);
        content = escapeQuotes(content);

        if (title.equals(savedTitle) && content.equals(savedContent)) {

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            if (!(notePreferences.getBoolean("isAdsDisable", false)))
                showInterstitialAd();
        }
        else if (title.equals("") && content.equals(""))
        {
            // The centred toast is tried first. If that throws, a plain toast is shown.
            try {
                Toast toast = Toast.makeText(getApplicationContext(), "Empty note can't be saved", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Empty note can't be saved", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            if(title.equals(""))
            {
                title = autoTitle(content, settings);
            }

            // With "1" the row is replaced under a fresh date stamp. Otherwise the old date suffix
            // is kept and the row is updated in place.
            String changeDate= settings.getString("changedate","1");
            database = openOrCreateDatabase(notebook, Context.MODE_PRIVATE, null);

            if( changeDate.equals("1"))
            {
                String	query = "select * from "+quoteIdentifier(notebook)+" where title = ?;";
                Cursor cursor = database.rawQuery(query, new String[]{fullTitle});
                cursor.moveToFirst();
                cursor.close();

                // Delete then insert with columns title, content, lock, security. A null
                // securityString is stored as the text "null".
                String	query2="delete from "+quoteIdentifier(notebook)+" where title = ?";
                database.execSQL(query2, new Object[]{fullTitle});
                // cal is fixed when the activity is created, so the stamp is the time the note was
                // opened.
                title=title+"\n"+dateFormat.format(cal.getTime());
                query = "insert into "+quoteIdentifier(notebook)+" values(?,?,?,?)";
                database.execSQL(query, new Object[]{title, content, String.valueOf(locked), String.valueOf(securityString)});

                //Saving note colours under the new date
                SQLiteDatabase database2 = openOrCreateDatabase("ColorDatabase",Context.MODE_PRIVATE,null);

                // Colour rows are keyed by date text. Notes with the same date text share one
                // colour row.
                database2.execSQL("delete from ColorDatabase where note_date = ?", new Object[]{noteDate});

                //VALUES_LAYOUT,TOOLBAR,STATUSBAR,TEXT

                database2.execSQL("insert into ColorDatabase values(?,?,?,?,?)",
                        new Object[]{dateFormat.format(cal.getTime()), String.valueOf(layoutColor), String.valueOf(toolbarColor), String.valueOf(statusBarColor), String.valueOf(textColor)});

                database2.close();

            }
            else
            {
                // Rewrites every row whose title equals fullTitle.
                title=title+"\n"+noteDate;
                String query = "update "+quoteIdentifier(notebook)+" set title = ? , content = ? where title = ?";
                database.execSQL(query, new Object[]{title, content, fullTitle});
            }



            Toast.makeText(getApplicationContext(), "Saved",
                    Toast.LENGTH_LONG).show();
            database.close();

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();





            boolean playSounds = settings.getBoolean("sounds", true);
            if(((clickSoundId != 0)&playSounds))
                soundPool.play(clickSoundId,1,1,1,0,1);


            if (!(notePreferences.getBoolean("isAdsDisable",false)))
                showInterstitialAd();
        }
    }

    /**
     * The title of a note saved without one. With autotitle "1" or any unknown value, the title
     * stays empty. With "3", content of 50 characters gives a 23-character title (20 characters
     * plus "...").
     */
    static String autoTitle(String content, SharedPreferences settings)
    {
        String title = "";
        String	autoTitle = settings.getString("autotitle","1");
        if( autoTitle.equals("2"))
        {
            title = "Untitled";
        }
        else if( autoTitle.equals("3"))
        {
            int len = content.length();
            if(len > 20)
                len  = 20; //1st 20 chars

            title = content.substring(0, len)+"...";
        }
        return title;
    }

    /**
     * The "Save?" dialog shown on back with unsaved changes.
     */
    static void askToSave(Context context, DialogInterface.OnClickListener yes,
                          DialogInterface.OnClickListener no, DialogInterface.OnClickListener cancel)
    {
        ad builder = new ad(context);

        builder.b("Save your modifications?");
        builder.a("Yes", yes);
        builder.b("No", no);
        builder.c("Cancel", cancel);


        ac alert = builder.b();
        alert.setTitle("Save?");
        alert.a(android.R.drawable.ic_menu_save);
        alert.show();
    }

    /**
     * Columns 1 to 4 are layout, toolbar, status bar and text, matching the insert order in
     * saveNote. Values are resource ids. With no row, getInt throws, and the catch in onCreate
     * reports it.
     */
    private void applyColours() {
        SQLiteDatabase database2 = openOrCreateDatabase("ColorDatabase",Context.MODE_PRIVATE,null);

        String query="select *  from ColorDatabase where note_date = ?;";

        Cursor cursor2 = database2.rawQuery(query,new String[]{noteDate});
        cursor2.moveToFirst();
        boolean colours = settings.getBoolean("colours",true);

        if(colours) {
            if (toolbar != null)
                toolbar.setBackgroundColor(getResources().getColor(cursor2.getInt(2)));

            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21)
                getWindow().setStatusBarColor(getResources().getColor(cursor2.getInt(3)));

            ((LinearLayout) findViewById(R.id.openNoteLayout)).setBackgroundColor(getResources().getColor(cursor2.getInt(1)));

            etTitle.setTextColor(getResources().getColor(cursor2.getInt(4)));
            etContent.setTextColor(getResources().getColor(cursor2.getInt(4)));

        }

        // Kept even when colours are turned off, so saveNote writes the same colours back.
        textColor = cursor2.getInt(4);
        layoutColor = cursor2.getInt(1);
        toolbarColor = cursor2.getInt(2);
        statusBarColor = cursor2.getInt(3);

        cursor2.close();
        database2.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode,resultCode,data);

        switch(requestCode)
        {
            case 1: {
                // Request 1 is the speech request. The first result is appended after a space.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> spokenWords = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    etContent.setText(etContent.getText().toString() + " " + spokenWords.get(0));
                    etContent.setSelection(etContent.getText().length());
                }
            }
        }
    }

    /**
     * Unlike saveNote, an emptied note finishes here without a prompt and without writing.
     */
    @Override
    public void onBackPressed() {
        title=etTitle.getText().toString();
        content=etContent.getText().toString();

        //Escaping quotation mark (single) from title and content as it return error on Saving if not escaped
        title = escapeQuotes(title);
        content = escapeQuotes(content);

        if (title.equals(savedTitle) && content.equals(savedContent)) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            if (!(notePreferences.getBoolean("isAdsDisable", false)))
                showInterstitialAd();
        }
        else if (title.equals("") && content.equals("")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            if (!(notePreferences.getBoolean("isAdsDisable", false)))
                showInterstitialAd();
        }
        else {
            boolean	autoSave=settings.getBoolean("autosave", false);
            if(!autoSave)
            {
                askToSave(OpenNote.this, new OpenNoteConfirmListener(this),
                        new OpenNoteFinishListener(this), new OpenNoteCancelListener(this));
            }
            else
            {
                // A failed save is logged and shown, and the activity stays open.
                try
                {
                    saveNote();

                }catch(Exception e)
                {
                    e.printStackTrace();
                    showToast("Cannot save note");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_note);

        //Getting reference to toolbar and setting it to support action bar
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        a(toolbar);

        // Order matters: populateFields needs the views and extras, and applyColours needs
        // noteDate. The first exception skips the remaining steps and is shown as a toast.
        try{
            initPreferences();

            //Getting values from intent extras
            readIntentExtras();

            //Making fields available for user
            populateFields();

            //Method for applying color to UI elements according to note color
            applyColours();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            showToast("" + e);
        }

        if (!(notePreferences.getBoolean("isAdsDisable",false)))
        {
            final Handler handler = new Handler();
            handler.postDelayed(new OpenNoteLoadAdsTask(this),750);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.openfile, menu);
        toolbar.setTitle(notebook);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == R.id.share4) {
            // Declaring intent to fire intent action
            Intent sendIntent = new Intent();



            sendIntent.setAction(Intent.ACTION_SEND);

            //Putting text to be shared inside intent

            sendIntent.putExtra(Intent.EXTRA_TEXT, etTitle.getText().toString()
                            +"\n"+"\n"+etContent.getText().toString()+"\n"+"\n"+"For more check this app "+"\n"+Uri.parse("http://play.google.com/store/apps/details?id=com.example.notepad")
            );


            //Setting type of text to be shared
            sendIntent.setType("text/plain");

            // Verify that the intent will resolve to an activity
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(sendIntent);
            }

            return true;
        }

        else if (id == R.id.spt) {
            //CALLING VOICE RECOGNITION

            Intent	intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            try {
                // Request code 1 must match the case in onActivityResult.
                startActivityForResult(intent, 1);

            } catch (ActivityNotFoundException e) {

                Toast t = Toast.makeText(getApplicationContext(),
                        "Opps! Your device doesn't support Speech to Text",
                        Toast.LENGTH_SHORT);

                t.show();

            }
            return true;
        }
        else if (id == R.id.setting2) {

            //Opening new settings
            startActivity(new Intent(OpenNote.this,Setting.class));
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            return true;
        }
        else if (id == R.id.save1) {
            try {
                saveNote();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("Cannot save note");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if(adView!=null)
        {
            adView.c();
        }
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if(adView!=null)
        {
            adView.b();
        }
        super.onPause();
    }



    /**
     * Reapplies sizes and styles, so changes made in Setting show on return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        //Changing style and text size manually
        applyTextStyle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if(adView!=null)
        {
            adView.a();
        }
    }

    @Override
    protected void onStop() {


        super.onStop();
    }

}
