package my.daltevex.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ac;
import android.support.v7.app.ad;
import android.support.v7.app.ae;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Lists the notes of the current notebook with checkboxes so several can be picked at once for
 * deletion.
 */
public class MultiSelect extends ae{
    ListView lvMulti;
    SQLiteDatabase database;

    AdView adView;

    String databaseName;
    ArrayAdapter adapter;
    SharedPreferences preferences;


    /**
     * Runs from a delayed task posted in onCreate, so adView stays null until then.
     */
    final void loadAds()
    {
        //Loading AD
        interstitialAd = new j(this);
        // Set the ad unit ID for the interstitial interstitialAd.
        interstitialAd.a(getResources().getString(R.string.Interstitial));

        // Create interstitial interstitialAd request.
        d_2 adRequest = new f().a();

        // Begin loading your interstitial interstitialAd.
        interstitialAd.a(adRequest);

        adView = (AdView) findViewById(R.id.adViewMulti);
        d_2 adRequest2 = new f().a();
        adView.a(adRequest2);

        adView.setAdListener(new MultiSelectAdListener(this));
    }

    String query;


    /**
     * Reads every row of the table named databaseName. Embedded double quotes are doubled for the
     * identifier, so my"book becomes "my""book". An empty table skips the loop and leaves the list
     * empty.
     */
    private void loadNotes()
    {
        /**
         * This method is used to populate listView from dataBase table
         */

        //Creating ArrayList to store String data
        ArrayList arrayList = new ArrayList();

        //Declaring TreeSet object to store notes of selected note book
        //It is used to arrange names alphabetically
        SortedSet<String> treeSet = new TreeSet<>();

        //Making query for fetching data from database
        String query = "select * from \"" + databaseName.replace("\"", "\"\"") + "\";";

        //Executing query
        Cursor cursor = database.rawQuery(query,null);

        //Moving cursor to first position
        cursor.moveToFirst();

        //Looping till cursor reaches last position
        while (!cursor.isAfterLast())
        {
            // The TreeSet drops duplicate titles and sorts them in case-sensitive String order. A
            // null title would make TreeSet throw.
            treeSet.add(cursor.getString(cursor.getColumnIndex("title")));

            //Moving cursor to the next position
            cursor.moveToNext();
        }
        //Looping through all strings in the treeSet to get them in order
        Iterator iterator = treeSet.iterator();
        // TreeSet iteration is ascending, so the list keeps the sorted order.
        while(iterator.hasNext())
        {
            arrayList.add(iterator.next());
        }

        // Bind to our new adapter.

        adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_multiple_choice,arrayList);
        // Multiple choice mode is what lets confirmDelete read getCheckedItemPositions.
        lvMulti.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvMulti.setAdapter(adapter);

        //Closing database connection
        cursor.close();
        // The database is closed once the list is built, so later work on this notebook has to
        // open it again.
        database.close();
    }

    /**
     * Recounted on each confirmDelete call. It only picks the singular or plural prompt.
     */
    int selectedCount = 0;

    public void confirmDelete(){

        //Checking for items selected
        SparseBooleanArray checked = lvMulti.getCheckedItemPositions();

        //Declaring ArrayList to store selected notes
        ArrayList<String> items = new ArrayList<>();

        //Counting the number of notes to delete
        selectedCount = 0;

        //Looping through selected items
        for(int ix=0; ix<checked.size(); ix++)
            if(checked.valueAt(ix))
            {
                // The checked array can hold positions whose value is false after being unchecked,
                // so only true entries are counted.
                selectedCount++;

                //Adding the name of the note at this index to items
                items.add((String) adapter.getItem(checked.keyAt(ix)));
            }

        ad alertBuilder = new ad(this);

        // Zero selections fall through to the plural wording.
        if(selectedCount == 1)
            alertBuilder.b("Do you really want to delete selected note?");
        else
            alertBuilder.b("Do you really want to delete selected notes?");

        alertBuilder.a("Yes", new DeleteNotesListener(this,items));
        alertBuilder.b("No", new CancelDialogListener(this));
        ac alert = alertBuilder.b();
        alert.a(android.R.drawable.ic_menu_delete);
        alert.setTitle("Delete");
        alert.show();
    }

    /**
     * Static, so every instance shares one interstitial, and each loadAds call replaces it.
     */
    static j interstitialAd;

    /**
     * Returns without doing anything when the user has disabled ads.
     */
    final void showAdIfReady() {
        if (!(preferences.getBoolean("isAdsDisable",false)))
        {
            //Using java 1.5 random class
            Random random = new Random();

            //GIving output in range 0 to 99
            int randomNum = random.nextInt(100);

            //Showing Ad only when number is above 70
            if(randomNum>70)
            //Displaying Ad at once when number is 45 or more
            if(randomNum>=45)
            {
                //Only displaying Ad if Ad is ready
                if (interstitialAd.a()) {
                    // Only draws from 71 to 99 reach here, roughly 29 in 100 calls.
                    interstitialAd.b();
                }
            }
            //Otherwise showing Ad after some time
            else
            {
                //Handler for delaying showing ad by 2 seconds
                final Handler handler = new Handler();

                //This method will delay displaying Interstitial Ad
                handler.postDelayed(new InterstitialShowTask(this),2000);
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!(preferences.getBoolean("isAdsDisable",false)))
        showAdIfReady();
    }

    /**
     * The layout must be set before the findViewById calls, and the database opened before
     * loadNotes, which closes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select);

        //Getting reference to toolbar and setting it to supportActionBar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        a(toolbar);

        //Getting reference to floating action button
        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);

        //Applying onClickListener to floating action button
        fab.setOnClickListener(new DeleteSelectedClickListener(this));

        fab.b();

        //Initializing preference object
        preferences = getSharedPreferences("MYPREF",Context.MODE_PRIVATE);


        //Creating AD for whole activity
        if (!(preferences.getBoolean("isAdsDisable",false)))
        {
            //Handler to delay showing ad
            final Handler handler = new Handler();

            //Creating runnable object inside handler for initializing AD object
            handler.postDelayed(new LoadAdsDelayedRunnable(this),100);
        }

        f().b(true);
        f().a(true);


        //Getting database name from previous activity
        databaseName = MainActivity.notebookName;

        //Getting reference to database
        database = openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

        //Getting reference to listView
        lvMulti = (ListView)findViewById(R.id.lvMultiNotes);


        //Loading Notes to listView
        loadNotes();

        //Applying onItemClickListener to lvMulti
        lvMulti.setOnItemClickListener(new CheckedItemListener(this,fab));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // Handle item selection
        switch (item.getItemId())
        {

            case R.id.delFile:
            {
                confirmDelete();
                break;
            }
            case android.R.id.home:
            {
                if (!(preferences.getBoolean("isAdsDisable",false)))
                showAdIfReady();
                finish();
                break;
            }
            default:
            {
                flag = super.onOptionsItemSelected(item);
            }
        }
        return flag;
    }

    /**
     * adView is null when ads are disabled or when the activity ends before the 100 ms delayed
     * load.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if(adView!=null)
        {
            adView.c();
        }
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

    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if(adView!=null)
        {
            adView.a();
        }
        f().a(MainActivity.notebookName);
    }



}
